package unnamed;

/** Called from static initializers only to make sure this class is initialized first; it holds no state. */
public final class Preloader {
    private Preloader() {
    }

    public static void load() {
    }
}
