/*
 * Lists the tournament's videos and lets the user add, edit or delete entries stored under the
 * "Videos" child of TournamentActivity_Kabaddi.trnDatabase. fillYoutubeList rebuilds the list from
 * three parallel static lists on TournamentActivity_Kabaddi, not from database snapshots. It runs
 * on swipe-to-refresh, on onStart, on every change the "Videos" listener reports, and after each
 * dialog write. The add/edit and delete dialogs write straight to the database and then rebuild.
 * The search box filters whichever adapter fillYoutubeList last built, and onDestroyView detaches
 * the listener that onCreateView attached.
 */
package com.daltetor.nitesh.livestreetsports.Edits.Kabaddi;

import android.app.Activity;
import android.app.AlertDialog;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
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
import com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.TournamentActivity_Kabaddi;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditVideosFragment_Kabaddi extends Fragment {

  /**
   * Static, so every instance shares one set of these; the most recent onCreateView or
   * fillYoutubeList call overwrites them.
   */
  public static RecyclerView recyclerVideoList;
  public static EditVideosRecyclerAdapter myAdapater;
  public static SwipeRefreshLayout mySwipeRefreshLayout;
  TextView tv_newMatch;
  TextView btn_clearExtras;
  /**
   * Kept so onDestroyView can detach exactly the listener attached in onCreateView.
   */
  ValueEventListener videosListener;

  EditActivity_Kabaddi editAct;
  public static TournamentActivity_Kabaddi trAct;

  public EditVideosFragment_Kabaddi() {
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_edit_matches, container, false);

    setHasOptionsMenu(true);

    trAct = new TournamentActivity_Kabaddi();
    editAct = new EditActivity_Kabaddi();

    recyclerVideoList = (RecyclerView) rootView.findViewById(R.id.recycler_matcheslist);
    recyclerVideoList.setHasFixedSize(true);
    recyclerVideoList.setLayoutManager(new LinearLayoutManager(getContext()));

    mySwipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swiperefresh);
    btn_clearExtras = rootView.findViewById(R.id.btn_clearExtras);
    tv_newMatch = rootView.findViewById(R.id.btn_NewMatch);

    // The reused layout's extra row and clear button are hidden, leaving only the add button,
    // relabelled for videos.
    LinearLayout llExtra = rootView.findViewById(R.id.LL);
    llExtra.setVisibility(View.GONE);
    btn_clearExtras.setVisibility(View.GONE);
    tv_newMatch.setText("   +  Add Video URL   ");

    mySwipeRefreshLayout.setOnRefreshListener(
      new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
          fillYoutubeList(getActivity());
        }
      }
    );

    tv_newMatch.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // "add" makes the save push a new key, and "-" skips the prefill lookup, so the dialog
        // opens empty.
        updateYoutubeId_dialog("add","-",getActivity());
      }
    });

    btn_clearExtras.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // Hidden just above, so this handler runs only if the button is made visible again; it
            // sets the current panel to "none".
            EditActivity_Kabaddi.updateCurrentPanel_vmx("none");
            Toast.makeText(getContext(), "Done", Toast.LENGTH_SHORT).show();
          }
        });

    // A value listener fires once with the current data and again on every change under "Videos";
    // each call rebuilds from the static lists rather than from the snapshot.
    videosListener = TournamentActivity_Kabaddi.trnDatabase.child("Videos")
        .addValueEventListener(new ValueEventListener() {
          @Override
          public void onDataChange(@NonNull DataSnapshot snapshot) {
            fillYoutubeList(getActivity());
          }

          @Override
          public void onCancelled(@NonNull DatabaseError error) {
            // The error can arrive after the fragment is detached, when getContext() returns null
            // and a Toast would fail.
            if (getContext() != null) {
              Toast.makeText(getContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
            }
          }
        });

    return rootView;
  }

  @Override
  public void onStart() {
    super.onStart();

    // Rebuilds whenever the fragment becomes visible again, so the list reflects the static lists
    // at that moment.
    fillYoutubeList(getActivity());
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Nulling the field after removal makes a second call do nothing.
    if (videosListener != null) {
      TournamentActivity_Kabaddi.trnDatabase.child("Videos").removeEventListener(videosListener);
      videosListener = null;
    }
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    inflater.inflate(R.menu.search_menu, menu);

    MenuItem searchItem = menu.findItem(R.id.item_search);
    SearchView searchView = (SearchView) searchItem.getActionView();
    searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);

    searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
      @Override
      public boolean onQueryTextSubmit(String newText) {
        return false;
      }

      @Override
      public boolean onQueryTextChange(String query) {
        // Filters on every keystroke; this relies on fillYoutubeList having already set
        // myAdapater.
        myAdapater.getFilter().filter(query);
        return false;
      }
    });
    super.onCreateOptionsMenu(menu, inflater);
  }

  public void fillYoutubeList(Activity _activity) {
    // Serves as the check that the views exist before the lists are read and the adapter is
    // attached.
    if (mySwipeRefreshLayout != null) {
      List<Videos> videosListt = new ArrayList<Videos>();

      // The three lists are read at the same index, so youtubeId_arrlist and youtubeHeader_arrlist
      // must be at least as long as videoId_arrlist, which sets the count.
      for (int i = 0; i < TournamentActivity_Kabaddi.videoId_arrlist.size(); i++) {
        String vidId = TournamentActivity_Kabaddi.videoId_arrlist.get(i);
        String youtubeId = TournamentActivity_Kabaddi.youtubeId_arrlist.get(i);
        String youtubeHeader = TournamentActivity_Kabaddi.youtubeHeader_arrlist.get(i);

        Videos videoItem = new Videos(vidId, youtubeId, youtubeHeader, "Edit", TournamentActivity_Kabaddi.SportsType);
        // Inserting at 0 reverses the order: lists holding a, b, c display as c, b, a.
        videosListt.add(0, videoItem);
      }

      // A fresh adapter on every rebuild, so any active search filter is dropped until the query
      // text changes again.
      myAdapater = new EditVideosRecyclerAdapter(_activity, videosListt);
      recyclerVideoList.setAdapter(myAdapater);
      if (mySwipeRefreshLayout != null) {
        mySwipeRefreshLayout.setRefreshing(false);
      }
    }
  }

  /**
   * youtubeId is the database key of the entry, matched against videoId_arrlist; updateState "add"
   * creates a new node, and any other value updates the node at that key.
   */
  public void updateYoutubeId_dialog(String updateState, String youtubeId, Activity _activity) {

    LayoutInflater inflater = LayoutInflater.from(_activity);
    final View myView = inflater.inflate(R.layout.dialog_update_youtubeid, null);
    final AlertDialog.Builder builder = new AlertDialog.Builder(_activity);
    builder.setView(myView);

    final EditText editYouTubeID = (EditText) myView.findViewById(R.id.edit_youtubeid);
    final EditText editHeader = (EditText ) myView.findViewById(R.id.edit_header);
    TextView btn_update = (TextView) myView.findViewById(R.id.btn_update);

    final WebView webView = (WebView) myView.findViewById(R.id.webview);
    // JavaScript is turned on so the embedded player in the iframe preview can run.
    webView.getSettings().setJavaScriptEnabled(true);
    webView.setWebChromeClient(new WebChromeClient());

    if (!youtubeId.equals("-")) {
      // The key's index locates the stored id and header at the same position in the parallel
      // lists.
      int i = TournamentActivity_Kabaddi.videoId_arrlist.indexOf(youtubeId);

      if (i > -1) {
        editYouTubeID.setText(TournamentActivity_Kabaddi.youtubeId_arrlist.get(i));
        editHeader.setText(TournamentActivity_Kabaddi.youtubeHeader_arrlist.get(i));
        // Uri.encode leaves '?', '=' and '&' intact, so an id such as "abc?t=30" keeps its query.
        // It keeps the quote too, which then becomes %27, so nothing can end the quoted src.
        String video = "<iframe width=100% height=100% src='https://www.youtube.com/embed/" + Uri.encode(TournamentActivity_Kabaddi.youtubeId_arrlist.get(i), "?=&").replace("'", "%27") + "' frameborder=0 allowfullscreen></iframe>";
        webView.loadData(video, "text/html", "utf-8");
      }
    }

    builder.setCancelable(true);

    final AlertDialog d = builder.create();
    d.show();

    // Added after the prefill setText calls, so the prefill doesn't trigger it; that first preview
    // comes from the loadData call above.
    editYouTubeID.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {

        String youtubeLink = s.toString();

        // Strip the short-link prefix so only the video id is embedded
        if (youtubeLink.contains("https://youtu.be/")) {
          youtubeLink = youtubeLink.replace("https://youtu.be/", "");
        } else if (youtubeLink.contains("Https://youtu.be/")) {
          youtubeLink = youtubeLink.replace("Https://youtu.be/", "");
        }

        // Each edit reloads the WebView with a whole new iframe built from the current field text.
        String video = "<iframe width=100% height=100% src='https://www.youtube.com/embed/" + Uri.encode(youtubeLink, "?=&") + "' frameborder=0 allowfullscreen></iframe>";
        webView.loadData(video, "text/html", "utf-8");
      }
    });

    btn_update.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        String YouTubeID = editYouTubeID.getText().toString().trim();
        String YoutubeHeader = editHeader.getText().toString().trim();

        // Whitespace-only input trims to "", so a field holding "  " is rejected and cleared.
        if (YouTubeID.equals("")) {
          Toast.makeText(_activity, "Enter youtube video id", Toast.LENGTH_SHORT).show();
          editYouTubeID.setText("");
        } else if (!YouTubeID.equals("-") && YoutubeHeader.equals("")) {
          Toast.makeText(_activity, "Enter video description", Toast.LENGTH_SHORT).show();
          editHeader.setText("");
        } else {
          // The watcher stripped the short-link prefix only for the preview; the field text keeps
          // it, so it is stripped again here before saving.
          if (YouTubeID.contains("https://youtu.be/")) {
            YouTubeID = YouTubeID.replace("https://youtu.be/", "");
          } else if (YouTubeID.contains("Https://youtu.be/")) {
            YouTubeID = YouTubeID.replace("Https://youtu.be/", "");
          }

          // updateChildren writes only these two keys and leaves other children of the node as
          // they are.
          Map<String, Object> taskMap = new HashMap<String, Object>();

          taskMap.put("youtubeId", YouTubeID);
          taskMap.put("youtubeHeader", YoutubeHeader);

          DatabaseReference liveMatchDatabase = TournamentActivity_Kabaddi.trnDatabase.child("Videos");

          // push().getKey() produces a new unique key on the client; the edit path writes under
          // the existing key instead.
          if (updateState.equals("add"))
            liveMatchDatabase.child(liveMatchDatabase.push().getKey()).updateChildren(taskMap);
          else
            liveMatchDatabase.child(youtubeId).updateChildren(taskMap);

          // The rebuild reads the static lists, so it shows the write only once those lists
          // include it; the "Videos" listener rebuilds again when the database reports the change.
          fillYoutubeList(_activity);

          // Shown once the write is queued, without waiting for it to complete.
          Toast.makeText(_activity, "Updated Successfully", Toast.LENGTH_SHORT).show();
          d.dismiss();
        }
      }
    });
  }

  /**
   * Reuses the edit dialog layout with its button relabelled; the fields are only prefilled and
   * then locked, and the button removes the node at youtubeId.
   */
  public void deleteYoutubeId_dialog(String youtubeId, Activity _activity) {

    LayoutInflater inflater = LayoutInflater.from(_activity);
    final View myView = inflater.inflate(R.layout.dialog_update_youtubeid, null);
    final AlertDialog.Builder builder = new AlertDialog.Builder(_activity);
    builder.setView(myView);

    final EditText editYouTubeID = (EditText) myView.findViewById(R.id.edit_youtubeid);
    final EditText editHeader = (EditText) myView.findViewById(R.id.edit_header);
    TextView btn_delete = (TextView) myView.findViewById(R.id.btn_update);

    final WebView webView = (WebView) myView.findViewById(R.id.webview);
    webView.getSettings().setJavaScriptEnabled(true);
    webView.setWebChromeClient(new WebChromeClient());

    btn_delete.setText(" Delete Video ");

    if (!youtubeId.equals("-")) {
      int i = TournamentActivity_Kabaddi.videoId_arrlist.indexOf(youtubeId);
      if (i > -1) {
        editYouTubeID.setText(TournamentActivity_Kabaddi.youtubeId_arrlist.get(i));
        editHeader.setText(TournamentActivity_Kabaddi.youtubeHeader_arrlist.get(i));
        String videoURL = "<iframe width=100% height=100% src='https://www.youtube.com/embed/" + Uri.encode(TournamentActivity_Kabaddi.youtubeId_arrlist.get(i), "?=&").replace("'", "%27") + "' frameborder=0 allowfullscreen></iframe>";
        webView.loadData(videoURL, "text/html", "utf-8");
        // Disabled so the prefilled values are read-only here; the delete goes by key whatever the
        // fields show.
        editYouTubeID.setEnabled(false);
        editHeader.setEnabled(false);
      }
    }

    builder.setMessage("Are you sure you want to delete this video.");
    builder.setCancelable(true);

    final AlertDialog d = builder.create();
    d.show();

    btn_delete.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

          // removeValue drops the whole node, id and header together.
          TournamentActivity_Kabaddi.trnDatabase.child("Videos").child(youtubeId).removeValue();

          Toast.makeText(_activity, "Deleted Successfully", Toast.LENGTH_SHORT).show();

          fillYoutubeList(_activity);
          d.dismiss();
      }
    });
  }
}
