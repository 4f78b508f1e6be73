/*
 * Shows a cricket tournament's matches (completed, upcoming and live) in a searchable list, and
 * controls entry to starting a new live match through a once-per-day scoreboard activation paid
 * with credits or with a premium-plan ticket. onCreateView wires the buttons and attaches Firebase
 * value listeners to the tournament's LiveMatches and CompletedMatches nodes. Each change, plus
 * onStart and pull-to-refresh, leads to fillMatchesList, which rebuilds listMatches from parallel
 * lists held on the TournamentActivity_Cricket and EditActivity_Cricket side. An activation writes
 * a transaction log, appends today's date to the tournament's usedDates and lowers the stored
 * credits or tickets. Other buttons push panel names and a summary of the last five results to the
 * vmix node, and onDestroyView detaches both listeners.
 */
package com.daltetor.nitesh.livestreetsports.Edits.Cricket;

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
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.daltetor.nitesh.livestreetsports.AdapterCricket.EditMatchesCricketAdapter;
import com.daltetor.nitesh.livestreetsports.AdapterCricket.ScorerAdapter;
import com.daltetor.nitesh.livestreetsports.Classes.EditMatchesCricket;
import com.daltetor.nitesh.livestreetsports.MainFront.AddCreditsActivity;
import com.daltetor.nitesh.livestreetsports.MainFront.MainActivity;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket;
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
 * The list, its adapter and the RecyclerView are public static fields, so every fillMatchesList
 * call replaces the instances that other code reaches through the class name.
 */
public class EditMatchesFragment_Cricket extends Fragment {

    /**
     * Used only as a handle for members such as mDatabase, mainID, email, user_tickets and
     * getCurrentDatetime in the activation and ticket paths.
     */
    MainActivity main = new MainActivity();
    /**
     * trAct and editAct are replaced in onCreateView and serve as handles for TourId, mDatabase,
     * usedDates, selectedDates, the completed_arr_* lists, userVmix and updateCurrentPanel_vmx.
     */
    TournamentActivity_Cricket trAct;
    EditActivity_Cricket editAct;

    SwipeRefreshLayout mySwipeRefreshLayout;
    TextView btn_ScheduleMatch, btn_clearExtras, btn_vmix_matches;

    /**
     * Rows in display order, newest insertions first; it stays null until onCreateView runs, and
     * fillMatchesList does nothing while it is null.
     */
    public static List<EditMatchesCricket> listMatches;
    public static EditMatchesCricketAdapter myAdapater;
    public static RecyclerView recyclerMatchList;

    /**
     * Match ids collected in the same order as listMatches during each rebuild.
     */
    ArrayList<String> tempMatchesList;
    TextView tv_newMatch;

    /**
     * Kept in fields so onDestroyView can remove exactly the two listeners that retriveChanges
     * registered.
     */
    DatabaseReference liveMatchesRef, completedMatchesRef;
    ValueEventListener liveMatchesListener, completedMatchesListener;


    public EditMatchesFragment_Cricket() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_edit_matches, container, false);
        // Without this flag onCreateOptionsMenu is not called, and the search box and scorer item
        // never appear.
        setHasOptionsMenu(true);

        trAct = new TournamentActivity_Cricket();
        editAct = new EditActivity_Cricket();

        mySwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swiperefresh);

        recyclerMatchList = (RecyclerView) view.findViewById(R.id.recycler_matcheslist);
        // The item size does not depend on the adapter contents, so RecyclerView can skip relayout
        // of itself when rows change.
        recyclerMatchList.setHasFixedSize(true);
        recyclerMatchList.setLayoutManager(new LinearLayoutManager(getContext()));

        btn_clearExtras = (TextView) view.findViewById(R.id.btn_clearExtras);
        btn_vmix_matches=(TextView)view.findViewById(R.id.btn_vmix_matches);

        // Created before retriveChanges registers listeners and before onStart, so the null guard
        // in fillMatchesList passes for every later rebuild in this view.
        listMatches = new ArrayList<>();
        tempMatchesList=new ArrayList<>();

        tv_newMatch = (TextView) view.findViewById(R.id.btn_NewMatch);

        btn_ScheduleMatch = (TextView) view.findViewById(R.id.btn_ScheduleMatch);


        //--------------------- New Match -----------------------------------------//
        tv_newMatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // This path may charge credits or a ticket before match settings open; see
                // goToMatchSettings for the order of checks.
                goToMatchSettings();

            }
        });
        //--------------------- New Match Ends -----------------------------------------//


        //--------------------- Schedule Match -------------------------------------//
        btn_ScheduleMatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opens the same settings screen as New Match but marked "Schedule Match", and
                // runs none of the daily activation checks.
                Intent intent= new Intent(getContext(),MatchSettingsActivity_cricket.class);
                intent.putExtra("scheduleState","Schedule Match");
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
        //--------------------- Schedule Match Ends --------------------------------//


        //---------------- Navigations --------------------

        btn_clearExtras.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the panel name "none" through updateCurrentPanel_vmx; the toast confirms
                // only that the call was made.
                editAct.updateCurrentPanel_vmx("none");
                Toast.makeText(getContext(), "Done", Toast.LENGTH_SHORT).show();
            }
        });

        btn_vmix_matches.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Publishes the results of up to five most recent completed matches and switches
                // the panel to show them.
                showLastFiveDayMacthes();
            }
        });


        TextView btn_vmix_trnmnt=(TextView)view.findViewById(R.id.btn_vmix_trnmnt);
        btn_vmix_trnmnt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Selects the "tournamentNameDiv" panel through the same call the clear button
                // uses.
                editAct.updateCurrentPanel_vmx("tournamentNameDiv");
            }
        });

        //-------------- Navigations Ends ------------------

        mySwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // This method performs the actual data-refresh operation.
                        // The method calls setRefreshing(false) when it's finished.
                        fillMatchesList();
                    }
                }
        );


        // Registered once per view creation and paired with the removal in onDestroyView, so
        // recreating the view does not pile up listeners.
        retriveChanges();


        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Rebuilds on every start, so the list reflects the shared arrays even when no database
        // change arrives while the fragment is hidden.
        fillMatchesList();
    }

    @Override
    public void onDestroyView() {
        // The listeners call fillMatchesList, which touches this view's RecyclerView and
        // SwipeRefreshLayout, so they are removed with the view; the null checks skip removal if
        // registration never happened.
        if (liveMatchesRef != null && liveMatchesListener != null) {
            liveMatchesRef.removeEventListener(liveMatchesListener);
        }
        if (completedMatchesRef != null && completedMatchesListener != null) {
            completedMatchesRef.removeEventListener(completedMatchesListener);
        }
        super.onDestroyView();
    }

    //----------------Search Menu Starts ---------------


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // search_menu supplies both item_search and item_scorer, which are looked up below.
        inflater.inflate(R.menu.search_menu,menu);

        final MenuItem myActionMenuItem = menu.findItem( R.id.item_search);
        SearchView searchView = (SearchView) myActionMenuItem.getActionView();
        // IME_ACTION_DONE shows a Done key rather than a search key on the soft keyboard.
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener()
        {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filters on every keystroke against whatever adapter myAdapater holds at that
                // moment, that is, the one built by the latest fillMatchesList; returning false
                // leaves default handling in place.
                myAdapater.getFilter().filter(newText);
                return false;
            }
        });

        MenuItem item = menu.findItem(R.id.item_scorer);
        // The scorer item is shown only when the tournament is not "Completed" and its creator
        // equals MainActivity.email; for example, state "Live" with a matching creator shows it,
        // and any "Completed" tournament hides it whoever created it.
        if(TournamentActivity_Cricket.TournamentState.equals("Completed")){
            item.setVisible(false);
        }else{
            if(TournamentActivity_Cricket.createdBy.equals(MainActivity.email)){
                item.setVisible(true);
            }else{
                item.setVisible(false);
            }
        }


        super.onCreateOptionsMenu(menu, inflater);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id=item.getItemId();
        // Only item_scorer is handled here; every item, including this one, is also passed on to
        // super.
        if(id==R.id.item_scorer){
            manageScorer_clicked();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Lists the scorers belonging to the current account. The four MainActivity scorer lists are
     * read as parallel arrays by the same index i, so each must be at least as long as
     * scorerUserID_arr or get(i) throws.
     */
    public void manageScorer_clicked() {

        android.app.AlertDialog.Builder alertDialogBuilder = new android.app.AlertDialog.Builder(getContext());

        View convertView = getLayoutInflater().inflate(R.layout.dialog_listview, null);
        final TextView mainTitle=(TextView)convertView.findViewById(R.id.textview);
        final ListView myList = (ListView)convertView.findViewById(R.id.listview);
        mainTitle.setText("Manage Scorer");

        ImageView myIc = (ImageView)convertView.findViewById(R.id.imageview);
        myIc.setImageResource(R.mipmap.bowler);
        myIc.setVisibility(View.VISIBLE);

        ArrayList<String> listUserID = new ArrayList<>();
        ArrayList<String> listName= new ArrayList<>();
        ArrayList<String> listAssignTournamentID= new ArrayList<>();

        for (int i = 0; i< MainActivity.scorerUserID_arr.size(); i++){


            String currentCreatedBy=TournamentActivity_Cricket.createdBy.replace("@gmail.com","");

            // A scorer row is kept only when its main id equals the logged-in MainActivity.mainID;
            // the three output lists grow together, so they stay aligned by index.
            if(MainActivity.scorerMainID_arr.get(i).equals(MainActivity.mainID)){


                listUserID.add(MainActivity.scorerUserID_arr.get(i));
                listName.add(MainActivity.scorerName_arr.get(i));
                listAssignTournamentID.add(MainActivity.assignTournamentId_arr.get(i));
            }




        }

        // The adapter receives the filtered, index-aligned lists together with the current
        // tournament id.
        ScorerAdapter adap = new ScorerAdapter(getActivity(),listUserID,listName,listAssignTournamentID,TournamentActivity_Cricket.TourId);
        myList.setAdapter(adap);

        alertDialogBuilder.setView(convertView);
        android.app.AlertDialog alert = alertDialogBuilder.create();
        alert.show();

    }


    /**
     * Checks run in this order, and the first that passes wins: a fixed tournament id or account
     * id; yesterday's activation still valid before 6 AM; today already activated; premium plan
     * with ticket dialog; and last the credit balance with either a low-balance dialog or a
     * confirm-and-charge dialog. Each path that is allowed through opens
     * MatchSettingsActivity_cricket with "Live Match".
     */
    public void goToMatchSettings() {


        // These two literal ids open match settings with no activation check or charge.
        if(TournamentActivity_Cricket.TourId.equals("-MvguI-CqonVoWK41hlb") || MainActivity.mainID.equals("nd_sports")){

            Intent intent = new Intent(getContext(), MatchSettingsActivity_cricket.class);
            intent.putExtra("scheduleState", "Live Match");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);

        }else{


            // Checked before today's date, because an activation bought on the previous day still
            // counts until 6 AM.
            if (checkYesterdayDateAvailability()) {

                Intent intent = new Intent(getContext(), MatchSettingsActivity_cricket.class);
                intent.putExtra("scheduleState", "Live Match");
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);

            } else {

                // Today already appears in usedDates, so the match opens without a second charge
                // on the same day.
                if (checkUsedDates()) {

                    Intent intent = new Intent(getContext(), MatchSettingsActivity_cricket.class);
                    intent.putExtra("scheduleState", "Live Match");
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);

                } else {

                    // Premium users pay with a ticket; showTicketDialog does not open match
                    // settings itself, so New Match must be tapped again after a ticket is used.
                    if (MainActivity.isPremiumPlanActive()) {

                        showTicketDialog();

                    } else {

                        // The comparison is strict: with a rate of 50, a balance of 50 reaches the
                        // confirm dialog and a balance of 49 gets the low-balance dialog.
                        if (MainActivity.BalanceCredits < EditActivity_Cricket.getThemeRate()) {

                            AlertDialog.Builder adb = new AlertDialog.Builder(getContext()); //Note the use of getContext() instead of getApplication().
                            adb.setTitle("Low Balance");
                            adb.setMessage("Theme Rate : " + EditActivity_Cricket.getThemeRate() + " credits\n\nAvailable Balance  : " + MainActivity.BalanceCredits + "\n\nYou need Are you want to add the credits??");
                            adb.setCancelable(true);


                            adb.setPositiveButton("Yes, Add credits", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                    // Only opens the top-up screen; nothing is charged or written
                                    // on this path.
                                    Intent intent = new Intent(getContext(), AddCreditsActivity.class);
                                    startActivity(intent);

                                }
                            });

                            adb.setNegativeButton("No", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {


                                }
                            });
                            adb.create().show();


                        } else {


                            //-------------------------------------------------//
                            SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
                            // The pattern dd-MMM-yyyy gives a two-digit day and a short month
                            // name, used here only in the dialog text.
                            Calendar c = Calendar.getInstance();
                            String currentDateTime = sdf.format(c.getTime());

                            // Tomorrow's date appears only in the message, to state when the
                            // activation expires at 6 AM.
                            c.add(Calendar.DATE, 1);
                            String newTime = sdf.format(c.getTime());  // tomorrow's date


                            AlertDialog.Builder adb = new AlertDialog.Builder(getContext()); //Note the use of getContext() instead of getApplication().
                            adb.setTitle("Use Credits");
                            adb.setMessage("Are you want to activate scoreboard (₹ " + EditActivity_Cricket.getThemeRate() + ") for today (" + currentDateTime + ")??\n\nAvailable Balance  : ₹ " + MainActivity.BalanceCredits + "\n\nScoreboard will be active till \n" + newTime + "  (6:00 AM Morning)\n\n\nNote : This is a one time procedure for a day");
                            adb.setCancelable(true);


                            adb.setPositiveButton("Yes, Use Credits", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                    // One map is reused for three separate writes; it is cleared
                                    // before each write so fields meant for one node never reach
                                    // another.
                                    Map<String, Object> mapData = new HashMap<String, Object>();

                                    //---------------------1. Update TransactionLog ---------------

                                    int currentRate = EditActivity_Cricket.getThemeRate();
                                    // push().getKey() creates a new unique child key on the
                                    // client, so each charge adds a log entry rather than
                                    // overwriting an earlier one.
                                    String key = main.mDatabase.child("TransactionLogs").push().getKey();
                                    String curDate = main.getCurrentDatetime();
                                    // The log is a backtick-separated record: the rate, 0,
                                    // "Debited", the timestamp, a description, the user email, and
                                    // then the tournament id followed by ",1,-,-".
                                    String val = currentRate + "`0`Debited`" + curDate + "`Scoreboard used for the date`" + main.email + "`" + trAct.TourId + ",1,-,-";

                                    mapData.clear();
                                    mapData.put("mainID", main.mainID);
                                    mapData.put("logs", val);

                                    main.mDatabase.child("TransactionLogs").child(key).updateChildren(mapData);

                                    //---------------------2. Update Tournament node ---------------

                                    String checkDate = curDate.split(" ")[0];

                                    String currentDates = editAct.usedDates;
                                    // The comma split yields empty strings and "-" placeholders
                                    // that are dropped below; String.split already discards
                                    // trailing empty entries.
                                    String[] arr = currentDates.split(",");

                                    List<String> arr_ = new ArrayList<String>();
                                    Collections.addAll(arr_, arr);


                                    for (int i = 0; i < arr_.size(); i++) {

                                        if (arr_.get(i).equals("") || arr_.get(i).equals("-")) {
                                            // The i-- after remove keeps the index on the element
                                            // that shifted into the removed slot, so adjacent
                                            // placeholders are both removed; for example
                                            // "-,d1,,d2" becomes [d1, d2].
                                            arr_.remove(i);
                                            i--;
                                        }

                                    }
                                    // No duplicate check is done here; this path runs only after
                                    // checkUsedDates returned false for the same usedDates value.
                                    arr_.add(checkDate);


                                    mapData.clear();
                                    mapData.put("usedDates", TextUtils.join(",", arr_));
                                    // updateChildren writes only the usedDates field, so the other
                                    // tournament fields stay as they are.
                                    trAct.mDatabase.child("Tournaments").child(trAct.TourId).updateChildren(mapData);

                                    //----------------------3. Update ScorerProfiles Node ----------------

                                    mapData.clear();
                                    // The new balance is computed from the locally held
                                    // BalanceCredits and stored as a string; for example, 120
                                    // minus a rate of 50 stores "70". The local field itself is
                                    // not changed here.
                                    mapData.put("credits", "" + (MainActivity.BalanceCredits - currentRate));
                                    main.mDatabase.child("ScorerProfiles").child(main.mainID).updateChildren(mapData);

                                    Toast.makeText(getContext(), "Scoreboard is activated for today.", Toast.LENGTH_SHORT).show();


                                    // The three writes are issued but not awaited, and match
                                    // settings open immediately after them.
                                    Intent intent = new Intent(getContext(), MatchSettingsActivity_cricket.class);
                                    intent.putExtra("scheduleState", "Live Match");
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);


                                }
                            });

                            adb.setNegativeButton("Do not use", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {


                                }
                            });
                            adb.create().show();
                            //-----------------------------------------------------//
                        }
                    }
                }

            }


        }


    }




    /**
     * Returns true only when today's date part equals one whole comma-separated entry of
     * editAct.usedDates; a date that only appears as part of a longer entry does not match.
     */
    public boolean checkUsedDates() {

        boolean status = false;

        String currentDate = main.getCurrentDatetime();
        String date = currentDate.split(" ")[0];
        String usedDates = editAct.usedDates;

        String[] arr = usedDates.split(",");

        List<String> arr_ = new ArrayList<String>();
        Collections.addAll(arr_, arr);

        if (arr_.contains(date)) {

            status = true;


        }


        return status;
    }

    /**
     * Same exact-entry lookup as checkUsedDates, but against editAct.selectedDates, and the fixed
     * tournament id returns true before any lookup.
     */
    public boolean checkCurrentDateAvailability() {

        boolean status = false;

        // This id skips the date lookup entirely.
        if(trAct.TourId.equals("-MvguI-CqonVoWK41hlb")){
            return true;

        }


        String currentDate = main.getCurrentDatetime();
        String date = currentDate.split(" ")[0];
        String datas = editAct.selectedDates;
        String[] arr = datas.split(",");

        List<String> arr_ = new ArrayList<String>();
        Collections.addAll(arr_, arr);

        if (arr_.contains(date)) {

            status = true;


        }


        return status;
    }

    /**
     * Builds yesterday's date as dd-MMM-yyyy and looks it up in usedDates. It returns true only
     * when that date is present and the current hour is before 6 AM.
     */
    public boolean checkYesterdayDateAvailability() {

        boolean status = false;

        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
        Calendar c = Calendar.getInstance();
        // Adding -1 to DATE keeps the time of day, so the hour read from c below is still the
        // current hour.
        c.add(Calendar.DATE, -1);
        String newTime_ = "" + sdf.format(c.getTime());


        String usedDates = editAct.usedDates;
        String[] arr = usedDates.split(",");

        List<String> arr_ = new ArrayList<String>();
        Collections.addAll(arr_, arr);

        if (arr_.contains(newTime_)) {

            // HH gives the 24-hour hour, so in the morning it is 00 to 11 and the marker is AM;
            // for example "04:30:00 AM" splits into "04" and "AM", and 4 < 6 gives true.
            SimpleDateFormat format1 = new SimpleDateFormat("HH:mm:ss aa");
            String curTime = format1.format(c.getTime());

            String[] curTimeArr_ = curTime.split(" ");
            String[] _curTimeArr = curTimeArr_[0].split(":");


            Log.d("curTimeeeee", curTime + " : " + _curTimeArr[0] + " : " + curTimeArr_[1]);


            // yesterday's activation stays valid until 6 AM
            if (curTimeArr_[1].toLowerCase().equals("am")) {

                if (Integer.parseInt(_curTimeArr[0]) < 6) {

                    status = true;

                }

            }

        }


        return status;
    }


    /**
     * Reads MainActivity.user_premium_plan as "planName,expiryDate" and shows the plan, the ticket
     * count, the expiry date and the days left. The button spends one ticket when any remain, and
     * otherwise only closes the dialog.
     */
    public void showTicketDialog() {

        View view = LayoutInflater.from(getContext()).inflate(R.layout.custom_dialog_useticket, null);
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
        alertDialogBuilder.setView(view);

        final TextView tv_plan = (TextView)view.findViewById(R.id.tv_plan);
        final TextView tv_tickets = (TextView)view.findViewById(R.id.tv_tickets);
        final TextView tv_expiryDate = (TextView)view.findViewById(R.id.tv_expiryDate);
        final TextView tv_expiryDays = (TextView)view.findViewById(R.id.tv_expiryDays);
        final TextView btn_ticketActivate = (TextView)view.findViewById(R.id.btn_ticketActivate);

        final TextView ticketLine5 = (TextView)view.findViewById(R.id.ticketLine5);
        final TextView ticketLine6 = (TextView)view.findViewById(R.id.ticketLine6);


        // A plan string without a comma has no second element, so arr_[1] needs at least one comma
        // to be present.
        String[] arr_ = MainActivity.user_premium_plan.split(",");
        String planName = arr_[0];
        String expiryDate = arr_[1];

        // The Date(String) constructor parses with Date.parse, so expiryDate must be in a form it
        // accepts, or an IllegalArgumentException is thrown.
        Date date1=new Date(expiryDate);
        Date date2=new Date();

        long diff = date1.getTime() - date2.getTime();
        // Days left are rounded up: a 36-hour gap gives 1.5, shown as 2 days; a gap of minus 12
        // hours gives ceil(-0.5), which is 0.
        long diffDays=(long) Math.ceil(diff / (1000.0*60*60*24));


        tv_plan.setText("Your "+planName+" Plan is Active.");
        tv_tickets.setText(""+MainActivity.user_tickets);
        tv_expiryDate.setText(arr_[1]);
        tv_expiryDays.setText(diffDays+" days");


        // Indexed by Calendar.MONTH, which is zero-based, so index 0 is January.
        String[] monthName = {"January", "February",
                "March", "April", "May", "June", "July",
                "August", "September", "October", "November",
                "December"};




        Calendar cal = Calendar.getInstance();
        int day=cal.get(Calendar.DATE);
        int month=cal.get(Calendar.MONTH);
        int year=cal.get(Calendar.YEAR);
        String curDate = day+"-"+monthName[month] + "-" +year;


        // The next day's text has an unpadded day number and the full month name, and is shown as
        // the 6 AM expiry.
        cal.add(Calendar.DATE, 1);

        day=cal.get(Calendar.DATE);
        month=cal.get(Calendar.MONTH);
        year=cal.get(Calendar.YEAR);
        String nextDate = day+"-"+monthName[month] + "-" +year;

        ticketLine5.setText(Html.fromHtml("Scoreboard will be active till <b>" + nextDate + "  (6:00 AM morning)</b>"));


        ticketLine6.setText(Html.fromHtml("<b>Note :</b> This is a one time procedure for a day."));

        btn_ticketActivate.setText("Use 1 Ticket");

        // With no tickets left, the expiry line is replaced by a quota message, the note is hidden
        // and the button becomes OK, so clicking it only dismisses the dialog.
        if(MainActivity.user_tickets==0){

            ticketLine5.setText(Html.fromHtml("<div>Your "+planName+" tickets quota has been over.</div><div>Call to 5550100000 / 5550100001 for add-on package</div>"));
            ticketLine6.setVisibility(View.GONE);
            btn_ticketActivate.setText("   OK   ");

        }


        alertDialogBuilder.setCancelable(true);
        AlertDialog dialog = alertDialogBuilder.create();
        dialog.show();

        // The listener is attached after show(); it captures dialog so that every click path ends
        // by dismissing it.
        btn_ticketActivate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The positive check keeps a click from spending a ticket when none remain.
                if(main.user_tickets>0){
                    String key = main.mDatabase.child("TransactionLogs").push().getKey();
                    String curDate = main.getCurrentDatetime();
                    // The amount field is "0" because a ticket is spent, not credits; the rest of
                    // the record matches the credit log layout.
                    String val = "0"+"`0`Debited`" + curDate + "`Ticket used for the date`" + main.email +"`"+ trAct.TourId+",1,-,-";

                    Map<String, Object> mapData = new HashMap<String, Object>();
                    mapData.clear();
                    mapData.put("mainID", main.mainID);
                    mapData.put("logs",val);

                    main.mDatabase.child("TransactionLogs").child(key).updateChildren(mapData);


                    //---------------------2. Update Tournament node ---------------

                    String checkDate= curDate.split(" ")[0];

                    String currentDates= editAct.usedDates;
                    String[] arr=currentDates.split(",");

                    List<String> arr_ = new ArrayList<String>();
                    Collections.addAll(arr_, arr);

                    // Same placeholder clean-up as the credit path: empty and "-" entries are
                    // dropped, and the index steps back after each remove.
                    for(int i=0;i<arr_.size();i++){

                        if(arr_.get(i).equals("") || arr_.get(i).equals("-")){
                            arr_.remove(i);
                            i--;
                        }

                    }
                    arr_.add(checkDate);



                    mapData.clear();
                    mapData.put("usedDates",TextUtils.join(",",arr_ ));
                    trAct.mDatabase.child("Tournaments").child(trAct.TourId).updateChildren(mapData);

                    //----------------------3. Update ScorerProfiles Node ----------------

                    main.user_tickets=main.user_tickets-1;

                    mapData.clear();
                    mapData.put("tickets",""+main.user_tickets);
                    main.mDatabase.child("ScorerProfiles").child(main.mainID).updateChildren(mapData);

                    // Unlike the credit path, this does not open match settings.
                    Toast.makeText(getContext(),"Scoreboard is activated for today.",Toast.LENGTH_SHORT).show();

                }


                dialog.dismiss();

            }
        });
    }

    /**
     * Watches the whole LiveMatches and CompletedMatches subtrees of the current tournament. The
     * snapshot itself is not read; each change instead schedules fillMatchesList 500 ms later,
     * which rebuilds from the arrays held on the activities. Firebase also delivers the current
     * value once on registration, so each listener triggers one rebuild soon after onCreateView.
     */
    public void retriveChanges() {


        liveMatchesRef = editAct.mDatabase.child("Tournaments_Details").child(TournamentActivity_Cricket.TourId).child("LiveMatches");
        liveMatchesListener = liveMatchesRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // new Handler() binds to the calling thread's looper; Firebase value callbacks
                // arrive on the main thread, so the rebuild runs there as well.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fillMatchesList();
                    }
                }, 500);

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

        // Mirrors the live listener for completed matches, with the same 500 ms delayed rebuild.
        completedMatchesRef = editAct.mDatabase.child("Tournaments_Details").child(TournamentActivity_Cricket.TourId).child("CompletedMatches");
        completedMatchesListener = completedMatchesRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fillMatchesList();
                    }
                }, 500);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });


    }

    /**
     * Every row is inserted at index 0, so the last source item ends up first. Completed [c1,c2]
     * gives [c2,c1]; upcoming [u1] then gives [u1,c2,c1]; live [l1,l2] then gives
     * [l2,l1,u1,c2,c1]. Live matches end up above upcoming ones, and upcoming above completed.
     */
    public void fillMatchesList() {
        // Before onCreateView both fields are null and the rebuild is skipped; in that case the
        // refresh spinner is also left as it is.
        if (listMatches != null && mySwipeRefreshLayout!=null ) {

            listMatches.clear();
            tempMatchesList=new ArrayList<>();
            // The completed_arr_* lists are parallel arrays read by the same index, so each must
            // be at least as long as completed_arr_MatchId.
            for (int i = 0; i < editAct.completed_arr_MatchId.size(); i++) {


                String matchId = editAct.completed_arr_MatchId.get(i);
                String matchNum = editAct.completed_arr_mnum.get(i);
                String matchState = editAct.completed_arr_matchState.get(i);
                String matchOvers = editAct.completed_arr_TotalOvers.get(i);
                String matchDate = editAct.completed_arr_MatchStartDate.get(i);
                String matchScorer = editAct.completed_arr_scorer.get(i);


                String group = editAct.completed_arr_Group.get(i);
                String winnerId = editAct.completed_arr_WinnerId.get(i);
                String winnerMargin = editAct.completed_arr_WinMargin.get(i);
                String fi_overs = editAct.completed_arr_FI_Overs.get(i);
                String fi_score = editAct.completed_arr_FI_score.get(i);
                String fi_wkt = editAct.completed_arr_FI_wkt.get(i);
                String batFirstId = editAct.completed_arr_BatFirstId.get(i);
                String si_overs = editAct.completed_arr_SI_Overs.get(i);
                String si_score = editAct.completed_arr_SI_score.get(i);
                String si_wkt = editAct.completed_arr_SI_wkt.get(i);
                String batSecondID = editAct.completed_arr_BatSecondId.get(i);

                String resultTeamname = "";

                // Winner "-" shows the margin text as is; a "Match Tied" margin with a winner
                // gives "Match Tied. Tie Winner is 'Name'."; any other margin gives "'Name'
                // margin".
                if (winnerId.equals("-")) {

                    resultTeamname = winnerMargin;

                } else {

                    if (winnerMargin.equals("Match Tied")) {

                        resultTeamname = winnerMargin + ". Tie Winner is '" + TournamentActivity_Cricket.getTeamname(winnerId) + "'.";

                    } else {

                        resultTeamname = "'" + TournamentActivity_Cricket.getTeamname(winnerId) + "'  " + winnerMargin;
                    }
                }


                tempMatchesList.add(0,matchId);
                listMatches.add(0,
                        new EditMatchesCricket(
                                matchId,
                                matchNum,
                                TournamentActivity_Cricket.getTeamname(batFirstId),
                                TournamentActivity_Cricket.getTeamname(batSecondID),
                                matchOvers,
                                fi_score,
                                fi_wkt,
                                fi_overs,
                                TournamentActivity_Cricket.getTeamLogo(batFirstId),
                                si_score,
                                si_wkt,
                                si_overs,
                                TournamentActivity_Cricket.getTeamLogo(batSecondID),
                                resultTeamname,
                                "RESULT",
                                group,
                                matchState,
                                matchDate,
                                matchScorer


                        )
                );


            }


            // First pass over the live lists keeps only rows whose fixture state is "UPCOMING";
            // these carry an empty result text.
            for (int i = 0; i < TournamentActivity_Cricket.live_arr_MatchId.size(); i++) {

                if (TournamentActivity_Cricket.live_arr_FixtureState.get(i).equals("UPCOMING")) {

                    String matchId = TournamentActivity_Cricket.live_arr_MatchId.get(i);
                    String matchNum = TournamentActivity_Cricket.live_arr_mnum.get(i);
                    String batFirstId = TournamentActivity_Cricket.live_arr_BatFirstId.get(i);
                    String batSecondID = TournamentActivity_Cricket.live_arr_BatSecondId.get(i);
                    String matchState = TournamentActivity_Cricket.live_arr_MatchState.get(i);
                    String group = TournamentActivity_Cricket.live_arr_Group.get(i);
                    String matchOvers = TournamentActivity_Cricket.live_arr_TotalOvers.get(i);
                    String matchDate = TournamentActivity_Cricket.live_arr_MatchStartDate.get(i);
                    String fi_overs = TournamentActivity_Cricket.live_arr_FI_overs.get(i);
                    String fi_score = TournamentActivity_Cricket.live_arr_FI_score.get(i);
                    String fi_wkt = TournamentActivity_Cricket.live_arr_FI_wkt.get(i);
                    String si_overs = TournamentActivity_Cricket.live_arr_SI_overs.get(i);
                    String si_score = TournamentActivity_Cricket.live_arr_SI_score.get(i);
                    String si_wkt = TournamentActivity_Cricket.live_arr_SI_wkt.get(i);
                    String matchScorer = TournamentActivity_Cricket.live_arr_scorer.get(i);
                    String resultTeamId = TournamentActivity_Cricket.live_arr_resultTeam.get(i);
                    String resultDetails = TournamentActivity_Cricket.live_arr_resultDetails.get(i);


                    tempMatchesList.add(0,matchId);
                    listMatches.add(0,
                            new EditMatchesCricket(
                                    matchId,
                                    matchNum,
                                    TournamentActivity_Cricket.getTeamname(batFirstId),
                                    TournamentActivity_Cricket.getTeamname(batSecondID),
                                    matchOvers,
                                    fi_score,
                                    fi_wkt,
                                    fi_overs,
                                    TournamentActivity_Cricket.getTeamLogo(batFirstId),
                                    si_score,
                                    si_wkt,
                                    si_overs,
                                    TournamentActivity_Cricket.getTeamLogo(batSecondID),
                                    "",
                                    "UPCOMING",
                                    group,
                                    matchState,
                                    matchDate,
                                    matchScorer


                            )

                    );

                }


            }

            // Second pass over the same lists keeps only "LIVE" rows, so any other fixture state
            // is left out of the list.
            for (int i = 0; i < TournamentActivity_Cricket.live_arr_MatchId.size(); i++) {
                if (TournamentActivity_Cricket.live_arr_FixtureState.get(i).equals("LIVE") ) {



                    String matchId = TournamentActivity_Cricket.live_arr_MatchId.get(i);
                    String matchNum = TournamentActivity_Cricket.live_arr_mnum.get(i);
                    String batFirstId = TournamentActivity_Cricket.live_arr_BatFirstId.get(i);
                    String batSecondID = TournamentActivity_Cricket.live_arr_BatSecondId.get(i);
                    String matchState = TournamentActivity_Cricket.live_arr_MatchState.get(i);
                    String group = TournamentActivity_Cricket.live_arr_Group.get(i);
                    String matchOvers = TournamentActivity_Cricket.live_arr_TotalOvers.get(i);
                    String matchDate = TournamentActivity_Cricket.live_arr_MatchStartDate.get(i);
                    String fi_overs = TournamentActivity_Cricket.live_arr_FI_overs.get(i);
                    String fi_score = TournamentActivity_Cricket.live_arr_FI_score.get(i);
                    String fi_wkt = TournamentActivity_Cricket.live_arr_FI_wkt.get(i);
                    String si_overs = TournamentActivity_Cricket.live_arr_SI_overs.get(i);
                    String si_score = TournamentActivity_Cricket.live_arr_SI_score.get(i);
                    String si_wkt = TournamentActivity_Cricket.live_arr_SI_wkt.get(i);
                    String matchScorer = TournamentActivity_Cricket.live_arr_scorer.get(i);
                    String resultTeamId = TournamentActivity_Cricket.live_arr_resultTeam.get(i);
                    String resultDetails = TournamentActivity_Cricket.live_arr_resultDetails.get(i);

                    // resultDetails holds fields separated by " : ". With no result team, a team
                    // id at a known position is swapped for the team's name: the fourth field for
                    // a super-over tie, and the third field for a tie winner or a "runs from "
                    // line. Strings with too few fields are shown unchanged.
                    String midVal=resultDetails;
                    if(resultTeamId.equals("-")){

                        if(resultDetails.contains("Match Tied : Super Over : 1st inng")){

                            String[] arr=resultDetails.split(" : ");

                            if(arr.length>=5){

                                // For example, "Match Tied : Super Over : 1st inng : T7 : x" keeps
                                // its fields and replaces T7 with that team's name; any fields
                                // after the fifth are dropped.
                                midVal=""+arr[0]+" : "+arr[1]+" : "+arr[2]+" : "+TournamentActivity_Cricket.getTeamname(arr[3])+" : "+arr[4];

                            }


                        }else if(resultDetails.contains("Match Tied : Tie Winner :")){

                            String[] arr=resultDetails.split(" : ");

                            if(arr.length>=3){

                                // "Match Tied : Tie Winner : T7" becomes "Match Tied : Tie Winner
                                // : " followed by the name of T7; any fields after the third are
                                // dropped.
                                midVal=""+arr[0]+" : "+arr[1]+" : "+TournamentActivity_Cricket.getTeamname(arr[2]);

                            }


                        }else if(resultDetails.contains("runs from ")){

                            String[] arr=resultDetails.split(" : ");
                            if(arr.length>=4){

                                midVal=""+arr[0]+" : "+arr[1]+" : "+TournamentActivity_Cricket.getTeamname(arr[2])+" : "+arr[3];

                            }


                        }

                    }else{

                        // With a result team, its quoted name is put in front of the unmodified
                        // details.
                        midVal="'" + TournamentActivity_Cricket.getTeamname(resultTeamId) + "' " + resultDetails;
                    }



                    tempMatchesList.add(0,matchId);
                    listMatches.add(0,
                            new EditMatchesCricket(
                                    matchId,
                                    matchNum,
                                    TournamentActivity_Cricket.getTeamname(batFirstId),
                                    TournamentActivity_Cricket.getTeamname(batSecondID),
                                    matchOvers,
                                    fi_score,
                                    fi_wkt,
                                    fi_overs,
                                    TournamentActivity_Cricket.getTeamLogo(batFirstId),
                                    si_score,
                                    si_wkt,
                                    si_overs,
                                    TournamentActivity_Cricket.getTeamLogo(batSecondID),
                                    midVal,
                                    "LIVE",
                                    group,
                                    matchState,
                                    matchDate,
                                    matchScorer


                            )

                    );

                }


            }


            // A new adapter is built on every rebuild and replaces myAdapater, the instance the
            // search box filters.
            myAdapater = new EditMatchesCricketAdapter(getActivity(), listMatches);
            recyclerMatchList.setAdapter(myAdapater);

            // An empty list hides the RecyclerView instead of showing an empty area.
            if(listMatches.size()==0){
                recyclerMatchList.setVisibility(View.GONE);
            }else{
                recyclerMatchList.setVisibility(View.VISIBLE);
            }

            // Ends the pull-to-refresh spinner; calling it when no refresh is running has no
            // visible effect.
            mySwipeRefreshLayout.setRefreshing(false);
        }


    }




    /**
     * Walks the completed lists from the end backwards, which is newest first if they are stored
     * oldest first. It gathers at most five matches into index-aligned lists and writes them to
     * the vmix daySummary node.
     */
    public void showLastFiveDayMacthes(){

        int maxSize=5;
        // count starts at 1 and is raised after each match is added; after the fifth it becomes 6,
        // which exceeds maxSize, so at most five matches are collected.
        int count=1;


        ArrayList<String> arr_matchNum=new ArrayList<>();
        ArrayList<String> arr_matchMatchState=new ArrayList<>();
        ArrayList<String> arr_winningTeam=new ArrayList<>();

        ArrayList<String> arr_teamA=new ArrayList<>();
        ArrayList<String> arr_teamB=new ArrayList<>();

        ArrayList<String> arr_teamScoreA=new ArrayList<>();
        ArrayList<String> arr_teamScoreB=new ArrayList<>();


        for(int i=editAct.completed_arr_MatchId.size()-1;i>=0;i--){
            String matchNum = editAct.completed_arr_mnum.get(i);
            String matchState = editAct.completed_arr_matchState.get(i);
            String group = editAct.completed_arr_Group.get(i);
            String winnerId = editAct.completed_arr_WinnerId.get(i);
            String winnerMargin = editAct.completed_arr_WinMargin.get(i);
            String fi_overs = editAct.completed_arr_FI_Overs.get(i);
            String fi_score = editAct.completed_arr_FI_score.get(i);
            String fi_wkt = editAct.completed_arr_FI_wkt.get(i);
            String batFirstId = editAct.completed_arr_BatFirstId.get(i);
            String si_overs = editAct.completed_arr_SI_Overs.get(i);
            String si_score = editAct.completed_arr_SI_score.get(i);
            String si_wkt = editAct.completed_arr_SI_wkt.get(i);
            String batSecondID = editAct.completed_arr_BatSecondId.get(i);


            String resultText ="";
            if (winnerId.equals("-")) {

                resultText = winnerMargin;

            } else {

                if (winnerMargin.equals("Match Tied")) {

                    resultText = winnerMargin + ". Tie Winner is '" + TournamentActivity_Cricket.getTeamname(winnerId) + "'.";

                } else {

                    // A margin containing "balls remaining" keeps only its first four
                    // space-separated words; for example "won by 5 wickets with 10 balls
                    // remaining" becomes "won by 5 wickets". The margin must contain at least four
                    // words.
                    if(winnerMargin.contains("balls remaining")){

                        String[] arr_=winnerMargin.split(" ");
                        resultText = "'" + TournamentActivity_Cricket.getTeamname(winnerId) + "'  " +arr_[0]+" "+arr_[1]+" "+arr_[2]+" "+arr_[3];

                    }else{
                        resultText = "'" + TournamentActivity_Cricket.getTeamname(winnerId) + "'  " + winnerMargin;
                    }

                }
            }



            arr_matchNum.add(matchNum);
            arr_matchMatchState.add(matchState);
            arr_winningTeam.add(resultText);

            arr_teamA.add(TournamentActivity_Cricket.getTeamname(batFirstId));
            arr_teamB.add(TournamentActivity_Cricket.getTeamname(batSecondID));

            // Each score is packed as "score,wickets,overs"; matches themselves are separated by
            // backticks in the joined field below.
            arr_teamScoreA.add(fi_score+","+fi_wkt+","+fi_overs);
            arr_teamScoreB.add(si_score+","+si_wkt+","+si_overs);



            count++;
            if(count>maxSize)break;
        }


        // The summary is written only when at least one completed match exists; otherwise nothing
        // is written and the panel is left unchanged.
        if(editAct.completed_arr_MatchId.size()>0){

            Map<String, Object> childUpdates = new HashMap<>();

            childUpdates.put("header", "Last 5 Matches");
            // All lists are joined with backticks in the same order, so entry i of every field
            // describes the same match.
            childUpdates.put("matchNum_arr", TextUtils.join("`",arr_matchNum));
            childUpdates.put("matchState_arr", TextUtils.join("`",arr_matchMatchState));
            childUpdates.put("matchWinner_arr", TextUtils.join("`",arr_winningTeam));

            childUpdates.put("matchTeamA_arr", TextUtils.join("`",arr_teamA));
            childUpdates.put("matchTeamB_arr", TextUtils.join("`",arr_teamB));

            childUpdates.put("matchTeamA_score_arr", TextUtils.join("`",arr_teamScoreA));
            childUpdates.put("matchTeamB_score_arr", TextUtils.join("`",arr_teamScoreB));

            // updateChildren changes only these fields of daySummary; the panel switch on the next
            // line is issued after this write.
            editAct.userVmix.child("daySummary").updateChildren(childUpdates);

            editAct.updateCurrentPanel_vmx("daySummary");


            Toast.makeText(getContext(),"Showing Day Summary",Toast.LENGTH_SHORT).show();

        }else{

            Toast.makeText(getContext(),"Nothing to show",Toast.LENGTH_SHORT).show();

        }



    }

}
