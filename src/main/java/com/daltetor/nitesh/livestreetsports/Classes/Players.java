package com.daltetor.nitesh.livestreetsports.Classes;

/**
 * One row of a player picker (cricket bowler/batsman/fielder pickers, the player-of-the-match
 * dialog, the Badminton and Table Tennis player pickers).
 */
public class Players {

    public String playerid;
    public String playername;
    /**
     * The line shown under the name: the player's role, a "group | style" text, or for the
     * player-of-the-match dialog the "header:value|header:value" score that CustomPOMRecyclerAdapter
     * splits.
     */
    public String role;
    public String imagePath;
    public String team;
    /**
     * The jersey number, "-" where there is none, or the player points in the POM dialog.
     */
    public String number;
    public String sportsType;

    public Players(String playerid,String playername,String role,String imagePath,String team,String number,String sportsType){
        this.playerid = playerid;
        this.playername = playername;
        this.role = role;
        this.imagePath = imagePath;
        this.team = team;
        this.number = number;
        this.sportsType = sportsType;
    }

    public String getPlayerid() {
        return playerid;
    }

    public String getPlayername() {
        return playername;
    }

    public String getRole() {
        return role;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getTeam() {
        return team;
    }

    public String getNumber() {
        return number;
    }

    public String getSportsType() {
        return sportsType;
    }
}
