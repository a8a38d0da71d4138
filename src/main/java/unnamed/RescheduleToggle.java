/*
 * Coroutine lambda that enables or disables the reschedule broadcast receiver component according
 * to the boolean it receives.
 */
package unnamed;

import android.content.Context;

import androidx.work.impl.background.systemalarm.RescheduleReceiver;
import kotlin.Unit;

public final class RescheduleToggle extends LambdaBase implements BinaryFunction {
    public final Context appContext;
    public boolean enabled;

    public RescheduleToggle(Context context, Sink continuation) {
        super(2, continuation);
        this.appContext = context;
    }

    @Override
    public final Sink create(Sink continuation, Object value) {
        // Each call builds a fresh instance carrying the boolean, so invocations never share the
        // flag.
        RescheduleToggle toggle = new RescheduleToggle(this.appContext, continuation);
        toggle.enabled = (Boolean) value;
        return toggle;
    }

    @Override
    public final Object combine(Object value, Object continuation) {
        Boolean enabled = (Boolean) value;
        enabled.booleanValue();
        RescheduleToggle toggle = (RescheduleToggle) this.create((Sink) continuation, enabled);
        Unit unit = Unit.INSTANCE;
        // Runs the body immediately on the new instance; the body has no suspension point, so Unit
        // is returned directly.
        toggle.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoreUtils.throwOnFailure(result);
        ComponentToggler.setComponentEnabled(this.appContext, RescheduleReceiver.class, this.enabled);
        return Unit.INSTANCE;
    }
}
