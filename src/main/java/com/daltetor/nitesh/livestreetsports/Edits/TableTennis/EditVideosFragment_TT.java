/*
 * Lists the tournament's YouTube videos and lets the user add, edit or delete entries under the
 * "Videos" child of trAct.trnDatabase. Rows are built by fillYoutubeList from three parallel lists
 * on trAct: video keys, YouTube ids and descriptions. A value listener on the Videos node rebuilds
 * the list whenever that node changes. The listener is registered in onCreateView and removed in
 * onDestroyView. Both dialogs can be called from outside the fragment with an Activity; they
 * preview the video in a WebView and refresh the list after writing.
 */
package com.daltetor.nitesh.livestreetsports.Edits.TableTennis;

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

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.daltetor.nitesh.livestreetsports.Adapters.EditVideosRecyclerAdapter;
import com.daltetor.nitesh.livestreetsports.Classes.Videos;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.TableTennis.TournamentActivity_TT;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditVideosFragment_TT extends Fragment {

    /**
     * Public and static, so other code can reach the tournament data through this field; it is
     * reassigned on each onCreateView.
     */
    public static TournamentActivity_TT trAct;
    EditActivity_TT editAct;

    public SwipeRefreshLayout mySwipeRefreshLayout;
    public RecyclerView recyclerVideoList;
    /**
     * Replaced on each fillYoutubeList call. The search box filters the adapter stored here.
     */
    public static EditVideosRecyclerAdapter myAdapater;

    TextView btn_clearExtras, tv_newMatch;

    private ValueEventListener videosListener;


    public EditVideosFragment_TT() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Reuses the matches layout; the views that belong to matches are hidden or relabelled
        // below.
        View view = inflater.inflate(R.layout.fragment_edit_matches, container, false);
        setHasOptionsMenu(true);

        trAct = new TournamentActivity_TT();
        editAct = new EditActivity_TT();

        recyclerVideoList = (RecyclerView) view.findViewById(R.id.recycler_matcheslist);

        recyclerVideoList.setHasFixedSize(true);
        recyclerVideoList.setLayoutManager(new LinearLayoutManager(getContext()));

        mySwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swiperefresh);

        btn_clearExtras  = (TextView) view.findViewById(R.id.btn_clearExtras);
        tv_newMatch  = (TextView) view.findViewById(R.id.btn_NewMatch);

        LinearLayout LL_cricinfo =(LinearLayout) view.findViewById(R.id.LL);
        LL_cricinfo.setVisibility(View.GONE);

        // Hidden, so the clear-extras handler below only runs if the button is shown again.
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
            public void onClick(View v) {
                // "add" makes the dialog push a new entry. "-" means there is no existing video to
                // prefill.
                updateYoutubeId_dialog("add", "-", getActivity());
            }
        });

        btn_clearExtras.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editAct.updateCurrentPanel_vmx("none");
                Toast.makeText(getContext(),"Done", Toast.LENGTH_SHORT).show();
            }
        });


        // Rebuilds from trAct's lists rather than from the snapshot, so the rows reflect those
        // lists at the moment the callback fires. Cancellation errors are ignored.
        videosListener = new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                fillYoutubeList(getActivity());
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {}};
        trAct.trnDatabase.child("Videos").addValueEventListener(videosListener);


        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        fillYoutubeList(getActivity());

    }

    /**
     * Detaching the listener stops database changes from rebuilding a list whose views are gone.
     * Clearing the field means a second call does not try to remove it again.
     */
    @Override
    public void onDestroyView() {
        if (videosListener != null) {
            trAct.trnDatabase.child("Videos").removeEventListener(videosListener);
            videosListener = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.search_menu, menu);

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
                myAdapater.getFilter().filter(newText);

                return false;
            }
        });

        super.onCreateOptionsMenu(menu, menuInflater);
    }


    /**
     * Builds one Videos row per entry, reversing the list order by inserting each at index 0. For
     * example, keys [v1, v2, v3] produce rows v3, v2, v1. The three lists are indexed together, so
     * they must have the same length. Nothing happens before onCreateView has set the refresh
     * layout.
     */
    public void fillYoutubeList(Activity activity){
        if(mySwipeRefreshLayout != null){

            List<Videos> currentVideosList = new ArrayList<Videos>();

            for(int i=0;i<trAct.videoId_arrlist.size();i++){

                String videoId = trAct.videoId_arrlist.get(i);
                String youtubeId = trAct.youtubeId_arrlist.get(i);
                String youtubeHeader = trAct.youtubeHeader_arrlist.get(i);

                // Every row is created in "Edit" mode, which is passed to the adapter with the
                // sport type.
                Videos video = new Videos(videoId, youtubeId, youtubeHeader, "Edit", trAct.SportsType);
                currentVideosList.add(0, video);
            }

            myAdapater = new EditVideosRecyclerAdapter(activity, currentVideosList);
            recyclerVideoList.setAdapter(myAdapater);

            if (mySwipeRefreshLayout != null) {
                mySwipeRefreshLayout.setRefreshing(false);
            }

        }
    }


    /**
     * Shows a dialog that adds a video (updateState "add") or updates the entry keyed by videoId.
     * It prefills the fields when videoId is found in trAct's list, and it previews the entered id
     * live in the WebView.
     */
    public void updateYoutubeId_dialog(final String updateState, final String videoId, final Activity context){

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_update_youtubeid, null);
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setView(view);

        final EditText edit_youtubeid = (EditText) view.findViewById(R.id.edit_youtubeid );
        final EditText edit_header = (EditText) view.findViewById(R.id.edit_header );
        final TextView update_btn = (TextView) view.findViewById(R.id.btn_update);
        final WebView webview = (WebView) view.findViewById(R.id.webview);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setWebChromeClient(new WebChromeClient());

        // "-" or an unknown key leaves both fields empty and the preview blank.
        if(!videoId.equals("-")){
            int pos = trAct.videoId_arrlist.indexOf(videoId);

            if(pos>-1){
                edit_youtubeid.setText(trAct.youtubeId_arrlist.get(pos));
                edit_header.setText(trAct.youtubeHeader_arrlist.get(pos));

                // The id is HTML-encoded before it is placed inside the iframe markup, so quotes
                // or angle brackets in it cannot break the src attribute.
                String youtubeurl = "<iframe width=100% height=100% src='https://www.youtube.com/embed/"+TextUtils.htmlEncode(trAct.youtubeId_arrlist.get(pos))+"' frameborder=0 allowfullscreen></iframe>";
                webview.loadData(youtubeurl, "text/html", "utf-8");
            }
        }

        alert.setCancelable(true);
        final android.app.AlertDialog dialog = alert.create();
        dialog.show();

        edit_youtubeid.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {

                String youtubeID = s.toString();
                if(youtubeID.contains("https://youtu.be/")) youtubeID = youtubeID.replace("https://youtu.be/", "");
                else if(youtubeID.contains("Https://youtu.be/")) youtubeID = youtubeID.replace("Https://youtu.be/", "");
                String youtubeurl = "<iframe width=100% height=100% src='https://www.youtube.com/embed/"+TextUtils.htmlEncode(youtubeID)+"' frameborder=0 allowfullscreen></iframe>";
                webview.loadData(youtubeurl, "text/html", "utf-8");
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
        });

        update_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String youtubeid1 = edit_youtubeid.getText().toString();
                String header1 = edit_header.getText().toString();

                String youtubeid2  = youtubeid1.trim();
                String header2  = header1.trim();

                // An empty id is refused. A description is required unless the id is exactly "-",
                // which may be saved with an empty description.
                if(youtubeid2.equals("")){
                    Toast.makeText(context,"Enter youtube video id", Toast.LENGTH_SHORT).show();
                    edit_youtubeid.setText("");
                }
                else if(!youtubeid2.equals("-") && header2.equals("")){
                    Toast.makeText(context,"Enter video description", Toast.LENGTH_SHORT).show();
                    edit_header.setText("");
                }

                else{

                    // The same prefix stripping as the preview is applied, so the stored value is
                    // the bare id.
                    if(youtubeid2.contains("https://youtu.be/"))
                        youtubeid2 = youtubeid2.replace("https://youtu.be/", "");
                    else if(youtubeid2.contains("Https://youtu.be/"))
                        youtubeid2 = youtubeid2.replace("Https://youtu.be/", "");

                    // Catches input that was only the link prefix, which becomes empty after
                    // stripping; the dialog stays open.
                    if(youtubeid2.equals("")){
                        Toast.makeText(context,"Enter youtube video id", Toast.LENGTH_SHORT).show();
                        return;
                    }



                    Map<String, Object> updates = new HashMap<>();

                    // updateChildren writes only these two fields, so any other children of an
                    // existing entry are kept.
                    updates.put("youtubeId", youtubeid2);
                    updates.put("youtubeHeader", header2);

                    DatabaseReference vdoDB = trAct.trnDatabase.child("Videos");

                    if(updateState.equals("add")){
                        // push() creates a fresh unique key for a new video. Edits write under the
                        // existing key instead.
                        String key_id = vdoDB.push().getKey();
                        vdoDB.child(key_id).updateChildren(updates);
                    }
                    else{
                        vdoDB.child(videoId).updateChildren(updates);
                    }

                    // This rebuild reads trAct's lists, which this method does not change. The
                    // Videos listener triggers another rebuild once the node changes.
                    fillYoutubeList(context);
                    Toast.makeText(context,"Updated Successfully", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }
            }
        });
    }


    /**
     * Shows the selected video read-only in the same dialog layout and removes its node when the
     * relabelled button is pressed. Cancelling the dialog deletes nothing.
     */
    public void deleteYoutubeId_dialog(final String videoId, final Activity context){

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_update_youtubeid, null);
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setView(view);

        final EditText edit_youtubeid = (EditText) view.findViewById(R.id.edit_youtubeid );
        final EditText edit_header = (EditText) view.findViewById(R.id.edit_header );
        final TextView delete_btn = (TextView) view.findViewById(R.id.btn_update);
        final WebView webview = (WebView) view.findViewById(R.id.webview);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setWebChromeClient(new WebChromeClient());
        delete_btn.setText(" Delete Video ");

        if(!videoId.equals("-")){
            int pos = trAct.videoId_arrlist.indexOf(videoId);
            if(pos>-1){
                edit_youtubeid.setText(trAct.youtubeId_arrlist.get(pos));
                edit_header.setText(trAct.youtubeHeader_arrlist.get(pos));
                // The fields are disabled, so the user sees what will be deleted but cannot edit
                // it here.
                edit_youtubeid.setEnabled(false);
                edit_header.setEnabled(false);

                String youtubeurl = "<iframe width=100% height=100% src='https://www.youtube.com/embed/"+TextUtils.htmlEncode(trAct.youtubeId_arrlist.get(pos))+"' frameborder=0 allowfullscreen></iframe>";
                webview.loadData(youtubeurl, "text/html", "utf-8");
            }
        }


        alert.setMessage("Are you sure you want to delete this video.");
        alert.setCancelable(true);
        final android.app.AlertDialog dialog = alert.create();
        dialog.show();

        delete_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Removes the whole entry under its key; the Videos listener then rebuilds the
                // list.
                trAct.trnDatabase.child("Videos").child(videoId).removeValue();

                Toast.makeText(context,"Deleted Successfully", Toast.LENGTH_SHORT).show();
                fillYoutubeList(context);
                dialog.dismiss();
            }
        });
    }
}
