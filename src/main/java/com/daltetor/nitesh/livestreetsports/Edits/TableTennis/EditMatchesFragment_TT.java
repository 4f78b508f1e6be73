/*
 * Lists a table-tennis tournament's completed and live matches for editing, and gates the start of
 * a new match behind a daily scoreboard activation. fillMatchesList rebuilds the list from the
 * parallel arrays held by trAct and puts it into the recycler view. It runs on start, on
 * swipe-to-refresh, and one second after any change under the tournament's LiveMatches or
 * CompletedMatches nodes. goToMatchSettings opens the match-settings screen only when today is
 * already covered. Otherwise it offers to spend a premium ticket or credits, and that spending
 * writes a transaction log, appends today to the tournament's usedDates and updates the scorer
 * profile.
 */
package com.daltetor.nitesh.livestreetsports.Edits.TableTennis;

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
import com.daltetor.nitesh.livestreetsports.ViewTournament.TableTennis.TournamentActivity_TT;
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

public class EditMatchesFragment_TT extends Fragment {

    /* To update credits */
    MainActivity main = new MainActivity();

    /**
     * Supplies TourId, the database references, and the parallel live_arr_* and completed_arr_*
     * lists that fillMatchesList reads at the same index i.
     */
    TournamentActivity_TT trAct;
    /**
     * Supplies usedDates and selectedDates as comma-separated date strings, the theme rate charged
     * per activation, and the panel switch used by the two vmix buttons.
     */
    EditActivity_TT editAct;

    /**
     * Holds the match ids in the same order as listMatches. It is recreated on every rebuild.
     */
    ArrayList<String> tempMatchesList;

    /**
     * These are static, so the search listener and other classes reach the current list and
     * adapter. Each rebuild replaces myAdapater, and the search filter then acts on the newest
     * adapter.
     */
    public static List<EditMatchesTT> listMatches;
    public static RecyclerView recyclerMatchList;
    public static EditMatchesRecyclerAdapterTT myAdapater;

    SwipeRefreshLayout mySwipeRefreshLayout;

    TextView tv_newMatch;
    TextView btn_clearExtras;

    /**
     * The references and listeners are kept so onDestroyView can detach exactly the listeners
     * added in retriveChanges.
     */
    DatabaseReference liveMatchesRef, completedMatchesRef;
    ValueEventListener liveMatchesListener, completedMatchesListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_matches, container, false);

        // Without this call the fragment would never get onCreateOptionsMenu, and the search box
        // and scorer item would not appear.
        this.setHasOptionsMenu(true);
        trAct = new TournamentActivity_TT();
        editAct = new EditActivity_TT();

        recyclerMatchList = view.findViewById(R.id.recycler_matcheslist);
        recyclerMatchList.setHasFixedSize(true);
        recyclerMatchList.setLayoutManager(new LinearLayoutManager(getContext()));
        mySwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swiperefresh);
        btn_clearExtras = (TextView) view.findViewById(R.id.btn_clearExtras);
        tv_newMatch = view.findViewById(R.id.btn_NewMatch);

        // fillMatchesList does nothing while this list is null, so it must be created before any
        // refresh or listener callback can run.
        listMatches = new ArrayList<>();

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
            public void onClick(View v) {
                goToMatchSettings();
            }
        });

        TextView vmix_trnmnt = (TextView) view.findViewById(R.id.btn_vmix_trnmnt);
        vmix_trnmnt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tells editAct to show the tournament-name panel. The clear button below passes
                // "none" to hide every panel.
                editAct.updateCurrentPanel_vmx("tournamentNameDiv");
                Toast.makeText(getContext(),"Showing",Toast.LENGTH_SHORT).show();
            }
        });

        btn_clearExtras.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editAct.updateCurrentPanel_vmx("none");
                Toast.makeText(getContext(),"Done",Toast.LENGTH_SHORT).show();
            }
        });

        // Listeners are attached on each view creation and removed in onDestroyView, so each view
        // has exactly one pair.
        retriveChanges();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // The list is rebuilt every time the fragment becomes visible, so returning from match
        // settings shows fresh rows even before a listener fires.
        fillMatchesList();
    }

    @Override
    public void onDestroyView() {
        // Detaching here stops the delayed rebuilds from touching the recycler view and refresh
        // layout of a destroyed view.
        if (liveMatchesRef != null && liveMatchesListener != null) liveMatchesRef.removeEventListener(liveMatchesListener);
        if (completedMatchesRef != null && completedMatchesListener != null) completedMatchesRef.removeEventListener(completedMatchesListener);
        super.onDestroyView();
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.search_menu, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.item_search).getActionView();
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Filters as the user types. Returning false from both callbacks leaves the search
                // view's default handling in place.
                myAdapater.getFilter().filter(s);
                return false;
            }
        });

        MenuItem item_man_scorer = menu.findItem(R.id.item_scorer);
        if(TournamentActivity_TT.TournamentState.equals("Completed")) item_man_scorer.setVisible(false);
        else if(!TournamentActivity_TT.createdBy.replace("@gmail.com","").equals(main.email.replace("@gmail.com",""))) {
            item_man_scorer.setVisible(false);
        } else item_man_scorer.setVisible(true);


        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId()==R.id.item_scorer) {
            manageScorer_clicked();
        }
        // Returning false lets the activity and other fragments still see the selection.
        return false;
    }

    public void manageScorer_clicked() {
        AlertDialog.Builder builderS = new AlertDialog.Builder(getContext());
        LayoutInflater inflater = getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.dialog_listview, null);
        TextView dg_title = (TextView) dialogView.findViewById(R.id.textview);
        ListView dg_listView = (ListView) dialogView.findViewById(R.id.listview);
        dg_title.setText("Manage Scorer");
        ImageView dg_image = (ImageView) dialogView.findViewById(R.id.imageview);
        dg_image.setImageResource(R.mipmap.bowler);
        dg_image.setVisibility(View.VISIBLE);

        // The three lists are built in step from MainActivity's parallel scorer arrays, all read
        // at the same index i. Those arrays must therefore be the same length as scorerUserID_arr.
        ArrayList<String> scorerUserId = new ArrayList<>(), scorerName = new ArrayList<>(), tournamentId = new ArrayList<>();
        for (int i = 0; i < MainActivity.scorerUserID_arr.size(); i++) {
            String creator = TournamentActivity_TT.createdBy.replace("@gmail.com", "");

            // A scorer row is kept only when it belongs to the current mainID and its name is not
            // the tournament creator's email prefix, so the creator never appears in their own
            // scorer list.
            if (MainActivity.scorerMainID_arr.get(i).equals(MainActivity.mainID) && !(creator.equals(MainActivity.scorerName_arr.get(i)))) {
                scorerUserId.add(MainActivity.scorerUserID_arr.get(i));
                scorerName.add(MainActivity.scorerName_arr.get(i));
                tournamentId.add(MainActivity.assignTournamentId_arr.get(i));
            }
        }

        // The adapter receives the current TourId so that rows can assign or unassign scorers for
        // this tournament.
        ScorerAdapter adapter = new ScorerAdapter(getActivity(), scorerUserId, scorerName, tournamentId, trAct.TourId);
        dg_listView.setAdapter(adapter);

        builderS.setView(dialogView);
        builderS.create().show();
    }


    public void goToMatchSettings() {
        // A fixed tournament id and a fixed mainID skip every activation check and go straight to
        // match settings, as the final else branch shows.
        if (!trAct.TourId.equals("-MvguI-CqonVoWK41hlb") && !(MainActivity.mainID.equals("nd_sports"))){
            // The checks run in a fixed order. First comes yesterday's activation before 6 AM,
            // then today already paid, then a premium ticket, then too few credits, and last a
            // credit purchase. Only the first two open match settings directly.
            if(checkYesterdayDateAvailability()) /* If yesterday's activation is still valid (before 6 AM) */ {
                Intent newIntent = new Intent(getContext(), MatchSettingsActivity_TT.class);
                newIntent.putExtra("callingFrom","EditMatchesFragment");
                newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(newIntent);
            } else if(checkUsedDates()) /* If current date is already used */ {
                Intent newIntent = new Intent(getContext(), MatchSettingsActivity_TT.class);
                newIntent.putExtra("callingFrom","EditMatchesFragment");
                newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(newIntent);
            } else if (main.isPremiumPlanActive()) {
                showTicketDialog();
            } else if(MainActivity.BalanceCredits < editAct.getThemeRate()) {

                AlertDialog.Builder alBuilder = new AlertDialog.Builder(getContext());
                alBuilder.setTitle("Low Balance");
                alBuilder.setMessage("Are you want to add the credits??\n\nAvailable Balance  : " + MainActivity.BalanceCredits);
                alBuilder.setCancelable(true);

                alBuilder.setPositiveButton(
                        "Yes, Add credits",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                Intent newIntent = new Intent(getContext(), AddCreditsActivity.class);
                                startActivity(newIntent);
                            }
                        });

                alBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });

                final android.app.AlertDialog alert = alBuilder.create();
                alert.show();
            } else {
                // These strings are only used in the message text. The activation is described as
                // running until 6 AM tomorrow, which matches the yesterday check.
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
                Calendar cal = Calendar.getInstance();
                String cur_TDate = sdf.format(cal.getTime());
                cal.add(Calendar.DATE, 1);
                String tmr_TDate = sdf.format(cal.getTime());

                AlertDialog.Builder alBuilder = new AlertDialog.Builder(getContext());
                alBuilder.setTitle("Use Credits");
                alBuilder.setMessage("Are you want to activate scoreboard (₹ " + editAct.getThemeRate() + ") for today (" + cur_TDate + ")??\n\nAvailable Balance  : ₹ " + MainActivity.BalanceCredits + "\n\nScoreboard will be active till \n" + tmr_TDate + "  (6:00 AM Morning)\n\n\nNote : This is a one time procedure for a day");
                alBuilder.setCancelable(true);

                alBuilder.setPositiveButton("Yes, Use Credits", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Map<String, Object> value = new HashMap<>();

                        int used_credits = editAct.getThemeRate();
                        // push().getKey() creates a new unique child key, so each activation adds
                        // its own log entry and overwrites none.
                        String t_statementNode = main.mDatabase.child("TransactionLogs").push().getKey();
                        String curDateTime = main.getCurrentDatetime();

                        // The log is one backtick-separated string: amount, 0, "Debited",
                        // date-time, description, email, and then the tournament id followed by
                        // ",1,-,-".
                        String t_type = used_credits + "`0`Debited`" + curDateTime + "`Scoreboard used for the date`" + main.email + "`" + trAct.TourId + ",1,-,-";
                        value.clear();
                        value.put("mainID", main.mainID);
                        value.put("logs", t_type);
                        main.mDatabase.child("TransactionLogs").child(t_statementNode).updateChildren(value);

                        // Today is taken as the first space-separated token of getCurrentDatetime.
                        // checkUsedDates and checkYesterdayDateAvailability compare against this
                        // token, so it must use the dd-MMM-yyyy pattern for them to match.
                        String usedCurDate = curDateTime.split(" ")[0];
                        String[] uArr = editAct.usedDates.split(",");
                        ArrayList<String> uList = new ArrayList<>();
                        Collections.addAll(uList,uArr);

                        // The ij-- re-checks the index after a removal shifts later items left.
                        // Example: usedDates "-" splits to ["-"], which becomes empty, so only
                        // today is stored.
                        for (int ij=0;ij<uList.size();ij++) {   /* Remove empty string */
                            if(uList.get(ij).equals("") || uList.get(ij).equals("-")) uList.remove(ij--);
                        }

                        // A date already in the list is not de-duplicated. This branch is reached
                        // only when today is not yet present, though.
                        uList.add(usedCurDate);  //Update the used dates
                        value.clear();
                        value.put("usedDates",TextUtils.join(",",uList));
                        trAct.mDatabase.child("Tournaments").child(trAct.TourId).updateChildren(value);

                        value.clear();
                        // The new balance is computed from the locally cached BalanceCredits and
                        // stored as a string in the scorer profile. Example: 120 minus 50 stores
                        // "70".
                        value.put("credits", MainActivity.BalanceCredits - used_credits + "");
                        main.mDatabase.child("ScorerProfiles").child(MainActivity.mainID).updateChildren(value);

                        Toast.makeText(getContext(),"Scoreboard is activated for today.",Toast.LENGTH_SHORT).show();
                    }
                });
                alBuilder.setNegativeButton("Do not use", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });

                final android.app.AlertDialog alert = alBuilder.create();
                alert.show();
            }
        }else {
            // This is the bypass path for the fixed tournament id or mainID, with no date or
            // payment check.
            Intent newIntent = new Intent(getContext(), MatchSettingsActivity_TT.class);
            newIntent.putExtra("callingFrom","EditMatchesFragment");
            newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(newIntent);
        }
    }

    /**
     * Returns true when today's date token from getCurrentDatetime is one of the comma-separated
     * usedDates. An empty usedDates splits to a single empty entry, which never matches.
     */
    public boolean checkUsedDates() {
        boolean result = false;

        String curDateTime = main.getCurrentDatetime();
        String curDate = curDateTime.split(" ")[0];

        String[] uArr = editAct.usedDates.split(",");
        ArrayList<String> uList = new ArrayList<>();
        Collections.addAll(uList,uArr);
        if(uList.contains(curDate)) result = true;

        return result;
    }

    /**
     * Returns true for the fixed tournament id. Otherwise it returns true only when today's date
     * token appears in editAct.selectedDates.
     */
    public boolean checkCurrentDateAvailability() {
        boolean result = false;
        if(trAct.TourId.equals("-MvguI-CqonVoWK41hlb")) result = true;
        else {
            String curDateTime = main.getCurrentDatetime();
            String curDate = curDateTime.split(" ")[0];

            String[] sArr = editAct.selectedDates.split(",");
            ArrayList<String> sList = new ArrayList<>();
            Collections.addAll(sList,sArr);
            if(sList.contains(curDate)) result = true;
        }

        return  result;
    }

    /**
     * Covers the hours after midnight that still belong to yesterday's paid activation. It returns
     * true only if yesterday's date is in usedDates and the time read is AM with an hour below 6.
     */
    public boolean checkYesterdayDateAvailability() {
        boolean result = false;

        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
        Calendar cal = Calendar.getInstance();
        // The calendar moves back one day but keeps the clock time, so the time formatted below is
        // still the current time of day.
        cal.add(Calendar.DATE, -1);
        String yes_TDate = sdf.format(cal.getTime());

        String[] uArr = editAct.usedDates.split(",");
        ArrayList<String> uList = new ArrayList<>();
        Collections.addAll(uList,uArr);

        if(uList.contains(yes_TDate)) {
            // With "hh:mm:ss aa" the hour is 12-hour based. Example: "03:15:20 AM" gives hour 3
            // and "AM", so the result is true, while "07:00:00 AM" gives false.
            String curDate = new SimpleDateFormat("hh:mm:ss aa").format(cal.getTime());
            String[] dArr = curDate.split(" ");
            String[] tArr = dArr[0].split(":");
            Log.d("curTimeeeee",curDate);
            if(dArr[1].toLowerCase().equals("am") && Integer.parseInt(tArr[0])<6) result = true;
        }

        return result;
    }

    /**
     * Shows the premium plan's details and lets the user spend one ticket to activate today. When
     * no tickets remain, the same dialog turns into a notice with an OK button.
     */
    public void showTicketDialog() {
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.custom_dialog_useticket, null);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());
        dialogBuilder.setView(dialogView);

        TextView tv_plan = (TextView) dialogView.findViewById(R.id.tv_plan);
        TextView tv_tickets = (TextView) dialogView.findViewById(R.id.tv_tickets);
        TextView tv_tkt_expDate = (TextView) dialogView.findViewById(R.id.tv_expiryDate);
        TextView tv_tkt_expDays = (TextView) dialogView.findViewById(R.id.tv_expiryDays);

        TextView line5 = (TextView) dialogView.findViewById(R.id.ticketLine5);
        TextView line6 = (TextView) dialogView.findViewById(R.id.ticketLine6);
        TextView onlyDismiss = (TextView) dialogView.findViewById(R.id.btn_ticketActivate);

        // user_premium_plan is expected as "planName,expiryDate". A value without a comma makes
        // plan_arr[1] fail.
        String[] plan_arr = MainActivity.user_premium_plan.split(",");
        String planName = plan_arr[0];
        String expDate = plan_arr[1];

        Date eDate = new Date(expDate);
        Date cDate = new Date();
        // Days left are rounded up, so an expiry 2.3 days ahead shows "3 days" and one less than a
        // day ahead shows "1 days".
        long diff = (long) Math.ceil((eDate.getTime() - cDate.getTime()) / (1000.0 * 60 * 60 * 24));

        tv_plan.setText("Your " + planName + " Plan is Active.");
        tv_tickets.setText(MainActivity.user_tickets + "");
        tv_tkt_expDate.setText(plan_arr[1]);
        tv_tkt_expDays.setText(diff + " days");

        // These strings use full month names and no zero padding, only for display. They differ
        // from the dd-MMM-yyyy pattern used for usedDates.
        String[] mNames = new String[] {"January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"};
        Calendar cal = Calendar.getInstance();
        int cDay = cal.get(Calendar.DAY_OF_MONTH),cMonth = cal.get(Calendar.MONTH),cYear = cal.get(Calendar.YEAR);
        String cur_TDate = cDay + "-" + mNames[cMonth] + "-" + cYear;

        cal.add(Calendar.DATE, 1);
        int mDay = cal.get(Calendar.DAY_OF_MONTH),mMonth = cal.get(Calendar.MONTH),mYear = cal.get(Calendar.YEAR);
        String tmr_TDate = mDay + "-" + mNames[mMonth] + "-" + mYear;

        line5.setText(Html.fromHtml("Scoreboard will be active till <b>" + tmr_TDate + "  (6:00 AM morning)" + "</b>"));
        line6.setText(Html.fromHtml("<b>Note :</b> This is a one time procedure for a day."));
        onlyDismiss.setText("Use 1 Ticket");
        // With zero tickets the message, the hidden note and the "OK" label tell the user the
        // quota is used up. The click handler then only dismisses.
        if(MainActivity.user_tickets == 0) {
            line5.setText(Html.fromHtml("<div>Your " + planName + " tickets quota has been over.</div><div>Call to 5550100001 / 5550100002 for add-on package</div>"));
            line6.setVisibility(View.GONE);
            onlyDismiss.setText("   OK   ");
        }
        dialogBuilder.setCancelable(true);

        final AlertDialog dialog = dialogBuilder.create();
        dialog.show();

        onlyDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This mirrors the credit path: it logs with amount 0, appends today to usedDates
                // after dropping "" and "-" entries, then decrements the ticket count.
                if(MainActivity.user_tickets > 0) {
                    String t_statementNode = main.mDatabase.child("TransactionLogs").push().getKey();
                    String curDateTime = main.getCurrentDatetime();
                    String t_type = "0`0`Debited`" + curDateTime + "`Ticket used for the date`" + main.email + "`" + trAct.TourId + ",1,-,-";
                    Map<String, Object> value = new HashMap<>();
                    value.put("mainID", main.mainID);
                    value.put("logs", t_type);
                    main.mDatabase.child("TransactionLogs").child(t_statementNode).updateChildren(value);

                    String usedCurDate = curDateTime.split(" ")[0];
                    String[] uArr = editAct.usedDates.split(",");
                    ArrayList<String> uList = new ArrayList<>();
                    Collections.addAll(uList,uArr);

                    for (int ij=0;ij<uList.size();ij++) {   /* Remove empty string */
                        if(uList.get(ij).equals("") || uList.get(ij).equals("-")) uList.remove(ij--);
                    }

                    uList.add(usedCurDate);  //Update the used dates
                    value.clear();
                    value.put("usedDates",TextUtils.join(",",uList));
                    trAct.mDatabase.child("Tournaments").child(trAct.TourId).updateChildren(value);

                    // The static count is decremented before it is written, so a second dialog in
                    // the same session sees the lower count even before the database echoes it
                    // back.
                    MainActivity.user_tickets -= 1;
                    value.clear();
                    value.put("tickets", MainActivity.user_tickets + "");
                    main.mDatabase.child("ScorerProfiles").child(MainActivity.mainID).updateChildren(value);

                    Toast.makeText(getContext(),"Scoreboard is activated for today.",Toast.LENGTH_SHORT).show();
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Both listeners ignore the snapshot contents. Each change schedules a full rebuild from
     * trAct's arrays one second later on the thread that created the Handler.
     */
    public void retriveChanges() {

        liveMatchesRef = trAct.trnDatabase.child("LiveMatches");
        liveMatchesListener = liveMatchesRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                // Several changes within a second each schedule their own rebuild. The rebuilds
                // run one after another, and each clears and refills the list.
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

        completedMatchesRef = trAct.trnDatabase.child("CompletedMatches");
        completedMatchesListener = completedMatchesRef.addValueEventListener(new ValueEventListener() {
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
     * Rebuilds every row from scratch. Completed matches are read first and live matches second,
     * and each row is inserted at index 0, so the list ends with live matches first, both groups
     * in reverse array order. Example: completed [C1,C2] and live [L1,L2] give L2, L1, C2, C1.
     */
    public void fillMatchesList() {

        // The clear keeps the same list object, which the adapter and the static field share.
        if (listMatches != null) {
            listMatches.clear();
            String matchId, matchNumber, undoballs, matchType, matchGroup, matchGround, matchState, PlayerId1, PlayerId2, winner, scorer;

            String allSets_PA, allSets_PB;
            String matchStartDate, playername1, playername2, teamName1, teamName2, curSetState;
            int noOfSet, curSetNo, curSetGamesPoints_A, curSetGamesPoints_B;

            tempMatchesList = new ArrayList<String>();
            for (int i = 0; i < trAct.completed_arr_MatchId.size(); i++) {

                matchId = trAct.completed_arr_MatchId.get(i);
                matchNumber = trAct.completed_arr_MatchNumber.get(i);
                undoballs = trAct.completed_arr_undoballs.get(i);
                PlayerId1 = trAct.completed_arr_PlayerIds_A.get(i);
                PlayerId2 = trAct.completed_arr_PlayerIds_B.get(i);
                winner = trAct.completed_arr_WinnerId.get(i);
                matchGroup = trAct.completed_arr_Group.get(i);
                matchGround = trAct.completed_arr_GroundNum.get(i);
                matchState = trAct.completed_arr_MatchState.get(i);
                matchType = trAct.completed_arr_MatchType.get(i);
                matchStartDate = trAct.completed_arr_MatchStartDate.get(i);
                scorer = trAct.completed_arr_scorer.get(i);

                // The numeric fields are parsed with Integer.parseInt. A non-numeric entry in any
                // of these arrays throws and stops the rebuild.
                noOfSet = Integer.parseInt(trAct.completed_arr_noOfSets_list.get(i));
                allSets_PA = trAct.completed_arr_allSetsWon_A_list.get(i);
                allSets_PB = trAct. completed_arr_allSetsWon_B_list.get(i);
                int total_PA = Integer.parseInt(trAct.completed_arr_totalSetsWin_A.get(i));
                int total_PB = Integer.parseInt(trAct.completed_arr_totalSetsWin_B.get(i));
                // A completed row passes this count of comma-separated set scores as its set
                // number. Example: "11,9,11" gives 3.
                int total_sets = allSets_PA.split(",").length;

                playername1 = trAct.getPlayername(PlayerId1);
                playername2 = trAct.getPlayername(PlayerId2);
                teamName1 = trAct.getTeamname(trAct.getPlayerTeamId(PlayerId1));
                teamName2 = trAct.getTeamname(trAct.getPlayerTeamId(PlayerId2));

                // For doubles, the player id holds two comma-separated ids. The names are joined
                // with " & " and the team comes from the first player only.
                if (matchType.contains("Doubles")) {
                    String[] list = PlayerId1.split(",");
                    playername1 = trAct.getPlayername(list[0]) + " & " + trAct.getPlayername(list[1]);
                    teamName1 = trAct.getTeamname(trAct.getPlayerTeamId(list[0]));

                    list = PlayerId2.split(",");
                    playername2 = trAct.getPlayername(list[0]) + " & " + trAct.getPlayername(list[1]);
                    teamName2 = trAct.getTeamname(trAct.getPlayerTeamId(list[0]));
                }

                tempMatchesList.add(0,matchId);
                // A completed row passes 0,0 as current points and "completed" as the set state,
                // with the label "RESULT". Live rows pass their real current-set values and
                // "LIVE".
                listMatches.add(0, new EditMatchesTT(matchId, matchNumber, matchState, matchType, playername1, playername2, teamName1, teamName2, 0, 0, total_PA, total_PB, allSets_PA, allSets_PB, total_sets, "completed", matchGroup, matchStartDate, scorer, "-", "RESULT", noOfSet,trAct.SportsType));

            }

            for (int i = 0; i < trAct.live_arr_MatchId.size(); i++) {

                matchId = trAct.live_arr_MatchId.get(i);
                matchNumber = trAct.live_arr_MatchNumber.get(i);
                undoballs = trAct.live_arr_UndoNum.get(i);
                PlayerId1 = trAct.live_arr_PlayerIds_A.get(i);
                PlayerId2 = trAct.live_arr_PlayerIds_B.get(i);
                winner = trAct.live_arr_WinnerId.get(i);
                matchGroup = trAct.live_arr_Group.get(i);
                matchGround = trAct.live_arr_GroundNum.get(i);
                matchState = trAct.live_arr_MatchState.get(i);
                matchType = trAct.live_arr_MatchType.get(i);
                matchStartDate = trAct.live_arr_MatchStartDate.get(i);

                scorer = trAct.live_arr_scorer.get(i);
                // Live rows take their set number, state and current points from the live arrays,
                // so in-progress scores appear in the list.
                curSetNo = Integer.parseInt(trAct.live_arr_curSetNo.get(i));
                curSetState = trAct.live_arr_curSetState.get(i);
                curSetGamesPoints_A = Integer.parseInt(trAct.live_arr_curSet_score_A.get(i));
                curSetGamesPoints_B = Integer.parseInt(trAct.live_arr_curSet_score_B.get(i));

                // For live rows the set history comes from the undo set lists rather than from a
                // won-sets list as for completed rows.
                allSets_PA = trAct.live_arr_undoSets_won_A.get(i);
                allSets_PB = trAct.live_arr_undoSets_won_B.get(i);
                int total_PA = Integer.parseInt(trAct.live_arr_TotalSets_won_A.get(i));
                int total_PB = Integer.parseInt(trAct.live_arr_TotalSets_won_B.get(i));
                noOfSet = Integer.parseInt(trAct.live_arr_noOfSets_list.get(i));

                playername1 = trAct.getPlayername(PlayerId1);
                playername2 = trAct.getPlayername(PlayerId2);
                teamName1 = trAct.getTeamname(trAct.getPlayerTeamId(PlayerId1));
                teamName2 = trAct.getTeamname(trAct.getPlayerTeamId(PlayerId2));

                if (matchType.contains("Doubles")) {
                    String[] list1 = PlayerId1.split(",");
                    playername1 = trAct.getPlayername(list1[0]) + " & " + trAct.getPlayername(list1[1]);
                    teamName1 = trAct.getTeamname(trAct.getPlayerTeamId(list1[0]));

                    list1 = PlayerId2.split(",");
                    playername2 = trAct.getPlayername(list1[0]) + " & " + trAct.getPlayername(list1[1]);
                    teamName2 = trAct.getTeamname(trAct.getPlayerTeamId(list1[0]));
                }

                tempMatchesList.add(0,matchId);
                listMatches.add(0, new EditMatchesTT(matchId, matchNumber, matchState, matchType, playername1, playername2, teamName1, teamName2, curSetGamesPoints_A, curSetGamesPoints_B, total_PA, total_PB, allSets_PA, allSets_PB, curSetNo, curSetState, matchGroup, matchStartDate, scorer, "-", "LIVE", noOfSet,trAct.SportsType));

            }

            // A new adapter is created on each rebuild and replaces the static myAdapater, so any
            // search text typed earlier is not re-applied.
            myAdapater = new EditMatchesRecyclerAdapterTT(getActivity(), listMatches, "Edit");
            recyclerMatchList.setAdapter(myAdapater);

            // With no matches the recycler view is removed from the layout entirely rather than
            // showing an empty area.
            if (listMatches.size() == 0) {
                recyclerMatchList.setVisibility(View.GONE);
            } else {
                recyclerMatchList.setVisibility(View.VISIBLE);
            }

            // This stops the swipe spinner whatever started the rebuild. Nothing here stops it
            // when listMatches is null.
            mySwipeRefreshLayout.setRefreshing( false );
        }
    }


}
