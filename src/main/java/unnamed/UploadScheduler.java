package unnamed;

/**
 * Arranges for an upload of a context's events to run later (attempt counts from 1; force
 * replaces a pending job).
 */
public interface UploadScheduler {
    void schedule(TransportContext context, int attempt, boolean force);
}
