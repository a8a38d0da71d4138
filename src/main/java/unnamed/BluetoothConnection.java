package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.util.UUID;

/** Classic Bluetooth link to an ELM327 over the Serial Port Profile (RFCOMM). */
public final class BluetoothConnection extends Connection {
    // Serial Port Profile, the service classic Bluetooth ELM327 adapters offer.
    public static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    public final BluetoothAdapter radio;
    public final BluetoothDevice device;
    public volatile BluetoothSocket socket;

    public BluetoothConnection(BluetoothAdapter radio, BluetoothDevice device) {
        AppHelper.checkNotNullParameter(radio, "radio");
        AppHelper.checkNotNullParameter(device, "device");
        this.radio = radio;
        this.device = device;
    }

    @Override
    public final String describe() {
        String name = this.device.getName();
        return "Bluetooth " + (name == null ? this.device.getAddress() : name);
    }

    @Override
    public final void open() throws IOException {
        BluetoothSocket rfcomm = this.device.createRfcommSocketToServiceRecord(SPP_UUID);
        // A running discovery slows the RFCOMM connect down a lot.
        this.radio.cancelDiscovery();
        // Stored first, so close() can abort a connect that hangs.
        this.socket = rfcomm;
        rfcomm.connect();
        connect(rfcomm.getInputStream(), rfcomm.getOutputStream());
    }

    @Override
    public final void close() {
        this.session = null;
        BluetoothSocket open = this.socket;
        this.socket = null;
        if (open != null) {
            try {
                open.close();
            } catch (IOException e) {
                // Already closed by the adapter.
            }
        }
    }
}
