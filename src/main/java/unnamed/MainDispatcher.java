/*
 * Chooses the DelayScheduler exposed as main once, at class initialization. It uses
 * FallbackExecutor.INSTANCE unless the property kotlinx.coroutines.main.delay is true and
 * MainDispatcherLoader supplies a dispatcher.
 */
package unnamed;

/** Retardo por defecto: el despachador principal si «kotlinx.coroutines.main.delay» está activado; si no, el ejecutor de reserva. */
public abstract class MainDispatcher {
	public static final DelayScheduler main;

	static {
		int i = ProcessorCount.AVAILABLE_PROCESSORS;
		String property;
		// A security manager may forbid reading the property; that case counts as an absent
		// property.
		try {
			property = System.getProperty("kotlinx.coroutines.main.delay");
		} catch (SecurityException unused) {
			property = null;
		}
		DelayScheduler delay;
		// Boolean.parseBoolean accepts only "true" in any letter case, so an absent property or
		// any other text picks the fallback.
		if (property != null ? !Boolean.parseBoolean(property) : true) {
			delay = FallbackExecutor.INSTANCE;
		} else {
			WorkerPoolScheduler defaultDispatcher = SchedulerRegistry.shared;
			MainLooperDispatcher mainDispatcher = MainDispatcherLoader.mainDispatcher;
			delay = mainDispatcher;
			MainLooperDispatcher immediate = mainDispatcher != null ? mainDispatcher.immediate : null;
			// The loader may have no dispatcher, so the fallback still applies.
			if (delay == null) {
				delay = FallbackExecutor.INSTANCE;
			}
		}
		main = delay;
	}
}
