// Stand-in for com.google.android.gms.common.internal.BaseGmsClient (Google Play services client
// library, not served by any registry). The copies name it both BaseGmsClient and by its
// obfuscated name a, which holds the state.
package com.google.android.gms.common.internal;

import android.os.Looper;

public abstract class BaseGmsClient extends a {
    protected BaseGmsClient(Looper looper, ProgressCallbacks callbacks) {
        super(looper, callbacks);
    }
}
