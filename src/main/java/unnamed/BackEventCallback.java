package unnamed;

import java.util.ListIterator;

/**
 * Gesture events of a predictive back for a BackPressedHelper. Kind 0 (started) picks the topmost
 * enabled callback now, so the one that saw the gesture start is the one that gets the back
 * press; kind 1 (progressed) changes nothing, as the callbacks draw no back animation.
 */
public final class BackEventCallback implements ValueConsumer {
    public final BackPressedHelper helper;
    public final int kind;

    public BackEventCallback(BackPressedHelper helper, int kind) {
        this.helper = helper;
        this.kind = kind;
    }

    @Override
    public final Object accept(Object backEvent) {
        if (this.kind == 0) {
            ArrayDeque2 stack = (ArrayDeque2) this.helper.fragmentStack;
            ListIterator iterator = stack.listIterator(stack.count());
            BackCallback top = null;
            while (iterator.hasPrevious()) {
                BackCallback callback = (BackCallback) iterator.previous();
                if (callback.enabled) {
                    top = callback;
                    break;
                }
            }
            this.helper.pendingEntry = top;
        }
        return kotlin.Unit.INSTANCE;
    }
}
