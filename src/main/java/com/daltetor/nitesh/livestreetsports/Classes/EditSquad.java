package com.daltetor.nitesh.livestreetsports.Classes;

/**
 * One player row of a team squad (Kabaddi, Badminton, Table Tennis, Volleyball).
 */
public class EditSquad {

    public String playerid;
    public String playername;
    public String role;
    public String thumb_image;
    /**
     * "yes" when the player is in the selected squad, "no" otherwise.
     */
    public String selection_state;
    public String number;

    public EditSquad(String playerid,String playername,String role,String thumb_image,String selection_state,String number){
        this.playerid = playerid;
        this.playername = playername;
        this.role = role;
        this.thumb_image = thumb_image;
        this.selection_state = selection_state;
        this.number = number;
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

    public String getNumber() {
        return number;
    }
}
