/*
 * Implements a Parcelable.Creator in which kind picks the type built. Kind 0 builds an
 * ActivityResult, kind 1 a PendingIntentInfo from two parcelables and two ints, and any other kind
 * a ClientTelemetryKey. That last one is read as a safe-parcel object of headed fields.
 * writeToParcel goes the other way for a ServiceRequest, writing an object header, four numbered
 * fields and a closing call. objectEnd and fieldSize read headers in which the low 16 bits are the
 * id and the high 16 bits the size or a marker for a separate size int.
 */
package unnamed;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creators, by kind: 0 reads an ActivityResult, 1 a PendingIntentInfo, 9 a
 * ClientTelemetryKey (a feature in the safe-parcel layout). writeToParcel writes a ServiceRequest in that layout.
 */
public final class ParcelableCreator implements Parcelable.Creator {
    /** Id that opens a safe-parcel object. */
    public static final int OBJECT_HEADER = 20293;

    public final int kind;

    public ParcelableCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        switch (this.kind) {
            case 0:
                return new ActivityResult(parcel);
            case 1:
                return new PendingIntentInfo((IntentSender) parcel.readParcelable(IntentSender.class.getClassLoader()),
                        (Intent) parcel.readParcelable(Intent.class.getClassLoader()), parcel.readInt(), parcel.readInt());
            default:
                // Every kind other than 0 and 1 takes this branch, not only one value.
                return readFeature(parcel);
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (this.kind) {
            case 0:
                return new ActivityResult[size];
            case 1:
                return new PendingIntentInfo[size];
            default:
                // Follows the same split as createFromParcel so arrays match the objects built.
                return new ClientTelemetryKey[size];
        }
    }

    public static void writeToParcel(ServiceRequest request, Parcel parcel, int flags) {
        // The returned value is handed to writeHeaderEnd, so the two calls must pair around the
        // fields.
        int header = SupportUtils.writeHeaderStart(parcel, OBJECT_HEADER);
        // Fields 1 to 3 are each preceded by writeIntPair with the field number and 4, the byte
        // size of the int that follows. Field 4 is written by writeString under its number.
        SupportUtils.writeIntPair(parcel, 1, 4);
        parcel.writeInt(ServiceRequest.VERSION);
        SupportUtils.writeIntPair(parcel, 2, 4);
        parcel.writeInt(request.serviceId);
        SupportUtils.writeIntPair(parcel, 3, 4);
        parcel.writeInt(request.clientVersion);
        SupportUtils.writeString(parcel, 4, request.callingPackage);
        SupportUtils.writeHeaderEnd(parcel, header);
    }

    /**
     * Fields it does not know are skipped by their size, so a newer writer's extra fields are
     * harmless.
     */
    private static ClientTelemetryKey readFeature(Parcel parcel) {
        int end = objectEnd(parcel);
        String name = null;
        int legacyVersion = 0;
        // Defaults when a field is absent: name null, legacyVersion 0, version -1.
        long version = -1;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            int size = fieldSize(parcel, header);
            int start = parcel.dataPosition();
            // The low 16 bits of a field header are its number; unknown numbers fall to the
            // default and are read as nothing.
            switch (header & 0xFFFF) {
                case 1:
                    name = parcel.readString();
                    break;
                case 2:
                    legacyVersion = parcel.readInt();
                    break;
                case 3:
                    version = parcel.readLong();
                    break;
                default:
                    break;
            }
            // Jumping to start + size realigns on the next field whatever the case read, so
            // unknown or longer fields are skipped.
            parcel.setDataPosition(start + size);
        }
        // A position past end means the last field's size ran beyond the object's declared size.
        if (parcel.dataPosition() != end) {
            throw new ParcelException("Overread allowed size end=" + end, parcel);
        }
        return new ClientTelemetryKey(name, legacyVersion, version);
    }

    private static int objectEnd(Parcel parcel) {
        int header = parcel.readInt();
        if ((header & 0xFFFF) != OBJECT_HEADER) {
            throw new ParcelException("Expected object header. Got 0x" + Integer.toHexString(header), parcel);
        }
        int size = fieldSize(parcel, header);
        // The end is measured from after the header, and after the extra size int when one was
        // read.
        return parcel.dataPosition() + size;
    }

    private static int fieldSize(Parcel parcel, int header) {
        // When the high 16 bits are all ones, the size is in the next int; otherwise they are the
        // size. For example, a high half of 4 gives size 4 with nothing more read.
        return (header & 0xFFFF0000) != 0xFFFF0000 ? (header >>> 16) : parcel.readInt();
    }
}
