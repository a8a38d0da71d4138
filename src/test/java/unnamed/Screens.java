/*
 * Finds TextViews in a view tree by their text or hint, and taps them for the screen tests. texts
 * walks the tree depth first, adding each parent before its children. find and findHint return the
 * first match, or null when nothing matches. tap asserts that a match exists, clicks it, then
 * idles the main looper so that anything the click posted has run before the test goes on.
 */
package unnamed;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** Taps of the screen tests: find a view by its text or hint, tap it. */
final class Screens {
    private Screens() {
    }

    static TextView find(View view, String text) {
        for (TextView found : texts(view)) {
            if (text.equals(found.getText().toString())) {
                return found;
            }
        }
        return null;
    }

    static TextView findHint(View view, String hint) {
        for (TextView text : texts(view)) {
            // A view with no hint is skipped instead of compared.
            if (text.getHint() != null && hint.equals(text.getHint().toString())) {
                return text;
            }
        }
        return null;
    }

    /** The TextViews under view, in drawing order. */
    static List<TextView> texts(View view) {
        List<TextView> found = new ArrayList<>();
        if (view instanceof TextView) {
            found.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }

    static void tap(Activity activity, String text) {
        TextView view = find(activity.getWindow().getDecorView(), text);
        assertNotNull("no view \"" + text + "\"", view);
        view.performClick();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
