/*
 * Shows a list of cricket matches as cards in a RecyclerView and lets the list be narrowed by team
 * name. The constructor keeps the caller's list as the displayed list and copies it into a full
 * backup. The filter searches that backup on a worker thread, then refills the displayed list in
 * place and redraws. Each bound card shows score lines, or the start date for upcoming matches,
 * and loads both team logos from the Picasso cache before trying the network. A tap opens either
 * the live-match screen or the completed-match screen with the match id.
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

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.daltetor.nitesh.livestreetsports.Classes.ViewMatches_Cricket;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.CompleteMatch.ViewCompletedMatchActivity_Cricket;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.LiveMatch.LiveMatchCricketActivity;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ViewMatchesCricketAdapter extends RecyclerView.Adapter<ViewMatchesCricketAdapter.ViewMatchesViewHolder> implements Filterable {

    private Activity activity;
    /**
     * The list the RecyclerView shows; it is the same object the caller passed in, so
     * publishResults clearing and refilling it also changes the caller's list.
     */
    private List<ViewMatches_Cricket> mData;
    private List<ViewMatches_Cricket> mData_full;//to store the previous List of Matches

    public ViewMatchesCricketAdapter(Activity activity, List<ViewMatches_Cricket> mData) {
        this.activity = activity;
        this.mData = mData;
        mData_full = new ArrayList<>(mData); //When the constructor creates this adapter and sets the matches List, then at the same time create a new list and copy all the Matches into this new List
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @NonNull
    @Override
    public ViewMatchesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        /************* This onCreateHolder is used for game MatchList screen CardView of Match ************/
        View view = LayoutInflater.from(activity).inflate(R.layout.custom_matchlist_cricket, parent, false);
        return new ViewMatchesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewMatchesViewHolder holder, final int position) {
        String state = "", match_state = "";
        String matchStartDate = "";

        matchStartDate = mData.get(position).getMatchStartDate();
        // Splitting on spaces leaves the text before the first space in separated[0], so a value
        // shaped like "day time" puts only "day" in the header; with no space the whole string is
        // kept.
        String[] separated = matchStartDate.split(" ");

        holder.tv_mnum.setText("Match No. " + mData.get(position).getMatchnum() + " | " + mData.get(position).getMatch_state() + " | " + mData.get(position).getTotalOvers() + " Overs | " + separated[0]);
        holder.tv_FI_Team.setText((mData.get(position).getBatFirst()));
        holder.tv_SI_Team.setText((mData.get(position).getBatSecond()));
        holder.tv_FI_scorewkt.setText(mData.get(position).getBatFirst_score() + "/" + mData.get(position).getBatFirst_wkts());
        holder.tv_FI_overs.setText("(" + mData.get(position).getBatFirst_overs() + " ov)");

        final String logopath = mData.get(position).getBatFirst_logo();
        final String logopath2 = mData.get(position).getBatSec_logo();

        // An empty second-innings overs value blanks both second-side fields instead of showing
        // "/" and "( ov)"; setting them explicitly also clears values left by a recycled holder.
        if (mData.get(position).getBatSec_overs().equals("")) {
            holder.tv_SI_overs.setText("");
            holder.tv_SI_scorewkt.setText("");
        } else {
            holder.tv_SI_overs.setText("(" + mData.get(position).getBatSec_overs() + " ov)");
            holder.tv_SI_scorewkt.setText(mData.get(position).getBatSec_score() + "/" + mData.get(position).getBatSec_wkts());
        }

        state = mData.get(position).getState();
        match_state = mData.get(position).getMatch_state();
        holder.tv_state.setText(state);
        holder.tv_result.setText(mData.get(position).getResult());

        // Both score rows are made visible first because holders are reused. The UPCOMING branch
        // hides them, and without this reset a later live or finished match bound to the same
        // holder would keep them hidden.
        holder.RL_scoreWkt_A.setVisibility(View.VISIBLE);
        holder.RL_scoreWkt_B.setVisibility(View.VISIBLE);
        if (state.equals("LIVE")) {
            holder.tv_state.setBackgroundResource(R.drawable.border_live);
            holder.tv_state.setVisibility(View.VISIBLE);
        } else if (state.equals("UPCOMING")) {
            // Upcoming matches rewrite the header without the date part and put the full start
            // date string in the result field instead of a result.
            holder.tv_mnum.setText("Match No. " + mData.get(position).getMatchnum() + " | " + mData.get(position).getMatch_state() + " | " + mData.get(position).getTotalOvers() + " Overs");
            holder.tv_state.setBackgroundResource(R.drawable.border_result);
            holder.tv_state.setVisibility(View.VISIBLE);

            holder.RL_scoreWkt_A.setVisibility(View.GONE);
            holder.RL_scoreWkt_B.setVisibility(View.GONE);
            holder.tv_result.setText(matchStartDate);
        } else {
            // Any state other than LIVE or UPCOMING, including an empty one, hides the state
            // badge.
            holder.tv_state.setVisibility(View.GONE);
        }

        TournamentActivity_Cricket trAct = new TournamentActivity_Cricket();
        // The sentinel "not exist" selects the bundled default team image; otherwise the logo URL
        // is tmFolder followed by the stored path.
        if(logopath.equals("not exist")){
            Picasso.get().load(R.mipmap.defaultteam)
                    .into(holder.img_teamlogo1);
        }else {
            // The first load uses NetworkPolicy.OFFLINE so only a cached copy is used; if that
            // fails, onError loads the same URL from the network with the default image as
            // placeholder.
            Picasso.get().load(TournamentActivity_Cricket.tmFolder + logopath).networkPolicy(NetworkPolicy.OFFLINE).into(holder.img_teamlogo1, new Callback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(Exception e) {
                    //Try again online if cache failed
                    Picasso.get()
                            .load(TournamentActivity_Cricket.tmFolder + logopath)
                            .placeholder(R.mipmap.defaultteam)
                            .into(holder.img_teamlogo1);
                }
            });
        }

        // The second team's logo goes through the same sentinel check and cache-then-network
        // steps.
        if(logopath2.equals("not exist")){
            Picasso.get().load(R.mipmap.defaultteam)
                    .into(holder.img_teamlogo2);
        }else {
            Picasso.get().load(TournamentActivity_Cricket.tmFolder + logopath2).networkPolicy(NetworkPolicy.OFFLINE).into(holder.img_teamlogo2, new Callback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(Exception e) {
                    //Try again online if cache failed
                    Picasso.get()
                            .load(TournamentActivity_Cricket.tmFolder + logopath2)
                            .placeholder(R.mipmap.defaultteam)
                            .into(holder.img_teamlogo2);
                }
            });
        }

        // The anonymous click listener needs a final copy of the state read for this row.
        final String finalMatch_state = state;
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // LIVE and UPCOMING open the live-match screen; every other state opens the
                // completed-match screen. Both pass the id under "matchid" plus a "callingFrom"
                // tag, and the id is read from mData when the tap happens.
                if (finalMatch_state.equals("LIVE") || finalMatch_state.equals("UPCOMING")) {
                    Intent intent = new Intent(activity, LiveMatchCricketActivity.class);
                    intent.putExtra("matchid", mData.get(position).getMatchId());
                    intent.putExtra("callingFrom", "ViewMatches");
                    activity.startActivity(intent);
                } else {
                    Intent intent = new Intent(activity, ViewCompletedMatchActivity_Cricket.class);
                    intent.putExtra("matchid", mData.get(position).getMatchId());
                    intent.putExtra("callingFrom", "ViewCompletedMatchActivity");
                    activity.startActivity(intent);
                }
            }
        });
    }

    @Override
    public Filter getFilter() {
        return dataFilter;
    }

    /**
     * performFiltering only reads mData_full and builds a new list, so the displayed list is
     * changed only in publishResults.
     */
    private Filter dataFilter = new Filter() {
        //Run on a background thread
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<ViewMatches_Cricket> filteredData = new ArrayList<>();

            // A null or empty query restores every match from the backup.
            if (constraint == null || constraint.length() == 0) {
                filteredData.addAll(mData_full);
            } else {
                // The match is a case-insensitive substring test against either team name: the
                // query " Lions " becomes "lions" and keeps a match whose first batting side is
                // "Kandy Lions".
                String filterPattern = constraint.toString().toLowerCase().trim();
                for (final ViewMatches_Cricket match : mData_full) {
                    if (match.getBatFirst().toLowerCase().contains(filterPattern) || match.getBatSecond().toLowerCase().contains(filterPattern))
                        filteredData.add(match);
                }
            }

            FilterResults results = new FilterResults();
            results.values = filteredData;
            return results;
        }

        //Runs on a UI thread
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // mData is cleared and refilled rather than reassigned, so getItemCount and
            // onBindViewHolder see the new rows, while mData_full stays whole for the next query.
            mData.clear();
            mData.addAll((List) results.values);
            notifyDataSetChanged();
        }
    };

    /**
     * Looks up each card's views once when the holder is created, so binding only sets values.
     */
    public static class ViewMatchesViewHolder extends RecyclerView.ViewHolder {

        public View mView;
        TextView tv_state, tv_mnum, tv_result, tv_FI_overs, tv_SI_overs, tv_FI_Team, tv_SI_Team,
                tv_FI_scorewkt, tv_SI_scorewkt;
        CircleImageView img_teamlogo1, img_teamlogo2;
        CardView rlayout;
        RelativeLayout RL_scoreWkt_A, RL_scoreWkt_B;

        public ViewMatchesViewHolder(View itemView) {
            super(itemView);
            mView = itemView;

            tv_mnum = (TextView) mView.findViewById(R.id.textView_mnum);
            tv_state = (TextView) mView.findViewById(R.id.textview_matchstate);
            tv_FI_Team = (TextView) mView.findViewById(R.id.tv_FI_Team);
            tv_SI_Team = (TextView) mView.findViewById(R.id.tv_SI_Team);
            tv_FI_scorewkt = (TextView) mView.findViewById(R.id.tv_FI_scorewkt);
            tv_SI_scorewkt = (TextView) mView.findViewById(R.id.tv_SI_scorewkt);
            tv_FI_overs = (TextView) mView.findViewById(R.id.tv_FI_overs);
            tv_SI_overs = (TextView) mView.findViewById(R.id.tv_SI_overs);
            tv_result = (TextView) mView.findViewById(R.id.textView_result);


            rlayout = (CardView) mView.findViewById(R.id.RL_container);
            img_teamlogo1 = (CircleImageView) mView.findViewById(R.id.teamlogo1);
            img_teamlogo2 = (CircleImageView) mView.findViewById(R.id.teamlogo2);

            RL_scoreWkt_A = (RelativeLayout) mView.findViewById(R.id.RL_scoreWkt_A);
            RL_scoreWkt_B = (RelativeLayout) mView.findViewById(R.id.RL_scoreWkt_B);
        }
    }
}
