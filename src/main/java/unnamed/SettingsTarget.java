package unnamed;

/** What a SettingsUpdateListener updates on configuration, keyboard, setting and flag changes. */
public interface SettingsTarget {
    void onConfigChanged(boolean changed);

    void setKeyboardVisible(boolean visible);

    void setSettingEnabled(boolean enabled);

    void setFlagEnabled(boolean enabled);
}
