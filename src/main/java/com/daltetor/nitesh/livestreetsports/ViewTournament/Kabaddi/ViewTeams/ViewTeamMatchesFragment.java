/*
 * Shows the completed and live matches of the team whose id is in ViewTeamProfileActivity.TeamId,
 * picked out of parallel static lists held on TournamentActivity_Kabaddi. onCreateView builds the
 * list, adapter and swipe layout, then calls showOnScreen. showOnScreen runs the completed pass,
 * which clears the lists, and then the live pass, which only appends. Both passes insert at the
 * front of the list, so live matches end up above completed ones. The view fields are static, so
 * onDestroyView releases them only while they still belong to this fragment's own view.
 */
package com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.ViewTeams;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.daltetor.nitesh.livestreetsports.Adapters.ViewMatchesRecylcerAdapter;
import com.daltetor.nitesh.livestreetsports.Classes.ViewMatches;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.TournamentActivity_Kabaddi;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * All instances share the static fields, so a newer instance's onCreateView overwrites what an
 * older one set up.
 */
public class ViewTeamMatchesFragment extends Fragment {

    public static DatabaseReference mDatabase;
    public static ViewMatchesRecylcerAdapter myAdapater;
    public static RecyclerView recyclerMatchList;
    public static SwipeRefreshLayout mySwipeRefreshLayout;

    /**
     * listMatches and templist are filled together, so the match id at each index of templist
     * belongs to the row at the same index of listMatches.
     */
    public static List<ViewMatches> listMatches;
    public static ArrayList<String> templist;
    TournamentActivity_Kabaddi navAct;
    ViewTeamProfileActivity teamAct;

    public ViewTeamMatchesFragment() {
        // Required empty public constructor

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_view_matches, container, false);

        mDatabase = FirebaseDatabase.getInstance().getReference();
        teamAct=new ViewTeamProfileActivity();
        navAct=new TournamentActivity_Kabaddi();


        recyclerMatchList = (RecyclerView) view.findViewById(R.id.recycler_matcheslist);
        recyclerMatchList.setHasFixedSize(true);
        recyclerMatchList.setLayoutManager(new LinearLayoutManager(getContext()));
        mySwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swiperefresh);


        listMatches = new ArrayList<ViewMatches>();
        templist = new ArrayList<String>();



        // The adapter takes listMatches itself, so the passes change that list in place and then
        // notify the adapter rather than replacing it.
        myAdapater = new ViewMatchesRecylcerAdapter(getActivity(), listMatches);
        recyclerMatchList.setAdapter(myAdapater);

        // A swipe reruns both passes from scratch; the spinner is switched off at the end of the
        // live pass.
        mySwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        showOnScreen();
                    }
                }
        );

        showOnScreen();





        return view;
    }

    @Override
    public void onDestroyView() {
        View view = getView();
        // If a newer instance has since put its own RecyclerView in the static field, this view's
        // recycler no longer matches it, and the newer instance's state is left alone.
        if (view != null && view.findViewById(R.id.recycler_matcheslist) == recyclerMatchList) {
            recyclerMatchList.setAdapter(null);
            recyclerMatchList = null;
            mySwipeRefreshLayout = null;
            myAdapater = null;
            listMatches = null;
            templist = null;
        }
        super.onDestroyView();
    }

    /**
     * The order of these two calls matters: only the completed pass clears the lists, so running
     * the live pass first would have its rows wiped.
     */
    public void showOnScreen(){
        retriveCompleted_MatchesData();
        retriveLive_MatchesData();
    }




    public void retriveCompleted_MatchesData(){
        // Both lists are null until onCreateView runs and after onDestroyView, so calling this then does nothing.
        if(listMatches != null) {
            listMatches.clear();
            templist.clear();
            // Walking backwards while inserting at index 0 keeps the completed matches in their
            // source order: with matching entries at indices 0 and 1, index 1 goes in first, then
            // index 0 lands in front of it.
            for (int i=TournamentActivity_Kabaddi.completed_arr_MatchId.size()-1; i>=0; i-- ){

                // Every completed_arr_* list must have at least as many entries as
                // completed_arr_MatchId, because the same index is read from each of them.
                if(TournamentActivity_Kabaddi.completed_arr_teamAId.get(i).equals(ViewTeamProfileActivity.TeamId)
                || TournamentActivity_Kabaddi.completed_arr_teamBId.get(i).equals(ViewTeamProfileActivity.TeamId)) {

                    String matchid = TournamentActivity_Kabaddi.completed_arr_MatchId.get(i);
                    String mnum = TournamentActivity_Kabaddi.completed_arr_mnum.get(i);
                    String teamAid = TournamentActivity_Kabaddi.completed_arr_teamAId.get(i);
                    String teamBid = TournamentActivity_Kabaddi.completed_arr_teamBId.get(i);
                    String teamA_score = TournamentActivity_Kabaddi.completed_arr_teamAscore.get(i);
                    String teamB_score = TournamentActivity_Kabaddi.completed_arr_teamBscore.get(i);
                    String winnerid = TournamentActivity_Kabaddi.completed_arr_WinnerId.get(i);
                    String mstartdate = TournamentActivity_Kabaddi.completed_arr_MatchStartDate.get(i);
                    String match_enddate = TournamentActivity_Kabaddi.completed_arr_MatchEndDate.get(i);
                    String time = TournamentActivity_Kabaddi.completed_arr_time.get(i);
                    String group = TournamentActivity_Kabaddi.completed_arr_Group.get(i);
                    String state = TournamentActivity_Kabaddi.completed_arr_matchState.get(i);
                    String scorer = TournamentActivity_Kabaddi.completed_arr_scorer.get(i);

                    // win is "first" when the winner id matches team A and "second" when it
                    // matches team B. Any other winner id, such as a draw or an empty value, gives
                    // "-".
                    String win;
                    if (winnerid.equals(teamAid)) {
                        win = "first";
                    } else if (winnerid.equals(teamBid)) {
                        win = "second";
                    } else {
                        win = "-";
                    }


                    // The id goes to the front of templist in step with the row added to the front
                    // of listMatches just below.
                    templist.add(0, matchid);
                    listMatches.add(0, new ViewMatches(matchid, mnum,TournamentActivity_Kabaddi.getTeamname(teamAid),
                            TournamentActivity_Kabaddi.getTeamname(teamBid),time,teamA_score,teamB_score,TournamentActivity_Kabaddi.getTeamLogo(teamAid),
                            TournamentActivity_Kabaddi.getTeamLogo(teamBid),"RESULT",group,state,mstartdate,scorer,win));

                    myAdapater.notifyDataSetChanged();

                }

            }
        }

    }

    public void retriveLive_MatchesData(){

        if(listMatches != null) {
            // The live pass walks forwards while inserting at the front, so live matches appear in
            // reverse order above the completed ones. For example, completed c0, c1 and live l0,
            // l1 end up as l1, l0, c0, c1.
            for (int i=0; i<TournamentActivity_Kabaddi.live_arr_MatchId.size(); i++ ){
                Log.d("hdfg_A",TournamentActivity_Kabaddi.live_arr_teamAId.get(i));
                Log.d("hdfg_B",TournamentActivity_Kabaddi.live_arr_teamBId.get(i));

                // As in the completed pass, each live_arr_* list read here must be at least as
                // long as live_arr_MatchId.
                if(TournamentActivity_Kabaddi.live_arr_teamAId.get(i).equals(ViewTeamProfileActivity.TeamId)
                    || TournamentActivity_Kabaddi.live_arr_teamBId.get(i).equals(ViewTeamProfileActivity.TeamId)) {

                    String matchid = TournamentActivity_Kabaddi.live_arr_MatchId.get(i);
                    String mnum=TournamentActivity_Kabaddi.live_arr_mnum.get(i);
                    String teamAid = TournamentActivity_Kabaddi.live_arr_teamAId.get(i);
                    String teamBid = TournamentActivity_Kabaddi.live_arr_teamBId.get(i);
                    String teamA_score = TournamentActivity_Kabaddi.live_arr_teamA_score.get(i);
                    String teamB_score = TournamentActivity_Kabaddi.live_arr_teamB_score.get(i);
                    String mstartdate = TournamentActivity_Kabaddi.live_arr_MatchStartDate.get(i);
                    String time = TournamentActivity_Kabaddi.live_arr_time.get(i);
                    String inning = TournamentActivity_Kabaddi.live_arr_inning.get(i);
                    String group = TournamentActivity_Kabaddi.live_arr_Group.get(i);
                    String state = TournamentActivity_Kabaddi.live_arr_MatchState.get(i);
                    String scorer = TournamentActivity_Kabaddi.live_arr_scorer.get(i);

                    templist.add(0, matchid);
                    listMatches.add(0, new ViewMatches(matchid,mnum, TournamentActivity_Kabaddi.getTeamname(teamAid),
                            TournamentActivity_Kabaddi.getTeamname(teamBid),time,teamA_score,teamB_score,TournamentActivity_Kabaddi.getTeamLogo(teamAid),
                            TournamentActivity_Kabaddi.getTeamLogo(teamBid),"LIVE",group,state,mstartdate,scorer,"-"));
                    myAdapater.notifyDataSetChanged();


                }

            }
            // Stops the spinner started by a swipe. This is reached only when listMatches is
            // non-null, so a call made outside the view's lifetime leaves the spinner untouched.
            mySwipeRefreshLayout.setRefreshing(false);
        }

    }
}
