/*
 * Holds the conditions a work request waits for, as a value with final fields compared field by
 * field. The content URI trigger set is copied into an unmodifiable, insertion-ordered set on
 * construction. The static pair triggersToBytes and triggersFromBytes turns that set into the
 * database blob and back. requiresAnything tells whether any condition is set at all.
 */
package unnamed;

import android.net.Uri;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The conditions a work request waits for. networkType counts from 1 as the constraint controllers
 * compare it: 1 not required, 2 connected, 3 unmetered, 4 not roaming, 5 metered, 6 temporarily
 * unmetered.
 */
public final class WorkConstraints {
    public static final int NETWORK_NOT_REQUIRED = 1;
    /**
     * Needs no network, sets no device flag, has both trigger delays at -1 and has no URI
     * triggers, so requiresAnything returns false for it.
     */
    public static final WorkConstraints NONE = new WorkConstraints(NETWORK_NOT_REQUIRED, false, false, false, false, -1L, -1L, Collections.EMPTY_SET);

    public final int networkType;
    public final boolean charging;
    public final boolean deviceIdle;
    public final boolean batteryNotLow;
    public final boolean storageNotLow;
    /**
     * Both delays are kept as given. They take part in equals and hashCode, but not in
     * requiresAnything or toString.
     */
    public final long contentTriggerUpdateDelayMillis;
    public final long contentTriggerMaxDelayMillis;
    public final Set contentUriTriggers;

    public WorkConstraints(int networkType, boolean charging, boolean deviceIdle, boolean batteryNotLow, boolean storageNotLow,
                           long contentTriggerUpdateDelayMillis, long contentTriggerMaxDelayMillis, Set contentUriTriggers) {
        this.networkType = networkType;
        this.charging = charging;
        this.deviceIdle = deviceIdle;
        this.batteryNotLow = batteryNotLow;
        this.storageNotLow = storageNotLow;
        this.contentTriggerUpdateDelayMillis = contentTriggerUpdateDelayMillis;
        this.contentTriggerMaxDelayMillis = contentTriggerMaxDelayMillis;
        // The caller's set is copied, so later changes to it are not seen here, and its iteration
        // order is kept. A null set throws NullPointerException from LinkedHashSet.
        this.contentUriTriggers = Collections.unmodifiableSet(new LinkedHashSet(contentUriTriggers));
    }

    /** A copy, so that a spec copied from another does not share its instance. */
    public WorkConstraints(WorkConstraints other) {
        // The other instance's set is already unmodifiable, and the main constructor copies it
        // once more.
        this(other.networkType, other.charging, other.deviceIdle, other.batteryNotLow, other.storageNotLow,
                other.contentTriggerUpdateDelayMillis, other.contentTriggerMaxDelayMillis, other.contentUriTriggers);
    }

    public final boolean hasContentUriTriggers() {
        return !this.contentUriTriggers.isEmpty();
    }

    /** Whether anything at all is required; work without constraints can start as soon as it is due. */
    public final boolean requiresAnything() {
        // For example, a request with only charging true returns true. NONE returns false because
        // networkType 1 means no network is needed.
        return this.networkType != NETWORK_NOT_REQUIRED || this.charging || this.deviceIdle || this.batteryNotLow
                || this.storageNotLow || hasContentUriTriggers();
    }

    /** The content URI triggers as stored in the work database's blob column. */
    public static byte[] triggersToBytes(Set triggers) {
        // An empty set becomes an empty array, which triggersFromBytes reads back as an empty set.
        if (triggers.isEmpty()) {
            return new byte[0];
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (DataOutputStream out = new DataOutputStream(bytes)) {
            // The layout is a 4-byte big-endian count, then for each trigger its URI as modified
            // UTF-8 with a 2-byte length, then one boolean byte. One trigger with a 10-character
            // ASCII URI takes 4 + 2 + 10 + 1 = 17 bytes.
            out.writeInt(triggers.size());
            for (Object item : triggers) {
                ContentUriTrigger trigger = (ContentUriTrigger) item;
                out.writeUTF(trigger.getUri().toString());
                out.writeBoolean(trigger.getTriggerForDescendants());
            }
        } catch (IOException e) {
            // writeUTF throws UTFDataFormatException for a URI over 65535 encoded bytes. That and
            // any other IOException come out unchecked.
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    public static Set triggersFromBytes(byte[] bytes) {
        LinkedHashSet triggers = new LinkedHashSet();
        // A null or empty blob gives an empty set that can be modified.
        if (bytes == null || bytes.length == 0) {
            return triggers;
        }
        try (DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes))) {
            // Reads the layout that triggersToBytes writes. A blob cut short raises EOFException,
            // which is rethrown unchecked.
            int count = in.readInt();
            for (int i = 0; i < count; i++) {
                Uri uri = Uri.parse(in.readUTF());
                // Java evaluates arguments left to right, so the URI is read before the flag,
                // matching the write order.
                triggers.add(new ContentUriTrigger(uri, in.readBoolean()));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return triggers;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof WorkConstraints)) {
            return false;
        }
        WorkConstraints that = (WorkConstraints) other;
        // The trigger sets are compared with Set.equals, so their order does not matter.
        return this.networkType == that.networkType && this.charging == that.charging && this.deviceIdle == that.deviceIdle
                && this.batteryNotLow == that.batteryNotLow && this.storageNotLow == that.storageNotLow
                && this.contentTriggerUpdateDelayMillis == that.contentTriggerUpdateDelayMillis
                && this.contentTriggerMaxDelayMillis == that.contentTriggerMaxDelayMillis
                && this.contentUriTriggers.equals(that.contentUriTriggers);
    }

    @Override
    public int hashCode() {
        // For example, networkType 2 with charging true gives 2 * 31 + 1 = 63 before the later
        // fields are mixed in.
        int result = this.networkType * 31 + (this.charging ? 1 : 0);
        result = result * 31 + (this.deviceIdle ? 1 : 0);
        result = result * 31 + (this.batteryNotLow ? 1 : 0);
        result = result * 31 + (this.storageNotLow ? 1 : 0);
        result = result * 31 + Long.hashCode(this.contentTriggerUpdateDelayMillis);
        result = result * 31 + Long.hashCode(this.contentTriggerMaxDelayMillis);
        return result * 31 + this.contentUriTriggers.hashCode();
    }

    @Override
    public String toString() {
        // The two trigger delays are left out of the text.
        return "Constraints{requiredNetworkType=" + this.networkType + ", requiresCharging=" + this.charging + ", requiresDeviceIdle="
                + this.deviceIdle + ", requiresBatteryNotLow=" + this.batteryNotLow + ", requiresStorageNotLow=" + this.storageNotLow
                + ", contentUriTriggers=" + this.contentUriTriggers + "}";
    }
}
