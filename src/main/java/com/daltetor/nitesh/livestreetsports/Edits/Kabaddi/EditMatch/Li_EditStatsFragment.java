/*
 * Turns kabaddi commentary entries into per-player raid, tackle and total counts, shows them on
 * three tabbed pages, and pushes a ranked list to a Firebase "stats" node for an on-air graphic.
 * The counting runs in BackgroundTask, which starts when the match's undo_data node reports a
 * value and again when the user picks a scope in the spinner. retriveAllData builds fresh parallel
 * lists off the main thread and then swaps them into static fields under a class lock.
 * showVmixStats reads those same fields under the same lock, so it has nothing to send until one
 * count has finished.
 */
package com.daltetor.nitesh.livestreetsports.Edits.Kabaddi.EditMatch;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.daltetor.nitesh.livestreetsports.Edits.Kabaddi.EditActivity_Kabaddi;
import com.daltetor.nitesh.livestreetsports.MainFront.MainActivity;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.TournamentActivity_Kabaddi;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fragment that owns the stats spinner, the tabbed pager and the button that sends a chosen
 * ranking to the graphics panel.
 */
public class Li_EditStatsFragment extends Fragment {

    ProgressBar loader;
    ViewPager viewPager;
    TabLayout tabs;
    /**
     * Page last reported by the pager. It picks which ranking showVmixStats builds (0 overall, 1
     * raiders, 2 defenders), and setupViewPager restores it after each rebuild.
     */
    public int tabIndex = 0;
    TournamentActivity_Kabaddi navAct;
    /**
     * Static so the shared state can read the chosen scope; retriveAllData and showVmixStats both
     * compare its label against "Tournament Stats".
     */
    public static Spinner sp_stats;
    TextView btn_showStats;
    EditMatchInningActivity LIA;
    /**
     * Stays false until the first touch, so the selection callback that fires while the spinner
     * first lays out does not start a reload.
     */
    private boolean is_sp_StatsTouched = false;
    /**
     * Kept with undoListener so onDestroyView can detach exactly the listener added in
     * onCreateView.
     */
    private DatabaseReference undoRef;
    private ValueEventListener undoListener;
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_li__edit_stats, container, false);

        viewPager = view.findViewById(R.id.viewpager);

        tabs = (TabLayout) view.findViewById(R.id.tablayout);
        // Linked before any adapter exists; the tabs fill in when setupViewPager later sets the
        // adapter.
        tabs.setupWithViewPager(viewPager);

        sp_stats = view.findViewById(R.id.spinner_stats);
        loader = view.findViewById(R.id.loader);
        btn_showStats = view.findViewById(R.id.btn_showStats);

        // These instances are used only as handles to the commentary lists and player lookup
        // helpers that the counting and sending code read.
        navAct = new TournamentActivity_Kabaddi();
        LIA = new EditMatchInningActivity();

        // Both labels are compared as literal strings elsewhere in this class, so renaming one
        // changes which scope is counted and sent.
        final String[] items = new String[]{"Current Match Stats", "Tournament Stats"};
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_stats.setAdapter(adapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Fires repeatedly while a page is dragged, with position set to the leftmost
                // visible page. tabIndex therefore follows the page the user settles on.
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
                // Returning false leaves the touch unconsumed, so the spinner still opens its
                // dropdown.
                return false;
            }
        });
        sp_stats.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only reload after the user has actually touched the spinner
                if (is_sp_StatsTouched) {
                    // Recounts with the newly selected scope; the task reads the spinner's
                    // selection itself.
                    new BackgroundTask().execute();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        btn_showStats.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each press builds a new popup. The side string passed on is used both to choose
                // between a top-5 and a top-10 header and as the suffix of the panel name, e.g.
                // "stats_left".
                PopupMenu popup = new PopupMenu(getContext(), view);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.stats_side, popup.getMenu());
                popup.setOnMenuItemClickListener(new android.widget.PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.item_statscenter:
                                showVmixStats("center");
                                break;
                            case R.id.item_statsleft:
                                showVmixStats("left");
                                break;
                            case R.id.item_statsright:
                                showVmixStats("right");
                                break;
                        }
                        return true;
                    }
                });

                popup.show();
            }
        });

        // Needs trnDatabase and MatchId to be set before this view is created. The path is
        // LiveMatches/<MatchId>/undo_data.
        undoRef = TournamentActivity_Kabaddi.trnDatabase.child("LiveMatches").child(EditMatchInningActivity.MatchId).child("undo_data");
        // A Firebase value listener first fires with the current data, which gives the first
        // count. After that, any change under undo_data starts a fresh recount.
        undoListener = undoRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                new BackgroundTask().execute();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching stops later database changes from starting tasks that would touch this
        // fragment's destroyed views.
        if (undoRef != null && undoListener != null) {
            undoRef.removeEventListener(undoListener);
        }
        undoListener = null;
        undoRef = null;
    }

    /**
     * Published results, written only by retriveAllData under the class lock. They are parallel
     * lists: index i in every list belongs to the player at pid_arrlist index i, and the counts
     * are stored as decimal strings.
     */
    public static ArrayList<String> pid_arrlist;
    public static ArrayList<String> raidPoints_arrlist;
    public static ArrayList<String> raidsCount_arrlist;
    public static ArrayList<String> tackles_arrlist;
    public static ArrayList<String> total_arrlist, matches_arrlist;

    /**
     * Hides the pager behind the loader, counts on a worker thread, then rebuilds the pages with
     * the new results on the main thread.
     */
    public class BackgroundTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            loader.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.GONE);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            retriveAllData();
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            // Creates a fresh adapter and new page fragments on every run, rather than updating
            // the existing pages.
            setupViewPager(viewPager);
            loader.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds local lists first and publishes them only at the end, so readers see either the old
     * complete set or the new one, never a half-filled one. Each loop indexes every source list
     * with the same k, so those lists must be the same length as the undonum list.
     */
    public void retriveAllData() {
        ArrayList<String> pid_arrlist = new ArrayList<String>();
        ArrayList<String> matches_arrlist = new ArrayList<String>();
        ArrayList<String> raidsCount_arrlist = new ArrayList<String>();
        ArrayList<String> raidPoints_arrlist = new ArrayList<String>();
        ArrayList<String> tackles_arrlist = new ArrayList<String>();
        ArrayList<String> total_arrlist = new ArrayList<String>();

        // Tournament scope runs both loops, adding the tournament-wide entries first and then the
        // live-match entries; match scope runs only the live loop.
        boolean is_TournamentStats = false;
        if (sp_stats.getSelectedItem().toString().equals("Tournament Stats")) {
            is_TournamentStats = true;
        }


        if (is_TournamentStats) {
            // Overall Tournament Stats
            for (int k = 0; k < navAct.undonum_list.size(); k++) {
                // Entries whose commentary mentions "5-5 Raids" or "Golden Raid" add nothing to
                // any player's count.
                if (navAct.commentry_list.get(k).contains("5-5 Raids") || navAct.commentry_list.get(k).contains("Golden Raid")) {
                    continue;
                }
                //For Raider -- Tournament Stats
                if (navAct.raiderId_list.get(k).equals("-") == false) {
                    String pid = navAct.raiderId_list.get(k);
                    // Adding a first-seen player appends "0" to all three count lists at once,
                    // which keeps them aligned with pid_arrlist.
                    if (pid_arrlist.indexOf(pid) == -1) {
                        pid_arrlist.add(pid);
                        raidsCount_arrlist.add("0");
                        raidPoints_arrlist.add("0");
                        tackles_arrlist.add("0");
                    }
                    int i = pid_arrlist.indexOf(pid);
                    // Raid points add touch points plus bonus, e.g. stored "4" with touch "2" and
                    // bonus "1" becomes "7", and the raid count goes up by one. A non-numeric
                    // value throws NumberFormatException and ends the count.
                    int raid_points = Integer.parseInt(raidPoints_arrlist.get(i)) + Integer.parseInt(navAct.touchPoints_list.get(k)) + Integer.parseInt(navAct.bonus_list.get(k));
                    raidPoints_arrlist.set(i, "" + raid_points);
                    int raid_count = Integer.parseInt(raidsCount_arrlist.get(i)) + 1;
                    raidsCount_arrlist.set(i, "" + raid_count);
                }
                // For Defender -- Tournament Stats
                if (navAct.defenderId_list.get(k).equals("-") == false) {
                    String pid = navAct.defenderId_list.get(k);
                    if (pid_arrlist.indexOf(pid) == -1) {
                        pid_arrlist.add(pid);
                        raidsCount_arrlist.add("0");
                        raidPoints_arrlist.add("0");
                        tackles_arrlist.add("0");
                    }
                    int i = pid_arrlist.indexOf(pid);
                    // Each entry that names a defender adds exactly one tackle, whatever points
                    // that entry carries.
                    int def_points = Integer.parseInt(tackles_arrlist.get(i)) + 1;
                    tackles_arrlist.set(i, "" + def_points);
                }
            }
        }

        // Overall Live Match Stats
        for (int k = 0; k < navAct.live_undonum_list.size(); k++) {
            // Same skip rules and counting as the tournament loop, applied to this match's live
            // lists.
            if (navAct.live_commentry_list.get(k).contains("5-5 Raids") || navAct.live_commentry_list.get(k).contains("Golden Raid")) {
                continue;
            }
            //For Raider -- Match stats
            if (navAct.live_raiderId_list.get(k).equals("-") == false) {
                String pid = navAct.live_raiderId_list.get(k);
                if (pid_arrlist.indexOf(pid) == -1) {
                    pid_arrlist.add(pid);
                    raidsCount_arrlist.add("0");
                    raidPoints_arrlist.add("0");
                    tackles_arrlist.add("0");
                }
                int i = pid_arrlist.indexOf(pid);
                int raid_points = Integer.parseInt(raidPoints_arrlist.get(i)) + Integer.parseInt(navAct.live_touchPoints_list.get(k)) + Integer.parseInt(navAct.live_bonus_list.get(k));
                raidPoints_arrlist.set(i, "" + raid_points);
                int raid_count = Integer.parseInt(raidsCount_arrlist.get(i)) + 1;
                raidsCount_arrlist.set(i, "" + raid_count);
            }
            // For Defender -- Match stats
            if (navAct.live_defenderId_list.get(k).equals("-") == false) {
                String pid = navAct.live_defenderId_list.get(k);
                if (pid_arrlist.indexOf(pid) == -1) {
                    pid_arrlist.add(pid);
                    raidsCount_arrlist.add("0");
                    raidPoints_arrlist.add("0");
                    tackles_arrlist.add("0");
                }
                int i = pid_arrlist.indexOf(pid);
                int def_points = Integer.parseInt(tackles_arrlist.get(i)) + 1;
                tackles_arrlist.set(i, "" + def_points);
            }
        }
        // Total is raid points plus tackles, e.g. 7 and 3 give "10". The matches value is always
        // "0" here.
        for (int i = 0; i < pid_arrlist.size(); i++) {
            int total = Integer.parseInt(raidPoints_arrlist.get(i)) + Integer.parseInt(tackles_arrlist.get(i));
            total_arrlist.add("" + total);
            matches_arrlist.add("0");
        }
        // Guarded by the same class lock as the read in showVmixStats.
        synchronized (Li_EditStatsFragment.class) {
            Li_EditStatsFragment.pid_arrlist = pid_arrlist;
            Li_EditStatsFragment.matches_arrlist = matches_arrlist;
            Li_EditStatsFragment.raidsCount_arrlist = raidsCount_arrlist;
            Li_EditStatsFragment.raidPoints_arrlist = raidPoints_arrlist;
            Li_EditStatsFragment.tackles_arrlist = tackles_arrlist;
            Li_EditStatsFragment.total_arrlist = total_arrlist;
        }

    }

    /**
     * Builds the ranked list for the current tab and writes it, with its headers, to the graphics
     * node.
     */
    public void showVmixStats(String side) {
        ArrayList<String> pid_arrlist, matches_arrlist, raidsCount_arrlist, raidPoints_arrlist, tackles_arrlist, total_arrlist;
        // Takes one snapshot of all six lists under the lock, so a recount finishing midway cannot
        // mix old and new lists.
        synchronized (Li_EditStatsFragment.class) {
            pid_arrlist = Li_EditStatsFragment.pid_arrlist;
            matches_arrlist = Li_EditStatsFragment.matches_arrlist;
            raidsCount_arrlist = Li_EditStatsFragment.raidsCount_arrlist;
            raidPoints_arrlist = Li_EditStatsFragment.raidPoints_arrlist;
            tackles_arrlist = Li_EditStatsFragment.tackles_arrlist;
            total_arrlist = Li_EditStatsFragment.total_arrlist;
        }
        // Null until the first count has published, in which case nothing is sent.
        if (pid_arrlist == null) {
            return;
        }
        // Gets the scope label from the spinner's current selection, so changing the spinner
        // without recounting would mismatch label and data.
        String stats_for = "In This Match";
        if (sp_stats.getSelectedItem().toString().equals("Tournament Stats")) {
            stats_for = "In This Tournament";
        }
        String stats_header = "";
        ArrayList<String> arr_names = new ArrayList<>();
        ArrayList<String> arr_teamnames = new ArrayList<>();
        ArrayList<String> arr_images = new ArrayList<>();
        ArrayList<String> arr_points = new ArrayList<>();

        new EditMatchInningActivity();
        MainActivity mainActivity = new MainActivity();
        if (tabIndex == 0) {
            stats_header = "Top 5 AllRounders";
            if (side.equals("center")) {
                stats_header = "Top 10 AllRounders";
            }

            // Overall ranking passes totals and raid counts with the player ids; each returned row
            // carries the id at index 2, which is looked up again to read that player's numbers.
            String[][] outputArr = mainActivity.arraySort_DescAsc(total_arrlist, raidsCount_arrlist, pid_arrlist);
            for (String[] strings : outputArr) {
                String pid = strings[2];
                int i = pid_arrlist.indexOf(pid);
                String matches = matches_arrlist.get(i);
                String raidsCount = raidsCount_arrlist.get(i);
                String raidPoints = raidPoints_arrlist.get(i);
                String tackles = tackles_arrlist.get(i);
                String total = total_arrlist.get(i);
                // Players with a zero total are left out, so the list can be shorter than the
                // header's count.
                if (Integer.parseInt(total) > 0) {
                    arr_names.add(navAct.getPlayername(pid));
                    arr_teamnames.add(navAct.getPlayerTeamName(pid));
                    arr_images.add(navAct.getPlayerImage(pid));
                    arr_points.add("" + total);
                }
            }
        } else if (tabIndex == 1) {
            stats_header = "Top 5 Raiders";
            if (side.equals("center")) {
                stats_header = "Top 10 Raiders";
            }

            // Raider ranking uses raid points and raid count, and only players with raid points
            // above zero are kept.
            String[][] outputArr = mainActivity.arraySort_DescAsc(raidPoints_arrlist, raidsCount_arrlist, pid_arrlist);
            for (String[] strings : outputArr) {
                String pid = strings[2];
                int i = pid_arrlist.indexOf(pid);
                String matches = matches_arrlist.get(i);
                String raidsCount = raidsCount_arrlist.get(i);
                String raidPoints = raidPoints_arrlist.get(i);
                String tackles = tackles_arrlist.get(i);
                String total = total_arrlist.get(i);
                if (Integer.parseInt(raidPoints) > 0) {
                    arr_names.add(navAct.getPlayername(pid));
                    arr_teamnames.add(navAct.getPlayerTeamName(pid));
                    arr_images.add(navAct.getPlayerImage(pid));
                    arr_points.add("" + raidPoints);
                }
            }
        } else if (tabIndex == 2) {
            stats_header = "Top 5 Defenders";
            if (side.equals("center")) {
                stats_header = "Top 10 Defenders";
            }

            // Defender ranking passes the tackle list as both keys, and only players with at least
            // one tackle are kept.
            String[][] outputArr = mainActivity.arraySort_DescAsc(tackles_arrlist, tackles_arrlist, pid_arrlist);
            for (String[] strings : outputArr) {
                String pid = strings[2];
                int i = pid_arrlist.indexOf(pid);
                String matches = matches_arrlist.get(i);
                String raidsCount = raidsCount_arrlist.get(i);
                String raidPoints = raidPoints_arrlist.get(i);
                String tackles = tackles_arrlist.get(i);
                String total = total_arrlist.get(i);
                if (Integer.parseInt(tackles) > 0) {
                    arr_names.add(navAct.getPlayername(pid));
                    arr_teamnames.add(navAct.getPlayerTeamName(pid));
                    arr_images.add(navAct.getPlayerImage(pid));
                    arr_points.add("" + tackles);
                }
            }
        }
        // SENDING THAT TO VMIX
        Map<String, Object> vmixFieldUpdate = new HashMap();
        // The four arrays are sent as single strings joined with a backtick, e.g. names A and B
        // become "A`B". All four lists are appended together, so their positions line up.
        vmixFieldUpdate.put("statsFor", stats_for);
        vmixFieldUpdate.put("statsHeader", stats_header);
        vmixFieldUpdate.put("names_arr", TextUtils.join("`", arr_names));
        vmixFieldUpdate.put("teamnames_arr", TextUtils.join("`", arr_teamnames));
        vmixFieldUpdate.put("images_arr", TextUtils.join("`", arr_images));
        vmixFieldUpdate.put("points_arr", TextUtils.join("`", arr_points));

        EditActivity_Kabaddi LA = new EditActivity_Kabaddi();
        // The stats data is written before the panel switch that shows it.
        LA.userVmix.child("stats").updateChildren(vmixFieldUpdate);
        LA.updateCurrentPanel_vmx("stats_" + side);
        Toast.makeText(getContext(), "showing Stats", Toast.LENGTH_LONG).show();
    }


    /**
     * The task can finish after the fragment has left its activity; building child pages then
     * would fail, so the rebuild is skipped.
     */
    private void setupViewPager(ViewPager viewPager) {
        if (getActivity() == null || !isAdded()) {
            return;
        }
        // The child fragment manager is used because the pages live inside this fragment.
        Adapter adapter = new Adapter(getChildFragmentManager());
        adapter.addFragment(new Li_EditOverallStatsFragment(), "Overall");
        adapter.addFragment(new Li_EditTopRaidersFragment(), "Top Raiders");
        adapter.addFragment(new Li_EditTopDefendersFragment(), "Top Defenders");
        viewPager.setAdapter(adapter);
        // Returns the user to the page they were on before the rebuild.
        viewPager.setCurrentItem(tabIndex);
    }

    /**
     * Keeps fragments and titles in two parallel lists, filled through addFragment before the
     * adapter is attached; positions come from insertion order.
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
