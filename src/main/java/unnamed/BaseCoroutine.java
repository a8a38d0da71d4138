package unnamed;

/**
 * A coroutine started for its effect only (no result is awaited). A failure that no parent takes
 * goes to the context's exception handler, as nothing else would see it.
 */
public class BaseCoroutine extends AbstractCoroutine {
    public BaseCoroutine(Resolver2 context, boolean active) {
        super(context, active);
    }

    @Override
    public boolean handleJobException(Throwable exception) {
        Measurement2.handleCoroutineException(this.context, exception);
        return true;
    }
}
