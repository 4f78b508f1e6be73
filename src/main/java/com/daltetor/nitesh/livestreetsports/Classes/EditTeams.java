/*
 * Holds one team's editable details as text: id, full and short name, group, logo path, pcount and
 * sports type. It can be built empty and then filled through setters, or filled in one step by the
 * seven-argument constructor. Each accessor reads or writes one field.
 */
package com.daltetor.nitesh.livestreetsports.Classes;

public class EditTeams {

    public String teamid;
    public String teamname;
    public String shortName;
    public String group;
    public String logopath;
    public String pcount;
    public String sportsType;

    /**
     * Leaves every field null until setters or direct field writes fill it.
     */
    public EditTeams() {

    }

    public EditTeams (String teamid,String teamname,String shortName,String group,String logopath,String pcount,String sportsType){
        this.teamid = teamid;
        this.teamname = teamname;
        this.shortName = shortName;
        this.group = group;
        this.logopath = logopath;
        this.pcount = pcount;
        this.sportsType = sportsType;
    }

    public String getTeamid() {
        return teamid;
    }

    public void setTeamid(String teamid) {
        this.teamid = teamid;
    }

    public String getTeamname() {
        return teamname;
    }

    public void setTeamname(String teamname) {
        this.teamname = teamname;
    }

    /**
     * Exposed as getTeamShortName and setTeamShortName although the field is shortName, so code
     * looking for getShortName will not find it.
     */
    public String getTeamShortName() {
        return shortName;
    }

    public void setTeamShortName(String short_name) {
        this.shortName = short_name;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public String getLogopath() {
        return logopath;
    }

    public void setLogopath(String logopath) {
        this.logopath = logopath;
    }

    public String getPcount() {
        return pcount;
    }

    public void setPcount(String pcount) {
        this.pcount = pcount;
    }

    public String getSportsType() {
        return sportsType;
    }

    public void setSportsType(String sportsType) {
        this.sportsType = sportsType;
    }
}
