/*
 * Lists a cricket tournament's videos in a RecyclerView with search filtering and pull to refresh.
 * All video data is read from a TournamentActivity_Cricket object held in the static field trAct.
 * fillYoutubeList turns its saved video lists, six live slots and per-completed-match YouTube ids
 * into Videos items, then installs a fresh adapter. The list is rebuilt in onStart, on a swipe
 * refresh, and whenever the Firebase Videos node of the tournament changes. The Firebase listener
 * is removed again in onDestroyView.
 */
package com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.daltetor.nitesh.livestreetsports.Adapters.ViewVideosRecyclerAdapter;
import com.daltetor.nitesh.livestreetsports.Classes.Videos;
import com.daltetor.nitesh.livestreetsports.R;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

public class ViewVideosFragment_Cricket extends Fragment {

    /**
     * These static fields are shared by every instance, so the most recently created view
     * overwrites them.
     */
    public static RecyclerView recyclerVideoList;
    public static SwipeRefreshLayout mySwipeRefreshLayout;
    public static ViewVideosRecyclerAdapter myAdapater;
    TextView tv_teamcount;
    public static TournamentActivity_Cricket trAct;
    private DatabaseReference videosRef;
    private ValueEventListener videosListener;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Reuses the matches layout, which supplies the recycler_matcheslist and swiperefresh
        // views.
        View view = inflater.inflate(R.layout.fragment_view_matches, container, false);

        // Without this call onCreateOptionsMenu is never invoked, and the search box would not
        // appear.
        setHasOptionsMenu(true);

        trAct = new TournamentActivity_Cricket();

        recyclerVideoList = view.findViewById(R.id.recycler_matcheslist);
        recyclerVideoList.setHasFixedSize(true);
        recyclerVideoList.setLayoutManager(new LinearLayoutManager(getContext()));

        mySwipeRefreshLayout = view.findViewById(R.id.swiperefresh);
        mySwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        fillYoutubeList(getActivity());
                    }
                }
        );


        // Listens at Tournaments_Details/<TourId>/Videos. The snapshot itself is never read: each
        // change only triggers a rebuild from the lists already held by trAct.
        videosRef = trAct.mDatabase.child("Tournaments_Details").child(trAct.TourId).child("Videos");
        // addValueEventListener returns the listener it was given; keeping it lets onDestroyView
        // detach exactly this one.
        videosListener = videosRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                fillYoutubeList(getActivity());
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
            }
        });


        return view;
    }

    @Override
    public void onDestroyView() {
        // Detaching here stops change callbacks from rebuilding the list for a view that no longer
        // exists.
        if (videosRef != null && videosListener != null) {
            videosRef.removeEventListener(videosListener);
        }
        videosListener = null;
        super.onDestroyView();
    }

    @Override
    public void onStart() {

        super.onStart();

        fillYoutubeList(getActivity());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        inflater.inflate(R.menu.search_menu, menu);

        MenuItem searchItem = menu.findItem(R.id.item_search);

        // The action view must be the androidx SearchView declared in search_menu, or this cast
        // fails.
        SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit handling to the SearchView's default behaviour;
                // filtering happens on each keystroke instead.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filters whichever adapter fillYoutubeList installed last.
                myAdapater.getFilter().filter(newText);
                return false;
            }
        });

        super.onCreateOptionsMenu(menu, inflater);
    }


    public void fillYoutubeList(final Activity context) {

        // Skips the rebuild until the refresh layout has been looked up in onCreateView.
        if(mySwipeRefreshLayout != null) {
            List<Videos> list = new ArrayList<>();

            // videoId_arrlist, youtubeId_arrlist and youtubeHeader_arrlist are read at the same
            // index, so the other two must be at least as long as videoId_arrlist.
            for (int arr_id = 0; arr_id < trAct.videoId_arrlist.size(); arr_id++) {

                String url_split = trAct.videoId_arrlist.get(arr_id);
                String id = trAct.youtubeId_arrlist.get(arr_id);
                String header = trAct.youtubeHeader_arrlist.get(arr_id);

                // Inserting at index 0 reverses the saved order. For example, saved [a, b, c] is
                // shown as c, b, a, so the last saved video is first.
                list.add(0, new Videos(url_split, id, header, "Edit", trAct.SportsType));
            }

            // A slot holding "-" is empty. Filled slots are appended after the saved videos in
            // slot order 1 to 6, each with a fixed "Live N" header.
            if (!trAct.youtubeId1.equals("-")) {
                list.add(new Videos("-", trAct.youtubeId1, "Live 1", "Edit", trAct.SportsType));
            }

            if (!trAct.youtubeId2.equals("-")) {
                list.add(new Videos("-", trAct.youtubeId2, "Live 2", "Edit", trAct.SportsType));
            }

            if (!trAct.youtubeId3.equals("-")) {
                list.add(new Videos("-", trAct.youtubeId3, "Live 3", "Edit", trAct.SportsType));
            }

            if (!trAct.youtubeId4.equals("-")) {
                list.add(new Videos("-", trAct.youtubeId4, "Live 4", "Edit", trAct.SportsType));
            }

            if (!trAct.youtubeId5.equals("-")) {
                list.add(new Videos("-", trAct.youtubeId5, "Live 5", "Edit", trAct.SportsType));
            }

            if (!trAct.youtubeId6.equals("-")) {
                list.add(new Videos("-", trAct.youtubeId6, "Live 6", "Edit", trAct.SportsType));
            }


            // Iterates by the size of completed_arr_MatchId but reads the YouTube id and header
            // lists at the same index. Matches whose id is "-" are skipped.
            for (int i = 0; i < trAct.completed_arr_MatchId.size(); i++) {
                String ys_id = trAct.completed_arr_youtubeid.get(i);
                String ys_Head = trAct.completed_arr_youtubeHeader.get(i);
                if (!ys_id.equals("-")) {
                    list.add(new Videos("-", ys_id, ys_Head, "Edit", trAct.SportsType));
                }
            }

            // A new adapter replaces the old one on every call, so a filter applied earlier is not
            // carried over to the rebuilt list.
            myAdapater = new ViewVideosRecyclerAdapter(context, list);
            recyclerVideoList.setAdapter(myAdapater);

            if (mySwipeRefreshLayout != null) {
                // Stops the spinner started by a swipe; calling it after other rebuilds has no
                // visible effect.
                mySwipeRefreshLayout.setRefreshing(false);
            }
        }
    }
}
