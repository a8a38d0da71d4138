package unnamed;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Writes a Date as an RFC 3339 string in UTC, the form the JSON log format expects.
 */
public final class DateEncoder implements ValueEncoder {
    // SimpleDateFormat is not thread-safe, so each encode formats with its own instance.
    private static SimpleDateFormat newFormat() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    @Override
    public void encode(Object value, Object context) throws IOException {
        ((StructuredWriter) context).writeString(newFormat().format((Date) value));
    }
}
