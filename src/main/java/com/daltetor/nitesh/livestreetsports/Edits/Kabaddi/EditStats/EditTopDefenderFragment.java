/*
 * Shows the Top Defenders tab: a ranked list of players who have at least one tackle, built from
 * the parallel stat lists of the parent EditStatsFragment. onCreateView sets up the list view with
 * an empty list. onStart refills it from the parent's lists, which must already be built by then.
 * Each player's values are found through the index of the player's id in the parent's id list.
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
import com.daltetor.nitesh.livestreetsports.Edits.Kabaddi.EditMatch.EditMatchInningActivity;
import com.daltetor.nitesh.livestreetsports.MainFront.MainActivity;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.TournamentActivity_Kabaddi;

import java.util.ArrayList;
import java.util.List;

public class EditTopDefenderFragment extends Fragment {

    private RecyclerView recyclerStatsList;
    /**
     * The adapter and the list are static, so every instance shares them, and each new view
     * replaces them.
     */
    public static StatsRecyclerAdapter myAdapater;
    TournamentActivity_Kabaddi navAct;
    TextView tv_nostats;
    public static List<Stats> listStats;

    public EditTopDefenderFragment() { }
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
     * Rebuilds listStats from the parent's lists. Tackle counts are passed as both sort keys, and
     * the third entry of each returned row is read as a player id.
     */
    public void getTotalPoints(){

        listStats.clear();
        EditMatchInningActivity nav = new EditMatchInningActivity();
        // The cast assumes this fragment lives in EditStatsFragment's pager, and the lists read
        // through it are static fields of that class.
        EditStatsFragment pPrentFrag = (EditStatsFragment)getParentFragment();
        MainActivity mMainAct = new MainActivity();

        String[][] filSorted = mMainAct.arraySort_DescAsc(pPrentFrag.tackles_arrlist, pPrentFrag.tackles_arrlist, pPrentFrag.pid_arrlist);
        // rank counts only the rows kept below, so a skipped player leaves no gap: rows with 3, 0
        // and 2 tackles get ranks 1 and 2.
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

                if (Integer.parseInt(tac) > 0) {
                    // Here the total comes before tackles in the last two stat slots, the reverse
                    // of the order the Overall tab uses.
                    listStats.add(new Stats(tpid, "" + rank, TournamentActivity_Kabaddi.getPlayerTeamName(tpid), mat, rai, raiPoin, tot, tac, "Top Defenders"));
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

        // This is shown only when nobody has a tackle, so an empty list shows a message.
        tv_nostats.setVisibility(listStats.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
