/*
 * Gathers five collaborators behind AppProvider and delivers them together as a ComponentsBundle.
 * One constructor stores providers, and get() asks each of them for its value on every call. The
 * other constructor builds three BroadcastConstraintTracker instances (variants 0, 1 and 2) and a
 * ServiceLocator from the application context, and stores them in the same five fields.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

public final class DashboardComponents implements AppProvider {
    /**
     * Typed as Object because the two constructors store different kinds of value in each field.
     */
    public final Object executorRef;
    public final Object preferencesRef;
    public final Object workBuilderRef;
    public final Object resourceRef;
    public final Object settingsLoaderRef;

    public DashboardComponents(Provider provider, Provider provider2, WorkBuilder workBuilder, Provider provider3, Provider provider4) {
        this.executorRef = provider;
        this.preferencesRef = provider2;
        this.workBuilderRef = workBuilder;
        this.resourceRef = provider3;
        this.settingsLoaderRef = provider4;
    }

    @Override
    public Object get() {
        Executor executor = (Executor) ((Provider) this.executorRef).get();
        PreferenceRepository preferences = (PreferenceRepository) ((Provider) this.preferencesRef).get();
        Vc variableController = (Vc) ((WorkBuilder) this.workBuilderRef).get();
        ManagedResource trackingService = (ManagedResource) ((Provider) this.resourceRef).get();
        ServiceLocator serviceLocator = (ServiceLocator) ((Provider) this.settingsLoaderRef).get();
        // The bundle's argument order is executor, preferences, controller, resource, locator,
        // which differs from the field order.
        return new ComponentsBundle(executor, preferences, variableController, trackingService, serviceLocator);
    }

    public DashboardComponents(Context context, TaskExecutor executor) {
        // The application context is taken for each collaborator, so none of them holds the
        // context object passed in.
        Context applicationContext = context.getApplicationContext();
        BroadcastConstraintTracker primaryProvider = new BroadcastConstraintTracker(applicationContext, executor, 0);
        Context applicationContext2 = context.getApplicationContext();
        BroadcastConstraintTracker secondaryProvider = new BroadcastConstraintTracker(applicationContext2, executor, 1);
        Context applicationContext3 = context.getApplicationContext();
        ServiceLocator serviceLocator = new ServiceLocator(applicationContext3, executor);
        Context applicationContext4 = context.getApplicationContext();
        BroadcastConstraintTracker tertiaryProvider = new BroadcastConstraintTracker(applicationContext4, executor, 2);
        this.executorRef = context;
        this.preferencesRef = primaryProvider;
        this.resourceRef = secondaryProvider;
        this.settingsLoaderRef = serviceLocator;
        this.workBuilderRef = tertiaryProvider;
    }
}
