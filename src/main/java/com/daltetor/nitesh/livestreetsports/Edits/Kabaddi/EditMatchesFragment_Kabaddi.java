/*
 * Shows a kabaddi tournament's matches to its editor as one refreshable, searchable list, and
 * gates match creation behind a per-day scoreboard activation. fillMatchesList rebuilds the list
 * from parallel arrays read through the edit and tournament activity objects. It runs on start, on
 * swipe, and one second after any change under the tournament's LiveMatches or CompletedMatches
 * nodes; onDestroyView detaches those two listeners. goToMatchSettings opens MatchSettingsActivity
 * directly when the day is already covered. Otherwise it spends a premium ticket or credits and
 * writes a transaction log, the tournament's usedDates and the new balance to the database.
 */
package com.daltetor.nitesh.livestreetsports.Edits.Kabaddi;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.daltetor.nitesh.livestreetsports.AdapterCricket.ScorerAdapter;
import com.daltetor.nitesh.livestreetsports.Adapters.EditMatchesRecyclerAdapter;
import com.daltetor.nitesh.livestreetsports.Classes.EditMatches;
import com.daltetor.nitesh.livestreetsports.MainFront.AddCreditsActivity;
import com.daltetor.nitesh.livestreetsports.MainFront.MainActivity;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.TournamentActivity_Kabaddi;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fragment hosting the match list. Its menu adds a live search, a timer screen and, for the
 * tournament's creator, a scorer manager.
 */
public class EditMatchesFragment_Kabaddi extends Fragment {

    /**
     * Static, so the list view, its adapter and the match list can be reached without a reference
     * to this fragment. Each rebuild replaces the adapter.
     */
    public static RecyclerView recyclerMatchList;
    public static EditMatchesRecyclerAdapter myAdapater;
    SwipeRefreshLayout mySwipeRefreshLayout;
    /**
     * Cleared and refilled in place by fillMatchesList; it is null only before the first
     * onCreateView.
     */
    public static List<EditMatches> listMatches;
    /**
     * Holds the match IDs in the same order as listMatches and is recreated on every rebuild.
     */
    ArrayList<String> tempMatchesList;
    TextView btn_clearExtras, tv_newMatch;
    /**
     * Tournament state, team lookups, dates and match arrays are all read through these two
     * instances, which onCreateView creates.
     */
    EditActivity_Kabaddi editAct;
    TournamentActivity_Kabaddi trAct;
    MainActivity main = new MainActivity();
    /**
     * Kept so onDestroyView can remove exactly the listeners that retriveChanges registered.
     */
    private ValueEventListener liveMatchesListener, completedMatchesListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflatedView= inflater.inflate(R.layout.fragment_edit_matches, container, false);
        setHasOptionsMenu(true);
        trAct = new TournamentActivity_Kabaddi();
        editAct = new EditActivity_Kabaddi();
        recyclerMatchList = inflatedView.findViewById(R.id.recycler_matcheslist);
        recyclerMatchList.setHasFixedSize(true);
        recyclerMatchList.setLayoutManager(new LinearLayoutManager(getContext()));
        mySwipeRefreshLayout = inflatedView.findViewById(R.id.swiperefresh);
        btn_clearExtras=inflatedView.findViewById(R.id.btn_clearExtras);
        tv_newMatch=inflatedView.findViewById(R.id.btn_NewMatch);

        // A fresh list is created before retriveChanges registers its listeners, so a callback
        // that fires early finds a non-null list.
        listMatches=new ArrayList<>();


        mySwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // A swipe rebuilds the list from the in-memory arrays; fillMatchesList
                        // ends by clearing the refresh spinner.
                        fillMatchesList();
                    }
                }
        );
        tv_newMatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToMatchSettings();
            }
        });

        TextView btn_vmix_trnmnt = inflatedView.findViewById(R.id.btn_vmix_trnmnt);

        btn_vmix_trnmnt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the "tournamentNameDiv" panel name through the edit activity; the clear
                // button below sends "none" instead.
                editAct.updateCurrentPanel_vmx("tournamentNameDiv");
            }
        });

        btn_clearExtras.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editAct.updateCurrentPanel_vmx("none");
                Toast.makeText(getContext(), "Done", Toast.LENGTH_SHORT).show();
            }
        });
        // Registered once per created view and removed again in onDestroyView.
        retriveChanges();
        return inflatedView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Rebuilds on each start, so the list reflects array changes made while the fragment was
        // stopped.
        fillMatchesList();
    }

    @Override
    public void onDestroyView() {
        // Without these removals, database changes would keep scheduling rebuilds against a view
        // that no longer exists. The null checks cover a view destroyed before retriveChanges
        // assigned the listeners.
        if (liveMatchesListener != null) {
            trAct.trnDatabase.child("LiveMatches").removeEventListener(liveMatchesListener);
        }
        if (completedMatchesListener != null) {
            trAct.trnDatabase.child("CompletedMatches").removeEventListener(completedMatchesListener);
        }
        super.onDestroyView();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu,  MenuInflater inflater) {
        inflater.inflate(R.menu.timer_menu, menu);
        MenuItem searchItem = menu.findItem(R.id.item_search);
        SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filtering goes through the adapter from the latest rebuild; returning false
                // leaves default search view handling in place.
                myAdapater.getFilter().filter(newText);
                return false;
            }

        });
        MenuItem item=menu.findItem(R.id.item_scorer);
        if(trAct.TournamentState.equals("Completed")){        // Check for completed tournament
            item.setVisible(false);
        }
        else{
            if((trAct.createdBy.replace("@gmail.com","")).equals(main.email.replace("@gmail.com",""))) {   // Check if user is editor
                item.setVisible(true);
            }
            else{
                item.setVisible(false);
            }
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Returning true marks the scorer and timer items as handled; any other item falls through
        // with false.
        switch (menuItem.getItemId()) {
            case R.id.item_scorer:
                manageScorer_clicked();
                return true;
            case R.id.item_timer:
                goToTimerActivity();
                return true;
            default:
                return false;
        }
    }

    /**
     * Builds a dialog listing the scorers the current account may assign to this tournament, with
     * a ScorerAdapter over filtered copies of the account's scorer arrays.
     */
    public void manageScorer_clicked(){
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(getContext());
        View mView = getLayoutInflater().inflate(R.layout.dialog_listview, null);
        TextView heading=mView.findViewById(R.id.textview);
        ListView listview=mView.findViewById(R.id.listview);
        heading.setText("Manage Scorer");
        ImageView imageView=mView.findViewById(R.id.imageview);
        imageView.setImageResource(R.mipmap.bowler);
        imageView.setVisibility(View.VISIBLE);

        final ArrayList<String> scorerUserID_arr= new ArrayList<>(); // to store assign user id for scorer
        final ArrayList<String> scorerName_arr= new ArrayList<>(); // to store scorer name entered
        final ArrayList<String> scorerAssignedTournamentID= new ArrayList<>(); // to store assign tournamentID for scorer

        // The main activity's scorer arrays are parallel and indexed alike. An entry is kept only
        // if its main ID equals the current mainID and its name is not the creator's email prefix,
        // so the creator never appears as an assignable scorer.
        for(int i=0;i<main.scorerUserID_arr.size();i++) {
            String createdBy=(trAct.createdBy).replace("@gmail.com","");
            if((main.scorerMainID_arr.get(i)).equals(main.mainID)
                    && !createdBy.equals(main.scorerName_arr.get(i))) {

                scorerUserID_arr.add(main.scorerUserID_arr.get(i));
                scorerName_arr.add(main.scorerName_arr.get(i));
                scorerAssignedTournamentID.add(main.assignTournamentId_arr.get(i));

            }
        }
        // The three filtered lists stay index-aligned because every kept entry adds to all of them
        // in the same step.
        ListAdapter adapter=new ScorerAdapter(getActivity(), scorerUserID_arr, scorerName_arr, scorerAssignedTournamentID, trAct.TourId);
        listview.setAdapter(adapter);
        mBuilder.setView(mView);
        AlertDialog dialog = mBuilder.create();
        dialog.show();
    }
    /**
     * Decides whether opening match settings needs a payment. Checks run in order and stop at the
     * first that applies: fixed tournament or account, yesterday's activation still running, today
     * already used, premium ticket, low credits, then a credit charge.
     */
    public void goToMatchSettings(){
        // A fixed tournament ID or a fixed mainID skips every date and payment check.
        if(trAct.TourId.equals("-MvguI-CqonVoWK41hlb")|| main.mainID.equals("nd_sports")){  // no check for default tournaments
            Intent intent = new Intent(getContext(), MatchSettingsActivity.class);
            intent.putExtra("callingFrom","EditMatchesFragment");
            // CLEAR_TASK together with CLEAR_TOP starts MatchSettingsActivity in a new task with
            // the previous activities cleared.
            intent.addFlags(intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        else{
            // An activation bought yesterday still counts until 6 AM today, so nothing is charged.
            if(checkYesterdayDateAvailability()){                               // check for yesterday 6:00 am
                Intent intent = new Intent(getContext(), MatchSettingsActivity.class);
                intent.putExtra("callingFrom","EditMatchesFragment");
                intent.addFlags(intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
            else if(checkUsedDates()){                                          // check for used dates
                Intent intent = new Intent(getContext(), MatchSettingsActivity.class);
                intent.putExtra("callingFrom","EditMatchesFragment");
                intent.addFlags(intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
            else{                                                               // check for premium
                // Premium users spend a ticket through their own dialog rather than credits.
                if(MainActivity.isPremiumPlanActive()){
                    showTicketDialog();
                }
                else {                                            // activate credits available
                    // The theme rate is the price of one day. A balance below it offers a move to
                    // AddCreditsActivity instead of a charge.
                    if (MainActivity.BalanceCredits < editAct.getThemeRate()) {
                        AlertDialog.Builder mBuilder = new AlertDialog.Builder(getContext());
                        mBuilder.setTitle("Low Balance");
                        mBuilder.setMessage("Are you want to add the credits??"
                                + "\n\nAvailable Balance  : " + MainActivity.BalanceCredits);
                        mBuilder.setCancelable(true);
                        mBuilder.setPositiveButton("Yes, Add credits", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(getContext(), AddCreditsActivity.class);
                                startActivity(intent);
                            }
                        });
                        mBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                        AlertDialog dialog = mBuilder.create();
                        dialog.show();

                    } else {
                        // The dialog dates use the "dd-MMM-yyyy" pattern; the next day is shown as
                        // the time the activation ends.
                        final SimpleDateFormat currentDateFormat = new SimpleDateFormat("dd-MMM-yyyy");
                        final Calendar cal = Calendar.getInstance();
                        String currentDate= currentDateFormat.format(cal.getTime()); // Displaying current date
                        cal.add(Calendar.DATE, 1);
                        String nextDate= currentDateFormat.format(cal.getTime()); // Displaying next date
                        AlertDialog.Builder mBuilder = new AlertDialog.Builder(getContext());
                        mBuilder.setTitle("Use Credits");
                        mBuilder.setMessage("Are you want to activate scoreboard (₹ " + editAct.getThemeRate()+") for today (" + currentDate + ")??"
                                + "\n\nAvailable Balance  : ₹ " + MainActivity.BalanceCredits
                                + "\n\nScoreboard will be active till \n" + nextDate + "  (6:00 AM Morning)"
                                + "\n\n\nNote : This is a one time procedure for a day");
                        mBuilder.setCancelable(true);
                        mBuilder.setPositiveButton("Yes, Use Credits", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // One raw map is reused for all three writes and is cleared
                                // between them, so each updateChildren call carries only its own
                                // keys.
                                final Map map = new HashMap();

                                final int creditsToCut =    editAct.getThemeRate();
                                // upload log for transaction
                                DatabaseReference newLog = main.mDatabase.child("TransactionLogs").push();
                                String logId = newLog.getKey();
                                String curDate = main.getCurrentDatetime();
                                String username = main.email;
                                // The log entry is one backtick-separated string: amount charged,
                                // a zero, "Debited", timestamp, reason, user email, and finally
                                // the tournament ID followed by ",1,-,-".
                                String creditsDetail = "" + creditsToCut + "`0`Debited`" + curDate +
                                        "`Scoreboard used for the date`" + username + "`" + trAct.TourId + ",1,-,-";
                                map.clear();
                                map.put("mainID", main.mainID);
                                map.put("logs", creditsDetail);
                                main.mDatabase.child("TransactionLogs").child(logId).updateChildren(map);

                                // upload to tournament after successful transaction
                                String mDate= curDate.split(" ")[0]; // storing date before first space

                                // Rebuilds usedDates as a list and drops "" and "-" entries. The
                                // i-- after each removal rechecks the element that slid into the
                                // freed slot. For a stored value of "-", the list ends empty, and
                                // the saved value is just today's date with no leading comma.
                                String[] datesUsed_arr = (editAct.usedDates).split(",");
                                ArrayList<String> usedDates_arr= new ArrayList<>();
                                Collections.addAll(usedDates_arr, datesUsed_arr);
                                for(int i=0;i< usedDates_arr.size();i++){
                                    if(usedDates_arr.get(i).equals("") || usedDates_arr.get(i).equals("-")){
                                        usedDates_arr.remove(i);
                                        i--;
                                    }
                                }
                                // The date appended is the first space-separated token of
                                // getCurrentDatetime, which is also what checkUsedDates compares
                                // against.
                                usedDates_arr.add(mDate);
                                map.clear();
                                map.put("usedDates", TextUtils.join(",", usedDates_arr));
                                trAct.mDatabase.child("Tournaments").child(trAct.TourId).updateChildren(map);

                                // update ScorerProfiles for new credits balance
                                int curBalance=  MainActivity.BalanceCredits;
                                // The new balance is the in-memory balance minus the rate, written
                                // to ScorerProfiles as a string. The charge and the date are
                                // written only here; the user must tap again to open match
                                // settings.
                                int updatedBalance= curBalance - creditsToCut;
                                map.clear();
                                map.put("credits",""+updatedBalance);
                                main.mDatabase.child("ScorerProfiles").child(main.mainID).updateChildren(map);
                                Toast.makeText(getContext(), "Scoreboard is activated for today.", Toast.LENGTH_SHORT).show();
                            }
                        });
                        mBuilder.setNegativeButton("Do not use", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                        AlertDialog dialog = mBuilder.create();
                        dialog.show();
                    }
                }
            }
        }
    }

    /**
     * True when the date part of getCurrentDatetime is exactly one of the comma-separated
     * usedDates entries.
     */
    public boolean checkUsedDates(){
        String curDate= main.getCurrentDatetime();
        String currentDate = curDate.split(" ")[0];
        String[] datesUsed_arr = (editAct.usedDates).split(",");
        ArrayList<String> usedDates_arr= new ArrayList<>();
        Collections.addAll(usedDates_arr, datesUsed_arr);
        return usedDates_arr.contains(currentDate);
    }
    /**
     * Like checkUsedDates but reads selectedDates, and always returns true for the fixed default
     * tournament.
     */
    public boolean checkCurrentDateAvailability(){
        boolean canPermit=true;
        if(!trAct.TourId.equals("-MvguI-CqonVoWK41hlb")){ //default tournament
            String curDate= main.getCurrentDatetime();
            String currentDate = curDate.split(" ")[0];
            String[] datesActivated_arr = (editAct.selectedDates).split(",");
            ArrayList<String> activatedDates_arr= new ArrayList<>();
            Collections.addAll(activatedDates_arr, datesActivated_arr);
            canPermit=activatedDates_arr.contains(currentDate);
        }
        return canPermit;
    }
    /**
     * True only if yesterday's "dd-MMM-yyyy" date is in usedDates and the current clock time is
     * before 06:00. Entries stored in any other format never match.
     */
    public boolean checkYesterdayDateAvailability(){
        final SimpleDateFormat currentDateFormat = new SimpleDateFormat("dd-MMM-yyyy");
        final Calendar cal = Calendar.getInstance();
        // Only the date moves back a day; the time of day is kept and is what the check below
        // reads.
        cal.add(Calendar.DATE, -1);
        String yesterdayDate= currentDateFormat.format(cal.getTime()); // Displaying yesterday's date
        String[] datesUsed_arr = (editAct.usedDates).split(",");
        ArrayList<String> usedDates_arr= new ArrayList<>();
        Collections.addAll(usedDates_arr, datesUsed_arr);
        if(usedDates_arr.contains(yesterdayDate)){   // if yesterday's date is in used dates
            // now check for yesterdays available till time 6:00 AM
            final SimpleDateFormat currentTimeFormat = new SimpleDateFormat("HH:mm:ss aa");
            String yesterdaysTillTime= currentTimeFormat.format(cal.getTime()); // Displaying current time of yesterday
             String[] available_split= yesterdaysTillTime.split(" ");
            final String available_time=available_split[0];
            String[] hhmmss_split= available_time.split(":");
            Log.d("curTimeeeee", yesterdaysTillTime);
            if(available_split[1].toLowerCase().equals("am")){
                if(Integer.parseInt(hhmmss_split[0])<6){
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Shows the premium plan dialog: plan name, remaining tickets, expiry date, days left and when
     * today's activation would end. When at least one ticket is left, its button spends one ticket
     * to activate today.
     */
    public void showTicketDialog(){
        LayoutInflater m_inflater = LayoutInflater.from(getContext());
        View m_view= m_inflater.inflate(R.layout.custom_dialog_useticket,null);

        AlertDialog.Builder alertBuilder= new AlertDialog.Builder(getContext());
        alertBuilder.setView(m_view);

        TextView tv_plan= m_view.findViewById(R.id.tv_plan);
        TextView tv_tickets= m_view.findViewById(R.id.tv_tickets);
        TextView tv_expiryDate= m_view.findViewById(R.id.tv_expiryDate);
        TextView tv_daysLeft= m_view.findViewById(R.id.tv_expiryDays);
        TextView btn_ticketActivate= m_view.findViewById(R.id.btn_ticketActivate);
        TextView tv_line5= m_view.findViewById(R.id.ticketLine5);
        TextView tv_line6= m_view.findViewById(R.id.ticketLine6);

        String user_plans = MainActivity.user_premium_plan;
        // user_premium_plan is comma-separated, with the plan name first and the expiry date text
        // second.
        String[] userplan_arr= user_plans.split(",");

        String planName=userplan_arr[0];
        String planExpDate=userplan_arr[1];
        Date exp_setDate = new Date(planExpDate);
        Date currentDate= new Date();
        long diff = exp_setDate.getTime() - currentDate.getTime();
        // Milliseconds are turned into days and rounded up. 36 hours left gives 1.5 and shows "2
        // days"; 12 hours past expiry gives -0.5, which shows as "0 days".
        long daysDiff = (long) Math.ceil(diff / (1000.0 * 60 * 60 * 24)); // rounding off with Math.ceil

        tv_plan.setText("Your "+planName+" Plan is Active.");
        tv_tickets.setText(""+MainActivity.user_tickets);
        tv_expiryDate.setText(userplan_arr[1]);
        tv_daysLeft.setText(""+daysDiff+" days");

        String[] mon_name={"January","February","March","April","May","June","July","August","September","October","November","December"};
        Calendar calendar=Calendar.getInstance();
        // Builds dates from the calendar fields: an unpadded day of month, the full month name
        // from mon_name (indexed by the 0-based MONTH), and the year. This differs from the
        // "dd-MMM-yyyy" pattern used elsewhere.
        String currentMonth= calendar.get(Calendar.DAY_OF_MONTH)+ "-"+mon_name[calendar.get(Calendar.MONTH)]+"-"+ calendar.get(Calendar.YEAR);
        calendar.add(Calendar.DATE, 1);
        String nextDay= calendar.get(Calendar.DAY_OF_MONTH)+ "-"+mon_name[calendar.get(Calendar.MONTH)]+"-"+ calendar.get(Calendar.YEAR);  // Displaying next date

        tv_line5.setText(Html.fromHtml("Scoreboard will be active till <b>" + nextDay + "  (6:00 AM morning)</b>"));
        tv_line6.setText(Html.fromHtml("<b>Note :</b> This is a one time procedure for a day."));
        btn_ticketActivate.setText("Use 1 Ticket");

        // With no tickets left, the text is replaced by a quota message, the note is hidden, and
        // the button only closes the dialog.
        if(MainActivity.user_tickets==0) {
            tv_line5.setText(Html.fromHtml("<div>Your " + planName + " tickets quota has been over.</div><div>Call to 5550100100 / 5550100200 for add-on package</div>"));
            tv_line6.setVisibility(View.GONE);
            btn_ticketActivate.setText("   OK   ");
        }

        alertBuilder.setCancelable(true);
        final AlertDialog dialog= alertBuilder.create();
        dialog.show();

        // The listener is attached after show(). It rechecks the ticket count, so a dialog opened
        // with zero tickets writes nothing and only dismisses.
        btn_ticketActivate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(MainActivity.user_tickets>0) {
                    // upload log for transaction
                    DatabaseReference newTransLog = main.mDatabase.child("TransactionLogs").push();
                    String logId = newTransLog.getKey();
                    String curDate = main.getCurrentDatetime();
                    String username = main.email;
                    // Same log layout as the credit charge, but with an amount of 0 and the reason
                    // "Ticket used for the date".
                    String creditsDetail = "0`0" + "`Debited`" + curDate +
                            "`Ticket used for the date`" + username + "`" + trAct.TourId + ",1,-,-";
                    Map map = new HashMap();
                    map.put("mainID", main.mainID);
                    map.put("logs", creditsDetail);
                    main.mDatabase.child("TransactionLogs").child(logId).updateChildren(map);

                    // upload to tournament after successful transaction
                    String mDate = curDate.split(" ")[0]; // storing date before first space

                    // Same cleanup and append of today's date as the credit path, so both payment
                    // routes leave usedDates in one format.
                    String[] datesUsed_arr = (editAct.usedDates).split(",");
                    ArrayList<String> usedDates_arr = new ArrayList<>();
                    Collections.addAll(usedDates_arr, datesUsed_arr);
                    for (int i = 0; i < usedDates_arr.size(); i++) {
                        if (usedDates_arr.get(i).equals("") || usedDates_arr.get(i).equals("-")) {
                            usedDates_arr.remove(i);
                            i--;
                        }
                    }
                    usedDates_arr.add(mDate);

                    map.clear();
                    map.put("usedDates", TextUtils.join(",", usedDates_arr));
                    trAct.mDatabase.child("Tournaments").child(trAct.TourId).updateChildren(map);

                    // update ScorerProfiles for new tickets balance
                    MainActivity.user_tickets--;
                    map.clear();
                    map.put("tickets", "" + MainActivity.user_tickets);
                    main.mDatabase.child("ScorerProfiles").child(main.mainID).updateChildren(map);
                    Toast.makeText(getContext(), "Scoreboard is activated for today.", Toast.LENGTH_SHORT).show();
                }
                // Dismisses after every click, whether or not a ticket was spent.
                dialog.dismiss();
            }
        });
    }

    /**
     * Watches the tournament's LiveMatches and CompletedMatches nodes. A change to either
     * schedules a list rebuild one second later on a Handler for the current thread.
     */
    public void retriveChanges(){
        // Assigning inside the call stores the listener so onDestroyView can remove this exact
        // instance.
        trAct.trnDatabase.child("LiveMatches").addValueEventListener(liveMatchesListener = new ValueEventListener() {  // when scorer will start scoreing
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // The snapshot itself is ignored; the rebuild reads the arrays held by the
                // activity objects, not the data delivered here.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fillMatchesList();

                    }
                }, 1000);
            }
            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        trAct.trnDatabase.child("CompletedMatches").addValueEventListener(completedMatchesListener = new ValueEventListener() { // when scorer will complete the match
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fillMatchesList();

                    }
                }, 1000);
            }
            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
    }

    /**
     * Rebuilds listMatches from the completed and then the live parallel arrays, creates a new
     * adapter over the list, and hides the list view when it is empty. Each group's arrays must
     * have equal lengths, since all are read at the same index.
     */
    public void fillMatchesList(){
        // Skipped while listMatches is still null, that is, before onCreateView has run.
        if(listMatches!=null) {
        listMatches.clear();
        tempMatchesList = new ArrayList<>();
        String mnum, teamAId , scoreB, fetchTime ,mDate, matchId, teamBId , inning, match_state, match_group, winnerId, winnerTeamSide,scorerUser;

        // adding from completed array
        for (int i = 0; i < editAct.completed_arr_MatchId.size(); i++) {
            matchId = editAct.completed_arr_MatchId.get(i);
            mnum = editAct.completed_arr_mnum.get(i);
            teamAId = editAct.completed_arr_teamAId.get(i);
            teamBId = editAct.completed_arr_teamBId.get(i);
            String scoreA = editAct.completed_arr_teamAscore.get(i);
            scoreB = editAct.completed_arr_teamBscore.get(i);
            winnerId= editAct.completed_arr_WinnerId.get(i);
            mDate = editAct.completed_arr_MatchStartDate.get(i);
            fetchTime = editAct.completed_arr_MatchEndDate.get(i);
            String playTime = editAct.completed_arr_time.get(i);
            match_group = editAct.completed_arr_Group.get(i);
            match_state = editAct.completed_arr_matchState.get(i);
            scorerUser = editAct.completed_arr_scorer.get(i);
            // Marks which side won. A winner ID equal to neither team ID, such as an unfinished or
            // tied result, gives "-".
            if(winnerId.equals(teamAId)){                 // checking for winner id
                winnerTeamSide="first";
            }
            else if(winnerId.equals(teamBId)){
                winnerTeamSide="second";
            }
            else{
                winnerTeamSide="-";
            }
            // Each entry is inserted at position 0, which reverses the source order. Live entries
            // are added last, so they end up above all completed ones: completed [c1, c2] and live
            // [l1, l2] give [l2, l1, c2, c1].
            tempMatchesList.add(0,matchId);
            // Completed matches always show "2nd half" and the label "RESULT".
            listMatches.add(0,new EditMatches(matchId, mnum, trAct.getTeamname(teamAId), trAct.getTeamname(teamBId), "2nd half", scoreA, scoreB, trAct.getTeamLogo(teamAId), trAct.getTeamLogo(teamBId), "RESULT", match_group, match_state, mDate, scorerUser, winnerTeamSide));
        }

        // adding from live array
        for (int i = 0; i < trAct.live_arr_MatchId.size(); i++) {
            matchId = trAct.live_arr_MatchId.get(i);
            mnum = trAct.live_arr_mnum.get(i);
            teamAId = trAct.live_arr_teamAId.get(i);
            teamBId = trAct.live_arr_teamBId.get(i);
            String scoreA = trAct.live_arr_teamA_score.get(i);
            scoreB = trAct.live_arr_teamB_score.get(i);
            mDate = trAct.live_arr_MatchStartDate.get(i);
            String playTime = trAct.live_arr_time.get(i);
            inning = trAct.live_arr_inning.get(i);
            match_group = trAct.live_arr_Group.get(i);
            match_state = trAct.live_arr_MatchState.get(i);
            scorerUser = trAct.live_arr_scorer.get(i);
            tempMatchesList.add(0,matchId);
            // Live matches show their current half from the inning array, the label "LIVE", and no
            // winner side.
            listMatches.add(0,new EditMatches(matchId, mnum, trAct.getTeamname(teamAId), trAct.getTeamname(teamBId), inning+" half", scoreA, scoreB, trAct.getTeamLogo(teamAId), trAct.getTeamLogo(teamBId), "LIVE", match_group, match_state, mDate, scorerUser, "-"));
        }

        // A new adapter replaces the old one on each rebuild, so the search listener filters the
        // latest list.
        myAdapater= new EditMatchesRecyclerAdapter(getActivity(),listMatches);
        recyclerMatchList.setAdapter(myAdapater);
        if(listMatches.size()==0){
            recyclerMatchList.setVisibility(View.GONE);
        }
        else{
            recyclerMatchList.setVisibility(View.VISIBLE);
        }
        // Stops the swipe spinner whether the rebuild came from a swipe, a database change or
        // onStart.
        mySwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Opens TimerActivity as an ordinary launch, with no flags or extras.
     */
    public void goToTimerActivity() {
        Intent intent = new Intent(getContext(), TimerActivity.class);
        startActivity(intent);
    }

}
