package unnamed;

/**
 * Without a network the upload is only rescheduled, one attempt later, so the job runs again
 * when the scheduler allows.
 */
public final class OfflineTask implements CriticalSection {
    public final DatabaseHolder uploader;
    public final TransportContext context;
    public final int attempt;

    public OfflineTask(DatabaseHolder uploader, TransportContext context, int attempt) {
        this.uploader = uploader;
        this.context = context;
        this.attempt = attempt;
    }

    @Override
    public Object provide() {
        this.uploader.scheduler.schedule(this.context, this.attempt + 1, false);
        return null;
    }
}
