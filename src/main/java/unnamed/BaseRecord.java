/*
 * Abstract base that passes null to the BinderBase constructor and fixes DEFAULT_VALUE at 0.
 */
package unnamed;

public abstract class BaseRecord extends BinderBase implements RecordContract {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    protected BaseRecord() {
        super(null);
    }
}
