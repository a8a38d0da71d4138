package unnamed;

import android.content.Context;

/**
 * Where the backend registry looks up backends by name; it keeps the application context.
 */
public final class PreferenceStore {
    public final Context context;

    public PreferenceStore(Context context) {
        this.context = context;
    }
}
