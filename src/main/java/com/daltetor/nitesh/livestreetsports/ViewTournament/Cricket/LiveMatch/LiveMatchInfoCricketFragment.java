/*
 * Shows a summary of a live cricket match: the two batting teams, match number, state, overs, toss
 * result, start date and scorer. It also lets the user open a squad screen for either team.
 * onCreateView binds the views and builds parallel lists of player names, roles and image values
 * from squad ids read off a LiveMatchCricketActivity instance, looking each id up through a
 * TournamentActivity_Cricket instance. Each of the two team rows launches ViewSquadActivity with
 * both teams' data, the two differing in their showSquad and callingFrom extras. The texts are
 * filled in onStart through showOnScreen, after the views exist.
 */
package com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.LiveMatch;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.daltetor.nitesh.livestreetsports.MainFront.MainActivity;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.Squad.ViewSquadActivity;

import java.util.ArrayList;

public class LiveMatchInfoCricketFragment extends Fragment
{
	/**
	 * Holds the match data (squad ids, team ids, overs, toss, state, scorer); it is assigned in
	 * onCreateView and read by both click listeners and by showOnScreen.
	 */
	LiveMatchCricketActivity liveAct;
	/**
	 * Turns squad and team ids into player names, roles, images, captains and team names.
	 */
	TournamentActivity_Cricket navAct;
	MainActivity main;

	TextView tv_batFirstTeam, tv_batSecTeam,tv_toss,tv_startdate,tv_scorer;
	TextView tv_mnum,tv_matchstate,tv_overs;
	RelativeLayout RLayout_viewFirstTeam,RLayout_viewSecTeam;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
	    // attachToRoot is false because the fragment manager attaches the returned view to
	    // container itself.
	    View view=inflater.inflate(R.layout.fragment_live_match_info_cricket, container, false);

		// Every later lookup in this fragment reads from these instances, so they must be assigned
		// before the squad lists below are built.
		liveAct = new LiveMatchCricketActivity();
		navAct = new TournamentActivity_Cricket();
		main = new MainActivity();

		tv_batFirstTeam = (TextView) view.findViewById(R.id.textview_batfirst);
		tv_batSecTeam = (TextView) view.findViewById(R.id.textview_batsec);
		tv_mnum = (TextView) view.findViewById(R.id.textview_matchnum);
		tv_matchstate = (TextView) view.findViewById(R.id.textview_matchstate);
		tv_overs = (TextView) view.findViewById(R.id.tv_overs);
		tv_toss = (TextView) view.findViewById(R.id.tv_toss);
		tv_startdate = (TextView) view.findViewById(R.id.tv_startdate);
		tv_scorer = (TextView) view.findViewById(R.id.tv_scorer);
		
		RLayout_viewFirstTeam = (RelativeLayout) view.findViewById(R.id.RLayout_viewFirstTeam);
		RLayout_viewSecTeam = (RelativeLayout) view.findViewById(R.id.RLayout_viewSecTeam);

		// Five parallel lists for the first-batting team, one entry per squad id in squad order,
		// so index i in each list describes the same player.
		final ArrayList<String> arrList_FI_names = new ArrayList<>();
		final ArrayList<String> arrList_FI_roles = new ArrayList<>();
		final ArrayList<String> arrList_FI_thumbs = new ArrayList<>();
		final ArrayList<String> arrList_FI_status = new ArrayList<>();
		final ArrayList<String> arrList_FI_number = new ArrayList<>();

		// For a squad of 11 ids this adds 11 entries to each list, with status fixed to yes and
		// number to a dash; an empty squad leaves all five lists empty.
		for (int i = 0; i < liveAct.arrList_batFirst_squad.size(); i++)
		{
			String squadId = liveAct.arrList_batFirst_squad.get(i);
			arrList_FI_names.add(navAct.getPlayername(squadId));
			arrList_FI_roles.add(navAct.getPlayerRole(squadId));
			arrList_FI_thumbs.add(navAct.getPlayerImage(squadId));
			arrList_FI_status.add("yes");
			arrList_FI_number.add("-");
		}

		// Built the same way as the first team's lists, from the second-batting squad.
		final ArrayList<String> arrList_SI_names = new ArrayList<>();
		final ArrayList<String> arrList_SI_roles = new ArrayList<>();
		final ArrayList<String> arrList_SI_thumbs = new ArrayList<>();
		final ArrayList<String> arrList_SI_status = new ArrayList<>();
		final ArrayList<String> arrList_SI_number = new ArrayList<>();

		for (int i = 0; i < liveAct.arrList_batSec_squad.size(); i++)
		{
			String squadId = liveAct.arrList_batSec_squad.get(i);
			arrList_SI_names.add(navAct.getPlayername(squadId));
			arrList_SI_roles.add(navAct.getPlayerRole(squadId));
			arrList_SI_thumbs.add(navAct.getPlayerImage(squadId));
			arrList_SI_status.add("yes");
			arrList_SI_number.add("-");
		}

		// The name, role, image, status and number lists come from view creation, while the id
		// lists and captain and team lookups are read when the row is clicked; ids and names line
		// up only while the squad is unchanged.
		RLayout_viewFirstTeam.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(getContext(), ViewSquadActivity.class);

				// Both teams' data is sent whichever row is tapped; the ArrayLists travel as
				// Serializable extras.
				intent.putExtra("arrList_FI_squad_ids", liveAct.arrList_batFirst_squad);
				intent.putExtra("arrList_FI_squad_names", arrList_FI_names);
				intent.putExtra("arrList_FI_squad_roles", arrList_FI_roles);
				intent.putExtra("arrList_FI_squad_thumbs", arrList_FI_thumbs);
				intent.putExtra("arrList_FI_squad_status", arrList_FI_status);
				intent.putExtra("arrList_FI_squad_number", arrList_FI_number);
				intent.putExtra("FI_captain", navAct.getTeamCaptain(liveAct.BatFirstId));
				intent.putExtra("FI_teamname", navAct.getTeamname(liveAct.BatFirstId));

				intent.putExtra("arrList_SI_squad_ids", liveAct.arrList_batSec_squad);
				intent.putExtra("arrList_SI_squad_names", arrList_SI_names);
				intent.putExtra("arrList_SI_squad_roles", arrList_SI_roles);
				intent.putExtra("arrList_SI_squad_thumbs", arrList_SI_thumbs);
				intent.putExtra("arrList_SI_squad_status", arrList_SI_status);
				intent.putExtra("arrList_SI_squad_number", arrList_SI_number);
				intent.putExtra("SI_captain", navAct.getTeamCaptain(liveAct.BatSecondId));
				intent.putExtra("SI_teamname", navAct.getTeamname(liveAct.BatSecondId));

				intent.putExtra("SportsType", navAct.SportsType);
				intent.putExtra("matchid", liveAct.MatchId);
				intent.putExtra("MatchNum", liveAct.MatchNumber);
				// Concatenating with an empty string sends the overs as a String, e.g. 20 becomes
				// "20".
				intent.putExtra("Overs", "" + liveAct.TotalOvers);
				intent.putExtra("showSquad", "Team A");
				intent.putExtra("callingFrom", "ViewCompletedMatchActivity");
				startActivity(intent);
				// Called right after startActivity so the slide animations apply to this
				// transition.
				getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			}
		});

		// Sends the same squad and match extras as the first row, but with showSquad set to Team B
		// and a different callingFrom value.
		RLayout_viewSecTeam.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(getContext(), ViewSquadActivity.class);

				intent.putExtra("arrList_FI_squad_ids", liveAct.arrList_batFirst_squad);
				intent.putExtra("arrList_FI_squad_names", arrList_FI_names);
				intent.putExtra("arrList_FI_squad_roles", arrList_FI_roles);
				intent.putExtra("arrList_FI_squad_thumbs", arrList_FI_thumbs);
				intent.putExtra("arrList_FI_squad_status", arrList_FI_status);
				intent.putExtra("arrList_FI_squad_number", arrList_FI_number);
				intent.putExtra("FI_captain", navAct.getTeamCaptain(liveAct.BatFirstId));
				intent.putExtra("FI_teamname", navAct.getTeamname(liveAct.BatFirstId));

				intent.putExtra("arrList_SI_squad_ids", liveAct.arrList_batSec_squad);
				intent.putExtra("arrList_SI_squad_names", arrList_SI_names);
				intent.putExtra("arrList_SI_squad_roles", arrList_SI_roles);
				intent.putExtra("arrList_SI_squad_thumbs", arrList_SI_thumbs);
				intent.putExtra("arrList_SI_squad_status", arrList_SI_status);
				intent.putExtra("arrList_SI_squad_number", arrList_SI_number);
				intent.putExtra("SI_captain", navAct.getTeamCaptain(liveAct.BatSecondId));
				intent.putExtra("SI_teamname", navAct.getTeamname(liveAct.BatSecondId));

				intent.putExtra("SportsType", navAct.SportsType);
				intent.putExtra("matchid", liveAct.MatchId);
				intent.putExtra("MatchNum", liveAct.MatchNumber);
				intent.putExtra("Overs", "" + liveAct.TotalOvers);
				intent.putExtra("showSquad", "Team B");
				intent.putExtra("callingFrom", "LiveMatchActivity");
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			}
		});
		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Refreshes the texts each time the fragment starts, which comes after onCreateView has
		// bound the views.
		showOnScreen();
	}

	public void showOnScreen() {
		// Skips the update when the views are not yet bound; only one view is checked because all
		// of them are assigned together in onCreateView.
		if (tv_batFirstTeam != null) {
			tv_batFirstTeam.setText(navAct.getTeamname(liveAct.BatFirstId));
			tv_batSecTeam.setText(navAct.getTeamname(liveAct.BatSecondId));
			tv_mnum.setText(liveAct.MatchNumber);
			tv_matchstate.setText(liveAct.MatchState);
			tv_overs.setText("" + liveAct.TotalOvers);
			// For example, a toss winner named Tigers with toss_optTo set to bat shows "Tigers opt
			// to bat".
			tv_toss.setText(navAct.getTeamname(liveAct.TossWinTeamId) + " opt to " + liveAct.toss_optTo);
			tv_startdate.setText(liveAct.MatchStartDate);

			// A local MainActivity instance is used to turn the scorer id into a display name.
			MainActivity main = new MainActivity();
			tv_scorer.setText(main.getScorerName(liveAct.scorer));
		}
	}

}
