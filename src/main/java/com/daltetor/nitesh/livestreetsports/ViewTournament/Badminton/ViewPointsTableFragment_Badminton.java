/*
 * Builds and shows a group-stage points table for a badminton tournament, read from static lists
 * held by TournamentActivity_Badminton. onCreateView inflates the layout and calls getPointsTable.
 * getPointsTable tallies matches, wins, losses and points per team from completed group matches,
 * then orders the teams with MainActivity.arraySort_DescAsc into the pts_ lists. It then calls
 * showOnScreen_table once per group, which appends that group's rows to the shared tmp_ lists and
 * rebinds the ListView to them.
 */
package com.daltetor.nitesh.livestreetsports.ViewTournament.Badminton;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.daltetor.nitesh.livestreetsports.Adapters.PointsTableAdapter;
import com.daltetor.nitesh.livestreetsports.Brackets.TournamentBracketsActivity;
import com.daltetor.nitesh.livestreetsports.MainFront.MainActivity;
import com.daltetor.nitesh.livestreetsports.R;

import java.util.ArrayList;

 @SuppressWarnings({"ALL", "DefaultFileTemplate"})
 public class ViewPointsTableFragment_Badminton extends Fragment {
     ListView listview;

    // Parallel lists with one entry per team, in the order returned by the sort helper; index i
    // refers to the same team in every list.
    ArrayList<String> pts_teamIds_arr,pts_teamImgUrls_arr,pts_teamNames_arr,pts_teamGroup_arr;
    ArrayList<String> pts_matches_arr,pts_wins_arr,pts_loss_arr,pts_tmw_arr,pts_points_arr,pts_tml_arr,pts_empty_arr;
    // Display rows for all groups, header rows included; they keep growing across
    // showOnScreen_table calls and are handed to the adapter directly.
    ArrayList<String> tmp_teamIds_arr,tmp_teamImgUrls_arr,tmp_teamNames_arr,tmp_teamGroup_arr;
    ArrayList<String> tmp_matches_arr,tmp_wins_arr,tmp_loss_arr,tmp_tmw_arr,tmp_points_arr,tmp_tml_arr,tmp_empty_arr;

    TournamentActivity_Badminton trAct;
     MainActivity main;

     @Override
     public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
         View view          =inflater.inflate(R.layout.fragment_points_table,container,false);
        listview           = view.findViewById(R.id.listview);
        trAct              =new TournamentActivity_Badminton();
        main               = new MainActivity();

        LinearLayout LL_fixtures=view.findViewById(R.id.LL_fixtures);
        LL_fixtures.setVisibility(View.GONE);
        // A click opens the brackets screen and passes "callingFrom" and "sportsType" extras.
        LL_fixtures  .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                 Intent intent=new Intent(getActivity(), TournamentBracketsActivity.class);
                intent.putExtra("callingFrom","ViewMatches");
                intent.putExtra("sportsType","Badminton");
                startActivity(intent);
            }
        });

        // Must run after listview is assigned, because showOnScreen_table sets the adapter on it.
        getPointsTable();
         return view;
     }

      public void  getPointsTable() {
        int matches,win,loss,points;

        // Working lists indexed like teamId_arr; counters are kept as strings and parsed again on
        // each update.
        ArrayList<String> tableTeamId  =new ArrayList<>();
        ArrayList<String> tableTeamGroup  =new ArrayList<>();
        ArrayList<String> tableTeamMatches  =new ArrayList<>();
        ArrayList<String> tableTeamWins  =new ArrayList<>();
        ArrayList<String> tableTeamloss  =new ArrayList<>();
        ArrayList<String> tableTeamTmw  =new ArrayList<>();
        ArrayList<String> tableTeamTml  =new ArrayList<>();
        ArrayList<String> tableTeamTmp  =new ArrayList<>();

          //add team details
        for (int i=0; i< TournamentActivity_Badminton.teamId_arr.size(); i++) {
            tableTeamId.add(TournamentActivity_Badminton.teamId_arr.get(i));
            tableTeamGroup.add(TournamentActivity_Badminton.teamGroup_arr.get(i));
            tableTeamMatches.add("0");
            tableTeamWins.add("0");
            tableTeamloss.add("0");
            tableTeamTmw.add("0");
            tableTeamTml.add("0");
            tableTeamTmp.add("0");
        }

        //update points table details
        for (int i=0; i< TournamentActivity_Badminton.completed_arr_MatchId.size(); i++) {
            // Only matches whose state is exactly "Group Match" count, so other stages leave the
            // table unchanged.
            if (TournamentActivity_Badminton.completed_arr_MatchState.get(i).equals("Group Match")) { //check group match
                String  TeamA_Id="",TeamB_Id="";

                // For singles the stored player id is used as is; otherwise the comma-separated
                // list is split and the first player's team stands for the pair, e.g. "p7,p9" uses
                // p7.
                if (TournamentActivity_Badminton.completed_arr_MatchType.get(i).contains("Singles")) {
                    TeamA_Id    =TournamentActivity_Badminton.getPlayerTeamId(TournamentActivity_Badminton.completed_arr_PlayerIds_A.get(i));
                    TeamB_Id    =TournamentActivity_Badminton.getPlayerTeamId(TournamentActivity_Badminton.completed_arr_PlayerIds_B.get(i));

                } else {
                    String teamAplayers[]=TournamentActivity_Badminton.completed_arr_PlayerIds_A.get(i).split(",");  //doubles
                    TeamA_Id    =TournamentActivity_Badminton.getPlayerTeamId(teamAplayers[0]);

                    String teamBplayers[]=TournamentActivity_Badminton.completed_arr_PlayerIds_B.get(i).split(",");
                    TeamB_Id    =TournamentActivity_Badminton.getPlayerTeamId(teamBplayers[0]);
                }

                int sets_A=Integer.parseInt(TournamentActivity_Badminton.completed_arr_totalSetsWin_A.get(i));
                int sets_B=Integer.parseInt(TournamentActivity_Badminton.completed_arr_totalSetsWin_B.get(i));

                //team A
                int index =tableTeamId.indexOf(TeamA_Id);
                if (index>-1) {
                    matches = Integer.parseInt(tableTeamMatches.get(index))+1;
                    win     = Integer.parseInt(tableTeamWins.get(index));
                    loss    = Integer.parseInt(tableTeamloss.get(index));
                    points  = Integer.parseInt(tableTeamTmp.get(index));

                    // A win needs WinnerId to equal this side's full player-id string, so a
                    // doubles winner must match the whole comma list; anything else counts as a
                    // loss. Example: a team at 2 matches, 1 win, 2 points that wins again becomes
                    // 3 matches, 2 wins, 4 points.
                    if (TournamentActivity_Badminton.completed_arr_WinnerId.get(i).equals(TournamentActivity_Badminton.completed_arr_PlayerIds_A.get(i))){
                        win     =win+1;        //team win
                        points  =points+2;     //points
                    }
                    else {
                        loss    =loss+1;
                    }

                    tableTeamMatches.set(index,matches+"");
                    tableTeamWins.set(index,win+"");
                    tableTeamloss.set(index,loss+"");
                    tableTeamTmw.set(index,0+"");
                    tableTeamTml.set(index,0+"");
                    tableTeamTmp.set(index,points+"");
                }

                //team B
                index =tableTeamId.indexOf(TeamB_Id);
                if (index>-1) {
                    matches = Integer.parseInt(tableTeamMatches.get(index))+1;
                    win     = Integer.parseInt(tableTeamWins.get(index));
                    loss    = Integer.parseInt(tableTeamloss.get(index));
                    points  = Integer.parseInt(tableTeamTmp.get(index));

                    if (TournamentActivity_Badminton.completed_arr_WinnerId.get(i).equals(TournamentActivity_Badminton.completed_arr_PlayerIds_B.get(i))){
                        win     =win+1;         //team win
                        points  =points+2;     //points
                    }
                    else {
                        loss    =loss+1;
                    }

                    tableTeamMatches.set(index,matches+"");
                    tableTeamWins.set(index,win+"");
                    tableTeamloss.set(index,loss+"");
                    tableTeamTmw.set(index,0+"");
                    tableTeamTml.set(index,0+"");
                    tableTeamTmp.set(index,points+"");
                }
            }

        }

        // Rebuilt on every call so that repeated calls do not append stale rows.
        pts_teamIds_arr=new ArrayList<> ();  pts_teamImgUrls_arr=new ArrayList<> ();  pts_teamNames_arr=new ArrayList<> ();  pts_teamGroup_arr=new ArrayList<> ();
        pts_matches_arr=new ArrayList<> ();  pts_wins_arr=new ArrayList<> ();         pts_loss_arr=new ArrayList<> ();        pts_tmw_arr=new ArrayList<> ();
        pts_points_arr=new ArrayList<> ();   pts_tml_arr=new ArrayList<> ();          pts_empty_arr=new ArrayList<> ();

        // The helper receives points, matches and ids; the third element of each returned row is
        // read as a team id and mapped back by indexOf, so the table follows whatever order the
        // helper returns.
        String[][] sortArray= MainActivity.arraySort_DescAsc(tableTeamTmp,tableTeamMatches,tableTeamId);
        for (String[] strings : sortArray) {
            int index =tableTeamId.indexOf(strings[2]);

            pts_teamIds_arr.add(tableTeamId.get(index));
            // The logo and name are looked up per team id through TournamentActivity_Badminton.
            pts_teamImgUrls_arr.add(TournamentActivity_Badminton.getTeamLogo(tableTeamId.get(index)));
            pts_teamNames_arr.add(TournamentActivity_Badminton.getTeamname(tableTeamId.get(index)));
            pts_teamGroup_arr.add(tableTeamGroup.get(index));

            pts_matches_arr.add(tableTeamMatches.get(index));
            pts_wins_arr.add(tableTeamWins.get(index));
            pts_loss_arr.add(tableTeamloss.get(index));
            pts_tmw_arr.add(tableTeamTmw.get(index));
            pts_tml_arr.add(tableTeamTml.get(index));
            pts_points_arr.add(tableTeamTmp.get(index));
            // Filler "-" for a column that has no value.
            pts_empty_arr.add("-");
        }
         // Cleared before the group loop because each showOnScreen_table call only appends.
         tmp_teamIds_arr=new ArrayList<> ();  tmp_teamImgUrls_arr=new ArrayList<> ();  tmp_teamNames_arr=new ArrayList<> ();
         tmp_teamGroup_arr=new ArrayList<> ();
         tmp_matches_arr=new ArrayList<> ();  tmp_wins_arr=new ArrayList<> ();         tmp_loss_arr=new ArrayList<> ();        tmp_tmw_arr=new ArrayList<> ();
         tmp_points_arr=new ArrayList<> ();   tmp_tml_arr=new ArrayList<> ();          tmp_empty_arr=new ArrayList<> ();

         // Groups 1 to No_of_Groups map to "Group A" through "Group O"; a number above 15 adds
         // nothing, and zero groups leaves the list without an adapter.
         for (int x = 1; x<= TournamentActivity_Badminton.No_of_Groups; x++) {
             if (x==1)       { showOnScreen_table ("Group A"); }
             else if (x==2)  { showOnScreen_table ("Group B"); }
             else if (x==3)  { showOnScreen_table ("Group C"); }
             else if (x==4)  { showOnScreen_table ("Group D"); }
             else if (x==5)  { showOnScreen_table ("Group E"); }

             else if (x==6)  { showOnScreen_table ("Group F"); }
             else if (x==7)  { showOnScreen_table ("Group G"); }
             else if (x==8)  { showOnScreen_table ("Group H"); }
             else if (x==9)  { showOnScreen_table ("Group I"); }
             else if (x==10) { showOnScreen_table ("Group J"); }

             else if (x==11) { showOnScreen_table ("Group K"); }
             else if (x==12) { showOnScreen_table ("Group L"); }
             else if (x==13) { showOnScreen_table ("Group M"); }
             else if (x==14) { showOnScreen_table ("Group N"); }
             else if (x==15) { showOnScreen_table ("Group O"); }

         }
    }

     // Appends one header row for the group, then every team whose group string equals it exactly,
     // and then rebinds the list.
     private void showOnScreen_table(String group) {
         //group header row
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
         // Each header adds an entry to every tmp_ list, so the lists stay the same length.
         tmp_empty_arr.add("-");

         // Walking the sorted pts_ lists keeps the sorted order within each group.
         for (int i=0; i<pts_teamIds_arr.size(); i++) {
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

         // If the fragment is detached the rows are still appended but no adapter is built.
         if (getContext()!=null) {
             // Each call builds a new adapter over the whole accumulated lists, so after the last
             // group the list shows every group in order. tmp_empty_arr fills several columns with
             // "-".
             PointsTableAdapter adapter=new PointsTableAdapter(getActivity(),tmp_teamIds_arr,tmp_teamNames_arr,tmp_teamImgUrls_arr,
                     tmp_teamGroup_arr,tmp_matches_arr,tmp_wins_arr,tmp_loss_arr,tmp_tmw_arr,tmp_empty_arr,tmp_points_arr,
                     tmp_tml_arr,tmp_empty_arr,tmp_empty_arr,tmp_empty_arr,tmp_empty_arr,tmp_empty_arr,tmp_empty_arr,
                     TournamentActivity_Badminton.SportsType,"View","");

             listview.setAdapter(adapter);
             // Allows at most one row to be marked checked at a time.
             listview.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
         }
     }

 }
