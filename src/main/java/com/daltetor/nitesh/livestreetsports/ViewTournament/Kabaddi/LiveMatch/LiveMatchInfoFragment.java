/*
 * Shows the summary of a live kabaddi match and lets the user open a squad screen for either side.
 * When the view is created it binds its widgets and splits the tournament-wide player lists, held
 * as parallel static lists on TournamentActivity_Kabaddi, into six parallel lists per team,
 * matched against LiveMatchActivity.teamAId and teamBId. Both team panels start ViewSquadActivity
 * with both squads and the match details, differing only in the "showSquad" value. The text fields
 * are filled in onStart from static match fields on LiveMatchActivity, so those fields must be set
 * before this fragment starts.
 */
package com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.LiveMatch;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.Squad.ViewSquadActivity;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.TournamentActivity_Kabaddi;

import java.util.ArrayList;

public class LiveMatchInfoFragment extends Fragment {

    /**
     * Bound in onCreateView and written by showOnScreen; they stay null until the view has been
     * inflated, which is what the null check in showOnScreen relies on.
     */
    TextView tv_batFirstTeam, tv_batSecTeam, tv_mnum, tv_matchstate, tv_scorer, tv_startdate,  tv_timePeriod;
    LiveMatchActivity liveAct;
    TournamentActivity_Kabaddi navAct;
    /**
     * Tapping either panel opens the squad screen, for team A or team B respectively.
     */
    RelativeLayout RLayout_viewFirstTeam, RLayout_viewSecTeam;

    /**
     * The framework recreates fragments through a public no-argument constructor, so one must
     * exist.
     */
    public LiveMatchInfoFragment() {
        // Required empty public constructor
    }

    /**
     * Binds the views, builds both squads and installs the two click listeners; the text itself is
     * filled later, in onStart.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_live_match_info, container, false);

        liveAct = new LiveMatchActivity();
        navAct = new TournamentActivity_Kabaddi();

        tv_batFirstTeam = (TextView) view.findViewById(R.id.textview_batfirst);
        tv_batSecTeam = (TextView) view.findViewById(R.id.textview_batsec);
        tv_mnum = (TextView) view.findViewById(R.id.textview_matchnum);
        tv_matchstate = (TextView) view.findViewById(R.id.textview_matchstate);
        tv_timePeriod = (TextView) view.findViewById(R.id.tv_timePeriod);

        tv_startdate = (TextView) view.findViewById(R.id.tv_startdate);


        RLayout_viewFirstTeam = (RelativeLayout) view.findViewById(R.id.RLayout_viewFirstTeam);
        RLayout_viewSecTeam = (RelativeLayout) view.findViewById(R.id.RLayout_viewSecTeam);

        //Store the squad according to team for team A, players with status "yes" first
        ArrayList<String> arrList_FI_ids, arrList_FI_names, arrList_FI_roles;
        ArrayList<String> arrList_FI_thumbs, arrList_FI_status, arrList_FI_numbers;
        arrList_FI_ids = new ArrayList<String>();
        arrList_FI_names = new ArrayList<String>();
        arrList_FI_roles = new ArrayList<String>();
        arrList_FI_thumbs = new ArrayList<String>();
        arrList_FI_status = new ArrayList<String>();
        arrList_FI_numbers = new ArrayList<String>();


        // The static lists are parallel and indexed by i, so each one read here must be at least
        // as long as playerTmid_arrlist or get(i) throws. Players with status "yes" are inserted
        // at index 0, so they come first but in reverse order, while the rest are appended in
        // order. For example, team A players p1 no, p2 yes, p3 yes, p4 no give [p3, p2, p1, p4].
        for(int i=0;i<TournamentActivity_Kabaddi.playerTmid_arrlist.size();i++){
            // Calling equals on teamAId throws a NullPointerException if no team A id has been set
            // yet.
            if(LiveMatchActivity.teamAId.equals(TournamentActivity_Kabaddi.playerTmid_arrlist.get(i))) {
                // The match is exact and case-sensitive, so "Yes" or "YES" counts as not selected
                // and the player is appended instead.
                if(TournamentActivity_Kabaddi.status_arrlist.get(i).equals("yes")){
                    // All six lists are updated at the same position, so index k refers to the
                    // same player in each of them.
                    arrList_FI_ids.add(0, TournamentActivity_Kabaddi.pid_arrlist.get(i));
                    arrList_FI_names.add(0, TournamentActivity_Kabaddi.pname_arrlist.get(i));
                    arrList_FI_roles.add(0, TournamentActivity_Kabaddi.role_arrlist.get(i));
                    arrList_FI_thumbs.add(0, TournamentActivity_Kabaddi.imgPath_arrlist.get(i));
                    arrList_FI_status.add(0, TournamentActivity_Kabaddi.status_arrlist.get(i));
                    arrList_FI_numbers.add(0, TournamentActivity_Kabaddi.pnumber_arrlist.get(i));
                } else {
                    arrList_FI_ids.add( TournamentActivity_Kabaddi.pid_arrlist.get(i));
                    arrList_FI_names.add(TournamentActivity_Kabaddi.pname_arrlist.get(i));
                    arrList_FI_roles.add(TournamentActivity_Kabaddi.role_arrlist.get(i));
                    arrList_FI_thumbs.add(TournamentActivity_Kabaddi.imgPath_arrlist.get(i));
                    arrList_FI_status.add(TournamentActivity_Kabaddi.status_arrlist.get(i));
                    arrList_FI_numbers.add(TournamentActivity_Kabaddi.pnumber_arrlist.get(i));
                }

            }

        }
        //Store the Squad according to team for the team B
        ArrayList<String> arrList_SI_ids, arrList_SI_names, arrList_SI_roles;
        ArrayList<String> arrList_SI_thumbs , arrList_SI_status, arrList_SI_number;
        arrList_SI_ids = new ArrayList<String>();
        arrList_SI_names = new ArrayList<String>();
        arrList_SI_roles = new ArrayList<String>();
        arrList_SI_thumbs = new ArrayList<String>();
        arrList_SI_status = new ArrayList<String>();
        arrList_SI_number = new ArrayList<String>();
        // Same split for team B. A player whose team id matches neither team is left out, and if
        // both ids are equal both squads hold the same players.
        for(int i=0;i<TournamentActivity_Kabaddi.playerTmid_arrlist.size();i++){
            if(LiveMatchActivity.teamBId.equals(TournamentActivity_Kabaddi.playerTmid_arrlist.get(i))) {
                if(TournamentActivity_Kabaddi.status_arrlist.get(i).equals("yes")) {
                    arrList_SI_ids.add(0, TournamentActivity_Kabaddi.pid_arrlist.get(i));
                    arrList_SI_names.add(0,TournamentActivity_Kabaddi.pname_arrlist.get(i));
                    arrList_SI_roles.add(0,TournamentActivity_Kabaddi.role_arrlist.get(i));
                    arrList_SI_thumbs.add(0,TournamentActivity_Kabaddi.imgPath_arrlist.get(i));
                    arrList_SI_status.add(0,TournamentActivity_Kabaddi.status_arrlist.get(i));
                    arrList_SI_number.add(0,TournamentActivity_Kabaddi.pnumber_arrlist.get(i));
                }else{
                    arrList_SI_ids.add(TournamentActivity_Kabaddi.pid_arrlist.get(i));
                    arrList_SI_names.add(TournamentActivity_Kabaddi.pname_arrlist.get(i));
                    arrList_SI_roles.add(TournamentActivity_Kabaddi.role_arrlist.get(i));
                    arrList_SI_thumbs.add(TournamentActivity_Kabaddi.imgPath_arrlist.get(i));
                    arrList_SI_status.add(TournamentActivity_Kabaddi.status_arrlist.get(i));
                    arrList_SI_number.add(TournamentActivity_Kabaddi.pnumber_arrlist.get(i));

                }
            }
        }
        //Click event for listing team A players
        final ArrayList<String> arrList_FI_number = arrList_FI_numbers;
        // Team A panel: puts both squads, both captains and team names, and the match details into
        // the Intent; "showSquad" selects which team the squad screen presents.
        RLayout_viewFirstTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent navinent = new Intent(getContext(), ViewSquadActivity.class);
                // An ArrayList<String> passed to putExtra goes in through the Serializable
                // overload.
                navinent.putExtra("arrList_FI_squad_ids", arrList_FI_ids);
                navinent.putExtra("arrList_FI_squad_names", arrList_FI_names);
                navinent.putExtra("arrList_FI_squad_roles", arrList_FI_roles);
                navinent.putExtra("arrList_FI_squad_thumbs", arrList_FI_thumbs);
                navinent.putExtra("arrList_FI_squad_status", arrList_FI_status);
                navinent.putExtra("arrList_FI_squad_number", arrList_FI_number);

                navinent.putExtra("FI_captain", TournamentActivity_Kabaddi.getTeamCaptain(LiveMatchActivity.teamAId));
                navinent.putExtra("FI_teamname", TournamentActivity_Kabaddi.getTeamname(LiveMatchActivity.teamAId));
                //For team B
                navinent.putExtra("arrList_SI_squad_ids",arrList_SI_ids);
                navinent.putExtra("arrList_SI_squad_names",arrList_SI_names);
                navinent.putExtra("arrList_SI_squad_roles",arrList_SI_roles);
                navinent.putExtra("arrList_SI_squad_thumbs",arrList_SI_thumbs);
                navinent.putExtra("arrList_SI_squad_status",arrList_SI_status);
                navinent.putExtra("arrList_SI_squad_number",arrList_SI_number);

                navinent.putExtra("SI_captain",TournamentActivity_Kabaddi.getTeamCaptain(LiveMatchActivity.teamBId));
                navinent.putExtra("SI_teamname",TournamentActivity_Kabaddi.getTeamname(LiveMatchActivity.teamBId));

                navinent.putExtra("SportsType",TournamentActivity_Kabaddi.SportsType);
                navinent.putExtra("MatchNum",LiveMatchActivity.MatchNumber);
                navinent.putExtra("matchid",LiveMatchActivity.MatchId);
                // Concatenating with "" turns Time_Period into a String whatever its type, so the
                // receiver reads a String extra; a null value becomes the text "null".
                navinent.putExtra("Time_Period",""+LiveMatchActivity.Time_Period);
                navinent.putExtra("showSquad","Team A");
                navinent.putExtra("callingFrom","LiveMatchActivity");

                startActivity(navinent);
                // Called right after startActivity so the slide animations apply to this
                // transition instead of the default one.
                getActivity().overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
            }
        });

        //Click event for team B
        RLayout_viewSecTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent navinent = new Intent(getContext(), ViewSquadActivity.class);
                navinent.putExtra("arrList_FI_squad_ids", arrList_FI_ids);
                navinent.putExtra("arrList_FI_squad_names", arrList_FI_names);
                navinent.putExtra("arrList_FI_squad_roles", arrList_FI_roles);
                navinent.putExtra("arrList_FI_squad_thumbs", arrList_FI_thumbs);
                navinent.putExtra("arrList_FI_squad_status", arrList_FI_status);
                navinent.putExtra("arrList_FI_squad_number", arrList_FI_number);
                navinent.putExtra("FI_captain", TournamentActivity_Kabaddi.getTeamCaptain(LiveMatchActivity.teamAId));
                navinent.putExtra("FI_teamname", TournamentActivity_Kabaddi.getTeamname(LiveMatchActivity.teamAId));
                //For team B
                navinent.putExtra("arrList_SI_squad_ids",arrList_SI_ids);
                navinent.putExtra("arrList_SI_squad_names",arrList_SI_names);
                navinent.putExtra("arrList_SI_squad_roles",arrList_SI_roles);
                navinent.putExtra("arrList_SI_squad_thumbs",arrList_SI_thumbs);
                navinent.putExtra("arrList_SI_squad_status",arrList_SI_status);
                navinent.putExtra("arrList_SI_squad_number",arrList_SI_number);

                navinent.putExtra("SI_captain",TournamentActivity_Kabaddi.getTeamCaptain(LiveMatchActivity.teamBId));
                navinent.putExtra("SI_teamname", TournamentActivity_Kabaddi.getTeamname(LiveMatchActivity.teamBId));

                navinent.putExtra("SportsType",TournamentActivity_Kabaddi.SportsType);
                navinent.putExtra("MatchNum",LiveMatchActivity.MatchNumber);
                navinent.putExtra("matchid",LiveMatchActivity.MatchId);
                navinent.putExtra("Time_Period",""+LiveMatchActivity.Time_Period);
                navinent.putExtra("showSquad","Team B");
                navinent.putExtra("callingFrom","LiveMatchActivity");
                startActivity(navinent);
                getActivity().overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
            }
        });
        return view;
    }

    /**
     * Refreshing here, not in onCreateView, means any match values changed in the static fields
     * since the last start show up each time the fragment becomes visible again.
     */
    @Override
    public void onStart() {
        super.onStart();
        showOnScreen();
    }

    /**
     * Public so it can also be called from outside to refresh the text; it does nothing before
     * onCreateView has bound the views. Only tv_batFirstTeam is checked, since all of these views
     * are bound together in onCreateView.
     */
    public void showOnScreen(){
        if (tv_batFirstTeam != null ){
            tv_batFirstTeam.setText(TournamentActivity_Kabaddi.getTeamname(LiveMatchActivity.teamAId));
            // The team names are looked up by id on each refresh rather than cached, so a name
            // updated in the tournament data appears at the next refresh.
            tv_batSecTeam.setText(TournamentActivity_Kabaddi.getTeamname(LiveMatchActivity.teamBId));
            tv_mnum.setText(LiveMatchActivity.MatchNumber);
            tv_matchstate.setText(LiveMatchActivity.MatchState);
            // As in the listeners, Time_Period is converted with "" because it is not passed to
            // setText as a String.
            tv_timePeriod.setText(""+LiveMatchActivity.Time_Period);
            tv_startdate.setText(LiveMatchActivity.MatchStartDate);
        }
    }
}
