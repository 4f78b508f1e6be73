/*
 * Shows the Overall tab of the kabaddi stats editor: a ranked list of players who have at least
 * one total point, read from the parallel stat lists that the parent EditStatsFragment builds.
 * onCreateView sets up the list view with an empty list. onStart refills that list each time the
 * page starts, so the parent's lists must already be built by then. Each row finds a player's
 * values through the index of the player's id in the parent's id list.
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

public class EditOverallStatsFragment extends Fragment {
    /**
     * The adapter and the list are both static, so every instance shares them, and each new view
     * replaces them.
     */
    TextView tv_nostats;    public static StatsRecyclerAdapter myAdapater;
    private RecyclerView recyclerStatsList;
    public static List<Stats> listStats;
    TournamentActivity_Kabaddi navAct;

    public EditOverallStatsFragment() { }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_stats_overall, container, false);
        navAct = new TournamentActivity_Kabaddi();
        listStats = new ArrayList<>();
        recyclerStatsList = (RecyclerView) v.findViewById(R.id.recycler_playerlist);
        recyclerStatsList.setHasFixedSize(true);
        recyclerStatsList.setLayoutManager(new LinearLayoutManager(getContext()));
        tv_nostats = (TextView)v.findViewById(R.id.tv_nostats);
        myAdapater = new StatsRecyclerAdapter(getActivity(), listStats);
        recyclerStatsList.setAdapter(myAdapater);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(recyclerStatsList.getContext(), DividerItemDecoration.VERTICAL);
        recyclerStatsList.addItemDecoration(itemDecoration);

        return v;
    }

    @Override
    public void onStart(){
        super.onStart();
        getTotalPoints();
    }
    /**
     * Rebuilds listStats from the parent's lists. The sort helper is given totals, raid counts and
     * ids, and the third entry of each returned row is read as a player id.
     */
    public void getTotalPoints(){

        listStats.clear();
        // The cast assumes this fragment lives in EditStatsFragment's pager, and the lists read
        // through it are static fields of that class.
        EditStatsFragment pPrentFrag = (EditStatsFragment)getParentFragment();
        MainActivity mMainAct = new MainActivity();
        String[][] filSorted;
        filSorted = mMainAct.arraySort_DescAsc(pPrentFrag.total_arrlist, pPrentFrag.raidsCount_arrlist, pPrentFrag.pid_arrlist);

        // rank counts only the rows kept below, so a skipped player leaves no gap: rows with
        // totals 5, 0 and 3 get ranks 1 and 2.
        int rank = 1;
        for (String[] strings : filSorted) {
            String tpid = strings[2];
            // A row with no id is skipped and takes no rank.
            if(tpid!=null) {
                // All stat lists share one index per player, so this one index finds every value
                // for this player.
                int indx = pPrentFrag.pid_arrlist.indexOf(tpid);

                String mat = pPrentFrag.matches_arrlist.get(indx);
                String rai = pPrentFrag.raidsCount_arrlist.get(indx);
                String raiPoin = pPrentFrag.raidPoints_arrlist.get(indx);
                String tac = pPrentFrag.tackles_arrlist.get(indx);
                String tot = pPrentFrag.total_arrlist.get(indx);

                if (Integer.parseInt(tot) > 0) {
                    listStats.add(new Stats(tpid, "" + rank, TournamentActivity_Kabaddi.getPlayerTeamName(tpid), mat, rai, raiPoin, tac, tot, "Overall"));
                    rank += 1;
                }
            }
        }

        // A detached fragment has no activity to build an adapter with, so the list is refilled
        // but not bound again.
        if (getActivity() != null) {
            myAdapater = new StatsRecyclerAdapter(getActivity(), listStats);
            recyclerStatsList.setAdapter(myAdapater);
        }

        // This is shown only when no player has points, so an empty list shows a message.
        tv_nostats.setVisibility(listStats.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
