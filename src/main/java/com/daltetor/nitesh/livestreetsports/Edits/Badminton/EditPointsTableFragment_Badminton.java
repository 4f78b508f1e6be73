/*
 * Builds and shows an editable badminton points table with one block per group. getPointsTable
 * starts each team from the tournament's team list at zero, then replays each completed group
 * match: the team of each side's first player gets a match, plus a win and 2 points if that side's
 * ids equal the winner id, or a loss otherwise. The totals are sorted through
 * MainActivity.arraySort_DescAsc into the pts_ lists. For each group in turn, showOnScreen_table
 * appends a header row and that group's teams to the tmp_ lists. Counts are kept as strings and
 * parsed on each update.
 */
package com.daltetor.nitesh.livestreetsports.Edits.Badminton;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.daltetor.nitesh.livestreetsports.Adapters.PointsTableAdapter;
import com.daltetor.nitesh.livestreetsports.MainFront.MainActivity;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Badminton.TournamentActivity_Badminton;

import java.util.ArrayList;

/**
 * A simple {@link Fragment} subclass.
 */
public class EditPointsTableFragment_Badminton extends Fragment {

    ListView listview;

    /**
     * Parallel lists for the whole sorted table; one index across them describes one team.
     */
    ArrayList<String> pts_teamIds_arr;
    ArrayList<String> pts_teamImgUrls_arr;
    ArrayList<String> pts_teamNames_arr;
    ArrayList<String> pts_teamGroup_arr;
    ArrayList<String> pts_matches_arr;
    ArrayList<String> pts_wins_arr;
    ArrayList<String> pts_loss_arr;
    ArrayList<String> pts_tmw_arr;
    ArrayList<String> pts_tml_arr;
    ArrayList<String> pts_points_arr;
    ArrayList<String> pts_empty_arr;

    /**
     * Parallel lists for the rows actually shown, built group by group, including one header row
     * per group.
     */
    ArrayList<String> tmp_teamIds_arr;
    ArrayList<String> tmp_teamImgUrls_arr;
    ArrayList<String> tmp_teamNames_arr;
    ArrayList<String> tmp_teamGroup_arr;
    ArrayList<String> tmp_matches_arr;
    ArrayList<String> tmp_wins_arr;
    ArrayList<String> tmp_loss_arr;
    ArrayList<String> tmp_tmw_arr;
    ArrayList<String> tmp_tml_arr;
    ArrayList<String> tmp_points_arr;
    ArrayList<String> tmp_empty_arr;


    TournamentActivity_Badminton trAct;
    MainActivity main ;

    public EditPointsTableFragment_Badminton() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_points_table, container, false);
        listview = view.findViewById(R.id.listview) ;
        // The team, match and group data used below is read through this object.
        trAct = new TournamentActivity_Badminton();
        main = new MainActivity();
        // Called before the view is returned; listview is already bound, so the adapter can be set
        // right away.
        getPointsTable();
        return view;
    }




    public void getPointsTable() {

        ArrayList<String> pten_teamIds_arr = new ArrayList<>();
        ArrayList<String> pten_teamGroup_arr = new ArrayList<>();
        ArrayList<String> pten_matches_arr = new ArrayList<>();
        ArrayList<String> pten_wins_arr = new ArrayList<>();
        ArrayList<String> pten_loss_arr = new ArrayList<>();
        ArrayList<String> pten_tmw_arr = new ArrayList<>();
        ArrayList<String> pten_tml_arr = new ArrayList<>();
        ArrayList<String> pten_points_arr = new ArrayList<>();



        // Seeds one entry per team, taking its group from the same index of teamGroup_arr, with
        // every count at "0".
        for (int i = 0; i < trAct.teamId_arr.size(); i++) {
            pten_teamIds_arr.add(trAct.teamId_arr.get(i));
            pten_teamGroup_arr.add(trAct.teamGroup_arr.get(i));
            pten_matches_arr.add("0");
            pten_wins_arr.add("0");
            pten_loss_arr.add("0");
            pten_tmw_arr.add("0");
            pten_tml_arr.add("0");
            pten_points_arr.add("0");
        }


        for (int i = 0; i < trAct.completed_arr_MatchId.size(); i++) {

            // Only matches whose state is exactly "Group Match" count toward the table; knockout
            // and other matches are skipped.
            if(!trAct.completed_arr_MatchState.get(i).equals("Group Match")){
                continue;
            }

            String pl_team_A ="";
            String pl_team_B = "";

            // For singles the side's id is a single player; otherwise the list is comma-separated
            // and the first player's team stands for the pair, e.g. "p1,p2" uses p1's team.
            if(trAct.completed_arr_MatchType.get(i).contains("Singles")){
                pl_team_A = (trAct.getPlayerTeamId(trAct.completed_arr_PlayerIds_A.get(i)));
                pl_team_B = (trAct.getPlayerTeamId(trAct.completed_arr_PlayerIds_B.get(i)));
            }
            else{
                pl_team_A = (trAct.getPlayerTeamId(trAct.completed_arr_PlayerIds_A.get(i).split(",")[0]));
                pl_team_B = (trAct.getPlayerTeamId(trAct.completed_arr_PlayerIds_B.get(i).split(",")[0]));
            }


            // These must be numeric strings, or parseInt throws NumberFormatException and the
            // table is not built.
            int totalsets_winA = Integer.parseInt(trAct.completed_arr_totalSetsWin_A.get(i));
            int totalsets_winB = Integer.parseInt(trAct.completed_arr_totalSetsWin_B.get(i));

            int index = pten_teamIds_arr.indexOf(pl_team_A);
            // A team id missing from the seeded list (-1) is skipped, so that side's result is not
            // counted.
            if(index >-1) {

                int matches = Integer.parseInt(pten_matches_arr.get(index));
                matches = matches + 1;

                int wins = Integer.parseInt(pten_wins_arr.get(index));
                int loss = Integer.parseInt(pten_loss_arr.get(index));
                int points = Integer.parseInt(pten_points_arr.get(index));


                // A win needs the winner id to equal this side's full id string. For example, a
                // team with 3 matches of which 2 were won ends at matches 3, wins 2, loss 1,
                // points 4.
                if(trAct.completed_arr_WinnerId.get(i).equals(trAct.completed_arr_PlayerIds_A.get(i))){
                    wins = wins+1;
                    points = points + 2;
                }else {
                    loss = loss+1;
                }

                //Replace values

                pten_matches_arr.set(index, matches+"");
                pten_wins_arr.set(index, wins+"");
                pten_loss_arr.set(index, loss+"");
                // Games won and lost are not tallied and stay "0".
                pten_tmw_arr.set(index, "0");
                pten_tml_arr.set(index, "0");
                pten_points_arr.set(index, points+"");

            }


            // Side B is scored the same way as side A. If the winner id matches neither side, both
            // sides get a loss.
            int index2 = pten_teamIds_arr.indexOf(pl_team_B);
            if(index2 >-1) {

                int matches = Integer.parseInt(pten_matches_arr.get(index2));
                matches = matches + 1;

                int wins = Integer.parseInt(pten_wins_arr.get(index2));
                int loss = Integer.parseInt(pten_loss_arr.get(index2));
                int points = Integer.parseInt(pten_points_arr.get(index2));


                if(trAct.completed_arr_WinnerId.get(i).equals(trAct.completed_arr_PlayerIds_B.get(i))){
                    wins = wins+1;
                    points = points + 2;
                }else {
                    loss = loss+1;
                }

                //Replace values
                pten_matches_arr.set(index2, matches+"");
                pten_wins_arr.set(index2, wins+"");
                pten_loss_arr.set(index2, loss+"");
                pten_tmw_arr.set(index2, "0");
                pten_tml_arr.set(index2, "0");
                pten_points_arr.set(index2, points+"");

            }

        }






        //Sorting arrays based on points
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


        // Each returned array's third element is a team id, used to find that team's totals; the
        // order of the arrays becomes the table order.
        for (String[] x : MainActivity.arraySort_DescAsc(pten_points_arr, pten_matches_arr , pten_teamIds_arr )) {

            int index = pten_teamIds_arr.indexOf(x[2]);

            pts_teamIds_arr.add(pten_teamIds_arr.get(index));
            // Logo and name are looked up per team here, so each group block below reuses them
            // without another lookup.
            pts_teamImgUrls_arr.add(trAct.getTeamLogo(pten_teamIds_arr.get(index)));
            pts_teamNames_arr.add(trAct.getTeamname(pten_teamIds_arr.get(index)));
            pts_teamGroup_arr.add(pten_teamGroup_arr.get(index));
            pts_matches_arr.add(pten_matches_arr.get(index));
            pts_wins_arr.add(pten_wins_arr.get(index));
            pts_loss_arr.add(pten_loss_arr.get(index));
            pts_tmw_arr.add(pten_tmw_arr.get(index));
            pts_tml_arr.add(pten_tml_arr.get(index));
            pts_points_arr.add(pten_points_arr.get(index));
            pts_empty_arr.add("-");

        }



        // Reset so that repeated calls of getPointsTable do not append duplicate blocks.
        tmp_teamIds_arr = new ArrayList<>();
        tmp_teamImgUrls_arr = new ArrayList<>();
        tmp_teamNames_arr = new ArrayList<>();
        tmp_teamGroup_arr = new ArrayList<>();
        tmp_matches_arr = new ArrayList<>();
        tmp_wins_arr = new ArrayList<>();
        tmp_loss_arr = new ArrayList<>();
        tmp_tmw_arr = new ArrayList<>();
        tmp_tml_arr = new ArrayList<>();
        tmp_points_arr = new ArrayList<>();
        tmp_empty_arr = new ArrayList<>();


        // Blocks are appended in group order A, B, C…, up to 15 groups; groups beyond that are not
        // shown.
        for(int i=1; i<=trAct.No_of_Groups; i++){
            if (i==1) {showOnScreen_table("Group A");
            }else if(i==2) {showOnScreen_table("Group B");
            }else if(i==3) {showOnScreen_table("Group C");
            }else if(i==4) {showOnScreen_table("Group D");
            }else if(i==5) {showOnScreen_table("Group E");
            }else if(i==6) {showOnScreen_table("Group F");
            }else if(i==7) {showOnScreen_table("Group G");
            }else if(i==8) {showOnScreen_table("Group H");
            }else if(i==9) {showOnScreen_table("Group I");
            }else if(i==10) {showOnScreen_table("Group J");
            }else if(i==11) {showOnScreen_table("Group K");
            }else if(i==12) {showOnScreen_table("Group L");
            }else if(i==13) {showOnScreen_table("Group M");
            }else if(i==14) {showOnScreen_table("Group N");
            }else if(i==15) {showOnScreen_table("Group O");
            }
        }



    }


    /**
     * Appends a header row carrying grpName in the group column, then every team of that group in
     * sorted order. It then installs an adapter over everything accumulated so far. For example,
     * teams T3 and T1 in group A and T2 in group B give header A, T3, T1, header B, T2.
     */
    private void showOnScreen_table(final String grpName) {

        tmp_teamIds_arr.add("header");
        tmp_teamNames_arr.add("-");
        tmp_teamImgUrls_arr.add("-");
        tmp_teamGroup_arr.add(grpName);
        tmp_matches_arr.add("-");
        tmp_wins_arr.add("-");
        tmp_loss_arr.add("-");
        tmp_tmw_arr.add("-");
        tmp_tml_arr.add("-");
        tmp_points_arr.add("-");
        tmp_empty_arr.add("-");

        for (int i = 0; i < pts_teamIds_arr.size(); i++) {

            String grp = pts_teamGroup_arr.get(i);
            // Group names must match the generated "Group X" labels exactly, or the team appears
            // in no block.
            if(!grp.equals(grpName)){
                continue;
            }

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

        // Skipped while the fragment is detached, since the adapter needs an activity.
        if (getContext() != null){
            // A new adapter is created for each group over the same growing lists, so the one set
            // after the last group shows every block. The same "-" list fills every remaining
            // column.
            PointsTableAdapter customAdapter = new PointsTableAdapter(getActivity(), tmp_teamIds_arr, tmp_teamNames_arr, tmp_teamImgUrls_arr, tmp_teamGroup_arr,
                    tmp_matches_arr, tmp_wins_arr,    tmp_loss_arr,  tmp_tmw_arr, tmp_tml_arr,
                    tmp_points_arr, tmp_empty_arr,
                    tmp_empty_arr, tmp_empty_arr, tmp_empty_arr, tmp_empty_arr,
                    tmp_empty_arr, tmp_empty_arr, trAct.SportsType , "Edit","" );
            listview.setAdapter(customAdapter);
            listview.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        }

    }





}
