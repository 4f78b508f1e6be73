package com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditMatch;

import android.content.Intent;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import com.daltetor.nitesh.livestreetsports.AdapterCricket.CustomAlertRecyclerAdapter;
import com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditActivity_Cricket;
import com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditPlayerProfieActivity_Cricket;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class Li_EditMatchFragment_Cricket extends Fragment implements CustomAlertRecyclerAdapter.ItemClickListner {

    EditMatchInningActivity_Cricket LIA;
    TextView tv_AddBowler;

    ImageButton btn_bowlerChange;

    /**
     * Yesterday's date counts as available only if it is listed in usedDates and the time of day
     * is before 06:00. Shifting the calendar by one day leaves the clock time unchanged.
     */
    public boolean checkYesterdayDateAvailability()
    {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MMM-yyyy");
        Calendar cal = Calendar.getInstance();
        // Uses the device's current time and time zone, moved back one day. For example, 02:30 on
        // 15-Mar-2024 gives "14-Mar-2024".
        cal.add(Calendar.DATE, -1);
        String str_yesDate = simpleDateFormat.format(cal.getTime());
        String simpleDateFormat2 = new SimpleDateFormat("HH:mm:ss aa").format(cal.getTime());

        // usedDates is a comma-separated list of dates in the same "dd-MMM-yyyy" form, so entries
        // must match exactly.
        String[] usedDates_arr = EditActivity_Cricket.usedDates.split(",");
        ArrayList<String> arrayList = new ArrayList<>();
        Collections.addAll(arrayList, usedDates_arr);

        boolean isYesDateAvail = false;
        if (arrayList.contains(str_yesDate))
        {
            // "HH" is the 24-hour clock, so the hour is 0 to 23. Together with the "am" check,
            // only 00:00 to 05:59 qualifies. The "aa" text follows the default locale, so the "am"
            // comparison depends on it.
            String[] sp_curTime = simpleDateFormat2.split(" ");
            String[] sp_curHr = sp_curTime[0].split(":");

            Log.d( "curTimeeeee", simpleDateFormat2 + " : " + sp_curHr[0] + " : " + sp_curTime[1] );

            if (sp_curTime[1].toLowerCase().equals("am") && (Integer.parseInt(sp_curHr[0]) < 6))
                isYesDateAvail = true;
        }

        return isYesDateAvail;
    }

    /**
     * Writes the starting state of a match to the main_scoreboard node, then makes it the current
     * panel. Fields joined by backticks keep their field count even when empty.
     */
    public void show_defaultScorecard_vmix(String str_matchno, String tossWonId, String battingFirstId, String battingSecondId, String str_fiName, String str_siName, String str_bpo, String matchState)
    {
        String tossString;
        // The team that won the toss either batted first or chose to field.
        if (tossWonId.equals(battingFirstId))
            tossString = "Toss : '" + TournamentActivity_Cricket.getTeamname(tossWonId) + "', elected to bat";
        else
            tossString = "Toss : '" + TournamentActivity_Cricket.getTeamname(tossWonId) + "', elected to field";

        String fi_tLogo = TournamentActivity_Cricket.getTeamLogo(battingFirstId);
        // The "default" logo value is sent as "not exist".
        if (fi_tLogo.equals("default"))
            fi_tLogo = "not exist";
        String si_tLogo = TournamentActivity_Cricket.getTeamLogo(battingSecondId);
        if (si_tLogo.equals("default"))
            si_tLogo = "not exist";

        Map<String, Object> start_vmix = new HashMap<>();
        start_vmix.put("batFirst", TournamentActivity_Cricket.getTeamname(battingFirstId));
        start_vmix.put("batSecond", TournamentActivity_Cricket.getTeamname(battingSecondId));
        start_vmix.put("FI_shortname", TournamentActivity_Cricket.getTeamShortName(battingFirstId));
        start_vmix.put("SI_shortname", TournamentActivity_Cricket.getTeamShortName(battingSecondId));
        start_vmix.put("batFirst_teamlogo", fi_tLogo);
        start_vmix.put("batSecond_teamlogo", si_tLogo);
        start_vmix.put("batFirst_color", TournamentActivity_Cricket.getTeamColor(battingFirstId));
        start_vmix.put("batSecond_color", TournamentActivity_Cricket.getTeamColor(battingSecondId));
        start_vmix.put("matchnum", str_matchno);
        start_vmix.put("matchState", matchState);
        start_vmix.put("loopstate", "start");
        start_vmix.put("loopRequest", "");
        start_vmix.put("toss", tossString);
        start_vmix.put("Inning", "1st");
        start_vmix.put("InngState", "running");
        // Four fields, initially runs 0, wickets 0, overs 0.0 and run rate 0.00.
        start_vmix.put("score", "0`0`0.0`0.00");
        start_vmix.put("CurrentOverArray", "");
        start_vmix.put("cur_pship", "0`0");
        // Two backticks give three empty fields per batsman.
        start_vmix.put("batsmen1", "``");
        start_vmix.put("batsmen2", "``");
        start_vmix.put("onStrike", "");
        start_vmix.put("LastOutBatsmen", "`");
        start_vmix.put("TotalOvers", str_bpo);
        start_vmix.put("powerPlay", "");
        start_vmix.put("Target", "0");
        start_vmix.put("Projected_score", "0");
        start_vmix.put("winner_need", "");
        start_vmix.put("RequiredRR", "");
        // Three backticks give four empty fields for the bowler.
        start_vmix.put("currentBowler", "```");
        start_vmix.put("lastbowler", "");
        start_vmix.put("Commentator", "");

        EditActivity_Cricket initializeFirebase_object = new EditActivity_Cricket();
        // updateChildren merges only these keys into main_scoreboard. The panel switch below is
        // written after it.
        initializeFirebase_object.userVmix.child("main_scoreboard").updateChildren(start_vmix);
        initializeFirebase_object.userVmix.child("cur_panel").setValue("main_scoreboard");
    }

    /**
     * In a normal innings, once the over is complete, per-over state is reset before a new bowler
     * is picked. During a Super Over nothing is reset here.
     */
    public void addBowler_Clicked()
    {
        tv_AddBowler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!(LIA.TieState.contains("Super Over")))
                {
                    if (LIA.curOverBalls == LIA.BallsPerOver)
                    {
                        LIA.bowlerGivenRuns = 0;
                        LIA.curOverBalls = 0;
                        LIA.CurrentBowler = "-";
                        LIA.thisOverRuns = 0;
                        LIA.thisOverWkts = 0;
                        LIA.CanceledBowler = "-";

                        LIA.CurrentOverArray_arrList.clear();
                    }
                }

                showBowlerList_dialog();
            }
        });
    }

    public void changeBowler_Clicked()
    {
        btn_bowlerChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btn_bowlerChange.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PopupMenu popupMenu = new PopupMenu(getContext(), btn_bowlerChange);
                        popupMenu.getMenuInflater().inflate(R.menu.edit_bowler_menu, popupMenu.getMenu());

                        //registering popup with on menu item click listener
                        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem menuItem) {

                                switch (menuItem.getItemId())
                                {
                                    case R.id.item_replace:
                                        showReplaceBowlerDialog();
                                        break;

                                    case R.id.item_retired:
                                        bowlerRetired();
                                        break;

                                    case R.id.item_edit:
                                        Intent editPlayerIntent = new Intent(getContext(), EditPlayerProfieActivity_Cricket.class);
                                        // During a Super Over the active bowler is held in
                                        // tieCurrentBowler, not CurrentBowler.
                                        if (LIA.TieState.contains("Super Over"))
                                            editPlayerIntent.putExtra("playerid", LIA.tieCurrentBowler);
                                        else
                                            editPlayerIntent.putExtra("playerid", LIA.CurrentBowler);
                                        editPlayerIntent.putExtra("callingFrom", "fromMatch");
                                        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                        getActivity().startActivity(editPlayerIntent);
                                        break;
                                }
                                return true;
                            }
                        });
                        popupMenu.show();
                    }
                });
            }
        });
    }

    /**
     * Retires the active bowler, then asks for a replacement. The Super Over branch works on the
     * tie fields. Only the normal branch removes an unused bowler from the bowling list.
     */
    public void bowlerRetired()
    {
        if (LIA.TieState.contains("Super Over"))
        {
            // Scans backward so only the newest "normalStats" entry whose out-batsman column
            // equals the bowler is removed. All eight commentary lists are parallel, so each must
            // lose the same index to stay aligned.
            for (int i=LIA.comStatsComm_arrList.size()-1; i>=0; i--)
            {
                if (LIA.comBallType_arrList.get(i).equals("normalStats"))
                {
                    if (LIA.comOutBatsmen_arrList.get(i).equals(LIA.tieCurrentBowler))
                    {
                        LIA.comBalls_arrList.remove(i);
                        LIA.comBowler_arrList.remove(i);
                        LIA.comStriker_arrList.remove(i);
                        LIA.comRuns_arrList.remove(i);
                        LIA.comRuns_circle_arrList.remove(i);
                        LIA.comBallType_arrList.remove(i);
                        LIA.comOutBatsmen_arrList.remove(i);
                        LIA.comStatsComm_arrList.remove(i);
                        break;
                    }
                }
            }

            // Only a partly bowled, non-empty over counts as cancelled. The cancelled bowler is
            // remembered for it.
            if ((LIA.superOverBalls != LIA.BallsPerOver) && (LIA.CurrentOverArray_arrList.size() != 0))
            {
                LIA.tieBowlerState = "over cancelled";
                LIA.tieCanceledBowler = LIA.tieCurrentBowler;

                int last = LIA.comBallType_arrList.size()-1;

                // Skips adding the change marker if the last commentary entry already is one, so
                // repeated retirements add only one marker.
                if (!(LIA.comBallType_arrList.get(last).equals("normalStats") && LIA.comStatsComm_arrList.get(last).equals("Bowler has been changed now")))
                {
                    // The marker needs an entry in every parallel list to keep their lengths
                    // equal.
                    LIA.comBalls_arrList.add("-");
                    LIA.comBowler_arrList.add("-");
                    LIA.comStriker_arrList.add("-");
                    LIA.comRuns_arrList.add("-");
                    LIA.comRuns_circle_arrList.add("-");
                    LIA.comBallType_arrList.add("normalStats");
                    LIA.comOutBatsmen_arrList.add("-");
                    LIA.comStatsComm_arrList.add("Bowler has been changed now");
                }
            }
            else
                LIA.tieBowlerState = "not added";

            LIA.tieCurrentBowler = "-";
        }
        else
        {
            // Same newest-match removal as the Super Over branch, keyed on CurrentBowler.
            for (int i=LIA.comStatsComm_arrList.size()-1; i>=0; i--)
            {
                if (LIA.comBallType_arrList.get(i).equals("normalStats"))
                {
                    if (LIA.comOutBatsmen_arrList.get(i).equals(LIA.CurrentBowler))
                    {
                        LIA.comBalls_arrList.remove(i);
                        LIA.comBowler_arrList.remove(i);
                        LIA.comStriker_arrList.remove(i);
                        LIA.comRuns_arrList.remove(i);
                        LIA.comRuns_circle_arrList.remove(i);
                        LIA.comBallType_arrList.remove(i);
                        LIA.comOutBatsmen_arrList.remove(i);
                        LIA.comStatsComm_arrList.remove(i);
                        break;
                    }
                }
            }

            if ((LIA.curOverBalls != LIA.BallsPerOver) && (LIA.CurrentOverArray_arrList.size() != 0))
            {
                LIA.BowlerState = "over cancelled";
                LIA.CanceledBowler = LIA.CurrentBowler;

                int last = LIA.comBallType_arrList.size()-1;

                if (!(LIA.comBallType_arrList.get(last).equals("normalStats") && LIA.comStatsComm_arrList.get(last).equals("Bowler has been changed now")))
                {
                    LIA.comBalls_arrList.add("-");
                    LIA.comBowler_arrList.add("-");
                    LIA.comStriker_arrList.add("-");
                    LIA.comRuns_arrList.add("-");
                    LIA.comRuns_circle_arrList.add("-");
                    LIA.comBallType_arrList.add("normalStats");
                    LIA.comOutBatsmen_arrList.add("-");
                    LIA.comStatsComm_arrList.add("Bowler has been changed now");
                }
            }
            else
                LIA.BowlerState = "not added";

            // A bowler with no overs, no wides and no no-balls never delivered a ball, so he is
            // removed from the bowling list entirely.
            int bowlerIndex = LIA.BowlingPID_arrList.indexOf(LIA.CurrentBowler);

            if (bowlerIndex > -1)
            {
                float f_bowler_overs = Float.parseFloat(LIA.BowlerOvers_arrList.get(bowlerIndex));
                int bowler_NoBall = Integer.parseInt(LIA.BowlerExtrasNoBall_arrList.get(bowlerIndex));
                int bowler_Wd = Integer.parseInt(LIA.BowlerExtrasWide_arrList.get(bowlerIndex));

                if (f_bowler_overs <= 0f && bowler_Wd == 0 && bowler_NoBall == 0)
                    removeBowlerFromList(bowlerIndex);
            }

            LIA.CurrentBowler = "-";
        }

        // Refreshes the bowler display with the cleared bowler, then opens the list to choose the
        // next one.
        displayBowlerDetails();
        showBowlerList_dialog();
    }
}
