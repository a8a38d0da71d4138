/*
 * Post-processes readings per PID, keeping per-id state in two maps across calls, so one instance
 * must see a PID's readings in time order. For readings whose formula, after leading blanks,
 * contains LOOKUP, numbers are replaced by the last recent text value, and the unmatched numbers
 * are logged once the next text arrives. Readings for the single watched key are debounced, so a
 * new value must persist before it is reported. Everything else, including readings with a null
 * value, is returned unchanged.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public final class SignalFilter {
    public final LogSink logger;

    /**
     * One LookupState per LOOKUP PID id, created on first use.
     */
    public final HashMap lookupTables;
    /**
     * One ReadingState2 per watched id, created on first use.
     */
    public final HashMap debounceStates;
    public static final Set watchedKeys = SupportUtils.singletonSet("pajero.parking_brake");

    public SignalFilter(LogSink logger) {
        this.logger = logger;
        this.lookupTables = new HashMap();
        this.debounceStates = new HashMap();
    }

    public final Reading filter(Reading r, long timeMillis) {
        AppHelper.checkNotNullParameter(r, "r");
        Value value = r.value;
        if (value != null) {
            PidDef def = r.pid;
            String formula = def.formula;
            AppHelper.checkNotNullParameter(formula, "<this>");
            int length = formula.length();
            int i = 0;
            CharSequence charSequence;
            // Skip the leading blank characters of the formula.
            while (true) {
                // An empty or all-blank formula yields "", so it never matches LOOKUP.
                if (i >= length) {
                    charSequence = "";
                    break;
                }
                if (!CoreUtils.isWhitespaceChar(formula.charAt(i))) {
                    charSequence = formula.subSequence(i, formula.length());
                    break;
                }
                i++;
            }
            if (TextUtils2.contains(charSequence.toString(), "LOOKUP", false)) {
                // Raw values missing from the lookup table are collected and reported once a text value arrives.
                String labels = def.id;
                HashMap tablemap = this.lookupTables;
                Object obj = tablemap.get(labels);
                if (obj == null) {
                    ArrayList arrayList = new ArrayList();
                    LookupState lookupState = new LookupState();
                    lookupState.lastText = null;
                    lookupState.lastTimeMillis = 0L;
                    lookupState.values = arrayList;
                    tablemap.put(labels, lookupState);
                    obj = lookupState;
                }
                LookupState state = (LookupState) obj;
                String str = "?";
                if (value instanceof TextElement) {
                    // The collected values are logged as one line and then cleared, so each batch
                    // is reported once: values [7, 9] between texts OFF and ON log "id: valor fora
                    // da tabela 7/9 entre "OFF" e "ON"", with "—" when no earlier text exists.
                    if (!state.values.isEmpty()) {
                        String rendered = CollectionUtils2.joinToString(state.values, "/", null, null, null, 62);
                        TextElement textval = state.lastText;
                        String display = textval != null ? textval.text : null;
                        if (display == null) {
                            display = "—";
                        }
                        TextElement current = (TextElement) value;
                        StringBuilder sb = new StringBuilder();
                        sb.append(labels);
                        sb.append(": valor fora da tabela " + rendered + " entre \"" + display + "\" e \"");

                        this.logger.log(CommonUtils.appendTwoAndGet(sb, current.text, "\""));
                        state.values.clear();
                    }
                    // Text readings pass through unchanged and restart the recency window.
                    state.lastText = (TextElement) value;
                    state.lastTimeMillis = timeMillis;
                    return r;
                }
                if (value instanceof NumberValue) {
                    NumberValue numValue = (NumberValue) value;
                    double num = numValue.value;
                    // 3.0 becomes "3" and 2.5 becomes "2.5"; values of any other type stay "?".
                    str = (num % 1.0 == 0.0 ? String.valueOf((long) num) : String.valueOf(num));
                    str = str != null ? str : "?";
                }
                // Consecutive repeats are skipped and at most 8 values are kept: 3, 3, 4, 3 stores
                // [3, 4, 3].
                boolean foundeq = AppHelper.areEqual(CollectionUtils2.last(state.values), str);
                if (!foundeq && state.values.size() < 8) {
                    state.values.add(str);
                }
                // The last text value is only reused while it is at most 1.5 s old.
                Value textelem = state.lastText;
                // A text received at 10000 ms is still used for a number at 11500 ms but not at
                // 11501 ms; copyWith receives the text, or null, in place of the number.
                if (textelem == null || (timeMillis - state.lastTimeMillis) > 1500L) {
                    textelem = null;
                }
                return Reading.copyWith(r, textelem, null, 29);
            }
            if (watchedKeys.contains(def.id)) {
                // Debounce: a changed value must stay for 1 s before it replaces the current one.
                String num = def.id;
                HashMap debounce = this.debounceStates;
                Object st = debounce.get(num);
                // The first reading for the id becomes current at once.
                if (st == null) {
                    ReadingState2 readingState = new ReadingState2();
                    readingState.current = value;
                    readingState.previous = null;
                    readingState.timeMillis = timeMillis;
                    debounce.put(num, readingState);
                    st = readingState;
                }
                ReadingState2 readingState = (ReadingState2) st;
                // From current A: B at 0 ms is held as pending, B at 600 ms still reports A, and B
                // at 1000 ms becomes current. An A in between clears the pending B, and a
                // different value C restarts the timer.
                if (value.equals(readingState.current)) {
                     readingState.previous = null;
                } else if (!value.equals(readingState.previous)) {
                    readingState.previous = value;
                     readingState.timeMillis = timeMillis;
                } else if ((timeMillis - readingState.timeMillis) >= 1000L) {
                    readingState.current = value;
                    readingState.previous = null;
                }
                value = readingState.current;
                return Reading.copyWith(r, value, null, 29);
            }
        }
        return r;
    }

}
