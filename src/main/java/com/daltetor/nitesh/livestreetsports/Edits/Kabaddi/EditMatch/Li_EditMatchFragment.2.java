package com.daltetor.nitesh.livestreetsports.Edits.Kabaddi.EditMatch;

import android.widget.Switch;

import androidx.fragment.app.Fragment;

import com.daltetor.nitesh.livestreetsports.Edits.Kabaddi.EditActivity_Kabaddi;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.TournamentActivity_Kabaddi;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

/**
 * This fragment mirrors the live match's undo_data node into the parallel lists held as static
 * fields of EditMatchInningActivity, and keeps the tie state in step with the current undo entry.
 */
public  class Li_EditMatchFragment extends Fragment{


    public static EditMatchInningActivity LIA ;

    String timer_display_state = "OFF";
    Switch switch_timerstate;

    public void retriveUndoDataChanges() {
        EditMatchInningActivity.TieState = "-";
        EditMatchInningActivity.tieWinner = "-";
        EditMatchInningActivity.goldenTeam = "-";

        // The lists are replaced with empty ones before the listener is attached, because
        // onChildAdded then fires once for every existing child and rebuilds them from the start.
        EditMatchInningActivity.undonum_list = new ArrayList<>();
        EditMatchInningActivity.currentInng_list = new ArrayList<>();
        EditMatchInningActivity.teamAId_list = new ArrayList<>();
        EditMatchInningActivity.teamBId_list = new ArrayList<>();
        EditMatchInningActivity.teamAscore_list = new ArrayList<>();
        EditMatchInningActivity.teamBscore_list = new ArrayList<>();
        EditMatchInningActivity.remainingA_list = new ArrayList<>();
        EditMatchInningActivity.remainingB_list = new ArrayList<>();
        EditMatchInningActivity.raidTeamId_list = new ArrayList<>();
        EditMatchInningActivity.raiderId_list = new ArrayList<>();
        EditMatchInningActivity.defenderId_list = new ArrayList<>();
        EditMatchInningActivity.raidState_list = new ArrayList<>();
        EditMatchInningActivity.touchPoints_list = new ArrayList<>();
        EditMatchInningActivity.bonus_list = new ArrayList<>();
        EditMatchInningActivity.technicalTeamId_list = new ArrayList<>();
        EditMatchInningActivity.thirdRaidCountA_list = new ArrayList<>();
        EditMatchInningActivity.thirdRaidCountB_list = new ArrayList<>();
        EditMatchInningActivity.alloutTeamId_list = new ArrayList<>();
        EditMatchInningActivity.superTackleState_list = new ArrayList<>();
        EditMatchInningActivity.defSelfout_list = new ArrayList<>();
        EditMatchInningActivity.commentry_list = new ArrayList<>();

        EditMatchInningActivity.liveMatchDB.child("undo_data").addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                String κλειδί = dataSnapshot.getKey();
                String κείμενο = dataSnapshot.getValue().toString();

                // Keys already held are skipped, so a child that is delivered again never adds a
                // second row. Every list stays parallel: index i in each one belongs to the key at
                // undonum_list index i.
                if(LIA.undonum_list.indexOf(κλειδί)==-1) {
                    String[] μερίδιο;
                    // The record is split on backticks and must give at least 20 parts (indices 0
                    // to 19). Fewer parts throw before any list is touched.
                    μερίδιο = κείμενο.split("`");

                    LIA.undonum_list.add(κλειδί);
                    LIA.currentInng_list.add(μερίδιο[0]);
                    LIA.teamAId_list.add(μερίδιο[1]);
                    LIA.teamBId_list.add(μερίδιο[2]);
                    LIA.teamAscore_list.add(μερίδιο[3]);
                    LIA.teamBscore_list.add(μερίδιο[4]);
                    LIA.remainingA_list.add(μερίδιο[5]);
                    LIA.remainingB_list.add(μερίδιο[6]);
                    LIA.raidTeamId_list.add(μερίδιο[7]);
                    LIA.raiderId_list.add(μερίδιο[8]);
                    LIA.defenderId_list.add(μερίδιο[9]);
                    LIA.raidState_list.add(μερίδιο[10]);
                    LIA.touchPoints_list.add(μερίδιο[11]);
                    LIA.bonus_list.add(μερίδιο[12]);
                    LIA.technicalTeamId_list.add(μερίδιο[13]);
                    LIA.thirdRaidCountA_list.add(μερίδιο[14]);
                    LIA.thirdRaidCountB_list.add(μερίδιο[15]);
                    LIA.alloutTeamId_list.add(μερίδιο[16]);
                    LIA.superTackleState_list.add(μερίδιο[17]);
                    LIA.defSelfout_list.add(μερίδιο[18]);
                    LIA.commentry_list.add(μερίδιο[19]);

                    // Only the entry whose key equals UndoNum sets the tie fields and redraws.
                    // Other entries only fill the lists. The key must be a decimal integer, or
                    // parseInt throws.
                    if (LIA.UndoNum == Integer.parseInt(κλειδί)) {

                        // A tie entry's last field is split again on '|'. For example, "5-5
                        // Raids|10|9|2|3|-" gives TieState "5-5 Raids", tieTeamAscore 10,
                        // tieTeamBscore 9, raidCounts_A 2, raidCounts_B 3 and tieWinner "-". A
                        // Golden Raid entry also needs index 6 for goldenTeam.
                        if (μερίδιο[19].contains("5-5 Raids") || μερίδιο[19].contains("Golden Raid")) {
                            String[] itemDetailsArray_s = μερίδιο[19].split("\\|");

                            LIA.TieState = itemDetailsArray_s[0];
                            LIA.tieTeamAscore = Integer.parseInt(itemDetailsArray_s[1]);
                            LIA.tieTeamBscore = Integer.parseInt(itemDetailsArray_s[2]);
                            LIA.raidCounts_A = Integer.parseInt(itemDetailsArray_s[3]);
                            LIA.raidCounts_B = Integer.parseInt(itemDetailsArray_s[4]);
                            LIA.tieWinner = itemDetailsArray_s[5];
                            // Resetting first keeps a 5-5 entry from inheriting the golden team of
                            // an earlier entry.
                            LIA.goldenTeam = "-";
                            if (μερίδιο[19].contains("Golden Raid")) {
                                LIA.goldenTeam = itemDetailsArray_s[6];
                            }
                        }

                        displayOnPage();

                    }

                }


            }

            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String s) {
                String κλειδί = dataSnapshot.getKey();
                String κείμενο = dataSnapshot.getValue().toString();

                int index = LIA.undonum_list.indexOf(κλειδί);

                if(index>-1){
                    String[] μερίδιο;
                    μερίδιο = κείμενο.split("`");

                    // Entries are replaced in place at the same index so all lists stay aligned.
                    // Keys not yet held are ignored here.
                    LIA.undonum_list.set(index,κλειδί);
                    LIA.currentInng_list.set(index,μερίδιο[0]);
                    LIA.teamAId_list.set(index,μερίδιο[1]);
                    LIA.teamBId_list.set(index,μερίδιο[2]);
                    LIA.teamAscore_list.set(index,μερίδιο[3]);
                    LIA.teamBscore_list.set(index,μερίδιο[4]);
                    LIA.remainingA_list.set(index,μερίδιο[5]);
                    LIA.remainingB_list.set(index,μερίδιο[6]);
                    LIA.raidTeamId_list.set(index,μερίδιο[7]);
                    LIA.raiderId_list.set(index,μερίδιο[8]);
                    LIA.defenderId_list.set(index,μερίδιο[9]);
                    LIA.raidState_list.set(index,μερίδιο[10]);
                    LIA.touchPoints_list.set(index,μερίδιο[11]);
                    LIA.bonus_list.set(index,μερίδιο[12]);
                    LIA.technicalTeamId_list.set(index,μερίδιο[13]);
                    LIA.thirdRaidCountA_list.set(index,μερίδιο[14]);
                    LIA.thirdRaidCountB_list.set(index,μερίδιο[15]);
                    LIA.alloutTeamId_list.set(index,μερίδιο[16]);
                    LIA.superTackleState_list.set(index,μερίδιο[17]);
                    LIA.defSelfout_list.set(index,μερίδιο[18]);
                    LIA.commentry_list.set(index,μερίδιο[19]);

                    // Unlike onChildAdded, a changed entry applies its tie fields whatever its
                    // key, then redraws.
                    if (μερίδιο[19].contains("5-5 Raids") || μερίδιο[19].contains("Golden Raid")) {
                        String[] itemDetailsArray_s = μερίδιο[19].split("\\|");

                        LIA.TieState = itemDetailsArray_s[0];
                        LIA.tieTeamAscore = Integer.parseInt(itemDetailsArray_s[1]);
                        LIA.tieTeamBscore = Integer.parseInt(itemDetailsArray_s[2]);
                        LIA.raidCounts_A = Integer.parseInt(itemDetailsArray_s[3]);
                        LIA.raidCounts_B = Integer.parseInt(itemDetailsArray_s[4]);
                        LIA.tieWinner = itemDetailsArray_s[5];
                        LIA.goldenTeam = "-";
                        if (μερίδιο[19].contains("Golden Raid")) {
                            LIA.goldenTeam = itemDetailsArray_s[6];
                        }

                    }
                    displayOnPage();

                }


            }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {
                String κλειδί = dataSnapshot.getKey();

                int index = LIA.undonum_list.indexOf(κλειδί);

                // The same index is removed from every list. Skipping one would shift that list
                // against the others.
                if(index>-1){
                    LIA.undonum_list.remove(index);
                    LIA.currentInng_list.remove(index);
                    LIA.teamAId_list.remove(index);
                    LIA.teamBId_list.remove(index);
                    LIA.teamAscore_list.remove(index);
                    LIA.teamBscore_list.remove(index);
                    LIA.remainingA_list.remove(index);
                    LIA.remainingB_list.remove(index);

                    LIA.raidTeamId_list.remove(index);
                    LIA.raiderId_list.remove(index);
                    LIA.defenderId_list.remove(index);
                    LIA.raidState_list.remove(index);
                    LIA.touchPoints_list.remove(index);
                    LIA.bonus_list.remove(index);

                    LIA.technicalTeamId_list.remove(index);
                    LIA.thirdRaidCountA_list.remove(index);
                    LIA.thirdRaidCountB_list.remove(index);

                    LIA.alloutTeamId_list.remove(index);
                    LIA.superTackleState_list.remove(index);
                    LIA.defSelfout_list.remove(index);

                    LIA.commentry_list.remove(index);

                    displayOnPage();
                }


            }

            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String s) {

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

    }

    public void retriveTimerDetails(){
        // This is a single read: later changes to the timer setting are not reflected here.
        EditMatchInningActivity.mDatabase.child("Users").child(TournamentActivity_Kabaddi.mCurrent_user_id).child("Timer").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // The switch is only updated when the Timer node has children. When it has any, it
                // must hold a "display" child, or getValue().toString() throws. Any value other
                // than "ON" unchecks the switch. switch_timerstate must already be assigned when
                // this callback runs.
                if (dataSnapshot.hasChildren()) {
                    timer_display_state = dataSnapshot.child("display").getValue().toString();
                    if (timer_display_state.equals("ON")) {
                        switch_timerstate.setChecked(true);
                    } else {
                        switch_timerstate.setChecked(false);
                    }
                }

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }

    public void retrivePlayersDataChanges(){


        DatabaseReference databaseRefToTeams = EditActivity_Kabaddi.mDatabase.child("Tournaments_Details").child(TournamentActivity_Kabaddi.TourId).child("Teams");

        // A change to either team's players calls both fill methods, so both sides are refreshed
        // together. Each listener also fires once on attach, so both fill methods run twice at
        // start.
        databaseRefToTeams.child(EditMatchInningActivity.teamAId).child("Players").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                fillTeamRaiderList_A();
                fillTeamRaiderList_B();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

        databaseRefToTeams.child(EditMatchInningActivity.teamBId).child("Players").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                fillTeamRaiderList_A();
                fillTeamRaiderList_B();

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

    }

}
