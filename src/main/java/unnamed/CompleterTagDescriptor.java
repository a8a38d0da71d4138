/*
 * Describes a future by the tag of its completer. The completer is read through the future's weak
 * owner reference, and a warning is returned once it has been garbage collected.
 */
package unnamed;

public final class CompleterTagDescriptor extends Flags {
    public final WeakCancelFuture completerRef;

    public CompleterTagDescriptor(WeakCancelFuture future) {
        this.completerRef = future;
    }

    @Override
    public final String describe() {
        // get() returns null after collection, which selects the warning text.
        FutureCompleter completer = (FutureCompleter) this.completerRef.ownerRef.get();
        return completer == null ? "Completer object has been garbage collected, future will fail soon" : "tag=[" + completer.tag + "]";
    }
}
