/*
 * Copies chosen teams from one tournament (import_from_TourId) into another (import_in_TourId) in
 * Firebase, with both ids and the sport passed in the intent. retriveTeams reads the source
 * tournament's Teams once, skips teams whose keys are already in the target tournament's team list
 * (Kabaddi or Cricket activity, by SportsType), and fills four index-aligned lists plus listTeams
 * for the adapter. The select-all checkbox and fillTeamsList keep importTeamId_arr and the shown
 * "yes"/"no" flags in step. saveImportTeam reads the source Teams again and copies each selected
 * team's whole node to the target, then closes the screen.
 */
package com.daltetor.nitesh.livestreetsports.Edits.Cricket;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltetor.nitesh.livestreetsports.AdapterCricket.ImportTeamRecyclerAdapter;
import com.daltetor.nitesh.livestreetsports.Classes.EditSquadCricket;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.TournamentActivity_Kabaddi;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

public class ImportTeamsActivity extends AppCompatActivity {

    Button btnImport;
    private DatabaseReference mDatabase;
    /**
     * Static list and arrays are shared with the row adapter; teamId_arr, teamName_arr,
     * teamGroup_arr and teamLogopath_arr must stay index-aligned because fillTeamsList reads them
     * by a single index.
     */
    public static List<EditSquadCricket> listTeams;
    public static ArrayList<String> importTeamId_arr;
    public static ArrayList<String> teamId_arr, teamName_arr, teamGroup_arr, teamLogopath_arr;
    /**
     * Set from intent extras in onCreate; if there are no extras they keep their previous static
     * values and the screen is left unset up.
     */
    public static String import_in_TourId = "", import_from_TourId = "", SportsType = "";
    public static RecyclerView recyclerTeamsList;
    public static ImportTeamRecyclerAdapter myAdapater;
    /**
     * Not cancellable, so it stays until the import read returns or onDestroy dismisses it.
     */
    ProgressDialog progressDialog;
    CheckBox chkbox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_import_teams);

        Bundle b = getIntent().getExtras();
        // With no extras the method returns before any view or listener is bound, leaving only the
        // bare layout.
        if (b == null) { return; }
        import_in_TourId = b.getString("import_in_TourId");
        import_from_TourId = b.getString("import_from_TourId");
        SportsType = b.getString("SportsType");

        chkbox = (CheckBox)findViewById(R.id.chkbox);
        btnImport = (Button)findViewById(R.id.btnImport);
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Loading");
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);

        // Must exist before retriveTeams, which clears and refills it.
        listTeams = new ArrayList<EditSquadCricket>();

        // Database Ref;
        mDatabase = FirebaseDatabase.getInstance().getReference();

        //initialize Recycler view
        recyclerTeamsList = (RecyclerView)findViewById(R.id.recycler_teamslist);
        recyclerTeamsList.setHasFixedSize(true);
        recyclerTeamsList.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerTeamsList.getContext(), DividerItemDecoration.VERTICAL);
        recyclerTeamsList.addItemDecoration(dividerItemDecoration);

        // Import button, disabled for 3 seconds after a click
        btnImport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabling the button for 3000 ms blocks a second click from starting a second
                // import while the first is under way.
                btnImport.setEnabled(false);
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        btnImport.setEnabled(true);
                    }
                }, 3000);

                // Runs right after the button is disabled; saveImportTeam may finish the activity
                // before the re-enable runs.
                saveImportTeam();
            }
        });

        // Check box on change
        chkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override   public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked)
            {
                // Checking selects every listed team that is not already in the target; for
                // example, with listed teams [t1, t2] where t2 is in the target list, only t1 is
                // added.
                if (isChecked){
                    if (SportsType.equals("Kabaddi")){
                        TournamentActivity_Kabaddi kActivity = new TournamentActivity_Kabaddi();
                        for (int i = 0; i < teamId_arr.size(); i++){
                            //if already not added to this tournament
                            boolean idExist = kActivity.teamId_arr.indexOf(teamId_arr.get(i)) != -1;
                            if (!idExist) {
                                importTeamId_arr.add(teamId_arr.get(i));
                            }
                        }
                    }
                    else if (SportsType.equals("Cricket")){
                        TournamentActivity_Cricket cActivity = new TournamentActivity_Cricket();

                        for (int i = 0; i < teamId_arr.size(); i++){
                            //if already not added to this tournament
                            boolean idExist = cActivity.teamId_arr.indexOf(teamId_arr.get(i)) != -1;
                            if (!idExist) {
                                importTeamId_arr.add(teamId_arr.get(i));
                            }
                        }
                    }
                }
                else {
                    // Unchecking clears every selection, including any made one row at a time.
                    importTeamId_arr.clear();
                }
                // Redraws the rows so their selected flags match importTeamId_arr after either
                // branch.
                fillTeamsList();
            }
        });


        // View full Teams list
        retriveTeams();
    }


    // Load the teams of the source tournament
    public void retriveTeams(){
        // The arrays are replaced with new empty lists before the read, so fillTeamsList and
        // saveImportTeam see empty data until onDataChange fills them.
        if (recyclerTeamsList != null) {
            // Create new List
            listTeams.clear();
            importTeamId_arr = new ArrayList<>();
            teamId_arr = new ArrayList<>();
            teamName_arr = new ArrayList<>();
            teamGroup_arr = new ArrayList<>();
            teamLogopath_arr = new ArrayList<>();

            mDatabase.child("Tournaments_Details")
                    .child(import_from_TourId)
                    .child("Teams")
                    .addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                                String ref_key = snapshot.getKey().toString();

                                // Sports other than Kabaddi and Cricket add no teams, so the list
                                // stays empty for them.
                                if (SportsType.equals("Kabaddi")){
                                    TournamentActivity_Kabaddi kActivity = new TournamentActivity_Kabaddi();
                                    //if already not added to this tournament
                                    boolean idExist = kActivity.teamId_arr.indexOf(ref_key) != -1;
                                    if (!idExist) {
                                        String team_name = "", team_group= "";
                                        String team_logopath = "";
                                        // Reads only teamname, logopath and group from
                                        // TeamDetails; a missing key leaves that field as the
                                        // empty string.
                                        for (DataSnapshot snap : snapshot.child("TeamDetails").getChildren()) {
                                            if (snap.getKey().equals("teamname")) { team_name = snap.getValue().toString(); }
                                            if (snap.getKey().equals("logopath")) { team_logopath = snap.getValue().toString(); }
                                            if (snap.getKey().equals("group")) { team_group = snap.getValue().toString(); }
                                        }
                                        // All four arrays are appended together so one index
                                        // refers to the same team in each, while listTeams is
                                        // prepended and so shows the teams in reverse order.
                                        teamId_arr.add(ref_key);
                                        teamName_arr.add(team_name);
                                        teamGroup_arr.add(team_group);
                                        teamLogopath_arr.add(team_logopath);
                                        listTeams.add(0, new EditSquadCricket(ref_key, team_name, team_group, team_logopath, "no", SportsType));
                                    }
                                }
                                else if (SportsType.equals("Cricket")){
                                    TournamentActivity_Cricket cActivity = new TournamentActivity_Cricket();
                                    //if already not added to this tournament
                                    boolean idExist = cActivity.teamId_arr.indexOf(ref_key) != -1;
                                    if (!idExist) {
                                        String team_name = "", team_group= "";
                                        String team_logopath = "";
                                        for (DataSnapshot snap : snapshot.child("TeamDetails").getChildren()) {
                                            if (snap.getKey().equals("teamname")) { team_name = snap.getValue().toString(); }
                                            if (snap.getKey().equals("logopath")) { team_logopath = snap.getValue().toString(); }
                                            if (snap.getKey().equals("group")) { team_group = snap.getValue().toString(); }
                                        }
                                        teamId_arr.add(ref_key);
                                        teamName_arr.add(team_name);
                                        teamGroup_arr.add(team_group);
                                        teamLogopath_arr.add(team_logopath);
                                        listTeams.add(0, new EditSquadCricket(ref_key, team_name, team_group, team_logopath, "no", SportsType));
                                    }
                                }
                            }
                            // Pass the list into the Adapater
                            if (recyclerTeamsList == null) { return; }
                            // Attached once the read returns; until then the recycler has no
                            // adapter.
                            myAdapater = new ImportTeamRecyclerAdapter(ImportTeamsActivity.this, listTeams);
                            recyclerTeamsList.setAdapter(myAdapater);  //attaching adapter to recyclerView
                        }
                        @Override   public void onCancelled(DatabaseError databaseError) {
                            Toast.makeText(getApplicationContext(), "Could not load teams.", Toast.LENGTH_SHORT).show();
                        }
                    });
        }
    }

    // On Checkbox change fill the list
    public void  fillTeamsList(){
            // Create new List
            listTeams.clear();

            // Builds rows from the arrays, marking a team "yes" when its key is in
            // importTeamId_arr; with teamId_arr [a, b] and importTeamId_arr [b], b is "yes" and a
            // is "no".
            for (int i=0; i<teamId_arr.size(); i++) {
                String selected = "no";
                boolean idExist = importTeamId_arr.indexOf(teamId_arr.get(i)) > -1;
                if (idExist) { selected = "yes"; }
                    // Binds all strings into the list
                    listTeams.add(0, new EditSquadCricket(teamId_arr.get(i),teamName_arr.get(i), teamGroup_arr.get(i),
                            teamLogopath_arr.get(i), selected, SportsType));
            }

            // Pass the list into the Adapater
            myAdapater = new ImportTeamRecyclerAdapter(this, listTeams);
            // A new adapter replaces the old one on each call, so rows reflect the current
            // selection.
            recyclerTeamsList.setAdapter(myAdapater);  //attaching adapter to recyclerView
    }


    // Import selected rows
    public void saveImportTeam(){
        // An empty selection only shows a toast and keeps the screen open.
        if (importTeamId_arr.size() >0) {
            progressDialog.show();
            mDatabase.child("Tournaments_Details")
                    .child(import_from_TourId)
                    .child("Teams")
                    .addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                                String ref_key = snapshot.getKey().toString();

                                // The source is re-read so each selected team is copied whole,
                                // with all its children and not just the fields listed here;
                                // setValue replaces any node already at that key in the target.
                                boolean idExist = importTeamId_arr.indexOf(ref_key) > -1;
                                if (idExist) {
                                    mDatabase.child("Tournaments_Details").child(import_in_TourId).child("Teams").child(ref_key).setValue(snapshot.getValue());
                                }
                            }
                            // The dialog is dismissed here, once the read has returned, and in
                            // onDestroy, which follows the finish() below.
                            progressDialog.dismiss();
                        }
                        @Override   public void onCancelled(DatabaseError databaseError) {
                            Toast.makeText(getApplicationContext(), "Could not import teams.", Toast.LENGTH_SHORT).show();
                        }
                    });

            // Called right after the read starts, without waiting for it, so the screen closes
            // while the copy continues in onDataChange.
            finish();
        }
        else { Toast.makeText(this, "Not selected any team.", Toast.LENGTH_SHORT).show(); }
    }





    @Override
    protected void onDestroy() {
        if (progressDialog != null) { progressDialog.dismiss(); }
        // Static references are cleared only if they still belong to this activity, so an activity
        // that was opened later keeps its own recycler and adapter.
        if (recyclerTeamsList != null && recyclerTeamsList.getContext() == this) {
            recyclerTeamsList = null;
            myAdapater = null;
        }
        super.onDestroy();
    }

    //Back button
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        // Only the first back press finishes the screen; repeats from a held key go to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)  { finish();  return true;  }
        return super.onKeyDown(keyCode, event);
    }
}
