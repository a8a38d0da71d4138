package unnamed;

import java.io.Serializable;

/**
 * Receives the baseline-profile installer's outcome codes (androidx ProfileInstaller's
 * DiagnosticsCallback), so installs can be logged without the installer knowing about Log.
 */
public interface ProfileInstallerLogger {
    void logResult(int resultCode, Serializable data);

    void logCompressedProfile();
}
