/*
 * Lists, adds, edits and deletes the YouTube videos of a volleyball tournament, both in the
 * Firebase node "Videos" under TournamentActivity_Volleyball.trnDatabase and in a filterable
 * RecyclerView. The list is built from three static, index-aligned lists on
 * TournamentActivity_Volleyball (video key, YouTube id, header), not from the database snapshot.
 * fillYoutubeList rebuilds the adapter from those lists whenever the fragment starts, the user
 * swipes to refresh, a dialog saves or deletes, or the "Videos" node reports a change. The
 * add/edit dialog and the delete dialog share one layout with a live embed preview. Database
 * writes go to the node and are not applied to the lists here.
 */
package com.daltetor.nitesh.livestreetsports.Edits.Volleyball;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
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
import com.daltetor.nitesh.livestreetsports.ViewTournament.Volleyball.TournamentActivity_Volleyball;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditVideosFragment_Volley extends Fragment {

    /**
     * Static, so these views and the adapter are shared by every instance and outlive the
     * fragment's view; fillYoutubeList checks mySwipeRefreshLayout to tell whether a view exists
     * yet.
     */
    public static SwipeRefreshLayout mySwipeRefreshLayout;
    public static EditVideosRecyclerAdapter myAdapater;
    public static RecyclerView recyclerVideoList;
    TextView btn_clearExtras,tv_newMatch;
    /**
     * Used here only to reach trnDatabase when writing or deleting video entries.
     */
    public static TournamentActivity_Volleyball trAct;
    EditActivity_Volley editAct ;
    /**
     * Kept so onDestroyView can detach the same listener it attached.
     */
    ValueEventListener videosListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_edit_matches, container, false);
        setHasOptionsMenu(true);

        trAct = new TournamentActivity_Volleyball ();
        editAct = new EditActivity_Volley ();

        recyclerVideoList = (RecyclerView) rootView.findViewById(R.id.recycler_matcheslist);
        recyclerVideoList.setHasFixedSize(true);
        recyclerVideoList.setLayoutManager(new LinearLayoutManager(getContext()));

        mySwipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swiperefresh);
        btn_clearExtras = (TextView) rootView.findViewById(R.id.btn_clearExtras);
        tv_newMatch = (TextView) rootView.findViewById(R.id.btn_NewMatch);

        // The shared match-list layout is reused, so the button row and the clear button are
        // hidden and the "new match" label becomes the add-video button.
        LinearLayout btnsLL = (LinearLayout)rootView.findViewById(R.id.LL);
        btnsLL.setVisibility(View.GONE);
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
                // "-" is the marker for "no existing video", so the dialog opens empty and a save
                // creates a new key.
                updateYoutubeId_dialog("add", "-", getActivity());
            }
        });

        btn_clearExtras.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editAct.updateCurrentPanel_vmx("none");
                Toast.makeText(getContext(), "Done", Toast.LENGTH_SHORT).show();
            }
        });

        // Any change under "Videos" triggers a rebuild, but the snapshot is ignored; the rebuilt
        // list reflects only what the static lists hold at that moment.
        videosListener = TournamentActivity_Volleyball.trnDatabase.child("Videos").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                fillYoutubeList(getActivity());
            }

            @Override
            public void onCancelled(DatabaseError error) {

            }
        });

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Builds the list each time the fragment becomes visible, so myAdapater is set before the
        // user can filter.
        fillYoutubeList(getActivity());
    }

    @Override
    public void onDestroyView() {
        // Without this, database changes would keep calling fillYoutubeList after the views are
        // gone.
        TournamentActivity_Volleyball.trnDatabase.child("Videos").removeEventListener(videosListener);
        super.onDestroyView();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.search_menu, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.item_search).getActionView();
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filters the adapter built by the latest fillYoutubeList; a rebuild replaces it
                // and drops the filter.
                myAdapater.getFilter().filter(newText);
                return false;
            }
        });
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Rebuilds the list of Videos from the three static lists, marking each as "Edit" with the
     * tournament's sport type, then installs a new adapter and stops the refresh spinner.
     */
    public void fillYoutubeList(Activity myAct) {

        // Returns early before any view has been created, for example when a database callback
        // arrives first.
        if(mySwipeRefreshLayout==null)
            return;

        List<Videos> list = new ArrayList<>();
        // Assumes the three lists have equal length; the video-key list sets the count.
        int size = TournamentActivity_Volleyball.videoId_arrlist.size();
        for (int i = 0; i<size;i++) {
            String videoId = TournamentActivity_Volleyball.videoId_arrlist.get(i);
            String youtubeId = TournamentActivity_Volleyball.youtubeId_arrlist.get(i);
            String youtubeHeader = TournamentActivity_Volleyball.youtubeHeader_arrlist.get(i);
            // Inserting at index 0 reverses the order: keys [a, b, c] display as c, b, a, so the
            // most recent entry is shown first.
            list.add(0,new Videos(videoId,youtubeId,youtubeHeader,"Edit", TournamentActivity_Volleyball.SportsType));
        }

        myAdapater = new EditVideosRecyclerAdapter(myAct, list);
        recyclerVideoList.setAdapter(myAdapater);
        if (mySwipeRefreshLayout != null)
            mySwipeRefreshLayout.setRefreshing(false);

    }

    /**
     * Opens the add/edit dialog. updateState "add" pushes a new child under "Videos"; any other
     * value updates the child named by videoId, prefilled from the static lists when the key is
     * found.
     */
    public void updateYoutubeId_dialog(String updateState, String videoId, Activity act) {
        final LayoutInflater inflater = LayoutInflater.from(act);
        View subView = inflater.inflate(R.layout.dialog_update_youtubeid, null, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(act);
        builder.setView(subView);
        EditText edit_youtubeid = (EditText) subView.findViewById(R.id.edit_youtubeid);
        EditText edit_header = (EditText) subView.findViewById(R.id.edit_header);
        TextView btnUpdate = (TextView) subView.findViewById(R.id.btn_update);
        WebView webview = (WebView)subView.findViewById(R.id.webview);

        webview.getSettings().setJavaScriptEnabled(true);
        webview.setWebChromeClient(new WebChromeClient());

        int index;
        // An unknown key (index -1) leaves the fields empty, but a save still writes under that
        // key.
        if (!videoId.equals("-")) {
            index = TournamentActivity_Volleyball.videoId_arrlist.indexOf(videoId);
            if (index > -1) {
                edit_youtubeid.setText(TournamentActivity_Volleyball.youtubeId_arrlist.get(index));
                edit_header.setText(TournamentActivity_Volleyball.youtubeHeader_arrlist.get(index));

                // htmlEncode escapes the id before it is placed in the quoted src attribute of the
                // iframe.
                String url = "<iframe width=100% height=100% src='https://www.youtube.com/embed/" + TextUtils.htmlEncode(TournamentActivity_Volleyball.youtubeId_arrlist.get(index)) + "' frameborder=0 allowfullscreen></iframe>";
                webview.loadData(url,  "text/html",  "utf-8" );
            }
        }
        // Back or an outside tap closes the dialog without saving.
        builder.setCancelable(true);
        AlertDialog show = builder.create();
        show.show();

        edit_youtubeid.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String yId = s.toString();
                if(yId.contains("https://youtu.be/"))
                    yId = yId.replace("https://youtu.be/","");
                else if(yId.contains("Https://youtu.be/"))
                    yId = yId.replace("Https://youtu.be/","");

                String url = "<iframe width=100% height=100% src='https://www.youtube.com/embed/" + TextUtils.htmlEncode(yId) + "' frameborder=0 allowfullscreen></iframe>";
                webview.loadData(url,  "text/html",  "utf-8" );
            }
        });

        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String yId = edit_youtubeid.getText().toString();
                String yHeader = edit_header.getText().toString();
                yId = yId.trim();
                yHeader = yHeader.trim();
                // An empty or whitespace-only id is rejected and the field is cleared.
                if (yId.equals("")) {
                    Toast.makeText(act, "Enter youtube video id", Toast.LENGTH_SHORT).show();
                    edit_youtubeid.setText("");
                } else if(!yId.equals("-")&&yHeader.equals("")) {
                    Toast.makeText(act, "Enter video description", Toast.LENGTH_SHORT).show();
                    edit_header.setText("");
                } else {
                    if(yId.contains("https://youtu.be/"))
                        yId = yId.replace("https://youtu.be/","");
                    else if(yId.contains("Https://youtu.be/"))
                        yId = yId.replace("Https://youtu.be/","");
                    if (yId.equals("")) {
                        Toast.makeText(act, "Enter youtube video id", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    final String my_yId = yId;
                    Map<String, Object> updates = new HashMap<>();
                    updates.put("youtubeId", my_yId);
                    updates.put("youtubeHeader", yHeader);
                    DatabaseReference vdoDB = trAct.trnDatabase.child("Videos");

                    if (updateState.equals("add")) {
                        // push() generates a new unique child key locally; updateChildren then
                        // writes both fields under it.
                        String newpath = vdoDB.push().getKey();
                        vdoDB.child(newpath).updateChildren(updates);
                    } else {
                        // Only youtubeId and youtubeHeader are overwritten; other children of the
                        // entry remain.
                        vdoDB.child(videoId).updateChildren(updates);
                    }
                    // Rebuilds from the static lists right away. The node's value listener
                    // triggers another rebuild when the database reports the write.
                    fillYoutubeList(act);
                    Toast.makeText(act, "Updated Successfully", Toast.LENGTH_SHORT).show();
                    show.dismiss();
                }
            }
        });
    }

    /**
     * Shows the chosen video read-only with its preview and a confirmation message, and removes
     * its child from "Videos" when the button is pressed.
     */
    public void deleteYoutubeId_dialog(String videoId, Activity act) {
        final LayoutInflater inflater = LayoutInflater.from(act);
        View subView = inflater.inflate(R.layout.dialog_update_youtubeid, null, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(act);
        builder.setView(subView);
        EditText edit_youtubeid = (EditText) subView.findViewById(R.id.edit_youtubeid);
        EditText edit_header = (EditText) subView.findViewById(R.id.edit_header);
        TextView btnUpdate = (TextView) subView.findViewById(R.id.btn_update);
        WebView webview = (WebView)subView.findViewById(R.id.webview);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setWebChromeClient(new WebChromeClient());
        btnUpdate.setText(" Delete Video ");

        int index;
        if (!videoId.equals("-")) {
            index = TournamentActivity_Volleyball.videoId_arrlist.indexOf(videoId);
            if (index > -1) {
                edit_youtubeid.setText(TournamentActivity_Volleyball.youtubeId_arrlist.get(index));
                edit_header.setText(TournamentActivity_Volleyball.youtubeHeader_arrlist.get(index));
                // Fields are disabled so the dialog only confirms and cannot edit.
                edit_youtubeid.setEnabled(false);
                edit_header.setEnabled(false);

                String url = "<iframe width=100% height=100% src='https://www.youtube.com/embed/" + TextUtils.htmlEncode(TournamentActivity_Volleyball.youtubeId_arrlist.get(index)) + "' frameborder=0 allowfullscreen></iframe>";
                webview.loadData(url,  "text/html",  "utf-8" );
            }
        }

        builder.setMessage("Are you sure you want to delete this video.");
        builder.setCancelable(true);
        AlertDialog show = builder.create();
        show.show();

        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the whole entry; the list rebuild and the node's value listener then
                // refresh the display.
                trAct.trnDatabase.child("Videos").child(videoId).removeValue();
                Toast.makeText(act, "Deleted Successfully", Toast.LENGTH_SHORT).show();
                fillYoutubeList(act);
                show.dismiss();
            }
        });
    }
}
