/*
 * Builds a transport with an encoder registry, a fixed endpoint URL, two clocks and a 130-second
 * timeout. The constructor registers an encoder for each request and record type and sets the
 * registry's frozen flag only after the last registration. It then wraps the registry in the
 * HandlerHolder kept as this transport's encoder.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Transport to a fixed endpoint URL, with encoders registered per request type.
 */
public final class CloudClient implements TransportBackend {

    /**
     * 130 × 1000 ms, which is 130 seconds.
     */
    private final static int DEFAULT_TIMEOUT = 130 * 1000;

    public final Context context;
    public final ConnectivityManager connectivityManager;
    public final HandlerHolder encoder;
    public final URL endpoint;
    public final Clock fallback;
    public final Clock primary;
    public final int timeoutMillis;

    public CloudClient(Context context, Clock primary, Clock fallback) {
        // Interface and implementation classes, such as ClientInfo and ClientInfoImpl, are
        // registered side by side, so either runtime class maps to the same encoder.
        final AdapterRegistry registry = new AdapterRegistry();

        registry.registerAdapter(LogBatch.class, LogRequestEncoder.INSTANCE);
        registry.registerAdapter(BatchedLogRequest.class, LogRequestEncoder.INSTANCE);

        registry.registerAdapter(ClientInfoRecord.class, ClientInfoRecordEncoder.INSTANCE);
        registry.registerAdapter(ClientInfoRecord.class, ClientInfoRecordEncoder.INSTANCE);

        registry.registerAdapter(ClientInfo.class, ClientInfoEncoder.INSTANCE);
        registry.registerAdapter(ClientInfoImpl.class, ClientInfoEncoder.INSTANCE);

        registry.registerAdapter(AndroidClientInfo.class, AndroidClientInfoEncoder.INSTANCE);
        registry.registerAdapter(AndroidClientInfo.class, AndroidClientInfoEncoder.INSTANCE);

        registry.registerAdapter(Event.class, EventEncoder.INSTANCE);
        registry.registerAdapter(LogEvent.class, EventEncoder.INSTANCE);

        registry.registerAdapter(NetworkInfo2.class, NetworkInfoSerializer.INSTANCE);
        registry.registerAdapter(Q0.class, NetworkInfoSerializer.INSTANCE);

        registry.frozen = true;

        this.encoder = new HandlerHolder(registry);
        this.context = context;
        this.connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A malformed default endpoint surfaces here as an IllegalArgumentException while the
        // client is being constructed.
        this.endpoint = toUrl(EndpointDefaults.DEFAULT_ENDPOINT);
        this.fallback = fallback;
        this.primary = primary;
        this.timeoutMillis = DEFAULT_TIMEOUT;
    }

    /**
     * Turns MalformedURLException into an unchecked IllegalArgumentException whose message names
     * the bad URL and whose cause is the original exception.
     */
    public static URL toUrl(String url) {
        try {
            return new URL(url);
        } catch (MalformedURLException e) {
            throw (new IllegalArgumentException("Invalid url: " + url, e));
        }
    }

}
