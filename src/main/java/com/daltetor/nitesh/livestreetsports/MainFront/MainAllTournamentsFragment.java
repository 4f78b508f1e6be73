/*
 * Shows a searchable list of tournaments, built from per-tournament lists on a MainActivity object
 * that all share one index, and filtered by five sport checkboxes whose choice is saved in the
 * activity's preferences. onCreateView binds the views, shows a blocking progress dialog, sets
 * whether the new-tournament row is shown, restores the checkboxes and builds the list. A swipe
 * refresh, any checkbox change and the first load each rebuild the list and its adapter through
 * fillAllTournaments, which also closes the dialog and stops the refresh spinner. Tapping the
 * new-tournament row checks the user's role or current tournament, then reads the user's scorer
 * profile from Firebase before opening the payment screen.
 */
package com.daltetor.nitesh.livestreetsports.MainFront;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.daltetor.nitesh.livestreetsports.Adapters.ViewTournamentsRecylcerAdapter;
import com.daltetor.nitesh.livestreetsports.Classes.Tournaments;
import com.daltetor.nitesh.livestreetsports.R;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

public class MainAllTournamentsFragment extends Fragment {
    MainActivity main;
    FirebaseAuth mAuth;
    RelativeLayout RL_newTournament;
    private DatabaseReference postsDatabase;
    Toolbar toolbar;
    ImageView imgDrawer;
    TextView tv_nointernet;
    SwipeRefreshLayout mySwipeRefreshLayout;
    TextView titleBar, subtitleBar;
    ProgressDialog progressDialog;
    /**
     * These three are static, so they belong to the class rather than to one fragment instance;
     * fillAllTournaments refills the list and replaces the adapter on every rebuild.
     */
    public static RecyclerView recyclerTourList;
    public static List<Tournaments> listTrnmnts;
    public static ViewTournamentsRecylcerAdapter myAdapater;
    CheckBox chkbox_all, chkbox_cricket, chkbox_kabaddi, chkbox_TableTennis, chkbox_volleyball,chkbox_badminton;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_all_tournaments, container, false);
        // Without this the fragment's onCreateOptionsMenu is never called, so the search box would
        // not be added to the toolbar.
        this.setHasOptionsMenu(true);
        main = new MainActivity();
        mAuth = FirebaseAuth.getInstance();

        toolbar = view.findViewById(R.id.toolbar);
        titleBar = view.findViewById(R.id.toolbar_title);
        subtitleBar = view.findViewById(R.id.toolbar_subtitle);
        imgDrawer = view.findViewById(R.id.imgDrawer);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);

        tv_nointernet = view.findViewById(R.id.tv_nointernet);
        chkbox_all = view.findViewById(R.id.checkbox_all);
        chkbox_cricket = view.findViewById(R.id.checkbox_cricket);
        chkbox_kabaddi = view.findViewById(R.id.checkbox_kabaddi);
        chkbox_TableTennis = view.findViewById(R.id.checkbox_TableTennis);
        chkbox_volleyball = view.findViewById(R.id.checkbox_volleyball);
        chkbox_badminton = view.findViewById(R.id.checkbox_badminton);

        imgDrawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                main.drawer.openDrawer(Gravity.START);
            }
        });

        //Swipe to refresh layout
        mySwipeRefreshLayout = view.findViewById(R.id.swiperefresh);
        mySwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // After a pull-down swipe, reload the tournament list
                        fillAllTournaments();
                    }
                }
        );

        //new tournament credentials pop up
        RL_newTournament = view.findViewById(R.id.RL_scorer);

        //Recycler view
        recyclerTourList = view.findViewById(R.id.recycler_tournamentlist);
        recyclerTourList.setHasFixedSize(true);
        recyclerTourList.setLayoutManager(new LinearLayoutManager(this.getContext()));
        // The list and the progress dialog must exist before fillAllTournaments runs below,
        // because it clears this list and dismisses that dialog.
        listTrnmnts = new ArrayList<>();

        progressDialog = new ProgressDialog(this.getContext());
        progressDialog.setTitle("Loading");
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        // The dialog cannot be cancelled, so it stays up until fillAllTournaments dismisses it at
        // the end of the first list build.
        progressDialog.show();

        RL_newTournament.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Users listed in adminScorers_arr must pass a password dialog; everyone else goes
                // through the single-tournament rule in the else branch.
                if (main.adminScorers_arr.indexOf(main.mCurrent_user_id) > -1) {
                    LayoutInflater inflater = LayoutInflater.from(getContext());
                    View dialogView = inflater.inflate(R.layout.custom_dialog_password, null);
                    android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getContext());
                    builder.setView(dialogView);
                    final EditText editPass = dialogView.findViewById(R.id.editPass);
                    Button btnNext = dialogView.findViewById(R.id.btnNext);

                    builder.setCancelable(true);
                    final android.app.AlertDialog dialog = builder.create();
                    dialog.show();

                    btnNext.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A match opens tournament creation and closes the dialog; a miss
                            // clears the field and leaves the dialog open for another try.
                            if (editPass.getText().toString().equals("96645")) {
                                gotoTournamentCreation();
                                dialog.dismiss();
                            } else {
                                editPass.setText("");
                                Toast.makeText(getContext(), "Wrong Password", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                } else {
                    // For example, if assigndTournamentId is found at index 3 and
                    // TournamentState_arr[3] is "LIVE", only a toast is shown; "Completed" at that
                    // index, or no match at all (-1), lets creation proceed.
                    final int ind = main.tourId_arr.indexOf(main.assigndTournamentId);
                    if (ind > -1) {
                        if (main.TournamentState_arr.get(ind).equals("Completed")) {
                            gotoTournamentCreation();
                        } else {
                            Toast.makeText(getContext(), "One tournament is already in progress.\n\nPlease complete it.", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        gotoTournamentCreation();
                    }
                }
            }
        });

        setTitleBar();

        // checkbox_event_clicked restores the saved checkbox states and rebuilds the list again,
        // so the final list on screen reflects the saved filter rather than the layout's default
        // checkbox states.
        checkTournamentAdd();
        fillAllTournaments();
        checkbox_event_clicked();
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.search_menu, menu);
        MenuItem menuItem = menu.findItem(R.id.item_search);
        SearchView searchView = (SearchView) menuItem.getActionView();
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // The filter acts on whichever adapter fillAllTournaments installed last; a later
                // rebuild creates a fresh adapter, so the typed query is not applied to it.
                myAdapater.getFilter().filter(newText);
                return false;
            }
        });

        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * A marquee only scrolls on a single-line, selected TextView; a repeat limit of -1 makes both
     * toolbar texts scroll without end.
     */
    public void setTitleBar() {
        titleBar.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        titleBar.setFocusable(true);
        titleBar.setFocusableInTouchMode(true);
        titleBar.requestFocus();
        titleBar.setSingleLine(true);
        titleBar.setSelected(true);
        titleBar.setMarqueeRepeatLimit(-1);
        titleBar.setText(R.string.app_name);

        subtitleBar.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        subtitleBar.setFocusable(true);
        subtitleBar.setFocusableInTouchMode(true);
        subtitleBar.requestFocus();
        subtitleBar.setSingleLine(true);
        subtitleBar.setSelected(true);
        subtitleBar.setMarqueeRepeatLimit(-1);
        subtitleBar.setText("Tournaments");
    }

    /**
     * indexOf never returns less than -1, so "<= -1" and "== -1" both mean the user is not in
     * adminScorers_arr. Such a user loses the new-tournament row when mainID is "-", empty, or
     * "nd_sports"; a listed admin always sees it.
     */
    public void checkTournamentAdd() {
        //Check tournament can be added or not
        if ((main.adminScorers_arr.indexOf(main.mCurrent_user_id) <= -1) && (main.mainID.equals("-") || main.mainID.equals(""))) {
            RL_newTournament.setVisibility(View.GONE);
        } else if ((main.adminScorers_arr.indexOf(main.mCurrent_user_id) == -1) && main.mainID.equals("nd_sports")) {
            RL_newTournament.setVisibility(View.GONE);
        } else {
            RL_newTournament.setVisibility(View.VISIBLE);
        }
    }

    //Checkbox event click
    private void checkbox_event_clicked() {
        // A missing key falls back to "All". Otherwise the stored text is the comma-joined list
        // written by setSharedPreferences, so for example "Cricket,Table Tennis" checks only those
        // two boxes.
        SharedPreferences sp = (getActivity()).getPreferences(Context.MODE_PRIVATE);
        String filter_Tournament = sp.getString("filter_Tournament", "All");

        if (filter_Tournament.equals("All")) {
            chkbox_cricket.setChecked(true);
            chkbox_kabaddi.setChecked(true);
            chkbox_TableTennis.setChecked(true);
            chkbox_volleyball.setChecked(true);
            chkbox_badminton.setChecked(true);
        } else {
            chkbox_cricket.setChecked(false);
            chkbox_kabaddi.setChecked(false);
            chkbox_TableTennis.setChecked(false);
            chkbox_volleyball.setChecked(false);
            chkbox_badminton.setChecked(false);

            if (filter_Tournament.contains("Cricket")) {
                chkbox_cricket.setChecked(true);
            }
            if (filter_Tournament.contains("Kabaddi")) {
                chkbox_kabaddi.setChecked(true);
            }
            if (filter_Tournament.contains("Table Tennis")) {
                chkbox_TableTennis.setChecked(true);
            }
            if (filter_Tournament.contains("Volleyball")) {
                chkbox_volleyball.setChecked(true);
            }
            if (filter_Tournament.contains("Badminton")) {
                chkbox_badminton.setChecked(true);
            }
        }

        fillAllTournaments();

        // The listeners are attached only after the restored states are set, so restoring does not
        // trigger a save and a rebuild for each box.
        chkbox_cricket.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                setSharedPreferences();
                fillAllTournaments();
            }
        });
        chkbox_kabaddi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                setSharedPreferences();
                fillAllTournaments();
            }
        });
        chkbox_TableTennis.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                setSharedPreferences();
                fillAllTournaments();
            }
        });
        chkbox_volleyball.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                setSharedPreferences();
                fillAllTournaments();
            }
        });
        chkbox_badminton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                setSharedPreferences();
                fillAllTournaments();
            }
        });
    }

    /**
     * Writes "All" when all five boxes are checked, otherwise the checked sport names joined by
     * commas, such as Cricket and Badminton giving "Cricket,Badminton".
     */
    private void setSharedPreferences() {
        // Save the selected sports filter
        SharedPreferences sp = (getActivity()).getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        if (chkbox_cricket.isChecked() && chkbox_kabaddi.isChecked() && chkbox_TableTennis.isChecked()
                && chkbox_volleyball.isChecked() && chkbox_badminton.isChecked()) {
            editor.putString("filter_Tournament", "All");
        } else {
            List<String> listOfSports = new ArrayList<String>();
            if (chkbox_cricket.isChecked()) {
                listOfSports.add("Cricket");
            }
            if (chkbox_kabaddi.isChecked()) {
                listOfSports.add("Kabaddi");
            }
            if (chkbox_TableTennis.isChecked()) {
                listOfSports.add("Table Tennis");
            }
            if (chkbox_volleyball.isChecked()) {
                listOfSports.add("Volleyball");
            }
            if (chkbox_badminton.isChecked()) {
                listOfSports.add("Badminton");
            }

            // With no box checked, "All" is stored as well, so the next restore checks every box
            // even though the list built right now is empty.
            if (listOfSports.size() > 0) {
                String joined = TextUtils.join(",", listOfSports);
                editor.putString("filter_Tournament", joined);
            } else {
                editor.putString("filter_Tournament", "All");
            }
        }

        // apply writes the preference in the background without blocking the UI thread.
        editor.apply();
    }

    /**
     * Rebuilds listTrnmnts from scratch, keeping only tournaments whose sport box is checked, and
     * hiding names containing "Testing Tournament" from users who are not scorers. Non-admin
     * scorers see only tournaments tied to them; the result is then ordered and handed to a new
     * adapter.
     */
    public void fillAllTournaments() {
        listTrnmnts.clear();
        // Marks where the assigned tournament sits; while it is -1, LIVE tournaments go to index
        // 0, and once the assigned one is at index 0 they go to index 1, just behind it.
        int InsertInd = -1;
        for (int i = 0; i < main.tourId_arr.size(); i++) {

            if (((chkbox_cricket.isChecked() && main.SportsType_arr.get(i).equals("Cricket")) ||
                    (chkbox_kabaddi.isChecked() && main.SportsType_arr.get(i).equals("Kabaddi")) || (chkbox_TableTennis.isChecked() && main.SportsType_arr.get(i).equals("Table Tennis")) ||
                    (chkbox_volleyball.isChecked() && main.SportsType_arr.get(i).equals("Volleyball")) || (chkbox_badminton.isChecked() && main.SportsType_arr.get(i).equals("Badminton"))) &&
                    (main.isScorer || (!main.isScorer && !main.TournamentName_arr.get(i).contains("Testing Tournament")))) {

                // A scorer not in adminScorers_arr sees a tournament only if they created it, its
                // creator's name is a known scorer name, one of its assignTo names is a known
                // scorer name, or it is their assigned tournament.
                if (main.isScorer && main.adminScorers_arr.indexOf(main.mCurrent_user_id) <= -1) {
                    String assignTo = main.assignTo_arr.get(i);
                    String[] assignArray = assignTo.split(",");
                    int ind = -1;
                    // Stops at the first comma-separated assignTo name found in scorerName_arr;
                    // ind stays -1 when none of them matches.
                    for (int c = 0; c < assignArray.length && ind == -1; c++) {
                        ind = main.scorerName_arr.indexOf(assignArray[c]);
                    }
                    // The creator is stored as an email, so "@gmail.com" is removed to compare it
                    // with the names in scorerName_arr.
                    String createdBy_scrName = (main.createdBy_arr.get(i).replace("@gmail.com", ""));
                    int ind2 = main.scorerName_arr.indexOf(createdBy_scrName);
                    if (main.createdBy_arr.get(i).equals(main.email) || ind2 > -1 || ind > -1 || main.assigndTournamentId.equals(main.tourId_arr.get(i))) {
                        if (main.assigndTournamentId.equals(main.tourId_arr.get(i))) {
                            // The assigned tournament always goes first; a LIVE tournament added
                            // at index 0 earlier is pushed to index 1 by this insert.
                            listTrnmnts.add(0, new Tournaments(main.tourId_arr.get(i), main.TournamentName_arr.get(i), main.Organiser_arr.get(i),main.Place_arr.get(i), main.TournamentState_arr.get(i),main.TournamentType_arr.get(i), main.SportsType_arr.get(i), main.start_date_arr.get(i), main.end_date_arr.get(i), main.logopath_arr.get(i), main.bannerpath_arr.get(i), main.assignTo_arr.get(i)));
                            InsertInd = 0;
                        } else if (main.TournamentState_arr.get(i).equals("LIVE")) {
                            // Each LIVE tournament is inserted just after the assigned one (or at
                            // the front), so later LIVE tournaments end up ahead of earlier ones.
                            listTrnmnts.add(InsertInd + 1, new Tournaments(main.tourId_arr.get(i), main.TournamentName_arr.get(i), main.Organiser_arr.get(i),main.Place_arr.get(i), main.TournamentState_arr.get(i),main.TournamentType_arr.get(i), main.SportsType_arr.get(i), main.start_date_arr.get(i), main.end_date_arr.get(i), main.logopath_arr.get(i), main.bannerpath_arr.get(i), main.assignTo_arr.get(i)));
                        } else {
                            listTrnmnts.add(new Tournaments(main.tourId_arr.get(i), main.TournamentName_arr.get(i), main.Organiser_arr.get(i),main.Place_arr.get(i), main.TournamentState_arr.get(i),main.TournamentType_arr.get(i), main.SportsType_arr.get(i), main.start_date_arr.get(i), main.end_date_arr.get(i), main.logopath_arr.get(i), main.bannerpath_arr.get(i), main.assignTo_arr.get(i)));
                        }
                    }
                } else {
                    // For all other users, LIVE tournaments are pushed to the front, with later
                    // ones ahead of earlier ones, and the rest keep their source order at the end.
                    if (main.TournamentState_arr.get(i).equals("LIVE")) {
                        listTrnmnts.add(0, new Tournaments(main.tourId_arr.get(i), main.TournamentName_arr.get(i), main.Organiser_arr.get(i),main.Place_arr.get(i), main.TournamentState_arr.get(i),main.TournamentType_arr.get(i), main.SportsType_arr.get(i), main.start_date_arr.get(i), main.end_date_arr.get(i), main.logopath_arr.get(i), main.bannerpath_arr.get(i), main.assignTo_arr.get(i)));
                    } else {
                        listTrnmnts.add(new Tournaments(main.tourId_arr.get(i), main.TournamentName_arr.get(i), main.Organiser_arr.get(i),main.Place_arr.get(i), main.TournamentState_arr.get(i),main.TournamentType_arr.get(i), main.SportsType_arr.get(i), main.start_date_arr.get(i), main.end_date_arr.get(i), main.logopath_arr.get(i), main.bannerpath_arr.get(i), main.assignTo_arr.get(i)));
                    }
                }
            }
        }

        // A new adapter is built on every rebuild, which drops any search filter applied to the
        // previous one.
        myAdapater = new ViewTournamentsRecylcerAdapter(getActivity(), listTrnmnts);
        recyclerTourList.setAdapter(myAdapater);
        progressDialog.dismiss();
        // Stops the pull-to-refresh spinner once the list is rebuilt, when a swipe started it.
        if(mySwipeRefreshLayout!=null) {
            mySwipeRefreshLayout.setRefreshing(false);
        }
    }

    public void gotoTournamentCreation() {
        // Reads ScorerProfiles/<mainID> once; the payment screen opens only if that node exists,
        // and nothing happens when it does not.
        MainActivity.mDatabase.child("ScorerProfiles").child(main.mainID).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    Intent inte = new Intent(getContext(), TournamentPaymentActivity.class);
                    startActivity(inte);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // The read can finish after the fragment has left its activity, when there is no
                // context to show a toast in, so the error is shown only while attached.
                if (getContext() != null) {
                    Toast.makeText(getContext(), databaseError.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
