/*
 * Identifies a request by its header and request strings, and also carries a target and body bytes
 * for display. equals and hashCode use only the header and request, so two keys that differ only
 * in target or body are equal.
 */
package unnamed;

public final class HttpRequestKey {
   public final byte[] body;
   public final String header;
   public final String request;
   public final String target;

   public String toString() {
      String joinedBytes = Lists.joinToString(this.body, " ", new ValueFormatter(3));
      // body is dereferenced here, so toString needs a non-null body. Each byte is formatted
      // through ValueFormatter(3) and joined with spaces, and the byte count follows.
      return this.header + ' ' + this.request + " → " + this.target + " " + joinedBytes + " (" + this.body.length + " bytes)";
   }

   public HttpRequestKey(String header, String request, String target, byte[] body) {
      AppHelper.checkNotNullParameter(header, "header");
      AppHelper.checkNotNullParameter(request, "request");
      this.header = header;
      this.request = request;
      this.target = target;
      this.body = body;
   }

   public boolean equals(Object other) {
      return other instanceof HttpRequestKey && AppHelper.areEqual(((HttpRequestKey) other).header, this.header) && AppHelper.areEqual(((HttpRequestKey) other).request, this.request);
   }

   public int hashCode() {
      // Combines the same two fields that equals compares using the 31 multiplier, so equal keys
      // hash alike.
      return this.header.hashCode() * 31 + this.request.hashCode();
   }
}
