/*
 * Lists the profiles stored under the database's ScorerProfiles node, filters them through a
 * search box, and creates new profiles from a dialog. A child listener started in onCreate fills
 * five parallel string lists, one index per profile id, and builds MainIds rows from them for the
 * recycler adapter. Changes that arrive later update only the parallel lists, and a
 * swipe-to-refresh rebuilds the rows from them. The lists are public static, so they outlive any
 * one instance of this activity, and the listener is detached in onDestroy.
 */
package com.daltetor.nitesh.livestreetsports.MainFront;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.daltetor.nitesh.livestreetsports.AdapterCricket.MainIdRecyclerAdapter;
import com.daltetor.nitesh.livestreetsports.Classes.MainIds;
import com.daltetor.nitesh.livestreetsports.R;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ManageMainIdActivity extends AppCompatActivity {

    DatabaseReference mDatabase, scorerDb;
    ChildEventListener scorerListener;
    /**
     * Rows handed to the adapter: fillMainList assigns a new list, refreshList clears and refills
     * the same one.
     */
    public static List<MainIds> listMainIds;
    FirebaseAuth mAuth;

    /**
     * Parallel lists where index i in each refers to the same profile. They stay aligned because
     * onChildAdded appends to all five together and onChildChanged sets the same position. Because
     * of the indexOf check, an id appears at most once. Credits and tickets hold the text form of
     * their database values.
     */
    public static ArrayList<String> mainId_list, mainName_list, credits_list, tickets_list, tourCount_list;
    /**
     * Holds mainId_list.size() as of the last displayMainIdCount call.
     */
    int mainId_count = 0;

    SearchView searchView;
    TextView toolbar_subtitle, tv_newMainAdmins;
    RecyclerView recyclerMainList;
    ImageView img_back;
    MainIdRecyclerAdapter recyclerAdapter;
    SwipeRefreshLayout mySwipeRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_main_id);

        mDatabase = FirebaseDatabase.getInstance().getReference();
        scorerDb = mDatabase.child("ScorerProfiles");
        mAuth = FirebaseAuth.getInstance();

        searchView = findViewById(R.id.edittext_search);
        recyclerMainList = findViewById(R.id.recycler_list);
        tv_newMainAdmins = findViewById(R.id.tv_newAdmins);
        img_back = findViewById(R.id.img_back);
        toolbar_subtitle = findViewById(R.id.toolbar_subtitle);
        mySwipeRefreshLayout = findViewById(R.id.swiperefresh);

        recyclerMainList.setHasFixedSize(true);
        recyclerMainList.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerMainList.getContext(), DividerItemDecoration.VERTICAL);
        recyclerMainList.addItemDecoration(dividerItemDecoration);



        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mySwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override public void onRefresh() {
                refreshList();
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // the adapter exists only once the first entry has loaded
                if (recyclerAdapter != null) {
                    recyclerAdapter.getFilter().filter(s);
                }
                return false;
            }
        });

        tv_newMainAdmins.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createMainAdmin();
            }
        });

        // Runs after the views are looked up, because the listener's callbacks write to
        // recyclerMainList and toolbar_subtitle.
        fillMainList();
    }

    /**
     * Opens a dialog that creates a profile from a non-empty id and name. An empty field, an id with
     * characters not allowed in a database key, or an id already listed sets an error on the field
     * and keeps the dialog open.
     */
    public void createMainAdmin() {
        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(this);
        final View dialogView = layoutInflaterAndroid.inflate(R.layout.custom_dialog_mainids, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);

        final EditText editAdmin, editName;
        Button btnCreate;

        editAdmin = dialogView.findViewById(R.id.editAdmin);
        editName = dialogView.findViewById(R.id.editName);
        btnCreate = dialogView.findViewById(R.id.btnCreate);

        builder.setCancelable(true);
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();

        btnCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mainId_str = editAdmin.getText().toString();
                String mainName_str = editName.getText().toString();

                if(mainId_str.equals("")) {
                    editAdmin.setError("Should not be empty");
                } else if(mainId_str.matches("(?s).*[.#$\\[\\]/\\x00-\\x1F\\x7F].*")) {
                    editAdmin.setError("Invalid characters");
                } else if(mainName_str.equals("")) {
                    editName.setError("Should not be empty");
                } else {
                    // The duplicate check only sees ids the listener has already delivered into
                    // mainId_list.
                    int position = mainId_list.indexOf(mainId_str);
                    if (position > -1) {
                        editAdmin.setError("Already Exists");
                    } else {
                        // Multi-path update: each key is a path relative to ScorerProfiles, so one
                        // updateChildren call writes all four fields. For example, id "abc" writes
                        // /abc/name, /abc/credits = 0, /abc/premium_plan = "-" and /abc/tickets =
                        // 0. The new row appears when onChildAdded reports the child, not from
                        // this code.
                        Map childUpdates = new HashMap();
                        childUpdates.put("/" + mainId_str + "/name", mainName_str);
                        childUpdates.put("/" + mainId_str + "/credits", 0);
                        childUpdates.put("/" + mainId_str + "/premium_plan", "-");
                        childUpdates.put("/" + mainId_str + "/tickets", 0);
                        scorerDb.updateChildren(childUpdates);

                        Toast.makeText(ManageMainIdActivity.this, "'" + mainId_str + "' created successfully!!", Toast.LENGTH_SHORT).show();
                        editAdmin.setText("");
                        editName.setText("");
                        alertDialog.dismiss();
                    }
                }
            }
        });
    }

    public void fillMainList(){
        listMainIds = new ArrayList<>();
        mainId_list = new ArrayList<>();
        mainName_list = new ArrayList<>();
        credits_list = new ArrayList<>();
        tickets_list = new ArrayList<>();
        tourCount_list = new ArrayList<>();

        // The database calls onChildAdded once for each existing child and again for each child
        // added later. The returned listener is kept so onDestroy can remove it.
        scorerListener = scorerDb.addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {

                String mainId = dataSnapshot.getKey();
                // Numeric values arrive as their string form; for example, a stored 0 reads as
                // "0".
                String credits = dataSnapshot.child("credits").getValue().toString();
                String tickets = dataSnapshot.child("tickets").getValue().toString();
                String mainName = "";

                // A profile without a name still gets a row, with "" as its name, after the toast.
                if(dataSnapshot.child("name").exists()) {
                    mainName = dataSnapshot.child("name").getValue().toString();
                } else {
                    Toast.makeText(ManageMainIdActivity.this, "not found : " + mainId, Toast.LENGTH_SHORT).show();
                }

                // Only an id not yet in mainId_list is appended, so repeated delivery of one key
                // adds no second row.
                int position = mainId_list.indexOf(mainId);

                if(position == -1) {
                    // getTournamentCount returns 0, so each row's tourCount is "0".
                    String tourCount = getTournamentCount()+"";
                    mainId_list.add(mainId);
                    mainName_list.add(mainName);
                    credits_list.add(credits);
                    tickets_list.add(tickets);
                    tourCount_list.add(tourCount);

                    listMainIds.add( new MainIds(mainId, mainName, credits, tickets, tourCount) );
                    // A fresh adapter over the whole listMainIds is built and set for each added
                    // child. Until the first child arrives, recyclerAdapter is null, which is why
                    // the search listener checks it.
                    recyclerAdapter = new MainIdRecyclerAdapter(ManageMainIdActivity.this, listMainIds);
                    recyclerMainList.setAdapter(recyclerAdapter);

                    displayMainIdCount();
                }
            }

            @Override
            public void onChildChanged(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
                String mainId = dataSnapshot.getKey();
                String credits = dataSnapshot.child("credits").getValue().toString();
                String tickets = dataSnapshot.child("tickets").getValue().toString();
                // As in onChildAdded, a missing name falls back to "".
                Object nameValue = dataSnapshot.child("name").getValue();
                String mainName = nameValue != null ? nameValue.toString() : "";
                int position = mainId_list.indexOf(mainId);

                // Name, credits and tickets are refreshed, and only in the parallel lists. The rows
                // on screen keep their old values until refreshList rebuilds listMainIds.
                if(position > -1) {
                    // Writing at the same index keeps the lists aligned; tourCount_list is left as
                    // it was.
                    mainId_list.set(position, mainId);
                    mainName_list.set(position, mainName);
                    credits_list.set(position, credits);
                    tickets_list.set(position, tickets);

                    displayMainIdCount();
                }
            }

            @Override
            public void onChildRemoved(@NonNull DataSnapshot dataSnapshot) {

            }

            @Override
            public void onChildMoved(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {

            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Detaching stops later callbacks from writing to this destroyed activity's views and
        // lists.
        if (scorerListener != null) {
            scorerDb.removeEventListener(scorerListener);
            scorerListener = null;
        }
        super.onDestroy();
    }

    /**
     * Always returns 0.
     */
    public int getTournamentCount() {
        return 0;
    }

    public void displayMainIdCount() {
        // For example, three loaded ids set the subtitle to "3 MainIds".
        mainId_count = mainId_list.size();
        toolbar_subtitle.setText(mainId_count+" MainIds");
    }

    public void refreshList() {
        // Rebuilds the rows from the parallel lists, so edits stored by onChildChanged become
        // visible. For example, if the credits at index 2 went from "5" to "7", row 2 shows "7"
        // afterwards. No database read happens here.
        listMainIds.clear();
        String mainId;
        String mainName;
        String credits;
        String tickets;
        String tourCount;

        for(int i=0; i < mainId_list.size(); i++) {
            mainId = mainId_list.get(i);
            mainName = mainName_list.get(i);
            credits = credits_list.get(i);
            tickets = tickets_list.get(i);
            tourCount = getTournamentCount() + "";

            listMainIds.add(new MainIds(mainId, mainName, credits, tickets, tourCount));
        }

        // A new adapter replaces the old one, so any filter applied through the search box is not
        // carried over.
        recyclerAdapter = new MainIdRecyclerAdapter(ManageMainIdActivity.this, listMainIds);
        recyclerMainList.setAdapter(recyclerAdapter);

        displayMainIdCount();
        // Stops the spinner that the swipe gesture started; the rebuild above runs synchronously,
        // so the list is already updated.
        mySwipeRefreshLayout.setRefreshing(false);
    }
}
