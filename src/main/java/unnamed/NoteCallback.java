package unnamed;

/**
 * Runs on the main thread after the session tried to clear the fault codes: tells the user the
 * outcome through messages and, when the codes were cleared, runs onDone to read them again.
 */
public final class NoteCallback implements ValueConsumer {
    public final ValueConsumer messages;
    // Which screen asked; 3 is the faults screen, the only one so far.
    public final int kind;
    public final Action onDone;

    public NoteCallback(ValueConsumer messages, int kind, Action onDone) {
        this.messages = messages;
        this.kind = kind;
        this.onDone = onDone;
    }

    @Override
    public final Object accept(Object result) {
        ClearResult outcome = (ClearResult) result;
        if (outcome != null && outcome.ok) {
            this.messages.accept(Strings.translate("Falhas do motor apagadas. Lendo de novo…"));
            this.onDone.invoke();
        } else if (outcome != null && outcome.negativeResponseCode != null) {
            this.messages.accept(Strings.translate("A central recusou o pedido.") + " ("
                    + Strings.translate(CarProfileManager.negativeResponseText(outcome.negativeResponseCode)) + ")");
        } else {
            this.messages.accept(Strings.translate("Conecte com a ignição ligada (motor desligado) para apagar."));
        }
        return kotlin.Unit.INSTANCE;
    }
}
