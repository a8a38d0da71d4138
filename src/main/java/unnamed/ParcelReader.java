package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads values written by the binder interfaces: a typed object is preceded by 1, or is a lone 0
 * for null.
 */
public final class ParcelReader {
    public static Object readTyped(Parcel parcel, Parcelable.Creator creator) {
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }
}
