/*
 * Shows volleyball matches as cards in a RecyclerView, each with the player names, sets won, a
 * match state badge and a per-set score table of up to seven columns. The constructor keeps the
 * caller's list as the displayed list and copies it as the source for name filtering.
 * onCreateViewHolder inflates a card, EditMatchesViewHolderTT caches its views, and
 * onBindViewHolder resets and refills every cell for the match at that position. Filtering
 * rebuilds the displayed list in place from the copy and refreshes all rows. Tapping a card opens
 * the inning editor only for a LIVE match and only for its scorer or an admin scorer.
 */
package com.daltetor.nitesh.livestreetsports.AdaptersVolley;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.daltetor.nitesh.livestreetsports.Classes.EditMatchesTT;
import com.daltetor.nitesh.livestreetsports.Edits.Volleyball.EditActivity_Volley;
import com.daltetor.nitesh.livestreetsports.Edits.Volleyball.EditMatch.EditMatchInningActivity_Volley;
import com.daltetor.nitesh.livestreetsports.MainFront.MainActivity;
import com.daltetor.nitesh.livestreetsports.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The hosting Context must be an EditActivity_Volley, because the constructor casts it and the
 * click handler starts activities from it.
 */
public class EditMatchesRecyclerAdapterVolley extends RecyclerView.Adapter<EditMatchesRecyclerAdapterVolley.EditMatchesViewHolderTT> implements Filterable {
    /**
     * Activity that hosts the list; used to start the inning editor and passed to every view
     * holder.
     */
    EditActivity_Volley editAct;
    private Context context;
    /**
     * mData is the list object the caller passed in, not a copy, so filtering also changes the
     * caller's list. mData_full is a snapshot taken in the constructor and is the only source the
     * filter reads, so items added to mData later are not searched.
     */
    private List<EditMatchesTT> mData, mData_full;


    /**
     * Throws ClassCastException if context is not an EditActivity_Volley.
     */
    public EditMatchesRecyclerAdapterVolley(Context context, List<EditMatchesTT> mData) {
        this.context = context;
        this.mData = mData;
        mData_full = new ArrayList<>(mData);
        editAct = (EditActivity_Volley)context;
    }

    @NonNull
    @Override
    public EditMatchesViewHolderTT onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view;
        LayoutInflater inflater= LayoutInflater.from(context);
        view = inflater.inflate(R.layout.custom_matcheslist_tt,viewGroup,false);
        return new EditMatchesRecyclerAdapterVolley.EditMatchesViewHolderTT(view,editAct);
    }

    /**
     * Holders are reused between matches, so every view that can differ per match is set or reset
     * here on each bind, never only in some branches.
     */
    @Override
    public void onBindViewHolder(@NonNull EditMatchesViewHolderTT holder, int position) {
        // Only the text before the first space of the start date is shown; a value without a space
        // is shown whole.
        String[] mStartDateSplit = mData.get(position).getMatchStartDate().split(" ");
        holder.tv_matchType.setText(mData.get(position).getMatchState());
        // For match number 3 this reads "Match No. 3 | " followed by that first token.
        holder.tv_mnum.setText("Match No. " + mData.get(position).getMatchNumber() + " | " + mStartDateSplit[0]);

        holder.tv_playerA.setText(mData.get(position).getPlayerIds_A_name());
        holder.tv_playerB.setText(mData.get(position).getPlayerIds_B_name());
        // Sets won appear as "A - B", e.g. 2 and 1 give "2 - 1".
        holder.tv_scoreRoundBoth.setText(mData.get(position).gettotalSetsWin_A() + " - " + mData.get(position).gettotalSetsWin_B());

        // Concatenating with an empty string passes a String to setText, so the value appears as
        // text.
        holder.tv_totalRoundsA.setText(""+mData.get(position).gettotalSetsWin_A());
        holder.tv_totalRoundsB.setText(""+mData.get(position).gettotalSetsWin_B());

        // getState is separate from the getMatchState value shown above; it must not be null
        // because equals is called on it here and in the click handler. It is final so the click
        // listener can read it.
        final String matchState=mData.get(position).getState();
        holder.tv_state.setText(matchState);
        // Both branches set both views because a recycled holder may still show the previous
        // match's state; INVISIBLE keeps the edit icon's space in the layout, GONE removes it.
        if(matchState.equals("LIVE")){
            holder.tv_state.setBackgroundResource(R.drawable.border_live);
            holder.tv_state.setVisibility(View.VISIBLE);
            holder.imageEdit.setVisibility(View.GONE);
        } else {
            holder.tv_state.setVisibility(View.GONE);
            holder.imageEdit.setVisibility(View.INVISIBLE);
            String winner = mData.get(position).getWinner();
            if(winner.equals("A")){
            } else if(winner.equals("B")){
            }
        }

        // The listener captures the bind-time position and the state read above, and looks up the
        // match in mData when the card is tapped.
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new MainActivity();
                // Access is granted when the current user id equals the match's scorer id or
                // appears anywhere in the admin scorer list (indexOf returns -1 when absent).
                if(MainActivity.mCurrent_user_id.equals(mData.get(position).getScorer()) || (MainActivity.adminScorers_arr.indexOf(MainActivity.mCurrent_user_id)>-1)) {
                    if(matchState.equals("LIVE") ) {
                        // The inning editor receives the match id and a caller tag that it can
                        // read back from the intent extras.
                        Intent mainSettings = new Intent(editAct, EditMatchInningActivity_Volley.class);
                        mainSettings.putExtra("matchid", mData.get(position).getMatchId());
                        mainSettings.putExtra("callingFrom", "MatchSettingsActivity");
                        mainSettings.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        mainSettings.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        editAct.startActivity(mainSettings);
                    } else { Toast.makeText(context, "Work in Progress", Toast.LENGTH_SHORT).show(); }
                } else {
                    // Shown for any user who is neither the match's scorer nor an admin scorer,
                    // whatever the match state.
                    Toast.makeText(context, "You are not scorer for this match!!", Toast.LENGTH_LONG).show();
                }
            }
        });



        /*           TABLE STUFF               */
        holder.LL_tableSet_A4.setVisibility(View.GONE);
        holder.LL_tableSet_B4.setVisibility(View.GONE);
        holder.LL_tableSet_A5.setVisibility(View.GONE);
        holder.LL_tableSet_B5.setVisibility(View.GONE);
        holder.LL_tableSet_A6.setVisibility(View.GONE);
        holder.LL_tableSet_B6.setVisibility(View.GONE);
        holder.LL_tableSet_A7.setVisibility(View.GONE);
        holder.LL_tableSet_B7.setVisibility(View.GONE);

        // Each cell is blanked before refilling because a recycled holder still carries the
        // previous match's scores; later steps write only the sets that have data.
        holder.tv_RA1.setText(" ");
        holder.tv_RB1.setText(" ");
        holder.tv_RA2.setText(" ");
        holder.tv_RB2.setText(" ");
        holder.tv_RA3.setText(" ");
        holder.tv_RB3.setText(" ");
        holder.tv_RA4.setText(" ");
        holder.tv_RB4.setText(" ");
        holder.tv_RA5.setText(" ");
        holder.tv_RB5.setText(" ");
        holder.tv_RA6.setText(" ");
        holder.tv_RB6.setText(" ");
        holder.tv_RA7.setText(" ");
        holder.tv_RB7.setText(" ");

        // Rows for sets 1 to 3 are never toggled here. A count of 5 shows rows 4 and 5, 7 shows
        // rows 4 to 7, and any other count, e.g. 3, leaves rows 4 to 7 hidden from the reset
        // above.
        int noOfSets = mData.get(position).getNoOfSets();
        if(noOfSets == 5){
            holder.LL_tableSet_A4.setVisibility(View.VISIBLE);
            holder.LL_tableSet_B4.setVisibility(View.VISIBLE);
            holder.LL_tableSet_A5.setVisibility(View.VISIBLE);
            holder.LL_tableSet_B5.setVisibility(View.VISIBLE);
        } else if(noOfSets == 7){
            holder.LL_tableSet_A4.setVisibility(View.VISIBLE);
            holder.LL_tableSet_B4.setVisibility(View.VISIBLE);
            holder.LL_tableSet_A5.setVisibility(View.VISIBLE);
            holder.LL_tableSet_B5.setVisibility(View.VISIBLE);
            holder.LL_tableSet_A6.setVisibility(View.VISIBLE);
            holder.LL_tableSet_B6.setVisibility(View.VISIBLE);
            holder.LL_tableSet_A7.setVisibility(View.VISIBLE);
            holder.LL_tableSet_B7.setVisibility(View.VISIBLE);
        }

        // Completed set scores arrive as comma-separated strings, e.g. "25,23,18" splits into
        // three entries. The loop walks setsA, so setsB needs at least as many entries or get
        // throws IndexOutOfBoundsException.
        List<String> setsA = new ArrayList<>();
        List<String> setsB = new ArrayList<>();
        Collections.addAll(setsA, mData.get(position).getallSetsWon_A_list().split(","));
        Collections.addAll(setsB, mData.get(position).getallSetsWon_B_list().split(","));

        // The current set's live scores are used only when that set is "ongoing".
        int curSetScoreA = mData.get(position).getcurSet_score_A();
        int curSetScoreB = mData.get(position).getcurSet_score_B();
        int curSetNo = mData.get(position).getcurSetNo();
        String curSetState = mData.get(position).getCurSetState();

        // The style is reapplied to all fourteen cells on every bind, so every recycled holder
        // ends up with the same style.
        holder.tv_RA1.setTypeface(holder.tv_RA1.getTypeface(), Typeface.BOLD_ITALIC);
        holder.tv_RB1.setTypeface(holder.tv_RB1.getTypeface(), Typeface.BOLD_ITALIC);

        holder.tv_RA2.setTypeface(holder.tv_RA2.getTypeface(), Typeface.BOLD_ITALIC);
        holder.tv_RB2.setTypeface(holder.tv_RB2.getTypeface(), Typeface.BOLD_ITALIC);

        holder.tv_RA3.setTypeface(holder.tv_RA3.getTypeface(), Typeface.BOLD_ITALIC);
        holder.tv_RB3.setTypeface(holder.tv_RB3.getTypeface(), Typeface.BOLD_ITALIC);

        holder.tv_RA4.setTypeface(holder.tv_RA4.getTypeface(), Typeface.BOLD_ITALIC);
        holder.tv_RB4.setTypeface(holder.tv_RB4.getTypeface(), Typeface.BOLD_ITALIC);

        holder.tv_RA5.setTypeface(holder.tv_RA5.getTypeface(), Typeface.BOLD_ITALIC);
        holder.tv_RB5.setTypeface(holder.tv_RB5.getTypeface(), Typeface.BOLD_ITALIC);

        holder.tv_RA6.setTypeface(holder.tv_RA6.getTypeface(), Typeface.BOLD_ITALIC);
        holder.tv_RB6.setTypeface(holder.tv_RB6.getTypeface(), Typeface.BOLD_ITALIC);

        holder.tv_RA7.setTypeface(holder.tv_RA7.getTypeface(), Typeface.BOLD_ITALIC);
        holder.tv_RB7.setTypeface(holder.tv_RB7.getTypeface(), Typeface.BOLD_ITALIC);

        // While the first set is played there are no completed sets, so the list strings are not
        // parsed at all. Once set 1 is completed, each comma-separated entry must be an integer, or
        // parseInt throws NumberFormatException; an empty string splits into one empty entry and
        // also throws.
        if(curSetNo != 1 || curSetState.equals("completed")){
            // curRound is always i + 1, mapping entry 0 to column 1; entries beyond the seventh
            // are still parsed but no column receives them.
            int i=0;
            int curRound=1;
            while(i<setsA.size()){
                // Integer.parseInt accepts no surrounding spaces, so an entry such as " 25" throws
                // NumberFormatException.
                int scoreA = Integer.parseInt(setsA.get(i));
                int scoreB = Integer.parseInt(setsB.get(i));
                // single-digit scores get an extra space so the columns line up
                String scoreAA = scoreA+" ";
                // For example 9 becomes "9  " and 25 becomes "25 ".
                if(scoreA < 10){
                    scoreAA = scoreA+"  ";
                }
                String scoreBB = scoreB+" ";
                if(scoreB < 10){
                    scoreBB = scoreB+"  ";
                }
                // The higher score is colored #000000 and the lower #A6A3A3; a tie falls into the
                // else branch and is colored as a win for B. For entries 25 and 23 in column 2,
                // tv_RA2 shows "25 " in #000000 and tv_RB2 shows "23 " in #A6A3A3.
                if(scoreA > scoreB){
                    if(curRound == 1){
                        holder.tv_RA1.setText(scoreAA);
                        holder.tv_RB1.setText(scoreBB);

                        changeTextViewColor(holder.tv_RA1, "#000000");
                        changeTextViewColor(holder.tv_RB1, "#A6A3A3");

                    } else if(curRound == 2){
                        holder.tv_RA2.setText(scoreAA);
                        holder.tv_RB2.setText(scoreBB);

                        changeTextViewColor(holder.tv_RA2, "#000000");
                        changeTextViewColor(holder.tv_RB2, "#A6A3A3");

                    } else if(curRound == 3){
                        holder.tv_RA3.setText(scoreAA);
                        holder.tv_RB3.setText(scoreBB);

                        changeTextViewColor(holder.tv_RA3, "#000000");
                        changeTextViewColor(holder.tv_RB3, "#A6A3A3");

                    } else if(curRound == 4){
                        holder.tv_RA4.setText(scoreAA);
                        holder.tv_RB4.setText(scoreBB);

                        changeTextViewColor(holder.tv_RA4, "#000000");
                        changeTextViewColor(holder.tv_RB4, "#A6A3A3");

                    } else if(curRound == 5){
                        holder.tv_RA5.setText(scoreAA);
                        holder.tv_RB5.setText(scoreBB);

                        changeTextViewColor(holder.tv_RA5, "#000000");
                        changeTextViewColor(holder.tv_RB5, "#A6A3A3");

                    } else if(curRound == 6){
                        holder.tv_RA6.setText(scoreAA);
                        holder.tv_RB6.setText(scoreBB);

                        changeTextViewColor(holder.tv_RA6, "#000000");
                        changeTextViewColor(holder.tv_RB6, "#A6A3A3");

                    } else if(curRound == 7){
                        holder.tv_RA7.setText(scoreAA);
                        holder.tv_RB7.setText(scoreBB);

                        changeTextViewColor(holder.tv_RA7, "#000000");
                        changeTextViewColor(holder.tv_RB7, "#A6A3A3");

                    }
                } else {
                    if(curRound == 1){
                        holder.tv_RA1.setText(scoreAA);
                        holder.tv_RB1.setText(scoreBB);

                        changeTextViewColor(holder.tv_RA1, "#A6A3A3");
                        changeTextViewColor(holder.tv_RB1, "#000000");
                    } else if(curRound == 2){
                        holder.tv_RA2.setText(scoreAA);
                        holder.tv_RB2.setText(scoreBB);

                        changeTextViewColor(holder.tv_RA2, "#A6A3A3");
                        changeTextViewColor(holder.tv_RB2, "#000000");

                    } else if(curRound == 3){
                        holder.tv_RA3.setText(scoreAA);
                        holder.tv_RB3.setText(scoreBB);

                        changeTextViewColor(holder.tv_RA3, "#A6A3A3");
                        changeTextViewColor(holder.tv_RB3, "#000000");

                    } else if(curRound == 4){
                        holder.tv_RA4.setText(scoreAA);
                        holder.tv_RB4.setText(scoreBB);

                        changeTextViewColor(holder.tv_RA4, "#A6A3A3");
                        changeTextViewColor(holder.tv_RB4, "#000000");

                    } else if(curRound == 5){
                        holder.tv_RA5.setText(scoreAA);
                        holder.tv_RB5.setText(scoreBB);

                        changeTextViewColor(holder.tv_RA5, "#A6A3A3");
                        changeTextViewColor(holder.tv_RB5, "#000000");

                    } else if(curRound == 6){
                        holder.tv_RA6.setText(scoreAA);
                        holder.tv_RB6.setText(scoreBB);

                        changeTextViewColor(holder.tv_RA6, "#A6A3A3");
                        changeTextViewColor(holder.tv_RB6, "#000000");

                    } else if(curRound == 7){
                        holder.tv_RA7.setText(scoreAA);
                        holder.tv_RB7.setText(scoreBB);

                        changeTextViewColor(holder.tv_RA7, "#A6A3A3");
                        changeTextViewColor(holder.tv_RB7, "#000000");

                    }
                }
                // Column and list index advance together, keeping the mapping of entry i to column
                // i + 1.
                curRound++;
                i++;
            }
        }

        // Runs after the completed-set loop, so if the completed lists already hold an entry for
        // the current set number, the live score overwrites it. For curSetNo 3 with 12 to 9,
        // tv_RA3 shows "12 " and tv_RB3 shows "9  ", both colored #1AD1D8.
        if(curSetState.equals("ongoing")){
            String scoreAA = curSetScoreA+" ";
            if(curSetScoreA < 10){
                scoreAA = curSetScoreA+"  ";
            }
            String scoreBB = curSetScoreB+" ";
            if(curSetScoreB < 10){
                scoreBB = curSetScoreB+"  ";
            }
            // A set number outside 1 to 7 matches no branch and writes no cell.
            if(curSetNo == 1){
                holder.tv_RA1.setText(scoreAA);
                holder.tv_RB1.setText(scoreBB);

                changeTextViewColor(holder.tv_RA1, "#1AD1D8");
                changeTextViewColor(holder.tv_RB1, "#1AD1D8");

            } else if(curSetNo == 2){
                holder.tv_RA2.setText(scoreAA);
                holder.tv_RB2.setText(scoreBB);

                changeTextViewColor(holder.tv_RA2, "#1AD1D8");
                changeTextViewColor(holder.tv_RB2, "#1AD1D8");

            } else if(curSetNo == 3){
                holder.tv_RA3.setText(scoreAA);
                holder.tv_RB3.setText(scoreBB);

                changeTextViewColor(holder.tv_RA3, "#1AD1D8");
                changeTextViewColor(holder.tv_RB3, "#1AD1D8");

            } else if(curSetNo == 4){
                holder.tv_RA4.setText(scoreAA);
                holder.tv_RB4.setText(scoreBB);

                changeTextViewColor(holder.tv_RA4, "#1AD1D8");
                changeTextViewColor(holder.tv_RB4, "#1AD1D8");

            } else if(curSetNo == 5){
                holder.tv_RA5.setText(scoreAA);
                holder.tv_RB5.setText(scoreBB);

                changeTextViewColor(holder.tv_RA5, "#1AD1D8");
                changeTextViewColor(holder.tv_RB5, "#1AD1D8");

            } else if(curSetNo == 6){
                holder.tv_RA6.setText(scoreAA);
                holder.tv_RB6.setText(scoreBB);

                changeTextViewColor(holder.tv_RA6, "#1AD1D8");
                changeTextViewColor(holder.tv_RB6, "#1AD1D8");

            } else if(curSetNo == 7){
                holder.tv_RA7.setText(scoreAA);
                holder.tv_RB7.setText(scoreBB);

                changeTextViewColor(holder.tv_RA7, "#1AD1D8");
                changeTextViewColor(holder.tv_RB7, "#1AD1D8");

            }
        }
    }

    /**
     * Color.parseColor takes strings such as "#RRGGBB" and throws IllegalArgumentException for a
     * format it cannot parse.
     */
    public void changeTextViewColor(TextView targetTextView, String color) {
        targetTextView.setTextColor(Color.parseColor(color));
    }

    @Override
    public int getItemCount() {
        // Counts the displayed list, which after filtering holds only the matching matches.
        return mData.size();
    }

    @Override
    public Filter getFilter() {
        // Every call returns the same Filter instance, held in dataFilter.
        return dataFilter;
    }


    /**
     * Filter runs performFiltering on a worker thread and publishResults on the main thread; only
     * the second one touches mData, which the adapter reads while binding.
     */
    private Filter dataFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<EditMatchesTT> filteredList = new ArrayList<>();
            // A null or empty query restores every match from the snapshot.
            if(constraint == null || constraint.length()==0){
                filteredList.addAll(mData_full);
            } else {
                // The query is lowercased and trimmed only after the emptiness check, so a query
                // of only spaces becomes "" and, since every string contains "", matches all
                // items. Matching is a case-insensitive substring test on either player name, e.g.
                // "EAG" matches "Eagles"; both names must be non-null.
                String cs = constraint.toString().toLowerCase().trim();
                for(EditMatchesTT data: mData_full){
                    if(data.getPlayerIds_A_name().toLowerCase().contains(cs) || data.getPlayerIds_B_name().toLowerCase().contains(cs)){
                        filteredList.add(data);
                    }
                }
            }
            FilterResults results= new FilterResults();
            results.values = filteredList;
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The displayed list is cleared and refilled in place rather than replaced, so mData
            // keeps pointing at the same object; notifyDataSetChanged then rebinds every visible
            // row.
            mData.clear();
            mData.addAll((List)results.values);
            notifyDataSetChanged();
        }
    };


    /**
     * Holds the views of one card, looked up by id once per inflated row so binding does not
     * search the view tree again.
     */
    public static class EditMatchesViewHolderTT extends RecyclerView.ViewHolder{
        public View mView;
        /**
         * tv_totalRoundsA and tv_totalRoundsB show the sets-won counts alone, next to the combined
         * "A - B" text in tv_scoreRoundBoth.
         */
        TextView tv_matchType, tv_mnum, tv_scoreRoundBoth, tv_playerA, tv_playerB, tv_totalRoundsA, tv_totalRoundsB, tv_state;

        /**
         * tv_RA1 to tv_RA7 and tv_RB1 to tv_RB7 are the score cells for sets 1 to 7 of players A
         * and B.
         */
        TextView tv_RA1, tv_RA2, tv_RA3, tv_RA4, tv_RA5, tv_RA6, tv_RA7, tv_RB1, tv_RB2, tv_RB3, tv_RB4, tv_RB5, tv_RB6, tv_RB7;
        /**
         * Rows A4 to A7 and B4 to B7 are shown or hidden per bind according to the match's number
         * of sets.
         */
        LinearLayout LL_tableSet_A1,LL_tableSet_A2,LL_tableSet_A3,LL_tableSet_A4,LL_tableSet_A5,LL_tableSet_A6,LL_tableSet_A7;
        LinearLayout LL_tableSet_B1,LL_tableSet_B2,LL_tableSet_B3,LL_tableSet_B4,LL_tableSet_B5,LL_tableSet_B6,LL_tableSet_B7;

        CardView rlayout;
        ImageView imageEdit;
        EditActivity_Volley navAct;

        /**
         * Every id comes from the custom_matcheslist_tt layout; findViewById returns null for an
         * id absent from the row, and binding would then fail on that view.
         */
        public EditMatchesViewHolderTT(@NonNull View itemView, EditActivity_Volley navageAct) {
            super(itemView);
            mView = itemView;
            navAct = navageAct;
            tv_matchType = (TextView)mView.findViewById(R.id.textView_matchType);
            tv_mnum = (TextView)mView.findViewById(R.id.textView_mnum);
            tv_scoreRoundBoth = (TextView)mView.findViewById(R.id.textview_scoreRoundBoth);
            tv_playerA = mView.findViewById(R.id.tv_playerA);
            tv_playerB = mView.findViewById(R.id.tv_playerB);

            tv_totalRoundsA = mView.findViewById(R.id.tv_totalRoundsA);
            tv_totalRoundsB = mView.findViewById(R.id.tv_totalRoundsB);
            rlayout = mView.findViewById(R.id.RL_container);
            imageEdit = mView.findViewById(R.id.imageEdit);

            LL_tableSet_A1 = (LinearLayout)mView.findViewById(R.id.LL_tableSet_A1);
            LL_tableSet_A2 = (LinearLayout)mView.findViewById(R.id.LL_tableSet_A2);
            LL_tableSet_A3 = (LinearLayout)mView.findViewById(R.id.LL_tableSet_A3);
            LL_tableSet_A4 = (LinearLayout)mView.findViewById(R.id.LL_tableSet_A4);
            LL_tableSet_A5 = (LinearLayout)mView.findViewById(R.id.LL_tableSet_A5);
            LL_tableSet_A6 = (LinearLayout)mView.findViewById(R.id.LL_tableSet_A6);
            LL_tableSet_A7 = (LinearLayout)mView.findViewById(R.id.LL_tableSet_A7);
            LL_tableSet_B1 = (LinearLayout)mView.findViewById(R.id.LL_tableSet_B1);
            LL_tableSet_B2 = (LinearLayout)mView.findViewById(R.id.LL_tableSet_B2);
            LL_tableSet_B3 = (LinearLayout)mView.findViewById(R.id.LL_tableSet_B3);
            LL_tableSet_B4 = (LinearLayout)mView.findViewById(R.id.LL_tableSet_B4);
            LL_tableSet_B5 = (LinearLayout)mView.findViewById(R.id.LL_tableSet_B5);
            LL_tableSet_B6 = (LinearLayout)mView.findViewById(R.id.LL_tableSet_B6);
            LL_tableSet_B7 = (LinearLayout)mView.findViewById(R.id.LL_tableSet_B7);

            tv_RA1 = (TextView)mView.findViewById(R.id.tv_RA1);
            tv_RA2 = (TextView)mView.findViewById(R.id.tv_RA2);
            tv_RA3 = (TextView)mView.findViewById(R.id.tv_RA3);
            tv_RA4 = (TextView)mView.findViewById(R.id.tv_RA4);
            tv_RA5 = (TextView)mView.findViewById(R.id.tv_RA5);
            tv_RA6 = (TextView)mView.findViewById(R.id.tv_RA6);
            tv_RA7 = (TextView)mView.findViewById(R.id.tv_RA7);
            tv_RB1 = (TextView)mView.findViewById(R.id.tv_RB1);
            tv_RB2 = (TextView)mView.findViewById(R.id.tv_RB2);
            tv_RB3 = (TextView)mView.findViewById(R.id.tv_RB3);
            tv_RB4 = (TextView)mView.findViewById(R.id.tv_RB4);
            tv_RB5 = (TextView)mView.findViewById(R.id.tv_RB5);
            tv_RB6 = (TextView)mView.findViewById(R.id.tv_RB6);
            tv_RB7 = (TextView)mView.findViewById(R.id.tv_RB7);

            tv_state = (TextView)mView.findViewById(R.id.textview_matchstate);
        }

    }
}
