/*
 * Draws live over-by-over and partnership charts for a cricket match in a WebView. Each time, it
 * rebuilds all chart data from the static match state held in LiveMatchCricketActivity.
 * onCreateView registers a database listener and a pull-to-refresh handler, and both call loadWeb.
 * loadWeb reloads the bundled HTML page and, once the page has finished loading, runs
 * sendGraphData. sendGraphData turns the commentary lists into one row per over and the
 * partnership lists into per-innings rows, then passes everything as quoted strings to the page's
 * getRetiveData function through jsArgs. onDestroyView removes the listener, so database updates
 * stop reaching a destroyed view.
 */
package com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.LiveMatch;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.daltetor.nitesh.livestreetsports.MainFront.MainActivity;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Keeps no match data of its own: every redraw reads the static lists and counters of
 * LiveMatchCricketActivity, so those must already be filled when the listener fires or the user
 * pulls to refresh.
 */
public class LiveMatchGraphFragment extends Fragment {
    /**
     * The page loaded here defines getRetiveData, which receives all chart data as string
     * arguments, so JavaScript has to be enabled before any page load.
     */
    WebView webview;
    /**
     * The spinner is switched on when the view is created and switched off only at the very end of
     * sendGraphData, so it stays visible until a full data push has been sent.
     */
    SwipeRefreshLayout refreshswipe;

    MainActivity main;
    /**
     * Used only for the getPlayername and getTeamname lookups that turn stored ids into display
     * text while the chart strings are built.
     */
    TournamentActivity_Cricket trAct;
    LiveMatchCricketActivity LIA;
    /**
     * Formats every run rate sent to the page; it is configured in onCreateView before the
     * listener is registered.
     */
    DecimalFormat df;
    /**
     * Holds the exact listener instance so onDestroyView can detach it from matchDatabase; it is
     * set back to null once removed.
     */
    private ValueEventListener matchListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_li__edit_graph__cricket, container, false);

        webview = v.findViewById(R.id.webview);
        refreshswipe =  v.findViewById(R.id.swipe);
        // A pull does a full redraw: loadWeb reloads the page, and sendGraphData stops the spinner
        // once the data has been pushed again.
        refreshswipe.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        loadWeb();
                    }
                }
        );
        // Shows the spinner at once. The first listener callback, which Firebase delivers with the
        // current value after registration, leads to the push that clears it.
        refreshswipe.setRefreshing(true);

        main = new MainActivity();
        LIA = new LiveMatchCricketActivity();
        trAct = new TournamentActivity_Cricket();
        // Set here and again in loadWeb; either call is enough to run the javascript: call that
        // sendGraphData makes.
        webview.getSettings().setJavaScriptEnabled(true);

        // Setting both the minimum and the maximum fraction digits to 2 forces exactly two decimal
        // places whatever the pattern says: 7.5 becomes "7.50", 8.1818 becomes "8.18" and 9
        // becomes "9.00".
        df = new DecimalFormat("#.##");
        df.setMaximumFractionDigits(2);
        df.setMinimumFractionDigits(2);

       // Any change under matchDatabase reloads the whole page and resends all data, because there
       // is no incremental update path. onCancelled is empty, so a database error just stops
       // further redraws.
       matchListener = LiveMatchCricketActivity.matchDatabase.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                loadWeb();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

       return v;
    }

    @Override
    public void onDestroyView() {
        // The listener must go before the view does, because its callback calls loadWeb, which
        // touches webview. The null check stops a second removal attempt with a stale reference.
        if (matchListener != null) {
            LiveMatchCricketActivity.matchDatabase.removeEventListener(matchListener);
            matchListener = null;
        }
        super.onDestroyView();
    }


    /**
     * Each call reloads the bundled page, which discards whatever the previous push drew. The
     * chart is then rebuilt entirely by sendGraphData.
     */
    public void loadWeb() {

        webview.getSettings().setJavaScriptEnabled(true);
        webview.setWebChromeClient(new WebChromeClient());

        // loadUrl returns before the page has loaded, so the client set just below is already in
        // place when loading finishes.
        webview.loadUrl("file:///android_asset/www/index.html");

        // The data push waits for onPageFinished because getRetiveData exists only after the
        // page's scripts have run. A javascript: call made earlier would find no such function.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {

                sendGraphData();
            }
        });

    }

    /**
     * Builds nine parallel per-over lists in which index i describes over i+1; their names do not
     * match their contents, so the order in which they are passed is what matters (see the merge
     * step). In the second innings both innings are parsed and merged; in the first innings only
     * the current one is parsed, and the second-innings columns get "0" and "-". Partnerships and
     * yet-to-bat players are gathered next, and everything goes to the page in one javascript:
     * call.
     */
    public void sendGraphData() {

        ArrayList<String> retiveOverArr, retiveOverRunsArr, retiveOverWktArr, retiveOverRunRateArr, retiveOverReqrrArr, retiveOverProjScoreArr, retiveOverNoArr, retiveOverBallTypeArr, retiveOverCommentArr;
        retiveOverArr = new ArrayList<>();
        retiveOverRunsArr = new ArrayList<>();
        retiveOverWktArr = new ArrayList<>();
        retiveOverRunRateArr = new ArrayList<>();
        retiveOverReqrrArr = new ArrayList<>();
        retiveOverProjScoreArr = new ArrayList<>();
        retiveOverNoArr = new ArrayList<>();
        retiveOverBallTypeArr = new ArrayList<>();
        retiveOverCommentArr = new ArrayList<>();


        // Any value other than "1st" takes the two-innings path, which reads the stored
        // first-innings FI_ lists as well as the current-innings lists.
        if(!LiveMatchCricketActivity.currentInning.equals("1st")) {

//          Over by over stats of the 1st inning
            ArrayList<String> curInngOverComm, curInngRuns, curInngScore, curInngRunRate, curInngOvers, curInngComments;
            // curInngOverComm collects wicket notes until the next over row is written, and is
            // then cleared. The other five lists hold one entry per first-innings over: runs in
            // the over, cumulative score, run rate, over number and the joined notes.
            curInngOverComm = new ArrayList<>();
            curInngRuns = new ArrayList<>();
            curInngScore = new ArrayList<>();
            curInngRunRate = new ArrayList<>();
            curInngOvers = new ArrayList<>();
            curInngComments = new ArrayList<>();


            // curRuns carries the cumulative score from row to row. Each end-of-over marker resets
            // it from the stored stats, and a partial final over adds its runs on top.
            int curRuns = 0;
            float runrate = 0;
            String sqRate = "";

            // Walks the first-innings commentary in recorded order. The FI_comBalls,
            // FI_comBallType, FI_comStats and FI_comOutBatsmen lists are parallel, so index j
            // describes the same entry in each, and all must be at least as long as FI_comBalls.
            for (int j = 0; j < LiveMatchCricketActivity.FI_comBalls_arrList.size(); j++) {

                String tempBallType = LiveMatchCricketActivity.FI_comBallType_arrList.get(j);
                String tempComment = LiveMatchCricketActivity.FI_comBalls_arrList.get(j);

                // Entries whose text is exactly "-" are markers (end of over, end of match,
                // retirement, run out) rather than bowled balls. Their type tells which kind they
                // are.
                if (tempComment.equals("-")) {

                    if (tempBallType.equals("cOver")) { // Check for End of Over Ball.

                        // End-of-over stats are a "|"-separated string. Field 0 is the over
                        // number, field 1 the runs in that over and field 4 the score as
                        // "runs/wickets"; fields 2 and 3 are not read here. A string with fewer
                        // than five fields, or with non-numeric parts, throws here.
                        String[] arr = LiveMatchCricketActivity.FI_comStats_arrList.get(j).split("\\|");
                        int curOver = Integer.parseInt(arr[0]);
                        int overRuns = Integer.parseInt(arr[1]);
                        String[] arrScore = arr[4].split("/");
                        curRuns = Integer.parseInt(arrScore[0]);

                        // BallsPerOver cancels out, leaving score per completed over. With 45 runs
                        // after over 5 and 6 balls per over, the rate is 45*6/(5*6) = 9.0, sent as
                        // "9.00".
                        runrate = (float) curRuns * LiveMatchCricketActivity.BallsPerOver / ((float) curOver * LiveMatchCricketActivity.BallsPerOver);
                        sqRate = df.format(runrate);

                        curInngRuns.add(overRuns+"");
                        curInngScore.add(curRuns+"");
                        curInngRunRate.add(sqRate);
                        curInngOvers.add(curOver+"");
                        // Wicket notes gathered since the previous over row are attached to this
                        // over, joined with "|". The list is then cleared, so a note is never
                        // repeated on a later over.
                        curInngComments.add(TextUtils.join("|", curInngOverComm));
                        curInngOverComm.clear();

                    } else if (tempBallType.equals("matchover")) { // Only for Last Over Ball.

                        // Writes a row only when the final over is partial, with 1 to
                        // BallsPerOver-1 balls bowled. A complete final over already has its own
                        // cOver row, so skipping it here avoids a duplicate.
                        if (!(LiveMatchCricketActivity.FI_CurrentOverBalls >= LiveMatchCricketActivity.BallsPerOver) && !(LiveMatchCricketActivity.FI_CurrentOverBalls <= 0)) { // Only for incomplete overs.

                            // The partial over is numbered one past the completed overs, so with 3
                            // complete overs it becomes over 4.
                            int overNo = LiveMatchCricketActivity.FI_OversCompleted + 1; // Number of the incomplete over.
                            int rectRuns = LiveMatchCricketActivity.FI_thisOverRuns;
                            int tuc = LiveMatchCricketActivity.FI_thisOverRuns;
                            // The partial over's runs are added onto the score from the last full
                            // over.
                            curRuns += tuc;

                            if (LiveMatchCricketActivity.FI_OversCompleted > 0 || LiveMatchCricketActivity.FI_CurrentOverBalls > 0) {

                                if (LiveMatchCricketActivity.FI_CurrentOverBalls == LiveMatchCricketActivity.BallsPerOver) {

                                    runrate = (float) curRuns * LiveMatchCricketActivity.BallsPerOver / ((float) LiveMatchCricketActivity.FI_OversCompleted * LiveMatchCricketActivity.BallsPerOver);
                                    sqRate = df.format(runrate);

                                } else {

                                    // Divides by the balls actually bowled. For example, 30 runs
                                    // with 3 complete overs and 4 balls of a 6-ball over gives
                                    // 30*6/(18+4) ≈ 8.18.
                                    runrate = (float) curRuns * LiveMatchCricketActivity.BallsPerOver / ((float) LiveMatchCricketActivity.FI_OversCompleted * LiveMatchCricketActivity.BallsPerOver + LiveMatchCricketActivity.FI_CurrentOverBalls);
                                    sqRate = df.format(runrate);
                                }

                            } else
                                sqRate = "0.00";

                            curInngRuns.add(rectRuns+"");
                            curInngScore.add(curRuns+"");
                            curInngRunRate.add(sqRate);
                            curInngOvers.add(overNo+"");
                            curInngComments.add(TextUtils.join("|", curInngOverComm));
                            curInngOverComm.clear();
                        }
                    } else if (tempBallType.equals("retired")) {

                        // Adds a note unless the stats entry is the literal "super over". The note
                        // reads "<fall-at-over> <short name> OUT,<score>/<wicket number>", taken
                        // from the FI_ fall-of-wicket lists at the batsman's position. The out
                        // batsman's id must appear in FI_BattingPID_arrList, because index -1
                        // makes get throw.
                        if(!LiveMatchCricketActivity.FI_comStats_arrList.get(j).equals("super over")) {

                            String batsmanPID_out = LiveMatchCricketActivity.FI_comOutBatsmen_arrList.get(j);
                            String outBatsman = trAct.getPlayername(batsmanPID_out);
                            int BatsmanIndex = LiveMatchCricketActivity.FI_BattingPID_arrList.indexOf(batsmanPID_out);

                            String overExtra = LiveMatchCricketActivity.FI_FallAtOver_arrList.get(BatsmanIndex) + " " + LiveMatchCricketActivity.getShortName(outBatsman, 12) + " OUT";
                            String outScore = LiveMatchCricketActivity.FI_FallAtScore_arrList.get(BatsmanIndex) + "/" + LiveMatchCricketActivity.FI_WicketNo_arrList.get(BatsmanIndex);

                            curInngOverComm.add(overExtra + "," + outScore);
                        }
                    } else if (tempBallType.equals("runout")) {

                        // Run-out markers produce the same note as retirements and wickets, in the
                        // same format.
                        if(!LiveMatchCricketActivity.FI_comStats_arrList.get(j).equals("super over")) {

                            String batsmanPID_out = LiveMatchCricketActivity.FI_comOutBatsmen_arrList.get(j);
                            String outBatsman = trAct.getPlayername(batsmanPID_out);
                            int BatsmanIndex = LiveMatchCricketActivity.FI_BattingPID_arrList.indexOf(batsmanPID_out);

                            String overExtra = LiveMatchCricketActivity.FI_FallAtOver_arrList.get(BatsmanIndex) + " " + LiveMatchCricketActivity.getShortName(outBatsman, 12) + " OUT";
                            String outScore = LiveMatchCricketActivity.FI_FallAtScore_arrList.get(BatsmanIndex) + "/" + LiveMatchCricketActivity.FI_WicketNo_arrList.get(BatsmanIndex);

                            curInngOverComm.add(overExtra + "," + outScore);

                        }

                    }
                } else {

                    // Among real balls, only wickets add a note. Every other ball matters only
                    // through the last-entry check below.
                    if (tempBallType.equals("Wkt")) {

                        // Same note rule as for the marker entries, including the "super over"
                        // exclusion.
                        if(!LiveMatchCricketActivity.FI_comStats_arrList.get(j).equals("super over")) {

                            String batsmanPID_out = LiveMatchCricketActivity.FI_comOutBatsmen_arrList.get(j);
                            String outBatsman = trAct.getPlayername(batsmanPID_out);
                            int BatsmanIndex = LiveMatchCricketActivity.FI_BattingPID_arrList.indexOf(batsmanPID_out);

                            String overExtra = LiveMatchCricketActivity.FI_FallAtOver_arrList.get(BatsmanIndex) + " " + LiveMatchCricketActivity.getShortName(outBatsman, 12) + " OUT";
                            String outScore = LiveMatchCricketActivity.FI_FallAtScore_arrList.get(BatsmanIndex) + "/" + LiveMatchCricketActivity.FI_WicketNo_arrList.get(BatsmanIndex);

                            curInngOverComm.add(overExtra + "," + outScore);

                        }
                    }

                    // Last Ball of Last Over
                    if (j == LiveMatchCricketActivity.FI_comBalls_arrList.size() - 1) {

                        // When the last entry is a real ball rather than a marker, the innings is
                        // still in progress. The current over is then closed as a partial row
                        // numbered FI_OversCompleted + 1, using the first-innings live counters
                        // and the same rate formula as the match-over case.
                        int overNo = LiveMatchCricketActivity.FI_OversCompleted + 1; // Number of the incomplete over.
                        int rectRuns = LiveMatchCricketActivity.FI_thisOverRuns;
                        int tuc = LiveMatchCricketActivity.FI_thisOverRuns;
                        curRuns += tuc;

                        if (LiveMatchCricketActivity.FI_OversCompleted > 0 || LiveMatchCricketActivity.FI_CurrentOverBalls > 0) {

                            if (LiveMatchCricketActivity.FI_CurrentOverBalls == LiveMatchCricketActivity.BallsPerOver) {

                                runrate = (float) curRuns * LiveMatchCricketActivity.BallsPerOver / ((float) LiveMatchCricketActivity.FI_OversCompleted * LiveMatchCricketActivity.BallsPerOver);
                                sqRate = df.format(runrate);

                            } else {

                                runrate = (float) curRuns * LiveMatchCricketActivity.BallsPerOver / ((float) LiveMatchCricketActivity.FI_OversCompleted * LiveMatchCricketActivity.BallsPerOver + LiveMatchCricketActivity.FI_CurrentOverBalls);
                                sqRate = df.format(runrate);
                            }

                        } else
                            sqRate = "0.00";

                        curInngRuns.add(rectRuns+"");
                        curInngScore.add(curRuns+"");
                        curInngRunRate.add(sqRate);
                        curInngOvers.add(overNo+"");
                        curInngComments.add(TextUtils.join("|", curInngOverComm));
                        curInngOverComm.clear();

                    }
                }
            }

//          Over by over stats of the current (2nd) inning
            ArrayList<String> curInngRuns2, curInngScore2, curInngRunRate2, curInngOvers2, curInngComments2;
            // One entry per second-innings over, in the same order and shape as the first-innings
            // lists above.
            curInngRuns2 = new ArrayList<>();
            curInngScore2 = new ArrayList<>();
            curInngRunRate2 = new ArrayList<>();
            curInngOvers2 = new ArrayList<>();
            curInngComments2 = new ArrayList<>();

            // The score restarts from zero for the second innings. The runrate variable and the
            // notes list curInngOverComm carry over from the first-innings loop.
            curRuns =0;

            // Same walk and marker handling as the first-innings loop, but over the
            // current-innings lists comBalls, comBallType, comStatsComm and comOutBatsmen. Only
            // the differences are noted below.
            for (int j = 0; j < LiveMatchCricketActivity.comBalls_arrList.size(); j++) {

                String tempBallType = LiveMatchCricketActivity.comBallType_arrList.get(j);
                String tempComment = LiveMatchCricketActivity.comBalls_arrList.get(j);

                if (tempComment.equals("-")) {

                    if (tempBallType.equals("cOver")) { // Check for End of Over Ball.

                        String[] arr = LiveMatchCricketActivity.comStatsComm_arrList.get(j).split("\\|");
                        int curOver = Integer.parseInt(arr[0]);
                        int overRuns = Integer.parseInt(arr[1]);
                        String[] arrScore = arr[4].split("/");
                        curRuns = Integer.parseInt(arrScore[0]);

                        String sqRate2;

                        // Unlike the first-innings loop, this rate is "0.00" while the live
                        // counter curOversCompleted is 0. The check uses the live state, not the
                        // over number stored in the entry.
                        if (LiveMatchCricketActivity.curOversCompleted > 0) {

                            runrate = (float) curRuns * LiveMatchCricketActivity.BallsPerOver / ((float) curOver * LiveMatchCricketActivity.BallsPerOver);
                            sqRate2 = df.format(runrate);

                        } else
                            sqRate2 = "0.00";


                        curInngRuns2.add(overRuns+"");
                        curInngScore2.add(curRuns+"");
                        curInngRunRate2.add(sqRate2);
                        curInngOvers2.add(curOver+"");
                        curInngComments2.add(TextUtils.join("|", curInngOverComm));
                        curInngOverComm.clear();

                    } else if (tempBallType.equals("matchover")) { // Only for Last Over Ball.

                        // If condition to check last over is complete or not. If yes then skip else compute for those runs.

                        if (!(LiveMatchCricketActivity.curOverBalls >= LiveMatchCricketActivity.BallsPerOver) && !(LiveMatchCricketActivity.curOverBalls <= 0)) {

                            int overNo = LiveMatchCricketActivity.curOversCompleted + 1; // Number of the incomplete over.
                            int rectRuns = LiveMatchCricketActivity.thisOverRuns;
                            int tuc = LiveMatchCricketActivity.thisOverRuns;
                            curRuns += tuc;

                            String sqRate2;

                            // For a partial final over, the rate here uses the live curScore
                            // rather than the accumulated curRuns, while the score column still
                            // receives curRuns.
                            if (LiveMatchCricketActivity.curOversCompleted > 0 || LiveMatchCricketActivity.curOverBalls > 0) {

                                if (LiveMatchCricketActivity.curOverBalls == LiveMatchCricketActivity.BallsPerOver) {

                                    runrate = (float) LiveMatchCricketActivity.curScore * LiveMatchCricketActivity.BallsPerOver / ((float) LiveMatchCricketActivity.curOversCompleted * LiveMatchCricketActivity.BallsPerOver);
                                    sqRate2 = df.format(runrate);

                                } else {

                                    runrate = (float) LiveMatchCricketActivity.curScore * LiveMatchCricketActivity.BallsPerOver / ((float) LiveMatchCricketActivity.curOversCompleted * LiveMatchCricketActivity.BallsPerOver + LiveMatchCricketActivity.curOverBalls);
                                    sqRate2 = df.format(runrate);
                                }

                            } else
                                sqRate2 = "0.00";

                            curInngRuns2.add(rectRuns+"");
                            curInngScore2.add(curRuns+"");
                            curInngRunRate2.add(sqRate2);
                            curInngOvers2.add(overNo+"");
                            curInngComments2.add(TextUtils.join("|", curInngOverComm));
                            curInngOverComm.clear();
                        }
                    } else if (tempBallType.equals("retired")) {

                        // Second-innings notes read the unprefixed fall-of-wicket lists, located
                        // by the batsman's position in BattingPID_arrList.
                        if(!LiveMatchCricketActivity.comStatsComm_arrList.get(j).equals("super over")) {

                            String batsmanPID_out = LiveMatchCricketActivity.comOutBatsmen_arrList.get(j);
                            String outBatsman = trAct.getPlayername(batsmanPID_out);
                            int BatsmanIndex = LiveMatchCricketActivity.BattingPID_arrList.indexOf(batsmanPID_out);

                            String overExtra = LiveMatchCricketActivity.FallAtOver_arrList.get(BatsmanIndex) + " " + LiveMatchCricketActivity.getShortName(outBatsman, 12) + " OUT";
                            String outScore = LiveMatchCricketActivity.FallAtScore_arrList.get(BatsmanIndex) + "/" + LiveMatchCricketActivity.WicketNo_arrList.get(BatsmanIndex);

                            curInngOverComm.add(overExtra + "," + outScore);
                        }
                    } else if (tempBallType.equals("runout")) {

                        if(!LiveMatchCricketActivity.comStatsComm_arrList.get(j).equals("super over")) {

                            String batsmanPID_out = LiveMatchCricketActivity.comOutBatsmen_arrList.get(j);
                            String outBatsman = trAct.getPlayername(batsmanPID_out);
                            int BatsmanIndex = LiveMatchCricketActivity.BattingPID_arrList.indexOf(batsmanPID_out);

                            String overExtra = LiveMatchCricketActivity.FallAtOver_arrList.get(BatsmanIndex) + " " + LiveMatchCricketActivity.getShortName(outBatsman, 12) + " OUT";
                            String outScore = LiveMatchCricketActivity.FallAtScore_arrList.get(BatsmanIndex) + "/" + LiveMatchCricketActivity.WicketNo_arrList.get(BatsmanIndex);

                            curInngOverComm.add(overExtra + "," + outScore);
                        }

                    }
                } else {

                    // As in the first innings, a real ball adds a note only when it is a wicket.
                    if (tempBallType.equals("Wkt")) {

                        if(!LiveMatchCricketActivity.comStatsComm_arrList.get(j).equals("super over")) {

                            String batsmanPID_out = LiveMatchCricketActivity.comOutBatsmen_arrList.get(j);
                            String outBatsman = trAct.getPlayername(batsmanPID_out);
                            int BatsmanIndex = LiveMatchCricketActivity.BattingPID_arrList.indexOf(batsmanPID_out);

                            String overExtra = LiveMatchCricketActivity.FallAtOver_arrList.get(BatsmanIndex) + " " + LiveMatchCricketActivity.getShortName(outBatsman, 12) + " OUT";
                            String outScore = LiveMatchCricketActivity.FallAtScore_arrList.get(BatsmanIndex) + "/" + LiveMatchCricketActivity.WicketNo_arrList.get(BatsmanIndex);

                            curInngOverComm.add(overExtra + "," + outScore);
                        }
                    }

                    // Last Ball of Last Over
                    if (j == LiveMatchCricketActivity.comBalls_arrList.size() - 1) {

                        // When the last entry is a real ball, the current over is closed as a
                        // partial row, exactly as in the first-innings loop.
                        int overNo = LiveMatchCricketActivity.curOversCompleted + 1; // Number of the incomplete over.
                        int rectRuns = LiveMatchCricketActivity.thisOverRuns;
                        int tuc = LiveMatchCricketActivity.thisOverRuns;
                        curRuns += tuc;

                        String sqRate2;

                        // As in the match-over case above, this rate is computed from the live
                        // curScore rather than from curRuns.
                        if (LiveMatchCricketActivity.curOversCompleted > 0 || LiveMatchCricketActivity.curOverBalls > 0) {

                            if (LiveMatchCricketActivity.curOverBalls == LiveMatchCricketActivity.BallsPerOver) {

                                runrate = (float) LiveMatchCricketActivity.curScore * LiveMatchCricketActivity.BallsPerOver / ((float) LiveMatchCricketActivity.curOversCompleted * LiveMatchCricketActivity.BallsPerOver);
                                sqRate2 = df.format(runrate);

                            } else {

                                runrate = (float) LiveMatchCricketActivity.curScore * LiveMatchCricketActivity.BallsPerOver / ((float) LiveMatchCricketActivity.curOversCompleted * LiveMatchCricketActivity.BallsPerOver + LiveMatchCricketActivity.curOverBalls);
                                sqRate2 = df.format(runrate);
                            }

                        } else
                            sqRate2 = "0.00";

                        curInngRuns2.add(rectRuns+"");
                        curInngScore2.add(curRuns+"");
                        curInngRunRate2.add(sqRate2);
                        curInngOvers2.add(overNo+"");
                        curInngComments2.add(TextUtils.join("|", curInngOverComm));
                        curInngOverComm.clear();
                    }
                }
            }

            // Merges both innings over by over; unplayed overs get 0.
            int up = 0;

            // Produces one output row per scheduled over, j from 0 to TotalOvers-1. Rows are
            // matched by list position, so the k-th row of each innings lands on over k+1. Rows
            // beyond TotalOvers are dropped, and missing ones become "0" values with a "-" note.
            // For example, with TotalOvers 5, 5 first-innings rows and 2 second-innings rows,
            // overs 3 to 5 carry "0","0","0","-" for the second innings.
            for (int j = 0; j < LiveMatchCricketActivity.TotalOvers; j++) {

                int reqOverOut = j + 1;

                String arr1_1, arr1_2, arr1_3, arr1_4;
                String arr2_1, arr2_2, arr2_3, arr2_4;
                // The two innings are padded independently, because the second innings is usually
                // shorter while it is in progress.
                if (up < curInngRuns.size()) {

                    arr1_1 = curInngRuns.get(up);
                    arr1_2 = curInngScore.get(up);
                    arr1_3 = curInngRunRate.get(up);
                    arr1_4 = curInngComments.get(up);
                } else {

                    arr1_1 = "0";
                    arr1_2 = "0";
                    arr1_3 = "0";
                    arr1_4 = "-";
                }

                if (up < curInngRuns2.size()) {

                    arr2_1 = curInngRuns2.get(up);
                    arr2_2 = curInngScore2.get(up);
                    arr2_3 = curInngRunRate2.get(up);
                    arr2_4 = curInngComments2.get(up);
                } else {

                    arr2_1 = "0";
                    arr2_2 = "0";
                    arr2_3 = "0";
                    arr2_4 = "-";
                }

                // Column layout sent to the page, whatever the list names say: retiveOverArr holds
                // first-innings over runs and retiveOverRunsArr second-innings over runs.
                // retiveOverWktArr and retiveOverRunRateArr hold the two innings' scores, and
                // retiveOverReqrrArr and retiveOverProjScoreArr their run rates. retiveOverNoArr
                // holds the over number, and retiveOverBallTypeArr and retiveOverCommentArr hold
                // the first- and second-innings notes. The first-innings path below fills the same
                // columns.
                retiveOverArr.add(arr1_1);
                retiveOverRunsArr.add(arr2_1);
                retiveOverWktArr.add(arr1_2);
                retiveOverRunRateArr.add(arr2_2);
                retiveOverReqrrArr.add(arr1_3);
                retiveOverProjScoreArr.add(arr2_3);
                retiveOverNoArr.add(reqOverOut+"");
                retiveOverBallTypeArr.add(arr1_4);
                retiveOverCommentArr.add(arr2_4);

                up++;
            }

        } else {
//          Retirves Stats for 1st Inning - Only Scores
            ArrayList<String> curInngOverComm = new ArrayList<>();
            // The first-innings path writes straight into the output lists. over_counter counts
            // the rows written, so the padding loop knows which over number to continue from.
            int curRuns = 0;
            int over_counter = 0;
            float runrate = 0;
            String sqRate = "";
            String rectRuns = "";

            // Parses the current-innings lists, which hold the first innings while currentInning
            // is "1st".
            for (int j = 0; j < LiveMatchCricketActivity.comBalls_arrList.size(); j++) {

                String tempBallType = LiveMatchCricketActivity.comBallType_arrList.get(j);
                String tempComment = LiveMatchCricketActivity.comBalls_arrList.get(j);

                if (tempComment.equals("-")) {

                    if (tempBallType.equals("cOver")) { // Condition that check for End of Over Ball.

                        String[] arr = LiveMatchCricketActivity.comStatsComm_arrList.get(j).split("\\|");
                        int curOver = Integer.parseInt(arr[0]);
                        int overRuns = Integer.parseInt(arr[1]);
                        String[] arrScore = arr[4].split("/");
                        curRuns = Integer.parseInt(arrScore[0]);

                        // Same "0.00" rule as the second-innings loop, based on the live
                        // completed-over counter.
                        if (LiveMatchCricketActivity.curOversCompleted > 0) {

                            runrate = (float) curRuns * LiveMatchCricketActivity.BallsPerOver / ((float) curOver * LiveMatchCricketActivity.BallsPerOver);
                            sqRate = df.format(runrate);

                        } else
                            sqRate = "0.00";

                        // The second-innings columns get "0" values and a "-" note, because that
                        // innings has not started.
                        retiveOverArr.add(overRuns+"");
                        retiveOverRunsArr.add("0");
                        retiveOverWktArr.add(curRuns+"");
                        retiveOverRunRateArr.add("0");
                        retiveOverReqrrArr.add(sqRate);
                        retiveOverProjScoreArr.add("0");
                        retiveOverNoArr.add(curOver+"");
                        retiveOverBallTypeArr.add(TextUtils.join("|", curInngOverComm));
                        retiveOverCommentArr.add("-");

                        curInngOverComm.clear();

                        over_counter++;

                    } else if (tempBallType.equals("matchover")) { // Only for Last Over Ball.

                        // If condition to check last over is complete or not. If yes then skip else compute for those runs.
                        if (!(LiveMatchCricketActivity.curOverBalls >= LiveMatchCricketActivity.BallsPerOver) && !(LiveMatchCricketActivity.curOverBalls <= 0)) {

                            int overNo = LiveMatchCricketActivity.curOversCompleted + 1; // Number of the incomplete over.
                            rectRuns = LiveMatchCricketActivity.thisOverRuns + "";
                            int tuc = LiveMatchCricketActivity.thisOverRuns;
                            curRuns += tuc;

                            // The partial-over rate here uses the live curScore, while the
                            // last-ball case further down uses the accumulated curRuns.
                            if (LiveMatchCricketActivity.curOversCompleted > 0 || LiveMatchCricketActivity.curOverBalls > 0) {

                                if (LiveMatchCricketActivity.curOverBalls == LiveMatchCricketActivity.BallsPerOver) {

                                    runrate = (float) LiveMatchCricketActivity.curScore * LiveMatchCricketActivity.BallsPerOver / ((float) LiveMatchCricketActivity.curOversCompleted * LiveMatchCricketActivity.BallsPerOver);
                                    sqRate = df.format(runrate);

                                } else {

                                    runrate = (float) LiveMatchCricketActivity.curScore * LiveMatchCricketActivity.BallsPerOver / ((float) LiveMatchCricketActivity.curOversCompleted * LiveMatchCricketActivity.BallsPerOver + LiveMatchCricketActivity.curOverBalls);
                                    sqRate = df.format(runrate);
                                }

                            } else
                                sqRate = "0.00";

                            retiveOverArr.add(rectRuns+"");
                            retiveOverRunsArr.add("0");
                            retiveOverWktArr.add(curRuns+"");
                            retiveOverRunRateArr.add("0");
                            retiveOverReqrrArr.add(sqRate);
                            retiveOverProjScoreArr.add("0");
                            retiveOverNoArr.add(overNo+"");
                            retiveOverBallTypeArr.add(TextUtils.join("|", curInngOverComm));
                            retiveOverCommentArr.add("-");

                            curInngOverComm.clear();

                            over_counter++;

                        }
                    } else if (tempBallType.equals("retired")) {

                        // Notes use the unprefixed lists, since in the first innings those
                        // describe the innings being shown.
                        if(!LiveMatchCricketActivity.comStatsComm_arrList.get(j).equals("super over")) {

                            String batsmanPID_out = LiveMatchCricketActivity.comOutBatsmen_arrList.get(j);
                            String outBatsman = trAct.getPlayername(batsmanPID_out);
                            int BatsmanIndex = LiveMatchCricketActivity.BattingPID_arrList.indexOf(batsmanPID_out);

                            String overExtra = LiveMatchCricketActivity.FallAtOver_arrList.get(BatsmanIndex) + " " + LiveMatchCricketActivity.getShortName(outBatsman, 12) + " OUT";
                            String outScore = LiveMatchCricketActivity.FallAtScore_arrList.get(BatsmanIndex) + "/" + LiveMatchCricketActivity.WicketNo_arrList.get(BatsmanIndex);

                            curInngOverComm.add(overExtra + "," + outScore);

                        }
                    } else if (tempBallType.equals("runout")) {

                        if(!LiveMatchCricketActivity.comStatsComm_arrList.get(j).equals("super over")) {

                            String batsmanPID_out = LiveMatchCricketActivity.comOutBatsmen_arrList.get(j);
                            String outBatsman = trAct.getPlayername(batsmanPID_out);
                            int BatsmanIndex = LiveMatchCricketActivity.BattingPID_arrList.indexOf(batsmanPID_out);

                            String overExtra = LiveMatchCricketActivity.FallAtOver_arrList.get(BatsmanIndex) + " " + LiveMatchCricketActivity.getShortName(outBatsman, 12) + " OUT";
                            String outScore = LiveMatchCricketActivity.FallAtScore_arrList.get(BatsmanIndex) + "/" + LiveMatchCricketActivity.WicketNo_arrList.get(BatsmanIndex);

                            curInngOverComm.add(overExtra + "," + outScore);

                        }
                    }

                } else {

                    if (tempBallType.equals("Wkt")) {

                        if(!LiveMatchCricketActivity.comStatsComm_arrList.get(j).equals("super over")) {

                            String batsmanPID_out = LiveMatchCricketActivity.comOutBatsmen_arrList.get(j);
                            String outBatsman = trAct.getPlayername(batsmanPID_out);
                            int BatsmanIndex = LiveMatchCricketActivity.BattingPID_arrList.indexOf(batsmanPID_out);

                            String overExtra = LiveMatchCricketActivity.FallAtOver_arrList.get(BatsmanIndex) + " " + LiveMatchCricketActivity.getShortName(outBatsman, 12) + " OUT";
                            String outScore = LiveMatchCricketActivity.FallAtScore_arrList.get(BatsmanIndex) + "/" + LiveMatchCricketActivity.WicketNo_arrList.get(BatsmanIndex);

                            curInngOverComm.add(overExtra + "," + outScore);

                        }
                    }

                    // Last Ball of Last Over
                    if (j == LiveMatchCricketActivity.comBalls_arrList.size() - 1) {

                        // The innings is still running, so the current over is written as a
                        // partial row numbered curOversCompleted + 1.
                        int overNo = LiveMatchCricketActivity.curOversCompleted + 1; // Number of the incomplete over.
                        rectRuns = LiveMatchCricketActivity.thisOverRuns + "";
                        int tuc = LiveMatchCricketActivity.thisOverRuns;
                        curRuns += tuc;

                        // Unlike the match-over case above, this rate divides the accumulated
                        // curRuns by the balls bowled.
                        if (LiveMatchCricketActivity.curOversCompleted > 0 || LiveMatchCricketActivity.curOverBalls > 0) {

                            if (LiveMatchCricketActivity.curOverBalls == LiveMatchCricketActivity.BallsPerOver) {

                                runrate = (float) curRuns * LiveMatchCricketActivity.BallsPerOver / ((float) LiveMatchCricketActivity.curOversCompleted * LiveMatchCricketActivity.BallsPerOver);
                                sqRate = df.format(runrate);

                            } else {

                                runrate = (float) curRuns * LiveMatchCricketActivity.BallsPerOver / ((float) LiveMatchCricketActivity.curOversCompleted * LiveMatchCricketActivity.BallsPerOver + LiveMatchCricketActivity.curOverBalls);
                                sqRate = df.format(runrate);
                            }

                        } else
                            sqRate = "0.00";

                        retiveOverArr.add(rectRuns+"");
                        retiveOverRunsArr.add("0");
                        retiveOverWktArr.add(curRuns+"");
                        retiveOverRunRateArr.add("0");
                        retiveOverReqrrArr.add(sqRate);
                        retiveOverProjScoreArr.add("0");
                        retiveOverNoArr.add(overNo+"");
                        retiveOverBallTypeArr.add(TextUtils.join("|", curInngOverComm));
                        retiveOverCommentArr.add("-");

                        curInngOverComm.clear();

                        over_counter++;

                    }
                }
            }

            // Pads from over over_counter+1 up to TotalOvers inclusive with zero rows, numbering
            // each by j. With 7 rows written and TotalOvers 20, overs 8 to 20 are added, for 20 in
            // all. If over_counter already reaches TotalOvers, nothing is added.
            for (int j = over_counter+1; j <= LiveMatchCricketActivity.TotalOvers; j++) { // Puts 0 to unplayed overs.

                retiveOverArr.add("0");
                retiveOverRunsArr.add("0");
                retiveOverWktArr.add("0");
                retiveOverRunRateArr.add("0");
                retiveOverReqrrArr.add("0");
                retiveOverProjScoreArr.add("0");
                retiveOverNoArr.add(j+"");
                retiveOverBallTypeArr.add("-");
                retiveOverCommentArr.add("-");

            }
        }

        // Group 1 holds ten parallel lists, where index i is one first-innings partnership:
        // number, runs, balls, both batsmen's names, each batsman's runs and balls, and out
        // status.
        ArrayList<String> curInnig1PshipNo, curInnig1PshipRuns, curInnig1PshipBalls, curInnig1PshipBatsmen1, curInnig1PshipBatsmen2, curInnig1PshipBatsmen1Runs, curInnig1PshipBatsmen1Balls, curInnig1PshipBatsmen2Runs, curInnig1PshipBatsmen2Balls, curInnig1Status;
        curInnig1PshipNo = new ArrayList<>();
        curInnig1PshipRuns= new ArrayList<>();
        curInnig1PshipBalls = new ArrayList<>();
        curInnig1PshipBatsmen1 = new ArrayList<>();
        curInnig1PshipBatsmen2 = new ArrayList<>();
        curInnig1PshipBatsmen1Runs = new ArrayList<>();
        curInnig1PshipBatsmen1Balls = new ArrayList<>();
        curInnig1PshipBatsmen2Runs = new ArrayList<>();
        curInnig1PshipBatsmen2Balls = new ArrayList<>();
        curInnig1Status = new ArrayList<>();

        // Names of batting-first squad players who have no batting entry yet.
        ArrayList<String> absentBat1 = new ArrayList<>();

        // Group 2 holds the same ten lists for the second innings. It stays empty while
        // currentInning is "1st".
        ArrayList<String> curInnig2PshipNo, curInnig2PshipRuns, curInnig2PshipBalls, curInnig2PshipBatsmen1, curInnig2PshipBatsmen2, curInnig2PshipBatsmen1Runs, curInnig2PshipBatsmen1Balls, curInnig2PshipBatsmen2Runs, curInnig2PshipBatsmen2Balls, curInnig2Status;
        curInnig2PshipNo = new ArrayList<>();
        curInnig2PshipRuns= new ArrayList<>();
        curInnig2PshipBalls = new ArrayList<>();
        curInnig2PshipBatsmen1 = new ArrayList<>();
        curInnig2PshipBatsmen2 = new ArrayList<>();
        curInnig2PshipBatsmen1Runs = new ArrayList<>();
        curInnig2PshipBatsmen1Balls = new ArrayList<>();
        curInnig2PshipBatsmen2Runs = new ArrayList<>();
        curInnig2PshipBatsmen2Balls = new ArrayList<>();
        curInnig2Status = new ArrayList<>();

        // Names of batting-second squad players who have no batting entry yet. It is filled only
        // on the second-innings path.
        ArrayList<String> absentBat2 = new ArrayList<>();

        // While the first innings is on, group 1 is read from the current-innings partnership
        // lists.
        if(LiveMatchCricketActivity.currentInning.equals("1st")) {

            int shipCount = 1;
            // Entries with an empty first partner are skipped, and shipCount advances only on kept
            // entries, so numbering stays consecutive: first partners "a", "" and "b" are numbered
            // 1 and 2.
            for (int i = 0; i < LiveMatchCricketActivity.PshipPartners1_arrList.size(); i++) {

                if(!LiveMatchCricketActivity.PshipPartners1_arrList.get(i).equals("")) {
                    curInnig1PshipNo.add(shipCount+"");
                    curInnig1PshipRuns.add(LiveMatchCricketActivity.PartnershipRuns_arrList.get(i));
                    curInnig1PshipBalls.add(LiveMatchCricketActivity.PartnershipBalls_arrList.get(i));
                    curInnig1PshipBatsmen1.add(trAct.getPlayername(LiveMatchCricketActivity.PshipPartners1_arrList.get(i)));
                    curInnig1PshipBatsmen2.add(trAct.getPlayername(LiveMatchCricketActivity.PshipPartners2_arrList.get(i)));
                    curInnig1PshipBatsmen1Runs.add(LiveMatchCricketActivity.PshipPartners1_runs_arrList.get(i));
                    curInnig1PshipBatsmen1Balls.add(LiveMatchCricketActivity.PshipPartners1_balls_arrList.get(i));
                    curInnig1PshipBatsmen2Runs.add(LiveMatchCricketActivity.PshipPartners2_runs_arrList.get(i));
                    curInnig1PshipBatsmen2Balls.add(LiveMatchCricketActivity.PshipPartners2_balls_arrList.get(i));
                    curInnig1Status.add(LiveMatchCricketActivity.PartnershipOutDetails_arrList.get(i));

                    shipCount++;

                }

            }

            // The unbroken partnership is added only while InngState is not "completed" and both
            // crease slots hold a player id rather than "-". Its per-batsman figures come from the
            // BatsmenPship lists at each batsman's position in BattingPID_arrList. Its status is
            // always "not out".
            if(!LiveMatchCricketActivity.InngState.equals("completed") && !LiveMatchCricketActivity.BatsmenPos1.equals("-") && !LiveMatchCricketActivity.BatsmenPos2.equals("-")) {

                // Both crease ids must appear in BattingPID_arrList, because index -1 makes the
                // get calls below throw.
                int batIndex1 = LiveMatchCricketActivity.BattingPID_arrList.indexOf(LiveMatchCricketActivity.BatsmenPos1);
                int batIndex2 = LiveMatchCricketActivity.BattingPID_arrList.indexOf(LiveMatchCricketActivity.BatsmenPos2);

                curInnig1PshipNo.add(shipCount+"");
                curInnig1PshipRuns.add(LiveMatchCricketActivity.curPship_runs+"");
                curInnig1PshipBalls.add(LiveMatchCricketActivity.curPship_balls+"");
                curInnig1PshipBatsmen1.add(trAct.getPlayername(LiveMatchCricketActivity.BatsmenPos1));
                curInnig1PshipBatsmen2.add(trAct.getPlayername(LiveMatchCricketActivity.BatsmenPos2));
                curInnig1PshipBatsmen1Runs.add(LiveMatchCricketActivity.BatsmenPshipRuns_arrList.get(batIndex1));
                curInnig1PshipBatsmen1Balls.add(LiveMatchCricketActivity.BatsmenPshipBalls_arrList.get(batIndex1));
                curInnig1PshipBatsmen2Runs.add(LiveMatchCricketActivity.BatsmenPshipRuns_arrList.get(batIndex2));
                curInnig1PshipBatsmen2Balls.add(LiveMatchCricketActivity.BatsmenPshipBalls_arrList.get(batIndex2));
                curInnig1Status.add("not out");

            }

            // A squad member with no entry in the batting list has not batted yet, so only their
            // name is sent.
            for (int i = 0; i < LiveMatchCricketActivity.arrList_batFirst_squad.size(); i++) {

                String sHomePId = LiveMatchCricketActivity.arrList_batFirst_squad.get(i);

                int batIndex = LiveMatchCricketActivity.BattingPID_arrList.indexOf(sHomePId);

                if (batIndex == -1) {

                    String player = trAct.getPlayername(sHomePId);

                    absentBat1.add(player);
                }
            }

        }else {

            // On the second-innings path, group 1 is rebuilt from the stored FI_ partnership
            // lists, and no live partnership is added to it.
            int shipCount = 1;
            for (int i = 0; i < LiveMatchCricketActivity.FI_PshipPartners1_arrList.size(); i++) {

                if(!LiveMatchCricketActivity.FI_PshipPartners1_arrList.get(i).equals("")) {
                    curInnig1PshipNo.add(shipCount+"");
                    curInnig1PshipRuns.add(LiveMatchCricketActivity.FI_PartnershipRuns_arrList.get(i));
                    curInnig1PshipBalls.add(LiveMatchCricketActivity.FI_PartnershipBalls_arrList.get(i));
                    curInnig1PshipBatsmen1.add(trAct.getPlayername(LiveMatchCricketActivity.FI_PshipPartners1_arrList.get(i)));
                    curInnig1PshipBatsmen2.add(trAct.getPlayername(LiveMatchCricketActivity.FI_PshipPartners2_arrList.get(i)));
                    curInnig1PshipBatsmen1Runs.add(LiveMatchCricketActivity.FI_PshipPartners1_runs_arrList.get(i));
                    curInnig1PshipBatsmen1Balls.add(LiveMatchCricketActivity.FI_PshipPartners1_balls_arrList.get(i));
                    curInnig1PshipBatsmen2Runs.add(LiveMatchCricketActivity.FI_PshipPartners2_runs_arrList.get(i));
                    curInnig1PshipBatsmen2Balls.add(LiveMatchCricketActivity.FI_PshipPartners2_balls_arrList.get(i));
                    curInnig1Status.add(LiveMatchCricketActivity.FI_PartnershipOutDetails_arrList.get(i));

                    shipCount++;

                }

            }

            // First-innings yet-to-bat players are checked against the stored first-innings
            // batting list FI_BattingPID_arrList.
            for (int i = 0; i < LiveMatchCricketActivity.arrList_batFirst_squad.size(); i++) {

                String sHomePId = LiveMatchCricketActivity.arrList_batFirst_squad.get(i);

                int batIndex = LiveMatchCricketActivity.FI_BattingPID_arrList.indexOf(sHomePId);

                if (batIndex == -1) {

                    String player = trAct.getPlayername(sHomePId);

                    absentBat1.add(player);
                }
            }

            // Group 2 uses the current-innings lists, with numbering restarting at 1 and the same
            // rule of skipping empty first partners.
            int shipCount1 = 1;
            for (int i = 0; i < LiveMatchCricketActivity.PshipPartners1_arrList.size(); i++) {

                if(!LiveMatchCricketActivity.PshipPartners1_arrList.get(i).equals("")) {
                    curInnig2PshipNo.add(shipCount1+"");
                    curInnig2PshipRuns.add(LiveMatchCricketActivity.PartnershipRuns_arrList.get(i));
                    curInnig2PshipBalls.add(LiveMatchCricketActivity.PartnershipBalls_arrList.get(i));
                    curInnig2PshipBatsmen1.add(trAct.getPlayername(LiveMatchCricketActivity.PshipPartners1_arrList.get(i)));
                    curInnig2PshipBatsmen2.add(trAct.getPlayername(LiveMatchCricketActivity.PshipPartners2_arrList.get(i)));
                    curInnig2PshipBatsmen1Runs.add(LiveMatchCricketActivity.PshipPartners1_runs_arrList.get(i));
                    curInnig2PshipBatsmen1Balls.add(LiveMatchCricketActivity.PshipPartners1_balls_arrList.get(i));
                    curInnig2PshipBatsmen2Runs.add(LiveMatchCricketActivity.PshipPartners2_runs_arrList.get(i));
                    curInnig2PshipBatsmen2Balls.add(LiveMatchCricketActivity.PshipPartners2_balls_arrList.get(i));
                    curInnig2Status.add(LiveMatchCricketActivity.PartnershipOutDetails_arrList.get(i));


                    shipCount1++;

                }

            }

            // The live partnership goes into group 2 under the same innings-state and crease
            // conditions as in the first innings.
            if(!LiveMatchCricketActivity.InngState.equals("completed") && !LiveMatchCricketActivity.BatsmenPos1.equals("-") && !LiveMatchCricketActivity.BatsmenPos2.equals("-")) {

                int batIndex1 = LiveMatchCricketActivity.BattingPID_arrList.indexOf(LiveMatchCricketActivity.BatsmenPos1);
                int batIndex2 = LiveMatchCricketActivity.BattingPID_arrList.indexOf(LiveMatchCricketActivity.BatsmenPos2);

                curInnig2PshipNo.add(shipCount1+"");
                curInnig2PshipRuns.add(LiveMatchCricketActivity.curPship_runs+"");
                curInnig2PshipBalls.add(LiveMatchCricketActivity.curPship_balls+"");
                curInnig2PshipBatsmen1.add(trAct.getPlayername(LiveMatchCricketActivity.BatsmenPos1));
                curInnig2PshipBatsmen2.add(trAct.getPlayername(LiveMatchCricketActivity.BatsmenPos2));
                curInnig2PshipBatsmen1Runs.add(LiveMatchCricketActivity.BatsmenPshipRuns_arrList.get(batIndex1));
                curInnig2PshipBatsmen1Balls.add(LiveMatchCricketActivity.BatsmenPshipBalls_arrList.get(batIndex1));
                curInnig2PshipBatsmen2Runs.add(LiveMatchCricketActivity.BatsmenPshipRuns_arrList.get(batIndex2));
                curInnig2PshipBatsmen2Balls.add(LiveMatchCricketActivity.BatsmenPshipBalls_arrList.get(batIndex2));
                curInnig2Status.add("not out");

            }

            // Batting-second squad members missing from the current batting list are listed as yet
            // to bat.
            for (int i = 0; i < LiveMatchCricketActivity.arrList_batSec_squad.size(); i++) {

                String sHomePId = LiveMatchCricketActivity.arrList_batSec_squad.get(i);

                int batIndex = LiveMatchCricketActivity.BattingPID_arrList.indexOf(sHomePId);

                if (batIndex == -1) {

                    String player = trAct.getPlayername(sHomePId);

                    absentBat2.add(player);
                }
            }
        }

        // Sends everything in one positional call of 36 arguments, which must keep this order to
        // match getRetiveData. They are: two team names, TotalOvers, currentInning, nine over
        // columns, ten group-1 lists, absentBat1, ten group-2 lists, absentBat2 and "View".
        // Separators nest: a backtick between list items, "|" between the notes of one over and
        // "," inside one note. jsArgs leaves all three unescaped so the page can split them back,
        // and an empty list arrives as ''.
        webview.loadUrl("javascript:getRetiveData(" + jsArgs(
                trAct.getTeamname(LiveMatchCricketActivity.BatFirstId),
                trAct.getTeamname(LiveMatchCricketActivity.BatSecondId),
                LiveMatchCricketActivity.TotalOvers,
                LiveMatchCricketActivity.currentInning,
                TextUtils.join("`", retiveOverArr),
                TextUtils.join("`", retiveOverRunsArr),
                TextUtils.join("`", retiveOverWktArr),
                TextUtils.join("`", retiveOverRunRateArr),
                TextUtils.join("`", retiveOverReqrrArr),
                TextUtils.join("`", retiveOverProjScoreArr),
                TextUtils.join("`", retiveOverNoArr),
                TextUtils.join("`", retiveOverBallTypeArr),
                TextUtils.join("`", retiveOverCommentArr),
                TextUtils.join("`", curInnig1PshipNo),
                TextUtils.join("`", curInnig1PshipRuns),
                TextUtils.join("`", curInnig1PshipBalls),
                TextUtils.join("`", curInnig1PshipBatsmen1),
                TextUtils.join("`", curInnig1PshipBatsmen2),
                TextUtils.join("`", curInnig1PshipBatsmen1Runs),
                TextUtils.join("`", curInnig1PshipBatsmen1Balls),
                TextUtils.join("`", curInnig1PshipBatsmen2Runs),
                TextUtils.join("`", curInnig1PshipBatsmen2Balls),
                TextUtils.join("`", curInnig1Status),
                TextUtils.join("`", absentBat1),
                TextUtils.join("`", curInnig2PshipNo),
                TextUtils.join("`", curInnig2PshipRuns),
                TextUtils.join("`", curInnig2PshipBalls),
                TextUtils.join("`", curInnig2PshipBatsmen1),
                TextUtils.join("`", curInnig2PshipBatsmen2),
                TextUtils.join("`", curInnig2PshipBatsmen1Runs),
                TextUtils.join("`", curInnig2PshipBatsmen1Balls),
                TextUtils.join("`", curInnig2PshipBatsmen2Runs),
                TextUtils.join("`", curInnig2PshipBatsmen2Balls),
                TextUtils.join("`", curInnig2Status),
                TextUtils.join("`", absentBat2),
                "View") + ")");

        // Runs only after the push is sent. If an earlier step throws, this line is never reached
        // and the spinner keeps spinning.
        refreshswipe.setRefreshing(false);

    }

    private static String jsArgs(Object... values) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            if (i > 0) sb.append(',');
            sb.append('\'');
            String s = String.valueOf(values[i]);
            for (int k = 0; k < s.length(); k++) {
                char c = s.charAt(k);
                if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                        || c == ' ' || c == '.' || c == ',' || c == '/' || c == '|' || c == '`' || c == '-') {
                    sb.append(c);
                } else {
                    sb.append("\\u").append(Integer.toHexString(c | 0x10000).substring(1));
                }
            }
            sb.append('\'');
        }
        return sb.toString();
    }

}
