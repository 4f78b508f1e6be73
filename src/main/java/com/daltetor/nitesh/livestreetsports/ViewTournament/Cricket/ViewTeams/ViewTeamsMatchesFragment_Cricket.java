/*
 * Lists every match of one team, with live matches above completed ones. The data comes from the
 * parallel static lists on TournamentActivity_Cricket and is filtered by the static
 * TeamProfileActivityCricket.TeamId. showOnScreen runs two passes that share the static
 * listMatches and templist. The completed pass clears both lists and appends rows from the last
 * index down. The live pass then inserts each of its rows at index 0, so those passes must run in
 * that order. Pulling to refresh reruns both passes, and the live pass ends the refresh spinner.
 */
package com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.ViewTeams;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.daltetor.nitesh.livestreetsports.AdapterCricket.ViewMatchesCricketAdapter;
import com.daltetor.nitesh.livestreetsports.Classes.ViewMatches_Cricket;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.ArrayList;
import java.util.List;

public class ViewTeamsMatchesFragment_Cricket extends Fragment {
    /**
     * Static fields are shared by every instance of this fragment, which is why onDestroyView
     * checks ownership before nulling them.
     */
    public static RecyclerView recyclerMatchList;
    public static ViewMatchesCricketAdapter myAdapater;
    public static SwipeRefreshLayout mySwipeRefreshLayout;
    public static List<ViewMatches_Cricket> listMatches;
    /**
     * Holds match ids in the order the two passes found them: completed ids first, then live ids.
     * For live matches this differs from the row order in listMatches.
     */
    public static ArrayList<String> templist;
    public static DatabaseReference mDatabase;
    TournamentActivity_Cricket navAct;
    TeamProfileActivityCricket teamAct;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_view_matches, container, false);
        mDatabase = FirebaseDatabase.getInstance().getReference();
        teamAct = new TeamProfileActivityCricket();
        navAct = new TournamentActivity_Cricket();
        recyclerMatchList = (RecyclerView) v.findViewById(R.id.recycler_matcheslist);
        recyclerMatchList.setHasFixedSize(true);
        recyclerMatchList.setLayoutManager(new LinearLayoutManager(getContext()));
        mySwipeRefreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.swiperefresh);
        listMatches = new ArrayList<>();
        templist = new ArrayList<>();
        // The adapter keeps this exact list, and both passes change it in place and notify.
        // Assigning a new list to listMatches elsewhere would leave the adapter showing the old
        // one.
        myAdapater = new ViewMatchesCricketAdapter(getActivity(), listMatches);
        recyclerMatchList.setAdapter(myAdapater);
        mySwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Rebuilds the whole list from the static tournament lists. Nothing is
                        // read from mDatabase here.
                        showOnScreen();
                    }
                }
        );

        showOnScreen();
        return v;
    }

    @Override
    public void onDestroyView() {
        View v = getView();
        // Clears the statics only if they still point at this fragment's own RecyclerView. If
        // another instance has since replaced them, its state is left untouched.
        if (v != null && recyclerMatchList == v.findViewById(R.id.recycler_matcheslist)) {
            recyclerMatchList.setAdapter(null);
            recyclerMatchList = null;
            myAdapater = null;
            mySwipeRefreshLayout = null;
            listMatches = null;
        }
        super.onDestroyView();
    }

    public void showOnScreen() {
        // Order matters: the completed pass clears the list, so running it second would wipe the
        // live rows.
        retriveCompleted_MatchesData();
        retriveLive_MatchesData();
    }

    public void retriveCompleted_MatchesData() {
        // listMatches is null after onDestroyView, so a late refresh does nothing.
        if (listMatches != null) {
            listMatches.clear();
            templist.clear();

            // Walks from the last index down and appends, so later-stored matches show first. For
            // example, completed ids [A,B,C] all involving the team give rows C, B, A.
            for (int i = TournamentActivity_Cricket.completed_arr_MatchId.size() - 1; i >= 0; i--) {
                // A match is kept when the team batted first or second. Every completed_arr_ list
                // must be at least as long as completed_arr_MatchId, because all of them are read
                // at the same index i.
                if (TournamentActivity_Cricket.completed_arr_BatFirstId.get(i).equals(TeamProfileActivityCricket.TeamId) || TournamentActivity_Cricket.completed_arr_BatSecondId.get(i).equals(TeamProfileActivityCricket.TeamId)) {
                    String matchId = TournamentActivity_Cricket.completed_arr_MatchId.get(i);
                    String mnum = TournamentActivity_Cricket.completed_arr_mnum.get(i);
                    String BatFirstId = TournamentActivity_Cricket.completed_arr_BatFirstId.get(i);
                    String BatSecondId = TournamentActivity_Cricket.completed_arr_BatSecondId.get(i);
                    String matchState = TournamentActivity_Cricket.completed_arr_matchState.get(i);
                    String group = TournamentActivity_Cricket.completed_arr_Group.get(i);
                    String totalOvers = TournamentActivity_Cricket.completed_arr_TotalOvers.get(i);
                    String startDate = TournamentActivity_Cricket.completed_arr_MatchStartDate.get(i);
                    String winnerId = TournamentActivity_Cricket.completed_arr_WinnerId.get(i);
                    String winMargin = TournamentActivity_Cricket.completed_arr_WinMargin.get(i);

                    String fi_over = TournamentActivity_Cricket.completed_arr_FI_Overs.get(i);
                    String fi_score = TournamentActivity_Cricket.completed_arr_FI_score.get(i);
                    String fi_wickets = TournamentActivity_Cricket.completed_arr_FI_wkt.get(i);

                    String BatFirstName = TournamentActivity_Cricket.getTeamname(BatFirstId);
                    String si_over = TournamentActivity_Cricket.completed_arr_SI_Overs.get(i);
                    String si_score = TournamentActivity_Cricket.completed_arr_SI_score.get(i);
                    String si_wickets = TournamentActivity_Cricket.completed_arr_SI_wkt.get(i);

                    String BatSecondName = TournamentActivity_Cricket.getTeamname(BatSecondId);
                    String resultText = "";

                    // A "-" winnerId means there is no winning team, so the margin text is shown
                    // alone. "Match Tied" becomes "Match Tied. Tie Winner is 'Name'.". Any other
                    // margin m becomes "'Name'  m", with two spaces.
                    if (winnerId.equals("-")) {
                        resultText = winMargin;
                    } else {
                        if (winMargin.equals("Match Tied")) {
                            resultText = winMargin + ". Tie Winner is '" + TournamentActivity_Cricket.getTeamname(winnerId) + "'.";
                        } else {
                            resultText = "'" + TournamentActivity_Cricket.getTeamname(winnerId) + "'  " + winMargin;
                        }
                    }
                    templist.add(matchId);
                    listMatches.add(new ViewMatches_Cricket(matchId, mnum, BatFirstName, BatSecondName, totalOvers, fi_score, fi_wickets, fi_over, TournamentActivity_Cricket.getTeamLogo(BatFirstId), si_score, si_wickets, si_over, TournamentActivity_Cricket.getTeamLogo(BatSecondId), resultText, "RESULT", matchState, group, startDate));
                    // Called once per added row inside the loop, so the adapter redraws after each
                    // match rather than once at the end.
                    myAdapater.notifyDataSetChanged();
                }
            }
        }
    }

    public void retriveLive_MatchesData() {
        if (listMatches != null) {
            // Walks forward, but each row is inserted at index 0. Live matches [L1,L2] therefore
            // end up as L2, L1 above all completed rows.
            for (int i = 0; i < TournamentActivity_Cricket.live_arr_MatchId.size(); i++) {
                if (TournamentActivity_Cricket.live_arr_BatFirstId.get(i).equals(TeamProfileActivityCricket.TeamId) || TournamentActivity_Cricket.live_arr_BatSecondId.get(i).equals(TeamProfileActivityCricket.TeamId)) {
                    String matchId = TournamentActivity_Cricket.live_arr_MatchId.get(i);
                    String mnum = TournamentActivity_Cricket.live_arr_mnum.get(i);
                    String BatFirstName = TournamentActivity_Cricket.getTeamname(TournamentActivity_Cricket.live_arr_BatFirstId.get(i));
                    String BatSecondName = TournamentActivity_Cricket.getTeamname(TournamentActivity_Cricket.live_arr_BatSecondId.get(i));
                    String matchState = TournamentActivity_Cricket.live_arr_MatchState.get(i);
                    String group = TournamentActivity_Cricket.live_arr_Group.get(i);
                    String totalOvers = TournamentActivity_Cricket.live_arr_TotalOvers.get(i);
                    String startDate = TournamentActivity_Cricket.live_arr_MatchStartDate.get(i);

                    String fi_over = TournamentActivity_Cricket.live_arr_FI_overs.get(i);
                    String fi_score = TournamentActivity_Cricket.live_arr_FI_score.get(i);
                    String fi_wickets = TournamentActivity_Cricket.live_arr_FI_wkt.get(i);

                    String si_over = TournamentActivity_Cricket.live_arr_SI_overs.get(i);
                    String si_score = TournamentActivity_Cricket.live_arr_SI_score.get(i);
                    String si_wickets = TournamentActivity_Cricket.live_arr_SI_wkt.get(i);

                    String resultTeam = TournamentActivity_Cricket.live_arr_resultTeam.get(i);
                    String resultDetails = TournamentActivity_Cricket.live_arr_resultDetails.get(i);
                    String resultText;

                    // A "-" resultTeam shows only the details. Otherwise it shows "'Name'
                    // details", with one space.
                    if (resultTeam.equals("-")) {
                        resultText = resultDetails;
                    } else {
                        resultText = "'" + TournamentActivity_Cricket.getTeamname(resultTeam) + "' " + resultDetails;
                    }
                    templist.add(matchId);
                    listMatches.add(0, new ViewMatches_Cricket(matchId,mnum, BatFirstName, BatSecondName, totalOvers, fi_score, fi_wickets, fi_over, TournamentActivity_Cricket.getTeamLogo(TournamentActivity_Cricket.live_arr_BatFirstId.get(i)), si_score, si_wickets, si_over, TournamentActivity_Cricket.getTeamLogo(TournamentActivity_Cricket.live_arr_BatSecondId.get(i)), resultText, "LIVE", matchState, group, startDate));
                    myAdapater.notifyDataSetChanged();
                }
            }
            // This pass always runs second in showOnScreen, so the refresh spinner stops only once
            // both passes are done.
            mySwipeRefreshLayout.setRefreshing(false);
        }
    }

}
