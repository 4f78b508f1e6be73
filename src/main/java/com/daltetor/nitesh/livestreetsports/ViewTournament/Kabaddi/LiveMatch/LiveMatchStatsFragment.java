/*
 * Builds per-player kabaddi tallies for a live match and shows them in three tabbed child lists. A
 * spinner picks the scope: either the live match alone, or the tournament's events plus the live
 * match. A spinner change after the user has touched it, or any value event on the match's
 * undo_data node in Firebase, starts a BackgroundTask. That task calls retriveAllData to rebuild
 * six public static parallel lists keyed by player, then setupViewPager installs fresh Overall,
 * Top Raiders and Top Defenders fragments. Those fragments read the static lists through this
 * parent when they start. The Firebase listener is added in onCreateView and removed in
 * onDestroyView.
 */
package com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.LiveMatch;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.TournamentActivity_Kabaddi;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

public class LiveMatchStatsFragment extends Fragment {

    ProgressBar loader;
    /**
     * Page position last reported by onPageScrolled; setupViewPager passes it to setCurrentItem so
     * a rebuilt adapter reopens on that tab instead of the first.
     */
    public int tabIndex = 0;

    TabLayout tabs;
    public static Spinner sp_stats;
    ViewPager viewPager;

    /**
     * Parallel lists in which entry k of every list belongs to the player id at pid_arrlist index
     * k, with counts stored as decimal strings. They are public and static so the three tab
     * fragments can read them, and retriveAllData replaces all six on each run.
     */
    public static ArrayList<String> pid_arrlist, matches_arrlist, raidsCount_arrlist, raidPoints_arrlist, tackles_arrlist, total_arrlist;

    TournamentActivity_Kabaddi navAct;
    LiveMatchActivity LIA;

    /**
     * Stays false until the spinner is first touched, so a selection callback that arrives before
     * any touch does not start a reload; once set it is never cleared.
     */
    private boolean is_sp_StatsTouched = false;
    private DatabaseReference myRef;
    /**
     * Kept so onDestroyView can remove this exact listener from myRef.
     */
    private ValueEventListener undoListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_match_stats, container, false);

        viewPager = view.findViewById(R.id.viewpager);
        tabs = view.findViewById(R.id.tablayout);
        tabs.setupWithViewPager(viewPager);

        sp_stats = view.findViewById(R.id.spinner_stats);
        loader = view.findViewById(R.id.loader);

        navAct = new TournamentActivity_Kabaddi();
        LIA = new LiveMatchActivity();

        // retriveAllData compares the selected item's text with the second entry, so the two must
        // stay spelled the same.
        String strArray[] = { "Current Match Stats", "Tournament Stats" };
        ArrayAdapter<String> spinnAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, strArray);
        spinnAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_stats.setAdapter(spinnAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                tabIndex = position;
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        sp_stats.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                is_sp_StatsTouched = true;
                return false;
            }
        });

        sp_stats.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Any accepted selection rebuilds the tallies; retriveAllData then reads the
                // spinner's current item to choose the scope.
                if (is_sp_StatsTouched) {
                    BackgroundTask bgTask = new BackgroundTask();
                    bgTask.execute();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // The path is built from the static TourId and MatchId, so both must be set before this
        // view is created.
        myRef = FirebaseDatabase.getInstance().getReference().child("Tournaments_Details")
                .child(TournamentActivity_Kabaddi.TourId).child("LiveMatches").child(LiveMatchActivity.MatchId).child("undo_data");
        // Firebase delivers the node's current value once on registration and again after every
        // change. This gives the initial load as well as a rebuild after each undo. The snapshot
        // is not read; the tallies come from the lists held in TournamentActivity_Kabaddi.
        myRef.addValueEventListener(undoListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                BackgroundTask bgTask = new BackgroundTask();
                bgTask.execute();
            }

            @Override
            public void onCancelled(DatabaseError error) {

            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        // Removing the listener here stops later undo_data events from starting tasks that would
        // touch loader and viewPager after this view is gone.
        if (myRef != null && undoListener != null) {
            myRef.removeEventListener(undoListener);
        }
        super.onDestroyView();
    }

    /**
     * Shows the loader, then runs retriveAllData and rebuilds the pager on the main thread, so the
     * tabs never read half-built tallies. Every trigger starts a new task.
     */
    public class BackgroundTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            // The pager stays hidden until onPostExecute has installed the new adapter.
            loader.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.GONE);
        }

        @Override
        protected Void doInBackground(Void... voids) {

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {

            retriveAllData();
            setupViewPager(viewPager);

            loader.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rebuilds the tallies from the static event lists in TournamentActivity_Kabaddi. Index i
     * across the commentary, raider id, defender id, touch point and bonus lists describes one
     * event, and "-" means no player in that role. Example: live events (raider p1, defender "-",
     * touch 2, bonus 1) and (raider "-", defender p1) give p1 one raid, 3 raid points, one tackle
     * and a total of 4.
     */
    public void retriveAllData() {

        // New lists on every run, so repeated triggers never add onto earlier tallies.
        pid_arrlist = new ArrayList<>();
        matches_arrlist = new ArrayList<>();
        raidsCount_arrlist = new ArrayList<>();
        raidPoints_arrlist = new ArrayList<>();
        tackles_arrlist = new ArrayList<>();
        total_arrlist = new ArrayList<>();

        // Only the "Tournament Stats" text adds the tournament events; any other item goes
        // straight to the live-match loop.
        if(sp_stats.getSelectedItem().toString().equals("Tournament Stats")) {

            // The loop is bounded by undonum_list's size, so each list it reads must hold at least
            // that many entries.
            for (int i = 0; i < TournamentActivity_Kabaddi.undonum_list.size(); i++) {

                // Events whose commentary contains "5-5 Raids" or "Golden Raid" are skipped
                // entirely, crediting neither a raid nor a tackle.
                if(!TournamentActivity_Kabaddi.commentry_list.get(i).contains("5-5 Raids") && !TournamentActivity_Kabaddi.commentry_list.get(i).contains("Golden Raid")) {

                    if (!TournamentActivity_Kabaddi.raiderId_list.get(i).equals("-")) {
                        String pid = TournamentActivity_Kabaddi.raiderId_list.get(i);
                        int index;

                        // An id is appended, with zeroed raid, point and tackle counts, only when
                        // indexOf finds no entry. Each id therefore appears once, and index k
                        // lines up across the lists; totals and matches are filled in after both
                        // loops.
                        if ((index = pid_arrlist.indexOf(pid)) == -1) {
                            index = pid_arrlist.size();

                            pid_arrlist.add(pid);
                            raidsCount_arrlist.add("0");
                            raidPoints_arrlist.add("0");
                            tackles_arrlist.add("0");
                        }

                        // Raid points grow by touch points plus bonus; Integer.parseInt throws
                        // NumberFormatException if a stored string is not a plain integer.
                        int raidPoints = Integer.parseInt(raidPoints_arrlist.get(index)) +
                                Integer.parseInt(TournamentActivity_Kabaddi.touchPoints_list.get(i)) +
                                Integer.parseInt(TournamentActivity_Kabaddi.bonus_list.get(i));
                        raidPoints_arrlist.set(index, "" + raidPoints);

                        // Every counted event that names a raider adds one raid, whether or not it
                        // scored.
                        int raidCount = Integer.parseInt(raidsCount_arrlist.get(index)) + 1;
                        raidsCount_arrlist.set(index, "" + raidCount);
                    }

                    // The same event can also credit a defender, who gets one tackle and nothing
                    // in the raid columns.
                    if (!TournamentActivity_Kabaddi.defenderId_list.get(i).equals("-")) {
                        String pid = TournamentActivity_Kabaddi.defenderId_list.get(i);
                        int index;

                        if ((index = pid_arrlist.indexOf(pid)) == -1) {
                            index = pid_arrlist.size();

                            pid_arrlist.add(pid);
                            raidsCount_arrlist.add("0");
                            raidPoints_arrlist.add("0");
                            tackles_arrlist.add("0");
                        }

                        int tackles = Integer.parseInt(tackles_arrlist.get(index)) + 1;
                        tackles_arrlist.set(index, "" + tackles);
                    }
                }
            }
        }

        // Live-match events follow the same rules through the live_ lists, run in both scopes and
        // are bounded by live_undonum_list's size.
        for (int i = 0; i < TournamentActivity_Kabaddi.live_undonum_list.size(); i++) {

            if(!TournamentActivity_Kabaddi.live_commentry_list.get(i).contains("5-5 Raids") && !TournamentActivity_Kabaddi.live_commentry_list.get(i).contains("Golden Raid")) {

                if (!TournamentActivity_Kabaddi.live_raiderId_list.get(i).equals("-")) {
                    String pid = TournamentActivity_Kabaddi.live_raiderId_list.get(i);
                    int index;

                    if ((index = pid_arrlist.indexOf(pid)) == -1) {
                        index = pid_arrlist.size();

                        pid_arrlist.add(pid);
                        raidsCount_arrlist.add("0");
                        raidPoints_arrlist.add("0");
                        tackles_arrlist.add("0");
                    }

                    int raidPoints = Integer.parseInt(raidPoints_arrlist.get(index)) +
                            Integer.parseInt(TournamentActivity_Kabaddi.live_touchPoints_list.get(i)) +
                            Integer.parseInt(TournamentActivity_Kabaddi.live_bonus_list.get(i));
                    raidPoints_arrlist.set(index, "" + raidPoints);

                    int raidCount = Integer.parseInt(raidsCount_arrlist.get(index)) + 1;
                    raidsCount_arrlist.set(index, "" + raidCount);
                }

                if (!TournamentActivity_Kabaddi.live_defenderId_list.get(i).equals("-")) {

                    String pid = TournamentActivity_Kabaddi.live_defenderId_list.get(i);
                    int index;

                    if ((index = pid_arrlist.indexOf(pid)) == -1) {
                        index = pid_arrlist.size();

                        pid_arrlist.add(pid);
                        raidsCount_arrlist.add("0");
                        raidPoints_arrlist.add("0");
                        tackles_arrlist.add("0");
                    }

                    int tackles = Integer.parseInt(tackles_arrlist.get(index)) + 1;
                    tackles_arrlist.set(index, "" + tackles);
                }
            }
        }

        // Totals are derived only after all events are counted, as raid points plus tackles (3 + 1
        // = 4 in the example above); matches is always "0".
        for (int k = 0; k < pid_arrlist.size(); k++) {
            int total = Integer.parseInt(raidPoints_arrlist.get(k)) + Integer.parseInt(tackles_arrlist.get(k));
            total_arrlist.add("" + total);
            matches_arrlist.add("0");
        }
    }

    private void setupViewPager(ViewPager viewPager) {

        // getChildFragmentManager needs the fragment attached. If a task finishes after detach,
        // this is skipped and the pager keeps its previous adapter.
        if (getActivity() != null && isAdded()) {

            // A new adapter with three new fragments is built each time; each of those fragments
            // builds its rows in onStart from the freshly rebuilt static lists.
            Adapter adatper = new Adapter(getChildFragmentManager());

            adatper.addFragment(new LiveOverallStatsFragment(), "Overall");
            adatper.addFragment(new LiveTopRaidersFragment(), "Top Raiders");
            adatper.addFragment(new LiveTopDefendersFragment(), "Top Defenders");
            viewPager.setAdapter(adatper);
            viewPager.setCurrentItem(tabIndex);
        }
    }

    /**
     * Keeps pages in two parallel lists, so position p gives both a fragment and its tab title;
     * the order of addFragment calls is the tab order.
     */
    static class Adapter extends FragmentPagerAdapter {

        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public Adapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

}
