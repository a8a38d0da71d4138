/*
 * One Comparator whose sortKind picks which field of which element type is compared. Elements must
 * be of the type that kind casts to, or compare throws ClassCastException. Every kind delegates to
 * AppHelper.compareNullable, passing (obj, obj2) for ascending order and (obj2, obj) for
 * descending order, so kinds that read the same field differ only in direction. Kinds from 23 up,
 * and negative kinds, fall to the default, which compares Zone.from.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;
import android.content.pm.ApplicationInfo;

import java.io.File;
import java.util.Comparator;
import java.util.List;

public final class FieldComparator implements Comparator {
    /**
     * Fixed at construction. Several values give identical orderings; e.g. 2, 4 and 9 all sort
     * files by name, ascending.
     */
    public final int sortKind;

    public FieldComparator(int sortKind) {
        this.sortKind = sortKind;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        switch (this.sortKind) {
            case 0:
                // Sorts alerts by rule weight, highest first, because the arguments are swapped.
                return AppHelper.compareNullable(((ActiveAlert) obj2).rule.weight, ((ActiveAlert) obj).rule.weight);
            case 1:
                Pair pair = (Pair) obj;
                // Orders pairs by the position of their first element in
                // SessionHolder.displayOrder; a key missing from that list gets index -1 and sorts
                // before every listed key.
                List order = SessionHolder.displayOrder;
                return AppHelper.compareNullable(Integer.valueOf(order.indexOf(pair.first)), Integer.valueOf(order.indexOf(((Pair) obj2).first)));
            case 2:
                return AppHelper.compareNullable(((File) obj).getName(), ((File) obj2).getName());
            case 3:
                // Newest file first: a file modified at 2000 comes before one modified at 1000.
                // Kinds 6, 8, 20 and 21 sort the same way.
                return AppHelper.compareNullable(Long.valueOf(((File) obj2).lastModified()), Long.valueOf(((File) obj).lastModified()));
            case 4:
                return AppHelper.compareNullable(((File) obj).getName(), ((File) obj2).getName());
            case 5:
                // A device without a name compares as the empty string, so compareNullable
                // receives "" rather than null for it.
                String str = "";
                String name = ((BluetoothDevice) obj).getName();
                if (name == null) {
                    name = str;
                }
                String name2 = ((BluetoothDevice) obj2).getName();
                if (name2 != null) {
                    str = name2;
                }
                return AppHelper.compareNullable(name, str);
            case 6:
                return AppHelper.compareNullable(Long.valueOf(((File) obj2).lastModified()), Long.valueOf(((File) obj).lastModified()));
            case 7:
                // Sorts learn candidates by score, highest first.
                return AppHelper.compareNullable(((LearnCandidate) obj2).score, ((LearnCandidate) obj).score);
            case 8:
                return AppHelper.compareNullable(Long.valueOf(((File) obj2).lastModified()), Long.valueOf(((File) obj).lastModified()));
            case 9:
                return AppHelper.compareNullable(((File) obj).getName(), ((File) obj2).getName());
            case 10:
                // Sorts apps by package name, ascending.
                return AppHelper.compareNullable(((ApplicationInfo) obj).packageName, ((ApplicationInfo) obj2).packageName);
            case 11:
                // Sorts response groups by next poll time, earliest first.
                return AppHelper.compareNullable(((ResponseGroup) obj).nextPollTimestamp, ((ResponseGroup) obj2).nextPollTimestamp);
            case 12:
                // Kinds 12, 13, 16 and 17 put the latest ReadingItem first; kinds 14 and 15 put
                // the earliest first.
                return AppHelper.compareNullable(((ReadingItem) obj2).timestamp, ((ReadingItem) obj).timestamp);
            case 13:
                return AppHelper.compareNullable(((ReadingItem) obj2).timestamp, ((ReadingItem) obj).timestamp);
            case 14:
                return AppHelper.compareNullable(((ReadingItem) obj).timestamp, ((ReadingItem) obj2).timestamp);
            case 15:
                return AppHelper.compareNullable(((ReadingItem) obj).timestamp, ((ReadingItem) obj2).timestamp);
            case 16:
                return AppHelper.compareNullable(((ReadingItem) obj2).timestamp, ((ReadingItem) obj).timestamp);
            case 17:
                return AppHelper.compareNullable(((ReadingItem) obj2).timestamp, ((ReadingItem) obj).timestamp);
            case 18:
                // Kind 18 sorts dated entries oldest first; kinds 19 and 22 sort them newest
                // first.
                return AppHelper.compareNullable(((DatedEntry) obj).timestamp, ((DatedEntry) obj2).timestamp);
            case 19:
                return AppHelper.compareNullable(((DatedEntry) obj2).timestamp, ((DatedEntry) obj).timestamp);
            case 20:
                return AppHelper.compareNullable(Long.valueOf(((File) obj2).lastModified()), Long.valueOf(((File) obj).lastModified()));
            case 21:
                return AppHelper.compareNullable(Long.valueOf(((File) obj2).lastModified()), Long.valueOf(((File) obj).lastModified()));
            case 22:
                return AppHelper.compareNullable(((DatedEntry) obj2).timestamp, ((DatedEntry) obj).timestamp);
            default:
                return AppHelper.compareNullable(((Zone) obj).from, ((Zone) obj2).from);
        }
    }
}
