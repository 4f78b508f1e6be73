/*
 * Turns one team's filtered player lists into list rows. Each row shows the name with a captain
 * marker, the role, and a round photo loaded with Picasso. The parallel lists are kept by
 * reference and read by position in getView, and the row count comes from the id list passed to
 * the superclass. The sport name decides which tournament activity supplies the image path prefix.
 */
package com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.Squad;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.TournamentActivity_Kabaddi;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class ViewSquadAdapter extends ArrayAdapter {

    /**
     * These are parallel lists: one index is one player across all six.
     */
    private ArrayList<String> playerid_arr, playername_arr,role_arr,thumbpath_arr,status_arr,number_arr;
    String captain,SportsType;
    Context context;
    public ViewSquadAdapter(Context context, ArrayList<String> playerid,ArrayList<String> playername,ArrayList<String> role,ArrayList<String> thumbpath,
                            ArrayList<String> status,ArrayList<String> number,String FI_captain,String sportsType) {
        // The id list becomes the adapter's backing data, so getCount is its size and the other
        // lists must be at least that long.
        super(context,R.layout.dialog_listview,playerid);
        this.context = context;
        this.playerid_arr = playerid;
        this.playername_arr = playername;
        this.role_arr = role;
        this.thumbpath_arr = thumbpath;
        this.status_arr = status;
        this.number_arr = number;
        this.captain = FI_captain;
        this.SportsType=sportsType;
    }
    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        // A new row is inflated on every call and the recycled view argument is not used, so each
        // row's state is set from scratch below.
        final View view_item = inflater.inflate(R.layout.custom_playerlist, null, true);

        TextView playername = (TextView) view_item.findViewById(R.id.textview_name);
        TextView playerrole = (TextView) view_item.findViewById(R.id.textview_role);
        TextView playernumber = (TextView) view_item.findViewById(R.id.textview_number);
        View view_v=view_item.findViewById(R.id.view);

        final CircleImageView profile_image = (CircleImageView) view_item.findViewById(R.id.profile_image);

        LinearLayout LL_edit = (LinearLayout) view_item.findViewById(R.id.LL_edit);
        // The edit area of the row layout is hidden in every row.
        LL_edit.setVisibility(View.GONE);

        //set items from here
        String p_name=playername_arr.get(position);

        // The captain is matched on player id, not on name. For example, id "17" with captain "17"
        // shows "Name (c)". A null captain matches no row.
        if (playerid_arr.get(position).equals(captain)){
            p_name=p_name+" (c)";
        }

        playername.setText(p_name);
        playerrole.setText(role_arr.get(position));

        // The thumb value "not exist" marks a player without a photo, and such rows keep the image
        // from the layout.
        if (!thumbpath_arr.get(position).equals("not exist")){
            if (SportsType.equals("Kabaddi")){
                // The full URL is plyFolder, read from a new TournamentActivity_Kabaddi instance,
                // followed by the stored thumb path.
                TournamentActivity_Kabaddi trAct=new TournamentActivity_Kabaddi();
                final String imgurl=thumbpath_arr.get(position);
                // The first attempt uses Picasso's caches only (OFFLINE policy), so a cached photo
                // appears without a network request.
                Picasso.get()
                        .load(trAct.plyFolder+ imgurl)
                        .networkPolicy(NetworkPolicy.OFFLINE)
                        .into(profile_image, new Callback() {
                            @Override
                            public void onSuccess() {

                            }

                            @Override
                            public void onError(Exception e) {
                                // On a cache miss the same URL is loaded again with network
                                // allowed, and default_img shows until the photo arrives.
                                Picasso.get()
                                        .load(trAct.plyFolder + imgurl)
                                        .placeholder(R.drawable.default_img)
                                        .into(profile_image);
                            }
                        });
            } else if (SportsType.equals("Cricket")){
                // The same cache-then-network loading, with the prefix taken from
                // TournamentActivity_Cricket.
                TournamentActivity_Cricket trAct=new TournamentActivity_Cricket();
                final String imgurl=thumbpath_arr.get(position);
                Picasso.get()
                        .load(trAct.plyFolder+ imgurl)
                        .networkPolicy(NetworkPolicy.OFFLINE)
                        .into(profile_image, new Callback() {
                            @Override
                            public void onSuccess() {

                            }

                            @Override
                            public void onError(Exception e) {
                                Picasso.get()
                                        .load(trAct.plyFolder + imgurl)
                                        .placeholder(R.drawable.default_img)
                                        .into(profile_image);
                            }
                        });
            }
        }

        if (SportsType.equals("Cricket")){ }
        // The number and divider views are hidden in every row, whatever the sport.
        playernumber.setVisibility(View.GONE);
        view_v.setVisibility(View.GONE);

        return view_item;
    }
}
