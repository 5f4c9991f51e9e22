/*
 * Records the time each connection name was last added, using elapsedRealtime, and keeps the count
 * at or below a cap. add prunes old entries before inserting when the map is full, and remove
 * drops a name. Both lock on the instance; the prune helper is called only from add, inside that
 * lock.
 */
package com.google.android.gms.c.c;

import android.os.SystemClock;
import android.support.v4.util.SimpleArrayMap;
import android.util.Log;

public class ConnectionTracker {
    private final SimpleArrayMap connections;
    private final int maxCapacity;
    private final long durationThreshold;

    public ConnectionTracker() {
        durationThreshold = 60000L;
        maxCapacity = 10;
        connections = new SimpleArrayMap(10);
    }

    public ConnectionTracker(int maxCapacity, long timeoutMillis) {
        this.durationThreshold = timeoutMillis;
        this.maxCapacity = maxCapacity;
        connections = new SimpleArrayMap();
    }

    private void removeOlderThan(long durationThreshold, long now) {
        // Walks from the end so that removeAt does not shift entries not yet checked.
        for (int i = connections.size() - 1; i >= 0; i--) {
            if (now - (Long) connections.valueAt(i) > durationThreshold) {
                connections.removeAt(i);
            }
        }

    }

    public Long add(String connection) {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        long duration = durationThreshold;
        synchronized (this) {
            // Drop old entries with a halving threshold until there is room for a new one
            while (connections.size() >= maxCapacity) {
                removeOlderThan(duration, elapsedRealtime);
                // With the default of 60000 ms, the passes use 60000, then 30000, then 15000,
                // until some entry goes.
                duration /= 2L;
                Log.w("ConnectionTracker", "The max capacity " + maxCapacity + " is not enough. Current durationThreshold is: " + duration);
            }
            // Returns the name's previous timestamp, or null when the name is new; adding a name
            // again overwrites its time.
            return (Long) connections.put(connection, elapsedRealtime);
        }
    }

    public boolean remove(String connection) {
        synchronized (this) {
            return connections.remove(connection) != null;
        }
    }
}
