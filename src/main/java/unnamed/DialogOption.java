package unnamed;

/**
 * One row of an options dialog: the text shown and the Action run when it is tapped (see
 * SelectionClickListener).
 */
public class DialogOption {
    public final String label;
    public final Object action;

    public DialogOption(String label, Object action) {
        this.label = label;
        this.action = action;
    }
}
