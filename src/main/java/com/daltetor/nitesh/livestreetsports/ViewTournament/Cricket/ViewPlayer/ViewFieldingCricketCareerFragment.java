/*
 * Counts one player's fielding record over the tournament's completed and live matches and shows
 * it as a grid of labelled totals. The player id comes from the static PlayerId on
 * ViewPlayerCricketCareerActivity, and the match data comes from static parallel lists on
 * TournamentActivity_Cricket, so both must be filled before the fragment resumes. onCreateView
 * only inflates the layout and prepares the RecyclerView. onResume calls fillCareerData, which
 * recounts everything from scratch on each resume and hands five label/count pairs to
 * ViewCareerAdapter.
 */
package com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.ViewPlayer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltetor.nitesh.livestreetsports.AdapterCricket.ViewCareerAdapter;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;

public class ViewFieldingCricketCareerFragment extends Fragment {
    TextView tv_nomatch; TournamentActivity_Cricket navAct ;
    ViewPlayerCricketCareerActivity pCareerAct ;
    private RecyclerView recyclerView;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // attachToRoot is false because the fragment manager attaches the returned view itself;
        // attaching it here as well would add it to the container twice.
        View view = inflater.inflate(R.layout.fragment_view_cricket_career, container, false);

        navAct = new TournamentActivity_Cricket();

        recyclerView = view.findViewById(R.id.recycler_plist);
        recyclerView.setHasFixedSize(true);
        // fillCareerData later replaces this with a four-column GridLayoutManager, so this linear
        // manager only applies until the first resume.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        tv_nomatch = view.findViewById(R.id.tv_nomatch);


        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recounting here rather than in onCreateView means the totals are rebuilt from the
        // current static lists each time the tab comes back into view.
        fillCareerData();
    }

    /**
     * Walks completed matches, then live matches, and for each match checks both innings. The
     * tests are: a catch is "c" with the player as fielder, or "c & b" with the player as bowler;
     * a stumping is "st" with the player as fielder; for "run out" the fielder and the assist are
     * checked separately. A match counts as played when the player id is in either squad.
     */
    public void fillCareerData(){
        pCareerAct = new ViewPlayerCricketCareerActivity();

        DecimalFormat df = new DecimalFormat("#.##");
        df.setMaximumFractionDigits(2);
        df.setMinimumFractionDigits(2);

        // Locals start at zero on every call, so repeated resumes never add onto an earlier count.
        int int_matches = 0, int_catches = 0, int_stumping = 0, int_runouts = 0, int_asstRunouts = 0;

        // Index i picks the same match out of every completed_arr_* list, so each of those lists
        // must be at least as long as completed_arr_MatchId.
        for(int i=0; i< TournamentActivity_Cricket.completed_arr_MatchId.size(); i++){

            ArrayList<String> arrDismissals = new ArrayList<>();
            ArrayList<String> arrDismissalFielder = new ArrayList<>();
            ArrayList<String> arrDismissalAssist = new ArrayList<>();
            ArrayList<String> arrDismissalBowler = new ArrayList<>();

            String strBatFirstId = TournamentActivity_Cricket.completed_arr_BatFirstId.get(i);
            String strBatSecondId = TournamentActivity_Cricket.completed_arr_BatSecondId.get(i);
            String strMatchDate = TournamentActivity_Cricket.completed_arr_MatchStartDate.get(i);
            // Takes the part before the first space, splits it on "-" and keeps the third field;
            // this throws ArrayIndexOutOfBoundsException unless there are at least three fields.
            String match_Day = strMatchDate.split(" ")[0].split("-")[2];

            //check if user team playing
            ArrayList<String> arrTeamSquad = new ArrayList<>();
            // Squads are backtick-separated player ids, and indexOf compares whole elements, so id
            // "12" does not match an entry "123".
            Collections.addAll(arrTeamSquad, TournamentActivity_Cricket.completed_arr_FI_Squad.get(i).split("`"));

            // The second squad is checked only in the else branch, so a player listed in both
            // squads still adds one match, not two.
            if(arrTeamSquad.indexOf(ViewPlayerCricketCareerActivity.PlayerId)>-1){
                //bat 1 squad
                int_matches += 1;
            }else {
                arrTeamSquad.clear();
                Collections.addAll(arrTeamSquad, TournamentActivity_Cricket.completed_arr_SI_Squad.get(i).split("`"));

                if(arrTeamSquad.indexOf(ViewPlayerCricketCareerActivity.PlayerId)>-1){
                    int_matches += 1;
                }
            }

            String str_battingTeamData = TournamentActivity_Cricket.completed_arr_FI_BattingData.get(i);
            ArrayList<String> arr_battingTeamData = new ArrayList<>();
            // Fields 6 to 9 of this backtick-split record are comma-separated lists read in
            // parallel: dismissal type, fielder id, assist id and bowler id, all for the same
            // batter at the same position j.
            Collections.addAll(arr_battingTeamData, str_battingTeamData.split("`"));


            // String.split always returns at least one element, so this check passes even for an
            // empty string. The get(6) to get(9) calls need at least ten fields.
            if(arr_battingTeamData.size()>0){

                Collections.addAll(arrDismissals, arr_battingTeamData.get(6).split(","));
                Collections.addAll(arrDismissalFielder, arr_battingTeamData.get(7).split(","));
                Collections.addAll(arrDismissalAssist,  arr_battingTeamData.get(8).split(","));
                Collections.addAll(arrDismissalBowler, arr_battingTeamData.get(9).split(","));

                // The loop bound is the dismissal list, so the fielder, assist and bowler lists
                // must each have at least as many entries.
                for(int j = 0; j< arrDismissals.size(); j++){
                    String str_dismiss = arrDismissals.get(j);
                    String str_dFielder = arrDismissalFielder.get(j);
                    String str_dAssist = arrDismissalAssist.get(j);
                    String str_dBowler = arrDismissalBowler.get(j);

                    // Example: type "c & b" with bowler equal to PlayerId adds a catch whatever
                    // the fielder field holds, while type "c" looks only at the fielder field.
                    if((str_dismiss.equals("c") && str_dFielder.equals(ViewPlayerCricketCareerActivity.PlayerId)) || (str_dismiss.equals("c & b") && str_dBowler.equals(ViewPlayerCricketCareerActivity.PlayerId))) {
                        int_catches++;
                    }else if(str_dismiss.equals("st") && str_dFielder.equals(ViewPlayerCricketCareerActivity.PlayerId)) {
                        int_stumping++;
                    }else if(str_dismiss.equals("run out")) {
                        if (str_dFielder.equals(ViewPlayerCricketCareerActivity.PlayerId)) {
                            int_runouts++;
                        }
                        if (str_dAssist.equals(ViewPlayerCricketCareerActivity.PlayerId)) {
                            int_asstRunouts++;
                        }
                    }

                }
            }

            ////bat 2
            ArrayList<String> arrSI_Dismissals = new ArrayList<>();
            ArrayList<String> arrSI_DismissalFielder = new ArrayList<>();
            ArrayList<String> arrSI_DismissalAssist = new ArrayList<>();
            ArrayList<String> arrSI_DismissalBowler = new ArrayList<>();

            String str_SI_battingTeamData = TournamentActivity_Cricket.completed_arr_SI_BattingData.get(i);
            ArrayList<String> arr_SI_battingTeamData = new ArrayList<>();
            Collections.addAll(arr_SI_battingTeamData, str_SI_battingTeamData.split("`"));


            // An empty second-innings string is skipped here before fields are read, so a match
            // whose second innings has no data adds only first-innings dismissals.
            if(arr_SI_battingTeamData.size()>0 && !str_SI_battingTeamData.equals("")){

                Collections.addAll(arrSI_Dismissals, arr_SI_battingTeamData.get(6).split(","));
                Collections.addAll(arrSI_DismissalFielder, arr_SI_battingTeamData.get(7).split(","));
                Collections.addAll(arrSI_DismissalAssist,  arr_SI_battingTeamData.get(8).split(","));
                Collections.addAll(arrSI_DismissalBowler, arr_SI_battingTeamData.get(9).split(","));

                for(int j = 0; j< arrSI_Dismissals.size(); j++){
                    String str_dismiss = arrSI_Dismissals.get(j);
                    String str_dFielder = arrSI_DismissalFielder.get(j);
                    String str_dAssist = arrSI_DismissalAssist.get(j);
                    String str_dBowler = arrSI_DismissalBowler.get(j);

                    if((str_dismiss.equals("c") && str_dFielder.equals(ViewPlayerCricketCareerActivity.PlayerId)) || (str_dismiss.equals("c & b") && str_dBowler.equals(ViewPlayerCricketCareerActivity.PlayerId))) {
                        int_catches++;
                    }else if(str_dismiss.equals("st") && str_dFielder.equals(ViewPlayerCricketCareerActivity.PlayerId)) {
                        int_stumping++;
                    }else if(str_dismiss.equals("run out")) {
                        if (str_dFielder.equals(ViewPlayerCricketCareerActivity.PlayerId)) {
                            int_runouts++;
                        }
                        if (str_dAssist.equals(ViewPlayerCricketCareerActivity.PlayerId)) {
                            int_asstRunouts++;
                        }
                    }
                }
            }

        }

        ////live matches
        for(int i=0; i< TournamentActivity_Cricket.live_arr_MatchId.size(); i++){

            // Live matches use the live_* lists at the same index i. Squads are looked up through
            // getTeamPlaying11 for each batting team id instead of being read from stored squad
            // strings.
            String strBatFirstId = TournamentActivity_Cricket.live_arr_BatFirstId.get(i);
            String strBatSecondId = TournamentActivity_Cricket.live_arr_BatSecondId.get(i);
            String strMatchDate = TournamentActivity_Cricket.live_arr_MatchStartDate.get(i);
            String match_Day = strMatchDate.split(" ")[0].split("-")[2];

            //check if user team playing
            ArrayList<String> arrTeamSquad = new ArrayList<>();
            // getTeamPlaying11 must return the same backtick-separated id format as the completed
            // squad strings for indexOf to match.
            Collections.addAll(arrTeamSquad, TournamentActivity_Cricket.getTeamPlaying11(strBatFirstId).split("`"));

            if(arrTeamSquad.indexOf(ViewPlayerCricketCareerActivity.PlayerId)>-1){
                //bat 1 squad
                int_matches += 1;
            }else {
                arrTeamSquad.clear();
                Collections.addAll(arrTeamSquad, TournamentActivity_Cricket.getTeamPlaying11(strBatSecondId).split("`"));

                if(arrTeamSquad.indexOf(ViewPlayerCricketCareerActivity.PlayerId)>-1){
                    int_matches += 1;
                }
            }

            String str_battingTeamData = TournamentActivity_Cricket.live_FI_battingArr_data.get(i);
            // Unlike the completed first innings, an empty live first-innings string is skipped
            // before splitting, so a match that has not started counts only toward matches.
            if(!str_battingTeamData.equals("")){

                ArrayList<String> arr_battingTeamData = new ArrayList<>();
                ArrayList<String> arrDismissals = new ArrayList<>();
                ArrayList<String> arrDismissalFielder = new ArrayList<>();
                ArrayList<String> arrDismissalAssist = new ArrayList<>();
                ArrayList<String> arrDismissalBowler = new ArrayList<>();

                Collections.addAll(arr_battingTeamData, str_battingTeamData.split("`"));

                if(arr_battingTeamData.size()>0){

                    Collections.addAll(arrDismissals, arr_battingTeamData.get(6).split(","));
                    Collections.addAll(arrDismissalFielder, arr_battingTeamData.get(7).split(","));
                    Collections.addAll(arrDismissalAssist,  arr_battingTeamData.get(8).split(","));
                    Collections.addAll(arrDismissalBowler, arr_battingTeamData.get(9).split(","));

                    for(int j = 0; j< arrDismissals.size(); j++){
                        String str_dismiss = arrDismissals.get(j);
                        String str_dFielder = arrDismissalFielder.get(j);
                        String str_dAssist = arrDismissalAssist.get(j);
                        String str_dBowler = arrDismissalBowler.get(j);

                        if((str_dismiss.equals("c") && str_dFielder.equals(ViewPlayerCricketCareerActivity.PlayerId)) || (str_dismiss.equals("c & b") && str_dBowler.equals(ViewPlayerCricketCareerActivity.PlayerId))) {
                            int_catches++;
                        }else if(str_dismiss.equals("st") && str_dFielder.equals(ViewPlayerCricketCareerActivity.PlayerId)) {
                            int_stumping++;
                        }else if(str_dismiss.equals("run out")) {
                            if (str_dFielder.equals(ViewPlayerCricketCareerActivity.PlayerId)) {
                                int_runouts++;
                            }
                            if (str_dAssist.equals(ViewPlayerCricketCareerActivity.PlayerId)) {
                                int_asstRunouts++;
                            }
                        }
                    }
                }

            }

            ////bat 2
            ArrayList<String> arrSI_Dismissals = new ArrayList<>();
            ArrayList<String> arrSI_DismissalFielder = new ArrayList<>();
            ArrayList<String> arrSI_DismissalAssist = new ArrayList<>();
            ArrayList<String> arrSI_DismissalBowler = new ArrayList<>();

            String str_SI_battingTeamData = TournamentActivity_Cricket.live_SI_battingArr_data.get(i);
            // The second innings of a live match is often still empty, and then only first-innings
            // dismissals are added.
            if(!str_SI_battingTeamData.equals("")) {

                ArrayList<String> arr_SI_battingTeamData = new ArrayList<>();
                Collections.addAll(arr_SI_battingTeamData, str_SI_battingTeamData.split("`"));


                if (arr_SI_battingTeamData.size() > 0) {

                    Collections.addAll(arrSI_Dismissals, arr_SI_battingTeamData.get(6).split(","));
                    Collections.addAll(arrSI_DismissalFielder, arr_SI_battingTeamData.get(7).split(","));
                    Collections.addAll(arrSI_DismissalAssist, arr_SI_battingTeamData.get(8).split(","));
                    Collections.addAll(arrSI_DismissalBowler, arr_SI_battingTeamData.get(9).split(","));

                    for (int j = 0; j < arrSI_Dismissals.size(); j++) {
                        String str_dismiss = arrSI_Dismissals.get(j);
                        String str_dFielder = arrSI_DismissalFielder.get(j);
                        String str_dAssist = arrSI_DismissalAssist.get(j);
                        String str_dBowler = arrSI_DismissalBowler.get(j);

                        if((str_dismiss.equals("c") && str_dFielder.equals(ViewPlayerCricketCareerActivity.PlayerId)) || (str_dismiss.equals("c & b") && str_dBowler.equals(ViewPlayerCricketCareerActivity.PlayerId))) {
                            int_catches++;
                        }else if(str_dismiss.equals("st") && str_dFielder.equals(ViewPlayerCricketCareerActivity.PlayerId)) {
                            int_stumping++;
                        }else if(str_dismiss.equals("run out")) {
                            if (str_dFielder.equals(ViewPlayerCricketCareerActivity.PlayerId)) {
                                int_runouts++;
                            }
                            if (str_dAssist.equals(ViewPlayerCricketCareerActivity.PlayerId)) {
                                int_asstRunouts++;
                            }
                        }
                    }
                }
            }

        }



        // Label and count share an index across the two lists, and the add order sets the grid
        // order.
        ArrayList<String> menuDataArr = new ArrayList<>(), menuCountArr = new ArrayList<>();
        menuDataArr.add("Matches"); menuCountArr.add(""+int_matches);
        menuDataArr.add("Catches"); menuCountArr.add(""+int_catches);
        menuDataArr.add("Stumpings"); menuCountArr.add(""+int_stumping);
        menuDataArr.add("Runouts"); menuCountArr.add(""+int_runouts);
        menuDataArr.add("Assist Runouts"); menuCountArr.add(""+int_asstRunouts);

        // The adapter is rebuilt on every resume, so counts shown earlier are replaced rather than
        // merged.
        ViewCareerAdapter recyclerViewAdapter = new ViewCareerAdapter(getActivity(), menuDataArr, menuCountArr);
        // With four columns, the five cells fill one full row of four, and Assist Runouts sits
        // alone on a second row.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        recyclerView.setAdapter(recyclerViewAdapter);
    }
}
