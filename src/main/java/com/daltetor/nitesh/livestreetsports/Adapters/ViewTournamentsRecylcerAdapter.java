/*
 * Feeds a RecyclerView list of tournament cards. It fills each card from a Tournaments entry, and
 * a tap opens a sport-specific tournament screen with that entry's tour id. The displayed list
 * mData is the caller's own list, while mData_full is a copy taken once in the constructor. The
 * search filter reads only that copy and rewrites mData in place before asking the view to redraw.
 * Card content also reads shared static state on MainActivity: the admin/scorer id list, the
 * current user id, the photo-hiding flag and the server base URL used to build banner image
 * addresses.
 */
package com.daltetor.nitesh.livestreetsports.Adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.daltetor.nitesh.livestreetsports.Classes.Tournaments;
import com.daltetor.nitesh.livestreetsports.MainFront.MainActivity;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Badminton.TournamentActivity_Badminton;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.TournamentActivity_Kabaddi;
import com.daltetor.nitesh.livestreetsports.ViewTournament.TableTennis.TournamentActivity_TT;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Volleyball.TournamentActivity_Volleyball;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ViewTournamentsRecylcerAdapter extends RecyclerView.Adapter<ViewTournamentsRecylcerAdapter.ViewTournamentsViewHolder> implements Filterable {

    private Activity activity;
    /**
     * mData is the list currently shown and is the same object the constructor received;
     * mData_full is the unfiltered snapshot that every filter pass searches.
     */
    private List<Tournaments> mData,mData_full;
    public ViewTournamentsRecylcerAdapter(Activity context, List<Tournaments> Data){
        this.activity = context;
        this.mData = Data;
        // Copied so that clearing mData during filtering does not also empty the source the filter
        // searches; entries added to the caller's list after construction are not in this copy, so
        // no filter pass can bring them back.
        mData_full = new ArrayList<>(mData);
    }
    /**
     * Holds the views of one inflated tournament card, looked up once here so binding does not
     * search the layout again.
     */
    public static class ViewTournamentsViewHolder extends RecyclerView.ViewHolder {
        public View mView;
        CardView rlayout;
        TextView tv_place, tv_tourname, tv_organiser, tv_state, tv_sports;
        ImageView banner_image;

        public ViewTournamentsViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
            tv_place = (TextView) mView.findViewById(R.id.textView_place);
            tv_state = (TextView) mView.findViewById(R.id.textview_state);
            tv_tourname = (TextView) mView.findViewById(R.id.tv_tourname);
            tv_organiser = (TextView) mView.findViewById(R.id.tv_organiser);
            tv_sports = mView.findViewById(R.id.textview_type);
            banner_image = mView.findViewById(R.id.post_image);
        }

    }

    @Override
    public ViewTournamentsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself; the
        // parent is still passed so the root's layout params are resolved against it.
        View v = LayoutInflater.from(activity).inflate(R.layout.custom_tournamentlist_new,parent,false);
        ViewTournamentsRecylcerAdapter.ViewTournamentsViewHolder holder = new ViewTournamentsRecylcerAdapter.ViewTournamentsViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewTournamentsViewHolder holder, final int position) {
        holder.tv_place.setText("Starts : " + mData.get(position).getStart_date() + "   |   Ends : " + mData.get(position).getEnd_date());
        new MainActivity();
        // The date line set above is replaced by one with the assigned-to value appended only when
        // the current user's id is found in MainActivity.adminScorers_arr, where indexOf returns
        // -1 when absent.
        if (MainActivity.adminScorers_arr.indexOf(MainActivity.mCurrent_user_id)>-1){
            holder.tv_place.setText("Starts : " + mData.get(position).getStart_date() + "   |   Ends : " + mData.get(position).getEnd_date() + "   |   " + mData.get(position).getAssignTo());
        }
        holder.tv_tourname.setText(mData.get(position).getTournamentName().toUpperCase());
        holder.tv_organiser.setText("Organiser : " + mData.get(position).getOrganiser());
        String state = mData.get(position).getTournamentState();
        holder.tv_state.setText(state);
        // Only the exact strings "LIVE" and "Upcoming" get a badge, each with its own border
        // drawable; any other state hides the badge with GONE so it takes no space. Visibility is
        // set in every branch because holders are recycled, and a badge shown for an earlier row
        // would otherwise carry over.
        if (state.equals("LIVE")){
            holder.tv_state.setBackgroundResource(R.drawable.border_live);
            holder.tv_state.setVisibility(View.VISIBLE);
        }else if (state.equals("Upcoming")){
            holder.tv_state.setBackgroundResource(R.drawable.border_result);
            holder.tv_state.setVisibility(View.VISIBLE);
        }else {
            holder.tv_state.setVisibility(View.GONE);
        }
        String sports = mData.get(position).getSportsType();
        holder.tv_sports.setText(sports.toUpperCase());

        String photo_name = mData.get(position).getBannerPath();
        // When MainActivity.photoHideState is "yes" the banner is hidden, but the image load below
        // still runs into the hidden view.
        if (MainActivity.photoHideState.equals("yes")){
            holder.banner_image.setVisibility(View.GONE);
        }else {
            holder.banner_image.setVisibility(View.VISIBLE);
        }
        // The banner folder under main_url is picked from the sports type, e.g. a Table Tennis
        // entry with banner "a.jpg" loads main_url + "/banner_images/TableTennis/a.jpg"; a sports
        // type outside the five listed starts no load and leaves the image view untouched.
        if (mData.get(position).getSportsType().equals("Cricket")) {

            String imgurl = MainActivity.main_url + "/banner_images/Cricket/" + photo_name;
            // First asks Picasso for the image from its cache only (NetworkPolicy.OFFLINE); if
            // that fails, onError repeats the request with the default policy, which may fetch
            // from the network, and shows the placeholder while it loads.
            Picasso.get().load(imgurl).networkPolicy(NetworkPolicy.OFFLINE).into(holder.banner_image, new Callback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(Exception e) {
                    Picasso.get().load(imgurl).placeholder(R.drawable.image_placeholder).into(holder.banner_image);

                }
            });
        }else if (mData.get(position).getSportsType().equals("Kabaddi")){
            String imgurl = MainActivity.main_url + "/banner_images/Kabaddi/" + photo_name;
            Picasso.get().load(imgurl).networkPolicy(NetworkPolicy.OFFLINE).into(holder.banner_image, new Callback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(Exception e) {
                    Picasso.get().load(imgurl).placeholder(R.drawable.image_placeholder).into(holder.banner_image);

                }
            });
        }else if (mData.get(position).getSportsType().equals("Table Tennis")) {
            String imgurl = MainActivity.main_url + "/banner_images/TableTennis/" + photo_name;
            Picasso.get().load(imgurl).networkPolicy(NetworkPolicy.OFFLINE).into(holder.banner_image, new Callback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(Exception e) {
                    Picasso.get().load(imgurl).placeholder(R.drawable.image_placeholder).into(holder.banner_image);

                }
            });
        }else if (mData.get(position).getSportsType().equals("Volleyball")) {

            String imgurl = MainActivity.main_url + "/banner_images/Volleyball/" + photo_name;
            Picasso.get().load(imgurl).networkPolicy(NetworkPolicy.OFFLINE).into(holder.banner_image, new Callback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(Exception e) {
                    Picasso.get().load(imgurl).placeholder(R.drawable.image_placeholder).into(holder.banner_image);

                }
            });

        }else if (mData.get(position).getSportsType().equals("Badminton")) {

            String imgurl = MainActivity.main_url + "/banner_images/Badminton/" + photo_name;
            Picasso.get().load(imgurl).networkPolicy(NetworkPolicy.OFFLINE).into(holder.banner_image, new Callback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(Exception e) {
                    Picasso.get().load(imgurl).placeholder(R.drawable.image_placeholder).into(holder.banner_image);

                }
            });

        }

        // The listener captures the position given at bind time and routes to one of five
        // tournament activities by the same sports-type strings used for the banner, passing the
        // entry's id under the "tourid" extra; any other type does nothing on tap.
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mData.get(position).getSportsType().equals("Cricket")) {
                    Intent intent = new Intent(activity, TournamentActivity_Cricket.class);
                    intent.putExtra("tourid",mData.get(position).getTourId());
                    activity.startActivity(intent);

                }else
                    if (mData.get(position).getSportsType().equals("Kabaddi")) {

                        Intent intent = new Intent(activity, TournamentActivity_Kabaddi.class);
                        intent.putExtra("tourid",mData.get(position).getTourId());
                        activity.startActivity(intent);


                }else
                    if (mData.get(position).getSportsType().equals("Table Tennis")) {
                        
                        Intent intent = new Intent(activity, TournamentActivity_TT.class);
                        intent.putExtra("tourid",mData.get(position).getTourId());
                        activity.startActivity(intent);
                    }else if (mData.get(position).getSportsType().equals("Volleyball")) {

                        Intent intent = new Intent(activity, TournamentActivity_Volleyball.class);
                        intent.putExtra("tourid",mData.get(position).getTourId());
                        activity.startActivity(intent);

                    }else if (mData.get(position).getSportsType().equals("Badminton")) {
                    Intent intent = new Intent(activity, TournamentActivity_Badminton.class);
                    intent.putExtra("tourid",mData.get(position).getTourId());
                    activity.startActivity(intent);

                }

            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts the filtered list, so the row count shrinks to the current matches.
        return mData.size();
    }

    @Override
    public Filter getFilter() {
        return dataFilter;
    }

    /**
     * Filters on a case-insensitive substring of the tournament name, always starting from
     * mData_full so both narrowing and widening a query work.
     */
    private Filter dataFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            List<Tournaments> filteredList = new ArrayList<>();
            // An empty or null query restores the full snapshot.
            if (charSequence == null || charSequence.length() == 0) {
                filteredList.addAll(mData_full);
            } else {
                // The query is lowercased and trimmed but names are only lowercased, e.g. query "
                // Cup " becomes "cup" and matches "Winter CUP".
                String filterpattern = charSequence.toString().toLowerCase().trim();
                for (Tournaments item : mData_full) {
                    if (item.getTournamentName().toLowerCase().contains(filterpattern)) {
                        filteredList.add(item);
                    }
                }
            }
            FilterResults results = new FilterResults();
            results.values = filteredList;
            return results;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // Runs on the UI thread after performFiltering, which Filter runs on a worker thread.
            // mData is cleared and refilled in place, so the list object the caller passed in
            // changes too. notifyDataSetChanged redraws every row since no finer change set is
            // computed.
            mData.clear();
            mData.addAll((List) filterResults.values);
            notifyDataSetChanged();
        }
    };
}
