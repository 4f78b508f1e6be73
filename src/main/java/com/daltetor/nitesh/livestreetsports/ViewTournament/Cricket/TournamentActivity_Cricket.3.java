package com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket;

import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import java.util.ArrayList;

public class TournamentActivity_Cricket extends AppCompatActivity {

    public static String TourId;
    public static DatabaseReference mDatabase;

    /**
     * Squad_limit must be assigned before a chase result is computed, since the wicket margin
     * depends on it.
     */
    public static int Squad_limit;
    /**
     * The live_* lists are parallel: position i in each holds data for the match whose key is
     * live_arr_MatchId.get(i). Every add, set and remove must touch every list at the same index,
     * or rows shift against each other.
     */
    public static ArrayList<String> live_arr_MatchId,live_arr_mnum,live_arr_BatFirstId,live_arr_BatSecondId,live_arr_FI_score,live_arr_FI_wkt,live_arr_FI_overs;
    public static ArrayList<String> live_arr_SI_wkt,live_arr_SI_overs,live_arr_resultTeam,live_arr_resultDetails,live_arr_Group;
    public static ArrayList<String> live_arr_MatchState,live_arr_MatchStartDate,live_arr_SI_score;
    public static ArrayList<String> live_arr_TotalOvers,live_arr_curInning,live_arr_BallsPerOver;
    public static ArrayList<String>live_FI_stringArr_data,live_FI_intArr_data,live_FI_battingArr_data,live_FI_bowlingArr_data;
    public static ArrayList<String>live_SI_stringArr_data,live_SI_intArr_data,live_SI_battingArr_data,live_SI_bowlingArr_data;
    public static ArrayList<String>live_arr_FixtureState;
    public static ArrayList<String> live_arr_scorer;

    // Loads the tournament's live matches into the live_* lists and keeps them updated.
    public void retriveLive_MatchesData() {
        // Every list is replaced by a new empty one, so each call drops earlier contents. A
        // listener is attached on every call, and any listener from an earlier call writes into
        // these new lists too, since it refers to the same static fields.
        live_arr_MatchId = new ArrayList<>();
        live_arr_mnum = new ArrayList<>();
        live_arr_BatFirstId = new ArrayList<>();
        live_arr_BatSecondId = new ArrayList<>();

        live_arr_TotalOvers = new ArrayList<>();
        live_arr_BallsPerOver = new ArrayList<>();
        live_arr_curInning = new ArrayList<>();

        live_arr_FI_score = new ArrayList<>();
        live_arr_FI_wkt = new ArrayList<>();
        live_arr_FI_overs = new ArrayList<>();
        live_arr_SI_score = new ArrayList<>();
        live_arr_SI_wkt = new ArrayList<>();
        live_arr_SI_overs = new ArrayList<>();

        live_arr_resultTeam = new ArrayList<>();
        live_arr_resultDetails = new ArrayList<>();
        live_arr_Group = new ArrayList<>();
        live_arr_MatchState = new ArrayList<>();
        live_arr_MatchStartDate = new ArrayList<>();
        live_arr_scorer = new ArrayList<>();

        live_FI_stringArr_data = new ArrayList<>();
        live_FI_intArr_data = new ArrayList<>();
        live_FI_battingArr_data = new ArrayList<>();
        live_FI_bowlingArr_data = new ArrayList<>();
        live_SI_stringArr_data = new ArrayList<>();
        live_SI_intArr_data = new ArrayList<>();
        live_SI_battingArr_data = new ArrayList<>();
        live_SI_bowlingArr_data = new ArrayList<>();

        live_arr_FixtureState = new ArrayList<>();


        // TourId and mDatabase must be set before this call. Matches are read from
        // Tournaments_Details/<TourId>/LiveMatches.
        DatabaseReference ref = mDatabase.child("Tournaments_Details").child(TourId).child("LiveMatches");
        ref.addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded( DataSnapshot dataSnapshot, String s) {

                String id = dataSnapshot.getKey().toString();
                DataSnapshot snapshot = dataSnapshot;
                // Only entries with more than 10 children are parsed. Smaller ones are deleted
                // from the database instead of being skipped, so an entry that has not yet reached
                // 11 children when this fires is removed. Every key read below must be present,
                // because toString() on the null value of a missing child throws.
                if(dataSnapshot.getChildrenCount()>10) {
                    String mnum = snapshot.child("MatchNumber").getValue().toString();

                    String overs = snapshot.child("Overs").getValue().toString();
                    String inning = snapshot.child("inning").getValue().toString();
                    int undoballs = Integer.parseInt(snapshot.child("undoballs").getValue().toString());
                    int FIballs = Integer.parseInt(snapshot.child("FIballs").getValue().toString());
                    int FItarget = Integer.parseInt(snapshot.child("Target").getValue().toString());

                    String MatchStartDate = snapshot.child("MatchStartDate").getValue().toString();
                    String toss_winId = snapshot.child("Toss_WinId").getValue().toString();
                    String FI_bat_tId = snapshot.child("Bat_firstId").getValue().toString();
                    String SI_bat_tId = snapshot.child("Bat_secondId").getValue().toString();
                    String group = snapshot.child("Group").getValue().toString();
                    String state = snapshot.child("MatchState").getValue().toString();
                    String electedTo = snapshot.child("electedTo").getValue().toString();

                    String scorer = snapshot.child("scorer").getValue().toString();

                    String ballsPerOver;
                    // A match without BallsPerOver uses 6. This value feeds every overs string and
                    // the required-balls count.
                    if(snapshot.child("BallsPerOver").exists())
                        ballsPerOver = snapshot.child("BallsPerOver").getValue().toString();
                    else
                        ballsPerOver = "6";

                    String fix_state;
                    // FixtureState is "LIVE" when the child is absent.
                    if(snapshot.child("FixtureState").exists())
                        fix_state = snapshot.child("FixtureState").getValue().toString();
                    else
                        fix_state = "LIVE";

                    // During the first innings the current undo ball index points into the first-innings data
                    int SIballs;
                    // In the first innings the stored FIballs is replaced by undoballs and the
                    // second-innings index is 0. In the second innings the stored FIballs selects
                    // which first-innings snapshot is read, and undoballs indexes the second
                    // innings.
                    if(inning.equals("1st")) {
                        SIballs = 0;
                        FIballs = undoballs;
                    } else
                        SIballs = undoballs;

                    String FI_string_data = "",FI_int_data = "",FI_battingArr_data = "",FI_bowlingArr_data = "";

                    // If no node exists at this index the loop runs zero times and all four
                    // strings stay empty, which the checks below treat as no data.
                    for (DataSnapshot postSnapshot : snapshot.child("undo_ball_data").child("1st").child(String.valueOf(FIballs)).getChildren()) {
                        if(postSnapshot.getKey().equals("string_data"))
                            FI_string_data = postSnapshot.getValue().toString();
                        if(postSnapshot.getKey().equals("int_data"))
                            FI_int_data = postSnapshot.getValue().toString();
                        if(postSnapshot.getKey().equals("battingArr_data"))
                            FI_battingArr_data = postSnapshot.getValue().toString();
                        if(postSnapshot.getKey().equals("bowlingArr_data"))
                            FI_bowlingArr_data = postSnapshot.getValue().toString();
                    }

                    String ballevent_summ = "";
                    if(!FI_string_data.equals("")){
                        String[] arrOfStr = FI_string_data.split(",");
                        // Field 8 of string_data is the ball event summary. string_data must hold
                        // at least 9 comma-separated fields or this throws
                        // ArrayIndexOutOfBoundsException.
                        ballevent_summ = arrOfStr[8];
                    }

                    // int_data: [0] score, [1] wickets, [2] overs, [4] balls of the current over
                    String FIscore,FIwkt;
                    int FIovers,FIballs_of_over;
                    if(!FI_int_data.equals("")) {
                        Log.d("sfdshFI_int_dat",FI_int_data+" | "+FIballs);
                        String[] arrOFI_int_data = FI_int_data.split(",");
                        FIscore = arrOFI_int_data[0];
                        FIwkt = arrOFI_int_data[1];
                        FIovers = Integer.parseInt(arrOFI_int_data[2]);
                        FIballs_of_over = Integer.parseInt(arrOFI_int_data[4]);
                    }else {
                        // With no first-innings snapshot the score reads 0 for 0 in 0.0 overs. The
                        // second innings defaults to empty strings instead, so nothing is shown
                        // for it.
                        FIscore = "0";
                        FIwkt = "0";
                        FIovers = 0;
                        FIballs_of_over = 0;
                    }

                    String FI_overs_balls ;
                    FI_overs_balls = String.valueOf(FIovers)+"."+String.valueOf(FIballs_of_over);
                    // When the balls of the current over equal the balls per over, the display
                    // shows whole overs with ".0". With 6 balls per over, 3 overs and 6 balls
                    // gives "3.0", and 3 overs and 2 balls gives "3.2".
                    if(FIballs_of_over==Integer.parseInt(ballsPerOver))
                        FI_overs_balls = String.valueOf(FIovers)+".0";

                    String SI_string_data = "",SI_int_data = "",SI_battingArr_data = "",SI_bowlingArr_data = "";

                    // "-" means no tie data. It stays so when the second-innings snapshot has no
                    // tieArr_data child.
                    String tieArr_data = "-";
                    for (DataSnapshot postSnapshot : snapshot.child("undo_ball_data").child("2nd").child(String.valueOf(SIballs)).getChildren()) {
                        if (postSnapshot.getKey().equals("string_data"))
                            SI_string_data = postSnapshot.getValue().toString();
                        if (postSnapshot.getKey().equals("int_data"))
                            SI_int_data = postSnapshot.getValue().toString();
                        if (postSnapshot.getKey().equals("battingArr_data"))
                            SI_battingArr_data = postSnapshot.getValue().toString();
                        if (postSnapshot.getKey().equals("bowlingArr_data"))
                            SI_bowlingArr_data = postSnapshot.getValue().toString();
                        if(postSnapshot.getKey().equals("tieArr_data"))
                            tieArr_data = postSnapshot.getValue().toString();
                    }

                    if(!SI_string_data.equals("")) {
                        String[] arrOfStr = SI_string_data.split(",");
                        // A non-empty second-innings string_data overrides the first-innings
                        // summary, so the result logic below looks at the later innings.
                        ballevent_summ = arrOfStr[8];
                    }

                    String SIscore,SIwkt,SI_overs_balls;
                    int SIovers,SIballs_of_over;
                    if(!SI_int_data.equals("")) {
                        String[] arrOSI_int_data = SI_int_data.split(",");

                        SIscore = arrOSI_int_data[0];
                        SIwkt = arrOSI_int_data[1];
                        SIovers = Integer.parseInt(arrOSI_int_data[2]);
                        SIballs_of_over = Integer.parseInt(arrOSI_int_data[4]);

                        if(SIballs_of_over==Integer.parseInt(ballsPerOver))
                            SI_overs_balls = String.valueOf(SIovers)+".0";
                        else
                            SI_overs_balls = String.valueOf(SIovers)+"."+String.valueOf(SIballs_of_over);
                    }else {
                        SIscore = "";
                        SIwkt = "";
                        SI_overs_balls = "";
                        SIovers = 0;
                        SIballs_of_over = 0;
                    }


                    String result_team = toss_winId,result_details;
                    if(inning.equals("1st"))
                        result_details = " won the toss and elected to "+electedTo;
                    else {
                        int SI_runs = 0;
                        // Before any second-innings data SIscore is empty and counts as 0 runs.
                        if(!SIscore.equals(""))
                            SI_runs = Integer.parseInt(SIscore);

                        // Target is the number of runs needed to win: Target 151 with 120 scored
                        // gives 31 required. The margins below treat Target - 1 as the
                        // first-innings total, so Target 151 with 140 scored gives "won by 10
                        // runs", and 150 scored gives a tie.
                        int req_runs = FItarget - SI_runs, req_balls;

                        // Required balls are total balls minus balls bowled. With 20 overs of 6
                        // balls, 15 overs and 4 balls gives 120 - 94 = 26. When the balls of the
                        // over equal the balls per over only full overs count, so 15 overs and 6
                        // balls gives 120 - 90 = 30.
                        if(SIballs_of_over==Integer.parseInt(ballsPerOver))
                            req_balls = Integer.parseInt(overs)*Integer.parseInt(ballsPerOver) - SIovers*Integer.parseInt(ballsPerOver);
                        else
                            req_balls = Integer.parseInt(overs)*Integer.parseInt(ballsPerOver) - ((SIovers*Integer.parseInt(ballsPerOver))+SIballs_of_over);

                        // A result is shown only when the latest ball event summary is "completed"
                        // and undoballs is above 0. Otherwise the chase line with required runs
                        // and balls is shown.
                        if(ballevent_summ.equals("completed") && undoballs>0){
                            if(SI_runs<FItarget){
                                if(SI_runs == FItarget-1){

                                    if(!tieArr_data.equals("-")){
                                        // tieArr_data is split on backticks. When field 0 contains
                                        // "Super Over" it must hold at least 25 fields, since
                                        // fields up to 24 are read. Field 1 is the super-over
                                        // innings, field 2 its state, fields 3 and 4 the batting
                                        // and bowling names, and field 24 the winner id.
                                        String[] tieArr_dat_split = tieArr_data.split("`");
                                        if(tieArr_dat_split[0].contains("Super Over")){
                                            String inngs = tieArr_dat_split[1];
                                            String matchstate = tieArr_dat_split[2];
                                            String batName = tieArr_dat_split[3];
                                            String bowlName = tieArr_dat_split[4];
                                            int P1partscore = Integer.parseInt(tieArr_dat_split[12]);
                                            int P1partwkt = Integer.parseInt(tieArr_dat_split[13]);
                                            int P1overs = Integer.parseInt(tieArr_dat_split[14]);
                                            int superOver_FIscore = Integer.parseInt(tieArr_dat_split[16]);
                                            String winnerTeamid = tieArr_dat_split[24];
                                            if(inngs.equals("1st")){
                                                // "-" as the result team marks a tie, so no team is
                                                // credited.
                                                result_team="-";
                                                result_details = "Match Tied : Super Over : 1st inng : "+batName+" : "+P1partwkt+"/"+P1partscore+" ("+P1overs+" b)";
                                            }else if(matchstate.equals("completed")){
                                                result_team = "-";
                                                result_details = "Match Tied : Tie Winner : "+winnerTeamid;
                                            }else {
                                                result_team = "-";
                                                // Runs needed are field 16 + 1 - field 13, and balls
                                                // left are balls per over minus field 14. For
                                                // example, 12, 8 and 4 with 6 balls per over give
                                                // "needs 5 runs from 2 balls".
                                                result_details = "Match Tied : Super Over : "+bowlName+" : needs "+(superOver_FIscore+1-P1partwkt)+" runs from "
                                                        +(Integer.parseInt(ballsPerOver)-P1overs)+" balls";
                                            }
                                        }else {
                                            result_details = "Match Tied";
                                            result_team = "-";
                                        }
                                    }else {
                                        result_details = "Match Tied";
                                        result_team = "-";
                                    }
                                }else {
                                    result_details = " won by "+(FItarget-1-SI_runs)+" runs";
                                    result_team = FI_bat_tId;
                                }
                            }
                            else {
                                // Wicket margin is Squad_limit - 1 - wickets lost: a squad limit
                                // of 11 with 4 wickets down gives "won by 6 wickets".
                                result_details = " won by "+(Squad_limit-1-Integer.parseInt(SIwkt))+" wickets";
                                result_team = SI_bat_tId;
                            }
                        } else {
                            result_details = " needs " + req_runs + " runs from " + req_balls + " balls";
                            result_team = SI_bat_tId;
                        }
                    }

                    // An id already in the lists is not added again, so a repeated onChildAdded
                    // cannot create a duplicate row.
                    if (live_arr_MatchId.indexOf(id) == -1) {

                        live_arr_MatchId.add(id);
                        live_arr_mnum.add(mnum);
                        live_arr_BatFirstId.add(FI_bat_tId);
                        live_arr_BatSecondId.add(SI_bat_tId);

                        live_arr_TotalOvers.add(overs);
                        live_arr_BallsPerOver.add(ballsPerOver);
                        live_arr_curInning.add(inning);

                        live_arr_FI_score.add(FIscore);
                        live_arr_FI_wkt.add(FIwkt);
                        live_arr_FI_overs.add(FI_overs_balls);
                        live_arr_SI_score.add(SIscore);
                        live_arr_SI_wkt.add(SIwkt);
                        live_arr_SI_overs.add(SI_overs_balls);

                        live_arr_resultTeam.add(result_team);
                        live_arr_resultDetails.add(result_details);
                        live_arr_Group.add(group);
                        live_arr_MatchState.add(state);
                        live_arr_MatchStartDate.add(MatchStartDate);
                        live_arr_scorer.add(scorer);

                        live_FI_stringArr_data.add(FI_string_data);
                        live_FI_intArr_data.add(FI_int_data);
                        live_FI_battingArr_data.add(FI_battingArr_data);
                        live_FI_bowlingArr_data.add(FI_bowlingArr_data);

                        live_SI_stringArr_data.add(SI_string_data);
                        live_SI_intArr_data.add(SI_int_data);
                        live_SI_battingArr_data.add(SI_battingArr_data);
                        live_SI_bowlingArr_data.add(SI_bowlingArr_data);

                        live_arr_FixtureState.add(fix_state);

                        // This runs after every add, set and remove on the lists, and only when
                        // one of them happened.
                        new ViewMatchesFragment_Cricket().fillViewMatchesList();
                    }

                }else{
                    // Incomplete live match entries are removed
                    mDatabase.child("Tournaments_Details").child(TourId).child("LiveMatches").child(id).removeValue();
                }
            }

            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String s) {
                // Every value is rebuilt the same way as in onChildAdded and the row is
                // overwritten in place, so the two copies must be kept in step. There is no
                // child-count check here, and every key read must exist or toString() on a null
                // value throws.
                String id = dataSnapshot.getKey().toString();
                DataSnapshot snapshot = dataSnapshot;
                String mnum = snapshot.child("MatchNumber").getValue().toString();

                String overs = snapshot.child("Overs").getValue().toString();
                String inning = snapshot.child("inning").getValue().toString();
                int undoballs = Integer.parseInt(snapshot.child("undoballs").getValue().toString());
                int FIballs = Integer.parseInt(snapshot.child("FIballs").getValue().toString());
                int FItarget = Integer.parseInt(snapshot.child("Target").getValue().toString());

                String MatchStartDate = snapshot.child("MatchStartDate").getValue().toString();
                String toss_winId = snapshot.child("Toss_WinId").getValue().toString();
                String FI_bat_tId = snapshot.child("Bat_firstId").getValue().toString();
                String SI_bat_tId = snapshot.child("Bat_secondId").getValue().toString();
                String group = snapshot.child("Group").getValue().toString();
                String state = snapshot.child("MatchState").getValue().toString();
                String electedTo = snapshot.child("electedTo").getValue().toString();
                String scorer = snapshot.child("scorer").getValue().toString();


                String ballsPerOver;
                // A match without BallsPerOver uses 6, as in onChildAdded.
                if(snapshot.child("BallsPerOver").exists())
                    ballsPerOver = snapshot.child("BallsPerOver").getValue().toString();
                else
                    ballsPerOver = "6";

                String fix_state;
                if(snapshot.child("FixtureState").exists())
                    fix_state = snapshot.child("FixtureState").getValue().toString();
                else
                    fix_state = "LIVE";

                getTeamname(FI_bat_tId);
                getTeamname(SI_bat_tId);

                // During the first innings the current undo ball index points into the first-innings data
                int SIballs;
                if(inning.equals("1st")) {
                    SIballs = 0;
                    FIballs = undoballs;
                } else
                    SIballs = undoballs;

                String FI_string_data = "",FI_int_data = "",FI_battingArr_data = "",FI_bowlingArr_data = "";

                for (DataSnapshot postSnapshot : snapshot.child("undo_ball_data").child("1st").child(String.valueOf(FIballs)).getChildren()) {
                    if(postSnapshot.getKey().equals("string_data"))
                        FI_string_data = postSnapshot.getValue().toString();
                    if(postSnapshot.getKey().equals("int_data"))
                        FI_int_data = postSnapshot.getValue().toString();
                    if(postSnapshot.getKey().equals("battingArr_data"))
                        FI_battingArr_data = postSnapshot.getValue().toString();
                    if(postSnapshot.getKey().equals("bowlingArr_data"))
                        FI_bowlingArr_data = postSnapshot.getValue().toString();
                }

                String ballevent_summ = "";
                if(!FI_string_data.equals("")){
                    String[] arrOfStr = FI_string_data.split(",");
                    ballevent_summ = arrOfStr[8];
                }

                // int_data: [0] score, [1] wickets, [2] overs, [4] balls of the current over
                String FIscore,FIwkt,FI_overs_balls;
                int FIovers,FIballs_of_over;

                if(!FI_int_data.equals("")){
                    String[] arrOFI_int_data = FI_int_data.split(",");

                    FIscore = arrOFI_int_data[0];
                    FIwkt = arrOFI_int_data[1];
                    FIovers = Integer.parseInt(arrOFI_int_data[2]);
                    FIballs_of_over = Integer.parseInt(arrOFI_int_data[4]);

                }else {
                    FIballs_of_over = 0;
                    FIovers = 0;
                    FIwkt = "0";
                    FIscore = "0";
                }
                if(FIballs_of_over==Integer.parseInt(ballsPerOver))
                    FI_overs_balls = String.valueOf(FIovers)+".0";
                else
                    FI_overs_balls = String.valueOf(FIovers)+"."+String.valueOf(FIballs_of_over);

                String SI_string_data = "",SI_int_data = "",SI_battingArr_data = "",SI_bowlingArr_data = "";

                String tieArr_data = "-";
                for (DataSnapshot postSnapshot : snapshot.child("undo_ball_data").child("2nd").child(String.valueOf(SIballs)).getChildren()) {
                    if(postSnapshot.getKey().equals("string_data"))
                        SI_string_data = postSnapshot.getValue().toString();
                    if(postSnapshot.getKey().equals("int_data"))
                        SI_int_data = postSnapshot.getValue().toString();
                    if(postSnapshot.getKey().equals("battingArr_data"))
                        SI_battingArr_data = postSnapshot.getValue().toString();
                    if(postSnapshot.getKey().equals("bowlingArr_data"))
                        SI_bowlingArr_data = postSnapshot.getValue().toString();
                    if(postSnapshot.getKey().equals("tieArr_data"))
                        tieArr_data = postSnapshot.getValue().toString();
                }

                if(!SI_string_data.equals("")) {
                    String[] arrOfStr = SI_string_data.split(",");
                    ballevent_summ = arrOfStr[8];
                }

                String SIscore,SIwkt,SI_overs_balls;
                int SIovers,SIballs_of_over;

                if(!SI_int_data.equals("")) {
                    String[] arrOSI_int_data = SI_int_data.split(",");

                    SIscore = arrOSI_int_data[0];
                    SIwkt = arrOSI_int_data[1];
                    SIovers = Integer.parseInt(arrOSI_int_data[2]);
                    SIballs_of_over = Integer.parseInt(arrOSI_int_data[4]);

                    if(SIballs_of_over==Integer.parseInt(ballsPerOver))
                        SI_overs_balls = String.valueOf(SIovers)+".0";
                    else
                        SI_overs_balls = String.valueOf(SIovers)+"."+String.valueOf(SIballs_of_over);
                }else {
                    SIscore = "";
                    SIwkt = "";
                    SI_overs_balls = "";
                    SIballs_of_over = 0;
                    SIovers = 0;
                }

                String result_team = toss_winId,result_details;

                if(inning.equals("1st")) {
                    result_details = " won the toss and elected to "+electedTo;
                }
                else {
                    int SI_runs = 0;
                    if(!SIscore.equals(""))
                        SI_runs = Integer.parseInt(SIscore);

                    int req_runs = FItarget - SI_runs, req_balls;

                    if(SIballs_of_over==Integer.parseInt(ballsPerOver))
                        req_balls = Integer.parseInt(overs)*Integer.parseInt(ballsPerOver) - SIovers*Integer.parseInt(ballsPerOver);
                    else
                        req_balls = Integer.parseInt(overs)*Integer.parseInt(ballsPerOver) - ((SIovers*Integer.parseInt(ballsPerOver))+SIballs_of_over);

                    if(ballevent_summ.equals("completed") && undoballs>0){
                        if(SI_runs<FItarget){

                            if(SI_runs == FItarget-1){
                                if(!tieArr_data.equals("-")){
                                    String[] tieArr_dat_split = tieArr_data.split("`");
                                    if(tieArr_dat_split[0].contains("Super Over")){
                                        String inngs = tieArr_dat_split[1];
                                        String matchstate = tieArr_dat_split[2];
                                        String batName = tieArr_dat_split[3];
                                        String bowlName = tieArr_dat_split[4];
                                        int P1partscore = Integer.parseInt(tieArr_dat_split[12]);
                                        int P1partwkt = Integer.parseInt(tieArr_dat_split[13]);
                                        int P1overs = Integer.parseInt(tieArr_dat_split[14]);
                                        int superOver_FIscore = Integer.parseInt(tieArr_dat_split[16]);
                                        String winnerTeamid = tieArr_dat_split[24];
                                        if(inngs.equals("1st")){
                                            result_details = "Match Tied : Super Over : 1st inng : "+batName+" : "+P1partwkt+"/"+P1partscore+" ("+P1overs+" b)";
                                            result_team = "-";
                                        }else if(matchstate.equals("completed")){
                                            result_details = "Match Tied : Tie Winner : "+winnerTeamid;
                                            result_team = "-";
                                        }else {
                                            result_details = "Match Tied : Super Over : "+bowlName+" : needs "+(superOver_FIscore+1-P1partwkt)+" runs from "
                                                    +(Integer.parseInt(ballsPerOver)-P1overs)+" balls";
                                            result_team = "-";
                                        }
                                    }else {
                                        result_details = "Match Tied";
                                        result_team = "-";
                                    }
                                }else {
                                    result_details = "Match Tied";
                                    result_team = "-";
                                }
                            }else{
                                result_details = " won by "+(FItarget-1-SI_runs)+" runs";
                                result_team = FI_bat_tId;
                            }

                        } else {
                            result_details = " won by "+(Squad_limit-1-Integer.parseInt(SIwkt))+" wickets";
                            result_team = SI_bat_tId;
                        }
                    } else {
                        result_details = " needs " + req_runs + " runs from " + req_balls + " balls";
                        result_team = SI_bat_tId;
                    }
                }

                // Only ids already in the lists are updated. A change to an entry that was never
                // added, such as one with 10 or fewer children when it arrived, is ignored here.
                int index = live_arr_MatchId.indexOf(id);
                if(index>-1){
                    live_arr_MatchId.set(index,id);
                    live_arr_mnum.set(index,mnum);
                    live_arr_BatFirstId.set(index,FI_bat_tId);
                    live_arr_BatSecondId.set(index,SI_bat_tId);
                    live_arr_Group.set(index,group);
                    live_arr_MatchState.set(index,state);
                    live_arr_TotalOvers.set(index,overs);
                    live_arr_BallsPerOver.set(index,ballsPerOver);
                    live_arr_curInning.set(index,inning);
                    live_arr_MatchStartDate.set(index,MatchStartDate);
                    live_arr_resultTeam.set(index,result_team);
                    live_arr_resultDetails.set(index,result_details);

                    live_arr_FI_score.set(index,FIscore);
                    live_arr_FI_wkt.set(index,FIwkt);
                    live_arr_FI_overs.set(index,FI_overs_balls);
                    live_arr_SI_score.set(index,SIscore);
                    live_arr_SI_wkt.set(index,SIwkt);
                    live_arr_SI_overs.set(index,SI_overs_balls);

                    live_arr_scorer.set(index,scorer);

                    live_FI_stringArr_data.set(index,FI_string_data);
                    live_FI_intArr_data.set(index,FI_int_data);
                    live_FI_battingArr_data.set(index,FI_battingArr_data);
                    live_FI_bowlingArr_data.set(index,FI_bowlingArr_data);
                    live_SI_stringArr_data.set(index,SI_string_data);
                    live_SI_intArr_data.set(index,SI_int_data);
                    live_SI_battingArr_data.set(index,SI_battingArr_data);
                    live_SI_bowlingArr_data.set(index,SI_bowlingArr_data);

                    live_arr_FixtureState.set(index,fix_state);

                    new ViewMatchesFragment_Cricket().fillViewMatchesList();
                }
            }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {
                String id = dataSnapshot.getKey().toString();
                int index = live_arr_MatchId.indexOf(id);
                // Removing at the same index in every list keeps the rows aligned. An id that is
                // not in the lists changes nothing.
                if (index>-1){
                    live_arr_MatchId.remove(index);
                    live_arr_mnum.remove(index);
                    live_arr_BatFirstId.remove(index);
                    live_arr_BatSecondId.remove(index);
                    live_arr_Group.remove(index);
                    live_arr_MatchState.remove(index);
                    live_arr_TotalOvers.remove(index);
                    live_arr_BallsPerOver.remove(index);
                    live_arr_curInning.remove(index);
                    live_arr_MatchStartDate.remove(index);
                    live_arr_resultTeam.remove(index);
                    live_arr_resultDetails.remove(index);

                    live_arr_FI_score.remove(index);
                    live_arr_FI_wkt.remove(index);
                    live_arr_FI_overs.remove(index);
                    live_arr_SI_score.remove(index);
                    live_arr_SI_wkt.remove(index);
                    live_arr_SI_overs.remove(index);

                    live_arr_scorer.remove(index);

                    live_FI_stringArr_data.remove(index);
                    live_FI_intArr_data.remove(index);
                    live_FI_battingArr_data.remove(index);
                    live_FI_bowlingArr_data.remove(index);
                    live_SI_stringArr_data.remove(index);
                    live_SI_intArr_data.remove(index);
                    live_SI_battingArr_data.remove(index);
                    live_SI_bowlingArr_data.remove(index);
                    live_arr_FixtureState.remove(index);

                    new ViewMatchesFragment_Cricket().fillViewMatchesList();
                }
            }

            // Moves are ignored, so rows keep the order in which matches were added.
            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String s) {

            }

            // Errors are not handled, and the lists keep whatever they held when the listener
            // stopped.
            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }
}
