/*
 * Holds one player's ranking row as strings: id, name, image path, rank, matches, points, ratings,
 * a state value, four data fields and the team name. Values are set by the constructor and read
 * through getters, and because the fields are public they can also be read or changed directly.
 */
package com.daltetor.nitesh.livestreetsports.Classes;

public class Rankings {

    public String plid;
    public String pname;
    public String pImage;
    public String rank;
    public String matches;
    public String points;
    public String ratings;
    public String state;
    public String playerOfYear_data;
    public String batting_data;
    public  String bowling_data;
    public String fielding_data;
    public String teamname;

    /**
     * Assigns the thirteen arguments to the fields of the same names, in order and without checks,
     * so a null or empty argument is stored as it is. Swapping two adjacent String arguments still
     * compiles and quietly swaps the fields.
     */
    public  Rankings (String plid,String pname,String pImage,String rank,String matches,String points,String ratings,String state,String playerOfYear_data,String batting_data,String bowling_data,String fielding_data,String teamname)
    {
        this.plid=plid;
        this.pname=pname;
        this.pImage=pImage;
        this.rank=rank;
        this.matches=matches;
        this.points=points;
        this.ratings=ratings;
        this.state=state;
        this.playerOfYear_data=playerOfYear_data;
        this.batting_data=batting_data;
        this.bowling_data=bowling_data;
        this.fielding_data=fielding_data;
        this.teamname=teamname;
    }

    public String getTeamname() {
        return teamname;
    }

    public String getPname() {
        return pname;
    }

    /**
     * The getter is spelled "PImage" while the field is pImage.
     */
    public String getPImage() {
        return pImage;
    }

    public String getPlid() {
        return plid;
    }

    public String getRank() {
        return rank;
    }

    public String getMatches() {
        return matches;
    }

    public String getPoints() {
        return points;
    }

    public String getRatings() {
        return ratings;
    }

    public String getPlayerOfYear_data() {
        return playerOfYear_data;
    }

    public String getState() {
        return state;
    }

    public String getBatting_data() {
        return batting_data;
    }

    public String getBowling_data() {
        return bowling_data;
    }

    public String getFielding_data() {
        return fielding_data;
    }

}
