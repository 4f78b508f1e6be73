/*
 * Shows a searchable list of teams, each row with the team's name, group or short name, player
 * count and logo, and opens that sport's team-editing screen when a row is tapped. The sport
 * string on each item decides three things: which tournament activity supplies the tournament type
 * and the logo folder, and which editing activity is launched. The adapter and its filter share
 * two lists. mData is the list the caller passed in and is the one shown; mData_full is a copy
 * taken at construction, and every search runs against it. The filter returned by getFilter
 * replaces mData's contents with the matches and refreshes the list.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daltetor.nitesh.livestreetsports.Classes.EditTeams;
import com.daltetor.nitesh.livestreetsports.Edits.Badminton.EditTeamProfileActivity_Badminton;
import com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditTeamProfieActivity_Cricket;
import com.daltetor.nitesh.livestreetsports.Edits.Kabaddi.EditTeamProfileActivity;
import com.daltetor.nitesh.livestreetsports.Edits.TableTennis.EditTeamProfileActivity_TT;
import com.daltetor.nitesh.livestreetsports.Edits.Volleyball.EditTeamProfileActivity_Volley;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Badminton.TournamentActivity_Badminton;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.TournamentActivity_Kabaddi;
import com.daltetor.nitesh.livestreetsports.ViewTournament.TableTennis.TournamentActivity_TT;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Volleyball.TournamentActivity_Volleyball;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class EditTeamsRecyclerAdapter extends RecyclerView.Adapter<EditTeamsRecyclerAdapter.TeamsViewHolder> implements Filterable {

    /**
     * As android.widget.Filter does, performFiltering runs on a worker thread and publishResults
     * swaps the shown rows on the UI thread.
     */
    private Filter dataFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            List<EditTeams> filteredList = new ArrayList<>();

            // A null or empty query restores every team from the snapshot, so clearing the search
            // box undoes any earlier filtering.
            if(charSequence==null || charSequence.length()==0){
                filteredList.addAll(mData_full);
            }
            else{
                // Matching is a case-insensitive substring test, and only the query is trimmed.
                // The query "  ind " becomes "ind", which matches a team named "India XI" but not
                // "Pakistan".
                String filterPattern = charSequence.toString().toLowerCase().trim();
                for(EditTeams item : mData_full){
                    if(item.getTeamname().toLowerCase().contains(filterPattern)){
                        filteredList.add(item);
                    }
                }
            }
            FilterResults filterResults = new FilterResults();
            filterResults.values = filteredList;
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // mData is the caller's own list, so clearing and refilling it changes that list too;
            // notifyDataSetChanged then redraws every row.
            mData.clear();
            mData.addAll((List) filterResults.values);
            notifyDataSetChanged();
        }
    };

    private Activity context;
    private List<EditTeams> mData;
    /**
     * Copy of the initial items that every search starts from; items added to the caller's list
     * after construction are never searched.
     */
    private List<EditTeams> mData_full;
    private String fromState;

    public EditTeamsRecyclerAdapter(Activity context, List<EditTeams> mData) {
        this.context = context;
        this.mData = mData;
        // Copying here keeps the search source intact when publishResults later clears mData.
        this.mData_full = new ArrayList<>(mData);
        this.fromState = fromState;
    }

    @NonNull
    @Override
    public TeamsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.custom_teamlist, parent, false);
        TeamsViewHolder teamsViewHolder = new TeamsViewHolder(view);
        return teamsViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final TeamsViewHolder viewHolder, int position) {

        // The sport string must exactly equal one of the five names below. Any other value leaves
        // TournamentType as "", requests no logo and makes the row ignore taps.
        final String SportsType = mData.get(position).getSportsType();
        final String teamname = mData.get(position).getTeamname();
        final String Teamid = mData.get(position).getTeamid();
        String TournamentType = "";

        viewHolder.tv_name.setText(teamname);

        // Each branch constructs that sport's tournament activity only to read its TournamentType
        // field, which decides below whether the group name is shown.
        if(SportsType.equals("Cricket")){
            TournamentActivity_Cricket trnAct = new TournamentActivity_Cricket();
            TournamentType = trnAct.TournamentType;
        }
        else if(SportsType.equals("Kabaddi")){
            TournamentActivity_Kabaddi trnAct = new TournamentActivity_Kabaddi();
            TournamentType = trnAct.TournamentType;
        }
        else if(SportsType.equals("Table Tennis")){
            TournamentActivity_TT trnAct = new TournamentActivity_TT();
            TournamentType = trnAct.TournamentType;
        }
        else if(SportsType.equals("Volleyball")){
            TournamentActivity_Volleyball trnAct = new TournamentActivity_Volleyball();
            TournamentType = trnAct.TournamentType;
        }
        else if(SportsType.equals("Badminton")){
            TournamentActivity_Badminton trnAct = new TournamentActivity_Badminton();
            TournamentType = trnAct.TournamentType;
        }

        // The line is made visible first because a recycled holder may still be GONE from an
        // earlier non-league row.
        viewHolder.tv_group.setVisibility(View.VISIBLE);
        // Cricket rows always show the short name. A league team in group "A" with short name
        // "IND" reads "A | IND", and any other tournament type reads "ShortName : IND". Other
        // sports show only the group in a league and hide the line otherwise.
        if(SportsType.equals("Cricket")){
            if(TournamentType.equals("League Tournament")){
                viewHolder.tv_group.setText(mData.get(position).getGroup() + " | "+ mData.get(position).getTeamShortName());
            }
            else
                viewHolder.tv_group.setText("ShortName : "+ mData.get(position).getTeamShortName());
        }
        else {
            if (TournamentType.equals("League Tournament")) {
                viewHolder.tv_group.setText(mData.get(position).getGroup());
            }
            else
                viewHolder.tv_group.setVisibility(View.GONE);
        }

        // A count of 11 is displayed as "11 players".
        viewHolder.tv_pcount.setText(mData.get(position).getPcount() + " players");

        // The logo path is appended to the sport activity's tmFolder to build the image location;
        // the value "not exist" marks a team without a logo.
        final String thumb_image = mData.get(position).getLogopath();

        // Try the cached logo first and fall back to the network if it is not cached
        if(thumb_image .equals("not exist")){
            Picasso.get().load(R.mipmap.defaultteam).into(viewHolder.playerImageView);
        }
        else if(SportsType.equals("Kabaddi")){
            TournamentActivity_Kabaddi trAct = new TournamentActivity_Kabaddi();

            // OFFLINE limits this first request to Picasso's caches. The second request in onError
            // has no such limit and shows the default team image until the download finishes.
            Picasso.get().load(trAct.tmFolder+thumb_image)
                    .networkPolicy(NetworkPolicy.OFFLINE).into(viewHolder.playerImageView, new com.squareup.picasso.Callback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(Exception e) {
                    Picasso.get().load(trAct.tmFolder+thumb_image)
                            .placeholder(R.mipmap.defaultteam).into(viewHolder.playerImageView);
                }
            });
        }
        else if(SportsType.equals("Cricket")){
            // Same two-request sequence as the Kabaddi branch, with the folder taken from the
            // cricket tournament activity.
            TournamentActivity_Cricket trAct = new TournamentActivity_Cricket();
            Picasso.get().load(trAct.tmFolder+thumb_image)
                    .networkPolicy(NetworkPolicy.OFFLINE).into(viewHolder.playerImageView, new com.squareup.picasso.Callback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(Exception e) {
                    Picasso.get().load(trAct.tmFolder+thumb_image)
                            .placeholder(R.mipmap.defaultteam).into(viewHolder.playerImageView);
                }
            });
        }
        else if(SportsType.equals("Table Tennis")){
            TournamentActivity_TT trAct = new TournamentActivity_TT();
            Picasso.get().load(trAct.tmFolder+thumb_image)
                    .networkPolicy(NetworkPolicy.OFFLINE).into(viewHolder.playerImageView, new com.squareup.picasso.Callback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(Exception e) {
                    Picasso.get().load(trAct.tmFolder+thumb_image)
                            .placeholder(R.mipmap.defaultteam).into(viewHolder.playerImageView);
                }
            });
        }
        else if(SportsType.equals("Volleyball")){
            TournamentActivity_Volleyball trAct = new TournamentActivity_Volleyball();
            Picasso.get().load(trAct.tmFolder+thumb_image)
                    .networkPolicy(NetworkPolicy.OFFLINE).into(viewHolder.playerImageView, new com.squareup.picasso.Callback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(Exception e) {
                    Picasso.get().load(trAct.tmFolder+thumb_image)
                            .placeholder(R.mipmap.defaultteam).into(viewHolder.playerImageView);
                }
            });
        }
        else if(SportsType.equals("Badminton")){
            // Badminton is the last known sport; for any other sport string none of these branches
            // loads an image.
            TournamentActivity_Badminton trAct = new TournamentActivity_Badminton();
            Picasso.get().load(trAct.tmFolder+thumb_image)
                    .networkPolicy(NetworkPolicy.OFFLINE).into(viewHolder.playerImageView, new com.squareup.picasso.Callback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(Exception e) {
                    Picasso.get().load(trAct.tmFolder+thumb_image)
                            .placeholder(R.mipmap.defaultteam).into(viewHolder.playerImageView);
                }
            });
        }

        // A new listener replaces the one a recycled holder carried, so each tap acts on the team
        // bound last; SportsType and Teamid are captured as final locals for this.
        viewHolder.mView.setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(SportsType.equals("Kabaddi")) {
                    // Every editor receives the team id under "callTeamid" and the fixed tag
                    // "EditTeamProfileActivity" under "callingFrom", whichever sport launched it.
                    Intent i = new Intent(context, EditTeamProfileActivity.class);
                    i.putExtra("callTeamid", Teamid);
                    i.putExtra("callingFrom", "EditTeamProfileActivity");

                    context.startActivity(i);
                    // overridePendingTransition is called right after startActivity so the new
                    // screen slides in from the right while the list slides out to the left.
                    context.overridePendingTransition( R.anim.slide_in_right, R.anim.slide_out_left );
                }
                else if(SportsType.equals("Cricket")) {
                    Intent i = new Intent(context, EditTeamProfieActivity_Cricket.class);
                    i.putExtra("callTeamid", Teamid);
                    i.putExtra("callingFrom", "EditTeamProfileActivity");

                    context.startActivity(i);
                    context.overridePendingTransition( R.anim.slide_in_right, R.anim.slide_out_left );
                }
                else if(SportsType.equals("Table Tennis")) {
                    Intent i = new Intent(context, EditTeamProfileActivity_TT.class);
                    i.putExtra("callTeamid", Teamid);
                    i.putExtra("callingFrom", "EditTeamProfileActivity");

                    context.startActivity(i);
                    context.overridePendingTransition( R.anim.slide_in_right, R.anim.slide_out_left );
                }
                else if(SportsType.equals("Volleyball")) {
                    Intent i = new Intent(context, EditTeamProfileActivity_Volley.class);
                    i.putExtra("callTeamid", Teamid);
                    i.putExtra("callingFrom", "EditTeamProfileActivity");

                    context.startActivity(i);
                    context.overridePendingTransition( R.anim.slide_in_right, R.anim.slide_out_left );
                }
                else if(SportsType.equals("Badminton")) {
                    Intent i = new Intent(context, EditTeamProfileActivity_Badminton.class);
                    i.putExtra("callTeamid", Teamid);
                    i.putExtra("callingFrom", "EditTeamProfileActivity");

                    context.startActivity(i);
                    context.overridePendingTransition( R.anim.slide_in_right, R.anim.slide_out_left );
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts the shown list, so the row count follows the latest search.
        return mData.size();
    }

    @Override
    public Filter getFilter() {
        return dataFilter;
    }

    /**
     * Looks up the row's views once when the holder is created, so binding only has to fill them
     * in.
     */
    public static class TeamsViewHolder extends RecyclerView.ViewHolder {
        public View mView;
        TextView tv_name, tv_group, tv_pcount;
        CircleImageView playerImageView;
        RelativeLayout rlayout;

        public TeamsViewHolder(@NonNull final View itemView) {
            super(itemView);
            mView = itemView;

            tv_name = (TextView) mView.findViewById(R.id.textview_teamname);
            tv_group = (TextView) mView.findViewById(R.id.textview_owner);
            tv_pcount = (TextView) mView.findViewById(R.id.tv_pcount);
            playerImageView = (CircleImageView) mView.findViewById(R.id.profile_image);
            rlayout = (RelativeLayout) mView.findViewById(R.id.RL);
        }
    }
}
