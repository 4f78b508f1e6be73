/*
 * Builds the per-group points table from the completed-match lists held through a
 * TournamentActivity_TT instance. getPointsTable first keeps one row of counters per team, as
 * strings in parallel lists indexed by team position, and updates them only from matches whose
 * state is "Group Match". It then orders teams through MainActivity.arraySort_DescAsc, using
 * points and matches played, copies them into the pts_ lists in that order, and calls
 * showOnScreen_table once per group. Each of those calls appends a header row and that group's
 * teams to the shared tmp_ lists and sets a new adapter over them, so the last adapter shows every
 * group in order.
 */
package com.daltetor.nitesh.livestreetsports.Edits.TableTennis;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.daltetor.nitesh.livestreetsports.Adapters.PointsTableAdapter;
import com.daltetor.nitesh.livestreetsports.MainFront.MainActivity;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.TableTennis.TournamentActivity_TT;

import java.util.ArrayList;

public class EditPointsTableFragment_TT extends Fragment {

    ListView listview;
    TournamentActivity_TT trAct;
    MainActivity main;
    /**
     * All teams in table order after sorting, one entry per team, kept as parallel lists at
     * matching positions.
     */
    ArrayList<String> pts_teamIds_arr;
    ArrayList<String> pts_teamImgUrls_arr;
    ArrayList<String> pts_teamNames_arr;
    ArrayList<String> pts_teamGroup_arr;
    ArrayList<String> pts_matches_arr;
    ArrayList<String> pts_wins_arr;
    ArrayList<String> pts_loss_arr;
    ArrayList<String> pts_points_arr;
    ArrayList<String> pts_tmw_arr;
    ArrayList<String> pts_tml_arr;
    ArrayList<String> pts_empty_arr;

    /**
     * The rows actually displayed: for each group, one header row followed by its teams. These
     * lists grow across calls to showOnScreen_table and are reset only in getPointsTable.
     */
    ArrayList<String> tmp_teamIds_arr;
    ArrayList<String> tmp_teamImgUrls_arr;
    ArrayList<String> tmp_teamNames_arr;
    ArrayList<String> tmp_teamGroup_arr;
    ArrayList<String> tmp_matches_arr;
    ArrayList<String> tmp_wins_arr;
    ArrayList<String> tmp_loss_arr;
    ArrayList<String> tmp_points_arr;
    ArrayList<String> tmp_tmw_arr;
    ArrayList<String> tmp_tml_arr;
    ArrayList<String> tmp_empty_arr;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.fragment_points_table, container, false);
        listview = view.findViewById(R.id.listview);
        trAct = new TournamentActivity_TT();
        main = new MainActivity();
        // The table is built once, when the view is created; nothing here rebuilds it later.
        getPointsTable();


        return view;
    }


    public void getPointsTable() {
        ArrayList<String> temp_tm_arr = new ArrayList<>();
        ArrayList<String> temp_gp_arr = new ArrayList<>();
        ArrayList<String> temp_mt_arr = new ArrayList<>();
        ArrayList<String> temp_w_arr = new ArrayList<>();
        ArrayList<String> temp_l_arr = new ArrayList<>();
        ArrayList<String> temp_tmw_arr = new ArrayList<>();
        ArrayList<String> temp_tml_arr = new ArrayList<>();
        ArrayList<String> temp_p_arr = new ArrayList<>();

        // Every team starts with all counters at "0"; counters are stored as strings and parsed,
        // changed and turned back into strings on each update.
        for (int k = 0; k < trAct.teamId_arr.size(); k++) {
            temp_tm_arr.add(trAct.teamId_arr.get(k));
            temp_gp_arr.add(trAct.teamGroup_arr.get(k));
            temp_mt_arr.add("0");
            temp_w_arr.add("0");
            temp_l_arr.add("0");
            temp_tmw_arr.add("0");
            temp_tml_arr.add("0");
            temp_p_arr.add("0");
        }


        for (int i = 0; i < trAct.completed_arr_MatchId.size(); i++) {
            // Only group-stage matches count toward the table.
            if (trAct.completed_arr_MatchState.get(i).equals("Group Match")) {

                String teamId_A = "";
                String teamId_B = "";
                // For doubles the player-ids field holds comma-separated ids, and the team of the
                // first listed player stands for the side.
                if (trAct.completed_arr_MatchType.get(i).contains("Singles")) {
                    teamId_A = trAct.getPlayerTeamId(trAct.completed_arr_PlayerIds_A.get(i));
                    teamId_B = trAct.getPlayerTeamId(trAct.completed_arr_PlayerIds_B.get(i));
                } else {
                    teamId_A = trAct.getPlayerTeamId(trAct.completed_arr_PlayerIds_A.get(i).split(",")[0]);
                    teamId_B = trAct.getPlayerTeamId(trAct.completed_arr_PlayerIds_B.get(i).split(",")[0]);
                }

                int set_A = Integer.parseInt(trAct.completed_arr_totalSetsWin_A.get(i));
                int set_B = Integer.parseInt(trAct.completed_arr_totalSetsWin_B.get(i));

                // A side whose team id is not in the team list is skipped, leaving the table
                // unchanged for that side.
                int index_A = temp_tm_arr.indexOf(teamId_A);
                if (index_A > -1) {
                    int tmt = Integer.parseInt(temp_mt_arr.get(index_A)) + 1;
                    int tmw = Integer.parseInt(temp_w_arr.get(index_A));
                    int tml = Integer.parseInt(temp_l_arr.get(index_A));
                    int tmp = Integer.parseInt(temp_p_arr.get(index_A));

                    // The winner id is compared with the whole player-ids string of side A. A win
                    // adds one win and two points; anything else adds one loss. For example a team
                    // at 0 matches that wins goes to 1 match, 1 win, 2 points; if it then loses it
                    // has 2 matches, 1 loss and still 2 points.
                    if (trAct.completed_arr_WinnerId.get(i).equals(trAct.completed_arr_PlayerIds_A.get(i))) {
                        tmw += 1;
                        tmp += 2;
                    } else {
                        tml += 1;
                    }
                    temp_mt_arr.set(index_A, "" + tmt);
                    temp_w_arr.set(index_A, "" + tmw);
                    temp_l_arr.set(index_A, "" + tml);
                    // These two columns are always set to "0" here.
                    temp_tmw_arr.set(index_A, "0");
                    temp_tml_arr.set(index_A, "0");
                    temp_p_arr.set(index_A, "" + tmp);
                }
                int index_B = temp_tm_arr.indexOf(teamId_B);
                if (index_B > -1) {
                    int tmt = Integer.parseInt(temp_mt_arr.get(index_B)) + 1;
                    int tmw = Integer.parseInt(temp_w_arr.get(index_B));
                    int tml = Integer.parseInt(temp_l_arr.get(index_B));
                    int tmp = Integer.parseInt(temp_p_arr.get(index_B));

                    // Same rule for side B: a win adds one win and two points, otherwise one loss,
                    // so a match whose winner matches neither side counts as a loss for both.
                    if (trAct.completed_arr_WinnerId.get(i).equals(trAct.completed_arr_PlayerIds_B.get(i))) {
                        tmw += 1;
                        tmp += 2;
                    } else {
                        tml += 1;
                    }
                    temp_mt_arr.set(index_B, "" + tmt);
                    temp_w_arr.set(index_B, "" + tmw);
                    temp_l_arr.set(index_B, "" + tml);
                    temp_tmw_arr.set(index_B, "0");
                    temp_tml_arr.set(index_B, "0");
                    temp_p_arr.set(index_B, "" + tmp);
                }

            }

        }

        pts_teamIds_arr = new ArrayList<>();
        pts_teamImgUrls_arr = new ArrayList<>();
        pts_teamNames_arr = new ArrayList<>();
        pts_teamGroup_arr = new ArrayList<>();
        pts_matches_arr = new ArrayList<>();
        pts_wins_arr = new ArrayList<>();
        pts_loss_arr = new ArrayList<>();
        pts_tmw_arr = new ArrayList<>();
        pts_tml_arr = new ArrayList<>();
        pts_points_arr = new ArrayList<>();
        pts_empty_arr = new ArrayList<>();

        // Each row returned by arraySort_DescAsc is read back by its third column as a team id,
        // and the row order sets the table order.
        String[][] matrix = main.arraySort_DescAsc(temp_p_arr, temp_mt_arr, temp_tm_arr);

        for (int i = 0; i < matrix.length; i++) {
              // The sorted team id is looked up again to reach that team's counters and group at
              // their original position.
              int index = temp_tm_arr.indexOf(matrix[i][2]);
            pts_teamIds_arr.add(temp_tm_arr.get(index));
            pts_teamImgUrls_arr.add(trAct.getTeamLogo(temp_tm_arr.get(index)));
            pts_teamNames_arr.add(trAct.getTeamname(temp_tm_arr.get(index)));
            pts_teamGroup_arr.add(temp_gp_arr.get(index));
            pts_matches_arr.add(temp_mt_arr.get(index));
            pts_wins_arr.add(temp_w_arr.get(index));
            pts_loss_arr.add(temp_l_arr.get(index));
            pts_tmw_arr.add(temp_tmw_arr.get(index));
            pts_tml_arr.add(temp_tml_arr.get(index));
            pts_points_arr.add(temp_p_arr.get(index));
            // The "-" entry keeps this list the same length as the others.
            pts_empty_arr.add("-");
        }

        tmp_teamIds_arr = new ArrayList<>();
        tmp_teamImgUrls_arr = new ArrayList<>();
        tmp_teamNames_arr = new ArrayList<>();
        tmp_teamGroup_arr = new ArrayList<>();
        tmp_matches_arr = new ArrayList<>();
        tmp_wins_arr = new ArrayList<>();
        tmp_loss_arr = new ArrayList<>();
        tmp_points_arr = new ArrayList<>();
        tmp_tmw_arr = new ArrayList<>();
        tmp_tml_arr = new ArrayList<>();
        tmp_empty_arr= new ArrayList<>();
        int No_of_Groups = trAct.No_of_Groups;
        // One pass per group, A for 1 up to O for 15; groups are appended to the display in that
        // order, and counts above 15 add no further groups.
        for (int i = 1; i <= No_of_Groups; i++) {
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
     * Appends one group to the display lists and sets a fresh adapter over everything appended so
     * far. With groups A and B, the first call shows A's header and teams, and the second call
     * adds B's header and teams and replaces the adapter.
     */
    private void showOnScreen_table(String group) {

        // The id "header" marks a group heading row; its group column holds the group name and
        // every other column is "-".
        tmp_teamIds_arr.add("header");
        tmp_teamNames_arr.add("-");
        tmp_teamImgUrls_arr.add("-");
        tmp_teamGroup_arr.add(group);
        tmp_matches_arr.add("-");
        tmp_wins_arr.add("-");
        tmp_loss_arr.add("-");
        tmp_tmw_arr.add("-");
        tmp_tml_arr.add("-");
        tmp_points_arr.add("-");
        tmp_empty_arr.add("-");


        // Teams keep the sorted order from the pts_ lists within their group.
        for (int i = 0; i < pts_teamIds_arr.size(); i++) {
            if (pts_teamGroup_arr.get(i).equals(group)) {
                tmp_teamIds_arr.add(pts_teamIds_arr.get(i));
                tmp_teamNames_arr.add(pts_teamNames_arr.get(i));
                tmp_teamImgUrls_arr.add(pts_teamImgUrls_arr.get(i));
                tmp_teamGroup_arr.add(pts_teamGroup_arr.get(i));
                tmp_matches_arr.add(pts_matches_arr.get(i));
                tmp_wins_arr.add(pts_wins_arr.get(i));
                tmp_loss_arr.add(pts_loss_arr.get(i));
                tmp_tmw_arr.add(pts_tmw_arr.get(i));
                tmp_tml_arr.add(pts_tml_arr.get(i));
                tmp_points_arr.add(pts_points_arr.get(i));
                tmp_empty_arr.add("-");
            }
        }

        PointsTableAdapter adapter;
        // No adapter is set while the fragment has no context.
        if (getContext() != null) {
            // The lists are passed in the order the adapter's constructor takes them;
            // tmp_empty_arr fills every column that has no data with "-".
            adapter = new PointsTableAdapter(
                    getActivity(),
                    tmp_teamIds_arr,
                    tmp_teamNames_arr,
                    tmp_teamImgUrls_arr,
                    tmp_teamGroup_arr,
                    tmp_matches_arr,
                    tmp_wins_arr,
                    tmp_loss_arr,
                    tmp_tmw_arr,
                    tmp_empty_arr,
                    tmp_points_arr,
                    tmp_tml_arr,
                    tmp_empty_arr,
                    tmp_empty_arr,
                    tmp_empty_arr,
                    tmp_empty_arr,
                    tmp_empty_arr,
                    tmp_empty_arr,
                    trAct.SportsType, "Edit", ""
            );

            listview.setAdapter(adapter);
            // Lets at most one row be checked in the list at a time.
            listview.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        }
    }

}
