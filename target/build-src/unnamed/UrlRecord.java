package unnamed;

import java.net.URL;

/**
 * Immutable record pairing a URL with an index and a timestamp.
 */
public final class UrlRecord {
   public final int index;
   public final URL url;
   public final long timestamp;

   public UrlRecord(int index, URL url, long timestamp) {
      this.index = index;
      this.url = url;
      this.timestamp = timestamp;
   }
}
