package com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket;

import androidx.appcompat.app.AppCompatActivity;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import java.util.ArrayList;

/**
 * Each completed_arr_ list holds one field per match, and index i in every list describes the same
 * match. These lists are static, so they outlive any single instance of this activity. The FI
 * lists are filled from the "1st" node under InningsDetails, and the SI lists from the "2nd" node.
 */
public class TournamentActivity_Cricket extends AppCompatActivity{
    /**
     * This is the key under Tournaments_Details whose CompletedMatches are read. It must be
     * non-null when retriveCompleted_MatchesData runs.
     */
    public static String TourId;
    /**
     * This is the database root. It is used both to read matches and to delete incomplete ones.
     */
    public static DatabaseReference mDatabase;
    public static ArrayList<String>
            completed_arr_MatchId,
            completed_arr_mnum,
            completed_arr_TotalOvers,
            completed_arr_BallsPerOver,
            completed_arr_matchState,
            completed_arr_BatFirstId,
            completed_arr_BatSecondId,
            completed_arr_MatchStartDate,
            completed_arr_MatchEndDate,
            completed_arr_WinnerId,
            completed_arr_TossWinId,
            completed_arr_electedTo,
            completed_arr_Group,
            completed_arr_scorer,
            completed_arr_result,
            completed_arr_youtubeid,
            completed_arr_WinMargin,
            completed_arr_youtubeHeader,
            completed_arr_POM,

            completed_arr_FI_Captain,
            completed_arr_FI_score,
            completed_arr_FI_wkt,
            completed_arr_FI_Overs,
            completed_arr_FI_extras,
            completed_arr_FI_LastOverRuns,
            completed_arr_FI_Squad,
            completed_arr_FI_BattingData,
            completed_arr_FI_BowlingData,
            completed_arr_FI_fastest3050100,
            completed_arr_FI_HattrickData,
            completed_arr_FI_pshipData,
            completed_arr_FI_commntryData,
            completed_arr_FI_commntryStats,

            completed_arr_SI_Captain,
            completed_arr_SI_score,
            completed_arr_SI_wkt,
            completed_arr_SI_Overs,
            completed_arr_SI_extras,
            completed_arr_SI_LastOverRuns,
            completed_arr_SI_Squad,
            completed_arr_SI_BattingData,
            completed_arr_SI_BowlingData,
            completed_arr_SI_fastest3050100,
            completed_arr_SI_HattrickData,
            completed_arr_SI_pshipData,
            completed_arr_SI_commntryData,
            completed_arr_SI_commntryStats;

    /**
     * This listens to CompletedMatches for the current tournament and mirrors each match into the
     * parallel lists. TourId and mDatabase must be set before this method is called.
     */
    public void retriveCompleted_MatchesData(){

        // This runs before the listener is attached, because every callback below reads and writes
        // the static lists.
        initializeCompletedArrays();

        mDatabase.child("Tournaments_Details").child(TourId)
                .child("CompletedMatches").addChildEventListener(new ChildEventListener() {

            // This stores a new match at the end of every list and then refreshes the matches
            // view. Incomplete entries are deleted from the database instead.
            @Override
            public void onChildAdded(DataSnapshot d, String previousChildKey) {

                // In a Java multi-declaration, only pom gets the initial value "-". The other
                // variables are assigned on every path before they are read.
                String matchState,MatchId, matchnum, batfirst, batsecond, TossWinId, electedTo, WinId, WinMargin,
                        Overs, Group, Scorer,
                        matchStartDate,matchEndDate,
                        yid, yheader,pom ="-";

                String FIcaptain,FIoverCompleted,FIextras,FIlastoverRuns,FIsquad,FIbattingArr,FIbowlingArr,FIfastest3050100Arr,FIhattrick,FIpship,FIcommentryData,FIcommentryStats;
                String SIcaptain,SIoverCompleted,SIextras,SIlastoverRuns,SIsquad,SIbattingArr,SIbowlingArr,SIfastest3050100Arr,SIhattrick,SIpship,SIcommentryData,SIcommentryStats;
                String   BallsPerOver;

                // Scores and wickets start at 0 so that a missing innings is stored as "0" rather
                // than left unset.
                int FI_sc=0,FI_wk=0,  SI_sc=0,SI_wk=0;

                MatchId = d.getKey().toString();
                // A match needs at least 6 children to be stored. An entry with 5 or fewer is
                // removed from the database. If a removal callback follows, onChildRemoved finds
                // no index for it and does nothing.
                long totalFields = d.getChildrenCount();


                // entries with too few fields are incomplete and get deleted
                if(totalFields>5){
                    matchnum = d.child("MatchNumber").getValue().toString();

                    batfirst = d.child("Bat_firstId").getValue().toString();
                    batsecond = d.child("Bat_secondId").getValue().toString();
                    TossWinId = d.child("Toss_WinId").getValue().toString();
                    WinId = d.child("WinnerId").getValue().toString();
                    WinMargin = d.child("Win_Margin").getValue().toString();
                    matchStartDate = d.child("MatchStartDate").getValue().toString();
                    matchEndDate = d.child("MatchEndDate").getValue().toString();
                    Overs = d.child("Overs").getValue().toString();
                    electedTo = d.child("electedTo").getValue().toString();
                    d.child("inning").getValue().toString();
                    Group = d.child("Group").getValue().toString();
                    matchState = d.child("MatchState").getValue().toString();
                    Scorer = d.child("scorer").getValue().toString();
                    yid = d.child("youtubeId").getValue().toString();
                    yheader = d.child("youtubeHeader").getValue().toString();
                    String result;

                    // POM is optional. When it is absent, the stored value is "-".
                    if (d.child("POM").exists())
                        pom = d.child("POM").getValue().toString();

                    // BallsPerOver is optional. When it is absent, 6 balls per over is assumed and
                    // stored as the string "6".
                    if (d.child("BallsPerOver").exists())
                        BallsPerOver = d.child("BallsPerOver").getValue().toString();
                    else
                        BallsPerOver = "6";

                    getTeamname(batfirst);
                    getTeamname(batsecond);

                    // These defaults make sure a match with only one innings, or none, still adds
                    // one entry to every FI and SI list. This keeps the lists the same length.
                    FIcaptain = FIoverCompleted = FIextras = FIlastoverRuns = FIsquad = FIbattingArr = FIbowlingArr = FIfastest3050100Arr = FIhattrick = FIpship = FIcommentryData = FIcommentryStats = "";
                    SIcaptain = SIoverCompleted = SIextras = SIlastoverRuns = SIsquad = SIbattingArr = SIbowlingArr = SIfastest3050100Arr = SIhattrick = SIpship = SIcommentryData = SIcommentryStats = "";

                    // Only the "1st" and "2nd" keys are read, and any other key is ignored. If an
                    // innings node is absent, its text fields stay "" and its score and wickets
                    // stay 0. Those are stored as "0".
                    for(DataSnapshot data : d.child("InningsDetails").getChildren()){
                        if (data.getKey().equals("1st")) {

                            FIcaptain = data.child("Captain").getValue().toString();
                            // Score and Wickets must hold whole numbers for Integer.parseInt. They
                            // are stored back as decimal strings, so 145 becomes "145".
                            FI_sc = Integer.parseInt(data.child("Score").getValue().toString());
                            FI_wk = Integer.parseInt(data.child("Wickets").getValue().toString());
                            FIoverCompleted = data.child("OversCompleted").getValue().toString();
                            FIcommentryData = data.child("Commentry_data").getValue().toString();
                            FIcommentryStats = data.child("Commentry_stats").getValue().toString();
                            FIextras = data.child("Extras").getValue().toString();
                            FIlastoverRuns = data.child("LastOverRuns").getValue().toString();
                            FIsquad = data.child("Squad").getValue().toString();

                            FIbattingArr = data.child("battingArr_data").getValue().toString();
                            FIbowlingArr = data.child("bowlingArr_data").getValue().toString();
                            FIfastest3050100Arr = data.child("fastest30s50s100sArr_data").getValue().toString();
                            FIhattrick = data.child("hattrickArr_data").getValue().toString();
                            FIpship = data.child("pshipArr_data").getValue().toString();

                        }
                        else if (data.getKey().equals("2nd")) {
                            SIcaptain = data.child("Captain").getValue().toString();
                            SI_sc = Integer.parseInt(data.child("Score").getValue().toString());
                            SI_wk = Integer.parseInt(data.child("Wickets").getValue().toString());
                            SIoverCompleted = data.child("OversCompleted").getValue().toString();
                            SIcommentryData = data.child("Commentry_data").getValue().toString();
                            SIcommentryStats = data.child("Commentry_stats").getValue().toString();
                            SIextras = data.child("Extras").getValue().toString();
                            SIlastoverRuns = data.child("LastOverRuns").getValue().toString();
                            SIsquad = data.child("Squad").getValue().toString();

                            SIbattingArr = data.child("battingArr_data").getValue().toString();
                            SIbowlingArr = data.child("bowlingArr_data").getValue().toString();
                            SIfastest3050100Arr = data.child("fastest30s50s100sArr_data").getValue().toString();
                            SIhattrick = data.child("hattrickArr_data").getValue().toString();
                            SIpship = data.child("pshipArr_data").getValue().toString();
                        }
                    }

                    // WinnerId "-" means no winner, and the result is the Win_Margin text
                    // unchanged. If getTeamname returns Tigers and Win_Margin is "won by 5 runs",
                    // the result is "'Tigers'  won by 5 runs" with two spaces. A tie gives "Match
                    // Tied. Tie Winner is 'Tigers'."
                    if(!(WinId.equals("-"))){
                        if (WinMargin.equals("Match Tied"))
                            result =  WinMargin+". Tie Winner is '" +getTeamname(WinId)+"'.";
                        else
                            result = "'"+getTeamname(WinId)+"'  "+ WinMargin;
                    }
                    else {
                        result = (WinMargin);
                    }

                    // This keeps each MatchId at only one position. indexOf in onChildChanged and
                    // onChildRemoved returns the first match, so a second row for the same id
                    // would never be updated or removed, and the lists would drift out of
                    // alignment.
                    if (completed_arr_MatchId.indexOf(MatchId)==-1) {
                        completed_arr_MatchId.add(MatchId);
                        completed_arr_mnum.add(matchnum);
                        completed_arr_TotalOvers.add(Overs);
                        completed_arr_BallsPerOver.add(BallsPerOver);
                        completed_arr_matchState.add(matchState);
                        completed_arr_BatFirstId.add(batfirst);
                        completed_arr_BatSecondId.add(batsecond);
                        completed_arr_MatchStartDate.add(matchStartDate);
                        completed_arr_MatchEndDate.add(matchEndDate);
                        completed_arr_WinnerId.add(WinId);
                        completed_arr_WinMargin.add(WinMargin);
                        completed_arr_TossWinId.add(TossWinId);
                        completed_arr_electedTo.add(electedTo);
                        completed_arr_Group.add(Group);
                        completed_arr_scorer.add(Scorer);
                        completed_arr_result.add(result);
                        completed_arr_youtubeid.add(yid);
                        completed_arr_youtubeHeader.add(yheader);
                        completed_arr_POM.add(pom);

                        completed_arr_FI_Captain.add(FIcaptain);
                        completed_arr_FI_score.add(FI_sc + "");
                        completed_arr_FI_wkt.add(FI_wk + "");
                        completed_arr_FI_Overs.add(FIoverCompleted);
                        completed_arr_FI_extras.add(FIextras);
                        completed_arr_FI_LastOverRuns.add(FIlastoverRuns);
                        completed_arr_FI_Squad.add(FIsquad);
                        completed_arr_FI_BattingData.add(FIbattingArr);
                        completed_arr_FI_BowlingData.add(FIbowlingArr);
                        completed_arr_FI_fastest3050100.add(FIfastest3050100Arr);
                        completed_arr_FI_HattrickData.add(FIhattrick);
                        completed_arr_FI_pshipData.add(FIpship);
                        completed_arr_FI_commntryData.add(FIcommentryData);
                        completed_arr_FI_commntryStats.add(FIcommentryStats);


                        completed_arr_SI_Captain.add(SIcaptain);
                        completed_arr_SI_score.add(SI_sc + "");
                        completed_arr_SI_wkt.add(SI_wk + "");
                        completed_arr_SI_Overs.add(SIoverCompleted);
                        completed_arr_SI_extras.add(SIextras);
                        completed_arr_SI_LastOverRuns.add(SIlastoverRuns);
                        completed_arr_SI_Squad.add(SIsquad);
                        completed_arr_SI_BattingData.add(SIbattingArr);
                        completed_arr_SI_BowlingData.add(SIbowlingArr);
                        completed_arr_SI_fastest3050100.add(SIfastest3050100Arr);
                        completed_arr_SI_HattrickData.add(SIhattrick);
                        completed_arr_SI_pshipData.add(SIpship);
                        completed_arr_SI_commntryData.add(SIcommentryData);
                        completed_arr_SI_commntryStats.add(SIcommentryStats);

                        (new ViewMatchesFragment_Cricket()).fillViewMatchesList();
                    }
                }
                else
                    mDatabase.child("Tournaments_Details").child(TourId)
                            .child("CompletedMatches").child(MatchId).removeValue();
            }

            // This overwrites the existing row for the match at its current index. The order of
            // the lists does not change.
            @Override
            public void onChildChanged(DataSnapshot d, String s) {

                // Every field read below is expected to exist. There is no field-count check here
                // like the one in onChildAdded.
                String matchState,MatchId, matchnum, batfirst, batsecond, TossWinId, electedTo, WinId, WinMargin,
                        Overs, Group, Scorer,
                        matchStartDate,matchEndDate,
                        yid, yheader,pom="-";

                String FIcaptain,FIoverCompleted,FIextras,FIlastoverRuns,FIsquad,FIbattingArr,FIbowlingArr,FIfastest3050100Arr,FIhattrick,FIpship,FIcommentryData,FIcommentryStats;
                String SIcaptain,SIoverCompleted,SIextras,SIlastoverRuns,SIsquad,SIbattingArr,SIbowlingArr,SIfastest3050100Arr,SIhattrick,SIpship,SIcommentryData,SIcommentryStats;
                String BallsPerOver;

                int FI_sc=0,FI_wk=0,  SI_sc=0,SI_wk=0;

                MatchId = d.getKey().toString();
                matchnum = d.child("MatchNumber").getValue().toString();

                batfirst = d.child("Bat_firstId").getValue().toString();
                batsecond = d.child("Bat_secondId").getValue().toString();
                TossWinId = d.child("Toss_WinId").getValue().toString();
                WinId = d.child("WinnerId").getValue().toString();
                WinMargin = d.child("Win_Margin").getValue().toString();
                matchStartDate = d.child("MatchStartDate").getValue().toString();
                matchEndDate = d.child("MatchEndDate").getValue().toString();
                Overs = d.child("Overs").getValue().toString();
                electedTo = d.child("electedTo").getValue().toString();
                d.child("inning").getValue().toString();
                Group = d.child("Group").getValue().toString();
                matchState = d.child("MatchState").getValue().toString();
                Scorer = d.child("scorer").getValue().toString();
                yid = d.child("youtubeId").getValue().toString();
                yheader = d.child("youtubeHeader").getValue().toString();

                if (d.child("POM").exists())
                    pom = d.child("POM").getValue().toString();

                // BallsPerOver falls back to "6" when it is absent, the same as in onChildAdded.
                if (d.child("BallsPerOver").exists())
                    BallsPerOver = d.child("BallsPerOver").getValue().toString();
                else
                    BallsPerOver = "6";

                // These defaults keep a missing innings from leaving values from an earlier match.
                FIcaptain = FIoverCompleted = FIextras = FIlastoverRuns = FIsquad = FIbattingArr = FIbowlingArr = FIfastest3050100Arr = FIhattrick = FIpship = FIcommentryData = FIcommentryStats = "";
                SIcaptain = SIoverCompleted = SIextras = SIlastoverRuns = SIsquad = SIbattingArr = SIbowlingArr = SIfastest3050100Arr = SIhattrick = SIpship = SIcommentryData = SIcommentryStats = "";

                // Only the "1st" and "2nd" keys are read. If an innings node is absent, it is
                // stored as "" and "0", the same as in onChildAdded.
                for(DataSnapshot data : d.child("InningsDetails").getChildren()){
                    if (data.getKey().equals("1st")) {

                        FIcaptain = data.child("Captain").getValue().toString();
                        // Score and Wickets must hold whole numbers for Integer.parseInt, as in
                        // onChildAdded.
                        FI_sc = Integer.parseInt(data.child("Score").getValue().toString());
                        FI_wk = Integer.parseInt(data.child("Wickets").getValue().toString());
                        FIoverCompleted = data.child("OversCompleted").getValue().toString();
                        FIcommentryData = data.child("Commentry_data").getValue().toString();
                        FIcommentryStats = data.child("Commentry_stats").getValue().toString();
                        FIextras = data.child("Extras").getValue().toString();
                        FIlastoverRuns = data.child("LastOverRuns").getValue().toString();
                        FIsquad = data.child("Squad").getValue().toString();

                        FIbattingArr = data.child("battingArr_data").getValue().toString();
                        FIbowlingArr = data.child("bowlingArr_data").getValue().toString();
                        FIfastest3050100Arr = data.child("fastest30s50s100sArr_data").getValue().toString();
                        FIhattrick = data.child("hattrickArr_data").getValue().toString();
                        FIpship = data.child("pshipArr_data").getValue().toString();

                    }
                    else if (data.getKey().equals("2nd")) {
                        SIcaptain = data.child("Captain").getValue().toString();
                        SI_sc = Integer.parseInt(data.child("Score").getValue().toString());
                        SI_wk = Integer.parseInt(data.child("Wickets").getValue().toString());
                        SIoverCompleted = data.child("OversCompleted").getValue().toString();
                        SIcommentryData = data.child("Commentry_data").getValue().toString();
                        SIcommentryStats = data.child("Commentry_stats").getValue().toString();
                        SIextras = data.child("Extras").getValue().toString();
                        SIlastoverRuns = data.child("LastOverRuns").getValue().toString();
                        SIsquad = data.child("Squad").getValue().toString();

                        SIbattingArr = data.child("battingArr_data").getValue().toString();
                        SIbowlingArr = data.child("bowlingArr_data").getValue().toString();
                        SIfastest3050100Arr = data.child("fastest30s50s100sArr_data").getValue().toString();
                        SIhattrick = data.child("hattrickArr_data").getValue().toString();
                        SIpship = data.child("pshipArr_data").getValue().toString();
                    }
                }

                String result;
                // This builds the same result text as onChildAdded, so a changed match displays
                // the same way as a newly added one.
                if(!(WinId.equals("-"))){
                    if (WinMargin.equals("Match Tied"))
                        result =  WinMargin+". Tie Winner is '" +getTeamname(WinId)+"'.";
                    else
                        result = "'"+getTeamname(WinId)+"'  "+ WinMargin;
                }
                else {
                    result = (WinMargin);
                }

                // Only matches that are already in the lists are updated here. A match that
                // onChildAdded skipped for having too few fields is not added by this path.
                int index = completed_arr_MatchId.indexOf(MatchId);
                if (index>-1) {
                    completed_arr_MatchId.set(index , MatchId);
                    completed_arr_mnum.set(index , matchnum);
                    completed_arr_TotalOvers.set(index , Overs);
                    completed_arr_BallsPerOver.set(index , BallsPerOver);
                    completed_arr_matchState.set(index , matchState);
                    completed_arr_BatFirstId.set(index , batfirst);
                    completed_arr_BatSecondId.set(index , batsecond);
                    completed_arr_MatchStartDate.set(index , matchStartDate);
                    completed_arr_MatchEndDate.set(index , matchEndDate);
                    completed_arr_WinnerId.set(index , WinId);
                    completed_arr_WinMargin.set(index , WinMargin);
                    completed_arr_TossWinId.set(index , TossWinId);
                    completed_arr_electedTo.set(index , electedTo);
                    completed_arr_Group.set(index , Group);
                    completed_arr_scorer.set(index , Scorer);
                    completed_arr_result.set(index , result);
                    completed_arr_youtubeid.set(index , yid);
                    completed_arr_youtubeHeader.set(index , yheader);
                    completed_arr_POM.set(index, pom);

                    completed_arr_FI_Captain.set(index , FIcaptain);
                    completed_arr_FI_score.set(index , FI_sc + "");
                    completed_arr_FI_wkt.set(index , FI_wk + "");
                    completed_arr_FI_Overs.set(index , FIoverCompleted);
                    completed_arr_FI_extras.set(index , FIextras);
                    completed_arr_FI_LastOverRuns.set(index , FIlastoverRuns);
                    completed_arr_FI_Squad.set(index , FIsquad);
                    completed_arr_FI_BattingData.set(index , FIbattingArr);
                    completed_arr_FI_BowlingData.set(index , FIbowlingArr);
                    completed_arr_FI_fastest3050100.set(index , FIfastest3050100Arr);
                    completed_arr_FI_HattrickData.set(index , FIhattrick);
                    completed_arr_FI_pshipData.set(index , FIpship);
                    completed_arr_FI_commntryData.set(index , FIcommentryData);
                    completed_arr_FI_commntryStats.set(index , FIcommentryStats);


                    completed_arr_SI_Captain.set(index , SIcaptain);
                    completed_arr_SI_score.set(index , SI_sc + "");
                    completed_arr_SI_wkt.set(index , SI_wk + "");
                    completed_arr_SI_Overs.set(index , SIoverCompleted);
                    completed_arr_SI_extras.set(index , SIextras);
                    completed_arr_SI_LastOverRuns.set(index , SIlastoverRuns);
                    completed_arr_SI_Squad.set(index , SIsquad);
                    completed_arr_SI_BattingData.set(index , SIbattingArr);
                    completed_arr_SI_BowlingData.set(index , SIbowlingArr);
                    completed_arr_SI_fastest3050100.set(index , SIfastest3050100Arr);
                    completed_arr_SI_HattrickData.set(index , SIhattrick);
                    completed_arr_SI_pshipData.set(index , SIpship);
                    completed_arr_SI_commntryData.set(index , SIcommentryData);
                    completed_arr_SI_commntryStats.set(index , SIcommentryStats);

                    (new ViewMatchesFragment_Cricket()).fillViewMatchesList();
                }
            }

            // This removes the match from every list, if it is present, and then refreshes the
            // matches view. Ids that were never stored are ignored.
            @Override
            public void onChildRemoved(DataSnapshot d) {

                String MatchId = d.getKey().toString();
                // indexOf returns -1 for ids that were never stored, such as entries deleted by
                // onChildAdded. Those ids are skipped.
                int index = completed_arr_MatchId.indexOf(MatchId);

                if (index>-1) {
                    // Every list must drop the same index. Each remove shifts later entries down
                    // by one, so skipping a list would pair its data with the wrong match. For
                    // example, removing index 2 from five matches moves the old index 3 to index 2
                    // in the lists that were updated, but not in a list that was missed.
                    completed_arr_MatchId.remove(index );
                    completed_arr_mnum.remove(index );
                    completed_arr_TotalOvers.remove(index );
                    completed_arr_BallsPerOver.remove(index );
                    completed_arr_matchState.remove(index );
                    completed_arr_BatFirstId.remove(index );
                    completed_arr_BatSecondId.remove(index );
                    completed_arr_MatchStartDate.remove(index );
                    completed_arr_MatchEndDate.remove(index );
                    completed_arr_WinnerId.remove(index );
                    completed_arr_WinMargin.remove(index );
                    completed_arr_TossWinId.remove(index );
                    completed_arr_electedTo.remove(index );
                    completed_arr_Group.remove(index );
                    completed_arr_scorer.remove(index );
                    completed_arr_result.remove(index );
                    completed_arr_youtubeid.remove(index );
                    completed_arr_youtubeHeader.remove(index );
                    completed_arr_POM.remove(index );

                    completed_arr_FI_Captain.remove(index );
                    completed_arr_FI_score.remove(index );
                    completed_arr_FI_wkt.remove(index );
                    completed_arr_FI_Overs.remove(index );
                    completed_arr_FI_extras.remove(index );
                    completed_arr_FI_LastOverRuns.remove(index );
                    completed_arr_FI_Squad.remove(index );
                    completed_arr_FI_BattingData.remove(index );
                    completed_arr_FI_BowlingData.remove(index );
                    completed_arr_FI_fastest3050100.remove(index );
                    completed_arr_FI_HattrickData.remove(index );
                    completed_arr_FI_pshipData.remove(index );
                    completed_arr_FI_commntryData.remove(index );
                    completed_arr_FI_commntryStats.remove(index );


                    completed_arr_SI_Captain.remove(index );
                    completed_arr_SI_score.remove(index );
                    completed_arr_SI_wkt.remove(index );
                    completed_arr_SI_Overs.remove(index );
                    completed_arr_SI_extras.remove(index );
                    completed_arr_SI_LastOverRuns.remove(index );
                    completed_arr_SI_Squad.remove(index );
                    completed_arr_SI_BattingData.remove(index );
                    completed_arr_SI_BowlingData.remove(index );
                    completed_arr_SI_fastest3050100.remove(index );
                    completed_arr_SI_HattrickData.remove(index );
                    completed_arr_SI_pshipData.remove(index );
                    completed_arr_SI_commntryData.remove(index );
                    completed_arr_SI_commntryStats.remove(index );

                    (new ViewMatchesFragment_Cricket()).fillViewMatchesList();
                }
            }

            @Override
            public void onChildMoved(DataSnapshot d, String previousChildKey) {

            }

            @Override
            public void onCancelled(DatabaseError error) { }

        });
    }

}
