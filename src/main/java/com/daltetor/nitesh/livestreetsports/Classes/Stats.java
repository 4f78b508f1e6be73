/*
 * Holds one ranked statistics row for a player as strings: id, rank, team, matches, a raid total,
 * two sub-statistics, a bold value and a type tag. The constructor sets all fields and there are
 * no setters, although the public fields can still be assigned directly.
 */
package com.daltetor.nitesh.livestreetsports.Classes;

public class Stats {

     public String plid;
     public String rank;
     public String teamname;
     public String matches;
     public String totalraids;
     public String subStats1;
     public String subStats2;
     public String boldStats;
     public String statsType;

     /**
      * The last parameter is spelled statstype but is stored in statsType. All nine arguments are
      * stored unchanged, nulls included.
      */
     public Stats(String plid,String rank,String teamname,String matches,String totalraids,String subStats1,String subStats2,String boldStats,String statstype)
     {
        this.plid=plid;
        this.rank=rank;
        this.teamname=teamname;
        this.matches=matches;
        this.totalraids=totalraids;
        this.subStats1=subStats1;
        this.subStats2=subStats2;
        this.boldStats=boldStats;
        this.statsType=statstype;
     }

    public String getPlid() {
        return plid;
    }

    public String getRank() {
        return rank;
    }

    public String getTeamname() {
        return teamname;
    }

    public String getMatches() {
        return matches;
    }

    /**
     * This getter capitalises "Raids", unlike the field totalraids.
     */
    public String getTotalRaids() {
        return totalraids;
    }

    public String getSubStats1() {
        return subStats1;
    }

    public String getSubStats2() {
        return subStats2;
    }

    public String getBoldStats() {
        return boldStats;
    }

    public String getStatsType() {
        return statsType;
    }
}
