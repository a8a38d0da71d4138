/*
 * Searches a view subtree, entering a view only when viewListeners has an entry for it. It visits
 * the view's children from the last index to the first, then looks at the listener list stored in
 * the view's tag.
 */
package unnamed;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.minenia.app.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.WeakHashMap;

/** Route unhandled hardware-key events to the deepest applicable listener. */
public final class UnhandledKeyDispatcher {
    public SparseArray<WeakReference<View>> keyedTags;
    public WeakHashMap viewListeners;
    public WeakReference rootRef;
    public static final ArrayList unhandledKeyListeners = new ArrayList();

    public final View findUnhandledTarget(View view) {
        WeakHashMap weakHashMap = this.viewListeners;
        // A null map, or a view without an entry, ends the search for that whole subtree, because
        // its children are never visited.
        if (weakHashMap == null || !weakHashMap.containsKey(view)) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            // Children are walked from the highest index down, so the child drawn last is tried
            // first.
            for (int i = viewGroup.getChildCount() - 1; i >= 0; i--) {
                View findUnhandledTarget = findUnhandledTarget(viewGroup.getChildAt(i));
                if (findUnhandledTarget != null) {
                    return findUnhandledTarget;
                }
            }
        }
        ArrayList arrayList = (ArrayList) view.getTag(R.id.tag_unhandled_key_listeners);
        if (arrayList != null) {
            int size = arrayList.size() - 1;
            if (size >= 0) {
                arrayList.get(size).getClass();
                throw new ClassCastException();
            }
        }
        return null;
    }
}
