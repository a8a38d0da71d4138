package unnamed;

import android.view.View;

/**
 * Runs an Action on tap; kind tells which kind of button built it (8: service-log tool chips).
 */
public final class FunctionClickListener implements View.OnClickListener {
    public final Action action;
    public final int kind;

    public FunctionClickListener(Action action, int kind) {
        this.action = action;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        this.action.invoke();
    }
}
