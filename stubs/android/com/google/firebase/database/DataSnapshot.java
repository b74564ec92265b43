// Stand-in for the Firebase Realtime Database client's DataSnapshot: a copy of one node of the
// in-memory tree of FirebaseDatabase; see README.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public boolean exists() {
        return value != null;
    }

    public String getKey() {
        return key;
    }

    /** The children in key order (integer keys first, by number, then the others). */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                children.add(new DataSnapshot((String) entry.getKey(), entry.getValue()));
            }
        }
        return children;
    }

    public DataSnapshot child(String path) {
        List<String> childPath = FirebaseDatabase.parsePath(Collections.<String>emptyList(), path);
        return new DataSnapshot(DatabaseReference.lastKey(childPath), FirebaseDatabase.read(childPath, value));
    }

    /** String, Long (integral numbers), Double, Boolean, Map for a node, or null. */
    public Object getValue() {
        return Values.copy(value);
    }

    /** The value as valueType; a node fills a new valueType through its public setters. */
    public <T> T getValue(Class<T> valueType) {
        return Values.fromTree(Values.copy(value), valueType);
    }
}
