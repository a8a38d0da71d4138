// Stand-in for com.google.android.gms.common.internal.a, the obfuscated name of BaseGmsClient in
// the Google Play services client library (not served by any registry): the state a client keeps
// while it binds to a Play services service. Only the fields the copies in package unnamed use.
package com.google.android.gms.common.internal;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.ConnectionStatus;
import unnamed.GmsServiceBrokerProxy;

public abstract class a {
    /** Receives the outcome of a connection attempt. */
    public interface ProgressCallbacks {
        void b(ConnectionStatus result);
    }

    /** Connection callbacks arrive on this handler's thread. */
    public final Handler e;
    /** Guards m. */
    public final Object f = new Object();
    /** Guards h. */
    public final Object g = new Object();
    /** The service broker once bound, null otherwise. */
    public GmsServiceBrokerProxy h;
    public ProgressCallbacks i;
    /** Pending requests, removed as they complete or are cancelled. */
    public final ArrayList k = new ArrayList();
    /** Connection state: 1 disconnected, 2 remote connecting, 3 local connecting, 4 connected. */
    public int m = 1;
    /** Set when a local bind returned no binder. */
    public boolean t;
    /** Counts disconnections, so callbacks of an earlier connection are recognised. */
    public final AtomicInteger v = new AtomicInteger(0);

    protected a(Looper looper, ProgressCallbacks callbacks) {
        this.e = new Handler(looper);
        this.i = callbacks;
    }
}
