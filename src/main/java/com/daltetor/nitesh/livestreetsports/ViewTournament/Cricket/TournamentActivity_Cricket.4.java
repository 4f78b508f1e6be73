package com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket;

import androidx.appcompat.app.AppCompatActivity;
import java.util.ArrayList;

/**
 * These static lists belong to the class, not to one instance of the activity, so they keep their
 * contents across instances until they are replaced.
 */
public class TournamentActivity_Cricket extends AppCompatActivity {

    //Completed Matches View
    public static ArrayList<String> completed_arr_MatchId, completed_arr_mnum, completed_arr_BallsPerOver, completed_arr_TotalOvers,
            completed_arr_matchState, completed_arr_BatFirstId, completed_arr_BatSecondId, completed_arr_MatchStartDate, completed_arr_MatchEndDate,
            completed_arr_WinnerId, completed_arr_WinMargin, completed_arr_TossWinId, completed_arr_electedTo, completed_arr_Group, completed_arr_scorer,
            completed_arr_result, completed_arr_youtubeid, completed_arr_youtubeHeader,
            completed_arr_POM, completed_arr_FI_Captain, completed_arr_FI_score, completed_arr_FI_wkt, completed_arr_FI_Overs,
            completed_arr_FI_extras, completed_arr_FI_LastOverRuns, completed_arr_FI_Squad, completed_arr_FI_BattingData, completed_arr_FI_BowlingData, completed_arr_FI_fastest3050100,
            completed_arr_FI_HattrickData, completed_arr_FI_pshipData, completed_arr_FI_commntryData, completed_arr_FI_commntryStats, completed_arr_SI_Captain,
            completed_arr_SI_score, completed_arr_SI_Squad, completed_arr_SI_wkt, completed_arr_SI_Overs, completed_arr_SI_extras,
            completed_arr_SI_LastOverRuns, completed_arr_SI_BattingData, completed_arr_SI_BowlingData, completed_arr_SI_fastest3050100, completed_arr_SI_HattrickData, completed_arr_SI_pshipData,
            completed_arr_SI_commntryData, completed_arr_SI_commntryStats;

    /**
     * Assigns a new empty list to every completed-match field instead of clearing the old one, so
     * any reference taken earlier still shows the old entries. Because the fields are static, this
     * resets them for every instance at once. Until it runs, each field is null, and reading it
     * throws NullPointerException. Run it before filling the lists, since running it partway
     * through drops everything added so far.
     */
    public void initializeCompletedArrays() {
        completed_arr_MatchId = new ArrayList<>();
        completed_arr_mnum = new ArrayList<>();
        completed_arr_BallsPerOver = new ArrayList<>();
        completed_arr_TotalOvers = new ArrayList<>();
        completed_arr_matchState = new ArrayList<>();
        completed_arr_BatFirstId = new ArrayList<>();
        completed_arr_BatSecondId = new ArrayList<>();
        completed_arr_MatchStartDate = new ArrayList<>();
        completed_arr_MatchEndDate = new ArrayList<>();
        completed_arr_WinnerId = new ArrayList<>();
        completed_arr_WinMargin = new ArrayList<>();
        completed_arr_TossWinId = new ArrayList<>();
        completed_arr_electedTo = new ArrayList<>();
        completed_arr_Group = new ArrayList<>();
        completed_arr_scorer = new ArrayList<>();
        completed_arr_result = new ArrayList<>();
        completed_arr_youtubeid = new ArrayList<>();
        completed_arr_youtubeHeader = new ArrayList<>();
        completed_arr_BatFirstId = new ArrayList<>();
        completed_arr_BatSecondId = new ArrayList<>();
        completed_arr_POM = new ArrayList<>();
        completed_arr_FI_Captain = new ArrayList<>();
        completed_arr_FI_score = new ArrayList<>();
        completed_arr_FI_wkt = new ArrayList<>();
        completed_arr_FI_Overs = new ArrayList<>();
        completed_arr_FI_extras = new ArrayList<>();
        completed_arr_FI_LastOverRuns = new ArrayList<>();
        completed_arr_FI_Squad = new ArrayList<>();
        completed_arr_FI_BattingData = new ArrayList<>();
        completed_arr_FI_BowlingData = new ArrayList<>();
        completed_arr_FI_fastest3050100 = new ArrayList<>();
        completed_arr_FI_HattrickData = new ArrayList<>();
        completed_arr_FI_pshipData = new ArrayList<>();
        completed_arr_FI_commntryData = new ArrayList<>();
        completed_arr_FI_commntryStats = new ArrayList<>();
        // These SI_ lists match the FI_ lists above name for name, fourteen each. When one is
        // added to a set, add it to the other set too.
        completed_arr_SI_Captain = new ArrayList<>();
        completed_arr_SI_score = new ArrayList<>();
        completed_arr_SI_wkt = new ArrayList<>();
        completed_arr_SI_Overs = new ArrayList<>();
        completed_arr_SI_extras = new ArrayList<>();
        completed_arr_SI_LastOverRuns = new ArrayList<>();
        completed_arr_SI_Squad = new ArrayList<>();
        completed_arr_SI_BattingData = new ArrayList<>();
        completed_arr_SI_BowlingData = new ArrayList<>();
        completed_arr_SI_fastest3050100 = new ArrayList<>();
        completed_arr_SI_HattrickData = new ArrayList<>();
        completed_arr_SI_pshipData = new ArrayList<>();
        completed_arr_SI_commntryData = new ArrayList<>();
        completed_arr_SI_commntryStats = new ArrayList<>();
    }
}
