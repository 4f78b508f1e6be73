/*
 * Lists scorers in a RecyclerView and lets an admin tap a row to assign the scorer to a tournament
 * or link them to a main ID in Firebase Realtime Database. The adapter shows mData, a list that
 * the search filter clears and refills from mData_full, a copy taken at construction. A row click
 * builds a dialog from tournament lists read through a MainActivity instance and ID lists read
 * through a ManageScorerActivity instance. The dialog's two buttons write to the database, then
 * update the row, both scorer lists and, for main IDs, the ManageScorerActivity cache. The string
 * "-" stands for no tournament or no main ID throughout.
 */
package com.daltetor.nitesh.livestreetsports.Adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.daltetor.nitesh.livestreetsports.Classes.Scorers;
import com.daltetor.nitesh.livestreetsports.MainFront.MainActivity;
import com.daltetor.nitesh.livestreetsports.MainFront.ManageScorerActivity;
import com.daltetor.nitesh.livestreetsports.R;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditScorerRecyclerAdapter extends RecyclerView.Adapter<EditScorerRecyclerAdapter.SearchListViewHolder> implements Filterable{

    /**
     * Holds the caller's own list object, so the filter's clear and addAll change the list the
     * caller passed in; row positions index into this list.
     */
    private List<Scorers> mData;
    /**
     * Unfiltered snapshot copied once in the constructor; both filter branches read only this
     * copy, so scorers added to the caller's list later are not found by a search.
     */
    private List<Scorers> mData_full;
    private Activity context;

    public EditScorerRecyclerAdapter(Activity c, List<Scorers> mData)
    {
        this.context=c;
        this.mData=mData;
        this.mData_full=new ArrayList<>(mData);
    }

    @Override
    public SearchListViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        LayoutInflater inflater=LayoutInflater.from(context);
        View v=inflater.inflate(R.layout.custom_scorerlist,parent,false);
        SearchListViewHolder viewHolder=new SearchListViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final SearchListViewHolder viewHolder, final int position)
    {
        // The getters are read once here; the name must be non-empty for the first-letter mark,
        // and "-" in the tournament or main ID hides that part of the row.
        final String scorerid = mData.get(position).getScorerId();
        final String scorername =  mData.get(position).getScorerName();
        final String mainID = mData.get(position).getScorerMainId();
        final String prevTournament = mData.get(position).getTournament();

        // first letter of the name shown as the scorer's mark
        String firstLetter=scorername.substring(0,1).toUpperCase();
        viewHolder.tv_mark.setText(firstLetter);
        viewHolder.tv_Name.setText(scorername);

        viewHolder.tv_mainid.setText(mainID);
        viewHolder.tv_tournament.setText("Tournament : "+prevTournament);

        // Rows are recycled, so both branches are needed: without the VISIBLE branch, a row reused
        // from a scorer with no tournament would stay hidden.
        if(prevTournament.equals("-")) {
            viewHolder.tv_tournament.setVisibility(View.GONE);
        }
        else {
            viewHolder.tv_tournament.setVisibility(View.VISIBLE);
        }

        if(mainID.equals("-")) {
            viewHolder.LL_mainId.setVisibility(View.GONE);
        }
        else {
            viewHolder.LL_mainId.setVisibility(View.VISIBLE);
        }

        // handles click on indivitual item
        viewHolder.mView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Inflated with a null parent because the dialog supplies its own container; a
                // fresh dialog is built on every click.
                View view1 = LayoutInflater.from(context).inflate(R.layout.custom_dialog_assigntournament, null);
                final AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setView(view1);
                builder.setCancelable(true);

                final TextView tv_user = (TextView) view1.findViewById(R.id.tv_user);
                Spinner spinner_tournaments = (Spinner) view1.findViewById(R.id.spinner_tournaments);
                Button btn_assign = (Button) view1.findViewById(R.id.btn_assign);

                // mainid related code
                AutoCompleteTextView auto_mainid = (AutoCompleteTextView) view1.findViewById(R.id.auto_mainid);
                Button btn_assignMainId = (Button) view1.findViewById(R.id.btn_assignMainId);

                tv_user.setText("Scorer : " + scorername);

                // The two lists stay parallel: index 0 holds the placeholder in both, and each
                // later index pairs a tournament name with its ID. For example, tournaments A and
                // C that are not completed and a completed B give names [placeholder, A, C] and
                // IDs [placeholder, idA, idC].
                final ArrayList<String> tourname_list = new ArrayList<>();
                final ArrayList<String> tourID_list = new ArrayList<>();

                tourname_list.add("Select tournament...");
                tourID_list.add("Select tournament...");

                final MainActivity mainActivity = new MainActivity();

                // TournamentName_arr, tourId_arr and TournamentState_arr are read by the same
                // index i, so they must be parallel and as long as tourId_arr.
                for (int i = 0; i < mainActivity.tourId_arr.size(); i++) {

                    // for hiding completed tournaments while assigning
                    if (!mainActivity.TournamentState_arr.get(i).equals("Completed")) {
                        tourname_list.add(mainActivity.TournamentName_arr.get(i));
                        tourID_list.add(mainActivity.tourId_arr.get(i));
                    }

                }

                ArrayAdapter<String> tourname_adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, tourname_list);
                tourname_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinner_tournaments.setAdapter(tourname_adapter);

                // Preselects the scorer's current tournament by name; with "-" the spinner stays
                // on the placeholder at index 0.
                if (!prevTournament.equals("-")) {
                    spinner_tournaments.setSelection(tourname_list.indexOf(prevTournament));
                }

                // mainid related code
                final ManageScorerActivity manageScorerActivity=new ManageScorerActivity();

                String prevMainId;
                // scorerId_list and scorerMainId_list are parallel lists cached on
                // ManageScorerActivity; a scorer missing from them is treated as having no main
                // ID.
                int ss=  manageScorerActivity.scorerId_list.indexOf(scorerid);
                if(ss>-1)
                    prevMainId= manageScorerActivity.scorerMainId_list.get(ss);
                else
                    prevMainId="-";

                // The dropdown offers every entry of mainAdmin_list; the assign button later
                // accepts only text equal to one of these entries.
                ArrayAdapter<String> mainid_adapter = new ArrayAdapter<String>(context, android.R.layout.select_dialog_item, manageScorerActivity.mainAdmin_list);
                auto_mainid.setThreshold(0);
                auto_mainid.setAdapter(mainid_adapter);

                if (!prevMainId.equals("-")) {
                    auto_mainid.setText(prevMainId);
                }

                // The dialog is shown before the button listeners are set; the listeners capture
                // it so each successful path can dismiss it.
                final AlertDialog dialog = builder.create();
                dialog.show();

                btn_assign.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference();

                        String selectedtourname = spinner_tournaments.getSelectedItem().toString();

                        // The placeholder choice means unassign: the scorer's Scorers entry is set
                        // to true instead of a tournament ID, and their name is removed from the
                        // previous tournament's assignTo string.
                        if (selectedtourname.equals("Select tournament...")) {
                            databaseReference.child("Scorers").child(scorerid).setValue(true);

                            // The previous tournament is found by name in the spinner lists, then
                            // by ID in tourId_arr to reach its assignTo value; a completed
                            // tournament is not in the spinner lists, so nothing is removed from
                            // it.
                            int ss=tourname_list.indexOf(mData.get(position).getTournament());
                            if(ss>-1) {
                                String tourid = tourID_list.get(ss);
                                int sss = mainActivity.tourId_arr.indexOf(tourid);
                                if (sss > -1) {
                                    String assignTo=mainActivity.getRemoveAssignScorers(mainActivity.assignTo_arr.get(sss),scorername);
                                    databaseReference.child("Tournaments").child(tourid).child("assignTo").setValue(assignTo);
                                }
                            }

                            mData.get(position).setTournament("-");
                            // Looks up the same scorer in mData_full so the change survives when
                            // the search is cleared and the filter reloads from that copy.
                            mData_full.get(mData_full.indexOf(mData.get(position))).setTournament("-");

                            viewHolder.tv_tournament.setVisibility(View.GONE);

                            Toast.makeText(context, "Done", Toast.LENGTH_SHORT).show();

                        } else {

                            // Names map to IDs through the parallel lists, so if two tournaments
                            // share a name, the first one's ID is used.
                            int ss=tourname_list.indexOf(selectedtourname);
                            if(ss>-1) {

                                String tourid = tourID_list.get(ss);
                                String assign = "";

                                int sss = mainActivity.tourId_arr.indexOf(tourid);

                                if(sss>-1)
                                    assign= mainActivity.assignTo_arr.get(sss);

                                // The scorer's name is taken out of the tournament held before.
                                int ps = tourname_list.indexOf(mData.get(position).getTournament());
                                // The removal is skipped when the scorer is reassigned to the
                                // tournament they already hold, so the previous assignTo is only
                                // rewritten when it belongs to a different tournament.
                                if (ps > -1 && ps != ss) {
                                    String prevTourId = tourID_list.get(ps);
                                    int psss = mainActivity.tourId_arr.indexOf(prevTourId);
                                    if (psss > -1)
                                        databaseReference.child("Tournaments").child(prevTourId).child("assignTo").setValue(mainActivity.getRemoveAssignScorers(mainActivity.assignTo_arr.get(psss), scorername));
                                }

                                // When the tournament ID is not in tourId_arr, the helper receives
                                // an empty string and builds assignTo from this name alone.
                                assign=mainActivity.getAddAssignScorers(assign,scorername);

                                // These are two separate writes: the Scorers entry now holds the
                                // tournament ID, and the tournament's assignTo is replaced whole
                                // with the new string. No completion listener is attached, so the
                                // row and toast change before the database confirms.
                                databaseReference.child("Scorers").child(scorerid).setValue(tourid);
                                databaseReference.child("Tournaments").child(tourid).child("assignTo").setValue(assign);

                                mData.get(position).setTournament(selectedtourname);
                                mData_full.get(mData_full.indexOf(mData.get(position))).setTournament(selectedtourname);

                                viewHolder.tv_tournament.setText("Tournament : " + selectedtourname);
                                viewHolder.tv_tournament.setVisibility(View.VISIBLE);

                                Toast.makeText(context, "Assigned Successfully", Toast.LENGTH_SHORT).show();
                            }
                        }

                        // Reached from both branches; when the selected name is not found in the
                        // list, the dialog closes without writing.
                        dialog.dismiss();
                    }
                });

                btn_assignMainId.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {

                        DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference();

                        // The typed text is used as is, with no trimming, so a trailing space
                        // fails the exact dropdown match below.
                        String selectedmainid=auto_mainid.getText().toString();
                        // Empty text means "clear main ID". Users/mainID becomes "-", and the
                        // scorer is removed from the Connected list of the main ID it currently
                        // holds.
                        if(selectedmainid.equals("")){

                            Map<String, Object> update = new HashMap<>();
                            update.put("mainID","-");
                            databaseReference.child("Users").child(scorerid).updateChildren(update);

                            // The Connected entry is removed under the main ID held in the row's
                            // scorer object, which is read here before it is overwritten with "-"
                            // below.
                            databaseReference.child("ScorerProfiles").child(mData.get(position).getScorerMainId()).child("Connected").child(scorerid).removeValue();

                            // Updating the ManageScorerActivity cache keeps the next dialog for
                            // this scorer from showing the old main ID, because prevMainId is read
                            // from that cache.
                            int ss= manageScorerActivity.scorerId_list.indexOf(scorerid);
                            if(ss>-1)
                                manageScorerActivity.scorerMainId_list.set(ss,"-");

                            mData.get(position).setScorerMainId("-");
                            mData_full.get(mData_full.indexOf(mData.get(position))).setScorerMainId("-");

                            viewHolder.LL_mainId.setVisibility(View.GONE);

                            Toast.makeText(context, "Done", Toast.LENGTH_SHORT).show();

                            dialog.dismiss();

                        }
                        else{

                            int ss=manageScorerActivity.mainAdmin_list.indexOf(selectedmainid);
                            // Unknown text clears the field, shows an error and returns before
                            // dismiss, so the dialog stays open for another try.
                            if(ss==-1){
                                auto_mainid.setText("");
                                auto_mainid.setError("Select proper id from dropdown");
                                return;
                            }

                            // updateChildren changes only the mainID key and leaves the rest of
                            // the user's node as it is; the same map is then cleared and reused to
                            // add the scorer under the new main ID's Connected children.
                            Map<String, Object> update = new HashMap<>();
                            update.put("mainID",selectedmainid);
                            databaseReference.child("Users").child(scorerid).updateChildren(update);

                            update.clear();
                            update.put(scorerid,true);
                            databaseReference.child("ScorerProfiles").child(selectedmainid).child("Connected").updateChildren(update);

                            // Example: moving from main ID m1 to m2 adds the scorer to m2's
                            // Connected and removes it from m1's; choosing m1 again re-adds it and
                            // skips the removal.
                            String curMainId = mData.get(position).getScorerMainId();
                            if (!curMainId.equals("-") && !curMainId.equals(selectedmainid))
                                databaseReference.child("ScorerProfiles").child(curMainId).child("Connected").child(scorerid).removeValue();

                            ss= manageScorerActivity.scorerId_list.indexOf(scorerid);
                            if(ss>-1)
                                manageScorerActivity.scorerMainId_list.set(ss,selectedmainid);

                            mData.get(position).setScorerMainId(selectedmainid);
                            mData_full.get(mData_full.indexOf(mData.get(position))).setScorerMainId(selectedmainid);

                            viewHolder.tv_mainid.setText(selectedmainid);
                            viewHolder.LL_mainId.setVisibility(View.VISIBLE);

                            Toast.makeText(context, "Assigned Successfully", Toast.LENGTH_SHORT).show();

                            dialog.dismiss();

                        }
                    }
                });
            }
        }); // handles click ends
    }// on binding ends

    @Override
    public int getItemCount()
    {
        // Counts the filtered list, so after a search only matching scorers are shown.
        return mData.size();
    }

    // Filter

    @Override
    public Filter getFilter() {
        return dataFilter;
    }

    /**
     * performFiltering runs off the main thread, builds a new list and leaves mData alone, while
     * publishResults swaps the contents in on the main thread. Null or empty text returns the full
     * copy; otherwise the query is lowercased and trimmed and matched against name or main ID, so
     * " Ra " becomes "ra" and keeps any scorer with those letters in either field.
     */
    private Filter dataFilter=new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {

            List<Scorers> filteredList=new ArrayList<>();

            if(charSequence==null || charSequence.length()==0){
                filteredList.addAll(mData_full);
            }
            else{

                String filteredText=charSequence.toString().toLowerCase().trim();

                for(Scorers scorers:mData_full){

                    if(scorers.getScorerName().toLowerCase().contains(filteredText) || scorers.getScorerMainId().toLowerCase().contains(filteredText)){
                        filteredList.add(scorers);
                    }
                }
            }

            FilterResults results=new FilterResults();
            results.values=filteredList;

            return results;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // mData is cleared and refilled rather than replaced, so the caller's list reference
            // sees the filtered contents.
            mData.clear();
            mData.addAll((List<Scorers>) filterResults.values);
            notifyDataSetChanged();
        }
    };

    /**
     * Caches the row's views once per holder so that binding avoids repeated lookups; mView is the
     * whole row and receives the click listener.
     */
    public static class SearchListViewHolder extends RecyclerView.ViewHolder
    {
        TextView tv_mark,tv_Name,tv_mainid,tv_tournament;
        CircleImageView userImageView;
        LinearLayout LL_mainId;
        public View mView;
        public SearchListViewHolder(View v)
        {
            super(v);
            mView=v;
            tv_mark=(TextView)v.findViewById(R.id.tv_mark);
            tv_Name=(TextView)mView.findViewById(R.id.textview_name);
            tv_mainid=(TextView)mView.findViewById(R.id.textview_id);
            tv_tournament=(TextView)mView.findViewById(R.id.textview_tournament);
            LL_mainId = (LinearLayout)mView.findViewById(R.id.LL_mainId);
        }
    }

}
