package com.daltetor.nitesh.livestreetsports.Classes;

/**
 * One row of a cricket squad; ImportTeamsActivity also lists teams with it (team id, name, group
 * and logo in the player fields).
 */
public class EditSquadCricket {

    public String playerid;
    public String playername;
    public String role;
    public String thumb_image;
    /**
     * "yes" when the row is selected, "no" otherwise.
     */
    public String selection_state;
    public String sportsType;

    public EditSquadCricket(String playerid,String playername,String role,String thumb_image,String selection_state,String sportsType){
        this.playerid = playerid;
        this.playername = playername;
        this.role = role;
        this.thumb_image = thumb_image;
        this.selection_state = selection_state;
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

    public String getThumb_image() {
        return thumb_image;
    }

    public String getSelection_state() {
        return selection_state;
    }

    public void setSelection_state(String selection_state) {
        this.selection_state = selection_state;
    }

    public String getSportsType() {
        return sportsType;
    }
}
