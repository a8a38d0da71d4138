/*
 * Turns an Action into a click listener for an Android View: each click reads the stored action
 * and calls its invoke method once.
 */
package unnamed;

import android.view.View;


/**
 * Listener de clique que executa uma Action.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Chosen at construction and switched on in onClick, but cases 0 to 7 and the default branch
     * all call action.invoke() and return, so any int value gives the same click behaviour.
     */
    public final int mode;
    /**
     * Final and set only by the constructor, so each click on the listener runs the same Action
     * instance.
     */
    public final Action action;

    public ActionClickListener(Action action, int mode) {
        this.mode = mode;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        // Reads the field into a local once, so every switch branch uses the same reference.
        Action action = this.action;
        switch (mode) {
            case 0:
                {
                    action.invoke();
                    return;
                }
            case 1:
                {
                    action.invoke();
                    return;
                }
            case 2:
                {
                    action.invoke();
                    return;
                }
            case 3:
                {
                    action.invoke();
                    return;
                }
            case 4:
                {
                    action.invoke();
                    return;
                }
            case 5:
                {
                    action.invoke();
                    return;
                }
            case 6:
                {
                    action.invoke();
                    return;
                }
            case 7:
                {
                    action.invoke();
                    return;
                }
            default:
                {
                    action.invoke();
                    return;
                }
        }
    }
}
