/*
 * Lists the players of the team in ViewTeamProfileActivity.TeamId as a three-column grid. Each
 * entry comes from parallel player lists held on TournamentActivity_Kabaddi, matched by team id.
 * retrivePlayers rebuilds the list each time the fragment starts and on every swipe, and each time
 * it installs a new adapter, which it also keeps in a static field.
 */
package com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.ViewTeams;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.daltetor.nitesh.livestreetsports.Adapters.ViewSquadRecyclerAdapter;
import com.daltetor.nitesh.livestreetsports.Classes.EditSquad;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.TournamentActivity_Kabaddi;

import java.util.ArrayList;
import java.util.List;

public class ViewTeamSquadFragment extends Fragment {


    private RecyclerView recyclerPlayersList;
    /**
     * Static, so all instances share this list, and each onCreateView replaces it.
     */
    public static List<EditSquad> listPlayers;
    public static ViewSquadRecyclerAdapter myAdapater;

    ViewTeamProfileActivity teamAct;
    TournamentActivity_Kabaddi trAct;


    SwipeRefreshLayout mySwipeRefreshLayout;



    public ViewTeamSquadFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_view_team_squad, container, false);

        teamAct=new ViewTeamProfileActivity();
        trAct=new TournamentActivity_Kabaddi();


        listPlayers = new ArrayList<EditSquad>();

        recyclerPlayersList = (RecyclerView) view.findViewById(R.id.recycler_playerlist);
        myAdapater = new ViewSquadRecyclerAdapter(getActivity(), listPlayers);
        // The grid uses three columns, so players fill the rows left to right.
        recyclerPlayersList.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerPlayersList.setAdapter(myAdapater);


        mySwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swiperefresh);

        mySwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // A swipe rebuilds the squad from the current player lists.
                        retrivePlayers();
                    }
                }
        );



        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Running this in onStart refreshes the squad whenever the fragment comes back into view,
        // not only after onCreateView.
        retrivePlayers();


    }

    @Override
    public void onDestroyView() {
        // The static adapter holds the activity, so it goes with this view unless a newer view has replaced it.
        if (myAdapater == recyclerPlayersList.getAdapter()) {
            myAdapater = null;
        }
        super.onDestroyView();
    }

    public void retrivePlayers() {

        // recyclerPlayersList is set only in onCreateView, so a call before the view exists does
        // nothing.
        if(recyclerPlayersList !=null) {



            listPlayers.clear();

            // Every player list must be at least as long as playerTmid_arrlist, since each is read
            // at the same index.
            for (int i = 0; i < TournamentActivity_Kabaddi.playerTmid_arrlist.size(); i++) {
                // TeamId is the receiver of equals, so it must already be set by
                // ViewTeamProfileActivity before this runs.
                if (ViewTeamProfileActivity.TeamId.equals(TournamentActivity_Kabaddi.playerTmid_arrlist.get(i))) {
                    listPlayers.add(new EditSquad(TournamentActivity_Kabaddi.pid_arrlist.get(i), TournamentActivity_Kabaddi.pname_arrlist.get(i), TournamentActivity_Kabaddi.role_arrlist.get(i), TournamentActivity_Kabaddi.imgPath_arrlist.get(i), "yes", TournamentActivity_Kabaddi.pnumber_arrlist.get(i)));

                }
            }

            // A new adapter replaces the static one on each pass, so the onDestroyView check
            // compares against the latest adapter.
            myAdapater = new ViewSquadRecyclerAdapter(getActivity(), listPlayers);
            recyclerPlayersList.setAdapter(myAdapater);

            // The null check covers calls that may come before the swipe layout is found; when it
            // is present, this stops the spinner started by a swipe.
            if(mySwipeRefreshLayout != null) {
                mySwipeRefreshLayout.setRefreshing(false);
            }


        }



    }





}
