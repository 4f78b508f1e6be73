package com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.ViewPlayer.ViewPlayerCricketCareerActivity;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.ViewTeams.TeamProfileActivityCricket;

import org.junit.Test;

/** J13/J30: team profile from the Teams tab, a player's career from the squad. */
public class CricketTeamPlayerTest extends CricketViewBase {

    @Test
    public void teamProfileAndCareer() {
        tournament("League Tournament");
        teams();
        match1();
        TournamentActivity_Cricket t = openTournament();
        tab(t, "Teams");
        tapRow(t.findViewById(R.id.recycler_teamslist), "Tigers");
        TeamProfileActivityCricket team = next(t, TeamProfileActivityCricket.class);
        System.out.println("=== TEAM\n" + text(team.findViewById(R.id.tablayout).getRootView()));
        System.out.println("=== Squad\n" + tab(team, "Squad"));
        System.out.println("=== Matches\n" + tab(team, "Matches"));
        tab(team, "Squad");
        tapRow(team.findViewById(R.id.recycler_playerlist), "Bala");
        ViewPlayerCricketCareerActivity c = next(team, ViewPlayerCricketCareerActivity.class);
        for (String s : new String[]{"Batting", "Bowling", "Fielding", "Matches"}) System.out.println("=== " + s + "\n" + tab(c, s));
    }
}
