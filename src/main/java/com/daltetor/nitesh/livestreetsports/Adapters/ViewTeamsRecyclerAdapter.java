/*
 * Lists teams of either sport with name, group and logo, and opens the matching team profile on
 * tap. For each row, the item's sports type decides which tournament activity's TournamentType and
 * tmFolder are used. Logo loading and click handling act only for "Kabaddi" or "Cricket". The
 * Filter matches team names against mData_full, the copy made in the constructor, and writes the
 * results back into mData in place.
 */
package com.daltetor.nitesh.livestreetsports.Adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltetor.nitesh.livestreetsports.Classes.EditTeams;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.ViewTeams.TeamProfileActivityCricket;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.TournamentActivity_Kabaddi;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.ViewTeams.ViewTeamProfileActivity;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ViewTeamsRecyclerAdapter extends RecyclerView.Adapter<ViewTeamsRecyclerAdapter.PlayersViewHolder> implements Filterable {
    /**
     * Rows currently shown. This is the caller's list, which publishResults refills in place.
     */
    private List<EditTeams> mData;
    /**
     * Copy of all teams taken at construction. Every filter pass reads from it.
     */
    private List<EditTeams> mData_full;
    private Activity context;

    public ViewTeamsRecyclerAdapter(Activity _context, List<EditTeams> mData) {
        this.context = _context;
        this.mData = mData;
        this.mData_full = new ArrayList<>(mData);
    }

    @Override
    public ViewTeamsRecyclerAdapter.PlayersViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater mInflater = LayoutInflater.from(context);
        View mView = mInflater.inflate(R.layout.custom_teamlist, parent, false);
        return new ViewTeamsRecyclerAdapter.PlayersViewHolder(mView);

    }

    @Override
    public void onBindViewHolder(final ViewTeamsRecyclerAdapter.PlayersViewHolder viewHolder, int position) {
        viewHolder.tv_name.setText(mData.get(position).getTeamname());

        String TournamentType;
        // A type of "Kabaddi" reads the Kabaddi tournament's TournamentType, and any other type
        // reads the Cricket one, so TournamentType is set on both paths before it is compared.
        if (mData.get(position).getSportsType().equals("Kabaddi")){
            TournamentActivity_Kabaddi trAct = new TournamentActivity_Kabaddi();
            TournamentType=trAct.TournamentType;
        }else{
            TournamentActivity_Cricket trAct = new TournamentActivity_Cricket();
            TournamentType=trAct.TournamentType;
        }

        // Knockout tournaments hide the group line. Other types show the item's group, and setting
        // VISIBLE again matters because a recycled holder may have been hidden by an earlier row.
        if (TournamentType.equals("Knockout Tournament")){
            viewHolder.tv_owner.setVisibility(View.GONE);
        }else{
            viewHolder.tv_owner.setText(mData.get(position).getGroup());
            viewHolder.tv_owner.setVisibility(View.VISIBLE);
        }

        // Builds text such as "12 players" from getPcount().
        viewHolder.tv_pcount.setText(mData.get(position).getPcount()+" players");

        final String thumb_image = mData.get(position).getLogopath();

        // The value "not exist" shows the default logo. Otherwise the folder is chosen by sport,
        // and a type that is neither "Kabaddi" nor "Cricket" starts no image load for this row.
        if (thumb_image.equals("not exist")){
            Picasso.get().load(R.mipmap.defaultteam).into(viewHolder.playerImageView);
        }else if (mData.get(position).getSportsType().equals("Kabaddi")){
            TournamentActivity_Kabaddi trAct = new TournamentActivity_Kabaddi();
            // try the cached image first, fall back to a network load on failure
            Picasso.get().load(TournamentActivity_Kabaddi.tmFolder + thumb_image)
                    .networkPolicy(NetworkPolicy.OFFLINE)
                    .into(viewHolder.playerImageView, new Callback() {
                        @Override
                        public void onSuccess() {
                         }
                        @Override
                        public void onError(Exception e) {
                            // Network retry after the cached load fails, with the default team
                            // image shown while the request is pending.
                            Picasso.get().load(TournamentActivity_Kabaddi.tmFolder + thumb_image).placeholder(R.mipmap.defaultteam).into(viewHolder.playerImageView);
                        }
                    });
        }else if (mData.get(position).getSportsType().equals("Cricket")){
            TournamentActivity_Cricket trAct= new TournamentActivity_Cricket();
            // Same cache-first load, but using the Cricket tournament's tmFolder.
            Picasso.get().load(TournamentActivity_Cricket.tmFolder + thumb_image)
                    .networkPolicy(NetworkPolicy.OFFLINE)
                    .into(viewHolder.playerImageView, new Callback() {
                        @Override
                        public void onSuccess() {
                         }
                        @Override
                        public void onError(Exception e) {
                            Picasso.get().load(TournamentActivity_Cricket.tmFolder + thumb_image).placeholder(R.mipmap.defaultteam).into(viewHolder.playerImageView);
                        }
                    });
        }

        viewHolder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    // Kabaddi teams open ViewTeamProfileActivity and Cricket teams open
                    // TeamProfileActivityCricket, each given the team id under "teamid". A tap on
                    // any other type does nothing.
                    if (mData.get(position).getSportsType().equals("Kabaddi")){
                        Intent i = new Intent(context, ViewTeamProfileActivity.class);
                        i.putExtra("teamid", mData.get(position).getTeamid());
                        i.putExtra("callingFrom", "ViewTeamProfileActivity");
                        context.startActivity(i);
                        context.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    }else if (mData.get(position).getSportsType().equals("Cricket")){
                        Intent i = new Intent(context, TeamProfileActivityCricket.class);
                        i.putExtra("teamid", mData.get(position).getTeamid());
                        i.putExtra("callingFrom", "ViewTeamProfileActivity");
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
            List<EditTeams> filteredList = new ArrayList<>();

            // A null or empty query restores every team from mData_full.
            if (constraint == null || constraint.length() == 0) {
                filteredList.addAll(mData_full);

            } else {
                // Case-insensitive substring test on the team name after trimming. For example, "
                // Kings " becomes "kings" and matches "Royal Kings".
                String filterPattern = constraint.toString().toLowerCase().trim();

                for (EditTeams dataitem : mData_full) {
                    if (dataitem.getTeamname().toLowerCase().contains(filterPattern)) {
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
            // Replaces the contents of mData rather than the reference, then redraws all rows.
            mData.clear();
            mData.addAll((List) results.values);
            notifyDataSetChanged();
        }

    };

    /**
     * Caches the row's views so they are looked up once for each inflated layout.
     */
    public static class PlayersViewHolder extends RecyclerView.ViewHolder{

        public View mView;
        TextView tv_name,tv_pcount,tv_owner;
        CircleImageView playerImageView;
        RelativeLayout rlayout;


        public PlayersViewHolder(View itemView) {
            super(itemView);

            this.mView = itemView;

            tv_name = (TextView) mView.findViewById(R.id.textview_teamname);
            tv_owner = (TextView) mView.findViewById(R.id.textview_owner);
            tv_pcount = (TextView) mView.findViewById(R.id.tv_pcount);

            playerImageView = (CircleImageView) mView.findViewById(R.id.profile_image);
            rlayout= (RelativeLayout) mView.findViewById(R.id.RL);

            // Hidden when the holder is created, so the player count set during binding is never
            // shown by this adapter.
            tv_pcount.setVisibility(View.GONE);

        }

    }
}
