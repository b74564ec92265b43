// Stand-in for the Firebase Realtime Database client's Query: a location in the in-memory tree
// of FirebaseDatabase that listeners can watch; see README.
package com.google.firebase.database;

import java.util.List;

public class Query {

    final List<String> path;

    Query(List<String> path) {
        this.path = path;
    }

    /** Nothing to sync: the tree lives in this process. */
    public void keepSynced(boolean keepSynced) {
    }

    /** Called soon with the node's current value (also when empty), then after every change at or below it. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        FirebaseDatabase.listen(path, listener);
        return listener;
    }

    /** Stops calling the listener added here; a value already on its way is dropped too. */
    public void removeEventListener(ValueEventListener listener) {
        FirebaseDatabase.unlisten(path, listener);
    }
}
