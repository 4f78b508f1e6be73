/*
 * Lists a tournament's YouTube videos and lets the user add, edit or delete them. fillYoutubeList
 * builds the rows from three parallel arrays on trAct (entry keys, YouTube ids and headers) with
 * the last array element shown first. It runs on start, on swipe, after each dialog action and on
 * every change to the "Videos" node under trAct.trnDatabase, through a listener added in
 * onCreateView and removed in onDestroyView. The two public dialog methods take the entry key to
 * act on and write to that same node. The matches layout is reused, with its extra controls hidden
 * and the new-match button relabelled.
 */
package com.daltetor.nitesh.livestreetsports.Edits.Badminton;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.daltetor.nitesh.livestreetsports.Adapters.EditVideosRecyclerAdapter;
import com.daltetor.nitesh.livestreetsports.Classes.Videos;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Badminton.TournamentActivity_Badminton;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditVideosFragment_Badminton extends Fragment {

    public RecyclerView recyclerVideoList;
    /**
     * Static and replaced by every fillYoutubeList call; the search filter acts on whichever
     * adapter was built last.
     */
    public static EditVideosRecyclerAdapter myAdapater;
    public SwipeRefreshLayout mySwipeRefreshLayout;
    /**
     * Static and reassigned in every onCreateView; it supplies the video arrays and the database
     * reference.
     */
    public static TournamentActivity_Badminton trAct;
    TextView btn_clearExtras, tv_newMatch;
    EditActivity_Badminton editAct;
    private DatabaseReference videosRef;
    /**
     * Kept in a field so that onDestroyView can remove the exact listener instance it added.
     */
    private ValueEventListener videosListener;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_edit_matches,
                container, false);
        setHasOptionsMenu(true);

        trAct = new TournamentActivity_Badminton();
        editAct = new EditActivity_Badminton();

        recyclerVideoList =  rootView.findViewById(R.id.recycler_matcheslist);
        recyclerVideoList.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager;
        mLayoutManager = new LinearLayoutManager(getContext());
        recyclerVideoList.setLayoutManager(mLayoutManager);


        mySwipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swiperefresh);
        btn_clearExtras = rootView.findViewById(R.id.btn_clearExtras);
        tv_newMatch = rootView.findViewById(R.id.btn_NewMatch);
        LinearLayout ll_edit_btn = rootView.findViewById(R.id.LL);
        // The layout's match-editing controls are hidden, since this screen only edits videos.
        ll_edit_btn.setVisibility(View.GONE);
        btn_clearExtras.setVisibility(View.GONE);
        tv_newMatch.setText("   +  Add Video URL   ");
        mySwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fillYoutubeList(getActivity());
            }
        });

        tv_newMatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // "add" together with "-" means nothing is prefilled and saving pushes a new key.
                updateYoutubeId_dialog("add","-",getActivity());
            }
        });

        btn_clearExtras.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editAct.updateCurrentPanel_vmx("none");
                Toast.makeText(getContext(), "Done", Toast.LENGTH_SHORT).show();
            }
        });

        videosRef = trAct.trnDatabase.child("Videos");
        // Each change to the Videos node triggers a rebuild, but the rows come from trAct's
        // arrays, not from the snapshot.
        videosListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                fillYoutubeList(getActivity());
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        };
        videosRef.addValueEventListener(videosListener);

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();

        fillYoutubeList(getActivity());
    }

    @Override
    public void onDestroyView() {
        // Removing the listener stops database changes from reaching a fragment whose view is
        // gone; the null checks cover the case where onCreateView never set up the listener.
        if (videosRef != null && videosListener != null) {
            videosRef.removeEventListener(videosListener);
        }
        videosListener = null;
        super.onDestroyView();
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.search_menu, menu);

        MenuItem searchItem = menu.findItem(R.id.item_search);

        SearchView searchView = (SearchView)searchItem.getActionView();
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Filters on every keystroke through the static adapter.
                myAdapater.getFilter().filter(s);
                return false;
            }
        });

        super.onCreateOptionsMenu(menu, inflater);
    }


    /**
     * Rebuilds the rows, using the refresh layout as a sign that the view exists. Inserting at
     * index 0 reverses the array order: keys [v1, v2, v3] become rows v3, v2, v1.
     */
    public void fillYoutubeList(final Activity context){

        if (mySwipeRefreshLayout != null) {

            List<Videos> videolist = new ArrayList<>();

            // Bounded by videoId_arrlist's size, so the id and header arrays must be at least that
            // long.
            for (int i = 0; i < trAct.videoId_arrlist.size(); i++) {
                String videoId ,youtubeId ,youtubeHeader ;

                videoId = trAct.videoId_arrlist.get(i);

                youtubeId = trAct.youtubeId_arrlist.get(i);
                youtubeHeader = trAct.youtubeHeader_arrlist.get(i);

                videolist.add(0, new Videos(videoId,youtubeId, youtubeHeader,"Edit",trAct.SportsType));
            }

            myAdapater = new EditVideosRecyclerAdapter(context, videolist);
            recyclerVideoList.setAdapter(myAdapater);

            if (mySwipeRefreshLayout != null) {
                mySwipeRefreshLayout.setRefreshing(false);
            }
        }
    }


    /**
     * Add or edit dialog: updateState "add" pushes a new key on save, and any other value
     * overwrites the child named videoId. A videoId of "-", or one not found in the arrays, leaves
     * the fields empty.
     */
    public void updateYoutubeId_dialog(final String updateState, final String videoId, final Activity context){
        LayoutInflater vi = LayoutInflater.from(context);
        View dialogView = vi.inflate(R.layout.dialog_update_youtubeid, null);

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setView(dialogView);

        final EditText edit_youtubeid = dialogView.findViewById(R.id.edit_youtubeid);
        final EditText edit_youtubeHeader = dialogView.findViewById(R.id.edit_header);
        final TextView btnUpdate = dialogView.findViewById(R.id.btn_update);
        final WebView webview = dialogView.findViewById(R.id.webview);
        // JavaScript is enabled so the embedded player inside the iframe can run.
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setWebChromeClient(new WebChromeClient());


        if (!videoId.equals("-")){
            int x = trAct.videoId_arrlist.indexOf(videoId);
            if (x> -1){
                edit_youtubeid.setText(trAct.youtubeId_arrlist.get(x));
                edit_youtubeHeader.setText(trAct.youtubeHeader_arrlist.get(x));
                // The id is HTML-encoded so that a quote in it cannot end the single-quoted src
                // attribute.
                webview.loadData("<iframe width=" + "100%" + " height=" + "100%" + " src='https://www.youtube.com/embed/" + TextUtils.htmlEncode(trAct.youtubeId_arrlist.get(x)) + "' frameborder=0 allowfullscreen></iframe>", "text/html", "utf-8");

            }
        }






        alertDialog.setCancelable(true);
        final AlertDialog alertDialog_normal = alertDialog.create();
        // The dialog is shown first; the save handler dismisses it only after a write, so
        // validation errors keep it open.
        alertDialog_normal.show();

        edit_youtubeid.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();

                // accept a pasted short link and keep only the video id
                if (text.contains("https://youtu.be/")){
                    text = text.replace("https://youtu.be/","");
                }else if (text.contains("Https://youtu.be/")){
                    text = text.replace("Https://youtu.be/","");
                }
                String frameVideo = "<iframe width=" + "100%" + " height=" + "100%" + " src='https://www.youtube.com/embed/" + TextUtils.htmlEncode(text) + "' frameborder=0 allowfullscreen></iframe>";
                webview.loadData(frameVideo, "text/html", "utf-8");
            }
        });

        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String youtubeid_full = edit_youtubeid.getText().toString();
                String youtubeHeader_full = edit_youtubeHeader.getText().toString();


                youtubeid_full = youtubeid_full.trim();
                youtubeHeader_full = youtubeHeader_full.trim();


                // Checks run in order: an empty id first, then a missing header, unless the id is
                // "-", which passes without a header.
                if (youtubeid_full.equals("")){
                    Toast.makeText(context, "Enter youtube video id", Toast.LENGTH_SHORT).show();
                    edit_youtubeid.setText("");
                }else if (!youtubeid_full.equals("-")&&youtubeHeader_full.equals("")){
                    Toast.makeText(context, "Enter video description", Toast.LENGTH_SHORT).show();
                    edit_youtubeHeader.setText("");
                }else {

                    // The prefix is stripped again here because the field still holds the pasted
                    // link exactly as typed.
                    if (youtubeid_full.contains("https://youtu.be/")){
                        youtubeid_full = youtubeid_full.replace("https://youtu.be/","");
                    }else if (youtubeid_full.contains("Https://youtu.be/")){
                        youtubeid_full = youtubeid_full.replace("Https://youtu.be/","");
                    }
                    // A link with nothing after the prefix becomes empty here; it is rejected and
                    // the dialog stays open.
                    if (youtubeid_full.equals("")){
                        Toast.makeText(context, "Enter youtube video id", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    Map<String, Object> videolist_map = new HashMap<>();
                    videolist_map.put("youtubeId", youtubeid_full);
                    videolist_map.put("youtubeHeader", youtubeHeader_full);


                    DatabaseReference vdoDB = trAct.trnDatabase.child("Videos");

                    if (updateState.equals("add")) {
                        String key_id = vdoDB.push().getKey();
                        vdoDB.child(key_id).updateChildren(videolist_map);
                    }else {
                        vdoDB.child(videoId).updateChildren(videolist_map);
                    }

                    // Rebuilds straight away from the arrays; the value listener triggers another
                    // rebuild once the database reports the change.
                    fillYoutubeList(context);
                    Toast.makeText(context, "Updated Successfully", Toast.LENGTH_SHORT).show();
                    alertDialog_normal.dismiss();
                }
            }
        });
    }



    /**
     * Delete confirmation that reuses the update layout: the fields are filled and disabled for
     * display only, and the button is relabelled to perform the delete.
     */
    public void deleteYoutubeId_dialog(final String videoId, final Activity context){
        LayoutInflater vi = LayoutInflater.from(context);
        View dialogView = vi.inflate(R.layout.dialog_update_youtubeid, null);

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setView(dialogView);

        final EditText edit_youtubeid = dialogView.findViewById(R.id.edit_youtubeid);
        final EditText edit_youtubeHeader = dialogView.findViewById(R.id.edit_header);
        final TextView btnUpdate = dialogView.findViewById(R.id.btn_update);
        final WebView webview = dialogView.findViewById(R.id.webview);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setWebChromeClient(new WebChromeClient());

        btnUpdate.setText(" Delete Video ");


        // For "-" or an unknown key the fields stay blank, but the button still targets videoId.
        if (!videoId.equals("-")){
            int x = trAct.videoId_arrlist.indexOf(videoId);
            if (x> -1){
                edit_youtubeid.setText(trAct.youtubeId_arrlist.get(x));
                edit_youtubeHeader.setText(trAct.youtubeHeader_arrlist.get(x));

                edit_youtubeid.setEnabled(false);
                edit_youtubeHeader.setEnabled(false);

                webview.loadData("<iframe width=" + "100%" + " height=" + "100%" + " src='https://www.youtube.com/embed/" + TextUtils.htmlEncode(trAct.youtubeId_arrlist.get(x)) + "' frameborder=0 allowfullscreen></iframe>", "text/html", "utf-8");

            }
        }


        alertDialog.setMessage("Are you sure you want to delete this video.");
        alertDialog.setCancelable(true);
        final AlertDialog alertDialog_normal = alertDialog.create();
        alertDialog_normal.show();

        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                    DatabaseReference vdoDB = trAct.trnDatabase.child("Videos");
                    // removeValue deletes the whole child, both the id and the header.
                    vdoDB.child(videoId).removeValue();

                    Toast.makeText(context, "Deleted Successfully", Toast.LENGTH_SHORT).show();
                    // Rebuilds from the arrays at once; the listener rebuilds again when the
                    // removal is reported.
                    fillYoutubeList(context);
                    alertDialog_normal.dismiss();

            }
        });
    }


}
