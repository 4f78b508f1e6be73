/*
 * Shows a team's squad as player cards in a RecyclerView with a name search, and opens a player's
 * career screen on tap. As in the match list, the constructor keeps the caller's list for display
 * and copies it into a full backup that the filter searches. Filter results replace the displayed
 * list's contents in place. Each card shows name and role and loads the player thumbnail from
 * Picasso's cache, falling back to the network.
 */
package com.daltetor.nitesh.livestreetsports.AdapterCricket;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.daltetor.nitesh.livestreetsports.Classes.EditSquadCricket;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.ViewPlayer.ViewPlayerCricketCareerActivity;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.ViewTeams.TeamProfileActivityCricket;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ViewSquadCricketRecyclerAdapter extends RecyclerView.Adapter<ViewSquadCricketRecyclerAdapter.PlayersViewHolder> implements Filterable {

    private Activity context;
    /**
     * The displayed list is the caller's own list object, so filtering rewrites the caller's
     * contents too.
     */
    private List<EditSquadCricket> mData;
    private List<EditSquadCricket> mData_full;//to store the full List of Players
    TeamProfileActivityCricket tmAct;

    public ViewSquadCricketRecyclerAdapter(Activity context, List<EditSquadCricket> list) {
        this.context = context;
        this.mData = list;
        // The context must be a TeamProfileActivityCricket, or this cast throws ClassCastException
        // when the adapter is built.
        tmAct = (TeamProfileActivityCricket) context;
        mData_full = new ArrayList<>(list); //When the constructor creates this adapter and sets the players List, then at the same time create a new list and copy all the Players into this new List
    }

    @NonNull
    @Override
    public PlayersViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.custom_cardviewsquadlist, parent, false);
        PlayersViewHolder holder = new PlayersViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final PlayersViewHolder holder, final int position) {

        holder.tv_name.setText(mData.get(position).getPlayername());
        holder.tv_role.setText(mData.get(position).getRole());

        final String thumb_image = mData.get(position).getThumb_image();

        // The sentinel "default" selects the bundled placeholder image; any other value is
        // appended to plyFolder to form the image URL.
        if (thumb_image.equals("default")) {
            Picasso.get().load(R.drawable.default_img).into(holder.userImageView);
        } else {
            TournamentActivity_Cricket trAct = new TournamentActivity_Cricket();
            // The first load is cache-only through NetworkPolicy.OFFLINE; onError retries the same
            // URL over the network, showing default_img while it loads.
            Picasso.get().load(TournamentActivity_Cricket.plyFolder + thumb_image).networkPolicy(NetworkPolicy.OFFLINE).into(holder.userImageView, new Callback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(Exception e) {
                    //Try again online if cache failed
                    Picasso.get()
                            .load(TournamentActivity_Cricket.plyFolder + thumb_image)
                            .placeholder(R.drawable.default_img)
                            .into(holder.userImageView);
                }
            });
        }

        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The career screen receives the player id under "playerid", read from mData at
                // tap time, plus a "callingFrom" tag.
                Intent intent = new Intent(context, ViewPlayerCricketCareerActivity.class);
                intent.putExtra("playerid", mData.get(position).getPlayerid());
                intent.putExtra("callingFrom", "ViewPlayerCareerActivity");
                context.startActivity(intent);
                // The slide animation is set right after startActivity so that it applies to this
                // transition.
                context.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public Filter getFilter() {
        return dataFilter;
    }

    private Filter dataFilter = new Filter() {
        //Run on a background thread
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<EditSquadCricket> filteredData = new ArrayList<>();

            // A null or empty query puts every player from the backup back into the list.
            if (constraint == null || constraint.length() == 0) {
                filteredData.addAll(mData_full);
            } else {
                // Only the player name is searched, as a case-insensitive substring: the query
                // "RAJ " becomes "raj" and keeps a player named "Suraj".
                String filterPattern = constraint.toString().toLowerCase().trim();
                for (final EditSquadCricket data : mData_full) {
                    if (data.getPlayername().toLowerCase().contains(filterPattern)) {
                        filteredData.add(data);
                    }
                }
            }

            FilterResults results = new FilterResults();
            results.values = filteredData;
            return results;
        }

        //Runs on a UI thread
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The displayed list is refilled in place from the new result list, and mData_full is
            // left unchanged for later queries.
            mData.clear();
            mData.addAll((List) results.values);
            notifyDataSetChanged();
        }
    };

    /**
     * Holds the card's views, which are looked up once per holder and reused on every bind.
     */
    public static class PlayersViewHolder extends RecyclerView.ViewHolder {
        CircleImageView userImageView;
        TextView tv_name, tv_role;
        CardView cardview;

        public View mView;

        public PlayersViewHolder(View itemView) {
            super(itemView);
            mView = itemView;

            tv_name = (TextView) mView.findViewById(R.id.textview_name);
            tv_role = (TextView) mView.findViewById(R.id.textview_role);
            userImageView = (CircleImageView) mView.findViewById(R.id.profile_image);
            cardview = (CardView) mView.findViewById(R.id.cardview);
        }
    }
}
