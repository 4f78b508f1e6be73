/*
 * Lists teams from another tournament that can be searched by name, showing each team's logo and
 * group. Tapping a row dismisses the selection dialog and opens ImportTeamsActivity with the
 * target tournament id and the tapped row's id. A Filter matches team names against a snapshot
 * taken at construction, then refills the displayed list in place and redraws it.
 */
package com.daltetor.nitesh.livestreetsports.AdapterCricket;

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
import com.daltetor.nitesh.livestreetsports.Classes.Players;
import com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditTeamsFragment_Cricket;
import com.daltetor.nitesh.livestreetsports.Edits.Cricket.ImportTeamsActivity;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class CustomTournamentRecyclerAdapter extends RecyclerView.Adapter<CustomTournamentRecyclerAdapter.TeamsViewHolder> implements Filterable {

    /**
     * A copy of the list as it was at construction. Filtering always searches this copy, so items
     * added to the shown list later are never matched.
     */
    private List<EditTeams> mData_full;
    /**
     * TourId is sent as "import_in_TourId". The SportsType field is hidden by a local of the same
     * name in onBindViewHolder, so the intent carries each item's own sport type.
     */
    String TourId, SportsType;
    private Activity context;
    /**
     * This is the caller's own list object, not a copy, so publishResults clearing and refilling
     * it also changes the caller's list.
     */
    private List<EditTeams> mData;

    public CustomTournamentRecyclerAdapter(Activity context, List<EditTeams> mData, String TourId, String SportsType) {
        this.context = context;
        this.mData = mData;
        this.mData_full = new ArrayList<>(mData);
        this.TourId = TourId;
        this.SportsType = SportsType;
    }

    @Override
    public TeamsViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The parent is passed for layout params, but attachToRoot is false because RecyclerView
        // attaches the row itself.
        View row = LayoutInflater.from(context).inflate(R.layout.custom_teamlist, viewGroup, false);
        return new TeamsViewHolder(row);

    }

    @Override
    public void onBindViewHolder(TeamsViewHolder holder, final int position) {

        final String SportsType = mData.get(position).getSportsType();
        final String teamname = mData.get(position).getTeamname();
        // The item's team id is sent as "import_from_TourId", the source to import from.
        final String tourid_import = mData.get(position).getTeamid();
        final String group = mData.get(position).getGroup();
        holder.tv_name.setText(teamname);
        holder.tv_group.setText(group);
        // The player-count cell is set to a single space, so a recycled row never keeps an earlier
        // value.
        holder.tv_pcount.setText(" ");

        final String thumb_image = mData.get(position).getLogopath();
        // "not exist" marks an item with no logo, and the default group drawable is shown instead.
        if (thumb_image.equals("not exist")) {
            Picasso.get().load(R.drawable.default_group).into(holder.playerImageView);
        } else {

            final TournamentActivity_Cricket trAct = new TournamentActivity_Cricket();
            // Only "Kabaddi" and "Cricket" items get a logo loaded. For any other sport type the
            // image view keeps whatever it held before this bind.
            if (mData.get(position).getSportsType().equals("Kabaddi")) {
                // The logo path is appended to the static tourFolder. Picasso tries its caches
                // first, and onError retries over the network with a placeholder.
                Picasso.get()
                        .load(TournamentActivity_Cricket.tourFolder + thumb_image) // You can also use file path instead of String URL.
                        .networkPolicy(NetworkPolicy.OFFLINE)
                        .into(holder.playerImageView, new Callback() {
                            @Override
                            public void onError(Exception e) {

                                Picasso.get().load(TournamentActivity_Cricket.tourFolder + thumb_image)
                                        .placeholder(R.drawable.default_group)
                                        .into(holder.playerImageView);

                            }

                            @Override
                            public void onSuccess() {
                            }
                        });
            } else if (mData.get(position).getSportsType().equals("Cricket")) {
                // Same two-step cache-then-network load as the Kabaddi branch.
                Picasso.get()
                        .load(TournamentActivity_Cricket.tourFolder + thumb_image) // You can also use file path instead of String URL.
                        .networkPolicy(NetworkPolicy.OFFLINE)
                        .into(holder.playerImageView, new Callback() {
                            @Override
                            public void onError(Exception e) {

                                Picasso.get().load(TournamentActivity_Cricket.tourFolder + thumb_image)
                                        .placeholder(R.drawable.default_group)
                                        .into(holder.playerImageView);

                            }

                            @Override
                            public void onSuccess() {
                            }
                        });

            }
        }

        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new EditTeamsFragment_Cricket();
                // alertSelectTour is a static dialog on the fragment, and it is dismissed before
                // the import screen opens.
                EditTeamsFragment_Cricket.alertSelectTour.dismiss();
                Intent intent = new Intent(context, ImportTeamsActivity.class);
                intent.putExtra("import_in_TourId", TourId);
                intent.putExtra("import_from_TourId", tourid_import);
                intent.putExtra("SportsType", SportsType);
                context.startActivity(intent);
                // The new screen slides in from the right while this one slides out to the left.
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

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<EditTeams> filteredList = new ArrayList<>();
            // A null or empty query restores every item from the snapshot.
            if (constraint == null || constraint.length() == 0) {
                filteredList.addAll(mData_full);
            } else {
                // Only the query is lowercased and trimmed; team names are lowercased but not
                // trimmed. The match is a substring test, so "ger" matches "Tigers".
                String filterPattern = constraint.toString().toLowerCase().trim();

                for (EditTeams item : mData_full) {
                    if (item.getTeamname().toLowerCase().contains(filterPattern)) {

                        filteredList.add(item);
                    }
                }
            }

            FilterResults filterResults = new FilterResults();
            filterResults.values = filteredList;
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults filterResults) {
            // The list is cleared, refilled from the results and fully redrawn. The cast holds
            // because performFiltering always stores a List<EditTeams>.
            mData.clear();
            mData.addAll((List<EditTeams>) filterResults.values);
            notifyDataSetChanged();
        }
    };

    public interface ItemClickListner {
        void onItemClick(Players players, String teamname, String teamid);
    }

    /**
     * Caches the row's views once per holder, so binding does no view lookups.
     */
    public static class TeamsViewHolder extends RecyclerView.ViewHolder {

        public View mView;
        TextView tv_name, tv_group, tv_pcount;
        CircleImageView playerImageView;
        RelativeLayout rlayout;

        public TeamsViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
            tv_name = (TextView) itemView.findViewById(R.id.textview_teamname);
            // The view with id textview_owner shows the team's group.
            tv_group = (TextView) mView.findViewById(R.id.textview_owner);
            tv_pcount = (TextView) mView.findViewById(R.id.tv_pcount);
            playerImageView = mView.findViewById(R.id.profile_image);
            rlayout = mView.findViewById(R.id.RL);

        }
    }
}
