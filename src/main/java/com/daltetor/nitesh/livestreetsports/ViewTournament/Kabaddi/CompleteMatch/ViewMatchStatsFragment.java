/*
 * Hosts the three stat tabs of a completed match (Overall, Top Raiders, Top Defenders) in a
 * ViewPager linked to a TabLayout. onCreateView wires the tabs and tracks the current page in
 * tabIndex. It fills the pager through setupViewPager, then hides the loader and shows the pager.
 */
package com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.CompleteMatch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.TournamentActivity_Kabaddi;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class ViewMatchStatsFragment extends Fragment {
    TournamentActivity_Kabaddi navAct;
    ViewCompletedMatchActivity LIA;

    //TABS
    TabLayout tabs;
    ViewPager viewPager;
    /**
     * Last page position seen while scrolling; setupViewPager opens the pager on this page.
     */
    public int tabIndex = 0;

    //LOADER
    ProgressBar loader;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_view_match_stats, container, false);
        viewPager = view.findViewById(R.id.viewpager);
        tabs = (TabLayout) view.findViewById(R.id.tablayout);
        // Linking before the adapter exists works, because the TabLayout builds its tabs from
        // getPageTitle once setupViewPager sets the adapter.
        tabs.setupWithViewPager(viewPager);
        loader = view.findViewById(R.id.loader);
        navAct = new TournamentActivity_Kabaddi();
        LIA = new ViewCompletedMatchActivity();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Updated on every scroll callback, so it follows the page being dragged, not only
                // the page finally selected.
                tabIndex = position;
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        setupViewPager(viewPager);
        loader.setVisibility(View.GONE);
        viewPager.setVisibility(View.VISIBLE);
        return view;
    }

    //TABS
    private void setupViewPager(ViewPager viewPager) {
        // Skipped when the fragment is not attached, since getChildFragmentManager needs a host;
        // in that case the pager is left with no adapter.
        if (getActivity() != null && isAdded()) {
            // The child fragment manager ties the tab fragments to this fragment rather than to
            // the activity.
            Adapter adapter = new Adapter(getChildFragmentManager());
            adapter.addFragment(new ViewMatchOverallStatsFragment(), "Overall");
            adapter.addFragment(new ViewMatchTopRaidersFragment(), "Top Raiders");
            adapter.addFragment(new ViewMatchTopDefendersFragment(), "Top Defenders");
            viewPager.setAdapter(adapter);
            // Restores the page recorded in tabIndex; on first creation it is 0, the Overall tab.
            viewPager.setCurrentItem(tabIndex);
        }
    }

    /**
     * Keeps fragments and titles in two lists that addFragment fills in step, so position i gives
     * both the page and its tab title. All pages must be added before setAdapter is called.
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

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }
}
