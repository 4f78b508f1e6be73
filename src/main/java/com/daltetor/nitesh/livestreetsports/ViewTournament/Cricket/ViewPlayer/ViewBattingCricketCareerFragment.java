/*
 * Builds a batting career summary for the player whose id is in
 * ViewPlayerCricketCareerActivity.PlayerId and shows it as a grid of label and value cells. Each
 * time the fragment resumes, fillCareerData walks every completed and live match held by
 * TournamentActivity_Cricket, parses both innings' packed batting strings and adds up this
 * player's figures. It then derives the average, strike rate and best score, pairs each figure
 * with a label in two parallel lists, and hands them to ViewCareerAdapter. onCreateView must run
 * first, because fillCareerData writes into the RecyclerView it finds.
 */
package com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.ViewPlayer;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltetor.nitesh.livestreetsports.AdapterCricket.ViewCareerAdapter;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;

public class ViewBattingCricketCareerFragment extends Fragment {
    /**
     * Set up in onCreateView and filled by fillCareerData, which also swaps its layout manager for
     * a four-column grid.
     */
    private RecyclerView recyclerView;
    /**
     * Looked up from the layout but never changed by this class.
     */
    TextView tv_nomatch;

    /**
     * Source of the per-match parallel lists; index i in each list refers to the same match.
     */
    TournamentActivity_Cricket navAct;
    ViewPlayerCricketCareerActivity pCareerAct;

    public ViewBattingCricketCareerFragment() {
        // Required empty public constructor
    }


    /**
     * Inflates the career layout and keeps the list view so that fillCareerData, which runs later
     * from onResume, can attach its adapter.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_view_cricket_career, container, false);
        recyclerView = (RecyclerView)view.findViewById(R.id.recycler_plist);
        recyclerView.setHasFixedSize(true);
        // A placeholder until fillCareerData replaces it with a GridLayoutManager.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        tv_nomatch = (TextView)view.findViewById(R.id.tv_nomatch);
        return view;
    }

    /**
     * Recomputes everything on each resume, so the stats follow changes to the match lists. All
     * counters are locals, so the totals are rebuilt from zero rather than added twice.
     */
    @Override
    public void onResume() {
        super.onResume();
        fillCareerData();
    }

    /**
     * Scans completed matches first and then live matches, using the same parsing and counting
     * steps for each innings. Every innings found for the player adds to the shared counters. The
     * finished totals become label and value lists for the adapter.
     */
    public void fillCareerData(){
        navAct = new TournamentActivity_Cricket();
        pCareerAct = new ViewPlayerCricketCareerActivity();

        // The fraction digits are fixed at two, so 31.25 shows as "31.25" and 125 shows as
        // "125.00".
        DecimalFormat precision = new DecimalFormat("#.##");
        precision.setMaximumFractionDigits(2);
        precision.setMinimumFractionDigits(2);

        // fifteen, thirty, fifty and hundred count innings in the bands 15 to 29, 30 to 49, 50 to
        // 99 and 100 or more. zero counts only innings where the player was out for 0.
        int matches = 0, inning = 0, notout = 0, runs = 0, balls = 0, four = 0, six = 0,
                fifteen = 0, thirty = 0, fifty = 0, hundred = 0, zero = 0;
        // Holds the best score as "runs", or "runs *" when not out. It must always start with a
        // number, because each innings parses its first space-separated token.
        String best = "0";

        // Matches are read by position, so every completed_arr list must be at least as long as
        // completed_arr_MatchId.
        for(int i = 0; i<navAct.completed_arr_MatchId.size(); i++){
            String FI_id = "", SI_id = "", matchday = "";
            ArrayList<String> FI_runs = new ArrayList<>(),
                    FI_balls = new ArrayList<>(),
                    SI_runs = new ArrayList<>(),
                    SI_balls = new ArrayList<>(),
                    FI_battingPlayerId = new ArrayList<>(),
                    SI_battingPlayerId = new ArrayList<>();
            ArrayList<String> FI_four = new ArrayList<>(),
                    SI_four = new ArrayList<>(),
                    FI_six = new ArrayList<>(),
                    SI_six = new ArrayList<>(),
                    FI_dismissal = new ArrayList<>(),
                    SI_dismissal = new ArrayList<>();

            FI_id = navAct.completed_arr_BatFirstId.get(i);
            SI_id = navAct.completed_arr_BatSecondId.get(i);
            matchday = navAct.completed_arr_MatchStartDate.get(i);
            matchday = matchday.split(" ")[0];
            matchday = matchday.split("-")[2];

            // Each squad is a backtick-separated list of player ids. A match is counted once if
            // the player is in the first-innings squad, and otherwise only if they are in the
            // second-innings squad.
            ArrayList<String> FI_playingXId = new ArrayList<>();
            Collections.addAll(FI_playingXId, navAct.completed_arr_FI_Squad.get(i).split("`"));
            int index = FI_playingXId.indexOf(ViewPlayerCricketCareerActivity.PlayerId);
            if(index > -1){matches++;}else{
                FI_playingXId.clear();
                Collections.addAll(FI_playingXId, navAct.completed_arr_SI_Squad.get(i).split("`"));
                index = FI_playingXId.indexOf(ViewPlayerCricketCareerActivity.PlayerId);
                if(index > -1){matches++;}
            }

            // The batting string is split on backticks into sections, each a comma-separated list
            // aligned by batter position. Section 0 holds ids, 1 runs, 2 balls, 4 fours, 5 sixes
            // and 6 dismissal text; section 3 is not read. The index of the player's id selects
            // the same entry in every list.
            String[] parts = navAct.completed_arr_FI_BattingData.get(i).split("`");
            if(parts.length > 0){
                Collections.addAll(FI_battingPlayerId, parts[0].split(","));
                Collections.addAll(FI_runs, parts[1].split(","));
                Collections.addAll(FI_balls, parts[2].split(","));
                Collections.addAll(FI_four, parts[4].split(","));
                Collections.addAll(FI_six, parts[5].split(","));
                Collections.addAll(FI_dismissal, parts[6].split(","));

                index = FI_battingPlayerId.indexOf(ViewPlayerCricketCareerActivity.PlayerId);
                if(index > -1){
                    inning++;
                    Log.d("hsdfsgd", inning + "");
                    // An innings counts as not out only when the dismissal text is exactly "not
                    // out". Any other text counts as out.
                    String dismiss = FI_dismissal.get(index);
                    if(dismiss.equals("not out")){notout++;}
                    four += Integer.parseInt(FI_four.get(index));
                    six += Integer.parseInt(FI_six.get(index));

                    int Runs = Integer.parseInt(FI_runs.get(index));
                    int Balls = Integer.parseInt(FI_balls.get(index));
                    runs += Runs;
                    balls += Balls;

                    // A duck needs 0 runs and a dismissal, so an unbeaten 0 does not count as a
                    // zero.
                    if(Runs == 0 && (!dismiss.equals("not out"))){zero++;}

                    // The bands do not overlap, so an innings adds to at most one of them. Scores
                    // from 1 to 14 add to none.
                    if((Runs >= 15 && Runs < 30)){fifteen++;}
                    else if((Runs >= 30 && Runs < 50)){thirty++;}
                    else if((Runs >= 50 && Runs < 100)){fifty++;}
                    else if(Runs >= 100){hundred++;}

                    // Keeps the highest score. On a tie, "45" is upgraded to "45 *" when the new
                    // innings is not out, but "45 *" is never downgraded. A higher score such as
                    // 60 replaces it outright with "60" or "60 *".
                    String[] p = best.split(" ");
                    int b = Integer.parseInt(p[0]);
                    if(Runs >= b){
                        if(Runs == b){
                            if(p.length == 1){
                                if(dismiss.equals("not out")){best = Runs + " *";}
                            }
                        }
                        else{
                            if(dismiss.equals("not out")){best = Runs + " *";}
                            else{best = Runs + "";}
                        }
                    }
                }
            }

            // The second innings is processed only when its stored string is not empty, which
            // covers a match where the second side has not batted.
            parts = navAct.completed_arr_SI_BattingData.get(i).split("`");
            if(parts.length > 0 && !navAct.completed_arr_SI_BattingData.get(i).equals("")){
                Collections.addAll(SI_battingPlayerId, parts[0].split(","));
                Collections.addAll(SI_runs, parts[1].split(","));
                Collections.addAll(SI_balls, parts[2].split(","));
                Collections.addAll(SI_four, parts[4].split(","));
                Collections.addAll(SI_six, parts[5].split(","));
                Collections.addAll(SI_dismissal, parts[6].split(","));

                index = SI_battingPlayerId.indexOf(ViewPlayerCricketCareerActivity.PlayerId);
                if(index > -1){
                    inning++;
                    String dismiss = SI_dismissal.get(index);
                    if(dismiss.equals("not out")){notout++;}
                    four += Integer.parseInt(SI_four.get(index));
                    six += Integer.parseInt(SI_six.get(index));

                    int Runs = Integer.parseInt(SI_runs.get(index));
                    int Balls = Integer.parseInt(SI_balls.get(index));
                    runs += Runs;
                    balls += Balls;

                    if(Runs == 0 && (!dismiss.equals("not out"))){zero++;}

                    if((Runs >= 15 && Runs < 30)){fifteen++;}
                    else if((Runs >= 30 && Runs < 50)){thirty++;}
                    else if((Runs >= 50 && Runs < 100)){fifty++;}
                    else if(Runs >= 100){hundred++;}

                    String[] p = best.split(" ");
                    int b = Integer.parseInt(p[0]);
                    if(Runs >= b){
                        if(Runs == b){
                            if(p.length == 1){
                                if(dismiss.equals("not out")){best = Runs + " *";}
                            }
                        }
                        else{
                            if(dismiss.equals("not out")){best = Runs + " *";}
                            else{best = Runs + "";}
                        }
                    }
                }
            }
        }
        // Live matches repeat the completed-match counting. The difference is that squads come
        // from getTeamPlaying11 for each batting side's team id, not from stored squad strings.
        for(int i = 0; i<navAct.live_arr_MatchId.size(); i++){
            String FI_id = "", SI_id = "", matchday = "";
            ArrayList<String> FI_runs = new ArrayList<>(),
                    FI_balls = new ArrayList<>(),
                    SI_runs = new ArrayList<>(),
                    SI_balls = new ArrayList<>(),
                    FI_battingPlayerId = new ArrayList<>(),
                    SI_battingPlayerId = new ArrayList<>();
            ArrayList<String> FI_four = new ArrayList<>(),
                    SI_four = new ArrayList<>(),
                    FI_six = new ArrayList<>(),
                    SI_six = new ArrayList<>(),
                    FI_dismissal = new ArrayList<>(),
                    SI_dismissal = new ArrayList<>();

            FI_id = navAct.live_arr_BatFirstId.get(i);
            SI_id = navAct.live_arr_BatSecondId.get(i);
            matchday = navAct.live_arr_MatchStartDate.get(i);
            matchday = matchday.split(" ")[0];
            matchday = matchday.split("-")[2];

            ArrayList<String> FI_playingXId = new ArrayList<>();
            // FI_id and SI_id, read from the live batting-first and batting-second lists, pick
            // which team's playing eleven is checked.
            Collections.addAll(FI_playingXId, navAct.getTeamPlaying11(FI_id).split("`"));
            int index = FI_playingXId.indexOf(ViewPlayerCricketCareerActivity.PlayerId);
            if(index > -1){matches++;}
            else{
                FI_playingXId.clear();
                Collections.addAll(FI_playingXId, navAct.getTeamPlaying11(SI_id).split("`"));
                index = FI_playingXId.indexOf(ViewPlayerCricketCareerActivity.PlayerId);
                if(index > -1){matches++;}
            }

            String parts = navAct.live_FI_battingArr_data.get(i);
            // An empty first-innings string means no batting data yet, so the innings is skipped.
            if(!parts.equals("")){
                String[] parts2 = parts.split("`");
                if(parts2.length > 0){
                    Collections.addAll(FI_battingPlayerId, parts2[0].split(","));
                    Collections.addAll(FI_runs, parts2[1].split(","));
                    Collections.addAll(FI_balls, parts2[2].split(","));
                    Collections.addAll(FI_four, parts2[4].split(","));
                    Collections.addAll(FI_six, parts2[5].split(","));
                    Collections.addAll(FI_dismissal, parts2[6].split(","));

                    index = FI_battingPlayerId.indexOf(ViewPlayerCricketCareerActivity.PlayerId);
                    if(index > -1){
                        inning++;
                        String dismiss = FI_dismissal.get(index);
                        if(dismiss.equals("not out")){notout++;}
                        four += Integer.parseInt(FI_four.get(index));
                        six += Integer.parseInt(FI_six.get(index));

                        int Runs = Integer.parseInt(FI_runs.get(index));
                        int Balls = Integer.parseInt(FI_balls.get(index));
                        runs += Runs;
                        balls += Balls;

                        if(Runs == 0 && (!dismiss.equals("not out"))){zero++;}

                        if((Runs >= 15 && Runs < 30)){fifteen++;}
                        else if((Runs >= 30 && Runs < 50)){thirty++;}
                        else if((Runs >= 50 && Runs < 100)){fifty++;}
                        else if(Runs >= 100){hundred++;}

                        String[] p = best.split(" ");
                        int b = Integer.parseInt(p[0]);
                        if(Runs >= b){
                            if(Runs == b){
                                if(p.length == 1){
                                    if(dismiss.equals("not out")){best = Runs + " *";}
                                }
                            }
                            else{
                                if(dismiss.equals("not out")){best = Runs + " *";}
                                else{best = Runs + "";}
                            }
                        }
                    }
                }
            }

            // Handles the live second innings the same way, skipping it while its string is empty.
            parts = navAct.live_SI_battingArr_data.get(i);
            if(!parts.equals("")){
                String[] parts2 = parts.split("`");
                if(parts2.length > 0){
                    Collections.addAll(SI_battingPlayerId, parts2[0].split(","));
                    Collections.addAll(SI_runs, parts2[1].split(","));
                    Collections.addAll(SI_balls, parts2[2].split(","));
                    Collections.addAll(SI_four, parts2[4].split(","));
                    Collections.addAll(SI_six, parts2[5].split(","));
                    Collections.addAll(SI_dismissal, parts2[6].split(","));

                    index = SI_battingPlayerId.indexOf(ViewPlayerCricketCareerActivity.PlayerId);
                    if(index > -1){
                        inning++;
                        String dismiss = SI_dismissal.get(index);
                        if(dismiss.equals("not out")){notout++;}
                        four += Integer.parseInt(SI_four.get(index));
                        six += Integer.parseInt(SI_six.get(index));

                        int Runs = Integer.parseInt(SI_runs.get(index));
                        int Balls = Integer.parseInt(SI_balls.get(index));
                        runs += Runs;
                        balls += Balls;

                        if(Runs == 0 && (!dismiss.equals("not out"))){zero++;}

                        if((Runs >= 15 && Runs < 30)){fifteen++;}
                        else if((Runs >= 30 && Runs < 50)){thirty++;}
                        else if((Runs >= 50 && Runs < 100)){fifty++;}
                        else if(Runs >= 100){hundred++;}

                        String[] p = best.split(" ");
                        int b = Integer.parseInt(p[0]);
                        if(Runs >= b){
                            if(Runs == b){
                                if(p.length == 1){
                                    if(dismiss.equals("not out")){best = Runs + " *";}
                                }
                            }
                            else{
                                if(dismiss.equals("not out")){best = Runs + " *";}
                                else{best = Runs + "";}
                            }
                        }
                    }
                }
            }
        }

        // lable and value are parallel lists: the entry at each position pairs a caption with its
        // figure, in the order the grid shows them.
        ArrayList<String> lable = new ArrayList<>();
        ArrayList<String> value = new ArrayList<>();

        lable.add("Matches");
        value.add(matches+"");

        lable.add("Inning");
        value.add(inning+"");

        lable.add("Runs");
        value.add(runs+"");

        lable.add("Balls");
        value.add(balls+"");

        lable.add("Not Out");
        value.add(notout+"");

        lable.add("Best");
        value.add(best);

        // The average divides runs by dismissals, which are innings minus not-outs. For example,
        // 125 runs in 5 innings with 1 not out gives 125 / 4 = "31.25". With no dismissals it
        // shows "-" instead of dividing by zero.
        int out = inning - notout;
        if(out > 0){
            lable.add("Avg");
            value.add(precision.format((float)runs/out)+"");
        }
        else{
            lable.add("Avg");
            value.add("-");
        }

        // Strike rate is runs per 100 balls, so 125 runs off 100 balls gives "125.00". With no
        // balls faced it stays 0 and shows "0.00".
        float sr = 0;
        if(balls > 0){
            sr = (float)(runs * 100)/(float)(balls);
        }
        lable.add("SR");
        value.add(precision.format(sr));

        lable.add("Fours");
        value.add(four+"");

        lable.add("Sixes");
        value.add(six+"");

        lable.add("0s");
        value.add(zero+"");

        lable.add("15s");
        value.add(fifteen+"");

        lable.add("30s");
        value.add(thirty+"");

        lable.add("50s");
        value.add(fifty+"");

        lable.add("100s");
        value.add(hundred+"");

        // The adapter gets both lists and shows them in a four-column grid, replacing the linear
        // layout set in onCreateView.
        ViewCareerAdapter adapter = new ViewCareerAdapter(getActivity(), lable, value);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        recyclerView.setAdapter(adapter);
    }

}
