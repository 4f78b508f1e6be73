/*
 * Shows the squad of the team chosen in TeamProfileActivityCricket as a three-column grid.
 * onCreateView builds the grid and a swipe-to-refresh handler. onStart and each swipe call
 * retrivePlayers, which keeps the players whose team id equals the static
 * TeamProfileActivityCricket.TeamId, read from TournamentActivity_Cricket's parallel player lists.
 */
package com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.ViewTeams;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.daltetor.nitesh.livestreetsports.AdapterCricket.ViewSquadCricketRecyclerAdapter;
import com.daltetor.nitesh.livestreetsports.Classes.EditSquadCricket;
import com.daltetor.nitesh.livestreetsports.MainFront.MainActivity;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket;

import java.util.ArrayList;
import java.util.List;

public class ViewTeamSquadFragment_cricket extends Fragment {
    private RecyclerView recyclerPlayersList;
    /**
     * Static, so the list and adapter are shared by every instance of this fragment; each
     * onCreateView replaces both.
     */
    public static List<EditSquadCricket> listPlayers;     //players of the team
    public static ViewSquadCricketRecyclerAdapter myAdapater;
    SwipeRefreshLayout mySwipeRefreshLayout;
    TeamProfileActivityCricket teamAct;
    TournamentActivity_Cricket trAct;
    MainActivity main;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_view_team_squad, container, false);
        teamAct = new TeamProfileActivityCricket();
        trAct = new TournamentActivity_Cricket();
        main = new MainActivity();

        listPlayers = new ArrayList<>();
        recyclerPlayersList = (RecyclerView) view.findViewById(R.id.recycler_playerlist);
        myAdapater = new ViewSquadCricketRecyclerAdapter(getActivity(), listPlayers);
        recyclerPlayersList.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerPlayersList.setAdapter(myAdapater);

        mySwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swiperefresh);
        mySwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        retrivePlayers();
                    }
                }
        );
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        retrivePlayers();
    }

    public void retrivePlayers() {
        // Skips the reload until onCreateView has found the RecyclerView.
        if (recyclerPlayersList != null) {
            listPlayers.clear();
            // Filters by index across the parallel lists, so pname_arrlist, role_arrlist,
            // imgPath_arrlist and playerTmid_arrlist must line up with pid_arrlist. A team with no
            // matching players gives an empty grid.
            for (int i = 0; i < TournamentActivity_Cricket.pid_arrlist.size(); i++) {
                if (TournamentActivity_Cricket.playerTmid_arrlist.get(i).equals(TeamProfileActivityCricket.TeamId)) {
                    listPlayers.add(new EditSquadCricket(TournamentActivity_Cricket.pid_arrlist.get(i), TournamentActivity_Cricket.pname_arrlist.get(i), TournamentActivity_Cricket.role_arrlist.get(i), TournamentActivity_Cricket.imgPath_arrlist.get(i),"yes"
                            , TournamentActivity_Cricket.SportsType));
                }
            }
            // A new adapter is built on the refilled list and set on the grid, which makes the
            // grid show the new contents without a separate change notification.
            myAdapater = new ViewSquadCricketRecyclerAdapter(getActivity(), listPlayers);
            recyclerPlayersList.setAdapter(myAdapater);

            // Resets the spinner after a swipe; the null check skips this when the swipe layout
            // was not found.
            if (mySwipeRefreshLayout != null)
                mySwipeRefreshLayout.setRefreshing(false);
        }
    }
}
