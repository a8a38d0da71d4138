/*
 * Abstract binder base carrying a back-press helper for subclasses.
 */
package unnamed;

public abstract class BackPressedOwner extends BinderStub implements Listener2, ResultHandler2 {
    public BackPressedHelper backHelper;

    protected BackPressedOwner() {
        super(null);
    }
}
