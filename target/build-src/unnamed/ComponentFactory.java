package unnamed;

import android.content.Context;

/**
 * Builds an object for the given Android context.
 */
public interface ComponentFactory {
    void reset();

    Object createFor(Context context);
}
