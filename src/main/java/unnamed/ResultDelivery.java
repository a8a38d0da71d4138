package unnamed;

import java.io.Serializable;

/** Receives a result that was posted back to the main thread, with the code it was requested under. */
public interface ResultDelivery {
    void deliver(int requestCode, Serializable result);
}
