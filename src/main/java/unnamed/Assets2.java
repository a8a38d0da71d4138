/*
 * Loads encrypted assets stored under the pro/ asset folder, decrypts them with key bytes taken
 * from the current license, and keeps the decoded UTF-8 text in a static map keyed by asset name.
 * readDecryptedAsset checks that map, obtains the key, reads and decrypts the asset, logs any
 * failure, and caches only successful text. loadProfile builds a profile name on top of it and
 * parses the resulting JSON into a ReleaseInfo. A missing key or any read or decrypt error yields
 * null.
 */
package unnamed;

import kotlin.text.Charsets;
import android.content.Context;

import java.io.InputStream;
import java.util.HashMap;

public final class Assets2 {
    public static final Assets2 INSTANCE = new Assets2();
    /**
     * Keyed by the name given to readDecryptedAsset, not by the full asset path; being static,
     * every instance sees the same entries.
     */
    public static final HashMap cache = new HashMap();

    // Decrypts a Pro asset with the active license key; successful reads are cached by name.
    public final synchronized String readDecryptedAsset(Context context, String name) {
        String cached = (String) this.cache.get(name);
        if (cached != null) {
            return cached;
        }
        FormattedText license = AppHelper.getLicense(context);
        if (license instanceof ProBadgeItem) {
            ProBadgeItem activeLicense = (ProBadgeItem) license;
        }
        byte[] licenseKeyBytes = null;
        // Key bytes are taken only when the app reports a Pro license and that license object is a
        // ProBadgeItem; in every other case the key stays null.
        if (AppHelper.isProLicensed(context)) {
            FormattedText currentLicense = AppHelper.getLicense(context);
            ProBadgeItem currentActiveLicense = currentLicense instanceof ProBadgeItem ? (ProBadgeItem) currentLicense : null;
            if (currentActiveLicense != null) {
                licenseKeyBytes = currentActiveLicense.data;
            }
        }
        if (licenseKeyBytes == null) {
            // Returns before any I/O or caching, so a later call tries again once a license is
            // present.
            return null;
        }
        Object result;
        try {
            // For a name such as profiles/x.json, the asset opened is pro/profiles/x.json.bin.
            InputStream stream = context.getAssets().open("pro/" + name + ".bin");
            byte[] encrypted;
            try {
                AppHelper.checkNotNull(stream);
                encrypted = FileUtils.readBytes(stream);
            } catch (Throwable readError) {
                // If reading fails, the stream is closed with the error attached and the error is
                // rethrown to the outer catch, which turns it into a failure value.
                DashUtils.closeFinally(stream, readError);
                throw readError;
            }
            stream.close();
            // The asset name is passed to the decrypt call together with the key and the
            // ciphertext.
            result = new String(SupportUtils.aesGcmDecrypt(licenseKeyBytes, encrypted, name), Charsets.UTF_8);
        } catch (Throwable error) {
            // Errors are wrapped as a result value instead of propagating, so callers see null
            // rather than an exception.
            result = CoreUtils.createFailure(error);
        }
        Throwable failure = ResultValues.exceptionOrNull(result);
        if (failure != null) {
            // The logged message carries the asset name and only the simple class name of the
            // error.
            EventLogger logger = DashboardStore.INSTANCE.getLogger(context);
            StringBuilder sb = new StringBuilder();
            sb.append("Conteúdo Pro ");
            sb.append(name);
            sb.append(" não abriu: ");
            sb.append(failure.getClass().getSimpleName());
            logger.log(sb.toString());
        }
        String text = (String) (result instanceof ResultFailure ? null : result);
        if (text == null) {
            return null;
        }
        // Only successfully decoded text is cached; failures are retried on every call.
        this.cache.put(name, text);
        return text;
    }

    public final ReleaseInfo loadProfile(Context context, String name) {
        AppHelper.checkNotNullParameter(context, "context");
        // The profile name becomes profiles/NAME.json, so the file read is
        // pro/profiles/NAME.json.bin; a null result skips parsing.
        String json = readDecryptedAsset(context, "profiles/" + name + ".json");
        if (json != null) {
            return ReleaseInfo.Companion.parse(json);
        }
        return null;
    }
}
