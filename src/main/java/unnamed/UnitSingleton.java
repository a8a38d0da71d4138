/*
 * Declares the single shared UnitSingleton instance on top of SingletonBase.
 */
package unnamed;

public final class UnitSingleton extends SingletonBase {
    public static final UnitSingleton INSTANCE = new UnitSingleton();
}
