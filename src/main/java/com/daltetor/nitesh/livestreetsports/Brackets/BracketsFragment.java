package com.daltetor.nitesh.livestreetsports.Brackets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.daltetor.nitesh.livestreetsports.Brackets.models.BracketsUtility;
import com.daltetor.nitesh.livestreetsports.Brackets.models.CompetitorData;
import com.daltetor.nitesh.livestreetsports.Brackets.models.MatchData;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Badminton.TournamentActivity_Badminton;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.TournamentActivity_Kabaddi;
import com.daltetor.nitesh.livestreetsports.ViewTournament.TableTennis.TournamentActivity_TT;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Volleyball.TournamentActivity_Volleyball;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Lays out the knockout rounds of the tournament opened last, one BracketsRoundFragment a round,
 * side by side in a ViewPager. The matches come from the static lists of the sportsType's own
 * TournamentActivity (TournamentActivity_Kabaddi for any type not named): completed matches first,
 * then live ones, in list order.
 *
 * Rounds are named by the match state: "Quarter-Final", "Semi-Final", "3rd & 4th place" (also
 * written "3rd & 4th spot") and "Final", in that order. "Super Round" matches are never shown.
 * "Group Match" matches are the league stage of a league tournament and are left out; in a
 * knockout tournament they are the opening rounds "Round 1", "Round 2"..., where a match
 * belongs to the round after the last one either of its teams has played in.
 */
public class BracketsFragment extends Fragment
{
    private static final String[] knockoutStates = new String[]{"Quarter-Final", "Semi-Final", "3rd & 4th place", "Final"};

    private ArrayList<String> roundTitles;
    private ArrayList<ArrayList<MatchData>> roundMatches;

    // opening rounds of a knockout tournament, and the last of them each team id has played in
    private ArrayList<ArrayList<MatchData>> openingRounds;
    private HashMap<String, Integer> teamRound;
    // one list per entry of knockoutStates
    private ArrayList<ArrayList<MatchData>> stateRounds;

    private ViewPager viewPager;
    private int cellHeight;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_brackets, container, false);
        viewPager = view.findViewById(R.id.viewpager_brackets);
        TextView tv_noBrackets = view.findViewById(R.id.tv_no_brackets);

        cellHeight = BracketsUtility.dpToPx(130);
        fillRounds(TournamentBracketsActivity.sportsType);
        setCellHeights(0);

        if (roundTitles.size() == 0)
        {
            tv_noBrackets.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.GONE);
        }
        else
        {
            tv_noBrackets.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
        }

        viewPager.setAdapter(new BracketsPagerAdapter(getChildFragmentManager()));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener()
        {
            @Override
            public void onPageSelected(int position)
            {
                setCellHeights(position);
                for (Fragment fragment : getChildFragmentManager().getFragments())
                {
                    if (fragment instanceof BracketsRoundFragment)
                    {
                        ((BracketsRoundFragment) fragment).refreshCells();
                    }
                }
            }
        });
        return view;
    }

    public String getRoundTitle(int round)
    {
        return roundTitles.get(round);
    }

    public ArrayList<MatchData> getRoundMatches(int round)
    {
        return roundMatches.get(round);
    }

    /**
     * Rebuilds roundTitles and roundMatches from the sport's static match lists. Rounds with no
     * match are left out.
     */
    public void fillRounds(String sportsType)
    {
        roundTitles = new ArrayList<>();
        roundMatches = new ArrayList<>();
        openingRounds = new ArrayList<>();
        teamRound = new HashMap<>();
        stateRounds = new ArrayList<>();
        for (int i = 0; i < knockoutStates.length; i++)
        {
            stateRounds.add(new ArrayList<MatchData>());
        }

        if (sportsType.equals("Cricket"))
        {
            String tournamentType = TournamentActivity_Cricket.TournamentType;
            for (int i = 0; i < TournamentActivity_Cricket.completed_arr_MatchId.size(); i++)
            {
                String batFirstId = TournamentActivity_Cricket.completed_arr_BatFirstId.get(i);
                String batSecondId = TournamentActivity_Cricket.completed_arr_BatSecondId.get(i);
                CompetitorData one = new CompetitorData(TournamentActivity_Cricket.getTeamname(batFirstId),
                        TournamentActivity_Cricket.completed_arr_FI_score.get(i) + "/" + TournamentActivity_Cricket.completed_arr_FI_wkt.get(i),
                        getLogoUrl(TournamentActivity_Cricket.tmFolder, TournamentActivity_Cricket.getTeamLogo(batFirstId)));
                CompetitorData two = new CompetitorData(TournamentActivity_Cricket.getTeamname(batSecondId),
                        TournamentActivity_Cricket.completed_arr_SI_score.get(i) + "/" + TournamentActivity_Cricket.completed_arr_SI_wkt.get(i),
                        getLogoUrl(TournamentActivity_Cricket.tmFolder, TournamentActivity_Cricket.getTeamLogo(batSecondId)));
                MatchData match = new MatchData("Match No. " + TournamentActivity_Cricket.completed_arr_mnum.get(i),
                        TournamentActivity_Cricket.completed_arr_MatchStartDate.get(i),
                        TournamentActivity_Cricket.completed_arr_MatchId.get(i), one, two,
                        getWinnerTeam(TournamentActivity_Cricket.completed_arr_WinnerId.get(i), batFirstId, batSecondId), cellHeight);
                addMatch(tournamentType, TournamentActivity_Cricket.completed_arr_matchState.get(i), batFirstId, batSecondId, match);
            }
            // Live and upcoming fixtures have no scorecard yet, so their id is "-". An upcoming
            // fixture shows no score.
            for (int i = 0; i < TournamentActivity_Cricket.live_arr_MatchId.size(); i++)
            {
                String batFirstId = TournamentActivity_Cricket.live_arr_BatFirstId.get(i);
                String batSecondId = TournamentActivity_Cricket.live_arr_BatSecondId.get(i);
                String fixtureState = TournamentActivity_Cricket.live_arr_FixtureState.get(i);
                String scoreOne = "";
                String scoreTwo = "";
                if (!fixtureState.equals("UPCOMING"))
                {
                    scoreOne = TournamentActivity_Cricket.live_arr_FI_score.get(i) + "/" + TournamentActivity_Cricket.live_arr_FI_wkt.get(i);
                    scoreTwo = TournamentActivity_Cricket.live_arr_SI_score.get(i) + "/" + TournamentActivity_Cricket.live_arr_SI_wkt.get(i);
                }
                CompetitorData one = new CompetitorData(TournamentActivity_Cricket.getTeamname(batFirstId), scoreOne,
                        getLogoUrl(TournamentActivity_Cricket.tmFolder, TournamentActivity_Cricket.getTeamLogo(batFirstId)));
                CompetitorData two = new CompetitorData(TournamentActivity_Cricket.getTeamname(batSecondId), scoreTwo,
                        getLogoUrl(TournamentActivity_Cricket.tmFolder, TournamentActivity_Cricket.getTeamLogo(batSecondId)));
                MatchData match = new MatchData("Match No. " + TournamentActivity_Cricket.live_arr_mnum.get(i) + " | " + fixtureState,
                        TournamentActivity_Cricket.live_arr_MatchStartDate.get(i), "-", one, two, "-", cellHeight);
                addMatch(tournamentType, TournamentActivity_Cricket.live_arr_MatchState.get(i), batFirstId, batSecondId, match);
            }
        }
        else if (sportsType.equals("Badminton"))
        {
            String tournamentType = TournamentActivity_Badminton.TournamentType;
            addSetMatches(sportsType, tournamentType, "", TournamentActivity_Badminton.completed_arr_MatchNumber, TournamentActivity_Badminton.completed_arr_MatchStartDate,
                    TournamentActivity_Badminton.completed_arr_PlayerIds_A, TournamentActivity_Badminton.completed_arr_PlayerIds_B, TournamentActivity_Badminton.completed_arr_totalSetsWin_A,
                    TournamentActivity_Badminton.completed_arr_totalSetsWin_B, TournamentActivity_Badminton.completed_arr_WinnerId, TournamentActivity_Badminton.completed_arr_MatchState);
            addSetMatches(sportsType, tournamentType, " | LIVE", TournamentActivity_Badminton.live_arr_MatchNumber, TournamentActivity_Badminton.live_arr_MatchStartDate,
                    TournamentActivity_Badminton.live_arr_PlayerIds_A, TournamentActivity_Badminton.live_arr_PlayerIds_B, TournamentActivity_Badminton.live_arr_TotalSets_won_A,
                    TournamentActivity_Badminton.live_arr_TotalSets_won_B, null, TournamentActivity_Badminton.live_arr_MatchState);
        }
        else if (sportsType.equals("Table Tennis"))
        {
            String tournamentType = TournamentActivity_TT.TournamentType;
            addSetMatches(sportsType, tournamentType, "", TournamentActivity_TT.completed_arr_MatchNumber, TournamentActivity_TT.completed_arr_MatchStartDate,
                    TournamentActivity_TT.completed_arr_PlayerIds_A, TournamentActivity_TT.completed_arr_PlayerIds_B, TournamentActivity_TT.completed_arr_totalSetsWin_A,
                    TournamentActivity_TT.completed_arr_totalSetsWin_B, TournamentActivity_TT.completed_arr_WinnerId, TournamentActivity_TT.completed_arr_MatchState);
            addSetMatches(sportsType, tournamentType, " | LIVE", TournamentActivity_TT.live_arr_MatchNumber, TournamentActivity_TT.live_arr_MatchStartDate,
                    TournamentActivity_TT.live_arr_PlayerIds_A, TournamentActivity_TT.live_arr_PlayerIds_B, TournamentActivity_TT.live_arr_TotalSets_won_A,
                    TournamentActivity_TT.live_arr_TotalSets_won_B, null, TournamentActivity_TT.live_arr_MatchState);
        }
        else if (sportsType.equals("Volleyball"))
        {
            String tournamentType = TournamentActivity_Volleyball.TournamentType;
            addSetMatches(sportsType, tournamentType, "", TournamentActivity_Volleyball.completed_arr_MatchNumber, TournamentActivity_Volleyball.completed_arr_MatchStartDate,
                    TournamentActivity_Volleyball.completed_arr_teamAId, TournamentActivity_Volleyball.completed_arr_teamBId, TournamentActivity_Volleyball.completed_arr_totalSetsWin_A,
                    TournamentActivity_Volleyball.completed_arr_totalSetsWin_B, TournamentActivity_Volleyball.completed_arr_WinnerId, TournamentActivity_Volleyball.completed_arr_MatchState);
            addSetMatches(sportsType, tournamentType, " | LIVE", TournamentActivity_Volleyball.live_arr_MatchNumber, TournamentActivity_Volleyball.live_arr_MatchStartDate,
                    TournamentActivity_Volleyball.live_arr_teamAId, TournamentActivity_Volleyball.live_arr_teamBId, TournamentActivity_Volleyball.live_arr_TotalSets_won_A,
                    TournamentActivity_Volleyball.live_arr_TotalSets_won_B, null, TournamentActivity_Volleyball.live_arr_MatchState);
        }
        else
        {
            String tournamentType = TournamentActivity_Kabaddi.TournamentType;
            for (int i = 0; i < TournamentActivity_Kabaddi.completed_arr_MatchId.size(); i++)
            {
                String teamAId = TournamentActivity_Kabaddi.completed_arr_teamAId.get(i);
                String teamBId = TournamentActivity_Kabaddi.completed_arr_teamBId.get(i);
                CompetitorData one = new CompetitorData(TournamentActivity_Kabaddi.getTeamname(teamAId),
                        TournamentActivity_Kabaddi.completed_arr_teamAscore.get(i),
                        getLogoUrl(TournamentActivity_Kabaddi.tmFolder, TournamentActivity_Kabaddi.getTeamLogo(teamAId)));
                CompetitorData two = new CompetitorData(TournamentActivity_Kabaddi.getTeamname(teamBId),
                        TournamentActivity_Kabaddi.completed_arr_teamBscore.get(i),
                        getLogoUrl(TournamentActivity_Kabaddi.tmFolder, TournamentActivity_Kabaddi.getTeamLogo(teamBId)));
                MatchData match = new MatchData("Match No. " + TournamentActivity_Kabaddi.completed_arr_mnum.get(i),
                        TournamentActivity_Kabaddi.completed_arr_MatchStartDate.get(i),
                        TournamentActivity_Kabaddi.completed_arr_MatchId.get(i), one, two,
                        getWinnerTeam(TournamentActivity_Kabaddi.completed_arr_WinnerId.get(i), teamAId, teamBId), cellHeight);
                addMatch(tournamentType, TournamentActivity_Kabaddi.completed_arr_matchState.get(i), teamAId, teamBId, match);
            }
            for (int i = 0; i < TournamentActivity_Kabaddi.live_arr_MatchId.size(); i++)
            {
                String teamAId = TournamentActivity_Kabaddi.live_arr_teamAId.get(i);
                String teamBId = TournamentActivity_Kabaddi.live_arr_teamBId.get(i);
                CompetitorData one = new CompetitorData(TournamentActivity_Kabaddi.getTeamname(teamAId),
                        TournamentActivity_Kabaddi.live_arr_teamA_score.get(i),
                        getLogoUrl(TournamentActivity_Kabaddi.tmFolder, TournamentActivity_Kabaddi.getTeamLogo(teamAId)));
                CompetitorData two = new CompetitorData(TournamentActivity_Kabaddi.getTeamname(teamBId),
                        TournamentActivity_Kabaddi.live_arr_teamB_score.get(i),
                        getLogoUrl(TournamentActivity_Kabaddi.tmFolder, TournamentActivity_Kabaddi.getTeamLogo(teamBId)));
                MatchData match = new MatchData("Match No. " + TournamentActivity_Kabaddi.live_arr_mnum.get(i) + " | LIVE",
                        TournamentActivity_Kabaddi.live_arr_MatchStartDate.get(i), "-", one, two, "-", cellHeight);
                addMatch(tournamentType, TournamentActivity_Kabaddi.live_arr_MatchState.get(i), teamAId, teamBId, match);
            }
        }

        for (int r = 0; r < openingRounds.size(); r++)
        {
            roundTitles.add("Round " + (r + 1));
            roundMatches.add(openingRounds.get(r));
        }
        for (int s = 0; s < knockoutStates.length; s++)
        {
            if (stateRounds.get(s).size() > 0)
            {
                roundTitles.add(knockoutStates[s]);
                roundMatches.add(stateRounds.get(s));
            }
        }
    }

    /**
     * Puts a match in its round. Example, knockout tournament: "Group Match" A-B and C-D go to
     * Round 1, then A-C (both played in Round 1) goes to Round 2.
     */
    private void addMatch(String tournamentType, String matchState, String teamOneId, String teamTwoId, MatchData match)
    {
        if (matchState.equals("Group Match"))
        {
            if (tournamentType.equals("Knockout Tournament"))
            {
                int round = Math.max(getTeamRound(teamOneId), getTeamRound(teamTwoId)) + 1;
                teamRound.put(teamOneId, round);
                teamRound.put(teamTwoId, round);
                while (openingRounds.size() < round)
                {
                    openingRounds.add(new ArrayList<MatchData>());
                }
                openingRounds.get(round - 1).add(match);
            }
        }
        else
        {
            List<String> states = Arrays.asList(knockoutStates);
            // The match settings screens write "3rd & 4th spot", the in-match settings "3rd & 4th
            // place": both are the same round.
            int index = states.indexOf(matchState.equals("3rd & 4th spot") ? "3rd & 4th place" : matchState);
            if (index > -1)
            {
                stateRounds.get(index).add(match);
            }
        }
    }

    /**
     * Adds Badminton, Table Tennis or Volleyball matches: a side's score is its sets won. These
     * sports have no completed-match screen, so every match id is "-". Live matches pass no
     * winners and show none.
     */
    private void addSetMatches(String sportsType, String tournamentType, String title, List<String> mnums, List<String> dates, List<String> sideA,
                               List<String> sideB, List<String> setsA, List<String> setsB, List<String> winners, List<String> states)
    {
        for (int i = 0; i < mnums.size(); i++)
        {
            CompetitorData one = new CompetitorData(getSideName(sportsType, sideA.get(i)), setsA.get(i), getSideLogo(sportsType, sideA.get(i)));
            CompetitorData two = new CompetitorData(getSideName(sportsType, sideB.get(i)), setsB.get(i), getSideLogo(sportsType, sideB.get(i)));
            MatchData match = new MatchData("Match No. " + mnums.get(i) + title, dates.get(i), "-", one, two,
                    winners == null ? "-" : getWinnerTeam(winners.get(i), sideA.get(i), sideB.get(i)), cellHeight);
            addMatch(tournamentType, states.get(i), sideA.get(i), sideB.get(i), match);
        }
    }

    /**
     * A Volleyball side is a team. A Badminton or Table Tennis side is a player, or a pair: "p1,p2"
     * gives "Asha & Bina".
     */
    private String getSideName(String sportsType, String sideIds)
    {
        if (sportsType.equals("Volleyball"))
        {
            return TournamentActivity_Volleyball.getTeamname(sideIds);
        }
        String names = "";
        for (String id : sideIds.split(","))
        {
            names += (names.equals("") ? "" : " & ") + (sportsType.equals("Badminton") ? TournamentActivity_Badminton.getPlayername(id) : TournamentActivity_TT.getPlayername(id));
        }
        return names;
    }

    // Players show no picture; a Volleyball team shows its logo.
    private String getSideLogo(String sportsType, String sideIds)
    {
        return sportsType.equals("Volleyball") ? getLogoUrl(TournamentActivity_Volleyball.tmFolder, TournamentActivity_Volleyball.getTeamLogo(sideIds)) : "-";
    }

    private int getTeamRound(String teamId)
    {
        Integer round = teamRound.get(teamId);
        return round == null ? 0 : round;
    }

    /**
     * "first" when the winner batted first / is team A, "second" for the other side, else "-".
     */
    private String getWinnerTeam(String winnerId, String teamOneId, String teamTwoId)
    {
        if (winnerId.equals(teamOneId))
        {
            return "first";
        }
        else if (winnerId.equals(teamTwoId))
        {
            return "second";
        }
        return "-";
    }

    /**
     * A team's stored logo name becomes its url; a team with no logo ("not exist"), an unknown
     * team ("-") or one whose details have not arrived ("") gives "-".
     */
    private String getLogoUrl(String folder, String logopath)
    {
        if (logopath.equals("-") || logopath.equals("not exist") || logopath.equals(""))
        {
            return "-";
        }
        return folder + logopath;
    }

    /**
     * The round on screen gets the plain cell height; each later round with fewer matches gets
     * its cells stretched so the round is as tall as the one on screen, and a cell sits level
     * with the pair of matches that feed it. Example: 4 quarter finals on screen give the 2 semi
     * finals twice the height and the final four times.
     */
    private void setCellHeights(int currentRound)
    {
        for (int r = 0; r < roundMatches.size(); r++)
        {
            int height = cellHeight;
            int currentCount = roundMatches.get(currentRound).size();
            int count = roundMatches.get(r).size();
            if (r > currentRound && count < currentCount)
            {
                height = cellHeight * currentCount / count;
            }
            for (MatchData match : roundMatches.get(r))
            {
                match.setHeight(height);
            }
        }
    }

    private class BracketsPagerAdapter extends FragmentStatePagerAdapter
    {
        BracketsPagerAdapter(FragmentManager fragmentManager)
        {
            super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position)
        {
            return BracketsRoundFragment.newInstance(position);
        }

        @Override
        public int getCount()
        {
            return roundTitles.size();
        }

        // Each round takes most of the width, so the start of the next round shows beside it.
        @Override
        public float getPageWidth(int position)
        {
            return 0.85f;
        }
    }
}
