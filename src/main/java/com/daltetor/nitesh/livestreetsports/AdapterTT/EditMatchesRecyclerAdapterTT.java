/*
 * Binds a list of match records to scoreboard cards in a RecyclerView and lets authorised users
 * open an editor for a match. Each card shows match details, both sides' names, total sets won,
 * and one column per set. Completed sets take their scores from comma-separated strings, and the
 * live score of an ongoing set overwrites its column. A Filter narrows the list by player name: it
 * searches a snapshot taken in the constructor and refills the live list in place. The editState
 * string passed in decides whether cards show an edit icon and react to taps.
 */
package com.daltetor.nitesh.livestreetsports.AdapterTT;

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
import com.daltetor.nitesh.livestreetsports.Edits.Badminton.EditMatch.EditCompletedMatchActivity_Badminton;
import com.daltetor.nitesh.livestreetsports.Edits.Badminton.EditMatch.EditMatchInningActivity_Badminton;
import com.daltetor.nitesh.livestreetsports.Edits.TableTennis.EditMatch.EditCompletedMatchActivity_TT;
import com.daltetor.nitesh.livestreetsports.Edits.TableTennis.EditMatch.EditMatchInningActivity_TT;
import com.daltetor.nitesh.livestreetsports.MainFront.MainActivity;
import com.daltetor.nitesh.livestreetsports.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Uses the item layout custom_matcheslist_tt for every row. The getFilter contract is met by the
 * single dataFilter field defined at the end of the class.
 */
public class EditMatchesRecyclerAdapterTT extends  RecyclerView.Adapter<EditMatchesRecyclerAdapterTT.EditMatchesViewHolderTT> implements Filterable {
    /**
     * Used to inflate rows, start the editor activities and show toasts, so it must be able to
     * launch activities.
     */
    private Context context;
    /**
     * Holds the same list object the caller passed in, not a copy. Filtering clears and refills
     * it, so the caller's list changes too.
     */
    private List<EditMatchesTT> mData;
    /**
     * When this is exactly "Edit", finished matches show the edit icon instead of a result badge
     * and taps can open an editor. Any other value leaves taps inert.
     */
    String editState ="";
    /**
     * Filtering always searches this list. One query therefore never narrows the result of an
     * earlier one, and an empty query restores everything.
     */
    private List<EditMatchesTT> mData_full;
    public EditMatchesRecyclerAdapterTT(Context context, List<EditMatchesTT> mData, String editState){
        this.context = context;
        this.mData = mData;
        this.editState = editState;
        // The snapshot is taken once, here. Items added to the caller's list after construction
        // are not searchable and disappear after the next filter pass.
        mData_full = new ArrayList<EditMatchesTT>(mData);
    }
    @NonNull
    @Override
    public EditMatchesViewHolderTT onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets the RecyclerView attach the row itself, while the
        // parent's layout params still apply.
        View view;
        LayoutInflater mInflater = LayoutInflater.from(context);
        view = mInflater.inflate(R.layout.custom_matcheslist_tt,parent,false);
        return new EditMatchesViewHolderTT(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final EditMatchesViewHolderTT holder, final int position) {

        // Only the text before the first space of the start date is shown in the match-number
        // line. A date without a space is shown whole.
        String matchStartDate_tmp = mData.get(position).getMatchStartDate();
        String []arr = matchStartDate_tmp.split(" ");
        String matchType = mData.get(position).getMatchType();
        final String  SportsType = mData.get(position).getSportsType();

        // The header combines the match type and the record's match state, for example "Singles -
        // Final".
        holder.tv_matchType.setText(matchType+" - "+mData.get(position).getMatchState());
        holder.tv_mnum.setText("Match No. "+mData.get(position).getMatchNumber()+" | "+arr[0]);
        holder.tv_playerA.setText(mData.get(position).getPlayerIds_A_name());
        holder.tv_playerB.setText(mData.get(position).getPlayerIds_B_name());
        // The combined label reads "A - B" from the totals of sets won. The two per-side labels
        // below repeat the same numbers alone.
        holder.tv_scoreRoundBoth.setText(mData.get(position).gettotalSetsWin_A()+" - "+mData.get(position).gettotalSetsWin_B());
        holder.tv_totalRoundsA.setText(""+mData.get(position).gettotalSetsWin_A());
        holder.tv_totalRoundsB.setText(""+mData.get(position).gettotalSetsWin_B());

        String team_A = mData.get(position).getTeam_A_name();
        String team_B = mData.get(position).getTeam_B_name();

        holder.tv_teamA.setText(team_A);
        holder.tv_teamB.setText(team_B);

        // A team name that is empty or a lone "-" means there is no team, so its label is removed
        // from the layout entirely rather than left blank. GONE is set explicitly in one branch
        // and VISIBLE in the other, so a recycled card cannot keep a stale visibility.
        if(team_A.equals("") || team_A.equals("-")){
            holder.tv_teamA.setVisibility(View.GONE);
        } else {
            holder.tv_teamA.setVisibility(View.VISIBLE);
        }
        if(team_B.equals("") || team_B.equals("-")){
            holder.tv_teamB.setVisibility(View.GONE);
        } else {
            holder.tv_teamB.setVisibility(View.VISIBLE);
        }
        // The record's state, not the header's match state, drives the badge and the click
        // routing. Only the exact string "LIVE" counts as live.
        final String matchState = mData.get(position).getState();
        holder.tv_state.setText(matchState);
        // Live matches always show the live badge and never the edit icon, whatever editState is.
        if(matchState.equals("LIVE")){
            holder.tv_state.setBackgroundResource(R.drawable.border_live);
            holder.tv_state.setVisibility(View.VISIBLE);
            holder.imageEdit.setVisibility(View.GONE);
        }
        else {
            // In edit mode a finished match swaps its badge for the edit icon. Outside edit mode
            // it shows the result badge.
            if(editState.equals("Edit")){
                holder.tv_state.setVisibility(View.GONE);
                holder.imageEdit.setVisibility(View.VISIBLE);
                if(mData.get(position).getWinner().equals("A")){
                }
                else if(mData.get(position).getWinner().equals("B")){
                }
            } else {
                holder.tv_state.setBackgroundResource(R.drawable.border_result);
                holder.tv_state.setVisibility(View.VISIBLE);
                holder.imageEdit.setVisibility(View.GONE);
            }
        }

        // The listener captures this bind's position and state. The card is rebound whenever its
        // item changes, so the closure stays in step with what is shown.
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing unless the adapter was built in edit mode.
                if(editState.equals("Edit")){
                    // The current user's id and the admin scorer list are read through a freshly
                    // constructed MainActivity instance. Access is granted when the user is the
                    // match's scorer or appears anywhere in the admin list.
                    MainActivity m = new MainActivity();
                    if(m.mCurrent_user_id.equals(mData.get(position).getScorer())
                            || m.adminScorers_arr.indexOf(m.mCurrent_user_id) > -1) {
                            // Routing picks the editor by sport, then by state. A live match opens
                            // the inning editor with callingFrom "MatchSettingsActivity", and
                            // anything else opens the completed-match editor with callingFrom
                            // "Edit". A sport other than "Table Tennis" or "Badminton" opens
                            // nothing.
                            if(SportsType.equals("Table Tennis")){
                        if(matchState.equals("LIVE")){
                            Intent intent_mdt = new Intent(context, EditMatchInningActivity_TT.class);
                            intent_mdt.putExtra("matchid",mData.get(position).getMatchId());
                            intent_mdt.putExtra("callingFrom","MatchSettingsActivity");
                            // CLEAR_TOP and CLEAR_TASK are added together, so the launch is meant
                            // to clear the existing back stack before the editor starts.
                            intent_mdt.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent_mdt.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            context.startActivity(intent_mdt);
                        }
                        else {
                            Intent intent_mdt = new Intent(context, EditCompletedMatchActivity_TT.class);
                            intent_mdt.putExtra("matchid",mData.get(position).getMatchId());
                            intent_mdt.putExtra("callingFrom","Edit");
                            intent_mdt.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent_mdt.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            context.startActivity(intent_mdt);
                        }
                                } else if(SportsType.equals("Badminton")){
                                    if(matchState.equals("LIVE")){
                                        Intent intent_mdt = new Intent(context, EditMatchInningActivity_Badminton.class);
                                        intent_mdt.putExtra("matchid",mData.get(position).getMatchId());
                                        intent_mdt.putExtra("callingFrom","MatchSettingsActivity");
                                        intent_mdt.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        intent_mdt.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        context.startActivity(intent_mdt);
                                    }
                                    else {
                                        Intent intent_mdt = new Intent(context, EditCompletedMatchActivity_Badminton.class);
                                        intent_mdt.putExtra("matchid",mData.get(position).getMatchId());
                                        intent_mdt.putExtra("callingFrom","Edit");
                                        intent_mdt.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        intent_mdt.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        context.startActivity(intent_mdt);
                                    }
                                }
                    }
                    else {
                        // Only users who fail the scorer or admin check get this message. Taps
                        // outside edit mode stay silent.
                        Toast.makeText(context,"You are not scorer for this match!!",Toast.LENGTH_LONG).show();
                    }
                }

            }
        });
        // Rows are recycled, so every set row except the first is hidden and every score cell
        // blanked before anything is written. Without this reset, a card reused from a 7-set match
        // would still show that match's columns and scores.
        holder.LL_tableSet_A2.setVisibility(View.GONE);
        holder.LL_tableSet_B2.setVisibility(View.GONE);
        holder.LL_tableSet_A3.setVisibility(View.GONE);
        holder.LL_tableSet_B3.setVisibility(View.GONE);
        holder.LL_tableSet_A4.setVisibility(View.GONE);
        holder.LL_tableSet_B4.setVisibility(View.GONE);
        holder.LL_tableSet_A5.setVisibility(View.GONE);
        holder.LL_tableSet_B5.setVisibility(View.GONE);
        holder.LL_tableSet_A6.setVisibility(View.GONE);
        holder.LL_tableSet_B6.setVisibility(View.GONE);
        holder.LL_tableSet_A7.setVisibility(View.GONE);
        holder.LL_tableSet_B7.setVisibility(View.GONE);

        // A single space rather than an empty string keeps each blank cell at roughly one
        // character's width.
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

        // Set 1's row is never hidden here. A count of 3 reveals rows 2–3, 5 reveals rows 2–5 and
        // 7 reveals rows 2–7. Any other count, such as 1, leaves only the first row showing.
        int no_of_set = mData.get(position).getNoOfSets();
        if(no_of_set == 3){
            holder.LL_tableSet_A2.setVisibility(View.VISIBLE);
            holder.LL_tableSet_B2.setVisibility(View.VISIBLE);
            holder.LL_tableSet_A3.setVisibility(View.VISIBLE);
            holder.LL_tableSet_B3.setVisibility(View.VISIBLE);

        }else if(no_of_set == 5){
            holder.LL_tableSet_A2.setVisibility(View.VISIBLE);
            holder.LL_tableSet_B2.setVisibility(View.VISIBLE);
            holder.LL_tableSet_A3.setVisibility(View.VISIBLE);
            holder.LL_tableSet_B3.setVisibility(View.VISIBLE);
            holder.LL_tableSet_A4.setVisibility(View.VISIBLE);
            holder.LL_tableSet_B4.setVisibility(View.VISIBLE);
            holder.LL_tableSet_A5.setVisibility(View.VISIBLE);
            holder.LL_tableSet_B5.setVisibility(View.VISIBLE);

        }else if(no_of_set == 7){
            holder.LL_tableSet_A2.setVisibility(View.VISIBLE);
            holder.LL_tableSet_B2.setVisibility(View.VISIBLE);
            holder.LL_tableSet_A3.setVisibility(View.VISIBLE);
            holder.LL_tableSet_B3.setVisibility(View.VISIBLE);
            holder.LL_tableSet_A4.setVisibility(View.VISIBLE);
            holder.LL_tableSet_B4.setVisibility(View.VISIBLE);
            holder.LL_tableSet_A5.setVisibility(View.VISIBLE);
            holder.LL_tableSet_B5.setVisibility(View.VISIBLE);
            holder.LL_tableSet_A6.setVisibility(View.VISIBLE);
            holder.LL_tableSet_B6.setVisibility(View.VISIBLE);
            holder.LL_tableSet_A7.setVisibility(View.VISIBLE);
            holder.LL_tableSet_B7.setVisibility(View.VISIBLE);
        }

        // Each side's completed set scores arrive as one comma-separated string, so "11,8,11"
        // splits into three entries. Entry e belongs to set e+1.
        List<String> all_sets_A = new ArrayList<String>();
        List<String> all_sets_B = new ArrayList<String>();

        // The B list is read at the same indexes as the A list in the loop below, so it must have
        // at least as many entries as A.
        Collections.addAll(all_sets_A, mData.get(position).getallSetsWon_A_list().split(","));
        Collections.addAll(all_sets_B, mData.get(position).getallSetsWon_B_list().split(","));

        // These describe the set in progress. They are only written to the card when cur_set_state
        // is "ongoing".
        int cur_score_A = mData.get(position).getcurSet_score_A();
        int cur_score_B = mData.get(position).getcurSet_score_B();
        int cur_set_no = mData.get(position).getcurSetNo();
        final String cur_set_state = mData.get(position).getCurSetState();

        // The style is applied on every bind. Reusing each view's current typeface keeps its
        // family and only forces bold italic.
        holder.tv_RA1.setTypeface(holder.tv_RA1.getTypeface(),Typeface.BOLD_ITALIC);
        holder.tv_RB1.setTypeface(holder.tv_RB1.getTypeface(),Typeface.BOLD_ITALIC);
        holder.tv_RA2.setTypeface(holder.tv_RA2.getTypeface(),Typeface.BOLD_ITALIC);
        holder.tv_RB2.setTypeface(holder.tv_RB2.getTypeface(),Typeface.BOLD_ITALIC);
        holder.tv_RA3.setTypeface(holder.tv_RA3.getTypeface(),Typeface.BOLD_ITALIC);
        holder.tv_RB3.setTypeface(holder.tv_RB3.getTypeface(),Typeface.BOLD_ITALIC);
        holder.tv_RA4.setTypeface(holder.tv_RA4.getTypeface(),Typeface.BOLD_ITALIC);
        holder.tv_RB4.setTypeface(holder.tv_RB4.getTypeface(),Typeface.BOLD_ITALIC);
        holder.tv_RA5.setTypeface(holder.tv_RA5.getTypeface(),Typeface.BOLD_ITALIC);
        holder.tv_RB5.setTypeface(holder.tv_RB5.getTypeface(),Typeface.BOLD_ITALIC);
        holder.tv_RA6.setTypeface(holder.tv_RA6.getTypeface(),Typeface.BOLD_ITALIC);
        holder.tv_RB6.setTypeface(holder.tv_RB6.getTypeface(),Typeface.BOLD_ITALIC);
        holder.tv_RA7.setTypeface(holder.tv_RA7.getTypeface(),Typeface.BOLD_ITALIC);
        holder.tv_RB7.setTypeface(holder.tv_RB7.getTypeface(),Typeface.BOLD_ITALIC);

        // first set: the lists hold a single score each
        if(cur_set_no == 1){

            int set_won_a=0,set_won_b=0;
            if(!mData.get(position).getallSetsWon_A_list().equals("")){
                // In the first set the whole string is parsed as one integer. An empty string
                // counts as 0, so a fresh match shows "0  " for both sides.
                set_won_a = Integer.parseInt(mData.get(position).getallSetsWon_A_list());
            }
            if(!mData.get(position).getallSetsWon_B_list().equals("")){
                set_won_b = Integer.parseInt(mData.get(position).getallSetsWon_B_list());
            }

            // Scores below 10 get two trailing spaces and larger scores one, so one- and two-digit
            // scores take similar width. For example, 7 becomes "7  " and 11 becomes "11 ".
            String set_won_a_str = set_won_a+" ";
            if(set_won_a < 10){
                set_won_a_str = set_won_a+"  ";
            }

            String set_won_b_str = set_won_b+" ";
            if(set_won_b < 10){
                set_won_b_str = set_won_b+"  ";
            }

            // The higher score is drawn black and the other grey. A tie falls to the else branch,
            // so 9–9 draws B black and A grey.
            if(set_won_a > set_won_b){
                holder.tv_RA1.setText(set_won_a_str);
                holder.tv_RB1.setText(set_won_b_str);
                changeTextViewColor(holder.tv_RA1,"#000000");
                changeTextViewColor(holder.tv_RB1,"#A6A3A3");
            }else {
                holder.tv_RA1.setText(set_won_a_str);
                holder.tv_RB1.setText(set_won_b_str);
                changeTextViewColor(holder.tv_RA1,"#A6A3A3");
                changeTextViewColor(holder.tv_RB1,"#000000");
            }
        }
        else{
            // setNo is advanced once per list entry, so entry e always lands in column e+1.
            // Entries beyond the seventh match no branch and are dropped.
            int setNo = 1;
            for(int e=0; e<all_sets_A.size(); e++){
                int set_won_a = Integer.parseInt(all_sets_A.get(e));
                int set_won_b = Integer.parseInt(all_sets_B.get(e));

                // Builds the same padded text as the first-set branch, just in two steps. For
                // example, 12 becomes "12 " and 5 becomes "5  ".
                String set_won_a_str = set_won_a+"";
                set_won_a_str = set_won_a_str+" ";
                if(set_won_a < 10){
                    set_won_a_str = set_won_a+"  ";
                }

                String set_won_b_str = set_won_b+"";
                set_won_b_str = set_won_b_str+" ";
                if(set_won_b < 10){
                    set_won_b_str = set_won_b+"  ";
                }

                // Colouring follows the same rule as set 1: only a strictly higher A score makes A
                // black. Ties and B wins make B black.
                if(set_won_a > set_won_b){
                    if (setNo == 1) {
                        holder.tv_RA1.setText(set_won_a_str);
                        holder.tv_RB1.setText(set_won_b_str);
                        changeTextViewColor(holder.tv_RA1,"#000000");
                        changeTextViewColor(holder.tv_RB1,"#A6A3A3");
                    }
                    else if (setNo == 2) {
                        holder.tv_RA2.setText(set_won_a_str);
                        holder.tv_RB2.setText(set_won_b_str);
                        changeTextViewColor(holder.tv_RA2,"#000000");
                        changeTextViewColor(holder.tv_RB2,"#A6A3A3");
                    }
                    else if (setNo == 3) {
                        holder.tv_RA3.setText(set_won_a_str);
                        holder.tv_RB3.setText(set_won_b_str);
                        changeTextViewColor(holder.tv_RA3,"#000000");
                        changeTextViewColor(holder.tv_RB3,"#A6A3A3");
                    }
                    else if (setNo == 4) {
                        holder.tv_RA4.setText(set_won_a_str);
                        holder.tv_RB4.setText(set_won_b_str);
                        changeTextViewColor(holder.tv_RA4,"#000000");
                        changeTextViewColor(holder.tv_RB4,"#A6A3A3");
                    }
                    else if (setNo == 5) {
                        holder.tv_RA5.setText(set_won_a_str);
                        holder.tv_RB5.setText(set_won_b_str);
                        changeTextViewColor(holder.tv_RA5,"#000000");
                        changeTextViewColor(holder.tv_RB5,"#A6A3A3");
                    }
                    else if (setNo == 6) {
                        holder.tv_RA6.setText(set_won_a_str);
                        holder.tv_RB6.setText(set_won_b_str);
                        changeTextViewColor(holder.tv_RA6,"#000000");
                        changeTextViewColor(holder.tv_RB6,"#A6A3A3");
                    }
                    else if (setNo == 7) {
                        holder.tv_RA7.setText(set_won_a_str);
                        holder.tv_RB7.setText(set_won_b_str);
                        changeTextViewColor(holder.tv_RA7,"#000000");
                        changeTextViewColor(holder.tv_RB7,"#A6A3A3");
                    }

                }else {
                    if (setNo == 1) {
                        holder.tv_RA1.setText(set_won_a_str);
                        holder.tv_RB1.setText(set_won_b_str);
                        changeTextViewColor(holder.tv_RA1,"#A6A3A3");
                        changeTextViewColor(holder.tv_RB1,"#000000");
                    }
                    else if (setNo == 2) {
                        holder.tv_RA2.setText(set_won_a_str);
                        holder.tv_RB2.setText(set_won_b_str);
                        changeTextViewColor(holder.tv_RA2,"#A6A3A3");
                        changeTextViewColor(holder.tv_RB2,"#000000");
                    }
                    else if (setNo == 3) {
                        holder.tv_RA3.setText(set_won_a_str);
                        holder.tv_RB3.setText(set_won_b_str);
                        changeTextViewColor(holder.tv_RA3,"#A6A3A3");
                        changeTextViewColor(holder.tv_RB3,"#000000");
                    }
                    else if (setNo == 4) {
                        holder.tv_RA4.setText(set_won_a_str);
                        holder.tv_RB4.setText(set_won_b_str);
                        changeTextViewColor(holder.tv_RA4,"#A6A3A3");
                        changeTextViewColor(holder.tv_RB4,"#000000");
                    }
                    else if (setNo == 5) {
                        holder.tv_RA5.setText(set_won_a_str);
                        holder.tv_RB5.setText(set_won_b_str);
                        changeTextViewColor(holder.tv_RA5,"#A6A3A3");
                        changeTextViewColor(holder.tv_RB5,"#000000");
                    }
                    else if (setNo == 6) {
                        holder.tv_RA6.setText(set_won_a_str);
                        holder.tv_RB6.setText(set_won_b_str);
                        changeTextViewColor(holder.tv_RA6,"#A6A3A3");
                        changeTextViewColor(holder.tv_RB6,"#000000");
                    }
                    else if (setNo == 7) {
                        holder.tv_RA7.setText(set_won_a_str);
                        holder.tv_RB7.setText(set_won_b_str);
                        changeTextViewColor(holder.tv_RA7,"#A6A3A3");
                        changeTextViewColor(holder.tv_RB7,"#000000");
                    }
                }
                // The increment happens on every pass, whichever branch ran, so columns stay
                // aligned with list positions.
                setNo++;
            }
        }

        // This runs after the completed sets are drawn. The live score of the current set
        // therefore overwrites whatever that column received from the lists, and both cells take a
        // third colour.
        if(cur_set_state.equals("ongoing")){
            // Padding follows the same rule as completed sets, so a live 3–10 shows as "3  " and
            // "10 ".
            String cur_score_A_str = cur_score_A+"";
            cur_score_A_str = cur_score_A_str+" ";
            if(cur_score_A < 10){
                cur_score_A_str = cur_score_A+"  ";
            }

            String cur_score_B_str = cur_score_B+"";
            cur_score_B_str = cur_score_B_str+" ";
            if(cur_score_B < 10){
                cur_score_B_str = cur_score_B+"  ";
            }
            // Only set numbers 1 to 7 map to a column. Any other current set number writes
            // nothing.
            if(cur_set_no == 1){
                holder.tv_RA1.setText(cur_score_A_str);
                holder.tv_RB1.setText(cur_score_B_str);
                changeTextViewColor(holder.tv_RA1,"#1AD1D8");
                changeTextViewColor(holder.tv_RB1,"#1AD1D8");
            }
            else if(cur_set_no == 2){
                holder.tv_RA2.setText(cur_score_A_str);
                holder.tv_RB2.setText(cur_score_B_str);
                changeTextViewColor(holder.tv_RA2,"#1AD1D8");
                changeTextViewColor(holder.tv_RB2,"#1AD1D8");
            }
            else if(cur_set_no == 3){
                holder.tv_RA3.setText(cur_score_A_str);
                holder.tv_RB3.setText(cur_score_B_str);
                changeTextViewColor(holder.tv_RA3,"#1AD1D8");
                changeTextViewColor(holder.tv_RB3,"#1AD1D8");
            }
            else if(cur_set_no == 4){
                holder.tv_RA4.setText(cur_score_A_str);
                holder.tv_RB4.setText(cur_score_B_str);
                changeTextViewColor(holder.tv_RA4,"#1AD1D8");
                changeTextViewColor(holder.tv_RB4,"#1AD1D8");
            }
            else if(cur_set_no == 5){
                holder.tv_RA5.setText(cur_score_A_str);
                holder.tv_RB5.setText(cur_score_B_str);
                changeTextViewColor(holder.tv_RA5,"#1AD1D8");
                changeTextViewColor(holder.tv_RB5,"#1AD1D8");
            }
            else if(cur_set_no == 6){
                holder.tv_RA6.setText(cur_score_A_str);
                holder.tv_RB6.setText(cur_score_B_str);
                changeTextViewColor(holder.tv_RA6,"#1AD1D8");
                changeTextViewColor(holder.tv_RB6,"#1AD1D8");
            }
            else if(cur_set_no == 7){
                holder.tv_RA7.setText(cur_score_A_str);
                holder.tv_RB7.setText(cur_score_B_str);
                changeTextViewColor(holder.tv_RA7,"#1AD1D8");
                changeTextViewColor(holder.tv_RB7,"#1AD1D8");
            }
        }

    }
    /**
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse. Every caller
     * here passes a fixed "#RRGGBB" literal.
     */
    public void changeTextViewColor(TextView tv,String color){
        tv.setTextColor(Color.parseColor(color));
    }
    /**
     * Counts the possibly filtered working list, not the full snapshot.
     */
    @Override
    public int getItemCount() {
        return mData.size();
    }
    /**
     * Looks up every view of one inflated row once, so repeated binds of a recycled row avoid
     * findViewById. The A and B prefixes mark the two sides, and the digits 1–7 mark set columns.
     */
    public static class EditMatchesViewHolderTT extends RecyclerView.ViewHolder{
        public View mView;
        CardView rlayout;
        TextView tv_playerA,tv_playerB,tv_scoreRoundBoth,tv_mnum,tv_matchType,tv_state,tv_totalRoundsA,tv_totalRoundsB,tv_teamA,tv_teamB;
        ImageView imageEdit;

        LinearLayout LL_tableSet_A1,LL_tableSet_A2,LL_tableSet_A3,LL_tableSet_A4,LL_tableSet_A5,LL_tableSet_A6,LL_tableSet_A7;
        LinearLayout LL_tableSet_B1,LL_tableSet_B2,LL_tableSet_B3,LL_tableSet_B4,LL_tableSet_B5,LL_tableSet_B6,LL_tableSet_B7;

        TextView tv_RA1,tv_RA2,tv_RA3,tv_RA4,tv_RA5,tv_RA6,tv_RA7;
        TextView tv_RB1,tv_RB2,tv_RB3,tv_RB4,tv_RB5,tv_RB6,tv_RB7;

        /**
         * Each lookup depends on the matching id existing in custom_matcheslist_tt. A missing id
         * leaves that field null, and the first bind that touches it fails.
         */
        public EditMatchesViewHolderTT(View viewItem){
            super(viewItem);
            mView = viewItem;
            tv_matchType = mView.findViewById(R.id.textView_matchType);
            tv_mnum = mView.findViewById(R.id.textView_mnum);
            tv_scoreRoundBoth = mView.findViewById(R.id.textview_scoreRoundBoth);
            tv_playerA = mView.findViewById(R.id.tv_playerA);
            tv_playerB = mView.findViewById(R.id.tv_playerB);
            tv_teamA = mView.findViewById(R.id.tv_teamA);
            tv_teamB = mView.findViewById(R.id.tv_teamB);
            tv_totalRoundsA = mView.findViewById(R.id.tv_totalRoundsA);
            tv_totalRoundsB = mView.findViewById(R.id.tv_totalRoundsB);
            rlayout = mView.findViewById(R.id.RL_container);
            imageEdit = mView.findViewById(R.id.imageEdit);

            LL_tableSet_A1 = mView.findViewById(R.id.LL_tableSet_A1);
            LL_tableSet_A2 = mView.findViewById(R.id.LL_tableSet_A2);
            LL_tableSet_A3 = mView.findViewById(R.id.LL_tableSet_A3);
            LL_tableSet_A4 = mView.findViewById(R.id.LL_tableSet_A4);
            LL_tableSet_A5 = mView.findViewById(R.id.LL_tableSet_A5);
            LL_tableSet_A6 = mView.findViewById(R.id.LL_tableSet_A6);
            LL_tableSet_A7 = mView.findViewById(R.id.LL_tableSet_A7);

            LL_tableSet_B1 = mView.findViewById(R.id.LL_tableSet_B1);
            LL_tableSet_B2 = mView.findViewById(R.id.LL_tableSet_B2);
            LL_tableSet_B3 = mView.findViewById(R.id.LL_tableSet_B3);
            LL_tableSet_B4 = mView.findViewById(R.id.LL_tableSet_B4);
            LL_tableSet_B5 = mView.findViewById(R.id.LL_tableSet_B5);
            LL_tableSet_B6 = mView.findViewById(R.id.LL_tableSet_B6);
            LL_tableSet_B7 = mView.findViewById(R.id.LL_tableSet_B7);

            tv_RA1 = mView.findViewById(R.id.tv_RA1);
            tv_RA2 = mView.findViewById(R.id.tv_RA2);
            tv_RA3 = mView.findViewById(R.id.tv_RA3);
            tv_RA4 = mView.findViewById(R.id.tv_RA4);
            tv_RA5 = mView.findViewById(R.id.tv_RA5);
            tv_RA6 = mView.findViewById(R.id.tv_RA6);
            tv_RA7 = mView.findViewById(R.id.tv_RA7);

            tv_RB1 = mView.findViewById(R.id.tv_RB1);
            tv_RB2 = mView.findViewById(R.id.tv_RB2);
            tv_RB3 = mView.findViewById(R.id.tv_RB3);
            tv_RB4 = mView.findViewById(R.id.tv_RB4);
            tv_RB5 = mView.findViewById(R.id.tv_RB5);
            tv_RB6 = mView.findViewById(R.id.tv_RB6);
            tv_RB7 = mView.findViewById(R.id.tv_RB7);

            tv_state = mView.findViewById(R.id.textview_matchstate);
        }
    }
    @Override
    public Filter getFilter() {
        return dataFilter;
    }
    /**
     * Filter runs performFiltering on a worker thread and publishResults on the main thread. Only
     * publishResults touches the adapter's live list.
     */
    private Filter dataFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<EditMatchesTT> filteredList = new ArrayList<EditMatchesTT>();
            // A null or empty query copies the whole snapshot back. Clearing the search box
            // therefore restores every match.
            if(constraint == null || constraint.length() == 0){
                filteredList.addAll(mData_full);
            }else{
                // Matching is a case-insensitive substring test on either player's name. The query
                // is lowercased and trimmed, so " ali" matches a player named "Alina".
                String flterPattern = constraint.toString().toLowerCase().trim();
                for(EditMatchesTT item: mData_full){
                    if(item.getPlayerIds_A_name().toLowerCase().contains(flterPattern)
                    || item.getPlayerIds_B_name().toLowerCase().contains(flterPattern)){
                        filteredList.add(item);
                    }
                }

            }
            FilterResults filterResults = new FilterResults();
            filterResults.values = filteredList;
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The live list is emptied and refilled in place rather than replaced, so the caller's
            // list object keeps reflecting what is shown. notifyDataSetChanged then rebinds every
            // visible card.
            mData.clear();
            mData.addAll((List<EditMatchesTT>) results.values);
            notifyDataSetChanged();
        }
    };

}
