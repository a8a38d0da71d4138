/*
 * Value type for a classic Bluetooth device, identified by address and name together. Equality,
 * hashing and getKey all use both fields, so two entries with the same address but different names
 * count as distinct devices.
 */
package unnamed;

public final class BluetoothClassicDevice extends EnumBase {
    public final String address;
    public final String name;

    public BluetoothClassicDevice(String str, String str2) {
        AppHelper.checkNotNullParameter(str, "address");
        AppHelper.checkNotNullParameter(str2, "name");
        this.address = str;
        this.name = str2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BluetoothClassicDevice)) {
            return false;
        }
        BluetoothClassicDevice bluetoothClassicDevice = (BluetoothClassicDevice) obj;
        return AppHelper.areEqual(this.address, bluetoothClassicDevice.address) && AppHelper.areEqual(this.name, bluetoothClassicDevice.name);
    }

    @Override
    public final int hashCode() {
        // Combines 31 times the address hash with the name hash, using the same two fields that
        // equals compares.
        return this.name.hashCode() + (this.address.hashCode() * 31);
    }

    @Override // unnamed.EnumBase
    public final String getKey() {
        // For address "AA" and name "Car" this yields "classic|AA|Car".
        return "classic|" + this.address + "|" + this.name;
    }

    @Override // unnamed.EnumBase
    public final String getDisplayName() {
        // Appends " (Bluetooth)" after the name, giving for example "Car (Bluetooth)".
        return CommonUtils.appendTwoAndGet(new StringBuilder(), this.name, " (Bluetooth)");
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Classic(address=");
        sb.append(this.address);
        sb.append(", name=");
        return CommonUtils.appendTwoAndGet(sb, this.name, ")");
    }
}
