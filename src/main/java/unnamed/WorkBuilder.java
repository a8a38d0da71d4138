/*
 * Multi-purpose holder. Each constructor records a role in type and fills the untyped slots first,
 * second and third with that role's objects. The roles cover startup initializer discovery,
 * activity-result launching, alert-rule evaluation with state kept between calls, expression
 * decoding, metrics encoding, work-request building, lifecycle-event posting, scheduler creation
 * and transport-context assembly. Only get and toString branch on type; every other method casts
 * the slots directly, so calling one on an instance built for another role fails with a
 * ClassCastException or NullPointerException.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Trace;

import androidx.work.impl.WorkDatabase_Impl;

import com.minenia.app.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class WorkBuilder implements AppProvider {
    public Object first;
    public Object second;
    public Object third;
    public static volatile WorkBuilder instance;
    public static final Object LOCK = new Object();
    public final int type;

    /**
     * Sets only type, so all slots start null; buildBackend reports any required slot that is
     * still null.
     */
    public WorkBuilder(int i) {
        this.type = i;
    }

    /**
     * Alert-rule role. first is the rule list, second maps each rule id to the time its condition
     * began holding, and third maps each rule id to its ActiveAlert in insertion order. Both maps
     * live as long as this object, so each evaluateRules call sees the state left by the previous
     * call.
     */
    public WorkBuilder(ArrayList c) {
        this.type = 3;
        this.first = c;
        this.second = new HashMap();
        this.third = new LinkedHashMap();
    }

    /**
     * Startup role: third is the application context handed to every component, second gathers
     * discovered classes, and first caches each class's created object.
     */
    public WorkBuilder(Context context) {
        this.type = 1;
        this.third = context.getApplicationContext();
        this.second = new HashSet();
        this.first = new HashMap();
    }

    /**
     * Work-request role: a fresh random UUID, a WorkSpec built from its text and the worker class
     * name, and a tag set holding just that class name.
     */
    public WorkBuilder(Class c) {
        this.type = 11;
        UUID uuid = UUID.randomUUID();
        AppHelper.checkValueNotNull(uuid, "randomUUID()");
        this.first = uuid;
        String idString = ((UUID) this.first).toString();
        AppHelper.checkValueNotNull(idString, "id.toString()");
        String name = c.getName();
        this.second = new WorkSpec(idString, 0, name, null, null, null, 0L, 0L, 0L, null, 0, 0, 0L, 0L, 0L, 0L, false, 0, 0, 0L, 0, 0, null, 16777210);
        String[] elements = new String[]{c.getName()};
        Set tags = new LinkedHashSet(AppHelper.mapCapacity(1));
        tags.add(elements[0]);
        this.third = tags;
    }

    public WorkBuilder(Object first, Object second, Object third, int i) {
        this.type = i;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * first becomes an unmodifiable copy of set, or an empty set when set is null; second holds
     * tag, and third holds the shared DefaultConfig instance.
     */
    public WorkBuilder(String s, String tag, Set set) {
        this.type = 7;
        DefaultConfig defaultConfig = DefaultConfig.instance;
        Set scopes = set == null ? Collections.EMPTY_SET : Collections.unmodifiableSet(set);
        Map map = Collections.EMPTY_MAP;
        this.second = tag;
        this.third = defaultConfig;
        HashSet hashSet = new HashSet(scopes);
        Iterator iterator = map.values().iterator();
        if (iterator.hasNext()) {
            iterator.next().getClass();
            throw new ClassCastException();
        }
        this.first = Collections.unmodifiableSet(hashSet);
    }

    /**
     * Expression role: first is the name that toString returns, second is the expression, and
     * third holds the references it collects.
     */
    public WorkBuilder(String str, Expression expression) {
        this.type = 8;
        this.first = str;
        this.second = expression;
        expression.collectVariables(new LinkedHashSet());
        LinkedHashSet c = new LinkedHashSet();
        expression.collectReferences(c);
        this.third = c;
    }

    public WorkBuilder(androidx.activity.result.ActivityResultRegistry registry, String key, CarProfileManager contract) {
        this.type = 2;
        this.third = registry;
        this.first = key;
        this.second = contract;
    }

    /**
     * The no-argument Handler binds to the calling thread's Looper, so this object must be built
     * on a thread that has one, and postRunnable then queues events onto that thread.
     */
    public WorkBuilder(LifecycleServiceBase ce) {
        this.type = 14;
        this.first = new EventRegistry(ce);
        this.second = new Handler();
    }

    public WorkBuilder(WorkDatabase_Impl workDatabase) {
        this.type = 0;
        this.first = workDatabase;
        new InsertAdapter(workDatabase, 4);
        this.second = new SqlStatement(workDatabase, 2);
        this.third = new SqlStatement(workDatabase, 3);
    }

    // Collects the initializer classes registered in the metadata bundle and initializes each one.
    public final void discoverInitializers(Bundle bundle) {
        // Only metadata entries whose value equals this resource string count. Each such key is
        // loaded as a class name and kept if it is a ComponentFactory. The second slot is never
        // cleared, so a repeat call walks earlier classes again, but initializeComponent does not
        // recreate cached ones.
        String string = ((Context) this.third).getString(R.string.androidx_startup);
        if (bundle != null) {
            try {
                // A single in-progress set shared across the whole pass lets initializeComponent
                // detect cycles.
                HashSet hashSet = new HashSet();
                Set<String> keySet = bundle.keySet();
                for (String str : keySet) {
                    if (string.equals(bundle.getString(str, null))) {
                        Class<?> cls2 = Class.forName(str);
                        if (ComponentFactory.class.isAssignableFrom(cls2)) {
                            ((HashSet) this.second).add(cls2);
                        }
                    }
                }
                for (Class d : (HashSet<Class>) this.second) {
                    initializeComponent(d, hashSet);
                }
            } catch (ClassNotFoundException e) {
                // A key that names a class which cannot be loaded ends the call with
                // IllegalStateException before this call initializes any component.
                throw new IllegalStateException(e);
            }
        }
    }

    public final void encode(ClientMetrics metrics, ByteArrayOutputStream byteArrayOutputStream) throws IOException {
        Object defaultEncoder = EncoderContext.DEFAULT_ENCODER;
        HashMap valueEncoders = (HashMap) this.second;
        HashMap objectEncoders = (HashMap) this.first;
        MapEntryEncoder fallbackEncoder = (MapEntryEncoder) this.third;
        EncoderContext rh = new ProtoWriter(byteArrayOutputStream, objectEncoders, valueEncoders, fallbackEncoder);
        // Only the encoder registered in first for ClientMetrics is consulted; if none is
        // registered, the method throws AppRuntimeException.
        ObjectEncoder objectEncoder2 = (ObjectEncoder) objectEncoders.get(ClientMetrics.class);
        if (objectEncoder2 != null) {
            objectEncoder2.encode(metrics, rh);
            return;
        }
        // Only the encoder registered for ClientMetrics is looked up. If none is registered, nothing is
        // written.
        throw new AppRuntimeException("No encoder for " + String.valueOf(ClientMetrics.class));
    }

    public final Value decode(byte[] bytes, ValueConsumer refs) throws DecodeException, AppException, ValueException {
        AppHelper.checkParameterNotNull(refs, "refs");
        AppHelper.checkParameterNotNull(refs, "refs");
        Decoder2 code = new Decoder2();
        code.input = bytes;
        code.refs = refs;
        // Evaluation reads bytes and refs through the Decoder2. Any result other than NumberValue
        // or TextElement, including null, ends in IllegalStateException.
        Value result = ((Expression) this.second).evaluate(code);
        if (!(result instanceof NumberValue) && !(result instanceof TextElement)) {
            throw new IllegalStateException();
        }
        return result;
    }

    @Override
    public final Object get() {
        // Each call builds a new scheduler, fetching from the providers at call time. Type 13
        // makes a JobInfoScheduler from the context, a provided resource and a config; every other
        // type makes an EventScheduler from the three slot providers.
        switch (this.type) {
            case 13:
                return new JobInfoScheduler(((ContextProvider) this.first).context, (ManagedResource) ((Provider) this.second).get(), (SchedulerConfig) ((FuelUi) this.third).get());
            default:
                return new EventScheduler(new CarProfileManager(), new FuelUi(28, false), (EventStore) ((Provider) this.first).get(), (DatabaseHolder) ((Provider) this.second).get(), (TimeSource) ((Provider) this.third).get());
        }
    }

    public final void initializeComponent(Class cls, HashSet hashSet) {
        boolean t = TraceHelper.isTraceEnabled();
        try {
            if (t) {
                Trace.beginSection(TraceHelper.sectionName(cls.getSimpleName()));
            }
            // hashSet holds the classes still being initialized along this chain. Meeting one
            // again, as when A needs B and B needs A, aborts with IllegalStateException.
            if (hashSet.contains(cls)) {
                String message = "Cannot initialize " + cls.getName() + ". Cycle detected.";
                throw new IllegalStateException(message);
            }
            HashMap initialized = (HashMap) this.first;
            if (!initialized.containsKey(cls)) {
                hashSet.add(cls);
                try {
                    // The component needs an accessible no-argument constructor. A failure there,
                    // or in reset or createFor, is rethrown wrapped in IllegalStateException.
                    ComponentFactory instance = (ComponentFactory) cls.getDeclaredConstructor((Class[]) null).newInstance((Object[]) null);
                    instance.reset();
                    List dependencies = Collections.EMPTY_LIST;
                    if (!dependencies.isEmpty()) {
                        for (Class cls2 : (List<Class>) dependencies) {
                            if (!initialized.containsKey(cls2)) {
                                initializeComponent(cls2, hashSet);
                            }
                        }
                    }
                    Object obj3 = instance.createFor((Context) this.third);
                    // The class leaves the in-progress set only after createFor succeeds; if that
                    // fails, it stays in the set.
                    hashSet.remove(cls);
                    initialized.put(cls, obj3);
                } catch (Throwable throwable) {
                    throw new IllegalStateException(throwable);
                }
            } else {
                initialized.get(cls);
            }
        } finally {
            Trace.endSection();
        }
    }

    public final void launch2(PendingIntentInfo obj) {
        androidx.activity.result.ActivityResultRegistry registry = (androidx.activity.result.ActivityResultRegistry) this.third;
        HashMap keyToCode = registry.keyToRequestCode;
        String key = (String) this.first;
        Integer num = (Integer) keyToCode.get(key);
        CarProfileManager contract = (CarProfileManager) this.second;
        // A key with no request code in the registry counts as unregistered, and the launch throws
        // IllegalStateException naming the contract and the input.
        if (num == null) {
            IllegalStateException illegalStateException = new IllegalStateException("Attempting to launch an unregistered ActivityResultLauncher with contract " + contract + " and input " + obj + ". You must ensure the ActivityResultLauncher is registered before calling launch().");
            throw illegalStateException;
        }
        // The key is marked as launched before onLaunch and unmarked if onLaunch throws, so a
        // failed launch leaves no stale entry before the exception is rethrown.
        registry.launchedKeys.add(key);
        try {
            registry.onLaunch(num, contract, obj);
        } catch (Exception e) {
            registry.launchedKeys.remove(key);
            throw e;
        }
    }

    public final void postRunnable(LifecycleEvent event) {
        DispatchEventRunnable pendingRunnable = (DispatchEventRunnable) this.third;
        // The runnable kept from the previous call is run directly before the new one is created,
        // so an earlier event is dispatched before a later one even though each runnable goes to
        // the front of the queue.
        if (pendingRunnable != null) {
            pendingRunnable.run();
        }
        DispatchEventRunnable nextRunnable = new DispatchEventRunnable((EventRegistry) this.first, event);
        this.third = nextRunnable;
        ((Handler) this.second).postAtFrontOfQueue(nextRunnable);
    }

    public final List evaluateRules(Map sensorSnapshot, long timestamp) {
        /* The engine counts as running above 300 rpm */
        final Double rpm = (Double) sensorSnapshot.get("sae.rpm");
        // A missing rpm reading counts as 0.0, so the engine counts as stopped and rules with
        // requiresEngine are cleared.
        double d32 = rpm != null ? rpm.doubleValue() : 0.0;
        final boolean engineRunning = d32 > 300.0;
        // State persists across calls, so timestamps should increase. A timestamp earlier than a
        // stored start gives a negative elapsed time, which never reaches a non-negative
        // minDurationMs. Rules that share an id also share state.
        final LinkedHashMap activeAlerts = (LinkedHashMap) this.third;

        /* For each rule, evaluate its current state */
        for (AlertRule rule : (ArrayList<AlertRule>) this.first) {
            final Double measuredValue = (Double) sensorSnapshot.get(rule.code);
            final HashMap ongoingRules = (HashMap) this.second;
            final String ruleId = rule.id;
            // A missing reading, or an engine-only rule while the engine is stopped, drops both
            // the start time and any alert, so the duration count restarts when the reading
            // returns.
            if (measuredValue == null || (rule.requiresEngine && !engineRunning)) {
                ongoingRules.remove(ruleId);
                activeAlerts.remove(ruleId);
            } else {
                /* Check if rule is satisfied */
                final boolean lo = rule.triggerAbove ? measuredValue >= rule.threshold : measuredValue <= rule.threshold;
                /* Check if the value has moved back past the hysteresis band */
                final boolean cleared = rule.triggerAbove ? measuredValue < rule.threshold - rule.hysteresis : measuredValue > rule.threshold + rule.hysteresis;
                // Example with triggerAbove, threshold 100, hysteresis 5 and minDurationMs 2000. A
                // value of 101 at t=0 stores start 0 and raises nothing. 102 at t=2000 reaches
                // 2000 ms elapsed and adds an alert with since 2000. 97 at t=3000 lies inside the
                // band, so the start time is dropped but the alert stays, now with value 97. 94 at
                // t=4000 is below 95 and removes the alert.
                if (lo) {
                    /* Find or set initial start time */
                    Object initialStartTime = ongoingRules.get(ruleId);
                    if (initialStartTime == null) {
                        initialStartTime = timestamp;
                        ongoingRules.put(ruleId, initialStartTime);
                    }
                    /* Check if the condition has held long enough */
                    if (timestamp - ((Number) initialStartTime).longValue() >= rule.minDurationMs) {
                        ActiveAlert info = (ActiveAlert) activeAlerts.get(ruleId);
                        final ActiveAlert updatedInfo = new ActiveAlert(rule, measuredValue, info != null ? info.since : timestamp);
                        activeAlerts.put(ruleId, updatedInfo);
                    } else {
                        /* Update state to most recent if it still doesn't meet duration */
                        final ActiveAlert currentInfo = (ActiveAlert) activeAlerts.get(ruleId);
                        // An alert can already exist here after a dip into the hysteresis band
                        // reset the start time; it stays active with the new value while the new
                        // timer runs.
                        if (currentInfo != null) {
                            final ActiveAlert updatedInfo = new ActiveAlert(currentInfo.rule, measuredValue, currentInfo.since);
                            activeAlerts.put(ruleId, updatedInfo);
                        }
                    }
                } else {
                    // Triggering uses an inclusive comparison and clearing uses a strict one past
                    // the band, so with threshold 100 and hysteresis 5 a triggerAbove rule clears
                    // only below 95.
                    if (cleared) {
                        /* Reset satisfied status */
                        ongoingRules.remove(ruleId);
                        activeAlerts.remove(ruleId);
                    } else {
                        /* Reset start time */
                        ongoingRules.remove(ruleId);
                        /* Update the value of an alert that is still active */
                        final ActiveAlert currentInfo = (ActiveAlert) activeAlerts.get(ruleId);
                        if (currentInfo != null) {
                            final ActiveAlert updatedInfo = new ActiveAlert(currentInfo.rule, measuredValue, currentInfo.since);
                            activeAlerts.put(ruleId, updatedInfo);
                        }
                    }
                }
            }
        }

        /* Sort the active alerts */
        Collection generator = activeAlerts.values();
        AppHelper.checkValueNotNull(generator, "<get-values>(...)");
        FieldComparator recentFirstComparator = new FieldComparator(0);
        return CollectionUtils.sortedWith(generator, new ComparatorWrapper(recentFirstComparator, 0));
    }

    public final void setBackendName(String backendName) {
        // A null name is rejected with NullPointerException and leaves first unchanged.
        if (backendName != null) {
            this.first = backendName;
            return;
        }
        throw new NullPointerException("Null backendName");
    }

    public final TransportContext buildBackend() {
        // Names of missing required slots collect here: first (backend name) and third (priority)
        // are required, while second may stay null. With both missing, the message reads "Missing
        // required properties: backendName priority"; with neither missing, a new TransportContext
        // is returned.
        String backendName = "";
        if (this.first == null) {
            String concat = backendName.concat(" backendName");
            backendName = concat;
        }
        if (this.third == null) {
            String concat2 = backendName.concat(" priority");
            backendName = concat2;
        }
        if (backendName.isEmpty()) {
            TransportContext backendContext = new TransportContext((String) this.first, (byte[]) this.second, (Priority) this.third);
            return backendContext;
        }
        IllegalStateException illegalStateException = new IllegalStateException("Missing required properties:".concat(backendName));
        throw illegalStateException;
    }

    @Override
    public String toString() {
        // Only the expression role returns custom text, its name; every other type uses Object's
        // default.
        switch (this.type) {
            case 8:
                return (String) this.first;
            default:
                return super.toString();
        }
    }

    public final WorkSpecEntry buildWorkRequest() {
        UUID id = (UUID) this.first;
        WorkSpec workSpec = (WorkSpec) this.second;
        LinkedHashSet tags = (LinkedHashSet) this.third;
        WorkSpecEntry workRequest = new WorkSpecEntry(id, workSpec, tags);
        // The entry already exists at this point, but an expedited spec that requires content URI
        // triggers, battery-not-low, charging or idle, or that has a positive initial delay,
        // throws IllegalArgumentException instead of being returned.
        WorkConstraints constraints = ((WorkSpec) this.second).constraints;
        boolean unsupportedConstraints = !constraints.contentUriTriggers.isEmpty() || constraints.batteryNotLow
                || constraints.charging || constraints.deviceIdle;
        WorkSpec spec = (WorkSpec) this.second;
        if (spec.expedited) {
            if (unsupportedConstraints) {
                throw new IllegalArgumentException("Expedited jobs only support network and storage constraints");
            }
            if (spec.initialDelay > 0L) {
                throw new IllegalArgumentException("Expedited jobs cannot be delayed");
            }
        }
        if (spec.traceTag == null) {
            /* Default trace tag is the simple class name, at most 127 characters */
            List parts = TextUtils2.split(spec.workerClassName, new String[] {"."}, 6);
            String simpleName;
            if (parts.size() == 1) {
                simpleName = (String) parts.get(0);
            } else {
                simpleName = (String) CollectionUtils2.last(parts);
            }
            spec.traceTag = simpleName.length() > 127 ? TextUtils2.take(127, simpleName) : simpleName;
        }
        // The builder then gets a new random id and a copy of the spec under that id, with newly
        // built input, output and constraint objects, so a later call produces a separate request
        // instead of reusing this one's id and spec.
        UUID uuid = UUID.randomUUID();
        AppHelper.checkValueNotNull(uuid, "randomUUID()");
        this.first = uuid;
        String newId = uuid.toString();
        AppHelper.checkValueNotNull(newId, "id.toString()");
        WorkSpec other = (WorkSpec) this.second;
        AppHelper.checkParameterNotNull(other, "other");
        Object emptyData = WorkData.EMPTY;
        WorkData input = new WorkData(other.input);
        WorkData output = new WorkData(other.output);
        Object noConstraints = WorkConstraints.NONE;
        WorkConstraints copiedConstraints = new WorkConstraints(other.constraints);
        this.second = new WorkSpec(newId, other.state, other.workerClassName, other.inputMergerClassName, input, output,
                other.initialDelay, other.intervalDuration, other.flexDuration, copiedConstraints, other.runAttemptCount,
                other.backoffPolicy, other.backoffDelayDuration, other.lastEnqueueTime, other.minimumRetentionDuration,
                other.scheduleRequestedAt, other.expedited, other.outOfQuotaPolicy, other.periodCount,
                other.nextScheduleTimeOverride, other.nextScheduleTimeOverrideGeneration, other.stopReason,
                other.traceTag, 524288);
        return workRequest;
    }
}
