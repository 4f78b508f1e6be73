/*
 * Holds one cricket match row arranged by batting order rather than by fixed team A and team B.
 * The side batting first and the side batting second each have a score, wickets, overs and a logo,
 * alongside total overs, result, two state values, group and start date. The eighteen-argument
 * constructor sets every field, and each field has a getter and setter. Runs, wickets and overs
 * are all kept as text, so a caller has to parse them before computing anything, such as a target
 * or the overs remaining.
 */
package com.daltetor.nitesh.livestreetsports.Classes;

public class ViewMatches_Cricket {

    public String matchId;
    public String matchnum;
    /**
     * The two sides are stored in innings order: the batFirst_ fields belong to batFirst and the
     * batSec_ fields belong to batSecond.
     */
    public String batFirst;
    public String batSecond;
    public String totalOvers;
    public String batFirst_score;
    public String batFirst_wkts;
    public String batFirst_overs;
    public String batFirst_logo;
    public String batSec_score;
    public String batSec_wkts;
    public String batSec_overs;
    public String batSec_logo;
    /**
     * Stored as given; nothing here derives the result from the two scores.
     */
    public String result;
    public String state;
    public String match_state;
    public String match_Group;
    public String MatchStartDate;


    /**
     * Three parameter names differ from their fields: batFirst_ovr is stored in batFirst_overs,
     * batSec_Ovr in batSec_overs and batSec_Logo in batSec_logo. With eighteen String parameters,
     * only position decides where each value goes, so swapping wickets and overs compiles and then
     * shows the wrong figures.
     */
    public ViewMatches_Cricket(String matchId,String matchnum,String batFirst,String batSecond,String totalOvers,String batFirst_score,String batFirst_wkts,String batFirst_ovr,String batFirst_logo,String batSec_score,String batSec_wkts,String batSec_Ovr,String batSec_Logo,String result,String state,String match_state,String match_Group,String MatchStartDate)
    {
        this.matchId=matchId;
        this.matchnum=matchnum;
        this.batFirst=batFirst;
        this.batSecond=batSecond;
        this.totalOvers=totalOvers;
        this.batFirst_score=batFirst_score;
        this.batFirst_wkts=batFirst_wkts;
        this.batFirst_overs=batFirst_ovr;
        this.batFirst_logo=batFirst_logo;
        this.batSec_score=batSec_score;
        this.batSec_wkts=batSec_wkts;
        this.batSec_overs=batSec_Ovr;
        this.batSec_logo=batSec_Logo;
        this.result=result;
        this.state=state;
        this.match_state=match_state;
        this.match_Group=match_Group;
        this.MatchStartDate=MatchStartDate;

    }


    /**
     * The logo accessors are listed first but work like the others, returning or replacing the
     * stored path.
     */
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

    public String getMatch_state() {
        return match_state;
    }

    public void setMatch_state(String match_state) {
        this.match_state = match_state;
    }

    public String getMatch_Group() {
        return match_Group;
    }

    public void setMatch_Group(String match_Group) {
        this.match_Group = match_Group;
    }

    public String getMatchStartDate() {
        return MatchStartDate;
    }

    /**
     * The field MatchStartDate is capitalised, so the lower-case parameter does not shadow it and
     * no "this." is needed.
     */
    public void setMatchStartDate(String matchStartDate) {
        MatchStartDate = matchStartDate;
    }
}
