package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Head-unit updates the app listens to. Kind 1: the Bluetooth module of a SYU/FYT unit reported a
 * change (phone connected, call or track state), so the media monitor re-reads the phone name and
 * republishes its state. Updates arrive on a binder thread; the monitor is used on the main one.
 */
public final class BridgeCallback implements ToolkitCallback {
    public final int kind;
    public final Object owner;

    public BridgeCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onUpdate(int code, int[] ints, float[] floats, String[] strings) {
        if (this.kind == 1) {
            final BluetoothMediaMonitor monitor = (BluetoothMediaMonitor) this.owner;
            new Handler(Looper.getMainLooper()).post(monitor::refreshState);
        }
    }
}
