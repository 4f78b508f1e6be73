/*
 * Builds the volleyball group-stage points table for the edit screen and shows it in a ListView.
 * getPointsTable reads the completed matches held in static lists on TournamentActivity_Volleyball
 * and tallies matches, wins, losses, ties, sets and points per team in parallel string lists. It
 * ranks the teams with MainActivity.arraySort_DescDesc, then calls showOnScreen_table once per
 * group. Each call appends a header row and that group's teams to the tmp_ lists and rebinds the
 * adapter over them, so after the last group the list holds every group in order.
 */
package com.daltetor.nitesh.livestreetsports.Edits.Volleyball;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.daltetor.nitesh.livestreetsports.Adapters.PointsTableAdapter;
import com.daltetor.nitesh.livestreetsports.MainFront.MainActivity;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Volleyball.TournamentActivity_Volleyball;

import java.util.ArrayList;

public class EditPointsTableFragment_Volley extends Fragment{

    TournamentActivity_Volleyball trAct;
    MainActivity main;


    ListView listview;

    /**
     * Ranked columns for all teams, filled by getPointsTable in sorted order; index i in every one
     * of these lists describes the same team.
     */
    ArrayList<String> pts_teamIds_arr, pts_teamNames_arr, pts_teamImgUrls_arr, pts_teamGroup_arr, pts_matches_arr, pts_wins_arr, pts_loss_arr ,pts_tie_arr ,pts_points_arr ,pts_diff_arr, pts_empty_arr;
    /**
     * Display columns built group by group by showOnScreen_table; they keep growing across its
     * calls and are recreated only when getPointsTable runs again.
     */
    ArrayList<String> tmp_teamIds_arr, tmp_teamNames_arr, tmp_teamImgUrls_arr, tmp_teamGroup_arr,tmp_matches_arr, tmp_wins_arr, tmp_loss_arr ,tmp_tie_arr ,tmp_points_arr ,tmp_diff_arr, tmp_empty_arr;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_points_table, container, false);

        listview = (ListView) view.findViewById(R.id.listview);

        trAct = new TournamentActivity_Volleyball();
        main = new MainActivity();


        //Calculating Points table data
        getPointsTable();


        return view;
    }


    /**
     * Runs synchronously from onCreateView, so the table reflects whatever the activity's static
     * lists hold at that moment.
     */
    public void getPointsTable() {
        // Working columns indexed like TournamentActivity_Volleyball.teamId_arr: position k holds
        // team k's totals as decimal strings, which are parsed, updated and set back on each
        // match.
        ArrayList<String> teamIds_arr, group_arr, teamMatches_arr, teamWins_arr, teamLoss_arr, teamTies_arr, teamDiff_arr, teamPoints_arr;

        teamIds_arr = new ArrayList();
        group_arr = new ArrayList();
        teamMatches_arr = new ArrayList();
        teamWins_arr = new ArrayList();
        teamLoss_arr = new ArrayList();
        teamTies_arr = new ArrayList();
        teamDiff_arr = new ArrayList();
        teamPoints_arr = new ArrayList();

        int i = 0;


        //Adding Team Ids
        while (i < TournamentActivity_Volleyball.teamId_arr.size()) {
            // Copy each team and its group, seeding every counter with "0" so teams with no
            // completed group match still appear with zero totals; teamId_arr and teamGroup_arr
            // are read by the same index and must be the same length.
            teamIds_arr.add(TournamentActivity_Volleyball.teamId_arr.get(i));
            group_arr.add(TournamentActivity_Volleyball.teamGroup_arr.get(i));

            //Intializing arrayList
            teamMatches_arr.add("0");
            teamWins_arr.add("0");
            teamLoss_arr.add("0");
            teamTies_arr.add("0");
            teamDiff_arr.add("0");
            teamPoints_arr.add("0");
            i++;
        }

        i = 0;
        int j = 0;
        String teamA_id = "", teamB_id = "";
        int matches = 0, wins = 0;
        String[][] set_arr;


        int total_a_wins = 0, total_b_wins = 0;

        // Only matches whose state is exactly "Group Match" are counted. All completed_arr_ lists
        // are read by the same index i, so they must stay aligned.
        while (i < TournamentActivity_Volleyball.completed_arr_MatchId.size()) {

            if(TournamentActivity_Volleyball.completed_arr_MatchState.get(i).equals("Group Match")) {

                teamA_id = TournamentActivity_Volleyball.completed_arr_teamAId.get(i);
                teamB_id = TournamentActivity_Volleyball.completed_arr_teamBId.get(i);
                // Set counts must be numeric strings, since Integer.parseInt throws
                // NumberFormatException otherwise.
                total_a_wins = Integer.parseInt(TournamentActivity_Volleyball.completed_arr_totalSetsWin_A.get(i));
                total_b_wins = Integer.parseInt(TournamentActivity_Volleyball.completed_arr_totalSetsWin_B.get(i));

                // A side whose id is not among the teams gets -1 from indexOf and is skipped,
                // while the other side is still credited below.
                j = teamIds_arr.indexOf(teamA_id);
                if (j > -1) {

                    matches = Integer.parseInt(teamMatches_arr.get(j)) + 1;
                    wins = Integer.parseInt(teamWins_arr.get(j));
                    int loss = Integer.parseInt(teamLoss_arr.get(j));
                    int tie = Integer.parseInt(teamTies_arr.get(j));
                    int pts = Integer.parseInt(teamPoints_arr.get(j));
                    // This column adds the team's own sets won in each match, not sets won minus
                    // sets lost; e.g. results of 3-1 and 2-3 give 3 + 2 = 5.
                    int diff = Integer.parseInt(teamDiff_arr.get(j)) + total_a_wins;

                    //Check result of TeamA
                    if (TournamentActivity_Volleyball.completed_arr_WinnerId.get(i).equals("-")) {
                        // A winner id of "-" marks a tie, worth 1 point to each side.
                        tie += 1;
                        pts+=1;
                    } else if (TournamentActivity_Volleyball.completed_arr_WinnerId.get(i).equals(teamA_id)) {
                        //Team A Winnerr
                        wins += 1;

                        //Check difference >= 2, win pts + 3 , else win pts + 2
                        if ( total_a_wins - total_b_wins >= 2)
                            pts = pts + 3;
                        else
                            pts = pts+2;


                    } else {
                        // Any winner id other than "-" or this team counts as a loss. The loser
                        // earns 1 only when beaten by fewer than two sets: 3-2 gives the winner 2
                        // and the loser 1, while 3-1 gives the winner 3 and the loser 0.
                        loss += 1;
                        //Check difference <2, loss pts + 1
                        if ( total_b_wins - total_a_wins < 2)
                            pts = pts+1;
                    }

                    //Adding Data TeamA
                    teamMatches_arr.set(j, matches + "");
                    // Written back as strings so the team's next match starts from these updated
                    // totals.
                    teamWins_arr.set(j, wins + "");
                    teamLoss_arr.set(j, loss + "");
                    teamTies_arr.set(j, tie + "");
                    teamPoints_arr.set(j, pts + "");
                    teamDiff_arr.set(j, diff +"");
                }


                //---------------------Team B TAble ----------
                j = teamIds_arr.indexOf(teamB_id);
                // Mirror of the team A update with the set counts swapped, so both sides of one
                // match are credited from the same result.
                if (j > -1) {

                    matches = Integer.parseInt(teamMatches_arr.get(j)) + 1;
                    wins = Integer.parseInt(teamWins_arr.get(j));
                    int loss = Integer.parseInt(teamLoss_arr.get(j));
                    int tie = Integer.parseInt(teamTies_arr.get(j));
                    int pts = Integer.parseInt(teamPoints_arr.get(j));
                    int diff = Integer.parseInt(teamDiff_arr.get(j)) + total_b_wins;

                    //Check result of TeamB
                    if (TournamentActivity_Volleyball.completed_arr_WinnerId.get(i).equals("-")) {
                        tie += 1;
                        pts+=1;
                    } else if (TournamentActivity_Volleyball.completed_arr_WinnerId.get(i).equals(teamB_id)) {
                        wins += 1;

                        //Check difference >= 2, win pts + 3 , else win pts + 2
                        if ( total_b_wins - total_a_wins >= 2)
                            pts = pts + 3;
                        else
                            pts = pts+2;

                    } else {
                        loss += 1;
                        //Check difference <2, loss pts + 1
                        if ( total_a_wins - total_b_wins < 2)
                            pts = pts+1;
                    }

                    //Adding Data TeamB
                    teamMatches_arr.set(j, matches + "");
                    teamWins_arr.set(j, wins + "");
                    teamLoss_arr.set(j, loss + "");
                    teamTies_arr.set(j, tie + "");
                    teamPoints_arr.set(j, pts + "");
                    teamDiff_arr.set(j, diff +"");
                }

            }
            i++;
        }

        //Sorted Arraylist Based on Points, then Diff
        pts_teamIds_arr = new ArrayList();
        pts_teamImgUrls_arr = new ArrayList();
        pts_teamNames_arr = new ArrayList();
        pts_teamGroup_arr = new ArrayList();
        pts_matches_arr = new ArrayList();
        pts_wins_arr = new ArrayList();
        pts_loss_arr = new ArrayList();
        pts_tie_arr = new ArrayList();
        pts_diff_arr = new ArrayList();
        pts_points_arr = new ArrayList();
        pts_empty_arr = new ArrayList();

        // Ranks by points, then by the sets column. Each returned row carries the team id in its
        // third element, which is mapped back to the working index below.
        set_arr = MainActivity.arraySort_DescDesc(teamPoints_arr, teamDiff_arr, teamIds_arr);

        for (String[] row : set_arr) {

            // The id from the sorted row is turned back into its working index, so every column
            // copied below belongs to the same team.
            j = teamIds_arr.indexOf(row[2]);
            pts_teamIds_arr.add(teamIds_arr.get(j));
            // Logo and name are resolved by id through the activity's static helpers at this
            // point.
            pts_teamImgUrls_arr.add(TournamentActivity_Volleyball.getTeamLogo(teamIds_arr.get(j)));
            pts_teamNames_arr.add(TournamentActivity_Volleyball.getTeamname(teamIds_arr.get(j)));
            pts_teamGroup_arr.add(group_arr.get(j));
            pts_matches_arr.add(teamMatches_arr.get(j));
            pts_wins_arr.add(teamWins_arr.get(j));
            pts_loss_arr.add(teamLoss_arr.get(j));
            pts_tie_arr.add(teamTies_arr.get(j));
            pts_diff_arr.add(teamDiff_arr.get(j));
            pts_points_arr.add(teamPoints_arr.get(j));
            pts_empty_arr.add("-");
        }


        //Show detaisl based on Group
        tmp_teamIds_arr = new ArrayList();
        tmp_teamImgUrls_arr = new ArrayList();
        tmp_teamNames_arr = new ArrayList();
        tmp_teamGroup_arr = new ArrayList();
        tmp_matches_arr = new ArrayList();
        tmp_wins_arr = new ArrayList();
        tmp_loss_arr = new ArrayList();
        tmp_tie_arr = new ArrayList();
        tmp_points_arr = new ArrayList();
        tmp_diff_arr = new ArrayList();
        tmp_empty_arr = new ArrayList();

        // Group numbers 1 to No_of_Groups map to the names "Group A" to "Group O". Numbers above
        // 15 get no table, and with zero groups no adapter is set at all.
        for(i=1 ; i<=TournamentActivity_Volleyball.No_of_Groups ; i++){
            if(i==1)
                showOnScreen_table("Group A");
            else if(i==2)
                showOnScreen_table("Group B");
            else if(i==3)
                showOnScreen_table("Group C");
            else if(i==4)
                showOnScreen_table("Group D");
            else if(i==5)
                showOnScreen_table("Group E");
            else if(i==6)
                showOnScreen_table("Group F");
            else if(i==7)
                showOnScreen_table("Group G");
            else if(i==8)
                showOnScreen_table("Group H");
            else if(i==9)
                showOnScreen_table("Group I");
            else if(i==10)
                showOnScreen_table("Group J");
            else if(i==11)
                showOnScreen_table("Group K");
            else if(i==12)
                showOnScreen_table("Group L");
            else if(i==13)
                showOnScreen_table("Group M");
            else if(i==14)
                showOnScreen_table("Group N");
            else if(i==15)
                showOnScreen_table("Group O");

        }

    }

    /**
     * Appends one section to the tmp_ lists: a row with the literal id "header" whose group column
     * holds the group name, then every team whose group equals showGroup, in the ranked order of
     * the pts_ lists. The comparison is exact string equality, so a team stored under any other
     * label is not shown.
     */
    private void showOnScreen_table(final String showGroup){

        tmp_teamIds_arr.add("header");
        tmp_teamNames_arr.add("-");
        tmp_teamImgUrls_arr.add("-");
        tmp_teamGroup_arr.add(showGroup);
        tmp_matches_arr.add("-");
        tmp_wins_arr.add("-");
        tmp_loss_arr.add("-");
        tmp_tie_arr.add("-" );
        tmp_points_arr.add("-");
        tmp_diff_arr.add("-");
        tmp_empty_arr.add("-");

        //Add the teams of this group
        for(int i=0 ;i<pts_teamIds_arr.size() ; i++){
            if(pts_teamGroup_arr.get(i).equals(showGroup)){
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


        // Skipped when the fragment is no longer attached. Each call builds a new adapter over the
        // same accumulating lists, so the rows added for earlier groups remain visible.
        if(getContext() != null) {
            PointsTableAdapter adapter = new PointsTableAdapter(getActivity(), tmp_teamIds_arr, tmp_teamNames_arr, tmp_teamImgUrls_arr, tmp_teamGroup_arr, tmp_matches_arr, tmp_wins_arr, tmp_loss_arr, tmp_tie_arr, tmp_empty_arr, tmp_points_arr, tmp_diff_arr, tmp_empty_arr, tmp_empty_arr, tmp_empty_arr, tmp_empty_arr, tmp_empty_arr, tmp_empty_arr, TournamentActivity_Volleyball.SportsType, "Edit","");
            listview.setAdapter(adapter);
            listview.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        }


    }
}
