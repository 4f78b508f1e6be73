/*
 * Ranks the players of one match by their overall stats, read from the parallel lists held by the
 * parent Li_EditStatsFragment. main.arraySort_DescAsc orders the rows, which become Stats objects
 * shown through a StatsRecyclerAdapter. The list is rebuilt on every onStart, so the fragment must
 * be a child of Li_EditStatsFragment whose lists are already filled.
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

public class Li_EditOverallStatsFragment extends Fragment{
    private RecyclerView recyclerStatsList;
    /**
     * Static, so it outlives this view. onDestroyView clears it only if it is still this
     * RecyclerView's adapter.
     */
    public static StatsRecyclerAdapter myAdapater;
    TextView tv_nostats;
    public static List<Stats> listStats;
    TournamentActivity_Kabaddi navAct;
    EditMatchInningActivity LIA;
    MainActivity main;

    public Li_EditOverallStatsFragment(){

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_stats_overall, container, false);
        navAct = new TournamentActivity_Kabaddi();
        listStats = new ArrayList<>();
        main = new MainActivity();
        LIA = new EditMatchInningActivity();

//      Recycler View
        recyclerStatsList = (RecyclerView) v.findViewById(R.id.recycler_playerlist);
        recyclerStatsList.setHasFixedSize(true);
        recyclerStatsList.setLayoutManager(new LinearLayoutManager(getContext()));

        tv_nostats = v.findViewById(R.id.tv_nostats);

        //                adapter
        myAdapater = new StatsRecyclerAdapter(getActivity(), listStats);
        recyclerStatsList.setAdapter(myAdapater);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerStatsList.getContext(), DividerItemDecoration.VERTICAL);
        recyclerStatsList.addItemDecoration(dividerItemDecoration);

        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Rebuilt on every start, so returning to the tab picks up the parent's latest lists.
        getTotalPoints();
    }

    public void getTotalPoints() {
        listStats.clear();

        Li_EditStatsFragment statsFrag = (Li_EditStatsFragment) getParentFragment();

        // Only index 2 of each sorted row, the player id, is used. Every other figure is read back
        // from the parent's lists at that id's position.
        String[][] NoLoop_arrSort = main.arraySort_DescAsc(statsFrag.total_arrlist, statsFrag.raidsCount_arrlist, statsFrag.pid_arrlist);

        int rank = 1;
        for (String[] AsNo : NoLoop_arrSort) {
            String ps_playerId = AsNo[2];
            int idx = statsFrag.pid_arrlist.indexOf(ps_playerId);

            String ps_match = statsFrag.matches_arrlist.get(idx);
            String ps_raids = statsFrag.raidsCount_arrlist.get(idx);
            String ps_raidPts = statsFrag.raidPoints_arrlist.get(idx);
            String ps_tackle = statsFrag.tackles_arrlist.get(idx);
            String ps_total = statsFrag.total_arrlist.get(idx);

            // only players with points are ranked
            if (Integer.parseInt(ps_total) > 0) {
                listStats.add(new Stats(ps_playerId, rank+"", TournamentActivity_Kabaddi.getPlayerTeamName(ps_playerId), ps_match,
                    ps_raids, ps_raidPts, ps_tackle, ps_total, "Overall"));

                rank++;
            }
        }

        //Recycler
        if (getActivity() != null) {
            // A fresh adapter is set instead of notifying the old one, and this is skipped while
            // detached from an activity.
            myAdapater = new StatsRecyclerAdapter(getActivity(), listStats);
            recyclerStatsList.setAdapter(myAdapater);
        }

        // The no-stats text shows only when no player has a positive total.
        tv_nostats.setVisibility(listStats.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroyView() {
        if (myAdapater == recyclerStatsList.getAdapter()) {
            myAdapater = null;
        }
        super.onDestroyView();
    }


}
