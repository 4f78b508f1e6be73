/*
 * Builds per-player kabaddi stats for a tournament editor and shows them in three tabs: Overall,
 * Top Raiders and Top Defenders. A listener on the tournament's LiveMatches node starts
 * BackgroundTask on each change. That task calls retriveAllData, which rebuilds six static
 * parallel lists from the saved and live event lists of TournamentActivity_Kabaddi, and then
 * recreates the pager so each child page reads the new lists in its onStart. A popup menu sends
 * the current tab's ranking to the userVmix stats node and switches the shown panel. The lists
 * must be rebuilt before the pages are.
 */
package com.daltetor.nitesh.livestreetsports.Edits.Kabaddi.EditStats;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.daltetor.nitesh.livestreetsports.Edits.Kabaddi.EditActivity_Kabaddi;
import com.daltetor.nitesh.livestreetsports.Edits.Kabaddi.EditMatch.EditMatchInningActivity;
import com.daltetor.nitesh.livestreetsports.MainFront.MainActivity;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.TournamentActivity_Kabaddi;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditStatsFragment extends Fragment{

    ViewPager viewPager;
    TabLayout tabs;
    ProgressBar loader;
    TextView btn_showStats;
    /**
     * This is the index of the tab on screen. showVmixStats uses it to choose which ranking to
     * send, and setupViewPager returns to it after each rebuild.
     */
    public int tabIndex = 0;
    TournamentActivity_Kabaddi navAct;
    /**
     * It is kept so that onDestroyView can remove the same listener that was added.
     */
    private ValueEventListener liveMatchesListener;

    /**
     * Entry i of each list belongs to the player whose id is at index i of pid_arrlist. The lists
     * are static, so the child pages read them through this class, and each rebuild swaps in new
     * lists rather than clearing the old ones.
     */
    public static ArrayList<String> pid_arrlist, matches_arrlist, raidsCount_arrlist, raidPoints_arrlist, tackles_arrlist, total_arrlist;

   public EditStatsFragment() { }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_edit_stats, container, false);
        viewPager = (ViewPager) v.findViewById(R.id.viewpager);
        tabs = (TabLayout) v.findViewById(R.id.tablayout);
        tabs.setupWithViewPager(viewPager);
        loader = (ProgressBar) v.findViewById(R.id.loader);
        btn_showStats = (TextView)v.findViewById(R.id.btn_showStats);
        navAct = new TournamentActivity_Kabaddi();

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // The position given is the leftmost page on screen, so during a swipe to the right
            // tabIndex keeps naming the page being left until the scroll settles on the next one.
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                tabIndex = i;
            }
            @Override public void onPageSelected(int i) { }
            @Override public void onPageScrollStateChanged(int i) { }
        });

        btn_showStats.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupMenu popupMenu = new PopupMenu(getContext(), view);
                popupMenu.getMenuInflater().inflate(R.menu.stats_side, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Each item maps to a panel name that becomes the suffix of the panel id.
                        // An unmatched item sends nothing but is still reported as handled.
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
                popupMenu.show();
            }
        });

        // Any change under LiveMatches reruns the whole rebuild. This includes the first callback,
        // which arrives with the current data when the listener is attached.
        liveMatchesListener = TournamentActivity_Kabaddi.trnDatabase.child("LiveMatches").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                new BackgroundTask().execute();
            }
            @Override
            public void onCancelled(DatabaseError databaseError) { }
        });
        return v;
    }

    @Override
    public void onDestroyView() {
        // Removing the listener here means later changes no longer start a rebuild after the pager
        // and loader views are gone.
        if (liveMatchesListener != null) {
            TournamentActivity_Kabaddi.trnDatabase.child("LiveMatches").removeEventListener(liveMatchesListener);
            liveMatchesListener = null;
        }
        super.onDestroyView();
    }


    /**
     * Rebuilds every stat list from scratch. It walks first the saved event lists and then the
     * live ones, and index i across a group of lists is one event. For example, a player who raids
     * twice, scoring touch plus bonus of 2+1 and then 0+0, and who is the defender in one event,
     * ends with 2 raids, 3 raid points, 1 tackle and a total of 4.
     */
    public void retriveAllData(){

        /* reset data */
        pid_arrlist = new ArrayList<>();
        matches_arrlist = new ArrayList<>();
        raidsCount_arrlist = new ArrayList<>();
        raidPoints_arrlist = new ArrayList<>();
        tackles_arrlist = new ArrayList<>();
        total_arrlist = new ArrayList<>();

        // The loop length comes from the undo-number list, so every other saved event list must be
        // at least that long.
        for (int i=0; i<TournamentActivity_Kabaddi.undonum_list.size(); i++){

            // Events whose commentary mentions 5-5 Raids or Golden Raid add nothing to any
            // player's stats.
            if (!TournamentActivity_Kabaddi.commentry_list.get(i).contains("5-5 Raids") &&
                    !TournamentActivity_Kabaddi.commentry_list.get(i).contains("Golden Raid")) {

                /* Raider Stats */
                String raiderId = TournamentActivity_Kabaddi.raiderId_list.get(i);
                // A raider id of "-" marks an event with no raider.
                if (!raiderId.equals("-")) {
                    // The first time a player is seen, they are added to every list except totals
                    // and matches. Those two are filled only after both loops, so all lists end up
                    // with the same index for each player.
                    if (pid_arrlist.indexOf(raiderId) == -1) {
                        pid_arrlist.add(raiderId);
                        raidsCount_arrlist.add("0");
                        raidPoints_arrlist.add("0");
                        tackles_arrlist.add("0");
                    }
                    int indx = pid_arrlist.indexOf(raiderId);

                    // Raid points add this event's touch and bonus points. Both must parse as
                    // integers, or the rebuild throws.
                    int touchP = Integer.parseInt(raidPoints_arrlist.get(indx));
                    touchP += Integer.parseInt(TournamentActivity_Kabaddi.touchPoints_list.get(i));
                    touchP += Integer.parseInt(TournamentActivity_Kabaddi.bonus_list.get(i));
                    raidPoints_arrlist.set(indx, "" + touchP);

                    // Every counted event that has a raider counts as one raid, whatever it
                    // scored.
                    int rCounts = Integer.parseInt(raidsCount_arrlist.get(indx));
                    rCounts += 1;
                    raidsCount_arrlist.set(indx, "" + rCounts);
                }

                /* Defender Stats */
                String defenderId = TournamentActivity_Kabaddi.defenderId_list.get(i);
                // Each counted event that names a defender adds one tackle to that defender.
                if (!defenderId.equals("-")) {
                    if (pid_arrlist.indexOf(defenderId) == -1) {
                        pid_arrlist.add(defenderId);
                        raidsCount_arrlist.add("0");
                        raidPoints_arrlist.add("0");
                        tackles_arrlist.add("0");
                    }
                    int indx = pid_arrlist.indexOf(defenderId);

                    int tck = Integer.parseInt(tackles_arrlist.get(indx));
                    tck += 1;
                    tackles_arrlist.set(indx, "" + tck);
                }
            }
        }

        // The live match's events go through the same steps and are added on top of the saved
        // totals.
        for (int i=0; i<TournamentActivity_Kabaddi.live_undonum_list.size(); i++){

            if (!TournamentActivity_Kabaddi.live_commentry_list.get(i).contains("5-5 Raids") &&
                    !TournamentActivity_Kabaddi.live_commentry_list.get(i).contains("Golden Raid")) {

                /* Raider Stats */
                String raiderId = TournamentActivity_Kabaddi.live_raiderId_list.get(i);
                if (!raiderId.equals("-")) {
                    if (pid_arrlist.indexOf(raiderId) == -1) {
                        pid_arrlist.add(raiderId);
                        raidsCount_arrlist.add("0");
                        raidPoints_arrlist.add("0");
                        tackles_arrlist.add("0");
                    }
                    int indx = pid_arrlist.indexOf(raiderId);

                    int touchP = Integer.parseInt(raidPoints_arrlist.get(indx));
                    touchP += Integer.parseInt(TournamentActivity_Kabaddi.live_touchPoints_list.get(i));
                    touchP += Integer.parseInt(TournamentActivity_Kabaddi.live_bonus_list.get(i));
                    raidPoints_arrlist.set(indx, "" + touchP);

                    int rCounts = Integer.parseInt(raidsCount_arrlist.get(indx));
                    rCounts += 1;
                    raidsCount_arrlist.set(indx, "" + rCounts);
                }

                /* Defender Stats */
                String defenderId = TournamentActivity_Kabaddi.live_defenderId_list.get(i);
                if (!defenderId.equals("-")) {
                    if (pid_arrlist.indexOf(defenderId) == -1) {
                        pid_arrlist.add(defenderId);
                        raidsCount_arrlist.add("0");
                        raidPoints_arrlist.add("0");
                        tackles_arrlist.add("0");
                    }
                    int indx = pid_arrlist.indexOf(defenderId);

                    int tck = Integer.parseInt(tackles_arrlist.get(indx));
                    tck += 1;
                    tackles_arrlist.set(indx, "" + tck);
                }
            }
        }

        /* Calculate Total Points */
        for (int i=0; i<pid_arrlist.size(); i++) {

            // The total is raid points plus tackles, with each tackle worth one point. Matches
            // stays "0" for every player.
            int totl = (Integer.parseInt(raidPoints_arrlist.get(i)) + Integer.parseInt(tackles_arrlist.get(i)));
            total_arrlist.add("" + totl);
            matches_arrlist.add("0");
        }
    }


    /**
     * The loader hides the pager, then the aggregation and the tab rebuild both run on the main
     * thread, so readers never see half-built lists.
     */
    public class BackgroundTask extends AsyncTask<Void, Void, Void> {
        /**
         * This runs on the main thread before the rebuild and shows the loader in place of the
         * pager.
         */
        @Override
        protected void onPreExecute() {
            loader.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.GONE);
        }
        @Override
        protected Void doInBackground(Void... voids) {
            return null;
        }
        @Override
        protected void onPostExecute(Void aVoid) {
            // retriveAllData must come first, because the new pages read the lists in their
            // onStart.
            retriveAllData();
            setupViewPager(viewPager);

            loader.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Sends the ranking for the tab in tabIndex to the userVmix stats node and switches the panel
     * to "stats_" plus the panel name, so "left" gives stats_left. Each ranking keeps only players
     * whose value for that tab is above zero, in the order of the sorted rows. A tabIndex outside
     * 0 to 2 sends an empty header and empty lists.
     */
    public void showVmixStats(String panel){

        String setHeader = "";
        EditMatchInningActivity nav = new EditMatchInningActivity();
        MainActivity mMainAct = new MainActivity();
        String[][] sorted;
        ArrayList<String> stname = new ArrayList<>(),
                stteam = new ArrayList<>(),
                stimage = new ArrayList<>(),
                stnum = new ArrayList<>();

        if (tabIndex == 0){

            // Totals are the first sort key and raid counts the second. The third entry of each
            // returned row is the player id.
            sorted = mMainAct.arraySort_DescAsc(total_arrlist, raidsCount_arrlist, pid_arrlist);
            for (String[] strings : sorted) {
                String tpid = strings[2];
                int indx = pid_arrlist.indexOf(tpid);

                String mat = matches_arrlist.get(indx);
                String rai = raidsCount_arrlist.get(indx);
                String raiPoin = raidPoints_arrlist.get(indx);
                String tac = tackles_arrlist.get(indx);
                String tot = total_arrlist.get(indx);

                if (Integer.parseInt(tot) > 0) {
                    stname.add(TournamentActivity_Kabaddi.getPlayername(tpid));
                    stteam.add(TournamentActivity_Kabaddi.getPlayerTeamName(tpid));
                    stimage.add(TournamentActivity_Kabaddi.getPlayerImage(tpid));
                    stnum.add(""+tot);
                }
            }

            setHeader = "Total Points";

        } else if (tabIndex == 1){

            // Raid points are sorted with raid counts as the second key, and players with no raid
            // points are left out below.
            sorted = mMainAct.arraySort_DescAsc(raidPoints_arrlist, raidsCount_arrlist, pid_arrlist);
            for (String[] strings : sorted) {
                String tpid = strings[2];
                int indx = pid_arrlist.indexOf(tpid);

                String mat = matches_arrlist.get(indx);
                String rai = raidsCount_arrlist.get(indx);
                String raiPoin = raidPoints_arrlist.get(indx);
                String tac = tackles_arrlist.get(indx);
                String tot = total_arrlist.get(indx);

                if (Integer.parseInt(raiPoin) > 0) {
                    stname.add(TournamentActivity_Kabaddi.getPlayername(tpid));
                    stteam.add(TournamentActivity_Kabaddi.getPlayerTeamName(tpid));
                    stimage.add(TournamentActivity_Kabaddi.getPlayerImage(tpid));
                    stnum.add(""+raiPoin);
                }
            }

            setHeader = "Top Raiders";

        } else if (tabIndex == 2){

            // Tackles are passed as both sort keys, so only tackle counts set the order.
            sorted = mMainAct.arraySort_DescAsc(tackles_arrlist, tackles_arrlist, pid_arrlist);
            for (String[] strings : sorted) {
                String tpid = strings[2];
                int indx = pid_arrlist.indexOf(tpid);

                String mat = matches_arrlist.get(indx);
                String rai = raidsCount_arrlist.get(indx);
                String raiPoin = raidPoints_arrlist.get(indx);
                String tac = tackles_arrlist.get(indx);
                String tot = total_arrlist.get(indx);

                if (Integer.parseInt(tac) > 0) {
                    stname.add(TournamentActivity_Kabaddi.getPlayername(tpid));
                    stteam.add(TournamentActivity_Kabaddi.getPlayerTeamName(tpid));
                    stimage.add(TournamentActivity_Kabaddi.getPlayerImage(tpid));
                    stnum.add(""+tac);
                }
            }

            setHeader = "Top Defenders";
        }

        // Each list is joined with backticks into one string, so entry k of names, teams, images
        // and points describes the same player.
        Map<String, Object> childUpdates = new HashMap<>();
        childUpdates.put("statsFor", "In This Tournament");
        childUpdates.put("statsHeader", setHeader);
        childUpdates.put("names_arr", TextUtils.join("`", stname));
        childUpdates.put("teamnames_arr", TextUtils.join("`", stteam));
        childUpdates.put("images_arr", TextUtils.join("`", stimage));
        childUpdates.put("points_arr", TextUtils.join("`", stnum));

        EditActivity_Kabaddi ne = new EditActivity_Kabaddi();
        // updateChildren writes only these six keys and leaves the other children of the stats
        // node as they are.
        ne.userVmix.child("stats").updateChildren(childUpdates);

        ne.updateCurrentPanel_vmx("stats_"+panel);

        Toast.makeText(getContext(), "showing Stats", Toast.LENGTH_LONG).show();
    };

    /**
     * Each rebuild makes a fresh adapter with new child pages, so every page's onStart runs again
     * and reads the new lists. setCurrentItem keeps the user on the tab in tabIndex.
     */
    private void setupViewPager(ViewPager viewPager) {

        // getChildFragmentManager throws when the fragment is not attached, so a rebuild that
        // arrives after detaching does nothing.
        if (getActivity() != null && EditStatsFragment.this.isAdded()) {
            Adapter adapter = new Adapter(getChildFragmentManager());
            adapter.addFragment(new EditOverallStatsFragment(), "Overall");
            adapter.addFragment(new EditTopRaiderFragment(), "Top Raiders");
            adapter.addFragment(new EditTopDefenderFragment(), "Top Defenders");
            viewPager.setAdapter(adapter);
            viewPager.setCurrentItem(tabIndex);

        }
    }


    /**
     * Pages and titles are held in two lists that addFragment keeps in step. All pages are added
     * before the adapter is given to the pager, since getCount only reads the list size.
     */
    static class Adapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public Adapter(FragmentManager manager) {
            super(manager);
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
