/*
 * Binds a team's squad to rows that show each player's name, role and photo, highlight players
 * marked as selected, and open a player editor. Taps on the row body go to the hosting
 * EditTeamProfieActivity_Cricket through prepareSelection, and taps on the edit area start the
 * player profile screen. A Filter narrows the list by player name, working from a snapshot taken
 * at construction.
 */
package com.daltetor.nitesh.livestreetsports.AdapterCricket;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daltetor.nitesh.livestreetsports.Classes.EditSquadCricket;
import com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditPlayerProfieActivity_Cricket;
import com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditTeamProfieActivity_Cricket;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class EditSquadCricketAdapter extends RecyclerView.Adapter<EditSquadCricketAdapter.PlayersViewHolder> implements Filterable {

    /**
     * An Activity rather than a plain Context, since it must start screens and override their
     * transition animation.
     */
    private Activity context;
    /**
     * The caller's list object itself, so filtering also changes the list the caller holds.
     */
    public List<EditSquadCricket> mData;
    /**
     * Snapshot taken once in the constructor; the filter searches only this list.
     */
    public List<EditSquadCricket> mData_full;
    EditTeamProfieActivity_Cricket tmAct;

    public EditSquadCricketAdapter(Activity context, List<EditSquadCricket> mData) {
        this.context = context;
        this.mData = mData;
        // The activity passed in must be an EditTeamProfieActivity_Cricket, or this cast throws
        // ClassCastException.
        tmAct = (EditTeamProfieActivity_Cricket)context;
        mData_full = new ArrayList<>(mData);

    }

    @NonNull
    @Override
    public PlayersViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.custom_playerlist, parent, false);
        return new PlayersViewHolder(view,tmAct);
    }

    @Override
    public void onBindViewHolder(final PlayersViewHolder holder, final int position) {

        holder.tv_name.setText(mData.get(position).getPlayername());
        holder.tv_role.setText(mData.get(position).getRole());

        final String thumb_image =mData.get(position).getThumb_image();
        // The literal "not exist" marks a player with no photo and loads the bundled default
        // image.
        if(thumb_image.equals("not exist")){
            Picasso.get().load(R.drawable.default_img).into(holder.playerImageView);
        }else{
            // plyFolder from this instance is prefixed to the stored thumbnail name to form the
            // image URL.
            TournamentActivity_Cricket trAct = new TournamentActivity_Cricket();
            // try the cached image first, fall back to the network
            Picasso.get().load(trAct.plyFolder+thumb_image).networkPolicy(NetworkPolicy.OFFLINE).into(holder.playerImageView, new Callback() {
                @Override
                public void onSuccess() {}
                @Override
                public void onError(Exception e) {
                    // The first request reads only Picasso's cache; if it misses, this one fetches
                    // from the network and shows the default image meanwhile.
                    Picasso.get().load(trAct.plyFolder+thumb_image).placeholder(R.drawable.default_img).into(holder.playerImageView);
                }
            });

        }

        // Selected players, marked by the text "yes", get a light green row and all others white;
        // both branches set a colour so that recycled rows do not keep an old highlight.
        if(mData.get(position).getSelection_state().equals("yes")){
            holder.rlayout.setBackgroundColor(Color.parseColor("#ccffcc"));
        }else{
            holder.rlayout.setBackgroundColor(Color.parseColor("#ffffff"));
        }

        holder.LL_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Passes the player's id and callingFrom "EditPlayerProfileActivity", then slides
                // the new screen in from the right.
                Intent nextAct = new Intent(context,EditPlayerProfieActivity_Cricket.class);
                nextAct.putExtra("playerid",mData.get(position).getPlayerid());
                nextAct.putExtra("callingFrom","EditPlayerProfileActivity");
                context.startActivity(nextAct);
                context.overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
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

     private Filter dataFilter= new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<EditSquadCricket> filterList = new ArrayList<>();
            if(constraint == null || constraint.length()==0){
                filterList.addAll(mData_full);
            }else {
                String pattern = constraint.toString().toLowerCase().trim();
                for(EditSquadCricket data : mData_full){
                    // Case-insensitive match of the trimmed query anywhere in the player name; a
                    // null or empty query restores the full squad.
                    if (data.getPlayername().toLowerCase().contains(pattern))
                    {
                        filterList.add(data);
                    }
                }
            }

            FilterResults results = new FilterResults();
            results.values = filterList;
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Refills the shared list in place and redraws every row.
            mData.clear();
            mData.addAll((List) results.values);
            notifyDataSetChanged();
        }
    };

    /**
     * The holder is its own click listener for the row body, so selection goes to the activity and
     * not to the adapter.
     */
    public static class PlayersViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        public View mView;
        TextView tv_name,tv_role,tv_num;
        CircleImageView playerImageView;
        View deviderView;
        LinearLayout LL_edit;
        RelativeLayout rlayout;
        ImageView editImage;

        EditTeamProfieActivity_Cricket squadActivity;

        public PlayersViewHolder(View itemView,final EditTeamProfieActivity_Cricket squadActivity) {
            super(itemView);
            mView=itemView;
            this.squadActivity= squadActivity;
            tv_name = mView.findViewById(R.id.textview_name);
            tv_role = mView.findViewById(R.id.textview_role);
            tv_num = mView.findViewById(R.id.textview_number);
            LL_edit = mView.findViewById(R.id.LL_edit);
            playerImageView = mView.findViewById(R.id.profile_image);
            this.rlayout =mView.findViewById(R.id.RL);
            deviderView = mView.findViewById(R.id.view);
            // The whole row handles selection, while LL_edit has its own listener, set in
            // onBindViewHolder.
            rlayout.setOnClickListener(this);

            // The divider and the number field are hidden once here, and nothing in this adapter
            // shows them again.
            deviderView.setVisibility(View.GONE);
            tv_num.setVisibility(View.GONE);
        }

        @Override
        public void onClick(View view) {
            // Passes the holder's current adapter position, read at tap time, rather than the
            // position captured at bind time.
            squadActivity.prepareSelection(view,getAdapterPosition());
        }
    }



}
