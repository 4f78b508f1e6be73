/*
 * Builds and shows the list of a cricket tournament's matches from the static parallel lists held
 * by TournamentActivity_Cricket. Live matches come first, then upcoming ones, then completed
 * results. fillViewMatchesList rebuilds the whole list and a fresh adapter every time it runs. It
 * runs when the view is created, again after a short delay, on every start, on pull-to-refresh,
 * and whenever the tournament's LiveMatches node changes in the Firebase database. That database
 * listener is attached in onCreateView and detached in onDestroyView, and the search box filters
 * through whichever adapter the last rebuild installed.
 */
package com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.daltetor.nitesh.livestreetsports.AdapterCricket.ViewMatchesCricketAdapter;
import com.daltetor.nitesh.livestreetsports.Brackets.TournamentBracketsActivity;
import com.daltetor.nitesh.livestreetsports.Classes.ViewMatches_Cricket;
import com.daltetor.nitesh.livestreetsports.R;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

import static com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket.completed_arr_BatFirstId;
import static com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket.completed_arr_BatSecondId;
import static com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket.completed_arr_FI_Overs;
import static com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket.completed_arr_FI_score;
import static com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket.completed_arr_FI_wkt;
import static com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket.completed_arr_Group;
import static com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket.completed_arr_MatchId;
import static com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket.completed_arr_MatchStartDate;
import static com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket.completed_arr_SI_Overs;
import static com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket.completed_arr_SI_score;
import static com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket.completed_arr_SI_wkt;
import static com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket.completed_arr_TotalOvers;
import static com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket.completed_arr_WinMargin;
import static com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket.completed_arr_WinnerId;
import static com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket.completed_arr_matchState;
import static com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket.completed_arr_mnum;
import static com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket.live_arr_BatFirstId;
import static com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket.live_arr_BatSecondId;
import static com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket.live_arr_FI_overs;
import static com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket.live_arr_FI_score;
import static com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket.live_arr_FI_wkt;
import static com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket.live_arr_FixtureState;
import static com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket.live_arr_Group;
import static com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket.live_arr_MatchId;
import static com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket.live_arr_MatchStartDate;
import static com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket.live_arr_MatchState;
import static com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket.live_arr_SI_overs;
import static com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket.live_arr_SI_score;
import static com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket.live_arr_SI_wkt;
import static com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket.live_arr_TotalOvers;
import static com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket.live_arr_mnum;
import static com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket.live_arr_resultDetails;
import static com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket.live_arr_resultTeam;

public class ViewMatchesFragment_Cricket extends Fragment {

    /**
     * Static, so each new instance's onCreateView replaces the views, list and adapter held here
     * for every user of the class.
     */
    public static SwipeRefreshLayout mySwipeRefreshLayout;
    public static RecyclerView recyclerMatchList;
    /**
     * Rows handed to the adapter, ordered live, upcoming, completed; fillViewMatchesList clears
     * and refills this same list object.
     */
    public static List<ViewMatches_Cricket> listMatches;
    public static ViewMatchesCricketAdapter myAdapater;
    TournamentActivity_Cricket navAct;
    /**
     * Match ids kept index-aligned with listMatches, so indexOf on an id gives that match's row
     * position; each rebuild replaces it with a new list.
     */
    public static ArrayList<String> templist;
    public static TextView tv_nomatch;
    /**
     * Kept so onDestroyView can detach exactly the listener attached in onCreateView.
     */
    private DatabaseReference liveMatchesRef;
    private ValueEventListener liveMatchesListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_view_matches, container, false);

        // Required for onCreateOptionsMenu to be called and add the search item.
        setHasOptionsMenu(true);
        navAct = new TournamentActivity_Cricket();

        recyclerMatchList = view.findViewById(R.id.recycler_matcheslist);
        recyclerMatchList.setHasFixedSize(true);
        recyclerMatchList.setLayoutManager(new LinearLayoutManager(getContext()));

        mySwipeRefreshLayout = view.findViewById(R.id.swiperefresh);
        mySwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.red, R.color.black, R.color.skyblue);
        tv_nomatch = view.findViewById(R.id.tv_nomatch);
        LinearLayout LL_fixtures = view.findViewById(R.id.LL_fixtures);
        // The bracket shortcut is made visible and clickable only for the knockout format; for any
        // other TournamentType the layout's own visibility is left as is.
        if (TournamentActivity_Cricket.TournamentType.equals("Knockout Tournament")){
            LL_fixtures.setVisibility(View.VISIBLE);
            LL_fixtures.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), TournamentBracketsActivity.class);
                    intent.putExtra("callingFrom", "ViewMatches");
                    intent.putExtra("sportsType", "Cricket");
                    startActivity(intent);
                }
            });
        }

        // Both lists must exist before the first fillViewMatchesList, which does nothing while
        // listMatches is null.
        listMatches = new ArrayList<>();
        templist = new ArrayList<>();

        mySwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // This method performs the actual data-refresh operation.
                        // The method calls setRefreshing(false) when it's finished.
                        fillViewMatchesList();
                    }
                }
        );


        // Builds the list at once from whatever the activity's static lists hold right now.
        fillViewMatchesList();
        // Rebuilds again 1.5 seconds later with the refresh spinner showing, picking up anything
        // the activity's lists gained in the meantime; the no-argument Handler posts to the
        // current thread's Looper, here the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                mySwipeRefreshLayout.setRefreshing(true);
                fillViewMatchesList();
            }
        }, 1500);

        // Watches Tournaments_Details/<TourId>/LiveMatches, so the activity's mDatabase and TourId
        // must be set before this view is created. The snapshot itself is ignored: every change,
        // including the first callback Firebase delivers on attach, rebuilds from the activity's
        // static lists.
        liveMatchesRef = TournamentActivity_Cricket.mDatabase.child("Tournaments_Details")
                .child(TournamentActivity_Cricket.TourId).child("LiveMatches");
        liveMatchesListener = liveMatchesRef
                .addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        fillViewMatchesList();
                    }
                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                    }
                });

        return view;

    }

    @Override
    public void onCreateOptionsMenu(Menu itemMenu, final MenuInflater menuInflater){
        menuInflater.inflate(R.menu.search_menu, itemMenu);
        MenuItem item = itemMenu.findItem(R.id.item_search);

        SearchView searchView = (SearchView)item.getActionView();
        // Shows a Done action on the soft keyboard.
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false leaves submit to the SearchView's default handling; filtering
                // already happens on each text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Filters the adapter from the latest rebuild; because each rebuild installs a new
                // adapter, the next rebuild shows the full list again even while search text
                // remains.
                myAdapater.getFilter().filter(s);
                return false;
            }
        });
        super.onCreateOptionsMenu(itemMenu, menuInflater);
    }

    @Override
    public void onDestroyView() {
        // Stops database changes from rebuilding the rows of a destroyed view; clearing both
        // fields afterwards makes a repeated call do nothing.
        if (liveMatchesRef != null && liveMatchesListener != null) {
            liveMatchesRef.removeEventListener(liveMatchesListener);
        }
        liveMatchesRef = null;
        liveMatchesListener = null;
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Rebuilds each time the fragment starts, so returning to it shows the activity's current
        // lists.
        fillViewMatchesList();
    }

    /**
     * Entries at the same index across the completed_arr_* lists describe one match, and the same
     * holds for the live_arr_* lists, so every list must be at least as long as its MatchId list.
     * Completed matches are appended from the highest index down. UPCOMING and then LIVE fixtures
     * are each inserted at the front. Example: live L1, L2 (LIVE), U1 (UPCOMING) and completed C1,
     * C2 give L2, L1, U1, C2, C1.
     */
    public void  fillViewMatchesList(){
        String matchId, mnum,batfirst,bat2nd,matchstate,group,total_overs,match_start_date, batfirstId, batsecondId,
                Result_WinnerId,Result_WinnerScore,Result_Narration;
        String firstinng_runs,firstinng_wkts,firstinng_overs;
        String secinng_runs,secinng_wkts,secinng_overs;

        // Does nothing before onCreateView has created listMatches.
        if(listMatches != null) {
            listMatches.clear();
            // Recreated together with the cleared listMatches so that positions stay aligned from
            // index 0.
            templist=new ArrayList<>();

            for (int Hi = completed_arr_MatchId.size()-1; Hi >=0; Hi--) {
                matchId = completed_arr_MatchId.get(Hi);
                mnum = completed_arr_mnum.get(Hi);
                batfirstId = completed_arr_BatFirstId.get(Hi);
                batsecondId = completed_arr_BatSecondId.get(Hi);
                matchstate = completed_arr_matchState.get(Hi);
                group = completed_arr_Group.get(Hi);
                total_overs = completed_arr_TotalOvers.get(Hi);
                match_start_date = completed_arr_MatchStartDate.get(Hi);
                Result_WinnerId = completed_arr_WinnerId.get(Hi);
                Result_WinnerScore = completed_arr_WinMargin.get(Hi);
                firstinng_overs = completed_arr_FI_Overs.get(Hi);
                firstinng_runs = completed_arr_FI_score.get(Hi);
                firstinng_wkts = completed_arr_FI_wkt.get(Hi);
                // Ids become display names through the activity's lookup; the raw ids are still
                // passed to getTeamLogo below.
                batfirst=TournamentActivity_Cricket.getTeamname(batfirstId);
                secinng_overs = completed_arr_SI_Overs.get(Hi);
                secinng_runs = completed_arr_SI_score.get(Hi);
                secinng_wkts = completed_arr_SI_wkt.get(Hi);;
                bat2nd=TournamentActivity_Cricket.getTeamname(batsecondId);

                // A winner id of "-" leaves the stored margin text unchanged. A tie gets the
                // winner appended, e.g. "Match Tied" with winner named Alpha becomes "Match Tied.
                // Tie Winner is 'Alpha'.". Any other margin gets the quoted name and two spaces in
                // front, e.g. "'Alpha'  " followed by the margin.
                if (!Result_WinnerId.equals("-")){
                    if (Result_WinnerScore.equals("Match Tied")){
                        Result_WinnerScore += ". Tie Winner is '" + TournamentActivity_Cricket.getTeamname(Result_WinnerId) + "'.";
                    }else{
                        Result_WinnerScore = "'" + TournamentActivity_Cricket.getTeamname(Result_WinnerId) + "'  " + Result_WinnerScore;
                    }
                }

                // Add a new match or replace the entry already listed for this match id
                int tempIndex = templist.indexOf(matchId);
                // Completed rows are only appended in this loop, so an id's templist index is also
                // its listMatches index. A repeated id keeps the row position of its first
                // (highest-index) occurrence but takes the data of the later-visited, lower-index
                // entry.
                if (tempIndex == -1){
                    templist.add(matchId);
                    listMatches.add(new ViewMatches_Cricket(matchId,mnum, batfirst,bat2nd,total_overs,
                            firstinng_runs,firstinng_wkts,firstinng_overs,TournamentActivity_Cricket.getTeamLogo(batfirstId),
                            secinng_runs,secinng_wkts,secinng_overs,TournamentActivity_Cricket.getTeamLogo(batsecondId),
                            Result_WinnerScore,"RESULT",matchstate,group,match_start_date));

                }else{
                    listMatches.set(tempIndex, new ViewMatches_Cricket(matchId,mnum, batfirst,bat2nd,total_overs,
                            firstinng_runs,firstinng_wkts,firstinng_overs,TournamentActivity_Cricket.getTeamLogo(batfirstId),
                            secinng_runs,secinng_wkts,secinng_overs,TournamentActivity_Cricket.getTeamLogo(batsecondId),
                            Result_WinnerScore,"RESULT",matchstate,group,match_start_date));

                }
            }

            // Takes only entries whose fixture state is exactly "UPCOMING", with an empty result
            // text; their ids are not looked up in templist, so an id already listed gets a
            // further row.
            for (int Hi = 0; Hi < live_arr_MatchId.size(); Hi++) {
                if(live_arr_FixtureState.get(Hi).equals("UPCOMING")){
                    matchId = live_arr_MatchId.get(Hi);
                    mnum = live_arr_mnum.get(Hi);
                    batfirstId = live_arr_BatFirstId.get(Hi);
                    batsecondId = live_arr_BatSecondId.get(Hi);
                    matchstate = live_arr_MatchState.get(Hi);
                    group = live_arr_Group.get(Hi);
                    total_overs = live_arr_TotalOvers.get(Hi);
                    match_start_date = live_arr_MatchStartDate.get(Hi);
                    firstinng_overs = live_arr_FI_overs.get(Hi);
                    firstinng_runs = live_arr_FI_score.get(Hi);
                    firstinng_wkts = live_arr_FI_wkt.get(Hi);

                    secinng_overs = live_arr_SI_overs.get(Hi);
                    secinng_runs = live_arr_SI_score.get(Hi);
                    secinng_wkts = live_arr_SI_wkt.get(Hi);
                    Result_WinnerId = live_arr_resultTeam.get(Hi);
                    Result_Narration = live_arr_resultDetails.get(Hi);

                    // Inserting at index 0 in both lists keeps templist aligned with listMatches
                    // and puts each later UPCOMING entry above the earlier ones.
                    templist.add(0 , matchId);
                    listMatches.add(0,new ViewMatches_Cricket(matchId,mnum,TournamentActivity_Cricket.getTeamname(batfirstId),
                            TournamentActivity_Cricket.getTeamname(batsecondId),total_overs,
                            firstinng_runs,firstinng_wkts,firstinng_overs,TournamentActivity_Cricket.getTeamLogo(batfirstId),
                            secinng_runs,secinng_wkts,secinng_overs,TournamentActivity_Cricket.getTeamLogo(batsecondId),
                            "","UPCOMING",matchstate,group,match_start_date));
                    Log.d("hdgsfhhj",live_arr_FixtureState.get(Hi));
                }
            }

            // A second pass over the same live lists, so that every LIVE fixture ends up above
            // every UPCOMING one.
            for (int Hi = 0; Hi < live_arr_MatchId.size(); Hi++) {
                if(live_arr_FixtureState.get(Hi).equals("LIVE")){
                    matchId = live_arr_MatchId.get(Hi);
                    mnum = live_arr_mnum.get(Hi);
                    batfirstId = live_arr_BatFirstId.get(Hi);
                    batsecondId = live_arr_BatSecondId.get(Hi);
                    matchstate = live_arr_MatchState.get(Hi);
                    group = live_arr_Group.get(Hi);
                    total_overs = live_arr_TotalOvers.get(Hi);
                    match_start_date = live_arr_MatchStartDate.get(Hi);
                    firstinng_overs = live_arr_FI_overs.get(Hi);
                    firstinng_runs = live_arr_FI_score.get(Hi);
                    firstinng_wkts = live_arr_FI_wkt.get(Hi);

                    secinng_overs = live_arr_SI_overs.get(Hi);
                    secinng_runs = live_arr_SI_score.get(Hi);
                    secinng_wkts = live_arr_SI_wkt.get(Hi);
                    Result_WinnerId = live_arr_resultTeam.get(Hi);
                    Result_Narration = live_arr_resultDetails.get(Hi);
                    // With no winner id yet, the narration is split on " : " and the part holding
                    // a team id is replaced by that team's name. The first matching pattern wins:
                    // super-over text needs five parts with the id fourth, tie-winner text three
                    // with the id third, and "runs from " text four with the id third. Example:
                    // "Match Tied : Tie Winner : T1" becomes "Match Tied : Tie Winner : Alpha"
                    // when T1 is named Alpha; too few parts leaves it unchanged.
                    if (Result_WinnerId.equals("-")){
                        if(Result_Narration.contains("Match Tied : Super Over : 1st inng")){
                            String[] temp = Result_Narration.split(" : ");
                            if(temp.length >= 5){
                                Result_Narration = temp[0] + " : " + temp[1] + " : " + temp[2] + " : " + TournamentActivity_Cricket.getTeamname(temp[3])
                                        + " : " + temp[4];
                            }
                        }else if(Result_Narration.contains("Match Tied : Tie Winner :")){
                            String[] temp = Result_Narration.split(" : ");
                            if(temp.length >= 3){
                                Result_Narration = temp[0] + " : " + temp[1] + " : " + TournamentActivity_Cricket.getTeamname(temp[2]);
                            }
                        }else if(Result_Narration.contains("runs from ")){
                            String[] temp = Result_Narration.split(" : ");
                            if (temp.length >= 4){
                                Result_Narration = temp[0] + " : " + temp[1] + " : " + TournamentActivity_Cricket.getTeamname(temp[2]) + " : " + temp[3];
                            }
                        }
                    }else{
                        // A known winner id puts the quoted team name and one space in front of
                        // the narration.
                        Result_Narration = "'" + TournamentActivity_Cricket.getTeamname(Result_WinnerId) + "' " + Result_Narration;
                    }

                    // Front insertion again keeps templist aligned and places LIVE rows above
                    // everything added earlier.
                    templist.add(0 , matchId);
                    listMatches.add(0,new ViewMatches_Cricket(matchId,mnum,TournamentActivity_Cricket.getTeamname(batfirstId),
                            TournamentActivity_Cricket.getTeamname(batsecondId),total_overs,
                            firstinng_runs,firstinng_wkts,firstinng_overs,TournamentActivity_Cricket.getTeamLogo(batfirstId),
                            secinng_runs,secinng_wkts,secinng_overs,TournamentActivity_Cricket.getTeamLogo(batsecondId),
                            Result_Narration,"LIVE",matchstate,group,match_start_date));
                }
            }

            // A new adapter is installed only while getActivity() is non-null; listMatches itself
            // is rebuilt either way.
            if(getActivity()!=null) {
                myAdapater = new ViewMatchesCricketAdapter(getActivity(), listMatches);
                recyclerMatchList.setAdapter(myAdapater);
            }

            // An empty list swaps the RecyclerView for the no-matches text.
            if(listMatches.size() == 0){
                tv_nomatch.setVisibility(View.VISIBLE);
                recyclerMatchList.setVisibility(View.GONE);
            }else{
                tv_nomatch.setVisibility(View.GONE);
                recyclerMatchList.setVisibility(View.VISIBLE);
            }
            // Ends the spinner started by pull-to-refresh or by the delayed rebuild.
            mySwipeRefreshLayout.setRefreshing(false);
        }
    }

}
