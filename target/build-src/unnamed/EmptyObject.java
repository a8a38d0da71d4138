package unnamed;

import java.io.Serializable;

public final class EmptyObject implements Serializable {
    /**
     * The single shared instance. The class has no fields, so it carries no data.
     */
    public static final EmptyObject INSTANCE = new EmptyObject();
}
