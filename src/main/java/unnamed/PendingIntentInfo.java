/*
 * Carries an IntentSender together with an optional Intent, a request code and flags through a
 * Parcel. Only the sender is checked for null. writeToParcel writes sender, intent, request code
 * and flags in that order, so the reading side must consume them in the same order.
 */
package unnamed;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Parcel;
import android.os.Parcelable;

public final class PendingIntentInfo implements Parcelable {
    public final IntentSender sender;
    public final Intent intent;
    public final int requestCode;
    public final int flags;

    /**
     * Reading is delegated to ParcelableCreator built with code 1; it has to follow the field
     * order used in writeToParcel.
     */
    public static final Parcelable.Creator<PendingIntentInfo> CREATOR = new ParcelableCreator(1);

    public PendingIntentInfo(IntentSender intentSender, Intent intent, int requestCode, int flags) {
        AppHelper.checkNotNullParameter(intentSender, "intentSender");
        this.sender = intentSender;
        this.intent = intent;
        this.requestCode = requestCode;
        this.flags = flags;
    }

    public final int describeContents() {
        return 0;
    }

    public final void writeToParcel(Parcel dest, int flags) {
        AppHelper.checkNotNullParameter(dest, "dest");
        dest.writeParcelable(this.sender, flags);
        dest.writeParcelable(this.intent, flags);
        dest.writeInt(this.requestCode);
        dest.writeInt(this.flags);
    }
}
