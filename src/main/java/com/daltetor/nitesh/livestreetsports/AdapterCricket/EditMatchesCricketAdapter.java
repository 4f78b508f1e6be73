/*
 * Binds a list of cricket matches to rows that show the teams, scores, overs and a state badge,
 * and lets the user open the right editing screen, undo the last scored ball or delete a live
 * match. The row's state string decides the layout: LIVE, UPCOMING, or anything else, which is
 * treated as finished. Undo and delete write straight to the LiveMatches node in Firebase, after
 * checking that the current user is the match scorer or is in the admin scorer list. A Filter
 * narrows the shown list by team name, working from a snapshot of the list taken at construction.
 */
package com.daltetor.nitesh.livestreetsports.AdapterCricket;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.daltetor.nitesh.livestreetsports.Classes.EditMatchesCricket;
import com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditActivity_Cricket;
import com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditMatch.EditCompletedMatchActivity_Cricket;
import com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditMatch.EditMatchInningActivity_Cricket;
import com.daltetor.nitesh.livestreetsports.MainFront.MainActivity;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class EditMatchesCricketAdapter extends RecyclerView.Adapter<EditMatchesCricketAdapter.EditMatchesViewHolder> implements Filterable{

    /**
     * Used for inflating rows, building dialogs and showing toasts.
     */
    private Context context;
    /**
     * The same list object the caller passed in, not a copy, so filtering clears and refills the
     * caller's list too.
     */
    private List<EditMatchesCricket> mData;
    /**
     * Snapshot of the rows taken once in the constructor, and the only source the filter searches;
     * rows added to the caller's list later are not in it.
     */
    private List<EditMatchesCricket> mData_full;
    /**
     * The hosting activity, used to start the editing screens and handed to every view holder.
     */
    EditActivity_Cricket editAct;

    public EditMatchesCricketAdapter(Context context, List<EditMatchesCricket> mData) {
        this.context = context;
        this.mData = mData;
        mData_full = new ArrayList<>(mData);
        // The constructor requires the Context to be an EditActivity_Cricket; any other context
        // throws ClassCastException here.
        editAct = (EditActivity_Cricket)context;
    }

    @NonNull
    @Override
    public EditMatchesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the layout params resolve.
        View view = LayoutInflater.from(context).inflate(R.layout.custom_matchlist_cricket, parent, false);
        return new EditMatchesViewHolder(view,editAct);
    }

    @Override
    public void onBindViewHolder(@NonNull EditMatchesViewHolder holder, final int position) {

        // The start date is split on spaces, and only the part before the first space goes into
        // the header; for example "<day> <time>" shows "<day>", and a string with no space is
        // shown whole.
        String m_date= mData.get(position).getMatchStartDate();
        final String[] m_date_arr= m_date.split(" ");

        // Header reads "Match No. n | match state | overs Overs | date", and the UPCOMING branch
        // below overwrites it.
        holder.tv_mnum.setText("Match No. "+ mData.get(position).getMatchnum()+" | "+ mData.get(position).getMatch_state() +" | "+ mData.get(position).getTotalOvers() +" Overs | "+ m_date_arr[0]);
        holder.tv_FI_Team.setText(mData.get(position).getBatFirst());
        holder.tv_SI_Team.setText(mData.get(position).getBatSecond());
        holder.tv_FI_scorewkt.setText(mData.get(position).getBatFirst_score()+"/"+mData.get(position).getBatFirst_wkts());
        holder.tv_FI_overs.setText("("+mData.get(position).getBatFirst_overs()+" ov)");
        // An empty second-innings overs string means that side has not batted, so both of its
        // fields are blanked; without this the row would show "( ov)" and "/".
        if(mData.get(position).getBatSec_overs().equals("")){
            holder.tv_SI_overs.setText("");
            holder.tv_SI_scorewkt.setText("");
        }else{
            holder.tv_SI_overs.setText("("+mData.get(position).getBatSec_overs()+" ov)");
            holder.tv_SI_scorewkt.setText(mData.get(position).getBatSec_score()+"/"+mData.get(position).getBatSec_wkts());
        }
        // Captured as final because the click listeners below compare against it when tapped.
        final String matchState=mData.get(position).getState();
        holder.tv_state.setText(matchState);
        holder.tv_result.setText(mData.get(position).getResult());

        // Each branch sets every visibility it touches, so a recycled holder never keeps the
        // layout of the row it showed before.
        if(matchState.equals("LIVE")){
            holder.tv_state.setBackgroundResource(R.drawable.border_live);
            holder.tv_state.setVisibility(View.VISIBLE);
            holder.imageEdit.setVisibility(View.GONE);
            holder.RL_scoreWkt_A.setVisibility(View.VISIBLE);
            holder.RL_scoreWkt_B.setVisibility(View.VISIBLE);
        }else if(matchState.equals("UPCOMING")){
            // upcoming matches show the start date instead of scores
            holder.tv_mnum.setText("Match No. "+ mData.get(position).getMatchnum()+" | "+ mData.get(position).getMatch_state() +" | "+ mData.get(position).getTotalOvers() +" Overs");
            // Upcoming rows hide both score blocks and reuse the result line to show the full
            // start date and time.
            holder.tv_state.setBackgroundResource(R.drawable.border_result);
            holder.tv_state.setVisibility(View.VISIBLE);
            holder.imageEdit.setVisibility(View.GONE);
            holder.RL_scoreWkt_A.setVisibility(View.GONE);
            holder.RL_scoreWkt_B.setVisibility(View.GONE);
            holder.tv_result.setText(m_date);

        }else{
            // Any state other than LIVE or UPCOMING hides the badge and shows the edit icon.
            holder.tv_state.setVisibility(View.GONE);
            holder.imageEdit.setVisibility(View.VISIBLE);
            holder.RL_scoreWkt_A.setVisibility(View.VISIBLE);
            holder.RL_scoreWkt_B.setVisibility(View.VISIBLE);
        }

        // The literal "not exist" marks a team with no logo and loads the bundled default image.
        final String logopath =mData.get(position).getBatFirst_logo();
        // tmFolder is read from this instance and prefixed to the stored logo path to form the
        // image URL.
        TournamentActivity_Cricket trAct= new TournamentActivity_Cricket();
        if(logopath.equals("not exist")){
            Picasso.get().load(R.mipmap.defaultteam).into(holder.img_teamlogo1);
        }else{
            // try the cached logo first, fall back to the network
            Picasso.get().load(trAct.tmFolder+logopath).networkPolicy(NetworkPolicy.OFFLINE).into(holder.img_teamlogo1, new Callback() {
                @Override
                public void onSuccess() {}
                @Override
                public void onError(Exception e) {
                    // The offline load reads only Picasso's cache; on a cache miss this second
                    // request fetches from the network and shows the default logo meanwhile.
                    Picasso.get().load(trAct.tmFolder+logopath).placeholder(R.mipmap.defaultteam).into(holder.img_teamlogo1);
                }
            });
        }

        // Same cache-then-network loading for the team batting second.
        final String logopath2 =mData.get(position).getBatSec_logo();
        if(logopath2.equals("not exist")) {
            Picasso.get().load(R.mipmap.defaultteam).into(holder.img_teamlogo2);
        }else{
            Picasso.get().load(trAct.tmFolder+logopath2).networkPolicy(NetworkPolicy.OFFLINE).into(holder.img_teamlogo2, new Callback() {
                @Override
                public void onSuccess() {

                }
                @Override
                public void onError(Exception e) {
                    Picasso.get().load(trAct.tmFolder+logopath2).placeholder(R.mipmap.defaultteam).into(holder.img_teamlogo2);
                }
            });
        }

        // Tapping a row opens an editor for the match; every branch passes matchid and callingFrom
        // "MatchSettingsActivity".
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                 TournamentActivity_Cricket trnAct= new TournamentActivity_Cricket();
                 MainActivity mainAct= new MainActivity();

                if(matchState.equals("LIVE")){

                    // Live matches open only for the match's scorer or for a user in
                    // adminScorers_arr; anyone else gets a toast.
                    if(trnAct.mCurrent_user_id.equals(mData.get(position).getScorer()) || mainAct.adminScorers_arr.indexOf(trnAct.mCurrent_user_id)>-1){
                        Intent nextAct = new Intent(editAct,EditMatchInningActivity_Cricket.class);
                        nextAct.putExtra("matchid",mData.get(position).getMatchId());
                        nextAct.putExtra("callingFrom","MatchSettingsActivity");
                        // CLEAR_TASK acts only together with NEW_TASK, so the editor opens over
                        // this list and Back returns to it.
                        nextAct.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        nextAct.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        editAct.startActivity(nextAct);
                    }else{
                        Toast.makeText(context,"You are not scorer for this match!!", Toast.LENGTH_LONG).show();
                    }

                }else if(matchState.equals("UPCOMING")){

                    // Upcoming matches open the same inning editor without the scorer check.
                    Intent nextAct = new Intent(editAct,EditMatchInningActivity_Cricket.class);
                    nextAct.putExtra("matchid",mData.get(position).getMatchId());
                    nextAct.putExtra("callingFrom","MatchSettingsActivity");
                    nextAct.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    nextAct.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    editAct.startActivity(nextAct);

                }else{
                    // Every other state opens the completed-match editor.
                    Intent nextAct = new Intent(editAct,EditCompletedMatchActivity_Cricket.class);
                    nextAct.putExtra("matchid",mData.get(position).getMatchId());
                    nextAct.putExtra("callingFrom","MatchSettingsActivity");
                    nextAct.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    nextAct.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    editAct.startActivity(nextAct);
                }
            }
        });

        // Undo and delete icons appear only on live rows, and both are reset on each bind because
        // holders are recycled.
        if(matchState.equals("LIVE")){
            holder.img_undo.setVisibility(View.VISIBLE);
            holder.img_delete.setVisibility(View.VISIBLE);
        }else{
            holder.img_undo.setVisibility(View.GONE);
            holder.img_delete.setVisibility(View.GONE);
        }

        // The handler checks the LIVE state and the scorer rights again, and does nothing at all
        // when either fails.
        holder.img_undo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(matchState.equals("LIVE")){

                    TournamentActivity_Cricket trnAct = new TournamentActivity_Cricket();
                    MainActivity mainAct = new MainActivity();

                    if(trnAct.mCurrent_user_id.equals(mData.get(position).getScorer()) || mainAct.adminScorers_arr.indexOf(trnAct.mCurrent_user_id)>-1){

                        String matchid = mData.get(position).getMatchId();
                        // Path LiveMatches/<matchId> under trnDatabase, read once and not kept as
                        // a listener.
                        final DatabaseReference liveMatchDB = trnAct.trnDatabase.child("LiveMatches").child(matchid);
                        liveMatchDB.addListenerForSingleValueEvent(new ValueEventListener() {
                            @Override
                            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                // A missing or empty live-match node shows no dialog.
                                if(dataSnapshot.hasChildren()){
                                    final String currentInning=dataSnapshot.child("inning").getValue().toString();
                                    // undoballs is stored as text or a number and parsed; a value
                                    // that is not an integer throws NumberFormatException here.
                                    final int UndoBalls = Integer.parseInt(dataSnapshot.child("undoballs").getValue().toString());

                                    // With no undoable balls recorded, nothing happens and no
                                    // dialog appears.
                                    if(UndoBalls > 0){
                                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                        builder.setTitle("Undo last changes");
                                        builder.setMessage("Are you sure, you want to undo the last changes you have done in match?");
                                        builder.setCancelable(true);

                                        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // Example: undoballs 3 in inning "1" sets undoballs
                                                // to 2 and removes undo_ball_data/1/3, so the
                                                // counter always names the newest remaining entry.
                                                int undoBallNo =UndoBalls;
                                                liveMatchDB.child("undoballs").setValue(undoBallNo-1);
                                                liveMatchDB.child("undo_ball_data").child(currentInning).child(""+undoBallNo).removeValue();
                                                Toast.makeText(context,"Undo Clicked", Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                        AlertDialog alert = builder.create();
                                        alert.show();

                                    }
                                }
                            }
                            @Override
                            public void onCancelled(@NonNull DatabaseError databaseError) {}
                        });
                    }
                }

            }
        });

        // Delete is offered only for live matches and again only to the scorer or an admin scorer.
        holder.img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(matchState.equals("LIVE")){

                    final TournamentActivity_Cricket trnAct = new TournamentActivity_Cricket();
                    MainActivity mainAct = new MainActivity();

                    if(trnAct.mCurrent_user_id.equals(mData.get(position).getScorer()) || mainAct.adminScorers_arr.indexOf(trnAct.mCurrent_user_id)>-1){
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle("Delete Match");
                        builder.setMessage("Note : If you delete this match, data related to this match will not be saved!!\n\nAre you sure you want to delete this match??.");

                        // There is no negative button; dismissing the dialog leaves the match
                        // untouched.
                        builder.setCancelable(true);

                        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                String matchid= mData.get(position).getMatchId();
                                // Removes the whole live-match node; the toast appears at once,
                                // without waiting for Firebase to confirm.
                                trnAct.trnDatabase.child("LiveMatches").child(matchid).removeValue();
                                Toast.makeText(context,"Match Deleted", Toast.LENGTH_SHORT).show();
                            }
                        });
                        AlertDialog alert = builder.create();
                        alert.show();
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts the filtered list, not the full snapshot.
        return mData.size();
    }

    @Override
    public Filter getFilter() {
        return dataFilter;
    }

    /**
     * Filters on a background thread and publishes on the UI thread, as android.widget.Filter
     * does.
     */
    private Filter dataFilter= new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<EditMatchesCricket> filterList = new ArrayList<>();
            // A null or empty query restores every row from the snapshot.
            if(constraint == null || constraint.length()==0){
                filterList.addAll(mData_full);
            }else {
                // Case-insensitive, with surrounding spaces ignored; for example " Tigers "
                // matches a team named "City tigers".
                String pattern = constraint.toString().toLowerCase().trim();
                for(EditMatchesCricket data : mData_full){
                    // A match is kept when either team name contains the query.
                    if (data.getBatFirst().toLowerCase().contains(pattern) || data.getBatSecond().toLowerCase().contains(pattern))
                    {
                        filterList.add(data);
                    }
                }
            }

            FilterResults results = new FilterResults();
            results.values = filterList;
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Replaces the contents of the shared list in place and then redraws every row.
            mData.clear();
            mData.addAll((List) results.values);
            notifyDataSetChanged();
        }
    };

    /**
     * Caches the row's views once so binding does not search the layout again.
     */
    public static class EditMatchesViewHolder extends RecyclerView.ViewHolder{

        public View mView;
        TextView tv_mnum,tv_state,tv_result,tv_FI_overs,tv_SI_overs,tv_FI_scorewkt,tv_SI_scorewkt,tv_FI_Team,tv_SI_Team;
        RelativeLayout RL_scoreWkt_A,RL_scoreWkt_B;
        CardView rlayout;
        CircleImageView img_teamlogo1,img_teamlogo2;
        ImageView imageEdit,img_undo,img_delete;

        /**
         * Stored from the constructor; not read anywhere else in this class.
         */
        EditActivity_Cricket navAct;

        public EditMatchesViewHolder(View itemView, EditActivity_Cricket navAct) {
            super(itemView);
            mView=itemView;
            this.navAct = navAct;
            tv_mnum = mView.findViewById(R.id.textView_mnum);
            tv_state = mView.findViewById(R.id.textview_matchstate);
            tv_FI_Team = mView.findViewById(R.id.tv_FI_Team);
            tv_SI_Team = mView.findViewById(R.id.tv_SI_Team);
            tv_FI_scorewkt =mView.findViewById(R.id.tv_FI_scorewkt);
            tv_SI_scorewkt =mView.findViewById(R.id.tv_SI_scorewkt);
            tv_FI_overs = mView.findViewById(R.id.tv_FI_overs);
            tv_SI_overs = mView.findViewById(R.id.tv_SI_overs);
            tv_result = mView.findViewById(R.id.textView_result);
            // The row's card container, found by R.id.RL_container.
            rlayout = mView.findViewById(R.id.RL_container);
            img_teamlogo1 = mView.findViewById(R.id.teamlogo1);
            img_teamlogo2 = mView.findViewById(R.id.teamlogo2);
            imageEdit = mView.findViewById(R.id.imageEdit);
            img_undo = mView.findViewById(R.id.img_undo);
            img_delete = mView.findViewById(R.id.img_delete);
            RL_scoreWkt_A = mView.findViewById(R.id.RL_scoreWkt_A);
            RL_scoreWkt_B = mView.findViewById(R.id.RL_scoreWkt_B);


        }

    }
}
