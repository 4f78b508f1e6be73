/*
 * Lists a kabaddi tournament's videos in a searchable, pull-to-refresh list: uploaded videos, up
 * to six live stream ids and the stream ids of completed matches. fillYoutubeList rebuilds the
 * whole list from lists reached through a TournamentActivity_Kabaddi reference. It runs on
 * onStart, on a swipe, and whenever the tournament's Videos node changes in Firebase. The list
 * view, adapter and refresh layout live in static fields, so the search listener and
 * fillYoutubeList work on the views of the instance created last.
 */
package com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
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

public class ViewVideosFragment_Kabaddi extends Fragment {
    public static RecyclerView recyclerVideoList;
    public static ViewVideosRecyclerAdapter myAdapater;
    public static SwipeRefreshLayout mySwipeRefreshLayout;

    TextView tv_teamcount;

    private DatabaseReference videosRef;
    private ValueEventListener videosListener;

    public static TournamentActivity_Kabaddi trAct;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_view_matches, container, false);

        setHasOptionsMenu(true);
        trAct = new TournamentActivity_Kabaddi();

        tv_teamcount = (TextView) view.findViewById(R.id.tv_teamcount);

        recyclerVideoList = (RecyclerView) view.findViewById(R.id.recycler_matcheslist);
        recyclerVideoList.setHasFixedSize(true);
        recyclerVideoList.setLayoutManager(new LinearLayoutManager(getContext()));

        mySwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swiperefresh);
        mySwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fillYoutubeList(getActivity());
            }
        });

        // The snapshot is not read; a change only triggers a rebuild from the activity's lists.
        // Firebase also fires once on registration, so the list is built here as well as in
        // onStart.
        videosRef = TournamentActivity_Kabaddi.mDatabase.child("Tournaments_Details").child(TournamentActivity_Kabaddi.TourId).child("Videos");
        videosListener = new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                fillYoutubeList(getActivity());
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        };
        videosRef.addValueEventListener(videosListener);

        return view;
    }

    @Override
    public void onDestroyView() {
        // Removes the listener so later Videos changes stop rebuilding a list whose views are
        // gone.
        if (videosRef != null && videosListener != null)
            videosRef.removeEventListener(videosListener);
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
        SearchView searchView = (SearchView) menu.findItem(R.id.item_search).getActionView();
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Filters the current adapter's list on every keystroke; returning false keeps the
                // SearchView's default handling.
                myAdapater.getFilter().filter(s);
                return false;
            }
        });
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * The null check on mySwipeRefreshLayout doubles as proof that onCreateView has run; before
     * that the static views are unset and nothing happens.
     */
    public void fillYoutubeList(Activity context) {
        if (mySwipeRefreshLayout != null) {

            List<Videos> listVideos = new ArrayList<>();
            // The four video lists are parallel and read at the same index. Each uploaded video is
            // inserted at position 0, so they appear in reverse: ids [a, b, c] show as [c, b, a].
            for (int i = 0; i < trAct.videoId_arrlist.size(); i++) {
                String vid = trAct.videoId_arrlist.get(i);
                String yid = trAct.youtubeId_arrlist.get(i);
                String vidname = trAct.youtubeHeader_arrlist.get(i);
                listVideos.add(0, new Videos(vid, yid, vidname, "Edit", trAct.SportsType));
            }

            // "-" marks an unused live slot. Filled slots are appended after the uploaded videos
            // as Live 1 to Live 6, in slot order, with "-" as the video id because they have no
            // uploaded-video record.
            if (!trAct.youtubeId1.equals("-"))
                listVideos.add(new Videos("-", trAct.youtubeId1, "Live 1", "Edit", trAct.SportsType));
            if (!trAct.youtubeId2.equals("-"))
                listVideos.add(new Videos("-", trAct.youtubeId2, "Live 2", "Edit", trAct.SportsType));
            if (!trAct.youtubeId3.equals("-"))
                listVideos.add(new Videos("-", trAct.youtubeId3, "Live 3", "Edit", trAct.SportsType));
            if (!trAct.youtubeId4.equals("-"))
                listVideos.add(new Videos("-", trAct.youtubeId4, "Live 4", "Edit", trAct.SportsType));
            if (!trAct.youtubeId5.equals("-"))
                listVideos.add(new Videos("-", trAct.youtubeId5, "Live 5", "Edit", trAct.SportsType));
            if (!trAct.youtubeId6.equals("-"))
                listVideos.add(new Videos("-", trAct.youtubeId6, "Live 6", "Edit", trAct.SportsType));

            // load from completed matches
            for (int i = 0; i < trAct.completed_arr_MatchId.size(); i++) {
                String ytid = trAct.completed_arr_youtubeid.get(i);
                String vidname = trAct.completed_arr_youtubeHeader.get(i);

                if (!ytid.equals("-"))
                    listVideos.add(new Videos("-", ytid, vidname, "Edit", trAct.SportsType));
            }

            // A new adapter is built on each rebuild and stored statically, so the search box
            // filters the latest list.
            myAdapater = new ViewVideosRecyclerAdapter(context, listVideos);
            recyclerVideoList.setAdapter(myAdapater);

            // Ends the spinner that a swipe refresh started.
            if (mySwipeRefreshLayout != null)
                mySwipeRefreshLayout.setRefreshing(false);
        }
    }

}
