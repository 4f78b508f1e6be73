/*
 * Renders a wallet history list in which each TransactionLogs entry becomes a card with a header,
 * a date line, and credits and amount figures coloured by whether the state is Credited or
 * Debited. Which lines appear is decided in three stages: first by state, then by whether credits
 * and amount are zero, and finally by the phrase found in the log details. Each later stage can
 * override the visibility set before it. Tapping a card whose details contain "Plan Activated" and
 * whose expiry is still ahead opens a dialog that writes a new ticket count and plan string to the
 * scorer's profile in Firebase.
 */
package com.daltetor.nitesh.livestreetsports.Adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltetor.nitesh.livestreetsports.Classes.TransactionLogs;
import com.daltetor.nitesh.livestreetsports.MainFront.MainActivity;
import com.daltetor.nitesh.livestreetsports.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TransactionLogsRecyclerAdapter extends RecyclerView.Adapter<TransactionLogsRecyclerAdapter.LogsViewHolder>{

    private Context context;
    /**
     * Backing list; positions index straight into it and its size is the item count.
     */
    private List<TransactionLogs> mData;

    public TransactionLogsRecyclerAdapter(Context context, List<TransactionLogs> logsList){
        this.context = context;
        mData = logsList;

    }

    @Override
    public LogsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.custom_transaction_history,parent,false);
        return new LogsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LogsViewHolder holder, int position) {

        final String transactionId = mData.get(position).getTransactionId();
        final String mainID = mData.get(position).getMainID();
        final String credits = mData.get(position).getCredits();
        final String amount = mData.get(position).getAmount();
        final String state = mData.get(position).getState();
        final String logDateTime = mData.get(position).getLogDateTime();
        final String LogDetails = mData.get(position).getLogDetails();
        String logCreator = mData.get(position).getLogCreator();
        final String tourId = mData.get(position).getTourId();
        final String totalDays = mData.get(position).getTotalDays();
        final String Theme = mData.get(position).getTheme();
        final String PaymentId= mData.get(position).getPaymentId();

        // Strips the mail domain from the creator for display; replaceAll treats its first
        // argument as a regular expression, so each dot matches any character.
        final String creator = logCreator.replaceAll("@gmail.com","");


        // Default amount text for any state; the Credited and Debited branches replace it, while
        // other states keep this red minus form.
        holder.tv_amount.setText("-"+amount+" Rs");
        holder.tv_amount.setTextColor(Color.RED);

        if(state.equals("Credited")) {

            // A Credited bonus-ticket log shows the amount as a bare ticket count under a
            // "Tickets" heading and leaves the credits text unset.
            if(LogDetails.indexOf("Bonus Tickets Added")>-1){
                holder.tv_header1.setText("Tickets");
                holder.tv_amount.setText(""+amount);
                holder.tv_amount.setTextColor(Color.parseColor("#01C101"));
            }else{
                holder.tv_header1.setText("Amount");
                holder.tv_credits.setText("+" + credits);
                holder.tv_credits.setTextColor(Color.parseColor("#01C101"));

                holder.tv_amount.setText("+" + amount + " ₹");
                holder.tv_amount.setTextColor(Color.parseColor("#01C101"));
            }


        }else if(state.equals("Debited")){
            holder.tv_header1.setText("Amount");
            holder.tv_credits.setText("-" + credits);
            holder.tv_credits.setTextColor(Color.RED);

            holder.tv_amount.setText("-" + amount + " ₹");
            holder.tv_amount.setTextColor(Color.RED);
        }else {
            // Any state other than Credited or Debited only resets the credits text to a dash.
            holder.tv_credits.setText("-");
        }

        // credits and amount must both be integer strings; otherwise parseInt throws
        // NumberFormatException and the bind fails.
        int amount_plus_credits = Integer.parseInt(credits)+Integer.parseInt(amount);

        // A zero sum shows a lone "0" amount and hides credits: credits "0" with amount "0" gives
        // 0, and so do credits "-5" with amount "5".
        if(amount_plus_credits==0){
            holder.tv_amount.setText("0");
            holder.tv_amount.setVisibility(View.VISIBLE);
            holder.tv_header1amo.setVisibility(View.VISIBLE);
            holder.tv_credits.setVisibility(View.GONE);
            holder.tv_header2crd.setVisibility(View.GONE);


        }else {

            // Otherwise each figure is shown with its heading only if it is non-zero, so credits
            // "20" with amount "0" shows just the credits.
            if(Integer.parseInt(credits)==0) {
                holder.tv_credits.setVisibility(View.GONE);
                holder.tv_header2crd.setVisibility(View.GONE);

            }else{
                holder.tv_credits.setVisibility(View.VISIBLE);
                holder.tv_header2crd.setVisibility(View.VISIBLE);
            }


            if(Integer.parseInt(amount)==0) {
                holder.tv_amount.setVisibility(View.GONE);
                holder.tv_header1amo.setVisibility(View.GONE);

            }else{
                holder.tv_amount.setVisibility(View.VISIBLE);
                holder.tv_header1amo.setVisibility(View.VISIBLE);
            }
        }



            // These three extras start hidden on every bind because holders are reused; each
            // matching branch below turns on only what it needs.
            holder.tv_subheader.setVisibility(View.GONE);
            holder.tv_subheader1.setVisibility(View.GONE);
            holder.img_ticket.setVisibility(View.GONE);

            // Branches are tried in order and only the first matching phrase applies, so details
            // containing two phrases are rendered by the earlier branch.
            if(LogDetails.contains("Tournament Created")){
                holder.tv_header.setText(LogDetails);

                // The tournament name is looked up by tourId through a MainActivity object.
                MainActivity mainActivity = new MainActivity();
                holder.tv_subheader.setText(mainActivity.getTournamentName(tourId));
                holder.tv_subheader.setVisibility(View.VISIBLE);

                holder.tv_date.setText(logDateTime +"  |  "+ totalDays + " days  |  " + Theme+"  |  "+creator);
                // Tournament creation always shows the amount and hides credits, overriding the
                // zero checks above.
                holder.tv_credits.setVisibility(View.GONE);
                holder.tv_header2crd.setVisibility(View.GONE);
                holder.tv_amount.setVisibility(View.VISIBLE);
                holder.tv_header1amo.setVisibility(View.VISIBLE);

            }else if(LogDetails.contains("Amount Credited")){
                holder.tv_header.setText(LogDetails);
                holder.tv_date.setText(logDateTime);

            }else if(LogDetails.contains("Bonus Tickets Added")){
                holder.tv_header.setText(LogDetails);
                holder.tv_date.setText(logDateTime+"  |  Admin");
            }else if(LogDetails.contains("Scoreboard used")){
                holder.tv_header.setText(LogDetails);
                holder.tv_date.setText(logDateTime+"  |  "+creator);

                MainActivity mainActivity = new MainActivity();
                holder.tv_subheader.setText(mainActivity.getTournamentName(tourId));
                holder.tv_subheader.setVisibility(View.VISIBLE);

            }else if(LogDetails.indexOf("Ticket used")>-1){
                holder.tv_header.setText(LogDetails);
                holder.tv_date.setText(logDateTime+"  |  "+creator);

                MainActivity mainActivity = new MainActivity();
                holder.tv_subheader.setText(mainActivity.getTournamentName(tourId));
                holder.tv_subheader.setVisibility(View.VISIBLE);

                // A ticket use shows the ticket icon in place of both figures.
                holder.tv_amount.setVisibility(View.GONE);
                holder.tv_header1amo.setVisibility(View.GONE);
                holder.tv_credits.setVisibility(View.GONE);
                holder.tv_header2crd.setVisibility(View.GONE);
                holder.img_ticket.setVisibility(View.VISIBLE);

            }else if(LogDetails.indexOf("Plan Activated")>-1){
                holder.tv_header.setVisibility(View.VISIBLE);
                holder.tv_header.setText(LogDetails);

                // For plan logs the entry's fields carry other meanings: tourId is printed as the
                // ticket count, totalDays as validity and Theme as the expiry date, which the
                // click handler also parses.
                holder.tv_subheader.setText("Tickets : "+tourId+" |  Validity : "+totalDays+" days");
                holder.tv_subheader.setVisibility(View.VISIBLE);

                holder.tv_subheader1.setText("Expires on : "+Theme);
                holder.tv_subheader1.setVisibility(View.VISIBLE);

                holder.tv_date.setText(logDateTime+"  |  "+creator);

            }


            // Only cards whose details contain "Plan Activated" respond to a tap; for any other
            // card the listener does nothing.
            holder.mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if(LogDetails.indexOf("Plan Activated")>-1){

                        final MainActivity mainActivity = new MainActivity();
                        // Theme must match dd-MMM-yyyy; a mismatch raises ParseException, which is
                        // caught and printed, so no dialog opens.
                        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy");
                        Date strDate = null;
                        try {

                            Calendar c = Calendar.getInstance();

                            // Only plans that have not yet expired can be edited
                            strDate = dateFormat.parse(Theme);
                            // Formatting and reparsing the current time drops the time of day,
                            // giving today's midnight; the expiry must be strictly after it, so a
                            // plan expiring today cannot be edited.
                            if (strDate.after(dateFormat.parse(dateFormat.format(c.getTime())))) {

                                LayoutInflater inflater = LayoutInflater.from(context);
                                View mView = inflater.inflate(R.layout.custom_dialog_plantickets, null);

                                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                builder.setView(mView);

                                final EditText edit_tickets = (EditText) mView.findViewById(R.id.edit_tickets);
                                Button btnUpdate = (Button) mView.findViewById(R.id.btnUpdate);

                                builder.setCancelable(true);

                                // The dialog is shown before the button listener is attached, and
                                // the listener keeps this reference to dismiss it after the write.
                                final AlertDialog dialog = builder.create();
                                dialog.show();

                                btnUpdate.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        int tickets = 0;

                                        // Empty input writes 0 tickets; any other input must be
                                        // digits, since parseInt throws NumberFormatException
                                        // otherwise.
                                        String tickets_input = edit_tickets.getText().toString().trim();
                                        if (!tickets_input.equals(""))
                                            tickets = Integer.parseInt(tickets_input);

                                        // The plan name is the first space-separated word of the
                                        // details, so "Basic Plan Activated" yields "Basic" and
                                        // the stored string becomes "Basic,<expiry>,<payment id>".
                                        String plan = LogDetails.split(" ")[0];

                                        String premium_plan = plan+","+Theme+","+PaymentId;

                                        Map<String, Object> map = new HashMap<>();
                                        map.put("premium_plan", premium_plan);
                                        map.put("tickets", tickets);

                                        // Both keys are merged into ScorerProfiles/mainID and the
                                        // profile's other fields are kept; the write is not
                                        // awaited before the dialog closes.
                                        mainActivity.mDatabase
                                                .child("ScorerProfiles")
                                                .child(mainID)
                                                .updateChildren(map);

                                        dialog.dismiss();

                                    }
                                });
                            }

                        } catch (ParseException e1) {
                            e1.printStackTrace();
                        }
                    }
                }
            });



    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Caches the card's views once per holder; tv_header1amo and tv_header1 are both found by
     * R.id.tv_header1, so the heading text and the amount heading's visibility act on one widget.
     */
    public static class LogsViewHolder extends RecyclerView.ViewHolder{

        public View mView;

        TextView tv_header,tv_credits,tv_amount,tv_date,tv_subheader,tv_subheader1,
                tv_header1amo,tv_header2crd,tv_header1;
        ImageView img_ticket;

        public LogsViewHolder(View itemView) {
            super(itemView);

            mView = itemView;
            tv_header = (TextView)mView.findViewById(R.id.tv_header);
            tv_subheader = (TextView)mView.findViewById(R.id.tv_subheader);
            tv_subheader1 = (TextView)mView.findViewById(R.id.tv_subheader1);
            tv_credits = (TextView)mView.findViewById(R.id.tv_credits);
            tv_amount = (TextView)mView.findViewById(R.id.tv_amount);
            tv_header1amo = (TextView)mView.findViewById(R.id.tv_header1);
            tv_header2crd = (TextView)mView.findViewById(R.id.tv_header2);
            tv_date = (TextView)mView.findViewById(R.id.tv_date);
            tv_header1 = (TextView)mView.findViewById(R.id.tv_header1);

            img_ticket = (ImageView)mView.findViewById(R.id.img_ticket);
        }
    }
}
