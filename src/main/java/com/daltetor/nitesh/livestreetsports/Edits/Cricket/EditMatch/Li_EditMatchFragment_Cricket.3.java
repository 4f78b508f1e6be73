package com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditMatch;
import android.app.ProgressDialog;

import androidx.fragment.app.Fragment;
import com.daltetor.nitesh.livestreetsports.AdapterCricket.CustomAlertRecyclerAdapter;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import java.util.Collections;

/**
 * This fragment keeps the match-editing state in sync with the live match record in the database.
 */
public class Li_EditMatchFragment_Cricket extends Fragment implements CustomAlertRecyclerAdapter.ItemClickListner {

    /**
     * This must be assigned before a snapshot without children arrives, because that branch calls
     * isShowing() on it.
     */
    public static ProgressDialog progressDialog;
    EditMatchInningActivity_Cricket LIA;
    ValueEventListener livedbListner;
    /**
     * This must be set before the listener fires, since the squad filtering reads the playing XI
     * and pid_arrlist from it.
     */
    TournamentActivity_Cricket navAct;

    /**
     * Attaches the live listener that copies the match node into the shared editing state and
     * restores the latest undo snapshot when one exists. The page is then redrawn through
     * displayOnPage.
     */
    public void retriveLive_changedata() {

        // The listener reference is kept so it can be removed later. It fires once with the
        // current data and again on every change under liveMatchDB. All match state is written
        // into the static fields of EditMatchInningActivity_Cricket.
        livedbListner = EditMatchInningActivity_Cricket.liveMatchDB.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(final DataSnapshot dataSnapshot) {
                if (dataSnapshot.hasChildren()) {
                    // The inning is saved before the line that overwrites currentInning, so the
                    // comparison further down can tell whether this snapshot moved the match to a
                    // new inning. If this read is moved below that assignment, the two values
                    // always match and the first-inning data is never reloaded.
                    final String preInningU_ID = EditMatchInningActivity_Cricket.currentInning;
                    // These children are required. A missing child makes getValue() return null,
                    // and toString() then throws a NullPointerException.
                    EditMatchInningActivity_Cricket.MatchNumber = dataSnapshot.child("MatchNumber").getValue().toString();
                    // Overs, undoballs, FIballs and Target must be integer strings, or parseInt
                    // throws.
                    EditMatchInningActivity_Cricket.TotalOvers = Integer.parseInt(dataSnapshot.child("Overs").getValue().toString());

                    EditMatchInningActivity_Cricket.currentInning = dataSnapshot.child("inning").getValue().toString();
                    EditMatchInningActivity_Cricket.UndoBalls = Integer.parseInt(dataSnapshot.child("undoballs").getValue().toString());
                    EditMatchInningActivity_Cricket.FIUndoBalls = Integer.parseInt(dataSnapshot.child("FIballs").getValue().toString());

                    EditMatchInningActivity_Cricket.Target = Integer.parseInt(dataSnapshot.child("Target").getValue().toString());
                    EditMatchInningActivity_Cricket.MatchStartDate = dataSnapshot.child("MatchStartDate").getValue().toString();
                    EditMatchInningActivity_Cricket.TossWinTeamId = dataSnapshot.child("Toss_WinId").getValue().toString();
                    EditMatchInningActivity_Cricket.BatFirstId = dataSnapshot.child("Bat_firstId").getValue().toString();
                    EditMatchInningActivity_Cricket.BatSecondId = dataSnapshot.child("Bat_secondId").getValue().toString();
                    EditMatchInningActivity_Cricket.toss_optTo = dataSnapshot.child("electedTo").getValue().toString();
                    EditMatchInningActivity_Cricket.Group = dataSnapshot.child("Group").getValue().toString();
                    EditMatchInningActivity_Cricket.GroundNum = dataSnapshot.child("GroundNum").getValue().toString();
                    EditMatchInningActivity_Cricket.MatchState = dataSnapshot.child("MatchState").getValue().toString();
                    EditMatchInningActivity_Cricket.scorer = dataSnapshot.child("scorer").getValue().toString();
                    // FixtureState is optional and defaults to "LIVE" when the key is absent.
                    EditMatchInningActivity_Cricket.FixtureState = "LIVE";
                    if (dataSnapshot.child("FixtureState").exists()) {
                        EditMatchInningActivity_Cricket.FixtureState = dataSnapshot.child("FixtureState").getValue().toString();
                    }
                    // BallsPerOver is optional and defaults to 6. This default is reset on every
                    // snapshot, so a removed key does not keep an older value.
                    EditMatchInningActivity_Cricket.BallsPerOver = 6;
                    if (dataSnapshot.child("BallsPerOver").exists()) {
                        EditMatchInningActivity_Cricket.BallsPerOver = Integer.parseInt(dataSnapshot.child("BallsPerOver").getValue().toString());
                    }
                    // The first-inning data is reloaded only when the inning differs from the one
                    // held before this snapshot. That includes the first snapshot whenever the
                    // stored inning differs.
                    if (!EditMatchInningActivity_Cricket.currentInning.equals(preInningU_ID)) {
                        //first inning data
                        retrieve_FirstInning(dataSnapshot);
                    }
                    // fill the playing squads of both teams
                    EditMatchInningActivity_Cricket.arrList_batFirst_squad.clear();
                    // The playing XI is one backtick-separated id string. The "-" and empty
                    // placeholders are skipped, and only ids found in navAct.pid_arrlist are kept.
                    // For example, "p1`-`p2``p9" with p9 unknown gives [p1, p2].
                    for (String pid : navAct.getTeamPlaying11(EditMatchInningActivity_Cricket.BatFirstId).split("`")) {
                        if (!pid.equals("-") && !pid.equals("")) {
                            if (navAct.pid_arrlist.indexOf(pid) > -1) {
                                EditMatchInningActivity_Cricket.arrList_batFirst_squad.add(pid);
                            }
                        }
                    }
                    // Same filtering as the batting-first squad, applied to the side batting
                    // second.
                    EditMatchInningActivity_Cricket.arrList_batSec_squad.clear();
                    for (String pid : navAct.getTeamPlaying11(EditMatchInningActivity_Cricket.BatSecondId).split("`")) {
                        if (!pid.equals("-") && !pid.equals("")) {
                            if (navAct.pid_arrlist.indexOf(pid) > -1) {
                                EditMatchInningActivity_Cricket.arrList_batSec_squad.add(pid);
                            }
                        }
                    }

                    // This runs before the undo restore, which only appends to the current lists
                    // with Collections.addAll.
                    EditMatchInningActivity_Cricket.initialise_current_arrayList();

                    // An undo count above zero means a saved ball-by-ball snapshot exists for this
                    // inning. The live state is then rebuilt from it. At zero no restore runs, and
                    // the page is drawn from the values read so far.
                    if (EditMatchInningActivity_Cricket.UndoBalls > 0) {
                        //retrive undo balls data
                        String inng = EditMatchInningActivity_Cricket.currentInning;
                        // Missing pieces stay "" here, but the tie record defaults to "-". That
                        // marker is what the tie step checks for.
                        String UndoBallData = "";
                        String UndoArrayBalsmenIntData = "";
                        String UndoArrayBalsmenStringData = "";
                        String UndoArrayBowlingData = "";
                        String UndoArrayCommentry_iData = "";
                        String UndoArrayCommentry_sData = "";
                        String UndoArrayConsSuperOverData = "-";

                        // Only the snapshot numbered by the current UndoBalls is read. For
                        // example, with UndoBalls 5 and inning X, the path is undo_ball_data/X/5.
                        // Unknown keys are ignored, and missing keys leave the defaults set above.
                        for (DataSnapshot dataSnapshot1 : dataSnapshot.child("undo_ball_data/" + inng + "/" + EditMatchInningActivity_Cricket.UndoBalls).getChildren()) {
                            if (dataSnapshot1.getKey().equals("string_data")) {UndoArrayBalsmenStringData = dataSnapshot1.getValue().toString();}
                            if (dataSnapshot1.getKey().equals("int_data")) {UndoArrayBalsmenIntData = dataSnapshot1.getValue().toString();}
                            if (dataSnapshot1.getKey().equals("battingArr_data")) {UndoBallData = dataSnapshot1.getValue().toString();}
                            if (dataSnapshot1.getKey().equals("bowlingArr_data")) {UndoArrayBowlingData = dataSnapshot1.getValue().toString();}
                            if (dataSnapshot1.getKey().equals("comntryArr_data")) {UndoArrayCommentry_iData = dataSnapshot1.getValue().toString();}
                            if (dataSnapshot1.getKey().equals("comntryArr_stat")) {UndoArrayCommentry_sData = dataSnapshot1.getValue().toString();}
                            if (dataSnapshot1.getKey().equals("tieArr_data")) {UndoArrayConsSuperOverData = dataSnapshot1.getValue().toString();}
                        }

                        // string_data must carry at least 15 comma-separated fields in this order.
                        // String.split drops trailing empty strings, so an empty last field
                        // shortens the array and index 14 throws.
                        String[] Array_String_data = UndoArrayBalsmenStringData.split(",");
                        EditMatchInningActivity_Cricket.Striker = Array_String_data[0];
                        EditMatchInningActivity_Cricket.Non_Striker = Array_String_data[1];
                        EditMatchInningActivity_Cricket.LastOverBowler = Array_String_data[2];
                        EditMatchInningActivity_Cricket.CurrentBowler = Array_String_data[3];
                        EditMatchInningActivity_Cricket.CanceledBowler = Array_String_data[4];
                        EditMatchInningActivity_Cricket.BowlerState = Array_String_data[5];
                        EditMatchInningActivity_Cricket.StrikerState = Array_String_data[6];
                        EditMatchInningActivity_Cricket.NonStrikerState = Array_String_data[7];
                        EditMatchInningActivity_Cricket.InngState = Array_String_data[8];
                        EditMatchInningActivity_Cricket.LastOutBatsmen = Array_String_data[9];
                        EditMatchInningActivity_Cricket.chgBatsmenState = Array_String_data[10];
                        EditMatchInningActivity_Cricket.Winner = Array_String_data[11];
                        EditMatchInningActivity_Cricket.WinMargin = Array_String_data[12];
                        EditMatchInningActivity_Cricket.BatsmenPos1 = Array_String_data[13];
                        EditMatchInningActivity_Cricket.BatsmenPos2 = Array_String_data[14];

                        // int_data must carry at least 15 comma-separated integers in this order.
                        // A non-numeric field throws NumberFormatException, and fewer fields throw
                        // ArrayIndexOutOfBoundsException.
                        String[] int_stream = UndoArrayBalsmenIntData.split(",");
                        EditMatchInningActivity_Cricket.curScore = Integer.parseInt(int_stream[0]);
                        EditMatchInningActivity_Cricket.curWickets = Integer.parseInt(int_stream[1]);
                        EditMatchInningActivity_Cricket.curOversCompleted = Integer.parseInt(int_stream[2]);
                        EditMatchInningActivity_Cricket.curOverRuns = Integer.parseInt(int_stream[3]);
                        EditMatchInningActivity_Cricket.curOverBalls = Integer.parseInt(int_stream[4]);
                        EditMatchInningActivity_Cricket.curPship_runs = Integer.parseInt(int_stream[5]);
                        EditMatchInningActivity_Cricket.curPship_balls = Integer.parseInt(int_stream[6]);
                        EditMatchInningActivity_Cricket.bowlerGivenRuns = Integer.parseInt(int_stream[7]);
                        EditMatchInningActivity_Cricket.thisOverRuns = Integer.parseInt(int_stream[8]);
                        EditMatchInningActivity_Cricket.Bye_total = Integer.parseInt(int_stream[9]);
                        EditMatchInningActivity_Cricket.LegBye_total = Integer.parseInt(int_stream[10]);
                        EditMatchInningActivity_Cricket.Wide_total = Integer.parseInt(int_stream[11]);
                        EditMatchInningActivity_Cricket.NoBall_total = Integer.parseInt(int_stream[12]);
                        EditMatchInningActivity_Cricket.thisOverWkts = Integer.parseInt(int_stream[13]);
                        EditMatchInningActivity_Cricket.Penalty_total = Integer.parseInt(int_stream[14]);

                        //retrive baTTING array
                        String[] Array_battingAll = UndoBallData.split("`");
                        if (Array_battingAll.length > 0) {
                            String[] Array_battingS_data = Array_battingAll[0].split(",");
                            Collections.addAll(EditMatchInningActivity_Cricket.BattingPID_arrList, Array_battingS_data);
                            String[] Array_battingT_data = Array_battingAll[1].split(",");
                            Collections.addAll(EditMatchInningActivity_Cricket.BatsmenRuns_arrList, Array_battingT_data);
                            String[] Array_battingU_data = Array_battingAll[2].split(",");
                            Collections.addAll(EditMatchInningActivity_Cricket.BatsmenBallsF_arrList, Array_battingU_data);
                            String[] Array_battingV_data = Array_battingAll[3].split(",");
                            Collections.addAll(EditMatchInningActivity_Cricket.BatsmenSR_arrList, Array_battingV_data);
                            String[] Array_battingW_data = Array_battingAll[4].split(",");
                            Collections.addAll(EditMatchInningActivity_Cricket.Batsmen4s_arrList, Array_battingW_data);
                            String[] Array_battingX_data = Array_battingAll[5].split(",");
                            Collections.addAll(EditMatchInningActivity_Cricket.Batsmen6s_arrList, Array_battingX_data);
                            String[] Array_battingY_data = Array_battingAll[6].split(",");
                            Collections.addAll(EditMatchInningActivity_Cricket.BatsmenOutDetails_arrList, Array_battingY_data);
                            String[] Array_battingZ_data = Array_battingAll[7].split(",");
                            Collections.addAll(EditMatchInningActivity_Cricket.BatsmenOut_byFielder_arrList, Array_battingZ_data);
                            String[] Array_battingAA_data = Array_battingAll[8].split(",");
                            Collections.addAll(EditMatchInningActivity_Cricket.BatsmenOut_byFielder2_arrList, Array_battingAA_data);
                            String[] Array_battingAB_data = Array_battingAll[9].split(",");
                            Collections.addAll(EditMatchInningActivity_Cricket.BatsmenOut_byBowler_arrList, Array_battingAB_data);
                            String[] Array_battingAC_data = Array_battingAll[10].split(",");
                            Collections.addAll(EditMatchInningActivity_Cricket.BatsmenCareerMatches_arrList, Array_battingAC_data);
                            String[] Array_battingAD_data = Array_battingAll[11].split(",");
                            Collections.addAll(EditMatchInningActivity_Cricket.BatsmenCareerRuns_arrList, Array_battingAD_data);
                            String[] Array_battingAE_data = Array_battingAll[12].split(",");
                            Collections.addAll(EditMatchInningActivity_Cricket.BatsmenCareerHS_arrList, Array_battingAE_data);
                            String[] Array_battingAF_data = Array_battingAll[13].split(",");
                            Collections.addAll(EditMatchInningActivity_Cricket.WicketNo_arrList, Array_battingAF_data);
                            String[] Array_battingAG_data = Array_battingAll[14].split(",");
                            Collections.addAll(EditMatchInningActivity_Cricket.FallAtScore_arrList, Array_battingAG_data);
                            String[] Array_battingAH_data = Array_battingAll[15].split(",");
                            Collections.addAll(EditMatchInningActivity_Cricket.FallAtOver_arrList, Array_battingAH_data);
                            String[] Array_battingAI_data = Array_battingAll[16].split(",");
                            Collections.addAll(EditMatchInningActivity_Cricket.PshipPartners1_arrList, Array_battingAI_data);
                            String[] Array_battingAJ_data = Array_battingAll[17].split(",");
                            Collections.addAll(EditMatchInningActivity_Cricket.PshipPartners2_arrList, Array_battingAJ_data);
                            String[] Array_battingAK_data = Array_battingAll[18].split(",");
                            Collections.addAll(EditMatchInningActivity_Cricket.PartnershipRuns_arrList, Array_battingAK_data);
                            String[] Array_battingAL_data = Array_battingAll[19].split(",");
                            Collections.addAll(EditMatchInningActivity_Cricket.PartnershipBalls_arrList, Array_battingAL_data);
                            String[] Array_battingAM_data = Array_battingAll[20].split(",");
                            Collections.addAll(EditMatchInningActivity_Cricket.PartnershipOutDetails_arrList, Array_battingAM_data);
                            String[] Array_battingAN_data = Array_battingAll[21].split(",");
                            Collections.addAll(EditMatchInningActivity_Cricket.PshipPartners1_runs_arrList, Array_battingAN_data);
                            String[] Array_battingAO_data = Array_battingAll[22].split(",");
                            Collections.addAll(EditMatchInningActivity_Cricket.PshipPartners2_runs_arrList, Array_battingAO_data);
                            String[] Array_battingAP_data = Array_battingAll[23].split(",");
                            Collections.addAll(EditMatchInningActivity_Cricket.PshipPartners1_balls_arrList, Array_battingAP_data);
                            String[] Array_battingAR_data = Array_battingAll[24].split(",");
                            Collections.addAll(EditMatchInningActivity_Cricket.PshipPartners2_balls_arrList, Array_battingAR_data);
                            String[] Array_battingAS_data = Array_battingAll[25].split(",");
                            Collections.addAll(EditMatchInningActivity_Cricket.BatsmenPshipRuns_arrList, Array_battingAS_data);
                            String[] Array_battingAT_data = Array_battingAll[26].split(",");
                            Collections.addAll(EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList, Array_battingAT_data);
                        }

                        //retrive Bowling array
                        String[] Array_bowlingAll = UndoArrayBowlingData.split("`");
                        if (Array_bowlingAll.length > 0) {
                            String[] Array_bowlingS_data = Array_bowlingAll[0].split(",");
                            Collections.addAll(EditMatchInningActivity_Cricket.BowlingPID_arrList, Array_bowlingS_data);
                            String[] Array_bowlingT_data = Array_bowlingAll[1].split(",");
                            Collections.addAll(EditMatchInningActivity_Cricket.BowlerOvers_arrList, Array_bowlingT_data);
                            String[] Array_bowlingU_data = Array_bowlingAll[2].split(",");
                            Collections.addAll(EditMatchInningActivity_Cricket.BowlerMaiden_arrList, Array_bowlingU_data);
                            String[] Array_bowlingV_data = Array_bowlingAll[3].split(",");
                            Collections.addAll(EditMatchInningActivity_Cricket.BowlerRuns_arrList, Array_bowlingV_data);
                            String[] Array_bowlingW_data = Array_bowlingAll[4].split(",");
                            Collections.addAll(EditMatchInningActivity_Cricket.BowlerWickets_arrList, Array_bowlingW_data);
                            String[] Array_bowlingX_data = Array_bowlingAll[5].split(",");
                            Collections.addAll(EditMatchInningActivity_Cricket.BowlerEconomy_arrList, Array_bowlingX_data);
                            String[] Array_bowlingY_data = Array_bowlingAll[6].split(",");
                            Collections.addAll(EditMatchInningActivity_Cricket.BowlerDot_arrList, Array_bowlingY_data);
                            String[] Array_bowlingZ_data = Array_bowlingAll[7].split(",");
                            Collections.addAll(EditMatchInningActivity_Cricket.Bowler4s_arrList, Array_bowlingZ_data);
                            String[] Array_bowlingAA_data = Array_bowlingAll[8].split(",");
                            Collections.addAll(EditMatchInningActivity_Cricket.Bowler6s_arrList, Array_bowlingAA_data);
                            String[] Array_bowlingAB_data = Array_bowlingAll[9].split(",");
                            Collections.addAll(EditMatchInningActivity_Cricket.BowlerCareerMatches_arrList, Array_bowlingAB_data);
                            String[] Array_bowlingAC_data = Array_bowlingAll[10].split(",");
                            Collections.addAll(EditMatchInningActivity_Cricket.BowlerCareerWickets_arrList, Array_bowlingAC_data);
                            String[] Array_bowlingAD_data = Array_bowlingAll[11].split(",");
                            Collections.addAll(EditMatchInningActivity_Cricket.BowlerCareerBBI_arrList, Array_bowlingAD_data);
                            String[] Array_bowlingAE_data = Array_bowlingAll[12].split(",");
                            Collections.addAll(EditMatchInningActivity_Cricket.latestBBI_arrList, Array_bowlingAE_data);
                            String[] Array_bowlingAF_data = Array_bowlingAll[13].split(",");
                            Collections.addAll(EditMatchInningActivity_Cricket.CurrentOverArray_arrList, Array_bowlingAF_data);
                            String[] Array_bowlingAG_data = Array_bowlingAll[14].split(",");
                            Collections.addAll(EditMatchInningActivity_Cricket.FastestArray_arrList, Array_bowlingAG_data);
                            String[] Array_bowlingAH_data = Array_bowlingAll[15].split(",");
                            Collections.addAll(EditMatchInningActivity_Cricket.Hattrick_arrList, Array_bowlingAH_data);
                            String[] Array_bowlingAI_data = Array_bowlingAll[16].split(",");
                            Collections.addAll(EditMatchInningActivity_Cricket.BowlerExtrasWide_arrList, Array_bowlingAI_data);
                            String[] Array_bowlingAJ_data = Array_bowlingAll[17].split(",");
                            Collections.addAll(EditMatchInningActivity_Cricket.BowlerExtrasNoBall_arrList, Array_bowlingAJ_data);
                            String[] Array_bowlingAK_data = Array_bowlingAll[18].split(",");
                            Collections.addAll(EditMatchInningActivity_Cricket.BowlerHattrickState_arrList, Array_bowlingAK_data);
                            String[] Array_bowlingAL_data = Array_bowlingAll[19].split(",");
                            Collections.addAll(EditMatchInningActivity_Cricket.BowlerHattrickWicketIds_arrList, Array_bowlingAL_data);
                        }

                        //retrive Commentry array
                        String[] Array_ComntryAll = UndoArrayCommentry_iData.split("`");
                        if (Array_ComntryAll.length > 0) {
                            String[] Array_ComntryS_data = Array_ComntryAll[0].split(",");
                            Collections.addAll(EditMatchInningActivity_Cricket.comBalls_arrList, Array_ComntryS_data);
                            String[] Array_ComntryT_data = Array_ComntryAll[1].split(",");
                            Collections.addAll(EditMatchInningActivity_Cricket.comBowler_arrList, Array_ComntryT_data);
                            String[] Array_ComntryU_data = Array_ComntryAll[2].split(",");
                            Collections.addAll(EditMatchInningActivity_Cricket.comStriker_arrList, Array_ComntryU_data);
                            String[] Array_ComntryV_data = Array_ComntryAll[3].split(",");
                            Collections.addAll(EditMatchInningActivity_Cricket.comRuns_circle_arrList, Array_ComntryV_data);
                            // Only this group is split on "|" instead of ",", so each runs entry
                            // may itself contain commas. For example, "a,b|c" yields the two
                            // entries "a,b" and "c".
                            String[] Array_ComntryW_data = Array_ComntryAll[4].split("\\|");
                            Collections.addAll(EditMatchInningActivity_Cricket.comRuns_arrList, Array_ComntryW_data);
                            String[] Array_ComntryX_data = Array_ComntryAll[5].split(",");
                            Collections.addAll(EditMatchInningActivity_Cricket.comBallType_arrList, Array_ComntryX_data);
                            String[] Array_ComntryY_data = Array_ComntryAll[6].split(",");
                            Collections.addAll(EditMatchInningActivity_Cricket.comOutBatsmen_arrList, Array_ComntryY_data);
                        }

                        //retrive Commentry stats array
                        String[] Array_ComntryStatAll = UndoArrayCommentry_sData.split("`");
                        for (int i = 0; i < Array_ComntryStatAll.length; i++) {
                            if (!Array_ComntryStatAll[i].equals("")) {
                                EditMatchInningActivity_Cricket.comStatsComm_arrList.add(Array_ComntryStatAll[i]);
                            }
                        }


                        EditMatchInningActivity_Cricket.TieState = "-";
                        // "-" is the default when tieArr_data is absent, and it means there is no
                        // super-over state to restore. TieState is reset first, so a snapshot
                        // without tie data never keeps an old tie state. When tie data is present
                        // it needs at least 25 backtick fields. Fields 12 to 17 must parse as
                        // integers.
                        if (!UndoArrayConsSuperOverData.equals("-")) {
                            String[] Array_data = UndoArrayConsSuperOverData.split("`");
                            EditMatchInningActivity_Cricket.TieState = Array_data[0];
                            EditMatchInningActivity_Cricket.tieInng = Array_data[1];
                            EditMatchInningActivity_Cricket.tieInngState = Array_data[2];
                            EditMatchInningActivity_Cricket.tieBatFirstId = Array_data[3];
                            EditMatchInningActivity_Cricket.tieBatSecondId = Array_data[4];
                            EditMatchInningActivity_Cricket.tieStriker = Array_data[5];
                            EditMatchInningActivity_Cricket.tieNon_Striker = Array_data[6];
                            EditMatchInningActivity_Cricket.tieCurrentBowler = Array_data[7];
                            EditMatchInningActivity_Cricket.tieCanceledBowler = Array_data[8];
                            EditMatchInningActivity_Cricket.tieBowlerState = Array_data[9];
                            EditMatchInningActivity_Cricket.tieStrikerState = Array_data[10];
                            EditMatchInningActivity_Cricket.tieNonStrikerState = Array_data[11];
                            EditMatchInningActivity_Cricket.superOverWickets = Integer.parseInt(Array_data[12]);
                            EditMatchInningActivity_Cricket.superOverScore = Integer.parseInt(Array_data[13]);
                            EditMatchInningActivity_Cricket.superOverBalls = Integer.parseInt(Array_data[14]);

                            EditMatchInningActivity_Cricket.FI_superOverWickets = Integer.parseInt(Array_data[15]);
                            EditMatchInningActivity_Cricket.FI_superOverScore = Integer.parseInt(Array_data[16]);
                            EditMatchInningActivity_Cricket.FI_superOverBalls = Integer.parseInt(Array_data[17]);

                            String[] Array_battingS_data = Array_data[18].split(",");
                            Collections.addAll(EditMatchInningActivity_Cricket.tieBattingPID_arrList, Array_battingS_data);
                            String[] Array_battingT_data = Array_data[19].split(",");
                            Collections.addAll(EditMatchInningActivity_Cricket.tieBattingIng_arrlist, Array_battingT_data);
                            String[] Array_battingU_data = Array_data[20].split(",");
                            Collections.addAll(EditMatchInningActivity_Cricket.tieBatsmenRuns_arrList, Array_battingU_data);
                            String[] Array_battingV_data = Array_data[21].split(",");
                            Collections.addAll(EditMatchInningActivity_Cricket.tieBatsmenBalls_arrList, Array_battingV_data);
                            String[] Array_battingW_data = Array_data[22].split(",");
                            Collections.addAll(EditMatchInningActivity_Cricket.tieBatsmenOutDetails_arrList, Array_battingW_data);

                            String[] Array_bowlingS_data = Array_data[23].split(",");
                            Collections.addAll(EditMatchInningActivity_Cricket.tieBowlingPID_arrList, Array_bowlingS_data);
                            EditMatchInningActivity_Cricket.tieWinner = Array_data[24];
                        }

                        // an empty current over leaves the undo counter as it is
                        if (EditMatchInningActivity_Cricket.CurrentOverArray_arrList.size() == 0) {
                            int undoBalls = EditMatchInningActivity_Cricket.UndoBalls;

                        } else if (EditMatchInningActivity_Cricket.CurrentOverArray_arrList.size() == 1) {
                            // The lone empty entry is cleared only while the inning state is
                            // "running". In other states it is kept as it is.
                            if (EditMatchInningActivity_Cricket.InngState.equals("running")) {
                                if (EditMatchInningActivity_Cricket.CurrentOverArray_arrList.get(0).equals("")) {
                                    EditMatchInningActivity_Cricket.CurrentOverArray_arrList.clear();
                                    int undoBalls = EditMatchInningActivity_Cricket.UndoBalls;
                                }
                            }
                        }
                    }
                   // The page is redrawn after every snapshot that has children, whether or not an
                   // undo restore ran.
                   displayOnPage();
                } else {
                    // A match node with no children ends the screen. The dialog is dismissed if
                    // shown, and the host activity is finished. getActivity() is null once the
                    // fragment is detached, so it is checked first.
                    if (progressDialog.isShowing()) {progressDialog.dismiss();}
                    if (getActivity() != null) {getActivity().finish();}
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {

            }
        });

    }

}
