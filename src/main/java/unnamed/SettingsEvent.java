package unnamed;

/** A setting switched on or off (SettingsUpdateListener kind 2). */
public final class SettingsEvent {
    public final boolean enabled;

    public SettingsEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
