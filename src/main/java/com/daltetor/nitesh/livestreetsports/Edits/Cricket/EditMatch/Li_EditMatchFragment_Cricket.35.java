package com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditMatch;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import com.daltetor.nitesh.livestreetsports.AdapterCricket.CustomAlertRecyclerAdapter;
import java.util.HashMap;
import java.util.Map;

/**
 * This fragment edits a cricket innings. Match state lives in static fields of
 * EditMatchInningActivity_Cricket, and it is read and written here.
 */
public class Li_EditMatchFragment_Cricket extends Fragment implements CustomAlertRecyclerAdapter.ItemClickListner {

    /*
    It will take all the undo data & save it in the live match database...
     */
    public void saveUndoData_inDatabase(){

        // The counter is raised before any key is built, so this snapshot goes into a fresh slot
        // (for example 4 becomes 5, giving /undo_ball_data/<inning>/5/...). All keys below and the
        // /undoballs value use this raised number.
        EditMatchInningActivity_Cricket.UndoBalls = EditMatchInningActivity_Cricket.UndoBalls+1;

        // The fields are joined positionally with commas, so whatever splits this string depends
        // on this exact order. A value that itself contains a comma would shift every later field.
        String commaSep_strData =  EditMatchInningActivity_Cricket.Striker +","+ EditMatchInningActivity_Cricket.Non_Striker +","+ EditMatchInningActivity_Cricket.LastOverBowler +","+
                EditMatchInningActivity_Cricket.CurrentBowler +","+ EditMatchInningActivity_Cricket.CanceledBowler +","+
                EditMatchInningActivity_Cricket.BowlerState +","+ EditMatchInningActivity_Cricket.StrikerState +","+ EditMatchInningActivity_Cricket.NonStrikerState +","+ EditMatchInningActivity_Cricket.InngState +","+
                EditMatchInningActivity_Cricket.LastOutBatsmen +","+ EditMatchInningActivity_Cricket.chgBatsmenState +","+ EditMatchInningActivity_Cricket.Winner +","+
                EditMatchInningActivity_Cricket.WinMargin +","+ EditMatchInningActivity_Cricket.BatsmenPos1 +","+ EditMatchInningActivity_Cricket.BatsmenPos2;

        // These are numeric match counters, 15 values in a fixed comma-separated order that
        // mirrors the reading side.
        String commaSep_intData =  EditMatchInningActivity_Cricket.curScore +","+ EditMatchInningActivity_Cricket.curWickets +","+
                EditMatchInningActivity_Cricket.curOversCompleted +","+ EditMatchInningActivity_Cricket.curOverRuns +","+ EditMatchInningActivity_Cricket.curOverBalls +","+
                EditMatchInningActivity_Cricket.curPship_runs +","+ EditMatchInningActivity_Cricket.curPship_balls +","+ EditMatchInningActivity_Cricket.bowlerGivenRuns +","+
                EditMatchInningActivity_Cricket.thisOverRuns +","+ EditMatchInningActivity_Cricket.Bye_total +","+ EditMatchInningActivity_Cricket.LegBye_total +","+
                EditMatchInningActivity_Cricket.Wide_total +","+ EditMatchInningActivity_Cricket.NoBall_total +","+ EditMatchInningActivity_Cricket.thisOverWkts +","+EditMatchInningActivity_Cricket.Penalty_total;


        String batArr_join1 = TextUtils.join(",", EditMatchInningActivity_Cricket.BattingPID_arrList);
        String batArr_join2 = TextUtils.join(",", EditMatchInningActivity_Cricket.BatsmenRuns_arrList);
        String batArr_join3 = TextUtils.join(",", EditMatchInningActivity_Cricket.BatsmenBallsF_arrList);
        String batArr_join4 = TextUtils.join(",", EditMatchInningActivity_Cricket.BatsmenSR_arrList);
        String batArr_join5 = TextUtils.join(",", EditMatchInningActivity_Cricket.Batsmen4s_arrList);
        String batArr_join6 = TextUtils.join(",", EditMatchInningActivity_Cricket.Batsmen6s_arrList);
        String batArr_join7 = TextUtils.join(",", EditMatchInningActivity_Cricket.BatsmenOutDetails_arrList);
        String batArr_join8 = TextUtils.join(",", EditMatchInningActivity_Cricket.BatsmenOut_byFielder_arrList);
        String batArr_join9 = TextUtils.join(",", EditMatchInningActivity_Cricket.BatsmenOut_byFielder2_arrList);
        String batArr_join10 = TextUtils.join(",", EditMatchInningActivity_Cricket.BatsmenOut_byBowler_arrList);
        String batArr_join11 = TextUtils.join(",", EditMatchInningActivity_Cricket.BatsmenCareerMatches_arrList);
        String batArr_join12 = TextUtils.join(",", EditMatchInningActivity_Cricket.BatsmenCareerRuns_arrList);
        String batArr_join13 = TextUtils.join(",", EditMatchInningActivity_Cricket.BatsmenCareerHS_arrList);
        String batArr_join14 = TextUtils.join(",", EditMatchInningActivity_Cricket.WicketNo_arrList);
        String batArr_join15 = TextUtils.join(",", EditMatchInningActivity_Cricket.FallAtScore_arrList);
        String batArr_join16 = TextUtils.join(",", EditMatchInningActivity_Cricket.FallAtOver_arrList);
        String batArr_join17 = TextUtils.join(",", EditMatchInningActivity_Cricket.PshipPartners1_arrList);
        String batArr_join18 = TextUtils.join(",", EditMatchInningActivity_Cricket.PshipPartners2_arrList);
        String batArr_join19 = TextUtils.join(",", EditMatchInningActivity_Cricket.PartnershipRuns_arrList);
        String batArr_join20 = TextUtils.join(",", EditMatchInningActivity_Cricket.PartnershipBalls_arrList);
        String batArr_join21 = TextUtils.join(",", EditMatchInningActivity_Cricket.PartnershipOutDetails_arrList);
        String batArr_join22 = TextUtils.join(",", EditMatchInningActivity_Cricket.PshipPartners1_runs_arrList);
        String batArr_join23 = TextUtils.join(",", EditMatchInningActivity_Cricket.PshipPartners2_runs_arrList);
        String batArr_join24 = TextUtils.join(",", EditMatchInningActivity_Cricket.PshipPartners1_balls_arrList);
        String batArr_join25 = TextUtils.join(",", EditMatchInningActivity_Cricket.PshipPartners2_balls_arrList);
        String batArr_join26 = TextUtils.join(",", EditMatchInningActivity_Cricket.BatsmenPshipRuns_arrList);
        String batArr_join27 = TextUtils.join(",", EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList);

        // Two levels of separator are used: a backtick between lists and a comma within a list.
        // With two batsmen, for example, this gives "p1,p2`12,4`...". An empty list joins to "",
        // which leaves two adjacent backticks but keeps the list count at 27.
        String final_batStringData = batArr_join1 +"`"+ batArr_join2 +"`"+ batArr_join3 +"`"+ batArr_join4 +"`"+ batArr_join5 +"`"+ batArr_join6 +"`"+ batArr_join7 +"`"+
                batArr_join8 +"`"+ batArr_join9 +"`"+ batArr_join10 +"`"+ batArr_join11 +"`"+ batArr_join12 +"`"+ batArr_join13 +"`"+
                batArr_join14 +"`"+ batArr_join15 +"`"+ batArr_join16 +"`"+ batArr_join17 +"`"+ batArr_join18 +"`"+ batArr_join19 +"`"+
                batArr_join20 +"`"+ batArr_join21 +"`"+ batArr_join22 +"`"+ batArr_join23 +"`"+ batArr_join24 +"`"+ batArr_join25 +"`"+
                batArr_join26 +"`"+ batArr_join27;




        // There are 20 bowling lists, laid out the same way as the batting block: comma within a
        // list, backtick between lists.
        String bowArr_join1 = TextUtils.join(",", EditMatchInningActivity_Cricket.BowlingPID_arrList);
        String bowArr_join2 = TextUtils.join(",", EditMatchInningActivity_Cricket.BowlerOvers_arrList);
        String bowArr_join3 = TextUtils.join(",", EditMatchInningActivity_Cricket.BowlerMaiden_arrList);
        String bowArr_join4 = TextUtils.join(",", EditMatchInningActivity_Cricket.BowlerRuns_arrList);
        String bowArr_join5 = TextUtils.join(",", EditMatchInningActivity_Cricket.BowlerWickets_arrList);
        String bowArr_join6 = TextUtils.join(",", EditMatchInningActivity_Cricket.BowlerEconomy_arrList);
        String bowArr_join7 = TextUtils.join(",", EditMatchInningActivity_Cricket.BowlerDot_arrList);
        String bowArr_join8 = TextUtils.join(",", EditMatchInningActivity_Cricket.Bowler4s_arrList);
        String bowArr_join9 = TextUtils.join(",", EditMatchInningActivity_Cricket.Bowler6s_arrList);
        String bowArr_join10 = TextUtils.join(",", EditMatchInningActivity_Cricket.BowlerCareerMatches_arrList);
        String bowArr_join11 = TextUtils.join(",", EditMatchInningActivity_Cricket.BowlerCareerWickets_arrList);
        String bowArr_join12 = TextUtils.join(",", EditMatchInningActivity_Cricket.BowlerCareerBBI_arrList);
        String bowArr_join13 = TextUtils.join(",", EditMatchInningActivity_Cricket.latestBBI_arrList);
        String bowArr_join14 = TextUtils.join(",", EditMatchInningActivity_Cricket.CurrentOverArray_arrList);
        String bowArr_join15 = TextUtils.join(",", EditMatchInningActivity_Cricket.FastestArray_arrList);
        String bowArr_join16 = TextUtils.join(",", EditMatchInningActivity_Cricket.Hattrick_arrList);
        String bowArr_join17 = TextUtils.join(",", EditMatchInningActivity_Cricket.BowlerExtrasWide_arrList);
        String bowArr_join18 = TextUtils.join(",", EditMatchInningActivity_Cricket.BowlerExtrasNoBall_arrList);
        String bowArr_join19 = TextUtils.join(",", EditMatchInningActivity_Cricket.BowlerHattrickState_arrList);
        String bowArr_join20 = TextUtils.join(",", EditMatchInningActivity_Cricket.BowlerHattrickWicketIds_arrList);

        String final_bowStringData = bowArr_join1 +"`"+ bowArr_join2 +"`"+ bowArr_join3 +"`"+ bowArr_join4 +"`"+ bowArr_join5 +"`"+ bowArr_join6 +"`"+
                bowArr_join7 +"`"+ bowArr_join8 +"`"+ bowArr_join9 +"`"+ bowArr_join10 +"`"+ bowArr_join11 +"`"+ bowArr_join12 +"`"+
                bowArr_join13 +"`"+ bowArr_join14 +"`"+ bowArr_join15 +"`"+ bowArr_join16 +"`"+ bowArr_join17 +"`"+ bowArr_join18 +"`"+
                bowArr_join19 +"`"+ bowArr_join20;




        String comenArr_join1 = TextUtils.join(",", EditMatchInningActivity_Cricket.comBalls_arrList);
        String comenArr_join2 = TextUtils.join(",", EditMatchInningActivity_Cricket.comBowler_arrList);
        String comenArr_join3 = TextUtils.join(",", EditMatchInningActivity_Cricket.comStriker_arrList);
        String comenArr_join4 = TextUtils.join(",", EditMatchInningActivity_Cricket.comRuns_circle_arrList);
        // Unlike the other commentary lists, this one is joined with "|". Its field must be split
        // on "|", not ",".
        String comenArr_join5 = TextUtils.join("|", EditMatchInningActivity_Cricket.comRuns_arrList);
        String comenArr_join6 = TextUtils.join(",", EditMatchInningActivity_Cricket.comBallType_arrList);
        String comenArr_join7 = TextUtils.join(",", EditMatchInningActivity_Cricket.comOutBatsmen_arrList);


        String final_comenAllStringData = comenArr_join1 +"`"+ comenArr_join2 +"`"+ comenArr_join3 +"`"+ comenArr_join4 +"`"+ comenArr_join5 +"`"+
                comenArr_join6 +"`"+ comenArr_join7;

        // The entries are joined with backticks. They are stored under their own key
        // (comntryArr_stat) so they are not mixed into the backtick-separated commentary lists
        // above.
        String comenArr_join8 = TextUtils.join("`", EditMatchInningActivity_Cricket.comStatsComm_arrList);



        // All paths go into one map so that updateChildren writes them together. The slot contents
        // and the /undoballs counter then land in the same write.
        Map<String, Object> UndoBallUpdates = new HashMap<>();


        UndoBallUpdates.put("/undo_ball_data/"+ EditMatchInningActivity_Cricket.currentInning +"/"+ EditMatchInningActivity_Cricket.UndoBalls +"/string_data", commaSep_strData);
        UndoBallUpdates.put("/undo_ball_data/"+ EditMatchInningActivity_Cricket.currentInning +"/"+ EditMatchInningActivity_Cricket.UndoBalls +"/int_data", commaSep_intData);
        UndoBallUpdates.put("/undo_ball_data/"+ EditMatchInningActivity_Cricket.currentInning +"/"+ EditMatchInningActivity_Cricket.UndoBalls +"/battingArr_data", final_batStringData);
        UndoBallUpdates.put("/undo_ball_data/"+ EditMatchInningActivity_Cricket.currentInning +"/"+ EditMatchInningActivity_Cricket.UndoBalls +"/bowlingArr_data", final_bowStringData);
        UndoBallUpdates.put("/undo_ball_data/"+ EditMatchInningActivity_Cricket.currentInning +"/"+ EditMatchInningActivity_Cricket.UndoBalls +"/comntryArr_data", final_comenAllStringData);
        UndoBallUpdates.put("/undo_ball_data/"+ EditMatchInningActivity_Cricket.currentInning +"/"+ EditMatchInningActivity_Cricket.UndoBalls +"/comntryArr_stat", comenArr_join8);


        // The counter is stored with the slot it names, so whatever reads it finds that slot in
        // the same update.
        UndoBallUpdates.put("/undoballs", EditMatchInningActivity_Cricket.UndoBalls);


        // Super-over state is saved only while TieState mentions "Super Over". Otherwise the slot
        // has no tieArr_data key at all. TieState must not be null here.
        if(EditMatchInningActivity_Cricket.TieState.contains("Super Over")){

            String arr_join1 = TextUtils.join(",", EditMatchInningActivity_Cricket.tieBattingPID_arrList);
            String arr_join2 = TextUtils.join(",", EditMatchInningActivity_Cricket.tieBattingIng_arrlist);
            String arr_join3 = TextUtils.join(",", EditMatchInningActivity_Cricket.tieBatsmenRuns_arrList);
            String arr_join4 = TextUtils.join(",", EditMatchInningActivity_Cricket.tieBatsmenBalls_arrList);
            String arr_join5 = TextUtils.join(",", EditMatchInningActivity_Cricket.tieBatsmenOutDetails_arrList);
            String arr_join6 = TextUtils.join(",", EditMatchInningActivity_Cricket.tieBowlingPID_arrList);

            // This uses a single backtick-separated string in a fixed order: tie scalars,
            // first-innings super-over figures, then the six comma-joined lists, and tieWinner
            // last. Any reader must match that position list.
            String lstCol_arrData = EditMatchInningActivity_Cricket.TieState + "`" + EditMatchInningActivity_Cricket.tieInng + "`" +
                    EditMatchInningActivity_Cricket.tieInngState + "`" + EditMatchInningActivity_Cricket.tieBatFirstId + "`" +
                    EditMatchInningActivity_Cricket.tieBatSecondId + "`" + EditMatchInningActivity_Cricket.tieStriker + "`" +
                    EditMatchInningActivity_Cricket.tieNon_Striker + "`" + EditMatchInningActivity_Cricket.tieCurrentBowler + "`" +
                    EditMatchInningActivity_Cricket.tieCanceledBowler + "`" + EditMatchInningActivity_Cricket.tieBowlerState + "`" +
                    EditMatchInningActivity_Cricket.tieStrikerState + "`" + EditMatchInningActivity_Cricket.tieNonStrikerState + "`" +
                    EditMatchInningActivity_Cricket.superOverWickets + "`" + EditMatchInningActivity_Cricket.superOverScore + "`" +
                    EditMatchInningActivity_Cricket.superOverBalls + "`" + EditMatchInningActivity_Cricket.FI_superOverWickets + "`" +
                    EditMatchInningActivity_Cricket.FI_superOverScore + "`" + EditMatchInningActivity_Cricket.FI_superOverBalls + "`" + arr_join1 + "`" +
                    arr_join2 + "`" + arr_join3 + "`" + arr_join4 + "`" + arr_join5 + "`" +
                    arr_join6 + "`" + EditMatchInningActivity_Cricket.tieWinner;


            UndoBallUpdates.put("/undo_ball_data/" + EditMatchInningActivity_Cricket.currentInning + "/" + EditMatchInningActivity_Cricket.UndoBalls + "/tieArr_data", lstCol_arrData);
        }


        /*Save this ball's undo snapshot in the live database in one update...
         */
        EditMatchInningActivity_Cricket.liveMatchDB.updateChildren(UndoBallUpdates);

        // The page is redrawn right after the update is issued, without waiting for the database
        // write to finish.
        displayOnPage();
    }

}
