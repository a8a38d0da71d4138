package unnamed;

import java.util.List;

/**
 * Per range-lookup state of SignalFilter: the last text value shown, when it came, and the raw
 * values collected since, for the log.
 */
public final class LookupState {
    public TextElement lastText;
    public long lastTimeMillis;
    public List values;
}
