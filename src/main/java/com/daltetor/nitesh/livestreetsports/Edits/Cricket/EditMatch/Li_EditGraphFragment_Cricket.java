/*
 * Builds cricket match charts from the shared scoring state, shows them in an embedded web page,
 * and writes chart and partnership data to Firebase for a separate display. A listener on
 * liveMatchDB reloads a bundled HTML page on every change. When the page finishes loading,
 * sendGraphData turns the static innings lists of EditMatchInningActivity_Cricket into
 * backtick-joined strings and passes them to the page's getRetiveData function. Buttons inside the
 * page call back through the chartBtn bridge, which routes to one of four builders; each writes a
 * map under the userVmix node and then switches the current panel. The builders only read the
 * shared static lists and never write to them.
 */
package com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditMatch;

import static com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditMatch.EditMatchInningActivity_Cricket.*;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditActivity_Cricket;
import com.daltetor.nitesh.livestreetsports.MainFront.MainActivity;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Match state is reached through the static import of EditMatchInningActivity_Cricket, so names
 * such as currentInning, comBalls_arrList, TotalOvers and BallsPerOver refer to that class's
 * static fields. Those lists must already be filled when a page load finishes, because
 * sendGraphData reads them at once.
 */
public class Li_EditGraphFragment_Cricket extends Fragment {


    /**
     * One WebView serves every reload. loadWeb replaces its page, its clients and its bridge on
     * each call, and sendGraphData pushes data into whatever page it currently holds.
     */
    WebView webview;
    /**
     * Used here only for getPlayername, which turns the player ids stored in the innings lists
     * into display names. Team lookups go through static methods of the same class instead.
     */
    TournamentActivity_Cricket trAct;
    SwipeRefreshLayout refreshswipe;
    MainActivity main;
    /**
     * Used here only for getShortName(name, 12), which produces the player label inside each
     * wicket marker.
     */
    EditMatchInningActivity_Cricket LIA;
    /**
     * Used after every write under userVmix to call updateCurrentPanel_vmx with the child that was
     * just written.
     */
    EditActivity_Cricket editAct;
    /**
     * Shared formatter for every run rate in this class. It is configured in onCreateView, so
     * sendGraphData and the chart builders rely on onCreateView having run first.
     */
    DecimalFormat df;
    /**
     * Listener on liveMatchDB, added in onCreateView and removed in onDestroyView.
     */
    ValueEventListener liveMatchListener;

    /**
     * Public no-argument constructor, which the Fragment framework needs to recreate the fragment.
     * All setup happens in onCreateView.
     */
    public Li_EditGraphFragment_Cricket() {
    }


    /**
     * Inflates the layout, wires pull-to-refresh to loadWeb and attaches the database listener
     * that drives every automatic redraw. The WebView in the returned view is the one that
     * sendGraphData later writes into.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_li__edit_graph__cricket, container, false);

        webview = (WebView) rootView.findViewById(R.id.webview);
        refreshswipe = rootView.findViewById(R.id.swipe);
        // A pull-down reloads the page from scratch rather than resending data to the page already
        // shown, so sendGraphData runs again after the reload finishes.
        refreshswipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadWeb();
            }
        });
        // The spinner shows from the start and is cleared only at the end of sendGraphData or
        // sendGraphData_all. It therefore stays visible until the first data push reaches the
        // page.
        refreshswipe.setRefreshing(true);

        main = new MainActivity();
        LIA = new EditMatchInningActivity_Cricket();
        trAct = new TournamentActivity_Cricket();
        editAct = new EditActivity_Cricket();

        // Script must run in the page for getRetiveData to be called through javascript: URLs.
        // loadWeb enables it again on every reload.
        webview.getSettings().setJavaScriptEnabled(true);


        // "#.##" on its own would drop trailing zeros, so both fraction-digit limits are pinned to
        // 2. A rate of 7.5 prints as "7.50", and 180 ÷ 22 = 8.1818 prints as "8.18".
        df = new DecimalFormat("#.##");
        df.setMaximumFractionDigits(2);
        df.setMinimumFractionDigits(2);

        // A ValueEventListener fires once with the current value as soon as it is attached, and
        // again after each later change under liveMatchDB. The first page load therefore comes
        // from here, and every score update reloads the whole page. The instance is kept in
        // liveMatchListener so that onDestroyView can detach this exact listener.
        EditMatchInningActivity_Cricket.liveMatchDB.addValueEventListener(liveMatchListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                loadWeb();
            }

            // Database errors are not reported, and the page keeps whatever it last drew.
            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // The listener is detached before super.onDestroyView, so later database changes no longer
        // call loadWeb against a view that is being torn down. The listener follows the view's
        // lifecycle, not the fragment's.
        EditMatchInningActivity_Cricket.liveMatchDB.removeEventListener(liveMatchListener);
        super.onDestroyView();
    }

    /**
     * Reloads the bundled chart page. Data is not passed here; onPageFinished passes it once the
     * page's scripts have loaded. The chart-button bridge is registered again under the same name
     * on each call.
     */
    public void loadWeb() {
        String urlFileLocation ="file:///android_asset/www/index.html";

        webview.getSettings().setJavaScriptEnabled(true);
        webview.setWebChromeClient(new WebChromeClient());
        // Each call loads the page anew, so any chart state held by the page is lost and rebuilt
        // from the Java side.
        webview.loadUrl(urlFileLocation);

        // onPageFinished fires after the page has loaded, so getRetiveData is defined by the time
        // sendGraphData injects its javascript: URL.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                sendGraphData();
            }
        });

        // chart buttons in the page report which chart should be sent to the vMix panel
        webview.addJavascriptInterface(new Object() {
            // Page script calls this as chartBtn.performClick(name). Calls through a
            // JavascriptInterface arrive on a WebView thread, not on the main thread.
            @JavascriptInterface
            public void performClick(String msg) {
                // Three fixed names pick the over-based charts. The comparison is case-sensitive,
                // so any other spelling, such as "Runrate", falls through to the partnership
                // branch.
                if (msg.equals("Manhattan")) {
                    showManhattanChart_vmix();
                } else if (msg.equals("Worm")) {
                    showWormChart_vmix();
                }else if (msg.equals("RunRate")) {
                    showRunRateChart_vmix();
                }
                else {
                    // Any other message is treated as a team name. showPshipChart_vmix compares it
                    // with the name of the team batting first to choose the innings.
                    showPshipChart_vmix(msg);
                }
            }
        }, "chartBtn");

    }

    // Makes a value safe to place inside a single-quoted JavaScript string
    private static String escapeJs(String value) {
        // A null value becomes the four letters null between the quotes, so the page receives the
        // string 'null', not a JavaScript null.
        if (value == null) {
            return "null";
        }
        // Backslashes are doubled first; doing that later would also double the backslashes just
        // added before quotes. For example, ab'c becomes ab\'c, and a newline becomes the two
        // characters \n, so a value cannot end its quoted argument early.
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    /**
     * Builds nine per-over series, two partnership tables and two did-not-bat lists, then hands
     * them to the page in one getRetiveData call. Each commentary entry is either a delivery or a
     * marker whose ball text is "-". Markers close an over or the match. Wicket events seen since
     * the previous row are attached to the next row emitted.
     */
    public void sendGraphData() {
        // Output series: per-over runs, cumulative runs, run rate and wicket markers for each
        // innings, plus over labels. In the second-innings branch each series ends up with exactly
        // TotalOvers entries, one per label from 1 upward.
        ArrayList<String> FI_RunsArr = new ArrayList<>();
        ArrayList<String> SI_RunsArr = new ArrayList<>();
        ArrayList<String> FI_RunsAtOver_arrList = new ArrayList<>();
        ArrayList<String> SI_RunsAtOver_arrList = new ArrayList<>();
        ArrayList<String> FI_RunRateAtOver_arrList = new ArrayList<>();
        ArrayList<String> SI_RunRateAtOver_arrList = new ArrayList<>();
        ArrayList<String> overID_arrList = new ArrayList<>();
        ArrayList<String> FI_WktEvent_arrList = new ArrayList<>();
        ArrayList<String> SI_WktEvent_arrList = new ArrayList<>();
        // Second innings: each innings is first built into its own row lists, one row per over
        // marker plus one for an over still in progress. The two are then merged by position below
        // so that both series share the same over labels.
        if (!currentInning.equals("1st")) {
            // Collects "label,score/wickets" strings for wickets seen since the last emitted row.
            // The first-innings pass and the current-innings pass below both use this same list.
            ArrayList<String> WktEvent_arrList = new ArrayList<>();
            ArrayList<String> FI_overRuns_arrList1 = new ArrayList<>();
            ArrayList<String> FI_RunsAtOver_arrList1 = new ArrayList<>();
            ArrayList<String> FI_RunRateAtOver_arrList1 = new ArrayList<>();
            ArrayList<String> FI_overID_arrList1 = new ArrayList<>();
            ArrayList<String> FI_WktEvent_list1 = new ArrayList<>();
            // Running first-innings total. It is reset from the stored score at each over marker
            // and advanced by FI_thisOverRuns only for a final partial over.
            int FI_score = 0;
            for (int i = 0; i < FI_comBalls_arrList.size(); i++) {

                // FI_comBallType_arrList, FI_comBalls_arrList and FI_comStats_arrList are read at
                // the same index, so they must be at least as long as the ball list.
                // FI_comOutBatsmen_arrList is read at that index for wicket entries.
                String comBallType = FI_comBallType_arrList.get(i);
                // "-" in the ball column marks a non-delivery entry. Its type says whether it ends
                // an over, ends the match, or records a retirement or a run out.
                if (FI_comBalls_arrList.get(i).equals("-")) {
                    if (comBallType.equals("cOver")) {
                        // Over-marker stats are pipe-separated: field 0 is the number of the over
                        // just finished, field 1 the runs in it, and field 4 is "score/wickets".
                        // Fields 2 and 3 are not read. split takes a regular expression, hence the
                        // escaped pipe.
                        String[] comStats = FI_comStats_arrList.get(i).split("\\|");
                        int beforeOver = Integer.parseInt(comStats[0]);
                        int overRuns = Integer.parseInt(comStats[1]);
                        // The score is the part of field 4 before the slash, so "45/2" gives 45. A
                        // non-numeric part throws NumberFormatException and stops the whole data
                        // push.
                        FI_score = Integer.parseInt(comStats[4].split("/")[0]);
                        float curRuns = (float) FI_score * BallsPerOver;
                        float totalBalls = (float) beforeOver * BallsPerOver;
                        // The rate is score × BallsPerOver ÷ (over number × BallsPerOver), which
                        // is runs per over. For example, 45 after over 5 with 6-ball overs gives
                        // 270 ÷ 30 = "9.00".
                        String RunRate = df.format(curRuns / totalBalls);
                        FI_overRuns_arrList1.add("" + overRuns);
                        FI_RunsAtOver_arrList1.add("" + FI_score);
                        FI_RunRateAtOver_arrList1.add(RunRate);
                        FI_overID_arrList1.add("" + beforeOver);
                        // The wickets of this over are joined with "|" into one cell, for example
                        // "4.2 NAME OUT,38/2|4.5 NAME OUT,40/3". An over without wickets gives an
                        // empty cell. The list is cleared so the next row starts with none.
                        FI_WktEvent_list1.add(TextUtils.join("|", WktEvent_arrList));
                        WktEvent_arrList.clear();

                    } else if (comBallType.equals("matchover")) {
                        // A match-over marker adds a row only when the first innings stopped
                        // part-way through an over, that is with 1 to BallsPerOver − 1 balls
                        // bowled. With 0 or BallsPerOver balls, this marker adds no row.
                        if (FI_CurrentOverBalls < BallsPerOver && FI_CurrentOverBalls>0) {
                            // The partial over is labelled one past the completed count, so 17
                            // completed overs and 3 balls give label 18.
                            int OversCompleted = FI_OversCompleted + 1;
                            int overRuns = FI_thisOverRuns;
                            FI_score = FI_score + FI_thisOverRuns;

                            String RunRate;
                            // The divisor counts only balls actually bowled. For example, 3 overs
                            // plus 4 balls with 6-ball overs is 22 balls, and 30 runs give 180 ÷
                            // 22 = "8.18".
                            if (FI_OversCompleted > 0 || FI_CurrentOverBalls > 0) {
                                float totalBalls;
                                if (FI_CurrentOverBalls == BallsPerOver) {
                                    totalBalls = (float) FI_OversCompleted * BallsPerOver;
                                } else {
                                    totalBalls = (float) FI_OversCompleted * BallsPerOver + FI_CurrentOverBalls;
                                }
                                float curRuns = (float) FI_score * BallsPerOver;
                                RunRate = df.format(curRuns / totalBalls);
                            } else {
                                RunRate = "0.00";
                            }

                            FI_overRuns_arrList1.add("" + overRuns);
                            FI_RunsAtOver_arrList1.add("" + FI_score);
                            FI_RunRateAtOver_arrList1.add(RunRate);
                            FI_overID_arrList1.add("" + OversCompleted);
                            FI_WktEvent_list1.add(TextUtils.join("|", WktEvent_arrList));

                            WktEvent_arrList.clear();
                        }
                    } else if (comBallType.equals("retired")) {
                        // Entries whose stats read "super over" add no wicket marker.
                        if (!FI_comStats_arrList.get(i).equals("super over")) {
                            String FI_outPlayerName1 = trAct.getPlayername(FI_comOutBatsmen_arrList.get(i));
                            // The out batsman must appear in FI_BattingPID_arrList; otherwise
                            // indexOf returns -1 and the following get throws
                            // IndexOutOfBoundsException. The fall-over, fall-score and
                            // wicket-number lists are indexed in parallel with the batting order.
                            int outBatsmanIndex = FI_BattingPID_arrList.indexOf(FI_comOutBatsmen_arrList.get(i));
                            String fallOver = FI_FallAtOver_arrList.get(outBatsmanIndex);
                            String fallScore = FI_FallAtScore_arrList.get(outBatsmanIndex);
                            // Marker text is "<fall over> <name shortened to 12> OUT,<fall
                            // score>/<wicket number>", for example "4.2 NAME OUT,38/2".
                            String outFall = fallOver + " " + LIA.getShortName(FI_outPlayerName1, 12) + " OUT";
                            String outScore = fallScore + "/" + FI_WicketNo_arrList.get(outBatsmanIndex);
                            WktEvent_arrList.add(outFall + "," + outScore);
                        }
                    } else if (comBallType.equals("runout")) {
                        // Run-out markers use the same lookup and text as retirements and land in
                        // the same pending list.
                        if (!FI_comStats_arrList.get(i).equals("super over")) {
                            String FI_outPlayerName1 = trAct.getPlayername(FI_comOutBatsmen_arrList.get(i));
                            int outBatsmanIndex = FI_BattingPID_arrList.indexOf(FI_comOutBatsmen_arrList.get(i));
                            String fallOver = FI_FallAtOver_arrList.get(outBatsmanIndex);
                            String fallScore = FI_FallAtScore_arrList.get(outBatsmanIndex);
                            String outFall = fallOver + " " + LIA.getShortName(FI_outPlayerName1, 12) + " OUT";
                            String outScore = fallScore + "/" + FI_WicketNo_arrList.get(outBatsmanIndex);
                            WktEvent_arrList.add(outFall + "," + outScore);
                        }
                    }
                } else {
                    // For a delivery, only the type "Wkt" adds a marker. Runs of single deliveries
                    // are not summed, because over totals come from the over markers and the live
                    // counters.
                    if (comBallType.equals("Wkt")) {
                        if (!FI_comStats_arrList.get(i).equals("super over")) {
                            String FI_outPlayerName1 = trAct.getPlayername(FI_comOutBatsmen_arrList.get(i));
                            int outBatsmanIndex = FI_BattingPID_arrList.indexOf(FI_comOutBatsmen_arrList.get(i));
                            String fallOver = FI_FallAtOver_arrList.get(outBatsmanIndex);
                            String fallScore = FI_FallAtScore_arrList.get(outBatsmanIndex);
                            String outFall = fallOver + " " + LIA.getShortName(FI_outPlayerName1, 12) + " OUT";
                            String outScore = fallScore + "/" + FI_WicketNo_arrList.get(outBatsmanIndex);
                            WktEvent_arrList.add(outFall + "," + outScore);
                        }
                    }
                    // When the list ends on a delivery, the over in progress has no marker yet. A
                    // row is emitted for it from the live first-innings counters.
                    if (i == FI_comBalls_arrList.size() - 1) {
                        int OversCompleted = FI_OversCompleted + 1;
                        int overRuns = FI_thisOverRuns;
                        // The cumulative value is the last marker's score plus the runs of the
                        // open over, so 120 after over 17 plus 8 gives 128.
                        FI_score = FI_score + FI_thisOverRuns;
                        String RunRate;
                        if (FI_OversCompleted > 0 || FI_CurrentOverBalls > 0) {
                            float totalBalls;
                            // When FI_CurrentOverBalls equals BallsPerOver, the divisor is
                            // completed overs only. Otherwise the open over's balls are added, so
                            // 17 overs and 2 balls give 104 balls.
                            if (FI_CurrentOverBalls == BallsPerOver) {
                                totalBalls = (float) FI_OversCompleted * BallsPerOver;
                            } else {
                                totalBalls = (float) FI_OversCompleted * BallsPerOver + FI_CurrentOverBalls;
                            }
                            float curRuns = (float) FI_score * BallsPerOver;
                            RunRate = df.format(curRuns / totalBalls);
                        } else {
                            RunRate = "0.00";
                        }
                        FI_overRuns_arrList1.add("" + overRuns);
                        FI_RunsAtOver_arrList1.add("" + FI_score);
                        FI_RunRateAtOver_arrList1.add(RunRate);
                        FI_overID_arrList1.add("" + OversCompleted);
                        FI_WktEvent_list1.add(TextUtils.join("|", WktEvent_arrList));
                        WktEvent_arrList.clear();
                    }
                }
            }
            // Builds the same rows for the innings in progress, from the unprefixed lists and the
            // live counters curOversCompleted, curOverBalls, thisOverRuns and curScore.
            ArrayList<String> SI_overRuns_arrList1 = new ArrayList<>();
            ArrayList<String> SI_RunsAtOver_arrList1 = new ArrayList<>();
            ArrayList<String> SI_RunRateAtOver_arrList1 = new ArrayList<>();
            ArrayList<String> SI_overID_arrList1 = new ArrayList<>();
            ArrayList<String> SI_WktEvent_list1 = new ArrayList<>();
            int SI_score = 0;
            // comBallType_arrList and comStatsComm_arrList are read at the ball list's index, so
            // they must be at least as long as comBalls_arrList.
            for (int i = 0; i < comBalls_arrList.size(); i++) {
                String comBallType = comBallType_arrList.get(i);
                String str = comBalls_arrList.get(i);

                if (str.equals("-")) {
                    if (comBallType.equals("cOver")) {
                        String[] comStats = comStatsComm_arrList.get(i).split("\\|");
                        int beforeOver = Integer.parseInt(comStats[0]);
                        int overRuns = Integer.parseInt(comStats[1]);
                        SI_score = Integer.parseInt(comStats[4].split("/")[0]);
                        String RunRate;
                        // Until an over of the current innings has finished, the rate at an over
                        // marker is written as "0.00".
                        if (curOversCompleted > 0) {
                            float curRuns = (float) SI_score * BallsPerOver;
                            float totalBalls = (float) beforeOver * BallsPerOver;
                            RunRate = df.format(curRuns / totalBalls);
                        } else {
                            RunRate = "0.00";
                        }
                        SI_overRuns_arrList1.add("" + overRuns);
                        SI_RunsAtOver_arrList1.add("" + SI_score);
                        SI_RunRateAtOver_arrList1.add("" + RunRate);
                        SI_overID_arrList1.add("" + beforeOver);
                        SI_WktEvent_list1.add(TextUtils.join("|", WktEvent_arrList));
                        WktEvent_arrList.clear();

                    } else if (comBallType.equals("matchover")) {
                        // Partial-over row for an innings that stopped mid-over. For example, 14
                        // completed overs and 2 balls give label 15.
                        if (curOverBalls<BallsPerOver && curOverBalls>0) {
                            int OversCompleted = curOversCompleted + 1;
                            int overRuns = thisOverRuns;
                            // SI_score feeds the cumulative column, while the rate a few lines
                            // below is taken from curScore.
                            SI_score = SI_score + thisOverRuns;

                            String RunRate;
                            if (curOversCompleted > 0 || curOverBalls > 0) {
                                float totalBalls;
                                if (curOverBalls == BallsPerOver) {
                                    totalBalls = (float) curOversCompleted * BallsPerOver;
                                } else {
                                    totalBalls = (float) curOversCompleted * BallsPerOver + curOverBalls;
                                }
                                // The rate here is curScore × BallsPerOver ÷ balls bowled. For
                                // example, 150 runs after 14 overs and 2 balls of 6 is 900 ÷ 86 =
                                // "10.47".
                                float curRuns = (float) curScore * BallsPerOver;
                                RunRate = df.format(curRuns / totalBalls);
                            } else {
                                RunRate = "0.00";
                            }

                            SI_overRuns_arrList1.add("" + overRuns);
                            SI_RunsAtOver_arrList1.add("" + SI_score);
                            SI_RunRateAtOver_arrList1.add("" + RunRate);
                            SI_overID_arrList1.add("" + OversCompleted);
                            SI_WktEvent_list1.add(TextUtils.join("|", WktEvent_arrList));

                            WktEvent_arrList.clear();
                        }
                    } else if (comBallType.equals("retired")) {
                        if (!comStatsComm_arrList.get(i).equals("super over")) {
                            String outPlayerName = trAct.getPlayername(comOutBatsmen_arrList.get(i));
                            int outBatsmanIndex = BattingPID_arrList.indexOf(comOutBatsmen_arrList.get(i));
                            String fallOver = FallAtOver_arrList.get(outBatsmanIndex);
                            String fallScore = FallAtScore_arrList.get(outBatsmanIndex);
                            String outFall = fallOver + " " + LIA.getShortName(outPlayerName, 12) + " OUT";
                            String outScore = fallScore + "/" + WicketNo_arrList.get(outBatsmanIndex);
                            WktEvent_arrList.add(outFall + "," + outScore);
                        }
                    } else if (comBallType.equals("runout")) {
                        // Run-out markers for the current innings, read from the unprefixed
                        // batting, fall and wicket-number lists.
                        if (!comStatsComm_arrList.get(i).equals("super over")) {
                            String outPlayerName = trAct.getPlayername(comOutBatsmen_arrList.get(i));
                            int outBatsmanIndex = BattingPID_arrList.indexOf(comOutBatsmen_arrList.get(i));
                            String fallOver = FallAtOver_arrList.get(outBatsmanIndex);
                            String fallScore = FallAtScore_arrList.get(outBatsmanIndex);
                            String outFall = fallOver + " " + LIA.getShortName(outPlayerName, 12) + " OUT";
                            String outScore = fallScore + "/" + WicketNo_arrList.get(outBatsmanIndex);
                            WktEvent_arrList.add(outFall + "," + outScore);
                        }
                    }
                } else {
                    // Delivery wicket in the current innings. The out batsman must be present in
                    // BattingPID_arrList, or the get on index -1 throws.
                    if (comBallType.equals("Wkt")) {
                        if (!comStatsComm_arrList.get(i).equals("super over")) {
                            String outPlayerName = trAct.getPlayername(comOutBatsmen_arrList.get(i));

                            int outBatsmanIndex = BattingPID_arrList.indexOf(comOutBatsmen_arrList.get(i));
                            String fallOver = FallAtOver_arrList.get(outBatsmanIndex);
                            String fallScore = FallAtScore_arrList.get(outBatsmanIndex);
                            String outFall = fallOver + " " + LIA.getShortName(outPlayerName, 12) + " OUT";
                            String outScore = fallScore + "/" + WicketNo_arrList.get(outBatsmanIndex);
                            WktEvent_arrList.add(outFall + "," + outScore);
                        }

                    }
                    // The last entry is a delivery, so the current over is still open. It gets a
                    // row labelled curOversCompleted + 1, with thisOverRuns as its runs.
                    if (i == comBalls_arrList.size() - 1) {
                        int OversCompleted = curOversCompleted + 1;
                        int overRuns = thisOverRuns;
                        // SI_score becomes the last marker's score plus the runs of the open over,
                        // for example 88 + 4 = 92.
                        SI_score = SI_score + thisOverRuns;
                        String RunRate;
                        if (curOversCompleted > 0 || curOverBalls > 0) {
                            float totalBalls;
                            if (curOverBalls == BallsPerOver) {
                                totalBalls = (float) curOversCompleted * BallsPerOver;
                            } else {
                                totalBalls = (float) curOversCompleted * BallsPerOver + curOverBalls;
                            }
                            float curRuns = (float) curScore * BallsPerOver;
                            RunRate = df.format(curRuns / totalBalls);
                        } else {
                            RunRate = "0.00";
                        }
                        SI_overRuns_arrList1.add("" + overRuns);
                        SI_RunsAtOver_arrList1.add("" + SI_score);
                        SI_RunRateAtOver_arrList1.add("" + RunRate);
                        SI_overID_arrList1.add("" + OversCompleted);
                        SI_WktEvent_list1.add(TextUtils.join("|", WktEvent_arrList));
                        WktEvent_arrList.clear();
                    }
                }
            }

            // li walks both row lists in step with the over label. Label i always takes row i − 1,
            // whatever over number that row carried.
            int li = 0;
            for (int i = 1; i <= TotalOvers; i++) {
                String FI_overRuns, FI_runs, FI_runRate, out_circle_FI;
                String SI_overRuns, SI_runs, SI_runRate, out_circle_SI;

                // Missing rows become "0" values and a "-" marker. A second innings with 7 rows
                // and TotalOvers 20 thus yields 13 padded rows, and any rows beyond TotalOvers are
                // dropped.
                if (li < FI_overRuns_arrList1.size()) {
                    FI_overRuns = FI_overRuns_arrList1.get(li);
                    FI_runs = FI_RunsAtOver_arrList1.get(li);
                    FI_runRate = FI_RunRateAtOver_arrList1.get(li);
                    out_circle_FI = FI_WktEvent_list1.get(li);
                } else {
                    FI_overRuns = "0";
                    FI_runs = "0";
                    FI_runRate = "0";
                    out_circle_FI = "-";
                }
                // The second-innings series is padded independently, so an innings that is still
                // running shows zeros after its open over.
                if (li < SI_overRuns_arrList1.size()) {
                    SI_overRuns = SI_overRuns_arrList1.get(li);
                    SI_runs = SI_RunsAtOver_arrList1.get(li);
                    SI_runRate = SI_RunRateAtOver_arrList1.get(li);
                    out_circle_SI = SI_WktEvent_list1.get(li);
                } else {
                    SI_overRuns = "0";
                    SI_runs = "0";
                    SI_runRate = "0";
                    out_circle_SI = "-";
                }

                FI_RunsArr.add(FI_overRuns);
                SI_RunsArr.add(SI_overRuns);
                FI_RunsAtOver_arrList.add(FI_runs);
                SI_RunsAtOver_arrList.add(SI_runs);
                FI_RunRateAtOver_arrList.add(FI_runRate);
                SI_RunRateAtOver_arrList.add(SI_runRate);
                // Labels here run from 1 to TotalOvers, not from the beforeOver values stored in
                // the rows.
                overID_arrList.add("" + i);
                FI_WktEvent_arrList.add(out_circle_FI);
                SI_WktEvent_arrList.add(out_circle_SI);
                li++;
            }
        } else {
            // First innings: rows go straight into the output series, with every second-innings
            // column set to "0" or "-". They are then padded up to TotalOvers.
            ArrayList<String> WktEvent_arrList = new ArrayList<>();
            // Counts the rows emitted; the padding loop below starts at the next value.
            int overCount = 0;
            int score = 0;
            for (int i = 0; i < comBalls_arrList.size(); i++) {

                String comBallType = comBallType_arrList.get(i);

                if (comBalls_arrList.get(i).equals("-")) {

                    // Over-marker row. Its label is beforeOver from the stats, while overCount
                    // only counts rows; the padding loop below continues from that count.
                    if (comBallType.equals("cOver")) {
                        String[] comStats = comStatsComm_arrList.get(i).split("\\|");
                        int beforeOver = Integer.parseInt(comStats[0]);
                        int overRuns = Integer.parseInt(comStats[1]);
                        score = Integer.parseInt(comStats[4].split("/")[0]);
                        String RunRate;
                        // The rate stays "0.00" while curOversCompleted is 0. Otherwise, 60 after
                        // over 6 with 6-ball overs gives 360 ÷ 36 = "10.00".
                        if (curOversCompleted > 0) {
                            float curRuns = (float) score * BallsPerOver;
                            float totalBalls = (float) beforeOver * BallsPerOver;
                            RunRate = df.format(curRuns / totalBalls);
                        } else {
                            RunRate = "0.00";
                        }
                        FI_RunsArr.add("" + overRuns);
                        SI_RunsArr.add("0");
                        FI_RunsAtOver_arrList.add("" + score);
                        SI_RunsAtOver_arrList.add("0");
                        FI_RunRateAtOver_arrList.add("" + RunRate);
                        SI_RunRateAtOver_arrList.add("0");
                        overID_arrList.add("" + beforeOver);
                        FI_WktEvent_arrList.add(TextUtils.join("|", WktEvent_arrList));
                        SI_WktEvent_arrList.add("-");
                        WktEvent_arrList.clear();
                        overCount++;
                    } else if (comBallType.equals("matchover")) {

                        // Partial-over row when the innings stopped mid-over. Its rate uses
                        // curScore, while its cumulative column adds thisOverRuns to the last
                        // marker's score.
                        if (curOverBalls<BallsPerOver && curOverBalls>0) {
                            int OversCompleted = curOversCompleted + 1;
                            int overRuns = thisOverRuns;
                            score = score + thisOverRuns;
                            String RunRate;
                            if (curOversCompleted > 0 || curOverBalls > 0) {
                                float totalBalls;
                                if (curOverBalls == BallsPerOver) {
                                    totalBalls = (float) curOversCompleted * BallsPerOver;
                                } else {
                                    totalBalls = (float) curOversCompleted * BallsPerOver + curOverBalls;
                                }
                                float curRuns = (float) curScore * BallsPerOver;
                                RunRate = df.format(curRuns / totalBalls);
                            } else {
                                RunRate = "0.00";
                            }

                            FI_RunsArr.add("" + overRuns);
                            SI_RunsArr.add("0");
                            FI_RunsAtOver_arrList.add("" + score);
                            SI_RunsAtOver_arrList.add("0");
                            FI_RunRateAtOver_arrList.add("" + RunRate);
                            SI_RunRateAtOver_arrList.add("0");
                            overID_arrList.add("" + OversCompleted);
                            FI_WktEvent_arrList.add(TextUtils.join("|", WktEvent_arrList));
                            SI_WktEvent_arrList.add("-");
                            WktEvent_arrList.clear();
                            overCount++;
                        }
                    } else if (comBallType.equals("retired")) {
                        // Retirement markers in the first innings, unless the entry's stats read
                        // "super over".
                        if (!comStatsComm_arrList.get(i).equals("super over")) {
                            String outPlayerName = trAct.getPlayername(comOutBatsmen_arrList.get(i));
                            int outBatsmanIndex = BattingPID_arrList.indexOf(comOutBatsmen_arrList.get(i));
                            String fallOver = FallAtOver_arrList.get(outBatsmanIndex);
                            String fallScore = FallAtScore_arrList.get(outBatsmanIndex);
                            String outFall = fallOver + " " + LIA.getShortName(outPlayerName, 12) + " OUT";
                            String outScore = fallScore + "/" + WicketNo_arrList.get(outBatsmanIndex);
                            WktEvent_arrList.add(outFall + "," + outScore);
                        }
                    } else if (comBallType.equals("runout")) {
                        if (!comStatsComm_arrList.get(i).equals("super over")) {
                            String outPlayerName = trAct.getPlayername(comOutBatsmen_arrList.get(i));
                            int outBatsmanIndex = BattingPID_arrList.indexOf(comOutBatsmen_arrList.get(i));
                            String fallOver = FallAtOver_arrList.get(outBatsmanIndex);
                            String fallScore = FallAtScore_arrList.get(outBatsmanIndex);
                            String outFall = fallOver + " " + LIA.getShortName(outPlayerName, 12) + " OUT";
                            String outScore = fallScore + "/" + WicketNo_arrList.get(outBatsmanIndex);
                            WktEvent_arrList.add(outFall + "," + outScore);
                        }
                    }
                } else {
                    if (comBallType.equals("Wkt")) {
                        if (!comStatsComm_arrList.get(i).equals("super over")) {
                            String outPlayerName = trAct.getPlayername(comOutBatsmen_arrList.get(i));
                            int outBatsmanIndex = BattingPID_arrList.indexOf(comOutBatsmen_arrList.get(i));
                            // Writes the out batsman's id and the whole batting order to the debug
                            // log for every delivery wicket.
                            Log.d("losgghd", comOutBatsmen_arrList.get(i) + " | " + BattingPID_arrList);
                            String fallOver = FallAtOver_arrList.get(outBatsmanIndex);
                            String fallScore = FallAtScore_arrList.get(outBatsmanIndex);
                            String outFall = fallOver + " " + LIA.getShortName(outPlayerName, 12) + " OUT";
                            String outScore = fallScore + "/" + WicketNo_arrList.get(outBatsmanIndex);
                            WktEvent_arrList.add(outFall + "," + outScore);
                        }
                    }
                    // Row for the open over when the list ends on a delivery. Here the rate uses
                    // score, which is the last marker's score plus thisOverRuns.
                    if (i == comBalls_arrList.size() - 1) {
                        int OversCompleted = curOversCompleted + 1;
                        int overRuns = thisOverRuns;
                        score = score + thisOverRuns;
                        String RunRate;
                        if (curOversCompleted > 0 || curOverBalls > 0) {
                            float totalBalls;
                            if (curOverBalls == BallsPerOver) {
                                totalBalls = (float) curOversCompleted * BallsPerOver;
                            } else {
                                totalBalls = (float) curOversCompleted * BallsPerOver + curOverBalls;
                            }
                            float curRuns = (float) score * BallsPerOver;
                            RunRate = df.format(curRuns / totalBalls);
                        } else {
                            RunRate = "0.00";
                        }
                        FI_RunsArr.add("" + overRuns);
                        SI_RunsArr.add("0");
                        FI_RunsAtOver_arrList.add("" + score);
                        SI_RunsAtOver_arrList.add("0");
                        FI_RunRateAtOver_arrList.add("" + RunRate);
                        SI_RunRateAtOver_arrList.add("0");
                        overID_arrList.add("" + OversCompleted);
                        FI_WktEvent_arrList.add(TextUtils.join("|", WktEvent_arrList));
                        SI_WktEvent_arrList.add("-");
                        WktEvent_arrList.clear();
                        overCount++;
                    }
                }
            }
            // Adds zero rows labelled overCount + 1 up to TotalOvers. With TotalOvers 20 and 3
            // rows already emitted, it adds 17.
            for (overCount++; overCount <= TotalOvers; overCount++) {
                FI_RunsArr.add("0");
                SI_RunsArr.add("0");
                FI_RunsAtOver_arrList.add("0");
                SI_RunsAtOver_arrList.add("0");
                FI_RunRateAtOver_arrList.add("0");
                SI_RunRateAtOver_arrList.add("0");
                overID_arrList.add("" + overCount);
                FI_WktEvent_arrList.add("-");
                SI_WktEvent_arrList.add("-");
            }

        }
        // First set of partnership columns. Which innings fills it depends on the branch below.
        ArrayList<String> pshipForWkt_arrList = new ArrayList<>();
        ArrayList<String> pshipRuns_arrList = new ArrayList<>();
        ArrayList<String> pshipBalls_arrList = new ArrayList<>();
        ArrayList<String> pshipPlayer1Name_arrList = new ArrayList<>();
        ArrayList<String> pshipPlayer2Name_arrList = new ArrayList<>();
        ArrayList<String> pshipPlayer1Runs_arrList = new ArrayList<>();
        ArrayList<String> pshipPlayer1Balls_arrList = new ArrayList<>();
        ArrayList<String> pshipPlayer2Runs_arrList = new ArrayList<>();
        ArrayList<String> pshipPlayer2Balls_arrList = new ArrayList<>();
        ArrayList<String> pshipOutDetails_arrList = new ArrayList<>();
        ArrayList<String> DidnotBat_arrList = new ArrayList<>();


        // Second set of partnership columns, filled only in the second-innings branch.
        ArrayList<String> FI_pshipForWkt_arrList = new ArrayList<>();
        ArrayList<String> FI_pshipRuns_arrList = new ArrayList<>();
        ArrayList<String> FI_pshipBalls_arrList = new ArrayList<>();
        ArrayList<String> FI_pshipPlayer1Name_arrList = new ArrayList<>();
        ArrayList<String> FI_pshipPlayer2Name_arrList = new ArrayList<>();
        ArrayList<String> FI_pshipPlayer1Runs_arrList = new ArrayList<>();
        ArrayList<String> FI_pshipPlayer1Balls_arrList = new ArrayList<>();
        ArrayList<String> FI_pshipPlayer2Runs_arrList = new ArrayList<>();
        ArrayList<String> FI_pshipPlayer2Balls_arrList = new ArrayList<>();
        ArrayList<String> FI_pshipOutDetails_arrList = new ArrayList<>();
        // Collects second-innings squad members who have no batting entry.
        ArrayList<String> outPlayerName_arr = new ArrayList<>();


        // First innings: only the first column set and DidnotBat_arrList are filled. The FI_
        // columns and outPlayerName_arr stay empty, so they reach the page as empty strings.
        if (currentInning.equals("1st")) {
            int totalPartners = PshipPartners1_arrList.size();
            int pshipNo = 1;
            for (int i = 0; i < totalPartners; i++) {
                String pshipPlayer1id = PshipPartners1_arrList.get(i);
                // Entries with an empty first-partner id are skipped without using a number, so
                // ids "A", "", "B" are numbered 1 and 2. The other partnership lists are read at
                // the same index, so they must be as long as PshipPartners1_arrList.
                if (!pshipPlayer1id.equals("")) {
                    pshipForWkt_arrList.add("" + pshipNo);
                    pshipRuns_arrList.add(PartnershipRuns_arrList.get(i));
                    pshipBalls_arrList.add(PartnershipBalls_arrList.get(i));
                    String pPlayer1Name = trAct.getPlayername(pshipPlayer1id);
                    String pPlayer2Name = trAct.getPlayername(PshipPartners2_arrList.get(i));
                    pshipPlayer1Name_arrList.add(pPlayer1Name);
                    pshipPlayer2Name_arrList.add(pPlayer2Name);
                    pshipPlayer1Runs_arrList.add(PshipPartners1_runs_arrList.get(i));
                    pshipPlayer1Balls_arrList.add(PshipPartners1_balls_arrList.get(i));
                    pshipPlayer2Runs_arrList.add(PshipPartners2_runs_arrList.get(i));
                    pshipPlayer2Balls_arrList.add(PshipPartners2_balls_arrList.get(i));
                    pshipOutDetails_arrList.add(PartnershipOutDetails_arrList.get(i));
                    pshipNo++;
                }
            }

            // The unfinished partnership is appended as the next number while the innings is not
            // "completed" and both crease positions hold a player id rather than "-". Its totals
            // come from curPship_runs and curPship_balls.
            if (!InngState.equals("completed") && !BatsmenPos1.equals("-") && !BatsmenPos2.equals("-")) {
                // Per-batsman partnership runs and balls are looked up by batting-order index, so
                // both batsmen at the crease must be present in BattingPID_arrList.
                int position1 = BattingPID_arrList.indexOf(BatsmenPos1);
                int position2 = BattingPID_arrList.indexOf(BatsmenPos2);
                pshipForWkt_arrList.add("" + pshipNo);
                pshipRuns_arrList.add("" + curPship_runs);
                pshipBalls_arrList.add("" + curPship_balls);
                String pPlayer1Name = trAct.getPlayername(BatsmenPos1);
                String pPlayer2Name = trAct.getPlayername(BatsmenPos2);
                pshipPlayer1Name_arrList.add(pPlayer1Name);
                pshipPlayer2Name_arrList.add(pPlayer2Name);
                pshipPlayer1Runs_arrList.add(BatsmenPshipRuns_arrList.get(position1));
                pshipPlayer1Balls_arrList.add(BatsmenPshipBalls_arrList.get(position1));
                pshipPlayer2Runs_arrList.add(BatsmenPshipRuns_arrList.get(position2));
                pshipPlayer2Balls_arrList.add(BatsmenPshipBalls_arrList.get(position2));
                pshipOutDetails_arrList.add("not out");
            }
            // Members of the team batting first who have no batting entry are listed by display
            // name as not having batted.
            for (int i = 0; i < arrList_batFirst_squad.size(); i++) {
                String playerId = arrList_batFirst_squad.get(i);
                int battingIndex = BattingPID_arrList.indexOf(playerId);
                if (battingIndex == -1) {

                    DidnotBat_arrList.add(trAct.getPlayername(playerId));
                }
            }
        } else {
            // Second innings: the unprefixed columns take the finished first innings from the FI_
            // lists, and the FI_-prefixed columns further down take the innings in progress.
            int totalPartners = FI_PshipPartners1_arrList.size();
            int pshipNo = 1;
            for (int i = 0; i < totalPartners; i++) {
                String pshipPlayer1id = FI_PshipPartners1_arrList.get(i);
                if (!pshipPlayer1id.equals("")) {
                    pshipForWkt_arrList.add("" + pshipNo);
                    pshipRuns_arrList.add(FI_PartnershipRuns_arrList.get(i));
                    pshipBalls_arrList.add(FI_PartnershipBalls_arrList.get(i));
                    String pPlayer1Name = trAct.getPlayername(pshipPlayer1id);
                    String pPlayer2Name = trAct.getPlayername(FI_PshipPartners2_arrList.get(i));
                    pshipPlayer1Name_arrList.add(pPlayer1Name);
                    pshipPlayer2Name_arrList.add(pPlayer2Name);
                    pshipPlayer1Runs_arrList.add(FI_PshipPartners1_runs_arrList.get(i));
                    pshipPlayer1Balls_arrList.add(FI_PshipPartners1_balls_arrList.get(i));
                    pshipPlayer2Runs_arrList.add(FI_PshipPartners2_runs_arrList.get(i));
                    pshipPlayer2Balls_arrList.add(FI_PshipPartners2_balls_arrList.get(i));
                    pshipOutDetails_arrList.add(FI_PartnershipOutDetails_arrList.get(i));
                    pshipNo++;
                }
            }

            // Did-not-bat for the first innings is checked against FI_BattingPID_arrList, that
            // innings' batting order.
            for (int i = 0; i < arrList_batFirst_squad.size(); i++) {
                String playerId = arrList_batFirst_squad.get(i);
                int battingIndex = FI_BattingPID_arrList.indexOf(playerId);
                if (battingIndex == -1) {

                    DidnotBat_arrList.add(trAct.getPlayername(playerId));
                }
            }

            // The innings in progress fills the FI_-prefixed columns, numbered again from 1 and
            // skipping empty first-partner ids.
            int totalPartners2 = PshipPartners1_arrList.size();
            int pshipNo2 = 1;
            for (int i = 0; i < totalPartners2; i++) {
                String pshipPlayer1id = PshipPartners1_arrList.get(i);
                if (!pshipPlayer1id.equals("")) {
                    FI_pshipForWkt_arrList.add("" + pshipNo2);
                    FI_pshipRuns_arrList.add(PartnershipRuns_arrList.get(i));
                    FI_pshipBalls_arrList.add(PartnershipBalls_arrList.get(i));
                    String pPlayer1Name = trAct.getPlayername(pshipPlayer1id);
                    String pPlayer2Name = trAct.getPlayername(PshipPartners2_arrList.get(i));
                    FI_pshipPlayer1Name_arrList.add(pPlayer1Name);
                    FI_pshipPlayer2Name_arrList.add(pPlayer2Name);
                    FI_pshipPlayer1Runs_arrList.add(PshipPartners1_runs_arrList.get(i));
                    FI_pshipPlayer1Balls_arrList.add(PshipPartners1_balls_arrList.get(i));
                    FI_pshipPlayer2Runs_arrList.add(PshipPartners2_runs_arrList.get(i));
                    FI_pshipPlayer2Balls_arrList.add(PshipPartners2_balls_arrList.get(i));
                    FI_pshipOutDetails_arrList.add(PartnershipOutDetails_arrList.get(i));
                    pshipNo2++;
                }
            }
            // The live partnership of the innings in progress is appended after its finished ones,
            // under the same conditions as in the first-innings branch.
            if (!InngState.equals("completed") && !BatsmenPos1.equals("-") && !BatsmenPos2.equals("-")) {
                int position1 = BattingPID_arrList.indexOf(BatsmenPos1);
                int position2 = BattingPID_arrList.indexOf(BatsmenPos2);
                FI_pshipForWkt_arrList.add("" + pshipNo2);
                FI_pshipRuns_arrList.add("" + curPship_runs);
                FI_pshipBalls_arrList.add("" + curPship_balls);
                String pPlayer1Name = trAct.getPlayername(BatsmenPos1);
                String pPlayer2Name = trAct.getPlayername(BatsmenPos2);
                FI_pshipPlayer1Name_arrList.add(pPlayer1Name);
                FI_pshipPlayer2Name_arrList.add(pPlayer2Name);
                FI_pshipPlayer1Runs_arrList.add(BatsmenPshipRuns_arrList.get(position1));
                FI_pshipPlayer1Balls_arrList.add(BatsmenPshipBalls_arrList.get(position1));
                FI_pshipPlayer2Runs_arrList.add(BatsmenPshipRuns_arrList.get(position2));
                FI_pshipPlayer2Balls_arrList.add(BatsmenPshipBalls_arrList.get(position2));
                FI_pshipOutDetails_arrList.add("not out");
            }
            // Second-innings squad members absent from BattingPID_arrList. This list is passed as
            // the last list argument, just before 'Edit'.
            for (int i = 0; i < arrList_batSec_squad.size(); i++) {
                String playerId = arrList_batSec_squad.get(i);
                int battingIndex = BattingPID_arrList.indexOf(playerId);
                if (battingIndex == -1) {

                    outPlayerName_arr.add(trAct.getPlayername(playerId));
                }
            }
        }


        // Team names are looked up by id and escaped, while TotalOvers and currentInning are
        // inserted without escaping. The call that follows passes 36 positional arguments: two
        // team names, TotalOvers, currentInning, the nine over series, ten partnership columns,
        // DidnotBat_arrList, ten FI_ partnership columns, outPlayerName_arr and 'Edit'. Every list
        // is joined with backticks.
        String firstTeamName = TournamentActivity_Cricket.getTeamname(BatFirstId);
        String secondTeamName = TournamentActivity_Cricket.getTeamname(BatSecondId);
        // last parameter tells the page which screen it is shown on
        webview.loadUrl("javascript:getRetiveData('" + escapeJs(firstTeamName) + "','" + escapeJs(secondTeamName) + "','"
                + TotalOvers + "','" + currentInning + "','"
                + escapeJs(TextUtils.join("`", FI_RunsArr)) + "','"
                + escapeJs(TextUtils.join("`", SI_RunsArr)) + "','"
                + escapeJs(TextUtils.join("`", FI_RunsAtOver_arrList)) + "','"
                + escapeJs(TextUtils.join("`", SI_RunsAtOver_arrList)) + "','"
                + escapeJs(TextUtils.join("`", FI_RunRateAtOver_arrList)) + "','"
                + escapeJs(TextUtils.join("`", SI_RunRateAtOver_arrList)) + "','"
                + escapeJs(TextUtils.join("`", overID_arrList)) + "','"
                + escapeJs(TextUtils.join("`", FI_WktEvent_arrList)) + "','"
                + escapeJs(TextUtils.join("`", SI_WktEvent_arrList)) + "','"
                + escapeJs(TextUtils.join("`", pshipForWkt_arrList)) + "','"
                + escapeJs(TextUtils.join("`", pshipRuns_arrList)) + "','"
                + escapeJs(TextUtils.join("`", pshipBalls_arrList)) + "','"
                + escapeJs(TextUtils.join("`", pshipPlayer1Name_arrList)) + "','"
                + escapeJs(TextUtils.join("`", pshipPlayer2Name_arrList)) + "','"
                + escapeJs(TextUtils.join("`", pshipPlayer1Runs_arrList)) + "','"
                + escapeJs(TextUtils.join("`", pshipPlayer1Balls_arrList)) + "','"
                + escapeJs(TextUtils.join("`", pshipPlayer2Runs_arrList)) + "','"
                + escapeJs(TextUtils.join("`", pshipPlayer2Balls_arrList)) + "','"
                + escapeJs(TextUtils.join("`", pshipOutDetails_arrList)) + "','"
                + escapeJs(TextUtils.join("`", DidnotBat_arrList)) + "','"
                + escapeJs(TextUtils.join("`", FI_pshipForWkt_arrList)) + "','"
                + escapeJs(TextUtils.join("`", FI_pshipRuns_arrList)) + "','"
                + escapeJs(TextUtils.join("`", FI_pshipBalls_arrList)) + "','"
                + escapeJs(TextUtils.join("`", FI_pshipPlayer1Name_arrList)) + "','"
                + escapeJs(TextUtils.join("`", FI_pshipPlayer2Name_arrList)) + "','"
                + escapeJs(TextUtils.join("`", FI_pshipPlayer1Runs_arrList)) + "','"
                + escapeJs(TextUtils.join("`", FI_pshipPlayer1Balls_arrList)) + "','"
                + escapeJs(TextUtils.join("`", FI_pshipPlayer2Runs_arrList)) + "','"
                + escapeJs(TextUtils.join("`", FI_pshipPlayer2Balls_arrList)) + "','"
                + escapeJs(TextUtils.join("`", FI_pshipOutDetails_arrList)) + "','"
                + escapeJs(TextUtils.join("`", outPlayerName_arr)) + "','Edit')");

        // Stops the refresh spinner that was started in onCreateView or by a pull-down.
        refreshswipe.setRefreshing(false);
    }

    /**
     * Sends raw innings data instead of per-over series: one entry per commentary item, the
     * batting and partnership lists as stored, and the score, wickets and overs of each innings.
     * getRetiveData receives a different argument layout here from the one sendGraphData uses.
     */
    public void sendGraphData_all() {
        // Three parallel lists per innings hold one entry per commentary item, with "0" for
        // anything other than an over marker. The 1-suffixed set is filled only for the second
        // innings.
        ArrayList<String> overID_arrList = new ArrayList<>();
        ArrayList<String> overRuns_arrList = new ArrayList<>();
        ArrayList<String> WicketsDown_arrList = new ArrayList<>();
        ArrayList<String> overID_arrList1 = new ArrayList<>();
        ArrayList<String> overRuns_arrList1 = new ArrayList<>();
        ArrayList<String> WicketsDown_arrList1 = new ArrayList<>();
        if(currentInning.equals("1st")){
            for (int i = 0; i < comBalls_arrList.size(); i++) {
                String comBallType = comBallType_arrList.get(i);
                if (comBallType.equals("cOver")) {
                    String[] comStats;
                    // When the stats list differs in length from the ball list, stats are read one
                    // index ahead, pairing stats entry i + 1 with ball entry i. That case needs a
                    // stats entry beyond the last ball index used.
                    if (comBalls_arrList.size() == comStatsComm_arrList.size()) {
                        comStats = comStatsComm_arrList.get(i).split("\\|");
                    } else {
                        comStats = comStatsComm_arrList.get(i + 1).split("\\|");
                    }
                    // Field 0 (over number), field 1 (over runs) and the part of field 4 before
                    // the slash are copied as strings without parsing. For example, "45/2" puts
                    // "45" into the third list.
                    String[] scoreWickets=comStats[4].split("/");
                    overID_arrList.add(comStats[0]);
                    overRuns_arrList.add(comStats[1]);
                    WicketsDown_arrList.add(scoreWickets[0]);
                }else {
                    overID_arrList.add("0");
                    overRuns_arrList.add("0");
                    WicketsDown_arrList.add("0");
                }
            }
            // Overs are written as completed.balls, so 12 completed overs and 3 balls give "12.3".
            String curTOvers = curOversCompleted + "." + curOverBalls;
            // First-innings call: the second-innings score, wickets and overs are passed as '0',
            // '0' and '0.0', and the remaining second-innings slots are empty strings.
            webview.loadUrl("javascript:getRetiveData('"
                    + escapeJs(TournamentActivity_Cricket.getTeamname(BatFirstId)) + "','"
                    + escapeJs(TournamentActivity_Cricket.getTeamname(BatSecondId)) + "','"
                    + TotalOvers + "','" + curScore
                    + "','" + curWickets + "','" + curTOvers + "','0','0','0.0','"
                    + escapeJs(TextUtils.join("`", TournamentActivity_Cricket.pid_arrlist)) + "','"
                    + escapeJs(TextUtils.join("`", TournamentActivity_Cricket.pname_arrlist)) + "','"
                    + escapeJs(TextUtils.join("`", BattingPID_arrList)) + "','"
                    + escapeJs(TextUtils.join("`", WicketNo_arrList)) + "','"
                    + escapeJs(TextUtils.join("`", FallAtScore_arrList)) + "','"
                    + escapeJs(TextUtils.join("`", FallAtOver_arrList)) + "','"
                    + escapeJs(TextUtils.join("`", PshipPartners1_arrList)) + "','"
                    + escapeJs(TextUtils.join("`", PshipPartners2_arrList)) + "','"
                    + escapeJs(TextUtils.join("`", PartnershipRuns_arrList)) + "','"
                    + escapeJs(TextUtils.join("`", PartnershipOutDetails_arrList)) + "','"
                    + escapeJs(TextUtils.join("`", PshipPartners1_runs_arrList)) + "','"
                    + escapeJs(TextUtils.join("`", PshipPartners2_runs_arrList))
                    + "','','','','','','','','','','','"
                    + escapeJs(TextUtils.join("`", comBalls_arrList)) + "','"
                    + escapeJs(TextUtils.join("`", comBallType_arrList)) + "','"
                    + escapeJs(TextUtils.join("`", comOutBatsmen_arrList)) + "','"
                    + escapeJs(TextUtils.join("`", overID_arrList)) + "','"
                    + escapeJs(TextUtils.join("`", overRuns_arrList)) + "','"
                    + escapeJs(TextUtils.join("`", WicketsDown_arrList)) + "','','','','"
                    + escapeJs(TextUtils.join("`", overID_arrList1)) + "','"
                    + escapeJs(TextUtils.join("`", overRuns_arrList1)) + "','"
                    + escapeJs(TextUtils.join("`", WicketsDown_arrList1)) + "')");

        }else{
            // Second innings: the first-innings commentary fills the unsuffixed lists, and the
            // current innings fills the 1-suffixed ones below.
            for (int i = 0; i < FI_comBalls_arrList.size(); i++) {
                String comBallType = FI_comBallType_arrList.get(i);
                if (comBallType.equals("cOver")) {
                    String[] comStats;
                    if (FI_comBalls_arrList.size() == FI_comStats_arrList.size()) {
                        comStats = FI_comStats_arrList.get(i).split("\\|");
                    } else {
                        comStats = FI_comStats_arrList.get(i + 1).split("\\|");
                    }
                    String[] scoreWickets=comStats[4].split("/");
                    overID_arrList.add(comStats[0]);
                    overRuns_arrList.add(comStats[1]);
                    WicketsDown_arrList.add(scoreWickets[0]);
                }else{
                    overID_arrList.add("0");
                    overRuns_arrList.add("0");
                    WicketsDown_arrList.add("0");
                }
            }
            // Same pass over the current innings, using comStatsComm_arrList and the same
            // one-ahead rule when the lengths differ.
            for (int i = 0; i < comBalls_arrList.size(); i++) {
                String comBallType = comBallType_arrList.get(i);
                if (comBallType.equals("cOver")) {
                    String[] comStats;
                    if (comBalls_arrList.size() == comStatsComm_arrList.size()) {
                        comStats = comStatsComm_arrList.get(i).split("\\|");
                    } else {
                        comStats = comStatsComm_arrList.get(i + 1).split("\\|");
                    }
                    String[] scoreWickets=comStats[4].split("/");
                    overID_arrList1.add(comStats[0]);
                    overRuns_arrList1.add(comStats[1]);
                    WicketsDown_arrList1.add(scoreWickets[0]);
                }else{
                    overID_arrList1.add("0");
                    overRuns_arrList1.add("0");
                    WicketsDown_arrList1.add("0");
                }
            }

            // Both innings use the completed.balls form, so 20 completed overs and 0 balls give
            // "20.0".
            String FI_curTOvers = FI_OversCompleted + "." + FI_CurrentOverBalls;
            String SI_TOvers = curOversCompleted + "." + curOverBalls;
            // Second-innings call: first-innings totals and lists come from the FI_ fields, and
            // the current innings from the unprefixed fields, each followed by its commentary and
            // per-item over lists.
            webview.loadUrl("javascript:getRetiveData('"
                    + escapeJs(TournamentActivity_Cricket.getTeamname(BatFirstId)) + "','"
                    + escapeJs(TournamentActivity_Cricket.getTeamname(BatSecondId)) + "','"
                    + TotalOvers + "','" + FI_TeamScore
                    + "','" + FI_Wickets + "','" + FI_curTOvers + "','"
                    + curScore + "','" + curWickets
                    + "','" + SI_TOvers + "','"
                    + escapeJs(TextUtils.join("`", TournamentActivity_Cricket.pid_arrlist)) + "','"
                    + escapeJs(TextUtils.join("`", TournamentActivity_Cricket.pname_arrlist)) + "','"
                    + escapeJs(TextUtils.join("`", FI_BattingPID_arrList)) + "','"
                    + escapeJs(TextUtils.join("`", FI_WicketNo_arrList)) + "','"
                    + escapeJs(TextUtils.join("`", FI_FallAtScore_arrList)) + "','"
                    + escapeJs(TextUtils.join("`", FI_FallAtOver_arrList)) + "','"
                    + escapeJs(TextUtils.join("`", FI_PshipPartners1_arrList)) + "','"
                    + escapeJs(TextUtils.join("`", FI_PshipPartners2_arrList)) + "','"
                    + escapeJs(TextUtils.join("`", FI_PartnershipRuns_arrList)) + "','"
                    + escapeJs(TextUtils.join("`", FI_PartnershipOutDetails_arrList)) + "','"
                    + escapeJs(TextUtils.join("`", FI_PshipPartners1_runs_arrList)) + "','"
                    + escapeJs(TextUtils.join("`", FI_PshipPartners2_runs_arrList)) + "','"
                    + escapeJs(TextUtils.join("`", BattingPID_arrList)) + "','"
                    + escapeJs(TextUtils.join("`", WicketNo_arrList)) + "','"
                    + escapeJs(TextUtils.join("`", FallAtScore_arrList)) + "','"
                    + escapeJs(TextUtils.join("`", FallAtOver_arrList)) + "','"
                    + escapeJs(TextUtils.join("`", PshipPartners1_arrList)) + "','"
                    + escapeJs(TextUtils.join("`", PshipPartners2_arrList)) + "','"
                    + escapeJs(TextUtils.join("`", PartnershipRuns_arrList)) + "','"
                    + escapeJs(TextUtils.join("`", PartnershipOutDetails_arrList)) + "','"
                    + escapeJs(TextUtils.join("`", PshipPartners1_runs_arrList)) + "','"
                    + escapeJs(TextUtils.join("`", PshipPartners2_runs_arrList)) + "','"
                    + escapeJs(TextUtils.join("`", FI_comBalls_arrList)) + "','"
                    + escapeJs(TextUtils.join("`", FI_comBallType_arrList)) + "','"
                    + escapeJs(TextUtils.join("`", FI_comOutBatsmen_arrList)) + "','"
                    + escapeJs(TextUtils.join("`", overID_arrList)) + "','"
                    + escapeJs(TextUtils.join("`", overRuns_arrList)) + "','"
                    + escapeJs(TextUtils.join("`", WicketsDown_arrList)) + "','"
                    + escapeJs(TextUtils.join("`", comBalls_arrList)) + "','"
                    + escapeJs(TextUtils.join("`", comBallType_arrList)) + "','"
                    + escapeJs(TextUtils.join("`", comOutBatsmen_arrList)) + "','"
                    + escapeJs(TextUtils.join("`", overID_arrList1)) + "','"
                    + escapeJs(TextUtils.join("`", overRuns_arrList1)) + "','"
                    + escapeJs(TextUtils.join("`", WicketsDown_arrList1)) + "')");
        }

        // Clears the refresh spinner, as sendGraphData does.
        refreshswipe.setRefreshing(false);

    }

    /**
     * Manhattan chart: runs per over for both innings plus wicket markers, padded or cut to
     * TotalOvers labels in the second innings. The result is written under userVmix/charts.
     */
    public void showManhattanChart_vmix() {
        ArrayList<String> FI_runs_arrList = new ArrayList<>();
        ArrayList<String> SI_runs_arrList = new ArrayList<>();
        ArrayList<String> ID_arrList = new ArrayList<>();
        ArrayList<String> FI_WktEvent_arrList = new ArrayList<>();
        ArrayList<String> SI_WktEvent_arrList = new ArrayList<>();
        // Second innings: both innings are built into their own row lists and merged by position,
        // the same way sendGraphData builds its run columns.
        if (!currentInning.equals("1st")) {
            ArrayList<String> WktEvent_arrList = new ArrayList<>();
            ArrayList<String> FI_runs_arrList1 = new ArrayList<>();
            ArrayList<String> FI_ID_arrList1 = new ArrayList<>();
            ArrayList<String> FI_WktEvent_arrList1 = new ArrayList<>();

            // First-innings pass. The FI_ commentary, stats and out-batsman lists must be at least
            // as long as FI_comBalls_arrList.
            for (int i = 0; i < FI_comBalls_arrList.size(); i++) {

                String comBallType = FI_comBallType_arrList.get(i);
                if (FI_comBalls_arrList.get(i).equals("-")) {
                    if (comBallType.equals("cOver")) {
                        String[] comStats = FI_comStats_arrList.get(i).split("\\|");
                        int beforeOver = Integer.parseInt(comStats[0]);
                        int overRuns = Integer.parseInt(comStats[1]);
                        // An over marker contributes only its run count from field 1 and its over
                        // number from field 0; field 4 is not read here.
                        FI_runs_arrList1.add(overRuns + "");
                        FI_ID_arrList1.add(beforeOver + "");
                        FI_WktEvent_arrList1.add(TextUtils.join("|", WktEvent_arrList));
                        WktEvent_arrList.clear();

                    } else if (comBallType.equals("matchover")) {

                        // A match-over marker adds a row only for 1 to BallsPerOver − 1 balls in
                        // the last over. The row carries FI_thisOverRuns and is labelled
                        // FI_OversCompleted + 1.
                        if (FI_CurrentOverBalls < BallsPerOver && FI_CurrentOverBalls > 0) {
                            int OversCompleted = FI_OversCompleted + 1;
                            FI_runs_arrList1.add(FI_thisOverRuns + "");
                            FI_ID_arrList1.add(OversCompleted + "");
                            FI_WktEvent_arrList1.add(TextUtils.join("|", WktEvent_arrList));
                            WktEvent_arrList.clear();
                        }
                    } else if (comBallType.equals("retired")) {
                        // Every retirement marker is looked up in the FI_ batting lists. The out
                        // batsman must be present there, or the get on index -1 throws.
                        String FI_outPlayerName1 = trAct.getPlayername(FI_comOutBatsmen_arrList.get(i));
                        int outBatsmanIndex = FI_BattingPID_arrList.indexOf(FI_comOutBatsmen_arrList.get(i));
                        String fallOver = FI_FallAtOver_arrList.get(outBatsmanIndex);
                        String fallScore = FI_FallAtScore_arrList.get(outBatsmanIndex);
                        String outFall = fallOver + " " + LIA.getShortName(FI_outPlayerName1, 12) + " OUT";
                        String outScore = fallScore + "/" + FI_WicketNo_arrList.get(outBatsmanIndex);
                        WktEvent_arrList.add(outFall + "," + outScore);
                    } else if (comBallType.equals("runout")) {
                        String FI_outPlayerName1 = trAct.getPlayername(FI_comOutBatsmen_arrList.get(i));
                        int outBatsmanIndex = FI_BattingPID_arrList.indexOf(FI_comOutBatsmen_arrList.get(i));
                        String fallOver = FI_FallAtOver_arrList.get(outBatsmanIndex);
                        String fallScore = FI_FallAtScore_arrList.get(outBatsmanIndex);
                        String outFall = fallOver + " " + LIA.getShortName(FI_outPlayerName1, 12) + " OUT";
                        String outScore = fallScore + "/" + FI_WicketNo_arrList.get(outBatsmanIndex);
                        WktEvent_arrList.add(outFall + "," + outScore);
                    }
                } else {


                    // Delivery wickets collect into the pending marker list, which the next row
                    // takes over.
                    if (comBallType.equals("Wkt")) {
                        String FI_outPlayerName1 = trAct.getPlayername(FI_comOutBatsmen_arrList.get(i));
                        int outBatsmanIndex = FI_BattingPID_arrList.indexOf(FI_comOutBatsmen_arrList.get(i));
                        String fallOver = FI_FallAtOver_arrList.get(outBatsmanIndex);
                        String fallScore = FI_FallAtScore_arrList.get(outBatsmanIndex);
                        String outFall = fallOver + " " + LIA.getShortName(FI_outPlayerName1, 12) + " OUT";
                        String outScore = fallScore + "/" + FI_WicketNo_arrList.get(outBatsmanIndex);
                        WktEvent_arrList.add(outFall + "," + outScore);
                    }
                    // When the list ends on a delivery, the open over gets a row with
                    // FI_thisOverRuns.
                    if (i == FI_comBalls_arrList.size() - 1) {
                        int OversCompleted = FI_OversCompleted + 1;
                        FI_runs_arrList1.add(FI_thisOverRuns + "");
                        FI_ID_arrList1.add(OversCompleted + "");
                        FI_WktEvent_arrList1.add(TextUtils.join("|", WktEvent_arrList));
                        WktEvent_arrList.clear();
                    }
                }
            }

            // Current-innings pass, with the same rules applied to the unprefixed lists and live
            // counters.
            ArrayList<String> SI_runs_arrList1 = new ArrayList<>();
            ArrayList<String> SI_ID_arrList1 = new ArrayList<>();
            ArrayList<String> SI_WktEvent_arrList1 = new ArrayList<>();
            for (int i = 0; i < comBalls_arrList.size(); i++) {
                String comBallType = comBallType_arrList.get(i);
                if (comBalls_arrList.get(i).equals("-")) {
                    if (comBallType.equals("cOver")) {
                        String[] comStats = comStatsComm_arrList.get(i).split("\\|");
                        int beforeOver = Integer.parseInt(comStats[0]);
                        int overRuns = Integer.parseInt(comStats[1]);
                        SI_runs_arrList1.add(overRuns + "");
                        SI_ID_arrList1.add(beforeOver + "");
                        SI_WktEvent_arrList1.add(TextUtils.join("|", WktEvent_arrList));
                        WktEvent_arrList.clear();
                    } else if (comBallType.equals("matchover")) {

                        // A partial last over is added only when curOverBalls is between 1 and
                        // BallsPerOver − 1.
                        if (curOverBalls < BallsPerOver && curOverBalls > 0) {
                            int OversCompleted = curOversCompleted + 1;
                            SI_runs_arrList1.add(thisOverRuns + "");
                            SI_ID_arrList1.add(OversCompleted + "");
                            SI_WktEvent_arrList1.add(TextUtils.join("|", WktEvent_arrList));
                            WktEvent_arrList.clear();
                        }
                    } else if (comBallType.equals("retired")) {
                        String outPlayerName = trAct.getPlayername(comOutBatsmen_arrList.get(i));
                        int outBatsmanIndex = BattingPID_arrList.indexOf(comOutBatsmen_arrList.get(i));
                        String fallOver = FallAtOver_arrList.get(outBatsmanIndex);
                        String fallScore = FallAtScore_arrList.get(outBatsmanIndex);
                        String outFall = fallOver + " " + LIA.getShortName(outPlayerName, 12) + " OUT";
                        String outScore = fallScore + "/" + WicketNo_arrList.get(outBatsmanIndex);
                        WktEvent_arrList.add(outFall + "," + outScore);
                    } else if (comBallType.equals("runout")) {
                        String outPlayerName = trAct.getPlayername(comOutBatsmen_arrList.get(i));
                        int outBatsmanIndex = BattingPID_arrList.indexOf(comOutBatsmen_arrList.get(i));
                        String fallOver = FallAtOver_arrList.get(outBatsmanIndex);
                        String fallScore = FallAtScore_arrList.get(outBatsmanIndex);
                        String outFall = fallOver + " " + LIA.getShortName(outPlayerName, 12) + " OUT";
                        String outScore = fallScore + "/" + WicketNo_arrList.get(outBatsmanIndex);
                        WktEvent_arrList.add(outFall + "," + outScore);
                    }
                } else {
                    if (comBallType.equals("Wkt")) {
                        String outPlayerName = trAct.getPlayername(comOutBatsmen_arrList.get(i));
                        int outBatsmanIndex = BattingPID_arrList.indexOf(comOutBatsmen_arrList.get(i));
                        String fallOver = FallAtOver_arrList.get(outBatsmanIndex);
                        String fallScore = FallAtScore_arrList.get(outBatsmanIndex);
                        String outFall = fallOver + " " + LIA.getShortName(outPlayerName, 12) + " OUT";
                        String outScore = fallScore + "/" + WicketNo_arrList.get(outBatsmanIndex);
                        WktEvent_arrList.add(outFall + "," + outScore);
                    }
                    // The open over of the current innings gets a row labelled curOversCompleted +
                    // 1.
                    if (i == comBalls_arrList.size() - 1) {
                        int OversCompleted = curOversCompleted + 1;
                        SI_runs_arrList1.add(thisOverRuns + "");
                        SI_ID_arrList1.add(OversCompleted + "");
                        SI_WktEvent_arrList1.add(TextUtils.join("|", WktEvent_arrList));
                        WktEvent_arrList.clear();
                    }
                }
            }

            // Merges by position into TotalOvers rows labelled from 1. Missing rows get "0" runs
            // and a "-" marker, and extra rows are dropped.
            int li = 0;
            for (int i = 1; i <= TotalOvers; i++) {
                String FI_runme;
                String SI_runme;
                String FI_out_circle;
                String SI_out_circle;

                if (li < FI_runs_arrList1.size()) {
                    FI_runme = FI_runs_arrList1.get(li);
                    FI_out_circle = FI_WktEvent_arrList1.get(li);
                } else {
                    FI_runme = "0";
                    FI_out_circle = "-";
                }
                if (li < SI_runs_arrList1.size()) {
                    SI_runme = SI_runs_arrList1.get(li);
                    SI_out_circle = SI_WktEvent_arrList1.get(li);
                } else {
                    SI_runme = "0";
                    SI_out_circle = "-";
                }

                FI_runs_arrList.add(FI_runme);
                SI_runs_arrList.add(SI_runme);
                ID_arrList.add(i + "");
                FI_WktEvent_arrList.add(FI_out_circle);
                SI_WktEvent_arrList.add(SI_out_circle);
                li++;
            }
        } else {
            // First innings: rows go straight into the output, with "0" and "-" in the
            // second-innings columns.
            ArrayList<String> WktEvent_arrList = new ArrayList<>();
            int overCount = 0;
            for (int i = 0; i < comBalls_arrList.size(); i++) {
                String comBallType = comBallType_arrList.get(i);
                if (comBalls_arrList.get(i).equals("-")) {
                    // Over-marker row labelled beforeOver; overCount counts rows for the padding
                    // that follows.
                    if (comBallType.equals("cOver")) {
                        String[] comStats = comStatsComm_arrList.get(i).split("\\|");
                        int beforeOver = Integer.parseInt(comStats[0]);
                        int overRuns = Integer.parseInt(comStats[1]);
                        FI_runs_arrList.add(overRuns + "");
                        SI_runs_arrList.add("0");
                        ID_arrList.add(beforeOver + "");
                        FI_WktEvent_arrList.add(TextUtils.join("|", WktEvent_arrList));
                        SI_WktEvent_arrList.add("-");
                        WktEvent_arrList.clear();
                        overCount++;
                    } else if (comBallType.equals("matchover")) {

                        // A partial last over gets thisOverRuns as its bar, labelled
                        // curOversCompleted + 1.
                        if (curOverBalls < BallsPerOver && curOverBalls > 0) {
                            int OversCompleted = curOversCompleted + 1;
                            FI_runs_arrList.add(thisOverRuns + "");
                            SI_runs_arrList.add("0");
                            ID_arrList.add(OversCompleted + "");
                            FI_WktEvent_arrList.add(TextUtils.join("|", WktEvent_arrList));
                            SI_WktEvent_arrList.add("-");
                            WktEvent_arrList.clear();
                            overCount++;
                        }
                    } else if (comBallType.equals("retired")) {
                        String outPlayerName = trAct.getPlayername(comOutBatsmen_arrList.get(i));
                        int outBatsmanIndex = BattingPID_arrList.indexOf(comOutBatsmen_arrList.get(i));
                        String fallOver = FallAtOver_arrList.get(outBatsmanIndex);
                        String fallScore = FallAtScore_arrList.get(outBatsmanIndex);
                        String outFall = fallOver + " " + LIA.getShortName(outPlayerName, 12) + " OUT";
                        String outScore = fallScore + "/" + WicketNo_arrList.get(outBatsmanIndex);
                        WktEvent_arrList.add(outFall + "," + outScore);
                    } else if (comBallType.equals("runout")) {
                        String outPlayerName = trAct.getPlayername(comOutBatsmen_arrList.get(i));
                        int outBatsmanIndex = BattingPID_arrList.indexOf(comOutBatsmen_arrList.get(i));
                        String fallOver = FallAtOver_arrList.get(outBatsmanIndex);
                        String fallScore = FallAtScore_arrList.get(outBatsmanIndex);
                        String outFall = fallOver + " " + LIA.getShortName(outPlayerName, 12) + " OUT";
                        String outScore = fallScore + "/" + WicketNo_arrList.get(outBatsmanIndex);
                        WktEvent_arrList.add(outFall + "," + outScore);
                    }
                } else {
                    if (comBallType.equals("Wkt")) {
                        String outPlayerName = trAct.getPlayername(comOutBatsmen_arrList.get(i));
                        int outBatsmanIndex = BattingPID_arrList.indexOf(comOutBatsmen_arrList.get(i));
                        String fallOver = FallAtOver_arrList.get(outBatsmanIndex);
                        String fallScore = FallAtScore_arrList.get(outBatsmanIndex);
                        String outFall = fallOver + " " + LIA.getShortName(outPlayerName, 12) + " OUT";
                        String outScore = fallScore + "/" + WicketNo_arrList.get(outBatsmanIndex);
                        WktEvent_arrList.add(outFall + "," + outScore);
                    }
                    // When the list ends on a delivery, the open over becomes the last real row
                    // before padding.
                    if (i == comBalls_arrList.size() - 1) {
                        int OversCompleted = curOversCompleted + 1;
                        FI_runs_arrList.add(thisOverRuns + "");
                        SI_runs_arrList.add("0");
                        ID_arrList.add(OversCompleted + "");
                        FI_WktEvent_arrList.add(TextUtils.join("|", WktEvent_arrList));
                        SI_WktEvent_arrList.add("-");
                        WktEvent_arrList.clear();
                        overCount++;
                    }
                }
            }

            // Pads with zero rows up to and including TotalOvers, labelled from overCount + 1.
            for (overCount++; overCount <= TotalOvers; overCount++) {
                FI_runs_arrList.add("0");
                SI_runs_arrList.add("0");
                ID_arrList.add(overCount + "");
                FI_WktEvent_arrList.add("-");
                SI_WktEvent_arrList.add("-");
            }

        }
        // Map written under charts. Lists are joined with backticks, and the wicket cells inside
        // them keep their "|" and "," separators.
        Map<String, Object> map = new HashMap<>();
        map.put("Inning", currentInning);
        map.put("Match_number", MatchNumber);
        map.put("MatchState", MatchState);
        map.put("chart_name", "Manhattan");
        // Team names are upper-cased before being stored.
        map.put("BatFirst", TournamentActivity_Cricket.getTeamname(BatFirstId).toUpperCase());
        map.put("BatSecond", TournamentActivity_Cricket.getTeamname(BatSecondId).toUpperCase());
        // Both colours are stored in one comma-separated string.
        map.put("colorRange", "#FC951A,#015c99");
        map.put("FI_runs_arr", TextUtils.join("`", FI_runs_arrList));
        map.put("SI_runs_arr", TextUtils.join("`", SI_runs_arrList));
        map.put("over_arr", TextUtils.join("`", ID_arrList));
        map.put("FI_out_circle_arr", TextUtils.join("`", FI_WktEvent_arrList));
        map.put("SI_out_circle_arr", TextUtils.join("`", SI_WktEvent_arrList));

        // updateChildren changes only the keys in this map, and other children already under
        // charts keep their values. The Manhattan, worm and run-rate builders write the same
        // series keys, so each overwrites the previous chart's series.
        EditActivity_Cricket.userVmix.child("charts").updateChildren(map);
        // Switches the current panel to charts right after queuing the write.
        editAct.updateCurrentPanel_vmx("charts");
        // The toast appears whatever the outcome of the write.
        Toast.makeText(getContext(), "Showing", Toast.LENGTH_SHORT).show();
    }
    /**
     * Worm chart: the cumulative score at each over for both innings, with wicket markers. Its row
     * building, merging and padding match the Manhattan chart.
     */
    public void showWormChart_vmix() {
        ArrayList<String> FI_runs_arrList = new ArrayList<>();
        ArrayList<String> SI_runs_arrList = new ArrayList<>();
        ArrayList<String> ID_arrList = new ArrayList<>();
        ArrayList<String> FI_WktEvent_arrList = new ArrayList<>();
        ArrayList<String> SI_WktEvent_arrList = new ArrayList<>();
        if (!currentInning.equals("1st")) {
            ArrayList<String> WktEvent_arrList = new ArrayList<>();
            ArrayList<String> FI_runs_arrList1 = new ArrayList<>();
            ArrayList<String> FI_ID_arrList1 = new ArrayList<>();
            ArrayList<String> FI_WktEvent_arrList1 = new ArrayList<>();

            // Running first-innings total, used only by the partial-over and open-over rows.
            int FI_score = 0;
            for (int i = 0; i < FI_comBalls_arrList.size(); i++) {

                String comBallType = FI_comBallType_arrList.get(i);
                if (FI_comBalls_arrList.get(i).equals("-")) {
                    if (comBallType.equals("cOver")) {
                        String[] comStats = FI_comStats_arrList.get(i).split("\\|");
                        int beforeOver = Integer.parseInt(comStats[0]);
                        // The worm point at an over marker is the stored score from field 4, so
                        // "45/2" plots 45 at over 5.
                        FI_score = Integer.parseInt(comStats[4].split("/")[0]);
                        FI_runs_arrList1.add(FI_score + "");
                        FI_ID_arrList1.add(beforeOver + "");
                        FI_WktEvent_arrList1.add(TextUtils.join("|", WktEvent_arrList));
                        WktEvent_arrList.clear();

                    } else if (comBallType.equals("matchover")) {

                        if (FI_CurrentOverBalls < BallsPerOver && FI_CurrentOverBalls > 0) {
                            int OversCompleted = FI_OversCompleted + 1;
                            // A partial last over adds FI_thisOverRuns to the last marker's score,
                            // for example 128 + 5 = 133.
                            FI_score = FI_score + FI_thisOverRuns;
                            FI_runs_arrList1.add(FI_score + "");
                            FI_ID_arrList1.add(OversCompleted + "");
                            FI_WktEvent_arrList1.add(TextUtils.join("|", WktEvent_arrList));
                            WktEvent_arrList.clear();
                        }
                    } else if (comBallType.equals("retired")) {
                        // Retirement markers are added without checking for "super over" stats.
                        String FI_outPlayerName1 = trAct.getPlayername(FI_comOutBatsmen_arrList.get(i));
                        int outBatsmanIndex = FI_BattingPID_arrList.indexOf(FI_comOutBatsmen_arrList.get(i));
                        String fallOver = FI_FallAtOver_arrList.get(outBatsmanIndex);
                        String fallScore = FI_FallAtScore_arrList.get(outBatsmanIndex);
                        String outFall = fallOver + " " + LIA.getShortName(FI_outPlayerName1, 12) + " OUT";
                        String outScore = fallScore + "/" + FI_WicketNo_arrList.get(outBatsmanIndex);
                        WktEvent_arrList.add(outFall + "," + outScore);
                    } else if (comBallType.equals("runout")) {
                        String FI_outPlayerName1 = trAct.getPlayername(FI_comOutBatsmen_arrList.get(i));
                        int outBatsmanIndex = FI_BattingPID_arrList.indexOf(FI_comOutBatsmen_arrList.get(i));
                        String fallOver = FI_FallAtOver_arrList.get(outBatsmanIndex);
                        String fallScore = FI_FallAtScore_arrList.get(outBatsmanIndex);
                        String outFall = fallOver + " " + LIA.getShortName(FI_outPlayerName1, 12) + " OUT";
                        String outScore = fallScore + "/" + FI_WicketNo_arrList.get(outBatsmanIndex);
                        WktEvent_arrList.add(outFall + "," + outScore);
                    }
                } else {


                    if (comBallType.equals("Wkt")) {
                        String FI_outPlayerName1 = trAct.getPlayername(FI_comOutBatsmen_arrList.get(i));
                        int outBatsmanIndex = FI_BattingPID_arrList.indexOf(FI_comOutBatsmen_arrList.get(i));
                        String fallOver = FI_FallAtOver_arrList.get(outBatsmanIndex);
                        String fallScore = FI_FallAtScore_arrList.get(outBatsmanIndex);
                        String outFall = fallOver + " " + LIA.getShortName(FI_outPlayerName1, 12) + " OUT";
                        String outScore = fallScore + "/" + FI_WicketNo_arrList.get(outBatsmanIndex);
                        WktEvent_arrList.add(outFall + "," + outScore);
                    }
                    if (i == FI_comBalls_arrList.size() - 1) {
                        int OversCompleted = FI_OversCompleted + 1;
                        // The open over's point is the last marker's score plus the runs in that
                        // over so far.
                        FI_score = FI_score + FI_thisOverRuns;
                        FI_runs_arrList1.add(FI_score + "");
                        FI_ID_arrList1.add(OversCompleted + "");
                        FI_WktEvent_arrList1.add(TextUtils.join("|", WktEvent_arrList));
                        WktEvent_arrList.clear();
                    }
                }
            }

            ArrayList<String> SI_runs_arrList1 = new ArrayList<>();
            ArrayList<String> SI_ID_arrList1 = new ArrayList<>();
            ArrayList<String> SI_WktEvent_arrList1 = new ArrayList<>();
            // Running current-innings total, reset at each over marker.
            int SI_score = 0;
            for (int i = 0; i < comBalls_arrList.size(); i++) {
                String comBallType = comBallType_arrList.get(i);
                if (comBalls_arrList.get(i).equals("-")) {
                    if (comBallType.equals("cOver")) {
                        String[] comStats = comStatsComm_arrList.get(i).split("\\|");
                        int beforeOver = Integer.parseInt(comStats[0]);
                        // Current-innings point taken from the stored score at the over marker.
                        SI_score = Integer.parseInt(comStats[4].split("/")[0]);
                        SI_runs_arrList1.add(SI_score + "");
                        SI_ID_arrList1.add(beforeOver + "");
                        SI_WktEvent_arrList1.add(TextUtils.join("|", WktEvent_arrList));
                        WktEvent_arrList.clear();
                    } else if (comBallType.equals("matchover")) {

                        if (curOverBalls < BallsPerOver && curOverBalls > 0) {
                            int OversCompleted = curOversCompleted + 1;
                            // A partial last over extends the running total by thisOverRuns.
                            SI_score = SI_score + thisOverRuns;
                            SI_runs_arrList1.add(SI_score + "");
                            SI_ID_arrList1.add(OversCompleted + "");
                            SI_WktEvent_arrList1.add(TextUtils.join("|", WktEvent_arrList));
                            WktEvent_arrList.clear();
                        }
                    } else if (comBallType.equals("retired")) {
                        String outPlayerName = trAct.getPlayername(comOutBatsmen_arrList.get(i));
                        int outBatsmanIndex = BattingPID_arrList.indexOf(comOutBatsmen_arrList.get(i));
                        String fallOver = FallAtOver_arrList.get(outBatsmanIndex);
                        String fallScore = FallAtScore_arrList.get(outBatsmanIndex);
                        String outFall = fallOver + " " + LIA.getShortName(outPlayerName, 12) + " OUT";
                        String outScore = fallScore + "/" + WicketNo_arrList.get(outBatsmanIndex);
                        WktEvent_arrList.add(outFall + "," + outScore);
                    } else if (comBallType.equals("runout")) {
                        String outPlayerName = trAct.getPlayername(comOutBatsmen_arrList.get(i));
                        int outBatsmanIndex = BattingPID_arrList.indexOf(comOutBatsmen_arrList.get(i));
                        String fallOver = FallAtOver_arrList.get(outBatsmanIndex);
                        String fallScore = FallAtScore_arrList.get(outBatsmanIndex);
                        String outFall = fallOver + " " + LIA.getShortName(outPlayerName, 12) + " OUT";
                        String outScore = fallScore + "/" + WicketNo_arrList.get(outBatsmanIndex);
                        WktEvent_arrList.add(outFall + "," + outScore);
                    }
                } else {
                    if (comBallType.equals("Wkt")) {
                        String outPlayerName = trAct.getPlayername(comOutBatsmen_arrList.get(i));
                        int outBatsmanIndex = BattingPID_arrList.indexOf(comOutBatsmen_arrList.get(i));
                        String fallOver = FallAtOver_arrList.get(outBatsmanIndex);
                        String fallScore = FallAtScore_arrList.get(outBatsmanIndex);
                        String outFall = fallOver + " " + LIA.getShortName(outPlayerName, 12) + " OUT";
                        String outScore = fallScore + "/" + WicketNo_arrList.get(outBatsmanIndex);
                        WktEvent_arrList.add(outFall + "," + outScore);
                    }
                    if (i == comBalls_arrList.size() - 1) {
                        int OversCompleted = curOversCompleted + 1;
                        // The open over extends SI_score the same way, so the last point can lie
                        // between two over markers' scores.
                        SI_score = SI_score + thisOverRuns;
                        SI_runs_arrList1.add(SI_score + "");
                        SI_ID_arrList1.add(OversCompleted + "");
                        SI_WktEvent_arrList1.add(TextUtils.join("|", WktEvent_arrList));
                        WktEvent_arrList.clear();
                    }
                }
            }

            // Merges both innings into TotalOvers rows. Missing points become "0", which plots as
            // a drop to zero after the innings' last row.
            int li = 0;
            for (int i = 1; i <= TotalOvers; i++) {
                String FI_runme;
                String SI_runme;
                String FI_out_circle;
                String SI_out_circle;

                if (li < FI_runs_arrList1.size()) {
                    FI_runme = FI_runs_arrList1.get(li);
                    FI_out_circle = FI_WktEvent_arrList1.get(li);
                } else {
                    FI_runme = "0";
                    FI_out_circle = "-";
                }
                if (li < SI_runs_arrList1.size()) {
                    SI_runme = SI_runs_arrList1.get(li);
                    SI_out_circle = SI_WktEvent_arrList1.get(li);
                } else {
                    SI_runme = "0";
                    SI_out_circle = "-";
                }

                FI_runs_arrList.add(FI_runme);
                SI_runs_arrList.add(SI_runme);
                ID_arrList.add(i + "");
                FI_WktEvent_arrList.add(FI_out_circle);
                SI_WktEvent_arrList.add(SI_out_circle);
                li++;
            }
        } else {
            // First innings: cumulative points go into the first series, with "0" and "-" for the
            // second.
            ArrayList<String> WktEvent_arrList = new ArrayList<>();
            int overCount = 0;
            int score = 0;
            for (int i = 0; i < comBalls_arrList.size(); i++) {
                String comBallType = comBallType_arrList.get(i);
                if (comBalls_arrList.get(i).equals("-")) {
                    if (comBallType.equals("cOver")) {
                        String[] comStats = comStatsComm_arrList.get(i).split("\\|");
                        int beforeOver = Integer.parseInt(comStats[0]);
                        // Each over marker resets score to its stored value, so any drift in
                        // thisOverRuns does not carry across overs.
                        score = Integer.parseInt(comStats[4].split("/")[0]);
                        FI_runs_arrList.add(score + "");
                        SI_runs_arrList.add("0");
                        ID_arrList.add(beforeOver + "");
                        FI_WktEvent_arrList.add(TextUtils.join("|", WktEvent_arrList));
                        SI_WktEvent_arrList.add("-");
                        WktEvent_arrList.clear();
                        overCount++;
                    } else if (comBallType.equals("matchover")) {

                        if (curOverBalls < BallsPerOver && curOverBalls > 0) {
                            int OversCompleted = curOversCompleted + 1;
                            // A partial last over adds thisOverRuns to the last marker's score.
                            score = score + thisOverRuns;
                            FI_runs_arrList.add(score + "");
                            SI_runs_arrList.add("0");
                            ID_arrList.add(OversCompleted + "");
                            FI_WktEvent_arrList.add(TextUtils.join("|", WktEvent_arrList));
                            SI_WktEvent_arrList.add("-");
                            WktEvent_arrList.clear();
                            overCount++;
                        }
                    } else if (comBallType.equals("retired")) {
                        String outPlayerName = trAct.getPlayername(comOutBatsmen_arrList.get(i));
                        int outBatsmanIndex = BattingPID_arrList.indexOf(comOutBatsmen_arrList.get(i));
                        String fallOver = FallAtOver_arrList.get(outBatsmanIndex);
                        String fallScore = FallAtScore_arrList.get(outBatsmanIndex);
                        String outFall = fallOver + " " + LIA.getShortName(outPlayerName, 12) + " OUT";
                        String outScore = fallScore + "/" + WicketNo_arrList.get(outBatsmanIndex);
                        WktEvent_arrList.add(outFall + "," + outScore);
                    } else if (comBallType.equals("runout")) {
                        String outPlayerName = trAct.getPlayername(comOutBatsmen_arrList.get(i));
                        int outBatsmanIndex = BattingPID_arrList.indexOf(comOutBatsmen_arrList.get(i));
                        String fallOver = FallAtOver_arrList.get(outBatsmanIndex);
                        String fallScore = FallAtScore_arrList.get(outBatsmanIndex);
                        String outFall = fallOver + " " + LIA.getShortName(outPlayerName, 12) + " OUT";
                        String outScore = fallScore + "/" + WicketNo_arrList.get(outBatsmanIndex);
                        WktEvent_arrList.add(outFall + "," + outScore);
                    }
                } else {
                    if (comBallType.equals("Wkt")) {
                        String outPlayerName = trAct.getPlayername(comOutBatsmen_arrList.get(i));
                        int outBatsmanIndex = BattingPID_arrList.indexOf(comOutBatsmen_arrList.get(i));
                        String fallOver = FallAtOver_arrList.get(outBatsmanIndex);
                        String fallScore = FallAtScore_arrList.get(outBatsmanIndex);
                        String outFall = fallOver + " " + LIA.getShortName(outPlayerName, 12) + " OUT";
                        String outScore = fallScore + "/" + WicketNo_arrList.get(outBatsmanIndex);
                        WktEvent_arrList.add(outFall + "," + outScore);
                    }
                    if (i == comBalls_arrList.size() - 1) {
                        int OversCompleted = curOversCompleted + 1;
                        // An open over at the end of the list adds thisOverRuns in the same way.
                        score = score + thisOverRuns;
                        FI_runs_arrList.add(score + "");
                        SI_runs_arrList.add("0");
                        ID_arrList.add(OversCompleted + "");
                        FI_WktEvent_arrList.add(TextUtils.join("|", WktEvent_arrList));
                        SI_WktEvent_arrList.add("-");
                        WktEvent_arrList.clear();
                        overCount++;
                    }
                }
            }

            // Padding rows are labelled from overCount + 1 up to TotalOvers, and rows already
            // emitted keep their own labels.
            for (overCount++; overCount <= TotalOvers; overCount++) {
                FI_runs_arrList.add("0");
                SI_runs_arrList.add("0");
                ID_arrList.add(overCount + "");
                FI_WktEvent_arrList.add("-");
                SI_WktEvent_arrList.add("-");
            }

        }
        // This map has no MatchState key, so updateChildren leaves any MatchState already under
        // charts unchanged.
        Map<String, Object> map = new HashMap<>();
        map.put("Inning", currentInning);
        map.put("Match_number", MatchNumber);
        // chart_name tells the reader of charts which series form was written.
        map.put("chart_name", "Worm");
        map.put("BatFirst", TournamentActivity_Cricket.getTeamname(BatFirstId).toUpperCase());
        map.put("BatSecond", TournamentActivity_Cricket.getTeamname(BatSecondId).toUpperCase());
        map.put("colorRange", "#FC951A,#015c99");
        map.put("FI_runs_arr", TextUtils.join("`", FI_runs_arrList));
        map.put("SI_runs_arr", TextUtils.join("`", SI_runs_arrList));
        map.put("over_arr", TextUtils.join("`", ID_arrList));
        map.put("FI_out_circle_arr", TextUtils.join("`", FI_WktEvent_arrList));
        map.put("SI_out_circle_arr", TextUtils.join("`", SI_WktEvent_arrList));

        // Same write, then a panel switch and toast, as in the Manhattan chart.
        EditActivity_Cricket.userVmix.child("charts").updateChildren(map);
        editAct.updateCurrentPanel_vmx("charts");
        Toast.makeText(getContext(), "Showing", Toast.LENGTH_SHORT).show();
    }

    /**
     * Run-rate chart: one rate per over for each innings, with no wicket markers. It is written
     * under charts with chart_name "Runrate".
     */
    public void showRunRateChart_vmix() {
        ArrayList<String> FI_runs_arrList = new ArrayList<>();
        ArrayList<String> SI_runs_arrList = new ArrayList<>();
        ArrayList<String> ID_arrList = new ArrayList<>();

        // First innings: rates go into the first series and "0" into the second, followed by
        // padding.
        if (currentInning.equals("1st")) {
            int overCount = 0;
            int score = 0;
            for (int i = 0; i < comBalls_arrList.size(); i++) {

                String comBallType = comBallType_arrList.get(i);

                if (comBalls_arrList.get(i).equals("-")) {
                    // Over-marker rate is the stored score divided by the over number.
                    if (comBallType.equals("cOver")) {
                        String[] comStats = comStatsComm_arrList.get(i).split("\\|");
                        int beforeOver = Integer.parseInt(comStats[0]);
                        score = Integer.parseInt(comStats[4].split("/")[0]);
                        String RunRate;
                        // The rate stays "0.00" while curOversCompleted is 0. Otherwise, 54 after
                        // over 6 with 6-ball overs gives 324 ÷ 36 = "9.00".
                        if (curOversCompleted > 0) {
                            float curRuns = (float) score * BallsPerOver;
                            float totalBalls = (float) beforeOver * BallsPerOver;
                            RunRate = df.format(curRuns / totalBalls);
                        } else {
                            RunRate = "0.00";
                        }
                        FI_runs_arrList.add("" + RunRate);
                        SI_runs_arrList.add("0");
                        ID_arrList.add("" + beforeOver);
                        overCount++;

                    } else if (comBallType.equals("matchover") && curOverBalls < BallsPerOver && curOverBalls > 0) {
                        // The marker type and the partial-over test share one condition, so a
                        // match-over marker at 0 or BallsPerOver balls adds nothing. Retirement
                        // and run-out markers are ignored by this chart.
                        int OversCompleted = curOversCompleted + 1;
                        score = score + thisOverRuns;
                        String RunRate;
                        if (curOversCompleted > 0 || curOverBalls > 0) {
                            float totalBalls;
                            if (curOverBalls == BallsPerOver) {
                                totalBalls = (float) curOversCompleted * BallsPerOver;
                            } else {
                                totalBalls = (float) curOversCompleted * BallsPerOver + curOverBalls;
                            }
                            // This rate uses curScore, the live total.
                            float curRuns = (float) curScore * BallsPerOver;
                            RunRate = df.format(curRuns / totalBalls);
                        } else {
                            RunRate = "0.00";
                        }
                        FI_runs_arrList.add("" + RunRate);
                        SI_runs_arrList.add("0");
                        ID_arrList.add("" + OversCompleted);
                        overCount++;
                    }
                } else if (i == comBalls_arrList.size() - 1) {
                    // Deliveries other than the last add nothing here. When a delivery ends the
                    // list, it gives the open over its row.
                    int OversCompleted = curOversCompleted + 1;
                    score = score + thisOverRuns;
                    String RunRate;
                    if (curOversCompleted > 0 || curOverBalls > 0) {
                        float totalBalls;
                        if (curOverBalls == BallsPerOver) {
                            totalBalls = (float) curOversCompleted * BallsPerOver;
                        } else {
                            totalBalls = (float) curOversCompleted * BallsPerOver + curOverBalls;
                        }
                        // This rate uses score, the last marker's score plus thisOverRuns. For
                        // example, 92 after 14 overs and 2 balls gives 552 ÷ 86 = "6.42".
                        float curRuns = (float) score * BallsPerOver;
                        RunRate = df.format(curRuns / totalBalls);
                    } else {
                        RunRate = "0.00";
                    }
                    FI_runs_arrList.add(RunRate);
                    SI_runs_arrList.add("0");
                    ID_arrList.add("" + OversCompleted);
                    overCount++;
                }
            }
            // Pads with "0" rates, with labels continuing from the row count.
            for (overCount++; overCount <= TotalOvers; overCount++) {
                FI_runs_arrList.add("0");
                SI_runs_arrList.add("0");
                ID_arrList.add("" + overCount);
            }
        } else {
            // Second innings: the first-innings rates are built here, then merged by position with
            // the current innings.
            ArrayList<String> FI_runs_arrList1 = new ArrayList<>();
            ArrayList<String> FI_ID_arrList1 = new ArrayList<>();

            int FI_score = 0;
            for (int i = 0; i < FI_comBalls_arrList.size(); i++) {

                String comBallType = FI_comBallType_arrList.get(i);
                if (FI_comBalls_arrList.get(i).equals("-")) {
                    if (comBallType.equals("cOver")) {
                        String[] comStats = FI_comStats_arrList.get(i).split("\\|");
                        int beforeOver = Integer.parseInt(comStats[0]);
                        FI_score = Integer.parseInt(comStats[4].split("/")[0]);
                        // This rate has no zero guard. For example, 160 after over 20 gives 960 ÷
                        // 120 = "8.00".
                        float curRuns = (float) FI_score * BallsPerOver;
                        float totalBalls = (float) beforeOver * BallsPerOver;
                        FI_runs_arrList1.add(df.format(curRuns / totalBalls));
                        FI_ID_arrList1.add("" + beforeOver);

                    } else if (comBallType.equals("matchover") && FI_CurrentOverBalls < BallsPerOver && FI_CurrentOverBalls > 0) {
                        // A partial last first-innings over adds FI_thisOverRuns to the last
                        // marker's score before dividing by the balls bowled.
                        int OversCompleted = FI_OversCompleted + 1;
                        FI_score = FI_score + FI_thisOverRuns;
                        String RunRate;
                        if (FI_OversCompleted > 0 || FI_CurrentOverBalls > 0) {
                            float totalBalls;
                            if (FI_CurrentOverBalls == BallsPerOver) {
                                totalBalls = (float) FI_OversCompleted * BallsPerOver;
                            } else {
                                totalBalls = (float) FI_OversCompleted * BallsPerOver + FI_CurrentOverBalls;
                            }
                            float curRuns = (float) FI_score * BallsPerOver;
                            RunRate = df.format(curRuns / totalBalls);
                        } else {
                            RunRate = "0.00";
                        }
                        FI_runs_arrList1.add("" + RunRate);
                        FI_ID_arrList1.add("" + OversCompleted);
                    }
                } else if (i == FI_comBalls_arrList.size() - 1) {
                    // An open first-innings over at the end of the list, rated the same way.
                    int OversCompleted = FI_OversCompleted + 1;
                    FI_score = FI_score + FI_thisOverRuns;
                    String RunRate;
                    if (FI_OversCompleted > 0 || FI_CurrentOverBalls > 0) {
                        float totalBalls;
                        if (FI_CurrentOverBalls == BallsPerOver) {
                            totalBalls = (float) FI_OversCompleted * BallsPerOver;
                        } else {
                            totalBalls = (float) FI_OversCompleted * BallsPerOver + FI_CurrentOverBalls;
                        }
                        float curRuns = (float) FI_score * BallsPerOver;
                        RunRate = df.format(curRuns / totalBalls);
                    } else {
                        RunRate = "0.00";
                    }
                    FI_runs_arrList1.add("" + RunRate);
                    FI_ID_arrList1.add("" + OversCompleted);
                }
            }

            // Current-innings rates.
            ArrayList<String> SI_runs_arrList1 = new ArrayList<>();
            ArrayList<String> SI_ID_arrList1 = new ArrayList<>();
            for (int i = 0; i < comBalls_arrList.size(); i++) {
                String comBallType = comBallType_arrList.get(i);
                if (comBalls_arrList.get(i).equals("-")) {
                    if (comBallType.equals("cOver")) {
                        String[] comStats = comStatsComm_arrList.get(i).split("\\|");
                        int beforeOver = Integer.parseInt(comStats[0]);
                        // SI_score is local to each marker, and this chart keeps no running total
                        // for the second innings.
                        int SI_score = Integer.parseInt(comStats[4].split("/")[0]);
                        String RunRate;
                        if (curOversCompleted > 0) {
                            float curRuns = (float) SI_score * BallsPerOver;
                            float totalBalls = (float) beforeOver * BallsPerOver;
                            RunRate = df.format(curRuns / totalBalls);
                        } else {
                            RunRate = "0.00";
                        }
                        SI_runs_arrList1.add("" + RunRate);
                        SI_ID_arrList1.add("" + beforeOver);
                    } else if (comBallType.equals("matchover") && curOverBalls < BallsPerOver && curOverBalls > 0) {
                        // A partial last over of the current innings is rated from curScore over
                        // balls bowled.
                        int OversCompleted = curOversCompleted + 1;
                        String RunRate;
                        if (curOversCompleted > 0 || curOverBalls > 0) {
                            float totalBalls;
                            if (curOverBalls == BallsPerOver) {
                                totalBalls = (float) curOversCompleted * BallsPerOver;
                            } else {
                                totalBalls = (float) curOversCompleted * BallsPerOver + curOverBalls;
                            }
                            float curRuns = (float) curScore * BallsPerOver;
                            RunRate = df.format(curRuns / totalBalls);
                        } else {
                            RunRate = "0.00";
                        }
                        SI_runs_arrList1.add("" + RunRate);
                        SI_ID_arrList1.add("" + OversCompleted);
                    }
                } else if (i == comBalls_arrList.size() - 1) {
                    // The open over of the current innings is also rated from curScore.
                    int OversCompleted = curOversCompleted + 1;
                    String RunRate;
                    if (curOversCompleted > 0 || curOverBalls > 0) {
                        float totalBalls;
                        if (curOverBalls == BallsPerOver) {
                            totalBalls = (float) curOversCompleted * BallsPerOver;
                        } else {
                            totalBalls = (float) curOversCompleted * BallsPerOver + curOverBalls;
                        }
                        float curRuns = (float) curScore * BallsPerOver;
                        RunRate = df.format(curRuns / totalBalls);
                    } else {
                        RunRate = "0.00";
                    }
                    SI_runs_arrList1.add("" + RunRate);
                    SI_ID_arrList1.add("" + OversCompleted);
                }
            }

            // Merges both rate lists by position into TotalOvers rows labelled from 1.
            int li = 0;
            for (int i = 1; i <= TotalOvers; i++) {
                // Missing rates become "0", and label i takes row i − 1.
                String FI_runme = li < FI_runs_arrList1.size() ? FI_runs_arrList1.get(li) : "0";
                String SI_runme = li < SI_runs_arrList1.size() ? SI_runs_arrList1.get(li) : "0";

                FI_runs_arrList.add(FI_runme);
                SI_runs_arrList.add(SI_runme);
                ID_arrList.add("" + i);
                li++;
            }
        }

        Map<String, Object> map = new HashMap<>();
        map.put("Inning", currentInning);
        map.put("Match_number", MatchNumber);
        // Stored as "Runrate", with a lower-case r, although the bridge message is "RunRate".
        map.put("chart_name", "Runrate");
        map.put("BatFirst", TournamentActivity_Cricket.getTeamname(BatFirstId).toUpperCase());
        map.put("BatSecond", TournamentActivity_Cricket.getTeamname(BatSecondId).toUpperCase());
        map.put("colorRange", "#FC951A,#015c99");
        map.put("FI_runs_arr", TextUtils.join("`", FI_runs_arrList));
        map.put("SI_runs_arr", TextUtils.join("`", SI_runs_arrList));
        map.put("over_arr", TextUtils.join("`", ID_arrList));

        // This map has no out-circle or MatchState keys, so updateChildren leaves any earlier
        // FI_out_circle_arr, SI_out_circle_arr and MatchState under charts in place.
        EditActivity_Cricket.userVmix.child("charts").updateChildren(map);
        editAct.updateCurrentPanel_vmx("charts");
        Toast.makeText(getContext(), "Showing", Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds the partnership table for the innings of the clicked team and writes it under
     * userVmix/partnershipsList. When there is nothing to show, or that innings has not started,
     * it shows a toast instead.
     */
    public void showPshipChart_vmix(String clickedTeam_) {
        // Any name other than the batting-first team's name, including an unknown one, selects the
        // second innings.
        String curInning = "2nd";
        if (clickedTeam_.equals(TournamentActivity_Cricket.getTeamname(BatFirstId))) {
            curInning = "1st";
        }
        // The team's id, colour and logo are looked up from the clicked name.
        String clickedTeamId = TournamentActivity_Cricket.getTeamId(clickedTeam_);
        String team_color = TournamentActivity_Cricket.getTeamColor(clickedTeamId);
        String team_logo = TournamentActivity_Cricket.getTeamLogo(clickedTeamId);

        // Keys common to both write paths. The map is written only when at least one partnership
        // exists.
        Map<String, Object> map = new HashMap<>();
        map.put("teamname", clickedTeam_);
        map.put("team_logo", team_logo);
        map.put("team_color", team_color);
        map.put("Inning", curInning);
        map.put("Match_number", MatchNumber);
        map.put("matchState", MatchState);
        map.put("TotalOvers", TotalOvers);
        // The clicked team's innings is the one in progress, so its figures come from the live
        // unprefixed fields.
        if(currentInning.equals(curInning)) {
            // Overs as completed.balls. With 5 completed overs, 6 balls gives "5.0" and 3 balls
            // gives "5.3".
            String curOverBall = curOversCompleted+".0";
            if(curOverBalls!=BallsPerOver)
                curOverBall = curOversCompleted + "." + curOverBalls;
            ArrayList<String> extrasarr = new ArrayList<>();
            // Each non-zero extras total gets a short label. For example, 3 wides and 2 leg byes
            // give "3 wd,2 lb".
            if (Wide_total > 0) {
                extrasarr.add(Wide_total + " wd");
            }
            if (NoBall_total > 0) {
                extrasarr.add(NoBall_total + " nb");
            }
            if (LegBye_total > 0) {
                extrasarr.add(LegBye_total + " lb");
            }
            if (Bye_total > 0) {
                extrasarr.add(Bye_total + " b");
            }
            if (Penalty_total > 0) {
                extrasarr.add(Penalty_total + " p");
            }
            // The extras total is the sum of the five counters. extra_details stays empty when the
            // total is 0.
            int totalExtra = Wide_total + NoBall_total + LegBye_total + Bye_total + Penalty_total;
            String extras = "";
            if (totalExtra > 0) {
                extras = TextUtils.join(",", extrasarr);
            }

            ArrayList<String> pshipForWkt_ = new ArrayList<>();
            ArrayList<String> pshipRuns_ = new ArrayList<>();
            ArrayList<String> pshipBalls_ = new ArrayList<>();
            ArrayList<String> pshipPlayer1Name_ = new ArrayList<>();
            ArrayList<String> pshipPlayer2Name_ = new ArrayList<>();
            ArrayList<String> pshipPlayer1Runs_ = new ArrayList<>();
            ArrayList<String> pshipPlayer1Balls_ = new ArrayList<>();
            ArrayList<String> pshipPlayer2Runs_ = new ArrayList<>();
            ArrayList<String> pshipPlayer2Balls_ = new ArrayList<>();
            ArrayList<String> pshipOutDetails_ = new ArrayList<>();

            // Finished partnerships are numbered as in sendGraphData, skipping empty first-partner
            // ids.
            int totalPartners = PshipPartners1_arrList.size();
            int pshipNo = 1;
            for (int i = 0; i < totalPartners; i++) {
                String pshipPlayer1id = PshipPartners1_arrList.get(i);
                if (!pshipPlayer1id.equals("")) {
                    pshipForWkt_.add("" + pshipNo);
                    pshipRuns_.add(PartnershipRuns_arrList.get(i));
                    pshipBalls_.add(PartnershipBalls_arrList.get(i));
                    String pPlayer1Name = trAct.getPlayername(pshipPlayer1id);
                    String pPlayer2Name = trAct.getPlayername(PshipPartners2_arrList.get(i));
                    pshipPlayer1Name_.add(pPlayer1Name);
                    pshipPlayer2Name_.add(pPlayer2Name);
                    pshipPlayer1Runs_.add(PshipPartners1_runs_arrList.get(i));
                    pshipPlayer1Balls_.add(PshipPartners1_balls_arrList.get(i));
                    pshipPlayer2Runs_.add(PshipPartners2_runs_arrList.get(i));
                    pshipPlayer2Balls_.add(PshipPartners2_balls_arrList.get(i));
                    pshipOutDetails_.add(PartnershipOutDetails_arrList.get(i));
                    pshipNo++;
                }
            }

            // The live partnership is appended when the innings is not completed and both crease
            // positions hold player ids.
            if (!InngState.equals("completed") && !BatsmenPos1.equals("-") && !BatsmenPos2.equals("-")) {
                int position1 = BattingPID_arrList.indexOf(BatsmenPos1);
                int position2 = BattingPID_arrList.indexOf(BatsmenPos2);
                pshipForWkt_.add("" + pshipNo);
                pshipRuns_.add("" + curPship_runs);
                pshipBalls_.add("" + curPship_balls);
                String pPlayer1Name = trAct.getPlayername(BatsmenPos1);
                String pPlayer2Name = trAct.getPlayername(BatsmenPos2);
                pshipPlayer1Name_.add(pPlayer1Name);
                pshipPlayer2Name_.add(pPlayer2Name);
                pshipPlayer1Runs_.add(BatsmenPshipRuns_arrList.get(position1));
                pshipPlayer1Balls_.add(BatsmenPshipBalls_arrList.get(position1));
                pshipPlayer2Runs_.add(BatsmenPshipRuns_arrList.get(position2));
                pshipPlayer2Balls_.add(BatsmenPshipBalls_arrList.get(position2));
                pshipOutDetails_.add("not out");
            }
            // An innings with no finished partnership and no live pair gives no rows, so only a
            // toast is shown.
            if (pshipForWkt_.size() > 0) {
                ArrayList<String> DidnotBat_arrList = new ArrayList<>();
                // The squad is chosen by the clicked innings, but either way it is checked against
                // BattingPID_arrList.
                if (curInning.equals("1st")) {
                    for (int i = 0; i < arrList_batFirst_squad.size(); i++) {
                        String playerId = arrList_batFirst_squad.get(i);
                        int battingIndex = BattingPID_arrList.indexOf(playerId);
                        if (battingIndex == -1) {

                            DidnotBat_arrList.add(trAct.getPlayername(playerId));
                        }
                    }
                } else {
                    for (int i = 0; i < arrList_batSec_squad.size(); i++) {
                        String playerId = arrList_batSec_squad.get(i);
                        int battingIndex = BattingPID_arrList.indexOf(playerId);
                        if (battingIndex == -1) {

                            DidnotBat_arrList.add(trAct.getPlayername(playerId));
                        }
                    }
                }

                // Score and wickets come from curScore and curWickets.
                map.put("totalExtras", totalExtra);
                map.put("extra_details", extras);
                map.put("Overs", curOverBall);
                map.put("score", curScore);
                map.put("wickets", curWickets);
                map.put("pship_forWkt", TextUtils.join("`", pshipForWkt_));
                map.put("pship_pshipRuns", TextUtils.join("`", pshipRuns_));
                map.put("pship_pshipBalls", TextUtils.join("`", pshipBalls_));
                map.put("pship_partner1", TextUtils.join("`", pshipPlayer1Name_));
                map.put("pship_partner2", TextUtils.join("`", pshipPlayer2Name_));
                map.put("pship_partner1Runs", TextUtils.join("`", pshipPlayer1Runs_));
                // The two ball columns are stored under keys spelled paship_, and the reader must
                // use that spelling.
                map.put("paship_partner1Balls", TextUtils.join("`", pshipPlayer1Balls_));
                map.put("pship_partner2Runs", TextUtils.join("`", pshipPlayer2Runs_));
                map.put("paship_partner2Balls", TextUtils.join("`", pshipPlayer2Balls_));
                map.put("pship_outDetails", TextUtils.join("`", pshipOutDetails_));
                map.put("DidnotBat_arr", TextUtils.join("`", DidnotBat_arrList));

                // Writes the table, switches the panel to partnershipsList and confirms with a
                // toast.
                EditActivity_Cricket.userVmix.child("partnershipsList").updateChildren(map);
                editAct.updateCurrentPanel_vmx("partnershipsList");
                Toast.makeText(getContext(), "Showing", Toast.LENGTH_SHORT).show();

            } else {
                // Nothing is written in this case, and the map built above is discarded.
                Toast.makeText(getContext(), "Currently No Partnership found", Toast.LENGTH_SHORT).show();
            }
        }else if(currentInning.equals("1st") && curInning.equals("2nd")){
            // The second innings was clicked while the first is still in progress, so there is
            // nothing to show.
            Toast.makeText(getContext(), "2nd Inning is not started yet.", Toast.LENGTH_SHORT).show();
        }
        else if(currentInning.equals("2nd") && curInning.equals("1st")){
            // The first innings was clicked during the second, so every figure comes from the FI_
            // fields. No live partnership is added. Other combinations, such as a currentInning
            // other than "1st" or "2nd", do nothing.
            ArrayList<String> extrasarr = new ArrayList<>();
            if (FI_Wide_total > 0) {
                extrasarr.add(FI_Wide_total + " wd");
            }
            if (FI_NoBall_total > 0) {
                extrasarr.add(FI_NoBall_total + " nb");
            }
            if (FI_LegBye_total > 0) {
                extrasarr.add(FI_LegBye_total + " lb");
            }
            if (FI_Bye_total > 0) {
                extrasarr.add(FI_Bye_total + " b");
            }
            if (FI_Penalty_total > 0) {
                extrasarr.add(FI_Penalty_total + " p");
            }
            int totalExtra = FI_Wide_total + FI_NoBall_total + FI_LegBye_total + FI_Bye_total + FI_Penalty_total;
            String extras = "";
            if (totalExtra > 0) {
                extras = TextUtils.join(",", extrasarr);
            }

            // The first innings' overs use the same completed.balls rule, so 20 completed overs
            // and 6 balls give "20.0".
            String curOverBall = FI_OversCompleted+".0";
            if(FI_CurrentOverBalls!=BallsPerOver)
                curOverBall = FI_OversCompleted + "." + FI_CurrentOverBalls;
            ArrayList<String> pshipForWkt_ = new ArrayList<>();
            ArrayList<String> pshipRuns_ = new ArrayList<>();
            ArrayList<String> pshipBalls_ = new ArrayList<>();
            ArrayList<String> pshipPlayer1Name_ = new ArrayList<>();
            ArrayList<String> pshipPlayer2Name_ = new ArrayList<>();
            ArrayList<String> pshipPlayer1Runs_ = new ArrayList<>();
            ArrayList<String> pshipPlayer1Balls_ = new ArrayList<>();
            ArrayList<String> pshipPlayer2Runs_ = new ArrayList<>();
            ArrayList<String> pshipPlayer2Balls_ = new ArrayList<>();
            ArrayList<String> pshipOutDetails_ = new ArrayList<>();

            // Finished first-innings partnerships, numbered from 1 and skipping empty
            // first-partner ids.
            int totalPartners = FI_PshipPartners1_arrList.size();
            int pshipNo = 1;
            for (int i = 0; i < totalPartners; i++) {
                String pshipPlayer1id = FI_PshipPartners1_arrList.get(i);
                if (!pshipPlayer1id.equals("")) {
                    pshipForWkt_.add("" + pshipNo);
                    pshipRuns_.add(FI_PartnershipRuns_arrList.get(i));
                    pshipBalls_.add(FI_PartnershipBalls_arrList.get(i));
                    String pPlayer1Name = trAct.getPlayername(pshipPlayer1id);
                    String pPlayer2Name = trAct.getPlayername(FI_PshipPartners2_arrList.get(i));
                    pshipPlayer1Name_.add(pPlayer1Name);
                    pshipPlayer2Name_.add(pPlayer2Name);
                    pshipPlayer1Runs_.add(FI_PshipPartners1_runs_arrList.get(i));
                    pshipPlayer1Balls_.add(FI_PshipPartners1_balls_arrList.get(i));
                    pshipPlayer2Runs_.add(FI_PshipPartners2_runs_arrList.get(i));
                    pshipPlayer2Balls_.add(FI_PshipPartners2_balls_arrList.get(i));
                    pshipOutDetails_.add(FI_PartnershipOutDetails_arrList.get(i));
                    pshipNo++;
                }
            }

            // Nothing is written when the first innings has no partnerships.
            if (pshipForWkt_.size() > 0) {
                ArrayList<String> DidnotBat_arrList = new ArrayList<>();
                // Did-not-bat for the first innings is checked against FI_BattingPID_arrList.
                for (int i = 0; i < arrList_batFirst_squad.size(); i++) {
                    String playerId = arrList_batFirst_squad.get(i);
                    int battingIndex = FI_BattingPID_arrList.indexOf(playerId);
                    if (battingIndex == -1) {

                        DidnotBat_arrList.add(trAct.getPlayername(playerId));
                    }
                }

                // Totals come from FI_TeamScore and FI_Wickets, with the extras counted above.
                map.put("totalExtras", totalExtra);
                map.put("extra_details", extras);
                map.put("Overs", curOverBall);
                map.put("score", FI_TeamScore);
                map.put("wickets", FI_Wickets);
                map.put("pship_forWkt", TextUtils.join("`", pshipForWkt_));
                map.put("pship_pshipRuns", TextUtils.join("`", pshipRuns_));
                map.put("pship_pshipBalls", TextUtils.join("`", pshipBalls_));
                map.put("pship_partner1", TextUtils.join("`", pshipPlayer1Name_));
                map.put("pship_partner2", TextUtils.join("`", pshipPlayer2Name_));
                map.put("pship_partner1Runs", TextUtils.join("`", pshipPlayer1Runs_));
                map.put("paship_partner1Balls", TextUtils.join("`", pshipPlayer1Balls_));
                map.put("pship_partner2Runs", TextUtils.join("`", pshipPlayer2Runs_));
                map.put("paship_partner2Balls", TextUtils.join("`", pshipPlayer2Balls_));
                map.put("pship_outDetails", TextUtils.join("`", pshipOutDetails_));
                map.put("DidnotBat_arr", TextUtils.join("`", DidnotBat_arrList));

                // Same write, panel switch and toast as for the innings in progress.
                EditActivity_Cricket.userVmix.child("partnershipsList").updateChildren(map);
                editAct.updateCurrentPanel_vmx("partnershipsList");
                Toast.makeText(getContext(), "Showing", Toast.LENGTH_SHORT).show();

            } else {
                // Toast shown when the first innings has no partnership rows.
                Toast.makeText(getContext(), "Currently No Partnership found", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
