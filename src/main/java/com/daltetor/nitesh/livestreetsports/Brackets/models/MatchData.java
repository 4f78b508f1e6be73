package com.daltetor.nitesh.livestreetsports.Brackets.models;

/**
 * One cell of a bracket round. winnerTeam is "first", "second" or "-" (no winner yet, or a tie).
 * A matchId of "-" means there is no completed scorecard to open. height is the height in pixels
 * the cell slides to.
 */
public class MatchData
{
    private String matchTitle;
    private String matchDate;
    private String matchId;
    private CompetitorData competitorOne;
    private CompetitorData competitorTwo;
    private String winnerTeam;
    private int height;

    public MatchData(String matchTitle, String matchDate, String matchId, CompetitorData competitorOne, CompetitorData competitorTwo, String winnerTeam, int height)
    {
        this.matchTitle = matchTitle;
        this.matchDate = matchDate;
        this.matchId = matchId;
        this.competitorOne = competitorOne;
        this.competitorTwo = competitorTwo;
        this.winnerTeam = winnerTeam;
        this.height = height;
    }

    public String getMatchTitle()
    {
        return matchTitle;
    }

    public String getMatchDate()
    {
        return matchDate;
    }

    public String getMatchId()
    {
        return matchId;
    }

    public CompetitorData getCompetitorOne()
    {
        return competitorOne;
    }

    public CompetitorData getCompetitorTwo()
    {
        return competitorTwo;
    }

    public String getWinnerTeam()
    {
        return winnerTeam;
    }

    public int getHeight()
    {
        return height;
    }

    public void setHeight(int height)
    {
        this.height = height;
    }
}
