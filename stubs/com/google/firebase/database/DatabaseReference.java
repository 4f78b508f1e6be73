// Stands in for com.google.firebase.database.DatabaseReference (Firebase Realtime Database client):
// a place in the in-memory database (see FirebaseDatabase) to read, listen to and write.
// Writes are done at once and their Task (the real play-services-tasks one) is already complete.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class DatabaseReference extends Query {

    DatabaseReference(String path) {
        super(String.join("/", FirebaseDatabase.split(path)), null, null);
    }

    /** The place at path below this one; path may hold '/'. */
    public DatabaseReference child(String path) {
        return new DatabaseReference(this.path + "/" + path);
    }

    /** A child with a new key that sorts after every key pushed before it. */
    public DatabaseReference push() {
        return child(FirebaseDatabase.pushKey());
    }

    public String getKey() {
        return getKeyOfPath();
    }

    /** String, Boolean, a number, a Map (its entries become children) or null; null or an empty map removes. */
    public Task<Void> setValue(Object value) {
        return FirebaseDatabase.write(Collections.singletonMap(path, value));
    }

    /** Sets each named child (a key may be a path such as "/a/b"); the others stay as they are. */
    public Task<Void> updateChildren(Map<String, Object> update) {
        Map<String, Object> values = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : update.entrySet()) {
            values.put(path + "/" + e.getKey(), e.getValue());
        }
        return FirebaseDatabase.write(values);
    }

    /** As updateChildren(update); then, on the main thread, tells listener that it is done. */
    public void updateChildren(Map<String, Object> update, final CompletionListener listener) {
        updateChildren(update);
        FirebaseDatabase.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(null, DatabaseReference.this);
            }
        });
    }

    public interface CompletionListener {
        /** error is null: the in-memory database never refuses a write. */
        void onComplete(DatabaseError error, DatabaseReference ref);
    }

    public Task<Void> removeValue() {
        return setValue(null);
    }
}
