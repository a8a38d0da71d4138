/*
 * Loads text resources bundled on the classpath. Class initialisation sets marker to 0 and calls
 * CollectionUtils.plus on FuelCalculator.fuelKeys and two calc keys.
 */
package unnamed;

import kotlin.text.Charsets;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

public abstract class ResourceReader {
    public static final int marker;

    static {
        marker = 0;
        CollectionUtils.plus(FuelCalculator.fuelKeys, CollectionUtils.setOf(new String[]{"calc.lockup", "calc.low_range"}));
    }

    /**
     * Reads a whole classpath resource as text in UTF-8. A path without a leading
     * '/' resolves against Dashboard's package. A missing resource throws
     * IllegalArgumentException.
     */
    public static final String readResourceText(String path) {
        try {
            InputStream resourceAsStream = Dashboard.class.getResourceAsStream(path);
            if (resourceAsStream == null) {
                throw new IllegalArgumentException(CommonUtils.concatTwo("Recurso n\u00e3o encontrado: ", path));
            }
            Charset charset = Charsets.UTF_8;
            InputStreamReader streamReader = new InputStreamReader(resourceAsStream, charset);
            BufferedReader reader = new BufferedReader(streamReader, 8192);
            String text;
            // On a read failure, closeFinally closes the reader and is given the original error,
            // which is then rethrown; on success the reader is closed directly.
            try {
                text = AppHelper.readText(reader);
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    DashUtils.closeFinally(reader, e);
                }
            }
            reader.close();
            return text;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
