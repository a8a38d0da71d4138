package unnamed;

import android.os.LocaleList;

/** A locale list to put into a Configuration (ConfigurationCompat.setLocales). */
public final class LocaleListHolder {
    public final LocaleList locales;

    public LocaleListHolder(LocaleList locales) {
        this.locales = locales;
    }
}
