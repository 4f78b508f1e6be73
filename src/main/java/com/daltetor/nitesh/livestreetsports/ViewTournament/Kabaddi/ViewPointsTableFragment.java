/*
 * Builds a kabaddi group-stage points table from the completed matches in
 * TournamentActivity_Kabaddi's static lists and shows it one group after another in a ListView.
 * getPointsTable tallies played, wins, losses, ties, score difference and points for each team in
 * parallel string lists. It then reorders the teams with MainActivity.arraySort_DescDesc into the
 * pts_* lists and calls showOnScreen_table once per group. showOnScreen_table appends a header row
 * plus that group's teams to the tmp_* lists, which feed the adapter. The table is computed once,
 * when the view is created.
 */
package com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi;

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

public class ViewPointsTableFragment extends Fragment {

    ListView listview;
    /**
     * Every team in the order returned by the sort; all of these lists are index-aligned, and
     * pts_empty_arr holds only "-".
     */
    ArrayList<String> pts_teamIds_arr, pts_teamImgUrls_arr, pts_teamNames_arr, pts_teamGroup_arr, pts_matches_arr, pts_wins_arr, pts_loss_arr, pts_tie_arr, pts_diff_arr, pts_points_arr, pts_empty_arr;
    /**
     * The rows actually displayed, index-aligned: for each group a header row, then that group's
     * teams in pts_* order.
     */
    ArrayList<String> tmp_teamIds_arr, tmp_teamImgUrls_arr, tmp_teamNames_arr, tmp_teamGroup_arr, tmp_matches_arr, tmp_wins_arr, tmp_loss_arr, tmp_tie_arr, tmp_diff_arr, tmp_points_arr, tmp_empty_arr;
    TournamentActivity_Kabaddi trAct;
    MainActivity main;


    public ViewPointsTableFragment() {
    }

    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_points_table, container, false);

        listview = (ListView) view.findViewById(R.id.listview);
        trAct = new TournamentActivity_Kabaddi();
        main = new MainActivity();


        // Unlike the matches list, this fixtures row is always visible and opens the brackets
        // screen with the same extras.
        LinearLayout LL_fixtures = view.findViewById(R.id.LL_fixtures);
        LL_fixtures.setVisibility(View.VISIBLE);
        LL_fixtures.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i1 = new Intent(getActivity(), TournamentBracketsActivity.class);
                i1.putExtra("callingFrom", "ViewMatches");
                i1.putExtra("sportsType", "Kabaddi");
                startActivity(i1);
            }
        });


        getPointsTable();

        return view;
    }

    /**
     * Counters are kept as strings and are parsed, updated and written back for each match. A win
     * gives 2 points, a tie 1 and a loss 0. Only completed matches whose state is "Group Match"
     * are counted.
     */
    public void getPointsTable() {

        ArrayList<String> teamIds_arr, teamGroup_arr, matches_arr, wins_arr, loss_arr, tie_arr, diff_arr, total_arr;
        teamIds_arr = new ArrayList<>();
        teamGroup_arr = new ArrayList<>();
        matches_arr = new ArrayList<>();
        wins_arr = new ArrayList<>();
        loss_arr = new ArrayList<>();
        tie_arr = new ArrayList<>();
        diff_arr = new ArrayList<>();
        total_arr = new ArrayList<>();

        // Starts every team at zero, reading group names by the same index, so teamGroup_arr must
        // be at least as long as teamId_arr.
        for (int i = 0; i < TournamentActivity_Kabaddi.teamId_arr.size(); i++) {
            teamIds_arr.add(TournamentActivity_Kabaddi.teamId_arr.get(i));
            teamGroup_arr.add(TournamentActivity_Kabaddi.teamGroup_arr.get(i));
            matches_arr.add("0");
            wins_arr.add("0");
            loss_arr.add("0");
            tie_arr.add("0");
            diff_arr.add("0");
            total_arr.add("0");
        }

        for (int i = 0; i < TournamentActivity_Kabaddi.completed_arr_MatchId.size(); i++) {

            String matchState = TournamentActivity_Kabaddi.completed_arr_matchState.get(i);

            if (matchState.equals("Group Match")) {

                String teamAId = TournamentActivity_Kabaddi.completed_arr_teamAId.get(i);
                String teamBId = TournamentActivity_Kabaddi.completed_arr_teamBId.get(i);

                int data1_matches, data1_wins, data1_loss, data1_tie, data1_diff, data1_total, scoreA, scoreB, tmp_diff;
                // Scores must be integer strings; anything else throws NumberFormatException and
                // stops the whole table.
                scoreA = Integer.parseInt(TournamentActivity_Kabaddi.completed_arr_teamAscore.get(i));
                scoreB = Integer.parseInt(TournamentActivity_Kabaddi.completed_arr_teamBscore.get(i));

                int seq_position;
                // indexOf finds the first row with this id; if a team id is not among the teams,
                // only that side of the match is skipped.
                seq_position = teamIds_arr.indexOf(teamAId);
                if (seq_position > -1) {
                    data1_matches = Integer.parseInt(matches_arr.get(seq_position)) + 1;
                    data1_wins = Integer.parseInt(wins_arr.get(seq_position));
                    data1_loss = Integer.parseInt(loss_arr.get(seq_position));
                    data1_tie = Integer.parseInt(tie_arr.get(seq_position));
                    data1_diff = Integer.parseInt(diff_arr.get(seq_position));
                    data1_total = Integer.parseInt(total_arr.get(seq_position));
                    // The difference adds up own score minus opponent's; a 35–28 result adds +7
                    // here and -7 for team B below.
                    tmp_diff = scoreA - scoreB;
                    data1_diff += tmp_diff;

                    String WinnerId = TournamentActivity_Kabaddi.completed_arr_WinnerId.get(i);
                    // With WinnerId "-", the scores decide: equal scores give a tie and 1 point,
                    // otherwise higher wins 2 points. With any other WinnerId the scores are
                    // ignored, and every id other than teamAId counts as a loss for A.
                    if (WinnerId.equals("-")) {
                        if (scoreA == scoreB) {
                            data1_tie = data1_tie + 1;
                            data1_total = data1_total + 1;
                        } else if (scoreA <= scoreB) {
                            data1_loss = data1_loss + 1;
                        } else {
                            data1_wins = data1_wins + 1;
                            data1_total = data1_total + 2;
                        }
                    } else if (TournamentActivity_Kabaddi.completed_arr_WinnerId.get(i).equals(teamAId)) {
                        data1_wins++;
                        data1_total = data1_total + 2;
                    } else {
                        data1_loss++;
                    }
                    // Converts the updated counters back to strings at the same index, keeping all
                    // eight lists aligned.
                    matches_arr.set(seq_position, data1_matches + "");
                    wins_arr.set(seq_position, data1_wins + "");
                    loss_arr.set(seq_position, data1_loss + "");
                    tie_arr.set(seq_position, data1_tie + "");
                    diff_arr.set(seq_position, data1_diff + "");
                    total_arr.set(seq_position, data1_total + "");
                }

                int seq_position2;
                // Mirrors team A's update, with difference and outcome taken from B's side.
                seq_position2 = teamIds_arr.indexOf(teamBId);
                if (seq_position2 > -1) {
                    int data2_matches, data2_wins, data2_loss, data2_tie, data2_diff, data2_total, tmp_diff2;
                    data2_matches = Integer.parseInt(matches_arr.get(seq_position2)) + 1;
                    data2_wins = Integer.parseInt(wins_arr.get(seq_position2));
                    data2_loss = Integer.parseInt(loss_arr.get(seq_position2));
                    data2_tie = Integer.parseInt(tie_arr.get(seq_position2));
                    data2_diff = Integer.parseInt(diff_arr.get(seq_position2));
                    data2_total = Integer.parseInt(total_arr.get(seq_position2));
                    tmp_diff2 = scoreB - scoreA;
                    data2_diff += tmp_diff2;

                    String WinnerId = TournamentActivity_Kabaddi.completed_arr_WinnerId.get(i);
                    // Example: WinnerId "-" with a 30–30 score records a tie and 1 point for both
                    // teams.
                    if (WinnerId.equals("-")) {
                        if (scoreA == scoreB) {
                            data2_tie = data2_tie + 1;
                            data2_total = data2_total + 1;
                        } else if (scoreB <= scoreA) {
                            data2_loss = data2_loss + 1;
                        } else {
                            data2_wins = data2_wins + 1;
                            data2_total = data2_total + 2;
                        }
                    } else if (TournamentActivity_Kabaddi.completed_arr_WinnerId.get(i).equals(teamBId)) {
                        data2_wins++;
                        data2_total = data2_total + 2;
                    } else {
                        data2_loss++;
                    }
                    matches_arr.set(seq_position2, data2_matches + "");
                    wins_arr.set(seq_position2, data2_wins + "");
                    loss_arr.set(seq_position2, data2_loss + "");
                    tie_arr.set(seq_position2, data2_tie + "");
                    diff_arr.set(seq_position2, data2_diff + "");
                    total_arr.set(seq_position2, data2_total + "");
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
        pts_tie_arr = new ArrayList<>();
        pts_diff_arr = new ArrayList<>();
        pts_points_arr = new ArrayList<>();
        pts_empty_arr = new ArrayList<>();

        String[][] sorted_arr;
        // Passes points, difference and team ids; each returned row carries the team id in column
        // 2, which is used to look up that team's other values.
        sorted_arr = MainActivity.arraySort_DescDesc(total_arr, diff_arr, teamIds_arr);

        for (String[] str : sorted_arr) {
            int position;
            // Looks up the team by id, so with duplicate ids every row maps to the first
            // occurrence.
            position = teamIds_arr.indexOf(str[2]);
            pts_teamIds_arr.add(teamIds_arr.get(position));
            pts_teamImgUrls_arr.add(TournamentActivity_Kabaddi.getTeamLogo(teamIds_arr.get(position)));
            pts_teamNames_arr.add(TournamentActivity_Kabaddi.getTeamname(teamIds_arr.get(position)));
            pts_teamGroup_arr.add(teamGroup_arr.get(position));
            pts_matches_arr.add(matches_arr.get(position));
            pts_wins_arr.add(wins_arr.get(position));
            pts_loss_arr.add(loss_arr.get(position));
            pts_tie_arr.add(tie_arr.get(position));
            pts_diff_arr.add(diff_arr.get(position));
            pts_points_arr.add(total_arr.get(position));
            pts_empty_arr.add("-");
        }


        // Reset before groups are appended, because showOnScreen_table only adds to these lists.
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

        // Group numbers 1 to 15 map to the names "Group A" to "Group O"; a count above 15 adds
        // nothing more, and a count of 0 or less shows no table. A team's group string must equal
        // one of these names exactly, or the team is never shown.
        for (int i = 1; i <= TournamentActivity_Kabaddi.No_of_Groups; i++) {
            if (i == 1) {
                showOnScreen_table("Group A");
            } else if (i == 2) {
                showOnScreen_table("Group B");
            } else if (i == 3) {
                showOnScreen_table("Group C");
            } else if (i == 4) {
                showOnScreen_table("Group D");
            } else if (i == 5) {
                showOnScreen_table("Group E");
            } else if (i == 6) {
                showOnScreen_table("Group F");
            } else if (i == 7) {
                showOnScreen_table("Group G");
            } else if (i == 8) {
                showOnScreen_table("Group H");
            } else if (i == 9) {
                showOnScreen_table("Group I");
            } else if (i == 10) {
                showOnScreen_table("Group J");
            } else if (i == 11) {
                showOnScreen_table("Group K");
            } else if (i == 12) {
                showOnScreen_table("Group L");
            } else if (i == 13) {
                showOnScreen_table("Group M");
            } else if (i == 14) {
                showOnScreen_table("Group N");
            } else if (i == 15) {
                showOnScreen_table("Group O");
            }

        }

    }

    /**
     * Adds a header row, with id "header", the group name in the group column and "-" elsewhere,
     * then the group's teams. Example: two groups of three teams end up as 8 rows: header A, three
     * teams, header B, three teams. Each call sets an adapter over all rows gathered so far, so
     * the last call shows every group.
     */
    private void showOnScreen_table(String group_str) {

        tmp_teamIds_arr.add("header");
        tmp_teamNames_arr.add("-");
        tmp_teamImgUrls_arr.add("-");
        tmp_teamGroup_arr.add(group_str);
        tmp_matches_arr.add("-");
        tmp_wins_arr.add("-");
        tmp_loss_arr.add("-");
        tmp_tie_arr.add("-");
        tmp_points_arr.add("-");
        tmp_diff_arr.add("-");
        tmp_empty_arr.add("-");


        for (int i = 0; i < pts_teamIds_arr.size(); i++) {

            if (pts_teamGroup_arr.get(i).equals(group_str)) {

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

        // When the fragment is detached no adapter is set, but the rows are still added to the
        // tmp_* lists.
        if (getContext() != null) {
            // tmp_empty_arr fills every column of the adapter that has no data here, and "View" is
            // passed with the sport type.
            PointsTableAdapter adapter = new PointsTableAdapter(getActivity(), tmp_teamIds_arr, tmp_teamNames_arr, tmp_teamImgUrls_arr, tmp_teamGroup_arr, tmp_matches_arr, tmp_wins_arr, tmp_loss_arr, tmp_tie_arr, tmp_empty_arr, tmp_points_arr, tmp_diff_arr, tmp_empty_arr, tmp_empty_arr, tmp_empty_arr, tmp_empty_arr, tmp_empty_arr, tmp_empty_arr, TournamentActivity_Kabaddi.SportsType, "View","");

            listview.setAdapter(adapter);
            listview.setChoiceMode(ListView.CHOICE_MODE_SINGLE);}

    }

}
