package com.daltetor.nitesh.livestreetsports.Brackets.models;

/**
 * One side of a bracket match: the team name, its score text and the full url of its logo ("-"
 * when the team has no logo, which hides the image in the cell).
 */
public class CompetitorData
{
    private String name;
    private String score;
    private String logo;

    public CompetitorData(String name, String score, String logo)
    {
        this.name = name;
        this.score = score;
        this.logo = logo;
    }

    public String getName()
    {
        return name;
    }

    public String getScore()
    {
        return score;
    }

    public String getLogo()
    {
        return logo;
    }
}
