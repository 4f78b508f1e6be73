/*
 * Shows a list of ViewMatches items as match cards and opens a detail screen when a card is
 * tapped. onCreateViewHolder inflates custom_matcheslist once for each holder. onBindViewHolder
 * fills the header, team names, scores, winner colours and both team logos from mData at the given
 * position, and sets a click handler that chooses the screen by the item's state. The Filter
 * narrows mData to items whose team names contain the query. It always scans mData_full, the copy
 * made in the constructor, so clearing the query brings back every original row.
 */
package com.daltetor.nitesh.livestreetsports.Adapters;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.daltetor.nitesh.livestreetsports.Classes.ViewMatches;
import com.daltetor.nitesh.livestreetsports.MainFront.MainActivity;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.CompleteMatch.ViewCompletedMatchActivity;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.LiveMatch.LiveMatchActivity;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.TournamentActivity_Kabaddi;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ViewMatchesRecylcerAdapter extends RecyclerView.Adapter<ViewMatchesRecylcerAdapter.ViewMatchesViewHolder> implements Filterable {
    /**
     * Rows currently shown. This is the same list object the caller passed in, and publishResults
     * clears and refills it in place, so the caller's list holds the filtered contents too.
     */
    private List<ViewMatches> mData;
    /**
     * Snapshot of all rows taken at construction. Every filter pass reads only from it, so items
     * added to the caller's list later disappear after the next filter.
     */
    private List<ViewMatches> mData_full;
    private Activity activity;

    public ViewMatchesRecylcerAdapter(Activity activity, List<ViewMatches> mData) {
        this.activity = activity;
        this.mData = mData;
        this.mData_full = new ArrayList<>(mData);
    }

    @Override
    public ViewMatchesRecylcerAdapter.ViewMatchesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater mInflater = LayoutInflater.from(activity);
        View mView = mInflater.inflate(R.layout.custom_matcheslist, parent, false);
        return new ViewMatchesRecylcerAdapter.ViewMatchesViewHolder(mView);

    }

    @Override
    public void onBindViewHolder(final ViewMatchesRecylcerAdapter.ViewMatchesViewHolder viewHolder, int position) {
        // Only the text before the first space of the start date is kept. A value with no space is
        // used whole, and an empty value splits to one empty element, so datalst[0] still exists.
        String[] datalst = mData.get(position).getMatchStartDate().split(" ");
        // Builds a header such as "Match No. 3 | state | period | datepart" from four item fields
        // joined by " | ".
        viewHolder.tv_mnum.setText("Match No. " + mData.get(position).getMatchnum() + " | " + mData.get(position).getMatch_state() + " | " + mData.get(position).getTime_period() +" | " + datalst[0]);
        viewHolder.tv_A_Team.setText(mData.get(position).getTeamAname());
        viewHolder.tv_B_Team.setText(mData.get(position).getTeamBname());

        viewHolder.tv_A_score.setText(mData.get(position).getTeamA_score());
        viewHolder.tv_B_score.setText(mData.get(position).getTeamB_score());
        // Restores the colours captured when the holder was built, because a recycled holder may
        // still carry the winner highlight from an earlier row.
        viewHolder.tv_A_Team.setTextColor(viewHolder.defA_Team);
        viewHolder.tv_B_Team.setTextColor(viewHolder.defB_Team);
        viewHolder.tv_A_score.setTextColor(viewHolder.defA_score);
        viewHolder.tv_B_score.setTextColor(viewHolder.defB_score);

        final String matchState = mData.get(position).getState();

        // The state badge is visible only for "LIVE" items. Any other state hides it, although its
        // text and background are still set below.
        if (matchState.equals("LIVE")) {
            viewHolder.tv_state.setBackgroundResource(R.drawable.border_live);
            viewHolder.tv_state.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tv_state.setVisibility(View.GONE);
        }

        viewHolder.tv_state.setText(matchState);
        if (matchState.equals("LIVE")){
            viewHolder.tv_state.setBackgroundResource(R.drawable.border_live);
        }else{
            viewHolder.tv_state.setBackgroundResource(R.drawable.border_result);
            // For items that are not live, a winner value of "first" colours team A's name and
            // score and "second" colours team B's. Any other value leaves the default colours
            // restored above.
            if (mData.get(position).getWinner().equals("first")){
                viewHolder.tv_A_Team.setTextColor(Color.parseColor("#D50404"));
                viewHolder.tv_A_score.setTextColor(Color.parseColor("#D50404"));

            }else if (mData.get(position).getWinner().equals("second")){
                viewHolder.tv_B_Team.setTextColor(Color.parseColor("#D50404"));
                viewHolder.tv_B_score.setTextColor(Color.parseColor("#D50404"));
            }
        }

        TournamentActivity_Kabaddi trAct = new TournamentActivity_Kabaddi();
        final String logopath = mData.get(position).getTeamA_logo();

        // The value "not exist" marks a team without a logo, so the bundled default image is
        // loaded and no path is built.
        if (logopath.equals("not exist")){
            Picasso.get().load(R.mipmap.defaultteam).into(viewHolder.img_teamlogo1);
        }else {

            // try the cached image first, fall back to a network load on failure
            Picasso.get().load(TournamentActivity_Kabaddi.tmFolder + logopath)
                    .networkPolicy(NetworkPolicy.OFFLINE)
                    .into(viewHolder.img_teamlogo1, new Callback() {
                        // Nothing more is needed when the cached copy loads.
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError(Exception e) {
                            // Retries the same tmFolder path with Picasso's default network policy
                            // and shows the default team image while the request is pending.
                            Picasso.get().load(TournamentActivity_Kabaddi.tmFolder + logopath).placeholder(R.mipmap.defaultteam).into(viewHolder.img_teamlogo1);
                        }
                    });
        }
        // Team B's logo goes through the same cache-first load as team A's, into the second image
        // view.
        final String imgpath = mData.get(position).getTeamB_logo();

        if (imgpath.equals("not exist")){
            Picasso.get().load(R.mipmap.defaultteam).into(viewHolder.img_teamlogo2);
        }else {

            Picasso.get().load(TournamentActivity_Kabaddi.tmFolder + imgpath)
                    .networkPolicy(NetworkPolicy.OFFLINE)
                    .into(viewHolder.img_teamlogo2, new Callback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError(Exception e) {
                            Picasso.get().load(TournamentActivity_Kabaddi.tmFolder + imgpath).placeholder(R.mipmap.defaultteam).into(viewHolder.img_teamlogo2);
                        }
                    });
        }

        // The listener uses the position and matchState captured in this bind.
        // notifyDataSetChanged after filtering rebinds every holder, which replaces this listener.
        viewHolder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TournamentActivity_Kabaddi trAct= new TournamentActivity_Kabaddi();
                MainActivity mnAct= new MainActivity();

                // "LIVE" items open LiveMatchActivity and every other state opens
                // ViewCompletedMatchActivity. Both get the match id under "matchid", the same
                // callingFrom tag and the same slide animation.
                if (matchState.equals("LIVE")){

                    Intent liveintent = new Intent(activity, LiveMatchActivity.class);
                    liveintent.putExtra("matchid", mData.get(position).getMatchId());
                    liveintent.putExtra("callingFrom", "MatchSettingsActivity");
                    liveintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    liveintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    activity.startActivity(liveintent);
                    activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                }else {

                    Intent liveintent = new Intent(activity, ViewCompletedMatchActivity.class);
                    liveintent.putExtra("matchid", mData.get(position).getMatchId());
                    liveintent.putExtra("callingFrom", "MatchSettingsActivity");
                    liveintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    liveintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    activity.startActivity(liveintent);
                    activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts the current, possibly filtered, rows rather than mData_full.
        return mData.size();
    }

    @Override
    public Filter getFilter() {
        return dataFilter;
    }

    /**
     * One Filter instance is returned by every getFilter call.
     */
    private Filter dataFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<ViewMatches> filteredList = new ArrayList<>();

            // A null or zero-length query restores all original rows.
            if (constraint == null || constraint.length() == 0) {
                filteredList.addAll(mData_full);

            } else {
                // Case-insensitive substring test on either team name after trimming. A query of "
                // Ti " becomes "ti" and matches "Titans". A query of only spaces trims to "",
                // which every name contains.
                String filterPattern = constraint.toString().toLowerCase().trim();

                for (ViewMatches dataitem : mData_full) {
                    if (dataitem.getTeamAname().toLowerCase().contains(filterPattern) || dataitem.getTeamBname().toLowerCase().contains(filterPattern)) {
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
            // Replaces the contents of mData, not the reference, and then redraws every row.
            mData.clear();
            mData.addAll((List) results.values);
            notifyDataSetChanged();
        }

    };

    /**
     * Holds the card's child views, found once for each inflated layout, together with their
     * original text colours.
     */
    public static class ViewMatchesViewHolder extends RecyclerView.ViewHolder {

        public View mView;
        TextView tv_mnum,tv_state;
        TextView tv_A_Team, tv_B_Team, tv_A_score, tv_B_score;
        /**
         * Default text colours read from the layout once. onBindViewHolder uses them to undo the
         * winner highlight on recycled rows.
         */
        ColorStateList defA_Team, defB_Team, defA_score, defB_score;
        CircleImageView img_teamlogo1,img_teamlogo2;
        CardView rlayout;

        public ViewMatchesViewHolder(View itemView) {
            super(itemView);

            this.mView = itemView;

            tv_mnum = (TextView) mView.findViewById(R.id.textView_mnum);
            tv_state = (TextView) mView.findViewById(R.id.textview_matchstate);

            tv_A_Team = (TextView) mView.findViewById(R.id.tv_FI_Team);
            tv_B_Team = (TextView) mView.findViewById(R.id.tv_SI_Team);
            tv_A_score = (TextView) mView.findViewById(R.id.tv_FI_scorewkt);
            tv_B_score = (TextView) mView.findViewById(R.id.tv_SI_scorewkt);
            defA_Team = tv_A_Team.getTextColors();
            defB_Team = tv_B_Team.getTextColors();
            defA_score = tv_A_score.getTextColors();
            defB_score = tv_B_score.getTextColors();

            rlayout= (CardView) mView.findViewById(R.id.RL_container);
            img_teamlogo1 = (CircleImageView) mView.findViewById(R.id.teamlogo1);
            img_teamlogo2 = (CircleImageView) mView.findViewById(R.id.teamlogo2);


        }

    }

}
