// Stand-in for com.google.android.gms.common.internal.BaseGmsClient (Google Play services client
// library, not served by any registry): the state a client keeps while it binds to a Play
// services service. Only the fields the copies in package unnamed use.
package com.google.android.gms.common.internal;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.ConnectionStatus;
import unnamed.GmsServiceBrokerProxy;

public abstract class BaseGmsClient {
    /** Receives the outcome of a connection attempt. */
    public interface ProgressCallbacks {
        void onReportServiceBinding(ConnectionStatus result);
    }

    /** Connection callbacks arrive on this handler's thread. */
    public final Handler handler;
    /** Guards connectionState. */
    public final Object stateLock = new Object();
    /** Guards serviceBroker. */
    public final Object brokerLock = new Object();
    /** The service broker once bound, null otherwise. */
    public GmsServiceBrokerProxy serviceBroker;
    public ProgressCallbacks callbacks;
    /** Pending requests, removed as they complete or are cancelled. */
    public final ArrayList pendingRequests = new ArrayList();
    /** Connection state: 1 disconnected, 2 remote connecting, 3 local connecting, 4 connected. */
    public int connectionState = 1;
    /** Set when a local bind returned no binder. */
    public boolean localBindFailed;
    /** Counts disconnections, so callbacks of an earlier connection are recognised. */
    public final AtomicInteger disconnectCount = new AtomicInteger(0);

    protected BaseGmsClient(Looper looper, ProgressCallbacks callbacks) {
        this.handler = new Handler(looper);
        this.callbacks = callbacks;
    }
}
