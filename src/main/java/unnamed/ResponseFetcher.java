/*
 * Record source that runs an ECU query through the adapter session and, when the connection has a
 * CSV recorder, logs the raw entries before returning them. mode decides whether an extra header
 * argument is derived from the request.
 */
package unnamed;

import java.util.ArrayList;

public final class ResponseFetcher implements RecordSource {
    public final int mode;
    public final AdapterSession client;
    public final SessionHolder connection;

    public ResponseFetcher(AdapterSession apiClient, SessionHolder connection, int i) {
        this.mode = i;
        this.client = apiClient;
        this.connection = connection;
    }

    @Override
    public final ArrayList query(String str, String str2, long j) throws NoDataException {
        switch (this.mode) {
            case 0: {
                AppHelper.checkNotNullParameter(str, "h");
                AppHelper.checkNotNullParameter(str2, "s");
                // Passes null as the third argument, so no extra header is sent in this mode.
                ArrayList queryWithDefaults = AdapterSession.queryEcu$default(this.client, str, str2, (String) null, j, 16);
                CsvRecorder csv = this.connection.recorder;
                // Recording is optional: a null recorder skips logging, but the results are still
                // returned.
                if (csv != null) {
                    csv.logRawEntries(str, str2, queryWithDefaults);
                }
                return queryWithDefaults;
            }
            default: {
                AppHelper.checkNotNullParameter(str, "h");
                AppHelper.checkNotNullParameter(str2, "s");
                this.connection.getClass();
                String str3 = null;
                // Only six-character headers get an extra header, made by appending characters 2
                // and 3 to 18DAF1, so 7E0A12 gives 18DAF10A; other lengths pass null.
                if (str.length() == 6) {
                    String substring = str.substring(2, 4);
                    AppHelper.checkNotNullExpressionValue(substring, "substring(...)");
                    str3 = "18DAF1".concat(substring);
                }
                ArrayList queryWithDefaults2 = AdapterSession.queryEcu$default(this.client, str, str2, str3, j, 16);
                CsvRecorder csv2 = this.connection.recorder;
                if (csv2 != null) {
                    csv2.logRawEntries(str, str2, queryWithDefaults2);
                }
                return queryWithDefaults2;
            }
        }
    }
}
