package unnamed;

/** Base of objects with a single INSTANCE (UnitSingleton). */
public abstract class SingletonBase {
}
