/*
 * Shows the signed-in user's account screen: name, live credit balance, an active-plan card with
 * days left, and a newest-first list of transaction logs. onCreateView binds the views and sets up
 * the RecyclerView over logsList before it runs display_ActivePlan, setTitleBar, retriveBalance
 * and retriveTransactionLogs. The data comes from members reached through the MainActivity
 * instance: mDatabase, mainID, main_name, user_premium_plan, user_tickets and drawer. The two
 * Firebase listeners are kept in fields so that onDestroy can detach them by rebuilding the same
 * two queries.
 */
package com.daltetor.nitesh.livestreetsports.MainFront;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltetor.nitesh.livestreetsports.Adapters.TransactionLogsRecyclerAdapter;
import com.daltetor.nitesh.livestreetsports.Classes.TransactionLogs;
import com.daltetor.nitesh.livestreetsports.R;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MainProfileFragment extends Fragment {

    Toolbar toolbar;
    TextView titleBar,subtitleBar,btn_addCredits,tv_mainname,tv_credits;
    ImageView imgDrawer;
    MainActivity main = new MainActivity();
    /**
     * Parallel lists: index i in every list describes the same log entry. They stay aligned
     * because every entry is inserted at index 0 in all of them together, and tempHistoryId_arr
     * also serves as the set of keys already shown.
     */
    ArrayList<String> tempHistoryId_arr,tempLogDetails_arr,tempLogCreator_arr,tempCredits_arr,tempAmount_arr,tempState_arr,tempLogDateTime_arr,tempTourId_arr,tempTotalDays_arr,tempTheme_arr,tempPaymentId_arr;
    /**
     * These three are static, so every new view replaces them, and they point at the most recently
     * created fragment's list and adapter.
     */
    public static RecyclerView recyclerLogList;
    public static TransactionLogsRecyclerAdapter myAdapater;
    public static List<TransactionLogs> logsList;
    /**
     * Handles returned by the add-listener calls, kept so the same listeners can be removed later.
     */
    ChildEventListener logsListner;
    ValueEventListener balanceListner;

    CardView active_plan_wallet;
    TextView active_plan_wallet1,active_plan_wallet2,active_plan_wallet3;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_profile, container, false);
        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        titleBar = (TextView) view.findViewById(R.id.toolbar_title);
        subtitleBar = (TextView) view.findViewById(R.id.toolbar_subtitle);
        tv_mainname = (TextView) view.findViewById(R.id.tv_main);
        tv_credits = (TextView) view.findViewById(R.id.textview_credits);
        btn_addCredits = (TextView) view.findViewById(R.id.btn_addCredits);
        imgDrawer = (ImageView) view.findViewById(R.id.imgDrawer);

        active_plan_wallet = (CardView) view.findViewById(R.id.active_plan_wallet);
        active_plan_wallet1 = (TextView) view.findViewById(R.id.active_plan_wallet1);
        active_plan_wallet2 = (TextView) view.findViewById(R.id.active_plan_wallet2);
        active_plan_wallet3 = (TextView) view.findViewById(R.id.active_plan_wallet3);

        recyclerLogList = (RecyclerView) view.findViewById(R.id.loglistview);
        // Tells the RecyclerView that adapter changes do not change its own size, so it skips
        // re-measuring on each update.
        recyclerLogList.setHasFixedSize(true);
        recyclerLogList.setLayoutManager(new LinearLayoutManager(getContext()));

        // The adapter shares this list instance, so the child listener can add to logsList and
        // then call notifyDataSetChanged with no copying.
        logsList = new ArrayList<>();
        myAdapater = new TransactionLogsRecyclerAdapter(getActivity(), logsList);
        recyclerLogList.setAdapter(myAdapater);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerLogList.getContext(),
                LinearLayoutManager.VERTICAL);
        recyclerLogList.addItemDecoration(dividerItemDecoration);


        tv_mainname.setText(main.main_name);

        btn_addCredits.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getContext(), AddCreditsActivity.class);
                startActivity(i);
            }
        });

        imgDrawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                main.drawer.openDrawer(Gravity.START);
            }
        });

        // These run only after every view above is bound, since each one writes into those views
        // or into the adapter.
        display_ActivePlan();
        setTitleBar();
        retriveBalance();
        retriveTransactionLogs();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        //remove transaction logs listner
        Query removeTransactionLogs = main.mDatabase.child("TransactionLogs").orderByChild("mainID").equalTo(main.mainID);
        removeTransactionLogs.removeEventListener(logsListner);

        //remove balance listner
        Query removeBalanceListner = main.mDatabase.child("ScorerProfiles").child(main.mainID).child("credits");
        removeBalanceListner.removeEventListener(balanceListner);
    }

    public void setTitleBar(){

        //----------- Title Bar -----------------------------
        titleBar.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        titleBar.setFocusable(true);
        titleBar.setFocusableInTouchMode(true);
        titleBar.requestFocus();
        titleBar.setSingleLine(true);
        titleBar.setSelected(true);
        titleBar.setMarqueeRepeatLimit(-1);

        titleBar.setText(R.string.app_name);

        //----------------------------------------------------

        //----------- Subtitle Bar -----------------------------
        subtitleBar.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        subtitleBar.setFocusable(true);
        subtitleBar.setFocusableInTouchMode(true);
        subtitleBar.requestFocus();
        subtitleBar.setSingleLine(true);
        subtitleBar.setSelected(true);
        subtitleBar.setMarqueeRepeatLimit(-1);

        subtitleBar.setText("My Account");

        //----------------------------------------------------
    }

    public void display_ActivePlan(){

        // user_premium_plan holds "planName,expiryDate,..." or "-" when there is no plan
        if(main.user_premium_plan.equals("-")){
            active_plan_wallet.setVisibility(View.GONE);
        }else {
            // parts[0] is the plan name and parts[1] is the expiry date string, which Date(String)
            // parses.
            String[] parts = main.user_premium_plan.split(",");
            String exp_date = parts[1];

            Date date1 = new Date(exp_date);  //plan expiry date
            Date date2 = new Date(); //current date
            // Milliseconds from now until expiry; this is negative once the plan has expired.
            Long different = date1.getTime() - date2.getTime(); //it return time in mili second
            // Divides by 86,400,000 ms per day and rounds up. Example: 36 hours left gives 1.5, so
            // 2 days; 12 hours past expiry gives -0.5, which rounds up to 0.
            double diffValue = Math.ceil(different / (1000.0 * 60.0 * 60.0 * 24.0));
            // diffValue is already whole, so this only converts it to a long.
            Long days_left = (long) Math.ceil(diffValue);

            active_plan_wallet1.setText("Your "+parts[0]+" plan is Active.");
            active_plan_wallet2.setText(""+main.user_tickets);
            active_plan_wallet3.setText("Days Left : "+days_left);
            active_plan_wallet.setVisibility(View.VISIBLE);
        }
    }

    public void retriveTransactionLogs(){
        // Every call starts with empty lists, so the duplicate check below only knows the keys
        // this listener has delivered.
        tempHistoryId_arr = new ArrayList<>();
        tempCredits_arr = new ArrayList<>();
        tempAmount_arr = new ArrayList<>();
        tempState_arr = new ArrayList<>();
        tempLogDateTime_arr = new ArrayList<>();
        tempLogDetails_arr = new ArrayList<>();
        tempLogCreator_arr = new ArrayList<>();
        tempTourId_arr = new ArrayList<>();
        tempTotalDays_arr = new ArrayList<>();
        tempTheme_arr = new ArrayList<>();
        tempPaymentId_arr = new ArrayList<>();

        Query transactionList = main.mDatabase.child("TransactionLogs").orderByChild("mainID").equalTo(main.mainID);
        // Removes any listener from an earlier call first, so calling this twice does not register
        // two listeners.
        if (logsListner != null) {
            transactionList.removeEventListener(logsListner);
        }
        logsListner = transactionList.addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {
                String historyId_Temp = snapshot.getKey();
                // The logs value is backtick-separated: credits, amount, state, date-time, details
                // and creator, then a seventh part that holds tourId,totalDays,theme,paymentId
                // separated by commas.
                String logsValue_Temp = snapshot.child("logs").getValue().toString();

                // A key that is already in the list is skipped, so no log row is added twice.
                if (tempHistoryId_arr.indexOf(historyId_Temp) == -1) {
                    String[] parts;
                    parts = logsValue_Temp.split("`");

                    // Children arrive in query order. Inserting each one at index 0 reverses that
                    // order, so the child delivered last sits at the top.
                    tempHistoryId_arr.add(0,historyId_Temp);
                    tempCredits_arr.add(0,parts[0]);
                    tempAmount_arr.add(0,parts[1]);
                    tempState_arr.add(0,parts[2]);
                    tempLogDateTime_arr.add(0,parts[3]);
                    tempLogDetails_arr.add(0,parts[4]);
                    tempLogCreator_arr.add(0,parts[5]);

                    // the last part holds tourId,totalDays,theme,paymentId
                    String[] tParts;
                    // The seventh part must split into at least four comma-separated fields,
                    // because indexes 0 to 3 are read.
                    tParts = parts[6].split(",");
                    tempTourId_arr.add(0,tParts[0]);
                    tempTotalDays_arr.add(0,tParts[1]);
                    tempTheme_arr.add(0,tParts[2]);
                    tempPaymentId_arr.add(0,tParts[3]);

                    logsList.add(0,new TransactionLogs(
                                    historyId_Temp,
                                    main.mainID,
                                    parts[0],
                                    parts[1],
                                    parts[2],
                                    parts[3],
                                    parts[4],
                                    parts[5],
                                    tParts[0],
                                    tParts[1],
                                    tParts[2],
                                    tParts[3]
                            )
                    );

                    // Redraws the whole list after each single insertion.
                    myAdapater.notifyDataSetChanged();
                    }

            }

            // Changes, removals and moves are ignored, so while this listener lives the list only
            // grows.
            @Override
            public void onChildChanged(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {

            }

            @Override
            public void onChildRemoved(@NonNull DataSnapshot snapshot) {

            }

            @Override
            public void onChildMoved(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {

            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });

    }

    public void retriveBalance(){

        // Points at the user's credits node. A value listener fires once with the current value
        // and again on every change, which keeps tv_credits live.
        Query balance = main.mDatabase.child("ScorerProfiles").child(main.mainID).child("credits");
        if (balanceListner != null) {
            balance.removeEventListener(balanceListner);
        }
        balanceListner = balance.addValueEventListener(new ValueEventListener() {

                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        // toString renders the stored value whatever its type, whether a number or
                        // a string.
                        String tempBalance = snapshot.getValue().toString();
                        tv_credits.setText(""+tempBalance);
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                    }
                });
    }
}
