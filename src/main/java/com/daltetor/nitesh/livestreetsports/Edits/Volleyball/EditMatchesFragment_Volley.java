/*
 * Lists the current volleyball tournament's matches for editing, and charges for a day of
 * scoreboard use before a new match can be set up. fillMatchesList rebuilds the list from parallel
 * lists read through the TournamentActivity_Volleyball instance. It runs on start, on
 * swipe-to-refresh, and one second after any change under the LiveMatches or CompletedMatches
 * nodes, whose listeners are attached in onCreateView and removed in onDestroyView.
 * goToMatchSettings opens the settings screen when today is already paid for, or spends a ticket
 * or credits, writing a transaction log, the tournament's used-date list and the new balance. Most
 * shared state lives in static fields of MainActivity, TournamentActivity_Volleyball and
 * EditActivity_Volley.
 */
package com.daltetor.nitesh.livestreetsports.Edits.Volleyball;

import android.app.AlertDialog;
import android.content.Context;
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
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.daltetor.nitesh.livestreetsports.AdapterCricket.ScorerAdapter;
import com.daltetor.nitesh.livestreetsports.AdaptersVolley.EditMatchesRecyclerAdapterVolley;
import com.daltetor.nitesh.livestreetsports.Classes.EditMatchesTT;
import com.daltetor.nitesh.livestreetsports.MainFront.AddCreditsActivity;
import com.daltetor.nitesh.livestreetsports.MainFront.MainActivity;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Volleyball.TournamentActivity_Volleyball;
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

public class EditMatchesFragment_Volley extends Fragment {
    /**
     * Static, so the adapter and the list can be reached without this fragment instance;
     * fillMatchesList replaces myAdapater on every rebuild, and the search box filters whichever
     * adapter was set last.
     */
    public static RecyclerView recyclerMatchList;
    /**
     * Cleared and refilled in place by fillMatchesList, which does nothing while this is still
     * null; onCreateView gives it a new empty list each time the view is created.
     */
    public static List<EditMatchesTT> listMatches;
    public static EditMatchesRecyclerAdapterVolley myAdapater;
    SwipeRefreshLayout mySwipeRefreshLayout;
    /**
     * Holds the match ids in the same order as listMatches; it is rebuilt from scratch on every
     * fill.
     */
    ArrayList<String> tempMatchesList;
    /**
     * Handles returned by addValueEventListener, kept so that onDestroyView can detach exactly
     * these listeners.
     */
    ValueEventListener liveListener, completedListener;
    /**
     * Used for getCurrentDatetime, whose date part is compared with and appended to the used-date
     * list, and for reaching MainActivity's ticket and database fields.
     */
    MainActivity main = new MainActivity();
    /**
     * Source of the database references and of the completed and live match lists read in
     * fillMatchesList; it is assigned in onCreateView before retriveChanges uses it.
     */
    TournamentActivity_Volleyball trAct;
    EditActivity_Volley editAct;
    TextView btn_clearExtras;
    TextView tv_newMatch;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_matches, container, false);
        setHasOptionsMenu(true);
        trAct = new TournamentActivity_Volleyball();
        editAct = new EditActivity_Volley();

        recyclerMatchList = (RecyclerView) view.findViewById(R.id.recycler_matcheslist);
        // Fixed size lets RecyclerView skip re-measuring itself when the adapter's contents
        // change.
        recyclerMatchList.setHasFixedSize(true);
        recyclerMatchList.setLayoutManager(new LinearLayoutManager(getContext()));

        mySwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swiperefresh);
        btn_clearExtras = (TextView) view.findViewById(R.id.btn_clearExtras);
        tv_newMatch = (TextView) view.findViewById(R.id.btn_NewMatch);

        // A fresh list for every created view, so no rows carry over; onStart fills it.
        listMatches = new ArrayList<>();

        mySwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // fillMatchesList ends by calling setRefreshing(false), so the spinner stops once
                // the list is rebuilt.
                fillMatchesList();
            }
        });

        tv_newMatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToMatchSettings();
            }
        });

        TextView tv_vmix_trnmt = (TextView) view.findViewById(R.id.btn_vmix_trnmnt);
        tv_vmix_trnmt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Passes the panel key "tournamentNameDiv" to EditActivity_Volley; the clear
                // button below passes "none".
                editAct.updateCurrentPanel_vmx("tournamentNameDiv");
                Toast.makeText(getContext(), "Showing",Toast.LENGTH_SHORT).show();
            }
        });

        btn_clearExtras.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                editAct.updateCurrentPanel_vmx("none");
                Toast.makeText(getContext(), "Done",Toast.LENGTH_SHORT).show();
            }
        });

        // Attached here and detached in onDestroyView, so the listeners live for exactly as long
        // as the view.
        retriveChanges();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Fills straight away from the data already held through trAct, so rows appear without
        // waiting for the first database callback.
        fillMatchesList();
    }

    @Override
    public void onDestroyView() {
        // The child names must match those used in retriveChanges, or the listeners stay attached
        // after the view is gone.
        trAct.trnDatabase.child("LiveMatches").removeEventListener(liveListener);
        trAct.trnDatabase.child("CompletedMatches").removeEventListener(completedListener);
        super.onDestroyView();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.search_menu, menu);
        MenuItem items = menu.findItem(R.id.item_search);
        SearchView search = (SearchView) items.getActionView();
        // The keyboard's action key shows Done, and submitting is not handled (onQueryTextSubmit
        // returns false); filtering runs on every text change instead.
        search.setImeOptions(EditorInfo.IME_ACTION_DONE);
        search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Relies on myAdapater having been set by an earlier fillMatchesList call.
                myAdapater.getFilter().filter(newText);
                return false;
            }
        });

        MenuItem scorerItem = menu.findItem(R.id.item_scorer);
        // The scorer menu item is hidden for a completed tournament. Otherwise it is shown only
        // when the tournament creator equals the signed-in email, with the same domain suffix
        // removed from both.
        if(TournamentActivity_Volleyball.TournamentState.equals("Completed")){
            scorerItem.setVisible(false);
        }
        else if(TournamentActivity_Volleyball.createdBy.replace("@gmail.com","").equals
                (MainActivity.email.replace("@gmail.com",""))){
            scorerItem.setVisible(true);
        }
        else {
            scorerItem.setVisible(false);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.item_scorer) {
            manageScorer_clicked();
        }
        // Returning false lets the hosting activity also see the selection.
        return false;
    }

    /**
     * Builds a dialog of assignable scorers from MainActivity's parallel scorer lists. Entries are
     * kept only when their main ID matches the current user's and their name is not the tournament
     * creator's (suffix removed). The kept id, name and assigned-tournament values stay
     * index-aligned for ScorerAdapter, which also receives this tournament's id.
     */
    public void manageScorer_clicked() {
        Context context = getContext();
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        LayoutInflater inflater = getLayoutInflater();
        View convertView = inflater.inflate(R.layout.dialog_listview, null);
        TextView listTitle = (TextView) convertView.findViewById(R.id.textview);
        ListView list = (ListView) convertView.findViewById(R.id.listview);

        listTitle.setText("Manage Scorer");
        ImageView header_image = (ImageView) convertView.findViewById(R.id.imageview);
        header_image.setImageResource(R.mipmap.bowler);
        header_image.setVisibility(View.VISIBLE);

        ArrayList<String> finalScorerUserId = new ArrayList<>();
        ArrayList<String> finalScorerUserName = new ArrayList<>();
        ArrayList<String> finalScorerTournamentId = new ArrayList<>();

        // scorerMainID_arr, scorerName_arr and assignTournamentId_arr are read at the same index,
        // so each must be at least as long as scorerUserID_arr.
        for (int i = 0; i< MainActivity.scorerUserID_arr.size(); i++){
            String trn_createdBy = TournamentActivity_Volleyball.createdBy.replace("@gmail.com","");

            if( MainActivity.scorerMainID_arr.get(i).equals(MainActivity.mainID) &&
                    !trn_createdBy.equals(MainActivity.scorerName_arr.get(i))
            ){
                finalScorerUserId.add(MainActivity.scorerUserID_arr.get(i));
                finalScorerUserName.add(MainActivity.scorerName_arr.get(i));
                finalScorerTournamentId.add(MainActivity.assignTournamentId_arr.get(i));
            }
        }
        ScorerAdapter adapter = new ScorerAdapter(getActivity(), finalScorerUserId, finalScorerUserName, finalScorerTournamentId,
                TournamentActivity_Volleyball.TourId);
        list.setAdapter(adapter);
        alertDialogBuilder.setView(convertView);

        android.app.AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();

    }

    /**
     * The checks run in a fixed order, and the first that applies decides. A fixed tournament id
     * or main ID opens settings free. So do yesterday's activation before 6 AM and a date already
     * paid for today. Otherwise a premium plan uses the ticket dialog and all others use credits.
     * The opening branches each start MatchSettingsActivity_Volley with callingFrom set and
     * return, so nothing is charged twice for one day.
     */
    public void goToMatchSettings() {

        if (TournamentActivity_Volleyball.TourId.equals("-MvguI-CqonVoWK41hlb") ||
                MainActivity.mainID.equals("nd_sports")) {
            Intent intent = new Intent(getContext(), MatchSettingsActivity_Volley.class).putExtra("callingFrom", "EditMatchesFragment");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            return;
        }

        // Matches the dialogs' promise that a day's scoreboard lasts until 6:00 AM the next
        // morning.
        if(checkYesterdayDateAvailability()){
            Intent intent = new Intent(getContext(), MatchSettingsActivity_Volley.class).putExtra("callingFrom", "EditMatchesFragment");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            return;
        }

        // Checking whether today's date is already used
        if (checkUsedDates()) {
            Intent intent = new Intent(getContext(), MatchSettingsActivity_Volley.class).putExtra("callingFrom", "EditMatchesFragment");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            return;
        }

        // With an active plan, payment goes through tickets only; the credit dialogs below are not
        // shown.
        if(MainActivity.isPremiumPlanActive()){
            showTicketDialog();
            return;
        }


        // Balance below the theme rate: only a prompt to open AddCreditsActivity is shown, and
        // nothing is written or deducted.
        if (MainActivity.BalanceCredits < EditActivity_Volley.getThemeRate()) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
            alertDialogBuilder.setTitle("Low Balance");
            String balance = "Are you want to add the credits??\n\nAvailable Balance  : " + MainActivity.BalanceCredits;
            alertDialogBuilder.setMessage(balance);
            alertDialogBuilder.setCancelable(true);

            // set positive button: Yes message
            alertDialogBuilder.setPositiveButton("Yes, Add credits", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    Intent i = new Intent(getContext(), AddCreditsActivity.class);
                    startActivity(i);

                }
            });

            // set negative button: No message
            alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                }
            });

            // create alert dialog
            AlertDialog alertDialog = alertDialogBuilder.create();

            // show it
            alertDialog.show();
        } else {

            // Get Today's Date and Tomorrow date
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy");
            Calendar calendar = Calendar.getInstance();
            String todaysDate = dateFormat.format(calendar.getTime());
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            String next_date = dateFormat.format(calendar.getTime());

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
            alertDialogBuilder.setTitle("Use Credits");
            String balance = "Are you want to activate scoreboard (₹ " + EditActivity_Volley.getThemeRate() + ") for today (" + todaysDate + ")??\n" +
                    "\n" +
                    "Available Balance  : ₹ " + MainActivity.BalanceCredits + "\n" +
                    "\n" +
                    "Scoreboard will be active till \n" +
                    next_date + "  (6:00 AM Morning)\n" +
                    "\n" +
                    "\n" +
                    "Note : This is a one time procedure for a day";
            alertDialogBuilder.setMessage(balance);
            alertDialogBuilder.setCancelable(true);

            // set positive button: Yes message
            alertDialogBuilder.setPositiveButton("Yes, Use Credits", new DialogInterface.OnClickListener() {
                // Confirming makes three separate updateChildren writes in order: a transaction
                // log entry, today's date appended to the tournament's usedDates, and the reduced
                // credit balance.
                public void onClick(DialogInterface dialog, int id) {
                    Map<String, Object> profileMap = new HashMap<>();

                    // Adding Transaction Logs
                    // Log format
                    //  credits debitedcredits debit_type datetime purpose user tourID_totalDownloads totoalDays_Used extra extra
                    int themeRate = EditActivity_Volley.getThemeRate();
                    // push() only generates a new unique key under TransactionLogs; the data is
                    // written at that key below.
                    String push_id = MainActivity.mDatabase.child("TransactionLogs").push().getKey();
                    String datetime = main.getCurrentDatetime();
                    // Fields are joined with backquotes following the format comment above, and
                    // the last field packs the tour id with ",1,-,-". With a rate of 50 the text
                    // is 50`0`Debited`<datetime>`Scoreboard used for the
                    // date`<email>`<tourId>,1,-,-.
                    String log = themeRate + "`" +
                            "0" + "`" +
                            "Debited" + "`" +
                            datetime + "`" +
                            "Scoreboard used for the date" + "`" +
                            MainActivity.email + "`" +
                            TournamentActivity_Volleyball.TourId + ",1,-,-";

                    profileMap.clear();
                    profileMap.put("mainID", MainActivity.mainID);
                    profileMap.put("logs", log);
                    MainActivity.mDatabase.child("TransactionLogs").child(push_id).updateChildren(profileMap);

                    // Adding this date to updated Date List
                    String usedDate = datetime.split(" ")[0];
                    String[] array = EditActivity_Volley.usedDates.split(",");
                    ArrayList<String> trnList = new ArrayList<>();
                    Collections.addAll(trnList, array);
                    for (int i = 0; i < trnList.size(); i++) {
                        // Drops empty and "-" entries; the i-- keeps the loop from skipping the
                        // element that shifts into the removed slot. A stored "-" splits to ["-"],
                        // which is removed, so the result after adding today is just today's date.
                        if (trnList.get(i).equals("") || trnList.get(i).equals("-")) {
                            trnList.remove(i--);
                        }
                    }
                    // No duplicate check is made; this path is reached only when checkUsedDates
                    // found today missing.
                    trnList.add(usedDate);

                    profileMap.clear();
                    profileMap.put("usedDates", TextUtils.join(",", trnList));
                    trAct.mDatabase.child("Tournaments").child(TournamentActivity_Volleyball.TourId).updateChildren(profileMap);

                    // Updating Credits in DB
                    profileMap.clear();
                    // The new balance is computed from the balance held in MainActivity and is
                    // stored as a string.
                    profileMap.put("credits", "" + (MainActivity.BalanceCredits - themeRate));
                    MainActivity.mDatabase.child("ScorerProfiles").child(MainActivity.mainID).updateChildren(profileMap);

                    Toast.makeText(getContext(), "Scoreboard is activated for today.", Toast.LENGTH_SHORT).show();

                }
            });

            // set negative button: No message
            alertDialogBuilder.setNegativeButton("Do not use", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                }
            });

            AlertDialog alertDialog = alertDialogBuilder.create();

            // show it
            alertDialog.show();

        }
    }

    /**
     * True when today's date text exactly equals one entry of the comma-separated usedDates, so
     * stored entries must use getCurrentDatetime's date format.
     */
    public boolean checkUsedDates() {

        String datetime = main.getCurrentDatetime();
        String currentDate = datetime.split(" ")[0];

        String[] array = EditActivity_Volley.usedDates.split(",");
        ArrayList<String> trnList = new ArrayList<>();
        Collections.addAll(trnList, array);

        return (trnList.contains(currentDate));
    }

    /**
     * Same test as checkUsedDates but against selectedDates. The fixed tournament id always
     * passes.
     */
    public boolean checkCurrentDateAvailability(){
        if ((TournamentActivity_Volleyball.TourId.equals("-MvguI-CqonVoWK41hlb"))) return true;

        String datetime = main.getCurrentDatetime();
        String currentDate = datetime.split(" ")[0];

        String[] array = EditActivity_Volley.selectedDates.split(",");
        ArrayList<String> trnList = new ArrayList<>();
        Collections.addAll(trnList, array);


        boolean isDateAvailable = true;
        if(!(trnList.contains(currentDate))){
            isDateAvailable = false;
        }

        return isDateAvailable;
    }

    /**
     * Returns true only when yesterday's date is in usedDates and the current time is before 6 AM,
     * which lets a previous day's activation carry into the early morning.
     */
    public boolean checkYesterdayDateAvailability(){
        // Get Yesterday's Date
        boolean isDateAvailable = false;
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy");
        Calendar calendar = Calendar.getInstance();
        // Moving the day back keeps the time of day, so the time formatted below is still the
        // current time.
        calendar.add(Calendar.DAY_OF_MONTH, -1);

        String yesterday = dateFormat.format(calendar.getTime());

        String[] array = EditActivity_Volley.usedDates.split(",");
        ArrayList<String> trnList = new ArrayList<>();
        Collections.addAll(trnList, array);

        if(trnList.contains(yesterday)){
            SimpleDateFormat sdf = new SimpleDateFormat("hh:mm:ss aa");
            String currentTime = sdf.format(calendar.getTime());
            String[] time_parts = currentTime.split(" ");
            String[] arr = time_parts[0].split(":");

            Log.d("curTimeeeee",currentTime);

            // With the hh:mm:ss aa format, 05:30:00 AM splits into ["05:30:00", "AM"] and the hour
            // 5 is below 6, so the method returns true; any PM time returns false.
            if(time_parts[1].toLowerCase().equals("am") && Integer.parseInt(arr[0]) < 6){
                return true;
            }
        }
        return  isDateAvailable;
    }

    /**
     * Shows the premium plan, the remaining tickets and expiry, then spends one ticket on
     * confirmation. When no tickets remain, the same button only closes the dialog.
     */
    public void showTicketDialog(){
        // Create an alert builder
        ////////////////// Dialog Box /////////////////////
        LayoutInflater factory = LayoutInflater.from(getContext());
        final View deleteDialogView = factory.inflate(R.layout.custom_dialog_useticket, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(deleteDialogView);

        TextView tv_plan= (TextView) deleteDialogView.findViewById(R.id.tv_plan);
        TextView tv_ticketNo= (TextView) deleteDialogView.findViewById(R.id.tv_tickets);
        TextView tv_expiryDate= (TextView) deleteDialogView.findViewById(R.id.tv_expiryDate);
        TextView tv_expiryDays= (TextView) deleteDialogView.findViewById(R.id.tv_expiryDays);
        TextView btn_useTicket = (TextView) deleteDialogView.findViewById(R.id.btn_ticketActivate);
        TextView line5 = (TextView) deleteDialogView.findViewById(R.id.ticketLine5);
        TextView line6 = (TextView) deleteDialogView.findViewById(R.id.ticketLine6);

        // user_premium_plan is read as "planName,expiryDate"; the expiry text must be something
        // Date(String) can parse.
        String[] tempArr = MainActivity.user_premium_plan.split(",");
        String planName = tempArr[0];
        String expiryDate = tempArr[1];

        Date date1 = new Date(expiryDate);
        Date date2 = new Date();

        long diff = date1.getTime() - date2.getTime();
        // Rounds the remaining milliseconds up to whole days: 36 hours left gives 1.5 and shows 2
        // days; a date already past gives zero or a negative count.
        long dayCount = (long) Math.ceil(diff / (1000.0 * 60.0 * 60.0 * 24.0));

        // Filling the data
        tv_plan.setText("Your "+planName+" Plan is Active.");
        tv_ticketNo.setText(MainActivity.user_tickets+"");
        tv_expiryDate.setText(tempArr[1]);
        tv_expiryDays.setText(dayCount + " days");

        final String[] MONTHS = new String[]{"January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"};

        final Calendar calendar = Calendar.getInstance();
        final int todayday = calendar.get(Calendar.DAY_OF_MONTH);
        final int todayMonth = calendar.get(Calendar.MONTH);
        final int todayYear = calendar.get(Calendar.YEAR);

        // Built with full month names and no zero padding, so this display text differs from the
        // dd-MMM-yyyy form used elsewhere.
        String todayDate = todayday + "-" + MONTHS[todayMonth] + "-" + todayYear;

        calendar.add(Calendar.DAY_OF_MONTH, 1);
        final int nextDay = calendar.get(Calendar.DAY_OF_MONTH);
        final int nextMonth = calendar.get(Calendar.MONTH);
        final int nextYear = calendar.get(Calendar.YEAR);

        String nextDate = nextDay + "-" + MONTHS[nextMonth] + "-" + nextYear;

        line5.setText(Html.fromHtml("" + "Scoreboard will be active till <b>" + nextDate + "  (6:00 AM morning)</b>"));
        line6.setText(Html.fromHtml("<b>Note :</b> This is a one time procedure for a day."));
        btn_useTicket.setText("Use 1 Ticket");

        // With no tickets left the message is replaced, the note is hidden and the button reads
        // OK; the guard in the click handler then skips all writes.
        if(MainActivity.user_tickets == 0){
            line5.setText(Html.fromHtml("<div>Your "+planName+" tickets quota has been over.</div>"+
                    "<div>Call to 9000000001 / 9000000002 for add-on package</div>"));
            line6.setVisibility(View.GONE);
            btn_useTicket.setText("   OK   ");
        }

        builder.setCancelable(true);
        final AlertDialog dialog = builder.create();
        dialog.show();

        btn_useTicket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same three writes as the credit path, but the log records 0 credits and the
                // ticket count falls by one.
                if(main.user_tickets >0){
                    // Adding Transaction Logs
                    // Log format
                    //  credits debitedcredits debit_type datetime purpose user tourID_totalDownloads totoalDays_Used extra extra

                    String push_id = main.mDatabase.child("TransactionLogs").push().getKey();
                    String datetime = main.getCurrentDatetime();
                    String log = "0" + "`" +
                            "0" + "`" +
                            "Debited" + "`" +
                            datetime + "`" +
                            "Ticket used for the date" + "`" +
                            main.email + "`" +
                            trAct.TourId + ",1,-,-";

                    Map<String, Object> profileMap = new HashMap<>();

                    profileMap.clear();
                    profileMap.put("mainID", main.mainID);
                    profileMap.put("logs", log);
                    main.mDatabase.child("TransactionLogs").child(push_id).updateChildren(profileMap);
                    // Adding this date to updated Date List

                    String usedDate = datetime.split(" ")[0];
                    String[] array = EditActivity_Volley.usedDates.split(",");
                    ArrayList<String> trnList = new ArrayList<>();
                    Collections.addAll(trnList, array);
                    for(int i=0;i<trnList.size();i++){
                        if(trnList.get(i).equals("") || trnList.get(i).equals("-")){ trnList.remove(i--);}
                    }
                    trnList.add(usedDate);

                    profileMap.clear();
                    profileMap.put("usedDates", TextUtils.join(",",trnList));
                    trAct.mDatabase.child("Tournaments").child(TournamentActivity_Volleyball.TourId).updateChildren(profileMap);

                    // Updating Tickets in DB
                    main.user_tickets--;
                    profileMap.clear();
                    profileMap.put("tickets", ""+main.user_tickets);
                    main.mDatabase.child("ScorerProfiles").child(main.mainID).updateChildren(profileMap);

                    Toast.makeText(getContext(), "Scoreboard is activated for today.",Toast.LENGTH_SHORT).show();

                }

                // Runs whether or not a ticket was used, so the dialog always closes on a button
                // press.
                dialog.dismiss();
            }
        });
    }

    /**
     * Each value listener fires once when attached and again on every change under its node. Each
     * call posts fillMatchesList to run after 1000 ms on the creating thread's Handler.
     * Cancellations are ignored, which leaves the list as it was.
     */
    public void retriveChanges() {
        liveListener = trAct.trnDatabase.child("LiveMatches").addValueEventListener(new ValueEventListener() {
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

        completedListener = trAct.trnDatabase.child("CompletedMatches").addValueEventListener(new ValueEventListener() {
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
     * Rebuilds the rows from trAct's parallel lists, completed matches first, then live ones.
     * Every list is read at index m, so each must be at least as long as its MatchId list. The
     * count fields are parsed with Integer.parseInt, which throws on non-numeric text.
     */
    public void fillMatchesList() {

        if (listMatches != null) {
            listMatches.clear();

            tempMatchesList = new ArrayList<>();
            String matchId, matchNumber, undoNum, teamAId, teamBId, winnerId, group, match_state, matchStartDate, scorerName, curSetState, matchType;
            int curSetNo, curSetScoreA, curSetScoreB, totalSetsWonA, totalSetsWonB, noOfSets, totalSetsBeforeA;
            String sets_won_A, sets_won_B;

            // Completed Matches part
            for (int m = 0; m < trAct.completed_arr_MatchId.size(); m++) {
                matchId = trAct.completed_arr_MatchId.get(m);
                matchNumber = trAct.completed_arr_MatchNumber.get(m);
                undoNum = trAct.completed_arr_undoballs.get(m);
                teamAId = trAct.completed_arr_teamAId.get(m);
                teamBId = trAct.completed_arr_teamBId.get(m);
                winnerId = trAct.completed_arr_WinnerId.get(m);
                group = trAct.completed_arr_Group.get(m);
                match_state = trAct.completed_arr_MatchState.get(m);
                matchStartDate = trAct.completed_arr_MatchStartDate.get(m);
                scorerName = trAct.completed_arr_scorer.get(m);
                matchType = "RESULT";

                noOfSets = Integer.parseInt(trAct.completed_arr_noOfSets_list.get(m));
                sets_won_A = trAct.completed_arr_allSetsWon_A_list.get(m);
                sets_won_B = trAct.completed_arr_allSetsWon_B_list.get(m);
                totalSetsWonA = Integer.parseInt(trAct.completed_arr_totalSetsWin_A.get(m));
                totalSetsWonB = Integer.parseInt(trAct.completed_arr_totalSetsWin_B.get(m));
                // Counts the comma-separated entries in the set record, so "25,23" gives 2. This
                // value is passed where live rows pass the current set number, and "completed" is
                // passed in the set-state slot.
                totalSetsBeforeA = sets_won_A.split(",").length;

                String team_A = trAct.getTeamname(teamAId);
                String team_B = trAct.getTeamname(teamBId);

                // Adding at index 0 reverses each group and puts the live rows added later above
                // the completed ones. Completed [c1, c2] and live [l1, l2] display as l2, l1, c2,
                // c1.
                tempMatchesList.add(0, matchId);
                listMatches.add(0, new EditMatchesTT(matchId, matchNumber,
                        match_state, "", team_A, team_B, "-", "-",
                        0, 0, totalSetsWonA, totalSetsWonB, sets_won_A, sets_won_B,
                        totalSetsBeforeA, "completed", group, matchStartDate, scorerName, "-", matchType,
                        noOfSets, trAct.SportsType));
            }

            // Live Matches part
            for (int m = 0; m < trAct.live_arr_MatchId.size(); m++) {
                matchId = trAct.live_arr_MatchId.get(m);
                matchNumber = trAct.live_arr_MatchNumber.get(m);
                undoNum = trAct.live_arr_UndoNum.get(m);
                teamAId = trAct.live_arr_teamAId.get(m);
                teamBId = trAct.live_arr_teamBId.get(m);
                winnerId = trAct.live_arr_WinnerId.get(m);
                group = trAct.live_arr_Group.get(m);
                match_state = trAct.live_arr_MatchState.get(m);
                matchStartDate = trAct.live_arr_MatchStartDate.get(m);
                scorerName = trAct.live_arr_scorer.get(m);
                matchType = "LIVE";

                curSetNo = Integer.parseInt(trAct.live_arr_curSetNo.get(m));
                curSetState = trAct.live_arr_curSetState.get(m);
                curSetScoreA = Integer.parseInt(trAct.live_arr_curSet_score_A.get(m));
                curSetScoreB = Integer.parseInt(trAct.live_arr_curSet_score_B.get(m));

                sets_won_A = trAct.live_arr_undoSets_won_A.get(m);
                sets_won_B = trAct.live_arr_undoSets_won_B.get(m);
                totalSetsWonA = Integer.parseInt(trAct.live_arr_TotalSets_won_A.get(m));
                totalSetsWonB = Integer.parseInt(trAct.live_arr_TotalSets_won_B.get(m));
                noOfSets = Integer.parseInt(trAct.live_arr_noOfSets_list.get(m));

                String team_A = trAct.getTeamname(teamAId);
                String team_B = trAct.getTeamname(teamBId);

                tempMatchesList.add(0, matchId);
                listMatches.add(0, new EditMatchesTT(matchId, matchNumber,
                        match_state, "", team_A, team_B, "-", "-",
                        curSetScoreA, curSetScoreB, totalSetsWonA, totalSetsWonB, sets_won_A, sets_won_B,
                        curSetNo, curSetState, group, matchStartDate, scorerName, "-", matchType,
                        noOfSets, trAct.SportsType));
            }

            // A new adapter is created on every rebuild and stored in the static field that the
            // search box filters.
            myAdapater = new EditMatchesRecyclerAdapterVolley(getActivity(), listMatches);
            recyclerMatchList.setAdapter(myAdapater);

            // An empty result hides the RecyclerView rather than showing an empty list.
            if (listMatches.size() == 0) {
                recyclerMatchList.setVisibility(View.GONE);
            } else {
                recyclerMatchList.setVisibility(View.VISIBLE);
            }
            // Stops the spinner whether the rebuild came from a swipe, onStart or a database
            // change.
            mySwipeRefreshLayout.setRefreshing(false);
        }
    }
}
