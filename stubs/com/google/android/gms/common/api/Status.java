// Stand-in for com.google.android.gms.common.api.Status (Google Play services client library,
// not served by any registry): the outcome of a Play services call, with the obfuscated field
// names the copies read.
package com.google.android.gms.common.api;

import android.app.PendingIntent;

public final class Status {
    /** Status code; 0 is success. */
    public final int a;
    /** Message for the code, may be null. */
    public final String b;
    /** What the user can do to resolve the failure, or null when nothing can. */
    public final PendingIntent c;

    public Status(int statusCode, String statusMessage) {
        this(statusCode, statusMessage, null);
    }

    public Status(int statusCode, String statusMessage, PendingIntent resolution) {
        this.a = statusCode;
        this.b = statusMessage;
        this.c = resolution;
    }

    @Override
    public String toString() {
        return "Status{statusCode=" + a + ", resolution=" + c + "}";
    }
}
