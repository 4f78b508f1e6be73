/*
 * Builds the editable cricket points tables. It replays the completed matches held in
 * TournamentActivity_Cricket's static parallel lists and totals, per team, the matches, wins,
 * losses, ties, no-results, runs and balls for and against, then derives points and net run rate
 * from them. onCreateView runs the super-round pass first, and only when playingSuperState
 * contains "Super", then the group pass. Each pass sorts its teams through
 * MainActivity.arraySort_DescDesc, copies the result into sorted field lists, and hands per-group
 * display lists, each section opened by a "header" row, to PointsTableAdapter in "Edit" mode on
 * one of two ListViews. Every list family is parallel: one index names one team or row across all
 * seventeen columns.
 */
package com.daltetor.nitesh.livestreetsports.Edits.Cricket;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.daltetor.nitesh.livestreetsports.Adapters.PointsTableAdapter;
import com.daltetor.nitesh.livestreetsports.MainFront.MainActivity;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket;

import java.text.DecimalFormat;
import java.util.ArrayList;

import static com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket.SportsType;
import static com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket.Squad_limit;
import static com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket.getPoints_Balls_Ov;

/**
 * Holds four families of parallel String lists. pts_ and super_pts_ keep every team in sorted
 * order for the group stage and the super round. tmp_ and super_tmp_ keep the display rows that
 * the adapters read, header rows included. All numbers are stored as text, so every read parses
 * and every write concatenates with an empty string.
 */
public class EditPointsTableFragment_Cricket extends Fragment{

    TournamentActivity_Cricket trAct;
    MainActivity main;

    /**
     * Group-stage table after sorting, one entry per team listed in
     * TournamentActivity_Cricket.teamId_arr. It is rebuilt from empty on each getPointsArrays call
     * and read by showOnScreen_table to pick out each group's teams.
     */
    ArrayList<String> pts_teamIds_arr, pts_teamImgUrls_arr, pts_teamNames_arr, pts_teamGroup_arr, pts_matches_arr, pts_wins_arr, pts_loss_arr,pts_tie_arr, pts_noresult_arr, pts_points_arr,
            pts_nrr_arr, pts_FORscores_arr, pts_FORBalls_arr, pts_FOROv_arr, pts_Against_scores_arr, pts_Against_Balls_arr, pts_Against_Ov_arr;
    /**
     * Rows shown in listview: for each group, a "header" row carrying the group label followed by
     * that group's teams in sorted order. These lists are created once in onCreateView and only
     * appended to afterwards, so calling getPointsArrays again on the same view appends every
     * group a second time.
     */
    ArrayList<String> tmp_teamIds_arr, tmp_teamImgUrls_arr, tmp_teamNames_arr, tmp_teamGroup_arr, tmp_matches_arr, tmp_wins_arr, tmp_loss_arr,tmp_tie_arr, tmp_noresult_arr, tmp_points_arr,
            tmp_nrr_arr, tmp_FORscores_arr, tmp_FORBalls_arr, tmp_FOROv_arr, tmp_Against_scores_arr, tmp_Against_Balls_arr, tmp_Against_Ov_arr;
    /**
     * listview receives the group tables and listview_super the super-round tables; both are
     * looked up in R.layout.fragment_points_table in onCreateView.
     */
    ListView listview, listview_super;


    /**
     * Super-round counterpart of the pts_ lists, filled from superTeamId_arr and built only when
     * getPointsArrays_superRound runs.
     */
    ArrayList<String> super_pts_teamIds_arr, super_pts_teamImgUrls_arr, super_pts_teamNames_arr, super_pts_teamGroup_arr, super_pts_matches_arr, super_pts_wins_arr, super_pts_loss_arr,super_pts_tie_arr,
            super_pts_noresult_arr, super_pts_points_arr, super_pts_nrr_arr, super_pts_FORscores_arr, super_pts_FORBalls_arr, super_pts_FOROv_arr, super_pts_Against_scores_arr, super_pts_Against_Balls_arr,
            super_pts_Against_Ov_arr;
    /**
     * Super-round display rows. They stay null unless playingSuperState contains "Super", which is
     * also the only case in which the methods that append to them are called.
     */
    ArrayList<String> super_tmp_teamIds_arr, super_tmp_teamImgUrls_arr, super_tmp_teamNames_arr, super_tmp_teamGroup_arr, super_tmp_matches_arr, super_tmp_wins_arr, super_tmp_loss_arr,super_tmp_tie_arr,
            super_tmp_noresult_arr, super_tmp_points_arr, super_tmp_nrr_arr, super_tmp_FORscores_arr, super_tmp_FORBalls_arr, super_tmp_FOROv_arr, super_tmp_Against_scores_arr, super_tmp_Against_Balls_arr,
            super_tmp_Against_Ov_arr;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflates with attachToRoot false because the fragment manager attaches the returned view
        // itself; both tables are filled before the view is returned.
        View view = inflater.inflate(R.layout.fragment_points_table, container, false);
        listview = (ListView) view.findViewById(R.id.listview);
        listview_super = (ListView) view.findViewById(R.id.listview_super);

        trAct = new TournamentActivity_Cricket();
        main = new MainActivity();

        // The group display lists are made fresh for each new view, so rows from an earlier view
        // do not carry over. They must exist before getPointsArrays runs, because its
        // showOnScreen_table calls append to them.
        tmp_teamIds_arr = new ArrayList<>();    tmp_teamNames_arr = new ArrayList<>();  tmp_teamImgUrls_arr = new ArrayList<>();  tmp_teamGroup_arr = new ArrayList<>();
        tmp_matches_arr = new ArrayList<>();    tmp_wins_arr = new ArrayList<>();   tmp_loss_arr = new ArrayList<>();
        tmp_tie_arr = new ArrayList<>();        tmp_noresult_arr = new ArrayList<>();   tmp_points_arr = new ArrayList<>();
        tmp_nrr_arr = new ArrayList<>();        tmp_FORscores_arr = new ArrayList<>();  tmp_FORBalls_arr = new ArrayList<>();
        tmp_FOROv_arr = new ArrayList<>();      tmp_Against_scores_arr = new ArrayList<>(); tmp_Against_Balls_arr = new ArrayList<>(); tmp_Against_Ov_arr = new ArrayList<>();


        // The super-round lists and table are built only when the playing state contains "Super".
        // String.contains is case-sensitive. Otherwise super_tmp_ stays null and listview_super
        // gets no adapter.
        if(TournamentActivity_Cricket.playingSuperState.contains("Super")){

            super_tmp_teamIds_arr = new ArrayList<>();            super_tmp_teamNames_arr = new ArrayList<>();  super_tmp_teamImgUrls_arr = new ArrayList<>();  super_tmp_teamGroup_arr = new ArrayList<>();
            super_tmp_matches_arr = new ArrayList<>();            super_tmp_wins_arr = new ArrayList<>();       super_tmp_loss_arr = new ArrayList<>();
            super_tmp_tie_arr = new ArrayList<>();                super_tmp_noresult_arr = new ArrayList<>();   super_tmp_points_arr = new ArrayList<>();
            super_tmp_nrr_arr = new ArrayList<>();                super_tmp_FORscores_arr = new ArrayList<>();  super_tmp_FORBalls_arr = new ArrayList<>();
            super_tmp_FOROv_arr = new ArrayList<>();              super_tmp_Against_scores_arr = new ArrayList<>(); super_tmp_Against_Balls_arr = new ArrayList<>(); super_tmp_Against_Ov_arr = new ArrayList<>();

            // The super-round pass runs before the group pass. The two passes share no local data,
            // only the static match lists of TournamentActivity_Cricket.
            getPointsArrays_superRound();
        }

        // Group pass: computes, sorts and shows one table per group in listview.
        getPointsArrays();

        return view;
    }

    /**
     * Recomputes the group-stage standings from scratch. It seeds zeroed local columns for each
     * team, then replays each completed "Group Match" and adds its result and innings totals to
     * both sides. It then turns wins, ties and no-results into points and balls into net run rate,
     * sorts, copies the sorted rows into the pts_ fields, and finally calls showOnScreen_table for
     * each group from A onward. Nothing is cached between calls; all totals come from the static
     * completed-match lists.
     */
    public void getPointsArrays(){

        ArrayList<String> teamId_arr = new ArrayList<>();
        ArrayList<String> teamGroup_arr = new ArrayList<>();
        ArrayList<String> matches_arr = new ArrayList<>();
        ArrayList<String> wins_arr = new ArrayList<>();
        ArrayList<String> loss_arr = new ArrayList<>();
        ArrayList<String> tie_arr = new ArrayList<>();
        ArrayList<String> noresult_arr = new ArrayList<>();
        ArrayList<String> points_arr = new ArrayList<>();
        ArrayList<String> nrr_arr = new ArrayList<>();

        ArrayList<String> FORscores_arr = new ArrayList<>();
        ArrayList<String> FORBalls_arr = new ArrayList<>();
        ArrayList<String> FOROv_arr = new ArrayList<>();
        ArrayList<String> Against_scores_arr = new ArrayList<>();
        ArrayList<String> Against_Balls_arr = new ArrayList<>();
        ArrayList<String> Against_Ov_arr = new ArrayList<>();

        // Seeds one row per registered team with zero counters and a "0.000" NRR. Local index i
        // matches index i of TournamentActivity_Cricket.teamId_arr and teamGroup_arr, so
        // teamGroup_arr must be at least as long as teamId_arr. A team that played no match keeps
        // these zeros.
        for(int i=0; i<TournamentActivity_Cricket.teamId_arr.size(); i++){

            teamId_arr.add(TournamentActivity_Cricket.teamId_arr.get(i));
            teamGroup_arr.add(TournamentActivity_Cricket.teamGroup_arr.get(i));
            matches_arr.add("0");
            wins_arr.add("0");
            loss_arr.add("0");
            tie_arr.add("0");
            noresult_arr.add("0");
            points_arr.add("0");
            nrr_arr.add("0.000");

            //nrr related batting param
            FORscores_arr.add("0");
            FORBalls_arr.add("0");
            FOROv_arr.add("0");
            //nrr related bowling param
            Against_scores_arr.add("0");
            Against_Balls_arr.add("0");
            Against_Ov_arr.add("0");


        }


        // Balls per over. Each replayed match overwrites it with its own value, so the NRR step
        // after the loop divides by the value of the last Group Match read, or by 6 when there was
        // none.
        int totalBalls = 6;
        // Walks all completed matches by index. Every completed_arr_ list is read at the same
        // index i, so each must stay parallel to, and at least as long as, completed_arr_MatchId.
        for(int i=0; i<TournamentActivity_Cricket.completed_arr_MatchId.size(); i++){

            // Only matches whose state is exactly "Group Match" count here. "Super Round" matches
            // are left to getPointsArrays_superRound, and any other state is ignored.
            if(TournamentActivity_Cricket.completed_arr_matchState.get(i).equals("Group Match")){

                String batFirstId = TournamentActivity_Cricket.completed_arr_BatFirstId.get(i),
                        batSecondId = TournamentActivity_Cricket.completed_arr_BatSecondId.get(i),
                        winnerId = TournamentActivity_Cricket.completed_arr_WinnerId.get(i),
                        winMargin = TournamentActivity_Cricket.completed_arr_WinMargin.get(i);

                // Scores, wickets and the overs quota are parsed as integers, so a blank or
                // non-numeric field throws NumberFormatException and stops the whole table from
                // being built. The innings overs stay as text and are passed as such to
                // getPoints_Balls_Ov.
                int totalOv = Integer.parseInt(TournamentActivity_Cricket.completed_arr_TotalOvers.get(i)),
                        scores1st = Integer.parseInt(TournamentActivity_Cricket.completed_arr_FI_score.get(i)),
                        wkts1st =  Integer.parseInt(TournamentActivity_Cricket.completed_arr_FI_wkt.get(i)),
                        scores2nd = Integer.parseInt(TournamentActivity_Cricket.completed_arr_SI_score.get(i)),
                        wkts2nd = Integer.parseInt(TournamentActivity_Cricket.completed_arr_SI_wkt.get(i));

                String oversFInn = TournamentActivity_Cricket.completed_arr_FI_Overs.get(i),
                        oversSInn = TournamentActivity_Cricket.completed_arr_SI_Overs.get(i);

                totalBalls = Integer.parseInt(TournamentActivity_Cricket.completed_arr_BallsPerOver.get(i));

                // A winner id of "-" means neither side won. Both teams get a match played plus
                // either a tie or a no-result, and no win or loss. A winner id that is not "-" and
                // matches neither batting side falls through all three branches, so that match
                // adds nothing to either team.
                if(winnerId.equals("-")){

                    //batFirst
                    int index1st = teamId_arr.indexOf(batFirstId);
                    // indexOf returns -1 for a team id absent from teamId_arr. That side is
                    // skipped while the other side is still counted. With duplicate ids, only the
                    // first matching row is updated.
                    if(index1st > -1){
                        // Running totals are read back from the string columns. The first-batting
                        // side's runs for grow by the first-innings score, and its runs against by
                        // the second-innings score.
                        int mp = Integer.parseInt(matches_arr.get(index1st))+1,
                                td = Integer.parseInt(tie_arr.get(index1st)),
                                nr = Integer.parseInt(noresult_arr.get(index1st)),
                                FORruns = Integer.parseInt(FORscores_arr.get(index1st))+scores1st,
                                FORballs = Integer.parseInt(FORBalls_arr.get(index1st));
                        float FORov = Float.parseFloat(FOROv_arr.get(index1st));
                        int Aga_runs = Integer.parseInt(Against_scores_arr.get(index1st))+scores2nd,
                                Aga_balls = Integer.parseInt(Against_Balls_arr.get(index1st));
                        float Aga_ov = Float.parseFloat(Against_Ov_arr.get(index1st));

                        // Only the exact text "Match Tied" counts as a tie; any other winMargin,
                        // empty included, counts as a no-result.
                        if(winMargin.equals("Match Tied"))   td++; else nr++;

                        //for FOR
                        if(Squad_limit-1-wkts1st == 0){
                            // Wickets equal to Squad_limit minus one mean the side was all out, so
                            // the innings is charged the full quota instead of the overs actually
                            // faced. Example: with Squad_limit 11, 10 wickets, a 20-over quota and
                            // 6 balls per over, this adds 120 balls and 20 overs.
                            FORov = FORov+totalOv;
                            FORballs = FORballs+(totalOv*totalBalls);
                        }else{
                            // Otherwise the overs actually faced decide the charge.
                            // getPoints_Balls_Ov gets the innings overs text, the balls per over
                            // and the running overs total, and returns a comma-separated pair. Its
                            // first field is parsed as an int and becomes FORballs, its second as
                            // a float and becomes FORov. If no comma comes back, reading index 1
                            // throws ArrayIndexOutOfBoundsException.
                            String updatePtsFOR = getPoints_Balls_Ov(oversFInn, totalBalls, FORov);
                            String[] splitPtsUpdatefor = updatePtsFOR.split(",");
                            FORballs = Integer.parseInt(splitPtsUpdatefor[0]);
                            FORov = Float.parseFloat(splitPtsUpdatefor[1]);
                        }

                        //against
                        if(Squad_limit-1-wkts2nd == 0){
                            // Runs against are charged the same way from the opponent's innings: a
                            // second innings that ends all out costs the full quota of balls and
                            // overs.
                            Aga_ov = Aga_ov+totalOv;
                            Aga_balls = Aga_balls+(totalOv*totalBalls);
                        }else{
                            // Same pair parsing as for runs for, applied to the second-innings
                            // overs and the running overs-against total.
                            String ptsUpdate = getPoints_Balls_Ov(oversSInn, totalBalls, Aga_ov);
                            String[] splitPtsUpdateAgainst = ptsUpdate.split(",");
                            Aga_balls = Integer.parseInt(splitPtsUpdateAgainst[0]);
                            Aga_ov = Float.parseFloat(splitPtsUpdateAgainst[1]);
                        }

                        // All nine changed columns are written back as strings at the team's
                        // index. The wins and losses columns are left untouched because a tie or
                        // no-result changes neither.
                        matches_arr.set(index1st, ""+mp);
                        tie_arr.set(index1st, ""+td);
                        noresult_arr.set(index1st, ""+nr);
                        FORscores_arr.set(index1st, ""+FORruns);
                        FORBalls_arr.set(index1st, ""+FORballs);
                        FOROv_arr.set(index1st, ""+FORov);
                        Against_scores_arr.set(index1st, ""+Aga_runs);
                        Against_Balls_arr.set(index1st, ""+Aga_balls);
                        Against_Ov_arr.set(index1st, ""+Aga_ov);
                    }

                    //batSecond
                    int index2nd = teamId_arr.indexOf(batSecondId);
                    // The second-batting side mirrors the first. Its runs for come from the second
                    // innings and its runs against from the first, and the all-out checks swap to
                    // wkts2nd for batting and wkts1st for bowling.
                    if(index2nd > -1){
                        int mp = Integer.parseInt(matches_arr.get(index2nd))+1,
                                td = Integer.parseInt(tie_arr.get(index2nd)),
                                nr = Integer.parseInt(noresult_arr.get(index2nd)),

                                FORruns = Integer.parseInt(FORscores_arr.get(index2nd))+scores2nd,
                                FORballs = Integer.parseInt(FORBalls_arr.get(index2nd));
                        float FORov = Float.parseFloat(FOROv_arr.get(index2nd));

                        int Aga_runs = Integer.parseInt(Against_scores_arr.get(index2nd))+scores1st,
                                Aga_balls = Integer.parseInt(Against_Balls_arr.get(index2nd));
                        float Aga_ov = Float.parseFloat(Against_Ov_arr.get(index2nd));

                        // Counted the same way as for the first side, so a tied match adds one
                        // tie, and thus one point, to each team.
                        if(winMargin.equals("Match Tied"))   td++; else nr++;

                        //for FOR
                        if(Squad_limit-1-wkts2nd == 0){
                            // Full-quota charge for the chasing side when its wickets reached
                            // Squad_limit minus one. The balls and overs are added in the reverse
                            // order of the first block, which does not change the result.
                            FORballs = FORballs+(totalOv*totalBalls);
                            FORov = FORov+totalOv;
                        }else{
                            String updatePtsFOR = getPoints_Balls_Ov(oversSInn, totalBalls, FORov);
                            String[] splitPtsUpdatefor = updatePtsFOR.split(",");
                            FORballs = Integer.parseInt(splitPtsUpdatefor[0]);
                            FORov = Float.parseFloat(splitPtsUpdatefor[1]);
                        }

                        //against
                        if(Squad_limit-1-wkts1st == 0){
                            // When the side that batted first was all out, the chasing team's
                            // balls and overs against are also charged the full quota.
                            Aga_balls = Aga_balls+(totalOv*totalBalls);
                            Aga_ov = Aga_ov+totalOv;
                        }else{
                            String updatePtsAgainstRuns = getPoints_Balls_Ov(oversFInn, totalBalls, Aga_ov);
                            String[] splitPtsUpdateAgainst = updatePtsAgainstRuns.split(",");
                            Aga_balls = Integer.parseInt(splitPtsUpdateAgainst[0]);
                            Aga_ov = Float.parseFloat(splitPtsUpdateAgainst[1]);
                        }

                        matches_arr.set(index2nd, ""+mp);
                        tie_arr.set(index2nd, ""+td);
                        noresult_arr.set(index2nd, ""+nr);
                        FORscores_arr.set(index2nd, ""+FORruns);
                        FORBalls_arr.set(index2nd, ""+FORballs);
                        FOROv_arr.set(index2nd, ""+FORov);
                        Against_scores_arr.set(index2nd, ""+Aga_runs);
                        Against_Balls_arr.set(index2nd, ""+Aga_balls);
                        Against_Ov_arr.set(index2nd, ""+Aga_ov);
                    }
                }
                else if(winnerId.equals(batFirstId)){
                    //batFirst
                    int index1st = teamId_arr.indexOf(batFirstId);
                    // First-batting winner: matches played and wins go up by one, losses are read
                    // and kept, and ties and no-results are not touched. The runs and balls logic
                    // below matches the no-winner branch.
                    if(index1st > -1){
                        int mp = Integer.parseInt(matches_arr.get(index1st))+1,
                                w = Integer.parseInt(wins_arr.get(index1st))+1,
                                lo = Integer.parseInt(loss_arr.get(index1st)),
                                FORruns = Integer.parseInt(FORscores_arr.get(index1st))+scores1st,
                                FORballs = Integer.parseInt(FORBalls_arr.get(index1st));
                        float FORov = Float.parseFloat(FOROv_arr.get(index1st));
                        int Aga_runs = Integer.parseInt(Against_scores_arr.get(index1st))+scores2nd,
                                Aga_balls = Integer.parseInt(Against_Balls_arr.get(index1st));
                        float Aga_ov = Float.parseFloat(Against_Ov_arr.get(index1st));

                        //for FOR
                        if(Squad_limit-1-wkts1st == 0){
                            FORballs = FORballs+(totalOv*totalBalls);
                            FORov = FORov + totalOv;
                        }else{
                            String updatePtsFOR = getPoints_Balls_Ov(oversFInn, totalBalls, FORov);
                            String[] splitPtsUpdatefor = updatePtsFOR.split(",");
                            FORballs = Integer.parseInt(splitPtsUpdatefor[0]);
                            FORov = Float.parseFloat(splitPtsUpdatefor[1]);
                        }

                        //against
                        if(Squad_limit-1-wkts2nd == 0){
                            Aga_balls = Aga_balls+(totalOv*totalBalls);
                            Aga_ov = Aga_ov+totalOv;
                        }else{
                            String updatePtsAgainst = getPoints_Balls_Ov(oversSInn, totalBalls, Aga_ov);
                            String[] splitPtsUpdateAgainst = updatePtsAgainst.split(",");
                            Aga_balls = Integer.parseInt(splitPtsUpdateAgainst[0]);
                            Aga_ov = Float.parseFloat(splitPtsUpdateAgainst[1]);
                        }

                        matches_arr.set(index1st, ""+mp);
                        wins_arr.set(index1st, ""+w);
                        loss_arr.set(index1st, ""+lo);
                        FORscores_arr.set(index1st, ""+FORruns);
                        FORBalls_arr.set(index1st, ""+FORballs);
                        FOROv_arr.set(index1st, ""+FORov);
                        Against_scores_arr.set(index1st, ""+Aga_runs);
                        Against_Balls_arr.set(index1st, ""+Aga_balls);
                        Against_Ov_arr.set(index1st, ""+Aga_ov);
                    }

                    //batSecond
                    int index2nd = teamId_arr.indexOf(batSecondId);
                    // The losing second-batting side gets a match and a loss; its win count is
                    // copied back unchanged.
                    if(index2nd > -1){
                        int mp = Integer.parseInt(matches_arr.get(index2nd))+1,
                                w = Integer.parseInt(wins_arr.get(index2nd)),
                                lo = Integer.parseInt(loss_arr.get(index2nd))+1,

                                FORruns = Integer.parseInt(FORscores_arr.get(index2nd))+scores2nd,
                                FORballs = Integer.parseInt(FORBalls_arr.get(index2nd));
                        float FORov = Float.parseFloat(FOROv_arr.get(index2nd));

                        int Aga_runs = Integer.parseInt(Against_scores_arr.get(index2nd))+scores1st,
                                Aga_balls = Integer.parseInt(Against_Balls_arr.get(index2nd));
                        float Aga_ov = Float.parseFloat(Against_Ov_arr.get(index2nd));

                        //for FOR
                        if(Squad_limit-1-wkts2nd == 0){
                            FORballs = FORballs+(totalOv*totalBalls);
                            FORov = FORov+totalOv;
                        }else{
                            String updatePtsFOR = getPoints_Balls_Ov(oversSInn, totalBalls, FORov);
                            String[] splitPtsUpdatefor = updatePtsFOR.split(",");
                            FORballs = Integer.parseInt(splitPtsUpdatefor[0]);
                            FORov = Float.parseFloat(splitPtsUpdatefor[1]);
                        }

                        //against
                        if(Squad_limit-1-wkts1st == 0){
                            Aga_balls = Aga_balls+(totalOv*totalBalls);
                            Aga_ov = Aga_ov+totalOv;
                        }else{
                            String updatePtsAgainst = getPoints_Balls_Ov(oversFInn, totalBalls, Aga_ov);
                            String[] splitPtsUpdateAgainst = updatePtsAgainst.split(",");
                            Aga_balls = Integer.parseInt(splitPtsUpdateAgainst[0]);
                            Aga_ov = Float.parseFloat(splitPtsUpdateAgainst[1]);
                        }

                        matches_arr.set(index2nd, ""+mp);
                        wins_arr.set(index2nd, ""+w);
                        loss_arr.set(index2nd, ""+lo);
                        FORscores_arr.set(index2nd, ""+FORruns);
                        FORBalls_arr.set(index2nd, ""+FORballs);
                        FOROv_arr.set(index2nd, ""+FORov);
                        Against_scores_arr.set(index2nd, ""+Aga_runs);
                        Against_Balls_arr.set(index2nd, ""+Aga_balls);
                        Against_Ov_arr.set(index2nd, ""+Aga_ov);
                    }

                }
                else if(winnerId.equals(batSecondId)){
                    //batFirst
                    int index1st = teamId_arr.indexOf(batFirstId);
                    // Chasing side won, so the first-batting team takes the loss. The match count
                    // is held in allRounders here and written back into matches_arr, just as mp is
                    // in the other branches.
                    if(index1st > -1){
                        int allRounders = Integer.parseInt(matches_arr.get(index1st))+1,
                                w = Integer.parseInt(wins_arr.get(index1st)),
                                lo = Integer.parseInt(loss_arr.get(index1st))+1,
                                FORruns = Integer.parseInt(FORscores_arr.get(index1st))+scores1st,
                                FORballs = Integer.parseInt(FORBalls_arr.get(index1st));
                        float FORov = Float.parseFloat(FOROv_arr.get(index1st));
                        int Aga_runs = Integer.parseInt(Against_scores_arr.get(index1st))+scores2nd,
                                Aga_balls = Integer.parseInt(Against_Balls_arr.get(index1st));
                        float Aga_ov = Float.parseFloat(Against_Ov_arr.get(index1st));


                        //for FOR
                        if(Squad_limit-1-wkts1st == 0){
                            FORballs = FORballs+(totalOv*totalBalls);
                            FORov = FORov+totalOv;
                        }else{
                            String updatePtsFOR = getPoints_Balls_Ov(oversFInn, totalBalls, FORov);
                            String[] splitPtsUpdatefor = updatePtsFOR.split(",");
                            FORballs = Integer.parseInt(splitPtsUpdatefor[0]);
                            FORov = Float.parseFloat(splitPtsUpdatefor[1]);
                        }

                        //against
                        if(Squad_limit-1-wkts2nd == 0){
                            Aga_balls = Aga_balls+(totalOv*totalBalls);
                            Aga_ov = Aga_ov+totalOv;
                        }else{
                            String updatePtsAgainstRuns = getPoints_Balls_Ov(oversSInn, totalBalls, Aga_ov);
                            String[] splitPtsUpdateAgainst = updatePtsAgainstRuns.split(",");
                            Aga_balls = Integer.parseInt(splitPtsUpdateAgainst[0]);
                            Aga_ov = Float.parseFloat(splitPtsUpdateAgainst[1]);
                        }


                        matches_arr.set(index1st, ""+allRounders);
                        wins_arr.set(index1st, ""+w);
                        loss_arr.set(index1st, ""+lo);
                        FORscores_arr.set(index1st, ""+FORruns);
                        FORBalls_arr.set(index1st, ""+FORballs);
                        FOROv_arr.set(index1st, ""+FORov);
                        Against_scores_arr.set(index1st, ""+Aga_runs);
                        Against_Balls_arr.set(index1st, ""+Aga_balls);
                        Against_Ov_arr.set(index1st, ""+Aga_ov);
                    }

                    //batSecond
                    int index2nd = teamId_arr.indexOf(batSecondId);
                    // The chasing winner gets a match and a win, plus runs for from the second
                    // innings and runs against from the first.
                    if(index2nd > -1){
                        int allRounders = Integer.parseInt(matches_arr.get(index2nd))+1,
                                w = Integer.parseInt(wins_arr.get(index2nd))+1,
                                lo = Integer.parseInt(loss_arr.get(index2nd)),

                                FORruns = Integer.parseInt(FORscores_arr.get(index2nd))+scores2nd,
                                FORballs = Integer.parseInt(FORBalls_arr.get(index2nd));
                        float FORov = Float.parseFloat(FOROv_arr.get(index2nd));

                        int Aga_runs = Integer.parseInt(Against_scores_arr.get(index2nd))+scores1st,
                                Aga_balls = Integer.parseInt(Against_Balls_arr.get(index2nd));
                        float Aga_ov = Float.parseFloat(Against_Ov_arr.get(index2nd));

                        //for FOR
                        if(Squad_limit-1-wkts2nd == 0){
                            FORballs = FORballs+(totalOv*totalBalls);
                            FORov = FORov+totalOv;
                        }else{
                            String updatePtsFOR = getPoints_Balls_Ov(oversSInn, totalBalls, FORov);
                            String[] splitPtsUpdatefor = updatePtsFOR.split(",");
                            FORballs = Integer.parseInt(splitPtsUpdatefor[0]);
                            FORov = Float.parseFloat(splitPtsUpdatefor[1]);
                        }

                        //against
                        if(Squad_limit-1-wkts1st == 0){
                            Aga_balls = Aga_balls+(totalOv*totalBalls);
                            Aga_ov = Aga_ov+totalOv;
                        }else{
                            String updatePtsAgainstRuns = getPoints_Balls_Ov(oversFInn, totalBalls, Aga_ov);
                            String[] splitPtsUpdateAgainst = updatePtsAgainstRuns.split(",");
                            Aga_balls = Integer.parseInt(splitPtsUpdateAgainst[0]);
                            Aga_ov = Float.parseFloat(splitPtsUpdateAgainst[1]);
                        }

                        matches_arr.set(index2nd, ""+allRounders);
                        wins_arr.set(index2nd, ""+w);
                        loss_arr.set(index2nd, ""+lo);
                        FORscores_arr.set(index2nd, ""+FORruns);
                        FORBalls_arr.set(index2nd, ""+FORballs);
                        FOROv_arr.set(index2nd, ""+FORov);
                        Against_scores_arr.set(index2nd, ""+Aga_runs);
                        Against_Balls_arr.set(index2nd, ""+Aga_balls);
                        Against_Ov_arr.set(index2nd, ""+Aga_ov);
                    }
                }

            }

        }


        // Formats NRR with exactly three decimals. The minimum and maximum fraction settings
        // override the two places in the "#.##" pattern, so 0.5 becomes "0.500" and -1.25 becomes
        // "-1.250". Rounding follows DecimalFormat's default mode, HALF_EVEN.
        DecimalFormat formatter = new DecimalFormat("#.##");
        formatter.setMaximumFractionDigits(3);
        formatter.setMinimumFractionDigits(3);
        // A second pass over the seeded teams turns the accumulated counters into the points and
        // NRR columns. It writes by index, so the order still matches teamId_arr.
        for(int i=0; i<teamId_arr.size(); i++){

            // A win earns two points, a tie or a no-result one; a loss adds nothing. Example: 3
            // wins and 1 tie give 7 points.
            int point = Integer.parseInt(wins_arr.get(i))*2 + Integer.parseInt(tie_arr.get(i)) + Integer.parseInt(noresult_arr.get(i));


            // Net run rate is runs per over scored minus runs per over conceded. The overs here
            // are rebuilt from the ball totals, not read from the FOROv and Against_Ov columns.
            int forRuns = Integer.parseInt(FORscores_arr.get(i)),
                    againstRuns = Integer.parseInt(Against_scores_arr.get(i));
            // Dividing by totalBalls turns balls into decimal overs. Example: 123 balls at 6 per
            // over give 20.5 overs, not the cricket notation 20.3.
            float forOv = (Float.parseFloat(FORBalls_arr.get(i))/totalBalls),
                    againstOv = (Float.parseFloat(Against_Balls_arr.get(i))/totalBalls);

            String nrrStr = "0.000";
            // NRR stays "0.000" unless the team has both faced and bowled at least one ball, which
            // avoids dividing by zero overs.
            if((forOv>0) && (againstOv>0)){
                // forRuns is an int but forOv is a float, so the division is done in float.
                // Example: 300 runs scored in 240 balls (40 overs) and 280 conceded in 240 balls
                // give 7.5 minus 7.0, which is 0.5, stored as "0.500".
                float FORRR = forRuns/forOv,
                        AgainstRR = againstRuns/againstOv;
                float NRRCal = FORRR - AgainstRR;
                nrrStr = formatter.format(NRRCal);
            }

            //setup in points_arrays
            points_arr.set(i, ""+point);

            //check for NRR
            nrr_arr.set(i, nrrStr);

        }

        // The sorted group table is rebuilt from empty on every call, so it never keeps teams from
        // an earlier run.
        pts_teamIds_arr = new ArrayList<>();   pts_teamImgUrls_arr = new ArrayList<>();
        pts_teamNames_arr = new ArrayList<>();  pts_teamGroup_arr = new ArrayList<>();
        pts_matches_arr = new ArrayList<>();  pts_wins_arr = new ArrayList<>();
        pts_loss_arr = new ArrayList<>();    pts_tie_arr = new ArrayList<>();
        pts_noresult_arr = new ArrayList<>();   pts_points_arr = new ArrayList<>();
        pts_nrr_arr = new ArrayList<>();      pts_FORscores_arr = new ArrayList<>();
        pts_FORBalls_arr = new ArrayList<>(); pts_FOROv_arr = new ArrayList<>();
        pts_Against_scores_arr = new ArrayList<>(); pts_Against_Balls_arr = new ArrayList<>();
        pts_Against_Ov_arr = new ArrayList<>();

        // arraySort_DescDesc receives the points, NRR strings and ids of all teams. Only column 2
        // of each returned row is used here, as the team id that is mapped back to its local
        // index. The table order is the order in which those rows come back.
        String[][] sorted_str_array = MainActivity.arraySort_DescDesc(points_arr, nrr_arr, teamId_arr);
        for (String[] aSorted_str_array : sorted_str_array) {

            // indexOf finds the first matching id, so each sorted row's columns are copied from
            // that team's unsorted row. An id missing from teamId_arr would give -1, and get(-1)
            // would throw IndexOutOfBoundsException.
            int index = teamId_arr.indexOf(aSorted_str_array[2]);

            pts_teamIds_arr.add(teamId_arr.get(index));
            // Logo and name are looked up per team id through TournamentActivity_Cricket rather
            // than kept in the local columns, so they reflect its data at the time of this call.
            pts_teamImgUrls_arr.add(TournamentActivity_Cricket.getTeamLogo(teamId_arr.get(index)));
            pts_teamNames_arr.add(TournamentActivity_Cricket.getTeamname(teamId_arr.get(index)));
            pts_teamGroup_arr.add(teamGroup_arr.get(index));
            pts_matches_arr.add(matches_arr.get(index));
            pts_wins_arr.add(wins_arr.get(index));
            pts_loss_arr.add(loss_arr.get(index));
            pts_tie_arr.add(tie_arr.get(index));
            pts_noresult_arr.add(noresult_arr.get(index));
            pts_points_arr.add(points_arr.get(index));
            pts_nrr_arr.add(nrr_arr.get(index));
            pts_FORscores_arr.add(FORscores_arr.get(index));
            pts_FORBalls_arr.add(FORBalls_arr.get(index));
            pts_FOROv_arr.add(FOROv_arr.get(index));
            pts_Against_scores_arr.add(Against_scores_arr.get(index));
            pts_Against_Balls_arr.add(Against_Balls_arr.get(index));
            pts_Against_Ov_arr.add(Against_Ov_arr.get(index));
        }


        // Shows one table per group for i from 1 to No_of_Groups, in label order from "Group A".
        // Labels exist only up to "Group T", so a count above 20 adds no further groups, and zero
        // or a negative count shows none. A team appears only if its group string equals the label
        // exactly.
        for(int i=1; i<=TournamentActivity_Cricket.No_of_Groups; i++){
            if(i==1)       showOnScreen_table("Group A");
            else if(i==2)  showOnScreen_table("Group B");
            else if(i==3)  showOnScreen_table("Group C");
            else if(i==4)  showOnScreen_table("Group D");
            else if(i==5)  showOnScreen_table("Group E");
            else if(i==6)  showOnScreen_table("Group F");
            else if(i==7)  showOnScreen_table("Group G");
            else if(i==8)  showOnScreen_table("Group H");
            else if(i==9)  showOnScreen_table("Group I");
            else if(i==10) showOnScreen_table("Group J");
            else if(i==11) showOnScreen_table("Group K");
            else if(i==12) showOnScreen_table("Group L");
            else if(i==13) showOnScreen_table("Group M");
            else if(i==14) showOnScreen_table("Group N");
            else if(i==15) showOnScreen_table("Group O");
            else if(i==16) showOnScreen_table("Group P");
            else if(i==17) showOnScreen_table("Group Q");
            else if(i==18) showOnScreen_table("Group R");
            else if(i==19) showOnScreen_table("Group S");
            else if(i==20) showOnScreen_table("Group T");
        }

    }

    /**
     * Appends one group section to the tmp_ display lists, then rebinds listview to a new
     * PointsTableAdapter over the whole accumulated lists. Because it runs once per group, the
     * adapter built on the last call is the one left on screen, and it holds every section added
     * so far.
     */
    private void showOnScreen_table(String groupId){
        // Header row: the id "header", the group label in the group column and "-" in every other
        // column, so all seventeen lists grow by exactly one and stay the same length.
        tmp_teamIds_arr.add("header");
        tmp_teamNames_arr.add("-");
        tmp_teamImgUrls_arr.add("-");
        tmp_teamGroup_arr.add(groupId);
        tmp_matches_arr.add("-");
        tmp_wins_arr.add("-");
        tmp_loss_arr.add("-");
        tmp_tie_arr.add("-");
        tmp_noresult_arr.add("-");
        tmp_points_arr.add("-");
        tmp_nrr_arr.add("-");
        tmp_FORscores_arr.add("-");
        tmp_FORBalls_arr.add("-");
        tmp_FOROv_arr.add("-");
        tmp_Against_scores_arr.add("-");
        tmp_Against_Balls_arr.add("-");
        tmp_Against_Ov_arr.add("-");


        // Scans the sorted table, so teams appear in sorted order within their group. A team whose
        // group matches none of the labels shown is never listed.
        for(int j=0; j<pts_teamIds_arr.size(); j++){
            if(pts_teamGroup_arr.get(j).equals(groupId)){
                tmp_teamIds_arr.add(pts_teamIds_arr.get(j));
                tmp_teamNames_arr.add(pts_teamNames_arr.get(j));
                tmp_teamImgUrls_arr.add(pts_teamImgUrls_arr.get(j));
                tmp_teamGroup_arr.add(pts_teamGroup_arr.get(j));
                tmp_matches_arr.add(pts_matches_arr.get(j));
                tmp_wins_arr.add(pts_wins_arr.get(j));
                tmp_loss_arr.add(pts_loss_arr.get(j));
                tmp_tie_arr.add(pts_tie_arr.get(j));
                tmp_noresult_arr.add(pts_noresult_arr.get(j));
                tmp_points_arr.add(pts_points_arr.get(j));
                tmp_nrr_arr.add(pts_nrr_arr.get(j));
                tmp_FORscores_arr.add(pts_FORscores_arr.get(j));
                tmp_FORBalls_arr.add(pts_FORBalls_arr.get(j));
                tmp_FOROv_arr.add(pts_FOROv_arr.get(j));
                tmp_Against_scores_arr.add(pts_Against_scores_arr.get(j));
                tmp_Against_Balls_arr.add(pts_Against_Balls_arr.get(j));
                tmp_Against_Ov_arr.add(pts_Against_Ov_arr.get(j));
            }
        }

        // getContext() is null once the fragment is detached. In that case the rows are still
        // appended, but no adapter is set.
        if(getContext() != null){
            // The adapter receives the lists themselves, the sport type, the "Edit" mode string
            // and an empty final argument; the super-round table passes a "SUPER" label there
            // instead.
            PointsTableAdapter adapter = new PointsTableAdapter(getActivity(), tmp_teamIds_arr, tmp_teamNames_arr, tmp_teamImgUrls_arr, tmp_teamGroup_arr,
                    tmp_matches_arr, tmp_wins_arr, tmp_loss_arr,tmp_tie_arr, tmp_noresult_arr, tmp_points_arr, tmp_nrr_arr, tmp_FORscores_arr, tmp_FORBalls_arr,
                    tmp_FOROv_arr, tmp_Against_scores_arr, tmp_Against_Balls_arr, tmp_Against_Ov_arr, SportsType, "Edit", "");
            // Single-choice mode lets at most one row at a time be in the checked state.
            listview.setAdapter(adapter);
            listview.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        }


    }

    /**
     * Builds the super-round table the same way as getPointsArrays, but over the teams in
     * superTeamId_arr and superTeamGroup_arr and only for matches in "Super Round" state. The end
     * differs: groups are labelled "A" to "C" without the "Group " prefix, and the adapter is set
     * once on listview_super after all sections are added. The super_tmp_ lists must be created
     * first, as onCreateView does.
     */
    public void getPointsArrays_superRound(){

        ArrayList<String> teamId_arr = new ArrayList<>();
        ArrayList<String> teamGroup_arr = new ArrayList<>();
        ArrayList<String> matches_arr = new ArrayList<>();
        ArrayList<String> wins_arr = new ArrayList<>();
        ArrayList<String> loss_arr = new ArrayList<>();
        ArrayList<String> tie_arr = new ArrayList<>();
        ArrayList<String> noresult_arr = new ArrayList<>();
        ArrayList<String> points_arr = new ArrayList<>();
        ArrayList<String> nrr_arr = new ArrayList<>();

        ArrayList<String> FORscores_arr = new ArrayList<>();
        ArrayList<String> FORBalls_arr = new ArrayList<>();
        ArrayList<String> FOROv_arr = new ArrayList<>();
        ArrayList<String> Against_scores_arr = new ArrayList<>();
        ArrayList<String> Against_Balls_arr = new ArrayList<>();
        ArrayList<String> Against_Ov_arr = new ArrayList<>();

        // Seeds zeroed rows for super-round teams; superTeamGroup_arr must be at least as long as
        // superTeamId_arr. A team in both stages gets separate, independent totals in each pass.
        for(int i=0; i<TournamentActivity_Cricket.superTeamId_arr.size(); i++){

            teamId_arr.add(TournamentActivity_Cricket.superTeamId_arr.get(i));
            teamGroup_arr.add(TournamentActivity_Cricket.superTeamGroup_arr.get(i));
            matches_arr.add("0");
            wins_arr.add("0");
            loss_arr.add("0");
            tie_arr.add("0");
            noresult_arr.add("0");
            points_arr.add("0");
            nrr_arr.add("0.000");

            //nrr related batting param
            FORscores_arr.add("0");
            FORBalls_arr.add("0");
            FOROv_arr.add("0");
            //nrr related bowling param
            Against_scores_arr.add("0");
            Against_Balls_arr.add("0");
            Against_Ov_arr.add("0");


        }


        // As in the group pass, this ends up holding the balls per over of the last Super Round
        // match read, or 6 when there is none, and the NRR step uses that one value for every
        // team.
        int totalBalls = 6;
        for(int i=0; i<TournamentActivity_Cricket.completed_arr_MatchId.size(); i++){

            // Only matches whose state is exactly "Super Round" are replayed, so group-stage
            // results never count towards this table.
            if(TournamentActivity_Cricket.completed_arr_matchState.get(i).equals("Super Round")){

                String batFirstId = TournamentActivity_Cricket.completed_arr_BatFirstId.get(i),
                        batSecondId = TournamentActivity_Cricket.completed_arr_BatSecondId.get(i),
                        winnerId = TournamentActivity_Cricket.completed_arr_WinnerId.get(i),
                        winMargin = TournamentActivity_Cricket.completed_arr_WinMargin.get(i);

                int totalOv = Integer.parseInt(TournamentActivity_Cricket.completed_arr_TotalOvers.get(i)),
                        scores1st = Integer.parseInt(TournamentActivity_Cricket.completed_arr_FI_score.get(i)),
                        wkts1st =  Integer.parseInt(TournamentActivity_Cricket.completed_arr_FI_wkt.get(i)),
                        scores2nd = Integer.parseInt(TournamentActivity_Cricket.completed_arr_SI_score.get(i)),
                        wkts2nd = Integer.parseInt(TournamentActivity_Cricket.completed_arr_SI_wkt.get(i));

                String oversFInn = TournamentActivity_Cricket.completed_arr_FI_Overs.get(i),
                        oversSInn = TournamentActivity_Cricket.completed_arr_SI_Overs.get(i);

                totalBalls = Integer.parseInt(TournamentActivity_Cricket.completed_arr_BallsPerOver.get(i));

                // No-winner case: each listed side gains a match plus a tie or a no-result
                // depending on winMargin, exactly as in the group pass.
                if(winnerId.equals("-")){
                    //batFirst
                    int index1st = teamId_arr.indexOf(batFirstId);
                    if(index1st > -1){
                        int mp = Integer.parseInt(matches_arr.get(index1st))+1,
                                td = Integer.parseInt(tie_arr.get(index1st)),
                                nr = Integer.parseInt(noresult_arr.get(index1st)),
                                FORruns = Integer.parseInt(FORscores_arr.get(index1st))+scores1st,
                                FORballs = Integer.parseInt(FORBalls_arr.get(index1st));
                        float FORov = Float.parseFloat(FOROv_arr.get(index1st));
                        int Aga_runs = Integer.parseInt(Against_scores_arr.get(index1st))+scores2nd,
                                Aga_balls = Integer.parseInt(Against_Balls_arr.get(index1st));
                        float Aga_ov = Float.parseFloat(Against_Ov_arr.get(index1st));

                        if(winMargin.equals("Match Tied"))   td++; else nr++;

                        //for FOR
                        if(Squad_limit-1-wkts1st == 0){
                            // All-out first innings: the full totalOv quota is charged. Otherwise
                            // the innings overs go through getPoints_Balls_Ov, as in the group
                            // pass.
                            FORov = FORov+totalOv;
                            FORballs = FORballs+(totalOv*totalBalls);
                        }else{
                            String updatePtsFOR = getPoints_Balls_Ov(oversFInn, totalBalls, FORov);
                            String[] splitPtsUpdatefor = updatePtsFOR.split(",");
                            FORballs = Integer.parseInt(splitPtsUpdatefor[0]);
                            FORov = Float.parseFloat(splitPtsUpdatefor[1]);
                        }

                        //against
                        if(Squad_limit-1-wkts2nd == 0){
                            Aga_ov = Aga_ov+totalOv;
                            Aga_balls = Aga_balls+(totalOv*totalBalls);
                        }else{
                            String ptsUpdate = getPoints_Balls_Ov(oversSInn, totalBalls, Aga_ov);
                            String[] splitPtsUpdateAgainst = ptsUpdate.split(",");
                            Aga_balls = Integer.parseInt(splitPtsUpdateAgainst[0]);
                            Aga_ov = Float.parseFloat(splitPtsUpdateAgainst[1]);
                        }

                        matches_arr.set(index1st, ""+mp);
                        tie_arr.set(index1st, ""+td);
                        noresult_arr.set(index1st, ""+nr);
                        FORscores_arr.set(index1st, ""+FORruns);
                        FORBalls_arr.set(index1st, ""+FORballs);
                        FOROv_arr.set(index1st, ""+FORov);
                        Against_scores_arr.set(index1st, ""+Aga_runs);
                        Against_Balls_arr.set(index1st, ""+Aga_balls);
                        Against_Ov_arr.set(index1st, ""+Aga_ov);
                    }

                    //batSecond
                    int index2nd = teamId_arr.indexOf(batSecondId);
                    if(index2nd > -1){
                        int mp = Integer.parseInt(matches_arr.get(index2nd))+1,
                                td = Integer.parseInt(tie_arr.get(index2nd)),
                                nr = Integer.parseInt(noresult_arr.get(index2nd)),

                                FORruns = Integer.parseInt(FORscores_arr.get(index2nd))+scores2nd,
                                FORballs = Integer.parseInt(FORBalls_arr.get(index2nd));
                        float FORov = Float.parseFloat(FOROv_arr.get(index2nd));

                        int Aga_runs = Integer.parseInt(Against_scores_arr.get(index2nd))+scores1st,
                                Aga_balls = Integer.parseInt(Against_Balls_arr.get(index2nd));
                        float Aga_ov = Float.parseFloat(Against_Ov_arr.get(index2nd));

                        if(winMargin.equals("Match Tied"))   td++; else nr++;

                        //for FOR
                        if(Squad_limit-1-wkts2nd == 0){
                            FORballs = FORballs+(totalOv*totalBalls);
                            FORov = FORov+totalOv;
                        }else{
                            String updatePtsFOR = getPoints_Balls_Ov(oversSInn, totalBalls, FORov);
                            String[] splitPtsUpdatefor = updatePtsFOR.split(",");
                            FORballs = Integer.parseInt(splitPtsUpdatefor[0]);
                            FORov = Float.parseFloat(splitPtsUpdatefor[1]);
                        }

                        //against
                        if(Squad_limit-1-wkts1st == 0){
                            Aga_balls = Aga_balls+(totalOv*totalBalls);
                            Aga_ov = Aga_ov+totalOv;
                        }else{
                            String updatePtsAgainstRuns = getPoints_Balls_Ov(oversFInn, totalBalls, Aga_ov);
                            String[] splitPtsUpdateAgainst = updatePtsAgainstRuns.split(",");
                            Aga_balls = Integer.parseInt(splitPtsUpdateAgainst[0]);
                            Aga_ov = Float.parseFloat(splitPtsUpdateAgainst[1]);
                        }

                        matches_arr.set(index2nd, ""+mp);
                        tie_arr.set(index2nd, ""+td);
                        noresult_arr.set(index2nd, ""+nr);
                        FORscores_arr.set(index2nd, ""+FORruns);
                        FORBalls_arr.set(index2nd, ""+FORballs);
                        FOROv_arr.set(index2nd, ""+FORov);
                        Against_scores_arr.set(index2nd, ""+Aga_runs);
                        Against_Balls_arr.set(index2nd, ""+Aga_balls);
                        Against_Ov_arr.set(index2nd, ""+Aga_ov);
                    }
                }
                else if(winnerId.equals(batFirstId)){
                    //batFirst
                    int index1st = teamId_arr.indexOf(batFirstId);
                    // First-batting winner in the super round: a win for this side and a loss for
                    // the chasing side, with the same runs and balls bookkeeping as the group
                    // pass.
                    if(index1st > -1){
                        int mp = Integer.parseInt(matches_arr.get(index1st))+1,
                                w = Integer.parseInt(wins_arr.get(index1st))+1,
                                lo = Integer.parseInt(loss_arr.get(index1st)),
                                FORruns = Integer.parseInt(FORscores_arr.get(index1st))+scores1st,
                                FORballs = Integer.parseInt(FORBalls_arr.get(index1st));
                        float FORov = Float.parseFloat(FOROv_arr.get(index1st));
                        int Aga_runs = Integer.parseInt(Against_scores_arr.get(index1st))+scores2nd,
                                Aga_balls = Integer.parseInt(Against_Balls_arr.get(index1st));
                        float Aga_ov = Float.parseFloat(Against_Ov_arr.get(index1st));

                        //for FOR
                        if(Squad_limit-1-wkts1st == 0){
                            FORballs = FORballs+(totalOv*totalBalls);
                            FORov = FORov + totalOv;
                        }else{
                            String updatePtsFOR = getPoints_Balls_Ov(oversFInn, totalBalls, FORov);
                            String[] splitPtsUpdatefor = updatePtsFOR.split(",");
                            FORballs = Integer.parseInt(splitPtsUpdatefor[0]);
                            FORov = Float.parseFloat(splitPtsUpdatefor[1]);
                        }

                        //against
                        if(Squad_limit-1-wkts2nd == 0){
                            Aga_balls = Aga_balls+(totalOv*totalBalls);
                            Aga_ov = Aga_ov+totalOv;
                        }else{
                            String updatePtsAgainst = getPoints_Balls_Ov(oversSInn, totalBalls, Aga_ov);
                            String[] splitPtsUpdateAgainst = updatePtsAgainst.split(",");
                            Aga_balls = Integer.parseInt(splitPtsUpdateAgainst[0]);
                            Aga_ov = Float.parseFloat(splitPtsUpdateAgainst[1]);
                        }

                        matches_arr.set(index1st, ""+mp);
                        wins_arr.set(index1st, ""+w);
                        loss_arr.set(index1st, ""+lo);
                        FORscores_arr.set(index1st, ""+FORruns);
                        FORBalls_arr.set(index1st, ""+FORballs);
                        FOROv_arr.set(index1st, ""+FORov);
                        Against_scores_arr.set(index1st, ""+Aga_runs);
                        Against_Balls_arr.set(index1st, ""+Aga_balls);
                        Against_Ov_arr.set(index1st, ""+Aga_ov);
                    }

                    //batSecond
                    int index2nd = teamId_arr.indexOf(batSecondId);
                    if(index2nd > -1){
                        int mp = Integer.parseInt(matches_arr.get(index2nd))+1,
                                w = Integer.parseInt(wins_arr.get(index2nd)),
                                lo = Integer.parseInt(loss_arr.get(index2nd))+1,

                                FORruns = Integer.parseInt(FORscores_arr.get(index2nd))+scores2nd,
                                FORballs = Integer.parseInt(FORBalls_arr.get(index2nd));
                        float FORov = Float.parseFloat(FOROv_arr.get(index2nd));

                        int Aga_runs = Integer.parseInt(Against_scores_arr.get(index2nd))+scores1st,
                                Aga_balls = Integer.parseInt(Against_Balls_arr.get(index2nd));
                        float Aga_ov = Float.parseFloat(Against_Ov_arr.get(index2nd));

                        //for FOR
                        if(Squad_limit-1-wkts2nd == 0){
                            FORballs = FORballs+(totalOv*totalBalls);
                            FORov = FORov+totalOv;
                        }else{
                            String updatePtsFOR = getPoints_Balls_Ov(oversSInn, totalBalls, FORov);
                            String[] splitPtsUpdatefor = updatePtsFOR.split(",");
                            FORballs = Integer.parseInt(splitPtsUpdatefor[0]);
                            FORov = Float.parseFloat(splitPtsUpdatefor[1]);
                        }

                        //against
                        if(Squad_limit-1-wkts1st == 0){
                            Aga_balls = Aga_balls+(totalOv*totalBalls);
                            Aga_ov = Aga_ov+totalOv;
                        }else{
                            String updatePtsAgainst = getPoints_Balls_Ov(oversFInn, totalBalls, Aga_ov);
                            String[] splitPtsUpdateAgainst = updatePtsAgainst.split(",");
                            Aga_balls = Integer.parseInt(splitPtsUpdateAgainst[0]);
                            Aga_ov = Float.parseFloat(splitPtsUpdateAgainst[1]);
                        }

                        matches_arr.set(index2nd, ""+mp);
                        wins_arr.set(index2nd, ""+w);
                        loss_arr.set(index2nd, ""+lo);
                        FORscores_arr.set(index2nd, ""+FORruns);
                        FORBalls_arr.set(index2nd, ""+FORballs);
                        FOROv_arr.set(index2nd, ""+FORov);
                        Against_scores_arr.set(index2nd, ""+Aga_runs);
                        Against_Balls_arr.set(index2nd, ""+Aga_balls);
                        Against_Ov_arr.set(index2nd, ""+Aga_ov);
                    }

                }
                else if(winnerId.equals(batSecondId)){
                    //batFirst
                    int index1st = teamId_arr.indexOf(batFirstId);
                    // Chasing winner in the super round; allRounders again carries the updated
                    // match count.
                    if(index1st > -1){
                        int allRounders = Integer.parseInt(matches_arr.get(index1st))+1,
                                w = Integer.parseInt(wins_arr.get(index1st)),
                                lo = Integer.parseInt(loss_arr.get(index1st))+1,
                                FORruns = Integer.parseInt(FORscores_arr.get(index1st))+scores1st,
                                FORballs = Integer.parseInt(FORBalls_arr.get(index1st));
                        float FORov = Float.parseFloat(FOROv_arr.get(index1st));
                        int Aga_runs = Integer.parseInt(Against_scores_arr.get(index1st))+scores2nd,
                                Aga_balls = Integer.parseInt(Against_Balls_arr.get(index1st));
                        float Aga_ov = Float.parseFloat(Against_Ov_arr.get(index1st));


                        //for FOR
                        if(Squad_limit-1-wkts1st == 0){
                            FORballs = FORballs+(totalOv*totalBalls);
                            FORov = FORov+totalOv;
                        }else{
                            String updatePtsFOR = getPoints_Balls_Ov(oversFInn, totalBalls, FORov);
                            String[] splitPtsUpdatefor = updatePtsFOR.split(",");
                            FORballs = Integer.parseInt(splitPtsUpdatefor[0]);
                            FORov = Float.parseFloat(splitPtsUpdatefor[1]);
                        }

                        //against
                        if(Squad_limit-1-wkts2nd == 0){
                            Aga_balls = Aga_balls+(totalOv*totalBalls);
                            Aga_ov = Aga_ov+totalOv;
                        }else{
                            String updatePtsAgainstRuns = getPoints_Balls_Ov(oversSInn, totalBalls, Aga_ov);
                            String[] splitPtsUpdateAgainst = updatePtsAgainstRuns.split(",");
                            Aga_balls = Integer.parseInt(splitPtsUpdateAgainst[0]);
                            Aga_ov = Float.parseFloat(splitPtsUpdateAgainst[1]);
                        }


                        matches_arr.set(index1st, ""+allRounders);
                        wins_arr.set(index1st, ""+w);
                        loss_arr.set(index1st, ""+lo);
                        FORscores_arr.set(index1st, ""+FORruns);
                        FORBalls_arr.set(index1st, ""+FORballs);
                        FOROv_arr.set(index1st, ""+FORov);
                        Against_scores_arr.set(index1st, ""+Aga_runs);
                        Against_Balls_arr.set(index1st, ""+Aga_balls);
                        Against_Ov_arr.set(index1st, ""+Aga_ov);
                    }

                    //batSecond
                    int index2nd = teamId_arr.indexOf(batSecondId);
                    if(index2nd > -1){
                        int allRounders = Integer.parseInt(matches_arr.get(index2nd))+1,
                                w = Integer.parseInt(wins_arr.get(index2nd))+1,
                                lo = Integer.parseInt(loss_arr.get(index2nd)),

                                FORruns = Integer.parseInt(FORscores_arr.get(index2nd))+scores2nd,
                                FORballs = Integer.parseInt(FORBalls_arr.get(index2nd));
                        float FORov = Float.parseFloat(FOROv_arr.get(index2nd));

                        int Aga_runs = Integer.parseInt(Against_scores_arr.get(index2nd))+scores1st,
                                Aga_balls = Integer.parseInt(Against_Balls_arr.get(index2nd));
                        float Aga_ov = Float.parseFloat(Against_Ov_arr.get(index2nd));

                        //for FOR
                        if(Squad_limit-1-wkts2nd == 0){
                            FORballs = FORballs+(totalOv*totalBalls);
                            FORov = FORov+totalOv;
                        }else{
                            String updatePtsFOR = getPoints_Balls_Ov(oversSInn, totalBalls, FORov);
                            String[] splitPtsUpdatefor = updatePtsFOR.split(",");
                            FORballs = Integer.parseInt(splitPtsUpdatefor[0]);
                            FORov = Float.parseFloat(splitPtsUpdatefor[1]);
                        }

                        //against
                        if(Squad_limit-1-wkts1st == 0){
                            Aga_balls = Aga_balls+(totalOv*totalBalls);
                            Aga_ov = Aga_ov+totalOv;
                        }else{
                            String updatePtsAgainstRuns = getPoints_Balls_Ov(oversFInn, totalBalls, Aga_ov);
                            String[] splitPtsUpdateAgainst = updatePtsAgainstRuns.split(",");
                            Aga_balls = Integer.parseInt(splitPtsUpdateAgainst[0]);
                            Aga_ov = Float.parseFloat(splitPtsUpdateAgainst[1]);
                        }

                        matches_arr.set(index2nd, ""+allRounders);
                        wins_arr.set(index2nd, ""+w);
                        loss_arr.set(index2nd, ""+lo);
                        FORscores_arr.set(index2nd, ""+FORruns);
                        FORBalls_arr.set(index2nd, ""+FORballs);
                        FOROv_arr.set(index2nd, ""+FORov);
                        Against_scores_arr.set(index2nd, ""+Aga_runs);
                        Against_Balls_arr.set(index2nd, ""+Aga_balls);
                        Against_Ov_arr.set(index2nd, ""+Aga_ov);
                    }
                }

            }

        }


        // Three-decimal NRR text, rounded by DecimalFormat's default mode.
        DecimalFormat formatter = new DecimalFormat("#.##");
        formatter.setMaximumFractionDigits(3);
        formatter.setMinimumFractionDigits(3);
        for(int i=0; i<teamId_arr.size(); i++){

            // Super-round points use the same weights as the group table and count only matches
            // replayed in this pass.
            int point = Integer.parseInt(wins_arr.get(i))*2 + Integer.parseInt(tie_arr.get(i)) + Integer.parseInt(noresult_arr.get(i));


            int forRuns = Integer.parseInt(FORscores_arr.get(i)),
                    againstRuns = Integer.parseInt(Against_scores_arr.get(i));
            // Balls are converted to overs using the last super-round match's balls per over. A
            // team that has not both batted and bowled keeps "0.000".
            float forOv = (Float.parseFloat(FORBalls_arr.get(i))/totalBalls),
                    againstOv = (Float.parseFloat(Against_Balls_arr.get(i))/totalBalls);

            String nrrStr = "0.000";
            if((forOv>0) && (againstOv>0)){
                float FORRR = forRuns/forOv,
                        AgainstRR = againstRuns/againstOv;
                float NRRCal = FORRR - AgainstRR;
                nrrStr = formatter.format(NRRCal);
            }

            //setup in points_arrays
            points_arr.set(i, ""+point);

            //check for NRR
            nrr_arr.set(i, nrrStr);

        }

        // Sorted super-round table, rebuilt from empty on each call and read by
        // showOnScreen_table_superRound.
        super_pts_teamIds_arr = new ArrayList<>();   super_pts_teamImgUrls_arr = new ArrayList<>();
        super_pts_teamNames_arr = new ArrayList<>();  super_pts_teamGroup_arr = new ArrayList<>();
        super_pts_matches_arr = new ArrayList<>();  super_pts_wins_arr = new ArrayList<>();
        super_pts_loss_arr = new ArrayList<>();    super_pts_tie_arr = new ArrayList<>();
        super_pts_noresult_arr = new ArrayList<>();   super_pts_points_arr = new ArrayList<>();
        super_pts_nrr_arr = new ArrayList<>();      super_pts_FORscores_arr = new ArrayList<>();
        super_pts_FORBalls_arr = new ArrayList<>(); super_pts_FOROv_arr = new ArrayList<>();
        super_pts_Against_scores_arr = new ArrayList<>(); super_pts_Against_Balls_arr = new ArrayList<>();
        super_pts_Against_Ov_arr = new ArrayList<>();

        // Same sorting call as the group pass; column 2 of each returned row is taken as a
        // super-round team id.
        String[][] sorted_str_array = MainActivity.arraySort_DescDesc(points_arr, nrr_arr, teamId_arr);
        for (String[] aSorted_str_array : sorted_str_array) {

            int index = teamId_arr.indexOf(aSorted_str_array[2]);

            super_pts_teamIds_arr.add(teamId_arr.get(index));
            super_pts_teamImgUrls_arr.add(TournamentActivity_Cricket.getTeamLogo(teamId_arr.get(index)));
            super_pts_teamNames_arr.add(TournamentActivity_Cricket.getTeamname(teamId_arr.get(index)));
            super_pts_teamGroup_arr.add(teamGroup_arr.get(index));
            super_pts_matches_arr.add(matches_arr.get(index));
            super_pts_wins_arr.add(wins_arr.get(index));
            super_pts_loss_arr.add(loss_arr.get(index));
            super_pts_tie_arr.add(tie_arr.get(index));
            super_pts_noresult_arr.add(noresult_arr.get(index));
            super_pts_points_arr.add(points_arr.get(index));
            super_pts_nrr_arr.add(nrr_arr.get(index));
            super_pts_FORscores_arr.add(FORscores_arr.get(index));
            super_pts_FORBalls_arr.add(FORBalls_arr.get(index));
            super_pts_FOROv_arr.add(FOROv_arr.get(index));
            super_pts_Against_scores_arr.add(Against_scores_arr.get(index));
            super_pts_Against_Balls_arr.add(Against_Balls_arr.get(index));
            super_pts_Against_Ov_arr.add(Against_Ov_arr.get(index));
        }


        // Only the first three groups get sections, labelled "A", "B" and "C". superTeamGroup_arr
        // values must match these letters exactly, and a noOfGroups_Super above 3 adds no further
        // sections.
        for(int i=1; i<=TournamentActivity_Cricket.noOfGroups_Super; i++){
            if(i==1)       showOnScreen_table_superRound("A");
            else if(i==2)  showOnScreen_table_superRound("B");
            else if(i==3)  showOnScreen_table_superRound("C");
        }


        // A single adapter over all sections is set after the loop, and only when the fragment
        // still has a context. Its final argument is "SUPER " followed by noOfTeams_Super, for
        // example "SUPER 6" for six teams.
        if(getContext() != null){
            PointsTableAdapter adapter = new PointsTableAdapter(getActivity(), super_tmp_teamIds_arr, super_tmp_teamNames_arr, super_tmp_teamImgUrls_arr, super_tmp_teamGroup_arr,
                    super_tmp_matches_arr, super_tmp_wins_arr, super_tmp_loss_arr,super_tmp_tie_arr, super_tmp_noresult_arr, super_tmp_points_arr, super_tmp_nrr_arr,
                    super_tmp_FORscores_arr, super_tmp_FORBalls_arr, super_tmp_FOROv_arr, super_tmp_Against_scores_arr, super_tmp_Against_Balls_arr, super_tmp_Against_Ov_arr,
                    SportsType, "Edit", "SUPER "+TournamentActivity_Cricket.noOfTeams_Super);
            // Single-choice mode, as on the group list.
            listview_super.setAdapter(adapter);
            listview_super.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        }



    }

    /**
     * Appends one super-round section to the super_tmp_ lists: a header row, then the group's
     * teams in sorted order. Unlike showOnScreen_table, it sets no adapter;
     * getPointsArrays_superRound does that once after every section has been added.
     */
    private void showOnScreen_table_superRound(String groupId){
        // Header marker row with the group letter in the group column and "-" elsewhere, keeping
        // all seventeen lists equal in length.
        super_tmp_teamIds_arr.add("header");
        super_tmp_teamNames_arr.add("-");
        super_tmp_teamImgUrls_arr.add("-");
        super_tmp_teamGroup_arr.add(groupId);
        super_tmp_matches_arr.add("-");
        super_tmp_wins_arr.add("-");
        super_tmp_loss_arr.add("-");
        super_tmp_tie_arr.add("-");
        super_tmp_noresult_arr.add("-");
        super_tmp_points_arr.add("-");
        super_tmp_nrr_arr.add("-");
        super_tmp_FORscores_arr.add("-");
        super_tmp_FORBalls_arr.add("-");
        super_tmp_FOROv_arr.add("-");
        super_tmp_Against_scores_arr.add("-");
        super_tmp_Against_Balls_arr.add("-");
        super_tmp_Against_Ov_arr.add("-");


        // Teams are matched by exact group string and taken in the order of the sorted super-round
        // table.
        for(int j=0; j<super_pts_teamIds_arr.size(); j++){
            if(super_pts_teamGroup_arr.get(j).equals(groupId)){
                super_tmp_teamIds_arr.add(super_pts_teamIds_arr.get(j));
                super_tmp_teamNames_arr.add(super_pts_teamNames_arr.get(j));
                super_tmp_teamImgUrls_arr.add(super_pts_teamImgUrls_arr.get(j));
                super_tmp_teamGroup_arr.add(super_pts_teamGroup_arr.get(j));
                super_tmp_matches_arr.add(super_pts_matches_arr.get(j));
                super_tmp_wins_arr.add(super_pts_wins_arr.get(j));
                super_tmp_loss_arr.add(super_pts_loss_arr.get(j));
                super_tmp_tie_arr.add(super_pts_tie_arr.get(j));
                super_tmp_noresult_arr.add(super_pts_noresult_arr.get(j));
                super_tmp_points_arr.add(super_pts_points_arr.get(j));
                super_tmp_nrr_arr.add(super_pts_nrr_arr.get(j));
                super_tmp_FORscores_arr.add(super_pts_FORscores_arr.get(j));
                super_tmp_FORBalls_arr.add(super_pts_FORBalls_arr.get(j));
                super_tmp_FOROv_arr.add(super_pts_FOROv_arr.get(j));
                super_tmp_Against_scores_arr.add(super_pts_Against_scores_arr.get(j));
                super_tmp_Against_Balls_arr.add(super_pts_Against_Balls_arr.get(j));
                super_tmp_Against_Ov_arr.add(super_pts_Against_Ov_arr.get(j));
            }
        }


    }
}
