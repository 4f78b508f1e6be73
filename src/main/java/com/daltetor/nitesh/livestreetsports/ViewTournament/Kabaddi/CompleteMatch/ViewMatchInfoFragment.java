/*
 * Shows the details of a completed kabaddi match and opens the squad screen for either team.
 * onCreateView fills the text views from values read through actView, such as team ids, match
 * number, state, dates and time period. Team names are looked up through navAct, and then the two
 * team rows get click handlers. A tap on either row runs showViewSquadActivity, which builds six
 * aligned lists for each team from its playing squad and its substitutes. It passes both teams and
 * the match details to ViewSquadActivity; only the showSquad extra differs between the two rows.
 */
package com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.CompleteMatch;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.Squad.ViewSquadActivity;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.TournamentActivity_Kabaddi;

import java.util.ArrayList;

public class ViewMatchInfoFragment extends Fragment {
    TextView tv_batFirstTeam, tv_batSecTeam, tv_mnum, tv_matchstate
            , tv_winner, tv_startdate, tv_enddate, tv_timePeriod;
    /**
     * Source of the match fields read throughout this fragment: team ids, squads, winner, dates,
     * time period and match id.
     */
    public ViewCompletedMatchActivity actView;
    /**
     * Lookup helper that turns team and player ids into names, roles, images, numbers and
     * captains, and returns a team's substitute list for a match.
     */
    public TournamentActivity_Kabaddi navAct;
    RelativeLayout RLayout_viewFirstTeam, RLayout_viewSecTeam;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_view_match_info, container, false);
        actView = new ViewCompletedMatchActivity();
        navAct=new TournamentActivity_Kabaddi();
        tv_batFirstTeam = v.findViewById(R.id.textview_batfirst);
        tv_batSecTeam = v.findViewById(R.id.textview_batsec);
        tv_mnum = v.findViewById(R.id.textview_matchnum);
        tv_matchstate = v.findViewById(R.id.textview_matchstate);
        tv_timePeriod = v.findViewById(R.id.tv_timeperiod);
        tv_winner = v.findViewById(R.id.tv_winner);
        tv_startdate = v.findViewById(R.id.tv_startdate);
        tv_enddate = v.findViewById(R.id.tv_enddate);
        RLayout_viewFirstTeam = v.findViewById(R.id.RLayout_viewFirstTeam);
        RLayout_viewSecTeam = v.findViewById(R.id.RLayout_viewSecTeam);

        // Team rows show names, not raw ids; the winner row goes through the same id-to-name
        // lookup using WinnerId.
        tv_batFirstTeam.setText(navAct.getTeamname(actView.teamAId));
        tv_batSecTeam.setText(navAct.getTeamname(actView.teamBId));
        tv_mnum.setText(actView.MatchNumber);
        tv_matchstate.setText(actView.MatchState);
        tv_winner.setText(navAct.getTeamname(actView.WinnerId));
        tv_startdate.setText(actView.MatchStartDate);
        tv_enddate.setText(actView.MatchEndDate);
        // Time_Period is shown with a unit suffix, so a value of 20 appears as "20 min".
        tv_timePeriod.setText(actView.Time_Period + " min");


        // Listeners are attached only after both RelativeLayout fields were found above, since
        // each method calls setOnClickListener on one of them.
        showSquadA();
        showSquadB();
        return v;
    }

    public void showSquadA() {
        RLayout_viewFirstTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This label becomes the showSquad extra; the squad screen receives both teams'
                // lists either way.
                showViewSquadActivity("Team A");
            }
        });
    }

    public void showSquadB() {
        RLayout_viewSecTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showViewSquadActivity("Team B");
            }
        });
    }

    /**
     * Builds six parallel lists for each team (ids, names, roles, thumbs, status, number) that
     * stay aligned by index, so entry i in every list describes the same player. Playing-squad
     * players get status "yes", and substitutes not already in the squad get "no". For example,
     * squadA "p1`p2" and substitutes "p2`p3" give ids [p2, p1, p3] with status [yes, yes, no].
     */
    public void showViewSquadActivity(String showSquad) {
        ArrayList<String> arrList_FI_squad_ids = new ArrayList<String>();
        ArrayList<String> arrList_FI_squad_names = new ArrayList<String>();
        ArrayList<String> arrList_FI_squad_roles = new ArrayList<String>();
        ArrayList<String> arrList_FI_squad_thumbs = new ArrayList<String>();
        ArrayList<String> arrList_FI_squad_status = new ArrayList<String>();
        ArrayList<String> arrList_FI_squad_number = new ArrayList<String>();

        // squadA holds player ids joined by backticks. split drops trailing empty pieces, but a
        // leading or doubled backtick still yields "" entries, which the check below skips.
        String[] FI_squad = actView.squadA.split("`");
        for (int i = 0; i < FI_squad.length; i++) {
            if (!FI_squad[i].equals("")) {
                // Inserting at index 0 reverses the stored order, so the last id in squadA comes
                // first; every list is inserted at 0 so they stay aligned.
                arrList_FI_squad_ids.add(0,FI_squad[i]);
                arrList_FI_squad_names.add(0,navAct.getPlayername(FI_squad[i]));
                arrList_FI_squad_roles.add(0,navAct.getPlayerRole(FI_squad[i]));
                arrList_FI_squad_thumbs.add(0,navAct.getPlayerImage(FI_squad[i]));
                arrList_FI_squad_status.add(0,"yes");
                arrList_FI_squad_number.add(0,navAct.getPlayerNumber(FI_squad[i]));
            }
        }
        //add in pending list who are not added yet but are in substitute list
        String[] FI_substitutes = navAct.getTeamSubstitutes_inCompletedMatch(actView.MatchId, actView.teamAId).split("`");
        for (int i = 0; i < FI_substitutes.length; i++) {
            //skip empty and "-" substitute entries
            if (!FI_substitutes[i].equals("-") && !FI_substitutes[i].equals("")) {
                // indexOf on the ids list keeps a player who is already in the squad from being
                // listed twice; new substitutes are appended after the squad entries.
                if (arrList_FI_squad_ids.indexOf(FI_substitutes[i]) == -1) {
                    arrList_FI_squad_ids.add(FI_substitutes[i]);
                    arrList_FI_squad_names.add(navAct.getPlayername(FI_substitutes[i]));
                    arrList_FI_squad_roles.add(navAct.getPlayerRole(FI_substitutes[i]));
                    arrList_FI_squad_thumbs.add(navAct.getPlayerImage(FI_substitutes[i]));
                    arrList_FI_squad_status.add("no");
                    arrList_FI_squad_number.add(navAct.getPlayerNumber(FI_substitutes[i]));
                }
            }
        }

        ArrayList<String> arrList_SI_squad_ids = new ArrayList<String>();
        ArrayList<String> arrList_SI_squad_names = new ArrayList<String>();
        ArrayList<String> arrList_SI_squad_roles = new ArrayList<String>();
        ArrayList<String> arrList_SI_squad_thumbs = new ArrayList<String>();
        ArrayList<String> arrList_SI_squad_status = new ArrayList<String>();
        ArrayList<String> arrList_SI_squad_number = new ArrayList<String>();

        // Same steps as for team A, using squadB and teamBId, so the SI lists describe the second
        // team.
        String[] SI_squad = actView.squadB.split("`");
        for (int i = 0; i < SI_squad.length; i++) {
            if (!SI_squad[i].equals("")) {
                arrList_SI_squad_ids.add(0,SI_squad[i]);
                arrList_SI_squad_names.add(0,navAct.getPlayername(SI_squad[i]));
                arrList_SI_squad_roles.add(0,navAct.getPlayerRole(SI_squad[i]));
                arrList_SI_squad_thumbs.add(0,navAct.getPlayerImage(SI_squad[i]));
                arrList_SI_squad_status.add(0,"yes");
                arrList_SI_squad_number.add(0,navAct.getPlayerNumber(SI_squad[i]));
            }
        }

        //add in pending list who are not added yet but are in substitute list
        String[] SI_substitutes = navAct.getTeamSubstitutes_inCompletedMatch(actView.MatchId, actView.teamBId).split("`");
        for (int i = 0; i < SI_substitutes.length; i++) {
            //skip empty and "-" substitute entries
            if (!SI_substitutes[i].equals("-") && !SI_substitutes[i].equals("")) {
                //check if that player is already present, if not present then only add
                if (arrList_SI_squad_ids.indexOf(SI_substitutes[i]) == -1) {
                    arrList_SI_squad_ids.add(SI_substitutes[i]);
                    arrList_SI_squad_names.add(navAct.getPlayername(SI_substitutes[i]));
                    arrList_SI_squad_roles.add(navAct.getPlayerRole(SI_substitutes[i]));
                    arrList_SI_squad_thumbs.add(navAct.getPlayerImage(SI_substitutes[i]));
                    arrList_SI_squad_status.add("no");
                    arrList_SI_squad_number.add(navAct.getPlayerNumber(SI_substitutes[i]));
                }
            }
        }

        //send both teams
        Intent intent = new Intent(getContext(), ViewSquadActivity.class);
        // The FI_ keys carry team A's lists and the SI_ keys below carry team B's; the receiving
        // screen has to read each set by these exact key strings.
        intent.putExtra("arrList_FI_squad_ids", arrList_FI_squad_ids);
        intent.putExtra("arrList_FI_squad_names", arrList_FI_squad_names);
        intent.putExtra("arrList_FI_squad_roles", arrList_FI_squad_roles);
        intent.putExtra("arrList_FI_squad_thumbs", arrList_FI_squad_thumbs);
        intent.putExtra("arrList_FI_squad_status", arrList_FI_squad_status);
        intent.putExtra("arrList_FI_squad_number", arrList_FI_squad_number);
        // Captain and team name are looked up by team id, not taken from the squad lists.
        intent.putExtra("FI_captain", navAct.getTeamCaptain(actView.teamAId));
        intent.putExtra("FI_teamname", navAct.getTeamname(actView.teamAId));

        intent.putExtra("arrList_SI_squad_ids", arrList_SI_squad_ids);
        intent.putExtra("arrList_SI_squad_names", arrList_SI_squad_names);
        intent.putExtra("arrList_SI_squad_roles", arrList_SI_squad_roles);
        intent.putExtra("arrList_SI_squad_thumbs", arrList_SI_squad_thumbs);
        intent.putExtra("arrList_SI_squad_status", arrList_SI_squad_status);
        intent.putExtra("arrList_SI_squad_number", arrList_SI_squad_number);
        intent.putExtra("SI_captain", navAct.getTeamCaptain(actView.teamBId));
        intent.putExtra("SI_teamname", navAct.getTeamname(actView.teamBId));
        //send other match details
        intent.putExtra("SportsType", navAct.SportsType);
        intent.putExtra("MatchNum", actView.MatchNumber);
        intent.putExtra("matchid", actView.MatchId);
        // Appending "" turns Time_Period into a String extra.
        intent.putExtra("Time_Period", actView.Time_Period + "");
        intent.putExtra("showSquad", showSquad);
        // Names this completed-match screen as the sender.
        intent.putExtra("callingFrom", "ViewCompletedMatchActivity");
        startActivity(intent);
        // Sets the slide animation for the transition just started; it has to follow startActivity
        // to apply to that transition.
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

}
