/*
 * Builds the provider list once, in the static initializer, from a sequence over a single
 * UncaughtPreHandlerElement.
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceConfigurationError;

/*
 * Service providers, collected once at class initialization.
 */
public abstract class ServiceProviders {
    public static final List providers;

    static {
        Iterator iterator;
        try {
            iterator = Arrays.asList(new UncaughtPreHandlerElement[]{new UncaughtPreHandlerElement()}).iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
        AppHelper.checkNotNullParameter(iterator, "<this>");
        WrappedValue sequence = new WrappedValue(2, iterator);
        providers = LinesKt.toList(new ConstrainedSequence(sequence));
    }

}
