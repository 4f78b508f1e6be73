/*
 * Shows a live kabaddi match: a header with both team names, scores and logos, an optional
 * tie-breaker panel, and a list of match events with the newest first. All match data is read from
 * static fields and lists on LiveMatchActivity, and ids are turned into display names through
 * static lookups on TournamentActivity_Kabaddi. displayOnPage refreshes the header and then calls
 * fill_Show_CommentryData, which builds twenty aligned row lists, inserts "Third Raid" marker
 * rows, computes per-row score gains, rewrites tie-breaker and substitution text, reverses the
 * rows and hands them to CustomAdapterCommentry. Rebuilds happen on onStart, on a swipe refresh,
 * on spinner selection and on each value event from the match's undo_data node in Firebase; that
 * listener is attached in onCreateView and detached in onDestroyView.
 */
package com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.LiveMatch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.daltetor.nitesh.livestreetsports.Adapters.CustomAdapterCommentry;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.TournamentActivity_Kabaddi;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.robinhood.ticker.TickerUtils;
import com.robinhood.ticker.TickerView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class LiveCommentryFragment extends Fragment {

    /**
     * Rebuilt with a fresh adapter on every fill_Show_CommentryData call rather than updated in
     * place.
     */
    ListView listview;
    CustomAdapterCommentry customlist;
    TextView tv_ATeam, tv_BTeam,tv_tossBar,tv_raidCountsA,tv_raidCountsB;
    LinearLayout LL_tieA_55Raid,LL_tieB_55Raid;
    /**
     * Score counters that animate between values instead of jumping to them.
     */
    TickerView tv_A_scoreWkt, tv_B_scoreWkt,tv_A_5_5Raid_score,tv_B_5_5Raid_score;
    Animation animScale;
    LiveMatchActivity liveAct;
    Spinner spinner_comm;
    TournamentActivity_Kabaddi navAct;
    private CircleImageView tmlogo1, tmlogo2;
    SwipeRefreshLayout mySwipeRefreshLayout;
    /**
     * Kept as fields so onDestroyView can detach exactly the listener attached in onCreateView.
     */
    private DatabaseReference undoRef;
    private ValueEventListener undoListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_live_commentry, container, false);
        liveAct = new LiveMatchActivity();
        navAct = new TournamentActivity_Kabaddi();
        tv_ATeam = (TextView) view.findViewById(R.id.tv_FI_Team);
        tv_BTeam = (TextView) view.findViewById(R.id.tv_SI_Team);
        tv_A_scoreWkt = (TickerView) view.findViewById(R.id.tv_FI_scorewkt);
        tv_B_scoreWkt = (TickerView) view.findViewById(R.id.tv_SI_scorewkt);
        tv_A_5_5Raid_score = (TickerView) view.findViewById(R.id.tv_A_5_5Raid);
        tv_B_5_5Raid_score = (TickerView) view.findViewById(R.id.tv_B_5_5Raid);
        tv_tossBar = (TextView) view.findViewById(R.id.textview_tossbar);
        LL_tieA_55Raid = (LinearLayout)view.findViewById(R.id.LL_tieA_55Raid);
        LL_tieB_55Raid = (LinearLayout)view.findViewById(R.id.LL_tieB_55Raid);
        tv_raidCountsA = (TextView)view.findViewById(R.id.tv_raidCountsA);
        tv_raidCountsB = (TextView)view.findViewById(R.id.tv_raidCountsB);
        tmlogo1 = view.findViewById(R.id.teamlogo1);
        tmlogo2 = view.findViewById(R.id.teamlogo2);

        spinner_comm = (Spinner) view.findViewById(R.id.spinner_inng);

        listview = (ListView) view.findViewById(R.id.overslistview);
        mySwipeRefreshLayout = (SwipeRefreshLayout)view.findViewById(R.id.swiperefresh);
        animScale = AnimationUtils.loadAnimation(getContext(), R.anim.anim_alphablink);

        // Giving each ticker the digit character list lets a score change roll through the digits;
        // the same is done for the two tie-breaker counters below.
        tv_A_scoreWkt.setCharacterLists(TickerUtils.provideNumberList());
        tv_B_scoreWkt.setCharacterLists(TickerUtils.provideNumberList());

        tv_A_5_5Raid_score.setCharacterLists(TickerUtils.provideNumberList());
        tv_B_5_5Raid_score.setCharacterLists(TickerUtils.provideNumberList());

        // The two items shown in the spinner.
        String[] periods = {"1st Half", "2nd Half"};
        ArrayAdapter<String> aa = new ArrayAdapter<String>(this.getContext(), android.R.layout.simple_spinner_item, periods);
        aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_comm.setAdapter(aa);

        // Each selection, whatever its position, rebuilds the commentary list from the current
        // match data.
        spinner_comm.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                fill_Show_CommentryData();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // A pull-to-refresh redraws the header and the list; fill_Show_CommentryData turns the
        // refresh indicator off again when it finishes.
        mySwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        displayOnPage();
                    }
                }
        );

        FirebaseDatabase firebaseDb = FirebaseDatabase.getInstance();
        // Path Tournaments_Details/<TourId>/LiveMatches/<MatchId>/undo_data, so both static ids on
        // the activities must already be set before this view is created.
        undoRef = firebaseDb.getReference().child("Tournaments_Details").child(TournamentActivity_Kabaddi.TourId).child("LiveMatches").child(LiveMatchActivity.MatchId).child("undo_data");
        // Firebase calls onDataChange once with the current value and again on each change, so any
        // write to undo_data redraws the page; the listener is also saved in undoListener for
        // later removal.
        undoRef.addValueEventListener(undoListener = new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        displayOnPage();
                    }

                    // Errors are ignored, so the page keeps showing whatever it last drew.
                    @Override
                    public void onCancelled(DatabaseError databaseError) {

                    }
                });
        return view;
    }

    @Override
    public void onDestroyView() {
        // Without this the listener would keep calling displayOnPage on views that belong to a
        // destroyed view hierarchy.
        if (undoRef != null && undoListener != null) {
            undoRef.removeEventListener(undoListener);
        }
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Redraws every time the fragment becomes visible, not only on first creation.
        displayOnPage();
    }

    /**
     * Redraws everything from the static match state; it reads no database itself, so it shows
     * whatever LiveMatchActivity currently holds.
     */
    public void displayOnPage(){
        tv_ATeam.setText(TournamentActivity_Kabaddi.getTeamname(LiveMatchActivity.teamAId));
        tv_BTeam.setText(TournamentActivity_Kabaddi.getTeamname(LiveMatchActivity.teamBId));
        // Concatenating with an empty string turns the numeric score into the text the ticker
        // takes.
        tv_A_scoreWkt.setText(""+LiveMatchActivity.teamAscore);
        tv_B_scoreWkt.setText(""+LiveMatchActivity.teamBscore);

        // Final because the anonymous Callback below captures it.
        final String logopath = TournamentActivity_Kabaddi.getTeamLogo(LiveMatchActivity.teamAId);

        // An empty path loads nothing, leaving whatever image the view already had; "not exist"
        // shows the bundled default logo; anything else is treated as a file name under tmFolder.
        if(!logopath.equals("")) {
            if (logopath.equals("not exist"))
                Picasso.get().load(R.mipmap.defaultteam).into(tmlogo1);
            else {
                // First attempt reads only Picasso's local cache (NetworkPolicy.OFFLINE), so a
                // cached logo appears without a network request.
                Picasso.get()
                        .load(TournamentActivity_Kabaddi.tmFolder + logopath)
                        .networkPolicy(NetworkPolicy.OFFLINE)
                        .into(tmlogo1, new Callback() {
                            @Override
                            public void onSuccess() {
                            }

                            @Override
                            public void onError(Exception e) {
                                // On a cache miss the same URL is loaded again with the network
                                // allowed, showing the default logo as a placeholder while it
                                // downloads.
                                Picasso.get().load(TournamentActivity_Kabaddi.tmFolder + logopath).placeholder(R.mipmap.defaultteam).into(tmlogo1);
                            }
                        });
            }
        }

        // Same three-way logo handling as team A, applied to team B and tmlogo2.
        final String logopath2 = TournamentActivity_Kabaddi.getTeamLogo(LiveMatchActivity.teamBId);
        if(!logopath2.equals("")) {
            if (logopath2.equals("not exist"))
                Picasso.get().load(R.mipmap.defaultteam).into(tmlogo2);
            else {
                Picasso.get()
                        .load(TournamentActivity_Kabaddi.tmFolder+ logopath2)
                        .networkPolicy(NetworkPolicy.OFFLINE)
                        .into(tmlogo2, new Callback() {
                            @Override
                            public void onSuccess() {

                            }

                            @Override
                            public void onError(Exception e) {
                                Picasso.get().load(TournamentActivity_Kabaddi.tmFolder+ logopath2).placeholder(R.mipmap.defaultteam).into(tmlogo2);
                            }
                        });
            }
        }

        // The tie-breaker panels appear only while TieState names either tie mode; GONE, not
        // INVISIBLE, removes them from the layout so they take no space.
        if(LiveMatchActivity.TieState.contains("5-5 Raids") || LiveMatchActivity.TieState.contains("Golden Raid")){
            LL_tieA_55Raid.setVisibility(View.VISIBLE);
            LL_tieB_55Raid.setVisibility(View.VISIBLE);
            tv_A_5_5Raid_score.setText(""+LiveMatchActivity.tieTeamAscore);
            tv_B_5_5Raid_score.setText(""+LiveMatchActivity.tieTeamBscore);
            // The spaces around the count are part of the displayed text.
            tv_raidCountsA.setText(" "+LiveMatchActivity.raidCounts_A+" raids ");
            tv_raidCountsB.setText(" "+LiveMatchActivity.raidCounts_B+" raids ");
        }else {
            LL_tieA_55Raid.setVisibility(View.GONE);
            LL_tieB_55Raid.setVisibility(View.GONE);
        }

        // The list is rebuilt last, after the header, on every redraw.
        fill_Show_CommentryData();
    }

    /**
     * Builds one display row per source row, plus marker rows, into twenty parallel lists; every
     * list must grow by exactly one entry per row so that index k in each list refers to the same
     * row when the adapter reads them.
     */
    public void fill_Show_CommentryData(){
        ArrayList<String> undonum_list = new ArrayList<>();

        ArrayList<String> teamAId_list = new ArrayList<>();
        ArrayList<String> teamBId_list = new ArrayList<>();

        ArrayList<String> teamAscore_list = new ArrayList<>();
        ArrayList<String> teamBscore_list = new ArrayList<>();

        ArrayList<String> remainingA_list = new ArrayList<>();
        ArrayList<String> remainingB_list = new ArrayList<>();

        ArrayList<String> raidTeamId_list = new ArrayList<>();
        ArrayList<String> raiderId_list = new ArrayList<>();
        ArrayList<String> defenderId_list = new ArrayList<>();
        ArrayList<String> raidState_list = new ArrayList<>();
        ArrayList<String> touchPoints_list = new ArrayList<>();
        ArrayList<String> bonus_list = new ArrayList<>();
        ArrayList<String> technicalTeamId_list = new ArrayList<>();
        ArrayList<String> alloutTeamId_list = new ArrayList<>();
        ArrayList<String> superTackleState_list = new ArrayList<>();
        ArrayList<String> defSelfout_list = new ArrayList<>();

        ArrayList<String> commentry_list = new ArrayList<>();
        ArrayList<String> teamAscoreDiff_list = new ArrayList<>();
        ArrayList<String> teamBscoreDiff_list = new ArrayList<>();

        // Same placeholder the source lists use for an absent id, so "-" is passed through rather
        // than looked up as a name.
        String nothingCapture = "-";

        // previous scores, used to compute per-entry differences
        int scoreA = 0;
        // Both start at zero, so the first row's gain is its full score; e.g. team A scores 0, 3,
        // 3, 5 give gains "", "+3", "", "+2".
        int scoreB = 0;
        // Running tie-breaker scores, updated only by tie rows, so each tie gain is measured
        // against the previous tie row and not the previous row.
        int tieScoreA = 0;
        int tieScoreB = 0;
        // Every LiveMatchActivity list read with index i must hold at least undonum_list.size()
        // entries, or get(i) throws.
        for(int i=0;i<LiveMatchActivity.undonum_list.size();i++) {
            // marker entry before a third raid
            if(LiveMatchActivity.raidTeamId_list.get(i).equals(LiveMatchActivity.teamAId)){
                // When team A raids and the team B counter at this row is 2, a marker row goes in
                // before the event row; its text is team B's name and its state is "Third Raid". A
                // non-numeric counter makes parseInt throw.
                if(Integer.parseInt(LiveMatchActivity.thirdRaidCountB_list.get(i)) == 2){

                    undonum_list.add(nothingCapture);
                    teamAId_list.add(nothingCapture);
                    teamBId_list.add(nothingCapture);
                    teamAscore_list.add(nothingCapture);
                    teamBscore_list.add(nothingCapture);
                    remainingA_list.add(nothingCapture);
                    remainingB_list.add(nothingCapture);
                    raidTeamId_list.add(nothingCapture);
                    raiderId_list.add(nothingCapture);
                    defenderId_list.add(nothingCapture);
                    raidState_list.add("Third Raid");
                    touchPoints_list.add(nothingCapture);
                    bonus_list.add(nothingCapture);
                    technicalTeamId_list.add(nothingCapture);
                    alloutTeamId_list.add(nothingCapture);
                    superTackleState_list.add(nothingCapture);
                    defSelfout_list.add(nothingCapture);
                    commentry_list.add(TournamentActivity_Kabaddi.getTeamname(LiveMatchActivity.teamBId));
                    teamAscoreDiff_list.add(nothingCapture);
                    teamBscoreDiff_list.add(nothingCapture);
                }
            }else if(LiveMatchActivity.raidTeamId_list.get(i).equals(LiveMatchActivity.teamBId)){
                // Every column is filled with the placeholder except state and text, keeping all
                // twenty lists the same length.
                if(Integer.parseInt(LiveMatchActivity.thirdRaidCountA_list.get(i)) == 2) {
                    undonum_list.add(nothingCapture);
                    teamAId_list.add(nothingCapture);
                    teamBId_list.add(nothingCapture);
                    teamAscore_list.add(nothingCapture);
                    teamBscore_list.add(nothingCapture);
                    remainingA_list.add(nothingCapture);
                    remainingB_list.add(nothingCapture);
                    raidTeamId_list.add(nothingCapture);
                    raiderId_list.add(nothingCapture);
                    defenderId_list.add(nothingCapture);
                    raidState_list.add("Third Raid");
                    touchPoints_list.add(nothingCapture);
                    bonus_list.add(nothingCapture);
                    technicalTeamId_list.add(nothingCapture);
                    alloutTeamId_list.add(nothingCapture);
                    superTackleState_list.add(nothingCapture);
                    defSelfout_list.add(nothingCapture);
                    commentry_list.add(TournamentActivity_Kabaddi.getTeamname(LiveMatchActivity.teamAId));
                    teamAscoreDiff_list.add(nothingCapture);
                    teamBscoreDiff_list.add(nothingCapture);
                }
            }

            // for listing entries
            undonum_list.add(LiveMatchActivity.undonum_list.get(i));
            // The two team columns are always looked up as names, with no "-" check, unlike the
            // optional id columns below.
            teamAId_list.add(TournamentActivity_Kabaddi.getTeamname(LiveMatchActivity.teamAId_list.get(i)));
            teamBId_list.add(TournamentActivity_Kabaddi.getTeamname(LiveMatchActivity.teamBId_list.get(i)));
            teamAscore_list.add(LiveMatchActivity.teamAscore_list.get(i));
            teamBscore_list.add(LiveMatchActivity.teamBscore_list.get(i));
            remainingA_list.add(LiveMatchActivity.remainingA_list.get(i));
            remainingB_list.add(LiveMatchActivity.remainingB_list.get(i));

            // for caloutlating diff in score
            int diffA = Integer.parseInt(LiveMatchActivity.teamAscore_list.get(i)) - scoreA;
            int diffB = Integer.parseInt(LiveMatchActivity.teamBscore_list.get(i)) - scoreB;
            // A zero or negative change shows as an empty string, so only score increases are
            // labelled.
            if(diffA>0) {
                teamAscoreDiff_list.add("+"+diffA);
            }else {
                teamAscoreDiff_list.add("");
            }
            if(diffB>0) {
                teamBscoreDiff_list.add("+"+diffB);
            }else {
                teamBscoreDiff_list.add("");
            }
            // Remembered as the baseline for the next row's difference.
            scoreA = Integer.parseInt(LiveMatchActivity.teamAscore_list.get(i));
            scoreB = Integer.parseInt(LiveMatchActivity.teamBscore_list.get(i));

            //  for setting names and extra state
            if(LiveMatchActivity.raidTeamId_list.get(i).equals("-"))
                raidTeamId_list.add(nothingCapture);
            else
                raidTeamId_list.add(TournamentActivity_Kabaddi.getTeamname(LiveMatchActivity.raidTeamId_list.get(i)));

            // Raider and defender ids are player ids, so they go through getPlayername instead of
            // getTeamname.
            if(LiveMatchActivity.raiderId_list.get(i).equals("-"))
                raiderId_list.add(nothingCapture);
            else
                raiderId_list.add(TournamentActivity_Kabaddi.getPlayername(LiveMatchActivity.raiderId_list.get(i)));


            if(LiveMatchActivity.defenderId_list.get(i).equals("-"))
                defenderId_list.add(nothingCapture);
            else
                defenderId_list.add(TournamentActivity_Kabaddi.getPlayername(LiveMatchActivity.defenderId_list.get(i)));

            raidState_list.add(LiveMatchActivity.raidState_list.get(i));
            touchPoints_list.add(LiveMatchActivity.touchPoints_list.get(i));
            bonus_list.add(LiveMatchActivity.bonus_list.get(i));

            if(LiveMatchActivity.technicalTeamId_list.get(i).equals("-"))
                technicalTeamId_list.add(nothingCapture);
            else
                technicalTeamId_list.add(TournamentActivity_Kabaddi.getTeamname(LiveMatchActivity.technicalTeamId_list.get(i)));

            if(LiveMatchActivity.alloutTeamId_list.get(i).equals("-"))
                alloutTeamId_list.add(nothingCapture);
            else
            alloutTeamId_list.add(TournamentActivity_Kabaddi.getTeamname(LiveMatchActivity.alloutTeamId_list.get(i)));

            superTackleState_list.add(LiveMatchActivity.superTackleState_list.get(i));
            defSelfout_list.add(LiveMatchActivity.defSelfout_list.get(i));

            //for commentries
            String aa = LiveMatchActivity.raidState_list.get(i);
            String bb = LiveMatchActivity.commentry_list.get(i);
            if(aa.equals("Substitution")){
                // Substitution text must be "teamId,playerId,playerId"; fewer than three
                // comma-separated parts throws ArrayIndexOutOfBoundsException.
                String subsInfo[] = bb.split(",");
                String TeamName = TournamentActivity_Kabaddi.getTeamname (subsInfo[0]);
                String pName1 = TournamentActivity_Kabaddi.getPlayername (subsInfo[1]);
                String pName2 = TournamentActivity_Kabaddi.getPlayername (subsInfo[2]);
                bb = TeamName+","+pName1+","+pName2;
            }


            // Tie-breaker text is pipe-separated, with the two tie scores at indexes 1 and 2, two
            // fields at 3 and 4 passed through, the raiding team id at 5 and, for a golden raid, a
            // further team id at 6.
            if(bb.contains("5-5 Raids") || bb.contains("Golden Raid")){
                // The pipe is escaped because split takes a regular expression; split also drops
                // trailing empty fields, so the last field that is indexed must not be empty.
                String array[] = bb.split("\\|");
                int newTieScoreA = Integer.parseInt(array[1]);
                int newTieScoreB = Integer.parseInt(array[2]);

                // for caloutlating diff in tie score
                int tiediffA = newTieScoreA - tieScoreA;
                int tiediffB = newTieScoreB - tieScoreB;
                tieScoreA = newTieScoreA;
                tieScoreB = newTieScoreB;

                String tiediffA_str, tiediffB_str;
                if(tiediffA>0) {
                    tiediffA_str = "+"+tiediffA;
                }else {
                    tiediffA_str = "";
                }
                if(tiediffB>0) {
                    tiediffB_str = "+"+tiediffB;
                }else {
                    tiediffB_str = "";
                }
                //current raidTeamId name
                String raidTeamName = array[5];
                // "-" means no raiding team and is kept as is; otherwise the id is swapped for the
                // team name.
                if(!raidTeamName.equals("-"))
                    raidTeamName = TournamentActivity_Kabaddi.getTeamname(raidTeamName);

                if(bb.contains("Golden Raid")){
                    String goldenraidName = array[6];
                    if(!goldenraidName.equals("-"))
                        goldenraidName = TournamentActivity_Kabaddi.getTeamname(goldenraidName);

                    // Output keeps the scores at 1 and 2, places the two gain strings at 3 and 4,
                    // shifts the passed-through fields to 5 and 6 and puts team names last, so the
                    // adapter reads this new layout, not the stored one.
                    bb = array[0]+"|"+array[1]+"|"+array[2]+"|"+tiediffA_str+"|"+tiediffB_str+"|"+array[3]+"|"+array[4]+"|"+raidTeamName+"|"+goldenraidName;
                }else {
                    bb = array[0]+"|"+array[1]+"|"+array[2]+"|"+tiediffA_str+"|"+tiediffB_str+"|"+array[3]+"|"+array[4]+"|"+raidTeamName;
                }
            }

            // Exactly one commentary entry per source row, matching the other columns.
            commentry_list.add(bb);
        }

        ArrayList<String> undonum_list_rev = new ArrayList<>();

        ArrayList<String> teamAId_list_rev = new ArrayList<>();
        ArrayList<String> teamBId_list_rev = new ArrayList<>();

        ArrayList<String> teamAscore_list_rev = new ArrayList<>();
        ArrayList<String> teamBscore_list_rev = new ArrayList<>();

        ArrayList<String> remainingA_list_rev = new ArrayList<>();
        ArrayList<String> remainingB_list_rev = new ArrayList<>();

        ArrayList<String> raidTeamId_list_rev = new ArrayList<>();
        ArrayList<String> raiderId_list_rev = new ArrayList<>();
        ArrayList<String> defenderId_list_rev = new ArrayList<>();
        ArrayList<String> raidState_list_rev = new ArrayList<>();
        ArrayList<String> touchPoints_list_rev = new ArrayList<>();
        ArrayList<String> bonus_list_rev = new ArrayList<>();
        ArrayList<String> technicalTeamId_list_rev = new ArrayList<>();
        ArrayList<String> alloutTeamId_list_rev = new ArrayList<>();
        ArrayList<String> superTackleState_list_rev = new ArrayList<>();
        ArrayList<String> defSelfout_list_rev = new ArrayList<>();

        ArrayList<String> commentry_list_rev = new ArrayList<>();
        ArrayList<String> teamAscoreDiff_list_rev = new ArrayList<>();
        ArrayList<String> teamBscoreDiff_list_rev = new ArrayList<>();

        // for entring in reverse order
        for(int i = undonum_list.size()-1;i>=0;i--){

            undonum_list_rev.add(undonum_list.get(i));
            teamAId_list_rev.add(teamAId_list.get(i));
            teamBId_list_rev.add(teamBId_list.get(i));
            teamAscore_list_rev.add(teamAscore_list.get(i));
            teamBscore_list_rev.add(teamBscore_list.get(i));
            remainingA_list_rev.add(remainingA_list.get(i));
            remainingB_list_rev.add(remainingB_list.get(i));

            raidTeamId_list_rev.add(raidTeamId_list.get(i));
            raiderId_list_rev.add(raiderId_list.get(i));
            defenderId_list_rev.add(defenderId_list.get(i));
            raidState_list_rev.add(raidState_list.get(i));
            touchPoints_list_rev.add(touchPoints_list.get(i));
            bonus_list_rev.add(bonus_list.get(i));
            technicalTeamId_list_rev.add(technicalTeamId_list.get(i));
            alloutTeamId_list_rev.add(alloutTeamId_list.get(i));
            superTackleState_list_rev.add(superTackleState_list.get(i));
            defSelfout_list_rev.add(defSelfout_list.get(i));

            commentry_list_rev.add(commentry_list.get(i));
            teamAscoreDiff_list_rev.add(teamAscoreDiff_list.get(i));
            teamBscoreDiff_list_rev.add(teamBscoreDiff_list.get(i));
        }

        // The fragment can be detached when a Firebase event or a spinner callback arrives; with
        // no context the adapter is not built and the list keeps its old contents.
        if(getContext()!=null) {
            customlist = new CustomAdapterCommentry(
                    getActivity(),

                    undonum_list_rev,
                    teamAId_list_rev,
                    teamBId_list_rev,
                    teamAscore_list_rev,
                    teamBscore_list_rev,
                    teamAscoreDiff_list_rev,
                    teamBscoreDiff_list_rev,
                    remainingA_list_rev,
                    remainingB_list_rev,
                    raidTeamId_list_rev,
                    raiderId_list_rev,
                    defenderId_list_rev,
                    raidState_list_rev,
                    touchPoints_list_rev,
                    bonus_list_rev,
                    technicalTeamId_list_rev,
                    alloutTeamId_list_rev,
                    superTackleState_list_rev,
                    defSelfout_list_rev,
                    commentry_list_rev,
                    "view"
            );

            // Replacing the adapter redraws the whole list from the newly built rows.
            listview.setAdapter(customlist);
            listview.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        }
        // stop the refresh indicator
        mySwipeRefreshLayout.setRefreshing(false);
    }

}
