/*
 * Holds one tournament's details as strings: id, name, organiser, place, state, tournament type,
 * sports type, start and end dates, logo and banner paths, and an assignee. A twelve-argument
 * constructor sets them all and each field has a setter. Dates and paths are kept as the text they
 * were given, so nothing here parses, formats or validates them, and checking that the start date
 * comes before the end date is left to callers.
 */
package com.daltetor.nitesh.livestreetsports.Classes;

public class Tournaments {

    public String tourId;
    public String TournamentName;
    public String Organiser;
    public String Place;
    public String TournamentState;
    public String TournamentType;
    public String SportsType;
    public String start_date;
    public String end_date;
    public String logopath;
    public String bannerpath;
    public String assignTo;

    /**
     * All twelve parameters are Strings, so position alone matches values to fields. For example,
     * passing end_date before start_date compiles and silently swaps the two dates.
     */
    public Tournaments(String tourId,String TournamentName,String Organiser,String Place,String TournamentState,String TournamentType,String SportsType,
                       String start_date, String end_date, String logopath, String bannerpath, String assignTo)
    {
        this.tourId=tourId;
        this.TournamentName=TournamentName;
        this.Organiser=Organiser;
        this.Place=Place;
        this.TournamentState=TournamentState;
        this.TournamentType=TournamentType;
        this.SportsType=SportsType;
        this.start_date=start_date;

        this.end_date=end_date;
        this.logopath=logopath;
        this.bannerpath=bannerpath;
        this.assignTo=assignTo;

    }

    public String getTourId() {
        return tourId;
    }

    public void setTourId(String tourId) {
        this.tourId = tourId;
    }

    public String getTournamentName() {
        return TournamentName;
    }

    /**
     * Several fields begin with a capital letter, so this setter and the ones like it assign
     * without "this.". The lower-case parameter does not shadow the field.
     */
    public void setTournamentName(String tournamentName) {
        TournamentName = tournamentName;
    }

    public String getOrganiser() {
        return Organiser;
    }

    public void setOrganiser(String organiser) {
        Organiser = organiser;
    }

    public String getPlace() {
        return Place;
    }

    public void setPlace(String place) {
        Place = place;
    }

    public String getTournamentState() {
        return TournamentState;
    }

    public void setTournamentState(String tournamentState) {
        TournamentState = tournamentState;
    }

    public String getTournamentType() {
        return TournamentType;
    }

    public void setTournamentType(String tournamentType) {
        TournamentType = tournamentType;
    }

    public String getSportsType() {
        return SportsType;
    }

    public void setSportsType(String sportsType) {
        SportsType = sportsType;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public String getLogopath() {
        return logopath;
    }

    public void setLogopath(String logopath) {
        this.logopath = logopath;
    }

    /**
     * The accessor names use "BannerPath" while the field is bannerpath.
     */
    public String getBannerPath() {
        return bannerpath;
    }

    public void setBannerPath(String bannerpath) {
        this.bannerpath = bannerpath;
    }



    public String getAssignTo() {
        return assignTo;
    }

    public void setAssignTo(String assignTo) {
        this.assignTo = assignTo;
    }
}
