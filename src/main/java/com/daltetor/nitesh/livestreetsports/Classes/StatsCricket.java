/*
 * Holds one cricket statistics row as seven strings: two player ids, rank, a bold value, a
 * sub-statistic, an mnumState value and the team name. Each field has its own getter and setter.
 */
package com.daltetor.nitesh.livestreetsports.Classes;

public class StatsCricket {

    public String plid;
    public String plid2;
    public String rank;
    public String boldStats;
    public String subStats;
    public String mnumState;
    public String teamname;

    /**
     * Stores the arguments in order with no conversion or checks, so a caller that passes plid and
     * plid2 the wrong way round swaps them silently.
     */
    public StatsCricket(String plid,String plid2,String rank,String boldStats,String subStats,String mnumState,String teamname)
    {
        this.plid=plid;
        this.plid2=plid2;
        this.rank=rank;
        this.boldStats=boldStats;
        this.subStats=subStats;
        this.mnumState=mnumState;
        this.teamname=teamname;
    }

    public String getTeamname() {
        return teamname;
    }

    /**
     * Setters replace one value in place. Because the fields are public, the same change can also
     * be made by direct assignment.
     */
    public void setTeamname(String teamname) {
        this.teamname = teamname;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getPlid() {
        return plid;
    }

    public void setPlid(String plid) {
        this.plid = plid;
    }

    public String getPlid2() {
        return plid2;
    }

    public void setPlid2(String plid2) {
        this.plid2 = plid2;
    }

    public String getBoldStats() {
        return boldStats;
    }

    public void setBoldStats(String boldStats) {
        this.boldStats = boldStats;
    }

    public String getSubStats() {
        return subStats;
    }

    public void setSubStats(String subStats) {
        this.subStats = subStats;
    }

    public String getMnumState() {
        return mnumState;
    }

    public void setMnumState(String mnumState) {
        this.mnumState = mnumState;
    }
}
