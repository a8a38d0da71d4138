package unnamed;

public abstract class ThemeBase implements CoroutineContext {
    public static final CarProfileManager SHARED = new CarProfileManager();
}
