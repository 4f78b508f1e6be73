/*
 * Shows a completed two-innings cricket match as a scorecard in two forms: an expandable list with
 * one group per innings, and a bundled HTML page in a WebView. onCreateView binds the views,
 * prepares the two-decimal formatter and the list adapter, starts the page load, and then fills
 * the list. fill_Show_InningsData and sendMatchData read the same per-innings data from actView,
 * using FI_ members for the side batting first and SI_ members for the side batting second, and
 * turn ids into names through trAct. The list receives backtick-separated row strings. The page
 * receives one JavaScript call, which sendMatchData sends only after the WebView reports that the
 * page has finished loading.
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
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.daltetor.nitesh.livestreetsports.AdapterCricket.CustomExpandableScorecardAdapter;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no match data of its own; every value shown is read from actView and trAct while the list
 * and page are being built.
 */
public class ViewScorecardCricketFragment extends Fragment {

    WebView webview;
    LinearLayout LL_sharePdf;
    ImageView imgbtn_print;
    /**
     * Source of every match value below. Its list members are read at the same index for one
     * batter or one bowler, so lists that belong together must line up position by position.
     */
    public ViewCompletedMatchActivity_Cricket actView;
    /**
     * Turns team ids and player ids into display names through getTeamname and getPlayername.
     */
    TournamentActivity_Cricket trAct;

    /**
     * The adapter keeps the title list and the detail map it was built with, so both are cleared
     * and refilled in place rather than replaced. The title list sets the group order, and each
     * title is also that group's key in the map.
     */
    CustomExpandableScorecardAdapter BAdapter;
    ExpandableListView exp_list;
    List<String> expandableListTitle;
    HashMap<String,List<String>> expandableListDetail;

    /**
     * Shared formatter for strike rates. It is created in onCreateView, so both fill methods
     * depend on that having run first.
     */
    public static DecimalFormat df;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_view_scorecard_cricket, container, false);

        // New instances are created here, and every later read of match data and names goes
        // through them.
        actView = new ViewCompletedMatchActivity_Cricket();
        trAct = new TournamentActivity_Cricket();
        // All four views come from fragment_view_scorecard_cricket, which must define these ids or
        // the later calls on them fail.
        webview = view.findViewById(R.id.webview);
        LL_sharePdf = view.findViewById(R.id.LL_sharePdf);
        imgbtn_print = view.findViewById(R.id.imgbtn_print);
        exp_list = view.findViewById(R.id.expandableListView);

        // The pattern alone would drop trailing zeros. Forcing the minimum to two digits as well
        // makes 150 print as 150.00 and 700/3 print as 233.33.
        df = new DecimalFormat("#.##");
        df.setMaximumFractionDigits(2); /* allows maximum two decimal point*/
        df.setMinimumFractionDigits(2); /* allows minimum two decimal point*/

        expandableListDetail = new HashMap<>();
        expandableListTitle = new ArrayList<>();

        // Created before the fill, so the later notifyDataSetChanged reaches an adapter that is
        // already attached to these same collections.
        BAdapter = new CustomExpandableScorecardAdapter(getActivity(), expandableListTitle, expandableListDetail);
        exp_list.setAdapter(BAdapter);

        // The page load is asynchronous and its data is pushed later from onPageFinished, while
        // the list is filled synchronously right after.
        loadWeb();
        createWebPagePrint_clicked();
        fill_Show_InningsData();

        return view;
    }

    /**
     * Rebuilds both groups from scratch. Each innings gets, in order, a batting header, one data
     * row per batter, then extras, total, yet-to-bat and fall-of-wickets rows, then a bowling
     * header and one row per bowler. Each row is a single string with fields joined by backticks:
     * the section (Batting or Bowling) comes first and the row kind second, so whatever splits
     * these rows depends on this exact order.
     */
    public void fill_Show_InningsData(){
        // Clearing first makes a repeated call replace the groups instead of appending a second
        // copy.
        expandableListDetail.clear();
        expandableListTitle.clear();

        List<String> FirstInnBat = new ArrayList<>();
        List<String> SecondInnBat = new ArrayList<>();

        /* First Batting Section start */

        FirstInnBat.add("Batting`Header`" + trAct.getTeamname(actView.BatFirstId));

        // Each position i stands for one batter. The dismissal, runs, balls, 4s and 6s lists are
        // read at the same i, so each must be at least as long as FI_BattingPID_arrList or get
        // throws.
        for(int i=0;i<actView.FI_BattingPID_arrList.size();i++) {

            String batterOutType = actView.getOut_description(actView.FI_BatsmenOutDetails_arrList.get(i),
                    actView.FI_BatsmenOut_byBowler_arrList.get(i),
                    actView.FI_BatsmenOut_byFielder_arrList.get(i),
                    actView.FI_BatsmenOut_byFielder2_arrList.get(i));

            // Names are cut to 20 characters before the captain mark is added, so a captain's
            // label can reach 24 characters.
            String pname = actView.getShortName(trAct.getPlayername(actView.FI_BattingPID_arrList.get(i)), 20);
            if(actView.FI_BattingPID_arrList.get(i).equals(actView.FI_Captain)){
                pname += " (c)";
            }

            String strikeRate;
            // Runs and balls are stored as text. A non-numeric entry makes parseInt throw
            // NumberFormatException, which stops the whole fill.
            int runs = Integer.parseInt(actView.FI_BatsmenRuns_arrList.get(i));
            int balls = Integer.parseInt(actView.FI_BatsmenBallsF_arrList.get(i));
            // With zero balls the float division would give Infinity or NaN, so 0.00 is shown
            // instead. Example: 45 runs off 30 balls gives 4500 / 30 = 150.0, formatted as 150.00.
            if(balls>0) {
                strikeRate = df.format((float)(runs * 100) / balls);
            }else{
                strikeRate="0.00";
            }

            // Data row fields after the two tags: team name, player id, display name, runs, balls,
            // 4s, 6s, strike rate, dismissal text.
            FirstInnBat.add("Batting`" + "Data`" + trAct.getTeamname(actView.BatFirstId) + "`"
                    + actView.FI_BattingPID_arrList.get(i) + "`" + pname + "`"
                    + actView.FI_BatsmenRuns_arrList.get(i) + "`"
                    + actView.FI_BatsmenBallsF_arrList.get(i) + "`"
                    + actView.FI_Batsmen4s_arrList.get(i) + "`"
                    + actView.FI_Batsmen6s_arrList.get(i) + "`"
                    + strikeRate + "`"
                    + batterOutType);

        }

        /* Batting Extras section start */

        int totalExtras = actView.FI_Bye+actView.FI_LegBye+actView.FI_Wide+actView.FI_NoBall+actView.FI_Penalty;
        // Total extras is the sum of byes, leg byes, wides, no-balls and penalties. Example:
        // 2+3+5+1+0 gives 11, with the detail "b 2, lb 3, w 5, nb 1, p 0".
        String details = "b "+actView.FI_Bye+", lb "+actView.FI_LegBye+", w "+actView.FI_Wide+", nb "+ actView.FI_NoBall+", p "+ actView.FI_Penalty;
        FirstInnBat.add("Batting`Extras`"+totalExtras+"`"+details);

        /* Batting Extras section end */

        /* Batting Total section start */
        String sc = actView.FI_score+"/"+actView.FI_Wickets;
        // Total row: score/wickets with the overs in brackets, such as 145/6 (20 ov), then the CRR
        // text returned by actView.getCRR.
        FirstInnBat.add("Batting`Total`"+sc+" ("+actView.FI_overs+" ov)`CRR "+ actView.getCRR(actView.FI_score, actView.FI_overs));
        /* Batting Total section end */

        /* yet to bat section start */

        ArrayList<String> notBatArr = new ArrayList<>();
        // Yet to bat lists squad members whose id never appears among the batters, in squad order,
        // with the captain marked. If every squad member batted, the list is a single "-".
        for(int j = 0; j<actView.FI_squad.size();j++){
            if(actView.FI_BattingPID_arrList.indexOf(actView.FI_squad.get(j))==-1){
                String pname = actView.getShortName(trAct.getPlayername(actView.FI_squad.get(j)),20);

                if(actView.FI_squad.get(j).equals(actView.FI_Captain)){
                    pname += " (c)";
                }
                notBatArr.add(pname);
            }
        }
        if(notBatArr.size()==0){
            notBatArr.add("-");
        }

        // Debug log of the yet-to-bat names and their count.
        Log.d("Yet to bat",notBatArr+":"+notBatArr.size());

        FirstInnBat.add("Batting`Yet to bat`"+TextUtils.join(", ",notBatArr));

        /* yet to bat section end */

        /* Fall of Wickets section start */

        ArrayList<String> fowArr = new ArrayList<>();
        // Wicket numbers are stored as strings, so each number from 1 to FI_Wickets is looked up
        // as text. The position found is then read from the score, over and batting-id lists,
        // which ties wicket k to the batter at that same position. Example: with 2 wickets, "1" at
        // position 0 and "2" at position 2, the entries come from positions 0 and 2 in that order.
        // Numbers that are not found are skipped.
        for (int i=1;i<=actView.FI_Wickets;i++){
            int index = actView.FI_WicketNo_arrList.indexOf(i+"");
            if(index>-1) {
                String pScore = actView.FI_FallAtScore_arrList.get(index);
                String fallOver = actView.FI_FallAtOver_arrList.get(index);
                String pname2 = actView.getShortName(trAct.getPlayername(actView.FI_BattingPID_arrList.get(index)),20);
                fowArr.add(i+"-"+pScore+" ("+pname2+", "+fallOver+" ov)");
            }
        }
        // The noWicketsFallen marker stands in when no entry was found, for example at 0 wickets,
        // where the loop does not run at all.
        if(fowArr.size()==0){
            fowArr.add("noWicketsFallen");
        }
        FirstInnBat.add("Batting`Fall of wickets`"+TextUtils.join(", ",fowArr));

        /* Fall of Wickets section end */

        /* bowling card start */

        FirstInnBat.add("Bowling`Header");

        // Bowling rows carry the name of the team batting second, the side that bowled in this
        // innings. Overs, maidens, runs, wickets, economy, dots, 4s, 6s, wides and no-balls are
        // read at the same index as the bowler id.
        for(int i=0;i<actView.FI_BowlingPID_arrList.size();i++) {

            FirstInnBat.add("Bowling`" + "Data`" + trAct.getTeamname(actView.BatSecondId) + "`"
                    + actView.FI_BowlingPID_arrList.get(i) + "`"
                    + actView.getShortName(trAct.getPlayername(actView.FI_BowlingPID_arrList.get(i)),20) + "`"
                    + actView.FI_BowlerOvers_arrList.get(i) + "`"
                    + actView.FI_BowlerMaiden_arrList.get(i) + "`"
                    + actView.FI_BowlerRuns_arrList.get(i) + "`"
                    + actView.FI_BowlerWickets_arrList.get(i) + "`"
                    + actView.FI_BowlerEconomy_arrList.get(i) + "`"
                    + actView.FI_BowlerDot_arrList.get(i) + "`"
                    + actView.FI_Bowler4s_arrList.get(i) + "`"
                    + actView.FI_Bowler6s_arrList.get(i) + "`"
                    + actView.FI_BowlerExtrasWide_arrList.get(i) + "`"
                    + actView.FI_BowlerExtrasNoBall_arrList.get(i));

        }

        /* bowling card end */

        String scoreDetail = sc+" ("+actView.FI_overs+" ov)";
        // Group key and title are the team name and the score text joined by a colon, such as
        // Lions:145/6 (20 ov). If both innings produced the same text, the second put would
        // replace the first group's rows while the title list still held two entries.
        expandableListDetail.put(trAct.getTeamname(actView.BatFirstId) +":"+ scoreDetail, FirstInnBat);
        expandableListTitle.add(trAct.getTeamname(actView.BatFirstId) +":"+ scoreDetail);

        /* First Batting Section end */

        /* Second Batting Section start */

        SecondInnBat.add("Batting`Header`"+trAct.getTeamname(actView.BatSecondId));

        // The second innings repeats the first-innings steps using SI_ data, with BatSecondId as
        // the batting side.
        for(int i=0;i<actView.SI_BattingPID_arrList.size();i++) {

            String batterOutType = actView.getOut_description(actView.SI_BatsmenOutDetails_arrList.get(i),
                    actView.SI_BatsmenOut_byBowler_arrList.get(i),
                    actView.SI_BatsmenOut_byFielder_arrList.get(i),
                    actView.SI_BatsmenOut_byFielder2_arrList.get(i));

            String pname = actView.getShortName(trAct.getPlayername(actView.SI_BattingPID_arrList.get(i)),20);

            // The captain mark checks against SI_Captain, the captain of the side batting second.
            if(actView.SI_BattingPID_arrList.get(i).equals(actView.SI_Captain)){
                pname += " (c)";
            }
            String strikeRate;
            int runs = Integer.parseInt(actView.SI_BatsmenRuns_arrList.get(i));
            int balls = Integer.parseInt(actView.SI_BatsmenBallsF_arrList.get(i));
            if(balls>0) {
                strikeRate = df.format((float)(runs * 100) / balls);
            }else{
                strikeRate="0.00";
            }

            SecondInnBat.add("Batting`" + "Data`" + trAct.getTeamname(actView.BatSecondId) + "`"
                    + actView.SI_BattingPID_arrList.get(i) + "`"
                    + pname + "`"
                    + actView.SI_BatsmenRuns_arrList.get(i) + "`"
                    + actView.SI_BatsmenBallsF_arrList.get(i) + "`"
                    + actView.SI_Batsmen4s_arrList.get(i) + "`"
                    + actView.SI_Batsmen6s_arrList.get(i) + "`"
                    + strikeRate + "`"
                    + batterOutType);

        }

        /* Batting Extras section start */

        int totalExtras1 = actView.SI_Bye+actView.SI_LegBye+actView.SI_Wide+actView.SI_NoBall+actView.SI_Penalty;
        String details1 = "b "+actView.SI_Bye+", lb "+actView.SI_LegBye+", w "+actView.SI_Wide+", nb "+ actView.SI_NoBall+", p "+ actView.SI_Penalty;
        SecondInnBat.add("Batting`Extras`"+totalExtras1+"`"+details1);

        /* Batting Extras section end */

        /* Batting Total section start */
        String sc1 = actView.SI_score+"/"+actView.SI_Wickets;
        SecondInnBat.add("Batting`Total`"+sc1+" ("+actView.SI_overs+" ov)`CRR "+ actView.getCRR(actView.SI_score, actView.SI_overs));
        /* Batting Total section end */

        /* yet to bat section start */

        ArrayList<String> notBatArr1 = new ArrayList<>();
        for(int j = 0; j<actView.SI_squad.size();j++){
            if(actView.SI_BattingPID_arrList.indexOf(actView.SI_squad.get(j))==-1){
                String pname = actView.getShortName(trAct.getPlayername(actView.SI_squad.get(j)),20);
                if(actView.SI_squad.get(j).equals(actView.SI_Captain)){
                    pname += " (c)";
                }
                notBatArr1.add(pname);
            }
        }
        // Same "-" fallback as the first innings when every squad member batted.
        if(notBatArr1.size()==0){
            notBatArr1.add("-");
        }

        SecondInnBat.add("Batting`Yet to bat`"+TextUtils.join(", ",notBatArr1));

        /* yet to bat section end */

        /* Fall of Wickets section start */

        ArrayList<String> fowArr1 = new ArrayList<>();
        // Same lookup as the first innings: each wicket number is matched as text against
        // SI_WicketNo_arrList.
        for (int i=1;i<=actView.SI_Wickets;i++){
            int index = actView.SI_WicketNo_arrList.indexOf(i+"");
            if(index>-1) {
                String pScore = actView.SI_FallAtScore_arrList.get(index);
                String fallOver = actView.SI_FallAtOver_arrList.get(index);
                String pname2 = actView.getShortName(trAct.getPlayername(actView.SI_BattingPID_arrList.get(index)),20);
                fowArr1.add(i+"-"+pScore+" ("+pname2+", "+fallOver+" ov)");
            }
        }
        if(fowArr1.size()==0){
            // Same marker as the first innings when no wicket entry was found.
            fowArr1.add("noWicketsFallen");
        }
        SecondInnBat.add("Batting`Fall of wickets`"+TextUtils.join(", ",fowArr1));

        /* Fall of Wickets section end */

        /* bowling card start */

        SecondInnBat.add("Bowling`Header");

        for(int i=0;i<actView.SI_BowlingPID_arrList.size();i++) {

            // Second-innings bowlers belong to the side that batted first, so these rows carry
            // BatFirstId's team name.
            SecondInnBat.add("Bowling`" + "Data`" + trAct.getTeamname(actView.BatFirstId) + "`"
                    + actView.SI_BowlingPID_arrList.get(i) + "`"
                    + actView.getShortName(trAct.getPlayername(actView.SI_BowlingPID_arrList.get(i)),20) + "`"
                    + actView.SI_BowlerOvers_arrList.get(i) + "`"
                    + actView.SI_BowlerMaiden_arrList.get(i) + "`"
                    + actView.SI_BowlerRuns_arrList.get(i) + "`"
                    + actView.SI_BowlerWickets_arrList.get(i) + "`"
                    + actView.SI_BowlerEconomy_arrList.get(i) + "`"
                    + actView.SI_BowlerDot_arrList.get(i) + "`"
                    + actView.SI_Bowler4s_arrList.get(i) + "`"
                    + actView.SI_Bowler6s_arrList.get(i) + "`"
                    + actView.SI_BowlerExtrasWide_arrList.get(i) + "`"
                    + actView.SI_BowlerExtrasNoBall_arrList.get(i));

        }

        /* bowling card end */

        scoreDetail = sc1+" ("+actView.SI_overs+" ov)";
        // Added after the first innings, so this group sits at position 1.
        expandableListDetail.put(trAct.getTeamname(actView.BatSecondId) +":"+ scoreDetail, SecondInnBat);
        expandableListTitle.add(trAct.getTeamname(actView.BatSecondId) +":"+ scoreDetail);

        /* Second Batting Section end */

        BAdapter.notifyDataSetChanged();
        // Expanding both groups relies on exactly two titles having just been added. It comes
        // after notifyDataSetChanged so the list already knows about both groups.
        exp_list.expandGroup(0);
        exp_list.expandGroup(1);
    }

    /**
     * Loads the bundled scorecard page and pushes the match data into it once loading has
     * finished. JavaScript must be enabled for the javascript: URL used later to run.
     */
    public void loadWeb(){

        webview.getSettings().setJavaScriptEnabled(true);
        webview.setWebChromeClient(new WebChromeClient());
        webview.loadUrl("file:///android_asset/www/scorecard.html");

        webview.getSettings().setBuiltInZoomControls(true);
        // Scale 1, combined with overview mode and a wide viewport, opens the page zoomed out to
        // its full width, and the built-in zoom controls let the user enlarge it.
        webview.setInitialScale(1);
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setUseWideViewPort(true);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {

                // Sending from here, rather than straight after loadUrl, means the page that
                // defines getRetiveData has loaded before the call runs.
                sendMatchData();

            }
        });

    }

    /* Escapes text placed inside a single-quoted JavaScript string literal */
    private static String jsEscape(String text){
        // A null value passes through unchanged, and string concatenation in sendMatchData then
        // writes it as the text null.
        if(text == null){
            return null;
        }
        // Backslashes are doubled before quotes are escaped, because the reverse order would
        // double the backslash that was just added before each quote. Example: O'Neil becomes
        // O\'Neil.
        return text.replace("\\", "\\\\").replace("'", "\\'");
    }

    /**
     * Builds one javascript: URL that calls getRetiveData with every value as a single-quoted
     * argument in a fixed order, then loads that URL into the page. Within an innings, per-batter
     * and per-bowler columns are joined by backticks so the page can split them into rows, while
     * squad and yet-to-bat names are joined by commas.
     */
    public void sendMatchData(){

        // Free text goes through jsEscape so that a quote inside a name cannot end its string
        // literal early.
        String tournamentName = jsEscape(TournamentActivity_Cricket.TournamentName);
        String mState = jsEscape(actView.MatchState);
        String matchNumber = actView.MatchNumber;
        String mFormat = jsEscape(actView.MatchFormat);
        String matchDate = actView.MatchStartDate;
        String teamOne = jsEscape(trAct.getTeamname(actView.BatFirstId));
        String teamTwo = jsEscape(trAct.getTeamname(actView.BatSecondId));
        String group = actView.Group;
        // The toss text is the winning team's name, then "opt to", then the chosen option.
        String tossDetail = jsEscape(trAct.getTeamname(actView.TossWinTeamId)+""+" opt to "+actView.toss_optTo+"");
        String resultDetail;
        // The cases are checked in this order. A winner id of "-" shows the margin text alone,
        // even for a tie. A tie with a winner names that winner. Otherwise the winner's name comes
        // before the margin, separated by two spaces.
        if(actView.WinnerId.equals("-")){
            resultDetail = actView.WinMargin;
        }else if(actView.WinMargin.equals("Match Tied")){
            resultDetail = actView.WinMargin+". Tie Winner is "+trAct.getTeamname(actView.WinnerId)+".";
        }else {
            resultDetail = trAct.getTeamname(actView.WinnerId) + "  " + actView.WinMargin;
        }
        resultDetail = jsEscape(resultDetail);
        ArrayList<String> tP1Arr = new ArrayList<>();
        // Full, unshortened player names for each squad, in squad order.
        for (int i=0;i<actView.FI_squad.size();i++){
            tP1Arr.add(jsEscape(trAct.getPlayername(actView.FI_squad.get(i))));
        }
        ArrayList<String> tP2Arr = new ArrayList<>();
        for (int i=0;i<actView.SI_squad.size();i++){
            tP2Arr.add(jsEscape(trAct.getPlayername(actView.SI_squad.get(i))));
        }

        // Extras are computed the same way as in the list, but the breakdown is wrapped in
        // parentheses.
        int i1StInr_Extras = actView.FI_Bye+actView.FI_LegBye+actView.FI_Wide+actView.FI_NoBall+actView.FI_Penalty;
        String i1StInr_ExtraDetail = "(b "+actView.FI_Bye+", lb "+actView.FI_LegBye+", w "+actView.FI_Wide+", nb "+ actView.FI_NoBall+", p "+ actView.FI_Penalty+")";
        int i2nInr_Extras = actView.SI_Bye+actView.SI_LegBye+actView.SI_Wide+actView.SI_NoBall+actView.SI_Penalty;
        String i2nInr_ExtraDetail = "(b "+actView.SI_Bye+", lb "+actView.SI_LegBye+", w "+actView.SI_Wide+", nb "+ actView.SI_NoBall+", p "+ actView.SI_Penalty+")";

        ArrayList<String> i1st_BatterNameArr = new ArrayList<>();
        ArrayList<String> i1st_BatterRunsArr = new ArrayList<>();
        ArrayList<String> i1st_BatterBallsArr = new ArrayList<>();
        ArrayList<String> i1st_Batter4sArr = new ArrayList<>();
        ArrayList<String> i1st_Batter6sArr = new ArrayList<>();
        ArrayList<String> i1st_BatterStrikeArr = new ArrayList<>();
        ArrayList<String> i1st_BatterOutDetailArr = new ArrayList<>();
        for (int i=0;i<actView.FI_BattingPID_arrList.size();i++) {
            String batterOutType = actView.getOut_description(actView.FI_BatsmenOutDetails_arrList.get(i),
                    actView.FI_BatsmenOut_byBowler_arrList.get(i),
                    actView.FI_BatsmenOut_byFielder_arrList.get(i),
                    actView.FI_BatsmenOut_byFielder2_arrList.get(i));

            // The page receives batter names cut to 18 characters, shorter than the list's 20.
            String pname = actView.getShortName(trAct.getPlayername(actView.FI_BattingPID_arrList.get(i)),18);
            if(actView.FI_BattingPID_arrList.get(i).equals(actView.FI_Captain)){
                pname += " (c)";
            }

            String strikeRate;
            int runs = Integer.parseInt(actView.FI_BatsmenRuns_arrList.get(i));
            int balls = Integer.parseInt(actView.FI_BatsmenBallsF_arrList.get(i));
            // Same strike-rate rule as the list, so both views show identical values.
            if(balls>0) {
                strikeRate = df.format((float)(runs * 100) / balls);
            }else{
                strikeRate="0.00";
            }

            // Names and dismissal text are escaped, while the numeric columns are passed exactly
            // as stored.
            i1st_BatterNameArr.add(jsEscape(pname));
            i1st_BatterRunsArr.add(actView.FI_BatsmenRuns_arrList.get(i));
            i1st_BatterBallsArr.add(actView.FI_BatsmenBallsF_arrList.get(i));
            i1st_Batter4sArr.add(actView.FI_Batsmen4s_arrList.get(i));
            i1st_Batter6sArr.add(actView.FI_Batsmen6s_arrList.get(i));
            i1st_BatterStrikeArr.add(strikeRate);
            i1st_BatterOutDetailArr.add(jsEscape(batterOutType));
        }
        ArrayList<String> i1st_notBatArr = new ArrayList<>();
        for (int j = 0; j<actView.FI_squad.size();j++){
            if(actView.FI_BattingPID_arrList.indexOf(actView.FI_squad.get(j))==-1){
                // "Yet to bat" names are cut to 12 characters, as in the second
                // innings.
                String pname = actView.getShortName(trAct.getPlayername(actView.FI_squad.get(j)),12);
                if(actView.FI_squad.get(j).equals(actView.FI_Captain)){
                    pname += " (c)";
                }
                i1st_notBatArr.add(jsEscape(pname));
            }
        }
        // The page also receives "-" when every squad member batted.
        if(i1st_notBatArr.size()==0){
            i1st_notBatArr.add("-");
        }

        // Fall-of-wickets entries are built as in the list but with 12-character names. There is
        // no noWicketsFallen marker here, so with no wickets this argument is empty text.
        ArrayList<String> i1st_fowArr = new ArrayList<>();
        for (int i=1;i<=actView.FI_Wickets;i++){
            int index = actView.FI_WicketNo_arrList.indexOf(i+"");
            if(index>-1) {
                String pScore = actView.FI_FallAtScore_arrList.get(index);
                String fallOver = actView.FI_FallAtOver_arrList.get(index);
                String pname2 = actView.getShortName(trAct.getPlayername(actView.FI_BattingPID_arrList.get(index)),12);
                i1st_fowArr.add(jsEscape(i+"-"+pScore+" ("+pname2+", "+fallOver+" ov)"));
            }
        }
        // Each entry was escaped before joining, so the joined text is placed into the call as it
        // is.
        String i1st_fow = TextUtils.join(", ",i1st_fowArr);

        ArrayList<String> i1st_BowlerNameArr = new ArrayList<>();
        ArrayList<String> i1st_BowlerOversArr = new ArrayList<>();
        ArrayList<String> i1st_BowlerMaidenArr = new ArrayList<>();
        ArrayList<String> i1st_BowlerRunsArr = new ArrayList<>();
        ArrayList<String> i1st_BowlerWicketsArr = new ArrayList<>();
        ArrayList<String> i1st_BowlerEconomyArr = new ArrayList<>();
        ArrayList<String> i1st_BowlerDotArr = new ArrayList<>();
        ArrayList<String> i1st_BowlerExtrasWideArr = new ArrayList<>();
        ArrayList<String> i1st_BowlerExtrasNoBallArr = new ArrayList<>();
        // Bowler names are sent to the page in full, without getShortName.
        for(int i=0;i<actView.FI_BowlingPID_arrList.size();i++) {
            i1st_BowlerNameArr.add(jsEscape(trAct.getPlayername(actView.FI_BowlingPID_arrList.get(i))));
            i1st_BowlerOversArr.add(actView.FI_BowlerOvers_arrList.get(i));
            i1st_BowlerMaidenArr.add(actView.FI_BowlerMaiden_arrList.get(i));
            i1st_BowlerRunsArr.add(actView.FI_BowlerRuns_arrList.get(i));
            i1st_BowlerWicketsArr.add(actView.FI_BowlerWickets_arrList.get(i));
            i1st_BowlerEconomyArr.add(actView.FI_BowlerEconomy_arrList.get(i));
            i1st_BowlerDotArr.add(actView.FI_BowlerDot_arrList.get(i));
            i1st_BowlerExtrasWideArr.add(actView.FI_BowlerExtrasWide_arrList.get(i));
            i1st_BowlerExtrasNoBallArr.add(actView.FI_BowlerExtrasNoBall_arrList.get(i));
        }

        ArrayList<String> i2nd_BatterNameArr = new ArrayList<>();
        ArrayList<String> i2nd_BatterRunsArr = new ArrayList<>();
        ArrayList<String> i2nd_BatterBallsArr = new ArrayList<>();
        ArrayList<String> i2nd_Batter4sArr = new ArrayList<>();
        ArrayList<String> i2nd_Batter6sArr = new ArrayList<>();
        ArrayList<String> i2nd_BatterStrikeArr = new ArrayList<>();
        ArrayList<String> i2nd_BatterOutDetailArr = new ArrayList<>();
        // Second-innings batter columns follow the same steps as the first, reading the SI_ lists
        // at the same index.
        for (int i=0;i<actView.SI_BattingPID_arrList.size();i++) {
            String batterOutType = actView.getOut_description(actView.SI_BatsmenOutDetails_arrList.get(i),
                    actView.SI_BatsmenOut_byBowler_arrList.get(i),
                    actView.SI_BatsmenOut_byFielder_arrList.get(i),
                    actView.SI_BatsmenOut_byFielder2_arrList.get(i));

            String pname = actView.getShortName(trAct.getPlayername(actView.SI_BattingPID_arrList.get(i)),18);
            if(actView.SI_BattingPID_arrList.get(i).equals(actView.SI_Captain)){
                pname += " (c)";
            }
            String strikeRate;
            int runs = Integer.parseInt(actView.SI_BatsmenRuns_arrList.get(i));
            int balls = Integer.parseInt(actView.SI_BatsmenBallsF_arrList.get(i));
            if(balls>0) {
                strikeRate = df.format((float)(runs * 100) / balls);
            }else{
                strikeRate="0.00";
            }

            i2nd_BatterNameArr.add(jsEscape(pname));
            i2nd_BatterRunsArr.add(actView.SI_BatsmenRuns_arrList.get(i));
            i2nd_BatterBallsArr.add(actView.SI_BatsmenBallsF_arrList.get(i));
            i2nd_Batter4sArr.add(actView.SI_Batsmen4s_arrList.get(i));
            i2nd_Batter6sArr.add(actView.SI_Batsmen6s_arrList.get(i));
            i2nd_BatterStrikeArr.add(strikeRate);
            i2nd_BatterOutDetailArr.add(jsEscape(batterOutType));
        }
        ArrayList<String> i2nd_notBatArr = new ArrayList<>();
        for (int j = 0; j<actView.SI_squad.size();j++){
            if(actView.SI_BattingPID_arrList.indexOf(actView.SI_squad.get(j))==-1){
                String pname = actView.getShortName(trAct.getPlayername(actView.SI_squad.get(j)),12);
                if(actView.SI_squad.get(j).equals(actView.SI_Captain)){
                    pname += " (c)";
                }
                i2nd_notBatArr.add(jsEscape(pname));
            }
        }
        if(i2nd_notBatArr.size()==0){
            i2nd_notBatArr.add("-");
        }

        ArrayList<String> i2nd_fowArr = new ArrayList<>();
        for (int i=1;i<=actView.SI_Wickets;i++){
            int index = actView.SI_WicketNo_arrList.indexOf(i+"");
            if(index>-1) {
                String pScore = actView.SI_FallAtScore_arrList.get(index);
                String fallOver = actView.SI_FallAtOver_arrList.get(index);
                String pname2 = actView.getShortName(trAct.getPlayername(actView.SI_BattingPID_arrList.get(index)),12);
                i2nd_fowArr.add(jsEscape(i+"-"+pScore+" ("+pname2+", "+fallOver+" ov)"));
            }
        }
        String i2nd_fow = TextUtils.join(", ",i2nd_fowArr);

        ArrayList<String> i2nd_BowlerNameArr = new ArrayList<>();
        ArrayList<String> i2nd_BowlerOversArr = new ArrayList<>();
        ArrayList<String> i2nd_BowlerMaidenArr = new ArrayList<>();
        ArrayList<String> i2nd_BowlerRunsArr = new ArrayList<>();
        ArrayList<String> i2nd_BowlerWicketsArr = new ArrayList<>();
        ArrayList<String> i2nd_BowlerEconomyArr = new ArrayList<>();
        ArrayList<String> i2nd_BowlerDotArr = new ArrayList<>();
        ArrayList<String> i2nd_BowlerExtrasWideArr = new ArrayList<>();
        ArrayList<String> i2nd_BowlerExtrasNoBallArr = new ArrayList<>();
        for(int i=0;i<actView.SI_BowlingPID_arrList.size();i++) {
            i2nd_BowlerNameArr.add(jsEscape(trAct.getPlayername(actView.SI_BowlingPID_arrList.get(i))));
            i2nd_BowlerOversArr.add(actView.SI_BowlerOvers_arrList.get(i));
            i2nd_BowlerMaidenArr.add(actView.SI_BowlerMaiden_arrList.get(i));
            i2nd_BowlerRunsArr.add(actView.SI_BowlerRuns_arrList.get(i));
            i2nd_BowlerWicketsArr.add(actView.SI_BowlerWickets_arrList.get(i));
            i2nd_BowlerEconomyArr.add(actView.SI_BowlerEconomy_arrList.get(i));
            i2nd_BowlerDotArr.add(actView.SI_BowlerDot_arrList.get(i));
            i2nd_BowlerExtrasWideArr.add(actView.SI_BowlerExtrasWide_arrList.get(i));
            i2nd_BowlerExtrasNoBallArr.add(actView.SI_BowlerExtrasNoBall_arrList.get(i));
        }

        // This argument order is what getRetiveData receives: match details, the two literal
        // Internal Team labels, group, toss, result and both squads. Then, for each innings:
        // score, wickets, overs, extras and their detail, batter columns, yet to bat, fall of
        // wickets, and bowler columns.
        String JS = "javascript:getRetiveData('"+tournamentName+"','"+matchNumber+"','"+mState+"','"+mFormat+"','"+matchDate+"','"+teamOne+"',"
                +"'"+teamTwo+"','Internal Team','Internal Team','"+group+"','"+tossDetail+"','"+resultDetail+"','"
                +TextUtils.join(",",tP1Arr)+"','"+TextUtils.join(",",tP2Arr)+"','"+ actView.FI_score+"','"+ actView.FI_Wickets+"','"+actView.FI_overs+"','"+ i1StInr_Extras+"','"+ i1StInr_ExtraDetail+"','"
                +TextUtils.join("`", i1st_BatterNameArr) +"','"+ TextUtils.join("`", i1st_BatterOutDetailArr) +"','"+TextUtils.join("`", i1st_BatterRunsArr)+"','"+ TextUtils.join("`", i1st_BatterBallsArr) +"','"
                +TextUtils.join("`", i1st_Batter4sArr) +"','"+ TextUtils.join("`", i1st_Batter6sArr) +"','"+TextUtils.join("`", i1st_BatterStrikeArr) +"','"+ TextUtils.join(",", i1st_notBatArr) +"','"
                +i1st_fow+"','"+TextUtils.join("`", i1st_BowlerNameArr)+"','"+TextUtils.join("`", i1st_BowlerOversArr)+"','";
        // Continues the same string. The call's closing parenthesis is added after the
        // second-innings no-ball column.
        JS = JS+TextUtils.join("`", i1st_BowlerMaidenArr)+"','"+ TextUtils.join("`", i1st_BowlerRunsArr) +"','"+ TextUtils.join("`", i1st_BowlerWicketsArr) +"','"
                +TextUtils.join("`", i1st_BowlerEconomyArr) +"','"+ TextUtils.join("`", i1st_BowlerDotArr) +"','"+ TextUtils.join("`", i1st_BowlerExtrasWideArr) +"','"
                +TextUtils.join("`", i1st_BowlerExtrasNoBallArr)+"','"+actView.SI_score+"','"+actView.SI_Wickets+"','"+actView.SI_overs+"','"+i2nInr_Extras+"','"+i2nInr_ExtraDetail+"','"
                +TextUtils.join("`", i2nd_BatterNameArr)+"','"+TextUtils.join("`", i2nd_BatterOutDetailArr) +"','"+TextUtils.join("`", i2nd_BatterRunsArr) +"','"+TextUtils.join("`", i2nd_BatterBallsArr) +"','"
                +TextUtils.join("`", i2nd_Batter4sArr) +"','"+TextUtils.join("`", i2nd_Batter6sArr) +"','"+TextUtils.join("`", i2nd_BatterStrikeArr) +"','"+ TextUtils.join(",", i2nd_notBatArr) +"','"
                +i2nd_fow+"','"+TextUtils.join("`", i2nd_BowlerNameArr)+"','"+TextUtils.join("`", i2nd_BowlerOversArr)+"','"+TextUtils.join("`", i2nd_BowlerMaidenArr)+"','"
                +TextUtils.join("`", i2nd_BowlerRunsArr) +"','"+TextUtils.join("`", i2nd_BowlerWicketsArr) +"','"+TextUtils.join("`", i2nd_BowlerEconomyArr) +"','"+TextUtils.join("`", i2nd_BowlerDotArr) +"','"
                +TextUtils.join("`", i2nd_BowlerExtrasWideArr) +"','"+TextUtils.join("`", i2nd_BowlerExtrasNoBallArr)+"')";

        // Loading a javascript: URL evaluates the call inside the page that is currently loaded.
        webview.loadUrl(JS);

    }

    /**
     * Attaches click handlers to the print image and the share-PDF layout, so it must run after
     * onCreateView has bound both views.
     */
    public void createWebPagePrint_clicked(){

        imgbtn_print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });

        LL_sharePdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

}
