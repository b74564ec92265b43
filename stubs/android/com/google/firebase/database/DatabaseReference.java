// Stand-in for the Firebase Realtime Database client's DatabaseReference: reads and writes one
// location of the in-memory tree of FirebaseDatabase; see README.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

public class DatabaseReference extends Query {

    /** Push key digits, in ASCII order so that keys compare like their numbers. */
    private static final String DIGITS =
            "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static final SecureRandom random = new SecureRandom();
    private static long lastPushTime = -1;
    private static final int[] lastSuffix = new int[12];

    DatabaseReference(List<String> path) {
        super(path);
    }

    public DatabaseReference child(String path) {
        return new DatabaseReference(FirebaseDatabase.parsePath(this.path, path));
    }

    /** A child with a new key: 8 digits of the time in ms, then 12 that are random for a new
     *  ms and counted up within the same ms, so keys sort in the order they were made. */
    public DatabaseReference push() {
        char[] key = new char[20];
        synchronized (lastSuffix) {
            long now = Math.max(System.currentTimeMillis(), lastPushTime);
            if (now == lastPushTime) {
                int i = lastSuffix.length - 1;
                while (i >= 0 && lastSuffix[i] == 63) {
                    lastSuffix[i--] = 0;
                }
                if (i < 0) {
                    now++;
                    newSuffix();
                } else {
                    lastSuffix[i]++;
                }
            } else {
                newSuffix();
            }
            lastPushTime = now;
            for (int i = 7; i >= 0; i--) {
                key[i] = DIGITS.charAt((int) (now % 64));
                now /= 64;
            }
            for (int i = 0; i < lastSuffix.length; i++) {
                key[8 + i] = DIGITS.charAt(lastSuffix[i]);
            }
        }
        List<String> childPath = new ArrayList<>(path);
        childPath.add(new String(key));
        return new DatabaseReference(childPath);
    }

    private static void newSuffix() {
        for (int i = 0; i < lastSuffix.length; i++) {
            lastSuffix[i] = random.nextInt(64);
        }
    }

    /** The last path segment; null for the root. */
    public String getKey() {
        return lastKey(path);
    }

    static String lastKey(List<String> path) {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    /** Stores a String, Boolean, number, Map or bean (through its getters) here; null removes. */
    public Task<Void> setValue(Object value) {
        FirebaseDatabase.write(path, value);
        // The write is local and done; the task's listeners run on the main looper.
        return Tasks.forResult(null);
    }
}
