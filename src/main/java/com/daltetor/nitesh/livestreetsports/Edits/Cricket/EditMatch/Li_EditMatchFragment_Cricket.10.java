package com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditMatch;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.LayoutInflater;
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
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Fragment that hosts the replacement-batsman dialog and receives item clicks from its player
 * list.
 */
public class Li_EditMatchFragment_Cricket extends Fragment implements CustomAlertRecyclerAdapter.ItemClickListner {

    public static AlertDialog alertSelectPlayer;
    EditMatchInningActivity_Cricket LIA;


    // Shows a dialog for replacing a wrongly selected batsman with a squad player who has not batted yet.
    public void showReplaceBatsmenDialog(final String playerid) {

        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.dialog_replace_player, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(view);


        final RecyclerView recyclerView_plist = view.findViewById(R.id.recycler_plist);
        TextView texthead = view.findViewById(R.id.tv_header);
        TextView textpname = view.findViewById(R.id.tv_pname);
        final TextView textscore = view.findViewById(R.id.tv_score);
        final TextView nobowlertext = view.findViewById(R.id.tv_nobowler);

        final CircleImageView circleImageView = view.findViewById(R.id.profile_image);
        SearchView searchView = view.findViewById(R.id.edittext_search);
        TextView edit_squard_btn = view.findViewById(R.id.tv_edit_squad);

        ImageView imageview = view.findViewById(R.id.imageview);
        texthead.setText("Wrongly selected batsman");



        textpname.setText(TournamentActivity_Cricket.getPlayername(playerid));
        nobowlertext.setText("No extra Batsmens found");
        nobowlertext.setVisibility(View.GONE);


        imageview.setImageResource(R.mipmap.batsman);

        final String imgpath = TournamentActivity_Cricket.getPlayerImage(playerid);
        // The value "default" means no uploaded photo, so the bundled drawable is shown instead of
        // a URL load.
        if (imgpath.equals("default")) {
            Picasso.get().load(R.drawable.default_img).into(circleImageView);
        } else {
            // The image is tried from Picasso's local cache only; on a cache miss, onError loads
            // it again over the network with the default image as placeholder.
            Picasso.get().load(imgpath).networkPolicy(NetworkPolicy.OFFLINE)
                    .into(circleImageView, new Callback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError(Exception e) {
                            Picasso.get().load(imgpath).placeholder(R.drawable.default_img).into(circleImageView);
                        }
                    });
        }


        List<Players> playersList = new ArrayList<>();

        // Super Over innings keep their batting figures in the separate tie* lists and their own
        // innings label (tieInng), so the whole dialog reads either the tie state or the
        // main-match state, never a mix.
        if (EditMatchInningActivity_Cricket.TieState.contains("Super Over")) {

            // playerid must already be in tieBattingPID_arrList; otherwise indexOf returns -1 and
            // the get calls below throw IndexOutOfBoundsException.
            int playerindex = EditMatchInningActivity_Cricket.tieBattingPID_arrList.indexOf(playerid);
            textscore.setText(EditMatchInningActivity_Cricket.tieBatsmenRuns_arrList.get(playerindex) + " ("
                    + EditMatchInningActivity_Cricket.tieBatsmenBalls_arrList.get(playerindex) + ")");


            ArrayList<String> temp = new ArrayList<>();
            if (EditMatchInningActivity_Cricket.tieInng.equals("1st")) {

                // Squads are stored by main-match batting order, so the Super Over batting team is
                // matched against BatFirstId to pick its squad; the Super Over order may differ
                // from the main match.
                if (EditMatchInningActivity_Cricket.tieBatFirstId.equals(EditMatchInningActivity_Cricket.BatFirstId)) {
                    temp.addAll(EditMatchInningActivity_Cricket.arrList_batFirst_squad);
                } else {
                    temp.addAll(EditMatchInningActivity_Cricket.arrList_batSec_squad);
                }

            } else {

                if (EditMatchInningActivity_Cricket.tieBatSecondId.equals(EditMatchInningActivity_Cricket.BatFirstId)) {
                    temp.addAll(EditMatchInningActivity_Cricket.arrList_batFirst_squad);
                } else {
                    temp.addAll(EditMatchInningActivity_Cricket.arrList_batSec_squad);
                }
            }


            for (int p = 0; p < temp.size(); p++) {

                int index = EditMatchInningActivity_Cricket.tieBattingPID_arrList.indexOf(temp.get(p));
                // Only squad players who have not batted in this innings are offered, which also
                // excludes the batsman being replaced.
                if (index == -1) {


                    String teamid = TournamentActivity_Cricket.getPlayerTeamId(temp.get(p));
                    String teamname = TournamentActivity_Cricket.getTeamname(teamid);

                    Players player = new Players(temp.get(p),
                            TournamentActivity_Cricket.getPlayername(temp.get(p)),
                            TournamentActivity_Cricket.getPlayerRole(temp.get(p)),
                            TournamentActivity_Cricket.getPlayerImage(temp.get(p)),
                            teamname, "-", TournamentActivity_Cricket.SportsType);

                    playersList.add(player);
                }
            }


        } else {


            // playerid must already be in BattingPID_arrList; otherwise indexOf returns -1 and
            // get(-1) throws.
            int playerindex = EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(playerid);
            textscore.setText(EditMatchInningActivity_Cricket.BatsmenRuns_arrList.get(playerindex) + " ("
                    + EditMatchInningActivity_Cricket.BatsmenBallsF_arrList.get(playerindex) + ")");


            if (EditMatchInningActivity_Cricket.currentInning.equals("1st")) {

                for (int p = 0; p < EditMatchInningActivity_Cricket.arrList_batFirst_squad.size(); p++) {

                    String pid = EditMatchInningActivity_Cricket.arrList_batFirst_squad.get(p);
                    int index = EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(pid);
                    if (index == -1) {


                        String teamid = TournamentActivity_Cricket.getPlayerTeamId(pid);
                        String teamname = TournamentActivity_Cricket.getTeamname(teamid);

                        Players player = new Players(pid, TournamentActivity_Cricket.getPlayername(pid),
                                TournamentActivity_Cricket.getPlayerRole(pid),
                                TournamentActivity_Cricket.getPlayerImage(pid),
                                teamname, "-", TournamentActivity_Cricket.SportsType);

                        playersList.add(player);
                    }
                }

            } else {

                for (int p = 0; p < EditMatchInningActivity_Cricket.arrList_batSec_squad.size(); p++) {

                    String pid = EditMatchInningActivity_Cricket.arrList_batSec_squad.get(p);
                    int index = EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(pid);
                    if (index == -1) {


                        String teamid = TournamentActivity_Cricket.getPlayerTeamId(pid);
                        String teamname = TournamentActivity_Cricket.getTeamname(teamid);

                        Players player = new Players(pid, TournamentActivity_Cricket.getPlayername(pid),
                                TournamentActivity_Cricket.getPlayerRole(pid),
                                TournamentActivity_Cricket.getPlayerImage(pid),
                                teamname, "-", TournamentActivity_Cricket.SportsType);

                        playersList.add(player);
                    }
                }


            }


        }


        // The empty-state text was hidden at setup and is shown only when no unbatted squad player
        // remains.
        if (playersList.size() == 0) {
            nobowlertext.setVisibility(View.VISIBLE);
        }


        // Names are sorted case-insensitively before the adapter is created, so the list and any
        // filtered view start in alphabetical order.
        Collections.sort(playersList, new Comparator<Players>() {
            @Override
            public int compare(Players o1, Players o2) {
                return o1.getPlayername().compareToIgnoreCase(o2.getPlayername());
            }
        });



        recyclerView_plist.setHasFixedSize(true);
        recyclerView_plist.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView_plist.addItemDecoration(new DividerItemDecoration(recyclerView_plist.getContext(), LinearLayoutManager.VERTICAL));
        final CustomAlertRecyclerAdapter recyclerAdapter = new CustomAlertRecyclerAdapter(getActivity(), playersList, this, "replaceBatsmen",playerid);
        recyclerView_plist.setAdapter(recyclerAdapter);



        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {

                // The list is filtered on every keystroke; returning false leaves SearchView's
                // default handling in place.
                recyclerAdapter.getFilter().filter(s);

                return false;
            }
        });


        builder.setView(view);
        // Kept in a static field so code outside this method can dismiss the dialog once a
        // replacement is chosen.
        alertSelectPlayer = builder.create();
        alertSelectPlayer.show();



        edit_squard_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String callteamid = "";

                // The squad opened for editing follows the same Super Over and innings choice as
                // the candidate list, so edits land on the team shown.
                if (EditMatchInningActivity_Cricket.TieState.contains("Super Over")) {
                    if (EditMatchInningActivity_Cricket.tieInng.equals("1st")) {
                        callteamid = EditMatchInningActivity_Cricket.tieBatFirstId;
                    } else {
                        callteamid = EditMatchInningActivity_Cricket.tieBatSecondId;
                    }
                } else {
                    if (EditMatchInningActivity_Cricket.currentInning.equals("1st")) {
                        callteamid = EditMatchInningActivity_Cricket.BatFirstId;
                    } else {
                        callteamid = EditMatchInningActivity_Cricket.BatSecondId;
                    }
                }





                Intent in = new Intent(getContext(), EditTeamProfieActivity_Cricket.class);
                in.putExtra("callTeamid", callteamid);
                in.putExtra("callingFrom", "EditMatchInningActivity");
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                startActivity(in);


                // The candidate list is built once when the dialog opens, so it is closed rather
                // than left showing a squad that may change; opening it again rebuilds the list.
                alertSelectPlayer.dismiss();
            }
        });



    }



}
