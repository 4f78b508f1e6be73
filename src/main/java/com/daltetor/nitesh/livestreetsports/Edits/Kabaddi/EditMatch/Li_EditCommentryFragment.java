/*
 * Builds and shows the kabaddi commentary list for the match being edited, reading parallel static
 * lists held on EditMatchInningActivity and turning ids into names through
 * TournamentActivity_Kabaddi. The view is rebuilt by fill_Show_CommentryData on each spinner
 * selection, pull-to-refresh, onStart and every change under the match's "undo_data" database
 * node. The listener is added in onCreateView and removed in onDestroyView. Each rebuild makes
 * twenty aligned string lists, one slot per row, reverses them so the last entry is shown first,
 * and hands them to CustomAdapterCommentry.
 */
package com.daltetor.nitesh.livestreetsports.Edits.Kabaddi.EditMatch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.daltetor.nitesh.livestreetsports.Adapters.CustomAdapterCommentry;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.TournamentActivity_Kabaddi;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

public class Li_EditCommentryFragment extends Fragment {

    EditMatchInningActivity LIA;
    TournamentActivity_Kabaddi navAct;
    ListView listview;
    Spinner spinner_comm;
    CustomAdapterCommentry customlist;
    SwipeRefreshLayout mySwipeRefreshLayout;
    Animation animScale;
    /**
     * The reference and listener are kept as fields so onDestroyView can detach the same listener
     * instance that onCreateView attached.
     */
    DatabaseReference resetTime_ref;
    ValueEventListener resetTime_listener;

    public Li_EditCommentryFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_li__edit_commentry, container, false);

        LIA=new EditMatchInningActivity();
        navAct=new TournamentActivity_Kabaddi();
        spinner_comm = (Spinner)rootView.findViewById(R.id.spinner_inng);
        listview = (ListView)rootView.findViewById(R.id.overslistview);
        mySwipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swiperefresh);
        animScale = AnimationUtils.loadAnimation(getContext(), R.anim.anim_alphablink);

        // The spinner holds two fixed entries; any selection, including the first automatic one,
        // simply reruns the full rebuild.
        String[] inng=new String[]{"1st Half","2nd Half"};
        ArrayAdapter<String> inng_a=new ArrayAdapter<>(getContext(),android.R.layout.simple_spinner_item,inng);
        inng_a.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_comm.setAdapter(inng_a);
        spinner_comm.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                fill_Show_CommentryData();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {}
        });

        // A pull-to-refresh rebuilds from the static lists as they are now;
        // fill_Show_CommentryData ends by clearing the refresh indicator.
        mySwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        fill_Show_CommentryData();
                    }
                }
        );

        // Needs the static trnDatabase and EditMatchInningActivity.MatchId to be set before this
        // view is created, since the path LiveMatches/<MatchId>/undo_data is built from them here.
        resetTime_ref = TournamentActivity_Kabaddi.trnDatabase.child("LiveMatches").child(EditMatchInningActivity.MatchId).child("undo_data");
        resetTime_listener = new ValueEventListener() {
            @Override
            public void onDataChange(final DataSnapshot dataSnapshot) {
                // A value listener is called once with the current data right after it is attached
                // and again on each later change, so the list is filled as soon as the view exists
                // and again after every undo write.
                fill_Show_CommentryData();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {}
        };
        resetTime_ref.addValueEventListener(resetTime_listener);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Detaching here stops database callbacks from rebuilding a list whose view is gone;
        // because adding happens in onCreateView, a recreated view attaches exactly one new
        // listener.
        if (resetTime_ref != null && resetTime_listener != null) {
            resetTime_ref.removeEventListener(resetTime_listener);
        }
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Rebuilds on every start so the list matches the static lists after the fragment returns
        // to the screen.
        fill_Show_CommentryData();
    }

    /**
     * Reads the static lists on EditMatchInningActivity by index, so each must be at least as long
     * as undonum_list, and every score string must parse as an integer; otherwise parseInt or get
     * throws. An empty undonum_list gives an empty adapter.
     */
    public void fill_Show_CommentryData(){

        ArrayList<String> overs=new ArrayList<>();
        ArrayList<String> teamAname=new ArrayList<>();
        ArrayList<String> teamBname=new ArrayList<>();
        ArrayList<String> teamAscore=new ArrayList<>();
        ArrayList<String> teamBscore=new ArrayList<>();
        ArrayList<String> remainingA=new ArrayList<>();
        ArrayList<String> remainingB=new ArrayList<>();
        ArrayList<String> raidTeam=new ArrayList<>();
        ArrayList<String> raider=new ArrayList<>();
        ArrayList<String> defender=new ArrayList<>();
        ArrayList<String> raidState=new ArrayList<>();
        ArrayList<String> touchPoints=new ArrayList<>();
        ArrayList<String> bonus=new ArrayList<>();
        ArrayList<String> techTeam=new ArrayList<>();
        ArrayList<String> alloutTeam=new ArrayList<>();
        ArrayList<String> superTackle=new ArrayList<>();
        ArrayList<String> defSelfout=new ArrayList<>();
        ArrayList<String> commentry=new ArrayList<>();
        ArrayList<String> diffTeamA=new ArrayList<>();
        ArrayList<String> diffTeamB=new ArrayList<>();

        // prevA and prevB hold the previous entry's team scores for the per-row "+n" badges; prva
        // and prvb hold the scores of the last "5-5 Raids" or "Golden Raid" commentary only, so
        // those deltas skip ordinary entries.
        int prevA=0,prevB=0;
        int prva=0,prvb=0;
        // Each pass appends exactly one value to all twenty lists, plus possibly a marker row
        // first, so the lists stay the same length, which the reversing loop below relies on.
        for(int i=0;i<EditMatchInningActivity.undonum_list.size();i++){

            //check third raid
            if(EditMatchInningActivity.raidTeamId_list.get(i).equals(EditMatchInningActivity.teamAId)){
                // When team A raids and team B's third-raid count is 2, a "Third Raid" marker row
                // is inserted before the entry, carrying team B's name as its commentary.
                if(Integer.parseInt(EditMatchInningActivity.thirdRaidCountB_list.get(i))==2){

                    // Every column gets "-" so the marker occupies the same index in all lists.
                    overs.add("-");
                    teamAname.add("-");
                    teamBname.add("-");
                    teamAscore.add("-");
                    teamBscore.add("-");
                    remainingA.add("-");
                    remainingB.add("-");
                    raidTeam.add("-");
                    raider.add("-");
                    defender.add("-");
                    raidState.add("Third Raid");
                    touchPoints.add("-");
                    bonus.add("-");
                    techTeam.add("-");
                    alloutTeam.add("-");
                    superTackle.add("-");
                    defSelfout.add("-");
                    commentry.add(TournamentActivity_Kabaddi.getTeamname(EditMatchInningActivity.teamBId));
                    diffTeamA.add("-");
                    diffTeamB.add("-");

                }
            }else
                if(EditMatchInningActivity.raidTeamId_list.get(i).equals(EditMatchInningActivity.teamBId)){
                    // Mirror of the team A case: team B raids and team A's count is 2, so the
                    // marker carries team A's name.
                    if(Integer.parseInt(EditMatchInningActivity.thirdRaidCountA_list.get(i))==2){

                    overs.add("-");
                    teamAname.add("-");
                    teamBname.add("-");
                    teamAscore.add("-");
                    teamBscore.add("-");
                    remainingA.add("-");
                    remainingB.add("-");
                    raidTeam.add("-");
                    raider.add("-");
                    defender.add("-");
                    raidState.add("Third Raid");
                    touchPoints.add("-");
                    bonus.add("-");
                    techTeam.add("-");
                    alloutTeam.add("-");
                    superTackle.add("-");
                    defSelfout.add("-");
                    commentry.add(TournamentActivity_Kabaddi.getTeamname(EditMatchInningActivity.teamAId));
                    diffTeamA.add("-");
                    diffTeamB.add("-");
                }
            }

            overs.add(EditMatchInningActivity.undonum_list.get(i));
            teamAname.add(TournamentActivity_Kabaddi.getTeamname(EditMatchInningActivity.teamAId_list.get(i)));
            teamBname.add(TournamentActivity_Kabaddi.getTeamname(EditMatchInningActivity.teamBId_list.get(i)));
            teamAscore.add(EditMatchInningActivity.teamAscore_list.get(i));
            teamBscore.add(EditMatchInningActivity.teamBscore_list.get(i));
            remainingA.add(EditMatchInningActivity.remainingA_list.get(i));
            remainingB.add(EditMatchInningActivity.remainingB_list.get(i));

            // Example: the previous entry had team A at 12 and this one has 15, giving "+3"; an
            // equal or lower score gives "". The first entry compares against 0, so a score of 4
            // shows "+4".
            int diffA=Integer.parseInt(EditMatchInningActivity.teamAscore_list.get(i))-prevA;
            int diffB=Integer.parseInt(EditMatchInningActivity.teamBscore_list.get(i))-prevB;

            if(diffA>0) { diffTeamA.add("+"+diffA);}
            else { diffTeamA.add(""); }

            if(diffB>0) { diffTeamB.add("+"+diffB);}
            else { diffTeamB.add(""); }

            // Updated after each entry, not each marker, because marker rows add no score.
            prevA=Integer.parseInt(EditMatchInningActivity.teamAscore_list.get(i));
            prevB=Integer.parseInt(EditMatchInningActivity.teamBscore_list.get(i));

            // "-" marks a missing team or player and is passed through; any other value is treated
            // as an id and resolved to a name.
            if(EditMatchInningActivity.raidTeamId_list.get(i).equals("-")) {
                raidTeam.add("-");
            }
            else{
                raidTeam.add(TournamentActivity_Kabaddi.getTeamname(EditMatchInningActivity.raidTeamId_list.get(i)));
            }

            if(EditMatchInningActivity.raiderId_list.get(i).equals("-")){
                raider.add("-");
            }else{
                raider.add(TournamentActivity_Kabaddi.getPlayername(EditMatchInningActivity.raiderId_list.get(i)));
            }

            if(EditMatchInningActivity.defenderId_list.get(i).equals("-")) {
                defender.add("-");
            }
            else{
                defender.add(TournamentActivity_Kabaddi.getPlayername(EditMatchInningActivity.defenderId_list.get(i)));
            }

            raidState.add(EditMatchInningActivity.raidState_list.get(i));
            touchPoints.add(EditMatchInningActivity.touchPoints_list.get(i));
            bonus.add(EditMatchInningActivity.bonus_list.get(i));

            if(EditMatchInningActivity.technicalTeamId_list.get(i).equals("-")){
                techTeam.add("-");
            }else{
                techTeam.add(TournamentActivity_Kabaddi.getTeamname(EditMatchInningActivity.technicalTeamId_list.get(i)));
            }

            if(EditMatchInningActivity.alloutTeamId_list.get(i).equals("-")){
                alloutTeam.add("-");
            }else{
                alloutTeam.add(TournamentActivity_Kabaddi.getTeamname(EditMatchInningActivity.alloutTeamId_list.get(i)));
            }

            superTackle.add(EditMatchInningActivity.superTackleState_list.get(i));
            defSelfout.add(EditMatchInningActivity.defSelfout_list.get(i));

            String curRaidstate=EditMatchInningActivity.raidState_list.get(i);
            String curCommentry=EditMatchInningActivity.commentry_list.get(i);

            // Substitution commentary is expected as "teamId,playerId,playerId" and is rewritten
            // to names in the same order; fewer than three comma fields throws.
            if(curRaidstate.equals("Substitution")){
                String[] arr=curCommentry.split(",");
                curCommentry=TournamentActivity_Kabaddi.getTeamname(arr[0])+","+ TournamentActivity_Kabaddi.getPlayername(arr[1])+","+ TournamentActivity_Kabaddi.getPlayername(arr[2]);
            }

            if(curCommentry.contains("5-5 Raids") || curCommentry.contains("Golden Raid")){    //commentry fields split by "|": message, team A score, team B score, ...
                String[] arr=curCommentry.split("\\|");

                // Fields 1 and 2 are parsed as the running scores; a "Golden Raid" entry must have
                // at least seven fields and a "5-5 Raids" entry at least six.
                int cur_teamA=Integer.parseInt(arr[1]);
                int cur_teamB=Integer.parseInt(arr[2]);

                // Example: the last such commentary had team A at 20, and this one has 23, so
                // DiffA becomes "+3"; a zero or negative change leaves it empty.
                int a=cur_teamA-prva;
                int b=cur_teamB-prvb;

                String DiffA="";
                String DiffB="";
                if(a>0){ DiffA="+"+a; }
                if(b>0){ DiffB="+"+b; }


                String curTeam=arr[5];
                if(!curTeam.equals("-")){
                    curTeam=TournamentActivity_Kabaddi.getTeamname(arr[5]);
                }
                String semiGoldentm;
                if(curCommentry.contains("Golden Raid")){
                    semiGoldentm=arr[6];
                    if(!semiGoldentm.equals("-")){
                        semiGoldentm=TournamentActivity_Kabaddi.getTeamname(arr[6]);
                    }
                    // Rebuilt as message, score A, score B, DiffA, DiffB, fields 3 and 4, team
                    // name, and for a golden raid a second team name, with ids in fields 5 and 6
                    // resolved unless they are "-".
                    curCommentry= arr[0]+"|"+arr[1]+"|"+arr[2]+"|"+DiffA+"|"+DiffB+"|"+arr[3]+"|"+arr[4]+"|"+curTeam+"|"+semiGoldentm;
                }else {
                    curCommentry=arr[0]+"|"+arr[1]+"|"+arr[2]+"|"+DiffA+"|"+DiffB+"|"+arr[3]+"|"+arr[4]+"|"+curTeam;
                }
                // Stored only inside this branch so the next golden or 5-5 entry measures its
                // change from this one.
                prva=cur_teamA;
                prvb=cur_teamB;
            }
            commentry.add(curCommentry);
        }

        //showing reverse values

        ArrayList<String> RevOvers=new ArrayList<>();
        ArrayList<String> RevteamAname=new ArrayList<>();
        ArrayList<String> RevteamBname=new ArrayList<>();
        ArrayList<String> RevteamAscore=new ArrayList<>();
        ArrayList<String> RevteamBscore=new ArrayList<>();
        ArrayList<String> RevremainingA=new ArrayList<>();
        ArrayList<String> RevremainingB=new ArrayList<>();
        ArrayList<String> RevraidTeam=new ArrayList<>();
        ArrayList<String> Revraider=new ArrayList<>();
        ArrayList<String> Revdefender=new ArrayList<>();
        ArrayList<String> RevraidState=new ArrayList<>();
        ArrayList<String> RevtouchPoints=new ArrayList<>();
        ArrayList<String> Revbonus=new ArrayList<>();
        ArrayList<String> RevtechTeam=new ArrayList<>();
        ArrayList<String> RevalloutTeam=new ArrayList<>();
        ArrayList<String> RevsuperTackle=new ArrayList<>();
        ArrayList<String> RevdefSelfout=new ArrayList<>();
        ArrayList<String> Revcommentry=new ArrayList<>();
        ArrayList<String> RevdiffTeamA=new ArrayList<>();
        ArrayList<String> RevdiffTeamB=new ArrayList<>();

        // Copies every list from the end back to the start, so rows 0,1,2 reach the adapter as
        // 2,1,0; a marker row, added before its entry, therefore shows just below it.
        for(int i=overs.size()-1;i>=0;i--){
            RevOvers.add(overs.get(i));
            RevteamAname.add(teamAname.get(i));
            RevteamBname.add(teamBname.get(i));
            RevteamAscore.add(teamAscore.get(i));
            RevteamBscore.add(teamBscore.get(i));
            RevremainingA.add(remainingA.get(i));
            RevremainingB.add(remainingB.get(i));
            RevraidTeam.add(raidTeam.get(i));
            Revraider.add(raider.get(i));
            Revdefender.add(defender.get(i));
            RevraidState.add(raidState.get(i));
            RevtouchPoints.add(touchPoints.get(i));
            Revbonus.add(bonus.get(i));
            RevtechTeam.add(techTeam.get(i));
            RevalloutTeam.add(alloutTeam.get(i));
            RevsuperTackle.add(superTackle.get(i));
            RevdefSelfout.add(defSelfout.get(i));
            Revcommentry.add(commentry.get(i));
            RevdiffTeamA.add(diffTeamA.get(i));
            RevdiffTeamB.add(diffTeamB.get(i));
        }


        // getContext is null when the fragment is not attached, for example if a database callback
        // arrives after detachment; then no adapter is built.
        if(getContext() !=null){
            // The argument order has to match the adapter's constructor: the two diff lists come
            // right after the score lists, not in the order they were built.
            customlist=new CustomAdapterCommentry(getActivity(),RevOvers,RevteamAname,RevteamBname,RevteamAscore,RevteamBscore,RevdiffTeamA,RevdiffTeamB,RevremainingA,RevremainingB,RevraidTeam,Revraider,Revdefender,RevraidState,RevtouchPoints,Revbonus,RevtechTeam,RevalloutTeam,RevsuperTackle,RevdefSelfout,Revcommentry,"edit EditMatchInningActivity");
            listview.setAdapter(customlist);
            listview.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        }

        // Runs whether or not an adapter was set, so the pull-to-refresh spinner always stops.
        mySwipeRefreshLayout.setRefreshing(false);
    }
}
