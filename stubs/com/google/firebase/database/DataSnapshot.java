// Stands in for com.google.firebase.database.DataSnapshot (Firebase Realtime Database client): the
// data at one place of the in-memory database as it was when the snapshot was taken. The tree's
// nodes are never changed (see FirebaseDatabase), so a later write leaves a snapshot as it is.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    private final String key;
    private final Object node;

    DataSnapshot(String key, Object node) {
        this.key = key;
        this.node = node;
    }

    public String getKey() {
        return key;
    }

    /** String, Boolean, Long (whole numbers), Double, or a Map of the children; null where nothing is. */
    public Object getValue() {
        return FirebaseDatabase.toPlain(node);
    }

    /** The data at path below this one (path may hold '/'); a snapshot that doesn't exist where nothing is. */
    public DataSnapshot child(String path) {
        String[] parts = FirebaseDatabase.split(path);
        return new DataSnapshot(parts.length == 0 ? key : parts[parts.length - 1], FirebaseDatabase.get(node, parts));
    }

    public boolean exists() {
        return node != null;
    }

    public boolean hasChildren() {
        return node instanceof Map;
    }

    /** The children in key order: integer-like keys first by number, then the rest as strings. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (node instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) node).entrySet()) {
                children.add(new DataSnapshot((String) e.getKey(), e.getValue()));
            }
        }
        return children;
    }

    public long getChildrenCount() {
        return node instanceof Map ? ((Map<?, ?>) node).size() : 0;
    }
}
