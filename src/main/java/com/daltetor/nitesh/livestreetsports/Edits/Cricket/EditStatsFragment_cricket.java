/*
 * Builds tournament-wide cricket records. It flattens every completed and live match held in
 * TournamentActivity_Cricket's static lists into parallel per-innings row lists (batting, bowling,
 * partnerships, fast scores, hat-tricks), then folds those rows into per-player career totals. The
 * fragment listens to the tournament's LiveMatches node in the database. Each change, and the
 * initial check in fillDropDowns when at least one match exists, starts StatsBackground, which
 * rebuilds every static list off the main thread through retriveAll_InningsData and then
 * retrivePlayerCareerData. When the task ends, setupViewPager attaches five record tabs to the
 * pager. Results live in public static lists whose entries at one index describe one row or one
 * player, so they must always be read and written together.
 */
package com.daltetor.nitesh.livestreetsports.Edits.Cricket;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditStats.ShowRecordsBattingFragment;
import com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditStats.ShowRecordsBowlingFragment;
import com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditStats.ShowRecordsFieldingFragment;
import com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditStats.ShowRecordsPartnershipsFragment;
import com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditStats.ShowRecordsTeamsFragment;
import com.daltetor.nitesh.livestreetsports.MainFront.MainActivity;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Fragment hosting the tabbed record pages. It owns the database listener and switches between the
 * loader and the pager. The computed statistics are kept in static fields, so every instance
 * overwrites the same lists when it rebuilds.
 */
public class EditStatsFragment_cricket extends Fragment {

    /**
     * The pager gets its adapter only after a rebuild finishes. Until then it has no pages and is
     * hidden behind the loader.
     */
    ViewPager viewPager;
    /**
     * Wired to the pager once in onCreateView, so the tab strip follows whichever adapter is set
     * later and takes its labels from that adapter's page titles.
     */
    TabLayout tabs;
    /**
     * Page position last reported while the user scrolls; it starts at 0, the batting tab.
     * setupViewPager restores it after each rebuild, so a refresh triggered by a live update keeps
     * the user on the tab they were viewing.
     */
    public int tabIndex=0;
    /**
     * Progress bar shown while StatsBackground runs; the pager is hidden over the same span, and
     * the two switch back together when the task ends.
     */
    ProgressBar loader;

    /**
     * Kept as fields so onDestroyView can detach exactly the listener object that was attached to
     * exactly this reference.
     */
    DatabaseReference liveMatchesRef;
    ValueEventListener liveMatchesListener;

    TournamentActivity_Cricket navAct;
    MainActivity main;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_edit_stats_cricket, container, false);

        navAct = new TournamentActivity_Cricket();
        main = new MainActivity();

        viewPager = view.findViewById(R.id.viewpager);
        tabs = view.findViewById(R.id.tablayout);
        // Linking the tabs before any adapter exists is allowed; the tab strip rebuilds its tabs
        // whenever the pager's adapter is set or changes.
        tabs.setupWithViewPager(viewPager);

        loader = view.findViewById(R.id.loader);

        // Only the scroll callback does work. The selected-page and scroll-state callbacks are
        // left empty, because tabIndex is already kept current while scrolling.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // During a drag this reports the page at the left edge, and it settles on the
                // final page when scrolling stops. tabIndex therefore ends up holding the page the
                // user is on.
                tabIndex = position;
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Reads the tournament id from TournamentActivity_Cricket's static TourId. That id must
        // already be set when this view is created, because it forms the path
        // Tournaments_Details/<id>/LiveMatches.
        liveMatchesRef = FirebaseDatabase.getInstance().getReference().child("Tournaments_Details").child(TournamentActivity_Cricket.TourId).child("LiveMatches");
        // The snapshot passed in is never read. Any change under LiveMatches only signals that a
        // rebuild is due, and the rebuild reads TournamentActivity_Cricket's static match lists
        // rather than this data.
        liveMatchesListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                // Database callbacks can arrive after the fragment has been detached. Without this
                // check the task would start and then touch the loader and pager of a fragment
                // that no longer has an activity.
                if(getActivity()!=null)
                {
                    // Each change starts a new task that re-reads every match. A burst of updates
                    // therefore leads to several full rebuilds in a row.
                    new EditStatsFragment_cricket.StatsBackground().execute();
                }


            }

            // Read failures are ignored. The records shown stay whatever the last successful
            // rebuild produced.
            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        };
        // A ValueEventListener also fires once with the current value as soon as it is attached.
        // So on first load a rebuild can be started here as well as from fillDropDowns.
        liveMatchesRef.addValueEventListener(liveMatchesListener);

        // Runs after the listener is attached. It decides whether there is anything to compute,
        // and if not it hides the loader so an empty tournament does not show a spinner forever.
        fillDropDowns();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching here stops database changes from starting rebuilds after the view is gone,
        // since those rebuilds would show and hide views that no longer exist.
        if(liveMatchesRef!=null && liveMatchesListener!=null)
        {
            liveMatchesRef.removeEventListener(liveMatchesListener);
        }
    }

    /**
     * Number of matches, completed and live, processed by the last rebuild. It is reset to 0 at
     * the start of retriveAll_InningsData and incremented once per match.
     */
    public static int totalMatches;

    /**
     * Distinct years taken from match start dates, in the order they were first seen. The entry
     * "All" is put at index 0 only when there is more than one year.
     */
    public static ArrayList<String> mYears_list;

    /**
     * Career columns, one entry per player, indexed exactly like playerId_careerList. Numbers are
     * stored as text, so each update parses the entry, adds to it and writes the text back.
     */
    public static ArrayList<String> batsmen_Runs_careerList;
    public static ArrayList<String> batsmen_BallsFaced_careerList;
    public static ArrayList<String> batsmen_NOTOUT_careerList;
    public static ArrayList<String> batsmen_FOURS_careerList;
    public static ArrayList<String> batsmen_SIX_careerList;
    /**
     * Best score as "N", or "N *" when that score was made not out. retrivePlayerCareerData splits
     * on the space, so this format must be kept.
     */
    public static ArrayList<String> batsmen_Highest_careerList;
    /**
     * Filled only in the second pass of retrivePlayerCareerData, after innings, not-outs and runs
     * are totalled. Until then every entry is "0".
     */
    public static ArrayList<String> batsmen_AVG_careerList;
    public static ArrayList<String> batsmen_StrikeRate_careerList;
    public static ArrayList<String> batsmen_30s_careerList;
    public static ArrayList<String> batsmen_50s_careerList;
    public static ArrayList<String> batsmen_100s_careerList;
    public static ArrayList<String> batsmen_Duck_careerList;
    public static ArrayList<String> bowler_innings_careerList;
    public static ArrayList<String> bowler_Wkts_careerList;
    public static ArrayList<String> bowler_balls_careerList;
    public static ArrayList<String> bowler_dots_careerList;
    public static ArrayList<String> bowler_RunsGiven_careerList;
    public static ArrayList<String> bowler_2W_careerList;
    public static ArrayList<String> bowler_3W_careerList;
    public static ArrayList<String> bowler_4W_careerList;
    public static ArrayList<String> bowler_5W_careerList;
    /**
     * Best bowling as "wickets/runs", starting at "0/0". It is compared first on wickets and then
     * on fewer runs.
     */
    public static ArrayList<String> bowler_BBI_careerList;
    public static ArrayList<String> bowler_AVG_careerList;
    public static ArrayList<String> bowler_SR_careerList;
    /**
     * Holds overs summed across innings during the bowling pass, then is overwritten with the
     * formatted economy in the pass that follows it. Reading it in between gives overs, not runs
     * per over.
     */
    public static ArrayList<String> bowler_Econ_careerList;
    public static ArrayList<String> bowler_maiden_careerList;
    public static ArrayList<String> bowler_noballs_careerList;
    public static ArrayList<String> bowler_wides_careerList;
    public static ArrayList<String> fielder_Catch_careerList;
    public static ArrayList<String> fielder_Stump_careerList;
    public static ArrayList<String> fielder_RunOuts_careerList;
    public static ArrayList<String> fielder_AssistRunOuts_careerList;
    public static ArrayList<String> bowler_sixes_careerList;
    public static ArrayList<String> bowler_fours_careerList;
    /**
     * The key list. A player's position here is the index into every other career list, and new
     * players are only ever appended, so positions stay stable within one rebuild.
     */
    public static ArrayList<String> playerId_careerList;
    /**
     * Number of matches in which the player appeared in either XI. A player listed in both XIs of
     * one match is counted once.
     */
    public static ArrayList<String> playerMatchCount_careerList;
    public static ArrayList<String> batsmen_innings_careerList;

    /**
     * One row per batsman per innings across all matches; all thirteen batting lists grow
     * together, so index i in each is the same row. The unique id is a running number from 0, and
     * the innings column is "1st" or "2nd".
     */
    public static ArrayList<String> BattingUniqueID_arrList;
    public static ArrayList<String> BattingPID_arrList;
    public static ArrayList<String> BattingMatchId_arrList;
    public static ArrayList<String> BattingInng_arrList;
    public static ArrayList<String> BatsmenRuns_arrList;
    public static ArrayList<String> BatsmenBallsF_arrList;
    public static ArrayList<String> BatsmenSR_arrList;
    public static ArrayList<String> Batsmen4s_arrList;
    public static ArrayList<String> Batsmen6s_arrList;
    /**
     * Dismissal text such as "not out", "c", "c & b", "st" or "run out". The fielding pass matches
     * these exact strings to decide which id column to credit.
     */
    public static ArrayList<String> BatsmenOutDetails_arrList;
    public static ArrayList<String> BatsmenOut_byFielder_arrList;
    public static ArrayList<String> BatsmenOut_byFielder2_arrList;
    public static ArrayList<String> BatsmenOut_byBowler_arrList;

    /**
     * One row per bowler per innings. Overs are kept as text in "O" or "O.B" form and converted to
     * balls with the match's balls per over only when careers are folded.
     */
    public static ArrayList<String> BowlingUniqueID_arrList;
    public static ArrayList<String> BowlingPID_arrList;
    public static ArrayList<String> BowlingMatchId_arrList;
    public static ArrayList<String> BowlingInng_arrList;
    public static ArrayList<String> BowlerOvers_arrList;
    public static ArrayList<String> BowlerMaiden_arrList;
    public static ArrayList<String> BowlerRuns_arrList;
    public static ArrayList<String> BowlerWickets_arrList;
    public static ArrayList<String> BowlerDot_arrList;
    public static ArrayList<String> Bowler4s_arrList;
    public static ArrayList<String> Bowler6s_arrList;
    public static ArrayList<String> BowlerEconomy_arrList;
    public static ArrayList<String> BowlerExtrasWide_arrList;
    public static ArrayList<String> BowlerExtrasNoBall_arrList;

    /**
     * One row per partnership. The wicket column is an ordinal label within its innings. Live
     * innings can add a running partnership marked "not out" whose runs and balls come from the
     * live score.
     */
    public static ArrayList<String> PshipUniqueID_arrList;
    public static ArrayList<String> PshipInng_arrList;
    public static ArrayList<String> PshipMatchId_arrList;
    public static ArrayList<String> PshipForWkt_arrList;
    public static ArrayList<String> PshipPartners1_arrList;
    public static ArrayList<String> PshipPartners2_arrList;
    public static ArrayList<String> PartnershipRuns_arrList;
    public static ArrayList<String> PartnershipBalls_arrList;
    public static ArrayList<String> PartnershipOutDetails_arrList;
    public static ArrayList<String> PshipPartners1_runs_arrList;
    public static ArrayList<String> PshipPartners2_runs_arrList;
    public static ArrayList<String> PshipPartners1_balls_arrList;
    public static ArrayList<String> PshipPartners2_balls_arrList;

    /**
     * Fast-score rows parsed from "pid:runs:balls:fours:sixes" entries, tagged with match id and
     * innings.
     */
    public static ArrayList<String> fastestUniqueID_arrList;
    public static ArrayList<String> fastest30s50s100s_matchId_arrList;
    public static ArrayList<String> fastest30s50s100s_inng_arrList;
    public static ArrayList<String> fastest30s50s100s_pid_arrList;
    public static ArrayList<String> fastest30s50s100s_runs_arrList;
    public static ArrayList<String> fastest30s50s100s_balls_arrList;
    public static ArrayList<String> fastest30s50s100s_fours_arrList;
    public static ArrayList<String> fastest30s50s100s_sixes_arrList;

    /**
     * Hat-trick rows parsed from "bowler:outs" entries. The second part is kept as one unparsed
     * string.
     */
    public static ArrayList<String> HattrickUniqueID_arrList;
    public static ArrayList<String> Hattrick_matchId_arrList;
    public static ArrayList<String> Hattrick_inng_arrList;
    public static ArrayList<String> Hattrick_bowlerId_arrList;
    public static ArrayList<String> Hattrick_outPIDs_arrList;



    //FILTER YEARS
    public void fillDropDowns()
    {
        // Collects the distinct years of all match start dates, works out the format labels and
        // counts matches. The full rebuild is started only when at least one match exists. The
        // year list is recreated on every call so repeated calls do not pile up entries.
        mYears_list = new ArrayList<> ();
        // Counts completed and live matches together. Any nonzero value starts a rebuild.
        int matchCount = 0;

        ArrayList<String> matchTypes_list = new ArrayList<>();

        for(int i=0; i<TournamentActivity_Cricket.completed_arr_MatchId.size(); i++)
        {
            String matchDate = TournamentActivity_Cricket.completed_arr_MatchStartDate.get(i);
            // Keeps the part before the first space and then its third dash-separated part, which
            // the code treats as the year. A start date with fewer than three dash parts in its
            // first token makes split()[2] throw.
            matchDate = matchDate.split(" ")[0];
            matchDate = matchDate.split("-")[2];
            // indexOf removes duplicates while keeping first-seen order. The search is linear,
            // which costs little for the few years one tournament spans.
            if(mYears_list.indexOf(matchDate)==-1)
            {
                mYears_list.add(matchDate);
            }

            // Every match, completed or live, gets the same format label. matchTypes_list
            // therefore ends up empty or holding just this one label.
            String matchType = "T10 (1-10 Overs)";
            if(matchTypes_list.indexOf(matchType)==-1)
            {
                matchTypes_list.add(matchType);
            }

            matchCount ++;
        }

        // Same year and format collection for live matches, which come from the live_arr_* lists,
        // so a year seen only in a live match still appears.
        for (int i=0; i< TournamentActivity_Cricket.live_arr_MatchId.size(); i++)
        {
            String matchDate = TournamentActivity_Cricket.live_arr_MatchStartDate.get(i);
            matchDate = matchDate.split(" ")[0];
            matchDate = matchDate.split("-")[2];
            if(mYears_list.indexOf(matchDate)==-1)
            {
                mYears_list.add(matchDate);
            }

            String matchType = "T10 (1-10 Overs)";
            if(matchTypes_list.indexOf(matchType)==-1)
            {
                matchTypes_list.add(matchType);
            }

            matchCount ++;
        }

        // "Overall" is prepended only when more than one distinct format was found, since with one
        // format it would mean the same thing as that format.
        if(matchTypes_list.size()>1)
        {
            matchTypes_list.add(0,"Overall");
        }

        // Number of format choices, counting "Overall" when it was added.
        int sizeOfFormats = matchTypes_list.size();

        // Copies the years back to front. This is done before "All" is added, so "All" is later
        // put at the front of both lists rather than at the end of the reversed one.
        ArrayList<String> reverseYears = new ArrayList<>();
        for(int i=mYears_list.size()-1; i>=0; i--)
        {
            reverseYears.add(mYears_list.get(i));
        }

        // With only one year the "All" choice is left out, because it would show the same records
        // as that year.
        if(mYears_list.size()>1) {
            mYears_list.add(0, "All");
            reverseYears.add(0, "All");
        }

        // With no matches the pager is shown without an adapter, so the tabs come up empty instead
        // of leaving the loader visible.
        if(matchCount>0)
        {
            new EditStatsFragment_cricket.StatsBackground().execute();
        }
        else
        {
            loader.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
        }
    }

    public void retriveAll_InningsData()
    {
        // Runs on the background thread. Each static list is first replaced with a new empty one,
        // so a rebuild never appends to the rows or career entries of a previous run.
        playerId_careerList = new ArrayList<>();
        playerMatchCount_careerList = new ArrayList<>();
        batsmen_innings_careerList = new ArrayList<>();
        batsmen_Runs_careerList = new ArrayList<>();
        batsmen_BallsFaced_careerList = new ArrayList<>();
        batsmen_NOTOUT_careerList = new ArrayList<>();
        batsmen_FOURS_careerList = new ArrayList<>();
        batsmen_SIX_careerList = new ArrayList<>();
        batsmen_Highest_careerList = new ArrayList<>();
        batsmen_AVG_careerList = new ArrayList<>();
        batsmen_StrikeRate_careerList = new ArrayList<>();
        batsmen_30s_careerList = new ArrayList<>();
        batsmen_50s_careerList = new ArrayList<>();
        batsmen_100s_careerList = new ArrayList<>();
        batsmen_Duck_careerList = new ArrayList<>();
        bowler_Wkts_careerList = new ArrayList<>();
        bowler_innings_careerList = new ArrayList<>();
        bowler_RunsGiven_careerList = new ArrayList<>();
        bowler_balls_careerList = new ArrayList<>();
        bowler_maiden_careerList = new ArrayList<>();
        bowler_BBI_careerList = new ArrayList<>();
        bowler_AVG_careerList = new ArrayList<>();
        bowler_SR_careerList = new ArrayList<>();
        bowler_Econ_careerList = new ArrayList<>();
        bowler_2W_careerList = new ArrayList<>();
        bowler_3W_careerList = new ArrayList<>();
        bowler_4W_careerList = new ArrayList<>();
        bowler_5W_careerList = new ArrayList<>();
        bowler_noballs_careerList = new ArrayList<>();
        bowler_wides_careerList = new ArrayList<>();
        bowler_dots_careerList = new ArrayList<>();
        bowler_fours_careerList = new ArrayList<>();
        bowler_sixes_careerList = new ArrayList<>();
        fielder_Catch_careerList = new ArrayList<>();
        fielder_Stump_careerList = new ArrayList<>();
        fielder_RunOuts_careerList = new ArrayList<>();
        fielder_AssistRunOuts_careerList = new ArrayList<>();

        BattingUniqueID_arrList = new ArrayList<>();
        BattingPID_arrList = new ArrayList<>();
        BattingMatchId_arrList = new ArrayList<>();
        BattingInng_arrList = new ArrayList<>();
        BatsmenRuns_arrList = new ArrayList<>();
        BatsmenBallsF_arrList = new ArrayList<>();
        BatsmenSR_arrList = new ArrayList<>();
        Batsmen4s_arrList = new ArrayList<>();
        Batsmen6s_arrList = new ArrayList<>();
        BatsmenOutDetails_arrList = new ArrayList<>();
        BatsmenOut_byFielder_arrList = new ArrayList<>();
        BatsmenOut_byFielder2_arrList = new ArrayList<>();
        BatsmenOut_byBowler_arrList = new ArrayList<>();

        BowlingUniqueID_arrList = new ArrayList<>();
        BowlingPID_arrList = new ArrayList<>();
        BowlingMatchId_arrList = new ArrayList<>();
        BowlingInng_arrList = new ArrayList<>();
        BowlerOvers_arrList = new ArrayList<>();
        BowlerMaiden_arrList = new ArrayList<>();
        BowlerRuns_arrList = new ArrayList<>();
        BowlerWickets_arrList = new ArrayList<>();
        BowlerDot_arrList = new ArrayList<>();
        Bowler4s_arrList = new ArrayList<>();
        Bowler6s_arrList = new ArrayList<>();
        BowlerEconomy_arrList = new ArrayList<>();
        BowlerExtrasWide_arrList = new ArrayList<>();
        BowlerExtrasNoBall_arrList = new ArrayList<>();

        PshipUniqueID_arrList = new ArrayList<>();
        PshipInng_arrList = new ArrayList<>();
        PshipMatchId_arrList = new ArrayList<>();
        PshipForWkt_arrList = new ArrayList<>();
        PshipPartners1_arrList = new ArrayList<>();
        PshipPartners2_arrList = new ArrayList<>();
        PartnershipRuns_arrList = new ArrayList<>();
        PartnershipBalls_arrList = new ArrayList<>();
        PartnershipOutDetails_arrList = new ArrayList<>();
        PshipPartners1_runs_arrList = new ArrayList<>();
        PshipPartners2_runs_arrList = new ArrayList<>();
        PshipPartners1_balls_arrList = new ArrayList<>();
        PshipPartners2_balls_arrList = new ArrayList<>();

        fastestUniqueID_arrList = new ArrayList<>();
        fastest30s50s100s_matchId_arrList = new ArrayList<>();
        fastest30s50s100s_inng_arrList = new ArrayList<>();
        fastest30s50s100s_pid_arrList = new ArrayList<>();
        fastest30s50s100s_runs_arrList = new ArrayList<>();
        fastest30s50s100s_balls_arrList = new ArrayList<>();
        fastest30s50s100s_fours_arrList = new ArrayList<>();
        fastest30s50s100s_sixes_arrList = new ArrayList<>();

        HattrickUniqueID_arrList = new ArrayList<>();
        Hattrick_matchId_arrList = new ArrayList<>();
        Hattrick_inng_arrList = new ArrayList<>();
        Hattrick_bowlerId_arrList = new ArrayList<>();
        Hattrick_outPIDs_arrList = new ArrayList<>();

        // Reset before the loops; each completed and each live match adds one.
        totalMatches = 0;

        // Scratch values reused by every innings block. Each is assigned just before it is
        // appended, so nothing carries over from one row to the next.
        String batsmanId; String batsmen_runs, batsmen_balls, batsmen_sr, batsmen_4s, batsmen_6s, out_details, out_by, out_by2, bowlerId_Ob;
        String bowlerId, bto, bm, br_given, bw, bd, bb4s, bb6s, be_res, bwide, bnoballs;
        String fastestPID, fastest_runs, fastest_balls, fastest_fours, fastest_sixes;
        String hattrickBowler, hattrickPIDs;

        // Five separate row counters shared by the completed and live loops, so ids stay unique
        // across the whole rebuild. For example, if completed matches yield 12 batting rows (ids 0
        // to 11), the first live batting row gets id "12".
        int bbat_uniqueId=0, bbowl_uniqueId=0, uniqueid_pships=0, uniqueid_fast=0, uniqueid_hattrick=0;

        // One pass per completed match. Every completed_arr_* list is read at the same index i, so
        // those lists must be equal in length and aligned match by match.
        for (int i=0; i<TournamentActivity_Cricket.completed_arr_MatchId.size(); i++)
        {
            String fTeamId = "0", sTeamId = "0";
            String fPlayerTxt="0", sPlayerTxt = "0";
            String winner_id="";
            String toss = "";

            fTeamId = TournamentActivity_Cricket.completed_arr_BatFirstId.get(i);
            sTeamId = TournamentActivity_Cricket.completed_arr_BatSecondId.get(i);
            winner_id = TournamentActivity_Cricket.completed_arr_WinnerId.get(i);
            toss = TournamentActivity_Cricket.completed_arr_TossWinId.get(i);
            String mId = TournamentActivity_Cricket.completed_arr_MatchId.get(i);
            // Squad text for each side is a backtick-separated list of player ids. These squads
            // later drive match counts and career slots.
            fPlayerTxt = TournamentActivity_Cricket.completed_arr_FI_Squad.get(i);
            sPlayerTxt = TournamentActivity_Cricket.completed_arr_SI_Squad.get(i);

            // The match start date uses the same layout that fillDropDowns parses. The third dash
            // part is taken as the year here too.
            String mDate = TournamentActivity_Cricket.completed_arr_MatchStartDate.get(i);
            String[] mDate_spl = mDate.split(" ");
            String mYear = mDate_spl[0].split("-")[2];
            
            // Counted before the innings are parsed, so a match whose innings texts are empty
            // still adds to totalMatches.
            totalMatches ++;


            String fTeamname = TournamentActivity_Cricket.getTeamname(fTeamId);
            String fCaptainId = TournamentActivity_Cricket.completed_arr_FI_Captain.get(i);

            String fBattingTxt = TournamentActivity_Cricket.completed_arr_FI_BattingData.get(i);
            String fBowlTxt = TournamentActivity_Cricket.completed_arr_FI_BowlingData.get(i);
            String fPshipTxt = TournamentActivity_Cricket.completed_arr_FI_pshipData.get(i);
            String fastTxt = TournamentActivity_Cricket.completed_arr_FI_fastest3050100.get(i);
            String fHattrickTxt = TournamentActivity_Cricket.completed_arr_FI_HattrickData.get(i);

            // Split into the first team's XI. Empty pieces from doubled or trailing separators
            // stay in the list and are skipped wherever it is used.
            String[] fPlayersArr_all = fPlayerTxt.split("`");
            ArrayList<String> fPlayersArrList_xi = new ArrayList<String>();
            Collections.addAll(fPlayersArrList_xi, fPlayersArr_all);

            ArrayList<String> fBatsmenPIDs = new ArrayList<String>();
            ArrayList<String> fBatsmenRuns = new ArrayList<String>();
            ArrayList<String> fBatsmenBallsF = new ArrayList<String>();
            ArrayList<String> fBatsmenSR = new ArrayList<String>();
            ArrayList<String> fBatsmen4s = new ArrayList<String>();
            ArrayList<String> fBatsmen6s = new ArrayList<String>();
            ArrayList<String> fBatsmen_OutDetail = new ArrayList<String>();
            ArrayList<String> fBatsmen_OutByF = new ArrayList<String>();
            ArrayList<String> fBatsmen_OutByF2 = new ArrayList<String>();
            ArrayList<String> fBatsmen_OutByB = new ArrayList<String>();
            
            // Batting text is ten backtick-separated fields, each a comma list: ids, runs, balls,
            // strike rate, fours, sixes, dismissal, fielder, second fielder, bowler. Position k in
            // every field is the same batsman, so each field must have an entry for every batsman.
            String[] fBattingTxt_arr = fBattingTxt.split("`");
            if(fBattingTxt_arr.length>0)
            {
                Collections.addAll(fBatsmenPIDs, fBattingTxt_arr[0].split(","));
                Collections.addAll(fBatsmenRuns, fBattingTxt_arr[1].split(","));
                Collections.addAll(fBatsmenBallsF, fBattingTxt_arr[2].split(","));
                Collections.addAll(fBatsmenSR, fBattingTxt_arr[3].split(","));
                Collections.addAll(fBatsmen4s, fBattingTxt_arr[4].split(","));
                Collections.addAll(fBatsmen6s, fBattingTxt_arr[5].split(","));
                Collections.addAll(fBatsmen_OutDetail, fBattingTxt_arr[6].split(","));
                Collections.addAll(fBatsmen_OutByF, fBattingTxt_arr[7].split(","));
                Collections.addAll(fBatsmen_OutByF2, fBattingTxt_arr[8].split(","));
                Collections.addAll(fBatsmen_OutByB, fBattingTxt_arr[9].split(","));

                for(int k=0; k<fBatsmenPIDs.size(); k++)
                {
                    batsmanId = fBatsmenPIDs.get(k);

                    // Empty ids come from blank list slots. They are skipped without advancing the
                    // row counter, so ids stay consecutive.
                    if(!batsmanId.equals(""))
                    {
                        batsmen_runs = fBatsmenRuns.get(k);
                        batsmen_balls = fBatsmenBallsF.get(k);
                        batsmen_sr = fBatsmenSR.get(k);
                        batsmen_4s = fBatsmen4s.get(k);
                        batsmen_6s = fBatsmen6s.get(k);
                        out_details = fBatsmen_OutDetail.get(k);
                        out_by = fBatsmen_OutByF.get(k);
                        out_by2 = fBatsmen_OutByF2.get(k);
                        bowlerId_Ob = fBatsmen_OutByB.get(k);

                        // Every batting list is appended in the same step, which keeps them
                        // aligned. A new batting column has to be added in all four batting blocks
                        // (completed and live, both innings) or the lists drift apart.
                        BattingMatchId_arrList.add(mId);
                        BattingInng_arrList.add("1st");
                        BattingUniqueID_arrList.add(bbat_uniqueId+"");
                        BattingPID_arrList.add(batsmanId);
                        BatsmenRuns_arrList.add(batsmen_runs);
                        BatsmenBallsF_arrList.add(batsmen_balls);
                        BatsmenSR_arrList.add(batsmen_sr);
                        Batsmen4s_arrList.add(batsmen_4s);
                        Batsmen6s_arrList.add(batsmen_6s);
                        BatsmenOutDetails_arrList.add(out_details);
                        BatsmenOut_byFielder_arrList.add(out_by);
                        BatsmenOut_byFielder2_arrList.add(out_by2);
                        BatsmenOut_byBowler_arrList.add(bowlerId_Ob);

                        bbat_uniqueId ++;
                    }
                }
            }

            ArrayList<String> fPships_P1 = new ArrayList<String>();
            ArrayList<String> fPships_P2 = new ArrayList<String>();
            ArrayList<String> fPships_Runs = new ArrayList<String>();
            ArrayList<String> fPships_Balls = new ArrayList<String>();
            ArrayList<String> fPships_outtxt = new ArrayList<String>();
            ArrayList<String> fPships_P1runs = new ArrayList<String>();
            ArrayList<String> fPships_P2runs = new ArrayList<String>();
            ArrayList<String> fPships_P1balls = new ArrayList<String>();
            ArrayList<String> fPships_P2balls = new ArrayList<String>();

            // Partnership text is nine backtick-separated fields: first partner, second partner,
            // runs, balls, dismissal text, then each partner's runs and each partner's balls.
            // Position k across the fields is one partnership.
            String[] fpshipTxt_arr = fPshipTxt.split("`");
            if(fpshipTxt_arr.length>0)
            {
                Collections.addAll(fPships_P1, fpshipTxt_arr[0].split(","));
                Collections.addAll(fPships_P2, fpshipTxt_arr[1].split(","));
                Collections.addAll(fPships_Runs, fpshipTxt_arr[2].split(","));
                Collections.addAll(fPships_Balls, fpshipTxt_arr[3].split(","));
                Collections.addAll(fPships_outtxt, fpshipTxt_arr[4].split(","));
                Collections.addAll(fPships_P1runs, fpshipTxt_arr[5].split(","));
                Collections.addAll(fPships_P2runs, fpshipTxt_arr[6].split(","));
                Collections.addAll(fPships_P1balls, fpshipTxt_arr[7].split(","));
                Collections.addAll(fPships_P2balls, fpshipTxt_arr[8].split(","));

                // Numbers the partnerships within this innings only. It starts at 1 for each
                // innings and rises only for non-empty entries, so labels follow storage order.
                int count = 1;
                for(int k=0; k<fPships_P1.size(); k++)
                {
                    if(!fPships_P1.get(k).equals(""))
                    {
                        PshipMatchId_arrList.add(mId);
                        PshipInng_arrList.add("1st");
                        PshipUniqueID_arrList.add(uniqueid_pships+"");

                        // The ordinal label comes from count: 1 gives "1st", 2 gives "2nd", 3
                        // gives "3rd", and any other value gets "th" appended. For example, 4
                        // gives "4th" and 10 gives "10th".
                        if(count==1) {
                            PshipForWkt_arrList.add("1st"); //for wkt type
                        } else if(count==2) {
                            PshipForWkt_arrList.add("2nd"); //for wkt type
                        } else if(count==3) {
                            PshipForWkt_arrList.add("3rd"); //for wkt type
                        } else {
                            PshipForWkt_arrList.add(count+"th"); //for wkt type
                        }

                        PshipPartners1_arrList.add(fPships_P1.get(k));
                        PshipPartners2_arrList.add(fPships_P2.get(k));

                        PartnershipRuns_arrList.add(fPships_Runs.get(k));
                        PartnershipBalls_arrList.add(fPships_Balls.get(k));
                        PartnershipOutDetails_arrList.add(fPships_outtxt.get(k));

                        PshipPartners1_runs_arrList.add(fPships_P1runs.get(k));
                        PshipPartners2_runs_arrList.add(fPships_P2runs.get(k));
                        PshipPartners1_balls_arrList.add(fPships_P1balls.get(k));
                        PshipPartners2_balls_arrList.add(fPships_P2balls.get(k));

                        uniqueid_pships ++;
                        count ++;
                    }
                }
            }

            ArrayList<String> fBowlersPIDs = new ArrayList<String>();
            ArrayList<String> fBowlersOvers = new ArrayList<String>();
            ArrayList<String> fBowlersMaiden = new ArrayList<String>();
            ArrayList<String> fBowlersRunsG = new ArrayList<String>();
            ArrayList<String> fBowlersWkts = new ArrayList<String>();
            ArrayList<String> fBowlersEcon = new ArrayList<String>();
            ArrayList<String> fBowlersDot = new ArrayList<String>();
            ArrayList<String> fBowlersFours = new ArrayList<String>();
            ArrayList<String> fBowlersSixes = new ArrayList<String>();
            ArrayList<String> fBowlersWide = new ArrayList<String>();
            ArrayList<String> fBowlersNoBalls = new ArrayList<String>();
            
            // Bowling text is eleven backtick-separated fields: ids, overs, maidens, runs,
            // wickets, economy, dots, fours, sixes, wides, no-balls. Position k in each is the
            // same bowler.
            String[] fBowlingTxt_arr = fBowlTxt.split("`");
            if(fBowlingTxt_arr.length>0)
            {
                Collections.addAll(fBowlersPIDs, fBowlingTxt_arr[0].split(","));
                Collections.addAll(fBowlersOvers, fBowlingTxt_arr[1].split(","));
                Collections.addAll(fBowlersMaiden, fBowlingTxt_arr[2].split(","));
                Collections.addAll(fBowlersRunsG, fBowlingTxt_arr[3].split(","));
                Collections.addAll(fBowlersWkts, fBowlingTxt_arr[4].split(","));
                Collections.addAll(fBowlersEcon, fBowlingTxt_arr[5].split(","));
                Collections.addAll(fBowlersDot, fBowlingTxt_arr[6].split(","));
                Collections.addAll(fBowlersFours, fBowlingTxt_arr[7].split(","));
                Collections.addAll(fBowlersSixes, fBowlingTxt_arr[8].split(","));
                Collections.addAll(fBowlersWide, fBowlingTxt_arr[9].split(","));
                Collections.addAll(fBowlersNoBalls, fBowlingTxt_arr[10].split(","));

                //ADD DATA TO ARRAY LIST
                for (int k = 0; k < fBowlersPIDs.size(); k++) {

                    // As with batting, blank ids are skipped without advancing the bowling row
                    // counter.
                    bowlerId = fBowlersPIDs.get(k);

                    if (!bowlerId.equals("")) {
                        bto = fBowlersOvers.get(k);
                        bm = fBowlersMaiden.get(k);
                        br_given = fBowlersRunsG.get(k);
                        bw = fBowlersWkts.get(k);
                        bd = fBowlersDot.get(k);
                        bb4s = fBowlersFours.get(k);
                        bb6s = fBowlersSixes.get(k);
                        be_res = fBowlersEcon.get(k);
                        bwide = fBowlersWide.get(k);
                        bnoballs = fBowlersNoBalls.get(k);

                        BowlingMatchId_arrList.add(mId);
                        BowlingInng_arrList.add("1st");
                        BowlingUniqueID_arrList.add(bbowl_uniqueId + "");
                        BowlingPID_arrList.add(bowlerId);
                        BowlerOvers_arrList.add(bto);
                        BowlerMaiden_arrList.add(bm);
                        BowlerRuns_arrList.add(br_given);
                        BowlerWickets_arrList.add(bw);
                        BowlerDot_arrList.add(bd);
                        Bowler4s_arrList.add(bb4s);
                        Bowler6s_arrList.add(bb6s);
                        BowlerEconomy_arrList.add(be_res);
                        BowlerExtrasWide_arrList.add(bwide);
                        BowlerExtrasNoBall_arrList.add(bnoballs);

                        bbowl_uniqueId++;
                    }
                }
            }

            // Fast scores are comma-separated entries of the form "pid:runs:balls:fours:sixes".
            // Empty text skips the block. Each non-empty entry needs all five colon parts, or
            // indexing fastestArr throws.
            if(!fastTxt.equals("")) {
                String[] fFastBowl_arr = fastTxt.split(",");
                for (int k = 0; k < fFastBowl_arr.length; k++) {
                    if(!fFastBowl_arr[k].equals("")) {
                        String[] fastestArr = fFastBowl_arr[k].split(":");

                        fastestUniqueID_arrList.add(uniqueid_fast + "");
                        fastest30s50s100s_matchId_arrList.add(mId);
                        fastest30s50s100s_inng_arrList.add("1st");

                        fastestPID = fastestArr[0];
                        fastest_runs = fastestArr[1];
                        fastest_balls = fastestArr[2];
                        fastest_fours = fastestArr[3];
                        fastest_sixes = fastestArr[4];

                        fastest30s50s100s_pid_arrList.add(fastestPID);
                        fastest30s50s100s_runs_arrList.add(fastest_runs);
                        fastest30s50s100s_balls_arrList.add(fastest_balls);
                        fastest30s50s100s_fours_arrList.add(fastest_fours);
                        fastest30s50s100s_sixes_arrList.add(fastest_sixes);

                        uniqueid_fast++;
                    }
                }
            }

            // Hat-trick entries are comma-separated "bowler:outs" pairs. Only the first colon part
            // is treated as an id; the second is stored whole.
            if(!fHattrickTxt.equals("")) {
                String[] fHattrickBowl_arr = fHattrickTxt.split(",");
                for (int k = 0; k < fHattrickBowl_arr.length; k++) {
                    if(!fHattrickBowl_arr[k].equals("")) {
                        String[] hattrickArr = fHattrickBowl_arr[k].split(":");

                        HattrickUniqueID_arrList.add(uniqueid_hattrick + "");
                        Hattrick_matchId_arrList.add(mId);
                        Hattrick_inng_arrList.add("1st");

                        //HATTRICK DATA
                        hattrickBowler = hattrickArr[0];
                        hattrickPIDs = hattrickArr[1];

                        Hattrick_bowlerId_arrList.add(hattrickBowler);
                        Hattrick_outPIDs_arrList.add(hattrickPIDs);

                        uniqueid_hattrick++;
                    }
                }
            }


            //SI
            String sTeamname = TournamentActivity_Cricket.getTeamname(sTeamId);
            // The second innings uses the same formats as the first, read from the
            // completed_arr_SI_* lists, and its rows are labelled "2nd".
            String sCaptainId = TournamentActivity_Cricket.completed_arr_SI_Captain.get(i);

            String sBattingTxt = TournamentActivity_Cricket.completed_arr_SI_BattingData.get(i);
            String sBowlTxt = TournamentActivity_Cricket.completed_arr_SI_BowlingData.get(i);
            String sPshipTxt = TournamentActivity_Cricket.completed_arr_SI_pshipData.get(i);
            String secondFastTxt = TournamentActivity_Cricket.completed_arr_SI_fastest3050100.get(i);
            String sHattrickTxt = TournamentActivity_Cricket.completed_arr_SI_HattrickData.get(i);

            String[] sPlayersArr_all = sPlayerTxt.split("`");
            ArrayList<String> sPlayersArrList_xi = new ArrayList<String>();
            Collections.addAll(sPlayersArrList_xi, sPlayersArr_all);

            ArrayList<String> sBatsmenPIDs = new ArrayList<String>();
            ArrayList<String> sBatsmenRuns = new ArrayList<String>();
            ArrayList<String> sBatsmenBallsF = new ArrayList<String>();
            ArrayList<String> sBatsmenSR = new ArrayList<String>();
            ArrayList<String> sBatsmen4s = new ArrayList<String>();
            ArrayList<String> sBatsmen6s = new ArrayList<String>();
            ArrayList<String> sBatsmen_OutDetail = new ArrayList<String>();
            ArrayList<String> sBatsmen_OutByF = new ArrayList<String>();
            ArrayList<String> sBatsmen_OutByF2 = new ArrayList<String>();
            ArrayList<String> sBatsmen_OutByB = new ArrayList<String>();

            String[] sBattingTxt_arr = sBattingTxt.split("`");
            // Unlike the first-innings block, this also requires non-empty text. A second innings
            // with no recorded batting adds no rows and leaves sBatsmenPIDs empty, so no one on
            // that side is credited a batting innings.
            if(sBattingTxt_arr.length>0 && !sBattingTxt.equals(""))
            {
                Collections.addAll(sBatsmenPIDs, sBattingTxt_arr[0].split(","));
                Collections.addAll(sBatsmenRuns, sBattingTxt_arr[1].split(","));
                Collections.addAll(sBatsmenBallsF, sBattingTxt_arr[2].split(","));
                Collections.addAll(sBatsmenSR, sBattingTxt_arr[3].split(","));
                Collections.addAll(sBatsmen4s, sBattingTxt_arr[4].split(","));
                Collections.addAll(sBatsmen6s, sBattingTxt_arr[5].split(","));
                Collections.addAll(sBatsmen_OutDetail, sBattingTxt_arr[6].split(","));
                Collections.addAll(sBatsmen_OutByF, sBattingTxt_arr[7].split(","));
                Collections.addAll(sBatsmen_OutByF2, sBattingTxt_arr[8].split(","));
                Collections.addAll(sBatsmen_OutByB, sBattingTxt_arr[9].split(","));

                for(int k=0; k<sBatsmenPIDs.size(); k++)
                {
                    batsmanId = sBatsmenPIDs.get(k);

                    // Blank id slots are skipped here too, keeping the shared batting counter
                    // consecutive across both innings.
                    if(!batsmanId.equals(""))
                    {
                        batsmen_runs = sBatsmenRuns.get(k);
                        batsmen_balls = sBatsmenBallsF.get(k);
                        batsmen_sr = sBatsmenSR.get(k);
                        batsmen_4s = sBatsmen4s.get(k);
                        batsmen_6s = sBatsmen6s.get(k);
                        out_details = sBatsmen_OutDetail.get(k);
                        out_by = sBatsmen_OutByF.get(k);
                        out_by2 = sBatsmen_OutByF2.get(k);
                        bowlerId_Ob = sBatsmen_OutByB.get(k);

                        BattingMatchId_arrList.add(mId);
                        BattingInng_arrList.add("2nd");
                        BattingUniqueID_arrList.add(bbat_uniqueId+"");
                        BattingPID_arrList.add(batsmanId);
                        BatsmenRuns_arrList.add(batsmen_runs);
                        BatsmenBallsF_arrList.add(batsmen_balls);
                        BatsmenSR_arrList.add(batsmen_sr);
                        Batsmen4s_arrList.add(batsmen_4s);
                        Batsmen6s_arrList.add(batsmen_6s);
                        BatsmenOutDetails_arrList.add(out_details);
                        BatsmenOut_byFielder_arrList.add(out_by);
                        BatsmenOut_byFielder2_arrList.add(out_by2);
                        BatsmenOut_byBowler_arrList.add(bowlerId_Ob);

                        bbat_uniqueId ++;
                    }
                }
            }

            ArrayList<String> sPships_P1 = new ArrayList<String>();
            ArrayList<String> sPships_P2 = new ArrayList<String>();
            ArrayList<String> sPships_Runs = new ArrayList<String>();
            ArrayList<String> sPships_Balls = new ArrayList<String>();
            ArrayList<String> sPships_outtxt = new ArrayList<String>();
            ArrayList<String> sPships_P1runs = new ArrayList<String>();
            ArrayList<String> sPships_P2runs = new ArrayList<String>();
            ArrayList<String> sPships_P1balls = new ArrayList<String>();
            ArrayList<String> sPships_P2balls = new ArrayList<String>();

            String[] spshipTxt_arr = sPshipTxt.split("`");
            // Also skipped on empty text. count starts again at 1, so the second innings'
            // partnerships are labelled from "1st" independently of the first innings.
            if(spshipTxt_arr.length>0 && !sPshipTxt.equals(""))
            {
                Collections.addAll(sPships_P1, spshipTxt_arr[0].split(","));
                Collections.addAll(sPships_P2, spshipTxt_arr[1].split(","));
                Collections.addAll(sPships_Runs, spshipTxt_arr[2].split(","));
                Collections.addAll(sPships_Balls, spshipTxt_arr[3].split(","));
                Collections.addAll(sPships_outtxt, spshipTxt_arr[4].split(","));
                Collections.addAll(sPships_P1runs, spshipTxt_arr[5].split(","));
                Collections.addAll(sPships_P2runs, spshipTxt_arr[6].split(","));
                Collections.addAll(sPships_P1balls, spshipTxt_arr[7].split(","));
                Collections.addAll(sPships_P2balls, spshipTxt_arr[8].split(","));

                int count = 1;
                for(int k=0; k<sPships_P1.size(); k++)
                {
                    if(!sPships_P1.get(k).equals(""))
                    {
                        PshipMatchId_arrList.add(mId);
                        PshipInng_arrList.add("2nd");
                        PshipUniqueID_arrList.add(uniqueid_pships+"");
                        if(count==1) {
                            PshipForWkt_arrList.add("1st"); //for wkt type
                        } else if(count==2) {
                            PshipForWkt_arrList.add("2nd"); //for wkt type
                        } else if(count==3) {
                            PshipForWkt_arrList.add("3rd"); //for wkt type
                        } else {
                            PshipForWkt_arrList.add(count+"th"); //for wkt type
                        }

                        PshipPartners1_arrList.add(sPships_P1.get(k));
                        PshipPartners2_arrList.add(sPships_P2.get(k));

                        PartnershipRuns_arrList.add(sPships_Runs.get(k));
                        PartnershipBalls_arrList.add(sPships_Balls.get(k));
                        PartnershipOutDetails_arrList.add(sPships_outtxt.get(k));
                        
                        PshipPartners1_runs_arrList.add(sPships_P1runs.get(k));
                        PshipPartners2_runs_arrList.add(sPships_P2runs.get(k));
                        PshipPartners1_balls_arrList.add(sPships_P1balls.get(k));
                        PshipPartners2_balls_arrList.add(sPships_P2balls.get(k));

                        uniqueid_pships ++;
                        count ++;
                    }
                }
            }

            ArrayList<String> sBowlersPIDs = new ArrayList<String>();
            ArrayList<String> sBowlersOvers = new ArrayList<String>();
            ArrayList<String> sBowlersMaiden = new ArrayList<String>();
            ArrayList<String> sBowlersRunsG = new ArrayList<String>();
            ArrayList<String> sBowlersWkts = new ArrayList<String>();
            ArrayList<String> sBowlersEcon = new ArrayList<String>();
            ArrayList<String> sBowlersDot = new ArrayList<String>();
            ArrayList<String> sBowlersFours = new ArrayList<String>();
            ArrayList<String> sBowlersSixes = new ArrayList<String>();
            ArrayList<String> sBowlersWide = new ArrayList<String>();
            ArrayList<String> sBowlersNoBalls = new ArrayList<String>();
            
            String[] sBowlingTxt_arr = sBowlTxt.split("`");
            // Empty bowling text leaves sBowlersPIDs empty. In the counting loop that follows,
            // first-XI players then get no bowling innings for this match.
            if(sBowlingTxt_arr.length>0 && !sBowlTxt.equals(""))
            {
                Collections.addAll(sBowlersPIDs, sBowlingTxt_arr[0].split(","));
                Collections.addAll(sBowlersOvers, sBowlingTxt_arr[1].split(","));
                Collections.addAll(sBowlersMaiden, sBowlingTxt_arr[2].split(","));
                Collections.addAll(sBowlersRunsG, sBowlingTxt_arr[3].split(","));
                Collections.addAll(sBowlersWkts, sBowlingTxt_arr[4].split(","));
                Collections.addAll(sBowlersEcon, sBowlingTxt_arr[5].split(","));
                Collections.addAll(sBowlersDot, sBowlingTxt_arr[6].split(","));
                Collections.addAll(sBowlersFours, sBowlingTxt_arr[7].split(","));
                Collections.addAll(sBowlersSixes, sBowlingTxt_arr[8].split(","));
                Collections.addAll(sBowlersWide, sBowlingTxt_arr[9].split(","));
                Collections.addAll(sBowlersNoBalls, sBowlingTxt_arr[10].split(","));
                
                for(int k=0; k<sBowlersPIDs.size(); k++)
                {
                    bowlerId = sBowlersPIDs.get(k);

                    if(!bowlerId.equals(""))
                    {
                        bto = sBowlersOvers.get(k);
                        bm = sBowlersMaiden.get(k);
                        br_given = sBowlersRunsG.get(k);
                        bw = sBowlersWkts.get(k);
                        bd = sBowlersDot.get(k);
                        bb4s = sBowlersFours.get(k);
                        bb6s = sBowlersSixes.get(k);
                        be_res = sBowlersEcon.get(k);
                        bwide = sBowlersWide.get(k);
                        bnoballs = sBowlersNoBalls.get(k);

                        BowlingMatchId_arrList.add(mId);
                        BowlingInng_arrList.add("2nd");
                        BowlingUniqueID_arrList.add(bbowl_uniqueId+"");
                        BowlingPID_arrList.add(bowlerId);
                        BowlerOvers_arrList.add(bto);
                        BowlerMaiden_arrList.add(bm);
                        BowlerRuns_arrList.add(br_given);
                        BowlerWickets_arrList.add(bw);
                        BowlerDot_arrList.add(bd);
                        Bowler4s_arrList.add(bb4s);
                        Bowler6s_arrList.add(bb6s);
                        BowlerEconomy_arrList.add(be_res);
                        BowlerExtrasWide_arrList.add(bwide);
                        BowlerExtrasNoBall_arrList.add(bnoballs);

                        bbowl_uniqueId ++;
                    }
                }
            }

            // The split happens before the empty check, but when the text is empty the loop is
            // skipped anyway, so no row is added.
            String[] sFastBowl_arr = secondFastTxt.split(",");
            if(!secondFastTxt.equals("")) {
                for (int k = 0; k < sFastBowl_arr.length; k++) {
                    if (!sFastBowl_arr[k].equals("")) {
                        String[] fastestArr = sFastBowl_arr[k].split(":");

                        fastestUniqueID_arrList.add(uniqueid_fast + "");
                        fastest30s50s100s_matchId_arrList.add(mId);
                        fastest30s50s100s_inng_arrList.add("2nd");

                        fastestPID = fastestArr[0];
                        fastest_runs = fastestArr[1];
                        fastest_balls = fastestArr[2];
                        fastest_fours = fastestArr[3];
                        fastest_sixes = fastestArr[4];

                        fastest30s50s100s_pid_arrList.add(fastestPID);
                        fastest30s50s100s_runs_arrList.add(fastest_runs);
                        fastest30s50s100s_balls_arrList.add(fastest_balls);
                        fastest30s50s100s_fours_arrList.add(fastest_fours);
                        fastest30s50s100s_sixes_arrList.add(fastest_sixes);

                        uniqueid_fast++;
                    }
                }
            }

            // Hat-tricks of the second innings use the same "bowler:outs" format and are skipped
            // when the text is empty.
            String[] sHattrickBowl_arr = sHattrickTxt.split(",");
            if(!sHattrickTxt.equals("")) {
                for (int k = 0; k < sHattrickBowl_arr.length; k++) {
                    if(!sHattrickBowl_arr[k].equals("")) {
                        String[] hattrickArr = sHattrickBowl_arr[k].split(":");

                        HattrickUniqueID_arrList.add(uniqueid_hattrick + "");
                        Hattrick_matchId_arrList.add(mId);
                        Hattrick_inng_arrList.add("2nd");

                        //HATTRICK DATA
                        hattrickBowler = hattrickArr[0];
                        hattrickPIDs = hattrickArr[1];

                        Hattrick_bowlerId_arrList.add(hattrickBowler);
                        Hattrick_outPIDs_arrList.add(hattrickPIDs);

                        uniqueid_hattrick++;
                    }
                }
            }

            // Builds the union of both XIs with blanks dropped. A second-team id already in the
            // first XI is not repeated. For example, squads "a`b" and "b`c" give a, b, c.
            ArrayList<String> allPIDs = new ArrayList<String>();
            for(int k=0; k<fPlayersArrList_xi.size(); k++) {
                if(!fPlayersArrList_xi.get(k).equals("")) {
                    allPIDs.add(fPlayersArrList_xi.get(k));
                }
            }
            for(int k=0; k<sPlayersArrList_xi.size(); k++) {
                if(!sPlayersArrList_xi.get(k).equals("")) {
                    if(fPlayersArrList_xi.indexOf(sPlayersArrList_xi.get(k))==-1)
                    {
                        allPIDs.add(sPlayersArrList_xi.get(k));
                    }
                }
            }

            // A player seen for the first time gets a new slot appended to every career list at
            // once, which keeps all career lists the same length. Players already present keep
            // their slot.
            for(int l=0; l<allPIDs.size(); l++)
            {
                if(playerId_careerList.indexOf(allPIDs.get(l))==-1)
                {
                    playerId_careerList.add(allPIDs.get(l));
                    playerMatchCount_careerList.add("0");

                    batsmen_innings_careerList.add("0");
                    batsmen_Runs_careerList.add("0");
                    batsmen_BallsFaced_careerList.add("0");
                    batsmen_NOTOUT_careerList.add("0");
                    batsmen_FOURS_careerList.add("0");
                    batsmen_SIX_careerList.add("0");
                    batsmen_Highest_careerList.add("0");
                    batsmen_AVG_careerList.add("0");
                    batsmen_StrikeRate_careerList.add("0");
                    batsmen_30s_careerList.add("0");
                    batsmen_50s_careerList.add("0");
                    batsmen_100s_careerList.add("0");
                    batsmen_Duck_careerList.add("0");
                    bowler_Wkts_careerList.add("0");
                    bowler_innings_careerList.add("0");
                    bowler_RunsGiven_careerList.add("0");
                    bowler_balls_careerList.add("0");
                    bowler_maiden_careerList.add("0");
                    // Best bowling starts at "0/0" so the bowling pass can always split it into
                    // two numbers. Strike rate starts at "0.00", while the other columns start at
                    // "0".
                    bowler_BBI_careerList.add("0/0");
                    bowler_AVG_careerList.add("0");
                    bowler_SR_careerList.add("0.00");
                    bowler_Econ_careerList.add("0");
                    bowler_2W_careerList.add("0");
                    bowler_3W_careerList.add("0");
                    bowler_4W_careerList.add("0");
                    bowler_5W_careerList.add("0");
                    bowler_noballs_careerList.add("0");
                    bowler_wides_careerList.add("0");
                    bowler_dots_careerList.add("0");
                    bowler_fours_careerList.add("0");
                    bowler_sixes_careerList.add("0");
                    fielder_Catch_careerList.add("0");
                    fielder_Stump_careerList.add("0");
                    fielder_RunOuts_careerList.add("0");
                    fielder_AssistRunOuts_careerList.add("0");
                }
            }

            // the team batting first bowls in the second innings and vice versa
            for(int l=0; l<fPlayersArrList_xi.size(); l++)
            {
                // A match is credited to every first-XI player. A batting innings is credited only
                // when the id appears in the first innings' batsmen list, so merely being listed
                // on the card counts, whatever the runs.
                if(!fPlayersArrList_xi.get(l).equals("")) {
                    String pl1 = fPlayersArrList_xi.get(l);
                    
                    int indx = playerId_careerList.indexOf(pl1);
                    if(indx>-1)
                    {
                        // Counts are text, so each one is parsed, increased and written back to
                        // the same index.
                        int p1_matchCount = Integer.parseInt(playerMatchCount_careerList.get(indx));
                        p1_matchCount = p1_matchCount + 1;
                        playerMatchCount_careerList.set(indx, "" +p1_matchCount);

                        if(fBatsmenPIDs.indexOf(pl1)>-1) {
                            int p1_innings = Integer.parseInt(batsmen_innings_careerList.get(indx));
                            p1_innings = p1_innings + 1;
                            batsmen_innings_careerList.set(indx, "" + p1_innings);
                        }

                        if(sBowlersPIDs.indexOf(pl1)>-1) {
                            int p1_innings = Integer.parseInt(bowler_innings_careerList.get(indx));
                            p1_innings = p1_innings + 1;
                            bowler_innings_careerList.set(indx, "" + p1_innings);
                        }
                    }
                }
            }

            for(int l=0; l<sPlayersArrList_xi.size(); l++)
            {
                if(!sPlayersArrList_xi.get(l).equals("")) {
                    String pl1 = sPlayersArrList_xi.get(l);

                    // A second-XI player who is also in the first XI was already given this match
                    // above, so the match is not counted twice.
                    if(fPlayersArrList_xi.indexOf(pl1)==-1) {

                        int indx = playerId_careerList.indexOf(pl1);
                        if(indx>-1)
                        {
                            int p1_matchCount = Integer.parseInt(playerMatchCount_careerList.get(indx));
                            p1_matchCount = p1_matchCount + 1;
                            playerMatchCount_careerList.set(indx, "" +p1_matchCount);

                        }
                    }

                    // Innings are credited whether or not the match was, because the two checks
                    // use different lists: this innings' batsmen and the first innings' bowlers.
                    int indx = playerId_careerList.indexOf(pl1);
                    if(indx>-1)
                    {
                        if(sBatsmenPIDs.indexOf(pl1)>-1) {
                            int p1_innings = Integer.parseInt(batsmen_innings_careerList.get(indx));
                            p1_innings = p1_innings + 1;
                            batsmen_innings_careerList.set(indx, "" + p1_innings);
                        }

                        if(fBowlersPIDs.indexOf(pl1)>-1) {
                            int p1_innings = Integer.parseInt(bowler_innings_careerList.get(indx));
                            p1_innings = p1_innings + 1;
                            bowler_innings_careerList.set(indx, "" + p1_innings);
                        }
                    }
                }
            }
        }




        //***************************** LiVE MATCHES ******************************//
        // <---- run loop to fetch all live matches data ---- >
        for (int i=0; i< TournamentActivity_Cricket.live_arr_MatchId.size(); i++) {

            // Same flattening for each live match. The data comes from the live_* lists at index
            // i, and live matches also count toward totalMatches.
            String mId = TournamentActivity_Cricket.live_arr_MatchId.get(i);

            String mDate = TournamentActivity_Cricket.live_arr_MatchStartDate.get(i);
            String[] mDate_spl = mDate.split(" ");
            String mYear = mDate_spl[0].split("-")[2];

            // "1st" or "2nd". It decides which innings gets the extra running partnership row
            // built from the current score.
            String curInngNo= TournamentActivity_Cricket.live_arr_curInning.get(i);
            totalMatches ++;

            // Live squads are looked up by the batting-first team id instead of being read from
            // stored squad text. The result uses the same backtick-separated format.
            String fPlayerTxt = TournamentActivity_Cricket.getTeamPlaying11(TournamentActivity_Cricket.live_arr_BatFirstId.get(i)); //first inng team squad
            String fBattingArr = TournamentActivity_Cricket.live_FI_battingArr_data.get(i);
            String fBowlingArr = TournamentActivity_Cricket.live_FI_bowlingArr_data.get(i);

            String[] fPlayers_arr_all = fPlayerTxt.split("`");
            ArrayList<String> fPlayersArrList_xi = new ArrayList<String>();
            Collections.addAll(fPlayersArrList_xi, fPlayers_arr_all);

            ArrayList<String> fBatsmenPIDs = new ArrayList<String>();
            ArrayList<String> fBatsmenRuns = new ArrayList<String>();
            ArrayList<String> fBatsmenBallsF = new ArrayList<String>();
            ArrayList<String> fBatsmenSR = new ArrayList<String>();
            ArrayList<String> fBatsmen4s = new ArrayList<String>();
            ArrayList<String> fBatsmen6s = new ArrayList<String>();
            ArrayList<String> fBatsmen_OutDetail = new ArrayList<String>();
            ArrayList<String> fBatsmen_OutByF = new ArrayList<String>();
            ArrayList<String> fBatsmen_OutByF2 = new ArrayList<String>();
            ArrayList<String> fBatsmen_OutByB = new ArrayList<String>();
            ArrayList<String> fPships_P1 = new ArrayList<String>();
            ArrayList<String> fPships_P2 = new ArrayList<String>();
            ArrayList<String> fPships_Runs = new ArrayList<String>();
            ArrayList<String> fPships_Balls = new ArrayList<String>();
            ArrayList<String> fPships_outtxt = new ArrayList<String>();
            ArrayList<String> fPships_P1runs = new ArrayList<String>();
            ArrayList<String> fPships_P2runs = new ArrayList<String>();
            ArrayList<String> fPships_P1balls = new ArrayList<String>();
            ArrayList<String> fPships_P2balls = new ArrayList<String>();
            ArrayList<String> fPships_P1runsCur = new ArrayList<String>();
            ArrayList<String> fPships_P1ballsCur = new ArrayList<String>();

            ArrayList<String> fBowlersPIDs = new ArrayList<String>();
            ArrayList<String> fBowlersOvers = new ArrayList<String>();
            ArrayList<String> fBowlersMaiden = new ArrayList<String>();
            ArrayList<String> fBowlersRunsG = new ArrayList<String>();
            ArrayList<String> fBowlersWkts = new ArrayList<String>();
            ArrayList<String> fBowlersEcon = new ArrayList<String>();
            ArrayList<String> fBowlersDot = new ArrayList<String>();
            ArrayList<String> fBowlersFours = new ArrayList<String>();
            ArrayList<String> fBowlersSixes = new ArrayList<String>();
            ArrayList<String> fBowlersWide = new ArrayList<String>();
            ArrayList<String> fBowlersNoBalls = new ArrayList<String>();

            // Empty live batting text means that innings has no data yet, and the whole block is
            // skipped. When present, fields 0 to 9 match the completed layout, partnerships sit in
            // fields 16 to 24, and the current runs and balls sit in 25 and 26.
            if(!fBattingArr.equals("")) {

                String[] fBattingTxt_arr = fBattingArr.split("`");
                if (fBattingTxt_arr.length > 0) {
                    Collections.addAll(fBatsmenPIDs, fBattingTxt_arr[0].split(","));
                    Collections.addAll(fBatsmenRuns, fBattingTxt_arr[1].split(","));
                    Collections.addAll(fBatsmenBallsF, fBattingTxt_arr[2].split(","));
                    Collections.addAll(fBatsmenSR, fBattingTxt_arr[3].split(","));
                    Collections.addAll(fBatsmen4s, fBattingTxt_arr[4].split(","));
                    Collections.addAll(fBatsmen6s, fBattingTxt_arr[5].split(","));
                    Collections.addAll(fBatsmen_OutDetail, fBattingTxt_arr[6].split(","));
                    Collections.addAll(fBatsmen_OutByF, fBattingTxt_arr[7].split(","));
                    Collections.addAll(fBatsmen_OutByF2, fBattingTxt_arr[8].split(","));
                    Collections.addAll(fBatsmen_OutByB, fBattingTxt_arr[9].split(","));

                    for(int m=0; m<fBatsmenPIDs.size(); m++)
                    {
                        batsmanId = fBatsmenPIDs.get(m);

                        if(!batsmanId.equals(""))
                        {
                            batsmen_runs = fBatsmenRuns.get(m);
                            batsmen_balls = fBatsmenBallsF.get(m);
                            batsmen_sr = fBatsmenSR.get(m);
                            batsmen_4s = fBatsmen4s.get(m);
                            batsmen_6s = fBatsmen6s.get(m);
                            out_details = fBatsmen_OutDetail.get(m);
                            out_by = fBatsmen_OutByF.get(m);
                            out_by2 = fBatsmen_OutByF2.get(m);
                            bowlerId_Ob = fBatsmen_OutByB.get(m);

                            BattingMatchId_arrList.add(mId);
                            BattingInng_arrList.add("1st");
                            BattingUniqueID_arrList.add(bbat_uniqueId+"");
                            BattingPID_arrList.add(batsmanId);
                            BatsmenRuns_arrList.add(batsmen_runs);
                            BatsmenBallsF_arrList.add(batsmen_balls);
                            BatsmenSR_arrList.add(batsmen_sr);
                            Batsmen4s_arrList.add(batsmen_4s);
                            Batsmen6s_arrList.add(batsmen_6s);
                            BatsmenOutDetails_arrList.add(out_details);
                            BatsmenOut_byFielder_arrList.add(out_by);
                            BatsmenOut_byFielder2_arrList.add(out_by2);
                            BatsmenOut_byBowler_arrList.add(bowlerId_Ob);

                            bbat_uniqueId ++;
                        }
                    }

                    // Partnership fields sit inside the live batting text, in the same order as
                    // the separate completed partnership text: partners, runs, balls, dismissal,
                    // then partner runs and balls.
                    String[] fpshipTxt_arr = fBattingTxt_arr[16].split(",");

                    Collections.addAll(fPships_P1, fpshipTxt_arr);
                    Collections.addAll(fPships_P2, fBattingTxt_arr[17].split(","));
                    Collections.addAll(fPships_Runs, fBattingTxt_arr[18].split(","));
                    Collections.addAll(fPships_Balls, fBattingTxt_arr[19].split(","));
                    Collections.addAll(fPships_outtxt, fBattingTxt_arr[20].split(","));
                    Collections.addAll(fPships_P1runs, fBattingTxt_arr[21].split(","));
                    Collections.addAll(fPships_P2runs, fBattingTxt_arr[22].split(","));
                    Collections.addAll(fPships_P1balls, fBattingTxt_arr[23].split(","));
                    Collections.addAll(fPships_P2balls, fBattingTxt_arr[24].split(","));

                    // current runs and balls of each batsman, indexed like the batsmen list
                    Collections.addAll(fPships_P1runsCur, fBattingTxt_arr[25].split(","));
                    Collections.addAll(fPships_P1ballsCur, fBattingTxt_arr[26].split(","));

                    // count runs on into the running-partnership block below, so the in-progress
                    // stand gets the next ordinal. For example, two finished partnerships lead to
                    // a running row labelled "3rd".
                    int count = 1;
                    for(int k=0; k<fPships_P1.size(); k++)
                    {
                        if(!fPships_P1.get(k).equals(""))
                        {
                            PshipMatchId_arrList.add(mId);
                            PshipInng_arrList.add("1st");
                            PshipUniqueID_arrList.add(uniqueid_pships+"");
                            if(count==1)
                            {
                                PshipForWkt_arrList.add("1st"); //for wkt type
                            } else if(count==2) {
                                PshipForWkt_arrList.add("2nd"); //for wkt type
                            } else if(count==3) {
                                PshipForWkt_arrList.add("3rd"); //for wkt type
                            } else {
                                PshipForWkt_arrList.add(count+"th"); //for wkt type
                            }
                            
                            PshipPartners1_arrList.add(fPships_P1.get(k));
                            PshipPartners2_arrList.add(fPships_P2.get(k));

                            PartnershipRuns_arrList.add(fPships_Runs.get(k));
                            PartnershipBalls_arrList.add(fPships_Balls.get(k));
                            PartnershipOutDetails_arrList.add(fPships_outtxt.get(k));

                            PshipPartners1_runs_arrList.add(fPships_P1runs.get(k));
                            PshipPartners2_runs_arrList.add(fPships_P2runs.get(k));
                            PshipPartners1_balls_arrList.add(fPships_P1balls.get(k));
                            PshipPartners2_balls_arrList.add(fPships_P2balls.get(k));

                            uniqueid_pships ++;
                            count ++;
                        }
                    }

                    // Only the innings currently in play gets a running partnership row. A
                    // finished first innings keeps only its stored partnerships.
                    if(curInngNo.equals("1st"))
                    {
                        //<--------INNINGS 1 CURRENT STATUS ----------->
                        String iSstringTxt = TournamentActivity_Cricket.live_FI_stringArr_data.get(i); //match update info
                        String iSintTxt = TournamentActivity_Cricket.live_FI_intArr_data.get(i); //match update info
                        // The string info is comma-separated. Field 8 holds the status, and fields
                        // 13 and 14 hold the two batsmen ids in the running partnership, with "-"
                        // meaning an empty slot.
                        String[] InningTxt_split = iSstringTxt.split(",");
                        String match_status 				= InningTxt_split[8];
                        String b1Id = InningTxt_split[13];
                        String b2Id = InningTxt_split[14];

                        // In the integer info, fields 5 and 6 hold the running partnership's runs
                        // and balls. Both are parsed even when no row ends up being added.
                        String[] InningTxt_spl4 = iSintTxt.split(",");
                        int pshipRuns = Integer.parseInt(InningTxt_spl4[5]);
                        int pshipBalls = Integer.parseInt(InningTxt_spl4[6]);

                        // Once the status reads "completed", no running row is added, because the
                        // stored partnership fields already describe every stand.
                        if(!match_status.equals("completed")) {

                            if(!b1Id.equals("-") && !b2Id.equals("-")) {
                                int p1_playing = fBatsmenPIDs.indexOf(b1Id);
                                int p2_playing = fBatsmenPIDs.indexOf(b2Id);
                                
                                // Both batsmen must appear on the card. Their positions pick their
                                // own runs and balls: for example, batsmen at positions 3 and 5
                                // take entries 3 and 5 of the current runs and balls lists.
                                if(p1_playing>-1 && p2_playing>-1)
                                {
                                    PshipMatchId_arrList.add(mId);
                                    PshipInng_arrList.add(curInngNo);
                                    PshipUniqueID_arrList.add(uniqueid_pships+"");
                                    
                                    if(count==1)
                                    {
                                        PshipForWkt_arrList.add("1st"); //for wkt type
                                    } else if(count==2) {
                                        PshipForWkt_arrList.add("2nd"); //for wkt type
                                    } else if(count==3) {
                                        PshipForWkt_arrList.add("3rd"); //for wkt type
                                    } else {
                                        PshipForWkt_arrList.add(count+"th"); //for wkt type
                                    }

                                    PshipPartners1_arrList.add(b1Id);
                                    PshipPartners2_arrList.add(b2Id);
                                    
                                    PartnershipRuns_arrList.add(pshipRuns+"");
                                    PartnershipBalls_arrList.add(pshipBalls+"");
                                    // The stand is still going, so its dismissal text is "not
                                    // out". Its runs and balls come from the live counters rather
                                    // than the stored partnership fields.
                                    PartnershipOutDetails_arrList.add("not out");

                                    PshipPartners1_runs_arrList.add(fPships_P1runsCur.get(p1_playing));
                                    PshipPartners2_runs_arrList.add(fPships_P1runsCur.get(p2_playing));
                                    PshipPartners1_balls_arrList.add(fPships_P1ballsCur.get(p1_playing));
                                    PshipPartners2_balls_arrList.add(fPships_P1ballsCur.get(p2_playing));

                                    // count is not advanced after the running row. Nothing later
                                    // in this innings reads it, and the next innings starts again
                                    // at 1.
                                    uniqueid_pships ++;
                                }
                            }
                        }
                    }
                }
            }

            // Live bowling text keeps fields 0 to 8 in the completed order. Wides and no-balls
            // move to fields 16 and 17, and fast scores sit in field 14. Empty text skips the
            // block.
            if(!fBowlingArr.equals("")) {

                String[] fBowlingTxt_arr = fBowlingArr.split("`");
                if (fBowlingTxt_arr.length > 0) {
                    Collections.addAll(fBowlersPIDs, fBowlingTxt_arr[0].split(","));
                    Collections.addAll(fBowlersOvers, fBowlingTxt_arr[1].split(","));
                    Collections.addAll(fBowlersMaiden, fBowlingTxt_arr[2].split(","));
                    Collections.addAll(fBowlersRunsG, fBowlingTxt_arr[3].split(","));
                    Collections.addAll(fBowlersWkts, fBowlingTxt_arr[4].split(","));
                    Collections.addAll(fBowlersEcon, fBowlingTxt_arr[5].split(","));
                    Collections.addAll(fBowlersDot, fBowlingTxt_arr[6].split(","));
                    Collections.addAll(fBowlersFours, fBowlingTxt_arr[7].split(","));
                    Collections.addAll(fBowlersSixes, fBowlingTxt_arr[8].split(","));
                    Collections.addAll(fBowlersWide, fBowlingTxt_arr[16].split(","));
                    Collections.addAll(fBowlersNoBalls, fBowlingTxt_arr[17].split(","));

                    for(int m=0; m<fBowlersPIDs.size(); m++)
                    {
                        bowlerId = fBowlersPIDs.get(m);

                        if(!bowlerId.equals(""))
                        {
                            bto = fBowlersOvers.get(m);
                            bm = fBowlersMaiden.get(m);
                            br_given = fBowlersRunsG.get(m);
                            bw = fBowlersWkts.get(m);
                            bd = fBowlersDot.get(m);
                            bb4s = fBowlersFours.get(m);
                            bb6s = fBowlersSixes.get(m);
                            be_res = fBowlersEcon.get(m);
                            bwide = fBowlersWide.get(m);
                            bnoballs = fBowlersNoBalls.get(m);

                            BowlingMatchId_arrList.add(mId);
                            BowlingInng_arrList.add("1st");
                            BowlingUniqueID_arrList.add(bbowl_uniqueId+"");
                            BowlingPID_arrList.add(bowlerId);
                            BowlerOvers_arrList.add(bto);
                            BowlerMaiden_arrList.add(bm);
                            BowlerRuns_arrList.add(br_given);
                            BowlerWickets_arrList.add(bw);
                            BowlerDot_arrList.add(bd);
                            Bowler4s_arrList.add(bb4s);
                            Bowler6s_arrList.add(bb6s);
                            BowlerEconomy_arrList.add(be_res);
                            BowlerExtrasWide_arrList.add(bwide);
                            BowlerExtrasNoBall_arrList.add(bnoballs);

                            bbowl_uniqueId ++;
                        }
                    }

                    // For live matches, fast scores are read from bowling field 14, in the same
                    // "pid:runs:balls:fours:sixes" format, and are tagged with this bowling text's
                    // innings.
                    String[] fFastBowl_arr = fBowlingTxt_arr[14].split(",");

                    for (int k = 0; k < fFastBowl_arr.length; k++) {
                        if (!fFastBowl_arr[k].equals("")) {
                            String[] fastestArr = fFastBowl_arr[k].split(":");

                            fastestUniqueID_arrList.add(uniqueid_fast + "");
                            fastest30s50s100s_matchId_arrList.add(mId);
                            fastest30s50s100s_inng_arrList.add("1st");

                            fastestPID = fastestArr[0];
                            fastest_runs = fastestArr[1];
                            fastest_balls = fastestArr[2];
                            fastest_fours = fastestArr[3];
                            fastest_sixes = fastestArr[4];

                            fastest30s50s100s_pid_arrList.add(fastestPID);
                            fastest30s50s100s_runs_arrList.add(fastest_runs);
                            fastest30s50s100s_balls_arrList.add(fastest_balls);
                            fastest30s50s100s_fours_arrList.add(fastest_fours);
                            fastest30s50s100s_sixes_arrList.add(fastest_sixes);

                            uniqueid_fast++;
                        }
                    }
                }
            }


            // The second live innings mirrors the first, using the batting-second team's XI and
            // the live_SI_* lists. Its rows are labelled "2nd".
            String sPlayerTxt = TournamentActivity_Cricket.getTeamPlaying11(TournamentActivity_Cricket.live_arr_BatSecondId.get(i)); //second inng team squad
            String sBattingArr = TournamentActivity_Cricket.live_SI_battingArr_data.get(i);
            String sBowlingArr = TournamentActivity_Cricket.live_SI_bowlingArr_data.get(i);

            String[] sPlayers_arr_all = sPlayerTxt.split("`");
            ArrayList<String> sPlayersArrList_xi = new ArrayList<String>();
            Collections.addAll(sPlayersArrList_xi, sPlayers_arr_all);

            ArrayList<String> sBatsmenPIDs = new ArrayList<String>();
            ArrayList<String> sBatsmenRuns = new ArrayList<String>();
            ArrayList<String> sBatsmenBallsF = new ArrayList<String>();
            ArrayList<String> sBatsmenSR = new ArrayList<String>();
            ArrayList<String> sBatsmen4s = new ArrayList<String>();
            ArrayList<String> sBatsmen6s = new ArrayList<String>();
            ArrayList<String> sBatsmen_OutDetail = new ArrayList<String>();
            ArrayList<String> sBatsmen_OutByF = new ArrayList<String>();
            ArrayList<String> sBatsmen_OutByF2 = new ArrayList<String>();
            ArrayList<String> sBatsmen_OutByB = new ArrayList<String>();
            ArrayList<String> sPships_P1 = new ArrayList<String>();
            ArrayList<String> sPships_P2 = new ArrayList<String>();
            ArrayList<String> sPships_Runs = new ArrayList<String>();
            ArrayList<String> sPships_Balls = new ArrayList<String>();
            ArrayList<String> sPships_outtxt = new ArrayList<String>();
            ArrayList<String> sPships_P1runs = new ArrayList<String>();
            ArrayList<String> sPships_P2runs = new ArrayList<String>();
            ArrayList<String> sPships_P1balls = new ArrayList<String>();
            ArrayList<String> sPships_P2balls = new ArrayList<String>();
            ArrayList<String> sPships_P1runsCur = new ArrayList<String>();
            ArrayList<String> sPships_P1ballsCur = new ArrayList<String>();

            ArrayList<String> sBowlersPIDs = new ArrayList<String>();
            ArrayList<String> sBowlersOvers = new ArrayList<String>();
            ArrayList<String> sBowlersMaiden = new ArrayList<String>();
            ArrayList<String> sBowlersRunsG = new ArrayList<String>();
            ArrayList<String> sBowlersWkts = new ArrayList<String>();
            ArrayList<String> sBowlersEcon = new ArrayList<String>();
            ArrayList<String> sBowlersDot = new ArrayList<String>();
            ArrayList<String> sBowlersFours = new ArrayList<String>();
            ArrayList<String> sBowlersSixes = new ArrayList<String>();
            ArrayList<String> sBowlersWide = new ArrayList<String>();
            ArrayList<String> sBowlersNoBalls = new ArrayList<String>();

            // Empty text means the second innings has not started. No rows are added, and
            // sBatsmenPIDs stays empty for the innings counts below.
            if(!sBattingArr.equals("")) {

                String[] sBattingTxt_arr = sBattingArr.split("`");

                if (sBattingTxt_arr.length > 0) {
                    Collections.addAll(sBatsmenPIDs, sBattingTxt_arr[0].split(","));
                    Collections.addAll(sBatsmenRuns, sBattingTxt_arr[1].split(","));
                    Collections.addAll(sBatsmenBallsF, sBattingTxt_arr[2].split(","));
                    Collections.addAll(sBatsmenSR, sBattingTxt_arr[3].split(","));
                    Collections.addAll(sBatsmen4s, sBattingTxt_arr[4].split(","));
                    Collections.addAll(sBatsmen6s, sBattingTxt_arr[5].split(","));
                    Collections.addAll(sBatsmen_OutDetail, sBattingTxt_arr[6].split(","));
                    Collections.addAll(sBatsmen_OutByF, sBattingTxt_arr[7].split(","));
                    Collections.addAll(sBatsmen_OutByF2, sBattingTxt_arr[8].split(","));
                    Collections.addAll(sBatsmen_OutByB, sBattingTxt_arr[9].split(","));

                    for(int m=0; m<sBatsmenPIDs.size(); m++)
                    {
                        batsmanId = sBatsmenPIDs.get(m);

                        if(!batsmanId.equals(""))
                        {
                            batsmen_runs = sBatsmenRuns.get(m);
                            batsmen_balls = sBatsmenBallsF.get(m);
                            batsmen_sr = sBatsmenSR.get(m);
                            batsmen_4s = sBatsmen4s.get(m);
                            batsmen_6s = sBatsmen6s.get(m);
                            out_details = sBatsmen_OutDetail.get(m);
                            out_by = sBatsmen_OutByF.get(m);
                            out_by2 = sBatsmen_OutByF2.get(m);
                            bowlerId_Ob = sBatsmen_OutByB.get(m);

                            BattingMatchId_arrList.add(mId);
                            BattingInng_arrList.add("2nd");
                            BattingUniqueID_arrList.add(bbat_uniqueId+"");
                            BattingPID_arrList.add(batsmanId);
                            BatsmenRuns_arrList.add(batsmen_runs);
                            BatsmenBallsF_arrList.add(batsmen_balls);
                            BatsmenSR_arrList.add(batsmen_sr);
                            Batsmen4s_arrList.add(batsmen_4s);
                            Batsmen6s_arrList.add(batsmen_6s);
                            BatsmenOutDetails_arrList.add(out_details);
                            BatsmenOut_byFielder_arrList.add(out_by);
                            BatsmenOut_byFielder2_arrList.add(out_by2);
                            BatsmenOut_byBowler_arrList.add(bowlerId_Ob);

                            bbat_uniqueId ++;
                        }
                    }

                    // The partnership fields sit at the same positions 16 to 24 as in the first
                    // live innings.
                    String[] spshipTxt_arr = sBattingTxt_arr[16].split(",");

                    Collections.addAll(sPships_P1, spshipTxt_arr);
                    Collections.addAll(sPships_P2, sBattingTxt_arr[17].split(","));
                    Collections.addAll(sPships_Runs, sBattingTxt_arr[18].split(","));
                    Collections.addAll(sPships_Balls, sBattingTxt_arr[19].split(","));
                    Collections.addAll(sPships_outtxt, sBattingTxt_arr[20].split(","));
                    Collections.addAll(sPships_P1runs, sBattingTxt_arr[21].split(","));
                    Collections.addAll(sPships_P2runs, sBattingTxt_arr[22].split(","));
                    Collections.addAll(sPships_P1balls, sBattingTxt_arr[23].split(","));
                    Collections.addAll(sPships_P2balls, sBattingTxt_arr[24].split(","));

                    // current runs and balls of each batsman, indexed like the batsmen list
                    Collections.addAll(sPships_P1runsCur, sBattingTxt_arr[25].split(","));
                    Collections.addAll(sPships_P1ballsCur, sBattingTxt_arr[26].split(","));

                    // Second-innings partnerships restart at "1st", and count carries on into the
                    // running row when this innings is in play.
                    int count = 1;
                    for(int k=0; k<sPships_P1.size(); k++)
                    {
                        if(!sPships_P1.get(k).equals(""))
                        {
                            PshipMatchId_arrList.add(mId);
                            PshipInng_arrList.add("2nd");
                            PshipUniqueID_arrList.add(uniqueid_pships+"");
                            if(count==1) {
                                PshipForWkt_arrList.add("1st"); //for wkt type
                            } else if(count==2) {
                                PshipForWkt_arrList.add("2nd"); //for wkt type
                            } else if(count==3) {
                                PshipForWkt_arrList.add("3rd"); //for wkt type
                            } else {
                                PshipForWkt_arrList.add(count+"th"); //for wkt type
                            }
                            
                            PshipPartners1_arrList.add(sPships_P1.get(k));
                            PshipPartners2_arrList.add(sPships_P2.get(k));

                            PartnershipRuns_arrList.add(sPships_Runs.get(k));
                            PartnershipBalls_arrList.add(sPships_Balls.get(k));
                            PartnershipOutDetails_arrList.add(sPships_outtxt.get(k));

                            PshipPartners1_runs_arrList.add(sPships_P1runs.get(k));
                            PshipPartners2_runs_arrList.add(sPships_P2runs.get(k));
                            PshipPartners1_balls_arrList.add(sPships_P1balls.get(k));
                            PshipPartners2_balls_arrList.add(sPships_P2balls.get(k));

                            uniqueid_pships ++;
                            count ++;
                        }
                    }

                    // The running partnership for the second innings uses the live_SI_* info at
                    // the same field positions as the first innings: status 8, batsmen 13 and 14,
                    // runs and balls 5 and 6.
                    if(curInngNo.equals("2nd"))
                    {
                        //<--------INNINGS 2 CURRENT STATUS ----------->
                        String isStringTxt = TournamentActivity_Cricket.live_SI_stringArr_data.get(i); //match update info
                        String isIntTxt = TournamentActivity_Cricket.live_SI_intArr_data.get(i); //match update info
                        String[] InningTxt_split = isStringTxt.split(",");
                        String match_status 				= InningTxt_split[8];
                        String b1Id = InningTxt_split[13];
                        String b2Id = InningTxt_split[14];

                        String[] InningTxt_spl4 = isIntTxt.split(",");
                        int pshipRuns = Integer.parseInt(InningTxt_spl4[5]);
                        int pshipBalls = Integer.parseInt(InningTxt_spl4[6]);

                        if(!match_status.equals("completed")) {

                            if(!b1Id.equals("-") && !b2Id.equals("-")) {
                                int p1_playing = sBatsmenPIDs.indexOf(b1Id);
                                int p2_playing = sBatsmenPIDs.indexOf(b2Id);

                                // Both ids must be found on this innings' card, or their runs and
                                // balls could not be looked up by position.
                                if(p1_playing>-1 && p2_playing>-1)
                                {
                                    PshipMatchId_arrList.add(mId);
                                    PshipInng_arrList.add(curInngNo);
                                    PshipUniqueID_arrList.add(uniqueid_pships+"");
                                    
                                    if(count==1)
                                    {
                                        PshipForWkt_arrList.add("1st"); //for wkt type
                                    } else if(count==2) {
                                        PshipForWkt_arrList.add("2nd"); //for wkt type
                                    } else if(count==3) {
                                        PshipForWkt_arrList.add("3rd"); //for wkt type
                                    } else {
                                        PshipForWkt_arrList.add(count+"th"); //for wkt type
                                    }
                                    
                                    PshipPartners1_arrList.add(b1Id);
                                    PshipPartners2_arrList.add(b2Id);
                                    
                                    PartnershipRuns_arrList.add(pshipRuns+"");
                                    PartnershipBalls_arrList.add(pshipBalls+"");
                                    PartnershipOutDetails_arrList.add("not out");

                                    PshipPartners1_runs_arrList.add(sPships_P1runsCur.get(p1_playing));
                                    PshipPartners2_runs_arrList.add(sPships_P1runsCur.get(p2_playing));
                                    PshipPartners1_balls_arrList.add(sPships_P1ballsCur.get(p1_playing));
                                    PshipPartners2_balls_arrList.add(sPships_P1ballsCur.get(p2_playing));

                                    uniqueid_pships ++;
                                }
                            }
                        }
                    }
                }
            }

            // Same parsing as the first live innings' bowling, applied to the second innings.
            // Wides and no-balls again come from fields 16 and 17.
            if(!sBowlingArr.equals("")) {

                String[] sBowlingTxt_arr = sBowlingArr.split("`");
                if (sBowlingTxt_arr.length > 0) {
                    Collections.addAll(sBowlersPIDs, sBowlingTxt_arr[0].split(","));
                    Collections.addAll(sBowlersOvers, sBowlingTxt_arr[1].split(","));
                    Collections.addAll(sBowlersMaiden, sBowlingTxt_arr[2].split(","));
                    Collections.addAll(sBowlersRunsG, sBowlingTxt_arr[3].split(","));
                    Collections.addAll(sBowlersWkts, sBowlingTxt_arr[4].split(","));
                    Collections.addAll(sBowlersEcon, sBowlingTxt_arr[5].split(","));
                    Collections.addAll(sBowlersDot, sBowlingTxt_arr[6].split(","));
                    Collections.addAll(sBowlersFours, sBowlingTxt_arr[7].split(","));
                    Collections.addAll(sBowlersSixes, sBowlingTxt_arr[8].split(","));
                    Collections.addAll(sBowlersWide, sBowlingTxt_arr[16].split(","));
                    Collections.addAll(sBowlersNoBalls, sBowlingTxt_arr[17].split(","));

                    for(int m=0; m<sBowlersPIDs.size(); m++)
                    {
                        bowlerId = sBowlersPIDs.get(m);

                        if(!bowlerId.equals(""))
                        {
                            bto = sBowlersOvers.get(m);
                            bm = sBowlersMaiden.get(m);
                            br_given = sBowlersRunsG.get(m);
                            bw = sBowlersWkts.get(m);
                            bd = sBowlersDot.get(m);
                            bb4s = sBowlersFours.get(m);
                            bb6s = sBowlersSixes.get(m);
                            be_res = sBowlersEcon.get(m);
                            bwide = sBowlersWide.get(m);
                            bnoballs = sBowlersNoBalls.get(m);

                            BowlingMatchId_arrList.add(mId);
                            BowlingInng_arrList.add("2nd");
                            BowlingUniqueID_arrList.add(bbowl_uniqueId+"");
                            BowlingPID_arrList.add(bowlerId);
                            BowlerOvers_arrList.add(bto);
                            BowlerMaiden_arrList.add(bm);
                            BowlerRuns_arrList.add(br_given);
                            BowlerWickets_arrList.add(bw);
                            BowlerDot_arrList.add(bd);
                            Bowler4s_arrList.add(bb4s);
                            Bowler6s_arrList.add(bb6s);
                            BowlerEconomy_arrList.add(be_res);
                            BowlerExtrasWide_arrList.add(bwide);
                            BowlerExtrasNoBall_arrList.add(bnoballs);

                            bbowl_uniqueId ++;
                        }
                    }

                    // Second-innings fast scores come from this bowling text's field 14 and are
                    // labelled "2nd".
                    String[] sFastBowl_arr = sBowlingTxt_arr[14].split(",");

                    for (int k = 0; k < sFastBowl_arr.length; k++) {
                        if (!sFastBowl_arr[k].equals("")) {
                            String[] fastestArr = sFastBowl_arr[k].split(":");

                            fastestUniqueID_arrList.add(uniqueid_fast + "");
                            fastest30s50s100s_matchId_arrList.add(mId);
                            fastest30s50s100s_inng_arrList.add("2nd");

                            fastestPID = fastestArr[0];
                            fastest_runs = fastestArr[1];
                            fastest_balls = fastestArr[2];
                            fastest_fours = fastestArr[3];
                            fastest_sixes = fastestArr[4];

                            fastest30s50s100s_pid_arrList.add(fastestPID);
                            fastest30s50s100s_runs_arrList.add(fastest_runs);
                            fastest30s50s100s_balls_arrList.add(fastest_balls);
                            fastest30s50s100s_fours_arrList.add(fastest_fours);
                            fastest30s50s100s_sixes_arrList.add(fastest_sixes);

                            uniqueid_fast++;
                        }
                    }
                }
            }

            // The same squad union and career-slot creation as for completed matches, so a player
            // first seen in a live match also gets a career entry.
            ArrayList<String> allPIDs = new ArrayList<String>();
            for(int k=0; k<fPlayersArrList_xi.size(); k++) {
                if(!fPlayersArrList_xi.get(k).equals("")) {
                    allPIDs.add(fPlayersArrList_xi.get(k));
                }
            }
            for(int k=0; k<sPlayersArrList_xi.size(); k++) {
                if(!sPlayersArrList_xi.get(k).equals("")) {
                    if(fPlayersArrList_xi.indexOf(sPlayersArrList_xi.get(k))==-1)
                    {
                        allPIDs.add(sPlayersArrList_xi.get(k));
                    }
                }
            }

            // Appends a zero-valued slot to every career list for new ids only. An id already
            // added by an earlier match, completed or live, keeps its existing totals.
            for(int l=0; l<allPIDs.size(); l++)
            {
                if(playerId_careerList.indexOf(allPIDs.get(l))==-1)
                {
                    playerId_careerList.add(allPIDs.get(l));
                    playerMatchCount_careerList.add("0");

                    batsmen_innings_careerList.add("0");
                    batsmen_Runs_careerList.add("0");
                    batsmen_BallsFaced_careerList.add("0");
                    batsmen_NOTOUT_careerList.add("0");
                    batsmen_FOURS_careerList.add("0");
                    batsmen_SIX_careerList.add("0");
                    batsmen_Highest_careerList.add("0");
                    batsmen_AVG_careerList.add("0");
                    batsmen_StrikeRate_careerList.add("0");
                    batsmen_30s_careerList.add("0");
                    batsmen_50s_careerList.add("0");
                    batsmen_100s_careerList.add("0");
                    batsmen_Duck_careerList.add("0");
                    bowler_Wkts_careerList.add("0");
                    bowler_innings_careerList.add("0");
                    bowler_RunsGiven_careerList.add("0");
                    bowler_balls_careerList.add("0");
                    bowler_maiden_careerList.add("0");
                    bowler_BBI_careerList.add("0/0");
                    bowler_AVG_careerList.add("0");
                    bowler_SR_careerList.add("0.00");
                    bowler_Econ_careerList.add("0");
                    bowler_2W_careerList.add("0");
                    bowler_3W_careerList.add("0");
                    bowler_4W_careerList.add("0");
                    bowler_5W_careerList.add("0");
                    bowler_noballs_careerList.add("0");
                    bowler_wides_careerList.add("0");
                    bowler_dots_careerList.add("0");
                    bowler_fours_careerList.add("0");
                    bowler_sixes_careerList.add("0");
                    fielder_Catch_careerList.add("0");
                    fielder_Stump_careerList.add("0");
                    fielder_RunOuts_careerList.add("0");
                    fielder_AssistRunOuts_careerList.add("0");
                }
            }

            // the team batting first bowls in the second innings and vice versa
            for(int l=0; l<fPlayersArrList_xi.size(); l++)
            {
                // Live matches credit matches and innings by the same rules as completed ones. A
                // live match whose second innings has not started gives the first XI no bowling
                // innings yet.
                if(!fPlayersArrList_xi.get(l).equals("")) {
                    String pl1 = fPlayersArrList_xi.get(l);

                    int indx = playerId_careerList.indexOf(pl1);
                    if(indx>-1)
                    {
                        int p1_matchCount = Integer.parseInt(playerMatchCount_careerList.get(indx));
                        p1_matchCount = p1_matchCount + 1;
                        playerMatchCount_careerList.set(indx, "" +p1_matchCount);

                        if(fBatsmenPIDs.indexOf(pl1)>-1) {
                            int p1_innings = Integer.parseInt(batsmen_innings_careerList.get(indx));
                            p1_innings = p1_innings + 1;
                            batsmen_innings_careerList.set(indx, "" + p1_innings);
                        }

                        if(sBowlersPIDs.indexOf(pl1)>-1) {
                            int p1_innings = Integer.parseInt(bowler_innings_careerList.get(indx));
                            p1_innings = p1_innings + 1;
                            bowler_innings_careerList.set(indx, "" + p1_innings);
                        }
                    }
                }
            }

            for(int l=0; l<sPlayersArrList_xi.size(); l++)
            {
                if(!sPlayersArrList_xi.get(l).equals("")) {
                    String pl1 = sPlayersArrList_xi.get(l);

                    // Again only players not in the first XI get the match here, so a player
                    // listed in both squads is counted once.
                    if(fPlayersArrList_xi.indexOf(pl1)==-1) {

                        int indx = playerId_careerList.indexOf(pl1);
                        if(indx>-1)
                        {
                            int p1_matchCount = Integer.parseInt(playerMatchCount_careerList.get(indx));
                            p1_matchCount = p1_matchCount + 1;
                            playerMatchCount_careerList.set(indx, "" +p1_matchCount);

                        }
                    }

                    int indx = playerId_careerList.indexOf(pl1);
                    if(indx>-1)
                    {
                        if(sBatsmenPIDs.indexOf(pl1)>-1) {
                            int p1_innings = Integer.parseInt(batsmen_innings_careerList.get(indx));
                            p1_innings = p1_innings + 1;
                            batsmen_innings_careerList.set(indx, "" + p1_innings);
                        }

                        if(fBowlersPIDs.indexOf(pl1)>-1) {
                            int p1_innings = Integer.parseInt(bowler_innings_careerList.get(indx));
                            p1_innings = p1_innings + 1;
                            bowler_innings_careerList.set(indx, "" + p1_innings);
                        }
                    }
                }
            }

        }

        // Called last because it reads the row lists filled by both loops. Running it earlier
        // would fold only part of the data into the careers.
        retrivePlayerCareerData();
    }


    /**
     * Folds the row lists into career columns in five passes: batting rows into totals, then
     * batting average and strike rate per player, then bowling rows into totals, then economy,
     * average and strike rate, then fielding from dismissal text. Each derived pass must follow
     * the pass whose totals it reads.
     */
    public void retrivePlayerCareerData()
    {
        // Scratch holders for one batting row's dismissal text and its fielder, second fielder and
        // bowler ids in the fielding pass.
        String bo_outdet="", bo_byF="", bo_byF2="", bo_byB="";

        for(int i=0; i<BattingPID_arrList.size(); i++)
        {
            String batsmanId = BattingPID_arrList.get(i);
            // Rows whose batsman is not in either XI of any processed match have no career slot
            // and are skipped.
            int index_pcareer = playerId_careerList.indexOf(batsmanId);
            if (index_pcareer>-1)
            {
                String batsmen_out_details = BatsmenOutDetails_arrList.get(i);
                // Matches the exact text "not out". Any other text, including blank, counts as a
                // dismissal for not-outs, ducks and the best-score star.
                if (batsmen_out_details.equals("not out"))
                {
                    int batsmen_notoutCnt = Integer.parseInt(batsmen_NOTOUT_careerList.get(index_pcareer));
                    batsmen_notoutCnt = batsmen_notoutCnt + 1;
                    batsmen_NOTOUT_careerList.set(index_pcareer, "" + batsmen_notoutCnt);
                }

                int batsmen_fours = Integer.parseInt(batsmen_FOURS_careerList.get(index_pcareer));
                // Every numeric column must hold integer text. A value that does not parse throws
                // NumberFormatException in the background task and the rebuild does not finish.
                int fours_p = Integer.parseInt(Batsmen4s_arrList.get(i));
                batsmen_fours = batsmen_fours + fours_p;
                batsmen_FOURS_careerList.set(index_pcareer, "" + batsmen_fours);

                int batsmen_sixes = Integer.parseInt(batsmen_SIX_careerList.get(index_pcareer));
                int sixes_p = Integer.parseInt(Batsmen6s_arrList.get(i));
                batsmen_sixes = batsmen_sixes + sixes_p;
                batsmen_SIX_careerList.set(index_pcareer, "" + batsmen_sixes);
                int total_runs = Integer.parseInt(BatsmenRuns_arrList.get(i));
                int total_balls = Integer.parseInt(BatsmenBallsF_arrList.get(i));

                int batsmen_runs_career = Integer.parseInt(batsmen_Runs_careerList.get(index_pcareer));
                batsmen_runs_career = batsmen_runs_career + total_runs;
                batsmen_Runs_careerList.set(index_pcareer, "" +batsmen_runs_career);

                int batsmen_ballsFaced_career = Integer.parseInt(batsmen_BallsFaced_careerList.get(index_pcareer));
                batsmen_ballsFaced_career = batsmen_ballsFaced_career + total_balls;
                batsmen_BallsFaced_careerList.set(index_pcareer, "" +batsmen_ballsFaced_career);

                // A duck is 0 runs while dismissed. An innings of 0 not out is not counted.
                if (total_runs==0)
                {
                    if(!batsmen_out_details.equals("not out"))
                    {
                        // The local name aside, this increments the duck count.
                        int batsmen_30s_career = Integer.parseInt(batsmen_Duck_careerList.get(index_pcareer));
                        batsmen_30s_career = batsmen_30s_career + 1;
                        batsmen_Duck_careerList.set(index_pcareer, "" + batsmen_30s_career);
                    }
                }

                // The bands do not overlap: 30 to 49 adds to the 30s, 50 to 99 to the 50s, and 100
                // or more to the 100s. So 120 counts only as a hundred, and 29 counts in none.
                if(total_runs>=30 && total_runs<50) {
                    int batsmen_30s_career = Integer.parseInt(batsmen_30s_careerList.get(index_pcareer));
                    batsmen_30s_career = batsmen_30s_career + 1;
                    batsmen_30s_careerList.set(index_pcareer, "" + batsmen_30s_career);

                } else if(total_runs>=50 && total_runs<100) {
                    int batsmen_50s_career = Integer.parseInt(batsmen_50s_careerList.get(index_pcareer));
                    batsmen_50s_career = batsmen_50s_career + 1;
                    batsmen_50s_careerList.set(index_pcareer, "" +batsmen_50s_career);
                } else if(total_runs >= 100){
                    int batsmen_100s_career = Integer.parseInt(batsmen_100s_careerList.get(index_pcareer));
                    batsmen_100s_career = batsmen_100s_career + 1;
                    batsmen_100s_careerList.set(index_pcareer, "" +batsmen_100s_career);
                }

                // The stored best is "N" or "N *". Splitting on the space gives the number and,
                // when the array has two parts, shows it was not out.
                String[] career_highscore = batsmen_Highest_careerList.get(index_pcareer).split(" ");
                int highscore_p = Integer.parseInt(career_highscore[0]);
                // With best "45": 45 not out gives "45 *"; 45 out leaves it unchanged; 50 out
                // gives "50"; 50 not out gives "50 *". A best already marked "45 *" is not changed
                // by another 45.
                if (total_runs>=highscore_p)
                {
                    if (total_runs==highscore_p)
                    {
                        if(career_highscore.length==1 && batsmen_out_details.equals("not out"))
                        {
                            batsmen_Highest_careerList.set(index_pcareer, "" +total_runs+" *");
                        }
                    } else {
                        if (batsmen_out_details.equals("not out"))
                        {
                            batsmen_Highest_careerList.set(index_pcareer, "" +total_runs+" *");
                        } else {
                            batsmen_Highest_careerList.set(index_pcareer, "" +total_runs);
                        }
                    }
                }
            }
        }


        /////LOOP TO FILL UP AVG AND STRIKERATE
        // AVG
        // AVG = RUNS / DISMISSALS
        // DISMISSALS = INNINGS - NOT OUTS
        DecimalFormat declutter = new DecimalFormat("0.##");
        // With the minimum also set to 2, every value shows exactly two decimals, using the
        // default half-even rounding. For example, 45 becomes "45.00" and 33.333 becomes "33.33".
        declutter.setMaximumFractionDigits(2); //decides the number of digits after decimal pt
        declutter.setMinimumFractionDigits(2);

        for(int i=0; i<playerId_careerList.size(); i++)
        {
            int inf = Integer.parseInt(batsmen_innings_careerList.get(i));
            int nofs = Integer.parseInt(batsmen_NOTOUT_careerList.get(i));
            int rns = Integer.parseInt(batsmen_Runs_careerList.get(i));
            int bls = Integer.parseInt(batsmen_BallsFaced_careerList.get(i));
            // Dismissals are innings minus not-outs. For example, 3 innings with 1 not out gives
            // 2.
            int wks = (inf - nofs);

            if (wks>0)
            {
                // For example, 90 runs over 2 dismissals gives 45.0, which is stored as "45.00".
                float av = rns/(float)wks;

                batsmen_AVG_careerList.set(i, "" +declutter.format(av));

            }else
            {
                // A player never dismissed, such as one innings of 40 not out, gets "0.00" rather
                // than a division by zero.
                batsmen_AVG_careerList.set(i, "0.00");
            }

            // STRIKERATE
            // STRIKERATE = (RUNS*100) / BALLS
            float str8rt = 0;
            if(bls>0)
            {
                // For example, 90 runs off 60 balls gives 150.0, formatted as "150.00". With no
                // balls faced, the rate stays 0 and is shown as "0.00".
                str8rt = (rns*100)/(float)bls;
            }

            batsmen_StrikeRate_careerList.set(i, "" +declutter.format(str8rt));
        }

        //LOOP FOR filling up BOWLING data
        for(int i=0; i<BowlingPID_arrList.size(); i++)
        {
            String bowler_id = BowlingPID_arrList.get(i);
            // Bowlers not in either XI have no career slot and are skipped, as in the batting
            // pass.
            int index_pcareer = playerId_careerList.indexOf(bowler_id);
            if (index_pcareer>-1)
            {
                String bowling_mid = BowlingMatchId_arrList.get(i);

                // Balls per over come from the completed match if there is one, otherwise from the
                // live match, and default to 6 when the match id is in neither list.
                int balls_per_overs_total = 6;
                int indexcom = TournamentActivity_Cricket.completed_arr_MatchId.indexOf(bowling_mid);
                if (indexcom>-1)
                {
                    balls_per_overs_total = Integer.parseInt(TournamentActivity_Cricket.completed_arr_BallsPerOver.get(indexcom));
                } else {
                    int indexlive = TournamentActivity_Cricket.live_arr_MatchId.indexOf(bowling_mid);
                    if (indexlive>-1) {
                        balls_per_overs_total = Integer.parseInt(TournamentActivity_Cricket.live_arr_BallsPerOver.get(indexlive));
                    }
                }

                String b_overs = BowlerOvers_arrList.get(i);
                // split takes a regular expression, so the dot must be escaped; an unescaped "."
                // would match every character.
                String[] b_overs_spl = b_overs.split("\\.");
                int balls;
                int bmaidens, bruns_giv, bwkts, bnoballs, bwides, bdots, bfours, bsixes;
                float reseconom;

                // Whole overs: "4" with 6 balls per over gives 24 balls. Part overs add the part
                // after the dot as balls: "3.2" gives 20 with 6 per over, and 17 with 5 per over.
                if (b_overs_spl.length==1)
                {
                    int ov = Integer.parseInt(b_overs_spl[0]);
                    balls = ov*balls_per_overs_total;
                } else {
                    int ov = Integer.parseInt(b_overs_spl[0]);
                    balls = ov*balls_per_overs_total;
                    balls = balls + Integer.parseInt(b_overs_spl[1]);
                }

                int balls_bowled = Integer.parseInt(bowler_balls_careerList.get(index_pcareer));
                balls_bowled = balls_bowled + balls;
                bowler_balls_careerList.set(index_pcareer, "" +balls_bowled);

                int bowler_maidens = Integer.parseInt(bowler_maiden_careerList.get(index_pcareer));
                bmaidens = Integer.parseInt(BowlerMaiden_arrList.get(i));
                bowler_maidens = bowler_maidens + bmaidens;
                bowler_maiden_careerList.set(index_pcareer, "" +bowler_maidens);

                // Overs are summed here, each with its match's balls per over. They become an
                // economy (runs over overs) in the later loop over players, so between the two
                // loops this column is a running total of overs, not an economy.
                float bowler_resEcon = Float.parseFloat(bowler_Econ_careerList.get(index_pcareer));
                // For example, 20 balls at 6 per over adds about 3.33 overs to the running total.
                reseconom = (float) balls / balls_per_overs_total;
                bowler_resEcon = bowler_resEcon + reseconom;
                bowler_Econ_careerList.set(index_pcareer, "" +bowler_resEcon);

                int bowler_wkts = Integer.parseInt(bowler_Wkts_careerList.get(index_pcareer));
                bwkts = Integer.parseInt(BowlerWickets_arrList.get(i));
                bowler_wkts = bowler_wkts + bwkts;
                bowler_Wkts_careerList.set(index_pcareer, "" +bowler_wkts);

                int bowler_rungiv = Integer.parseInt(bowler_RunsGiven_careerList.get(index_pcareer));
                bruns_giv = Integer.parseInt(BowlerRuns_arrList.get(i));
                bowler_rungiv = bowler_rungiv + bruns_giv;
                bowler_RunsGiven_careerList.set(index_pcareer, "" +bowler_rungiv);

                int bowler_wides = Integer.parseInt(bowler_wides_careerList.get(index_pcareer));
                bwides = Integer.parseInt(BowlerExtrasWide_arrList.get(i));
                bowler_wides = bowler_wides + bwides;
                bowler_wides_careerList.set(index_pcareer, "" +bowler_wides);

                int bowler_noball = Integer.parseInt(bowler_noballs_careerList.get(index_pcareer));
                bnoballs = Integer.parseInt(BowlerExtrasNoBall_arrList.get(i));
                bowler_noball = bowler_noball + bnoballs;
                bowler_noballs_careerList.set(index_pcareer, "" +bowler_noball);

                int bowler_dot = Integer.parseInt(bowler_dots_careerList.get(index_pcareer));
                bdots = Integer.parseInt(BowlerDot_arrList.get(i));
                bowler_dot = bowler_dot + bdots;
                bowler_dots_careerList.set(index_pcareer, "" +bowler_dot);

                int bowler_fours = Integer.parseInt(bowler_fours_careerList.get(index_pcareer));
                bfours = Integer.parseInt(Bowler4s_arrList.get(i));
                bowler_fours = bowler_fours + bfours;
                bowler_fours_careerList.set(index_pcareer, "" +bowler_fours);

                int bowler_sixes = Integer.parseInt(bowler_sixes_careerList.get(index_pcareer));
                bsixes = Integer.parseInt(Bowler6s_arrList.get(i));
                bowler_sixes = bowler_sixes + bsixes;
                bowler_sixes_careerList.set(index_pcareer, "" +bowler_sixes);


                // Only the one matching band is credited: exactly 2, 3 or 4 wickets, or 5 and
                // more. So a 6-wicket innings adds one to the 5-wicket count only.
                if (bwkts==2) {

                    int bowler_2W = Integer.parseInt(bowler_2W_careerList.get(index_pcareer));
                    bowler_2W = bowler_2W + 1;
                    bowler_2W_careerList.set(index_pcareer, "" +bowler_2W);

                } else if (bwkts==3) {

                    int bowler_3W = Integer.parseInt(bowler_3W_careerList.get(index_pcareer));
                    bowler_3W = bowler_3W + 1;
                    bowler_3W_careerList.set(index_pcareer, "" +bowler_3W);

                } else if (bwkts==4) {

                    int bowler_4W = Integer.parseInt(bowler_4W_careerList.get(index_pcareer));
                    bowler_4W = bowler_4W + 1;
                    bowler_4W_careerList.set(index_pcareer, "" +bowler_4W);

                } else if (bwkts>=5) {

                    int bowler_5W = Integer.parseInt(bowler_5W_careerList.get(index_pcareer));
                    bowler_5W = bowler_5W + 1;
                    bowler_5W_careerList.set(index_pcareer, "" +bowler_5W);
                }


                // Starting from "0/0": 2/15 replaces it, then 2/12 replaces that because it has
                // the same wickets for fewer runs, then 3/30 replaces it because it has more
                // wickets. A 0-wicket innings never replaces "0/0", since its runs are never below
                // 0.
                String[] career_bowlerBBI = bowler_BBI_careerList.get(index_pcareer).split("/");
                int bowlerBBI_wkt_p = Integer.parseInt(career_bowlerBBI[0]);
                int bowlerBBI_run_p = Integer.parseInt(career_bowlerBBI[1]);

                if (bwkts==bowlerBBI_wkt_p)
                {
                    if(bruns_giv<bowlerBBI_run_p)
                    {
                        bowler_BBI_careerList.set(index_pcareer, "" +bwkts+"/"+bruns_giv);
                    }
                } else if (bwkts>bowlerBBI_wkt_p)
                {
                    bowler_BBI_careerList.set(index_pcareer, "" +bwkts+"/"+bruns_giv);
                }

            }
        }

        //FILL UP AVERAGE AND ECONOMY OF BOWLERS
        for(int i=0; i<playerId_careerList.size(); i++)
        {
            // Read as a float so the strike-rate division below is done in floating point.
            float totalballs = Integer.parseInt(bowler_balls_careerList.get(i));
            int totalRuns = Integer.parseInt(bowler_RunsGiven_careerList.get(i));

            // Players who never bowled have 0 overs here. They get "0.00" rather than a division
            // by zero.
            if(Float.parseFloat(bowler_Econ_careerList.get(i))>0)
            {
                // At this point the economy column holds the overs summed in the bowling loop.
                // Total runs over them gives the economy: 10 runs off 1 over and 20 off 4 overs
                // give 6.00.
                float av = totalRuns/Float.parseFloat(bowler_Econ_careerList.get(i));
                bowler_Econ_careerList.set(i, "" +declutter.format(av));
            } else {
                bowler_Econ_careerList.set(i, "0.00");
            }

            int wks = Integer.parseInt(bowler_Wkts_careerList.get(i));
            // For example, 30 runs and 30 balls for 3 wickets give an average of "10.00" and a
            // strike rate of "10.00". With no wickets, both show "0.00".
            if(wks>0)
            {
                float bav = totalRuns/(float)wks;
                bowler_AVG_careerList.set(i, "" +declutter.format(bav));

                float bsr = totalballs/(float)wks;
                bowler_SR_careerList.set(i, "" +declutter.format(bsr));
            } else {
                bowler_AVG_careerList.set(i, "0.00");
                bowler_SR_careerList.set(i, "0.00");
            }

        }


        // Fielding is worked out from the dismissal of every batting row in both innings of all
        // matches, so each catch or run-out is counted once per dismissed batsman.
        for(int i=0; i<BatsmenOutDetails_arrList.size(); i++)
        {

            //IF EQUALS CATCH
            //INCREMENT CATCH COUNT IN FIELDING ARRAY
            //IF EQUALS c & b
            //INCREMENT CATCH COUNT IN FIELDING ARRAY OF THE BOWLER
            bo_outdet = BatsmenOutDetails_arrList.get(i);
            bo_byF = BatsmenOut_byFielder_arrList.get(i);
            bo_byF2 = BatsmenOut_byFielder2_arrList.get(i);
            bo_byB = BatsmenOut_byBowler_arrList.get(i);

            int indx;
            // The dismissal strings must match exactly, "c", "c & b", "st" and "run out", or no
            // fielder is credited.
            if (bo_outdet.equals("c"))
            {
                indx = playerId_careerList.indexOf(bo_byF);
                if (indx>-1)
                {
                    int catch_count = Integer.parseInt(fielder_Catch_careerList.get(indx));
                    catch_count = catch_count + 1;
                    fielder_Catch_careerList.set(indx, "" +catch_count);
                }
            } else if (bo_outdet.equals("c & b")) {

                // A caught-and-bowled catch is credited to the bowler id, not the fielder column.
                indx = playerId_careerList.indexOf(bo_byB);
                if (indx>-1)
                {
                    int catch_count = Integer.parseInt(fielder_Catch_careerList.get(indx));
                    catch_count = catch_count + 1;
                    fielder_Catch_careerList.set(indx, "" +catch_count);
                }
            } else if (bo_outdet.equals("st")) {

                indx = playerId_careerList.indexOf(bo_byF);
                if (indx>-1)
                {
                    int stump_count = Integer.parseInt(fielder_Stump_careerList.get(indx));
                    stump_count = stump_count + 1;
                    fielder_Stump_careerList.set(indx, "" +stump_count);
                }
            } else if (bo_outdet.equals("run out")) {

                // A run-out credits the first fielder with a run-out and the second fielder with
                // an assist. Either one is skipped when its id has no career slot.
                indx = playerId_careerList.indexOf(bo_byF);
                if (indx>-1)
                {
                    int runout_count = Integer.parseInt(fielder_RunOuts_careerList.get(indx));
                    runout_count = runout_count + 1;
                    fielder_RunOuts_careerList.set(indx, "" +runout_count);
                }

                indx = playerId_careerList.indexOf(bo_byF2);
                if (indx>-1)
                {
                    int assist_count = Integer.parseInt(fielder_AssistRunOuts_careerList.get(indx));
                    assist_count = assist_count + 1;
                    fielder_AssistRunOuts_careerList.set(indx, "" +assist_count);
                }
            }

        }

    }

    /**
     * Inner class so it can reach the fragment's views and rebuild methods. execute() on a plain
     * AsyncTask runs tasks one after another on a single background thread, so queued rebuilds do
     * not overlap.
     */
    class StatsBackground extends AsyncTask<String, Void, String>
    {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // onPreExecute runs on the main thread, so the views can be switched here before the
            // work starts.
            loader.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.GONE);

        }

        @Override
        protected String doInBackground(String... params) {

            // Runs on the worker thread. It refills every static list and career column before
            // returning.
            retriveAll_InningsData();

            return "Done";
        }

        @Override
        protected void onPostExecute(String result1) {
            // The result is always "Done" here, so the pager is rebuilt after every run.
            if(result1.equals("Done"))
            {
                setupViewPager(viewPager);
            }
            // The loader is hidden and the pager shown in either case, so the view never stays
            // stuck on the spinner.
            loader.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
        }
    }

    private void setupViewPager(ViewPager viewPager) {

        // The task can finish after the fragment has been detached. getChildFragmentManager would
        // then throw, so nothing is attached.
        if(getActivity()!=null && isAdded())
        {
            // A new adapter with new page fragments is built on every rebuild. Using the child
            // fragment manager makes those pages belong to this fragment.
            Adapter adapter = new Adapter(getChildFragmentManager());
            // The order of addFragment calls is the tab order, with batting at position 0, which
            // matches tabIndex's starting value.
            adapter.addFragment(new ShowRecordsBattingFragment(), "Batting\nRecords");
            adapter.addFragment(new ShowRecordsBowlingFragment(), "Bowling\nRecords");
            adapter.addFragment(new ShowRecordsFieldingFragment(), "Keeping &\nFielding Records");
            adapter.addFragment(new ShowRecordsPartnershipsFragment(), "Partnership\nRecords");
            adapter.addFragment(new ShowRecordsTeamsFragment(), "Teams\nRecords");
            viewPager.setAdapter(adapter);
            // Restores the tab the user last scrolled to, so a live refresh does not jump back to
            // the first page.
            viewPager.setCurrentItem(tabIndex);
        }
    }

    /**
     * Static because it needs nothing from the fragment. It serves pages from two parallel lists
     * filled through addFragment.
     */
    static class Adapter extends FragmentPagerAdapter {
        /**
         * Pages and titles are added together, so index i in each list is one tab.
         */
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public Adapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the fragment built in setupViewPager. The pager calls this only for
            // positions it has not created yet.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            // The page count is simply the number of fragments added, which is five after
            // setupViewPager.
            return mFragmentList.size();
        }

        /**
         * Must be called before the adapter is given to the pager, since the pager reads the count
         * when it is attached.
         */
        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles contain "\n", so each tab label shows on two lines.
            return mFragmentTitleList.get(position);
        }
    }


}
