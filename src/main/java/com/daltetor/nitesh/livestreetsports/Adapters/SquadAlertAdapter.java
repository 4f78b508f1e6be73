/*
 * Builds the rows of a kabaddi squad list, one row per player, from parallel lists of ids, names,
 * roles, thumbnail paths, jersey numbers and playing statuses, and lets the user tick players into
 * or out of the playing side. Each row shows the player with a green background when the status is
 * "yes", plus an edit control that opens the player's profile editor. Tapping a row writes the new
 * playingStatus under the team's player node in Firebase. It then mirrors that status into
 * TournamentActivity_Kabaddi's pid_arrlist/status_arrlist and into this adapter's own status list,
 * so the next bind and the team count agree.
 */
package com.daltetor.nitesh.livestreetsports.Adapters;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daltetor.nitesh.livestreetsports.Edits.Kabaddi.EditActivity_Kabaddi;
import com.daltetor.nitesh.livestreetsports.Edits.Kabaddi.EditMatch.Li_EditMatchFragment;
import com.daltetor.nitesh.livestreetsports.Edits.Kabaddi.EditPlayerProfileActivity;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.TournamentActivity_Kabaddi;
import com.google.firebase.database.DatabaseReference;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SquadAlertAdapter extends ArrayAdapter {

    private Activity context;
    /**
     * Parallel lists read by the same position; each must be at least as long as playername_arr,
     * which sets the row count, or get() throws IndexOutOfBoundsException.
     */
    private ArrayList<String> playerid_arr,playername_arr, role_arr, thumbpath_arr, number_arr, status_arr;
    /**
     * TeamId picks the team node written on a row tap and the team whose selected players are
     * counted.
     */
    String TeamId,SportsType;

    public SquadAlertAdapter(Activity context, ArrayList<String>playerid_arr,
                                  ArrayList<String> playername_arr, ArrayList<String> role_arr
            , ArrayList<String> thumbpath_arr, ArrayList<String> number_arr, ArrayList<String> status_arr ,String TeamId,String SportsType) {


        // Passing playername_arr makes the ArrayAdapter report one row per name.
        super(context, R.layout.dialog_listview , playername_arr);
        this.context = context;
        this.playerid_arr = playerid_arr;
        this.playername_arr = playername_arr;
        this.role_arr = role_arr;
        this.thumbpath_arr = thumbpath_arr;
        this.number_arr = number_arr;
        this.status_arr = status_arr;
        this.TeamId = TeamId;
        this.SportsType = SportsType;

    }


    /**
     * A new row is inflated on every call and the recycled view is not reused, so text, colour and
     * listeners are always set fresh for this position.
     */
    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        View listViewItem = inflater.inflate(R.layout.custom_playerlist, null, true);
        final TextView tv_name = listViewItem.findViewById(R.id.textview_name);
        final TextView tv_role = listViewItem.findViewById(R.id.textview_role);
        final CircleImageView circleImageView = listViewItem.findViewById(R.id.profile_image);
        LinearLayout LL_edit = listViewItem.findViewById(R.id.LL_edit);
        TextView tv_number = listViewItem.findViewById(R.id.textview_number);
        View vw_1  = listViewItem.findViewById(R.id.view);
        RelativeLayout RL = listViewItem.findViewById(R.id.RL);

        tv_name.setText(playername_arr.get(position));
        tv_role.setText(role_arr.get(position));
        tv_number.setText(number_arr.get(position));

        // The literal "not exist" marks a player with no photo, and the default drawable is shown
        // instead of a network load.
        if(thumbpath_arr.get(position).equals("not exist")){
            Picasso.get().load(R.drawable.default_img).into(circleImageView);

        }else{

            final TournamentActivity_Kabaddi tournamentActivity_kabaddi = new TournamentActivity_Kabaddi();
            // The stored thumbnail path is relative; it is appended to plyFolder, read from a
            // TournamentActivity_Kabaddi object, to form the load URL.
            final String imgurl = tournamentActivity_kabaddi.plyFolder + thumbpath_arr.get(position);
            // First try only Picasso's local cache so a cached photo appears without touching the
            // network.
            Picasso.get().load(imgurl)
                    .networkPolicy(NetworkPolicy.OFFLINE).into(circleImageView, new Callback() {
                @Override
                public void onSuccess() {
                }

                // On a cache miss the same URL is loaded again with the default network policy,
                // showing the default image until it arrives.
                @Override
                public void onError(Exception e) {
                    //Try again online if cache failed
                    Picasso.get().load(imgurl)
                            .placeholder(R.drawable.default_img)
                            .into(circleImageView);
                }
            });


        }

        // Green marks a player already in the playing side; the click handler below repaints the
        // row the same way when it toggles.
        if(status_arr.get(position).equals("yes")){
            RL.setBackgroundColor(Color.parseColor("#ccffcc"));
        }else{
            RL.setBackgroundColor(Color.WHITE);
        }

        RL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TournamentActivity_Kabaddi tournamentActivity_kabaddi = new TournamentActivity_Kabaddi();
                EditActivity_Kabaddi editActivity_kabaddi = new EditActivity_Kabaddi();
                Li_EditMatchFragment li_editMatchFragment = new Li_EditMatchFragment();

                DatabaseReference team_ref;
                team_ref = editActivity_kabaddi.mDatabase;
                team_ref = team_ref.child("Tournaments_Details");
                // The path built so far is Tournaments_Details / TourId / Teams / TeamId; each
                // branch below adds Players / playerId.
                team_ref = team_ref.child(tournamentActivity_kabaddi.TourId);
                team_ref = team_ref.child("Teams");
                team_ref = team_ref.child(TeamId);

                // A selected player is deselected without any count check.
                if(status_arr.get(position).equals("yes")) {

                    Map<String, Object> map = new HashMap<>();
                    map.put("playingStatus", "no");
                    final String playerId = playerid_arr.get(position);
                    // updateChildren changes only playingStatus and keeps the player's other
                    // fields; the write is not awaited, so the row turns white before the server
                    // confirms.
                    team_ref.child("Players").child(playerId).updateChildren(map);
                    RL.setBackgroundColor(Color.WHITE);

                    // Keeps the tournament activity's player list in step; if the id is not there,
                    // indexOf returns -1 and only Firebase and this adapter are updated.
                    int pidPos = tournamentActivity_kabaddi.pid_arrlist.indexOf(playerId);
                    if(pidPos>-1)
                        tournamentActivity_kabaddi.status_arrlist.set(pidPos,"no");

                    // Updating the local list makes the next getView and the next tap see the new
                    // state.
                    status_arr.set(position,"no");

                } else {

                    // Counts this team's players already marked yes as the tournament activity
                    // tracks them, which is why the status_arrlist updates in both branches
                    // matter.
                    int teamPlayingYesCount = tournamentActivity_kabaddi.getTeamPlayingYesCount(TeamId);

                    // At most seven may be selected: with six marked the tap is accepted and makes
                    // seven; with seven a toast reads "You have already selected 7 players" and
                    // nothing is written.
                    if(teamPlayingYesCount<7){

                        final String playerId = playerid_arr.get(position);
                        Map<String,Object> playerLL = new HashMap<>();
                        Map<String, Object> map = new HashMap<>();
                        map.put("playingStatus", "yes");
                        team_ref.child("Players").child(playerId).updateChildren(map);
                        RL.setBackgroundColor(Color.parseColor("#ccffcc"));

                        int pidPos = tournamentActivity_kabaddi.pid_arrlist.indexOf(playerId);
                        if(pidPos>-1)
                            tournamentActivity_kabaddi.status_arrlist.set(pidPos,"yes");

                        status_arr.set(position,"yes");


                    } else
                        Toast.makeText(context,"You have already selected " + teamPlayingYesCount + " players",Toast.LENGTH_SHORT).show();
                }
            }
        });

        // The edit control opens the profile editor with this row's player id and a callingFrom
        // extra, sliding the new screen in from the right.
        LL_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final String playerId = playerid_arr.get(position);

                Intent intent = new Intent(context, EditPlayerProfileActivity.class);
                intent.putExtra("playerid", playerId);
                intent.putExtra("callingFrom","EditPlayerProfileActivity");
                context.startActivity(intent);
                context.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });

        return listViewItem;
    }

}
