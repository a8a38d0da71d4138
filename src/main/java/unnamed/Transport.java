/*
 * Declares the operations an implementation provides: state queries, keyed slots, labelling,
 * registration, flushing, reset and updating from a spec with a key set.
 */
package unnamed;

import java.util.Set;

public interface Transport {
    void attach(HandlerHolder handlerHolder);

    void flush();

    int getCount();

    Set getKeys();

    String getName();

    ClientTelemetryKey[] getSlots();

    boolean isClosed();

    boolean isEnabled();

    boolean isReady();

    void register(BackPressedHelper backPressedHelper);

    void reset();

    void setLabel(String str);

    void update(AccountAccessor updateSpec, Set set);
}
