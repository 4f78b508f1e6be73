/*
 * Lists the completed and live cricket matches that include the player whose id is in
 * ViewPlayerCricketCareerActivity.PlayerId. Every match field is read from the parallel static
 * lists held by TournamentActivity_Cricket. onStart and a swipe-to-refresh both call
 * retriveCompleted_MatchesData, which clears the list and adds the player's completed matches. It
 * then hands over to retriveLive_MatchesData, which adds live matches and decides whether the list
 * or the empty-state text is shown. The adapter is bound once to listMatches, and each later
 * change to that list is followed by notifyDataSetChanged.
 */
package com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.ViewPlayer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.daltetor.nitesh.livestreetsports.AdapterCricket.ViewMatchesCricketAdapter;
import com.daltetor.nitesh.livestreetsports.Classes.ViewMatches_Cricket;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ViewPlayerCricketMatchesFragment extends Fragment {
    private RecyclerView recyclerMatchList;
    List<ViewMatches_Cricket> listMatches;     //list of matches the player took part in
    ViewMatchesCricketAdapter myAdapater;
    TextView tv_nomatch;
    /**
     * Static, and reassigned on every onCreateView, so it refers to the most recently created
     * view of this fragment while that view exists.
     */
    public static SwipeRefreshLayout mySwipeRefreshLayout;
    TournamentActivity_Cricket navAct;
    ViewPlayerCricketCareerActivity pCareerAct;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_view_matches, container, false);
        navAct=new TournamentActivity_Cricket();
        listMatches=new ArrayList<>();
        recyclerMatchList=(RecyclerView)view.findViewById(R.id.recycler_matcheslist);
        recyclerMatchList.setHasFixedSize(true);
        recyclerMatchList.setLayoutManager(new LinearLayoutManager(getContext()));

        tv_nomatch=(TextView)view.findViewById(R.id.tv_nomatch);
        mySwipeRefreshLayout=(SwipeRefreshLayout)view.findViewById(R.id.swiperefresh);

        myAdapater = new ViewMatchesCricketAdapter(getActivity(), listMatches);
        recyclerMatchList.setAdapter(myAdapater);

        mySwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        retriveCompleted_MatchesData();
                    }
                }
        );

        return view;
    }

    @Override
    public void onDestroyView() {
        View view = getView();
        // The static reference is cleared only while it still points at this view's layout, so a
        // newer view created by another instance of this fragment keeps its reference.
        if (view != null && view.findViewById(R.id.swiperefresh) == mySwipeRefreshLayout) {
            mySwipeRefreshLayout = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads on every start, so changes made to the shared tournament lists while the
        // fragment was stopped show up when it returns.
        retriveCompleted_MatchesData();
    }
    public void retriveCompleted_MatchesData()
    {
        // Clearing first makes a refresh rebuild the list instead of appending to the previous
        // results. retriveLive_MatchesData does not clear, so it relies on running after this.
        listMatches.clear();
        pCareerAct=new ViewPlayerCricketCareerActivity();
        // All completed_arr_* lists are read at the same index i, so each must hold at least as
        // many entries as completed_arr_MatchId.
        for(int i = 0; i< TournamentActivity_Cricket.completed_arr_MatchId.size(); i++)
        {
            String matchid= TournamentActivity_Cricket.completed_arr_MatchId.get(i);
            String mnum= TournamentActivity_Cricket.completed_arr_mnum.get(i);

            String batFirstId= TournamentActivity_Cricket.completed_arr_BatFirstId.get(i);
            String batSecondId= TournamentActivity_Cricket.completed_arr_BatSecondId.get(i);
            String matchState= TournamentActivity_Cricket.completed_arr_matchState.get(i);
            String group= TournamentActivity_Cricket.completed_arr_Group.get(i);
            String totalOvers=TournamentActivity_Cricket.completed_arr_TotalOvers.get(i);
            String matchStartDate=TournamentActivity_Cricket.completed_arr_MatchStartDate.get(i);
            final String winnerId=TournamentActivity_Cricket.completed_arr_WinnerId.get(i);
            String winMargin=TournamentActivity_Cricket.completed_arr_WinMargin.get(i);

            String fiOvers= TournamentActivity_Cricket.completed_arr_FI_Overs.get(i);
            String fiScore= TournamentActivity_Cricket.completed_arr_FI_score.get(i);
            String fiWkt= TournamentActivity_Cricket.completed_arr_FI_wkt.get(i);
            String firstBatTeamName= TournamentActivity_Cricket.getTeamname(batFirstId);

            String siOvers= TournamentActivity_Cricket.completed_arr_SI_Overs.get(i);
            String siScore= TournamentActivity_Cricket.completed_arr_SI_score.get(i);
            String siWkt= TournamentActivity_Cricket.completed_arr_SI_wkt.get(i);
            String secondBatTeamName= TournamentActivity_Cricket.getTeamname(batSecondId);

            // A winnerId of "-" leaves winMargin as stored. Otherwise the winner's team name is
            // added: "Match Tied" becomes "Match Tied. Tie Winner is 'X'.", and a margin such as
            // "won by 5 runs" becomes "'X'  won by 5 runs", with two spaces.
            if(!winnerId.equals("-")) {
                if (winMargin.equals("Match Tied"))
                    winMargin = winMargin + ". Tie Winner is '" + TournamentActivity_Cricket.getTeamname(winnerId) + "'.";
                else
                    winMargin = "'" + TournamentActivity_Cricket.getTeamname(winnerId) + "'  " + winMargin;
            }

            String day=matchStartDate.split(" ")[0].split("-")[2];
            List<String> temp= new ArrayList<>();
            // Squads are stored as player ids joined by backticks, so "p1`p2`p3" splits into [p1,
            // p2, p3], and an indexOf above -1 means the player is in that squad.
            Collections.addAll(temp,TournamentActivity_Cricket.completed_arr_FI_Squad.get(i).split("`"));
            if(temp.indexOf(ViewPlayerCricketCareerActivity.PlayerId)>-1)  //yes he is in this team
            {
                // Inserting at index 0 reverses the order. Completed matches A then B appear as B,
                // A, and live matches added later go above both.
                listMatches.add(0,new ViewMatches_Cricket(matchid,mnum,firstBatTeamName,secondBatTeamName,totalOvers,
                        fiScore,fiWkt,fiOvers,TournamentActivity_Cricket.getTeamLogo(batFirstId),
                        siScore,siWkt,siOvers,TournamentActivity_Cricket.getTeamLogo(batSecondId),winMargin,"RESULT",matchState,group,matchStartDate));
                myAdapater.notifyDataSetChanged();
            }
            else
            {
                // The second-innings squad is checked only when the player was not in the first,
                // so a match is added at most once.
                temp.clear();
                Collections.addAll(temp,TournamentActivity_Cricket.completed_arr_SI_Squad.get(i).split("`"));
                if(temp.indexOf(ViewPlayerCricketCareerActivity.PlayerId)>-1)  //yes he is in this team
                {
                    listMatches.add(0,new ViewMatches_Cricket(matchid,mnum,firstBatTeamName,secondBatTeamName,totalOvers,
                            fiScore,fiWkt,fiOvers,TournamentActivity_Cricket.getTeamLogo(batFirstId),
                            siScore,siWkt,siOvers,TournamentActivity_Cricket.getTeamLogo(batSecondId),winMargin,"RESULT",matchState,group,
                            matchStartDate));
                    myAdapater.notifyDataSetChanged();
                }
            }
        }
        // Live matches are added to the same list after the completed ones, which is why this call
        // comes last and after the clear.
        retriveLive_MatchesData();
    }
    public void retriveLive_MatchesData()
    {
        // The same parallel-list rule applies as for completed matches: every live_arr_* list must
        // be at least as long as live_arr_MatchId.
        for(int i = 0; i< TournamentActivity_Cricket.live_arr_MatchId.size(); i++)
        {
            String matchid= TournamentActivity_Cricket.live_arr_MatchId.get(i);
            String mnum= TournamentActivity_Cricket.live_arr_mnum.get(i);
            final String batFirstId= TournamentActivity_Cricket.live_arr_BatFirstId.get(i);
            String batSecondId= TournamentActivity_Cricket.live_arr_BatSecondId.get(i);
            String firstBatTeamName= TournamentActivity_Cricket.getTeamname(batFirstId);  //get team name of batFirstId
            String secondBatTeamName= TournamentActivity_Cricket.getTeamname(batSecondId); //get team name of batSecondId
            String matchState= TournamentActivity_Cricket.live_arr_MatchState.get(i);
            String group= TournamentActivity_Cricket.live_arr_Group.get(i);
            String totalOvers=TournamentActivity_Cricket.live_arr_TotalOvers.get(i);
            String matchStartDate=TournamentActivity_Cricket.live_arr_MatchStartDate.get(i);

            String fiOvers= TournamentActivity_Cricket.live_arr_FI_overs.get(i);
            String fiScore= TournamentActivity_Cricket.live_arr_FI_score.get(i);
            String fiWkt= TournamentActivity_Cricket.live_arr_FI_wkt.get(i);

            String siOvers= TournamentActivity_Cricket.live_arr_SI_overs.get(i);
            String siScore= TournamentActivity_Cricket.live_arr_SI_score.get(i);
            String siWkt= TournamentActivity_Cricket.live_arr_SI_wkt.get(i);

            final String resultTeam= TournamentActivity_Cricket.live_arr_resultTeam.get(i);
            String resultDetails=TournamentActivity_Cricket.live_arr_resultDetails.get(i);

            // When resultTeam is "-" the result text is shown unchanged. Otherwise it is prefixed
            // with the quoted team name and one space.
            if(!resultTeam.equals("-")) {
                resultDetails = "'" + TournamentActivity_Cricket.getTeamname(resultTeam) + "' " + resultDetails;
            }

            String day=matchStartDate.split(" ")[0].split("-")[2];
            List<String> temp= new ArrayList<>();
            // For live matches, membership is tested against the string getTeamPlaying11 returns
            // for each batting team id, in the same backtick-separated form.
            Collections.addAll(temp,TournamentActivity_Cricket.getTeamPlaying11(batFirstId).split("`"));
            if(temp.indexOf(ViewPlayerCricketCareerActivity.PlayerId)>-1)  //yes he is in this team
            {
                listMatches.add(0,new ViewMatches_Cricket(matchid,mnum,firstBatTeamName,secondBatTeamName,totalOvers,
                        fiScore,fiWkt,fiOvers,TournamentActivity_Cricket.getTeamLogo(batFirstId),
                        siScore,siWkt,siOvers,TournamentActivity_Cricket.getTeamLogo(batSecondId),resultDetails,"LIVE",matchState,group,
                        matchStartDate));
                myAdapater.notifyDataSetChanged();
            }
            else {
                temp.clear();
                Collections.addAll(temp,TournamentActivity_Cricket.getTeamPlaying11(batSecondId).split("`"));
                if(temp.indexOf(ViewPlayerCricketCareerActivity.PlayerId)>-1)  //yes he is in this team
                {
                    listMatches.add(0,new ViewMatches_Cricket(matchid,mnum,firstBatTeamName,secondBatTeamName,totalOvers,
                            fiScore,fiWkt,fiOvers,TournamentActivity_Cricket.getTeamLogo(batFirstId),
                            siScore,siWkt,siOvers,TournamentActivity_Cricket.getTeamLogo(batSecondId),resultDetails,"LIVE"
                    ,matchState,group,matchStartDate));
                    myAdapater.notifyDataSetChanged();
                }
            }
        }

        // Checked once after both passes, so the empty message appears only when the player is in
        // no completed or live match.
        if(listMatches.size()==0)
        {
            tv_nomatch.setVisibility(View.VISIBLE);
            recyclerMatchList.setVisibility(View.GONE);
        }
        else
        {
            tv_nomatch.setVisibility(View.GONE);
            recyclerMatchList.setVisibility(View.VISIBLE);
        }
        // Stops the refresh spinner, both after a swipe and after the load from onStart.
        mySwipeRefreshLayout.setRefreshing(false);
    }
}
