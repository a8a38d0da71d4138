/*
 * Exposes EmitReference.INSTANCE as DEFAULT_DISPATCHER after passing it, with 3, to
 * CoreUtils.checkFunctionArity at class initialisation.
 */
package unnamed;

public abstract class DispatcherHolder {
    static {
        EmitReference emitReference = EmitReference.INSTANCE;
        CoreUtils.checkFunctionArity(3, emitReference);
        DEFAULT_DISPATCHER = emitReference;
    }

    public static final EmitReference DEFAULT_DISPATCHER;
}
