/*
 * Lists main accounts with their name, credits and tournament count, filterable by name or id, and
 * lets the user add credits or tickets. Tapping a row opens a dialog that loads that id's history
 * from Firebase "TransactionLogs" and offers two buttons. Each button adds the entered number to
 * the row's current value, writes the new total to ScorerProfiles/<id>, appends a
 * backtick-separated log entry under a new push key, and copies the total into both the shown list
 * and the unfiltered copy. Counts are kept as strings on the model and parsed with
 * Integer.parseInt whenever they are used.
 */
package com.daltetor.nitesh.livestreetsports.AdapterCricket;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltetor.nitesh.livestreetsports.Adapters.TransactionLogsRecyclerAdapter;
import com.daltetor.nitesh.livestreetsports.Classes.MainIds;
import com.daltetor.nitesh.livestreetsports.Classes.TransactionLogs;
import com.daltetor.nitesh.livestreetsports.MainFront.MainActivity;
import com.daltetor.nitesh.livestreetsports.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainIdRecyclerAdapter extends RecyclerView.Adapter<MainIdRecyclerAdapter.SearchListViewHolder> implements Filterable {

    private Activity context;
    /**
     * The displayed list. The filter clears and refills it in place, so it remains the caller's
     * list object.
     */
    private List<MainIds> mData;
    /**
     * A shallow copy of all items taken at construction. It shares the item objects with mData, so
     * setters called on one list's item are seen through the other.
     */
    private List<MainIds> mData_full;

    public MainIdRecyclerAdapter(Activity context, List<MainIds> mdata) {
        this.context=context;
        mData=mdata;
        mData_full = new ArrayList<>(mData);
    }

    @Override
    public SearchListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(context).inflate(R.layout.custom_scorerlist,parent,false);
        return new SearchListViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final SearchListViewHolder holder, final int position) {
        String mainID = mData.get(position).getMainId();
        final String mainName = mData.get(position).getMainName();
        final String credits = mData.get(position).getCredits();
        final String tickets = mData.get(position).getTickets();
        String tourCount = mData.get(position).getTourCount();

        // Uses the id's first character, upper-cased, as the row's avatar letter; for example
        // "abc12" gives "A". It assumes a non-empty mainID, because substring(0, 1) on an empty
        // string throws.
        String mark=mainID.substring(0, 1).toUpperCase();

        holder.tv_mark.setText(mark);
        holder.tv_mainName.setText(mainName);
        holder.tv_mainId.setText(mainID);
        holder.tv_credits.setText(credits);
        holder.tv_TourCount.setText("Tournaments : "+tourCount);

        // A final copy so the click listener and the Firebase callbacks can capture the id.
        final String finalMainID = mainID;
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutInflater inflater=LayoutInflater.from(context);
                // Inflated with a null root because the AlertDialog supplies the parent when it is
                // shown.
                View dialogView=inflater.inflate(R.layout.custom_dialog_credits,null);

                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
                alertDialogBuilder.setView(dialogView);
                alertDialogBuilder.setCancelable(true);

                final EditText edit_amount=(EditText)dialogView.findViewById(R.id.edit_amount);
                final EditText edit_tickets=(EditText)dialogView.findViewById(R.id.edit_tickets);
                final TextView tv_header=(TextView)dialogView.findViewById(R.id.tv_header);
                final TextView tv_credits=(TextView)dialogView.findViewById(R.id.tv_credits);
                final TextView tv_tickets=(TextView)dialogView.findViewById(R.id.tv_tickets);

                Button btn_credits=(Button)dialogView.findViewById(R.id.btn_next);
                Button btn_tickets=(Button)dialogView.findViewById(R.id.btn_tickets);

                tv_header.setText("Add Credits : "+finalMainID);
                tv_credits.setText("Prev Credits : "+credits);
                tv_tickets.setText(""+tickets);


                RecyclerView recyclerView;
                recyclerView = (RecyclerView) dialogView.findViewById(R.id.loglistview);
                recyclerView.setHasFixedSize(true);
                recyclerView.setLayoutManager(new LinearLayoutManager(context));

                // Starts empty; the single-value query below fills it after the dialog is already
                // on screen.
                final List<TransactionLogs> logsList= new ArrayList<>();
                final TransactionLogsRecyclerAdapter myAdapater=new TransactionLogsRecyclerAdapter(context,logsList);
                recyclerView.setAdapter(myAdapater);
                recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL));

                MainActivity main = new MainActivity();
                // Reads once, and only the TransactionLogs children whose mainID field equals this
                // row's id.
                main.mDatabase.child("TransactionLogs").orderByChild("mainID").equalTo(finalMainID).addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        if(dataSnapshot.hasChildren()){
                            for(DataSnapshot key: dataSnapshot.getChildren()){
                                String email=key.getKey();
                                // Each logs value holds at least seven backtick-separated fields,
                                // and the seventh holds four comma-separated parts. For example,
                                // "0`500`Credited`<datetime>`Amount
                                // Credited`<email>`-,0,-,noPaymentID" gives split[1]="500" and
                                // deposit = ["-","0","-","noPaymentID"].
                                String[] split=key.child("logs").getValue().toString().split("`");

                                String[] deposit=split[6].split(",");
                                TransactionLogs logs = new TransactionLogs(email,finalMainID,
                                        split[0],
                                        split[1],//amount
                                        split[2],
                                        split[3],//date
                                        split[4],//desc
                                        split[5],
                                        deposit[0],
                                        deposit[1],
                                        deposit[2],
                                        deposit[3]//payment id
                                );
                                // Inserting at index 0 reverses the order the snapshots arrive in,
                                // so the last entry read is shown at the top.
                                logsList.add(0,logs);
                                myAdapater.notifyDataSetChanged();
                            }
                        }
                    }

                    // Errors are ignored, so the dialog just shows an empty history.
                    @Override
                    public void onCancelled(DatabaseError databaseError) {

                    }
                });


                // The dialog is shown before the history query returns; the callback fills the
                // list while the dialog is open.
                final AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();

                btn_credits.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String strAmount = edit_amount.getText().toString();
                        // Only empty input is rejected here; parseInt below still requires the
                        // text to be a valid integer.
                        if(strAmount.equals("")){
                            Toast.makeText(context,"Enter Amount",Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The base comes from the model rather than the dialog text, so earlier
                        // top-ups in this session count. For example, credits "100" plus an
                        // entered "50" gives 150.
                        int InitCredits = Integer.parseInt(mData.get(position).getCredits());

                        int UpdatedCredits = InitCredits + Integer.parseInt(strAmount);
//--------------------update in firebase-----------------
                        DatabaseReference dbReference= FirebaseDatabase.getInstance().getReference();

                        // Writes the new absolute total as a number, replacing the stored value.
                        dbReference.child("ScorerProfiles").child(finalMainID).child("credits").setValue(UpdatedCredits);
//--------------------update in firebase database logs-----------------
                        MainActivity main=new MainActivity();
                        // push() creates a unique key locally; the entry is written under that key
                        // below.
                        final String pushKey=dbReference.child("TransactionLogs").push().getKey();
                        // Uses the same seven-field layout the history reader splits: "0", the
                        // amount, "Credited", the current datetime, a description, the email from
                        // MainActivity, and a four-part deposit group with no payment id.
                        final String strValues = "0" + "`" + strAmount + "`" + "Credited" + "`" + main.getCurrentDatetime() + "`" + "Amount Credited" + "`" + main.email+"`"+"-,0,-,noPaymentID";

                        Map<String, Object> map = new HashMap<>();
                        map.put("mainID", finalMainID);
                        map.put("logs", strValues);

                        // Writes mainID and logs together under the new key. The success toast
                        // appears only if the write succeeds; a failure shows nothing.
                        dbReference.child("TransactionLogs").child(pushKey).updateChildren(map)
                                .addOnCompleteListener(new OnCompleteListener<Void>() {
                                    @Override
                                    public void onComplete(Task<Void> task) {
                                        if(task.isSuccessful()){
                                            Toast toast=Toast.makeText(context,"Updated Successfully.",Toast.LENGTH_SHORT);
                                            toast.show();
                                        }
                                    }
                                });

                        // The model is updated at once without waiting for the Firebase write. No
                        // notify is issued here, so the row's text changes at its next rebind.
                        mData.get(position).setCredits(""+UpdatedCredits);
                        // indexOf relies on MainIds.equals to find the same item in the unfiltered
                        // copy, so the new value survives the next filter.
                        int fullIndex = mData_full.indexOf(mData.get(position));
                        if (fullIndex > -1) {
                            mData_full.get(fullIndex).setCredits(""+UpdatedCredits);
                        }
                        alertDialog.dismiss();
                    }
                });
                btn_tickets.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String strTickets = edit_tickets.getText().toString();
                        if(strTickets.equals("")){
                            Toast.makeText(context,"Enter Tickets",Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Same scheme for tickets: for example, tickets "3" plus an entered "2"
                        // stores 5 at ScorerProfiles/<id>/tickets.
                        int InitTickets = Integer.parseInt(mData.get(position).getTickets());

                        int UpdatedTickets = InitTickets + Integer.parseInt(strTickets);
//--------------------update in firebase-----------------
                        DatabaseReference dbReference= FirebaseDatabase.getInstance().getReference();

                        dbReference.child("ScorerProfiles").child(finalMainID).child("tickets").setValue(UpdatedTickets);
                        //--------------------update in firebase database logs-----------------
                        MainActivity main=new MainActivity();
                        final String pushKey=dbReference.child("TransactionLogs").push().getKey();
                        // The log uses the same layout; the amount field holds the ticket count
                        // and the description is "Bonus Tickets Added".
                        final String strValues = "0" + "`" + strTickets + "`" + "Credited" + "`" + main.getCurrentDatetime() + "`" + "Bonus Tickets Added" + "`" + main.email+"`"+"-,0,-,noPaymentID";

                        Map<String, Object> map = new HashMap<>();
                        map.put("mainID", finalMainID);
                        map.put("logs", strValues);

                        dbReference.child("TransactionLogs").child(pushKey).updateChildren(map)
                                .addOnCompleteListener(new OnCompleteListener<Void>() {
                                    @Override
                                    public void onComplete(Task<Void> task) {
                                        if(task.isSuccessful()){
                                            Toast toast=Toast.makeText(context,"Updated Successfully.",Toast.LENGTH_SHORT);
                                            toast.show();
                                        }
                                    }
                                });

                        mData.get(position).setTickets(""+UpdatedTickets);
                        int fullIndex = mData_full.indexOf(mData.get(position));
                        if (fullIndex > -1) {
                            mData_full.get(fullIndex).setTickets(""+UpdatedTickets);
                        }
                        // Shown right away, separately from the toast shown when the log write
                        // succeeds.
                        Toast.makeText(context,"Updated Successfully",Toast.LENGTH_SHORT).show();
                        alertDialog.dismiss();
                    }
                });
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

    private Filter dataFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<MainIds> filteredList = new ArrayList<>();

            // A null or empty constraint restores every item from mData_full.
            if (constraint == null || constraint.length() == 0) {
                filteredList.addAll(mData_full);
            } else {
                String filterPattern = constraint.toString().toLowerCase().trim();

                for (MainIds item : mData_full) {
                    if (item.getMainName().toLowerCase().contains(filterPattern) || item.getMainId().toLowerCase().contains(filterPattern)){
                        filteredList.add(item);
                    }
                }
            }

            FilterResults results = new FilterResults();
            results.values = filteredList;

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Clears and refills in place so mData keeps pointing at the same list object.
            mData.clear();
            mData.addAll((List) results.values);
            notifyDataSetChanged();
        }
    };


    public static class SearchListViewHolder extends RecyclerView.ViewHolder{
        TextView tv_mark,tv_mainId,tv_mainName,tv_TourCount,tv_credits,tv_header;
        public View mView;
        LinearLayout LL_mainId;

        public SearchListViewHolder(View itemView) {
            super(itemView);
            mView=itemView;

            tv_mark=(TextView)mView.findViewById(R.id.tv_mark);
            tv_mainId=(TextView)mView.findViewById(R.id.textview_name);
            tv_mainName=(TextView)mView.findViewById(R.id.textview_username);
            tv_TourCount=(TextView)mView.findViewById(R.id.textview_tournament);
            tv_credits=(TextView)mView.findViewById(R.id.textview_id);
            tv_header=(TextView)mView.findViewById(R.id.tv_header);
            LL_mainId=(LinearLayout)mView.findViewById(R.id.LL_mainId);

            // The label is the same for every row, so it is set once when the holder is created
            // rather than on each bind.
            tv_header.setText("Credits :");
        }
    }
}
