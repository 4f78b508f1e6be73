// Stands in for com.google.firebase.database.Query (Firebase Realtime Database client): a place
// in the in-memory database (see FirebaseDatabase), narrowed where asked with
// orderByChild(key).equalTo(value) to the children whose child key holds that value (compared as
// text). Listeners attach here; DatabaseReference is the plain, unfiltered kind.
package com.google.firebase.database;

import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class Query {

    final String path; // "a/b/c", "" for the root
    private final String orderBy;
    private final String equalTo;

    Query(String path, String orderBy, String equalTo) {
        this.path = path;
        this.orderBy = orderBy;
        this.equalTo = equalTo;
    }

    public Query orderByChild(String path) {
        return new Query(this.path, path, null);
    }

    public Query equalTo(String value) {
        return new Query(path, orderBy, value);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        FirebaseDatabase.attach(this, listener, false);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        FirebaseDatabase.attach(this, listener, true);
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        FirebaseDatabase.attach(this, listener, false);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        FirebaseDatabase.detach(this, listener);
    }

    public void removeEventListener(ChildEventListener listener) {
        FirebaseDatabase.detach(this, listener);
    }

    /** Nothing to do: the whole database is always here. */
    public void keepSynced(boolean keepSynced) {
    }

    /** What this query shows of the tree under root: the node at its place, filtered if asked. */
    Object view(Object root) {
        Object node = FirebaseDatabase.get(root, FirebaseDatabase.split(path));
        if (orderBy == null || equalTo == null) {
            return node;
        }
        TreeMap<String, Object> matching = new TreeMap<>(FirebaseDatabase.KEY_ORDER);
        Map<?, ?> children = node instanceof Map ? (Map<?, ?>) node : matching;
        for (Map.Entry<?, ?> e : children.entrySet()) {
            Object value = FirebaseDatabase.get(e.getValue(), FirebaseDatabase.split(orderBy));
            if (value != null && value.toString().equals(equalTo)) {
                matching.put((String) e.getKey(), e.getValue());
            }
        }
        return matching.isEmpty() ? null : matching;
    }

    String getKeyOfPath() {
        String[] parts = FirebaseDatabase.split(path);
        return parts.length == 0 ? null : parts[parts.length - 1];
    }

    boolean sameAs(Query other) {
        return path.equals(other.path) && Objects.equals(orderBy, other.orderBy) && Objects.equals(equalTo, other.equalTo);
    }
}
