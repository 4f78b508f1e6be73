/*
 * Holds a scorer's two ids, name and tournament as strings. They can be set all at once through
 * the four-argument constructor or one at a time through the setters.
 */
package com.daltetor.nitesh.livestreetsports.Classes;

public class Scorers {

    public String scorerId;
    public String scorerName;
    public String scorerMainId;
    public String tournament;

    /**
     * Leaves every field null until the setters fill them.
     */
    public Scorers()
    {

    }

    /**
     * Stores the arguments in order without validation, so null values are kept.
     */
    public Scorers(String scorerId,String scorerName,String scorerMainId,String tournament)
    {
        this.scorerId=scorerId;
        this.scorerName=scorerName;
        this.scorerMainId=scorerMainId;
        this.tournament=tournament;
    }

    public String getScorerId() {
        return scorerId;
    }

    public void setScorerId(String scorerId) {
        this.scorerId = scorerId;
    }

    public String getScorerName() {
        return scorerName;
    }

    public void setScorerName(String scorerName) {
        this.scorerName = scorerName;
    }

    public String getScorerMainId() {
        return scorerMainId;
    }

    public void setScorerMainId(String scorerMainId) {
        this.scorerMainId = scorerMainId;
    }

    public String getTournament() {
        return tournament;
    }

    public void setTournament(String tournament) {
        this.tournament = tournament;
    }
}
