/*
 * Holds one cricket match's editable details as plain text, with each innings in its own set of
 * fields: the side batting first with its runs, wickets, overs and logo, then the same for the
 * side batting second. Alongside these sit the overs limit, a result string, states, group, start
 * date and scorer. Unlike EditMatches there is no winner field, so the outcome is held only in
 * result. All fields are public Strings set together by the constructor, and each accessor pair
 * reads or writes one field with no checks.
 */
package com.daltetor.nitesh.livestreetsports.Classes;

public class EditMatchesCricket {

    public String matchId;
    public String matchnum;
    public String batFirst;
    public String batSecond;
    public String totalOvers;
    /**
     * Runs, wickets and overs are separate text values rather than one combined score string, so
     * any combined display has to be assembled from the three fields.
     */
    public String batFirst_score;
    public String batFirst_wkts;
    public String batFirst_overs;
    public String batFirst_logo;
    public String batSec_score;
    public String batSec_wkts;
    public String batSec_overs;
    public String batSec_logo;
    public String result;
    public String state;
    public String Group;
    public String match_state;
    public String MatchStartDate;
    public String Scorer;

    /**
     * Copies nineteen Strings, in order, into the matching fields. Because every argument has the
     * same type, a call that swaps, say, batFirst_wkts and batFirst_overs still compiles and
     * stores each value in the other's slot.
     */
    public EditMatchesCricket(String matchId,String matchnum,String batFirst,String batSecond,String totalOvers,String batFirst_score,String batFirst_wkts,String batFirst_overs,String batFirst_logo,String batSec_score,String batSec_wkts,String batSec_overs,String batSec_logo,String result,String state,String Group,String match_state,String MatchStartDate,String Scorer){
        this.matchId = matchId;
        this.matchnum = matchnum;
        this.batFirst = batFirst;
        this.batSecond = batSecond;
        this.totalOvers = totalOvers;
        this.batFirst_score = batFirst_score;
        this.batFirst_wkts = batFirst_wkts;
        this.batFirst_overs = batFirst_overs;
        this.batFirst_logo = batFirst_logo;
        this.batSec_score = batSec_score;
        this.batSec_wkts = batSec_wkts;
        this.batSec_overs = batSec_overs;
        this.batSec_logo = batSec_logo;
        this.result = result;
        this.state = state;
        // The parameter Group shadows the field of the same name, so this is needed here. Without
        // it the assignment would write the parameter to itself and leave the field null.
        this.Group = Group;
        this.match_state = match_state;
        this.MatchStartDate = MatchStartDate;
        this.Scorer = Scorer;
    }

    public String getBatFirst_logo() {
        return batFirst_logo;
    }

    public void setBatFirst_logo(String batFirst_logo) {
        this.batFirst_logo = batFirst_logo;
    }

    public String getBatSec_logo() {
        return batSec_logo;
    }

    public void setBatSec_logo(String batSec_logo) {
        this.batSec_logo = batSec_logo;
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

    public String getBatFirst() {
        return batFirst;
    }

    public void setBatFirst(String batFirst) {
        this.batFirst = batFirst;
    }

    public String getBatSecond() {
        return batSecond;
    }

    public void setBatSecond(String batSecond) {
        this.batSecond = batSecond;
    }

    /**
     * The overs limit is text like the rest, so comparing it with batFirst_overs or batSec_overs
     * means parsing both values first.
     */
    public String getTotalOvers() {
        return totalOvers;
    }

    public void setTotalOvers(String totalOvers) {
        this.totalOvers = totalOvers;
    }

    public String getBatFirst_score() {
        return batFirst_score;
    }

    public void setBatFirst_score(String batFirst_score) {
        this.batFirst_score = batFirst_score;
    }

    public String getBatFirst_wkts() {
        return batFirst_wkts;
    }

    public void setBatFirst_wkts(String batFirst_wkts) {
        this.batFirst_wkts = batFirst_wkts;
    }

    public String getBatFirst_overs() {
        return batFirst_overs;
    }

    public void setBatFirst_overs(String batFirst_overs) {
        this.batFirst_overs = batFirst_overs;
    }

    public String getBatSec_score() {
        return batSec_score;
    }

    public void setBatSec_score(String batSec_score) {
        this.batSec_score = batSec_score;
    }

    public String getBatSec_wkts() {
        return batSec_wkts;
    }

    public void setBatSec_wkts(String batSec_wkts) {
        this.batSec_wkts = batSec_wkts;
    }

    public String getBatSec_overs() {
        return batSec_overs;
    }

    public void setBatSec_overs(String batSec_overs) {
        this.batSec_overs = batSec_overs;
    }

    /**
     * Returns the result text exactly as it was set; nothing here derives it from the two innings.
     */
    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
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
}
