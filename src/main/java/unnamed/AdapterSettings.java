package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;

/**
 * Manual adapter setup chosen in "Conexão do adaptador": a fixed ELM protocol (null = automatic)
 * and extra AT init commands (null = none). Read when the next connection starts.
 */
public final class AdapterSettings {
    public static final String KEY_PROTOCOL = "elm_protocol";
    public static final String KEY_INIT = "elm_init";

    // Ready-made setups offered as buttons; the Prado needs a fixed K-line header and baud rate.
    public static final List PRESETS = SupportUtils.singletonList(new ToyotaPradoDieselPreset());

    private AdapterSettings() {
    }

    private static SharedPreferences prefs(Context context) {
        // Mode 0 is Context.MODE_PRIVATE; the same file as the other app settings.
        return context.getSharedPreferences("minenia", 0);
    }

    public static String getProtocol(Context context) {
        AppHelper.checkNotNullParameter(context, "context");
        return prefs(context).getString(KEY_PROTOCOL, null);
    }

    public static void setProtocol(Context context, String protocol) {
        AppHelper.checkNotNullParameter(context, "context");
        prefs(context).edit().putString(KEY_PROTOCOL, protocol).apply();
    }

    public static String getInitCommands(Context context) {
        AppHelper.checkNotNullParameter(context, "context");
        return prefs(context).getString(KEY_INIT, null);
    }

    public static void setInitCommands(Context context, String commands) {
        AppHelper.checkNotNullParameter(context, "context");
        prefs(context).edit().putString(KEY_INIT, commands).apply();
    }

    /** Saves both at once; an empty command list is stored as none. */
    public static void save(Context context, String protocol, String commands) {
        setProtocol(context, protocol);
        setInitCommands(context, commands == null || commands.length() == 0 ? null : commands);
    }


    // ---- as the vehicle store sees them ----

    /** The protocol for a new profile: the fixed one, or fallback when automatic. */
    public static String protocolOr(Context context, String fallback) {
        String protocol = getProtocol(context);
        return protocol != null ? protocol : fallback;
    }

    /** The init commands as typed (';'-separated), "" when there are none. */
    public static String initCommandsOrEmpty(Context context) {
        String commands = getInitCommands(context);
        return commands != null ? commands : "";
    }

    /** Names the manual setup, so a vehicle change can tell whether the connection changed. */
    public static String currentConnectionKey(Context context) {
        String protocol = getProtocol(context);
        String commands = getInitCommands(context);
        return (protocol == null ? "protocolo automático" : "protocolo " + protocol)
                + (commands == null ? "" : " + " + commands);
    }

    /** A setup made for one vehicle does not carry over to another: back to automatic. */
    public static void resetConnection(Context context) {
        save(context, null, null);
    }
}
