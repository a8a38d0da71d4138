/*
 * Keeps a comma-separated list of central headers for the current car in the "minenia"
 * preferences. The key is "centrais_ausentes|" followed by the car key. loadAbsentCentrals parses
 * the stored list into a set. setAbsent loads that set, adds or removes one header and writes the
 * whole list back under the same kind of key.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Per current car, which centrals are reported absent.
 */
public abstract class AbsentCentralStore {
    /**
     * One-entry map built from a single code pair.
     */
    public static final Map defaultCodes = AppHelper.singletonPairMap(new Pair("786", "2121"));

    public static Set loadAbsentCentrals(Context c) {
        AppHelper.checkNotNullParameter(c, "c");
        String string = c.getSharedPreferences("minenia", 0).getString("centrais_ausentes|" + CarProfileManager.primary.getCurrentCarKey(c), "");
        AppHelper.checkNotNull(string);
        // Splits on commas and keeps only non-blank pieces. A stored "A,,B, " yields {A, B}, and a
        // missing key (default "") yields an empty set.
        Iterable iterable = TextUtils2.split(string, new char[]{','});
        ArrayList arrayList = new ArrayList();
        for (Object next : iterable) {
            if (!TextUtils2.isBlank((String) next)) {
                arrayList.add(next);
            }
        }
        return CollectionUtils2.toSet(arrayList);
    }

    public static void setAbsent(Context context, String header, boolean absent) {
        AppHelper.checkNotNullParameter(header, "header");
        Set current = loadAbsentCentrals(context);
        LinkedHashSet updated;
        if (absent) {
            updated = new LinkedHashSet(AppHelper.mapCapacity(current.size() + 1));
            updated.addAll(current);
            // A header already present is not duplicated, because the target is a set. Headers
            // must not contain commas, because loading splits on them.
            updated.add(header);
        } else {
            updated = new LinkedHashSet(AppHelper.mapCapacity(current.size()));
            Iterator iterator = current.iterator();
            boolean removed = false;
            while (iterator.hasNext()) {
                Object next = iterator.next();
                boolean keep;
                // Drop only the first entry equal to the header.
                if (!removed && AppHelper.areEqual(next, header)) {
                    keep = false;
                    removed = true;
                } else {
                    keep = true;
                }
                if (keep) {
                    updated.add(next);
                }
            }
        }
        // The key is rebuilt from the current car key at write time. apply() stores the joined
        // list without waiting for the write to finish.
        context.getSharedPreferences("minenia", 0).edit()
                .putString("centrais_ausentes|" + CarProfileManager.primary.getCurrentCarKey(context), CollectionUtils2.joinToString(updated, ",", null, null, null, 62)).apply();
    }

}
