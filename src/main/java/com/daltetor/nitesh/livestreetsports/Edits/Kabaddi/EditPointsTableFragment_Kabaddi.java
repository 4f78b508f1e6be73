/*
 * Builds a Kabaddi points table for editing from the static team and completed-match lists held by
 * TournamentActivity_Kabaddi. onCreateView binds the ListView and calls getPointsTable.
 * getPointsTable adds every completed "Group Match" to each team's matches, wins, losses, ties,
 * score difference and points, reorders the teams through MainActivity.arraySort_DescDesc and
 * copies them into the pts_ fields. It then calls showOnScreen_table once per group. Each call
 * appends that group's header and rows to the shared tmp_ lists and rebinds the ListView, so the
 * adapter set last holds every group. All columns are parallel string lists indexed by the same
 * row position.
 */
package com.daltetor.nitesh.livestreetsports.Edits.Kabaddi;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.daltetor.nitesh.livestreetsports.Adapters.PointsTableAdapter;
import com.daltetor.nitesh.livestreetsports.MainFront.MainActivity;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.TournamentActivity_Kabaddi;

import java.util.ArrayList;

public class EditPointsTableFragment_Kabaddi extends Fragment {

    MainActivity main;

    /**
     * Display rows built by showOnScreen_table. They grow across its calls within one
     * getPointsTable run and are recreated empty before the first call, so an index refers to the
     * same row in every list, headers included.
     */
    ArrayList<String> tmp_teamIds_arr,tmp_teamImgUrls_arr,tmp_teamNames_arr,tmp_teamGroup_arr,
            tmp_matches_arr,tmp_wins_arr,tmp_loss_arr,tmp_tie_arr,
            tmp_points_arr,tmp_diff_arr,tmp_empty_arr ;

    /**
     * Teams in sorted order with their tallied columns, filled at the end of getPointsTable.
     * getPointsTable declares locals with the same names, so only the this.-qualified writes reach
     * these fields.
     */
    ArrayList<String> pts_teamIds_arr,pts_teamImgUrls_arr,pts_teamNames_arr,pts_teamGroup_arr,
            pts_matches_arr,pts_wins_arr,pts_loss_arr,pts_tie_arr,
            pts_points_arr,pts_diff_arr,pts_empty_arr ;

    ListView listview;
    TournamentActivity_Kabaddi trAct;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_points_table, container, false);

        listview = rootView.findViewById(R.id.listview);

        trAct = new TournamentActivity_Kabaddi();
        main = new MainActivity();

        // Runs on each view creation, so the table is recomputed from the current static
        // tournament lists rather than restored.
        getPointsTable();

        return rootView;
    }

    // ================= Create points Table ================= //
    public void getPointsTable(){
        // These locals shadow the pts_ fields and hold one row per team in teamId_arr order. Every
        // counter starts at "0" and is stored as text, so each update parses it, adds to it and
        // writes it back.
        ArrayList<String> pts_teamIds_arr = new ArrayList<String>();
        ArrayList<String>  pts_teamGroup_arr = new ArrayList<String>();
        ArrayList<String>  pts_matches_arr = new ArrayList<String>();
        ArrayList<String>  pts_wins_arr = new ArrayList<String>();
        ArrayList<String>  pts_loss_arr = new ArrayList<String>();
        ArrayList<String>  pts_tie_arr = new ArrayList<String>();
        ArrayList<String>  pts_diff_arr = new ArrayList<String>();
        ArrayList<String>  pts_points_arr = new ArrayList<String>();

        // teamGroup_arr is read with the same index as teamId_arr, so the two static lists must
        // have the same length and stay aligned.
        for(int x=0; x<TournamentActivity_Kabaddi.teamId_arr.size(); x++){
            pts_teamIds_arr.add(TournamentActivity_Kabaddi.teamId_arr.get(x));
            pts_teamGroup_arr.add(TournamentActivity_Kabaddi.teamGroup_arr.get(x));
            pts_matches_arr.add("0");
            pts_wins_arr.add("0");
            pts_loss_arr.add("0");
            pts_tie_arr.add("0");
            pts_diff_arr.add("0");
            pts_points_arr.add("0");
        }

        for(int i=0; i<TournamentActivity_Kabaddi.completed_arr_MatchId.size(); i++){
            // Only group-stage results count; a match in any other state is skipped entirely.
            if(TournamentActivity_Kabaddi.completed_arr_matchState.get(i).equals("Group Match")){

                String team_A_ID = TournamentActivity_Kabaddi.completed_arr_teamAId.get(i);
                String team_B_ID = TournamentActivity_Kabaddi.completed_arr_teamBId.get(i);

                // Scores are stored as text; a value that is not a plain integer makes parseInt
                // throw and aborts the whole table build.
                int teamA_score = Integer.parseInt(TournamentActivity_Kabaddi.completed_arr_teamAscore.get(i));
                int teamB_score = Integer.parseInt(TournamentActivity_Kabaddi.completed_arr_teamBscore.get(i));

                //===================== Team A ===================//
                int a_pos = pts_teamIds_arr.indexOf(team_A_ID);
                if(a_pos > -1) {
                    int m = Integer.parseInt(pts_matches_arr.get(a_pos)) + 1; // one more match played
                    int w = Integer.parseInt(pts_wins_arr.get(a_pos));
                    int l = Integer.parseInt(pts_loss_arr.get(a_pos));
                    int t = Integer.parseInt(pts_tie_arr.get(a_pos));
                    int d = Integer.parseInt(pts_diff_arr.get(a_pos));
                    int p = Integer.parseInt(pts_points_arr.get(a_pos));

                    // The difference accumulates own score minus opponent score, so a 30-25 result
                    // adds 5 here and subtracts 5 for team B.
                    d = d + teamA_score - teamB_score;

                    // With no recorded winner, the scores alone decide the result: equal scores
                    // are a tie worth 3, a higher score is a win worth 5, and a lower score is a
                    // loss.
                    if(TournamentActivity_Kabaddi.completed_arr_WinnerId.get(i).equals("-")){   // No winner recorded

                        if(teamA_score == teamB_score) {    // Tie
                            t = t + 1;
                            p = p + 3;

                        }else{
                            if(teamA_score > teamB_score){ // win
                                w = w + 1;
                                p = p + 5;
                            }else{  // loss

                                l = l + 1;

                                // The loss bonus is one point when the opponent's margin is 7 or
                                // less, so losing 25-30 earns 1 point but losing 20-30 earns none.
                                int diff_bonus = teamB_score - teamA_score;
                                if(diff_bonus<=7){  // loss atmost with points diff 0-7
                                    p = p + 1;
                                }

                            }
                        }
                    }else { // if winner is present

                        // With a recorded winner the scores no longer decide the result: any team
                        // other than the winner counts as the loser. The bonus uses the same
                        // margin check, which also passes when the margin is zero or negative.
                        if(TournamentActivity_Kabaddi.completed_arr_WinnerId.get(i).equals(team_A_ID)){ // Won
                            w = w + 1;
                            p = p + 5;
                        }else { // loss
                            l = l + 1;

                            int diff_bonus = teamB_score - teamA_score;
                            if(diff_bonus<=7){  // loss atmost with points diff 0-7
                                p = p + 1;
                            }
                        }

                    }

                    pts_matches_arr.set(a_pos, ""+m);
                    pts_wins_arr.set(a_pos, ""+w);
                    pts_loss_arr.set(a_pos, ""+l);
                    pts_tie_arr.set(a_pos, ""+t);
                    pts_diff_arr.set(a_pos, ""+d);
                    pts_points_arr.set(a_pos, ""+p);
                }

                //===================== Team B ===================//
                int b_pos = pts_teamIds_arr.indexOf(team_B_ID);
                if(b_pos > -1) {
                    int m = Integer.parseInt(pts_matches_arr.get(b_pos)) + 1; // one more match played
                    int w = Integer.parseInt(pts_wins_arr.get(b_pos));
                    int l = Integer.parseInt(pts_loss_arr.get(b_pos));
                    int t = Integer.parseInt(pts_tie_arr.get(b_pos));
                    int d = Integer.parseInt(pts_diff_arr.get(b_pos));
                    int p = Integer.parseInt(pts_points_arr.get(b_pos));

                    d = d + teamB_score - teamA_score;

                    if(TournamentActivity_Kabaddi.completed_arr_WinnerId.get(i).equals("-")){   // No winner recorded

                        if(teamA_score == teamB_score) {    // Tie
                            t = t + 1;
                            p = p + 3;

                        }else{

                            if(teamB_score > teamA_score){ // win
                                w = w + 1;
                                p = p + 5;

                            }else{  // loss
                                l = l + 1;
                                int diff_bonus = teamA_score - teamB_score;
                                if(diff_bonus<=7){  // loss atmost with points diff 0-7
                                    p = p + 1;
                                }
                            }
                        }
                    }else { // if winner is present
                        if(TournamentActivity_Kabaddi.completed_arr_WinnerId.get(i).equals(team_B_ID)){ // Won
                            w = w + 1;
                            p = p + 5;
                        }else { // loss
                            l = l + 1;

                            int diff_bonus = teamA_score - teamB_score;
                            if(diff_bonus<=7){  // loss atmost with points diff 0-7
                                p = p + 1;
                            }
                        }

                    }

                    pts_matches_arr.set(b_pos, ""+m);
                    pts_wins_arr.set(b_pos, ""+w);
                    pts_loss_arr.set(b_pos, ""+l);
                    pts_tie_arr.set(b_pos, ""+t);
                    pts_diff_arr.set(b_pos, ""+d);
                    pts_points_arr.set(b_pos, ""+p);
                }
            }
        }

        // Fresh field lists receive the sorted copy, while the locals above still hold the
        // unsorted tallies that the loop below reads by position.
        this.pts_teamIds_arr = new ArrayList<String>();
        this.pts_teamImgUrls_arr = new ArrayList<String>();
        this.pts_teamNames_arr = new ArrayList<String>();
        this.pts_teamGroup_arr = new ArrayList<String>();
        this.pts_matches_arr = new ArrayList<String>();
        this.pts_wins_arr = new ArrayList<String>();
        this.pts_loss_arr = new ArrayList<String>();
        this.pts_tie_arr = new ArrayList<String>();
        this.pts_diff_arr = new ArrayList<String>();
        this.pts_points_arr = new ArrayList<String>();
        this.pts_empty_arr = new ArrayList<String>();


        // ============= Sorting ====================== //
        String [] []sub_1 = MainActivity.arraySort_DescDesc(pts_points_arr, pts_diff_arr, pts_teamIds_arr);
        for (String[] sub_1_in : sub_1)
        {
            // indexOf returns the first match, so if a team id repeats, every copy maps to the
            // first tallied row.
            int elementPos = pts_teamIds_arr.indexOf(sub_1_in[2]);
                this.pts_teamIds_arr.add(pts_teamIds_arr.get(elementPos));
                // Logo and name are resolved from the team id at this point, so the static
                // tournament lists must already hold that team.
                this.pts_teamImgUrls_arr.add(TournamentActivity_Kabaddi.getTeamLogo(pts_teamIds_arr.get(elementPos)));
                this.pts_teamNames_arr.add(TournamentActivity_Kabaddi.getTeamname(pts_teamIds_arr.get(elementPos)));
                this.pts_teamGroup_arr.add(pts_teamGroup_arr.get(elementPos));
                this.pts_matches_arr.add(pts_matches_arr.get(elementPos));
                this.pts_wins_arr.add(pts_wins_arr.get(elementPos));
                this.pts_loss_arr.add(pts_loss_arr.get(elementPos));
                this.pts_tie_arr.add(pts_tie_arr.get(elementPos));
                this.pts_diff_arr.add(pts_diff_arr.get(elementPos));
                this.pts_points_arr.add(pts_points_arr.get(elementPos));
                // Placeholder column; the adapter receives this list for every column this table
                // leaves unused.
                this.pts_empty_arr.add("-");

        }

        this.tmp_teamIds_arr = new ArrayList<String>();
        this.tmp_teamImgUrls_arr = new ArrayList<String>();
        this.tmp_teamNames_arr = new ArrayList<String>();
        this.tmp_teamGroup_arr = new ArrayList<String>();
        this.tmp_matches_arr = new ArrayList<String>();
        this.tmp_wins_arr = new ArrayList<String>();
        this.tmp_loss_arr = new ArrayList<String>();
        this.tmp_tie_arr = new ArrayList<String>();
        this.tmp_points_arr = new ArrayList<String>();
        this.tmp_diff_arr = new ArrayList<String>();
        this.tmp_empty_arr = new ArrayList<String>();


        // ****************************** Show points Table **************************************** //
        for(int x=1; x<=TournamentActivity_Kabaddi.No_of_Groups; x++){

            if(x == 1){
                showOnScreen_table("Group A");
            }else if(x == 2){
                showOnScreen_table("Group B");
            }else if(x == 3){
                showOnScreen_table("Group C");
            }else if(x == 4){
                showOnScreen_table("Group D");
            }else if(x == 5){
                showOnScreen_table("Group E");
            }else if(x == 6){
                showOnScreen_table("Group F");
            }else if(x == 7){
                showOnScreen_table("Group G");
            }else if(x == 8){
                showOnScreen_table("Group H");
            }else if(x == 9){
                showOnScreen_table("Group I");
            }else if(x == 10){
                showOnScreen_table("Group J");
            }else if(x == 11){
                showOnScreen_table("Group K");
            }else if(x == 12){
                showOnScreen_table("Group L");
            }else if(x == 13){
                showOnScreen_table("Group M");
            }else if(x == 14){
                showOnScreen_table("Group N");
            }else if(x == 15){
                showOnScreen_table("Group O");
            }
        }

    }

    private void showOnScreen_table(String groupname){
        // Header row: the literal id "header", the group name in the group column and "-" in every
        // other column.
        tmp_teamIds_arr.add("header");
        tmp_teamNames_arr.add("-");
        tmp_teamImgUrls_arr.add("-");
        tmp_teamGroup_arr.add(groupname);
        tmp_matches_arr.add("-");
        tmp_wins_arr.add("-");
        tmp_loss_arr.add("-");
        tmp_tie_arr.add("-");
        tmp_points_arr.add("-");
        tmp_diff_arr.add("-");
        tmp_empty_arr.add("-");
        for(int i=0; i< pts_teamIds_arr.size(); i++){
            // Teams keep their sorted order within the group. A team whose group text does not
            // exactly equal the label appears in no section.
            if (pts_teamGroup_arr.get(i).equals(groupname)) {

                tmp_teamIds_arr.add(pts_teamIds_arr.get(i));
                tmp_teamNames_arr.add(pts_teamNames_arr.get(i));
                tmp_teamImgUrls_arr.add(pts_teamImgUrls_arr.get(i));
                tmp_teamGroup_arr.add(pts_teamGroup_arr.get(i));
                tmp_matches_arr.add(pts_matches_arr.get(i));
                tmp_wins_arr.add(pts_wins_arr.get(i));
                tmp_loss_arr.add(pts_loss_arr.get(i));
                tmp_tie_arr.add(pts_tie_arr.get(i));
                tmp_points_arr.add(pts_points_arr.get(i));
                tmp_diff_arr.add(pts_diff_arr.get(i));
                tmp_empty_arr.add("-");

            }
        }

        // Skips binding when the fragment has no context. The rows are still appended, so a later
        // call binds them along with its own.
        if(getContext()!=null) {
            // Each call replaces the previous adapter with a new one over the shared lists, so
            // after the last group the list shows every section.
            PointsTableAdapter adapter = new PointsTableAdapter(getActivity(), tmp_teamIds_arr, tmp_teamNames_arr, tmp_teamImgUrls_arr, tmp_teamGroup_arr, tmp_matches_arr, tmp_wins_arr, tmp_loss_arr, tmp_tie_arr,
                    tmp_empty_arr, tmp_points_arr, tmp_diff_arr,tmp_empty_arr, tmp_empty_arr, tmp_empty_arr, tmp_empty_arr,
                    tmp_empty_arr, tmp_empty_arr, TournamentActivity_Kabaddi.SportsType, "Edit","");
            listview.setAdapter(adapter);
            listview.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        }
    }
}
