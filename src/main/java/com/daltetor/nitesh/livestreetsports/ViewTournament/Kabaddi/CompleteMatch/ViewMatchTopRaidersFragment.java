/*
 * Lists, in rank order, the players of a completed kabaddi match who scored at least one raid
 * point, using a RecyclerView. onCreateView inflates the shared stats layout, creates the match
 * and tournament helper instances and attaches an adapter over a fresh listStats. onStart then
 * calls getTotalPoints, which rebuilds the list from the match's per-player lists and attaches a
 * new adapter.
 */
package com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.CompleteMatch;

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

public class ViewMatchTopRaidersFragment extends Fragment {

    private RecyclerView recyclerStatsList;
    TextView tv_nostats;

    /**
     * Static, so every instance of this class shares the list and the adapter. onCreateView
     * replaces both each time a view is created.
     */
    public static List<Stats> listStats;
    public static StatsRecyclerAdapter myAdapater;
    ViewCompletedMatchActivity LIA;
    TournamentActivity_Kabaddi navAct;


    public ViewMatchTopRaidersFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_stats_overall, container, false);

        navAct = new TournamentActivity_Kabaddi();
        listStats = new ArrayList<>();
        LIA = new ViewCompletedMatchActivity();

        recyclerStatsList = (RecyclerView) rootView.findViewById(R.id.recycler_playerlist);
        recyclerStatsList.setHasFixedSize(true);
        recyclerStatsList.setLayoutManager(new LinearLayoutManager(getContext()));

        tv_nostats = rootView.findViewById(R.id.tv_nostats);

        myAdapater = new StatsRecyclerAdapter(getActivity(), listStats);
        recyclerStatsList.setAdapter(myAdapater);
        // Add a decoration
        DividerItemDecoration itemDecoration = new DividerItemDecoration(
                recyclerStatsList.getContext(), DividerItemDecoration.VERTICAL);
        recyclerStatsList.addItemDecoration(itemDecoration);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        getTotalPoints();
    }

    public void getTotalPoints(){
        // Cleared first because getTotalPoints runs on every onStart; without this, each return to
        // the fragment would add the rows again.
        listStats.clear();
        MainActivity mainObj = new MainActivity();
        // Raid points and raid counts are passed as the two sort inputs. Rows are used in the
        // returned order, with the player id in column 2.
        String sortedData[][] = mainObj.arraySort_DescAsc(LIA.raidPoints_arrlist,LIA.raidsCount_arrlist,LIA.pid_arrlist);

        // The rank counter advances only for listed players, so ranks stay consecutive even when
        // players with zero raid points are skipped.
        int i =1;
        for(String [] row:sortedData) {

            String pid = row[2];
            int poTop = LIA.pid_arrlist.indexOf(pid);
            String matches = LIA.matches_arrlist.get(poTop);
            String raidsCount = LIA.raidsCount_arrlist.get(poTop);
            String raidPoints = LIA.raidPoints_arrlist.get(poTop);
            String tackles = LIA.tackles_arrlist.get(poTop);
            String points = LIA.total_arrlist.get(poTop);

            // Players with zero raid points are dropped, and raidPoints must be an integer string.
            // After matches and raid count, the Stats arguments are total points, tackles and then
            // raid points, an order that differs from the defenders tab.
            if(Integer.parseInt(raidPoints)>0) {
                listStats.add(new Stats(pid, "" + (i), navAct.getPlayerTeamName(pid), matches, raidsCount, points, tackles, raidPoints, "Top Raiders"));
                i++;
            }
        }
        // A new adapter is attached only while the fragment has a host activity, because the
        // adapter is built with getActivity().
        if(getActivity()!=null) {
            myAdapater = new StatsRecyclerAdapter(getActivity(), listStats);
            recyclerStatsList.setAdapter(myAdapater);
        }
        tv_nostats.setVisibility(listStats.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
