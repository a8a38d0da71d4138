/*
 * Builder subtype whose subclasses create a Transport from an Android context, a looper, a
 * WorkBuilder, listeners and an extra object.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

public abstract class ClientBuilder extends Builder {

    public abstract Transport createClient(Context context, Looper looper, WorkBuilder workBuilder, Object obj, Listener listener, ResultHandler resultHandler);
}
