/*
 * Action that moves the stepper grid one page, back for direction 0 and forward otherwise.
 */
package unnamed;

import kotlin.Unit;

public final class StepChangeTask implements Action {
    public final int direction;
    public final WidgetGridView stepper;

    public StepChangeTask(WidgetGridView stepper, int direction) {
        this.direction = direction;
        this.stepper = stepper;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        WidgetGridView stepper = this.stepper;
        // Only 0 means backward, so values such as 1, 2 or -1 all call changePage(1).
        switch (direction) {
            case 0:
                {
                    stepper.changePage(-1);
                    return unit;
                }
            default:
                {
                    stepper.changePage(1);
                    return unit;
                }
        }
    }
}
