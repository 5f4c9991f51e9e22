package com.google.android.gms.c.c;

import android.os.SystemClock;
import android.support.v4.util.SimpleArrayMap;
import android.util.Log;

public class g {
    private final SimpleArrayMap c;
    private final int b;
    private final long a;

    public g() {
        a = 60000L;
        b = 10;
        c = new SimpleArrayMap(10);
    }

    public g(int maxCapacity, long timeoutMillis) {
        this.a = timeoutMillis;
        this.b = maxCapacity;
        c = new SimpleArrayMap();
    }

    /**
     * Walks indices from the last one down, so dropping index i never shifts an index still to be
     * visited. An entry goes when now minus its stored time exceeds durationThreshold.
     */
    private void a(long durationThreshold, long now) {
        for (int i = c.size() - 1; i >= 0; i--) {
            if (now - (Long) c.valueAt(i) > durationThreshold) {
                c.removeAt(i);
            }
        }

    }

    /**
     * Times come from elapsedRealtime, so changes to the wall clock never expire or keep an entry.
     */
    public Long a(String connection) {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        long duration = a;
        synchronized (this) {
            // Drop old entries with a halving threshold until there is room for a new one
            while (c.size() >= b) {
                a(duration, elapsedRealtime);
                duration /= 2L;
                Log.w("ConnectionTracker", "The max capacity " + b + " is not enough. Current durationThreshold is: " + duration);
            }
            return (Long) c.put(connection, elapsedRealtime);
        }
    }

    /**
     * Returns true only if the connection was tracked.
     */
    public boolean b(String connection) {
        synchronized (this) {
            return c.remove(connection) != null;
        }
    }
}
