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

import static com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditMatch.EditMatchInningActivity_Cricket.BatFirstId;
import static com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditMatch.EditMatchInningActivity_Cricket.BowlerMaiden_arrList;
import static com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditMatch.EditMatchInningActivity_Cricket.BowlerOvers_arrList;
import static com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditMatch.EditMatchInningActivity_Cricket.BowlerRuns_arrList;
import static com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditMatch.EditMatchInningActivity_Cricket.BowlerWickets_arrList;
import static com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditMatch.EditMatchInningActivity_Cricket.BowlingPID_arrList;
import static com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditMatch.EditMatchInningActivity_Cricket.CanceledBowler;
import static com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditMatch.EditMatchInningActivity_Cricket.CurrentBowler;
import static com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditMatch.EditMatchInningActivity_Cricket.LastOverBowler;
import static com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditMatch.EditMatchInningActivity_Cricket.TieState;
import static com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditMatch.EditMatchInningActivity_Cricket.arrList_batFirst_squad;
import static com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditMatch.EditMatchInningActivity_Cricket.arrList_batSec_squad;
import static com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditMatch.EditMatchInningActivity_Cricket.currentInning;
import static com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditMatch.EditMatchInningActivity_Cricket.tieBatFirstId;
import static com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditMatch.EditMatchInningActivity_Cricket.tieBatSecondId;
import static com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditMatch.EditMatchInningActivity_Cricket.tieCanceledBowler;
import static com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditMatch.EditMatchInningActivity_Cricket.tieCurrentBowler;
import static com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditMatch.EditMatchInningActivity_Cricket.tieInng;
import static com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket.SportsType;
import static com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket.getPlayerImage;
import static com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket.getPlayerRole;
import static com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket.getPlayerTeamId;
import static com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket.getPlayername;
import static com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket.getTeamname;
import static com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket.plyFolder;

public class Li_EditMatchFragment_Cricket extends Fragment implements  CustomAlertRecyclerAdapter.ItemClickListner {

    TournamentActivity_Cricket navAct;
    EditMatchInningActivity_Cricket LIA;

    public static AlertDialog alertSelectPlayer;



    /**
     * Builds and shows the dialog for choosing who replaces the current bowler. The header shows
     * the current bowler, and the list holds the eligible bowlers from the fielding side, sorted
     * by name.
     */
    public void showReplaceBowlerDialog(){
        View alertLayout = LayoutInflater.from(getContext()).inflate(R.layout.dialog_replace_player, null);
        AlertDialog.Builder alert = new AlertDialog.Builder(getContext());
        alert.setView(alertLayout);

        RecyclerView recyclerplist = alertLayout.findViewById(R.id.recycler_plist);
        TextView tvheader = alertLayout.findViewById(R.id.tv_header);

        TextView tvpname = alertLayout.findViewById(R.id.tv_pname);
        TextView tvscore = alertLayout.findViewById(R.id.tv_score);

        TextView tvnoplayer = alertLayout.findViewById(R.id.tv_nobowler);
        CircleImageView imgvw = alertLayout.findViewById(R.id.profile_image);

        SearchView editSearch = (SearchView)alertLayout.findViewById(R.id.edittext_search);

        TextView tv_edit_squad = alertLayout.findViewById(R.id.tv_edit_squad);

        ImageView imageView = alertLayout.findViewById(R.id.imageview);

        tvheader.setText("Select Replaced Bowler");
        tvnoplayer.setText("No extra bowlers found");
        tvnoplayer.setVisibility(View.GONE);
        imageView.setImageResource(R.mipmap.bowler);

        List<Players> bowlers = new ArrayList<Players>();
        String teamName;
        String imgpath;

        // During a Super Over the tie* fields decide the bowler and the squad, not the
        // main-innings fields.
        if (TieState.contains("Super Over")){
            tvpname.setText(getPlayername(tieCurrentBowler));
            final String imgpath1 = getPlayerImage(tieCurrentBowler);
            // "not exist" marks a player with no stored image, so the default drawable is shown
            // instead.
            if (imgpath1.equals("not exist")) {
                Picasso.get().load(R.drawable.default_img).into(imgvw);
            } else {
                // Tries the cached image first without touching the network. Only on a cache miss
                // or error is it loaded again normally, with the default image as placeholder.
                Picasso.get().load(plyFolder + imgpath1).networkPolicy(NetworkPolicy.OFFLINE).into(imgvw, new Callback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(Exception e) {
                        Picasso.get().load(plyFolder + imgpath1).placeholder(R.drawable.default_img).into(imgvw);
                    }
                });
            }
            // No per-bowler figures are read for a Super Over, so the score line is a plain dash.
            tvscore.setText("-");

            ArrayList<String> squad_arr = new ArrayList<>();
            // In the tie's 1st innings the bowling side is the team batting second in the tie. The
            // squad is picked by comparing that team's id with the main match's BatFirstId. For
            // example, if tieBatSecondId equals BatFirstId, the bowlers come from
            // arrList_batFirst_squad.
            if (tieInng.equals("1st")){
                if (tieBatSecondId.equals(BatFirstId)){
                    squad_arr.addAll(arrList_batFirst_squad);
                }else {
                    squad_arr.addAll(arrList_batSec_squad);
                }
            }else {
                if (tieBatFirstId.equals(BatFirstId)){
                    squad_arr.addAll(arrList_batFirst_squad);
                }else {
                    squad_arr.addAll(arrList_batSec_squad);
                }
            }
            for (int i=0; i<=squad_arr.size()-1; i++){
                // In a Super Over only the canceled bowler is left out. The current and last-over
                // bowlers stay eligible.
                if (!squad_arr.get(i).equals(tieCanceledBowler)){
                    teamName = getTeamname(getPlayerTeamId(squad_arr.get(i)));
                    imgpath = getPlayerImage(squad_arr.get(i));
                    bowlers.add(new Players(squad_arr.get(i), getPlayername(squad_arr.get(i)), getPlayerRole(squad_arr.get(i)),
                            imgpath, teamName , "-", SportsType));
                }
            }
        }else{
            tvpname.setText(getPlayername(CurrentBowler));
            final String imgpath1 = getPlayerImage(CurrentBowler);
            if (imgpath1.equals("not exist")) {
                Picasso.get().load(R.drawable.default_img).into(imgvw);
            } else {
                Picasso.get().load(plyFolder + imgpath1).networkPolicy(NetworkPolicy.OFFLINE).into(imgvw, new Callback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(Exception e) {
                        Picasso.get().load(plyFolder + imgpath1).placeholder(R.drawable.default_img).into(imgvw);
                    }
                });
            }
            // CurrentBowler must be present in BowlingPID_arrList. The overs, maiden, runs and
            // wickets lists are read at the same index, so they must stay parallel.
            int ind = BowlingPID_arrList.indexOf(CurrentBowler);
            // Shown as overs - maidens - runs - wickets, e.g. "3.2 - 0 - 24 - 1".
            tvscore.setText(BowlerOvers_arrList.get(ind)+" - "+BowlerMaiden_arrList.get(ind)+" - "+
                    BowlerRuns_arrList.get(ind)+" - "+ BowlerWickets_arrList.get(ind));

            // In the 1st innings the side batting second is fielding, so its squad supplies the
            // bowlers. The last-over, current and canceled bowlers are all excluded.
            if (currentInning.equals("1st")){
                for (int i=0; i<=arrList_batSec_squad.size()-1; i++){
                    if (!arrList_batSec_squad.get(i).equals(LastOverBowler) && !arrList_batSec_squad.get(i).equals(CurrentBowler) &&
                            !arrList_batSec_squad.get(i).equals(CanceledBowler)){
                        teamName = getTeamname(getPlayerTeamId(arrList_batSec_squad.get(i)));
                        imgpath = getPlayerImage(arrList_batSec_squad.get(i));
                        bowlers.add(new Players(arrList_batSec_squad.get(i), getPlayername(arrList_batSec_squad.get(i)), getPlayerRole(arrList_batSec_squad.get(i)),
                                imgpath, teamName , "-", SportsType));
                    }
                }
            }else{
                for (int i=0; i<=arrList_batFirst_squad.size()-1; i++){
                    if (!arrList_batFirst_squad.get(i).equals(LastOverBowler) && !arrList_batFirst_squad.get(i).equals(CurrentBowler) &&
                            !arrList_batFirst_squad.get(i).equals(CanceledBowler)){
                        teamName = getTeamname(getPlayerTeamId(arrList_batFirst_squad.get(i)));
                        imgpath = getPlayerImage(arrList_batFirst_squad.get(i));
                        bowlers.add(new Players(arrList_batFirst_squad.get(i), getPlayername(arrList_batFirst_squad.get(i)), getPlayerRole(arrList_batFirst_squad.get(i)),
                                imgpath, teamName , "-", SportsType));
                    }
                }
            }
        }

        // An empty list only reveals the "No extra bowlers found" message. The dialog still opens.
        if (bowlers.size() == 0){
            tvnoplayer.setVisibility(View.VISIBLE);
        }

        // Sorted by player name ignoring case, so "anil" and "Anil" sort together.
        Collections.sort(bowlers, new Comparator<Players>() {
            @Override
            public int compare(Players lhs, Players rhs) {
                return lhs.getPlayername().compareToIgnoreCase(rhs.getPlayername());
            }
        });

        recyclerplist.setHasFixedSize(true);
        recyclerplist.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerplist.addItemDecoration(new DividerItemDecoration(recyclerplist.getContext(), DividerItemDecoration.VERTICAL));
        // The "replaceBowler" mode string goes to the adapter, and item clicks come back to this
        // fragment as the listener.
        final CustomAlertRecyclerAdapter cusRecyclerAdapter = new CustomAlertRecyclerAdapter(getActivity(),  bowlers, Li_EditMatchFragment_Cricket.this,
                "replaceBowler", "");
        recyclerplist.setAdapter(cusRecyclerAdapter);

        editSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String text) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String text) {
                // Filters the list on every keystroke. Returning false leaves the SearchView's
                // default handling in place.
                cusRecyclerAdapter.getFilter().filter(text);
                return false;
            }
        });

        alert.setView(alertLayout);
        // Kept in a static field so the squad-edit click below can dismiss it.
        alertSelectPlayer = alert.create();
        alertSelectPlayer.show();

        tv_edit_squad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String teamId;
                // The team opened for editing is the fielding side, chosen by the same innings
                // rules as the bowler list.
                if (LIA.TieState.contains("Super Over")){
                    if (LIA.tieInng.equals("1st")){
                        teamId = LIA.tieBatSecondId;
                    }else{
                        teamId = LIA.tieBatFirstId;
                    }
                }else {
                    if (LIA.currentInning.equals("1st")){
                        teamId = LIA.BatSecondId;
                    }else{
                        teamId = LIA.BatFirstId;
                    }
                }
                Intent intent1 = new Intent(getContext(), EditTeamProfieActivity_Cricket.class);
                intent1.putExtra("callTeamid", teamId);
                intent1.putExtra("callingFrom", "EditMatchInningActivity" );
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                startActivity(intent1);

                // The dialog closes once the squad editor is launched, and its list is not
                // refreshed in place.
                alertSelectPlayer.dismiss();
            }
        });
    }

}
