package unnamed;

import android.content.Context;

/**
 * The start-up initializer of the work engine: listed under InitializationProvider's meta-data, it
 * creates the engine with the default configuration when the app process starts, so that work
 * enqueued earlier is scheduled again without waiting for the app to ask.
 */
public final class WorkManagerInitializer implements ComponentFactory {
    public static final String TAG = Logger2.tagWithPrefix("WrkMgrInitializer");

    // No other initializer has to run first.
    @Override
    public void reset() {
    }

    @Override
    public Object createFor(Context context) {
        Logger2.get().debug(TAG, "Initializing WorkManager with default configuration.");
        WorkEngine.initialize(context, new Configuration2());
        return WorkEngine.getInstance(context);
    }
}
