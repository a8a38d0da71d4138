/*
 * Transport that can also be halted through a single stop() call.
 */
package unnamed;

public interface Stoppable extends Transport {
    void stop();
}
