/*
 * Builds the kabaddi stats tabs from commentary rows that TournamentActivity_Kabaddi already holds
 * in static lists. A Firebase value listener on the tournament's LiveMatches node starts
 * BackgroundTask on every change. The task hides the pager behind the loader, then retriveAllData
 * rebuilds six parallel static per-player lists, and setupViewPager installs a fresh adapter with
 * three stats fragments that read those lists. tabIndex keeps the last scrolled page across
 * rebuilds, so the user stays on the same tab, and the listener is removed in onDestroyView.
 */
package com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.Stats.StatsOverallFragment;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.Stats.StatsTopDefenderFragment;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.Stats.StatsTopRaiderFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

public class ViewStatsFragment extends Fragment {

    ViewPager viewPager;
    TabLayout tabs;
    /**
     * Page to reselect after the adapter is rebuilt; the page-change listener keeps it current
     * while the pager scrolls.
     */
    public int tabIndex = 0;
    ProgressBar loader;

    /**
     * Parallel lists: index k in each of these lists describes the player whose id is
     * pid_arrlist.get(k), with values stored as decimal strings. They are static so the stats tab
     * fragments can read them, and every retriveAllData call replaces all six with new lists.
     */
    public static ArrayList<String> pid_arrlist;
    public static ArrayList<String> matches_arrlist;
    public static ArrayList<String> raidsCount_arrlist;
    public static ArrayList<String> raidPoints_arrlist;
    public static ArrayList<String> tackles_arrlist;
    public static ArrayList<String> total_arrlist;

    TournamentActivity_Kabaddi navAct;

    private DatabaseReference liveMatchesRef;
    private ValueEventListener liveMatchesListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_view_stats, container, false);

        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        tabs = (TabLayout) view.findViewById(R.id.tablayout);
        tabs.setupWithViewPager(viewPager);

        loader = (ProgressBar) view.findViewById(R.id.loader);
        navAct = new TournamentActivity_Kabaddi();

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // position is the leftmost visible page during a scroll, so once the pager settles
                // it equals the shown tab; setupViewPager reads it to keep that tab after a
                // refresh.
                tabIndex = position;
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The snapshot is never read: any change under this tournament's LiveMatches node only
        // triggers a recomputation from the activity's lists. Firebase also delivers the current
        // value once on registration, so the first build starts from here too.
        liveMatchesRef = FirebaseDatabase.getInstance().getReference().child("Tournaments_Details").child(TournamentActivity_Kabaddi.TourId).child("LiveMatches");
        liveMatchesListener = liveMatchesRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                new BackgroundTask().execute();

            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        // Unregisters so later LiveMatches changes stop starting tasks that touch this fragment's
        // destroyed views.
        if (liveMatchesRef != null && liveMatchesListener != null) {
            liveMatchesRef.removeEventListener(liveMatchesListener);
        }
        liveMatchesListener = null;
        super.onDestroyView();
    }

    public class BackgroundTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            // The pager stays hidden until the rebuilt adapter is installed, so the old tabs are
            // not shown while the lists are replaced.
            loader.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.GONE);
        }

        @Override
        protected Void doInBackground(Void... params) {
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // This runs on the main thread, where the static lists of TournamentActivity_Kabaddi are
            // filled, and the tabs read the rebuilt lists there too.
            retriveAllData();

            setupViewPager(viewPager);

            loader.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Recomputes every per-player figure from scratch: first from stored commentary rows, then
     * from the live match's rows, so a player's live raids add onto the totals from earlier
     * matches. Row index i addresses the same event across the activity's parallel lists, so those
     * lists must be at least as long as the undo-number list used as the loop bound. Counters are
     * parsed back from strings on each update; a non-numeric touch or bonus value throws
     * NumberFormatException.
     */
    public void retriveAllData() {
        pid_arrlist = new ArrayList<>();
        matches_arrlist = new ArrayList<>();
        raidsCount_arrlist = new ArrayList<>();
        raidPoints_arrlist = new ArrayList<>();
        tackles_arrlist = new ArrayList<>();
        total_arrlist = new ArrayList<>();

        // accumulate stats from stored commentary
        for (int i = 0; i < TournamentActivity_Kabaddi.undonum_list.size(); i++) {
            // Rows whose commentary mentions 5-5 Raids or Golden Raid are skipped entirely:
            // neither the raider nor the defender of that row is credited.
            if (!TournamentActivity_Kabaddi.commentry_list.get(i).contains("5-5 Raids")
                    && !TournamentActivity_Kabaddi.commentry_list.get(i).contains("Golden Raid")) {
                // "-" marks a row without a raider. A first-seen id gets a new slot with zero
                // counters in all three lists, which keeps them the same length. Example: a first
                // row with raider p1, touch 2 and bonus 1 leaves raidPoints "3" and raidsCount "1"
                // for p1.
                if (!TournamentActivity_Kabaddi.raiderId_list.get(i).equals("-")) {
                    String pId = TournamentActivity_Kabaddi.raiderId_list.get(i);
                    if (ViewStatsFragment.pid_arrlist.indexOf(pId) == -1) {
                        ViewStatsFragment.pid_arrlist.add(pId);
                        ViewStatsFragment.raidsCount_arrlist.add("0");
                        ViewStatsFragment.raidPoints_arrlist.add("0");
                        ViewStatsFragment.tackles_arrlist.add("0");
                    }
                    int j = ViewStatsFragment.pid_arrlist.indexOf(pId);
                    int totpnts = Integer.parseInt(ViewStatsFragment.raidPoints_arrlist.get(j))
                            + Integer.parseInt(TournamentActivity_Kabaddi.touchPoints_list.get(i))
                            + Integer.parseInt(TournamentActivity_Kabaddi.bonus_list.get(i));

                    ViewStatsFragment.raidPoints_arrlist.set(j, totpnts + "");
                    int raids = Integer.parseInt(ViewStatsFragment.raidsCount_arrlist.get(j)) + 1;
                    ViewStatsFragment.raidsCount_arrlist.set(j, raids + "");
                }

                // Each row with a defender adds exactly one tackle, whatever the points. Defenders
                // share the id table with raiders, so one player can hold both raid and tackle
                // figures.
                if (!TournamentActivity_Kabaddi.defenderId_list.get(i).equals("-")) {
                    String dId = TournamentActivity_Kabaddi.defenderId_list.get(i);
                    if (ViewStatsFragment.pid_arrlist.indexOf(dId) == -1) {
                        ViewStatsFragment.pid_arrlist.add(dId);
                        ViewStatsFragment.raidsCount_arrlist.add("0");
                        ViewStatsFragment.raidPoints_arrlist.add("0");
                        ViewStatsFragment.tackles_arrlist.add("0");
                    }
                    int j = ViewStatsFragment.pid_arrlist.indexOf(dId);
                    int tacklePoints = Integer.parseInt(ViewStatsFragment.tackles_arrlist.get(j)) + 1;
                    ViewStatsFragment.tackles_arrlist.set(j, tacklePoints + "");
                }
            }
        }

        // fill live comm data
        for (int i = 0; i < TournamentActivity_Kabaddi.live_undonum_list.size(); i++) {
            // Same rules as the stored-row loop, applied to the live lists and adding onto the
            // same slots.
            if (!TournamentActivity_Kabaddi.live_commentry_list.get(i).contains("5-5 Raids")
                    && !TournamentActivity_Kabaddi.live_commentry_list.get(i).contains("Golden Raid")) {

                if (!TournamentActivity_Kabaddi.live_raiderId_list.get(i).equals("-")) {
                    String pId = TournamentActivity_Kabaddi.live_raiderId_list.get(i);

                    if (pid_arrlist.indexOf(pId) == -1) {
                        pid_arrlist.add(pId);
                        raidsCount_arrlist.add("0");
                        raidPoints_arrlist.add("0");
                        tackles_arrlist.add("0");
                    }

                    int j = pid_arrlist.indexOf(pId);
                    int totpnts = Integer.parseInt(raidPoints_arrlist.get(j))
                            + Integer.parseInt(TournamentActivity_Kabaddi.live_touchPoints_list.get(i))
                            + Integer.parseInt(TournamentActivity_Kabaddi.live_bonus_list.get(i));
                    raidPoints_arrlist.set(j, totpnts + "");

                    int raids = Integer.parseInt(raidsCount_arrlist.get(j)) + 1;
                    raidsCount_arrlist.set(j, raids + "");
                }


                if (!TournamentActivity_Kabaddi.live_defenderId_list.get(i).equals("-")) {
                    String dId = TournamentActivity_Kabaddi.live_defenderId_list.get(i);

                    if (pid_arrlist.indexOf(dId) == -1) {
                        pid_arrlist.add(dId);
                        raidsCount_arrlist.add("0");
                        raidPoints_arrlist.add("0");
                        tackles_arrlist.add("0");
                    }
                    int j = pid_arrlist.indexOf(dId);
                    int tacklePoints = Integer.parseInt(tackles_arrlist.get(j)) + 1;
                    tackles_arrlist.set(j, tacklePoints + "");
                }
            }
        }

        // The total is raid points plus the tackle count. For example, p1 with raidPoints 3 and
        // tackles 1 gets "4".
        for (int i = 0; i < pid_arrlist.size(); i++) {
            int total = Integer.parseInt(raidPoints_arrlist.get(i)) + Integer.parseInt(tackles_arrlist.get(i));
            total_arrlist.add(total + "");

            matches_arrlist.add("0"); // dummy to avoid crash due to uneven arrays size
        }
    }

    private void setupViewPager(ViewPager viewPager) {
        // The Firebase callback can arrive after the fragment has been detached, and
        // getChildFragmentManager would then throw IllegalStateException, so the rebuild is
        // skipped.
        if (getActivity() != null && isAdded()) {
            // A new adapter with new fragment instances is built on each refresh, so every tab
            // re-reads the rebuilt static lists.
            ViewStatsFragment.Adapter adapter = new ViewStatsFragment.Adapter(getChildFragmentManager());
            adapter.addFragment(new StatsOverallFragment(), "Overall");
            adapter.addFragment(new StatsTopRaiderFragment(), "Top Raiders");
            adapter.addFragment(new StatsTopDefenderFragment(), "Top Defenders");
            viewPager.setAdapter(adapter);
            // Returns the user to the page recorded by the scroll listener, not to the first tab.
            viewPager.setCurrentItem(tabIndex);
        }
    }

    /**
     * Pager adapter holding fragments and their tab titles in two lists that addFragment keeps
     * aligned by index; setupWithViewPager takes the tab labels from getPageTitle.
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
