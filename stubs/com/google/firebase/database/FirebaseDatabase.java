// Stands in for com.google.firebase.database.FirebaseDatabase (Firebase Realtime Database client).
// The database server can't be had here, so the database itself lives in this process: one JSON
// tree in memory, started from seed.json beside this file (or the file named by the system
// property firebase.database.seed). The tree is never changed in place: a write builds new nodes
// along the written path and shares the rest, so a snapshot is just a node and stays as it was.
// Nodes are String, Boolean, Long, Double or a TreeMap of children in Firebase's key order; an
// empty map is never stored, so a parent left without children vanishes as in Firebase.
// Listeners are told on the main thread, after the call that caused it has returned.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.Scanner;
import java.util.TreeMap;
import java.util.regex.Pattern;

public class FirebaseDatabase {

    private static final FirebaseDatabase instance = new FirebaseDatabase();
    private static final Object lock = new Object();
    private static final List<Registration> registrations = new ArrayList<>();
    private static Object root = loadSeed();

    private FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance() {
        return instance;
    }

    /** One database here, whichever app asks. */
    public static FirebaseDatabase getInstance(FirebaseApp app) {
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference("");
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(path);
    }

    /** Back to the seed, with no listeners: Robolectric keeps static state from one test to the next. */
    public static void resetForTest() {
        synchronized (lock) {
            for (Registration r : registrations) {
                r.active = false;
            }
            registrations.clear();
            root = loadSeed();
        }
    }

    private static Object loadSeed() {
        String file = System.getProperty("firebase.database.seed");
        try (InputStream in = file != null ? new FileInputStream(file)
                : FirebaseDatabase.class.getResourceAsStream("seed.json")) {
            String text = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            return fromJson(new JSONObject(text));
        } catch (Exception e) {
            throw new RuntimeException("can't read the database seed " + (file != null ? file : "seed.json"), e);
        }
    }

    private static Object fromJson(Object json) throws Exception {
        if (json instanceof JSONObject) {
            JSONObject o = (JSONObject) json;
            Map<String, Object> m = new LinkedHashMap<>();
            for (java.util.Iterator<String> it = o.keys(); it.hasNext(); ) {
                String k = it.next();
                m.put(k, fromJson(o.get(k)));
            }
            return normalize(m);
        }
        if (json instanceof JSONArray) {
            JSONArray a = (JSONArray) json;
            Map<String, Object> m = new LinkedHashMap<>();
            for (int i = 0; i < a.length(); i++) {
                m.put(String.valueOf(i), fromJson(a.get(i)));
            }
            return normalize(m);
        }
        return json == JSONObject.NULL ? null : normalize(json);
    }

    // ---- the tree ----

    /** Firebase's key order: keys that read as 32-bit integers first, by number, then the rest as strings. */
    static final Comparator<String> KEY_ORDER = new Comparator<String>() {
        private final Pattern integer = Pattern.compile("0|-?[1-9][0-9]{0,9}");

        private Long asInt(String k) {
            if (!integer.matcher(k).matches()) {
                return null;
            }
            long v = Long.parseLong(k);
            return v >= Integer.MIN_VALUE && v <= Integer.MAX_VALUE ? v : null;
        }

        @Override
        public int compare(String a, String b) {
            Long x = asInt(a);
            Long y = asInt(b);
            if (x != null && y != null) {
                return x.compareTo(y);
            }
            if (x != null || y != null) {
                return x != null ? -1 : 1;
            }
            return a.compareTo(b);
        }
    };

    static String[] split(String path) {
        List<String> parts = new ArrayList<>();
        for (String p : path.split("/")) {
            if (!p.isEmpty()) {
                parts.add(p);
            }
        }
        return parts.toArray(new String[0]);
    }

    /** A value as the tree keeps it: whole numbers as Long, maps as sorted children; null for nothing. */
    static Object normalize(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Integer || value instanceof Long || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Number) {
            double d = ((Number) value).doubleValue();
            return d == Math.rint(d) && Math.abs(d) < 9.0E18 ? (Object) (long) d : (Object) d;
        }
        if (value instanceof Map || value instanceof List) {
            TreeMap<String, Object> children = new TreeMap<>(KEY_ORDER);
            if (value instanceof Map) {
                for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                    putChild(children, String.valueOf(e.getKey()), normalize(e.getValue()));
                }
            } else {
                List<?> list = (List<?>) value;
                for (int i = 0; i < list.size(); i++) {
                    putChild(children, String.valueOf(i), normalize(list.get(i)));
                }
            }
            return children.isEmpty() ? null : children;
        }
        throw new IllegalArgumentException("The database can't store a " + value.getClass().getName());
    }

    private static void putChild(TreeMap<String, Object> children, String key, Object node) {
        if (node == null) {
            children.remove(key);
        } else {
            children.put(key, node);
        }
    }

    static Object get(Object node, String[] path) {
        for (String key : path) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(key);
        }
        return node;
    }

    /** A new node equal to node with value put at path (removed where value is null). */
    @SuppressWarnings("unchecked")
    private static Object set(Object node, String[] path, int depth, Object value) {
        if (depth == path.length) {
            return value;
        }
        TreeMap<String, Object> copy = node instanceof Map
                ? new TreeMap<>((TreeMap<String, Object>) node) : new TreeMap<String, Object>(KEY_ORDER);
        putChild(copy, path[depth], set(copy.get(path[depth]), path, depth + 1, value));
        return copy.isEmpty() ? null : copy;
    }

    /** A node as getValue() gives it: maps become plain maps of plain values. */
    static Object toPlain(Object node) {
        if (!(node instanceof Map)) {
            return node;
        }
        Map<String, Object> plain = new LinkedHashMap<>();
        for (Map.Entry<?, ?> e : ((Map<?, ?>) node).entrySet()) {
            plain.put((String) e.getKey(), toPlain(e.getValue()));
        }
        return plain;
    }

    // ---- writes ----

    /** Puts each value at its path (from the root) in one step, then tells the listeners whose data changed. */
    static Task<Void> write(Map<String, Object> values) {
        synchronized (lock) {
            Object before = root;
            Object after = root;
            for (Map.Entry<String, Object> e : values.entrySet()) {
                after = set(after, split(e.getKey()), 0, normalize(e.getValue()));
            }
            root = after;
            for (Registration r : registrations) {
                if (!r.once) {
                    tellChanges(r, before, after);
                }
            }
        }
        return Tasks.forResult(null);
    }

    // ---- push keys ----

    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static final Random random = new Random();
    private static final int[] lastRandom = new int[12];
    private static long lastPushTime;

    /** Firebase's push key: 8 characters of time then 12 random ones, sorting after every key made before it. */
    static synchronized String pushKey() {
        long now = Math.max(System.currentTimeMillis(), lastPushTime);
        if (now == lastPushTime) {
            int i = 11;
            while (i >= 0 && lastRandom[i] == 63) {
                lastRandom[i--] = 0;
            }
            if (i < 0) {
                now++;
            } else {
                lastRandom[i]++;
            }
        }
        if (now != lastPushTime) {
            for (int i = 0; i < 12; i++) {
                lastRandom[i] = random.nextInt(64);
            }
        }
        lastPushTime = now;
        char[] key = new char[20];
        for (int i = 7; i >= 0; i--) {
            key[i] = PUSH_CHARS.charAt((int) (now % 64));
            now /= 64;
        }
        for (int i = 0; i < 12; i++) {
            key[8 + i] = PUSH_CHARS.charAt(lastRandom[i]);
        }
        return new String(key);
    }

    // ---- listeners ----

    private static final class Registration {
        final Query query;
        final Object listener;
        final boolean once;
        volatile boolean active = true;

        Registration(Query query, Object listener, boolean once) {
            this.query = query;
            this.listener = listener;
            this.once = once;
        }
    }

    static void attach(Query query, Object listener, boolean once) {
        synchronized (lock) {
            Registration r = new Registration(query, listener, once);
            registrations.add(r);
            if (listener instanceof ValueEventListener) {
                tellValue(r, query.view(root));
            } else {
                tellChildren(r, null, query.view(root));
            }
        }
    }

    static void detach(Query query, Object listener) {
        synchronized (lock) {
            for (java.util.Iterator<Registration> it = registrations.iterator(); it.hasNext(); ) {
                Registration r = it.next();
                if (r.listener == listener && r.query.sameAs(query)) {
                    r.active = false;
                    it.remove();
                }
            }
        }
    }

    private static void tellChanges(Registration r, Object rootBefore, Object rootAfter) {
        Object before = r.query.view(rootBefore);
        Object after = r.query.view(rootAfter);
        if (Objects.equals(before, after)) {
            return;
        }
        if (r.listener instanceof ValueEventListener) {
            tellValue(r, after);
        } else {
            tellChildren(r, before, after);
        }
    }

    private static void tellValue(final Registration r, Object view) {
        final DataSnapshot snapshot = new DataSnapshot(r.query.getKeyOfPath(), view);
        post(new Runnable() {
            @Override
            public void run() {
                if (r.active) {
                    if (r.once) {
                        synchronized (lock) {
                            r.active = false;
                            registrations.remove(r);
                        }
                    }
                    ((ValueEventListener) r.listener).onDataChange(snapshot);
                }
            }
        });
    }

    /** Child events between two views of a place, in Firebase's order: removed, added, then changed. */
    private static void tellChildren(final Registration r, Object before, Object after) {
        Map<?, ?> old = before instanceof Map ? (Map<?, ?>) before : new TreeMap<String, Object>();
        Map<?, ?> now = after instanceof Map ? (Map<?, ?>) after : new TreeMap<String, Object>();
        final List<Object[]> events = new ArrayList<>(); // {kind, snapshot, previous child name}
        for (Map.Entry<?, ?> e : old.entrySet()) {
            if (!now.containsKey(e.getKey())) {
                events.add(new Object[]{"removed", new DataSnapshot((String) e.getKey(), e.getValue()), null});
            }
        }
        for (String kind : new String[]{"added", "changed"}) {
            String previous = null;
            for (Map.Entry<?, ?> e : now.entrySet()) {
                String key = (String) e.getKey();
                boolean added = !old.containsKey(key);
                if (kind.equals("added") ? added : !added && !old.get(key).equals(e.getValue())) {
                    events.add(new Object[]{kind, new DataSnapshot(key, e.getValue()), previous});
                }
                previous = key;
            }
        }
        if (events.isEmpty()) {
            return;
        }
        final ChildEventListener listener = (ChildEventListener) r.listener;
        post(new Runnable() {
            @Override
            public void run() {
                for (Object[] event : events) {
                    if (!r.active) {
                        return;
                    }
                    DataSnapshot snapshot = (DataSnapshot) event[1];
                    if (event[0].equals("removed")) {
                        listener.onChildRemoved(snapshot);
                    } else if (event[0].equals("added")) {
                        listener.onChildAdded(snapshot, (String) event[2]);
                    } else {
                        listener.onChildChanged(snapshot, (String) event[2]);
                    }
                }
            }
        });
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
