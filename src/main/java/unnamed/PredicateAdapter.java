/*
 * Adapts an ObdPidPoller to ValueConsumer, with kind picking the behavior: kind 0 tests whether a
 * ResponseGroup's header differs from the poller's lastHeader, and every other kind maps an id
 * string to owner.getNumber(id).
 */
package unnamed;

public final class PredicateAdapter implements ValueConsumer {

    public PredicateAdapter(ObdPidPoller i, int i2) {
        this.kind = i2;
        this.owner = i;
    }
    public final int kind;
    public final ObdPidPoller owner;

    @Override
    public final Object accept(Object obj) {
        switch (this.kind) {
            // Returns a boxed Boolean, true when AppHelper.areEqual finds the headers unequal.
            case 0:
                ResponseGroup it = (ResponseGroup) obj;
                AppHelper.checkNotNullParameter(it, "it");
                String str = owner.lastHeader;
                return Boolean.valueOf(!AppHelper.areEqual(it.header, str));
            case 1:
                String id = (String) obj;
                AppHelper.checkNotNullParameter(id, "id");
                return owner.getNumber(id);
            default:
                String p1 = (String) obj;
                AppHelper.checkNotNullParameter(p1, "id");
                return owner.getNumber(p1);
        }
    }
}
