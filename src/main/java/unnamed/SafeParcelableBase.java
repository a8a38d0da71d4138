package unnamed;

import android.os.Parcelable;

/**
 * Base of the parcelables written in the safe-parcel layout (a field id and size before each
 * field), which readers of other versions can skip through.
 */
public abstract class SafeParcelableBase implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
