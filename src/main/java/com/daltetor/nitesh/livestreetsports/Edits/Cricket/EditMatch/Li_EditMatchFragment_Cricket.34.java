package com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditMatch;
import android.app.ProgressDialog;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.daltetor.nitesh.livestreetsports.AdapterCricket.CustomAlertRecyclerAdapter;
import com.daltetor.nitesh.livestreetsports.MainFront.MainActivity;
import com.jacksonandroidnetworking.JacksonParserFactory;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

// Saves match and tournament data to the server and updates batting, bowling and record lists.
public class Li_EditMatchFragment_Cricket extends Fragment implements CustomAlertRecyclerAdapter.ItemClickListner {

    public static ProgressDialog progressDialog;
    EditMatchInningActivity_Cricket LIA;

    /**
     * Does nothing unless a progress dialog exists and the fragment is still attached to an
     * activity. The completed match screen receives the match id, and this activity is finished.
     */
    public void goToCompletedMatches(String matchId){
        if (progressDialog != null){
            if (getActivity() != null) {
                progressDialog.dismiss();
                Toast.makeText(getActivity(), "Match Saved Successfully", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(getActivity(), EditCompletedMatchActivity_Cricket.class);
                intent.putExtra("matchid", matchId);
                intent.putExtra("callingFrom", "ViewCompletedMatchActivity");
                getActivity().startActivity(intent);
                getActivity().finish();
            }
        }
    }

    /**
     * Every argument is sent as a string under a key of the same name; tourId goes as "TourId" and
     * matchId as "matchid". Nothing is validated here.
     */
    public void insertMatchData_array(String tourId, String matchId, String Match_num, String TotalOvers,
                                      String matchstate, String BatFirstId, String BatSecondId,
                                      String MatchStartDate, String MatchEndDate,
                                      String Winner, String WinMargin, String Toss_WinId, String electedTo, String Group, String scorer,
                                      String batf_Captain,
                                      String batf_score, String batf_wkt, String batf_overs, String batf_extras, String batf_keeper,
                                      String batf_LastOverRuns, String batf_squad,
                                      String batf_BattingData, String batf_BowlingData, String batf_fastest3050100, String batf_HattrickData,
                                      String batf_pshipData, String batf_commData, String batf_commStats,
                                      String bats_Captain,
                                      String bats_score, String bats_wkt, String bats_overs, String bats_extras, String bats_keeper,
                                      String bats_LastOverRuns, String bats_squad,
                                      String bats_BattingData, String bats_BowlingData, String bats_fastest3050100, String bats_HattrickData,
                                      String bats_pshipData, String bats_commData, String bats_commStats) {
        // If a put fails, the exception is only printed, and whatever was added so far is still
        // sent.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("TourId", tourId);
            jsonObject.put("matchid", matchId);
            jsonObject.put("Match_num", Match_num);
            jsonObject.put("TotalOvers", TotalOvers);
            jsonObject.put("matchstate", matchstate);
            jsonObject.put("BatFirstId", BatFirstId);
            jsonObject.put("BatSecondId", BatSecondId);
            jsonObject.put("MatchStartDate", MatchStartDate);
            jsonObject.put("MatchEndDate", MatchEndDate);
            jsonObject.put("Winner", Winner);
            jsonObject.put("WinMargin", WinMargin);
            jsonObject.put("Toss_WinId", Toss_WinId);
            jsonObject.put("electedTo", electedTo);
            jsonObject.put("Group", Group);
            jsonObject.put("scorer", scorer);

            jsonObject.put("batf_Captain", batf_Captain);

            jsonObject.put("batf_score", batf_score);
            jsonObject.put("batf_wkt", batf_wkt);
            jsonObject.put("batf_overs", batf_overs);
            jsonObject.put("batf_extras", batf_extras);
            jsonObject.put("batf_keeper", batf_keeper);
            jsonObject.put("batf_LastOverRuns", batf_LastOverRuns);
            jsonObject.put("batf_squad", batf_squad);
            jsonObject.put("batf_BattingData", batf_BattingData);
            jsonObject.put("batf_BowlingData", batf_BowlingData);
            jsonObject.put("batf_fastest3050100", batf_fastest3050100);
            jsonObject.put("batf_HattrickData", batf_HattrickData);
            jsonObject.put("batf_pshipData", batf_pshipData);
            jsonObject.put("batf_commData", batf_commData);
            jsonObject.put("batf_commStats", batf_commStats);

            jsonObject.put("bats_Captain", bats_Captain);

            jsonObject.put("bats_score", bats_score);
            jsonObject.put("bats_wkt", bats_wkt);
            jsonObject.put("bats_overs", bats_overs);
            jsonObject.put("bats_extras", bats_extras);
            jsonObject.put("bats_keeper", bats_keeper);
            jsonObject.put("bats_LastOverRuns", bats_LastOverRuns);
            jsonObject.put("bats_squad", bats_squad);
            jsonObject.put("bats_BattingData", bats_BattingData);
            jsonObject.put("bats_BowlingData", bats_BowlingData);
            jsonObject.put("bats_fastest3050100", bats_fastest3050100);
            jsonObject.put("bats_HattrickData", bats_HattrickData);
            jsonObject.put("bats_pshipData", bats_pshipData);
            jsonObject.put("bats_commData", bats_commData);
            jsonObject.put("bats_commStats", bats_commStats);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Each call builds a new client with 120-second connect, read and write timeouts and
        // re-initialises AndroidNetworking with it before posting.
        OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                .connectTimeout(120, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .writeTimeout(120, TimeUnit.SECONDS)
                .build();

        AndroidNetworking.initialize(getContext(), okHttpClient);
        AndroidNetworking.setParserFactory(new JacksonParserFactory());
        // The whole match travels as one JSON string in the form field "x".
        AndroidNetworking.post(MainActivity.mainDomain +"/yuvakrida/query_insertCompletedMatchDetails.php")
                .addBodyParameter("x", jsonObject.toString())
                .setContentType("application/json; charset=utf-8")
                .setTag("test")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        Toast.makeText(getContext(), "" + response, Toast.LENGTH_SHORT).show();

                        // The timestamp uses the device's default time zone and locale. It is
                        // formatted as day, abbreviated month, year and a 12-hour time with an
                        // AM/PM marker.
                        Calendar cal = Calendar.getInstance();
                        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss aa");
                        String lastModifiedDate = sdf.format(cal.getTime());

                        // The last-modified marker is written only after the server has answered,
                        // never on error.
                        EditMatchInningActivity_Cricket.mDatabase.child("Matches_lastModified").setValue(lastModifiedDate);

                        // The activity closes only on success. On error it stays open, and the
                        // failure is only shown and logged.
                        getActivity().finish();
                    }

                    @Override
                    public void onError(ANError error) {
                        Toast.makeText(getContext(), "Err : " + error.getMessage(), Toast.LENGTH_SHORT).show();
                        Log.d("errMessage", error.getMessage()+"");
                        Log.d("errordetails", error.getErrorDetail()+"");
                        Log.d("errbody", error.getErrorBody()+"");
                    }
                });
    }

    /**
     * Sends one tournament change, described by changeState and updatedValue, to the server. On
     * success it stamps Tournaments_lastModified the same way as a saved match but leaves the
     * activity open.
     */
    public void updateTournament_sql(String tournamentId, String changeState, String updatedValue) {

        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("tid", tournamentId);
            jsonObject.put("changeState", changeState);
            jsonObject.put("updatedValue", updatedValue);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                .connectTimeout(120, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .writeTimeout(120, TimeUnit.SECONDS)
                .build();

        AndroidNetworking.initialize(getContext(), okHttpClient);
        AndroidNetworking.setParserFactory(new JacksonParserFactory());
        AndroidNetworking.post(MainActivity.mainDomain + "/yuvakrida/query_updateTournament.php")
                .addBodyParameter("x", jsonObject.toString())
                .setContentType("application/json; charset=utf-8")
                .setTag("test")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        Toast.makeText(getContext(), "" + response, Toast.LENGTH_SHORT).show();
                        Calendar cal = Calendar.getInstance();
                        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss aa");
                        String lastModifiedDate = sdf.format(cal.getTime());

                        EditMatchInningActivity_Cricket.mDatabase.child("Tournaments_lastModified").setValue(lastModifiedDate);
                    }

                    @Override
                    public void onError(ANError error) {
                        Toast.makeText(getContext(), "Err : " + error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Call this after the striker's runs have been updated, passing the runs held before the
     * update. Entries are "playerId:milestone:balls:fours:sixes", using balls, fours and sixes as
     * they stand after the update.
     */
    public void checkForFastestScore(int strikerIndex, int runsBeforeUpdate){
        int currRuns = Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenRuns_arrList.get(strikerIndex));

        // The else-if chain records at most one milestone per call, the lowest one crossed: a jump
        // from 28 to 52 records only 30.
        if ((runsBeforeUpdate < 30) && (currRuns>=30)){
            String temp = EditMatchInningActivity_Cricket.BattingPID_arrList.get(strikerIndex) + ":" +
                    "30" + ":" +
                    EditMatchInningActivity_Cricket.BatsmenBallsF_arrList.get(strikerIndex) + ":" +
                    EditMatchInningActivity_Cricket.Batsmen4s_arrList.get(strikerIndex) + ":" +
                    EditMatchInningActivity_Cricket.Batsmen6s_arrList.get(strikerIndex);

            EditMatchInningActivity_Cricket.FastestArray_arrList.add(temp);

        }else if ((runsBeforeUpdate < 50) && (currRuns>=50)){
            String temp = EditMatchInningActivity_Cricket.BattingPID_arrList.get(strikerIndex) + ":" +
                    "50" + ":" +
                    EditMatchInningActivity_Cricket.BatsmenBallsF_arrList.get(strikerIndex) + ":" +
                    EditMatchInningActivity_Cricket.Batsmen4s_arrList.get(strikerIndex) + ":" +
                    EditMatchInningActivity_Cricket.Batsmen6s_arrList.get(strikerIndex);

            EditMatchInningActivity_Cricket.FastestArray_arrList.add(temp);

        }else if ((runsBeforeUpdate < 100) && (currRuns>=100)){
            String temp = EditMatchInningActivity_Cricket.BattingPID_arrList.get(strikerIndex) + ":" +
                    "100" + ":" +
                    EditMatchInningActivity_Cricket.BatsmenBallsF_arrList.get(strikerIndex) + ":" +
                    EditMatchInningActivity_Cricket.Batsmen4s_arrList.get(strikerIndex) + ":" +
                    EditMatchInningActivity_Cricket.Batsmen6s_arrList.get(strikerIndex);

            EditMatchInningActivity_Cricket.FastestArray_arrList.add(temp);
        }
    }

    /**
     * Tracks each bowler's run of consecutive wickets in two parallel lists indexed by BowlingId:
     * a count string, and the dismissed player ids joined by "|". Any wicketTaken other than
     * exactly "no wicket" counts as a wicket.
     */
    public void checkForHattrick(int BowlingId, String wicketTaken, String out_playerPID){
        if (wicketTaken.equals("no wicket")){
            EditMatchInningActivity_Cricket.BowlerHattrickState_arrList.set(BowlingId, "0");
            EditMatchInningActivity_Cricket.BowlerHattrickWicketIds_arrList.set(BowlingId, "-");
        }else{
            int hattrickWkts_int = Integer.parseInt(EditMatchInningActivity_Cricket.BowlerHattrickState_arrList.get(BowlingId));
            hattrickWkts_int = hattrickWkts_int+1;

            String previous_wkts = EditMatchInningActivity_Cricket.BowlerHattrickWicketIds_arrList.get(BowlingId);
            String hattrickWkts_String;
            // "-" marks an empty streak, so the first wicket stores the id alone. After wickets by
            // p1 and p2 the list holds "p1|p2".
            if (previous_wkts.equals("-")){
                hattrickWkts_String = out_playerPID;
            }else{
                hattrickWkts_String = previous_wkts+"|"+out_playerPID;
            }

            EditMatchInningActivity_Cricket.BowlerHattrickState_arrList.set(BowlingId, hattrickWkts_int+"");
            EditMatchInningActivity_Cricket.BowlerHattrickWicketIds_arrList.set(BowlingId, hattrickWkts_String);

            // A third consecutive wicket by this bowler records a hat-trick entry. The streak then
            // resets to "0" and "-", so a fourth wicket in a row starts a fresh count of 1 rather
            // than a second hat-trick.
            if (hattrickWkts_int==3){
                String temp = EditMatchInningActivity_Cricket.BowlingPID_arrList.get(BowlingId) + ":" +
                        hattrickWkts_String + "|" + out_playerPID;
                EditMatchInningActivity_Cricket.Hattrick_arrList.add(temp);

                EditMatchInningActivity_Cricket.BowlerHattrickState_arrList.set(BowlingId, "0");
                EditMatchInningActivity_Cricket.BowlerHattrickWicketIds_arrList.set(BowlingId, "-");
            }

        }
    }

    public void checkBatsmen_HighestScore(int strikerNum){
        // Career highest score is stored as a number with an optional not-out marker, such as "45
        // *". Only the first space-separated token is compared, with any "*" removed, so "45 *"
        // and "45*" both compare as 45.
        String highestScore_splitArr[] = EditMatchInningActivity_Cricket.BatsmenCareerHS_arrList.get(strikerNum).split(" ");
        String highestScore_String = highestScore_splitArr[0].replaceAll("\\*", "").trim();

        // Equal scores also rewrite the entry, so the not-out marker follows the current innings.
        // The exact text "Not Out" is the only status that adds " *".
        if (Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenRuns_arrList.get(strikerNum)) >= Integer.parseInt(highestScore_String)){
            if (EditMatchInningActivity_Cricket.BatsmenOutDetails_arrList.get(strikerNum).equals("Not Out")){
                EditMatchInningActivity_Cricket.BatsmenCareerHS_arrList.set(strikerNum, EditMatchInningActivity_Cricket.BatsmenRuns_arrList.get(strikerNum)+" *");
            }else{
                EditMatchInningActivity_Cricket.BatsmenCareerHS_arrList.set(strikerNum, EditMatchInningActivity_Cricket.BatsmenRuns_arrList.get(strikerNum));
            }
        }
    }

    /**
     * Best bowling is stored as "wickets/runs". More wickets always wins, and with equal wickets
     * fewer runs wins. Against a career "3/20", a current 3/18 gives "3/18", 3/25 keeps "3/20" and
     * 4/40 gives "4/40". With fewer wickets than the career best, latestBBI is left unchanged.
     */
    public void checkBowler_BBI(int BowlingId){

            String bbi_splitArr[] = EditMatchInningActivity_Cricket.BowlerCareerBBI_arrList.get(BowlingId).split("/");
            int bbi_wkts = Integer.parseInt(bbi_splitArr[0]);
            int bbi_runs = Integer.parseInt(bbi_splitArr[1]);

            int currentWkts_int = Integer.parseInt(EditMatchInningActivity_Cricket.BowlerWickets_arrList.get(BowlingId));
            int currentRuns_int = Integer.parseInt(EditMatchInningActivity_Cricket.BowlerRuns_arrList.get(BowlingId));

            if (currentWkts_int >= bbi_wkts){
                if (currentWkts_int==bbi_wkts){
                    if (currentRuns_int<bbi_runs){
                        EditMatchInningActivity_Cricket.latestBBI_arrList.set(BowlingId, currentWkts_int+"/"+currentRuns_int);
                    }else{
                        EditMatchInningActivity_Cricket.latestBBI_arrList.set(BowlingId, EditMatchInningActivity_Cricket.BowlerCareerBBI_arrList.get(BowlingId));
                    }
                }else{
                    EditMatchInningActivity_Cricket.latestBBI_arrList.set(BowlingId, currentWkts_int+"/"+currentRuns_int);
                }
            }
    }

    public void changeStrike() {

        String temp, temp2;
        // Any TieState containing "Super Over" swaps the separate tie striker fields and leaves
        // the main innings pair untouched.
        if (EditMatchInningActivity_Cricket.TieState.contains("Super Over")){
            temp = EditMatchInningActivity_Cricket.tieStriker;
            EditMatchInningActivity_Cricket.tieStriker = EditMatchInningActivity_Cricket.tieNon_Striker;
            EditMatchInningActivity_Cricket.tieNon_Striker = temp;

            temp2 = EditMatchInningActivity_Cricket.tieStrikerState;
            EditMatchInningActivity_Cricket.tieStrikerState = EditMatchInningActivity_Cricket.tieNonStrikerState;
            EditMatchInningActivity_Cricket.tieNonStrikerState = temp2;
        }else {
            temp = EditMatchInningActivity_Cricket.Striker;
            EditMatchInningActivity_Cricket.Striker = EditMatchInningActivity_Cricket.Non_Striker;
            EditMatchInningActivity_Cricket.Non_Striker = temp;

            temp2 = EditMatchInningActivity_Cricket.StrikerState;
            EditMatchInningActivity_Cricket.StrikerState = EditMatchInningActivity_Cricket.NonStrikerState;
            EditMatchInningActivity_Cricket.NonStrikerState = temp2;
        }

        // Both displays are refreshed after the swap so they show the new roles.
        displayStrikerDetails();
        displayNonStrikerDetails();
    }

    /**
     * Every batting list is indexed in step, so the same position is removed from all of them and
     * later entries shift down by one. A list left out here would pair later batsmen with the
     * wrong figures. The int argument makes List.remove drop by position, not by matching a value.
     */
    public void removeBatsmenFromList(int startIndex){
        EditMatchInningActivity_Cricket.BattingPID_arrList.remove(startIndex);
        EditMatchInningActivity_Cricket.BatsmenRuns_arrList.remove(startIndex);
        EditMatchInningActivity_Cricket.BatsmenBallsF_arrList.remove(startIndex);
        EditMatchInningActivity_Cricket.BatsmenSR_arrList.remove(startIndex);
        EditMatchInningActivity_Cricket.Batsmen4s_arrList.remove(startIndex);
        EditMatchInningActivity_Cricket.Batsmen6s_arrList.remove(startIndex);
        EditMatchInningActivity_Cricket.BatsmenOutDetails_arrList.remove(startIndex);
        EditMatchInningActivity_Cricket.BatsmenOut_byFielder_arrList.remove(startIndex);
        EditMatchInningActivity_Cricket.BatsmenOut_byFielder2_arrList.remove(startIndex);
        EditMatchInningActivity_Cricket.BatsmenOut_byBowler_arrList.remove(startIndex);
        EditMatchInningActivity_Cricket.BatsmenCareerMatches_arrList.remove(startIndex);
        EditMatchInningActivity_Cricket.BatsmenCareerRuns_arrList.remove(startIndex);
        EditMatchInningActivity_Cricket.BatsmenCareerHS_arrList.remove(startIndex);
        EditMatchInningActivity_Cricket.WicketNo_arrList.remove(startIndex);
        EditMatchInningActivity_Cricket.FallAtScore_arrList.remove(startIndex);
        EditMatchInningActivity_Cricket.FallAtOver_arrList.remove(startIndex);
        EditMatchInningActivity_Cricket.BatsmenPshipRuns_arrList.remove(startIndex);
        EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.remove(startIndex);
    }

    /**
     * All bowling lists are indexed by BowlingId and must lose the same position together,
     * including the hat-trick and best-bowling lists.
     */
    public void removeBowlerFromList(int BowlingId){
        EditMatchInningActivity_Cricket.BowlingPID_arrList.remove(BowlingId);
        EditMatchInningActivity_Cricket.BowlerOvers_arrList.remove(BowlingId);
        EditMatchInningActivity_Cricket.BowlerMaiden_arrList.remove(BowlingId);
        EditMatchInningActivity_Cricket.BowlerRuns_arrList.remove(BowlingId);
        EditMatchInningActivity_Cricket.BowlerWickets_arrList.remove(BowlingId);
        EditMatchInningActivity_Cricket.BowlerDot_arrList.remove(BowlingId);
        EditMatchInningActivity_Cricket.Bowler4s_arrList.remove(BowlingId);
        EditMatchInningActivity_Cricket.Bowler6s_arrList.remove(BowlingId);
        EditMatchInningActivity_Cricket.BowlerEconomy_arrList.remove(BowlingId);
        EditMatchInningActivity_Cricket.BowlerExtrasWide_arrList.remove(BowlingId);
        EditMatchInningActivity_Cricket.BowlerExtrasNoBall_arrList.remove(BowlingId);
        EditMatchInningActivity_Cricket.BowlerHattrickState_arrList.remove(BowlingId);
        EditMatchInningActivity_Cricket.BowlerHattrickWicketIds_arrList.remove(BowlingId);
        EditMatchInningActivity_Cricket.BowlerCareerMatches_arrList.remove(BowlingId);
        EditMatchInningActivity_Cricket.BowlerCareerWickets_arrList.remove(BowlingId);
        EditMatchInningActivity_Cricket.latestBBI_arrList.remove(BowlingId);
        EditMatchInningActivity_Cricket.BowlerCareerBBI_arrList.remove(BowlingId);
    }

}
