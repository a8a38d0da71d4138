package unnamed;

public abstract class DbSwitchMappings {
    public static final int[] $SwitchMap$unnamed$Db;

    static {
        // Each table is sized to its enum's value count, and ordinals left unset stay 0, which
        // matches no case.
        int[] modeMap = new int[StartupMode.values().length];
        try {
            modeMap[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            modeMap[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            modeMap[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        int[] statusMap = new int[ConnectionState.values().length];
        try {
            statusMap[4] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            statusMap[3] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            statusMap[5] = 3;
        } catch (NoSuchFieldError e) {
        }
        int[] unitMap = new int[LifecycleEvent.values().length];
        try {
            unitMap[5] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            Sd companion = LifecycleEvent.Companion;
            unitMap[6] = 2;
        } catch (NoSuchFieldError e) {
        }
        int[] eventMap = new int[LifecycleEvent.values().length];
        try {
            eventMap[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        // For example, ordinal 0 maps to case 1 and every other ordinal maps to 0, the default
        // branch.
        $SwitchMap$unnamed$Db = eventMap;
    }
}
