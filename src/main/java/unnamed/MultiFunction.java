/*
 * Groups four unrelated one-argument functions into one ValueConsumer class, chosen by kind and
 * exposed as shared constants. CAST_ALERT holds kind 0, ENTRY_FORMAT kind 1, IS_NULL kind 2 and
 * SIMPLE_CLASS_NAME kind 3.
 */
package unnamed;

import java.util.Arrays;
import java.util.Map;

public final class MultiFunction extends WorkerBase implements ValueConsumer {
    public static final MultiFunction CAST_ALERT = new MultiFunction(1, 0);
    public static final MultiFunction ENTRY_FORMAT = new MultiFunction(1, 1);
    public static final MultiFunction IS_NULL = new MultiFunction(1, 2);
    public static final MultiFunction SIMPLE_CLASS_NAME = new MultiFunction(1, 3);
    public final int kind;

    public MultiFunction(int n, int i) {
        super(n);
        this.kind = i;
    }

    @Override // unnamed.ValueConsumer
    public final Object accept(Object obj) {
        // kind picks the function. 0 returns the element if it is a CoroutineDispatcher, else
        // null. 2 tests for null. Any kind above 2 gives the simple class name.
        switch (this.kind) {
            case 0:
                // Because of the cast, a non-null argument that is not a ContextElement throws
                // ClassCastException instead of returning null.
                ContextElement element = (ContextElement) obj;
                if (element instanceof CoroutineDispatcher) {
                    return (CoroutineDispatcher) element;
                }
                return null;
            case 1:
                // Formats a String-keyed entry as "key : value". Object arrays print element by
                // element, so ("ids", [1, 2]) gives "ids : [1, 2]", while other values, including
                // primitive arrays, use their own toString.
                Map.Entry entry = (Map.Entry) obj;
                AppHelper.checkNotNullParameter(entry, "<name for destructuring parameter 0>");
                String str = (String) entry.getKey();
                Object value = entry.getValue();
                StringBuilder sb = new StringBuilder();
                sb.append(str);
                sb.append(" : ");
                if (value instanceof Object[]) {
                    value = Arrays.toString((Object[]) value);
                    AppHelper.checkNotNullExpressionValue(value, "toString(this)");
                }
                sb.append(value);
                return sb.toString();
            case 2:
                return Boolean.valueOf(obj == null);
            default:
                ItemMatcher itemMatcher = (ItemMatcher) obj;
                AppHelper.checkNotNullParameter(itemMatcher, "it");
                return itemMatcher.getClass().getSimpleName();
        }
    }
}
