package unnamed;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

/**
 * Snapshot of the connection published to the screens and the service notification: link state,
 * status detail, adapter, adapter limits and the latest readings.
 */
public final class ReadingState {
    public final ConnectionState state;
    // Status text for the user; never null, empty when there is nothing to say.
    public final String detail;
    public final AdapterInfo adapter;
    // Generic ELM327 that reaches only the engine ECU.
    public final boolean limited;
    public final List readings;
    // BLE adapter answering like a clone (slow, drops long answers).
    public final boolean bleClone;
    // Short name -> formatted value of each reading, for the notification line.
    public final LinkedHashMap values;
    // Shown in the notification when there are no values.
    public final String fallbackText;

    public ReadingState(ConnectionState state, String detail, AdapterInfo adapter, boolean limited, List readings, boolean bleClone) {
        AppHelper.checkNotNullParameter(state, "state");
        this.state = state;
        this.detail = detail == null ? "" : detail;
        this.adapter = adapter;
        this.limited = limited;
        // An absent reading list is the shared empty list, so screens can iterate without checks.
        this.readings = readings == null ? EmptyList.INSTANCE : readings;
        this.bleClone = bleClone;
        this.values = new LinkedHashMap();
        for (Object item : this.readings) {
            Reading reading = (Reading) item;
            String shown = formatValue(reading);
            if (shown != null) {
                this.values.put(reading.pid.shortName, shown);
            }
        }
        // Idle, the notification tells how to connect; the title names the state already.
        this.fallbackText = this.detail.length() > 0 ? this.detail
                : Strings.translate(state == ConnectionState.IDLE ? "Toque para abrir e conectar ao adaptador" : state.label);
    }

    /** Kotlin constructor with defaults: bit 4 drops the adapter and bit 16 the readings. */
    public ReadingState(ConnectionState state, String detail, AdapterInfo adapter, List readings, int mask) {
        this(state, detail, (mask & 4) != 0 ? null : adapter, false, (mask & 16) != 0 ? null : readings, false);
    }

    /**
     * Kotlin copy with defaults: mask bits 1, 2, 4, 16 keep state, detail, adapter, readings; the
     * adapter limits always come from base.
     */
    public static ReadingState copy(ReadingState base, ConnectionState state, String detail, AdapterInfo adapter, List readings, int mask) {
        AppHelper.checkNotNullParameter(base, "base");
        return new ReadingState((mask & 1) != 0 ? base.state : state, (mask & 2) != 0 ? base.detail : detail,
                (mask & 4) != 0 ? base.adapter : adapter, base.limited, (mask & 16) != 0 ? base.readings : readings, base.bleClone);
    }

    /** Value with the PID's decimals and unit, the text of a text value, or null when there is none. */
    public static String formatValue(Reading reading) {
        Value value = reading.value;
        if (value instanceof NumberValue) {
            String number = String.format(Locale.getDefault(), "%." + Math.max(reading.pid.decimals, 0) + "f", ((NumberValue) value).value);
            return reading.pid.unit.length() == 0 ? number : number + " " + reading.pid.unit;
        }
        if (value instanceof TextElement) {
            return ((TextElement) value).text;
        }
        return null;
    }
}
