/*
 * Builds a two-column over-by-over summary of a cricket match's first and second innings and shows
 * it in a ListView. Ball-by-ball data is read from static lists on
 * EditMatchInningActivity_Cricket, grouped into overs, and its bowler and batsman ids are turned
 * into short display names. fill_Show_FI_OversData must run before fill_Show_SI_OversData, because
 * the first clears the shared over-number list and the second extends it and uses it to line both
 * innings up before setting the adapter. Both builds run on every change to the live match
 * database and on every swipe-to-refresh.
 */
package com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditMatch;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.daltetor.nitesh.livestreetsports.AdapterCricket.CustomAdapterOversTab;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

/**
 * Fragment for the overs tab of match-inning editing; it keeps no match data of its own beyond the
 * per-over lists it rebuilds on each refresh.
 */
public class Li_EditOversFragment_Cricket extends Fragment {

    /**
     * Instance used here only to call getShortName when formatting player names.
     */
    EditMatchInningActivity_Cricket LIA;
    /**
     * Instance used here only to call getPlayername, which maps a stored player id to a name.
     */
    TournamentActivity_Cricket navAct;

    ListView listview;
    /**
     * Union of the over numbers found in both innings, in first-seen order with no duplicates;
     * FI's build clears and fills it and SI's build appends to it.
     */
    ArrayList<String> tempOverNumbers_list = new ArrayList<>();

    /**
     * Per-over lists for the first inning, all at the same index for the same over; they are
     * passed straight to the adapter.
     */
    ArrayList<String> FI_overNum, FI_overRuns, FI_overBowlers, FI_overBatsmens, FI_overBalls_BallType, FI_overBalls_comRuns, FI_overBalls_circle;
    /**
     * Per-over lists for the second inning, aligned the same way as the FI_ lists.
     */
    ArrayList<String> SI_overNum, SI_overRuns, SI_overBowlers, SI_overBatsmens, SI_overBalls_BallType, SI_overBalls_comRuns, SI_overBalls_circle;


    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_li__edit_overs__cricket, container, false);

        // Created with new rather than obtained from the host; only their helper methods are
        // called in this file.
        LIA = new EditMatchInningActivity_Cricket();
        navAct = new TournamentActivity_Cricket();

        // Refresh Layout
        listview = (ListView) rootView.findViewById(R.id.overslistview);
        // A manual pull rebuilds both innings synchronously and then stops the spinner, so the
        // spinner stays up until both builds finish.
        mySwipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swiperefresh);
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


        // The snapshot is not read; the listener is only a trigger, and the data comes from the
        // activity's static lists.
        liveMatchListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                fill_Show_FI_OversData();
                fill_Show_SI_OversData();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        };
        // The same object stored in liveMatchListener is removed in onDestroyView, so that field
        // must keep the instance that was added here.
        EditMatchInningActivity_Cricket.liveMatchDB.addValueEventListener(liveMatchListener);

        return rootView;
    }


    SwipeRefreshLayout mySwipeRefreshLayout;
    ValueEventListener liveMatchListener;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the listener so database changes no longer rebuild lists for a view that has
        // been destroyed.
        EditMatchInningActivity_Cricket.liveMatchDB.removeEventListener(liveMatchListener);
    }


    // Build over data for the first inning
    public void fill_Show_FI_OversData() {
        // Clearing here starts the over-number union for a new build, so this method must come
        // first; SI's build relies on the list holding FI's numbers.
        tempOverNumbers_list.clear();
        // New lists are allocated rather than cleared, so lists already handed to the previous
        // adapter are not changed while this build runs.
        FI_overNum = new ArrayList<String>();
        FI_overRuns = new ArrayList<String>();
        FI_overBowlers = new ArrayList<String>();
        FI_overBatsmens = new ArrayList<String>();
        FI_overBalls_BallType = new ArrayList<String>();
        FI_overBalls_comRuns = new ArrayList<String>();
        FI_overBalls_circle = new ArrayList<String>();

        // Intermediate rows, one per emitted over, holding raw comma-joined ids and ball values
        // before name formatting.
        ArrayList<String> overNumbers = new ArrayList<String>();
        ArrayList<String> overRunsList = new ArrayList<String>();
        ArrayList<String> bowlerNamesList = new ArrayList<String>();
        ArrayList<String> batsmanNamesList = new ArrayList<String>();
        ArrayList<String> ballTypesList = new ArrayList<String>();
        ArrayList<String> ballRunsList = new ArrayList<String>();
        ArrayList<String> ballCirclesList = new ArrayList<String>();

        // Ball data of the first inning
        ArrayList<String> comBalls_list = new ArrayList<>();
        ArrayList<String> comBowler_list = new ArrayList<>();
        ArrayList<String> comStriker_list = new ArrayList<>();
        ArrayList<String> comRuns_circle_list = new ArrayList<>();
        ArrayList<String> comRuns_list = new ArrayList<>();
        ArrayList<String> comBallType_list = new ArrayList<>();
        ArrayList<String> comStats_list = new ArrayList<>();


        // While the first inning is live its balls are in the current lists; once it is over they
        // are read from the FI_ copies. clone takes a shallow copy, so the loop's size stays fixed
        // if the activity's lists change.
        if (EditMatchInningActivity_Cricket.currentInning.equals("1st")) {
            comBalls_list = (ArrayList<String>) EditMatchInningActivity_Cricket.comBalls_arrList.clone();
            comBowler_list = (ArrayList<String>) EditMatchInningActivity_Cricket.comBowler_arrList.clone();
            comStriker_list = (ArrayList<String>) EditMatchInningActivity_Cricket.comStriker_arrList.clone();
            comRuns_circle_list = (ArrayList<String>) EditMatchInningActivity_Cricket.comRuns_circle_arrList.clone();
            comRuns_list = (ArrayList<String>) EditMatchInningActivity_Cricket.comRuns_arrList.clone();
            comBallType_list = (ArrayList<String>) EditMatchInningActivity_Cricket.comBallType_arrList.clone();
            comStats_list = (ArrayList<String>) EditMatchInningActivity_Cricket.comStatsComm_arrList.clone();

        } else {
            comBalls_list = (ArrayList<String>) EditMatchInningActivity_Cricket.FI_comBalls_arrList.clone();
            comBowler_list = (ArrayList<String>) EditMatchInningActivity_Cricket.FI_comBowler_arrList.clone();
            comStriker_list = (ArrayList<String>) EditMatchInningActivity_Cricket.FI_comStriker_arrList.clone();
            comRuns_circle_list = (ArrayList<String>) EditMatchInningActivity_Cricket.FI_comRuns_circle_arrList.clone();
            comRuns_list = (ArrayList<String>) EditMatchInningActivity_Cricket.FI_comRuns_arrList.clone();
            comBallType_list = (ArrayList<String>) EditMatchInningActivity_Cricket.FI_comBallType_arrList.clone();
            comStats_list = (ArrayList<String>) EditMatchInningActivity_Cricket.FI_comStats_arrList.clone();
        }


        // Accumulates the balls, runs, circles and distinct players of the over being built; they
        // are emptied after each completed over.
        ArrayList<String> currOver_balltypes = new ArrayList<String>();
        ArrayList<String> currOver_runs = new ArrayList<String>();
        ArrayList<String> currOver_circles = new ArrayList<String>();
        ArrayList<String> currOver_striker = new ArrayList<String>();
        ArrayList<String> currOver_bowlers = new ArrayList<String>();

        // Walks entries in recorded order; entries whose stats text is "super over" are skipped
        // entirely.
        for (int i = 0; i < comBalls_list.size(); i++) {
// if it is not super over
            if (!comStats_list.get(i).equals("super over")) {
                //Check for '-'
                if (comBalls_list.get(i).equals("-")) {
                    // A "-" entry is a marker, not a ball. Only cOver, penalty and matchover
                    // markers are handled, and any other marker type is skipped.
                    if (comBallType_list.get(i).equals("cOver")) {
                        // A completed-over marker carries "number|runs" in its stats text, so
                        // "7|12" gives over "7" with run total "12". The runs come from the
                        // marker, not from summing balls.
                        String[] co = comStats_list.get(i).split("\\|");
                        String oRun = co[1];
                        overNumbers.add(co[0]);
                        overRunsList.add(oRun);
                        batsmanNamesList.add(TextUtils.join(",", currOver_striker));
                        bowlerNamesList.add(TextUtils.join(",", currOver_bowlers));
                        ballTypesList.add(TextUtils.join(",", currOver_balltypes));
                        ballRunsList.add(TextUtils.join(",", currOver_runs));
                        ballCirclesList.add(TextUtils.join(",", currOver_circles));

                        // Add all this OverData to Overview page and Clear all current over datas
                        currOver_balltypes.clear();
                        currOver_runs.clear();
                        currOver_circles.clear();
                        currOver_striker.clear();
                        currOver_bowlers.clear();


                    } else if (comBallType_list.get(i).equals("penalty")) {
                        // A penalty joins the current over; its circle is the first
                        // space-separated token of the runs text plus "P", so "5 runs" gives "5P".
                        String[] pen = comRuns_list.get(i).split(" ");

                        currOver_balltypes.add(comBallType_list.get(i));
                        currOver_runs.add(comRuns_list.get(i));
                        currOver_circles.add(pen[0] + "P");

                    } else if (comBallType_list.get(i).equals("matchover")) {

                        if (EditMatchInningActivity_Cricket.currentInning.equals("1st")) {

                            // A match ending exactly on an over boundary has already been recorded
                            // by its cOver. For example, with cOver "10|8" and 10 overs completed,
                            // nothing more is added here. Otherwise the unfinished over is
                            // recorded as the over after the completed ones.
                            if (!currOver_balltypes.isEmpty()) {
                                overNumbers.add("" + (EditMatchInningActivity_Cricket.curOversCompleted + 1));
                                overRunsList.add("" + EditMatchInningActivity_Cricket.thisOverRuns);
                                batsmanNamesList.add(TextUtils.join(",", currOver_striker));
                                bowlerNamesList.add(TextUtils.join(",", currOver_bowlers));
                                ballTypesList.add(TextUtils.join(",", currOver_balltypes));
                                ballRunsList.add(TextUtils.join(",", currOver_runs));
                                ballCirclesList.add(TextUtils.join(",", currOver_circles));
                            }
                        } else { // Second inning running: first inning data comes from the FI_ lists

                            // Add the unfinished over's balls as the over after the completed ones
                            if (!currOver_balltypes.isEmpty()) {
                                // The first inning is already finished here, so its stored
                                // FI_OversCompleted and FI_thisOverRuns counters are used instead
                                // of the live ones.
                                overNumbers.add("" + (EditMatchInningActivity_Cricket.FI_OversCompleted + 1));
                                overRunsList.add("" + EditMatchInningActivity_Cricket.FI_thisOverRuns);
                                batsmanNamesList.add(TextUtils.join(",", currOver_striker));
                                bowlerNamesList.add(TextUtils.join(",", currOver_bowlers));
                                ballTypesList.add(TextUtils.join(",", currOver_balltypes));
                                ballRunsList.add(TextUtils.join(",", currOver_runs));
                                ballCirclesList.add(TextUtils.join(",", currOver_circles));
                            }

                        }


                    }
                } else {
                    // Add all Balldata in cuurover of this inning else if '-' for calculation of (OverRuns and other states)
                    currOver_balltypes.add(comBallType_list.get(i));
                    // Circles are taken as recorded, unlike penalties, whose circle is built from
                    // the runs text.
                    currOver_runs.add(comRuns_list.get(i));
                    currOver_circles.add(comRuns_circle_list.get(i));
                    // Bowlers and strikers are kept once each, in first-seen order, so an over
                    // bowled by a then b then a yields "a,b".
                    if (currOver_bowlers.indexOf(comBowler_list.get(i)) == -1) {
                        currOver_bowlers.add(comBowler_list.get(i));
                    }
                    if (currOver_striker.indexOf(comStriker_list.get(i)) == -1) {
                        currOver_striker.add(comStriker_list.get(i));
                    }
                    // When balls_arrList ended but ended on runs not on '-' for over completed
                    if (i == comBalls_list.size() - 1) {
                        // Similar statement as of matchover

                        if (EditMatchInningActivity_Cricket.currentInning.equals("1st")) {
                            // With 4 overs completed and no cOver yet for the balls in progress,
                            // this row is numbered "5" and its runs come from thisOverRuns rather
                            // than from a marker.
                            overNumbers.add("" + (EditMatchInningActivity_Cricket.curOversCompleted + 1));  // number of the current, incomplete over
                            overRunsList.add("" + EditMatchInningActivity_Cricket.thisOverRuns);
                            batsmanNamesList.add(TextUtils.join(",", currOver_striker));
                            bowlerNamesList.add(TextUtils.join(",", currOver_bowlers));
                            ballTypesList.add(TextUtils.join(",", currOver_balltypes));
                            ballRunsList.add(TextUtils.join(",", currOver_runs));
                            ballCirclesList.add(TextUtils.join(",", currOver_circles));

                        } else { // Second inning running: first inning data comes from the FI_ lists
                            overNumbers.add("" + (EditMatchInningActivity_Cricket.FI_OversCompleted + 1));   // number of the current, incomplete over
                            overRunsList.add("" + EditMatchInningActivity_Cricket.FI_thisOverRuns);
                            batsmanNamesList.add(TextUtils.join(",", currOver_striker));
                            bowlerNamesList.add(TextUtils.join(",", currOver_bowlers));
                            ballTypesList.add(TextUtils.join(",", currOver_balltypes));
                            ballRunsList.add(TextUtils.join(",", currOver_runs));
                            ballCirclesList.add(TextUtils.join(",", currOver_circles));
                        }
                    }
                }
            }
        }


        // Turns each raw row into the display lists; row i of the intermediate lists becomes entry
        // i of every FI_ list.
        for (int i = 0; i < overNumbers.size(); i++) {
            FI_overNum.add(overNumbers.get(i));
            FI_overRuns.add(overRunsList.get(i));
            // Add the new over number to tempOversList
            if (tempOverNumbers_list.indexOf(overNumbers.get(i)) == -1) {
                tempOverNumbers_list.add(overNumbers.get(i));
            }

            // (" Bowler1 & bowler2" OR "Bowler1")
            String[] bwl_list = bowlerNamesList.get(i).split(",");
            String bwl_name = "";
            int bo_temp = 1;
            for (int bo = 0; bo < bwl_list.length; bo++) {
                if (bo_temp == 1) {
                    bwl_name = LIA.getShortName(navAct.getPlayername(bwl_list[bo]), 12);
                } else {
                    bwl_name = bwl_name + " & " + LIA.getShortName(navAct.getPlayername(bwl_list[bo]), 12);
                }
                bo_temp++;
            }
            // One bowler string is added per over, keeping FI_overBowlers aligned with FI_overNum.
            FI_overBowlers.add(bwl_name);

            // (" Bats1 & bats2" OR "Bats1")
            String[] bts_list = batsmanNamesList.get(i).split(",");
            // Same formatting as the bowlers, applied to the distinct strikers of the over.
            String bat_name = "";
            int bt_temp = 1;
            for (int bt = 0; bt < bts_list.length; bt++) {
                if (bt_temp == 1) {
                    bat_name = LIA.getShortName(navAct.getPlayername(bts_list[bt]), 12);
                } else {
                    bat_name = bat_name + " & " + LIA.getShortName(navAct.getPlayername(bts_list[bt]), 12);
                }
                bt_temp++;
            }
            FI_overBatsmens.add(bat_name);

            // Ball details stay comma-joined, one string per over, in the same order as the balls
            // were played.
            FI_overBalls_BallType.add(ballTypesList.get(i));
            FI_overBalls_comRuns.add(ballRunsList.get(i));
            FI_overBalls_circle.add(ballCirclesList.get(i));
        }

    }



    // Build over data for the second inning and show both innings
    public void fill_Show_SI_OversData() {
        // Rebuilt from scratch each call, like the FI_ lists, so repeated refreshes never
        // accumulate rows.
        SI_overNum = new ArrayList<String>();
        SI_overRuns = new ArrayList<String>();
        SI_overBowlers = new ArrayList<String>();
        SI_overBatsmens = new ArrayList<String>();
        SI_overBalls_BallType = new ArrayList<String>();
        SI_overBalls_comRuns = new ArrayList<String>();
        SI_overBalls_circle = new ArrayList<String>();

        ArrayList<String> overNumbers = new ArrayList<String>();
        ArrayList<String> overRunsList = new ArrayList<String>();
        ArrayList<String> bowlerNamesList = new ArrayList<String>();
        ArrayList<String> batsmanNamesList = new ArrayList<String>();
        ArrayList<String> ballTypesList = new ArrayList<String>();
        ArrayList<String> ballRunsList = new ArrayList<String>();
        ArrayList<String> ballCirclesList = new ArrayList<String>();

        // Ball data of the second inning
        ArrayList<String> comBalls_list = new ArrayList<>();
        ArrayList<String> comBowler_list = new ArrayList<>();
        ArrayList<String> comStriker_list = new ArrayList<>();
        ArrayList<String> comRuns_circle_list = new ArrayList<>();
        ArrayList<String> comRuns_list = new ArrayList<>();
        ArrayList<String> comBallType_list = new ArrayList<>();
        ArrayList<String> comStats_list = new ArrayList<>();

        // Second-inning balls are only read while that inning is live; otherwise the source lists
        // stay empty and SI gets no overs of its own.
        if (EditMatchInningActivity_Cricket.currentInning.equals("2nd")) {
            comBalls_list = (ArrayList<String>) EditMatchInningActivity_Cricket.comBalls_arrList.clone();
            comBowler_list = (ArrayList<String>) EditMatchInningActivity_Cricket.comBowler_arrList.clone();
            comStriker_list = (ArrayList<String>) EditMatchInningActivity_Cricket.comStriker_arrList.clone();
            comRuns_circle_list = (ArrayList<String>) EditMatchInningActivity_Cricket.comRuns_circle_arrList.clone();
            comRuns_list = (ArrayList<String>) EditMatchInningActivity_Cricket.comRuns_arrList.clone();
            comBallType_list = (ArrayList<String>) EditMatchInningActivity_Cricket.comBallType_arrList.clone();
            comStats_list = (ArrayList<String>) EditMatchInningActivity_Cricket.comStatsComm_arrList.clone();
        }


        // If Second Inning started
        if (comBalls_list.size() > 0) {

            ArrayList<String> currOver_balltypes = new ArrayList<String>();
            ArrayList<String> currOver_runs = new ArrayList<String>();
            ArrayList<String> currOver_circles = new ArrayList<String>();
            ArrayList<String> currOver_striker = new ArrayList<String>();
            ArrayList<String> currOver_bowlers = new ArrayList<String>();

            for (int i = 0; i < comBalls_list.size(); i++) {
                // if it is not super over
                if (!comStats_list.get(i).equals("super over")) {

                    //Check for '-'
                    if (comBalls_list.get(i).equals("-")) {
                        // Same completed-over handling as the first inning: "number|runs" from the
                        // stats text becomes one row, then the accumulators reset.
                        if (comBallType_list.get(i).equals("cOver")) {
                            String[] co = comStats_list.get(i).split("\\|");
                            String oRun = co[1];
                            overNumbers.add(co[0]);
                            overRunsList.add(oRun);
                            batsmanNamesList.add(TextUtils.join(",", currOver_striker));
                            bowlerNamesList.add(TextUtils.join(",", currOver_bowlers));
                            ballTypesList.add(TextUtils.join(",", currOver_balltypes));
                            ballRunsList.add(TextUtils.join(",", currOver_runs));
                            ballCirclesList.add(TextUtils.join(",", currOver_circles));

                            // Add all this OverData to Overview page and Clear all current over datas
                            currOver_balltypes.clear();
                            currOver_runs.clear();
                            currOver_circles.clear();
                            currOver_striker.clear();
                            currOver_bowlers.clear();


                        } else if (comBallType_list.get(i).equals("penalty")) {
                            // As in the first inning, "5 runs" gives the circle "5P".
                            String[] pen = comRuns_list.get(i).split(" ");

                            currOver_balltypes.add(comBallType_list.get(i));
                            currOver_runs.add(comRuns_list.get(i));
                            currOver_circles.add(pen[0] + "P");

                        } else if (comBallType_list.get(i).equals("matchover")) {

                            if (EditMatchInningActivity_Cricket.currentInning.equals("2nd")) {

                                // Add the unfinished over's balls as the over after the completed ones
                                if (!currOver_balltypes.isEmpty()) {
                                    // The live counters apply because this branch only runs while
                                    // the second inning is current.
                                    overNumbers.add("" + (EditMatchInningActivity_Cricket.curOversCompleted + 1));
                                    overRunsList.add("" + EditMatchInningActivity_Cricket.thisOverRuns);
                                    batsmanNamesList.add(TextUtils.join(",", currOver_striker));
                                    bowlerNamesList.add(TextUtils.join(",", currOver_bowlers));
                                    ballTypesList.add(TextUtils.join(",", currOver_balltypes));
                                    ballRunsList.add(TextUtils.join(",", currOver_runs));
                                    ballCirclesList.add(TextUtils.join(",", currOver_circles));
                                }

                            }


                        }
                    } else {
                        // Add all Balldata in cuurover of this inning else if '-' for calculation of (OverRuns and other states)
                        currOver_balltypes.add(comBallType_list.get(i));
                        currOver_runs.add(comRuns_list.get(i));
                        currOver_circles.add(comRuns_circle_list.get(i));
                        // Distinct bowlers and strikers per over, first-seen order, as in the
                        // first-inning build.
                        if (currOver_bowlers.indexOf(comBowler_list.get(i)) == -1) {
                            currOver_bowlers.add(comBowler_list.get(i));
                        }
                        if (currOver_striker.indexOf(comStriker_list.get(i)) == -1) {
                            currOver_striker.add(comStriker_list.get(i));
                        }
                        // When balls_arrList ended but ended on runs not on '-' for over completed
                        if (i == comBalls_list.size() - 1) {
                            // Similar statement as of matchover

                            if (EditMatchInningActivity_Cricket.currentInning.equals("2nd")) {
                                // Emits the over in progress when the list ends on a ball,
                                // numbered one past curOversCompleted.
                                overNumbers.add("" + (EditMatchInningActivity_Cricket.curOversCompleted + 1));  // number of the current, incomplete over
                                overRunsList.add("" + EditMatchInningActivity_Cricket.thisOverRuns);
                                batsmanNamesList.add(TextUtils.join(",", currOver_striker));
                                bowlerNamesList.add(TextUtils.join(",", currOver_bowlers));
                                ballTypesList.add(TextUtils.join(",", currOver_balltypes));
                                ballRunsList.add(TextUtils.join(",", currOver_runs));
                                ballCirclesList.add(TextUtils.join(",", currOver_circles));
                            }

                        }
                    }
                }
            }
        }


        // Formats SI rows exactly as the FI rows are formatted, using the same name lookup and " &
        // " joining.
        for (int i = 0; i < overNumbers.size(); i++) {
            SI_overNum.add(overNumbers.get(i));
            SI_overRuns.add(overRunsList.get(i));
            // Add the new over number to tempOversList
            if (tempOverNumbers_list.indexOf(overNumbers.get(i)) == -1) {
                tempOverNumbers_list.add(overNumbers.get(i));
            }

            // (" Bowler1 & bowler2" OR "Bowler1")
            String[] bwl_list = bowlerNamesList.get(i).split(",");
            String bwl_name = "";
            int bo_temp = 1;
            for (int bo = 0; bo < bwl_list.length; bo++) {
                if (bo_temp == 1) {
                    bwl_name = LIA.getShortName(navAct.getPlayername(bwl_list[bo]), 12);
                } else {
                    bwl_name = bwl_name + " & " + LIA.getShortName(navAct.getPlayername(bwl_list[bo]), 12);
                }
                bo_temp++;
            }
            SI_overBowlers.add(bwl_name);

            // (" Bats1 & bats2" OR "Bats1")
            String[] bts_list = batsmanNamesList.get(i).split(",");
            String bat_name = "";
            int bt_temp = 1;
            for (int bt = 0; bt < bts_list.length; bt++) {
                if (bt_temp == 1) {
                    bat_name = LIA.getShortName(navAct.getPlayername(bts_list[bt]), 12);
                } else {
                    bat_name = bat_name + " & " + LIA.getShortName(navAct.getPlayername(bts_list[bt]), 12);
                }
                bt_temp++;
            }
            SI_overBatsmens.add(bat_name);


            // Ball details stay comma-joined for the adapter, one string per over.
            SI_overBalls_BallType.add(ballTypesList.get(i));
            SI_overBalls_comRuns.add(ballRunsList.get(i));
            SI_overBalls_circle.add(ballCirclesList.get(i));
        }


        // Equalise FI_overNum and SI_overNum with all known over numbers

        if (tempOverNumbers_list.size() > 0) {
            // Walk the over numbers from first to last, filling over numbers missing in either inning
            for (int s = 0; s < tempOverNumbers_list.size(); s++) {
                //Find FI overNums
                if (FI_overNum.indexOf(tempOverNumbers_list.get(s)) == -1) {
                    // Placeholders are appended after the inning's own overs, in
                    // tempOverNumbers_list order. For example, FI overs 1-5 and SI overs 1-2 give
                    // SI_overNum [1,2,3,4,5], with "-" in every other list at those positions.
                    FI_overNum.add(tempOverNumbers_list.get(s));
                    FI_overRuns.add("-");
                    FI_overBowlers.add("-");
                    FI_overBatsmens.add("-");
                    FI_overBalls_BallType.add("-");
                    FI_overBalls_comRuns.add("-");
                    FI_overBalls_circle.add("-");
                }
                // Gives second-inning placeholders for overs only the first inning has, e.g. every
                // FI over while the first inning is still live.
                if (SI_overNum.indexOf(tempOverNumbers_list.get(s)) == -1) {
                    SI_overNum.add(tempOverNumbers_list.get(s));
                    SI_overRuns.add("-");
                    SI_overBowlers.add("-");
                    SI_overBatsmens.add("-");
                    SI_overBalls_BallType.add("-");
                    SI_overBalls_comRuns.add("-");
                    SI_overBalls_circle.add("-");
                }
            }


            // Set Adapter
            if (getActivity() != null) {
                // The adapter gets all fourteen lists, and for each inning the entries at the same
                // index describe the same over.
                CustomAdapterOversTab customAdapter = new CustomAdapterOversTab(getActivity(), FI_overNum, FI_overRuns, FI_overBowlers,
                        FI_overBatsmens, FI_overBalls_BallType, FI_overBalls_comRuns, FI_overBalls_circle, SI_overNum,
                        SI_overRuns, SI_overBowlers, SI_overBatsmens, SI_overBalls_BallType, SI_overBalls_comRuns,
                        SI_overBalls_circle);
                listview.setAdapter(customAdapter);
                // Single-choice mode lets one over row be selected at a time.
                listview.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                listview.setVisibility(View.VISIBLE);
            }

        } else {
            // Hidden when neither inning has any over to show.
            listview.setVisibility(View.GONE);
        }


    }


}
