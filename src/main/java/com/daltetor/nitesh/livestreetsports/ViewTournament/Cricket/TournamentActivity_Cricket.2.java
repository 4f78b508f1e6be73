package com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TournamentActivity_Cricket extends AppCompatActivity {
    public static DatabaseReference mDatabase;
    public static String TourId;
    /**
     * These six lists are parallel: entry i of each describes the same player, so every add, set
     * and remove must touch all six at the same index.
     */
    public static ArrayList<String> pid_arrlist, playerTmid_arrlist, pname_arrlist, role_arrlist, imgPath_arrlist, status_arrlist;

    /**
     * Listens to one team's Players node and keeps the shared lists in step with it; Tmkey is
     * stored per player to record the owning team.
     */
    public void retrivePlayers(final String Tmkey) {  //retrive player details
        mDatabase.child("Tournaments_Details").child(TourId)
                .child("Teams").child(Tmkey).child("Players")
                .addChildEventListener(new ChildEventListener() {
                    @Override
                    public void onChildAdded(@NonNull DataSnapshot ds, @Nullable String s) {
                        String pId = ds.getKey().toString();
                        // More than three children is taken to mean all four fields are present; a
                        // player with fewer gets defaults written back instead of being listed.
                        if (ds.getChildrenCount() > 3) {
                            String pname = ds.child("playername").getValue().toString();
                            String imgpath = ds.child("imgpath").getValue().toString();
                            String role = ds.child("role").getValue().toString();
                            String PlayingStatus = ds.child("playingStatus").getValue().toString();
                            int index = pid_arrlist.indexOf(pId);
                            // A player id already listed, even under another team, is skipped, so
                            // each id appears at most once.
                            if (index == -1) {
                                pid_arrlist.add(pId);
                                playerTmid_arrlist.add(Tmkey);
                                pname_arrlist.add(pname);
                                role_arrlist.add(role);
                                imgPath_arrlist.add(imgpath);
                                status_arrlist.add(PlayingStatus);
                            }
                        } else {
                            // Only absent fields are filled, and updateChildren merges, so
                            // existing values on the player node are left as they are.
                            Map<String, Object> childUpdates = new HashMap<>(); //fill in default values for missing player fields

                            if (!ds.child("playername").exists())
                                childUpdates.put("playername", "-");

                            if (!ds.child("imgpath").exists())
                                childUpdates.put("imgpath", "not exist");

                            if (!ds.child("role").exists())
                                childUpdates.put("role", "Batsman");

                            if (!ds.child("playingStatus").exists())
                                childUpdates.put("playingStatus", "no");

                            // Skips the write when nothing is missing, so no empty update is sent.
                            if (childUpdates.size() > 0)
                                mDatabase.child("Tournaments_Details").child(TourId)
                                        .child("Teams").child(Tmkey).child("Players").child(pId)
                                        .updateChildren(childUpdates);
                        }
                    }

                    @Override
                    public void onChildChanged(@NonNull DataSnapshot ds, @Nullable String s) {
                        String pId = ds.getKey().toString();
                        // Same field-count rule as onChildAdded.
                        if (ds.getChildrenCount() > 3) {
                            String pname = ds.child("playername").getValue().toString();
                            String imgpath = ds.child("imgpath").getValue().toString();
                            String role = ds.child("role").getValue().toString();
                            String PlayingStatus = ds.child("playingStatus").getValue().toString();
                            int index = pid_arrlist.indexOf(pId);
                            // Only players already listed are updated; a changed player not yet in
                            // the lists is not added here.
                            if (index > -1) {
                                playerTmid_arrlist.set(index, Tmkey);
                                pname_arrlist.set(index, pname);
                                role_arrlist.set(index, role);
                                imgPath_arrlist.set(index, imgpath);
                                status_arrlist.set(index, PlayingStatus);
                            }
                        } else {
                            Map<String, Object> childUpdates = new HashMap<>(); //fill in default values for missing player fields
                            if (!ds.child("playername").exists())
                                childUpdates.put("playername", "-");
                            if (!ds.child("imgpath").exists())
                                childUpdates.put("imgpath", "not exist");
                            if (!ds.child("role").exists())
                                childUpdates.put("role", "Batsman");
                            if (!ds.child("playingStatus").exists())
                                childUpdates.put("playingStatus", "no");
                            if (childUpdates.size() > 0)
                                mDatabase.child("Tournaments_Details").child(TourId)
                                        .child("Teams").child(Tmkey).child("Players").child(pId)
                                        .updateChildren(childUpdates);
                        }
                    }

                    @Override
                    public void onChildRemoved(@NonNull DataSnapshot ds) {
                        String pId = ds.getKey().toString();
                        int index = pid_arrlist.indexOf(pId);
                        if (index > -1) {
                            // remove(int) is chosen because index is an int, so this removes by
                            // position, not by value; all six lists shrink together to stay
                            // aligned.
                            pid_arrlist.remove(index);
                            playerTmid_arrlist.remove(index);
                            pname_arrlist.remove(index);
                            role_arrlist.remove(index);
                            imgPath_arrlist.remove(index);
                            status_arrlist.remove(index);
                        }
                    }

                    @Override
                    public void onChildMoved(@NonNull DataSnapshot ds, @Nullable String s) {
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {

                    }
                });
    }
}
