/*
 * A ValueConsumer that only null-checks its argument and always returns null. The argument is cast
 * to WidgetSpec when kind is 0 and to String for any other kind. The two shared instances cover
 * both kinds.
 */
package unnamed;

public final class ConstantConsumer implements ValueConsumer {
    public static final ConstantConsumer WIDGET_CONSUMER = new ConstantConsumer(0);
    public static final ConstantConsumer STRING_CONSUMER = new ConstantConsumer(1);
    public final int kind;

    public ConstantConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object accept(Object obj) {
        switch (this.kind) {
            case 0:
                AppHelper.checkNotNullParameter((WidgetSpec) obj, "it");
                return null;
            default:
                AppHelper.checkNotNullParameter((String) obj, "it");
                return null;
        }
    }
}
