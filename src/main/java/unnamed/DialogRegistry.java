package unnamed;

import android.app.Dialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialogs the app has shown. The dashboard checks it on focus loss to tell its own dialog on top
 * (freeze the panel) from a system window (keep drawing). Readers prune closed dialogs while
 * holding the list's lock, so writers lock it too.
 */
public final class DialogRegistry {
    public static final List<Dialog> open = new ArrayList<>();

    public static void register(Dialog dialog) {
        synchronized (open) {
            open.add(dialog);
        }
    }
}
