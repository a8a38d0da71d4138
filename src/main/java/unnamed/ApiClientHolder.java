package unnamed;

/**
 * The manager's connection to one API: the client it drives and the last failure seen.
 */
public final class ApiClientHolder {
    public final ApiManager manager;
    public final Transport client;
    public ConnectionStatus lastFailure;
    public Exception lastException;

    public ApiClientHolder(ApiManager manager, Transport client) {
        this.manager = manager;
        this.client = client;
    }

    /**
     * Records the failure; calls queued on this connection see it on their next attempt.
     */
    public final void onConnectionFailed(ConnectionStatus status, Exception exception) {
        this.lastFailure = status;
        this.lastException = exception;
    }
}
