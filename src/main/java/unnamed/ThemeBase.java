/*
 * Abstract Resolver2 base holding one CarProfileManager shared by every subclass.
 */
package unnamed;

public abstract class ThemeBase implements Resolver2 {
    public static final CarProfileManager SHARED = new CarProfileManager();
}
