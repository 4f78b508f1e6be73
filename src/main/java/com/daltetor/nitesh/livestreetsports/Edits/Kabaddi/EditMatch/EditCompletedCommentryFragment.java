/*
 * Builds the newest-first play-by-play list for a completed kabaddi match that is being edited. On
 * each start it reads the per-event parallel lists held in static fields of
 * EditCompletedMatchActivity and turns team and player ids into names through a
 * TournamentActivity_Kabaddi instance. It also works out how much each score rose since the
 * previous row and inserts "Third Raid" marker rows. It then reverses every list and hands them to
 * CustomAdapterCommentry, which backs a single-choice ListView. onCreateView must find the
 * ListView before onStart fills it.
 */
package com.daltetor.nitesh.livestreetsports.Edits.Kabaddi.EditMatch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.daltetor.nitesh.livestreetsports.Adapters.CustomAdapterCommentry;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.TournamentActivity_Kabaddi;

import java.util.ArrayList;

public class EditCompletedCommentryFragment extends Fragment {
    ListView listview;
    CustomAdapterCommentry customlist;
    /**
     * Static, so all instances of this fragment share it, and each onCreateView replaces it with a
     * new instance; fill_Show_CommentryData uses it for every id-to-name lookup.
     */
    public static TournamentActivity_Kabaddi trAct;
    EditCompletedMatchActivity matchActivity;
    public EditCompletedCommentryFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_edit_completed_commentry, container, false);
        matchActivity = new EditCompletedMatchActivity();
        trAct = new TournamentActivity_Kabaddi();
        // Has to be set here because onStart, which runs after onCreateView, calls
        // fill_Show_CommentryData, and that method sets the adapter on this view.
        listview = (ListView) view.findViewById(R.id.overslistview);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so coming back to the fragment rebuilds the adapter from whatever
        // the static lists of EditCompletedMatchActivity hold at that moment.
        fill_Show_CommentryData();
    }

    /**
     * Every static list read here needs at least as many entries as
     * EditCompletedMatchActivity.undonum_list, or get(i) throws; score and third-raid-count
     * strings must parse as ints, or parseInt throws NumberFormatException. An empty source list
     * gives an empty adapter.
     */
    public void fill_Show_CommentryData(){
        ArrayList<String> undonum_list = new ArrayList<>();
        ArrayList<String> teamnameArray = new ArrayList<>();
        ArrayList<String> teamBnameArray = new ArrayList<>();
        ArrayList<String> scoreArray = new ArrayList<>();
        ArrayList<String> scoreBArray = new ArrayList<>();
        ArrayList<String> remainingA_list = new ArrayList<>();
        ArrayList<String> remainingB_list = new ArrayList<>();
        ArrayList<String> raidTeam_list = new ArrayList<>();
        ArrayList<String> raider_list = new ArrayList<>();
        ArrayList<String> defender_list = new ArrayList<>();
        ArrayList<String> raidState_list = new ArrayList<>();
        ArrayList<String> touchPoints_list = new ArrayList<>();
        ArrayList<String> bonus_list = new ArrayList<>();
        ArrayList<String> technicalTeam_list = new ArrayList<>();
        ArrayList<String> alloutTeam_list = new ArrayList<>();
        ArrayList<String> superTackleState_list = new ArrayList<>();
        ArrayList<String> defSelfout_list = new ArrayList<>();
        ArrayList<String> commentry_list = new ArrayList<>();
        //adding + rune
        ArrayList<String> teamAscoreDiff_list = new ArrayList<>();
        ArrayList<String> teamBscoreDiff_list = new ArrayList<>();
        // Running scores of the previous real row, starting at 0 so the first row's gain equals
        // its full score.
        int prevTeamA = 0;
        int prevTeamB = 0;
        // Tallies from the last 5-5 Raids or Golden Raid commentary; only rows carrying such
        // commentary update them.
        int prevFive = 0;
        int prevFiveB = 0;
        for(int i=0;i<EditCompletedMatchActivity.undonum_list.size();i++){
            // When team A raided and team B's third-raid count on this row is 2, a marker row is
            // added ahead of the event row; after the reversal below it shows just under that
            // event. Its commentary holds team B's name.
            if(EditCompletedMatchActivity.raidTeamId_list.get(i).equals(EditCompletedMatchActivity.teamAId))
            {
                if(Integer.parseInt(EditCompletedMatchActivity.thirdRaidCountB_list.get(i))==2) {
                    undonum_list.add("-");
                    teamnameArray.add("-");
                    teamBnameArray.add("-");
                    scoreArray.add("-");
                    scoreBArray.add("-");
                    remainingA_list.add("-");
                    remainingB_list.add("-");
                    raidTeam_list.add("-");
                    raider_list.add("-");
                    defender_list.add("-");
                    raidState_list.add("Third Raid");
                    touchPoints_list.add("-");
                    bonus_list.add("-");
                    technicalTeam_list.add("-");
                    alloutTeam_list.add("-");
                    superTackleState_list.add("-");
                    defSelfout_list.add("-");
                    commentry_list.add(trAct.getTeamname(EditCompletedMatchActivity.teamBId));
                    // Marker rows get "-" for both gains and leave prevTeamA/prevTeamB unchanged,
                    // so the next real row's gain is still measured from the last real row.
                    teamAscoreDiff_list.add("-");
                    teamBscoreDiff_list.add("-");
                }
            }
            else if(EditCompletedMatchActivity.raidTeamId_list.get(i).equals(EditCompletedMatchActivity.teamBId))
            {
                if(Integer.parseInt(EditCompletedMatchActivity.thirdRaidCountA_list.get(i))==2) {
                    undonum_list.add("-");
                    teamnameArray.add("-");
                    teamBnameArray.add("-");
                    scoreArray.add("-");
                    scoreBArray.add("-");
                    remainingA_list.add("-");
                    remainingB_list.add("-");
                    raidTeam_list.add("-");
                    raider_list.add("-");
                    defender_list.add("-");
                    raidState_list.add("Third Raid");
                    touchPoints_list.add("-");
                    bonus_list.add("-");
                    technicalTeam_list.add("-");
                    alloutTeam_list.add("-");
                    superTackleState_list.add("-");
                    defSelfout_list.add("-");
                    commentry_list.add(trAct.getTeamname(EditCompletedMatchActivity.teamAId));
                    teamAscoreDiff_list.add("-");
                    teamBscoreDiff_list.add("-");
                }
            }
            undonum_list.add(EditCompletedMatchActivity.undonum_list.get(i));
            teamnameArray.add(trAct.getTeamname(EditCompletedMatchActivity.teamAId_list.get(i)));
            teamBnameArray.add(trAct.getTeamname(EditCompletedMatchActivity.teamBId_list.get(i)));
            scoreArray.add(EditCompletedMatchActivity.teamAscore_list.get(i));
            scoreBArray.add(EditCompletedMatchActivity.teamBscore_list.get(i));
            remainingA_list.add(EditCompletedMatchActivity.remainingA_list.get(i));
            remainingB_list.add(EditCompletedMatchActivity.remainingB_list.get(i));

            //adding + runes
            int currTeamA = Integer.parseInt(EditCompletedMatchActivity.teamAscore_list.get(i));
            int currTeamB = Integer.parseInt(EditCompletedMatchActivity.teamBscore_list.get(i));
            // Example: previous A score 12, current 15 gives "+3". An unchanged or lower score
            // gives an empty string rather than "+0" or a negative value.
            int diffA = currTeamA-prevTeamA;
            int diffB = currTeamB-prevTeamB;
            if(diffA > 0) teamAscoreDiff_list.add("+"+diffA);
            else teamAscoreDiff_list.add("");
            if(diffB > 0) teamBscoreDiff_list.add("+"+diffB);
            else teamBscoreDiff_list.add("");
            prevTeamA = Integer.parseInt(EditCompletedMatchActivity.teamAscore_list.get(i));
            prevTeamB = Integer.parseInt(EditCompletedMatchActivity.teamBscore_list.get(i));

            // "-" stands for no value here and is copied as it is instead of being looked up as an
            // id; the same rule covers raider, defender, technical and all-out ids below.
            if(EditCompletedMatchActivity.raidTeamId_list.get(i).equals("-")) {
                raidTeam_list.add("-");
            }
            else raidTeam_list.add(trAct.getTeamname(EditCompletedMatchActivity.raidTeamId_list.get(i)));
            if(EditCompletedMatchActivity.raiderId_list.get(i).equals("-")) {
                raider_list.add("-");
            }
            else raider_list.add(trAct.getPlayername(EditCompletedMatchActivity.raiderId_list.get(i)));
            if(EditCompletedMatchActivity.defenderId_list.get(i).equals("-")) {
                defender_list.add("-");
            }
            else defender_list.add(trAct.getPlayername(EditCompletedMatchActivity.defenderId_list.get(i)));
            raidState_list.add(EditCompletedMatchActivity.raidState_list.get(i));
            touchPoints_list.add(EditCompletedMatchActivity.touchPoints_list.get(i));
            bonus_list.add(EditCompletedMatchActivity.bonus_list.get(i));
            if(EditCompletedMatchActivity.technicalTeamId_list.get(i).equals("-")) {
                technicalTeam_list.add("-");
            }
            else technicalTeam_list.add(trAct.getTeamname(EditCompletedMatchActivity.technicalTeamId_list.get(i)));
            if(EditCompletedMatchActivity.alloutTeamId_list.get(i).equals("-")){
                alloutTeam_list.add("-");
            }
            else alloutTeam_list.add(trAct.getTeamname(EditCompletedMatchActivity.alloutTeamId_list.get(i)));
            superTackleState_list.add(EditCompletedMatchActivity.superTackleState_list.get(i));
            defSelfout_list.add(EditCompletedMatchActivity.defSelfout_list.get(i));
            String state = EditCompletedMatchActivity.raidState_list.get(i);
            String cmnt = EditCompletedMatchActivity.commentry_list.get(i);
            //for substitution
            if(state.equals("Substitution")){
                String parts[] = cmnt.split(",");
                String res = "";
                res += trAct.getTeamname(parts[0]);res+=",";
                res += trAct.getPlayername(parts[1]);res +=",";
                res +=trAct.getPlayername(parts[2]);
                cmnt = res;
            }
            //for 5-5 raids and golden raids
            if(cmnt.contains("5-5 Raids") || cmnt.contains("Golden Raid")){
                // String.split takes a regex, and a bare | would split between every character, so
                // the pipe is escaped.
                String[] parts = cmnt.split("\\|");
                int five = Integer.parseInt(parts[1]);
                int five2 = Integer.parseInt(parts[2]);
                // Gains are measured from the last matching row, not from the row just before; a
                // drop or no change gives an empty gain string.
                int currDiff = five-prevFive;
                int currDiffB = five2-prevFiveB;
                prevFive = five;
                prevFiveB = five2;
                String compDiff = "";
                String compDiffB = "";
                if(currDiff > 0) compDiff += "+"+currDiff;
                if(currDiffB > 0) compDiffB += "+"+currDiffB;
                //getting team name from id if it is present
                if(!parts[5].equals("-")) parts[5] = trAct.getTeamname(parts[5]);
                if(cmnt.contains("Golden Raid")) {
                    if(!parts[6].equals("-")) parts[6] = trAct.getTeamname(parts[6]);
                    cmnt = parts[0]+"|"+parts[1]+"|"+parts[2]+"|"+compDiff+"|"+compDiffB+"|"+parts[3]+"|"+parts[4]+"|"+parts[5]+"|"+parts[6];
                }
                else
                    cmnt = parts[0]+"|"+parts[1]+"|"+parts[2]+"|"+compDiff+"|"+compDiffB+"|"+parts[3]+"|"+parts[4]+"|"+parts[5];
            }
            commentry_list.add(cmnt);
        }

        ArrayList<String> undonum_list2 = new ArrayList<>();
        ArrayList<String> teamnameArray2 = new ArrayList<>();
        ArrayList<String> teamBnameArray2 = new ArrayList<>();
        ArrayList<String> scoreArray2 = new ArrayList<>();
        ArrayList<String> scoreBArray2 = new ArrayList<>();
        ArrayList<String> remainingA_list2 = new ArrayList<>();
        ArrayList<String> remainingB_list2 = new ArrayList<>();
        ArrayList<String> raidTeam_list2 = new ArrayList<>();
        ArrayList<String> raider_list2 = new ArrayList<>();
        ArrayList<String> defender_list2 = new ArrayList<>();
        ArrayList<String> raidState_list2 = new ArrayList<>();
        ArrayList<String> touchPoints_list2 = new ArrayList<>();
        ArrayList<String> bonus_list2 = new ArrayList<>();
        ArrayList<String> technicalTeam_list2 = new ArrayList<>();
        ArrayList<String> alloutTeam_list2 = new ArrayList<>();
        ArrayList<String> superTackleState_list2 = new ArrayList<>();
        ArrayList<String> defSelfout_list2 = new ArrayList<>();
        ArrayList<String> commentry_list2 = new ArrayList<>();
        //adding + rune
        ArrayList<String> teamAscoreDiff_list2 = new ArrayList<>();
        ArrayList<String> teamBscoreDiff_list2 = new ArrayList<>();
        // Each pass of the first loop, marker rows included, adds exactly one entry to every list,
        // so all lists share one length and index i refers to the same row in each. Walking
        // backwards puts the latest event at the top.
        for(int i=undonum_list.size()-1;i>=0;i--){
            undonum_list2.add(undonum_list.get(i));
            teamnameArray2.add(teamnameArray.get(i));
            teamBnameArray2.add(teamBnameArray.get(i));
            scoreArray2.add(scoreArray.get(i));
            scoreBArray2.add(scoreBArray.get(i));
            remainingA_list2.add(remainingA_list.get(i));
            remainingB_list2.add(remainingB_list.get(i));
            raidTeam_list2.add(raidTeam_list.get(i));
            raider_list2.add(raider_list.get(i));
            defender_list2.add(defender_list.get(i));
            raidState_list2.add(raidState_list.get(i));
            touchPoints_list2.add(touchPoints_list.get(i));
            bonus_list2.add(bonus_list.get(i));
            technicalTeam_list2.add(technicalTeam_list.get(i));
            alloutTeam_list2.add(alloutTeam_list.get(i));
            superTackleState_list2.add(superTackleState_list.get(i));
            defSelfout_list2.add(defSelfout_list.get(i));
            commentry_list2.add(commentry_list.get(i));
            //adding + rune
            teamAscoreDiff_list2.add(teamAscoreDiff_list.get(i));
            teamBscoreDiff_list2.add(teamBscoreDiff_list.get(i));
        }
        // A new adapter is built on every call and replaces the previous one; the lists go in the
        // parameter order CustomAdapterCommentry expects, with the two gain lists after the two
        // score lists.
        customlist = new CustomAdapterCommentry(getActivity(), undonum_list2, teamnameArray2, teamBnameArray2,scoreArray2, scoreBArray2, teamAscoreDiff_list2, teamBscoreDiff_list2, remainingA_list2, remainingB_list2, raidTeam_list2, raider_list2, defender_list2, raidState_list2, touchPoints_list2, bonus_list2, technicalTeam_list2, alloutTeam_list2, superTackleState_list2,defSelfout_list2, commentry_list2,"edit EditCompletedMatchActivity");
        // Single-choice mode lets only one row at a time be marked checked.
        listview.setAdapter(customlist);listview.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
    }

}
