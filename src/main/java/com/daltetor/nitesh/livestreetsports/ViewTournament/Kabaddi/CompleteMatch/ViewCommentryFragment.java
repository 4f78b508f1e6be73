/*
 * Shows the raid-by-raid commentary of a completed kabaddi match as a list, with the newest entry
 * first. fill_Show_CommentryData reads parallel per-raid lists through a
 * ViewCompletedMatchActivity instance, turns team and player ids into names through
 * TournamentActivity_Kabaddi, works out per-raid score gains and installs a fresh
 * CustomAdapterCommentry. The list is rebuilt from onStart, on every spinner selection, on
 * swipe-to-refresh and whenever the match's undo_data node in the Firebase database changes. The
 * database listener is registered in onCreateView and detached in onDestroyView, so the two fields
 * holding it live as a pair.
 */
package com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.CompleteMatch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.daltetor.nitesh.livestreetsports.Adapters.CustomAdapterCommentry;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.TournamentActivity_Kabaddi;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

public class ViewCommentryFragment extends Fragment {
    SwipeRefreshLayout mySwipeRefreshLayout;
    Spinner spinner_comm;
    /**
     * Replaced with a new adapter on every rebuild rather than updated in place.
     */
    CustomAdapterCommentry customlist;
    TextView tv_tossBar;
    ListView listview;
    /**
     * Kept with scoreListener so onDestroyView can detach exactly the listener added in
     * onCreateView.
     */
    DatabaseReference mDatabasescore;
    ValueEventListener scoreListener;

    /**
     * Source of every per-raid list read while building rows; index i in each of its lists must
     * describe the same raid.
     */
    ViewCompletedMatchActivity liveAct;
    TournamentActivity_Kabaddi navAct;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v=inflater.inflate(R.layout.fragment_view_commentry, container, false);
        liveAct = new ViewCompletedMatchActivity();
        navAct=new TournamentActivity_Kabaddi();
        tv_tossBar=(TextView)v.findViewById(R.id.textview_tossbar);
        spinner_comm=(Spinner)v.findViewById(R.id.spinner_inng);
        listview=(ListView)v.findViewById(R.id.overslistview);
        mySwipeRefreshLayout=(SwipeRefreshLayout)v.findViewById(R.id.swiperefresh);

        // Both entries route to the same rebuild, because the selection callback ignores the
        // chosen position.
        String[] items_inng= new String[]{"1st Half", "2nd Half"};

        ArrayAdapter<CharSequence> extraadapter = new ArrayAdapter<CharSequence>(getContext(), android.R.layout.simple_spinner_item, items_inng);
        extraadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //add the adapter to the spinner
        spinner_comm.setAdapter(extraadapter);
        // Position and id are not read; any selection simply rebuilds the full commentary.
        spinner_comm.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                fill_Show_CommentryData();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // The refresh indicator started by the swipe is cleared at the end of
        // fill_Show_CommentryData.
        mySwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        fill_Show_CommentryData();
                    }
                }
        );
        // The path is Tournaments_Details, then the tournament id, LiveMatches, the match id and
        // undo_data; both static ids must already be set when the view is created.
        mDatabasescore= FirebaseDatabase.getInstance().getReference().child("Tournaments_Details").child(TournamentActivity_Kabaddi.TourId).child("LiveMatches").child(ViewCompletedMatchActivity.MatchId).child("undo_data");
        // The snapshot itself is never read: a change only triggers a rebuild from liveAct's
        // lists. Firebase also delivers the current value once right after registration, so an
        // initial rebuild follows.
        scoreListener = mDatabasescore.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                fill_Show_CommentryData();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

        return v;
    }
    @Override
    public void onDestroyView(){
        // The null checks stop a second removal if the view is destroyed again, and clearing the
        // field records that the listener is gone.
        if(mDatabasescore!=null && scoreListener!=null){
            mDatabasescore.removeEventListener(scoreListener);
            scoreListener=null;
        }
        super.onDestroyView();
    }
    @Override
    public void onStart(){
        super.onStart();
        // Rebuilds whenever the fragment becomes visible, so the rows match the lists even without
        // a database event.
        fill_Show_CommentryData();
    }
    /**
     * Works in two passes: a forward pass over the raids builds twenty aligned lists, then a
     * backward pass copies them in reverse so the newest raid is shown first.
     */
    public void fill_Show_CommentryData(){
        ArrayList<String> raidnum_list1 = new ArrayList<String>();
        ArrayList<String> teamAname_list1 = new ArrayList<String>();
        ArrayList<String> teamBname_list1 = new ArrayList<String>();
        ArrayList<String> score_a_list1 = new ArrayList<String>();
        ArrayList<String> score_b_list1 = new ArrayList<String>();
        ArrayList<String> rem_a_list1 = new ArrayList<String>();
        ArrayList<String> rem_b_list1 = new ArrayList<String>();
        ArrayList<String> raidteam_name1 = new ArrayList<String>();
        ArrayList<String> raider_name1 = new ArrayList<String>();
        ArrayList<String> defender_name = new ArrayList<String>();
        ArrayList<String> raid_state_name = new ArrayList<String>();
        ArrayList<String> points_name = new ArrayList<String>();
        ArrayList<String> bonus_name = new ArrayList<String>();
        ArrayList<String> tech_name = new ArrayList<String>();
        ArrayList<String> alloutteam_name = new ArrayList<String>();
        ArrayList<String> superstate_name = new ArrayList<String>();
        ArrayList<String> defself_name = new ArrayList<String>();
        ArrayList<String> comm_name = new ArrayList<String>();
        ArrayList<String> scoreraidA = new ArrayList<String>();
        ArrayList<String> scoreraidB = new ArrayList<String>();

        // Running totals from the previous raid: team scores for the gain columns and cumulative
        // successful-raid counts for the 5-5 and golden raid rows.
        int old_teama_score=0,old_teamb_score=0,old_teamA_touch=0,old_teamB_touch=0;

        // undonum_list sets the raid count, so every other list read by index must be at least
        // that long.
        for (int i = 0; i < liveAct.undonum_list.size(); i++) {
            // When this raid belongs to team A and team B's third-raid count reads exactly 2, a
            // "Third Raid" marker row is added before the raid row, with team B's name as its
            // commentary and "-" in all other columns. A non-numeric count makes parseInt throw.
            if(liveAct.raidTeamId_list.get(i).equals(liveAct.teamAId)){//team b do-or-die raid...
                if(Integer.parseInt(liveAct.thirdRaidCountB_list.get(i)) == 2){
                    raidnum_list1.add("-");
                    teamAname_list1.add("-");
                    teamBname_list1.add("-");
                    score_a_list1.add("-");
                    score_b_list1.add("-");
                    rem_a_list1.add("-");
                    rem_b_list1.add("-");
                    raidteam_name1.add("-");
                    raider_name1.add("-");
                    defender_name.add("-");
                    raid_state_name.add("Third Raid");
                    points_name.add("-");
                    bonus_name.add("-");
                    tech_name.add("-");
                    alloutteam_name.add("-");
                    superstate_name.add("-");
                    defself_name.add("-");
                    comm_name.add(TournamentActivity_Kabaddi.getTeamname(liveAct.teamBId));
                    scoreraidA.add("-");
                    scoreraidB.add("-");
                }
            }else if(liveAct.raidTeamId_list.get(i).equals(liveAct.teamBId)){//team a do-or-die raid...
                if(Integer.parseInt(liveAct.thirdRaidCountA_list.get(i))==2){
                    raidnum_list1.add("-");
                    teamAname_list1.add("-");
                    teamBname_list1.add("-");
                    score_a_list1.add("-");
                    score_b_list1.add("-");
                    rem_a_list1.add("-");
                    rem_b_list1.add("-");
                    raidteam_name1.add("-");
                    raider_name1.add("-");
                    defender_name.add("-");
                    raid_state_name.add("Third Raid");
                    points_name.add("-");
                    bonus_name.add("-");
                    tech_name.add("-");
                    alloutteam_name.add("-");
                    superstate_name.add("-");
                    defself_name.add("-");
                    comm_name.add(TournamentActivity_Kabaddi.getTeamname(liveAct.teamAId));
                    scoreraidA.add("-");
                    scoreraidB.add("-");
                }
            }
            // The regular row for raid i always follows any marker, and each branch fills all
            // twenty lists, so they stay index-aligned.
            raidnum_list1.add(liveAct.undonum_list.get(i));
            teamAname_list1.add(TournamentActivity_Kabaddi.getTeamname(liveAct.teamAId_list.get(i)));
            teamBname_list1.add(TournamentActivity_Kabaddi.getTeamname(liveAct.teamBId_list.get(i)));
            score_a_list1.add(liveAct.teamAscore_list.get(i));
            score_b_list1.add(liveAct.teamBscore_list.get(i));
            rem_a_list1.add(liveAct.remainingA_list.get(i));
            rem_b_list1.add(liveAct.remainingB_list.get(i));
            //compute points gained by each team in this raid
            int teamAscore_i=Integer.parseInt(liveAct.teamAscore_list.get(i));
            int teamBscore_i=Integer.parseInt(liveAct.teamBscore_list.get(i));
            // Gain is the cumulative score minus the previous raid's score; for example 3 then 5
            // gives "+2". An unchanged or lower score gives an empty string, and the first raid is
            // compared against 0.
            int difftoucha=teamAscore_i-old_teama_score;
            int difftouchb=teamBscore_i-old_teamb_score;
            if(difftoucha>0){
                scoreraidA.add("+"+difftoucha);
            }else{
                scoreraidA.add("");
            }
            if(difftouchb>0){
                scoreraidB.add("+"+difftouchb);
            }else{
                scoreraidB.add("");
            }
            // Updated only after both gains are taken, so the next raid compares against this
            // raid's totals.
            old_teama_score = Integer.parseInt(liveAct.teamAscore_list.get(i));
            old_teamb_score = Integer.parseInt(liveAct.teamBscore_list.get(i));

            // "-" marks no raiding team here; any other value is treated as an id and resolved to
            // a name. The same rule holds for raider, defender, technical-point team and all-out
            // team.
            if(liveAct.raidTeamId_list.get(i).equals("-")){
                raidteam_name1.add("-");
            }else{
                raidteam_name1.add(TournamentActivity_Kabaddi.getTeamname(liveAct.raidTeamId_list.get(i)));
            }
            if(liveAct.raiderId_list.get(i).equals("-")){
                raider_name1.add("-");
            }else{
                raider_name1.add(TournamentActivity_Kabaddi.getPlayername(liveAct.raiderId_list.get(i)));
            }
            if(liveAct.defenderId_list.get(i).equals("-")){
                defender_name.add("-");
            }else{
                defender_name.add(TournamentActivity_Kabaddi.getPlayername(liveAct.defenderId_list.get(i)));
            }
            raid_state_name.add(liveAct.raidState_list.get(i));
            points_name.add(liveAct.touchPoints_list.get(i));
            bonus_name.add(liveAct.bonus_list.get(i));
            if(liveAct.technicalTeamId_list.get(i).equals("-")){
                tech_name.add("-");
            }else{
                tech_name.add(TournamentActivity_Kabaddi.getTeamname(liveAct.technicalTeamId_list.get(i)));
            }
            if(liveAct.alloutTeamId_list.get(i).equals("-")){
                alloutteam_name.add("-");
            }else{
                alloutteam_name.add(TournamentActivity_Kabaddi.getTeamname(liveAct.alloutTeamId_list.get(i)));
            }
            superstate_name.add(liveAct.superTackleState_list.get(i));
            defself_name.add(liveAct.defSelfout_list.get(i));
            String edited_comm = "";
            String raidState=liveAct.raidState_list.get(i);
            String commentry = liveAct.commentry_list.get(i);
            // Substitution commentary holds three comma-separated ids (team, then two players),
            // rewritten as names. Fewer than three parts throws ArrayIndexOutOfBoundsException.
            if(raidState.equals("Substitution")){
                String split_comments[] = commentry.split(",");
                edited_comm = TournamentActivity_Kabaddi.getTeamname(split_comments[0]) + "," +
                        TournamentActivity_Kabaddi.getPlayername(split_comments[1]) + "," +
                        TournamentActivity_Kabaddi.getPlayername(split_comments[2]);
                commentry=edited_comm;
            }
            // These entries are pipe-separated: fields 1 and 2 are cumulative successful raids for
            // A and B, field 5 the initiating team id, and for golden raids field 6 a team id. At
            // least six fields are needed, seven for a golden raid.
            if(commentry.contains("5-5 Raids") || commentry.contains("Golden Raid")){
                String split_comments[] = commentry.split("\\|");
                int net_success_teamA_i=Integer.parseInt(split_comments[1]);
                int net_success_teamB_i=Integer.parseInt(split_comments[2]);
                // Counts become per-entry increments against the running totals; for example A
                // going from 2 to 3 gives "+1", and no increase gives an empty string.
                int team_a_success_raid_diff=net_success_teamA_i-old_teamA_touch;
                old_teamA_touch=net_success_teamA_i;
                int team_b_success_raid_diff=net_success_teamB_i-old_teamB_touch;
                old_teamB_touch=net_success_teamB_i;
                String difftouch_a="",difftouch_b="";
                if(team_a_success_raid_diff>0){
                    difftouch_a="+"+team_a_success_raid_diff;
                }
                if(team_b_success_raid_diff>0){
                    difftouch_b="+"+team_b_success_raid_diff;
                }
                // "-" stays as it is; any other value is replaced by that team's name.
                String initiateTeam=split_comments[5];
                if(!initiateTeam.equals("-")){
                    initiateTeam=TournamentActivity_Kabaddi.getTeamname(initiateTeam);
                }
                if(commentry.contains("Golden Raid")){
                    String goldenTeam=split_comments[6];
                    if(!goldenTeam.equals("-")){
                        goldenTeam=TournamentActivity_Kabaddi.getTeamname(goldenTeam);
                    }
                    // The rebuilt string puts the two increments after fields 0 to 2, then fields
                    // 3 and 4, then the resolved initiating team, and for golden raids the
                    // resolved golden team last.
                    edited_comm =split_comments[0] + "|" +
                            split_comments[1] + "|" +
                            split_comments[2] + "|" +
                            difftouch_a + "|" +
                            difftouch_b + "|" +
                            split_comments[3] + "|" +
                            split_comments[4] + "|" +
                            initiateTeam+"|"+goldenTeam;
                }else{
                    edited_comm =split_comments[0] + "|" +
                            split_comments[1] + "|" +
                            split_comments[2] + "|" +
                            difftouch_a + "|" +
                            difftouch_b + "|" +
                            split_comments[3] + "|" +
                            split_comments[4] + "|" +
                            initiateTeam;
                }
                commentry = edited_comm;
            }
            // Exactly one commentary per row: the raw text, or the rewritten form for
            // substitution, 5-5 and golden raid entries.
            comm_name.add(commentry);
        }//end of for loop
        // SHOW ALL data REVERSELY ....
        ArrayList<String>  raid_num= new ArrayList<String>();
        ArrayList<String>  team_a= new ArrayList<String>();
        ArrayList<String>  team_b= new ArrayList<String>();
        ArrayList<String>  score_a_list = new ArrayList<String>();
        ArrayList<String>  score_b_list= new ArrayList<String>();
        ArrayList<String>  rem_a_list= new ArrayList<String>();
        ArrayList<String>  rem_b_list= new ArrayList<String>();
        ArrayList<String>  raidteam_list = new ArrayList<String>();
        ArrayList<String>  raider_list = new ArrayList<String>();
        ArrayList<String>  defender_list = new ArrayList<String>();
        ArrayList<String>  raidstate_list = new ArrayList<String>();
        ArrayList<String>  points= new ArrayList<String>();
        ArrayList<String>  bonus= new ArrayList<String>();
        ArrayList<String>  technical= new ArrayList<String>();
        ArrayList<String>  allout= new ArrayList<String>();
        ArrayList<String>  supertackle= new ArrayList<String>();
        ArrayList<String>  defFullout= new ArrayList<String>();
        ArrayList<String>  commentry= new ArrayList<String>();
        ArrayList<String>  rold_teama= new ArrayList<String>();
        ArrayList<String>  rold_teamb= new ArrayList<String>();
        // Indexes by raidnum_list1's size, which is safe because the forward pass grew all twenty
        // lists together.
        for(int i=raidnum_list1.size()-1;i>=0;i--){
            raid_num.add(raidnum_list1.get(i));
            team_a.add(teamAname_list1.get(i));
            team_b.add(teamBname_list1.get(i));
            score_a_list.add(score_a_list1.get(i));
            score_b_list.add(score_b_list1.get(i));
            rem_a_list.add(rem_a_list1.get(i));
            rem_b_list.add(rem_b_list1.get(i));
            raidteam_list.add(raidteam_name1.get(i));
            raider_list.add(raider_name1.get(i));
            defender_list.add(defender_name.get(i));
            raidstate_list.add(raid_state_name.get(i));
            points.add(points_name.get(i));
            bonus.add(bonus_name.get(i));
            technical.add(tech_name.get(i));
            allout.add(alloutteam_name.get(i));
            supertackle.add(superstate_name.get(i));
            defFullout.add(defself_name.get(i));
            commentry.add(comm_name.get(i));
            rold_teama.add(scoreraidA.get(i));
            rold_teamb.add(scoreraidB.get(i));
        }
        //end of for loop
        if(getContext()!=null) {
            // The per-raid gain lists sit between the score lists and the remaining-player lists,
            // and the last argument passes the mode string "view".
            customlist = new CustomAdapterCommentry(getActivity(), raid_num, team_a, team_b, score_a_list, score_b_list, rold_teama,rold_teamb,rem_a_list, rem_b_list, raidteam_list, raider_list, defender_list, raidstate_list, points, bonus, technical, allout, supertackle, defFullout, commentry, "view");
            listview.setAdapter(customlist);
            listview.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        }
        // Runs on every call, whether or not the list was rebuilt, so a pull-to-refresh never
        // leaves the indicator spinning.
        mySwipeRefreshLayout.setRefreshing(false);
    }
}
