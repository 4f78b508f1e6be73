/*
 * Shows a ranked leaderboard of kabaddi player statistics in a RecyclerView, one card per Stats
 * entry. Each bind reads the entry's fields and chooses which sub-statistics to show from its
 * statsType. It looks up the player's name and photo through TournamentActivity_Kabaddi by player
 * id and styles the rank. Tapping a card opens that player's career screen.
 */
package com.daltetor.nitesh.livestreetsports.Adapters;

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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltetor.nitesh.livestreetsports.Classes.Stats;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.TournamentActivity_Kabaddi;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.ViewPlayer.ViewPlayerCareerActivity;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class StatsRecyclerAdapter extends RecyclerView.Adapter<StatsRecyclerAdapter.StatsViewHolder>{

    private Activity context;
    /**
     * Backing list; positions index straight into it and its size is the item count.
     */
    private List<Stats> mData;

    public StatsRecyclerAdapter(Activity context, List<Stats> statsList){
        this.context = context;
        mData = statsList;
    }

    @Override
    public StatsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflates against parent with attachToRoot false, so RecyclerView attaches the view
        // itself while the parent's layout params still apply.
        View view = layoutInflater.inflate(R.layout.custom_playerstatslist,parent,false);
        return new StatsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(StatsViewHolder holder, int position) {

        final String plid = mData.get(position).getPlid();
        final String rank = mData.get(position).getRank();
        final String teamname = mData.get(position).getTeamname();
        final String totalRaids = mData.get(position).getTotalRaids();
        final String subStats1 = mData.get(position).getSubStats1();
        final String subStats2 = mData.get(position).getSubStats2();
        final String boldStats = mData.get(position).getBoldStats();
        final String statsType = mData.get(position).getStatsType();

        // Default first sub-stat line, which the Top Raiders branch overwrites; values go into the
        // HTML as they are, inside bold tags.
        holder.tv_1.setText(Html.fromHtml("Raid Points : <b>"+subStats1+"</b>"));

        // Top Raiders shows the sub-stat block with only Total Raids and hides the second line and
        // its divider; Top Defenders hides the whole block; any other type leaves visibility as
        // the layout or an earlier bind of this holder set it.
        if(statsType.equals("Top Raiders")){
            holder.LL_substats.setVisibility(View.VISIBLE);
            holder.vw1.setVisibility(View.GONE);
            holder.tv_2.setVisibility(View.GONE);
            holder.tv_1.setText(Html.fromHtml("Total Raids : <b>"+totalRaids+"</b>"));
        }else if(statsType.equals("Top Defenders")){
            holder.LL_substats.setVisibility(View.GONE);
            holder.vw1.setVisibility(View.GONE);
        }

        final TournamentActivity_Kabaddi tournamentActivity_kabaddi = new TournamentActivity_Kabaddi();
        // The photo path comes from the tournament activity's lookup by player id, not from the
        // Stats entry, and "not exist" means there is no photo.
        final String card_thumb = tournamentActivity_kabaddi.getPlayerImage(plid);

        if (card_thumb.equals("not exist")) {
            Picasso.get().load(R.drawable.default_img).into(holder.playerImageView);

        } else {

            final TournamentActivity_Kabaddi tournamentActivity_kabaddi1 = new TournamentActivity_Kabaddi();

            final String imgurl = tournamentActivity_kabaddi1.plyFolder + card_thumb;
            // Cache-only load first, then a network retry with the default image as placeholder if
            // the cache misses.
            Picasso.get().load(imgurl)
                    .networkPolicy(NetworkPolicy.OFFLINE).into(holder.playerImageView, new Callback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(Exception e) {
                    //Try again online if cache failed
                    Picasso.get().load(imgurl)
                            .placeholder(R.drawable.default_img)
                            .into(holder.playerImageView);
                }
            });
        }

        // The rank is prefixed with "# "; for rank "3" the text is "# 3" and both spans cover 0 to
        // 3, the whole string.
        SpannableStringBuilder builder = new SpannableStringBuilder("# "+rank);

        String rankStr = "# "+rank;

        //bold
        builder.setSpan(
                new StyleSpan(Typeface.BOLD),
                0,
                rankStr.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
        );


        // Same range and flags as the bold span; INCLUSIVE_INCLUSIVE means text later inserted at
        // either end would also take bold and colour.
        builder.setSpan(
                new ForegroundColorSpan(Color.parseColor("#0097A7")),
                0,
                rankStr.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
        );

        holder.tv_rank.setText(builder);

        // The name comes from the tournament activity's lookup by player id; the Stats entry
        // supplies only the team name.
        holder.tv_name.setText(tournamentActivity_kabaddi.getPlayername(plid));
        holder.tv_tmname.setText(teamname);
        holder.tv_2.setText(Html.fromHtml("Tackles : <b>"+subStats2+"</b>"));
        holder.tv_mainStat.setText(boldStats);

        // Tapping the card opens the player's career screen with a slide-in from the right.
        holder.RL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ViewPlayerCareerActivity.class);
                intent.putExtra("playerid", plid);
                context.startActivity(intent);
                context.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });



    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Holds the card's views, looked up once when the holder is created so each bind only sets
     * values.
     */
    public static class StatsViewHolder extends RecyclerView.ViewHolder{

        public View mView;

        TextView tv_name,tv_tmname,tv_rank,tv_mainStat,tv_1,tv_2;
        CircleImageView playerImageView;
        LinearLayout LL_substats;
        View vw1;
        RelativeLayout RL ;

        public StatsViewHolder(View itemView) {
            super(itemView);

            mView = itemView;
            tv_name = (TextView)mView.findViewById(R.id.textview_name);
            tv_tmname = (TextView)mView.findViewById(R.id.textview_tmname);
            tv_rank = (TextView)mView.findViewById(R.id.tv_rank);
            tv_mainStat = (TextView)mView.findViewById(R.id.tv_mainStat);
            tv_1 = (TextView)mView.findViewById(R.id.tv_1);
            tv_2 = (TextView)mView.findViewById(R.id.tv_2);
            vw1  = mView.findViewById(R.id.vw1);

            playerImageView = (CircleImageView)mView.findViewById(R.id.profile_image);
            LL_substats = (LinearLayout)mView.findViewById(R.id.LL_substats);
            RL = (RelativeLayout)mView.findViewById(R.id.RL);


        }
    }
}
