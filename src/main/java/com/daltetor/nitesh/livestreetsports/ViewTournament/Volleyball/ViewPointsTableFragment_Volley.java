/*
 * Builds and shows the volleyball group-stage points table from the static team and
 * completed-match lists held on TournamentActivity_Volleyball. onCreateView inflates the layout
 * and calls getPointsTable. That method tallies matches, wins, losses, ties, points and sets for
 * each team, sorts the teams through MainActivity.arraySort_DescDesc and copies them into the pts_
 * lists. It then resets the tmp_ lists and calls showOnScreen_table once per group. That call
 * appends a header row plus the group's teams and rebinds the ListView. All lists in one family
 * are parallel, so a single index is one row across them.
 */
package com.daltetor.nitesh.livestreetsports.ViewTournament.Volleyball;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.daltetor.nitesh.livestreetsports.Adapters.PointsTableAdapter;
import com.daltetor.nitesh.livestreetsports.Brackets.TournamentBracketsActivity;
import com.daltetor.nitesh.livestreetsports.MainFront.MainActivity;
import com.daltetor.nitesh.livestreetsports.R;

import java.util.ArrayList;

public class ViewPointsTableFragment_Volley extends Fragment {
    ListView listview;
    TournamentActivity_Volleyball trAct;
    MainActivity main;

    /**
     * Display rows in on-screen order, one row per index across all eleven lists. A row whose id
     * is "header" marks the start of a group, and tmp_empty_arr supplies "-" for adapter columns
     * with no data.
     */
    ArrayList<String> tmp_teamIds_arr,tmp_teamImgUrls_arr,tmp_teamNames_arr,tmp_teamGroup_arr,tmp_matches_arr,tmp_wins_arr
            ,tmp_loss_arr,tmp_tie_arr,tmp_points_arr,tmp_diff_arr,tmp_empty_arr;

    /**
     * Sorted standings for every team, without headers. getPointsTable fills them before any group
     * table is drawn, and showOnScreen_table reads them.
     */
    ArrayList<String> pts_teamIds_arr,pts_teamImgUrls_arr,pts_teamNames_arr,pts_teamGroup_arr,pts_matches_arr,pts_wins_arr
            ,pts_loss_arr,pts_tie_arr,pts_points_arr,pts_diff_arr,pts_empty_arr;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_points_table, container, false);
        listview = v.findViewById(R.id.listview);

        trAct = new TournamentActivity_Volleyball();
        main = new MainActivity();

        LinearLayout LL_fixtures = v.findViewById(R.id.LL_fixtures);
        // The fixtures link is hidden here, so the listener below only takes effect if the view is
        // made visible again.
        LL_fixtures.setVisibility(View.GONE);
        LL_fixtures.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the bracket screen, telling it through extras which screen called it and
                // which sport to show.
                Intent intent = new Intent(getActivity(), TournamentBracketsActivity.class);
                intent.putExtra("callingFrom", "ViewMatches");
                intent.putExtra("sportsType", "Volleyball");
                startActivity(intent);
            }
        });

        // Runs synchronously, so the list is filled before the view is returned. It reads the
        // activity's static lists, and if those hold no teams only the group headers appear.
        getPointsTable();
        return v;
    }


    /**
     * Tallies every group match into per-team counters, then fills the pts_ and tmp_ lists and
     * draws each group. Counters are kept as strings that are parsed and rewritten per match, so a
     * non-numeric set count throws NumberFormatException. Example: A beats B 3 sets to 1. A gets 1
     * match, 1 win, 3 points and 3 in diff, while B gets 1 match, 1 loss, 0 points and 1 in diff.
     */
    public void getPointsTable() {

        ArrayList<String> done_teamIds_arr = new ArrayList<>();
        ArrayList<String> done_teamGroup_arr = new ArrayList<>();
        ArrayList<String> done_matches_arr = new ArrayList<>();
        ArrayList<String> done_wins_arr = new ArrayList<>();
        ArrayList<String> done_loss_arr = new ArrayList<>();
        ArrayList<String> done_tie_arr = new ArrayList<>();
        ArrayList<String> done_diff_arr = new ArrayList<>();
        ArrayList<String> done_points_arr = new ArrayList<>();

        // Seeds one zero row per known team, so a team with no completed match still shows with
        // zeros. teamGroup_arr must be at least as long as teamId_arr.
        for (int i = 0; i < TournamentActivity_Volleyball.teamId_arr.size(); i++) {
            done_teamIds_arr.add(TournamentActivity_Volleyball.teamId_arr.get(i));
            done_teamGroup_arr.add(TournamentActivity_Volleyball.teamGroup_arr.get(i));
            done_matches_arr.add("0");
            done_wins_arr.add("0");
            done_loss_arr.add("0");
            done_tie_arr.add("0");
            done_diff_arr.add("0");
            done_points_arr.add("0");
        }


        //completed matches points arr
        //a win by two or more sets earns 3 points, otherwise 2; a loss by less than two sets earns 1
        for (int i = 0; i < TournamentActivity_Volleyball.completed_arr_MatchId.size(); i++) {

            // Only group matches count; any other match state is skipped entirely.
            if (TournamentActivity_Volleyball.completed_arr_MatchState.get(i).equals("Group Match")) {
                String team_a_id = TournamentActivity_Volleyball.completed_arr_teamAId.get(i);
                String team_b_id = TournamentActivity_Volleyball.completed_arr_teamBId.get(i);
                int totalSets_A = Integer.parseInt(TournamentActivity_Volleyball.completed_arr_totalSetsWin_A.get(i));
                int totalSets_B = Integer.parseInt(TournamentActivity_Volleyball.completed_arr_totalSetsWin_B.get(i));

                // indexOf finds the first matching row, so a team id listed twice only ever
                // updates its first row, and an id missing from the team list is ignored.
                int indexOf_a = done_teamIds_arr.indexOf(team_a_id);
                if (indexOf_a > -1) {
                    int matches = Integer.parseInt(done_matches_arr.get(indexOf_a));
                    int wins = Integer.parseInt(done_wins_arr.get(indexOf_a));
                    int loss = Integer.parseInt(done_loss_arr.get(indexOf_a));
                    int tie = Integer.parseInt(done_tie_arr.get(indexOf_a));
                    int pts = Integer.parseInt(done_points_arr.get(indexOf_a));
                    int diff = Integer.parseInt(done_diff_arr.get(indexOf_a));

                    matches += 1;
                    // diff adds the sets this team won, not the set difference, and is passed to
                    // the sort after the points.
                    diff = diff + totalSets_A;

                    // A winner id of "-" means a tie, which gives each side one point.
                    if (TournamentActivity_Volleyball.completed_arr_WinnerId.get(i).equals("-")) {
                        tie += 1;
                        pts += 1;
                    } else if (TournamentActivity_Volleyball.completed_arr_WinnerId.get(i).equals(team_a_id)) {
                        wins += 1;
                        if (totalSets_A - totalSets_B >= 2)
                            pts += 3;
                        else
                            pts += +2;
                    } else {
                        loss += 1;
                        // A loser within one set of the winner gets the point. For example, losing
                        // 2-3 earns 1, while losing 1-3 earns 0.
                        if (totalSets_B - totalSets_A < 2)
                            pts += +1;
                    }

                    done_matches_arr.set(indexOf_a, "" + matches);
                    done_wins_arr.set(indexOf_a, "" + wins);
                    done_loss_arr.set(indexOf_a, "" + loss);
                    done_tie_arr.set(indexOf_a, "" + tie);
                    done_points_arr.set(indexOf_a, "" + pts);
                    done_diff_arr.set(indexOf_a, "" + diff);

                }

                //team b
                int indexOf_b = done_teamIds_arr.indexOf(team_b_id);
                if (indexOf_b > -1) {
                    int matches = Integer.parseInt(done_matches_arr.get(indexOf_b));
                    int wins = Integer.parseInt(done_wins_arr.get(indexOf_b));
                    int loss = Integer.parseInt(done_loss_arr.get(indexOf_b));
                    int tie = Integer.parseInt(done_tie_arr.get(indexOf_b));
                    int pts = Integer.parseInt(done_points_arr.get(indexOf_b));
                    int diff = Integer.parseInt(done_diff_arr.get(indexOf_b));

                    matches += 1;
                    diff = diff + totalSets_B;
                    if (TournamentActivity_Volleyball.completed_arr_WinnerId.get(i).equals("-")) {
                        tie += 1;
                        pts += 1;
                    } else if (TournamentActivity_Volleyball.completed_arr_WinnerId.get(i).equals(team_b_id)) {
                        wins += 1;

                        if (totalSets_B - totalSets_A >= 2)
                            pts += 3;
                        else
                            pts += +2;

                    } else {
                        loss += 1;

                        if (totalSets_A - totalSets_B < 2)
                            pts += +1;
                    }

                    done_matches_arr.set(indexOf_b, "" + matches);
                    done_wins_arr.set(indexOf_b, "" + wins);
                    done_loss_arr.set(indexOf_b, "" + loss);
                    done_tie_arr.set(indexOf_b, "" + tie);
                    done_points_arr.set(indexOf_b, "" + pts);
                    done_diff_arr.set(indexOf_b, "" + diff);
                }

            }
        }


        //end points arr

        pts_teamIds_arr = new ArrayList<>();
        pts_teamImgUrls_arr = new ArrayList<>();
        pts_teamNames_arr = new ArrayList<>();
        pts_teamGroup_arr = new ArrayList<>();
        pts_matches_arr = new ArrayList<>();
        pts_wins_arr = new ArrayList<>();
        pts_loss_arr = new ArrayList<>();
        pts_tie_arr = new ArrayList<>();
        pts_diff_arr = new ArrayList<>();
        pts_points_arr = new ArrayList<>();
        pts_empty_arr = new ArrayList<>();


        //sort and add points in table accordingly


        String[][] arr_sorted = MainActivity.arraySort_DescDesc(done_points_arr, done_diff_arr, done_teamIds_arr);

        for (int k = 0; k < arr_sorted.length; k++) {
            int indexOf_arr = done_teamIds_arr.indexOf(arr_sorted[k][2]);

            pts_teamIds_arr.add(done_teamIds_arr.get(indexOf_arr));
            pts_teamImgUrls_arr.add(TournamentActivity_Volleyball.getTeamLogo(done_teamIds_arr.get(indexOf_arr)));
            pts_teamNames_arr.add(TournamentActivity_Volleyball.getTeamname(done_teamIds_arr.get(indexOf_arr)));

            pts_teamGroup_arr.add(done_teamGroup_arr.get(indexOf_arr));
            pts_matches_arr.add(done_matches_arr.get(indexOf_arr));
            pts_wins_arr.add(done_wins_arr.get(indexOf_arr));
            pts_loss_arr.add(done_loss_arr.get(indexOf_arr));
            pts_tie_arr.add(done_tie_arr.get(indexOf_arr));
            pts_diff_arr.add(done_diff_arr.get(indexOf_arr));
            pts_points_arr.add(done_points_arr.get(indexOf_arr));

            pts_empty_arr.add("-");
        }

        //show on screen

        tmp_teamIds_arr = new ArrayList<>();
        tmp_teamImgUrls_arr = new ArrayList<>();
        tmp_teamNames_arr = new ArrayList<>();
        tmp_teamGroup_arr = new ArrayList<>();
        tmp_matches_arr = new ArrayList<>();
        tmp_wins_arr = new ArrayList<>();
        tmp_loss_arr = new ArrayList<>();
        tmp_tie_arr = new ArrayList<>();
        tmp_points_arr = new ArrayList<>();
        tmp_diff_arr = new ArrayList<>();
        tmp_empty_arr = new ArrayList<>();

        // Group names are matched by exact text, so a team's group must read "Group A" through
        // "Group O". With more than 15 groups, the extra groups get no table.
        for (int k = 1; k <= TournamentActivity_Volleyball.No_of_Groups; k++) {
            if (k == 1)
                showOnScreen_table("Group A");
            else if (k == 2)
                showOnScreen_table("Group B");
            else if (k == 3)
                showOnScreen_table("Group C");
            else if (k == 4)
                showOnScreen_table("Group D");
            else if (k == 5)
                showOnScreen_table("Group E");
            else if (k == 6)
                showOnScreen_table("Group F");
            else if (k == 7)
                showOnScreen_table("Group G");
            else if (k == 8)
                showOnScreen_table("Group H");
            else if (k == 9)
                showOnScreen_table("Group I");
            else if (k == 10)
                showOnScreen_table("Group J");
            else if (k == 11)
                showOnScreen_table("Group K");
            else if (k == 12)
                showOnScreen_table("Group L");
            else if (k == 13)
                showOnScreen_table("Group M");
            else if (k == 14)
                showOnScreen_table("Group N");
            else if (k == 15)
                showOnScreen_table("Group O");
        }
    }


    /**
     * Appends a header row and then, in sorted order, every team whose group equals grpName, then
     * binds a new adapter over the whole tmp_ lists. Each call replaces the previous adapter, so
     * after the last group the list shows all groups stacked in group order.
     */
    private void showOnScreen_table(String grpName) {
        tmp_teamIds_arr.add("header");
        tmp_teamNames_arr.add("-");
        tmp_teamImgUrls_arr.add("-");
        tmp_teamGroup_arr.add(grpName);
        tmp_matches_arr.add("-");
        tmp_wins_arr.add("-");
        tmp_loss_arr.add("-");
        tmp_tie_arr.add("-");
        tmp_points_arr.add("-");
        tmp_diff_arr.add("-");
        tmp_empty_arr.add("-");

        for (int i=0; i< pts_teamIds_arr.size(); i++) {
            if(pts_teamGroup_arr.get(i).equals(grpName)) {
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

        // Skips binding when the fragment is not attached, since getActivity would then give the
        // adapter no context.
        if (getContext()!=null) {
            // tmp_empty_arr grows in step with the other lists, so it can stand in for every
            // unused column with one "-" per row.
            PointsTableAdapter listViewAdapter = new PointsTableAdapter(
                    getActivity(),
                    tmp_teamIds_arr, tmp_teamNames_arr, tmp_teamImgUrls_arr, tmp_teamGroup_arr, tmp_matches_arr, tmp_wins_arr, tmp_loss_arr, tmp_tie_arr,
                    tmp_empty_arr, tmp_points_arr, tmp_diff_arr,
                    tmp_empty_arr, tmp_empty_arr, tmp_empty_arr,
                    tmp_empty_arr, tmp_empty_arr, tmp_empty_arr,
                    TournamentActivity_Volleyball.SportsType,"View","");
            listview.setAdapter(listViewAdapter);
            listview.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        }
    }
}
