package com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditMatch;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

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
 * Fragment for scoring a stumping in the match-edit screen. It reads and writes the match state
 * held on LIA. A super over (TieState containing "Super Over") uses the tie* fields, and a normal
 * innings uses the plain fields.
 */
public class Li_EditMatchFragment_Cricket extends Fragment implements CustomAlertRecyclerAdapter.ItemClickListner {

    EditMatchInningActivity_Cricket LIA;

    BottomSheetDialog bottomDialog;


    Button btn_stumped;

    public static AlertDialog alertSelectPlayer;

    /**
     * The checks run in a fixed order: the innings must be running, both batsmen must be set, and
     * a bowler must be chosen. Only then does the wide/fair popup open.
     */
    public void stumped_Clicked() {
        btn_stumped.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A super over is scored on its own tie* fields, so its checks must not read the
                // normal innings state.
                if (LIA.TieState.contains("Super Over")) {
                    if (LIA.tieInngState.equals("running")) {
                        if (!LIA.tieStriker.equals("-") && !LIA.tieNon_Striker.equals("-")) {
                            if (!LIA.tieBowlerState.equals("not added")) {
                                PopupMenu popup = new PopupMenu(getContext(), btn_stumped);
                                popup.getMenuInflater().inflate(R.menu.btn_stump_extras_menu, popup.getMenu());
                                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                    public boolean onMenuItemClick(MenuItem item) {
                                        switch (item.getItemId()) {
                                            case R.id.item_wide:
                                                showWKT_vmx();
                                                showKeeper_dialog("Wide Ball");
                                                break;

                                            case R.id.item_fair:
                                                showWKT_vmx();
                                                showKeeper_dialog("No Extras");
                                                break;
                                        }
                                        return true;
                                    }
                                });
                                popup.show();
                            } else {
                                Toast.makeText(getContext(), "You have not selected Bowler!!", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getContext(), "You have not added Batsmens!!", Toast.LENGTH_SHORT).show();
                            // A missing striker is asked for first. The non-striker is only asked
                            // for once the striker is set.
                            if (LIA.tieStriker.equals("-")) {
                                showBatsmenList_dialog("add Striker");
                            } else {
                                showBatsmenList_dialog("add NonStriker");
                            }
                        }
                    } else {
                        Toast.makeText(getContext(), "Inning has been completed!!\n\nPlease click on 'Innings' button to Start new Inning!!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (LIA.InngState.equals("running")) {
                        if (!LIA.Striker.equals("-") && !LIA.Non_Striker.equals("-")) {
                            if (!LIA.BowlerState.equals("not added")) {
                                PopupMenu popup = new PopupMenu(getContext(), btn_stumped);
                                popup.getMenuInflater().inflate(R.menu.btn_stump_extras_menu, popup.getMenu());
                                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                    public boolean onMenuItemClick(MenuItem item) {
                                        switch (item.getItemId()) {
                                            case R.id.item_wide:
                                                showWKT_vmx();
                                                showKeeper_dialog("Wide Ball");
                                                break;

                                            case R.id.item_fair:
                                                showWKT_vmx();
                                                showKeeper_dialog("No Extras");
                                                break;
                                        }
                                        return true;
                                    }
                                });
                                popup.show();
                            } else {
                                Toast.makeText(getContext(), "You have not selected Bowler!!", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getContext(), "You have not added Batsmens!!", Toast.LENGTH_SHORT).show();
                            if (LIA.Striker.equals("-")) {
                                showBatsmenList_dialog("add Striker");
                            } else {
                                showBatsmenList_dialog("add NonStriker");
                            }
                        }
                    } else {
                        Toast.makeText(getContext(), "Inning has been completed!!\n\nPlease click on 'Innings' button to Start new Inning!!", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Records a stumping. Any type other than "Wide Ball" is scored as a fair delivery. In a super
     * over the wicket is written straight away. Otherwise a keeper picker opens, and the choice
     * comes back through the adapter with "Keeper" and this type.
     */
    public void showKeeper_dialog(final String type) {
        if (LIA.TieState.contains("Super Over")) {
            // Any batsman slot still in "canChange" is set to "-" once a wicket falls.
            if (LIA.tieStrikerState.equals("canChange")) {
                LIA.tieStrikerState = "-";
            }
            if (LIA.tieNonStrikerState.equals("canChange")) {
                LIA.tieNonStrikerState = "-";
            }
            // Kept before tieStriker is cleared below, so the commentary still names the dismissed
            // batsman.
            String outbatsman = LIA.tieStriker;
            // The striker must be in tieBattingPID_arrList. If indexOf returns -1, set(-1) throws
            // IndexOutOfBoundsException.
            int pos = LIA.tieBattingPID_arrList.indexOf(LIA.tieStriker);
            LIA.tieBatsmenOutDetails_arrList.set(pos, "st");
            // A stumping off a wide adds one run and a wicket but no ball. The ball label uses the
            // count as it stands, so with 2 balls bowled it reads "0.2".
            if (type.equals("Wide Ball")) {
                LIA.superOverScore = LIA.superOverScore + 1;
                LIA.superOverWickets = LIA.superOverWickets + 1;

                // Each com*_arrList gets exactly one entry per delivery, so the lists stay
                // index-aligned.
                LIA.CurrentOverArray_arrList.add("wd+W");
                LIA.comBalls_arrList.add("0." + LIA.superOverBalls);
                LIA.comBowler_arrList.add(LIA.tieCurrentBowler);
                LIA.comStriker_arrList.add(LIA.tieStriker);
                LIA.comOutBatsmen_arrList.add(outbatsman);
                LIA.comRuns_arrList.add("1 wide, OUT");
                LIA.comRuns_circle_arrList.add("W");
                LIA.comBallType_arrList.add("Wkt");
                LIA.comStatsComm_arrList.add("super over");

            } else {
                // A fair delivery counts as a ball, and the count rises before it is labelled.
                // With 2 balls bowled, this records "0.3".
                LIA.superOverBalls = LIA.superOverBalls + 1;
                LIA.superOverWickets = LIA.superOverWickets + 1;
                LIA.CurrentOverArray_arrList.add("W");
                LIA.comBalls_arrList.add("0." + LIA.superOverBalls);
                LIA.comBowler_arrList.add(LIA.tieCurrentBowler);
                LIA.comStriker_arrList.add(LIA.tieStriker);
                LIA.comOutBatsmen_arrList.add(outbatsman);
                LIA.comRuns_arrList.add("OUT");
                LIA.comRuns_circle_arrList.add("W");
                LIA.comBallType_arrList.add("Wkt");
                LIA.comStatsComm_arrList.add("super over");

                // Balls faced are stored as strings, so the value is parsed, incremented and
                // written back. Only fair deliveries count toward the batsman's balls.
                LIA.tieBatsmenBalls_arrList.set(pos, "" + (Integer.parseInt(LIA.tieBatsmenBalls_arrList.get(pos)) + 1));
            }
            // Clearing the striker to "-" makes the next stumped click ask for a new batsman
            // before anything else.
            LIA.tieStriker = "-";
            checkShowSaveData();
            bottomDialog.dismiss();
        } else {
            List<Players> players = new ArrayList<Players>();
            // The keeper comes from the fielding side. In the 1st innings that is the team batting
            // second, and in the 2nd innings the team batting first.
            if (LIA.currentInning.equals("1st")) {
                // The tournament lists are parallel and share one index per player, so pid, name,
                // role and image at i describe the same player.
                for (int i = 0; i < TournamentActivity_Cricket.pid_arrlist.size(); i++) {
                    if (TournamentActivity_Cricket.playerTmid_arrlist.get(i).equals(LIA.BatSecondId)) {
                        String Teamname = TournamentActivity_Cricket.getTeamname(LIA.BatSecondId);
                        players.add(new Players(
                                TournamentActivity_Cricket.pid_arrlist.get(i),
                                TournamentActivity_Cricket.pname_arrlist.get(i),
                                TournamentActivity_Cricket.role_arrlist.get(i),
                                TournamentActivity_Cricket.imgPath_arrlist.get(i),
                                Teamname,
                                "-",
                                TournamentActivity_Cricket.SportsType));
                    }
                }
            } else {
                for (int i = 0; i < TournamentActivity_Cricket.pid_arrlist.size(); i++) {
                    if (TournamentActivity_Cricket.playerTmid_arrlist.get(i).equals(LIA.BatFirstId)) {
                        String Teamname = TournamentActivity_Cricket.getTeamname(LIA.BatFirstId);
                        players.add(new Players(
                                TournamentActivity_Cricket.pid_arrlist.get(i),
                                TournamentActivity_Cricket.pname_arrlist.get(i),
                                TournamentActivity_Cricket.role_arrlist.get(i),
                                TournamentActivity_Cricket.imgPath_arrlist.get(i),
                                Teamname,
                                "-",
                                TournamentActivity_Cricket.SportsType));
                    }
                }
            }

            //Implementing Sorting functionality for ArrayList
            Collections.sort(players, new Comparator<Players>() {
                @Override
                public int compare(Players p1, Players p2) { //ascending order
                    return p1.getPlayername().compareToIgnoreCase(p2.getPlayername());
                }
            });
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            View v = getLayoutInflater().inflate(R.layout.custom_dialog_plist, null);
            TextView AlertTitle = (TextView) v.findViewById(R.id.textview);
            SearchView searchView = (SearchView) v.findViewById(R.id.edittext_search);
            RecyclerView recyclerView = (RecyclerView) v.findViewById(R.id.recycler_plist);
            final TextView tv_editteams = (TextView) v.findViewById(R.id.tv_edit_squad);
            final ImageView iv_logo = (ImageView) v.findViewById(R.id.imageview);
            tv_editteams.setVisibility(View.VISIBLE);
            AlertTitle.setText("Select Keeper");
            iv_logo.setImageResource(R.mipmap.keeper);
            iv_logo.setVisibility(View.VISIBLE);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL));
            final CustomAlertRecyclerAdapter recyclerAdapter = new CustomAlertRecyclerAdapter(getActivity(), players, this, "Keeper", type);
            recyclerView.setAdapter(recyclerAdapter);
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String s) {
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String s) {
                    recyclerAdapter.getFilter().filter(s);
                    return false;
                }
            });

            builder.setView(v);
            // This static field is overwritten on each call, so it always refers to the most
            // recently opened picker.
            alertSelectPlayer = builder.create();
            alertSelectPlayer.show();
            tv_editteams.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String calltid;
                    if (LIA.TieState.contains("Super Over")) {
                        if (LIA.tieInng.equals("1st")) {
                            calltid = LIA.tieBatSecondId;
                        } else {
                            calltid = LIA.tieBatFirstId;
                        }
                    } else {
                        if (LIA.currentInning.equals("1st")) {
                            calltid = LIA.BatSecondId;
                        } else {
                            calltid = LIA.BatFirstId;
                        }
                    }

                    Intent openUpdateAct = new Intent(getContext(), EditTeamProfieActivity_Cricket.class);
                    openUpdateAct.putExtra("callTeamid", calltid);
                    openUpdateAct.putExtra("callingFrom", "EditMatchInningActivity");
                    getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    startActivity(openUpdateAct);
                    alertSelectPlayer.dismiss();
                }
            });
        }
    }

}
