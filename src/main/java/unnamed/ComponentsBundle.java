/*
 * Carries five values together as final fields, set once by the constructor and never changed.
 */
package unnamed;

import java.util.concurrent.Executor;

/** What DashboardComponents.get hands out once all its providers were resolved. */
public final class ComponentsBundle {
    public final Executor executor;
    public final PreferenceRepository preferences;
    public final Vc variableController;
    public final ManagedResource trackingService;
    public final ServiceLocator serviceLocator;

    /**
     * Arguments are stored as given, with no null checks, so a missing value only shows when a
     * caller reads that field.
     */
    public ComponentsBundle(Executor executor, PreferenceRepository preferences, Vc variableController,
            ManagedResource trackingService, ServiceLocator serviceLocator) {
        this.executor = executor;
        this.preferences = preferences;
        this.variableController = variableController;
        this.trackingService = trackingService;
        this.serviceLocator = serviceLocator;
    }
}
