/*
 * Builds per-over chart data for both innings of a completed cricket match and pushes it into a
 * bundled HTML page shown in a WebView. onCreateView wires swipe-to-refresh to loadWeb, which
 * reloads the page and calls sendGraphData once the page has finished loading. sendGraphData reads
 * the ball-by-ball, wicket and partnership lists held on a ViewCompletedMatchActivity_Cricket
 * instance and resolves player and team ids to names through a TournamentActivity_Cricket
 * instance. It then passes the data as backtick-joined strings to the page's getRetiveData
 * function. sendPartnershipData sends one innings' partnerships to showChart_partnership in the
 * same way. Team names and list strings are escaped by js before being spliced into the
 * javascript: URL, and each push ends by stopping the refresh spinner.
 */
package com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.CompleteMatch;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Fragment whose only visible output is the WebView page; all computation happens in Java and the
 * page only receives finished strings.
 */
public class ViewGraphCricketFragment extends Fragment {
    /**
     * Target of both the asset page load and every javascript: call, so it must be assigned before
     * loadWeb runs.
     */
    WebView webview;
    /**
     * Its spinner is switched on in onCreateView and switched off only at the end of sendGraphData
     * or sendPartnershipData.
     */
    SwipeRefreshLayout refreshswipe;
    MainActivity main;
    /**
     * Every scoring, wicket, partnership and squad list read in this fragment is read through this
     * reference.
     */
    ViewCompletedMatchActivity_Cricket vact;
    /**
     * Used only to turn player and team ids into display names.
     */
    TournamentActivity_Cricket trAct;
    /**
     * Formatter for run rates, configured in onCreateView.
     */
    DecimalFormat df;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_view_graph_cricket, container, false);
        // Must run before loadWeb, because loadWeb dereferences webview.
        webview =(WebView)view.findViewById(R.id.webview);
        refreshswipe =(SwipeRefreshLayout)view.findViewById(R.id.swipe);
        // A pull reloads the whole page, and the page-finished callback then rebuilds and resends
        // all chart data.
        refreshswipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadWeb();
            }
        });
        // Shows the spinner until the first data push completes.
        refreshswipe.setRefreshing(true);
        main=new MainActivity();
        // sendGraphData reads through vact and trAct, so both must be assigned before loadWeb
        // below can lead to onPageFinished.
        vact=new ViewCompletedMatchActivity_Cricket();
        trAct=new TournamentActivity_Cricket();

        // With minimum and maximum fraction digits both set to 2, output always has exactly two
        // decimals: 7 gives "7.00", 6.5 gives "6.50", and 25/3 gives "8.33".
        df = new DecimalFormat("#.##");
        df.setMaximumFractionDigits(2);
        df.setMinimumFractionDigits(2);

        webview.getSettings().setJavaScriptEnabled(true);
        // First load; the resulting page-finished callback sends the initial data.
        loadWeb();

        return view;
    }

    /**
     * Reloads the local chart page and arranges for sendGraphData to run after every completed
     * load, so a refresh always rebuilds from the current lists.
     */
    public void loadWeb(){
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setWebChromeClient(new WebChromeClient());
        // Loads the chart page bundled under the app's assets; the javascript: calls below rely on
        // functions defined in this page.
        webview.loadUrl("file:///android_asset/www/index.html");

        // The client is installed right after the load is started. Loading proceeds
        // asynchronously, and the finish callback arrives on the main thread after this method
        // returns, so the handler is in place when the page completes.
        webview.setWebViewClient(new WebViewClient(){
            public void onPageFinished(WebView view, String url){

                // Data is pushed only after the page finishes, because getRetiveData does not
                // exist in the page before its scripts have loaded.
                sendGraphData();
            }
        });
    }

    /**
     * Sends one innings' partnerships, listed last-first, to showChart_partnership as six parallel
     * bracketed lists: number, both partner names, partnership runs and each partner's runs.
     */
    public void sendPartnershipData(String innings){
        ArrayList<String> NosList = new ArrayList();
        ArrayList<String> Partners1List = new ArrayList();
        ArrayList<String> Partners2List = new ArrayList();
        ArrayList<String> RunsList = new ArrayList();
        ArrayList<String> Runs1List = new ArrayList();
        ArrayList<String> Runs2List = new ArrayList();
        int j=1;
            // innings must be non-null; any value other than "1st" selects the second-innings
            // lists.
            if(innings.equals("1st")) {
                // Walks backwards so the last partnership is listed first. For example, partner
                // slots ["a","","c"] visit index 2 and then index 0, giving numbers "1" and "2".
                for (int i = vact.FI_PshipPartners1_arrList.size()-1; i >= 0; i--) {
                    // An empty first-partner id marks a slot with no partnership; j advances only
                    // for kept slots, so numbering stays contiguous.
                    if(!vact.FI_PshipPartners1_arrList.get(i).equals("")) {
                        String runs = vact.FI_PartnershipRuns_arrList.get(i);
                        // An unbroken partnership gets a star, for example runs "45" become "45*".
                        if(vact.FI_PartnershipOutDetails_arrList.get(i).equals("Not Out")){
                            runs = vact.FI_PartnershipRuns_arrList.get(i)+"*";
                        }
                        NosList.add(""+j);
                        // The "" prefix turns a null name from getPlayername into the text "null"
                        // rather than throwing.
                        Partners1List.add("" + trAct.getPlayername(vact.FI_PshipPartners1_arrList.get(i)));
                        Partners2List.add(""+trAct.getPlayername(vact.FI_PshipPartners2_arrList.get(i)));
                        RunsList.add(runs);
                        Runs1List.add(""+vact.FI_PshipPartners1_runs_arrList.get(i));
                        Runs2List.add(""+vact.FI_PshipPartners2_runs_arrList.get(i));

                        j++;
                    }
                }
            }else{
                for (int i = vact.SI_PshipPartners1_arrList.size()-1; i >= 0; i--) {
                    if(!vact.SI_PshipPartners1_arrList.get(i).equals("")) {
                        String runs = vact.SI_PartnershipRuns_arrList.get(i);
                        if(vact.SI_PartnershipOutDetails_arrList.get(i).equals("Not Out")){
                            runs = vact.SI_PartnershipRuns_arrList.get(i)+"*";
                        }

                        NosList.add(""+j);
                        Partners1List.add("" + trAct.getPlayername(vact.SI_PshipPartners1_arrList.get(i)));
                        Partners2List.add(""+trAct.getPlayername(vact.SI_PshipPartners2_arrList.get(i)));
                        RunsList.add(runs);
                        Runs1List.add(""+vact.SI_PshipPartners1_runs_arrList.get(i));
                        Runs2List.add(""+vact.SI_PshipPartners2_runs_arrList.get(i));
                        j++;
                    }
                }
            }
        // ArrayList.toString yields "[1, 2, 3]" style text, so this call receives bracketed
        // comma-separated lists rather than the backtick-joined form used by sendGraphData.
        String NosData=""+NosList;
        String Partner1Data=""+Partners1List;
        String Partner2Data=""+Partners2List;
        String RunsData=RunsList+"";
        String Runs1Data=Runs1List+"";
        String Runs2Data=Runs2List+"";
        // Each argument is escaped by js so that it cannot close the single-quoted JavaScript
        // string it sits in.
        webview.loadUrl("javascript:showChart_partnership('"+js(NosData)+"','"+js(Partner1Data)+"','"+js(Partner2Data)+"','"+js(RunsData)+"','"+js(Runs1Data)+"','"+js(Runs2Data)+"')");

        refreshswipe.setRefreshing(false);
    }

    /**
     * Builds per-over runs, cumulative score, run rate and fall-of-wicket strings for both
     * innings, pads them to TotalOvers, and adds partnership and did-not-bat lists, then sends
     * everything in one getRetiveData call.
     */
    public void sendGraphData(){
        ArrayList<String> ArrayOfFIRuns = new ArrayList();
        ArrayList<String> ArrayOfFIRunsofar = new ArrayList();
        ArrayList<String> ArrayOfFIRunrate = new ArrayList();

        ArrayList<String> ArrayOfFIOvers = new ArrayList();
        ArrayList<String> ArrayOfFIFallOfWkts = new ArrayList();

        ArrayList<String> ArrayOfSIRuns = new ArrayList();
        ArrayList<String> ArrayOfSIRunsofar = new ArrayList();
        ArrayList<String> ArrayOfSIRunrate = new ArrayList();

        ArrayList<String> ArrayOfSIOvers = new ArrayList();
        ArrayList<String> ArrayOfSIFallOfWkts = new ArrayList();

        // Cumulative score. Each cOver marker overwrites it with the score carried in that marker,
        // and the final partial over adds FI_LatsOverRuns or SI_LatsOverRuns on top.
        int runsofar=0;
        String RunRate="0.00";

        // Collects wicket descriptions since the last over boundary; each over entry takes them
        // joined by "|" and then the buffer is cleared.
        ArrayList<String> ArrayOfWkts = new ArrayList();
        // The comBalls, comBallType, comStats and comOutBatsmen lists are read in parallel by the
        // same index i, so they must be the same length.
        for(int i=0;i<vact.FI_comBalls_arrList.size();i++) {
            String ballType=vact.FI_comBallType_arrList.get(i);
            // A "-" in the balls list marks an event row (over end, innings end, retirement or run
            // out) rather than a delivery.
            if(vact.FI_comBalls_arrList.get(i).equals("-")){
                if(ballType.equals("cOver")) {
                    // Stats are "|"-separated; field 0 is the over number, field 1 the runs in
                    // that over, and field 4 the score as runs/wickets. For example,
                    // "3|7|x|y|25/1" gives over 3, 7 runs, score 25 and run rate "8.33".
                    String FIOver[] = vact.FI_comStats_arrList.get(i).split("\\|");
                    int over = Integer.parseInt(FIOver[0]);
                    int overRuns = Integer.parseInt(FIOver[1]);

                    String oversSplit[] = FIOver[4].split("/");
                    runsofar = Integer.parseInt(oversSplit[0]);
                    // Equivalent to runsofar/over. With over 0 the float division gives Infinity
                    // or NaN rather than throwing.
                    float OverRunRate = ((float) runsofar * vact.BallsPerOver) / ((float) over * vact.BallsPerOver);
                    RunRate = df.format(OverRunRate);

                    ArrayOfFIRuns.add(""+overRuns);
                    ArrayOfFIRunsofar.add(""+runsofar);
                    ArrayOfFIRunrate.add(RunRate);
                    ArrayOfFIOvers.add(""+over);
                    // Attaches this over's wickets, or an empty string if none fell, and starts a
                    // fresh buffer for the next over.
                    ArrayOfFIFallOfWkts.add(TextUtils.join("|",ArrayOfWkts));
                    ArrayOfWkts.clear();
                }else if(ballType.equals("matchover")){
                    // FI_overs must be "over.ball". Without a "." the [1] access throws
                    // ArrayIndexOutOfBoundsException, and non-numeric parts make parseInt throw.
                    String FIOver[] = vact.FI_overs.split("\\.");
                    int over = Integer.parseInt(FIOver[0]);
                    int ball = Integer.parseInt(FIOver[1]);
                    // Only a partially bowled last over (ball strictly between 0 and BallsPerOver)
                    // is appended here; with ball 0 or a full over nothing is added.
                    if(ball<vact.BallsPerOver && ball>0){
                        int overNo = over + 1;
                        int overRuns = vact.FI_LatsOverRuns;
                        // Adds the unfinished over's runs to the score from the last cOver marker.
                        runsofar = runsofar + vact.FI_LatsOverRuns;

                        if(over>0 || ball>0){
                            float OverRunRate=0.00f;
                            if(ball==vact.BallsPerOver){
                                OverRunRate = ((float) runsofar * vact.BallsPerOver) / ((float) over * vact.BallsPerOver);
                            }else{
                                // Rate over balls actually bowled. For example, 35 runs at "4.3"
                                // with 6 balls per over gives 35*6/(24+3) = 7.777…, formatted as
                                // "7.78", and the over is labelled 5.
                                OverRunRate = ((float) runsofar * vact.BallsPerOver) / (((float) over * vact.BallsPerOver) + ball);
                            }

                            RunRate=df.format(OverRunRate);
                        }else{
                            RunRate="0.00";
                        }
                        ArrayOfFIRuns.add(""+overRuns);
                        ArrayOfFIRunsofar.add(""+runsofar);
                        ArrayOfFIRunrate.add(RunRate);
                        ArrayOfFIOvers.add(""+overNo);
                        ArrayOfFIFallOfWkts.add(TextUtils.join("|",ArrayOfWkts));
                        ArrayOfWkts.clear();
                    }

                }else if(ballType.equals("retired")) {
                    // Dismissals recorded as "super over" are left out of the fall-of-wicket text.
                    if (!vact.FI_comStats_arrList.get(i).equals("super over")) {
                        String outBats = trAct.getPlayername(vact.FI_comOutBatsmen_arrList.get(i));
                        // The dismissed batsman must appear in FI_BattingPID_arrList; otherwise
                        // indexOf returns -1 and the get calls below throw
                        // IndexOutOfBoundsException.
                        int wkt_n = vact.FI_BattingPID_arrList.indexOf(vact.FI_comOutBatsmen_arrList.get(i));

                        // Produces text such as "4.2 <short name> OUT", using the name shortened
                        // by getShortName with limit 12.
                        outBats = vact.FI_FallAtOver_arrList.get(wkt_n) + " " + vact.getShortName(outBats, 12) + " OUT";

                        // Appends score and wicket number, so a full entry reads like "4.2 <name>
                        // OUT,31/2"; the comma separates description from score within one wicket.
                        String wktNoScr = vact.FI_FallAtScore_arrList.get(wkt_n) + "/" + vact.FI_WicketNo_arrList.get(wkt_n);
                        ArrayOfWkts.add(outBats + "," + wktNoScr);
                    }
                }else if(ballType.equals("runout")) {
                    if (!vact.FI_comStats_arrList.get(i).equals("super over")) {
                        String outBats = trAct.getPlayername(vact.FI_comOutBatsmen_arrList.get(i));
                        int wkt_n = vact.FI_BattingPID_arrList.indexOf(vact.FI_comOutBatsmen_arrList.get(i));

                        outBats = vact.FI_FallAtOver_arrList.get(wkt_n) + " " + vact.getShortName(outBats, 12) + " OUT";

                        String wktNoScr = vact.FI_FallAtScore_arrList.get(wkt_n) + "/" + vact.FI_WicketNo_arrList.get(wkt_n);
                        ArrayOfWkts.add(outBats + "," + wktNoScr);
                    }
                }
            }else{
                // On delivery rows, only type "Wkt" adds a wicket; other delivery types only
                // matter if they are the last row.
                if(ballType.equals("Wkt")) {
                    if (!vact.FI_comStats_arrList.get(i).equals("super over")) {
                        String outBats = trAct.getPlayername(vact.FI_comOutBatsmen_arrList.get(i));
                        int wkt_n = vact.FI_BattingPID_arrList.indexOf(vact.FI_comOutBatsmen_arrList.get(i));

                        outBats = vact.FI_FallAtOver_arrList.get(wkt_n) + " " + vact.getShortName(outBats, 12) + " OUT";

                        String wktNoScr = vact.FI_FallAtScore_arrList.get(wkt_n) + "/" + vact.FI_WicketNo_arrList.get(wkt_n);
                        ArrayOfWkts.add(outBats + "," + wktNoScr);
                    }

                }
                // When the last row is a delivery, the innings is closed here with an entry built
                // from FI_overs and FI_LatsOverRuns, labelled over+1. If the last row is a marker
                // instead, this block does not run.
                if(i==vact.FI_comBalls_arrList.size()-1){
                    String FIOver[] = vact.FI_overs.split("\\.");
                    int over=Integer.parseInt(FIOver[0]);
                    int ball=Integer.parseInt(FIOver[1]);

                    int overNo=over+1;
                    int overRuns=vact.FI_LatsOverRuns;
                    runsofar=runsofar+vact.FI_LatsOverRuns;

                    // An innings string of "0.0" yields rate "0.00" and avoids dividing by zero.
                    if(over>0 || ball>0){
                        float OverRunRate=0.00f;
                        // When ball equals BallsPerOver, the last over counts as complete, so the
                        // divisor is whole overs only: "2.6" with 20 runs and 6 balls per over
                        // gives 20*6/12 = "10.00".
                        if(ball==vact.BallsPerOver){
                            OverRunRate = ((float) runsofar * vact.BallsPerOver) / ((float) over * vact.BallsPerOver);
                        }else{
                            OverRunRate = ((float) runsofar * vact.BallsPerOver) / (((float) over * vact.BallsPerOver) + ball);
                        }

                        RunRate=df.format(OverRunRate);
                    }else{
                        RunRate="0.00";
                    }
                    ArrayOfFIRuns.add(""+overRuns);
                    ArrayOfFIRunsofar.add(""+runsofar);
                    ArrayOfFIRunrate.add(RunRate);
                    ArrayOfFIOvers.add(""+overNo);
                    ArrayOfFIFallOfWkts.add(TextUtils.join("|",ArrayOfWkts));
                    ArrayOfWkts.clear();
                }
            }
        }
        //SI
        ArrayOfWkts.clear();
        // The second innings' score starts again from zero.
        runsofar=0;
        // Same row handling as the first-innings loop, applied to the SI_ lists and SI_overs.
        for(int i=0;i<vact.SI_comBalls_arrList.size();i++) {
            String ballType=vact.SI_comBallType_arrList.get(i);
            if(vact.SI_comBalls_arrList.get(i).equals("-")){
                if(ballType.equals("cOver")) {
                    String SIOver[] = vact.SI_comStats_arrList.get(i).split("\\|");
                    int over = Integer.parseInt(SIOver[0]);
                    int overRuns = Integer.parseInt(SIOver[1]);

                    String oversSplit[] = SIOver[4].split("/");
                    runsofar = Integer.parseInt(oversSplit[0]);
                    float OverRunRate = ((float) runsofar * vact.BallsPerOver) / ((float) over * vact.BallsPerOver);
                    RunRate = df.format(OverRunRate);

                    ArrayOfSIRuns.add(""+overRuns);
                    ArrayOfSIRunsofar.add(""+runsofar);
                    ArrayOfSIRunrate.add(RunRate);
                    ArrayOfSIOvers.add(""+over);
                    ArrayOfSIFallOfWkts.add(TextUtils.join("|",ArrayOfWkts));
                    ArrayOfWkts.clear();
                }else if(ballType.equals("matchover")){
                    String SIOver[] = vact.SI_overs.split("\\.");
                    int over = Integer.parseInt(SIOver[0]);
                    int ball = Integer.parseInt(SIOver[1]);
                    if(ball<vact.BallsPerOver && ball>0){
                        int overNo = over + 1;
                        int overRuns = vact.SI_LatsOverRuns;
                        runsofar = runsofar + vact.SI_LatsOverRuns;

                        if(over>0 || ball>0){
                            float OverRunRate=0.00f;
                            if(ball==vact.BallsPerOver){
                                OverRunRate = ((float) runsofar * vact.BallsPerOver) / ((float) over * vact.BallsPerOver);
                            }else{
                                OverRunRate = ((float) runsofar * vact.BallsPerOver) / (((float) over * vact.BallsPerOver) + ball);
                            }

                            RunRate=df.format(OverRunRate);
                        }else{
                            RunRate="0.00";
                        }
                        ArrayOfSIRuns.add(""+overRuns);
                        ArrayOfSIRunsofar.add(""+runsofar);
                        ArrayOfSIRunrate.add(RunRate);
                        ArrayOfSIOvers.add(""+overNo);
                        ArrayOfSIFallOfWkts.add(TextUtils.join("|",ArrayOfWkts));
                        ArrayOfWkts.clear();
                    }
                }else if(ballType.equals("retired")) {
                    if (!vact.SI_comStats_arrList.get(i).equals("super over")) {
                        String outBats = trAct.getPlayername(vact.SI_comOutBatsmen_arrList.get(i));
                        int wkt_n = vact.SI_BattingPID_arrList.indexOf(vact.SI_comOutBatsmen_arrList.get(i));

                        outBats = vact.SI_FallAtOver_arrList.get(wkt_n) + " " + vact.getShortName(outBats, 12) + " OUT";

                        String wktNoScr = vact.SI_FallAtScore_arrList.get(wkt_n) + "/" + vact.SI_WicketNo_arrList.get(wkt_n);
                        ArrayOfWkts.add(outBats + "," + wktNoScr);
                    }
                }else if(ballType.equals("runout")) {
                    if (!vact.SI_comStats_arrList.get(i).equals("super over")) {
                        String outBats = trAct.getPlayername(vact.SI_comOutBatsmen_arrList.get(i));
                        int wkt_n = vact.SI_BattingPID_arrList.indexOf(vact.SI_comOutBatsmen_arrList.get(i));

                        outBats = vact.SI_FallAtOver_arrList.get(wkt_n) + " " + vact.getShortName(outBats, 12) + " OUT";

                        String wktNoScr = vact.SI_FallAtScore_arrList.get(wkt_n) + "/" + vact.SI_WicketNo_arrList.get(wkt_n);
                        ArrayOfWkts.add(outBats + "," + wktNoScr);
                    }
                }
            }else{
                if(ballType.equals("Wkt")) {
                    if (!vact.SI_comStats_arrList.get(i).equals("super over")) {
                        String outBats = trAct.getPlayername(vact.SI_comOutBatsmen_arrList.get(i));
                        int wkt_n = vact.SI_BattingPID_arrList.indexOf(vact.SI_comOutBatsmen_arrList.get(i));
                        // Debug log of the resolved batsman name.
                        Log.d("outbatsdsfsfs", "" + outBats);
                        outBats = vact.SI_FallAtOver_arrList.get(wkt_n) + " " + vact.getShortName(outBats, 12) + " OUT";

                        String wktNoScr = vact.SI_FallAtScore_arrList.get(wkt_n) + "/" + vact.SI_WicketNo_arrList.get(wkt_n);
                        ArrayOfWkts.add(outBats + "," + wktNoScr);
                    }
                }
                // Closes the second innings from SI_overs and SI_LatsOverRuns when its last row is
                // a delivery, mirroring the first innings.
                if(i==vact.SI_comBalls_arrList.size()-1){
                    String SIOver[] = vact.SI_overs.split("\\.");
                    int over=Integer.parseInt(SIOver[0]);
                    int ball=Integer.parseInt(SIOver[1]);

                    int overNo=over+1;
                    int overRuns=vact.SI_LatsOverRuns;
                    runsofar=runsofar+vact.SI_LatsOverRuns;

                    if(over>0 || ball>0){
                        float OverRunRate=0.00f;
                        if(ball==vact.BallsPerOver){
                            OverRunRate = ((float) runsofar * vact.BallsPerOver) / ((float) over * vact.BallsPerOver);
                        }else{
                            OverRunRate = ((float) runsofar * vact.BallsPerOver) / (((float) over * vact.BallsPerOver) + ball);
                        }

                        RunRate=df.format(OverRunRate);
                    }else{
                        RunRate="0.00";
                    }
                    ArrayOfSIRuns.add(""+overRuns);
                    ArrayOfSIRunsofar.add(""+runsofar);
                    ArrayOfSIRunrate.add(RunRate);
                    ArrayOfSIOvers.add(""+overNo);
                    ArrayOfSIFallOfWkts.add(TextUtils.join("|", ArrayOfWkts));
                    ArrayOfWkts.clear();
                }
            }
        }
        //Completing Arrays with "0"
        ArrayList<String> FIRunsChart = new ArrayList();
        ArrayList<String> SIRunsChart = new ArrayList();
        ArrayList<String> FIScoreChart = new ArrayList();
        ArrayList<String> SIScoreChart = new ArrayList();
        ArrayList<String> FIRunRateChart = new ArrayList();
        ArrayList<String> SIRunRateChart = new ArrayList();
        ArrayList<String> OversChart = new ArrayList();
        ArrayList<String> FIFallOfWktsChart = new ArrayList();
        ArrayList<String> SIFallOfWktsChart = new ArrayList();

        int FIArrayArrCount=0;
        // Produces exactly TotalOvers entries per series, labelled "1" to TotalOvers. Innings data
        // beyond TotalOvers is dropped, and a value of 0 or less leaves every series empty.
        for(int i=1;i<=vact.TotalOvers;i++){
            // Overs an innings did not reach default to "0" for runs, score and rate and to "-"
            // for wickets. For example, with TotalOvers 5 and 3 recorded overs, entries 4 and 5
            // are "0".
            String FI_Run="0",FI_Score="0",FI_RunRate="0",FI_FallOfWkt="-",SI_Run="0",SI_Score="0",SI_RunRate="0",SI_FallOfWkt="-";

            if(FIArrayArrCount<ArrayOfFIRuns.size()) {
                FI_Run = ArrayOfFIRuns.get(FIArrayArrCount);
                FI_Score = ArrayOfFIRunsofar.get(FIArrayArrCount);
                FI_RunRate = ArrayOfFIRunrate.get(FIArrayArrCount);
                FI_FallOfWkt = ArrayOfFIFallOfWkts.get(FIArrayArrCount);
            }
            // The same index serves both innings, so over n of each innings lands at position n-1.
            if(FIArrayArrCount<ArrayOfSIRuns.size()) {
                SI_Run = ArrayOfSIRuns.get(FIArrayArrCount);
                SI_Score = ArrayOfSIRunsofar.get(FIArrayArrCount);
                SI_RunRate = ArrayOfSIRunrate.get(FIArrayArrCount);
                SI_FallOfWkt = ArrayOfSIFallOfWkts.get(FIArrayArrCount);
            }

            FIRunsChart.add(FI_Run);
            SIRunsChart.add(SI_Run);
            FIScoreChart.add(FI_Score);
            SIScoreChart.add(SI_Score);
            FIRunRateChart.add(FI_RunRate);
            SIRunRateChart.add(SI_RunRate);
            // Shared x-axis labels, one per scheduled over.
            OversChart.add(""+i);
            FIFallOfWktsChart.add(FI_FallOfWkt);
            SIFallOfWktsChart.add(SI_FallOfWkt);
            FIArrayArrCount++;
        }
        ///Partnerships
        ArrayList<String> FI_PshipNoList = new ArrayList();
        ArrayList<String> FI_PartnershipRunsList = new ArrayList();
        ArrayList<String> FI_PartnershipBallsList = new ArrayList();
        ArrayList<String> FI_PshipPartners1List = new ArrayList();
        ArrayList<String> FI_PshipPartners2List = new ArrayList();
        ArrayList<String> FI_PshipPartners1RunsList = new ArrayList();
        ArrayList<String> FI_PshipPartners1BallsList = new ArrayList();
        ArrayList<String> FI_PshipPartners2RunsList = new ArrayList();
        ArrayList<String> FI_PshipPartners2BallsList = new ArrayList();
        ArrayList<String> FI_PshipOutDetailsList = new ArrayList();

        ArrayList<String> FI_NotBatted = new ArrayList();

        ArrayList<String> SI_PshipNoList = new ArrayList();
        ArrayList<String> SI_PartnershipRunsList = new ArrayList();
        ArrayList<String> SI_PartnershipBallsList = new ArrayList();
        ArrayList<String> SI_PshipPartners1List = new ArrayList();
        ArrayList<String> SI_PshipPartners2List = new ArrayList();
        ArrayList<String> SI_PshipPartners1RunsList = new ArrayList();
        ArrayList<String> SI_PshipPartners1BallsList = new ArrayList();
        ArrayList<String> SI_PshipPartners2RunsList = new ArrayList();
        ArrayList<String> SI_PshipPartners2BallsList = new ArrayList();
        ArrayList<String> SI_PshipOutDetailsList = new ArrayList();

        ArrayList<String> SI_NotBatted = new ArrayList();

        // Numbers partnerships first-to-last, the opposite order to sendPartnershipData, skipping
        // empty slots in the same way.
        int PshipNo=1;
        for (int i = 0; i < vact.FI_PshipPartners1_arrList.size(); i++) {
            if(!vact.FI_PshipPartners1_arrList.get(i).equals("")) {
                FI_PshipNoList.add(""+PshipNo);
                FI_PartnershipRunsList.add(vact.FI_PartnershipRuns_arrList.get(i));
                FI_PartnershipBallsList.add(vact.FI_PartnershipBalls_arrList.get(i));
                FI_PshipPartners1List.add("" + trAct.getPlayername(vact.FI_PshipPartners1_arrList.get(i)));
                FI_PshipPartners2List.add(""+trAct.getPlayername(vact.FI_PshipPartners2_arrList.get(i)));
                FI_PshipPartners1RunsList.add(""+vact.FI_PshipPartners1_runs_arrList.get(i));
                FI_PshipPartners1BallsList.add(""+vact.FI_PshipPartners1_balls_arrList.get(i));
                FI_PshipPartners2RunsList.add(""+vact.FI_PshipPartners2_runs_arrList.get(i));
                FI_PshipPartners2BallsList.add(""+vact.FI_PshipPartners2_balls_arrList.get(i));
                // Out details are passed as stored; no "*" marker is added here.
                FI_PshipOutDetailsList.add(""+vact.FI_PartnershipOutDetails_arrList.get(i));
                PshipNo++;
            }
        }

        // Any squad player whose id does not appear in the batting order is listed by name as not
        // having batted.
        for(int i=0;i<vact.FI_squad.size();i++){
            String playerId=vact.FI_squad.get(i);
            int batNo=vact.FI_BattingPID_arrList.indexOf(playerId);
            if(batNo==-1){
                FI_NotBatted.add(trAct.getPlayername(playerId));
            }
        }

        PshipNo=1;
        for (int i = 0; i < vact.SI_PshipPartners1_arrList.size(); i++) {
            if(!vact.SI_PshipPartners1_arrList.get(i).equals("")) {
                SI_PshipNoList.add(""+PshipNo);
                SI_PartnershipRunsList.add(vact.SI_PartnershipRuns_arrList.get(i));
                SI_PartnershipBallsList.add(vact.SI_PartnershipBalls_arrList.get(i));
                SI_PshipPartners1List.add("" + trAct.getPlayername(vact.SI_PshipPartners1_arrList.get(i)));
                SI_PshipPartners2List.add(""+trAct.getPlayername(vact.SI_PshipPartners2_arrList.get(i)));
                SI_PshipPartners1RunsList.add(""+vact.SI_PshipPartners1_runs_arrList.get(i));
                SI_PshipPartners1BallsList.add(""+vact.SI_PshipPartners1_balls_arrList.get(i));
                SI_PshipPartners2RunsList.add(""+vact.SI_PshipPartners2_runs_arrList.get(i));
                SI_PshipPartners2BallsList.add(""+vact.SI_PshipPartners2_balls_arrList.get(i));
                SI_PshipOutDetailsList.add(""+vact.SI_PartnershipOutDetails_arrList.get(i));
                PshipNo++;
            }
        }

        for(int i=0;i<vact.SI_squad.size();i++){
            String playerId=vact.SI_squad.get(i);
            int batNo=vact.SI_BattingPID_arrList.indexOf(playerId);
            if(batNo==-1){
                SI_NotBatted.add(trAct.getPlayername(playerId));
            }
        }

        // Both ids are read through the class itself, not through vact.
        String Team1Name = trAct.getTeamname(ViewCompletedMatchActivity_Cricket.BatFirstId);
        String Team2Name = trAct.getTeamname(ViewCompletedMatchActivity_Cricket.BatSecondId);

        webview.loadUrl("javascript:getRetiveData('"+js(Team1Name)+"','"+js(Team2Name)+"','"+ViewCompletedMatchActivity_Cricket.TotalOvers+"','1st','"+js(TextUtils.join("`",FIRunsChart))+"','"+js(TextUtils.join("`",SIRunsChart))+"','"+js(TextUtils.join("`",FIScoreChart))+"','"+js(TextUtils.join("`",SIScoreChart))+"','"+js(TextUtils.join("`",FIRunRateChart))+"','"+js(TextUtils.join("`",SIRunRateChart))+"','"+js(TextUtils.join("`",OversChart))+"','"+js(TextUtils.join("`",FIFallOfWktsChart))+"','"+js(TextUtils.join("`",SIFallOfWktsChart))+"','"+js(TextUtils.join("`",FI_PshipNoList))+"','"+js(TextUtils.join("`",FI_PartnershipRunsList))+"','"+js(TextUtils.join("`",FI_PartnershipBallsList))+"','"+js(TextUtils.join("`",FI_PshipPartners1List))+"','"+js(TextUtils.join("`",FI_PshipPartners2List))+"','"+js(TextUtils.join("`",FI_PshipPartners1RunsList))+"','"+js(TextUtils.join("`",FI_PshipPartners1BallsList))+"','"+js(TextUtils.join("`",FI_PshipPartners2RunsList))+"','"+js(TextUtils.join("`",FI_PshipPartners2BallsList))+"','"+js(TextUtils.join("`",FI_PshipOutDetailsList))+"','"+js(TextUtils.join("`",FI_NotBatted))+"','"+js(TextUtils.join("`",SI_PshipNoList))+"','"+js(TextUtils.join("`",SI_PartnershipRunsList))+"','"+js(TextUtils.join("`",SI_PartnershipBallsList))+"','"+js(TextUtils.join("`",SI_PshipPartners1List))+"','"+js(TextUtils.join("`",SI_PshipPartners2List))+"','"+js(TextUtils.join("`",SI_PshipPartners1RunsList))+"','"+js(TextUtils.join("`",SI_PshipPartners1BallsList))+"','"+js(TextUtils.join("`",SI_PshipPartners2RunsList))+"','"+js(TextUtils.join("`",SI_PshipPartners2BallsList))+"','"+js(TextUtils.join("`",SI_PshipOutDetailsList))+"','"+js(TextUtils.join("`",SI_NotBatted))+"','View')");

        refreshswipe.setRefreshing(false);
    }

    private static String js(String value) {
        // A null argument becomes the text "null" instead of throwing.
        String s = String.valueOf(value);
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == ' ') {
                sb.append(c);
            } else {
                sb.append("\\u").append(Integer.toHexString(0x10000 | c).substring(1));
            }
        }
        return sb.toString();
    }
}
