/*
 * Shows a searchable list of teams on an import screen and lets the user mark teams to import or
 * unmark them. Each row binds a team's name, role text, thumbnail and selection state. Tapping a
 * row adds or removes its id in the hosting ImportTeamsActivity's importTeamId_arr, flips the
 * item's selection_state between "yes" and "no", and colours the row green or white. A team whose
 * id is already in the tournament activity's teamId_arr is refused with a toast. The filter
 * refills the shown list mData from the unfiltered copy mData_full, and both lists hold the same
 * item objects, so a state change made through one is seen through the other.
 */
package com.daltetor.nitesh.livestreetsports.AdapterCricket;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.daltetor.nitesh.livestreetsports.Classes.EditSquadCricket;
import com.daltetor.nitesh.livestreetsports.Edits.Cricket.ImportTeamsActivity;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.TournamentActivity_Kabaddi;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ImportTeamRecyclerAdapter extends RecyclerView.Adapter<ImportTeamRecyclerAdapter.TeamsViewHolder> implements Filterable {

    private Activity context;
    ImportTeamsActivity importAct;

    /**
     * The list currently displayed. It is the caller's own list object, and the filter clears and
     * refills it in place, so the caller sees the filtered contents too.
     */
    public List<EditSquadCricket> mData;
    /**
     * A snapshot of every item taken at construction and used as the filter's source. Items added
     * to mData later are not in it, so the next filter run drops them.
     */
    public List<EditSquadCricket> mData_full;

    //constructor
    public ImportTeamRecyclerAdapter(Activity context, List<EditSquadCricket> mData) {
        this.context = context;
        this.mData = mData;
        // The cast requires the context to be an ImportTeamsActivity; any other Activity throws
        // ClassCastException here.
        importAct = (ImportTeamsActivity) context;
        mData_full = new ArrayList<>(mData);
    }

    @Override
    public TeamsViewHolder onCreateViewHolder(ViewGroup parent, int viewTyp) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.custom_teamlist, parent, false);
        return new TeamsViewHolder(v, importAct);
    }

    @Override
    public void onBindViewHolder(final TeamsViewHolder holder, final int position) {
        // Values are read from the model on every bind because holders are recycled between rows.
        String playername = mData.get(position).getPlayername();
        final String Teamid = mData.get(position).getPlayerid();

        final String role = mData.get(position).getRole();
        final String thumb_image = mData.get(position).getThumb_image();
        final String selectionState = mData.get(position).getSelection_state();
        final String SportsType = mData.get(position).getSportsType();

        holder.tv_name.setText(playername);
        holder.tv_group.setText(role);
        // Cleared so a recycled holder does not keep text from an earlier row.
        holder.tv_pcount.setText("");

        // "not exist" marks a team with no uploaded thumbnail, which gets the default team
        // drawable.
        if (thumb_image.equals("not exist")) {
            Picasso.get().load(R.mipmap.defaultteam).into(holder.playerImageView);
        } else {
            if (SportsType.equals("Kabaddi")) {
                TournamentActivity_Kabaddi trAct = new TournamentActivity_Kabaddi();
                // Loads from Picasso's local cache only (NetworkPolicy.OFFLINE); on a cache miss
                // onError retries over the network with the default drawable as placeholder. The
                // path is the activity's static tmFolder prefix plus the file name.
                Picasso.get().load(TournamentActivity_Kabaddi.tmFolder + thumb_image).networkPolicy(NetworkPolicy.OFFLINE).into(holder.playerImageView,
                        new Callback() {
                            @Override
                            public void onSuccess() {

                            }
                            @Override
                            public void onError(Exception e) {
                                Picasso.get().load(TournamentActivity_Kabaddi.tmFolder + thumb_image).placeholder(R.mipmap.defaultteam).into(holder.playerImageView);
                            }
                        });
            } else if (SportsType.equals("Cricket")) {
                TournamentActivity_Cricket trAct = new TournamentActivity_Cricket();
                Picasso.get().load(TournamentActivity_Cricket.tmFolder + thumb_image).networkPolicy(NetworkPolicy.OFFLINE).into(holder.playerImageView,
                        new Callback() {
                            @Override
                            public void onSuccess() {

                            }
                            @Override
                            public void onError(Exception e) {
                                Picasso.get().load(TournamentActivity_Cricket.tmFolder + thumb_image).placeholder(R.mipmap.defaultteam).into(holder.playerImageView);
                            }
                        });
            }
        }

        // Both branches set a colour so a recycled row never keeps the previous row's background.
        if (selectionState.equals("yes")) {
            holder.rlayout.setBackgroundColor(Color.parseColor("#ccffcc"));
        } else {
            holder.rlayout.setBackgroundColor(Color.parseColor("#ffffff"));
        }

        // The listener captures selectionState and position as they were at bind time. Each
        // notifyDataSetChanged rebinds the row and replaces the listener, so the next tap sees the
        // new state.
        holder.mView.setOnClickListener(new View.OnClickListener() {  //handles selection
            @Override
            public void onClick(View v) {
                if (selectionState.equals("yes")) {

                    // Deselect path: the id is removed only if present; otherwise a toast appears
                    // and the item stays marked "yes".
                    int index = importAct.importTeamId_arr.indexOf(Teamid);
                    if (index > -1) {
                        importAct.importTeamId_arr.remove(index);
                        // position is the row's index in this adapter's mData and is used here to
                        // index the activity's listTeams.
                        importAct.listTeams.get(position).setSelection_state("no");
                        importAct.myAdapater.notifyDataSetChanged();

                        holder.rlayout.setBackgroundColor(Color.parseColor("#ffffff"));
                    } else {
                        Toast.makeText(context, "Not found in imported list.", Toast.LENGTH_SHORT).show();
                    }
                }

                else if(SportsType.equals("Kabaddi")){
                    TournamentActivity_Kabaddi trAct = new TournamentActivity_Kabaddi();
                    // -1 means the team is not yet in the tournament, so it may be imported.
                    int index = trAct.teamId_arr.indexOf(Teamid);
                    if (index==-1) {
                        importAct.importTeamId_arr.add(Teamid);

                        // The Kabaddi branch marks the item in mData directly and then mirrors the
                        // state into mData_full. indexOf relies on EditSquadCricket.equals to find
                        // the same item there.
                        mData.get(position).setSelection_state("yes");
                        int fullIndex = mData_full.indexOf(mData.get(position));
                        if (fullIndex > -1) {
                            mData_full.get(fullIndex).setSelection_state("yes");
                        }
                        // The rebind installs a new listener that sees "yes", so the next tap on
                        // this row takes the deselect path.
                        notifyDataSetChanged();

                        holder.rlayout.setBackgroundColor(Color.parseColor("#ccffcc"));
                    }
                    else {
                        Toast.makeText(context,"Already imported",Toast.LENGTH_SHORT).show();
                    }
                }
                else if(SportsType.equals("Cricket")){
                    TournamentActivity_Cricket trAct = new TournamentActivity_Cricket();
                    int index = trAct.teamId_arr.indexOf(Teamid);
                    if (index==-1) {
                        importAct.importTeamId_arr.add(Teamid);
                        // The Cricket branch updates the activity's listTeams and refreshes
                        // through the activity's myAdapater rather than through mData.
                        importAct.listTeams.get(position).setSelection_state("yes");
                        importAct.myAdapater.notifyDataSetChanged();

                        holder.rlayout.setBackgroundColor(Color.parseColor("#ccffcc"));
                    }
                    else {
                        Toast.makeText(context,"Already imported",Toast.LENGTH_SHORT).show();
                    }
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
     * performFiltering builds a new list of matches by case-insensitive substring on the player
     * name. For example, the constraint " Tig " becomes "tig" and matches "Tigers".
     */
    private Filter dataFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<EditSquadCricket> filteredList = new ArrayList<>();

            // A null or empty constraint restores every item from mData_full.
            if (constraint == null || constraint.length() == 0) {
                filteredList.addAll(mData_full);
            } else {
                String filterPattern = constraint.toString().toLowerCase().trim();

                for (EditSquadCricket item : mData_full) {
                    if (item.getPlayername().toLowerCase().contains(filterPattern)){
                        filteredList.add(item);
                    }
                }
            }

            FilterResults results = new FilterResults();
            results.values = filteredList;

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Clears and refills in place so mData stays the same list object the caller passed
            // in.
            mData.clear();
            mData.addAll((List) results.values);
            notifyDataSetChanged();
        }
    };

    public static class TeamsViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name, tv_group,tv_pcount;
        CircleImageView playerImageView;
        RelativeLayout rlayout;

        ImportTeamsActivity importActivity;
        public View mView;

        /**
         * Looks up the row's child views once, so binds reuse them instead of searching the layout
         * each time.
         */
        public TeamsViewHolder(View itemView,ImportTeamsActivity impAct) {
            super(itemView);
            mView=itemView;
            importActivity=impAct;

            tv_name = (TextView) mView.findViewById(R.id.textview_teamname);
            tv_group = (TextView) mView.findViewById(R.id.textview_owner);
            tv_pcount = (TextView) mView.findViewById(R.id.tv_pcount);
            playerImageView = mView.findViewById(R.id.profile_image);
            rlayout = mView.findViewById(R.id.RL);
        }
    }
}
