/*
 * Turns four caller-supplied callbacks into one platform OnBackAnimationCallback. Started and
 * progressed pass their BackEvent to ValueConsumers, and invoked and cancelled run Actions. The
 * shared INSTANCE holds no state, so each createCallback call builds a separate callback object.
 */
package unnamed;

import android.window.BackEvent;
import android.window.OnBackAnimationCallback;

/** Back callbacks with gesture progress (API 34 and up): started, progressed, invoked, cancelled. */
public final class ProgressBackCallbacks {
    public static final ProgressBackCallbacks INSTANCE = new ProgressBackCallbacks();

    private ProgressBackCallbacks() {
    }

    /**
     * The arguments are not null-checked. Each is captured and run only when the system delivers
     * its event.
     */
    public final OnBackAnimationCallback createCallback(final ValueConsumer onBackStarted, final ValueConsumer onBackProgressed,
                                                        final Action onBackInvoked, final Action onBackCancelled) {
        return new OnBackAnimationCallback() {
            @Override
            public void onBackStarted(BackEvent backEvent) {
                onBackStarted.accept(backEvent);
            }

            @Override
            public void onBackProgressed(BackEvent backEvent) {
                onBackProgressed.accept(backEvent);
            }

            @Override
            public void onBackInvoked() {
                onBackInvoked.invoke();
            }

            @Override
            public void onBackCancelled() {
                onBackCancelled.invoke();
            }
        };
    }
}
