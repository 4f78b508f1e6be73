/*
 * Shows the Top Raiders ranking. On each onStart it passes the parent LiveMatchStatsFragment's
 * raid point and raid count lists, with the player ids, to MainActivity.arraySort_DescAsc. It
 * lists, in the returned row order, every player with raid points above zero. It must be hosted by
 * that parent, whose static lists are its only data.
 */
package com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.LiveMatch;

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

public class LiveTopRaidersFragment extends Fragment {

    private RecyclerView recyclerStatsList;
    public static StatsRecyclerAdapter myAdapater;
    public static List<Stats> listStats;
    TextView tv_nostats;

    TournamentActivity_Kabaddi navAct;
    LiveMatchActivity LIA;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_stats_overall, container, false);

        navAct = new TournamentActivity_Kabaddi();
        listStats = new ArrayList<>();
        LIA = new LiveMatchActivity();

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

    public void getTotalPoints() {

        // Reset on every call because onStart runs again each time this tab restarts.
        listStats.clear();

        // The cast and the reads below assume this fragment is a child of LiveMatchStatsFragment
        // and that its retriveAllData has filled the static lists.
        LiveMatchStatsFragment lp = (LiveMatchStatsFragment) getParentFragment();
        MainActivity Obj = new MainActivity();

        String[][] sorted_array = Obj.arraySort_DescAsc(lp.raidPoints_arrlist, lp.raidsCount_arrlist,
                lp.pid_arrlist);

        int count = 1;

        for (String[] strings : sorted_array) {

            // The id in each row's third column is looked up in pid_arrlist to find the one index
            // shared by all the parallel lists.
            String pid = strings[2];
            int index = lp.pid_arrlist.indexOf(pid);

            String matches = lp.matches_arrlist.get(index);
            String raidsCount = lp.raidsCount_arrlist.get(index);
            String raidPoints = lp.raidPoints_arrlist.get(index);
            String tackles = lp.tackles_arrlist.get(index);
            String total = lp.total_arrlist.get(index);

            // A player with raids but no raid points is left out; with three raids and "0" points
            // they get no row and no rank, and ranks stay consecutive.
            if (Integer.parseInt(raidPoints) > 0) {

                listStats.add(new Stats(pid, "" + count, navAct.getPlayerTeamName(pid),
                        matches, raidsCount, total, tackles, raidPoints,
                        "Top Raiders"));
                count++;
            }
        }

        // Only an attached fragment gets a new adapter, but the empty-state label is always
        // updated.
        if (getActivity() != null) {
            myAdapater = new StatsRecyclerAdapter(getActivity(), listStats);
            recyclerStatsList.setAdapter(myAdapater);
        }

        tv_nostats.setVisibility(listStats.isEmpty() ? View.VISIBLE : View.GONE);
    }

}
