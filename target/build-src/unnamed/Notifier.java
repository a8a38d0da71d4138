package unnamed;

/**
 * Callback contract: onEvent receives a StatementBinder, and getLabel returns a label.
 */
public interface Notifier {

    void onEvent(StatementBinder binder);

    String getLabel();

}
