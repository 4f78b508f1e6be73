/*
 * Shows a team's squad as cards with player name, role and photo, and filters them by player name.
 * The adapter has to be created with a ViewTeamProfileActivity, because the constructor casts the
 * activity in order to read its callFrom value when a card is tapped. Binding loads each thumbnail
 * from the cache first, using plyFolder, and retries over the network. The Filter rebuilds mData
 * from mData_full, the copy made at construction.
 */
package com.daltetor.nitesh.livestreetsports.Adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.daltetor.nitesh.livestreetsports.Classes.EditSquad;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.TournamentActivity_Kabaddi;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.ViewPlayer.ViewPlayerCareerActivity;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.ViewTeams.ViewTeamProfileActivity;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ViewSquadRecyclerAdapter extends RecyclerView.Adapter<ViewSquadRecyclerAdapter.PlayersViewHolder> implements Filterable {
    /**
     * Rows currently shown. This is the caller's own list, which is refilled in place by
     * publishResults.
     */
    private List<EditSquad> mData;
    /**
     * Copy of all players taken at construction and searched by every filter pass.
     */
    private List<EditSquad> mData_full;
    private Activity context;
    /**
     * The host screen, kept under its own type so the click handler can read callFrom when the
     * card is tapped.
     */
    ViewTeamProfileActivity tmAct;

    public ViewSquadRecyclerAdapter(Activity context, List<EditSquad> mData) {
        this.context = context;
        this.mData = mData;
        // Throws ClassCastException when the adapter is built with any other activity type.
        tmAct = (ViewTeamProfileActivity) context;
        this.mData_full = new ArrayList<>(mData);
    }

    @Override
    public ViewSquadRecyclerAdapter.PlayersViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater mInflater = LayoutInflater.from(context);
        View mView = mInflater.inflate(R.layout.custom_cardviewsquadlist, parent, false);
        return new ViewSquadRecyclerAdapter.PlayersViewHolder(mView);

    }

    @Override
    public void onBindViewHolder(final ViewSquadRecyclerAdapter.PlayersViewHolder viewHolder, int position) {
        viewHolder.tv_name.setText(mData.get(position).getPlayername());
        viewHolder.tv_role.setText(mData.get(position).getRole());
        final String thumb_image = mData.get(position).getThumb_image();

        // The value "not exist" means the player has no photo, so the bundled default image is
        // shown.
        if (thumb_image.equals("not exist")){
            Picasso.get().load(R.drawable.default_img).into(viewHolder.userImageView);
        }else {

            TournamentActivity_Kabaddi trAct= new TournamentActivity_Kabaddi();
            // try the cached image first, fall back to a network load on failure
            Picasso.get().load(TournamentActivity_Kabaddi.plyFolder + thumb_image)
                    .networkPolicy(NetworkPolicy.OFFLINE)
                    .into(viewHolder.userImageView, new Callback() {
                        @Override
                        public void onSuccess() {
                        }
                        @Override
                        public void onError(Exception e) {
                            // Network retry after the cached load fails, with default_img shown
                            // while the request is pending.
                            Picasso.get().load(TournamentActivity_Kabaddi.plyFolder + thumb_image).placeholder(R.drawable.default_img).into(viewHolder.userImageView);
                        }
                    });
        }

        viewHolder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If the host's callFrom is "MainActivity", no screen opens. Otherwise the
                // player's id is sent to ViewPlayerCareerActivity under "playerid".
                if (tmAct.callFrom.equals("MainActivity")){
                    Toast.makeText(context, "This part is under construction", Toast.LENGTH_SHORT).show();
                }else{
                    Intent i = new Intent(context, ViewPlayerCareerActivity.class);
                    i.putExtra("playerid", mData.get(position).getPlayerid());
                    i.putExtra("callingFrom", "ViewPlayerCareerActivity");
                    context.startActivity(i);
                    context.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }

            }
        });

        }


    @Override
    public int getItemCount() {
        // Size of the current, possibly filtered, list.
        return mData.size();
    }

    @Override
    public Filter getFilter() {
        return dataFilter;
    }

    private Filter dataFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<EditSquad> filteredList = new ArrayList<>();

            // A null or empty query restores every player from mData_full.
            if (constraint == null || constraint.length() == 0) {
                filteredList.addAll(mData_full);

            } else {
                // Case-insensitive substring match on the player name only, so the role is not
                // searched. A query of " AN " becomes "an" and matches any name containing those
                // letters.
                String filterPattern = constraint.toString().toLowerCase().trim();

                for (EditSquad dataitem : mData_full) {
                    if (dataitem.getPlayername().toLowerCase().contains(filterPattern)) {
                        filteredList.add(dataitem);

                    }
                }
            }
            FilterResults results = new FilterResults();
            results.values = filteredList;
            return results;

        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Clears and refills the list passed to the constructor, then redraws all rows.
            mData.clear();
            mData.addAll((List) results.values);
            notifyDataSetChanged();
        }

    };

    /**
     * Caches the card's views so they are looked up once for each inflated layout.
     */
    public static class PlayersViewHolder extends RecyclerView.ViewHolder{

        public View mView;
        TextView tv_name,tv_role;
        CircleImageView userImageView;
        CardView cardview;


        public PlayersViewHolder(View itemView) {
            super(itemView);

            this.mView = itemView;

            tv_name = (TextView) mView.findViewById(R.id.textview_name);
            tv_role = (TextView) mView.findViewById(R.id.textview_role);

            userImageView = (CircleImageView) mView.findViewById(R.id.profile_image);
            cardview= (CardView) mView.findViewById(R.id.cardview);


        }

    }

}
