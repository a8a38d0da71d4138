/*
 * Holds a telemetry name with a long version and an older int version, and treats the long as the
 * real version unless it is -1. Equality, hashing, the text form and the parcel output all use
 * that effective version. The no-argument constructor fills in fixed defaults.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class ClientTelemetryKey extends SafeParcelableBase {
    public static final Parcelable.Creator<ClientTelemetryKey> CREATOR = new ParcelableCreator(9);
    public final String name;
    public final long version;
    public final int legacyVersion;

    /**
     * Defaults use version 1 directly, so the -1 legacy value never comes into play.
     */
    public ClientTelemetryKey() {
        this.name = "CLIENT_TELEMETRY";
        this.version = 1L;
        this.legacyVersion = -1;
    }

    public ClientTelemetryKey(String str, int i, long j) {
        this.name = str;
        this.legacyVersion = i;
        this.version = j;
    }

    // a version of -1 falls back to the int version
    public final long getVersion() {
        long j = this.version;
        return j == -1 ? this.legacyVersion : j;
    }

    /**
     * Compares name (two nulls count as equal) and effective version, so version -1 with legacy 1
     * equals version 1 with any legacy value.
     */
    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj instanceof ClientTelemetryKey) {
            ClientTelemetryKey clientTelemetryKey = (ClientTelemetryKey) obj;
            String str = this.name;
            if ((str != null && str.equals(clientTelemetryKey.name)) || (str == null && clientTelemetryKey.name == null)) {
                if (getVersion() == clientTelemetryKey.getVersion()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Hashes the same two values that equals compares, so equal keys get equal hashes.
     */
    @Override // java.lang.Object
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.name, Long.valueOf(getVersion())});
    }

    @Override // java.lang.Object
    public final String toString() {
        WorkSpecHelper vorkSpecHelper = new WorkSpecHelper(this);
        vorkSpecHelper.addKeyValue(this.name, "name");
        vorkSpecHelper.addKeyValue(Long.valueOf(getVersion()), "version");
        return vorkSpecHelper.toString();
    }

    /**
     * Writes field 1 as the name, field 2 as a 4-byte int holding the raw legacy value, and field
     * 3 as an 8-byte long holding the effective version, not the raw long.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int header = SupportUtils.writeHeaderStart(parcel, 20293);
        SupportUtils.writeString(parcel, 1, this.name);
        SupportUtils.writeIntPair(parcel, 2, 4);
        parcel.writeInt(this.legacyVersion);
        long version = getVersion();
        SupportUtils.writeIntPair(parcel, 3, 8);
        parcel.writeLong(version);
        SupportUtils.writeHeaderEnd(parcel, header);
    }
}
