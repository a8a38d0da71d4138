package unnamed;

/**
 * End of a back gesture for a BackPressedHelper: kind 0 invoked and kind 2 a plain back press (no
 * gesture progress, API 33) both handle the back press; kind 1 cancelled forgets the callback
 * picked when the gesture started.
 */
public final class BackActionCallback implements Action {
    public final BackPressedHelper helper;
    public final int kind;

    public BackActionCallback(BackPressedHelper helper, int kind) {
        this.helper = helper;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (this.kind == 1) {
            this.helper.pendingEntry = null;
        } else {
            this.helper.handleOnBackPressed();
        }
        return kotlin.Unit.INSTANCE;
    }
}
