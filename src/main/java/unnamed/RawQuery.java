/*
 * Wraps a query string tagged with a kind; getLabel returns the string and onEvent does nothing.
 */
package unnamed;

public final class RawQuery implements Notifier {
    public final int kind;
    public final String query;

    public RawQuery(int kind, String query) {
        this.kind = kind;
        // Kind 1 accepts a null query and prints it in angle brackets; every other kind requires a
        // non-null query and uses the default toString.
        switch (kind) {
            case 1:
                this.query = query;
                return;
            default:
                AppHelper.checkNotNullParameter(query, "query");
                this.query = query;
                return;
        }
    }

    @Override
    public void onEvent(StatementBinder interceptor) {
    }

    @Override
    public String getLabel() {
        return this.query;
    }

    public String toString() {
        switch (this.kind) {
            case 1:
                return "<" + this.query + ">";
            default:
                return super.toString();
        }
    }
}
