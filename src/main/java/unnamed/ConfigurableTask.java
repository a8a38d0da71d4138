/*
 * Implements Action as a zero-argument task whose behaviour is picked by mode, with target as the
 * one object it works on. invoke casts target to the type its mode expects, so the constructor
 * must get a matching pair or the cast fails at call time. Mode 3 builds the set of PIDs to poll
 * from several sources: the stored vehicle definition, discovered blocks, imported and user
 * sensors, per-car preferences and static DashboardStore state. It can then narrow that set to
 * selected ids and their formula dependencies. Mode 8 and the default mode enqueue or reset
 * background work and reschedule it, and the other modes are short one-step actions.
 */
package unnamed;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;

import androidx.work.impl.WorkDatabase;

import com.minenia.conn.GiroService;
import com.minenia.ui.QuickGuideActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import kotlin.Unit;

/**
 * The only state is the two final fields, so one instance can be invoked many times; mode 3 reads
 * preferences and stores again on every call.
 */
public final class ConfigurableTask implements Action {
    /**
     * Selects the branch in invoke: 0 to 8 each have a case, and any other value, negative ones
     * included, runs the default branch, which expects a WorkEngine.
     */
    public final int mode;
    /**
     * The required type depends on mode, for example a Context for 3, a GaugeStyle for 7 and a
     * WorkContinuation for 8.
     */
    public final Object target;

    /**
     * Accepts any pairing without checks; a target of the wrong type for the mode shows up only as
     * a ClassCastException inside invoke.
     */
    public ConfigurableTask(int i, Object obj) {
        this.mode = i;
        this.target = obj;
    }

    /**
     * Returns null for mode 0, a Boolean for 1, a PidSet for 3, an AlertNotifier for 4, the
     * computeTypeHash result for 6, an int array for 7, and Unit.INSTANCE for 2, 5, 8 and the
     * default branch.
     */
    @Override
    public final Object invoke() {
        Object obj = this.target;
        switch (this.mode) {
            // Tells the activity it is fully drawn and returns null.
            case 0:
                ((androidx.activity.ComponentActivity) obj).reportFullyDrawn();
                return null;
            case 1:
                // Yields true while the holder's closed flag is false, so a closed holder gives
                // false.
                return Boolean.valueOf(!((SessionHolder) obj).closed);
            // Runs the wrapped MultiActionTask and returns Unit.
            case 2:
                ((MultiActionTask) obj).invoke();
                return Unit.INSTANCE;
            // The order of steps matters here. The odometer swap and the visibility and trust
            // filters run first. One of four branches then picks the source lists, and a final
            // narrowing applies only outside aggressive mode.
            case 3: {
                final Context context = (Context) obj;
                ReleaseInfo vehicleData = DashboardStore.loadVehicleData(context);
                // Defaults to false, so unverified entries stay out unless the user turns this on
                // or their id is in hiddenCodes.
                boolean showUnverified = context.getSharedPreferences("minenia", 0).getBoolean("show_unverified", false);
                Set hiddenCodes = DashboardStore.hiddenCodes;
                Set emptySet = EmptySet.INSTANCE;
                // A null static set is replaced by the empty set so the contains checks below
                // never see null. The static field itself is read again for the narrowing step,
                // where null means no narrowing.
                if (hiddenCodes == null) {
                    hiddenCodes = emptySet;
                }
                // Holds headers; the visibility filter below drops every entry sent to one of
                // them.
                Set absentCentrals = AbsentCentralStore.loadAbsentCentrals(context);
                String carKey = CarProfileManager.INSTANCE.getCurrentCarKey(context);
                // Ids switched off for the current car key; the same set also filters imported
                // PIDs and user sensors in the normal branch.
                Set sensorsOff = DashboardStore.getSensorsOff(context, carKey);
                // params is rebound to new lists instead of being edited, so this method never
                // adds to or removes from the list returned by getPids.
                ArrayList params = vehicleData.getPids();
                // Replaces the panel odometer with the engine ECU reading when the user opted into it.
                if (context.getSharedPreferences("minenia", 0).getBoolean("hodometro_motor|" + CarProfileManager.INSTANCE.getCurrentCarKey(context), false)) {
                    // The first search takes the first odometer entry that matches both the id and
                    // the 79E header; an odometer entry with any other header is ignored.
                    Iterator odometerIt = params.iterator();
                    Object found;
                    while (true) {
                        if (!odometerIt.hasNext()) {
                            found = null;
                            break;
                        }
                        Object next = odometerIt.next();
                        PidDef param = (PidDef) next;
                        if (AppHelper.areEqual(param.id, "pajero.odometer") && AppHelper.areEqual(param.header, "79E")) {
                            found = next;
                            break;
                        }
                    }
                    PidDef panelOdometer = (PidDef) found;
                    // The swap needs both entries, so if either search returns null params stays
                    // as loaded.
                    if (panelOdometer != null) {
                        Iterator ecuIt = params.iterator();
                        while (true) {
                            if (ecuIt.hasNext()) {
                                Object next = ecuIt.next();
                                if (AppHelper.areEqual(((PidDef) next).id, "pajero.odometer_ecu")) {
                                    found = next;
                                    break;
                                }
                            } else {
                                found = null;
                                break;
                            }
                        }
                        PidDef ecuOdometer = (PidDef) found;
                        if (ecuOdometer != null) {
                            // Builds the replacement from the panel entry but with the ECU entry's
                            // header, request and formula and status PLAUSIBLE, so the trust
                            // filter keeps it. The translated label, the note and the other
                            // arguments go to PidDef.copy as written.
                            PidDef fallbackOdometer = PidDef.copy(panelOdometer, null, Strings.translate("km (central do motor, aproximado)"), ecuOdometer.header, ecuOdometer.request, ecuOdometer.formula, 0.0d, 0L, PidStatus.PLAUSIBLE, "Reserva: o painel não respondeu ao 79E 21AD.", 118725);
                            // Drops the ECU entry, then swaps every odometer-id entry for the
                            // replacement in place, so [rpm, panel odometer, ECU odometer] becomes
                            // [rpm, replacement] and the ECU reading is not polled twice.
                            ArrayList withoutEcuOdometer = new ArrayList();
                            for (Object item : params) {
                                if (!AppHelper.areEqual(((PidDef) item).id, "pajero.odometer_ecu")) {
                                    withoutEcuOdometer.add(item);
                                }
                            }
                            ArrayList replaced = new ArrayList(CollectionSizes.collectionSizeOrDefault(withoutEcuOdometer, 10));
                            Iterator replaceIt = withoutEcuOdometer.iterator();
                            while (replaceIt.hasNext()) {
                                PidDef param = (PidDef) replaceIt.next();
                                if (AppHelper.areEqual(param.id, "pajero.odometer")) {
                                    param = fallbackOdometer;
                                }
                                replaced.add(param);
                            }
                            params = replaced;
                        }
                    }
                }
                // Visibility filter: an entry is kept only if its header is not in absentCentrals
                // and its id is not in sensorsOff.
                ArrayList visibleParams = new ArrayList();
                for (Object item : params) {
                    PidDef param = (PidDef) item;
                    if (!absentCentrals.contains(param.header) && !sensorsOff.contains(param.id)) {
                        visibleParams.add(item);
                    }
                }
                ArrayList trustedParams = new ArrayList();
                for (Object item : visibleParams) {
                    PidDef param = (PidDef) item;
                    PidStatus pidStatus = param.status;
                    // Trust rule: VALIDATED and PLAUSIBLE always pass; UNVERIFIED passes only when
                    // showUnverified is on or its id is in hiddenCodes; any other status is
                    // dropped.
                    if (pidStatus == PidStatus.VALIDATED || pidStatus == PidStatus.PLAUSIBLE || (pidStatus == PidStatus.UNVERIFIED && (showUnverified || hiddenCodes.contains(param.id)))) {
                        trustedParams.add(item);
                    }
                }
                // Discovered blocks are loaded once and reused by the response-id map and by every
                // branch below.
                ArrayList blocks = DashboardStore.loadDiscoveredBlocks(context);
                Iterable<EcuDef> ecuDefs = vehicleData.ecus;
                ArrayList ecuResponses = new ArrayList();
                // Collects header-to-responseId pairs from the ECU definitions, skipping any ECU
                // that has no responseId.
                for (EcuDef ecuDef : ecuDefs) {
                    String responseId = ecuDef.responseId;
                    Pair colorLabel = responseId != null ? new Pair(ecuDef.header, responseId) : null;
                    if (colorLabel != null) {
                        ecuResponses.add(colorLabel);
                    }
                }
                Map ecuResponseMap = AppHelper.toMapFromPairs(ecuResponses);
                // Collects header-to-rxId pairs from discovered blocks the same way, skipping
                // blocks without an rxId.
                ArrayList blockResponses = new ArrayList();
                for (Object item : blocks) {
                    DiscoveredMessage discoveredBlock = (DiscoveredMessage) item;
                    String rxId = discoveredBlock.rxId;
                    Pair colorLabel = rxId != null ? new Pair(discoveredBlock.header, rxId) : null;
                    if (colorLabel != null) {
                        blockResponses.add(colorLabel);
                    }
                }
                Map blockResponseMap = AppHelper.toMapFromPairs(blockResponses);
                // ECU pairs are copied first and block pairs are put over them, so when both name
                // the same header the block's rxId wins; respMap is the response-id map in every
                // branch.
                LinkedHashMap respMap = new LinkedHashMap(ecuResponseMap);
                respMap.putAll(blockResponseMap);
                // Branches are tried in this order: saved includedCodes with no pendingKey in
                // aggressive mode, then a pendingKey in aggressive mode, then the blocks-only
                // developer setting with at least one block, and otherwise the normal merge of all
                // sources.
                Set includedCodes = DashboardStore.includedCodes;
                PidSet pidSet;
                if (includedCodes != null && DashboardStore.pendingKey == null && DashboardStore.isAggressive()) {
                    // Polls only the rpm and speed entries from the definition plus every
                    // discovered block whose header is in includedCodes; the visibility and trust
                    // filters, imported PIDs and user sensors are bypassed here.
                    ArrayList allParams = vehicleData.getPids();
                    ArrayList baseParams = new ArrayList();
                    Iterator paramIt = allParams.iterator();
                    while (paramIt.hasNext()) {
                        Object next = paramIt.next();
                        PidDef param = (PidDef) next;
                        if (AppHelper.areEqual(param.id, "sae.rpm") || AppHelper.areEqual(param.id, "sae.speed")) {
                            baseParams.add(next);
                        }
                    }
                    String protocol = vehicleData.protocol;
                    String obdHeader = vehicleData.obdHeader;
                    ArrayList selectedBlocks = new ArrayList();
                    Iterator blockIt = blocks.iterator();
                    while (blockIt.hasNext()) {
                        Object next = blockIt.next();
                        if (includedCodes.contains(((DiscoveredMessage) next).header)) {
                            selectedBlocks.add(next);
                        }
                    }
                    ArrayList blockParams = new ArrayList(CollectionSizes.collectionSizeOrDefault(selectedBlocks, 10));
                    Iterator selectedIt = selectedBlocks.iterator();
                    while (selectedIt.hasNext()) {
                        // toPidDef gets 0L here and in the other block-only branches, while the
                        // discovered blocks merged in the normal branch get 1000L.
                        blockParams.add(DashboardStore.toPidDef((DiscoveredMessage) selectedIt.next(), 0L));
                    }
                    pidSet = new PidSet(protocol, obdHeader, CollectionUtils2.plus(baseParams, blockParams), respMap);
                } else {
                    String pendingKey = DashboardStore.pendingKey;
                    if (pendingKey != null && DashboardStore.isAggressive()) {
                        // Only the rpm entry is kept from the definition, so this branch polls rpm
                        // plus the selected blocks.
                        ArrayList allParams = vehicleData.getPids();
                        ArrayList rpmParams = new ArrayList();
                        Iterator paramIt = allParams.iterator();
                        while (paramIt.hasNext()) {
                            Object next = paramIt.next();
                            if (AppHelper.areEqual(((PidDef) next).id, "sae.rpm")) {
                                rpmParams.add(next);
                            }
                        }
                        String protocol = vehicleData.protocol;
                        String obdHeader = vehicleData.obdHeader;
                        ArrayList selectedBlocks = new ArrayList();
                        Iterator blockIt = blocks.iterator();
                        while (blockIt.hasNext()) {
                            Object next = blockIt.next();
                            DiscoveredMessage discoveredBlock = (DiscoveredMessage) next;
                            // A pendingKey of * matches every header; otherwise the block header
                            // must equal it. The block must then pass the excludedCodes check: if
                            // that set is null every matching block passes, otherwise only blocks
                            // whose (header, request) pair is in the set.
                            if (pendingKey.equals("*") || AppHelper.areEqual(discoveredBlock.header, pendingKey)) {
                                Set excludedCodes = DashboardStore.excludedCodes;
                                if (excludedCodes == null || excludedCodes.contains(new Pair(discoveredBlock.header, discoveredBlock.request))) {
                                    selectedBlocks.add(next);
                                }
                            }
                        }
                        ArrayList blockParams = new ArrayList(CollectionSizes.collectionSizeOrDefault(selectedBlocks, 10));
                        Iterator selectedIt = selectedBlocks.iterator();
                        while (selectedIt.hasNext()) {
                            blockParams.add(DashboardStore.toPidDef((DiscoveredMessage) selectedIt.next(), 0L));
                        }
                        pidSet = new PidSet(protocol, obdHeader, CollectionUtils2.plus(rpmParams, blockParams), respMap);
                    } else if (DashboardStore.isDevMode(context) && context.getSharedPreferences("minenia", 0).getBoolean("blocks_only", false) && !blocks.isEmpty()) {
                        Set setOf = CollectionUtils.setOf(new String[]{"7E0", "7E1"});
                        ArrayList keptBlocks = new ArrayList();
                        for (Object item : blocks) {
                            DiscoveredMessage discoveredBlock = (DiscoveredMessage) item;
                            // Blocks on headers 7E0 and 7E1 are kept only when their request is in
                            // emptyCodes; blocks on any other header are always kept.
                            if (!setOf.contains(discoveredBlock.header) || DashboardStore.emptyCodes.contains(discoveredBlock.request)) {
                                keptBlocks.add(item);
                            }
                        }
                        ArrayList allParams = vehicleData.getPids();
                        ArrayList rpmParams = new ArrayList();
                        for (Object item : allParams) {
                            if (AppHelper.areEqual(((PidDef) item).id, "sae.rpm")) {
                                rpmParams.add(item);
                            }
                        }
                        String protocol = vehicleData.protocol;
                        String obdHeader = vehicleData.obdHeader;
                        ArrayList blockParams = new ArrayList(CollectionSizes.collectionSizeOrDefault(keptBlocks, 10));
                        Iterator keptIt = keptBlocks.iterator();
                        while (keptIt.hasNext()) {
                            blockParams.add(DashboardStore.toPidDef((DiscoveredMessage) keptIt.next(), 0L));
                        }
                        pidSet = new PidSet(protocol, obdHeader, CollectionUtils2.plus(rpmParams, blockParams), respMap);
                    } else {
                        // Normal branch: combines trusted definition entries, valid imported PIDs,
                        // discovered blocks if allowed, user sensors and loadState into one list.
                        Iterable importedPids = DashboardStore.getImportedPids(context);
                        ArrayList validImported = new ArrayList();
                        for (Object item : importedPids) {
                            // An imported PID is used only when validateRequest returns null for
                            // it, and while it is not switched off for this car.
                            if (DashboardStore.validateRequest(context, (PidDef) item) == null && !sensorsOff.contains(((PidDef) item).id)) {
                                validImported.add(item);
                            }
                        }
                        Set big = PidCopier.lookupBig;
                        // Each accepted imported PID goes through PidCopier.copy, and those copies
                        // are used both for the duplicate check and in the final list.
                        ArrayList copiedImported = new ArrayList(CollectionSizes.collectionSizeOrDefault(validImported, 10));
                        Iterator importedIt = validImported.iterator();
                        while (importedIt.hasNext()) {
                            copiedImported.add(PidCopier.copy((PidDef) importedIt.next()));
                        }
                        ArrayList plus = CollectionUtils2.plus(trustedParams, copiedImported);
                        // Keys each trusted or imported entry by (header, request) and uses the
                        // vehicle obdHeader for an empty header. With obdHeader H, an entry with
                        // an empty header and request R gives (H, R), so a discovered block (H, R)
                        // is then skipped.
                        ArrayList requestKeys = new ArrayList(CollectionSizes.collectionSizeOrDefault(plus, 10));
                        Iterator plusIt = plus.iterator();
                        while (plusIt.hasNext()) {
                            PidDef param = (PidDef) plusIt.next();
                            String header = param.header;
                            if (header.length() == 0) {
                                header = vehicleData.obdHeader;
                            }
                            requestKeys.add(new Pair(header, param.request));
                        }
                        Set knownRequests = CollectionUtils2.toSet(requestKeys);
                        Iterable discoveredParams;
                        // Discovered blocks are added only when the include-discovered setting is
                        // on or aggressive mode is active; otherwise an empty list is used.
                        if (!DashboardStore.isIncludeDiscovered(context) && !DashboardStore.isAggressive()) {
                            discoveredParams = EmptyList.INSTANCE;
                        } else {
                            // Only blocks whose (header, request) key is not already known are
                            // converted.
                            ArrayList newBlocks = new ArrayList();
                            for (Object item : blocks) {
                                DiscoveredMessage discoveredBlock = (DiscoveredMessage) item;
                                if (!knownRequests.contains(new Pair(discoveredBlock.header, discoveredBlock.request))) {
                                    newBlocks.add(item);
                                }
                            }
                            ArrayList newBlockParams = new ArrayList(CollectionSizes.collectionSizeOrDefault(newBlocks, 10));
                            discoveredParams = newBlockParams;
                            Iterator newIt = newBlocks.iterator();
                            while (newIt.hasNext()) {
                                newBlockParams.add(DashboardStore.toPidDef((DiscoveredMessage) newIt.next(), 1000L));
                            }
                        }
                        AppHelper.isProLicensed(context);
                        List userSensors = new ArrayList();
                        // Without a Pro license only the first sensor from loadUserSensors is
                        // considered; with one, all are. The off filter applies to that subset, so
                        // an unlicensed user whose first sensor is switched off gets none.
                        for (Object item : CollectionUtils2.take(DashboardStore.loadUserSensors(context), AppHelper.isProLicensed(context) ? Integer.MAX_VALUE : 1)) {
                            // Those switched off for this car are not polled either.
                            if (!sensorsOff.contains(((PidDef) item).id)) {
                                userSensors.add(item);
                            }
                        }
                        // Calibration is applied only to the trusted entries, and only here, after
                        // their request keys were taken. Imported copies, discovered blocks, user
                        // sensors and the loadState entries are appended without it.
                        pidSet = new PidSet(vehicleData.protocol, vehicleData.obdHeader, CollectionUtils2.plus(CollectionUtils2.plus(CollectionUtils2.plus(CollectionUtils2.plus(CarProfileManager.INSTANCE.applyCalibration(context, trustedParams), copiedImported), discoveredParams), userSensors), (Iterable) DashboardStore.loadState), respMap);
                    }
                }
                // Applies after every branch: outside aggressive mode, a non-null hiddenCodes
                // narrows the set to those ids, DefaultParams.required and everything their
                // formulas depend on.
                if (!DashboardStore.isAggressive()) {
                    Set selectedCodes = DashboardStore.hiddenCodes;
                    if (selectedCodes != null) {
                        Set requested = CollectionUtils.plus(selectedCodes, DefaultParams.required);
                        Iterable currentParams = pidSet.pids;
                        // The capacity from mapCapacity is raised to at least 16 before the map is
                        // sized.
                        int capacity = AppHelper.mapCapacity(CollectionSizes.collectionSizeOrDefault(currentParams, 10));
                        LinkedHashMap paramsById = new LinkedHashMap(capacity < 16 ? 16 : capacity);
                        // If two entries share an id, the later one replaces the earlier in this
                        // map, so only its formula counts for dependencies.
                        for (Object item : currentParams) {
                            paramsById.put(((PidDef) item).id, item);
                        }
                        Set closure = new LinkedHashSet(requested);
                        // Adds every param the selected formulas depend on until nothing new turns up.
                        boolean changed = true;
                        // Repeats passes until one adds nothing. If A is requested, A's formula
                        // uses B and B's uses C, then B and C are added over the passes and a pass
                        // with no additions ends the loop. Ids with no entry in the map add
                        // nothing.
                        while (changed) {
                            changed = false;
                            for (String id : (List<String>) CollectionUtils2.toList(closure)) {
                                PidDef param = (PidDef) paramsById.get(id);
                                Set dependencies;
                                if (param != null) {
                                    Object result;
                                    // The third element of parseFormula holds the dependency ids.
                                    // An exception while parsing becomes a failure and then an
                                    // empty set, so an unparsable formula keeps its own entry but
                                    // pulls in nothing else.
                                    try {
                                        result = (LinkedHashSet) AppHelper.parseFormula(param.formula).third;
                                    } catch (Throwable th) {
                                        result = CoreUtils.createFailure(th);
                                    }
                                    if (result instanceof ResultFailure) {
                                        result = null;
                                    }
                                    dependencies = (Set) result;
                                } else {
                                    dependencies = null;
                                }
                                if (dependencies == null) {
                                    dependencies = emptySet;
                                }
                                if (closure.addAll(dependencies)) {
                                    changed = true;
                                }
                            }
                        }
                        // True only when calc.lockup is one of the requested ids, not when it is
                        // merely reached as a dependency.
                        boolean lockup = requested.contains("calc.lockup");
                        ArrayList keptParams = new ArrayList();
                        // Keeps entries in their pidSet order, not closure order, and drops every
                        // entry whose id is outside closure.
                        for (Object item : pidSet.pids) {
                            if (closure.contains(((PidDef) item).id)) {
                                keptParams.add(item);
                            }
                        }
                        ArrayList adjustedParams = new ArrayList(CollectionSizes.collectionSizeOrDefault(keptParams, 10));
                        Iterator keptIt = keptParams.iterator();
                        while (keptIt.hasNext()) {
                            PidDef param = (PidDef) keptIt.next();
                            // When calc.lockup is requested, entries on header 7E1 whose request
                            // is 2101 or 2102 in any letter case are replaced by a PidDef.copy
                            // with the arguments shown; Locale.ROOT keeps the upper-casing
                            // independent of the device locale.
                            if (lockup && AppHelper.areEqual(param.header, "7E1")) {
                                Set lockupRequests = CollectionUtils.setOf(new String[]{"2101", "2102"});
                                String upperCase = param.request.toUpperCase(Locale.ROOT);
                                if (lockupRequests.contains(upperCase)) {
                                    param = PidDef.copy(param, null, null, null, null, null, 0.0d, 0L, null, null, 130047);
                                }
                            }
                            adjustedParams.add(param);
                        }
                        // Only the pid list changes; protocol, obdHeader and response ids are
                        // carried over from the set built above.
                        pidSet = new PidSet(pidSet.protocol, pidSet.obdHeader, adjustedParams, pidSet.responseIds);
                    }
                }
                // In aggressive mode, or when hiddenCodes is null, the branch result is returned
                // unchanged.
                return pidSet;
            }
            case 4: {
                int defaultId = GiroService.DEFAULT_ID;
                // Wraps the service in a new AlertNotifier on each call.
                return new AlertNotifier((GiroService) obj);
            }
            // Refreshes the guide's current page and returns Unit.
            case 5: {
                ((QuickGuideActivity) obj).updatePage();
                return Unit.INSTANCE;
            }
            case 6: {
                BuiltSerialDescriptor descriptor = (BuiltSerialDescriptor) obj;
                // The hash covers the descriptor together with its type parameter descriptors.
                return Measurement2.computeTypeHash(descriptor, descriptor.typeParameterDescriptors);
            }
            case 7: {
                // Builds a 56-step gradient where f runs from 0 to 1 in steps of 1/55. Indices 0
                // to 30 have f below 0.55 and get plain borderColor. From index 31 the color is
                // blended from borderColor toward -54742 with weight (f - 0.55) / 0.45, about 0.03
                // at index 31 and exactly 1 at index 55.
                int[] colors = new int[56];
                for (int i = 0; i < 56; i++) {
                    float f = i / 55.0f;
                    GaugeStyle fonts = (GaugeStyle) obj;
                    int color;
                    if (f < 0.55f) {
                        color = fonts.borderColor;
                    } else {
                        Typeface typeface = GaugeStyle.condensedBold;
                        color = CarProfileManager.blendColors(fonts.borderColor, -54742, (f - 0.55f) / 0.45f);
                    }
                    colors[i] = color;
                }
                return colors;
            }
            case 8: {
                WorkContinuation workContinuation = (WorkContinuation) obj;
                String tag = Enqueuer.TAG;
                // If any entry of workContinuation.k also appears in the set from
                // prerequisitesFor, an IllegalStateException is thrown before anything is written.
                HashSet hashSet = new HashSet();
                hashSet.addAll(workContinuation.k);
                HashSet parents = WorkContinuation.prerequisitesFor(workContinuation);
                Iterator idIt = hashSet.iterator();
                boolean hasCycle;
                while (true) {
                    if (!idIt.hasNext()) {
                        hashSet.removeAll(workContinuation.k);
                        hasCycle = false;
                        break;
                    } else if (parents.contains((String) idIt.next())) {
                        hasCycle = true;
                        break;
                    }
                }
                if (hasCycle) {
                    throw new IllegalStateException("WorkContinuation has cycles (" + workContinuation + ")");
                }
                WorkEngine workWrapper = workContinuation.engine;
                WorkDatabase workDatabase = workWrapper.database;
                Configuration2 configuration = workWrapper.configuration;
                // Both enqueue calls share one transaction; endTransaction is in finally, so an
                // exception skips setTransactionSuccessful and nothing is committed.
                workDatabase.beginTransaction();
                boolean enqueued;
                try {
                    Enqueuer.enqueueRecursively(workDatabase, configuration, workContinuation);
                    enqueued = Enqueuer.enqueueContinuation(workContinuation);
                    workDatabase.setTransactionSuccessful();
                } finally {
                    workDatabase.endTransaction();
                }
                // Scheduling happens after the transaction has closed, and only when
                // enqueueContinuation returned true.
                if (enqueued) {
                    Schedulers.schedule(configuration, workWrapper.database, workWrapper.schedulers);
                }
                return Unit.INSTANCE;
            }
            // Resets scheduled work for the WorkEngine: clears notifications on newer API levels,
            // cancels every pending JobScheduler job, runs the DAO statement in a transaction and
            // then calls Schedulers.schedule.
            default: {
                WorkEngine workWrapper = (WorkEngine) obj;
                int sdkInt = Build.VERSION.SDK_INT;
                Context context = workWrapper.context;
                // Notifications are cancelled only on API level 34 or newer.
                if (sdkInt >= 34) {
                    NotificationHelper.from(context).cancelAll();
                }
                JobScheduler jobScheduler = (JobScheduler) context.getSystemService("jobscheduler");
                List pendingJobs = JobSchedulerHelper.getPendingJobs(context, jobScheduler);
                // A null or empty pending-job list means no job is cancelled.
                if (pendingJobs != null && !pendingJobs.isEmpty()) {
                    Iterator jobIt = pendingJobs.iterator();
                    while (jobIt.hasNext()) {
                        JobSchedulerHelper.cancelJob(jobScheduler, ((JobInfo) jobIt.next()).getId());
                    }
                }
                WorkDatabase workDatabase = workWrapper.database;
                WorkSpecDao specDao = workDatabase.workSpecDao();
                WorkDatabase specDatabase = specDao.database;
                // assertNotMainThread runs before the statement is acquired, so a call on the main
                // thread fails before any change.
                specDatabase.assertNotMainThread();
                // The statement from specDao.m is acquired, executed with runUpdateDelete, and
                // released in the outer finally even when the transaction throws.
                SqlStatement statementPool = specDao.m;
                SqliteStatementWrapper statement = statementPool.acquire();
                try {
                    specDatabase.beginTransaction();
                    try {
                        statement.runUpdateDelete();
                        specDatabase.setTransactionSuccessful();
                    } finally {
                        specDatabase.endTransaction();
                    }
                } finally {
                    statementPool.release(statement);
                }
                // Rescheduling runs after that transaction has ended, with the engine's
                // configuration, database and schedulers.
                Schedulers.schedule(workWrapper.configuration, workDatabase, workWrapper.schedulers);
                return Unit.INSTANCE;
            }
        }
    }
}
