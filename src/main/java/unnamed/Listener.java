package unnamed;

/**
 * Common type of callbacks that are only stored and handed on: a future's listener entries
 * (AtomicHelper), a client's connection callbacks (ClientBuilder) and scan callbacks (ScanTarget,
 * ScanHandler). It declares no members.
 */
public interface Listener {
}
