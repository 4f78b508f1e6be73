/*
 * Screen for managing scorer accounts. It lists scorers read live from the "Scorers" node, each
 * joined with its "Users" record and with tournament names held on MainActivity. The toolbar
 * subtitle shows how many "ScorerProfiles" ids and scorers are known, and two dialogs create a new
 * profile id or a new scorer login. onCreate wires the views, then fill_List and retriveMainIds
 * attach long-lived listeners that onDestroy detaches. Both listeners update counters that
 * displayScorerCount reads, and listScorers plus four parallel string lists are kept
 * index-aligned.
 */
package com.daltetor.nitesh.livestreetsports.MainFront;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltetor.nitesh.livestreetsports.Adapters.EditScorerRecyclerAdapter;
import com.daltetor.nitesh.livestreetsports.Classes.Scorers;
import com.daltetor.nitesh.livestreetsports.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ManageScorerActivity extends AppCompatActivity {
    SearchView searchView;
    RecyclerView recyclerScorerList;
    /**
     * scorerDb points at "Scorers" and uDatabase at "Users", both derived in onCreate from the
     * root reference mDatabase, so they are null before onCreate runs.
     */
    DatabaseReference scorerDb, uDatabase;
    EditScorerRecyclerAdapter recyclerAdapter;
    FirebaseAuth mAuth;
    DatabaseReference mDatabase;
    /**
     * Static, so these lists outlive any single activity instance; fill_List replaces listScorers
     * and the four scorer lists with empty ones each time it runs. listScorers, scorerId_list,
     * scorerName_list, scorerTournament_list and scorerMainId_list describe the same scorer at the
     * same index, because every add or set below touches all five at one position.
     */
    public static List<Scorers> listScorers;
    /**
     * mainAdmin_list is separate from the scorer lists: it holds "ScorerProfiles" keys and is
     * rebuilt by retriveMainIds.
     */
    public static ArrayList<String>  scorerId_list, scorerName_list, scorerTournament_list, scorerMainId_list, mainAdmin_list;
    TextView tv_followers, tv_newUser, toolbar_subtitle, tv_newAdmins;
    ImageView img_back;
    /**
     * Kept so onDestroy can detach exactly the listener instances that were attached.
     */
    ChildEventListener scorerListener;
    ValueEventListener mainIdsListener;


    /**
     * mainId_count always equals the size of mainAdmin_list. scorers_count counts the distinct
     * scorer ids added in onChildAdded and is never decreased, since onChildRemoved does nothing.
     */
    int mainId_count=0, scorers_count=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_scorer);

        mDatabase= FirebaseDatabase.getInstance().getReference();
        uDatabase= mDatabase.child("Users");
        scorerDb= mDatabase.child("Scorers");
        mAuth= FirebaseAuth.getInstance();

        searchView=findViewById(R.id.edittext_search);
        recyclerScorerList=findViewById(R.id.recycler_list);
        tv_followers=findViewById(R.id.tv_followers);
        tv_newUser=findViewById(R.id.tv_newUser);
        tv_newAdmins=findViewById(R.id.tv_newAdmins);
        img_back=findViewById(R.id.img_back);
        toolbar_subtitle=findViewById(R.id.toolbar_subtitle);


        recyclerScorerList.setHasFixedSize(true);
        recyclerScorerList.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration dividerItemDecoration =
                new DividerItemDecoration(
                        recyclerScorerList.getContext(),
                        DividerItemDecoration.VERTICAL
                );
        recyclerScorerList.addItemDecoration(dividerItemDecoration);

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // recyclerAdapter stays null until the first scorer has loaded, so text typed
                // before then filters nothing. Returning false leaves the SearchView's default
                // handling in place.
                if (recyclerAdapter != null)
                    recyclerAdapter.getFilter().filter(newText);
                return false;
            }
        });

        tv_newUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createNewUser();
            }
        });

        tv_newAdmins.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createMainAdmin();
            }
        });

        // Both calls return before any data arrives; whichever listener fires first redraws the
        // subtitle, so one of the two counts can show 0 briefly.
        fill_List();
        retriveMainIds();

    }

    /**
     * For each child of "Scorers" the key is a user id and the value is a tournament marker (true,
     * false, "-" or a tournament id). A second, single-shot read of Users/<id> supplies username
     * and mainID before the row is added.
     */
    public void fill_List(){

        listScorers= new ArrayList<>();
        scorerId_list= new ArrayList<>();
        scorerName_list= new ArrayList<>();
        scorerTournament_list= new ArrayList<>();
        scorerMainId_list= new ArrayList<>();

        scorerDb.addChildEventListener(scorerListener = new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String previousChildName) {
                String user_id= dataSnapshot.getKey();
                // Read through toString, so a boolean true arrives as the text "true" and is
                // compared as a string below.
                String TourID= dataSnapshot.getValue().toString();
                uDatabase.child(user_id).addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        // The user read completes asynchronously, so this check, made when it
                        // returns, keeps the same id from being listed twice.
                        if (scorerId_list.indexOf(user_id)==-1){
                            scorers_count++;
                            String user_name,main_id,tour_name="-";
                            // Requires every listed user record to have a username child. mainID
                            // is optional and falls back to "-".
                            user_name= dataSnapshot.child("username").getValue().toString();
                            if (dataSnapshot.child("mainID").exists())
                                main_id= dataSnapshot.child("mainID").getValue().toString();
                            else
                                main_id="-";
                            MainActivity mainActivity= new MainActivity();
                            // Scorers not tied to a tournament are appended at the end with
                            // tournament "-".
                            if (TourID.equals("true") || TourID.equals("false") || TourID.equals("-")){
                                scorerId_list.add(user_id);
                                scorerName_list.add(user_name);
                                scorerMainId_list.add(main_id);
                                scorerTournament_list.add("-");
                                listScorers.add(new Scorers(
                                        user_id, user_name, main_id, "-"
                                ));
                            }
                            else {
                                // Tournament data comes from tourId_arr, TournamentName_arr and
                                // TournamentState_arr, read through a MainActivity instance and
                                // indexed together. An id missing from tourId_arr takes the else
                                // branch and is appended with "-".
                                int tour_index=mainActivity.tourId_arr.indexOf(TourID);
                                if (tour_index>-1){
                                    tour_name=mainActivity.TournamentName_arr.get(tour_index);
                                    // A completed tournament is shown as "-", except for the one
                                    // literal id excluded here, whose name is kept.
                                    if (mainActivity.TournamentState_arr.get(tour_index).equals("Completed")
                                            && !TourID.equals("-MvguI-CqonVoWK41hlb"))
                                        tour_name="-";
                                    // Scorers with a known tournament are inserted at index 0 in
                                    // all five lists, so they sit above the appended ones, newest
                                    // first. Example: A ("true"), then B and C (both known ids)
                                    // arriving in that order give C, B, A.
                                    scorerId_list.add(0,user_id);
                                    scorerName_list.add(0,user_name);
                                    scorerMainId_list.add(0,main_id);
                                    scorerTournament_list.add(0,tour_name);
                                    listScorers.add(0,new Scorers(
                                            user_id, user_name, main_id, tour_name
                                    ));
                                }
                                else{
                                    scorerId_list.add(user_id);
                                    scorerName_list.add(user_name);
                                    scorerMainId_list.add(main_id);
                                    scorerTournament_list.add("-");
                                    listScorers.add(new Scorers(
                                            user_id, user_name, main_id, "-"
                                    ));
                                }
                            }
                            // A fresh adapter is built over the whole listScorers after every
                            // added scorer, then the subtitle is redrawn with the new count.
                            recyclerAdapter=new EditScorerRecyclerAdapter(ManageScorerActivity.this, listScorers);
                            recyclerScorerList.setAdapter(recyclerAdapter);
                            displayScorerCount();
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {

                    }
                });
            }

            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String previousChildName) {
                String user_id= dataSnapshot.getKey();
                String TourID= dataSnapshot.getValue().toString();
                uDatabase.child(user_id).addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        // Only scorers already listed are updated. A change for an id whose first
                        // read has not yet returned finds index -1 and is ignored.
                        int index= scorerId_list.indexOf(user_id);
                        if (index>-1){
                            String user_name,main_id,tour_name="-";
                            user_name= dataSnapshot.child("username").getValue().toString();
                            if (dataSnapshot.child("mainID").exists())
                                main_id= dataSnapshot.child("mainID").getValue().toString();
                            else
                                main_id="-";

                            MainActivity mainActivity= new MainActivity();
                            // Unlike onChildAdded, "-" is not matched here and a completed
                            // tournament keeps its name. The row also keeps its position, even if
                            // it gains or loses a tournament.
                            if (TourID.equals("true") || TourID.equals("false")){
                                tour_name="-";
                            }
                            else {
                                int tour_index=mainActivity.tourId_arr.indexOf(TourID);
                                if (tour_index>-1){
                                    tour_name=mainActivity.TournamentName_arr.get(tour_index);
                                }
                            }
                            // Replaces the entry at the same index in all five lists so they stay
                            // aligned; scorers_count is left unchanged.
                            scorerId_list.set(index,user_id);
                            scorerName_list.set(index,user_name);
                            scorerMainId_list.set(index,main_id);
                            scorerTournament_list.set(index,tour_name);
                            listScorers.set(index,new Scorers(user_id, user_name, main_id, tour_name));
                            recyclerAdapter=new EditScorerRecyclerAdapter(ManageScorerActivity.this, listScorers);
                            recyclerScorerList.setAdapter(recyclerAdapter);
                            displayScorerCount();
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {

                    }
                });

            }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {

            }

            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String previousChildName) {

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }


    /**
     * Uses a value listener on all of "ScorerProfiles", so every change delivers the whole node
     * and the list and count are rebuilt from scratch.
     */
    public void retriveMainIds(){
        mainAdmin_list= new ArrayList<>();
        mDatabase.child("ScorerProfiles").addValueEventListener(mainIdsListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Reset per snapshot, so keys deleted from the database drop out of the list and
                // the count.
                mainAdmin_list= new ArrayList<String>();
                mainId_count=0;
                for (DataSnapshot dsp: dataSnapshot.getChildren()){
                    String key= dsp.getKey().toString();
                    if (mainAdmin_list.indexOf(key)==-1){
                        mainAdmin_list.add(key);
                        mainId_count++;
                    }
                }
                displayScorerCount();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

    }

    /**
     * Shows both counters, so a redraw from either listener also carries the latest value of the
     * other. Example: 3 profile keys and 5 scorers give "3 MainIds | 5 Scorers".
     */
    public void displayScorerCount(){
        toolbar_subtitle.setText(mainId_count+" MainIds | "+scorers_count+" Scorers");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the two long-lived listeners so their callbacks stop updating this activity's
        // views after destroy. The single-value user reads started in fill_List are not tracked
        // here.
        if (scorerListener != null)
            scorerDb.removeEventListener(scorerListener);
        if (mainIdsListener != null)
            mDatabase.child("ScorerProfiles").removeEventListener(mainIdsListener);
    }

    /**
     * Returns the secondary app named "scorerCreation", creating it from the default app's options
     * on first use and reusing it afterwards, because initializeApp throws if that name is already
     * taken. Creating an account through FirebaseAuth signs that account in on the Auth instance
     * that made it, so using this separate app leaves the default app's signed-in user in place.
     */
    private FirebaseApp scorerCreationApp(){
        for (FirebaseApp app: FirebaseApp.getApps(this)){
            if (app.getName().equals("scorerCreation"))
                return app;
        }
        return FirebaseApp.initializeApp(this, FirebaseApp.getInstance().getOptions(), "scorerCreation");
    }

    /**
     * Creates a "ScorerProfiles" entry. Checks run in order: empty id, an id with characters not
     * allowed in a database key, empty name, then an id already present in mainAdmin_list as of
     * the last snapshot.
     */
    public void createMainAdmin(){
        View dialogView = LayoutInflater.from(this).inflate(R.layout.custom_dialog_mainids, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);

        final EditText editAdmin = dialogView.findViewById(R.id.editAdmin);
        final EditText editName = dialogView.findViewById(R.id.editName);
        Button btnCreate =dialogView.findViewById(R.id.btnCreate);

        builder.setCancelable(true);
        // The dialog is built before the listener is attached so the listener can dismiss it.
        // Using the button's own click listener keeps the dialog open when validation fails.
        final AlertDialog dialog = builder.create();
        dialog.show();

        btnCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String adminId= editAdmin.getText().toString();
                String name= editName.getText().toString();

                if (adminId.equals("")){
                    editAdmin.setError("Should not be empty");
                }
                else if (adminId.matches("(?s).*[.#$\\[\\]/\\x00-\\x1F\\x7F].*")){
                    editAdmin.setError("Invalid characters");
                }
                else if (name.equals("")){
                    editName.setError("Should not be empty");
                }
                else {
                    // Checks against the latest snapshot held in mainAdmin_list, so an id written
                    // elsewhere moments earlier may not be seen yet.
                    int index= mainAdmin_list.indexOf(adminId);
                    if (index>-1){
                        editAdmin.setError("Already Exists");
                    }
                    else {
                        // Multi-path update: each key is a path under "ScorerProfiles", so the
                        // four fields are written together under <adminId> without replacing other
                        // children there. Example: "north" gives north/name, north/credits=0,
                        // north/premium_plan="-" and north/tickets=0.
                        Map<String,Object> childUpdates= new HashMap<>();
                        childUpdates.put("/"+adminId+"/"+"name",name);
                        childUpdates.put("/"+adminId+"/"+"credits",0);
                        childUpdates.put("/"+adminId+"/"+"premium_plan","-");
                        childUpdates.put("/"+adminId+"/"+"tickets",0);
                        // The new key comes back through the ScorerProfiles value listener, which
                        // adds it to mainAdmin_list and raises the MainIds count.
                        mDatabase.child("ScorerProfiles").updateChildren(childUpdates);

                        Toast.makeText(ManageScorerActivity.this, "'"+adminId+"' created successfully!!", Toast.LENGTH_SHORT).show();

                        editAdmin.setText("");
                        editName.setText("");
                        dialog.dismiss();
                    }
                }
            }
        });


    }

    /**
     * Dialog for a new scorer login. It validates the name and both passwords, creates an
     * email/password account on the secondary app, then writes the user's profile under "Users"
     * and marks the user in "Scorers".
     */
    public void createNewUser(){
        View dialogView = LayoutInflater.from(this).inflate(R.layout.custom_dialog_newuser, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);

        final EditText editext_name=dialogView.findViewById(R.id.editext_name);
        final EditText editext_pw=dialogView.findViewById(R.id.editext_pw);
        final EditText editext_confirm=dialogView.findViewById(R.id.editext_confirm);
        Button btnCreate =dialogView.findViewById(R.id.button);

        builder.setCancelable(true);
        final AlertDialog dialog = builder.create();
        dialog.show();

        btnCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values are trimmed, so surrounding spaces are dropped and a name of only spaces
                // counts as empty.
                String uname=editext_name.getText().toString().trim();
                final String password=editext_pw.getText().toString().trim();
                String confirm_password=editext_confirm.getText().toString().trim();

                // Checks run in order and only the first failure is reported; the name field is
                // cleared only in the empty case.
                if (uname.isEmpty()) {
                    editext_name.setText("");
                    Toast.makeText(ManageScorerActivity.this, "User name should not be empty!!", Toast.LENGTH_LONG).show();
                } else if (uname.contains("@gmail.com")) {
                    Toast.makeText(ManageScorerActivity.this, "User name should not contain @gmail.com", Toast.LENGTH_LONG).show();
                } else if (password.equals("")) {
                    Toast.makeText(ManageScorerActivity.this, "Password name should not be empty!!", Toast.LENGTH_LONG).show();
                } else if (confirm_password.equals("")) {
                    Toast.makeText(ManageScorerActivity.this, "Confirm password name should not be empty!!", Toast.LENGTH_LONG).show();
                } else if (!password.equals(confirm_password)) {
                    Toast.makeText(ManageScorerActivity.this, "Password & confirm Password should be same", Toast.LENGTH_LONG).show();

                } else if (uname.contains(",") || uname.contains("`") || uname.contains("|") || uname.contains(":")) {
                    Toast.makeText(ManageScorerActivity.this, "Please do not use special characters (,`?:|)", Toast.LENGTH_SHORT).show();
                } else {
                    // Disabled while the account request is pending, so repeat taps cannot start a
                    // second creation. It is re-enabled only on an auth failure.
                    btnCreate.setEnabled(false);
                    // The login name becomes the local part of a fixed-domain email. Example: the
                    // name "ravi" gives "ravi" followed by the suffix.
                    final String email = uname + "@gmail.com";

                    // This local mAuth shadows the field and belongs to the secondary app, so the
                    // new account is signed in there and the activity's own session is untouched.
                    final FirebaseAuth mAuth = FirebaseAuth.getInstance(scorerCreationApp());

                    mAuth.createUserWithEmailAndPassword(email, password)
                            .addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                                @Override
                                public void onComplete(Task<AuthResult> task) {

                                    if (task.isSuccessful()) {

                                        // After a successful creation, the secondary app's current
                                        // user is the new account, so its uid keys the profile.
                                        String uid=mAuth.getCurrentUser().getUid();

                                        String token= FirebaseMessaging.getInstance().getToken().toString();
                                        Map<String,Object> childupdates=new HashMap<>();
                                        childupdates.put("username",uname);
                                        childupdates.put("device_token",token);
                                        childupdates.put("userEmail",email);
                                        childupdates.put("userImagePath", "default");
                                        childupdates.put("primaryGroup","Scorer");

                                        // Written through the secondary app, whose options match
                                        // the default app's, so the write reaches the same
                                        // database and runs as the newly signed-in user.
                                        FirebaseDatabase.getInstance(mAuth.getApp()).getReference("Users").child(uid).updateChildren(childupdates)
                                                .addOnCompleteListener(new OnCompleteListener<Void>() {
                                                    @Override
                                                    public void onComplete(Task<Void> task) {
                                                        if (task.isSuccessful()){
                                                            // The value true is read back by fill_List's
                                                            // onChildAdded as "true", so the scorer is appended
                                                            // with tournament "-". The dialog closes only after
                                                            // the Users write succeeds; if that write fails, the
                                                            // dialog stays open with the button disabled.
                                                            FirebaseDatabase.getInstance(mAuth.getApp()).getReference("Scorers").child(uid).setValue(true);
                                                            dialog.dismiss();
                                                            Toast.makeText(ManageScorerActivity.this, "User Created Successfully", Toast.LENGTH_LONG).show();
                                                        }
                                                    }
                                                });

                                    } else {
                                        // On auth failure, such as an email already registered or
                                        // a password the service rejects, the exception text is
                                        // shown and the button is re-enabled so the user can
                                        // retry.
                                        Log.w("createUserWithEmail", "createUserWithEmail:failure", task.getException());
                                        Toast.makeText(ManageScorerActivity.this, "Authentication failed." + task.getException(), Toast.LENGTH_SHORT).show();
                                        btnCreate.setEnabled(true);
                                    }
                                }
                            });
                }
            }
        });

    }





}
