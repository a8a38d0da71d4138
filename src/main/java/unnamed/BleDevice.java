package unnamed;

/**
 * A Bluetooth LE adapter chosen on the diagnostics screen (found by the 8 s BLE search). Saved and
 * compared by its key like the Classic and Wi-Fi targets.
 */
public final class BleDevice extends EnumBase {
    public final String address;
    public final String name;

    public BleDevice(String address, String name) {
        AppHelper.checkNotNullParameter(address, "address");
        AppHelper.checkNotNullParameter(name, "name");
        this.address = address;
        this.name = name;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BleDevice)) {
            return false;
        }
        BleDevice other = (BleDevice) obj;
        return AppHelper.areEqual(this.address, other.address) && AppHelper.areEqual(this.name, other.name);
    }

    @Override
    public final int hashCode() {
        return this.name.hashCode() + (this.address.hashCode() * 31);
    }

    @Override
    public final String getKey() {
        // Same layout as "classic|address|name", so the saved spec tells the two apart by prefix.
        return "ble|" + this.address + "|" + this.name;
    }

    @Override
    public final String getDisplayName() {
        return this.name + " (BLE)";
    }

    @Override
    public final String toString() {
        return "Ble(address=" + this.address + ", name=" + this.name + ")";
    }
}
