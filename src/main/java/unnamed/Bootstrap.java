/*
 * Loading this class constructs one StartupHook from its static initializer.
 */
package unnamed;

public final class Bootstrap {
    static {
        new StartupHook();
    }
}
