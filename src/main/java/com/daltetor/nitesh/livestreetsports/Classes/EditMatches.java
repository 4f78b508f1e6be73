/*
 * Holds one match's editable details as plain text: team names, scores, logos, period, states,
 * group, start date, scorer and winner. Every field is a public String, so scores and dates keep
 * whatever text they were given and are never parsed or checked. The constructor fills all fifteen
 * fields at once. Each getter and setter reads or writes one field with no side effects, so
 * writing a public field directly has the same effect as calling its setter.
 */
package com.daltetor.nitesh.livestreetsports.Classes;

public class EditMatches {

    public String matchId;
    public String matchnum;
    public String teamAname;
    public String teamBname;
    public String time_period;
    public String teamA_score;
    public String teamB_score;
    public String teamA_logo;
    public String teamB_logo;
    public String state;
    public String Group;
    public String match_state;
    public String MatchStartDate;
    public String Scorer;
    public String Winner;

    /**
     * Copies fifteen Strings, in order, into their fields unchanged, and nulls are stored as
     * given. Because every argument has the same type, swapping two of them still compiles and
     * silently stores, for example, team B's score as team A's.
     */
    public EditMatches(String matchId,String matchnum,String teamAname,String teamBname,String time_period,String teamA_score,String teamB_score,String teamA_logo,String teamB_logo,String state,String group,String match_state,String MatchStartDate,String Scorer,String Winner){
        this.matchId = matchId;
        this.matchnum = matchnum;
        this.teamAname = teamAname;
        this.teamBname = teamBname;
        this.time_period = time_period;
        this.teamA_score = teamA_score;
        this.teamB_score = teamB_score;
        this.teamA_logo = teamA_logo;
        this.teamB_logo = teamB_logo;
        this.state = state;
        // The lower-case parameter group fills the capitalised field Group; the two names differ
        // only in case.
        this.Group = group;
        this.match_state = match_state;
        this.MatchStartDate = MatchStartDate;
        this.Scorer = Scorer;
        this.Winner = Winner;
    }

    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public String getMatchnum() {
        return matchnum;
    }

    public void setMatchnum(String matchnum) {
        this.matchnum = matchnum;
    }

    public String getTeamAname() {
        return teamAname;
    }

    public void setTeamAname(String teamAname) {
        this.teamAname = teamAname;
    }

    public String getTeamBname() {
        return teamBname;
    }

    public void setTeamBname(String teamBname) {
        this.teamBname = teamBname;
    }

    public String getTime_period() {
        return time_period;
    }

    public void setTime_period(String time_period) {
        this.time_period = time_period;
    }

    /**
     * Returns the score as stored text, so a caller that needs a number must parse it and handle
     * text that is not numeric.
     */
    public String getTeamA_score() {
        return teamA_score;
    }

    public void setTeamA_score(String teamA_score) {
        this.teamA_score = teamA_score;
    }

    public String getTeamB_score() {
        return teamB_score;
    }

    public void setTeamB_score(String teamB_score) {
        this.teamB_score = teamB_score;
    }

    public String getTeamA_logo() {
        return teamA_logo;
    }

    public void setTeamA_logo(String teamA_logo) {
        this.teamA_logo = teamA_logo;
    }

    public String getTeamB_logo() {
        return teamB_logo;
    }

    public void setTeamB_logo(String teamB_logo) {
        this.teamB_logo = teamB_logo;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getGroup() {
        return Group;
    }

    /**
     * The parameter differs from the field Group only in case, so the bare assignment reaches the
     * field without needing this.
     */
    public void setGroup(String group) {
        Group = group;
    }

    public String getMatch_state() {
        return match_state;
    }

    public void setMatch_state(String match_state) {
        this.match_state = match_state;
    }

    public String getMatchStartDate() {
        return MatchStartDate;
    }

    public void setMatchStartDate(String matchStartDate) {
        MatchStartDate = matchStartDate;
    }

    public String getScorer() {
        return Scorer;
    }

    public void setScorer(String scorer) {
        Scorer = scorer;
    }

    public String getWinner() {
        return Winner;
    }

    public void setWinner(String winner) {
        Winner = winner;
    }
}
