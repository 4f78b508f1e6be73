// Stands in for com.google.firebase.database.ValueEventListener (Firebase Realtime Database client):
// told the data at a place, once when attached and again after each change there.
package com.google.firebase.database;

public interface ValueEventListener {

    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
