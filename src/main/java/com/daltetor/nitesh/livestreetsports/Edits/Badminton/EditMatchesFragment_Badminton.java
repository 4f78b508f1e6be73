/*
 * Shows a badminton tournament's completed and live matches in a searchable list, and makes
 * starting a new match depend on the scoreboard being activated for the day. onCreateView wires
 * the views and registers Firebase listeners on LiveMatches and CompletedMatches. Each database
 * change, onStart and swipe-to-refresh all lead to fillMatchesList, which rebuilds the list from
 * parallel arrays held on trAct. The new-match button runs goToMatchSettings: it opens match
 * settings when the day is already activated or exempt, and otherwise spends a premium ticket or
 * credits, writing a transaction log, the tournament's usedDates string and the new balance. The
 * listeners are kept in fields so onDestroyView can detach them.
 */
package com.daltetor.nitesh.livestreetsports.Edits.Badminton;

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

import com.daltetor.nitesh.livestreetsports.AdapterCricket.ScorerAdapter;
import com.daltetor.nitesh.livestreetsports.AdapterTT.EditMatchesRecyclerAdapterTT;
import com.daltetor.nitesh.livestreetsports.Classes.EditMatchesTT;
import com.daltetor.nitesh.livestreetsports.MainFront.AddCreditsActivity;
import com.daltetor.nitesh.livestreetsports.MainFront.MainActivity;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Badminton.TournamentActivity_Badminton;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditMatchesFragment_Badminton extends Fragment {

    /**
     * Source of tournament data for this screen: the database reference, the tournament id, and
     * the completed_arr_* and live_arr_* parallel lists that fillMatchesList walks by index.
     */
    TournamentActivity_Badminton trAct;
    /**
     * Supplies usedDates, selectedDates, the theme rate and the vMix panel update used below.
     */
    EditActivity_Badminton editAct;
    /**
     * Account data is read through this instance: email, mainID, credits, tickets, premium plan,
     * the scorer arrays and the root database reference.
     */
    MainActivity main = new MainActivity();

    TextView tv_newMatch, btn_clearExtras;

    /**
     * Static, so the current list, adapter and RecyclerView can be reached without a fragment
     * instance. fillMatchesList replaces the adapter on every rebuild, so holders of the old
     * reference see a stale adapter.
     */
    public static RecyclerView recyclerMatchList;
    public static List<EditMatchesTT> listMatches;
    public static EditMatchesRecyclerAdapterTT myAdapater;
    SwipeRefreshLayout mySwipeRefreshLayout;

    /**
     * Collects the match ids in the same order as listMatches; it is recreated on each rebuild.
     */
    ArrayList<String> tempMatchesList;

    /**
     * Kept so onDestroyView can remove exactly the listeners added in retriveChanges.
     */
    ValueEventListener liveListener, completedListener;

    public EditMatchesFragment_Badminton() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View myView = inflater.inflate(R.layout.fragment_edit_matches, container, false);

        // Needed so onCreateOptionsMenu is called and the search and scorer items appear.
        setHasOptionsMenu(true);
        trAct = new TournamentActivity_Badminton();
        editAct = new EditActivity_Badminton();

        recyclerMatchList = (RecyclerView) myView.findViewById(R.id.recycler_matcheslist);
        recyclerMatchList.setHasFixedSize(true);
        recyclerMatchList.setLayoutManager(new LinearLayoutManager(getContext()));

        mySwipeRefreshLayout = (SwipeRefreshLayout) myView.findViewById(R.id.swiperefresh);
        btn_clearExtras = (TextView) myView.findViewById(R.id.btn_clearExtras);


        tv_newMatch = (TextView) myView.findViewById(R.id.btn_NewMatch);

        // Created here before any rebuild; fillMatchesList does nothing while this is still null.
        listMatches = new ArrayList<>();
        // A manual pull rebuilds from data already held in trAct's arrays. It does not query
        // Firebase itself, and fillMatchesList turns the spinner off when it finishes.
        mySwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        fillMatchesList();
                    }
                }
        );

        tv_newMatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToMatchSettings();
            }
        });

        TextView btn_vmiX = (TextView) myView.findViewById(R.id.btn_vmix_trnmnt);

        btn_vmiX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // This will show tournament name and addintional resources
                editAct.updateCurrentPanel_vmx("tournamentNameDiv");
                Toast.makeText(getContext(),"Showing",Toast.LENGTH_SHORT).show();
            }
        });

        btn_clearExtras.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // This will hide all additional layers resources
                editAct.updateCurrentPanel_vmx("none");
                Toast.makeText(getContext(),"Done",Toast.LENGTH_SHORT).show();
            }
        });


        // Registers the two database listeners; each fires once right away with current data, so a
        // delayed rebuild follows shortly after creation.
        retriveChanges();
        return myView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Rebuilds at once on every start so the list reflects trAct's arrays without waiting for
        // the delayed listener rebuild.
        fillMatchesList();
    }

    @Override
    public void onDestroyView() {
        // Both listeners are removed from the same child paths they were added to, and the fields
        // are nulled so a second call does not remove them twice.
        if (liveListener != null) {
            trAct.trnDatabase.child("LiveMatches").removeEventListener(liveListener);
            liveListener = null;
        }
        if (completedListener != null) {
            trAct.trnDatabase.child("CompletedMatches").removeEventListener(completedListener);
            completedListener = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, final MenuInflater inflater) {
        inflater.inflate(R.menu.search_menu, menu);

        MenuItem myActionMenuItem = menu.findItem( R.id.item_search);
        SearchView searchView = (SearchView) myActionMenuItem.getActionView();
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Filters on every keystroke through the adapter set by the last fillMatchesList.
                // Returning false leaves the default SearchView behaviour in place.
                myAdapater.getFilter().filter(s);
                return false;
            }
        });

        MenuItem menuScorer = menu.findItem(R.id.item_scorer);

        // The scorer item is shown only when the tournament is not "Completed" and the current
        // user created it. Both sides drop "@gmail.com" before comparing, so a creator stored with
        // or without that suffix still matches.
        if(TournamentActivity_Badminton.TournamentState.equals("Completed")){
            menuScorer.setVisible(false);
        }else{
            // creator has all access
            String trn_createdBy = TournamentActivity_Badminton.createdBy.replace("@gmail.com", "");
            if(trn_createdBy.equals(main.email.replace("@gmail.com",""))){
                menuScorer.setVisible(true);

            }else{
                menuScorer.setVisible(false);
            }

        }



        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.item_scorer:
                manageScorer_clicked();
                break;
            default:
                break;
        }
        // Returns false even after handling the scorer item, so the host activity still gets the
        // event.
        return false;
    }


    /**
     * Opens a dialog listing the scorers this account may assign. It filters main's four parallel
     * scorer arrays by index and hands the matches, with the tournament id, to ScorerAdapter.
     */
    public void manageScorer_clicked()
    {

        AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
        View view = getLayoutInflater().inflate(R.layout.dialog_listview, null);

        TextView textview = (TextView) view.findViewById(R.id.textview);
        ListView list_main = (ListView) view.findViewById(R.id.listview);

        textview.setText("Manage Scorer");
        ImageView img = (ImageView) view.findViewById(R.id.imageview);
        img.setImageResource(R.mipmap.bowler);
        img.setVisibility(View.VISIBLE);

        ArrayList<String> sc_userId_list = new ArrayList<>();
        ArrayList<String> sc_name_list = new ArrayList<>();
        ArrayList<String> sc_tour_list = new ArrayList<>();



        // The four scorer arrays are read at the same index i, so they must all be at least as
        // long as scorerUserID_arr.
        for (int i = 0; i < main.scorerUserID_arr.size(); i++) {

            String main_user_id = main.mainID;

            // scorers of this account, except the tournament creator

            String trn_createdBy = TournamentActivity_Badminton.createdBy.replace("@gmail.com", "");

                if (main.scorerMainID_arr.get(i).equals(main_user_id)) {
                    if (!trn_createdBy.equals(main.scorerName_arr.get(i))) {

                        sc_userId_list.add(main.scorerUserID_arr.get(i));
                        sc_name_list.add(main.scorerName_arr.get(i));
                        sc_tour_list.add(main.assignTournamentId_arr.get(i));
                    }
                }


        }

        // Gets three lists of equal length in matching order, so row k shows the id, name and
        // assigned tournament of one scorer.
        ScorerAdapter scorerAdapter =  new ScorerAdapter(getActivity(), sc_userId_list, sc_name_list,sc_tour_list, TournamentActivity_Badminton.TourId );
        list_main.setAdapter(scorerAdapter);

        dialog.setView(view);
        final AlertDialog alertDialog = dialog.create();
        alertDialog.show();

    }

    /**
     * Decides whether the user may open match settings, trying in order: a fixed tournament id or
     * a fixed account id that skip all checks; an activation from yesterday still before 6 AM;
     * today already in usedDates; a premium ticket; paying with credits. The ticket and credit
     * paths only record the activation and do not open settings themselves.
     */
    public void goToMatchSettings() {

        if (TournamentActivity_Badminton.TourId.equals("-MvguI-CqonVoWK41hlb") || main.mainID.equals("nd_sports")) {
            Intent i = new Intent(getContext(), MatchSettingsActivity_Badminton.class);
            i.putExtra("callingFrom", "EditMatchesFragment");
            // CLEAR_TOP together with CLEAR_TASK starts the settings activity in a fresh task, so
            // back does not return to this screen.
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);

        } else {

            // Checked first so that play continuing past midnight, up to 6 AM, reuses the previous
            // day's activation and does not charge again.
            if (checkYesterdayDateAvailability()) {
                Intent i = new Intent(getContext(), MatchSettingsActivity_Badminton.class);
                i.putExtra("callingFrom", "EditMatchesFragment");
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
                return;
            }

            // Today counts as paid when the date part of main.getCurrentDatetime() is one of the
            // comma-separated entries in usedDates.
            if (checkUsedDates()) { // today already activated

                Intent i = new Intent(getContext(), MatchSettingsActivity_Badminton.class);
                i.putExtra("callingFrom", "EditMatchesFragment");
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);


            } else {

                // Premium users pay with a ticket through showTicketDialog; everyone else pays
                // getThemeRate() credits.
                if (main.isPremiumPlanActive()) {

                    showTicketDialog();

                } else {


                    // With too few credits nothing is charged; the dialog only offers
                    // AddCreditsActivity. For example, a balance of 40 with a rate of 50 lands
                    // here.
                    if (main.BalanceCredits < editAct.getThemeRate()) {


                        AlertDialog.Builder AD = new AlertDialog.Builder(getContext());
                        AD.setTitle("Low Balance");
                        AD.setMessage("Are you want to add the credits??\n\nAvailable Balance  : " + main.BalanceCredits);
                        AD.setCancelable(true);
                        AD.setPositiveButton("Yes, Add credits", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                Intent ii = new Intent(getContext(), AddCreditsActivity.class);
                                startActivity(ii);

                            }
                        });
                        AD.setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                        final AlertDialog alertDialog = AD.create();
                        alertDialog.show();


                    } else {

                        // Used only for the dialog text: today and the next day in dd-MMM-yyyy.
                        // Calendar.add rolls the month and year, so the last day of a month is
                        // followed by the first of the next.
                        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");

                        Calendar c = Calendar.getInstance();
                        String currentDate = sdf.format(c.getTime());
                        c.add(Calendar.DATE, 1);  // number of days to add
                        String tomorrowDate = sdf.format(c.getTime());


                        AlertDialog.Builder AD = new AlertDialog.Builder(getContext());
                        AD.setTitle("Use Credits");
                        AD.setMessage("Are you want to activate scoreboard (₹ " + editAct.getThemeRate() + ") for today (" + currentDate + ")??\n\nAvailable Balance  : ₹ " + main.BalanceCredits + "\n\nScoreboard will be active till \n" + tomorrowDate + "  (6:00 AM Morning)\n\n\nNote : This is a one time procedure for a day");
                        AD.setCancelable(true);
                        AD.setPositiveButton("Yes, Use Credits", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {


                                Map<String, Object> show_map = new HashMap<>();
                                // Read again at click time, so the debited amount is the rate at
                                // the moment of confirming, not when the dialog opened.
                                int creditNum = editAct.getThemeRate();

                                // push().getKey() creates a new unique key on the client, so every
                                // activation gets its own log entry.
                                String logId = main.mDatabase.child("TransactionLogs").push().getKey();
                                String actionTime = main.getCurrentDatetime();

                                String action_user = main.email;
                                String plan = "0";
                                String action_type = "Debited";
                                String message = "Scoreboard used for the date";
                                String trn_id = trAct.TourId;

                                // The log is one string of seven backtick-separated fields
                                // (credits, plan, type, time, message, user, tournament id)
                                // followed by ",1,-,-". Whatever parses these logs depends on this
                                // order.
                                String logData = creditNum + "`" + plan + "`" + action_type + "`" + actionTime + "`" + message + "`" + action_user + "`" + trn_id + ",1,-,-";

                                show_map.clear();
                                show_map.put("mainID", main.mainID);
                                show_map.put("logs", logData);

                                main.mDatabase.child("TransactionLogs").child(logId).updateChildren(show_map);

                                // The first space-separated token of the current date-time is the
                                // date stored in usedDates, the same token that checkUsedDates
                                // compares against.
                                String[] createTimeArray = actionTime.split(" ");
                                String tourDate = createTimeArray[0];

                                String[] usedDateArray = editAct.usedDates.split(",");
                                List<String> arrayList = new ArrayList<>();
                                Collections.addAll(arrayList, usedDateArray);

                                // Removes placeholder entries so they do not survive the join. The
                                // i-- re-examines the slot that the removal shifted down. For
                                // example, a stored "-" splits to ["-"], the entry is removed, and
                                // after adding today the value becomes just today's date with no
                                // leading comma.
                                for (int i = 0; i < arrayList.size(); i++) {

                                    if (arrayList.get(i).equals("") || arrayList.get(i).equals("-")) {
                                        arrayList.remove(i);
                                        i--;
                                    }
                                }

                                arrayList.add(tourDate);
                                show_map.clear();

                                String updatedDateString = TextUtils.join(",", arrayList);
                                show_map.put("usedDates", updatedDateString);
                                trAct.mDatabase.child("Tournaments").child(trAct.TourId).updateChildren(show_map);

                                // The new balance is computed from the locally held BalanceCredits
                                // and written as a string, replacing the stored value rather than
                                // adjusting it on the server.
                                int balanceCredits = main.BalanceCredits - creditNum;
                                show_map.clear();
                                show_map.put("credits", balanceCredits + "");
                                main.mDatabase.child("ScorerProfiles").child(main.mainID).updateChildren(show_map);


                                Toast.makeText(getContext(), "Scoreboard is activated for today.", Toast.LENGTH_SHORT).show();

                            }

                        });
                        AD.setNegativeButton("Do not use", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                        final AlertDialog alertDialog = AD.create();
                        alertDialog.show();


                    }


                }
            }

        }


    }


    /**
     * Returns true when today's date part appears among the comma-separated usedDates. Matching is
     * exact string equality, so a stored date must use the same text form as getCurrentDatetime()
     * produces.
     */
    public boolean checkUsedDates() {



        String actionTime = main.getCurrentDatetime();

        String[] createTimeArray = actionTime.split(" ");
        String currentdate = createTimeArray[0];

        String[] usedDateArray = editAct.usedDates.split(",");
        List<String> arrayList = new ArrayList<>();
        Collections.addAll(arrayList, usedDateArray);

        if (arrayList.contains(currentdate)) {

            return true;
        } else {
            return false;
        }

    }

    /**
     * Like checkUsedDates but against selectedDates, with the fixed tournament id always allowed.
     */
    public boolean checkCurrentDateAvailability(){

        if(trAct.TourId.equals("-MvguI-CqonVoWK41hlb")){ // this tournament is always available
            return true;
        }

        String actionTime = main.getCurrentDatetime();

        String[] createTimeArray = actionTime.split(" ");
        String currentDate = createTimeArray[0];

        String[] matchDates = editAct.selectedDates.split(",");
        List<String> arrayData = new ArrayList<>();
        Collections.addAll(arrayData , matchDates);

        if(arrayData.contains(currentDate)){
            return true;

        }
        else{

            return false;
        }

    }


    /**
     * Returns true only when yesterday's date, formatted dd-MMM-yyyy, is in usedDates and the
     * current time is an AM hour below 6. The entry matches only if stored dates use that same
     * pattern.
     */
    public boolean checkYesterdayDateAvailability(){

        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");

        Calendar c = Calendar.getInstance();
        // Subtracting a day changes only the date; the time of day stays the current one, which is
        // what the hour check below reads.
        c.add(Calendar.DATE, -1);  // go back one day
        String yesterday = sdf.format(c.getTime());

        boolean isTrue = false;

        String[] usedDateArray = editAct.usedDates.split(",");
        List<String> arrayList = new ArrayList<>();
        Collections.addAll(arrayList, usedDateArray);

        if (arrayList.contains(yesterday)) {

            // yesterday's activation stays valid until 6 AM
            SimpleDateFormat UTC_FORMAT = new SimpleDateFormat("hh:mm:ss aa");

            // Formats the current time as a 12-hour clock with an AM/PM marker, for example
            // "03:15:20 AM", which splits into time "03:15:20" and marker "AM".
            String UTC_DATE_STRING = UTC_FORMAT.format(c.getTime());

            String split_array[] = UTC_DATE_STRING.split(" ");
            String curTime = split_array[0];
            String ampm = split_array[1];
            String timeSplit[] = curTime.split(":");

            Log.d("curTimeeeee",UTC_DATE_STRING);

           if(ampm.toLowerCase().equals("am")){

                // Continuing the example, hour 3 is below 6, so yesterday's activation still
                // counts. A reading of "07:00:00 AM" or any PM time returns false.
                int hour = Integer.parseInt(timeSplit[0]);
                if(hour < 6){
                    isTrue = true;
                }else{
                    isTrue = false;
                }
           }
           else{
               isTrue = false;
           }




        } else {
            isTrue = false;
        }
        return isTrue;
    }

    /**
     * Shows the premium plan summary and lets the user spend one ticket to activate today. With no
     * tickets left, the button only closes the dialog because the click handler checks the count
     * again.
     */
    public void showTicketDialog() {
        LayoutInflater li = LayoutInflater.from(getContext());
        final View dialog_var = li.inflate(R.layout.custom_dialog_useticket, null);
        AlertDialog.Builder adb_var = new AlertDialog.Builder(getContext());
        adb_var.setView(dialog_var);


        TextView tv_plan = (TextView) dialog_var.findViewById(R.id.tv_plan);
        TextView tv_tickets = (TextView) dialog_var.findViewById(R.id.tv_tickets);
        TextView tv_expiryDate = (TextView) dialog_var.findViewById(R.id.tv_expiryDate);
        TextView tv_expiryDays = (TextView) dialog_var.findViewById(R.id.tv_expiryDays);
        TextView dialog_btn = (TextView) dialog_var.findViewById(R.id.btn_ticketActivate);

        TextView ticketLine5 = (TextView) dialog_var.findViewById(R.id.ticketLine5);
        TextView ticketLine6 = (TextView) dialog_var.findViewById(R.id.ticketLine6);

        // user_premium_plan is expected as "type,expiry" with at least two comma-separated parts;
        // the expiry text is parsed with the Date(String) constructor.
        String planData = main.user_premium_plan;
        String[] dataArray = planData.split(",");
        String premium_type = dataArray[0];
        String validity = dataArray[1];

        Date eDate = new Date(validity);
        Date nowDate = new Date();

        // Days left, rounded up: the millisecond difference is divided by the milliseconds in a
        // day as a double, then Math.ceil is applied. For example, 1.5 days left shows "2 days"
        // and half a day shows "1 days".
        long daysInMilli = (long) Math.ceil((eDate.getTime() - nowDate.getTime()) / (1000.0 * 60 * 60 * 24));


        tv_plan.setText("Your " + premium_type + " Plan is Active.");
        tv_tickets.setText(main.user_tickets + "");
        tv_expiryDate.setText(dataArray[1]);
        tv_expiryDays.setText(daysInMilli + " days");

        String[] monthname = {"January", "February", "March", "April",
                "May", "June", "July", "August", "September",
                "October", "November", "December"};

        // Builds today and tomorrow as day-MonthName-year with no zero padding, so day 5 gives
        // "5-" and the month is spelled out in full. Only the tomorrow string is shown.
        Calendar cal = Calendar.getInstance();
        int curDay = cal.get(Calendar.DAY_OF_MONTH);
        int curMonth = cal.get(Calendar.MONTH);
        int curYear = cal.get(Calendar.YEAR);
        String fullCurrentDate = curDay + "-" + monthname[curMonth] + "-" + curYear;

        cal.add(Calendar.DATE, 1);  // number of days to add, can also use Calendar.DAY_OF_MONTH in place of Calendar.DATE
        int nextDay = cal.get(Calendar.DAY_OF_MONTH);
        int nextMonth = cal.get(Calendar.MONTH);
        int nextYear = cal.get(Calendar.YEAR);

        String fullNextDate = nextDay + "-" + monthname[nextMonth] + "-" + nextYear;


        ticketLine5.setText(Html.fromHtml("Scoreboard will be active till <b>" + fullNextDate + "  (6:00 AM morning)</b>"));
        ticketLine6.setText(Html.fromHtml("<b>Note :</b> This is a one time procedure for a day."));
        dialog_btn.setText("Use 1 Ticket");

        // With zero tickets the text is replaced by a quota message, the note is hidden and the
        // button reads OK.
        if (main.user_tickets == 0) {

            ticketLine5.setText(Html.fromHtml("<div>Your " + premium_type + " tickets quota has been over.</div><div>Call to 9000000001 / 9000000002 for add-on package</div>"));
            ticketLine6.setVisibility(View.GONE);
            dialog_btn.setText("   OK   ");
        }

        adb_var.setCancelable(true);
        final AlertDialog alertDialog = adb_var.create();
        alertDialog.show();
        dialog_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Mirrors the credit path: one log entry with credits "0" and the ticket message,
                // today added to usedDates after dropping "" and "-" placeholders, then one ticket
                // taken off the local count and written back to the profile.
                if (main.user_tickets > 0) {
                    String logId = main.mDatabase.child("TransactionLogs").push().getKey();
                    String actionTime = main.getCurrentDatetime();
                    String action_user = main.email;
                    String creditNum = "0";
                    String plan = "0";
                    String action_type = "Debited";
                    String message = "Ticket used for the date";
                    String trn_id = trAct.TourId;

                    String logData = creditNum + "`" + plan + "`" + action_type + "`" + actionTime + "`" + message + "`" + action_user + "`" + trn_id + ",1,-,-";
                    Map<String, Object> show_map = new HashMap<>();
                    show_map.put("mainID", main.mainID);
                    show_map.put("logs", logData);

                    main.mDatabase.child("TransactionLogs").child(logId).updateChildren(show_map);

                    String[] createTimeArray = actionTime.split(" ");
                    String tourDate = createTimeArray[0];

                    String[] usedDateArray = editAct.usedDates.split(",");
                    List<String> arrayList = new ArrayList<>();
                    Collections.addAll(arrayList, usedDateArray);

                    for (int i = 0; i < arrayList.size(); i++) {

                        if (arrayList.get(i).equals("") || arrayList.get(i).equals("-")) {
                            arrayList.remove(i);
                            i--;
                        }
                    }
                    arrayList.add(tourDate);

                    show_map.clear();

                    String updatedDateString = TextUtils.join(",", arrayList);

                    show_map.put("usedDates", updatedDateString);
                    trAct.mDatabase.child("Tournaments").child(trAct.TourId).updateChildren(show_map);

                    // The local count is decremented first so the value written is the new one; a
                    // second tap on an open dialog is blocked because the dialog is dismissed
                    // right after.
                    main.user_tickets--;
                    show_map.clear();
                    show_map.put("tickets", main.user_tickets + "");
                    main.mDatabase.child("ScorerProfiles").child(main.mainID).updateChildren(show_map);

                    Toast.makeText(getContext(), "Scoreboard is activated for today.", Toast.LENGTH_SHORT).show();
                }

                // Runs in both cases, so with no tickets the button only closes the dialog.
                alertDialog.dismiss();

            }
        });


    }


    /**
     * Both listeners ignore the snapshot they receive. They schedule fillMatchesList one second
     * later, which rebuilds from trAct's arrays. Database errors are ignored, leaving the list as
     * it was.
     */
    public void retriveChanges() {

        // matches started
        trAct.trnDatabase.child("LiveMatches").addValueEventListener(liveListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Handler() binds to the looper of the thread running the callback, so the rebuild
                // runs on that thread one second later.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        fillMatchesList();
                    }
                }, 1000);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

        // matches completed
        trAct.trnDatabase.child("CompletedMatches").addValueEventListener(completedListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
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
     * Rebuilds the whole list from trAct's parallel arrays, reading each list at the same index i.
     * Completed matches are added first and live ones second, each inserted at position 0, so live
     * matches end up on top and both groups appear in reverse array order. For example, completed
     * [c1,c2] and live [l1,l2] give [l2,l1,c2,c1].
     */
    public void fillMatchesList() {

        if (listMatches != null) {
            listMatches.clear();

            // reset both lists
            tempMatchesList = new ArrayList<>();


            for (int i = 0; i < trAct.completed_arr_MatchId.size(); i++) {

                String match_id = trAct.completed_arr_MatchId.get(i);
                String match_number = trAct.completed_arr_MatchNumber.get(i);
                String undoballs = trAct.completed_arr_undoballs.get(i);
                String players_id_A = trAct.completed_arr_PlayerIds_A.get(i);
                String players_id_B = trAct.completed_arr_PlayerIds_B.get(i);
                String winner_id = trAct.completed_arr_WinnerId.get(i);
                String group = trAct.completed_arr_Group.get(i);
                String ground_number = trAct.completed_arr_GroundNum.get(i);
                String match_state = trAct.completed_arr_MatchState.get(i);
                String match_type = trAct.completed_arr_MatchType.get(i);
                String match_startDate = trAct.completed_arr_MatchStartDate.get(i);
                String scorer = trAct.completed_arr_scorer.get(i);
                // Counts held as strings are parsed here; a non-numeric entry throws
                // NumberFormatException and stops the rebuild.
                int noOfSet = Integer.parseInt(trAct.completed_arr_noOfSets_list.get(i));

                String temp_setsWin_A = trAct.completed_arr_allSetsWon_A_list.get(i);
                String temp_setsWin_B = trAct.completed_arr_allSetsWon_B_list.get(i);

                int setswinA = Integer.parseInt(trAct.completed_arr_totalSetsWin_A.get(i));
                int setswinB = Integer.parseInt(trAct.completed_arr_totalSetsWin_B.get(i));

                // The set being shown is the count of comma-separated scores won by side A. For
                // example, "21,18,21" gives 3, and an empty string still counts as 1.
                int currentSet = temp_setsWin_A.split(",").length;

                String pname1 = trAct.getPlayername(players_id_A);
                String pname2 = trAct.getPlayername(players_id_B);
                String teamNameA = trAct.getTeamname(trAct.getPlayerTeamId(players_id_A));
                String teamNameB = trAct.getTeamname(trAct.getPlayerTeamId(players_id_B));


                // For doubles the ids are "first,second"; both names are joined with " & " and the
                // team comes from the first player only. An id string without a comma would make
                // playerA[1] fail.
                if (match_type.contains("Doubles")) {
                    String playerA[] = players_id_A.split(",");
                    pname1 = trAct.getPlayername(playerA[0]) + " & " + trAct.getPlayername(playerA[1]);
                    teamNameA = trAct.getTeamname(trAct.getPlayerTeamId(playerA[0]));

                    String playerB[] = players_id_B.split(",");
                    pname2 = trAct.getPlayername(playerB[0]) + " & " + trAct.getPlayername(playerB[1]);
                    teamNameB = trAct.getTeamname(trAct.getPlayerTeamId(playerB[0]));
                }

                // adding latest first
                tempMatchesList.add(0, match_id);
                // Completed rows pass 0,0 for the current set score, the state "completed" and the
                // label "RESULT"; live rows below pass the running set scores, the set state and
                // "LIVE".
                listMatches.add(0, new EditMatchesTT(match_id, match_number, match_state, match_type, pname1, pname2, teamNameA, teamNameB, 0, 0,
                        setswinA, setswinB, temp_setsWin_A, temp_setsWin_B, currentSet, "completed",
                        group, match_startDate, scorer, "-", "RESULT", noOfSet,trAct.SportsType));
            }


            for (int i = 0; i < trAct.live_arr_MatchId.size(); i++) {

                String match_id = trAct.live_arr_MatchId.get(i);
                String match_number = trAct.live_arr_MatchNumber.get(i);
                String undoNumber = trAct.live_arr_UndoNum.get(i);
                String players_id_A = trAct.live_arr_PlayerIds_A.get(i);
                String players_id_B = trAct.live_arr_PlayerIds_B.get(i);
                String winner_id = trAct.live_arr_WinnerId.get(i);
                String group = trAct.live_arr_Group.get(i);
                String ground_number = trAct.live_arr_GroundNum.get(i);
                String match_state = trAct.live_arr_MatchState.get(i);
                String match_type = trAct.live_arr_MatchType.get(i);
                String match_startDate = trAct.live_arr_MatchStartDate.get(i);
                String scorer = trAct.live_arr_scorer.get(i);

                int curSetNum = Integer.parseInt(trAct.live_arr_curSetNo.get(i));
                String curSetRun = trAct.live_arr_curSetState.get(i);

                int curSet_scoreA = Integer.parseInt(trAct.live_arr_curSet_score_A.get(i));
                int curSet_scoreB = Integer.parseInt(trAct.live_arr_curSet_score_B.get(i));

                String undo_setsWin_A = trAct.live_arr_undoSets_won_A.get(i);
                String undo_setsWin_B = trAct.live_arr_undoSets_won_B.get(i);

                int totalSetsWin_A = Integer.parseInt(trAct.live_arr_TotalSets_won_A.get(i));
                int totalSetsWin_B = Integer.parseInt(trAct.live_arr_TotalSets_won_B.get(i));

                int noOfSet = Integer.parseInt(trAct.live_arr_noOfSets_list.get(i));

                String pname1 = trAct.getPlayername(players_id_A);
                String pname2 = trAct.getPlayername(players_id_B);
                String teamNameA = trAct.getTeamname(trAct.getPlayerTeamId(players_id_A));
                String teamNameB = trAct.getTeamname(trAct.getPlayerTeamId(players_id_B));



                if (match_type.contains("Doubles")) {
                    String playerA[] = players_id_A.split(",");
                    pname1 = trAct.getPlayername(playerA[0]) + " & " + trAct.getPlayername(playerA[1]);
                    teamNameA = trAct.getTeamname(trAct.getPlayerTeamId(playerA[0]));

                    String playerB[] = players_id_B.split(",");
                    pname2 = trAct.getPlayername(playerB[0]) + " & " + trAct.getPlayername(playerB[1]);
                    teamNameB = trAct.getTeamname(trAct.getPlayerTeamId(playerB[0]));
                }


               // adding latest first
                tempMatchesList.add(0,match_id);
                listMatches.add(0, new EditMatchesTT(match_id, match_number, match_state, match_type, pname1, pname2, teamNameA, teamNameB, curSet_scoreA, curSet_scoreB,
                        totalSetsWin_A, totalSetsWin_B, undo_setsWin_A, undo_setsWin_B, curSetNum, curSetRun,
                        group, match_startDate, scorer, "-", "LIVE",noOfSet,trAct.SportsType));
            }



            // A new adapter is created on every rebuild and stored in the static field, so search
            // filtering applies to the current list.
            myAdapater = new EditMatchesRecyclerAdapterTT(getActivity(), listMatches, "Edit");
            recyclerMatchList.setAdapter(myAdapater);

            // An empty list hides the RecyclerView entirely.
            if(listMatches.size() == 0 ){
                recyclerMatchList.setVisibility(View.GONE);

            }
            else{
                recyclerMatchList.setVisibility(View.VISIBLE);
            }

            // Turns off the swipe spinner whether the rebuild came from a pull, onStart or a
            // listener.
            mySwipeRefreshLayout.setRefreshing(false);
        }
    }
}
