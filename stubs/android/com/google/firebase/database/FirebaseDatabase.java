// Stand-in for the Firebase Realtime Database client: one in-memory tree for this process,
// listeners called on the main looper; see README.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseDatabase {

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();
    private static final Object LOCK = new Object();
    /** The whole tree: a leaf value (String, Long, Double, Boolean), a sorted Map, or null. */
    private static Object root;
    private static final List<Registration> registrations = new ArrayList<>();

    private FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(Collections.<String>emptyList());
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(parsePath(Collections.<String>emptyList(), path));
    }

    /** Empties the tree and drops every listener (for tests). */
    public static void clear() {
        synchronized (LOCK) {
            root = null;
            registrations.clear();
        }
    }

    /**
     * Splits on slashes and drops empty segments without checking any characters; the real client
     * throws a DatabaseException for a path holding '.', '#', '$', '[' or ']'.
     */
    static List<String> parsePath(List<String> base, String path) {
        List<String> result = new ArrayList<>(base);
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) {
                result.add(segment);
            }
        }
        return Collections.unmodifiableList(result);
    }

    static void write(List<String> path, Object value) {
        synchronized (LOCK) {
            root = set(root, path, 0, Values.toTree(value));
            for (Registration registration : registrations) {
                if (isPrefix(registration.path, path) || isPrefix(path, registration.path)) {
                    post(registration);
                }
            }
        }
    }

    static void listen(List<String> path, ValueEventListener listener) {
        synchronized (LOCK) {
            Registration registration = new Registration(path, listener);
            registrations.add(registration);
            post(registration);
        }
    }

    static void unlisten(List<String> path, ValueEventListener listener) {
        synchronized (LOCK) {
            for (int i = registrations.size() - 1; i >= 0; i--) {
                Registration registration = registrations.get(i);
                if (registration.path.equals(path) && registration.listener == listener) {
                    registrations.remove(i);
                }
            }
        }
    }

    static Object read(List<String> path, Object node) {
        for (String segment : path) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(segment);
        }
        return node;
    }

    /** Sets value at path below node and returns the new node; empty maps vanish. */
    @SuppressWarnings("unchecked")
    private static Object set(Object node, List<String> path, int index, Object value) {
        if (index == path.size()) {
            return value;
        }
        Map<String, Object> map = node instanceof Map
                ? (Map<String, Object>) node : new TreeMap<String, Object>(Values.KEY_ORDER);
        String key = path.get(index);
        Object child = set(map.get(key), path, index + 1, value);
        if (child == null) {
            map.remove(key);
        } else {
            map.put(key, child);
        }
        return map.isEmpty() ? null : map;
    }

    private static boolean isPrefix(List<String> prefix, List<String> path) {
        return prefix.size() <= path.size() && path.subList(0, prefix.size()).equals(prefix);
    }

    /** Snapshots the registration's node now and delivers it on the main looper. */
    private static void post(final Registration registration) {
        final DataSnapshot snapshot = new DataSnapshot(
                DatabaseReference.lastKey(registration.path),
                Values.copy(read(registration.path, root)));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                synchronized (LOCK) {
                    if (!registrations.contains(registration)) {
                        return;
                    }
                }
                registration.listener.onDataChange(snapshot);
            }
        });
    }

    private static class Registration {
        final List<String> path;
        final ValueEventListener listener;

        Registration(List<String> path, ValueEventListener listener) {
            this.path = path;
            this.listener = listener;
        }
    }
}
