package unnamed;

/** What a constraints command needs from its dispatcher: the work engine (config). */
public final class InitArgs {
    public final WorkEngine config;

    public InitArgs(WorkEngine config) {
        this.config = config;
    }
}
