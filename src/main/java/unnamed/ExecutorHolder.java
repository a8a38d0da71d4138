/*
 * Builds one shared instance during class initialization and stores a newly created
 * CarProfileManager as its executor field.
 */
package unnamed;

import android.os.Looper;

public final class ExecutorHolder {
    public static final ExecutorHolder instance;
    public final CarProfileManager executor;

    static {
        CarProfileManager carProfileManager = new CarProfileManager();
        Looper mainLooper = Looper.getMainLooper();
        instance = new ExecutorHolder(carProfileManager, mainLooper);
    }

    public ExecutorHolder(CarProfileManager carProfileManager, Looper looper) {
        this.executor = carProfileManager;
    }
}
