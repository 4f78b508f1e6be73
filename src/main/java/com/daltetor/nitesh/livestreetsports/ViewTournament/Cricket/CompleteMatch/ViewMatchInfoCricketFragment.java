/*
 * Shows the summary of a finished cricket match and lets the user open either team's squad. Every
 * value is read from fields of ViewCompletedMatchActivity_Cricket. Team and player ids become
 * names, roles and images through lookups on TournamentActivity_Cricket, and the scorer's name
 * comes from MainActivity. onCreateView fills the text views once and builds per-player lists for
 * both innings squads. It then attaches two click listeners that send identical extras to
 * ViewSquadActivity, except for which team to show.
 */
package com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.CompleteMatch;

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

public class ViewMatchInfoCricketFragment extends Fragment {

    /**
     * View references looked up once in onCreateView and filled straight away; nothing updates
     * them afterwards.
     */
    TextView tv_mnum, tv_matchstate, tv_overs, tv_winner, tv_toss, tv_startdate, tv_enddate, tv_scorer, tv_batFirstTeam, tv_batSecTeam;
    RelativeLayout RLayout_viewFirstTeam, RLayout_viewSecTeam;
    /**
     * Source of every match field shown here, including the squads, captains and ids passed on to
     * the squad screen.
     */
    public ViewCompletedMatchActivity_Cricket actView;
    TournamentActivity_Cricket tract;
    MainActivity main;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {

        final View v = inflater.inflate(R.layout.fragment_view_match_info_cricket, container, false);

        // These objects are constructed here rather than taken from the host activity, and the
        // fragment only reads their fields and calls their lookup methods. The screen therefore
        // shows whatever those fields hold at the moment the view is created.
        actView = new ViewCompletedMatchActivity_Cricket();
        main = new MainActivity();
        tract = new TournamentActivity_Cricket();

        tv_batFirstTeam = v.findViewById(R.id.textview_batfirst);
        tv_batSecTeam = v.findViewById(R.id.textview_batsec);
        tv_mnum = (TextView) v.findViewById(R.id.textview_matchnum);
        tv_matchstate = (TextView) v.findViewById(R.id.textview_matchstate);
        tv_overs = (TextView) v.findViewById(R.id.tv_overs);
        tv_toss = (TextView) v.findViewById(R.id.tv_toss);
        tv_winner = v.findViewById(R.id.tv_winner);
        tv_startdate = v.findViewById(R.id.tv_startdate);
        tv_enddate = v.findViewById(R.id.tv_enddate);
        tv_scorer = v.findViewById(R.id.tv_scorer);

        RLayout_viewFirstTeam = v.findViewById(R.id.RLayout_viewFirstTeam);
        RLayout_viewSecTeam = v.findViewById(R.id.RLayout_viewSecTeam);

        // The labels follow batting order rather than home or away: BatFirstId fills the first
        // slot and BatSecondId the second, each turned into a name by getTeamname.
        tv_batFirstTeam.setText(tract.getTeamname(actView.BatFirstId));
        tv_batSecTeam.setText(tract.getTeamname(actView.BatSecondId));

        MainActivity mAct = new MainActivity();

        tv_mnum.setText(actView.MatchNumber);
        tv_matchstate.setText(actView.MatchState);
        // Concatenating with an empty string turns the overs value into text. An int passed
        // directly to setText would be treated as a string resource id.
        tv_overs.setText("" + actView.TotalOvers);
        // Produces text in the form "<team name> opt to <toss_optTo>", with the toss winner's id
        // resolved to a name.
        tv_toss.setText(tract.getTeamname(actView.TossWinTeamId) + " opt to " + actView.toss_optTo);
        tv_winner.setText(tract.getTeamname(actView.WinnerId));
        tv_startdate.setText(actView.MatchStartDate);
        tv_enddate.setText(actView.MatchEndDate);
        tv_scorer.setText(main.getScorerName(actView.scorer));

        // Five parallel lists for the first-innings squad: index i in each list describes the
        // player FI_squad.get(i). The squad screen receives the lists separately, so they must
        // keep the same length and order as FI_squad.
        final ArrayList<String> arrList_FI_names = new ArrayList<>();
        final ArrayList<String> arrList_FI_roles = new ArrayList<>();
        final ArrayList<String> arrList_FI_thumbs = new ArrayList<>();
        final ArrayList<String> arrList_FI_status = new ArrayList<>();
        final ArrayList<String> arrList_FI_number = new ArrayList<>();

        for (int i = 0; i < actView.FI_squad.size(); i++) {
            String playerId = actView.FI_squad.get(i);
            arrList_FI_names.add(tract.getPlayername(playerId));
            arrList_FI_roles.add(tract.getPlayerRole(playerId));
            arrList_FI_thumbs.add(tract.getPlayerImage(playerId));
            // Status is fixed at "yes" and number at "-" for every player. These two lists never
            // vary between players and only keep the same shape as the others.
            arrList_FI_status.add("yes");
            arrList_FI_number.add("-");
        }

        final ArrayList<String> arrList_SI_names = new ArrayList<>();
        final ArrayList<String> arrList_SI_roles = new ArrayList<>();
        final ArrayList<String> arrList_SI_thumbs = new ArrayList<>();
        final ArrayList<String> arrList_SI_status = new ArrayList<>();
        final ArrayList<String> arrList_SI_number = new ArrayList<>();

        // Builds the same parallel lists from SI_squad for the team that batted second, in the
        // same index order.
        for (int i = 0; i < actView.SI_squad.size(); i++) {
            String playerId = actView.SI_squad.get(i);
            arrList_SI_names.add(tract.getPlayername(playerId));
            arrList_SI_roles.add(tract.getPlayerRole(playerId));
            arrList_SI_thumbs.add(tract.getPlayerImage(playerId));
            arrList_SI_status.add("yes");
            arrList_SI_number.add("-");
        }

        // The listener captures the final lists built above, so the player lookups run once per
        // view creation. Team names are looked up again on each click.
        RLayout_viewFirstTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Both squads are sent whichever team was tapped; only the showSquad extra below
                // tells the two listeners apart.
                Intent intent = new Intent(getContext(), ViewSquadActivity.class);

                intent.putExtra("arrList_FI_squad_ids", actView.FI_squad);
                intent.putExtra("arrList_FI_squad_names", arrList_FI_names);
                intent.putExtra("arrList_FI_squad_roles", arrList_FI_roles);
                intent.putExtra("arrList_FI_squad_thumbs", arrList_FI_thumbs);
                intent.putExtra("arrList_FI_squad_status", arrList_FI_status);
                intent.putExtra("arrList_FI_squad_number", arrList_FI_number);
                intent.putExtra("FI_captain", actView.FI_Captain);
                intent.putExtra("FI_teamname", tract.getTeamname(actView.BatFirstId));

                intent.putExtra("arrList_SI_squad_ids", actView.SI_squad);
                intent.putExtra("arrList_SI_squad_names", arrList_SI_names);
                intent.putExtra("arrList_SI_squad_roles", arrList_SI_roles);
                intent.putExtra("arrList_SI_squad_thumbs", arrList_SI_thumbs);
                intent.putExtra("arrList_SI_squad_status", arrList_SI_status);
                intent.putExtra("arrList_SI_squad_number", arrList_SI_number);
                intent.putExtra("SI_captain", actView.SI_Captain);
                intent.putExtra("SI_teamname", tract.getTeamname(actView.BatSecondId));

                intent.putExtra("SportsType", tract.SportsType);
                intent.putExtra("MatchNum", actView.MatchNumber);
                intent.putExtra("matchid", actView.MatchId);
                // Overs is sent as a String, so the receiver must read it with a String getter.
                intent.putExtra("Overs", actView.TotalOvers + "");

                // "Team A" stands for the team that batted first, matching the FI_ extras above.
                intent.putExtra("showSquad", "Team A");
                intent.putExtra("callingFrom", "ViewCompletedMatchActivity");

                startActivity(intent);
                // The slide animation replaces the default transition only because it is requested
                // right after startActivity.
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });

        RLayout_viewSecTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(getContext(), ViewSquadActivity.class);

                intent.putExtra("arrList_FI_squad_ids", actView.FI_squad);
                intent.putExtra("arrList_FI_squad_names", arrList_FI_names);
                intent.putExtra("arrList_FI_squad_roles", arrList_FI_roles);
                intent.putExtra("arrList_FI_squad_thumbs", arrList_FI_thumbs);
                intent.putExtra("arrList_FI_squad_status", arrList_FI_status);
                intent.putExtra("arrList_FI_squad_number", arrList_FI_number);
                intent.putExtra("FI_captain", actView.FI_Captain);
                intent.putExtra("FI_teamname", tract.getTeamname(actView.BatFirstId));

                intent.putExtra("arrList_SI_squad_ids", actView.SI_squad);
                intent.putExtra("arrList_SI_squad_names", arrList_SI_names);
                intent.putExtra("arrList_SI_squad_roles", arrList_SI_roles);
                intent.putExtra("arrList_SI_squad_thumbs", arrList_SI_thumbs);
                intent.putExtra("arrList_SI_squad_status", arrList_SI_status);
                intent.putExtra("arrList_SI_squad_number", arrList_SI_number);
                intent.putExtra("SI_captain", actView.SI_Captain);
                intent.putExtra("SI_teamname", tract.getTeamname(actView.BatSecondId));

                intent.putExtra("SportsType", tract.SportsType);
                intent.putExtra("MatchNum", actView.MatchNumber);
                intent.putExtra("matchid", actView.MatchId);
                intent.putExtra("Overs", actView.TotalOvers + "");

                // "Team B" selects the second-innings squad; every other extra matches the first
                // listener.
                intent.putExtra("showSquad", "Team B");
                intent.putExtra("callingFrom", "ViewCompletedMatchActivity");

                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });

        return v;
    }
}
