/*
 * Backs a searchable list of kabaddi matches on the edit screen. Each row shows the match number,
 * state, time period and the first part of the start date, plus both teams' names, scores and
 * logos, and finished matches have their winner highlighted. The adapter keeps two lists: mData,
 * which RecyclerView draws and the filter rewrites in place, and mData_full, a copy taken once at
 * construction that every search starts from. Tapping a row first checks that the current user may
 * score the match. It then opens either the live inning editor or the completed-match editor
 * through the hosting EditActivity_Kabaddi.
 */
package com.daltetor.nitesh.livestreetsports.Adapters;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.daltetor.nitesh.livestreetsports.Classes.EditMatches;
import com.daltetor.nitesh.livestreetsports.Edits.Kabaddi.EditActivity_Kabaddi;
import com.daltetor.nitesh.livestreetsports.Edits.Kabaddi.EditMatch.EditCompletedMatchActivity;
import com.daltetor.nitesh.livestreetsports.Edits.Kabaddi.EditMatch.EditMatchInningActivity;
import com.daltetor.nitesh.livestreetsports.MainFront.MainActivity;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.TournamentActivity_Kabaddi;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class EditMatchesRecyclerAdapter extends RecyclerView.Adapter<EditMatchesRecyclerAdapter.EditMatchesViewHolder> implements Filterable {

    private Context context;
    /**
     * List handed in by the caller and drawn on screen. publishResults clears and refills this
     * same object, so the caller's list changes with every search.
     */
    private List<EditMatches> mData;
    /**
     * Snapshot of the items at construction. Later changes to the caller's list are not seen here,
     * so searches only ever return the original items.
     */
    private List<EditMatches> mData_full;

    EditActivity_Kabaddi editAct;

    /**
     * The context must be an EditActivity_Kabaddi, because the cast below throws
     * ClassCastException otherwise. That activity is later used to start the edit screens.
     */
    public EditMatchesRecyclerAdapter(Context context, List<EditMatches> mdata) {
        this.context = context;
        this.mData = mdata;
        mData_full  = new ArrayList<>(mData);
        editAct = (EditActivity_Kabaddi) context;
    }

    @NonNull
    @Override
    public EditMatchesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(context).inflate(R.layout.custom_matcheslist,parent,false);
        return new EditMatchesRecyclerAdapter.EditMatchesViewHolder(v, editAct);
    }

    @Override
    public void onBindViewHolder(@NonNull final EditMatchesViewHolder viewHolder, final int position) {

        // Only the text before the first space of the start date is shown. A value "A B" gives
        // "A", and a value with no space is shown whole.
        String time[] = mData.get(position).getMatchStartDate().split(" ");
        viewHolder.tv_mnum.setText("Match No. "+mData.get(position).getMatchnum()+" | "+mData.get(position).getMatch_state()+" | "+mData.get(position).getTime_period()+" | "+time[0]);
        viewHolder.tv_A_Team.setText(mData.get(position).getTeamAname());
        viewHolder.tv_B_Team.setText(mData.get(position).getTeamBname());
        viewHolder.tv_A_score.setText(mData.get(position).getTeamA_score());
        viewHolder.tv_B_score.setText(mData.get(position).getTeamB_score());
        // Restores the colours captured when the holder was inflated. Holders are recycled, so
        // without this a row that once showed a winner in red would keep red text for a different
        // match.
        viewHolder.tv_A_Team.setTextColor(viewHolder.tv_A_TeamColors);
        viewHolder.tv_A_score.setTextColor(viewHolder.tv_A_scoreColors);
        viewHolder.tv_B_Team.setTextColor(viewHolder.tv_B_TeamColors);
        viewHolder.tv_B_score.setTextColor(viewHolder.tv_B_scoreColors);

        final String matchState = mData.get(position).getState();

        // Live matches show the state badge and hide the edit icon. Any other state hides the
        // badge, shows the icon and paints the winning side red when winner is "first" (team A) or
        // "second" (team B). Other winner values keep the restored colours.
        if(matchState.equals("LIVE")) {
            viewHolder.tv_state.setBackgroundResource(R.drawable.border_live);
            viewHolder.tv_state.setVisibility(View.VISIBLE);
            viewHolder.imageEdit.setVisibility(View.GONE);
        }
        else{
            viewHolder.tv_state.setVisibility(View.GONE);
            viewHolder.imageEdit.setVisibility(View.VISIBLE);
            if(mData.get(position).getWinner().equals("first")) {
                viewHolder.tv_A_Team.setTextColor(Color.parseColor("#D50404"));
                viewHolder.tv_A_score.setTextColor(Color.parseColor("#D50404"));
            }
            else if(mData.get(position).getWinner().equals("second")) {
                viewHolder.tv_B_Team.setTextColor(Color.parseColor("#D50404"));
                viewHolder.tv_B_score.setTextColor(Color.parseColor("#D50404"));
            }
        }

        viewHolder.tv_state.setText(matchState);

        // Instance used only to read tmFolder, the path prefix joined to each logo file name.
        TournamentActivity_Kabaddi trAct = new TournamentActivity_Kabaddi();

        final String logopath = mData.get(position).getTeamA_logo();
        // The literal "not exist" marks a team without a logo, and the bundled default image is
        // loaded instead.
        if(logopath.equals("not exist"))
            Picasso.get().load(R.mipmap.defaultteam).into(viewHolder.img_teamlogo1);
        else {
            // Tries Picasso's cache only. If that fails, onError repeats the load with network
            // allowed and shows the default logo while it downloads.
            Picasso.get().load(trAct.tmFolder+logopath).networkPolicy(NetworkPolicy.OFFLINE).into(viewHolder.img_teamlogo1, new Callback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(Exception e) {
                    Picasso.get().load(trAct.tmFolder + logopath).placeholder(R.mipmap.defaultteam).into(viewHolder.img_teamlogo1);
                }
            });
        }

        // Same two-step load as team A's logo, applied to team B.
        final String imgpath = mData.get(position).getTeamB_logo();
        if(imgpath.equals("not exist"))
            Picasso.get().load(R.mipmap.defaultteam).into(viewHolder.img_teamlogo2);
        else {
            Picasso.get().load(trAct.tmFolder+imgpath).networkPolicy(NetworkPolicy.OFFLINE).into(viewHolder.img_teamlogo2, new Callback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(Exception e) {
                    Picasso.get().load(trAct.tmFolder + imgpath).placeholder(R.mipmap.defaultteam).into(viewHolder.img_teamlogo2);
                }
            });
        }

        viewHolder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                MainActivity mainAct = new MainActivity();

                // Stops users who are neither this match's scorer nor listed in adminScorers_arr.
                // indexOf returns -1 for an absent id, so "<= -1" means not found.
                if(!mainAct.mCurrent_user_id.equals(mData.get(position).getScorer()) &&  mainAct.adminScorers_arr.indexOf(mainAct.mCurrent_user_id) <= -1){
                    Toast.makeText(context, "You are not scorer for this match!!", Toast.LENGTH_LONG).show();
                }
                else if(matchState.equals("LIVE")) {
                    Intent matchIntent = new Intent(editAct, EditMatchInningActivity.class);
                    matchIntent.putExtra("matchid", mData.get(position).getMatchId());
                    matchIntent.putExtra("callingFrom", "MatchSettingsActivity");
                    matchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    matchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    editAct.startActivity(matchIntent);
                }
                else{
                    Intent inningIntent = new Intent(editAct, EditCompletedMatchActivity.class);
                    inningIntent.putExtra("matchid", mData.get(position).getMatchId());
                    inningIntent.putExtra("callingFrom", "MatchSettingsActivity");
                    inningIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    inningIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    editAct.startActivity(inningIntent);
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
     * Searches mData_full by case-insensitive substring on either team name, so "ea" keeps a match
     * with team "Eagles". A null or empty query restores every item. A query of only spaces passes
     * the length check and trims to "", and since every string contains "", it also keeps every
     * item.
     */
    private Filter dataFilter = new Filter(){

        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {

            List<EditMatches> filteredList = new ArrayList<>();
            if(charSequence == null || charSequence.length()==0){
                filteredList.addAll(mData_full);
            }
            else{
                String filterPattern = charSequence.toString().toLowerCase().trim();

                for(EditMatches e: mData_full){
                    if(e.getTeamAname().toLowerCase().contains(filterPattern) || e.getTeamBname().toLowerCase().contains(filterPattern)){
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
            // Runs after performFiltering and replaces the shown items in place with its result,
            // then redraws the whole list.
            mData.clear();
            mData.addAll((List)filterResults.values);
            notifyDataSetChanged();
        }
    };

    /**
     * Looks up each row's views once per inflation and records their starting text colours.
     */
    public static class EditMatchesViewHolder extends RecyclerView.ViewHolder {


        public View mView;
        TextView tv_mnum, tv_A_Team, tv_B_Team, tv_A_score, tv_B_score, tv_state;
        CardView rlayout;
        CircleImageView img_teamlogo1, img_teamlogo2;
        ImageView imageEdit;
        /**
         * Original text colours, read before any binding changes them, so onBindViewHolder can
         * undo the winner highlight.
         */
        ColorStateList tv_A_TeamColors, tv_B_TeamColors, tv_A_scoreColors, tv_B_scoreColors;

        EditActivity_Kabaddi navAct;
        public EditMatchesViewHolder(View itemView,  final EditActivity_Kabaddi navAct) {
            super(itemView);
            this.mView = itemView;
            this.navAct = navAct;

            tv_mnum = mView.findViewById(R.id.textView_mnum);
            tv_state = mView.findViewById(R.id.textview_matchstate);
            tv_A_Team = mView.findViewById(R.id.tv_FI_Team);
            tv_B_Team = mView.findViewById(R.id.tv_SI_Team);
            tv_A_score = mView.findViewById(R.id.tv_FI_scorewkt);
            tv_B_score = mView.findViewById(R.id.tv_SI_scorewkt);
            rlayout = mView.findViewById(R.id.RL_container);
            img_teamlogo1 = mView.findViewById(R.id.teamlogo1);
            img_teamlogo2 = mView.findViewById(R.id.teamlogo2);
            imageEdit = mView.findViewById(R.id.imageEdit);
            tv_A_TeamColors = tv_A_Team.getTextColors();
            tv_B_TeamColors = tv_B_Team.getTextColors();
            tv_A_scoreColors = tv_A_score.getTextColors();
            tv_B_scoreColors = tv_B_score.getTextColors();
        }
    }


}
