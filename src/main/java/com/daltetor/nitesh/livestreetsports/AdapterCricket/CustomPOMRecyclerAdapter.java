/*
 * Shows a list of players in a RecyclerView with a name filter; tapping a row passes that player
 * and the constructor's pom_num to an ItemClickListner. Each row shows name, team, number, a photo
 * and up to seven "header:value" stat pairs parsed from the player's role string. The filter
 * searches mData_full, a copy made at construction, and writes the matches back into mData in
 * place, so the caller's list is changed by filtering. Cricket and Kabaddi photos are first
 * requested from Picasso's cache only, and on a miss the same URL is loaded again with network
 * access.
 */
package com.daltetor.nitesh.livestreetsports.AdapterCricket;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daltetor.nitesh.livestreetsports.Classes.Players;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.TournamentActivity_Kabaddi;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class CustomPOMRecyclerAdapter extends RecyclerView.Adapter<CustomPOMRecyclerAdapter.PlayersViewHolder> implements Filterable {
    /**
     * The caller's own list object: it is what the rows display, and the filter clears and refills
     * it.
     */
    private List<Players> mData;
    /**
     * A copy taken in the constructor; players added to the caller's list later are never searched
     * by the filter.
     */
    private List<Players> mData_full;
    private Activity context;
    private ItemClickListner clickListner;
    /**
     * Returned unchanged with every click, so one listener can tell which adapter instance the tap
     * came from.
     */
    private int pom_num;

    /**
     * Receives the tapped player object together with the pom_num this adapter was built with.
     */
    public interface ItemClickListner{
        void onItemClick(Players clickedPlayer, int pom_num);
    }

    public CustomPOMRecyclerAdapter(Activity context, List<Players> mData, ItemClickListner clickListner, int pom_num) {
        this.context = context;
        this.mData = mData;
        // Copies the list before the filter ever runs, so clearing mData later cannot empty the
        // search source.
        this.mData_full = new ArrayList<>(mData);
        this.clickListner = clickListner;
        this.pom_num = pom_num;
    }

    @NonNull
    @Override
    public PlayersViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.custom_playerscore_list, parent, false);
        return new PlayersViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final PlayersViewHolder holder, final int position) {
        // Holders are reused, so every stat slot, divider and group starts hidden and only the
        // slots this row fills are shown again. Slot 8 and divider5 are never made visible by this
        // method.
        holder.tv_header1.setVisibility(View.GONE);
        holder.tv_header2.setVisibility(View.GONE);
        holder.tv_header3.setVisibility(View.GONE);
        holder.tv_header4.setVisibility(View.GONE);
        holder.tv_header5.setVisibility(View.GONE);
        holder.tv_header6.setVisibility(View.GONE);
        holder.tv_header7.setVisibility(View.GONE);
        holder.tv_header8.setVisibility(View.GONE);

        holder.tv_value1.setVisibility(View.GONE);
        holder.tv_value2.setVisibility(View.GONE);
        holder.tv_value3.setVisibility(View.GONE);
        holder.tv_value4.setVisibility(View.GONE);
        holder.tv_value5.setVisibility(View.GONE);
        holder.tv_value6.setVisibility(View.GONE);
        holder.tv_value7.setVisibility(View.GONE);
        holder.tv_value8.setVisibility(View.GONE);

        holder.divider1.setVisibility(View.GONE);
        holder.divider2.setVisibility(View.GONE);
        holder.divider3.setVisibility(View.GONE);
        holder.divider4.setVisibility(View.GONE);
        holder.divider5.setVisibility(View.GONE);

        holder.textViewName.setText(mData.get(position).getPlayername());
        holder.textview_tmname.setText(mData.get(position).getTeam());
        holder.tv_num.setText(mData.get(position).getNumber());

        String sportsType = mData.get(position).getSportsType();

        // The same number value also fills the main-stat view.
        String mainStatNumber = mData.get(position).getNumber();
        holder.tv_mainStat.setText(mainStatNumber);

        // Cricket rows hide the number and its separator; every other sport type shows them.
        if(sportsType.equals("Cricket")){
            holder.tv_num.setVisibility(View.GONE);
            holder.view_num.setVisibility(View.GONE);
        }else{
            holder.tv_num.setVisibility(View.VISIBLE);
            holder.view_num.setVisibility(View.VISIBLE);
        }

        final String imgname = mData.get(position).getImagePath();
        // "not exist" marks a player without a photo, and the bundled default image is shown
        // instead.
        if(imgname.equals("not exist")) {
            Picasso.get().load(R.drawable.default_img).into(holder.circleImageView);
        }else{
            // Try the cached image first, fall back to the network on a cache miss
            if(sportsType.equals("Cricket")){
                TournamentActivity_Cricket tournamentActivity_cricket = new TournamentActivity_Cricket();
                // The photo URL is the sport's static folder prefix followed by the stored image
                // name.
                final String imgurl = TournamentActivity_Cricket.plyFolder+imgname;
                Picasso.get()
                        .load(imgurl)
                        .networkPolicy(NetworkPolicy.OFFLINE)
                        .into(holder.circleImageView, new Callback() {
                            @Override
                            public void onSuccess() {

                            }

                            @Override
                            public void onError(Exception e) {

                                // Runs only when the cache-only load fails; this second request
                                // may use the network and shows the default image until it
                                // finishes.
                                Picasso.get()
                                        .load(imgurl)
                                        .placeholder(R.drawable.default_img)
                                        .into(holder.circleImageView);

                            }
                        });
            }else if(sportsType.equals("Kabaddi")){
                TournamentActivity_Kabaddi tournamentActivity_kabaddi = new TournamentActivity_Kabaddi();
                // Same two-step cache-then-network load as the Cricket branch, using the Kabaddi
                // folder prefix.
                final String imgurl = TournamentActivity_Kabaddi.plyFolder + imgname;
                Picasso.get()
                        .load(imgurl)
                        .networkPolicy(NetworkPolicy.OFFLINE)
                        .into(holder.circleImageView, new Callback() {
                            @Override
                            public void onSuccess() {

                            }

                            @Override
                            public void onError(Exception e) {

                                Picasso.get()
                                        .load(imgurl)
                                        .placeholder(R.drawable.default_img)
                                        .into(holder.circleImageView);

                            }
                        });
            }

        }

        // Both groups stay hidden unless slot 1 (first group) or slot 5 (second group) is filled.
        holder.LL_pom1.setVisibility(View.GONE);
        holder.LL_pom2.setVisibility(View.GONE);

        // Role holds "header:value" pairs separated by '|'; values containing '-' are skipped
        int extraInfo_display_num=1;
        // The bar is escaped because split takes a regular expression, in which a bare "|" means
        // alternation.
        String[] listData = mData.get(position).getRole().split("\\|");
        for(int i=0; i<listData.length; i++){
            // Entries without a colon followed by a value are skipped. For example,
            // "Runs:45|Wkts:-|SR:120.5" puts Runs in slot 1, skips Wkts, and puts SR in slot 2.
            String[] dataData = listData[i].split(":");
            if(dataData.length > 1 && !dataData[1].contains("-")){
                // Slots map to views as follows: slot 1 shows LL_pom1, slot 5 shows LL_pom2, and
                // dividers 1 to 4 appear with slots 2, 3, 5 and 6. For example, three usable pairs
                // show slots 1 to 3 with divider1 and divider2.
                if(extraInfo_display_num==1) {
                    holder.tv_header1.setText(dataData[0] + " : ");
                    holder.tv_value1.setText(dataData[1]);

                    holder.tv_header1.setVisibility(View.VISIBLE);
                    holder.tv_value1.setVisibility(View.VISIBLE);
                    holder.LL_pom1.setVisibility(View.VISIBLE);
                }else if(extraInfo_display_num==2) {
                    holder.tv_header2.setText(dataData[0] + " : ");
                    holder.tv_value2.setText(dataData[1]);

                    holder.tv_header2.setVisibility(View.VISIBLE);
                    holder.tv_value2.setVisibility(View.VISIBLE);
                    holder.divider1.setVisibility(View.VISIBLE);
                }else if(extraInfo_display_num==3) {
                    holder.tv_header3.setText(dataData[0] + " : ");
                    holder.tv_value3.setText(dataData[1]);

                    holder.tv_header3.setVisibility(View.VISIBLE);
                    holder.tv_value3.setVisibility(View.VISIBLE);
                    holder.divider2.setVisibility(View.VISIBLE);
                }else if(extraInfo_display_num==4) {
                    holder.tv_header4.setText(dataData[0] + " : ");
                    holder.tv_value4.setText(dataData[1]);

                    holder.tv_header4.setVisibility(View.VISIBLE);
                    holder.tv_value4.setVisibility(View.VISIBLE);
                }else if(extraInfo_display_num==5) {
                    holder.tv_header5.setText(dataData[0] + " : ");
                    holder.tv_value5.setText(dataData[1]);

                    holder.tv_header5.setVisibility(View.VISIBLE);
                    holder.tv_value5.setVisibility(View.VISIBLE);
                    holder.LL_pom2.setVisibility(View.VISIBLE);
                    holder.divider3.setVisibility(View.VISIBLE);
                }else if(extraInfo_display_num==6) {
                    holder.tv_header6.setText(dataData[0] + " : ");
                    holder.tv_value6.setText(dataData[1]);

                    holder.tv_header6.setVisibility(View.VISIBLE);
                    holder.tv_value6.setVisibility(View.VISIBLE);
                    holder.divider4.setVisibility(View.VISIBLE);
                }else if(extraInfo_display_num==7) {
                    holder.tv_header7.setText(dataData[0] + " : ");
                    holder.tv_value7.setText(dataData[1]);

                    holder.tv_header7.setVisibility(View.VISIBLE);
                    holder.tv_value7.setVisibility(View.VISIBLE);
                }
                // The counter advances only for pairs that are shown, so skipped pairs leave no
                // gaps. An eighth usable pair still increments it but matches no branch and is not
                // shown.
                extraInfo_display_num = extraInfo_display_num+1;
            }
        }

        // The player is looked up from mData when the row is tapped, using the position captured
        // at bind time; notifyDataSetChanged after filtering rebinds rows with new positions.
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListner.onItemClick(mData.get(position), pom_num);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Follows mData, so the count drops to the number of matches after filtering.
        return mData.size();
    }

    @Override
    public Filter getFilter() {
        // Each call returns the same Filter instance.
        return dataFilter;
    }

    private Filter dataFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            List<Players> filteredList = new ArrayList<>();

            // A null or empty query restores the full copy.
            if(charSequence == null || charSequence.length() == 0){
                filteredList.addAll(mData_full);
            }else{
                // The query is lowercased and trimmed, then matched as a substring of each
                // lowercased name; for example " AB " becomes "ab" and matches a name such as
                // "Abc".
                String filterPattern = charSequence.toString().toLowerCase().trim();
                for(Players data : mData_full){
                    if(data.getPlayername().toLowerCase().contains(filterPattern)){
                        filteredList.add(data);
                    }
                }
            }

            FilterResults filterResults = new FilterResults();
            filterResults.values = filteredList;
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // Replaces the contents of mData in place instead of assigning a new list, so the
            // caller's list changes along with the adapter.
            mData.clear();
            mData.addAll((List)filterResults.values);
            notifyDataSetChanged();
        }
    };

    /**
     * All child views are looked up once, when the holder is created, so binding only updates
     * them.
     */
    public static class PlayersViewHolder extends RecyclerView.ViewHolder{
        public View mView;
        TextView textViewName;
        TextView textview_tmname;
        CircleImageView circleImageView;
        TextView tv_num;
        View view_num;
        LinearLayout LL_pom1;
        LinearLayout LL_pom2;
        TextView tv_header1;
        TextView tv_header2;
        TextView tv_header3;
        TextView tv_header4;
        TextView tv_header5;
        TextView tv_header6;
        TextView tv_header7;
        TextView tv_header8;
        TextView tv_value1;
        TextView tv_value2;
        TextView tv_value3;
        TextView tv_value4;
        TextView tv_value5;
        TextView tv_value6;
        TextView tv_value7;
        TextView tv_value8;
        View divider1;
        View divider2;
        View divider3;
        View divider4;
        View divider5;
        TextView tv_mainStat;
        public PlayersViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
            textViewName = (TextView)mView.findViewById(R.id.textview_name);
            textview_tmname = mView.findViewById(R.id.textview_tmname);
            circleImageView = mView.findViewById(R.id.profile_image);
            tv_num = mView.findViewById(R.id.textview_number);
            view_num = mView.findViewById(R.id.view_num);
            LL_pom1 = mView.findViewById(R.id.LL_pom1);
            LL_pom2 = mView.findViewById(R.id.LL_pom2);
            tv_header1 = mView.findViewById(R.id.tv_header1);
            tv_header2 = mView.findViewById(R.id.tv_header2);
            tv_header3 = mView.findViewById(R.id.tv_header3);
            tv_header4 = mView.findViewById(R.id.tv_header4);
            tv_header5 = mView.findViewById(R.id.tv_header5);
            tv_header6 = mView.findViewById(R.id.tv_header6);
            tv_header7 = mView.findViewById(R.id.tv_header7);
            tv_header8 = mView.findViewById(R.id.tv_header8);
            tv_value1 = mView.findViewById(R.id.tv_value1);
            tv_value2 = mView.findViewById(R.id.tv_value2);
            tv_value3 = mView.findViewById(R.id.tv_value3);
            tv_value4 = mView.findViewById(R.id.tv_value4);
            tv_value5 = mView.findViewById(R.id.tv_value5);
            tv_value6 = mView.findViewById(R.id.tv_value6);
            tv_value7 = mView.findViewById(R.id.tv_value7);
            tv_value8 = mView.findViewById(R.id.tv_value8);
            divider1 = mView.findViewById(R.id.view1);
            divider2 = mView.findViewById(R.id.view2);
            divider3 = mView.findViewById(R.id.view3);
            divider4 = mView.findViewById(R.id.view4);
            divider5 = mView.findViewById(R.id.view5);
            tv_mainStat = mView.findViewById(R.id.tv_mainStat);
        }
    }
}
