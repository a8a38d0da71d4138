// Stand-in for com.google.android.gms.common.api.Status (Google Play services client library,
// not served by any registry): the outcome of a Play services call, with the fields the copies
// read.
package com.google.android.gms.common.api;

import android.app.PendingIntent;

public final class Status {
    /** Status code; 0 is success. */
    public final int statusCode;
    /** Message for the code, may be null. */
    public final String statusMessage;
    /** What the user can do to resolve the failure, or null when nothing can. */
    public final PendingIntent resolution;

    public Status(int statusCode, String statusMessage) {
        this(statusCode, statusMessage, null);
    }

    public Status(int statusCode, String statusMessage, PendingIntent resolution) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
        this.resolution = resolution;
    }

    @Override
    public String toString() {
        return "Status{statusCode=" + statusCode + ", resolution=" + resolution + "}";
    }
}
