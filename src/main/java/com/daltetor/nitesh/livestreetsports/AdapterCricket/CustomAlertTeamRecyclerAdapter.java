/*
 * Shows a searchable list of teams in a RecyclerView with each team's name, a group or short-name
 * line, a player count and a circular logo, and reports row taps back to the caller. The
 * constructor copies the caller's list once, and the name filter reads that copy and rewrites the
 * caller's list in place. For each row the team's sports type string picks the tournament activity
 * that supplies both the TournamentType controlling the second text line and the folder prefix for
 * the logo URL. A tap on a row calls ItemClickListner with the team and the fromState string.
 */
package com.daltetor.nitesh.livestreetsports.AdapterCricket;

import android.app.Activity;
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
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.TournamentActivity_Kabaddi;
import com.daltetor.nitesh.livestreetsports.ViewTournament.TableTennis.TournamentActivity_TT;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Volleyball.TournamentActivity_Volleyball;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class CustomAlertTeamRecyclerAdapter extends RecyclerView.Adapter<CustomAlertTeamRecyclerAdapter.TeamsViewHolder> implements Filterable {

    /**
     * Rows are bound from this list, which is the caller's own object; publishResults clears and
     * refills it.
     */
    private List<EditTeams> mData;
    /**
     * Copy made once at construction and only read by the filter, so every search starts from the
     * full team list.
     */
    private List<EditTeams> mData_full;
    private Activity context;
    private ItemClickListner clickListner;
    /**
     * Handed back unchanged with every tapped team.
     */
    private String fromState;

    public CustomAlertTeamRecyclerAdapter(Activity context, List<EditTeams> mData, CustomAlertTeamRecyclerAdapter.ItemClickListner clickListner, String fromState) {
        this.context = context;
        this.mData = mData;
        // Must be copied before any filtering, since publishResults clears mData.
        mData_full = new ArrayList<>(mData);
        this.clickListner = clickListner;
        this.fromState=fromState;
    }

    @NonNull
    @Override
    public TeamsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent for layout params without attaching, leaving attachment to
        // RecyclerView.
        View view= LayoutInflater.from(context).inflate(R.layout.custom_teamlist,parent,false);
        CustomAlertTeamRecyclerAdapter.TeamsViewHolder pvh= new CustomAlertTeamRecyclerAdapter.TeamsViewHolder(view);
        return pvh;
    }

    @Override
    public void onBindViewHolder(@NonNull TeamsViewHolder viewHolder, final int position) {

        // Only "Cricket", "Kabaddi", "Table Tennis" and "Volleyball" are recognised, matched
        // exactly; any other value leaves TournamentType empty and loads no logo unless the path
        // is "not exist".
        String SportsType=mData.get(position).getSportsType();
        final String teamname = mData.get(position).getTeamname();
        String teamid = mData.get(position).getTeamid();

        viewHolder.tv_name.setText(teamname);

        // Starts empty so an unrecognised sport falls into the non-league branches below.
        String TournamentType = "";
        if (SportsType.equals("Cricket")) {
            TournamentActivity_Cricket trAct = new TournamentActivity_Cricket();
            TournamentType = trAct.TournamentType;
        } else if (SportsType.equals("Kabaddi")) {
            TournamentActivity_Kabaddi trAct = new TournamentActivity_Kabaddi();
            TournamentType = trAct.TournamentType;
        } else if (SportsType.equals("Table Tennis")) {
            TournamentActivity_TT trAct = new TournamentActivity_TT();
            TournamentType = trAct.TournamentType;
        } else if (SportsType.equals("Volleyball")) {
            TournamentActivity_Volleyball trAct = new TournamentActivity_Volleyball();
            TournamentType = trAct.TournamentType;
        }

        // Reset to visible first because holders are reused; the branches below and the
        // player-count check may hide it again for this row.
        viewHolder.tv_group.setVisibility(View.VISIBLE);
        if (SportsType.equals("Cricket")) {

            // For Cricket a league shows group and short name, so group "A" and short name "IND"
            // give "A | IND"; any other tournament type shows "ShortName : IND".
            if (TournamentType.equals("League Tournament")) {
                viewHolder.tv_group.setText(mData.get(position).getGroup()+" | "+mData.get(position).getTeamShortName());
            }
            else{
                viewHolder.tv_group.setText("ShortName : "+mData.get(position).getTeamShortName());
            }
        }
        else{
            // Other sports show only the group in a league and hide the line otherwise.
            if (TournamentType.equals("League Tournament")) {
                viewHolder.tv_group.setText(mData.get(position).getGroup());
            }
            else{
                viewHolder.tv_group.setVisibility(View.GONE);
            }
        }

        // An empty player count blanks the count text and also hides the group line, overriding
        // the choice made above; otherwise "11" becomes "11 players".
        if (mData.get(position).getPcount().equals("")) {
            viewHolder.tv_pcount.setText("");
            viewHolder.tv_group.setVisibility(View.GONE);
        } else
            viewHolder.tv_pcount.setText(mData.get(position).getPcount() + " players");

        // "not exist" marks a team without a logo and selects the bundled default team image.
        final String thumb_image = mData.get(position).getLogopath();
        if (thumb_image.equals("not exist")) {
            // set Default image
            Picasso.get().load(R.mipmap.defaultteam).into(viewHolder.playerImageView);
        } else {
            if (SportsType.equals("Kabaddi")) {
                // trAct is captured by the error callback below, so it is never reassigned.
                TournamentActivity_Kabaddi trAct = new TournamentActivity_Kabaddi();

                // The first load uses NetworkPolicy.OFFLINE, so Picasso serves the logo only from
                // its cache; onError repeats the load with the network allowed and the default
                // team image as placeholder.
                Picasso.get().load(trAct.tmFolder + thumb_image).networkPolicy(NetworkPolicy.OFFLINE).into(viewHolder.playerImageView, new com.squareup.picasso.Callback() {

                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError(Exception e) {
                        Picasso.get().load(trAct.tmFolder + thumb_image).placeholder(R.mipmap.defaultteam).into(viewHolder.playerImageView);
                    }
                });

            } else if (SportsType.equals("Cricket")) {

                // Same cache-first logo load with the Cricket activity's tmFolder prefix.
                TournamentActivity_Cricket trAct = new TournamentActivity_Cricket();
                Picasso.get().load(trAct.tmFolder + thumb_image).networkPolicy(NetworkPolicy.OFFLINE).into(viewHolder.playerImageView, new com.squareup.picasso.Callback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError(Exception e) {
                        Picasso.get().load(trAct.tmFolder + thumb_image).placeholder(R.mipmap.defaultteam).into(viewHolder.playerImageView);
                    }
                });

            }
            else if (SportsType.equals("Table Tennis")) {

                // Same cache-first logo load with the Table Tennis prefix.
                TournamentActivity_TT trAct = new TournamentActivity_TT();
                Picasso.get().load(trAct.tmFolder + thumb_image).networkPolicy(NetworkPolicy.OFFLINE).into(viewHolder.playerImageView, new com.squareup.picasso.Callback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError(Exception e) {
                        Picasso.get().load(trAct.tmFolder + thumb_image).placeholder(R.mipmap.defaultteam).into(viewHolder.playerImageView);
                    }
                });

            }else if (SportsType.equals("Volleyball")) {

                // Same cache-first logo load with the Volleyball prefix.
                TournamentActivity_Volleyball trAct = new TournamentActivity_Volleyball();
                Picasso.get().load(trAct.tmFolder + thumb_image).networkPolicy(NetworkPolicy.OFFLINE).into(viewHolder.playerImageView, new com.squareup.picasso.Callback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError(Exception e) {
                        Picasso.get().load(trAct.tmFolder + thumb_image).placeholder(R.mipmap.defaultteam).into(viewHolder.playerImageView);
                    }
                });

            }
        }


        // The row only reports the tap; the hosting screen decides what choosing a team does.
        viewHolder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListner.onItemClick(mData.get(position),fromState);
            }
        });


    }

    @Override
    public int getItemCount() {
        // Counts the filtered list, so only matching teams are shown.
        return mData.size();
    }

    @Override
    public Filter getFilter() {
        return dataFilter;
    }

    /**
     * performFiltering runs off the main thread and only reads the snapshot; publishResults runs
     * on the main thread and is the only writer of mData.
     */
    private Filter dataFilter =new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            List<EditTeams> filterList=new ArrayList<>();
            // A null or empty query restores every team.
            if(charSequence==null || charSequence.length()==0){
                filterList.addAll(mData_full);
            }else {
                // Case-insensitive substring match of the trimmed query on the team name: "
                // kings" becomes "kings" and matches "Royal Kings"; a query of only spaces trims
                // to empty and matches all teams.
                String filterPattern=charSequence.toString().toLowerCase().trim();

                for(EditTeams item:mData_full){
                    if(item.getTeamname().toLowerCase().contains(filterPattern)){
                        filterList.add(item);
                    }
                }
            }
            FilterResults results=new FilterResults();
            results.values=filterList;
            return results;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults results) {
            // Refilling the same list object keeps the caller's reference equal to what is shown
            // before every row is rebound.
            mData.clear();
            mData.addAll((List)results.values);
            notifyDataSetChanged();
        }
    };

    /**
     * Implemented by the hosting screen to receive the tapped team and fromState.
     */
    public interface ItemClickListner{
        void onItemClick(EditTeams editTeams, String fromState);
    }


    /**
     * Looks up each row's views once when the holder is created.
     */
    public static class TeamsViewHolder extends RecyclerView.ViewHolder  {

        public View mView;
        TextView tv_name, tv_group, tv_pcount;
        CircleImageView playerImageView;
        RelativeLayout rlayout;

        public TeamsViewHolder(@NonNull View mView) {
            super(mView);
            this.mView=mView;
            tv_name=(TextView)mView.findViewById(R.id.textview_teamname);
            // Receives the group or short-name line written in onBindViewHolder.
            tv_group=(TextView)this.mView.findViewById(R.id.textview_owner);
            tv_pcount=(TextView)this.mView.findViewById(R.id.tv_pcount);
            playerImageView=(CircleImageView)this.mView.findViewById(R.id.profile_image);
            rlayout=(RelativeLayout)this.mView.findViewById(R.id.RL);
        }

    }


}
