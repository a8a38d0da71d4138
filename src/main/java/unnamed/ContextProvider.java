package unnamed;

import android.content.Context;

/**
 * Context-derived parts of the transport graph: kind 0 the backend creation context, kind 1 the
 * package name, kind 2 the context itself (for the event database).
 */
public final class ContextProvider implements AppProvider {
    public final Context context;
    public final int kind;

    public ContextProvider(HandlerHolder holder, int kind) {
        this.context = (Context) holder.context;
        this.kind = kind;
    }

    @Override
    public Object get() {
        switch (this.kind) {
            case 0:
                return new PreferenceSource(this.context, new CarProfileManager(), new FuelUi(28, false));
            case 1:
                return this.context.getPackageName();
            default:
                return this.context;
        }
    }
}
