/*
 * Builds an over-by-over summary of both innings of a completed cricket match and shows it in a
 * list. Each innings builder walks parallel ball-by-ball lists copied from actView, buffering
 * deliveries until a "-" row of type "cOver" closes an over; "penalty" and "matchover" marker rows
 * are handled along the way. Both builders add their over numbers to the shared
 * tempOverNumbers_list. The second builder then pads each innings with "-" rows for overs only the
 * other innings has, and hands all fourteen lists to CustomAdapterOversTab, or shows the no-data
 * panel when no over was found. The first-innings builder must run first, because it clears the
 * shared list and fills the lists the second builder pads.
 */
package com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.CompleteMatch;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.daltetor.nitesh.livestreetsports.AdapterCricket.CustomAdapterOversTab;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket;

import java.util.ArrayList;

/**
 * The FI_ and SI_ lists are parallel: index k in every list of one innings describes the same over
 * row.
 */
public class ViewOversCricketFragment extends Fragment {

    /**
     * Supplies the per-ball lists, the overs totals (FI_overs, SI_overs) and the last-over runs
     * that both builders read. It is reassigned in onCreateView.
     */
    public ViewCompletedMatchActivity_Cricket actView = new ViewCompletedMatchActivity_Cricket();
    /**
     * Used only to look up player names from the ids stored per ball.
     */
    TournamentActivity_Cricket main = new TournamentActivity_Cricket();
    ListView listview;
    LinearLayout LL_nodata;
    /**
     * First-innings rows, rebuilt on each call of fill_Show_FI_OversData and padded later by
     * fill_Show_SI_OversData.
     */
    ArrayList<String> FI_overNum, FI_overRuns, FI_overBowlers, FI_overBatsmens, FI_overBalls_BallType, FI_overBalls_comRuns, FI_overBalls_circle;
    /**
     * Union of over numbers from both innings, in first-seen order, with no duplicates. It drives
     * the padding and the empty check.
     */
    ArrayList<String> tempOverNumbers_list = new ArrayList<>();
    /**
     * Second-innings rows, built the same way as the FI_ lists.
     */
    ArrayList<String> SI_overNum, SI_overRuns, SI_overBowlers, SI_overBatsmens, SI_overBalls_BallType, SI_overBalls_comRuns, SI_overBalls_circle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_view_overs_cricket, container, false);
        // Replaces the instance made at field initialisation, so the builders read from the
        // instance assigned when the view is created.
        actView = new ViewCompletedMatchActivity_Cricket();
        listview = (ListView) view.findViewById(R.id.overslistview);
        LL_nodata = (LinearLayout) view.findViewById(R.id.LL_nodata);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every onStart, so the rows are rebuilt each time the fragment starts. The order
        // is required: the first-innings call clears tempOverNumbers_list and fills the FI_ lists,
        // which the second-innings call then pads and binds.
        fill_Show_FI_OversData();
        fill_Show_SI_OversData();
    }

    /**
     * Groups the first-innings ball entries into overs. Each closed over records its number, its
     * runs, its distinct strikers and bowlers, and comma-joined ball types, run texts and circle
     * labels. The names are then resolved and everything is copied into the FI_ lists. It does not
     * touch the view.
     */
    public void fill_Show_FI_OversData() {

        //Init Variables
        tempOverNumbers_list.clear();
        // New lists on each call, so a repeated onStart does not append rows to the previous
        // result.
        FI_overNum = new ArrayList<>();
        FI_overRuns = new ArrayList<>();
        FI_overBowlers = new ArrayList<>();
        FI_overBatsmens = new ArrayList<>();
        FI_overBalls_BallType = new ArrayList<>();
        FI_overBalls_comRuns = new ArrayList<>();
        FI_overBalls_circle = new ArrayList<>();

        //Temp Variables
        ArrayList<String> tempFI_overNum = new ArrayList<>();
        ArrayList<String> tempFI_overRuns = new ArrayList<>();
        ArrayList<String> tempFI_overBowlers = new ArrayList<>();
        ArrayList<String> tempFI_overBatsmens = new ArrayList<>();
        ArrayList<String> tempFI_overBalls_BallType = new ArrayList<>();
        ArrayList<String> tempFI_overBalls_comRuns = new ArrayList<>();
        ArrayList<String> tempFI_overBalls_circle = new ArrayList<>();

        // Shallow copies of actView's lists are walked by a shared index i up to the size of
        // comBalls_arrList, so the other six must be at least that long.
        ArrayList<String> comBalls_arrList = (ArrayList<String>) actView.FI_comBalls_arrList.clone();
        ArrayList<String> comBowler_arrList = (ArrayList<String>) actView.FI_comBowler_arrList.clone();
        ArrayList<String> comStriker_arrList = (ArrayList<String>) actView.FI_comStriker_arrList.clone();
        ArrayList<String> comRuns_circle_arrList = (ArrayList<String>) actView.FI_comRuns_circle_arrList.clone();
        ArrayList<String> comRuns_arrList = (ArrayList<String>) actView.FI_comRuns_arrList.clone();
        ArrayList<String> comBallType_arrList = (ArrayList<String>) actView.FI_comBallType_arrList.clone();
        ArrayList<String> comStats_arrList = (ArrayList<String>) actView.FI_comStats_arrList.clone();

        // Buffers for the over in progress. They fill on delivery and penalty rows and are emptied
        // when a "cOver" row closes the over.
        ArrayList<String> currentOverBallType = new ArrayList<>();
        ArrayList<String> currentOverRuns = new ArrayList<>();
        ArrayList<String> currentOverCircles = new ArrayList<>();
        ArrayList<String> currentOverStrikers = new ArrayList<>();
        ArrayList<String> currentOverBowlers = new ArrayList<>();
        for (int i = 0; i < comBalls_arrList.size(); i++) {
            // Entries whose stats equal "super over" are skipped entirely, so they never reach any
            // over.
            if (!comStats_arrList.get(i).equals("super over")) {
                // A "-" in the ball column marks a marker row rather than a delivery; its ball
                // type picks the branch.
                if (comBalls_arrList.get(i).equals("-")) {
                    if (comBallType_arrList.get(i).equals("cOver")) {
                        // The stats text is split on "|": part 0 becomes the over number and part
                        // 1 the runs of that over. For example, "5|12" records over "5" with runs
                        // "12".
                        String[] allStats = comStats_arrList.get(i).split("\\|");

                        String cuRuns = allStats[1];
                        tempFI_overNum.add(allStats[0]);
                        tempFI_overRuns.add(cuRuns);

                        // The buffers are joined with commas here and split again on "," when the
                        // permanent lists are built.
                        tempFI_overBatsmens.add(TextUtils.join(",", currentOverStrikers));
                        tempFI_overBowlers.add(TextUtils.join(",", currentOverBowlers));
                        tempFI_overBalls_BallType.add(TextUtils.join(",", currentOverBallType));
                        tempFI_overBalls_comRuns.add(TextUtils.join(",", currentOverRuns));
                        tempFI_overBalls_circle.add(TextUtils.join(",", currentOverCircles));

                        // Clearing only after joining is safe, because join produced new strings.
                        // Without it the next over would inherit this over's balls and players.
                        currentOverBallType.clear();
                        currentOverRuns.clear();
                        currentOverCircles.clear();
                        currentOverStrikers.clear();
                        currentOverBowlers.clear();


                    } else if (comBallType_arrList.get(i).equals("penalty")) {
                        // A penalty is buffered like a ball, but its circle label is the first
                        // space-separated token of the runs text plus "P". For example, "5 runs"
                        // gives "5P". Bowler and striker are not recorded.
                        String[] singleRun = comRuns_arrList.get(i).split(" ");
                        currentOverBallType.add(comBallType_arrList.get(i));
                        currentOverRuns.add(comRuns_arrList.get(i));
                        currentOverCircles.add(singleRun[0] + "P");

                    } else if (comBallType_arrList.get(i).equals("matchover")) {
                        // Closes the final over, which gets no "cOver" row. The over number is the
                        // whole part of FI_overs: "7.3" gives 7. It becomes 8 if balls are still
                        // buffered, meaning a part-played over is pending.
                        int intOver = 0;
                        String[] temp1 = actView.FI_overs.split("\\.");
                        if (currentOverBallType.size() > 0) {
                            intOver = Integer.parseInt(temp1[0]) + 1;
                        } else {
                            intOver = Integer.parseInt(temp1[0]);
                        }
                        // Adds the row only if that number was not already closed by a "cOver"
                        // row, so a last over ended both ways appears once. Its runs come from
                        // FI_LatsOverRuns.
                        if (tempFI_overNum.indexOf("" + intOver) == -1) {
                            tempFI_overNum.add(intOver + "");
                            tempFI_overRuns.add(actView.FI_LatsOverRuns + "");
                            tempFI_overBatsmens.add(TextUtils.join(",", currentOverStrikers));
                            tempFI_overBowlers.add(TextUtils.join(",", currentOverBowlers));
                            tempFI_overBalls_BallType.add(TextUtils.join(",", currentOverBallType));
                            tempFI_overBalls_comRuns.add(TextUtils.join(",", currentOverRuns));
                            tempFI_overBalls_circle.add(TextUtils.join(",", currentOverCircles));
                        }
                    }
                } else {

                    // A delivery appends its type, runs text and circle label. The bowler and
                    // striker are added only if not already in this over, keeping first-seen
                    // order.
                    currentOverBallType.add(comBallType_arrList.get(i));
                    currentOverRuns.add(comRuns_arrList.get(i));
                    currentOverCircles.add(comRuns_circle_arrList.get(i));

                    //Add Bowler to Array
                    if (currentOverBowlers.indexOf(comBowler_arrList.get(i)) == -1) {
                        currentOverBowlers.add(comBowler_arrList.get(i));
                    }
                    //Add Striker to Array
                    if (currentOverStrikers.indexOf(comStriker_arrList.get(i)) == -1) {
                        currentOverStrikers.add(comStriker_arrList.get(i));
                    }

                }
            }
        }

        //Push data into Permanent Arrays
        for (int i = 0; i < tempFI_overNum.size(); i++) {
            // Copies each closed over into the permanent lists, replacing comma-joined player ids
            // with display names.
            FI_overNum.add(tempFI_overNum.get(i));
            FI_overRuns.add(tempFI_overRuns.get(i));
            // Records the over number in the shared union once. The second innings later adds only
            // numbers not seen here.
            if (tempOverNumbers_list.indexOf(tempFI_overNum.get(i)) == -1) {
                tempOverNumbers_list.add(tempFI_overNum.get(i));
            }

            // String Manuplation for Bowlers Names
            String[] FI_BowlerName_Array = tempFI_overBowlers.get(i).split(",");
            String FI_BowlerName_str = "";
            // bowNo only tells the first name, which is assigned, from later ones, which are
            // prefixed with " & ".
            int bowNo = 1;
            for (int b = 0; b < FI_BowlerName_Array.length; b++) {
                if (bowNo == 1) {
                    FI_BowlerName_str = ViewCompletedMatchActivity_Cricket.getShortName(main.getPlayername(FI_BowlerName_Array[b]), 12);
                } else {
                    FI_BowlerName_str += " & " + ViewCompletedMatchActivity_Cricket.getShortName(main.getPlayername(FI_BowlerName_Array[b]), 12);
                }
                bowNo++;
            }
            FI_overBowlers.add(FI_BowlerName_str);

            // String Manuplation for BATSMEN Names
            String[] FI_BATSMENName_Array = tempFI_overBatsmens.get(i).split(",");
            String FI_BATSMENName_str = "";
            int batNo = 1;
            for (int b = 0; b < FI_BATSMENName_Array.length; b++) {
                if (batNo == 1) {
                    FI_BATSMENName_str = ViewCompletedMatchActivity_Cricket.getShortName(main.getPlayername(FI_BATSMENName_Array[b]), 12);
                } else {
                    FI_BATSMENName_str += " & " + ViewCompletedMatchActivity_Cricket.getShortName(main.getPlayername(FI_BATSMENName_Array[b]), 12);
                }
                batNo++;
            }
            FI_overBatsmens.add(FI_BATSMENName_str);
            // The ball-level columns are stored still comma-joined for the adapter to use.
            FI_overBalls_BallType.add(tempFI_overBalls_BallType.get(i));
            FI_overBalls_comRuns.add(tempFI_overBalls_comRuns.get(i));
            FI_overBalls_circle.add(tempFI_overBalls_circle.get(i));
        }

    }

    /**
     * Mirrors the first-innings builder on the SI_ lists, SI_overs and SI_LatsOverRuns, then pads
     * both innings to the shared over numbers and binds the adapter. It relies on
     * fill_Show_FI_OversData having just run.
     */
    public void fill_Show_SI_OversData() {

        //Init Variables
        SI_overNum = new ArrayList<>();
        SI_overRuns = new ArrayList<>();
        SI_overBowlers = new ArrayList<>();
        SI_overBatsmens = new ArrayList<>();
        SI_overBalls_BallType = new ArrayList<>();
        SI_overBalls_comRuns = new ArrayList<>();
        SI_overBalls_circle = new ArrayList<>();


        //Temp Variables
        ArrayList<String> tempSI_overNum = new ArrayList<>();
        ArrayList<String> tempSI_overRuns = new ArrayList<>();
        ArrayList<String> tempSI_overBowlers = new ArrayList<>();
        ArrayList<String> tempSI_overBatsmens = new ArrayList<>();
        ArrayList<String> tempSI_overBalls_BallType = new ArrayList<>();
        ArrayList<String> tempSI_overBalls_comRuns = new ArrayList<>();
        ArrayList<String> tempSI_overBalls_circle = new ArrayList<>();

        ArrayList<String> comBalls_arrList = (ArrayList<String>) actView.SI_comBalls_arrList.clone();
        ArrayList<String> comBowler_arrList = (ArrayList<String>) actView.SI_comBowler_arrList.clone();
        ArrayList<String> comStriker_arrList = (ArrayList<String>) actView.SI_comStriker_arrList.clone();
        ArrayList<String> comRuns_circle_arrList = (ArrayList<String>) actView.SI_comRuns_circle_arrList.clone();
        ArrayList<String> comRuns_arrList = (ArrayList<String>) actView.SI_comRuns_arrList.clone();
        ArrayList<String> comBallType_arrList = (ArrayList<String>) actView.SI_comBallType_arrList.clone();
        ArrayList<String> comStats_arrList = (ArrayList<String>) actView.SI_comStats_arrList.clone();

        ArrayList<String> currentOverBallType = new ArrayList<>();
        ArrayList<String> currentOverRuns = new ArrayList<>();
        ArrayList<String> currentOverCircles = new ArrayList<>();
        ArrayList<String> currentOverStrikers = new ArrayList<>();
        ArrayList<String> currentOverBowlers = new ArrayList<>();
        // The same walk as the first innings: "super over" entries are skipped, "-" rows are
        // markers and other rows are deliveries of the over in progress.
        for (int i = 0; i < comBalls_arrList.size(); i++) {
            if (!comStats_arrList.get(i).equals("super over")) {
                if (comBalls_arrList.get(i).equals("-")) {
                    if (comBallType_arrList.get(i).equals("cOver")) {
                        // Part 0 of the stats is the over number and part 1 its runs, as in the
                        // first innings.
                        String[] allStats = comStats_arrList.get(i).split("\\|");

                        String cuRuns = allStats[1];
                        tempSI_overNum.add(allStats[0]);
                        tempSI_overRuns.add(cuRuns);

                        tempSI_overBatsmens.add(TextUtils.join(",", currentOverStrikers));
                        tempSI_overBowlers.add(TextUtils.join(",", currentOverBowlers));
                        tempSI_overBalls_BallType.add(TextUtils.join(",", currentOverBallType));
                        tempSI_overBalls_comRuns.add(TextUtils.join(",", currentOverRuns));
                        tempSI_overBalls_circle.add(TextUtils.join(",", currentOverCircles));

                        // The buffers are reset after joining so the next over starts empty.
                        currentOverBallType.clear();
                        currentOverRuns.clear();
                        currentOverCircles.clear();
                        currentOverStrikers.clear();
                        currentOverBowlers.clear();


                    } else if (comBallType_arrList.get(i).equals("penalty")) {
                        // A penalty's circle label is the first token of its runs text plus "P".
                        // No player is recorded.
                        String[] singleRun = comRuns_arrList.get(i).split(" ");
                        currentOverBallType.add(comBallType_arrList.get(i));
                        currentOverRuns.add(comRuns_arrList.get(i));
                        currentOverCircles.add(singleRun[0] + "P");

                    } else if (comBallType_arrList.get(i).equals("matchover")) {
                        int intOver = 0;
                        // The final over number comes from the whole part of SI_overs, plus one
                        // when balls are still buffered.
                        String[] temp1 = actView.SI_overs.split("\\.");
                        if (currentOverBallType.size() > 0) {
                            intOver = Integer.parseInt(temp1[0]) + 1;
                        } else {
                            intOver = Integer.parseInt(temp1[0]);
                        }
                        // Skips an over number that a "cOver" row already recorded. Its runs come
                        // from SI_LatsOverRuns.
                        if (tempSI_overNum.indexOf("" + intOver) == -1) {
                            tempSI_overNum.add(intOver + "");
                            tempSI_overRuns.add(actView.SI_LatsOverRuns + "");
                            tempSI_overBatsmens.add(TextUtils.join(",", currentOverStrikers));
                            tempSI_overBowlers.add(TextUtils.join(",", currentOverBowlers));
                            tempSI_overBalls_BallType.add(TextUtils.join(",", currentOverBallType));
                            tempSI_overBalls_comRuns.add(TextUtils.join(",", currentOverRuns));
                            tempSI_overBalls_circle.add(TextUtils.join(",", currentOverCircles));
                        }
                    }
                } else {


                    // A delivery joins the current over; the bowler and striker are kept once
                    // each, in first-seen order.
                    currentOverBallType.add(comBallType_arrList.get(i));
                    currentOverRuns.add(comRuns_arrList.get(i));
                    currentOverCircles.add(comRuns_circle_arrList.get(i));

                    //Add Bowler to Array
                    if (currentOverBowlers.indexOf(comBowler_arrList.get(i)) == -1) {
                        currentOverBowlers.add(comBowler_arrList.get(i));
                    }
                    //Add Striker to Array
                    if (currentOverStrikers.indexOf(comStriker_arrList.get(i)) == -1) {
                        currentOverStrikers.add(comStriker_arrList.get(i));
                    }

                }
            }
        }

        //Push data into Permanent Arrays
        for (int i = 0; i < tempSI_overNum.size(); i++) {
            SI_overNum.add(tempSI_overNum.get(i));
            SI_overRuns.add(tempSI_overRuns.get(i));
            // Adds only over numbers the first innings did not already contribute.
            if (tempOverNumbers_list.indexOf(tempSI_overNum.get(i)) == -1) {
                tempOverNumbers_list.add(tempSI_overNum.get(i));
            }

            // String Manuplation for Bowlers Names
            String[] SI_BowlerName_Array = tempSI_overBowlers.get(i).split(",");
            String SI_BowlerName_str = "";
            int bowNo = 1;
            for (int b = 0; b < SI_BowlerName_Array.length; b++) {
                if (bowNo == 1) {
                    SI_BowlerName_str = ViewCompletedMatchActivity_Cricket.getShortName(main.getPlayername(SI_BowlerName_Array[b]), 12);
                } else {
                    SI_BowlerName_str += " & " + ViewCompletedMatchActivity_Cricket.getShortName(main.getPlayername(SI_BowlerName_Array[b]), 12);
                }
                bowNo++;
            }
            SI_overBowlers.add(SI_BowlerName_str);

            // String Manuplation for BATSMEN Names
            String[] SI_BATSMENName_Array = tempSI_overBatsmens.get(i).split(",");
            String SI_BATSMENName_str = "";
            int batNo = 1;
            for (int b = 0; b < SI_BATSMENName_Array.length; b++) {
                if (batNo == 1) {
                    SI_BATSMENName_str = ViewCompletedMatchActivity_Cricket.getShortName(main.getPlayername(SI_BATSMENName_Array[b]), 12);
                } else {
                    SI_BATSMENName_str += " & " + ViewCompletedMatchActivity_Cricket.getShortName(main.getPlayername(SI_BATSMENName_Array[b]), 12);
                }
                batNo++;
            }
            SI_overBatsmens.add(SI_BATSMENName_str);
            SI_overBalls_BallType.add(tempSI_overBalls_BallType.get(i));
            SI_overBalls_comRuns.add(tempSI_overBalls_comRuns.get(i));
            SI_overBalls_circle.add(tempSI_overBalls_circle.get(i));
        }

        // An empty union means neither innings produced any over row, so the no-data panel is
        // shown instead.
        if (tempOverNumbers_list.size() > 0) {
            // Pad both innings with "-" rows so every over number appears in each
            for (int i = 0; i < tempOverNumbers_list.size(); i++) {

                // Appends a placeholder row of "-" in every column, so each over number of the
                // union has a row in both innings. For example, if the first innings has overs 1
                // to 10 and the second has 1 to 6, the second gains rows 7 to 10. Padding rows go
                // after the recorded ones.
                if (FI_overNum.indexOf(tempOverNumbers_list.get(i)) == -1) {
                    FI_overNum.add(tempOverNumbers_list.get(i));
                    FI_overRuns.add("-");
                    FI_overBowlers.add("-");
                    FI_overBatsmens.add("-");
                    FI_overBalls_BallType.add("-");
                    FI_overBalls_comRuns.add("-");
                    FI_overBalls_circle.add("-");
                }

                if (SI_overNum.indexOf(tempOverNumbers_list.get(i)) == -1) {
                    SI_overNum.add(tempOverNumbers_list.get(i));
                    SI_overRuns.add("-");
                    SI_overBowlers.add("-");
                    SI_overBatsmens.add("-");
                    SI_overBalls_BallType.add("-");
                    SI_overBalls_comRuns.add("-");
                    SI_overBalls_circle.add("-");
                }
            }

            // Without an attached activity there is no context for the adapter. Nothing is bound
            // and the visibility of both views stays unchanged.
            if (getActivity() != null) {
                // The fourteen lists are passed in a fixed order, first innings then second
                // innings, each as number, runs, bowlers, batsmen, ball types, run texts and
                // circle labels.
                CustomAdapterOversTab cat = new CustomAdapterOversTab(getActivity(), FI_overNum, FI_overRuns, FI_overBowlers, FI_overBatsmens, FI_overBalls_BallType, FI_overBalls_comRuns, FI_overBalls_circle, SI_overNum, SI_overRuns, SI_overBowlers, SI_overBatsmens, SI_overBalls_BallType, SI_overBalls_comRuns, SI_overBalls_circle);
                listview.setAdapter(cat);
                // Single choice mode lets one over row be selected at a time.
                listview.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                LL_nodata.setVisibility(View.GONE);
                listview.setVisibility(View.VISIBLE);
            }
        } else {
            // The panel and the list swap visibility, so only one of them is shown.
            LL_nodata.setVisibility(View.VISIBLE);
            listview.setVisibility(View.GONE);
        }
    }
}
