/*
 * Backs a searchable list of kabaddi and cricket players, with each row showing the name, the role
 * with the team in brackets, the number and a photo. Each player's sports type decides both the
 * folder prefix for the photo and which profile editor a tap opens. The adapter keeps mData, the
 * caller's list that the filter rewrites in place, and mData_full, a copy taken at construction
 * that every search starts from.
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

import com.daltetor.nitesh.livestreetsports.Classes.Players;
import com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditPlayerProfieActivity_Cricket;
import com.daltetor.nitesh.livestreetsports.Edits.Kabaddi.EditPlayerProfileActivity;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.TournamentActivity_Kabaddi;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class EditPlayersRecyclerAdapter extends RecyclerView.Adapter<EditPlayersRecyclerAdapter.PlayersViewHolder> implements Filterable {

    /**
     * Held as an Activity rather than a plain Context because the click handler calls
     * overridePendingTransition on it.
     */
    private Activity context;
    private List<Players> mData;
    private List<Players> mData_full;

    public EditPlayersRecyclerAdapter(Activity context, List<Players> mdata) {
        this.context = context;
        this.mData = mdata;
        // Snapshot of the original players. Searches filter this copy, so players added to the
        // caller's list afterwards never appear in results.
        mData_full  = new ArrayList<>(mData);
    }

    @NonNull
    @Override
    public PlayersViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(context).inflate(R.layout.custom_playerlist,parent,false);
        return new PlayersViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final PlayersViewHolder viewHolder, final int position) {

        viewHolder.tv_name.setText(mData.get(position).getPlayername());
        // Shows the role followed by the team in brackets, with two spaces between. Role "Raider"
        // and team "Tigers" give "Raider  [Tigers]".
        viewHolder.tv_role.setText(mData.get(position).getRole()+"  ["+mData.get(position).getTeam()+"]");
        viewHolder.tv_number.setText(mData.get(position).getNumber());

        final String thumb_image = mData.get(position).getImagePath();
        // The literal "not exist" marks a player without a photo, and the default image is loaded
        // instead.
        if(thumb_image.equals("not exist"))
            Picasso.get().load(R.drawable.default_img).into(viewHolder.playerImageView);
        else{

            // Kabaddi and cricket photos come from different folders, taken from plyFolder of the
            // matching tournament activity. Each load tries the cache only first and, on failure,
            // reloads with network access and the default image as placeholder. Any other sports
            // type leaves the image view untouched.
            if(mData.get(position).getSportsType().equals("Kabaddi")) {
                TournamentActivity_Kabaddi trAct = new TournamentActivity_Kabaddi();
                Picasso.get().load(trAct.plyFolder+thumb_image).networkPolicy(NetworkPolicy.OFFLINE) .into(viewHolder.playerImageView, new Callback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(Exception e) {
                        Picasso.get().load(trAct.plyFolder + thumb_image).placeholder(R.drawable.default_img).into(viewHolder.playerImageView);
                    }
                });
            }
            else if(mData.get(position).getSportsType().equals("Cricket")) {
                TournamentActivity_Cricket trAct = new TournamentActivity_Cricket();
                Picasso.get().load(trAct.plyFolder+thumb_image).networkPolicy(NetworkPolicy.OFFLINE) .into(viewHolder.playerImageView, new Callback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(Exception e) {
                        Picasso.get().load(trAct.plyFolder + thumb_image).placeholder(R.drawable.default_img).into(viewHolder.playerImageView);
                    }
                });
            }

        }

        viewHolder.rlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opens the profile editor that matches the sports type, passing the player id and
                // a "callingFrom" tag. For any other sports type the tap does nothing.
                if(mData.get(position).getSportsType().equals("Kabaddi")) {
                    Intent inningIntent = new Intent(context, EditPlayerProfileActivity.class);
                    inningIntent.putExtra("playerid", mData.get(position).getPlayerid());
                    inningIntent.putExtra("callingFrom", "EditPlayerProfileActivity");
                    context.startActivity(inningIntent);
                    // The slide animation is set straight after startActivity, which is when
                    // Android applies it to this transition.
                    context.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                } else if(mData.get(position).getSportsType().equals("Cricket")) {
                    Intent inningIntent = new Intent(context, EditPlayerProfieActivity_Cricket.class);
                    inningIntent.putExtra("playerid", mData.get(position).getPlayerid());
                    inningIntent.putExtra("callingFrom", "EditPlayerProfileActivity_Cricket");
                    context.startActivity(inningIntent);
                    context.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }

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

    /**
     * Keeps players whose name contains the trimmed, lower-cased query, so "AB" becomes "ab" and
     * keeps a name containing "Ab". Null or empty queries, and queries of only spaces (which trim
     * to ""), return every player from mData_full.
     */
    private Filter dataFilter = new Filter(){

        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {

            List<Players> filteredList = new ArrayList<>();
            if(charSequence == null || charSequence.length()==0){
                filteredList.addAll(mData_full);
            }
            else{
                String filterPattern = charSequence.toString().toLowerCase().trim();

                for(Players e: mData_full){
                    if(e.getPlayername().toLowerCase().contains(filterPattern)){
                        filteredList.add(e);
                    }
                }
            }
            FilterResults fr = new FilterResults();
            fr.values = filteredList;

            return fr;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // Empties the caller's list, refills it with the filter result and redraws all rows.
            mData.clear();
            mData.addAll((List)filterResults.values);
            notifyDataSetChanged();
        }
    };

    /**
     * Caches each row's views. rlayout is the tap target wired up in onBindViewHolder.
     */
    public static class PlayersViewHolder extends RecyclerView.ViewHolder {


        public View mView;
        TextView tv_name, tv_role, tv_number;
        CircleImageView playerImageView;
        RelativeLayout rlayout;

        public PlayersViewHolder(View itemView) {
            super(itemView);

            mView = itemView;
            tv_name = mView.findViewById(R.id.textview_name);
            tv_role = mView.findViewById(R.id.textview_role);
            tv_number = mView.findViewById(R.id.textview_number);
            playerImageView = mView.findViewById(R.id.profile_image);
            rlayout = mView.findViewById(R.id.RL);
        }
    }
}
