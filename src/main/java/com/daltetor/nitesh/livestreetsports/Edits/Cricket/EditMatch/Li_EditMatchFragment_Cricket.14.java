package com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditMatch;

import static com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditMatch.EditMatchInningActivity_Cricket.*;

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
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Player pickers for editing a cricket innings. Match state is read from and written to the static
 * fields of EditMatchInningActivity_Cricket (statically imported), so every change here is visible
 * to that activity at once.
 */
public class Li_EditMatchFragment_Cricket extends Fragment implements CustomAlertRecyclerAdapter.ItemClickListner {

    /**
     * Offers the bowling side's players as the next bowler, sorted by name. On a super over the
     * bowling side follows the tie fields; otherwise it is whichever team is not batting in
     * currentInning.
     */
    public void
    showBowlerList_dialog() {
        List<Players> player_List=new ArrayList<>();
        if (TieState.contains("Super Over")){

            ArrayList<String> list_PID=new ArrayList<>();
            // In super-over innings "1st" the side batting second in the tie bowls, and the
            // reverse in the 2nd. Comparing its id with BatFirstId picks which match squad that
            // team owns.
            if (tieInng.equals("1st")){

                if (tieBatSecondId.equals(BatFirstId))list_PID.addAll(arrList_batFirst_squad);
                else list_PID.addAll(arrList_batSec_squad);
            }else {

                if (tieBatFirstId.equals(BatFirstId))list_PID.addAll(arrList_batFirst_squad);
                else list_PID.addAll(arrList_batSec_squad);
            }

            for (int i=0; i<list_PID.size();i++){

                // A super over only excludes the cancelled bowler. The last-over and current
                // bowlers stay selectable here.
                if (!list_PID.get(i).equals(tieCanceledBowler)) {

                    String TeamName= TournamentActivity_Cricket.getTeamname(TournamentActivity_Cricket.getPlayerTeamId(list_PID.get(i)));

                    player_List.add(new Players(list_PID.get(i), TournamentActivity_Cricket.getPlayername(list_PID.get(i)), TournamentActivity_Cricket.getPlayerRole(list_PID.get(i)), TournamentActivity_Cricket.getPlayerImage(list_PID.get(i)), TeamName, "-", TournamentActivity_Cricket.SportsType));
                }
            }

        }else {

            ArrayList<String> list_PID=new ArrayList<>();
            // In the 1st innings the team batting second bowls, so its squad is offered.
            if (currentInning.equals("1st"))list_PID.addAll(arrList_batSec_squad);
            else list_PID.addAll(arrList_batFirst_squad);

            for (int i=0; i<list_PID.size();i++){


                // A bowler may not bowl two overs in a row or replace himself, so the last-over,
                // current and cancelled bowlers are left out.
                if (!list_PID.get(i).equals(LastOverBowler) &&
                        !list_PID.get(i).equals(CurrentBowler) &&
                        !list_PID.get(i).equals(CanceledBowler)){

                    String TeamName= TournamentActivity_Cricket.getTeamname(TournamentActivity_Cricket.getPlayerTeamId(list_PID.get(i)));

                    player_List.add(new Players(list_PID.get(i), TournamentActivity_Cricket.getPlayername(list_PID.get(i)), TournamentActivity_Cricket.getPlayerRole(list_PID.get(i)), TournamentActivity_Cricket.getPlayerImage(list_PID.get(i)), TeamName, "-", TournamentActivity_Cricket.SportsType));
                }
            }


        }

        // Case-insensitive name order keeps the list stable regardless of squad order, so "amit"
        // and "Ankit" sort together.
        Collections.sort(player_List, new Comparator<Players>() {
            @Override
            public int compare(Players o1, Players o2) {
                return o1.getPlayername().compareToIgnoreCase(o2.getPlayername());
            }
        });

        AlertDialog.Builder alertDialog=new AlertDialog.Builder(getContext());
        View view= (getLayoutInflater()).inflate(R.layout.custom_dialog_plist,null);

        TextView textView= (TextView) view.findViewById(R.id.textview);
        SearchView search_View=(SearchView)view.findViewById(R.id.edittext_search);
        RecyclerView recycler_view= (RecyclerView) view.findViewById(R.id.recycler_plist);
        TextView tv_edit_squad= (TextView) view.findViewById(R.id.tv_edit_squad);
        ImageView imageview= (ImageView) view.findViewById(R.id.imageview);

        // One-element array so the anonymous search listener can reach the adapter, which Java
        // requires to be effectively final.
        final CustomAlertRecyclerAdapter[] adapter = new CustomAlertRecyclerAdapter[1];

        tv_edit_squad.setVisibility(View.VISIBLE);
        textView.setText("Select Bowler");
        imageview.setImageResource(R.mipmap.bowler);
        imageview.setVisibility(View.VISIBLE);

        recycler_view.setHasFixedSize(true);
        recycler_view.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler_view.addItemDecoration(new DividerItemDecoration(recycler_view.getContext(), DividerItemDecoration.VERTICAL));
        // "new Bowler" tells the adapter which selection this is; it reports the pick back through
        // this fragment's ItemClickListner.
        adapter[0] =new CustomAlertRecyclerAdapter(getActivity(),player_List,this,"new Bowler","");

        recycler_view.setAdapter(adapter[0]);

        search_View.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filters on every keystroke; submit does nothing extra, and returning false
                // leaves default SearchView handling in place.
                adapter[0].getFilter().filter(newText);
                return false;
            }
        });


        alertDialog.setView(view);

        // Kept in a static field so saveSelectedBowler and the edit-squad button can dismiss the
        // same dialog.
        alertSelectPlayer=alertDialog.create();
        alertSelectPlayer.show();

        tv_edit_squad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final String Activity_teamId;
                // Opens the squad editor for the bowling side, chosen with the same rule as the
                // list above.
                if (TieState.contains("Super Over")){

                    if (tieInng.equals("1st"))Activity_teamId=tieBatSecondId;
                    else Activity_teamId=tieBatFirstId;

                }else {

                    if (currentInning.equals("1st"))Activity_teamId=BatSecondId;
                    else Activity_teamId=BatFirstId;

                }
                Intent intent=new Intent(getContext(), EditTeamProfieActivity_Cricket.class);
                intent.putExtra("callTeamid",Activity_teamId);
                intent.putExtra("callingFrom","EditMatchInningActivity");
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                startActivity(intent);
                alertSelectPlayer.dismiss();
            }
        });

    }

    public static AlertDialog alertSelectPlayer;
    EditMatchInningActivity_Cricket LIA;
    /**
     * Makes PID the current bowler and logs a commentary line. The com* lists are parallel, one
     * entry per commentary row, so all eight must grow together or their indexes drift apart.
     * Requires alertSelectPlayer to have been created by a dialog shown earlier.
     */
    public void saveSelectedBowler(String PID) {
        if (TieState.contains("Super Over")){

            tieCurrentBowler=PID;
            tieBowlerState="canChange";

            // Added on every super-over pick, with no check for an existing entry.
            tieBowlingPID_arrList.add(tieCurrentBowler);
            String message=TournamentActivity_Cricket.getPlayername(tieCurrentBowler)+", comes into the attack for super over";
            comBalls_arrList.add("-");
            comBowler_arrList.add("-");
            comStriker_arrList.add("-");
            comRuns_arrList.add("-");
            comRuns_circle_arrList.add("-");
            comBallType_arrList.add("normalStats");
            // For stats rows this list carries the bowler's id rather than a dismissed batsman.
            comOutBatsmen_arrList.add(tieCurrentBowler);
            comStatsComm_arrList.add(message);

        }else {
            String Activity_teamId;
            if (currentInning.equals("1st"))Activity_teamId=BatSecondId;
            else Activity_teamId=BatFirstId;

            CurrentBowler=PID;
            BowlerState="canChange";
            // Bowler lists are parallel to BowlingPID_arrList, so BwPos indexes all of them. A
            // bowler already in the list keeps his figures.
            int BwPos =BowlingPID_arrList.indexOf(CurrentBowler);
            if (BwPos>-1){

                // Overs-maidens-runs-wickets, for example "3.0-0-24-1".
                String BowlerSeprateScore= BowlerOvers_arrList.get(BwPos)+"-"+ BowlerMaiden_arrList.get(BwPos)+"-"+ BowlerRuns_arrList.get(BwPos)+"-"+ BowlerWickets_arrList.get(BwPos);
                String message=TournamentActivity_Cricket.getPlayername(CurrentBowler)+" ["+BowlerSeprateScore+"] is back into the attack";

                comBalls_arrList.add("-");
                comBowler_arrList.add("-");
                comStriker_arrList.add("-");
                comRuns_arrList.add("-");
                comRuns_circle_arrList.add("-");
                comBallType_arrList.add("normalStats");
                comOutBatsmen_arrList.add(CurrentBowler);
                comStatsComm_arrList.add(message);

                displayBowlerDetails();

            }else {

                // First spell: one zeroed entry is appended to every bowler list so they stay the
                // same length as BowlingPID_arrList.
                BowlingPID_arrList.add(CurrentBowler);
                BowlerOvers_arrList.add("0.0");
                BowlerMaiden_arrList.add("0");
                BowlerRuns_arrList.add("0");
                BowlerWickets_arrList.add("0");
                BowlerDot_arrList.add("0");
                Bowler4s_arrList.add("0");
                Bowler6s_arrList.add("0");
                BowlerEconomy_arrList.add("0.00");

                BowlerExtrasWide_arrList.add("0");
                BowlerExtrasNoBall_arrList.add("0");
                BowlerHattrickState_arrList.add("0");
                BowlerHattrickWicketIds_arrList.add("-");

                // Career matches starts at 1 because this match counts.
                BowlerCareerMatches_arrList.add("1");
                BowlerCareerWickets_arrList.add("0");
                latestBBI_arrList.add("0/0");
                BowlerCareerBBI_arrList.add("0/0");

                String message=TournamentActivity_Cricket.getPlayername(CurrentBowler)+", comes into the attack";

                comBalls_arrList.add("-");
                comBowler_arrList.add("-");
                comStriker_arrList.add("-");
                comRuns_arrList.add("-");
                comRuns_circle_arrList.add("-");
                comBallType_arrList.add("normalStats");
                comOutBatsmen_arrList.add(CurrentBowler);
                comStatsComm_arrList.add(message);
            }

        }

        // The undo snapshot is saved after the state change, so an undo goes back to the point
        // after this selection.
        saveUndoData_inDatabase();
        alertSelectPlayer.dismiss();
    }

    /**
     * Offers the batting side's players who can still come in. batsmenPos is passed to the adapter
     * to identify which batting position is being filled.
     */
    public void showBatsmenList_dialog(final String batsmenPos) {
        List<Players> player_List=new ArrayList<>();
        if (TieState.contains("Super Over")){

            ArrayList<String> list_PID=new ArrayList<>();
            // Batting side is the tie's first batter in super-over innings "1st", the second
            // otherwise. This is the mirror of the bowler rule.
            if (tieInng.equals("1st")){

                if (tieBatFirstId.equals(BatFirstId))list_PID.addAll(arrList_batFirst_squad);
                else list_PID.addAll(arrList_batSec_squad);
            }else {

                if (tieBatSecondId.equals(BatFirstId))list_PID.addAll(arrList_batFirst_squad);
                else list_PID.addAll(arrList_batSec_squad);
            }

            for (int i=0; i<list_PID.size();i++){

                // In a super over anyone already in tieBattingPID_arrList is excluded, with no
                // retired-out exception.
                int index= tieBattingPID_arrList.indexOf(list_PID.get(i));
                if (index==-1){

                    String TeamName= TournamentActivity_Cricket.getTeamname(TournamentActivity_Cricket.getPlayerTeamId(list_PID.get(i)));

                    player_List.add(new Players(list_PID.get(i),
                            TournamentActivity_Cricket.getPlayername(list_PID.get(i)),
                            TournamentActivity_Cricket.getPlayerRole(list_PID.get(i)),
                            TournamentActivity_Cricket.getPlayerImage(list_PID.get(i)),
                            TeamName, "-", TournamentActivity_Cricket.SportsType));
                }
            }

        }else {

            ArrayList<String> list_PID=new ArrayList<>();
            if (currentInning.equals("1st"))list_PID.addAll(arrList_batFirst_squad);
            else list_PID.addAll(arrList_batSec_squad);

            for (int i=0; i<list_PID.size();i++){

                // FallAtScore_arrList is parallel to BattingPID_arrList. Players who have not
                // batted are offered, and so are those marked "retiredOut", who may return.
                int index= BattingPID_arrList.indexOf(list_PID.get(i));
                if (index==-1){

                    String TeamName= TournamentActivity_Cricket.getTeamname(TournamentActivity_Cricket.getPlayerTeamId(list_PID.get(i)));

                    player_List.add(new Players(list_PID.get(i),
                            TournamentActivity_Cricket.getPlayername(list_PID.get(i)),
                            TournamentActivity_Cricket.getPlayerRole(list_PID.get(i)),
                            TournamentActivity_Cricket.getPlayerImage(list_PID.get(i)),
                            TeamName, "-", TournamentActivity_Cricket.SportsType));
                }else if (FallAtScore_arrList.get(index).equals("retiredOut")){

                    String TeamName= TournamentActivity_Cricket.getTeamname(TournamentActivity_Cricket.getPlayerTeamId(list_PID.get(i)));

                    player_List.add(new Players(list_PID.get(i),
                            TournamentActivity_Cricket.getPlayername(list_PID.get(i)),
                            TournamentActivity_Cricket.getPlayerRole(list_PID.get(i)),
                            TournamentActivity_Cricket.getPlayerImage(list_PID.get(i)),
                            TeamName, "-", TournamentActivity_Cricket.SportsType));
                }
            }

        }

        Collections.sort(player_List, new Comparator<Players>() {
            @Override
            public int compare(Players o1, Players o2) {
                return o1.getPlayername().compareToIgnoreCase(o2.getPlayername());
            }
        });

        AlertDialog.Builder alertDialog=new AlertDialog.Builder(getContext());
        View view= (getLayoutInflater()).inflate(R.layout.custom_dialog_plist,null);

        TextView textView= (TextView) view.findViewById(R.id.textview);
        SearchView search_View=(SearchView)view.findViewById(R.id.edittext_search);
        RecyclerView recycler_view= (RecyclerView) view.findViewById(R.id.recycler_plist);
        TextView tv_edit_squad= (TextView) view.findViewById(R.id.tv_edit_squad);
        ImageView imageview= (ImageView) view.findViewById(R.id.imageview);

        final CustomAlertRecyclerAdapter[] adapter = new CustomAlertRecyclerAdapter[1];

        tv_edit_squad.setVisibility(View.VISIBLE);
        textView.setText("Select New Batsman");
        imageview.setImageResource(R.mipmap.batsman);
        imageview.setVisibility(View.VISIBLE);

        recycler_view.setHasFixedSize(true);
        recycler_view.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler_view.addItemDecoration(new DividerItemDecoration(recycler_view.getContext(), DividerItemDecoration.VERTICAL));
        adapter[0] =new CustomAlertRecyclerAdapter(getActivity(),player_List,this,"new Batsmen",batsmenPos);

        recycler_view.setAdapter(adapter[0]);

        search_View.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                adapter[0].getFilter().filter(newText);
                return false;
            }
        });


        alertDialog.setView(view);

        alertSelectPlayer=alertDialog.create();
        alertSelectPlayer.show();

        tv_edit_squad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                final String Activity_teamId;
                // Opens the squad editor for the batting side, chosen with the same rule as the
                // list above.
                if (TieState.contains("Super Over")){

                    if (tieInng.equals("1st"))Activity_teamId=tieBatFirstId;
                    else Activity_teamId=tieBatSecondId;

                }else {

                    if (currentInning.equals("1st"))Activity_teamId=BatFirstId;
                    else Activity_teamId=BatSecondId;

                }
                Intent intent=new Intent(getContext(), EditTeamProfieActivity_Cricket.class);
                intent.putExtra("callTeamid",Activity_teamId);
                intent.putExtra("callingFrom","EditMatchInningActivity");
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                startActivity(intent);
                alertSelectPlayer.dismiss();
            }
        });

    }

}
