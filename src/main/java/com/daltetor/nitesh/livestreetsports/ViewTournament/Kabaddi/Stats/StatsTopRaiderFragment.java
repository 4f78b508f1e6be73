/*
 * Builds the kabaddi top-raider leaderboard shown inside ViewStatsFragment. onCreateView binds an
 * empty list to a RecyclerView. Each onStart runs getTotalPoints, which orders the parent
 * fragment's parallel per-player lists through MainActivity.arraySort_DescAsc, keyed on raid
 * points and raid count. It then refills the list with ranked Stats rows for players with positive
 * raid points, and a label is shown when nothing qualifies.
 */
package com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.Stats;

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
import com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.ViewStatsFragment;

import java.util.ArrayList;
import java.util.List;

public class StatsTopRaiderFragment extends Fragment {
    private RecyclerView recyclerStatsList;
    TournamentActivity_Kabaddi navAct;
    TextView tv_nostats;

    /**
     * Both are static and shared across instances of this fragment; onCreateView assigns fresh
     * ones each time.
     */
    public static List<Stats> listStats;
    public static StatsRecyclerAdapter myAdapater;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_stats_overall, container, false);

        navAct = new TournamentActivity_Kabaddi();

        // Created ahead of the adapter so the adapter is bound to the list that getTotalPoints
        // later clears and fills.
        listStats= new ArrayList<>();
        recyclerStatsList=(RecyclerView)rootView.findViewById(R.id.recycler_playerlist);
        recyclerStatsList.setHasFixedSize( true );
        recyclerStatsList.setLayoutManager(new LinearLayoutManager(getContext()));
        tv_nostats=(TextView)rootView.findViewById(R.id.tv_nostats);
        myAdapater = new StatsRecyclerAdapter(getActivity(),listStats);
        recyclerStatsList.setAdapter(myAdapater);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                recyclerStatsList.getContext(), DividerItemDecoration.VERTICAL);
        recyclerStatsList.addItemDecoration(dividerItemDecoration);
        return rootView;
    }

    /**
     * Called after onCreateView has set the views and list, so the raider ranking is rebuilt on
     * each start.
     */
    @Override
    public void onStart() {
        super.onStart();

        getTotalPoints();
    }

    public void getTotalPoints(){
        // Clearing first keeps repeated starts from stacking duplicate rows.
        listStats.clear();

        // Works only when this fragment's parent is a ViewStatsFragment, otherwise the cast fails.
        ViewStatsFragment fragment= (ViewStatsFragment) getParentFragment();
        MainActivity ma=new MainActivity();

        String[][] newSortedArr= ma.arraySort_DescAsc(fragment.raidPoints_arrlist,fragment.raidsCount_arrlist,fragment.pid_arrlist);

        int rank=1;
        for(String[] s:newSortedArr){
            // The player id sits at index 2 of each sorted row, and rows without one are ignored.
            String pid=s[2];
            if(pid!=null){
                // All stat lists are indexed by the id's position in pid_arrlist and must remain
                // parallel; a missing id gives -1 and get throws.
                int ind=fragment.pid_arrlist.indexOf(pid);
                String matches=fragment.matches_arrlist.get(ind);
                String raids=fragment.raidsCount_arrlist.get(ind);
                String pts=fragment.raidPoints_arrlist.get(ind);
                String tackles=fragment.tackles_arrlist.get(ind);
                String total=fragment.total_arrlist.get(ind);
                // Raid points must be an integer string. Players at zero or below are skipped and
                // do not use a rank: points 8, 0, 3 in sorted order become ranks 1 and 2.
                if(Integer.parseInt(pts)>0) {
                    // The total fills the sixth slot and raid points the eighth, and the rows
                    // carry the Top Raiders label.
                    listStats.add(new Stats(pid, "" + rank, TournamentActivity_Kabaddi.getPlayerTeamName(pid), matches, raids, total, tackles, pts, "Top Raiders"));
                    rank++;
                }
            }
        }
        // A detached fragment leaves the list refilled but attaches no new adapter.
        if(getActivity()!=null) {
            myAdapater = new StatsRecyclerAdapter(getActivity(), listStats);
            recyclerStatsList.setAdapter(myAdapater);
        }

        tv_nostats.setVisibility(listStats.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
