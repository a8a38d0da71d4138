package unnamed;

/**
 * The transport runtime: both clocks, the scheduler that stores events, the uploader and the
 * start-up part, built together by the component graph.
 */
public final class EventScheduler {
    public final Clock eventClock;
    public final Clock uptimeClock;
    public final EventStore scheduler;
    public final DatabaseHolder uploader;
    public final TimeSource initializer;

    public EventScheduler(Clock eventClock, Clock uptimeClock, EventStore scheduler, DatabaseHolder uploader, TimeSource initializer) {
        this.eventClock = eventClock;
        this.uptimeClock = uptimeClock;
        this.scheduler = scheduler;
        this.uploader = uploader;
        this.initializer = initializer;
    }
}
