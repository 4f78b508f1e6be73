/*
 * Lets an editor list, add, edit and delete the YouTube videos stored under a tournament's Videos
 * node in Firebase, and filter that list from a search box. The list is always rebuilt by
 * fillYoutubeList from three index-aligned lists (video keys, YouTube ids, headings) read through
 * trAct, so each entry's key, id and heading must sit at the same index. Add and edit go through
 * updateYoutubeId_dialog and delete goes through deleteYoutubeId_dialog; each writes to the
 * database and then rebuilds the list. A value listener on the Videos node also rebuilds the list
 * whenever that node changes, and onDestroyView detaches it.
 */
package com.daltetor.nitesh.livestreetsports.Edits.Cricket;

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
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditVideosFragment_Cricket extends Fragment {

    // Set Views
    public static RecyclerView recyclerVideoList;
    /**
     * Static so the search box in onCreateOptionsMenu filters whichever adapter fillYoutubeList
     * attached most recently; it stays null until the first fill.
     */
    public static EditVideosRecyclerAdapter myAdapater;
    /**
     * fillYoutubeList does nothing while this is null, so the list is only built once onCreateView
     * has found the layout.
     */
    public static SwipeRefreshLayout mySwipeRefreshLayout;

    TextView btn_clearExtras;
    TextView tv_newMatch; // btn_NewMatch
    /**
     * Used only for its mDatabase root reference and for updateCurrentPanel_vmx.
     */
    EditActivity_Cricket editAct;
    public static TournamentActivity_Cricket trAct;
    /**
     * The node and listener are kept together so onDestroyView can detach the exact listener that
     * onCreateView registered.
     */
    private DatabaseReference videosRef;
    private ValueEventListener videosListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View rootView = inflater.inflate(R.layout.fragment_edit_matches, container, false);

        // Without this call the fragment is never asked for menu items, so onCreateOptionsMenu and
        // the search box would not run.
        setHasOptionsMenu(true);
        trAct = new TournamentActivity_Cricket();
        editAct = new EditActivity_Cricket();

        //initialize Recycler view
        recyclerVideoList = (RecyclerView)rootView.findViewById(R.id.recycler_matcheslist);
        recyclerVideoList.setHasFixedSize(true);
        recyclerVideoList.setLayoutManager(new LinearLayoutManager(getContext()));

        mySwipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swiperefresh);
        btn_clearExtras = (TextView) rootView.findViewById(R.id.btn_clearExtras);
        tv_newMatch = (TextView) rootView.findViewById(R.id.btn_NewMatch);
        LinearLayout LL = (LinearLayout)rootView.findViewById(R.id.LL);
        // The shared match-editing layout is reused here; its LL block and the clear-extras button
        // are hidden because this screen only needs the list and the add button.
        LL.setVisibility(LinearLayout.GONE);

        btn_clearExtras.setVisibility(View.GONE);
        tv_newMatch.setText("   +  Add Video URL   ");

        // A pull-to-refresh rebuilds the list from the in-memory lists and then turns off the
        // spinner at the end of fillYoutubeList.
        mySwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        fillYoutubeList(getActivity());
                    }
                }
        );


        //-------------------------------------------------------------------
        //---------------------------Event Loads-----------------------------
        //Add video
        tv_newMatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "-" is the video key meaning no existing video, so the dialog opens with empty
                // fields and saves under a new pushed key.
                updateYoutubeId_dialog("add", "-", getActivity());
            }
        });


        //clear extras
        btn_clearExtras.setOnClickListener(new View.OnClickListener() {
            @Override   public void onClick(View view) {
                // The button is hidden above, so this handler only runs if the view is shown
                // again; it calls updateCurrentPanel_vmx with "none" and shows a toast.
                editAct.updateCurrentPanel_vmx("none");
                Toast.makeText(getContext(), "Done", Toast.LENGTH_SHORT).show();
            }
        });


        //Reload the list whenever the tournament videos change
        videosRef = editAct.mDatabase.child("Tournaments_Details").child(trAct.TourId)
                .child("Videos");
        // Fires once when attached and again on every change under Videos, so edits made here or
        // elsewhere rebuild the list; cancellation is ignored.
        videosListener = videosRef
                .addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        fillYoutubeList(getActivity());
                    }
                    @Override   public void onCancelled(DatabaseError databaseError) {   }});

        return rootView;
    }

    @Override
    public void onDestroyView(){
        // Detaching here stops onDataChange from rebuilding a list whose views were destroyed with
        // this fragment's view.
        if (videosRef != null && videosListener != null) { videosRef.removeEventListener(videosListener); }
        super.onDestroyView();
    }

    //Activity on Start
    @Override
    public void onStart(){
        super.onStart();

        // Rebuilds the list each time the fragment becomes visible again, not only when the view
        // is first created.
        fillYoutubeList(getActivity());
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.search_menu, menu);
        MenuItem searchItem = menu.findItem(R.id.item_search);
        SearchView searchView = (SearchView) searchItem.getActionView();
        // Shows a Done action on the keyboard; filtering is driven by text changes, not by
        // submitting.
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            public boolean onQueryTextChange(String newText) {
                // filter recycler view when text is changed
                myAdapater.getFilter().filter(newText);
                // Returning false leaves the SearchView's default handling in place after the
                // adapter filter has run.
                return false;
            }

            public boolean onQueryTextSubmit(String query) {
                return false;
            }
        });
        super.onCreateOptionsMenu(menu, inflater);
    }


    //custom functions
    //List of youtube videos
    public void  fillYoutubeList(Activity activity){
        // Skips the rebuild until onCreateView has set the views; the inner null check below
        // repeats this test.
        if (mySwipeRefreshLayout != null) {
            // Create new List
            List<Videos> list = new ArrayList<>();
            // Each entry is inserted at index 0, so the list comes out reversed: keys [a, b, c]
            // display as c, b, a, the last one first.
            for (int i = 0; i < trAct.videoId_arrlist.size(); i++){
                String ref_key = trAct.videoId_arrlist.get(i);
                String ytId = trAct.youtubeId_arrlist.get(i);
                String ytHeading = trAct.youtubeHeader_arrlist.get(i);

                // Binds all strings into the list
                list.add(0, new Videos(ref_key, ytId, ytHeading, "Edit", trAct.SportsType));
            }

            // Pass the list into the Adapater
            myAdapater = new EditVideosRecyclerAdapter(activity, list);
            // A new adapter is attached on every call instead of updating the old one, so any
            // active search filter is not carried over.
            recyclerVideoList.setAdapter(myAdapater);  //attaching adapter to recyclerView

            if(mySwipeRefreshLayout!=null) { mySwipeRefreshLayout.setRefreshing(false); }
        }
    }



    // Add or edit a youtube video
    public void  updateYoutubeId_dialog(final String updateState, final String videoId, final Activity context){
        // The same layout serves add and edit; updateState ("add" or anything else) and videoId
        // ("-" for none) decide which.
        final LayoutInflater inflater= LayoutInflater.from(context);
        View dialog = inflater.inflate(R.layout.dialog_update_youtubeid, null);
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setView(dialog);

        final EditText edit_youtubeid = (EditText) dialog.findViewById(R.id.edit_youtubeid);
        final EditText edit_header = (EditText) dialog.findViewById(R.id.edit_header);
        final TextView updateButton = (TextView) dialog.findViewById(R.id.btn_update);
        final WebView webview = (WebView) dialog.findViewById(R.id.webview);
        // JavaScript is enabled so the embedded YouTube iframe can play in the dialog's preview.
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setWebChromeClient(new WebChromeClient());

        // Get existing values
        if (!videoId.equals("-")){
            String youtubeid = ""; String youtubeheader = "";
            // Looks up the key in the video-key list and reads the id and heading at that same
            // index; if the key is not found the fields stay empty.
            int location = trAct.videoId_arrlist.indexOf(videoId);
            if (location > -1) {
                youtubeid = trAct.youtubeId_arrlist.get(location);
                youtubeheader = trAct.youtubeHeader_arrlist.get(location);

                edit_youtubeid.setText(youtubeid);
                edit_header.setText(youtubeheader);

                //Show Webview
                String video = "<iframe width=100% height=100% src='https://www.youtube.com/embed/"+TextUtils.htmlEncode(trAct.youtubeId_arrlist.get(location))+"' frameborder=0 allowfullscreen></iframe>";
                // The id is HTML-encoded before it goes into the iframe's single-quoted src
                // attribute, so characters such as quotes cannot break the markup.
                webview.loadData(video, "text/html", "utf-8");
            }
        }

        // The dialog must exist before the listeners below can call dismiss on dialog2.
        alert.setCancelable(true);
        final AlertDialog dialog2 = alert.create();
        dialog2.show();


        edit_youtubeid.addTextChangedListener(new TextWatcher(){
            public void  onTextChanged(CharSequence s, int start, int before, int count) {}
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            public void afterTextChanged(Editable s) {
                String ytId = s.toString();
                // Case sensitive fix
                if (ytId.contains("https://youtu.be/")) { ytId = ytId.replace("https://youtu.be/", "");}
                else if (ytId.contains("Https://youtu.be/")) { ytId = ytId.replace("Https://youtu.be/", ""); }

                //Show Webview
                String video = "<iframe width=100% height=100% src='https://www.youtube.com/embed/"+TextUtils.htmlEncode(ytId)+"' frameborder=0 allowfullscreen></iframe>";
                webview.loadData(video, "text/html", "utf-8");
            }
        });

        //Update Button
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override   public void onClick(View v) {
                String _youtubeid = edit_youtubeid.getText().toString();
                String _youtubeheader = edit_header.getText().toString();
                _youtubeid = _youtubeid.trim();
                _youtubeheader = _youtubeheader.trim();

                // Both fields are trimmed first, so whitespace-only input counts as empty; an id
                // of "-" skips the heading check and may be saved with an empty heading.
                if (_youtubeid.equals("")){
                    Toast.makeText(context, "Enter youtube video id", Toast.LENGTH_SHORT).show();
                    edit_youtubeid.setText("");
                }
                else if (!_youtubeid.equals("-") && _youtubeheader.equals("")){
                    Toast.makeText(context, "Enter video description", Toast.LENGTH_SHORT).show();
                    edit_header.setText("");
                }
                else {
                    // Case sensitive fix
                    if (_youtubeid.contains("https://youtu.be/")) { _youtubeid = _youtubeid.replace("https://youtu.be/", "");}
                    else if (_youtubeid.contains("Https://youtu.be/")) { _youtubeid = _youtubeid.replace("Https://youtu.be/", ""); }

                    // Only these two fields are written; updateChildren merges them into the node
                    // and leaves any other children of that video as they are.
                    Map<String, Object> videoList = new HashMap<>();
                    videoList.put("youtubeId", _youtubeid);
                    videoList.put("youtubeHeader", _youtubeheader);


                    DatabaseReference mref = editAct.mDatabase.child("Tournaments_Details").child(trAct.TourId).child("Videos");
                    // "add" writes under a new push key, which Firebase generates on the client;
                    // any other state overwrites the two fields of the existing videoId node.
                    if (updateState.equals("add")){
                        String key = mref.push().getKey();
                        mref.child(key).updateChildren(videoList);
                    }
                    else { mref.child(videoId).updateChildren(videoList); }

                    // The writes are not awaited, so this rebuild uses whatever trAct's lists hold
                    // at this moment; the Videos listener rebuilds again when the node changes.
                    fillYoutubeList(context);
                    Toast.makeText(context, "Updated Successfully", Toast.LENGTH_SHORT).show();
                    dialog2.dismiss();
                }
            }
        });

    }



    // Delete a youtube video
    public void deleteYoutubeId_dialog(final String videoId, final Activity context){
        // Reuses the add/edit layout as a read-only preview with a confirmation message and a
        // delete button.
        final LayoutInflater inflater= LayoutInflater.from(context);
        View dialog = inflater.inflate(R.layout.dialog_update_youtubeid, null);
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setView(dialog);

        final EditText edit_youtubeid = (EditText) dialog.findViewById(R.id.edit_youtubeid);
        final EditText edit_header = (EditText) dialog.findViewById(R.id.edit_header);
        final TextView updateButton = (TextView) dialog.findViewById(R.id.btn_update);
        final WebView webview = (WebView) dialog.findViewById(R.id.webview);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setWebChromeClient(new WebChromeClient());

        // The update button is relabelled and its click handler below removes the video instead of
        // saving it.
        updateButton.setText(" Delete Video ");
        // Get existing values
        if (!videoId.equals("-")){
            String youtubeid = ""; String youtubeheader = "";
            int location = trAct.videoId_arrlist.indexOf(videoId);
            if (location > -1) {
                youtubeid = trAct.youtubeId_arrlist.get(location);
                youtubeheader = trAct.youtubeHeader_arrlist.get(location);

                edit_youtubeid.setText(youtubeid);
                edit_header.setText(youtubeheader);

                // The fields are disabled so the preview shows the stored values and cannot be
                // edited before deleting.
                edit_youtubeid.setEnabled(false);
                edit_header.setEnabled(false);

                //Show Webview
                String video = "<iframe width=100% height=100% src='https://www.youtube.com/embed/"+TextUtils.htmlEncode(trAct.youtubeId_arrlist.get(location))+"' frameborder=0 allowfullscreen></iframe>";
                webview.loadData(video, "text/html", "utf-8");
            }
        }

        // Cancelling the dialog leaves the data as it is; only the button click deletes.
        alert.setMessage("Are you sure you want to delete this video.");
        alert.setCancelable(true);
        final AlertDialog dialog2 = alert.create();
        dialog2.show();


        //Delete Button
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override   public void onClick(View v) {
                // removeValue deletes the whole video node, both id and heading, and is not
                // awaited before the toast is shown.
                editAct.mDatabase.child("Tournaments_Details").child(trAct.TourId)
                        .child("Videos").child(videoId).removeValue();

                Toast.makeText(context, "Deleted Successfully", Toast.LENGTH_SHORT).show();

                // Rebuilt from trAct's lists, as after a save; the Videos listener rebuilds again
                // once the removal reaches the node.
                fillYoutubeList(context);
                dialog2.dismiss();
            }
        });

    }




}
