package unnamed;

/**
 * One request to run one generation of a work spec. Starting and stopping go by token, so a stop
 * meant for an old run cannot stop a newer one.
 */
public final class Token {
    public final WorkGenerationalId id;

    public Token(WorkGenerationalId id) {
        AppHelper.checkNotNullParameter(id, "id");
        this.id = id;
    }
}
