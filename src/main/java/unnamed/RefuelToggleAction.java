/*
 * Callback that changes one flag on a RefuelActivity, chosen by actionId, then calls updateDisplay
 * and returns Unit. Id 0 clears paidActive, 1 sets it, 2 sets fullTank, and any other id clears
 * fullTank.
 */
package unnamed;

import com.minenia.ui.RefuelActivity;
import kotlin.Unit;

public final class RefuelToggleAction implements Action{
    public final int actionId;
    public final RefuelActivity activity;

    public RefuelToggleAction(RefuelActivity activity, int actionId)
    {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final Object invoke()
    {
        int i = actionId;
        RefuelActivity refuelactivity = this.activity;
        switch (i) {
            case 0: 
                refuelactivity.paidActive = false;
                refuelactivity.updateDisplay();
                break;

            case 1: 
                refuelactivity.paidActive = true;
                refuelactivity.updateDisplay();
                break;

            case 2: 
                refuelactivity.fullTank = true;
                refuelactivity.updateDisplay();
                break;

            // Catches every id other than 0 to 2, e.g. 3 or -1.
            default: 
                refuelactivity.fullTank = false;
                refuelactivity.updateDisplay();
                break;
        }
        return Unit.INSTANCE;
    }
}
