package com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditMatch;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.daltetor.nitesh.livestreetsports.AdapterCricket.CustomAlertRecyclerAdapter;
import com.daltetor.nitesh.livestreetsports.Classes.Players;
import com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditTeamProfieActivity_Cricket;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class Li_EditMatchFragment_Cricket extends Fragment implements CustomAlertRecyclerAdapter.ItemClickListner {

    public static AlertDialog alertSelectPlayer;
    BottomSheetDialog bottomDialog;
    EditMatchInningActivity_Cricket LIA;

    public void showCaughtFielder_dialog() {


        // In a super over the catch is recorded at once with no fielder prompt; only the
        // outside-super-over branch opens the fielder picker.
        if (EditMatchInningActivity_Cricket.TieState.contains("Super Over")) {
            // A pending "canChange" flag on either super-over batter is cleared to "-" once this
            // wicket falls.
            if (EditMatchInningActivity_Cricket.tieStrikerState.equals("canChange")) {
                EditMatchInningActivity_Cricket.tieStrikerState = "-";
            }
            if (EditMatchInningActivity_Cricket.tieNonStrikerState.equals("canChange")) {
                EditMatchInningActivity_Cricket.tieNonStrikerState = "-";
            }
            String SO_BatPos = EditMatchInningActivity_Cricket.tieStriker;
            int batPos = EditMatchInningActivity_Cricket.tieBattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.tieStriker);
            // tieStriker must be in tieBattingPID_arrList: indexOf gives -1 otherwise, and set(-1)
            // throws IndexOutOfBoundsException.
            EditMatchInningActivity_Cricket.tieBatsmenOutDetails_arrList.set(batPos, "c");

            EditMatchInningActivity_Cricket.superOverBalls++;
            EditMatchInningActivity_Cricket.superOverWickets++;

            //commentary

            EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("W");
            // A super over never gets past its first over, so the completed-overs part is always
            // 0: the third ball is labelled "0.3".
            EditMatchInningActivity_Cricket.comBalls_arrList.add("0." + EditMatchInningActivity_Cricket.superOverBalls);
            EditMatchInningActivity_Cricket.comBowler_arrList.add(EditMatchInningActivity_Cricket.tieCurrentBowler);
            EditMatchInningActivity_Cricket.comStriker_arrList.add(EditMatchInningActivity_Cricket.tieStriker);
            EditMatchInningActivity_Cricket.comOutBatsmen_arrList.add(SO_BatPos);
            EditMatchInningActivity_Cricket.comRuns_arrList.add("OUT");
            EditMatchInningActivity_Cricket.comRuns_circle_arrList.add("W");
            EditMatchInningActivity_Cricket.comBallType_arrList.add("Wkt");
            EditMatchInningActivity_Cricket.comStatsComm_arrList.add("super over");

            // Ball counts are kept as strings, so each is parsed, increased by one and written
            // back; a non-numeric entry throws NumberFormatException.
            String CBallPlus = "" + (Integer.parseInt(EditMatchInningActivity_Cricket.tieBatsmenBalls_arrList.get(batPos)) + 1);
            EditMatchInningActivity_Cricket.tieBatsmenBalls_arrList.set(batPos, CBallPlus);


            // "-" marks the striker slot empty so the next batter has to be chosen.
            EditMatchInningActivity_Cricket.tieStriker = "-";
            checkShowSaveData();
            bottomDialog.dismiss();
        } else {


            List<Players> items;
            items = new ArrayList<>();


            // The catcher comes from the fielding side: in the 1st innings that is the team
            // batting second, otherwise the team batting first.
            if (EditMatchInningActivity_Cricket.currentInning.equals("1st")) {
                for (int i = 0; i < TournamentActivity_Cricket.pid_arrlist.size(); i++) {
                    if (TournamentActivity_Cricket.playerTmid_arrlist.get(i).equals(EditMatchInningActivity_Cricket.BatSecondId)) {

                        String tname = TournamentActivity_Cricket.getTeamname(EditMatchInningActivity_Cricket.BatSecondId);
                        items.add(new Players(TournamentActivity_Cricket.pid_arrlist.get(i),
                                TournamentActivity_Cricket.pname_arrlist.get(i),
                                TournamentActivity_Cricket.role_arrlist.get(i),
                                TournamentActivity_Cricket.imgPath_arrlist.get(i),
                                tname, "-", TournamentActivity_Cricket.SportsType));
                    }
                }
            } else {
                for (int i = 0; i < TournamentActivity_Cricket.pid_arrlist.size(); i++) {
                    if (TournamentActivity_Cricket.playerTmid_arrlist.get(i).equals(EditMatchInningActivity_Cricket.BatFirstId)) {
                        String tname = TournamentActivity_Cricket.getTeamname(EditMatchInningActivity_Cricket.BatFirstId);
                        items.add(new Players(TournamentActivity_Cricket.pid_arrlist.get(i),
                                TournamentActivity_Cricket.pname_arrlist.get(i),
                                TournamentActivity_Cricket.role_arrlist.get(i),
                                TournamentActivity_Cricket.imgPath_arrlist.get(i),
                                tname, "-", TournamentActivity_Cricket.SportsType));
                    }
                }
            }

            // Sort by name, ignoring case, so the list reads alphabetically whatever the
            // capitalisation.
            Collections.sort(items, new Comparator<Players>() {
                @Override
                public int compare(Players o1, Players o2) {
                    return o1.getPlayername().compareToIgnoreCase(o2.getPlayername());
                }
            });

            AlertDialog.Builder mBuilder = new AlertDialog.Builder(getContext());
            final View mView = getLayoutInflater().inflate(R.layout.custom_dialog_plist, null);

            TextView textview = mView.findViewById(R.id.textview);
            SearchView editsearch = mView.findViewById(R.id.edittext_search);
            RecyclerView recycler_view1 = mView.findViewById(R.id.recycler_plist);
            TextView btnEditTeam = mView.findViewById(R.id.tv_edit_squad);
            ImageView img_edSquad = mView.findViewById(R.id.imageview);
            btnEditTeam.setVisibility(View.VISIBLE);
            textview.setText("Select Catch Taken by");
            img_edSquad.setImageResource(R.mipmap.fielder);
            img_edSquad.setVisibility(View.VISIBLE);

            recycler_view1.setHasFixedSize(true);
            recycler_view1.setLayoutManager(new LinearLayoutManager(getContext()));
            recycler_view1.addItemDecoration(new DividerItemDecoration(recycler_view1.getContext(), DividerItemDecoration.VERTICAL));
            //effect for line of list items
            CustomAlertRecyclerAdapter ad_plList = new CustomAlertRecyclerAdapter(getActivity(), items, this, "CaughtFielder", "");
            recycler_view1.setAdapter(ad_plList);


            editsearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String s) {
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    ad_plList.getFilter().filter(newText);
                    return false;
                }
            });

            mBuilder.setView(mView);
            // Kept in the static field so saveSelectedCaughtFielder can dismiss it after a fielder
            // is picked.
            alertSelectPlayer = mBuilder.create();
            alertSelectPlayer.show();


            btnEditTeam.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String sendingTeamId;
                    // The squad to edit is the fielding side, picked by the same batting-order
                    // rule, with the tie innings used during a super over.
                    if (EditMatchInningActivity_Cricket.TieState.contains("Super Over")) {
                        if (LIA.tieInng.equals("1st")) {
                            sendingTeamId = LIA.tieBatSecondId;
                        } else {
                            sendingTeamId = LIA.tieBatFirstId;
                        }
                    } else {
                        if (LIA.currentInning.equals("1st")) {
                            sendingTeamId = LIA.BatSecondId;
                        } else {
                            sendingTeamId = LIA.BatFirstId;
                        }
                    }

                    Intent intent = new Intent(getContext(), EditTeamProfieActivity_Cricket.class);
                    //pass value here
                    intent.putExtra("callTeamid", sendingTeamId);
                    intent.putExtra("callingFrom", "EditMatchInningActivity");
                    getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    startActivity(intent);
                    alertSelectPlayer.dismiss();
                }
            });
        }
    }

    /**
     * Records a catch off the current bowler with the given fielder. Striker and CurrentBowler
     * must be present in BattingPID_arrList and BowlingPID_arrList, or the set calls below throw
     * on index -1.
     */
    public void saveSelectedCaughtFielder(String totalCatchFielder) {
        if (EditMatchInningActivity_Cricket.StrikerState.equals("canChange")) {
            EditMatchInningActivity_Cricket.StrikerState = "-";
        }
        if (EditMatchInningActivity_Cricket.NonStrikerState.equals("canChange")) {
            EditMatchInningActivity_Cricket.NonStrikerState = "-";
        }

        // The dismissed batter is saved before Striker is cleared further down, and the commentary
        // and hat-trick check below depend on it.
        EditMatchInningActivity_Cricket.LastOutBatsmen = EditMatchInningActivity_Cricket.Striker;
        int BatPos = EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.Striker);
        int BowlPos = EditMatchInningActivity_Cricket.BowlingPID_arrList.indexOf(EditMatchInningActivity_Cricket.CurrentBowler);

        // A catch taken by the bowler is written as "c & b"; any other fielder gives a plain "c".
        if (totalCatchFielder.equals(EditMatchInningActivity_Cricket.CurrentBowler)) {
            EditMatchInningActivity_Cricket.BatsmenOutDetails_arrList.set(BatPos, "c & b");
        } else {
            EditMatchInningActivity_Cricket.BatsmenOutDetails_arrList.set(BatPos, "c");

        }


        // The counters go up before the ball label is built, so the label names this ball: after 4
        // overs and 2 balls it reads "4.3".
        EditMatchInningActivity_Cricket.curOverBalls++;  //increment ball
        EditMatchInningActivity_Cricket.curPship_balls++;
        EditMatchInningActivity_Cricket.curWickets++;
        EditMatchInningActivity_Cricket.thisOverWkts++;


        EditMatchInningActivity_Cricket.CurrentOverArray_arrList.add("W");
        EditMatchInningActivity_Cricket.comBalls_arrList.add(EditMatchInningActivity_Cricket.curOversCompleted + "." + EditMatchInningActivity_Cricket.curOverBalls);
        EditMatchInningActivity_Cricket.comBowler_arrList.add(EditMatchInningActivity_Cricket.CurrentBowler);
        EditMatchInningActivity_Cricket.comStriker_arrList.add(EditMatchInningActivity_Cricket.Striker);
        EditMatchInningActivity_Cricket.comOutBatsmen_arrList.add(EditMatchInningActivity_Cricket.LastOutBatsmen);
        EditMatchInningActivity_Cricket.comRuns_arrList.add("OUT");
        EditMatchInningActivity_Cricket.comRuns_circle_arrList.add("W");
        EditMatchInningActivity_Cricket.comBallType_arrList.add("Wkt");
        EditMatchInningActivity_Cricket.comStatsComm_arrList.add("-");

        // Runs after the wicket counts and commentary are updated, so the hat-trick check sees
        // this dismissal.
        checkForHattrick(BowlPos, "got Wicket", EditMatchInningActivity_Cricket.LastOutBatsmen);

//batsmen
        String CBallPlus_F = "" + (Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenBallsF_arrList.get(BatPos)) + 1);
        EditMatchInningActivity_Cricket.BatsmenBallsF_arrList.set(BatPos, CBallPlus_F);
        String CBallPlus = "" + (Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.get(BatPos)) + 1);
        EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.set(BatPos, CBallPlus);
        EditMatchInningActivity_Cricket.BatsmenOut_byFielder_arrList.set(BatPos, totalCatchFielder);
        EditMatchInningActivity_Cricket.BatsmenOut_byBowler_arrList.set(BatPos, EditMatchInningActivity_Cricket.CurrentBowler);
        // curWickets already includes this wicket, and curScore is unchanged because a catch adds
        // no runs.
        EditMatchInningActivity_Cricket.WicketNo_arrList.set(BatPos, EditMatchInningActivity_Cricket.curWickets + "");
        EditMatchInningActivity_Cricket.FallAtScore_arrList.set(BatPos, EditMatchInningActivity_Cricket.curScore + "");
        EditMatchInningActivity_Cricket.FallAtOver_arrList.set(BatPos, EditMatchInningActivity_Cricket.curOversCompleted + "." + EditMatchInningActivity_Cricket.curOverBalls);

        checkBatsmen_HighestScore(BatPos);

        //bowler
        int oversBown = (int) Double.parseDouble(EditMatchInningActivity_Cricket.BowlerOvers_arrList.get(BowlPos));
        // Overs are stored as "overs.balls". For "2.3" the whole part is 2, and (2.3 - 2) * 10 is
        // about 2.9999, which rounds to 3 where a plain cast would give 2. Adding one gives "2.4".
        // No carry into the next over happens here.
        int oBown = (int) Math.round((Double.parseDouble(EditMatchInningActivity_Cricket.BowlerOvers_arrList.get(BowlPos)) - oversBown) * 10);
        oBown = oBown + 1;
        EditMatchInningActivity_Cricket.BowlerOvers_arrList.set(BowlPos, oversBown + "." + oBown);
        // The wicket ball yields no runs, so it also counts as a dot ball.
        String CDotPlus = "" + (Integer.parseInt(EditMatchInningActivity_Cricket.BowlerDot_arrList.get(BowlPos)) + 1);
        EditMatchInningActivity_Cricket.BowlerDot_arrList.set(BowlPos, CDotPlus);

        String CWktPlus = "" + (Integer.parseInt(EditMatchInningActivity_Cricket.BowlerWickets_arrList.get(BowlPos)) + 1);
        EditMatchInningActivity_Cricket.BowlerWickets_arrList.set(BowlPos, CWktPlus);

        String Bwkt = "" + (Integer.parseInt(EditMatchInningActivity_Cricket.BowlerCareerWickets_arrList.get((BowlPos))) + 1);
        EditMatchInningActivity_Cricket.BowlerCareerWickets_arrList.set(BowlPos, Bwkt);

        checkBowler_BBI(BowlPos);

        //partnership
        EditMatchInningActivity_Cricket.PshipPartners1_arrList.add(EditMatchInningActivity_Cricket.BatsmenPos1);
        EditMatchInningActivity_Cricket.PshipPartners2_arrList.add(EditMatchInningActivity_Cricket.BatsmenPos2);
        EditMatchInningActivity_Cricket.PartnershipRuns_arrList.add(EditMatchInningActivity_Cricket.curPship_runs + "");
        EditMatchInningActivity_Cricket.PartnershipBalls_arrList.add(EditMatchInningActivity_Cricket.curPship_balls + "");
        EditMatchInningActivity_Cricket.PartnershipOutDetails_arrList.add("Out");


        // The partnership counters are reset only after their values have been archived above.
        EditMatchInningActivity_Cricket.curPship_balls = 0;
        EditMatchInningActivity_Cricket.curPship_runs = 0;

        // Each partner's share, including the dismissed batter's ball added above, is archived and
        // then zeroed for the next partnership.
        int ps1_position = EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.BatsmenPos1);
        EditMatchInningActivity_Cricket.PshipPartners1_runs_arrList.add(EditMatchInningActivity_Cricket.BatsmenPshipRuns_arrList.get(ps1_position));
        EditMatchInningActivity_Cricket.PshipPartners1_balls_arrList.add(EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.get(ps1_position));
        EditMatchInningActivity_Cricket.BatsmenPshipRuns_arrList.set(ps1_position, "0");
        EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.set(ps1_position, "0");

        int ps2_position = EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.BatsmenPos2);
        EditMatchInningActivity_Cricket.PshipPartners2_runs_arrList.add(EditMatchInningActivity_Cricket.BatsmenPshipRuns_arrList.get(ps2_position));
        EditMatchInningActivity_Cricket.PshipPartners2_balls_arrList.add(EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.get(ps2_position));
        EditMatchInningActivity_Cricket.BatsmenPshipRuns_arrList.set(ps2_position, "0");
        EditMatchInningActivity_Cricket.BatsmenPshipBalls_arrList.set(ps2_position, "0");

        EditMatchInningActivity_Cricket.Striker = "-";

        checkShowSaveData();
        // Both the fielder picker and the bottom sheet are closed, since this ends the input for
        // the ball.
        alertSelectPlayer.dismiss();
        bottomDialog.dismiss();
    }
}
