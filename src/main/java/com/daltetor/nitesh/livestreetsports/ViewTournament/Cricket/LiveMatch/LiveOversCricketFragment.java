/*
 * Builds the live overs tab of a cricket match: it reads the ball-by-ball commentary lists held on
 * LiveMatchCricketActivity, groups them into overs for each inning, and shows both innings side by
 * side through CustomAdapterOversTab. A database ValueEventListener and the swipe-to-refresh
 * gesture each rebuild the tab by calling fill_Show_FI_OversData and then fill_Show_SI_OversData,
 * in that order. The first method clears the shared tempOverNumbers_list and fills the FI_ lists.
 * The second fills the SI_ lists, adds its over numbers to the same shared list, pads each inning
 * with "-" rows for overs only the other inning has, and sets the adapter.
 */
package com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.LiveMatch;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.daltetor.nitesh.livestreetsports.AdapterCricket.CustomAdapterOversTab;
import com.daltetor.nitesh.livestreetsports.MainFront.MainActivity;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

/**
 * Needs LiveMatchCricketActivity.matchDatabase to be set before onCreateView runs, because the
 * listener is attached to it there.
 */
public class LiveOversCricketFragment extends Fragment {

    SwipeRefreshLayout mySwipeRefreshLayout;

    /**
     * Source of the inning state (currentInning, curOversCompleted, thisOverRuns and their FI_
     * counterparts) and of getShortName, all read while grouping overs.
     */
    LiveMatchCricketActivity liveAct = new LiveMatchCricketActivity();
    /**
     * Used only to turn a player id from the commentary into a name through getPlayername.
     */
    TournamentActivity_Cricket navAct = new TournamentActivity_Cricket();
    MainActivity main = new MainActivity();

    // ArrayLists for FirstInning
    ArrayList<String> FI_overNum;
    /**
     * With FI_overNum, these seven lists are parallel: index k of each describes the same
     * first-inning over. Each list is replaced with a new one on every rebuild before it is handed
     * to the adapter.
     */
    ArrayList<String> FI_overRuns;
    ArrayList<String> FI_overBowlers;
    ArrayList<String> FI_overBatsmens;
    ArrayList<String> FI_overBalls_BallType;
    ArrayList<String> FI_overBalls_comRuns;
    ArrayList<String> FI_overBalls_circle;

    // ArrayLists for SecondInning
    ArrayList<String> SI_overNum;
    /**
     * Parallel in the same way for the second inning, and kept the same length as the FI_ lists
     * once padding has run.
     */
    ArrayList<String> SI_overRuns;
    ArrayList<String> SI_overBowlers;
    ArrayList<String> SI_overBatsmens;
    ArrayList<String> SI_overBalls_BallType;
    ArrayList<String> SI_overBalls_comRuns;
    ArrayList<String> SI_overBalls_circle;

    /**
     * Union of the over numbers seen in either inning, held as strings without duplicates.
     * fill_Show_FI_OversData clears it, both methods add to it, and fill_Show_SI_OversData reads
     * it to pad the inning that lacks an over.
     */
    ArrayList<String> tempOverNumbers_list = new ArrayList<>();

    ListView listview;

    /**
     * Kept so that onDestroyView can detach exactly the listener this view added.
     */
    ValueEventListener oversListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_live_overs_cricket, container, false);

        listview = (ListView) view.findViewById(R.id.overslistview);

        mySwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swiperefresh);
        // A pull rebuilds both innings from the current commentary lists. The rebuild runs
        // synchronously, so the spinner can be stopped right after it.
        mySwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        fill_Show_FI_OversData();
                        fill_Show_SI_OversData();
                        mySwipeRefreshLayout.setRefreshing(false);
                    }
                }
        );

        // A ValueEventListener delivers the current value once and then again on every change, so
        // the tab fills on open and stays live. It is added on every onCreateView and removed in
        // onDestroyView.
        oversListener = LiveMatchCricketActivity.matchDatabase.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                fill_Show_FI_OversData();
                fill_Show_SI_OversData();
            }

            // A cancelled read leaves the list as it was last drawn, and no error is shown.
            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

        return view;

    }

    @Override
    public void onDestroyView() {
        // Detaching here pairs with the add in onCreateView, so a recreated view has only its own
        // listener. Nulling the field keeps a second call from removing the listener again.
        if (oversListener != null) {
            LiveMatchCricketActivity.matchDatabase.removeEventListener(oversListener);
            oversListener = null;
        }
        super.onDestroyView();
    }

    /**
     * Groups the first inning's commentary into overs in two passes. The first pass walks the
     * entries in order and closes an over at each change-over marker. The second pass turns bowler
     * and striker ids into display names and fills the FI_ lists.
     */
    public void fill_Show_FI_OversData(){

        // Reset only here; fill_Show_SI_OversData adds to it afterwards without clearing it.
        tempOverNumbers_list.clear();

        FI_overNum = new ArrayList<>();
        FI_overRuns = new ArrayList<>();
        FI_overBowlers = new ArrayList<>();
        FI_overBatsmens = new ArrayList<>();
        FI_overBalls_BallType = new ArrayList<>();
        FI_overBalls_comRuns = new ArrayList<>();
        FI_overBalls_circle = new ArrayList<>();

        // Working lists, parallel by over: over number, runs, and the comma-joined bowler ids,
        // striker ids, ball types, run texts and circle labels.
        ArrayList<String> overNumbers = new ArrayList<>();
        ArrayList<String> overRuns = new ArrayList<>();
        ArrayList<String> overBowlers = new ArrayList<>();
        ArrayList<String> overBatsmen = new ArrayList<>();
        ArrayList<String> overBallTypes = new ArrayList<>();
        ArrayList<String> overComRuns = new ArrayList<>();
        ArrayList<String> overCircles = new ArrayList<>();

        ArrayList<String> arrayList_ballNumber = new ArrayList<>();
        ArrayList<String> arrayList_comBowler = new ArrayList<>();
        ArrayList<String> arrayList_comStriker = new ArrayList<>();
        ArrayList<String> arrayList_comRuns_circle = new ArrayList<>();
        ArrayList<String> arrayList_comRuns = new ArrayList<>();
        ArrayList<String> arrayList_comBallType = new ArrayList<>();
        ArrayList<String> arrayList_comStats = new ArrayList<>();

        // While the first inning is live, its entries are in the current commentary lists;
        // otherwise they are read from the FI_ copies. ArrayList.clone makes a shallow copy, so
        // later additions to the activity's lists cannot shift indexes during the loop.
        if (liveAct.currentInning.equals("1st")) {

            arrayList_ballNumber = (ArrayList<String>) LiveMatchCricketActivity.comBalls_arrList.clone();
            arrayList_comBowler = (ArrayList<String>) LiveMatchCricketActivity.comBowler_arrList.clone();
            arrayList_comStriker = (ArrayList<String>) LiveMatchCricketActivity.comStriker_arrList.clone();
            arrayList_comRuns_circle = (ArrayList<String>) LiveMatchCricketActivity.comRuns_circle_arrList.clone();
            arrayList_comRuns = (ArrayList<String>) LiveMatchCricketActivity.comRuns_arrList.clone();
            arrayList_comBallType = (ArrayList<String>) LiveMatchCricketActivity.comBallType_arrList.clone();
            arrayList_comStats = (ArrayList<String>) LiveMatchCricketActivity.comStatsComm_arrList.clone();

        } else {

            arrayList_ballNumber = (ArrayList<String>) LiveMatchCricketActivity.FI_comBalls_arrList.clone();
            arrayList_comBowler = (ArrayList<String>) LiveMatchCricketActivity.FI_comBowler_arrList.clone();
            arrayList_comStriker = (ArrayList<String>) LiveMatchCricketActivity.FI_comStriker_arrList.clone();
            arrayList_comRuns_circle = (ArrayList<String>) LiveMatchCricketActivity.FI_comRuns_circle_arrList.clone();
            arrayList_comRuns = (ArrayList<String>) LiveMatchCricketActivity.FI_comRuns_arrList.clone();
            arrayList_comBallType = (ArrayList<String>) LiveMatchCricketActivity.FI_comBallType_arrList.clone();
            arrayList_comStats = (ArrayList<String>) LiveMatchCricketActivity.FI_comStats_arrList.clone();

        }

        // Ball-by-ball data for the over in progress, emptied whenever a change-over entry closes
        // an over.
        ArrayList<String> tempOverBowlers = new ArrayList<>();
        ArrayList<String> tempOverStrikers = new ArrayList<>();
        ArrayList<String> tempOverBallTypes = new ArrayList<>();
        ArrayList<String> tempOverRuns = new ArrayList<>();
        ArrayList<String> tempOverRuns_Circle = new ArrayList<>();

        // Every commentary list is indexed by x, so each must be at least as long as the
        // ball-number list, or get throws IndexOutOfBoundsException.
        for (int x = 0; x < arrayList_ballNumber.size(); x++) {

            if(!arrayList_comStats.get(x).equals("super over")) { // No overs on super over

                // A ball number of "-" marks an entry that is not a delivery; its kind comes from
                // the ball-type list.
                if (arrayList_ballNumber.get(x).equals("-")) {

                    if (arrayList_comBallType.get(x).equals("cOver")) {// change over

                        // The stats text holds the finished over's number and its runs, separated
                        // by "|". For example, "4|9" gives over "4" with 9 runs. Text with fewer
                        // than two parts throws ArrayIndexOutOfBoundsException.
                        String[] e = arrayList_comStats.get(x).split("\\|");

                        overNumbers.add(e[0]);
                        overRuns.add(e[1]);
                        overBatsmen.add(TextUtils.join(",", tempOverStrikers));
                        overBowlers.add(TextUtils.join(",", tempOverBowlers));
                        overBallTypes.add(TextUtils.join(",", tempOverBallTypes));
                        overComRuns.add(TextUtils.join(",", tempOverRuns));
                        overCircles.add(TextUtils.join(",", tempOverRuns_Circle));

                        // Clearing after the join starts the next over empty; the joined strings
                        // have already been built from these lists.
                        tempOverBallTypes.clear();
                        tempOverRuns.clear();
                        tempOverRuns_Circle.clear();
                        tempOverStrikers.clear();
                        tempOverBowlers.clear();

                    } else if (arrayList_comBallType.get(x).equals("penalty")) {

                        // Only the first space-separated token becomes the circle label, so run
                        // text "5 runs" is shown as "5P".
                        String[] e = arrayList_comRuns.get(x).split(" ");

                        tempOverBallTypes.add(arrayList_comBallType.get(x));
                        tempOverRuns.add(arrayList_comRuns.get(x));
                        tempOverRuns_Circle.add(e[0]+"P");

                    } else if (arrayList_comBallType.get(x).equals("matchover")) {

                        if (liveAct.currentInning.equals("1st")) {

                            // Closes the last, partly filled over at match end using the live
                            // counts, but only when a change-over has not already listed that
                            // number. For example, with 20 overs completed and "20" already
                            // present, nothing is added.
                            if (overNumbers.indexOf(liveAct.curOversCompleted+"")==-1) {// FI Innings overNumbers get completed

                                overNumbers.add(liveAct.curOversCompleted + "");
                                overRuns.add(liveAct.thisOverRuns + "");
                                overBatsmen.add(TextUtils.join(",", tempOverStrikers));
                                overBowlers.add(TextUtils.join(",", tempOverBowlers));
                                overBallTypes.add(TextUtils.join(",", tempOverBallTypes));
                                overComRuns.add(TextUtils.join(",", tempOverRuns));
                                overCircles.add(TextUtils.join(",", tempOverRuns_Circle));

                            }

                        } else { // currentInning = "2nd" ... get FI innings latest overNumbers

                            // In the second inning, the first inning's final over is taken from
                            // its FI_ counts instead.
                            if (overNumbers.indexOf(liveAct.FI_OversCompleted+"")==-1){ // When 1st inning is completed

                                overNumbers.add(liveAct.FI_OversCompleted + "");
                                overRuns.add(liveAct.FI_thisOverRuns + "");
                                overBatsmen.add(TextUtils.join(",", tempOverStrikers));
                                overBowlers.add(TextUtils.join(",", tempOverBowlers));
                                overBallTypes.add(TextUtils.join(",", tempOverBallTypes));
                                overComRuns.add(TextUtils.join(",", tempOverRuns));
                                overCircles.add(TextUtils.join(",", tempOverRuns_Circle));

                            }
                        }
                    }

                } else {

                    // A real delivery: its type, runs and circle label go into the current over.
                    tempOverBallTypes.add(arrayList_comBallType.get(x));
                    tempOverRuns.add(arrayList_comRuns.get(x));
                    tempOverRuns_Circle.add(arrayList_comRuns_circle.get(x));

                    // Avoid Duplicate Bowler
                    if (tempOverBowlers.indexOf(arrayList_comBowler.get(x)) == -1) {
                        tempOverBowlers.add(arrayList_comBowler.get(x));
                    }

                    // Avoid Duplicate Striker
                    if (tempOverStrikers.indexOf(arrayList_comStriker.get(x)) == -1) {
                        tempOverStrikers.add(arrayList_comStriker.get(x));
                    }

                    // If the list ends on a delivery, that over is still open, so it is emitted as
                    // the completed count plus one. For example, 3 overs done and two balls bowled
                    // gives over "4" with the current over's runs. If the list ends on a
                    // change-over, no open-over row is added.
                    if (x == arrayList_ballNumber.size() - 1) { // When current inning's current over started

                        if (liveAct.currentInning.equals("1st")) { // if FI Innings

                                overNumbers.add((liveAct.curOversCompleted+1) + "");
                                overRuns.add(liveAct.thisOverRuns + "");
                                overBatsmen.add(TextUtils.join(",", tempOverStrikers));
                                overBowlers.add(TextUtils.join(",", tempOverBowlers));
                                overBallTypes.add(TextUtils.join(",", tempOverBallTypes));
                                overComRuns.add(TextUtils.join(",", tempOverRuns));
                                overCircles.add(TextUtils.join(",", tempOverRuns_Circle));

                        } else { // if SI Innings

                                // Reached when the first inning is no longer current but its list
                                // still ends on a delivery; this branch uses the FI_ counts.
                                overNumbers.add((liveAct.FI_OversCompleted+1) + "");
                                overRuns.add(liveAct.FI_thisOverRuns + "");
                                overBatsmen.add(TextUtils.join(",", tempOverStrikers));
                                overBowlers.add(TextUtils.join(",", tempOverBowlers));
                                overBallTypes.add(TextUtils.join(",", tempOverBallTypes));
                                overComRuns.add(TextUtils.join(",", tempOverRuns));
                                overCircles.add(TextUtils.join(",", tempOverRuns_Circle));

                        }

                    }

                }

            }

        }

        // Second pass: copies each over into the FI_ lists, records its number in the shared list,
        // and turns the comma-joined ids into names.
        for (int x = 0; x < overNumbers.size(); x++) {

            FI_overNum.add(overNumbers.get(x));
            FI_overRuns.add(overRuns.get(x));

            // Avoid Duplicate overNumbers
            if (tempOverNumbers_list.indexOf(overNumbers.get(x))==-1) {
                tempOverNumbers_list.add(overNumbers.get(x));
            }

            // Each id becomes getShortName(getPlayername(id), 12), and the names are joined with "
            // & ", so ids "a,b" give "NameA & NameB". An over with no deliveries joins to "",
            // which split returns as one empty id, so one lookup still runs.
            String[] i1 = overBowlers.get(x).split(",");
            String overBowler = "";
            int s1 = 1;
            for (int i = 0; i < i1.length; i++) {
                // s1 counts from 1, so only the first name is assigned without the separator.
                if (s1 == 1) {
                    overBowler = liveAct.getShortName(navAct.getPlayername(i1[i]), 12);
                } else {
                    overBowler += " & " + liveAct.getShortName(navAct.getPlayername(i1[i]), 12);
                }
                s1++;
            }
            FI_overBowlers.add(overBowler);

            String[] i2 = overBatsmen.get(x).split(",");
            String overBatsman = "";
            int s2 = 1;
            for (int i = 0; i < i2.length; i++) {
                if (s2 == 1) {
                    overBatsman = liveAct.getShortName(navAct.getPlayername(i2[i]), 12);
                } else {
                    overBatsman += " & " + liveAct.getShortName(navAct.getPlayername(i2[i]), 12);
                }
                s2++;
            }
            FI_overBatsmens.add(overBatsman);

            // Ball types, run texts and circle labels stay as comma-joined strings, one per over.
            FI_overBalls_BallType.add(overBallTypes.get(x));
            FI_overBalls_comRuns.add(overComRuns.get(x));
            FI_overBalls_circle.add(overCircles.get(x));

        }

    }

    /**
     * Builds the second inning the same way, then pads both innings and draws the tab. Outside the
     * second inning the source lists stay empty, so the loops are skipped and the SI_ lists are
     * filled only by padding.
     */
    public void fill_Show_SI_OversData() {

        SI_overNum = new ArrayList<>();
        SI_overRuns = new ArrayList<>();
        SI_overBowlers = new ArrayList<>();
        SI_overBatsmens = new ArrayList<>();
        SI_overBalls_BallType = new ArrayList<>();
        SI_overBalls_comRuns = new ArrayList<>();
        SI_overBalls_circle = new ArrayList<>();

        ArrayList<String> overNumbers = new ArrayList<>();
        ArrayList<String> overRuns = new ArrayList<>();
        ArrayList<String> overBowlers = new ArrayList<>();
        ArrayList<String> overBatsmen = new ArrayList<>();
        ArrayList<String> overBallTypes = new ArrayList<>();
        ArrayList<String> overComRuns = new ArrayList<>();
        ArrayList<String> overCircles = new ArrayList<>();

        ArrayList<String> arrayList_ballNumber = new ArrayList<>();
        ArrayList<String> arrayList_comBowler = new ArrayList<>();
        ArrayList<String> arrayList_comStriker = new ArrayList<>();
        ArrayList<String> arrayList_comRuns_circle = new ArrayList<>();
        ArrayList<String> arrayList_comRuns = new ArrayList<>();
        ArrayList<String> arrayList_comBallType = new ArrayList<>();
        ArrayList<String> arrayList_comStats = new ArrayList<>();

        // The second inning is read only from the live lists, and only while it is the current
        // inning.
        if (liveAct.currentInning.equals("2nd")) {

            arrayList_ballNumber = (ArrayList<String>) LiveMatchCricketActivity.comBalls_arrList.clone();
            arrayList_comBowler = (ArrayList<String>) LiveMatchCricketActivity.comBowler_arrList.clone();
            arrayList_comStriker = (ArrayList<String>) LiveMatchCricketActivity.comStriker_arrList.clone();
            arrayList_comRuns_circle = (ArrayList<String>) LiveMatchCricketActivity.comRuns_circle_arrList.clone();
            arrayList_comRuns = (ArrayList<String>) LiveMatchCricketActivity.comRuns_arrList.clone();
            arrayList_comBallType = (ArrayList<String>) LiveMatchCricketActivity.comBallType_arrList.clone();
            arrayList_comStats = (ArrayList<String>) LiveMatchCricketActivity.comStatsComm_arrList.clone();

        }

        ArrayList<String> tempOverBowlers = new ArrayList<>();
        ArrayList<String> tempOverStrikers = new ArrayList<>();
        ArrayList<String> tempOverBallTypes = new ArrayList<>();
        ArrayList<String> tempOverRuns = new ArrayList<>();
        ArrayList<String> tempOverRuns_Circle = new ArrayList<>();

        for (int x = 0; x < arrayList_ballNumber.size(); x++) {

            if(!arrayList_comStats.get(x).equals("super over")) { // No overs on super over

                if (arrayList_ballNumber.get(x).equals("-")) {

                    if (arrayList_comBallType.get(x).equals("cOver")) {// change over

                        String[] e = arrayList_comStats.get(x).split("\\|");

                        overNumbers.add(e[0]);
                        overRuns.add(e[1]);
                        overBatsmen.add(TextUtils.join(",", tempOverStrikers));
                        overBowlers.add(TextUtils.join(",", tempOverBowlers));
                        overBallTypes.add(TextUtils.join(",", tempOverBallTypes));
                        overComRuns.add(TextUtils.join(",", tempOverRuns));
                        overCircles.add(TextUtils.join(",", tempOverRuns_Circle));

                        tempOverBallTypes.clear();
                        tempOverRuns.clear();
                        tempOverRuns_Circle.clear();
                        tempOverStrikers.clear();
                        tempOverBowlers.clear();

                    } else if (arrayList_comBallType.get(x).equals("penalty")) {

                        String[] p = arrayList_comRuns.get(x).split(" ");

                        tempOverBallTypes.add(arrayList_comBallType.get(x));
                        tempOverRuns.add(arrayList_comRuns.get(x));
                        tempOverRuns_Circle.add(p[0]+"P");

                    } else if (arrayList_comBallType.get(x).equals("matchover")) {

                        // Adds the second inning's final over from the live counts, unless a
                        // change-over has already listed that number.
                        if (liveAct.currentInning.equals("2nd")) {

                            if (overNumbers.indexOf(liveAct.curOversCompleted+"")==-1){ // SI Innings overNumbers get completed

                                overNumbers.add(liveAct.curOversCompleted + "");
                                overRuns.add(liveAct.thisOverRuns + "");
                                overBatsmen.add(TextUtils.join(",", tempOverStrikers));
                                overBowlers.add(TextUtils.join(",", tempOverBowlers));
                                overBallTypes.add(TextUtils.join(",", tempOverBallTypes));
                                overComRuns.add(TextUtils.join(",", tempOverRuns));
                                overCircles.add(TextUtils.join(",", tempOverRuns_Circle));

                            }
                        }

                    }

                } else {

                    tempOverBallTypes.add(arrayList_comBallType.get(x));
                    tempOverRuns.add(arrayList_comRuns.get(x));
                    tempOverRuns_Circle.add(arrayList_comRuns_circle.get(x));

                    // Avoid Duplicate Bowler
                    if (tempOverBowlers.indexOf(arrayList_comBowler.get(x)) == -1) {
                        tempOverBowlers.add(arrayList_comBowler.get(x));
                    }

                    // Avoid Duplicate Striker
                    if (tempOverStrikers.indexOf(arrayList_comStriker.get(x)) == -1) {
                        tempOverStrikers.add(arrayList_comStriker.get(x));
                    }

                    // An open over at the end of the list is emitted as curOversCompleted+1 with
                    // the live run total for that over.
                    if (x == arrayList_ballNumber.size() - 1) { // When current inning's current over started

                        if (liveAct.currentInning.equals("2nd")) { // if SI Innings

                            overNumbers.add((liveAct.curOversCompleted+1) + "");
                            overRuns.add(liveAct.thisOverRuns + "");
                            overBatsmen.add(TextUtils.join(",", tempOverStrikers));
                            overBowlers.add(TextUtils.join(",", tempOverBowlers));
                            overBallTypes.add(TextUtils.join(",", tempOverBallTypes));
                            overComRuns.add(TextUtils.join(",", tempOverRuns));
                            overCircles.add(TextUtils.join(",", tempOverRuns_Circle));

                        }

                    }

                }

            }

        }

        // Same conversion as for the first inning. The SI numbers join the union that the first
        // pass started.
        for (int x = 0; x < overNumbers.size(); x++) {

            SI_overNum.add(overNumbers.get(x));
            SI_overRuns.add(overRuns.get(x));

            // Avoid Duplicate overNumbers
            if (tempOverNumbers_list.indexOf(overNumbers.get(x))==-1) {
                tempOverNumbers_list.add(overNumbers.get(x));
            }

            String[] i1 = overBowlers.get(x).split(",");
            String overBowler = "";
            int s1 = 1;
            for (int i = 0; i < i1.length; i++) {
                if (s1 == 1) {
                    overBowler = liveAct.getShortName(navAct.getPlayername(i1[i]), 12);
                } else {
                    overBowler += " & " + liveAct.getShortName(navAct.getPlayername(i1[i]), 12);
                }
                s1++;
            }
            SI_overBowlers.add(overBowler);

            String[] i2 = overBatsmen.get(x).split(",");
            String overBatsman = "";
            int s2 = 1;
            for (int i = 0; i < i2.length; i++) {
                if (s2 == 1) {
                    overBatsman = liveAct.getShortName(navAct.getPlayername(i2[i]), 12);
                } else {
                    overBatsman += " & " + liveAct.getShortName(navAct.getPlayername(i2[i]), 12);
                }
                s2++;
            }
            SI_overBatsmens.add(overBatsman);

            SI_overBalls_BallType.add(overBallTypes.get(x));
            SI_overBalls_comRuns.add(overComRuns.get(x));
            SI_overBalls_circle.add(overCircles.get(x));

        }

        // If neither inning has any over, the list view is hidden instead of drawn.
        if (tempOverNumbers_list.size()>0) {

            // Pad each inning with placeholder rows for overs only the other inning has
            for (int i = 0; i < tempOverNumbers_list.size(); i++) {
                // Padding rows are appended after the real rows, so their order follows the union
                // list. For example, first-inning overs 1–5 and second-inning overs 1–2 give the
                // second inning rows 3, 4 and 5 filled with "-".
                if (FI_overNum.indexOf(tempOverNumbers_list.get(i))==-1){ // FI
                    FI_overNum.add(tempOverNumbers_list.get(i));
                    FI_overRuns.add("-");
                    FI_overBowlers.add("-");
                    FI_overBatsmens.add("-");
                    FI_overBalls_BallType.add("-");
                    FI_overBalls_comRuns.add("-");
                    FI_overBalls_circle.add("-");
                }
                if (SI_overNum.indexOf(tempOverNumbers_list.get(i))==-1){ // SI
                    SI_overNum.add(tempOverNumbers_list.get(i));
                    SI_overRuns.add("-");
                    SI_overBowlers.add("-");
                    SI_overBatsmens.add("-");
                    SI_overBalls_BallType.add("-");
                    SI_overBalls_comRuns.add("-");
                    SI_overBalls_circle.add("-");
                }
            }

        // Without an attached activity no adapter can be built, so the list is left as it was.
        if (getActivity()!=null) {
            // A new adapter is created on every rebuild from the freshly built lists.
            CustomAdapterOversTab adapter = new CustomAdapterOversTab(getActivity(), FI_overNum, FI_overRuns, FI_overBowlers, FI_overBatsmens, FI_overBalls_BallType, FI_overBalls_comRuns, FI_overBalls_circle, SI_overNum, SI_overRuns, SI_overBowlers, SI_overBatsmens, SI_overBalls_BallType, SI_overBalls_comRuns, SI_overBalls_circle);
            listview.setAdapter(adapter);
                listview.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                listview.setVisibility(View.VISIBLE);
        } } else {
            listview.setVisibility(View.GONE);
        }

    }

}
