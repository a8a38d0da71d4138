/*
 * Static helpers that read and write a Configuration's locale list, unwrapping LocaleListHolder
 * for the setter.
 */
package unnamed;

import android.content.res.Configuration;
import android.os.LocaleList;

public abstract class ConfigurationCompat {

    public static LocaleList getLocales(Configuration configuration) {
        return configuration.getLocales();
    }

    public static void setLocales(Configuration configuration, LocaleListHolder locales) {
        // getClass() throws NullPointerException on a null holder before the configuration is
        // touched.
        locales.getClass();
        configuration.setLocales(locales.locales);
    }
}
