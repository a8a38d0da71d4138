/*
 * Groups the PID bindings answered by one request string. The constructor stores the smallest
 * polling interval among the items in minTimestamp, takes the request size in bytes from its hex
 * length, and extracts the PID number of a two-byte mode 01 request. nextPollTimestamp,
 * retryCount, isValid and isComplete hold polling state that callers change.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public final class ResponseGroup {
    public final int byteCount;
    public final List items;
    public final long minTimestamp;
    public final String header;
    public final String request;
    public final Integer parsedValue;
    public long nextPollTimestamp;
    public int retryCount;
    public boolean isValid;
    public boolean isComplete;

    public ResponseGroup(String str, String str2, List list) {
        AppHelper.checkNotNullParameter(str, "header");
        AppHelper.checkNotNullParameter(str2, "request");
        AppHelper.checkNotNullParameter(list, "items");
        this.header = str;
        this.request = str2;
        this.items = list;
        Iterator it = list.iterator();
        // An empty item list is rejected, since there would be no interval to take the minimum
        // from.
        if (!it.hasNext()) {
            throw new NoSuchElementException();
        }
        long j = ((PidBinding) it.next()).pid.intervalMs;
        while (it.hasNext()) {
            long j2 = ((PidBinding) it.next()).pid.intervalMs;
            if (j > j2) {
                j = j2;
            }
        }
        this.minTimestamp = j;
        // Two hex characters make one byte; "010C" gives 2.
        this.byteCount = str2.length() / 2;
        Integer integer;
        // A two-byte mode 01 request carries its PID number in the last byte
        if (str2.length() == 4 && StringSearch.startsWith(str2, "01", false)) {
            String s = str2.substring(2);
            CoreUtils.checkRadix(16);
            // Example: "010C" yields 0x0C = 12.
            integer = Integer.parseInt(s, 16);
        } else {
            integer = null;
        }
        this.parsedValue = integer;
    }
}
