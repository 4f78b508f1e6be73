/*
 * Holds one set-based match's editable state: identifiers, match type, player and team names for
 * sides A and B, the current set's points, the count of sets each side has won, a text field per
 * side for the sets it has won, and the current set's number and state. Unlike the other match
 * holders it mixes types. Current-set points, set counts, the current set number and the number of
 * sets are ints, so they default to 0 and cannot be null; everything else is text. The constructor
 * sets all twenty-three fields in one call, and the accessors read or write single fields without
 * cross-checks, so callers must keep set counts, set number and lists consistent.
 */
package com.daltetor.nitesh.livestreetsports.Classes;

public class EditMatchesTT {
    public String MatchId;
    public String MatchNumber;
    public String MatchState;
    public String MatchType;
    public String PlayerIds_A_name;
    public String PlayerIds_B_name;
    public String Team_A_name;
    public String Team_B_name;

    /**
     * Points within the set now in play. Nothing here resets them when curSetNo changes, or adds
     * to totalSetsWin_A and totalSetsWin_B when a set ends.
     */
    public int curSet_score_A;
    public int curSet_score_B;
    public int totalSetsWin_A;
    public int totalSetsWin_B;

    /**
     * Kept as a single String rather than a collection, so whatever code writes it sets the
     * separator and the format of the entries.
     */
    public String allSetsWon_A_list;
    public String allSetsWon_B_list;
    public int curSetNo;
    public String curSetState;
    public String Group;
    public String MatchStartDate;
    public String Scorer;
    public String Winner;
    /**
     * Separate from MatchState and curSetState; the three are independent text fields, and nothing
     * here ties them together.
     */
    public String State;
    public int no_of_sets;
    public String SportsType;

    /**
     * Parameters reuse the field names exactly, so every assignment below needs this to reach the
     * field. Strings and ints are interleaved, so the compiler rejects a String passed for an int.
     * It does not catch two swapped Strings, or two swapped ints such as curSet_score_A and
     * totalSetsWin_A.
     */
    public EditMatchesTT(String MatchId,String MatchNumber,String MatchState,String MatchType,
                         String PlayerIds_A_name,String PlayerIds_B_name,
                         String Team_A_name,String Team_B_name,
                         int curSet_score_A,int curSet_score_B,
                         int totalSetsWin_A,int totalSetsWin_B,
                         String allSetsWon_A_list,String allSetsWon_B_list,
                         int curSetNo,String curSetState,
                         String Group,String MatchStartDate,
                         String Scorer,String Winner,
                         String State,int no_of_sets,String SportsType){

        this.MatchId = MatchId;
        this.MatchNumber = MatchNumber;
        this.MatchState = MatchState;
        this.MatchType = MatchType;
        this.PlayerIds_A_name = PlayerIds_A_name;
        this.PlayerIds_B_name = PlayerIds_B_name;
        this.Team_A_name = Team_A_name;
        this.Team_B_name = Team_B_name;
        this.curSet_score_A = curSet_score_A;
        this.curSet_score_B = curSet_score_B;
        this.totalSetsWin_A = totalSetsWin_A;
        this.totalSetsWin_B = totalSetsWin_B;
        this.allSetsWon_A_list = allSetsWon_A_list;
        this.allSetsWon_B_list = allSetsWon_B_list;
        this.curSetNo = curSetNo;
        this.curSetState = curSetState;
        this.Group = Group;
        this.MatchStartDate = MatchStartDate;
        this.Scorer = Scorer;
        this.Winner = Winner;
        this.State = State;
        this.no_of_sets = no_of_sets;
        this.SportsType = SportsType;
    }

    public String getMatchId() {
        return MatchId;
    }

    public void setMatchId(String matchId) {
        MatchId = matchId;
    }

    public String getMatchNumber() {
        return MatchNumber;
    }

    public void setMatchNumber(String matchNumber) {
        MatchNumber = matchNumber;
    }

    public String getMatchState() {
        return MatchState;
    }

    public void setMatchState(String matchState) {
        MatchState = matchState;
    }

    public String getMatchType() {
        return MatchType;
    }

    public void setMatchType(String matchType) {
        MatchType = matchType;
    }

    public String getPlayerIds_A_name() {
        return PlayerIds_A_name;
    }

    public void setPlayerIds_A_name(String playerIds_A_name) {
        PlayerIds_A_name = playerIds_A_name;
    }

    public String getPlayerIds_B_name() {
        return PlayerIds_B_name;
    }

    public void setPlayerIds_B_name(String playerIds_B_name) {
        PlayerIds_B_name = playerIds_B_name;
    }

    public String getTeam_A_name() {
        return Team_A_name;
    }

    public void setTeam_A_name(String team_A_name) {
        Team_A_name = team_A_name;
    }

    public String getTeam_B_name() {
        return Team_B_name;
    }

    public void setTeam_B_name(String team_B_name) {
        Team_B_name = team_B_name;
    }

    /**
     * The accessors for the int fields keep the field's lower-case spelling after get and set, as
     * in getcurSet_score_A, unlike getMatchId.
     */
    public int getcurSet_score_A() {
        return curSet_score_A;
    }

    public void setcurSet_score_A(int curSet_score_A) {
        this.curSet_score_A = curSet_score_A;
    }

    public int getcurSet_score_B() {
        return curSet_score_B;
    }

    public void setcurSet_score_B(int curSet_score_B) {
        this.curSet_score_B = curSet_score_B;
    }

    public int gettotalSetsWin_A() {
        return totalSetsWin_A;
    }

    public void settotalSetsWin_A(int totalSetsWin_A) {
        this.totalSetsWin_A = totalSetsWin_A;
    }

    public int gettotalSetsWin_B() {
        return totalSetsWin_B;
    }

    public void settotalSetsWin_B(int totalSetsWin_B) {
        this.totalSetsWin_B = totalSetsWin_B;
    }

    public String getallSetsWon_A_list() {
        return allSetsWon_A_list;
    }

    public void setallSetsWon_A_list(String allSetsWon_A_list) {
        this.allSetsWon_A_list = allSetsWon_A_list;
    }
    public String getallSetsWon_B_list() {
        return allSetsWon_B_list;
    }

    public void setallSetsWon_B_list(String allSetsWon_B_list) {
        this.allSetsWon_B_list = allSetsWon_B_list;
    }

    public int getcurSetNo() {
        return curSetNo;
    }

    public void setcurSetNo(int curSetNo) {
        this.curSetNo = curSetNo;
    }

    public String getCurSetState() {
        return curSetState;
    }

    public void setCurSetState(String curSetState) {
        this.curSetState = curSetState;
    }

    public String getGroup() {
        return Group;
    }

    public void setGroup(String group) {
        Group = group;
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

    public String getState() {
        return State;
    }

    public void setState(String state) {
        State = state;
    }

    /**
     * Reads, and the setter below writes, the field no_of_sets under the differently spelled names
     * getNoOfSets and setNoOfSets.
     */
    public int getNoOfSets() {
        return no_of_sets;
    }

    public void setNoOfSets(int no_of_sets) {

        this.no_of_sets = no_of_sets;
    }

    public String getSportsType() {
        return SportsType;
    }

    public void setSportsType(String sportsType) {

        this.SportsType = sportsType;
    }

}
