/*
 * Shows a team's squad as rows of name, role, number and photo in a RecyclerView, with behaviour
 * chosen by the sport name given at construction. The adapter holds the caller's list as the live
 * list and keeps its own copy as the full list. The name filter rebuilds the live list from that
 * copy and rebinds every row. For Kabaddi and Volleyball, each row is tinted by its selection
 * state, its edit area opens the sport's player editor, and a tap on the row writes the player's
 * playing status to the team's database node. For Table Tennis and Badminton, a tap on the row
 * only opens the player editor.
 */
package com.daltetor.nitesh.livestreetsports.Adapters;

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
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.daltetor.nitesh.livestreetsports.Classes.EditSquad;
import com.daltetor.nitesh.livestreetsports.Edits.Badminton.EditPlayerProfileActivity_Badminton;
import com.daltetor.nitesh.livestreetsports.Edits.Kabaddi.EditPlayerProfileActivity;
import com.daltetor.nitesh.livestreetsports.Edits.Kabaddi.EditTeamProfileActivity;
import com.daltetor.nitesh.livestreetsports.Edits.TableTennis.EditPlayerProfileActivity_TT;
import com.daltetor.nitesh.livestreetsports.Edits.Volleyball.EditPlayerProfileActivity_Volley;
import com.daltetor.nitesh.livestreetsports.Edits.Volleyball.EditTeamProfileActivity_Volley;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Badminton.TournamentActivity_Badminton;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.TournamentActivity_Kabaddi;
import com.daltetor.nitesh.livestreetsports.ViewTournament.TableTennis.TournamentActivity_TT;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Volleyball.TournamentActivity_Volleyball;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditSquadRecyclerAdapter extends RecyclerView.Adapter<EditSquadRecyclerAdapter.PlayersViewHolder> implements Filterable {

    /**
     * Rows are bound from this list, which is the same object the caller passed in. Filtering
     * clears and refills it in place, so the caller's list changes too.
     */
    private List<EditSquad> mData;
    /**
     * A snapshot taken once in the constructor that every filter pass searches. Entries added to
     * the caller's list later are not seen by the filter, and clearing the search restores this
     * snapshot rather than the later contents.
     */
    private List<EditSquad> mData_full;
    private Activity context;
    /**
     * Compared exactly against "Kabaddi", "Table Tennis", "Volleyball" and "Badminton". Any other
     * value binds only the three text fields, with no image, tint or click handling.
     */
    String SportsType;

    public EditSquadRecyclerAdapter(Activity context, List<EditSquad> mData,String SportsType) {
        this.context = context;
        this.mData = mData;
        this.SportsType = SportsType;
        // Copying here keeps the filter's source intact after publishResults has cleared mData.
        mData_full = new ArrayList<>(mData);
    }

    @Override
    public PlayersViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout;
        // attachToRoot is false because the RecyclerView adds the row to its parent itself.
        layout = LayoutInflater.from(context).inflate(R.layout.custom_playerlist, parent, false);
        return new PlayersViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(final PlayersViewHolder holder, final int position) {
        holder.tv_name.setText(mData.get(position).getPlayername());
        holder.tv_role.setText(mData.get(position).getRole());
        holder.tv_number.setText(mData.get(position).getNumber());
        // The literal "not exist" marks a player with no photo and selects the bundled default
        // image instead of a remote path.
        final String played_image = mData.get(position).getThumb_image();

        if (SportsType.equals("Kabaddi")) {
            if (played_image.equals("not exist")) {
                Picasso.get()
                        .load((R.drawable.default_img))
                        .into(holder.playerImageView);
            } else {
                TournamentActivity_Kabaddi trAct = new TournamentActivity_Kabaddi();
                // Loads in two steps. It tries the disk or memory cache only (OFFLINE policy), and
                // on a cache miss onError repeats the load from the network with the default image
                // as placeholder. The URL is the activity's plyFolder prefix followed by the
                // stored thumb name.
                Picasso.get()
                        .load(trAct.plyFolder + played_image)
                        .networkPolicy(NetworkPolicy.OFFLINE)
                        .into(holder.playerImageView, new Callback() {
                            @Override
                            public void onSuccess() {
                            }

                            @Override
                            public void onError(Exception e) {
                                Picasso.get().load(trAct.plyFolder + played_image)
                                        .placeholder((R.drawable.default_img))
                                        .into(holder.playerImageView);
                            }
                        });
            }

            // Both branches set a colour because recycled holders keep the previous row's
            // background. Without the white branch, an unselected player could show green.
            if (mData.get(position).getSelection_state().equals("yes")) {
                holder.rlayout.setBackgroundColor(Color.parseColor("#ccffcc"));
            } else {
                holder.rlayout.setBackgroundColor(Color.parseColor("#ffffff"));
            }

            // The edit area, not the whole row, opens the Kabaddi profile editor, passing the
            // player's id and a fixed callingFrom tag.
            holder.LL_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, EditPlayerProfileActivity.class);
                    intent.putExtra("playerid", mData.get(position).getPlayerid());
                    intent.putExtra("callingFrom", "EditPlayerProfileActivity");
                    context.startActivity(intent);
                    context.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
            });

        // A tap toggles the player's playingStatus under Players/<id> in the team's database
        // reference. The list shown here is not changed directly, so the tint follows whatever
        // data is bound next.
        holder.rlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // These instances are created only to read TeamId and captain and to call
                // getTeamPlayingYesCount; no activity is started from them.
                EditTeamProfileActivity etmAct = new EditTeamProfileActivity();
                TournamentActivity_Kabaddi plyAct = new TournamentActivity_Kabaddi();
                // An already selected player is deselected with no count check.
                if (mData.get(position).getSelection_state().equals("yes")) {
                    Map<String, Object> userMap = new HashMap<>();
                    userMap.put("playingStatus", "no");
                    String plyId = mData.get(position).getPlayerid();
                    EditTeamProfileActivity.tmDatabase.child("Players").child(plyId).updateChildren(userMap);

                } else {
                    int yesCount = plyAct.getTeamPlayingYesCount(etmAct.TeamId);
                    // Selection is capped at seven: with yesCount 6 the write goes ahead, and with
                    // 7 the toast reads "You have already selected 7 players" and nothing is
                    // written.
                    if (yesCount < 7) {
                        String plyId = mData.get(position).getPlayerid();
                        // When the tapped player's id equals the stored captain, the captain key
                        // at the team node is rewritten with that same id before the status
                        // update.
                        if (etmAct.captain.equals(plyId)) {
                            Map<String, Object> userMap = new HashMap<>();
                            userMap.put("captain", plyId);
                            EditTeamProfileActivity.tmDatabase.updateChildren(userMap);
                        }
                        Map<String, Object> userMap = new HashMap<>();
                        userMap.put("playingStatus", "yes");
                        EditTeamProfileActivity.tmDatabase.child("Players").child(plyId).updateChildren(userMap);
                    } else {
                        Toast.makeText(context, "You have already selected "+yesCount +" players", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });


}else if (SportsType.equals("Table Tennis")) {
    // Table Tennis uses the same photo rules with its own folder prefix, but has no selection tint
    // or playing status.
    if (played_image.equals("not exist")) {
        Picasso.get()
                .load((R.drawable.default_img))
                .into(holder.playerImageView);
    } else {
        TournamentActivity_TT trAct = new TournamentActivity_TT();
        Picasso.get()
                .load(trAct.plyFolder + played_image)
                .networkPolicy(NetworkPolicy.OFFLINE)
                .into(holder.playerImageView, new Callback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError(Exception e) {
                        Picasso.get().load(trAct.plyFolder + played_image)
                                .placeholder((R.drawable.default_img))
                                .into(holder.playerImageView);
                    }
                });
    }

    // Here the whole row opens the Table Tennis profile editor, because this branch has no
    // selection to toggle.
    holder.rlayout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(context, EditPlayerProfileActivity_TT.class);
            intent.putExtra("playerid", mData.get(position).getPlayerid());
            intent.putExtra("callingFrom", "EditPlayerProfileActivity");
            context.startActivity(intent);
            context.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    });
}else if (SportsType.equals("Volleyball")) {
    if (played_image.equals("not exist")) {
        Picasso.get()
                .load((R.drawable.default_img))
                .into(holder.playerImageView);
    } else {
        // Same two-step cache-then-network load as the other sports, using the Volleyball folder
        // prefix.
        TournamentActivity_Volleyball trAct = new TournamentActivity_Volleyball();
        Picasso.get()
                .load(trAct.plyFolder + played_image)
                .networkPolicy(NetworkPolicy.OFFLINE)
                .into(holder.playerImageView, new Callback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError(Exception e) {
                        Picasso.get().load(trAct.plyFolder + played_image)
                                .placeholder((R.drawable.default_img))
                                .into(holder.playerImageView);
                    }
                });
    }

    // Uses the same green and white tint as Kabaddi, driven by selection_state.
    if (mData.get(position).getSelection_state().equals("yes")) {
        holder.rlayout.setBackgroundColor(Color.parseColor("#ccffcc"));
    } else {
        holder.rlayout.setBackgroundColor(Color.parseColor("#ffffff"));
    }

    // The edit area opens the Volleyball profile editor. The row itself is left for selection.
    holder.LL_edit.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(context, EditPlayerProfileActivity_Volley.class);
            intent.putExtra("playerid", mData.get(position).getPlayerid());
            intent.putExtra("callingFrom", "EditPlayerProfileActivity");
            context.startActivity(intent);
            context.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    });

        // Mirrors the Kabaddi toggle against the Volleyball team reference, including the same cap
        // of seven selected players and the captain rewrite.
        holder.rlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditTeamProfileActivity_Volley etmAct = new EditTeamProfileActivity_Volley();
                TournamentActivity_Volleyball plyAct = new TournamentActivity_Volleyball();
                if (mData.get(position).getSelection_state().equals("yes")) {
                    Map<String, Object> userMap = new HashMap<>();
                    userMap.put("playingStatus", "no");
                    String plyId = mData.get(position).getPlayerid();
                    EditTeamProfileActivity_Volley.tmDatabase.child("Players").child(plyId).updateChildren(userMap);

                } else {
                    int yesCount = plyAct.getTeamPlayingYesCount(etmAct.TeamId);
                    if (yesCount < 7) {
                        String plyId = mData.get(position).getPlayerid();
                        if (etmAct.captain.equals(plyId)) {
                            Map<String, Object> userMap = new HashMap<>();
                            userMap.put("captain", plyId);
                            EditTeamProfileActivity_Volley.tmDatabase.updateChildren(userMap);
                        }
                        Map<String, Object> userMap = new HashMap<>();
                        userMap.put("playingStatus", "yes");
                        EditTeamProfileActivity_Volley.tmDatabase.child("Players").child(plyId).updateChildren(userMap);
                    } else {
                        Toast.makeText(context, "You have already selected "+yesCount +" players", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
}else if (SportsType.equals("Badminton")) {
    // Badminton, like Table Tennis, has photo loading and an editor link but no selection state.
    if (played_image.equals("not exist")) {
        Picasso.get()
                .load((R.drawable.default_img))
                .into(holder.playerImageView);
    } else {
        TournamentActivity_Badminton trAct = new TournamentActivity_Badminton();
        Picasso.get()
                .load(trAct.plyFolder + played_image)
                .networkPolicy(NetworkPolicy.OFFLINE)
                .into(holder.playerImageView, new Callback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError(Exception e) {
                        Picasso.get().load(trAct.plyFolder + played_image)
                                .placeholder((R.drawable.default_img))
                                .into(holder.playerImageView);
                    }
                });
    }


    // A tap anywhere on the row opens the Badminton profile editor with the player's id.
    holder.rlayout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(context, EditPlayerProfileActivity_Badminton.class);
            intent.putExtra("playerid", mData.get(position).getPlayerid());
            intent.putExtra("callingFrom", "EditPlayerProfileActivity");
            context.startActivity(intent);
            context.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    });
}
    }

    @Override
    public Filter getFilter() {
        // The same Filter instance is returned on each call, so consecutive searches go through
        // one object.
        return dataFilter;
    }
    private Filter dataFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            List<EditSquad> filteredData = new ArrayList<>();
            // A null or empty query copies the whole snapshot back, which is how clearing the
            // search box restores every player.
            if(constraint == null || constraint.length() == 0){
                filteredData.addAll(mData_full);

            }else{
                // Matching is a case-insensitive substring test on the trimmed query. For example,
                // " RA" becomes "ra", which matches both "Rahul" and "Kiran". Only the query is
                // trimmed, not the names.
                String filteredPattery = constraint.toString().toLowerCase().trim();
                for(EditSquad item : mData_full){
                    if(item.getPlayername().toLowerCase().contains(filteredPattery)){
                        filteredData.add(item);
                    }
                }

            }
            FilterResults results = new FilterResults();
            results.values = filteredData;
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The live list is cleared and then refilled, not replaced, so the reference shared
            // with the caller stays the same. notifyDataSetChanged then rebinds every visible row.
            mData.clear();
            mData.addAll((List)results.values);
            notifyDataSetChanged();
        }
    };

    @Override
    public int getItemCount() {
        // Guards against a null list, which would otherwise throw here before any binding.
        return (mData == null) ? 0 : mData.size();
    }


    /**
     * Looks up each row's child views once when the row is inflated, so that binding only sets
     * values and listeners.
     */
    public static class PlayersViewHolder extends RecyclerView.ViewHolder {

        public View mView;
        TextView tv_name, tv_role, tv_number;
        RelativeLayout rlayout;
        View deviderView;
        LinearLayout LL_edit;
        CircleImageView playerImageView;
        ImageView editImage;

        public PlayersViewHolder(View itemView) {
            super(itemView);
            mView = itemView;

            tv_name = (TextView) mView.findViewById(R.id.textview_name);
            tv_role = (TextView) mView.findViewById(R.id.textview_role);
            LL_edit = (LinearLayout) mView.findViewById(R.id.LL_edit);
            tv_number = (TextView) mView.findViewById(R.id.textview_number);
            playerImageView = (CircleImageView) mView.findViewById(R.id.profile_image);
            rlayout = (RelativeLayout) mView.findViewById(R.id.RL);
            deviderView = mView.findViewById(R.id.view);
        }
    }

}
