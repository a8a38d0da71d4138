package unnamed;

import android.view.ViewGroup;

/**
 * Subclasses apply their change to the given group. This class never reads or sets started.
 */
public abstract class ViewTransition {
    public boolean started;

    public abstract void apply(ViewGroup viewGroup);
}
