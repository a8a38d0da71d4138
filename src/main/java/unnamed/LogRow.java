/*
 * A log row holding a timestamp, a header, a request and a byte payload, compared by value over
 * all four. The header is checked non-null in the constructor.
 */
package unnamed;

import java.util.Arrays;

public final class LogRow {
	public final long timestampMs;
	public final String header, request;
	public final byte[] data;

	public LogRow(long timestampMs, String header,
	                  String request, byte[] data) {
		AppHelper.checkNotNullParameter(header, "header");
		this.timestampMs = timestampMs;
		this.header = header;
		this.request = request;
		this.data = data;
	}

	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof LogRow)) {
			return false;
		}
		LogRow o = (LogRow) other;
		return (this.timestampMs == o.timestampMs)
			&& AppHelper.areEqual(this.header, o.header)
			&& AppHelper.areEqual(this.request, o.request)
			&& AppHelper.areEqual(this.data, o.data);
	}

	public int hashCode() {
		int h = Long.hashCode(this.timestampMs);
		h = CommonUtils.hashIntString(h * 31, 31, this.header);
		h = CommonUtils.hashIntString(h, 31, this.request);
		// Arrays.hashCode hashes the bytes' contents and gives 0 for a null array, so rows with
		// equal payload bytes get the same hash.
		return Arrays.hashCode(this.data) + h;
	}

	public String toString() {
		// Arrays.toString lists the bytes as signed decimals, such as "[1, -2]", or "null" for no
		// array.
		String datahex = Arrays.toString(this.data);
		return "Row(ms=" + this.timestampMs + ", header=" +
				this.header + ", request=" + this.request + ", data=" + datahex + ")";
	}
}
