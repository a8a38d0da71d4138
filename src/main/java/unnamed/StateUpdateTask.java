/*
 * Runs one of two unrelated jobs, chosen by kind, which each constructor fixes. Kind 0 trims the
 * first entry of a name array into one of three BluetoothMediaMonitor slots, or for value 13 turns
 * a level into a state flag. It then merges the slots into a new MediaState and hands that to the
 * monitor's callback. Kind 1 runs a store task, then either delivers at once on a connected
 * network or runs an OfflineTask, rescheduling on SyncException; its runnable runs in every case.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Runs either a media state update or an upload attempt, depending on {@link #kind}.
 */
public final class StateUpdateTask implements Runnable {
    /**
     * The media-state constructor sets this to 0 and the upload constructor sets it to 1; run
     * sends any value other than 0 down the upload path.
     */
    public final int kind;
    /**
     * The three Object slots hold different types per kind. Kind 0 keeps the monitor, the int
     * array and the name array here; kind 1 keeps the holder, the transport context and the
     * runnable. run casts them back, so a slot holding the wrong type fails with
     * ClassCastException.
     */
    public final Object first;
    public final Object second;
    /**
     * For kind 0, picks the monitor slot to update (0, 1, 7 or 13). For kind 1, it is the number
     * passed to deliver, and passed to the scheduler plus one.
     */
    public final int value;
    public final Object third;

    public StateUpdateTask(BluetoothMediaMonitor first, int value, int[] second, String[] third) {
        kind = 0;
        this.first = first;
        this.value = value;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                BluetoothMediaMonitor bluetoothMediaMonitor = (BluetoothMediaMonitor) first;
                String[] deviceNames = (String[]) third;
                String bluetoothDevice = null;

                // Only the first name counts. A null or empty array, a null first entry, or an
                // trim result of length 0 sets the slot to null and clears any earlier name.
                if (deviceNames != null) {
                    String firstName = deviceNames.length == 0 ? null : deviceNames[0];
                    if (firstName != null) {
                        String trim = TextUtils2.trim(firstName).toString();
                        if (trim != null && trim.length() > 0) {
                            bluetoothDevice = trim;
                        }
                    }
                }

                // Example: value 1 with names {"A"} stores "A" in secondaryName, and the merge
                // below then uses it as the artist. Any value other than 0, 1, 7 or 13 returns
                // here, so nothing is merged or published.
                switch (value) {
                    case 0:
                        bluetoothMediaMonitor.cachedDeviceName = bluetoothDevice;
                        break;
                    case 1:
                        bluetoothMediaMonitor.secondaryName = bluetoothDevice;
                        break;
                    case 7:
                        bluetoothMediaMonitor.tertiaryName = bluetoothDevice;
                        break;
                    case 13:
                        int[] levels = (int[]) second;
                        if (levels != null) {
                            Number levelObj = Lists.firstOrNull(levels);
                            if (levelObj != null) {
                                int level = levelObj.intValue();
                                // A level of 0 clears the flag and any other level sets it. A null
                                // array or a null from Lists.firstOrNull leaves the state as it was.
                                bluetoothMediaMonitor.state = MediaState.copy$default(bluetoothMediaMonitor.state,
                                                false,
                                                (String) null,
                                                (String) null,
                                                (String) null,
                                            (level != 0),
                                            (String) null,
                                                495);
                            }
                        }
                        break;
                    default:
                        return;

                }

                // The merge keeps each current field unless its slot is set. cachedDeviceName
                // replaces the title, sets hasInfo and sets the source to "Bluetooth";
                // secondaryName replaces the artist and tertiaryName replaces the phone. This line
                // never turns hasInfo back to false.
                MediaState currentMediaState = bluetoothMediaMonitor.state;
                bluetoothMediaMonitor.state = MediaState.copy$default(currentMediaState, currentMediaState.hasInfo || bluetoothMediaMonitor.cachedDeviceName != null, bluetoothMediaMonitor.cachedDeviceName == null ? currentMediaState.title : bluetoothMediaMonitor.cachedDeviceName, bluetoothMediaMonitor.secondaryName == null ? currentMediaState.artist : bluetoothMediaMonitor.secondaryName, bluetoothMediaMonitor.cachedDeviceName != null ? "Bluetooth" : currentMediaState.source, false, bluetoothMediaMonitor.tertiaryName == null ? currentMediaState.phone : bluetoothMediaMonitor.tertiaryName, 240);
                // The callback is optional; when it is null, the new state is only stored on the
                // monitor.
                ValueConsumer mediaCallback = bluetoothMediaMonitor.callback;
                if (mediaCallback != null) {
                    mediaCallback.accept(bluetoothMediaMonitor.state);
                }
                break;
            }

            default: {
                TransportContext transportContext = (TransportContext) second;
                int callbackRef = value;
                Runnable runnable = (Runnable) third;
                DatabaseHolder dbHolder = (DatabaseHolder) first;

                TransactionGuard databaseExecutor = dbHolder.executor;

                try {
                    // The store task runs first on every attempt, before connectivity is checked.
                    // A SyncException thrown anywhere in this try block skips the remaining steps
                    // and goes straight to rescheduling.
                    StoreTask initializeTask = new StoreTask(3, dbHolder.resource);
                    ((EventDatabase) databaseExecutor).runGuarded(initializeTask);

                    Object connectivityService = dbHolder.context.getSystemService("connectivity");
                    ConnectivityManager connectivityManager = (ConnectivityManager) connectivityService;
                    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                    // A null NetworkInfo means there is no active network, so it counts as
                    // disconnected.
                    boolean isConnected = networkInfo != null && networkInfo.isConnected();

                    if (isConnected) {
                        // This return still passes through the finally block, so the runnable also
                        // runs on the connected path.
                        dbHolder.deliver(transportContext, callbackRef);
                        return;
                    }

                    OfflineTask networkTask = new OfflineTask(dbHolder, transportContext, callbackRef);
                    ((EventDatabase) databaseExecutor).runGuarded(networkTask);
                } catch (SyncException dbException) {
                    UploadScheduler scheduler = dbHolder.scheduler;
                    // Reschedules with the number raised by one (for example, 2 becomes 3) and
                    // false as the third argument.
                    scheduler.schedule(transportContext, callbackRef + 1, false);
                } finally {
                    runnable.run();
                }

                break;
            }
        }
    }

    public StateUpdateTask(DatabaseHolder first, TransportContext second, int value, Runnable third) {
        kind = 1;
        this.first = first;
        this.second = second;
        this.value = value;
        this.third = third;
    }
}
