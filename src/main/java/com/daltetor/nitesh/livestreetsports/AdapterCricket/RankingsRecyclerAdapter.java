/*
 * Shows ranked cricket players in a RecyclerView, one card per Rankings item, and opens a player's
 * career screen when a card is tapped. The constructor keeps the caller's list as the displayed
 * list and copies it as the searchable full list. The filter matches player names against that
 * copy and refills the displayed list in place, then asks RecyclerView to redraw. Each bind
 * formats rank, ratings and points, loads the photo through Picasso, and picks two stat lines from
 * the item's state, reading values out of backtick-separated data strings.
 */
package com.daltetor.nitesh.livestreetsports.AdapterCricket;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltetor.nitesh.livestreetsports.Classes.Rankings;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.ViewPlayer.ViewPlayerCricketCareerActivity;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class RankingsRecyclerAdapter extends RecyclerView.Adapter<RankingsRecyclerAdapter.RankingViewHolder> implements Filterable {
    private Activity context;
    /**
     * Displayed rows; this is the same list object the caller passed in, so filtering clears and
     * refills the caller's list as well.
     */
    private List<Rankings> mData;
    private List<Rankings> mData_full;

    public RankingsRecyclerAdapter(Activity context, List<Rankings> itemList) {
        this.context = context;
        this.mData = itemList;
        // Snapshot taken once here; items added to the caller's list afterwards are not seen by
        // the filter.
        mData_full = new ArrayList<>(mData);
    }

    @Override
    public RankingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout;
        RankingViewHolder viewHolder;
        layout= LayoutInflater.from(context).inflate(R.layout.custom_rankinglist, parent, false);
        viewHolder=new RankingViewHolder(layout);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RankingViewHolder holder, final int position) {
        holder.tv_name.setText(mData.get(position).getPname());
        holder.tv_tmname.setText("Team : "+mData.get(position).getTeamname());

        String rankStr="# "+mData.get(position).getRank();
        SpannableStringBuilder str1=new SpannableStringBuilder(rankStr);
        // Both spans cover the whole text, e.g. rank 3 gives "# 3", styled from index 0 to 3.
        str1.setSpan(new StyleSpan(Typeface.BOLD), 0, rankStr.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        str1.setSpan(new ForegroundColorSpan(Color.parseColor("#0097A7")), 0, rankStr.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        holder.tv_rank.setText(str1);

        String ratingsStr="Ratings : "+"<b><span style='color:black'>"+mData.get(position).getRatings()+"</span></b>";
        // Html.fromHtml turns the markup so that only the ratings value is bold, after the plain
        // "Ratings : " label.
        holder.tv_ratings.setText(Html.fromHtml(ratingsStr));
        holder.tv_points.setText("Points : "+mData.get(position).getPoints());

        final String thumb_image = mData.get(position).getPImage();
        // The literal "default" means the item has no photo of its own, so the bundled image is
        // used; a null image string would throw here.
        if (thumb_image.equals("default")) {
            Picasso.get().load(R.drawable.default_img).into(holder.playerImageView);
        } else {
            // The first attempt reads only from Picasso's memory or disk cache; on a cache miss
            // onError loads the same URL again with network allowed, showing the default image
            // meanwhile.
            Picasso.get().load(thumb_image).networkPolicy(NetworkPolicy.OFFLINE).into(holder.playerImageView, new Callback() {
                @Override
                public void onSuccess() {
                }
                @Override
                public void onError(Exception e) {
                    Picasso.get().load(thumb_image).placeholder(R.drawable.default_img).into(holder.playerImageView);
                }
            });
        }

        // State picks which backtick-separated field feeds the two lines, e.g. batting data "45`3"
        // gives "Runs : 45" and "Inng : 3"; a string with fewer fields than read throws
        // ArrayIndexOutOfBoundsException, and an unmatched state leaves both views unchanged.
        String state=mData.get(position).getState();
        if(state.equals("Player of the year")){
            String split[]=mData.get(position).getPlayerOfYear_data().split("`");
            String pom=split[0];
            holder.tv_pom.setText("POM : "+pom);
            holder.tv_matches.setText("Matches : "+mData.get(position).getMatches());
        }else if(state.equals("Batsmen of the year")){
            String battingSplit[]=mData.get(position).getBatting_data().split("`");
            String runs=battingSplit[0]; // run
            holder.tv_pom.setText("Runs : "+runs);
            String Innings=battingSplit[1]; // innings
            holder.tv_matches.setText("Inng : "+Innings);
        }else if(state.equals("Bowler of the year")){
            String bowlingSplit[]=mData.get(position).getBowling_data().split("`");
            String wkts=bowlingSplit[0]; // wickets
            holder.tv_pom.setText("Wkts : "+wkts);
            String Innings=bowlingSplit[1]; // innings
            holder.tv_matches.setText("Inng : "+Innings);
        }else if(state.equals("Fielder of the year")){
            // Fielding data needs three fields, e.g. "4`2`1" gives "Ct : 4 | Ro : 2 | AssRo : 1".
            String fieldingSplit[]=mData.get(position).getFielding_data().split("`");
            String catches=fieldingSplit[0]; // catches
            String runouts=fieldingSplit[1]; //runouts
            String assisted=fieldingSplit[2]; //assisted runout
            holder.tv_pom.setText("Ct : "+catches+" | Ro : "+runouts+" | AssRo : "+assisted);
            holder.tv_matches.setText("Matches : "+mData.get(position).getMatches());
            // Points and the v3 view are hidden only for fielders, since their row shows no
            // points.
            holder.tv_points.setVisibility(View.GONE);
            holder.v3.setVisibility(View.GONE);
        }

        // The listener captures the bind-time position and reads mData when tapped, passing the
        // player's plid as the "playerid" extra.
        holder.rlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent ig=new Intent(context,ViewPlayerCricketCareerActivity.class);
                ig.putExtra("playerid",mData.get(position).getPlid());
                context.startActivity(ig);
                // Called right after startActivity so the new screen slides in from the right.
                context.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.mData.size();
    }

    @Override
    public Filter getFilter() {
        return dataFilter;
    }

    private Filter dataFilter=new Filter() {
        // Android runs this on a background thread and passes the result to publishResults on the
        // UI thread.
        @Override
        protected Filter.FilterResults performFiltering(CharSequence constraint) {
            List<Rankings> filterData=new ArrayList<>();

            // An empty or null query restores every row from the snapshot.
            if(constraint==null ||constraint.length()==0){
                filterData.addAll(mData_full);
            }else{
                // Lowercased and trimmed for a case-insensitive substring match, e.g. " RA"
                // becomes "ra" and matches "Rahul"; an all-space query trims to "", which every
                // name contains.
                String filterPattern=constraint.toString().toLowerCase().trim();
                for(Rankings item:mData_full){
                    if(item.getPname().toLowerCase().contains(filterPattern))
                        filterData.add(item);
                }
            }
            Filter.FilterResults results=new Filter.FilterResults();
            results.values=filterData;
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, Filter.FilterResults results) {
            mData.clear();
            // Replaces the displayed contents in place rather than swapping the reference, so
            // getItemCount sees the new size.
            mData.addAll((List)results.values);
            notifyDataSetChanged();
        }
    };

    /**
     * Looks up every row view once when the holder is created so binding only sets values.
     */
    public static class RankingViewHolder extends RecyclerView.ViewHolder {
        public View mView;
        TextView tv_name,tv_tmname,tv_rank,tv_matches,tv_ratings,tv_points,tv_pom;
        CircleImageView playerImageView;
        RelativeLayout rlayout;
        View v3;

        public RankingViewHolder(View itemView) {
            super(itemView);
            mView=itemView;
            tv_name=(TextView)mView.findViewById(R.id.textview_name);
            tv_tmname=(TextView)mView.findViewById(R.id.textview_tmname);
            tv_rank=(TextView) mView.findViewById(R.id.tv_rank);
            tv_matches=(TextView) mView.findViewById(R.id.tv_matches);
            tv_ratings=(TextView)mView.findViewById(R.id.tv_ratings);
            tv_points=(TextView) mView.findViewById(R.id.tv_points);
            tv_pom=(TextView) mView.findViewById(R.id.tv_pom);
            playerImageView=(CircleImageView)mView.findViewById(R.id.profile_image);
            rlayout=(RelativeLayout) mView.findViewById(R.id.RL);
            v3=mView.findViewById(R.id.v3);

        }


    }
}
