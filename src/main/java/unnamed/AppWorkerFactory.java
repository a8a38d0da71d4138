/*
 * Assembles a DatabaseHolder from injected providers. get() takes the context from a
 * HandlerHolder, asks each Provider (and the WorkBuilder) for its value, adds a new
 * CarProfileManager and a FuelUi, and passes all nine to the DatabaseHolder constructor. The seven
 * Object fields are the only shared state, and get() is the only method that reads them. Each
 * field must already hold an object of the type get() casts it to.
 */
package unnamed;

import android.content.Context;

import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;
import java.util.concurrent.Executor;

public final class AppWorkerFactory implements AppProvider {
    public Object applicationContext;
    public Object configProvider;
    public Object contextHolder;
    public Object database;
    public Object executorProvider;
    public Object schedulers;
    public Object trackerProvider;

    /**
     * Leaves every field null, so they must be assigned before get() runs; with a null
     * contextHolder its first line throws.
     */
    public AppWorkerFactory() {
    }

    /**
     * Each call asks every provider for its value again and builds a new DatabaseHolder; nothing
     * is kept between calls.
     */
    @Override
    public Object get() {
        Context context = (Context) ((HandlerHolder) this.contextHolder).context;
        Object configSource = this.configProvider;
        PreferenceRepository preferenceRepository = (PreferenceRepository) ((Provider) configSource).get();
        Object trackerSource = this.trackerProvider;
        ManagedResource managedResource = (ManagedResource) ((Provider) trackerSource).get();
        Object databaseSource = this.database;
        UploadScheduler uploadScheduler = (UploadScheduler) ((WorkBuilder) databaseSource).get();
        Object executorSource = this.executorProvider;
        Executor executor = (Executor) ((Provider) executorSource).get();
        Object guardSource = this.schedulers;
        TransactionGuard transactionGuard = (TransactionGuard) ((Provider) guardSource).get();
        CarProfileManager carProfileManager = new CarProfileManager();
        FuelUi fuelUi = new FuelUi(28, false);
        Object metricsSource = this.applicationContext;
        return new DatabaseHolder(context, preferenceRepository, managedResource, uploadScheduler, executor, transactionGuard, carProfileManager, fuelUi, (MetricsStore) ((Provider) metricsSource).get());
    }

    /**
     * Requires a non-null context and keeps only its application context; the other arguments go
     * unchanged into the Object fields.
     */
    public AppWorkerFactory(Context context, Configuration2 configuration, TaskExecutor taskExecutor, Processor foregroundTracker, WorkDatabase workDatabase, WorkSpec workSpec, ArrayList tags) {
        AppHelper.checkNotNullParameter(context, "context");
        this.contextHolder = configuration;
        this.configProvider = taskExecutor;
        this.trackerProvider = foregroundTracker;
        this.database = workDatabase;
        this.executorProvider = workSpec;
        this.schedulers = tags;
        Context applicationContext = context.getApplicationContext();
        AppHelper.checkNotNullExpressionValue(applicationContext, "context.applicationContext");
        this.applicationContext = applicationContext;
        new FuelUi(29);
    }
}
