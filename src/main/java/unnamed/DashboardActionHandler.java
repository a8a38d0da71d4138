/*
 * Turns a value picked for one dashboard widget into an updated widget spec and writes it back
 * into the grid at that widget's index. A handler holds the grid, the index, a snapshot of the
 * widget's settings and the host activity, and its kind fixes which branch accept runs. Kind 0
 * turns threshold text into warn and danger zones. The other kinds take a picked PID as the
 * primary, an alternate, a new icon state or the value source. Every PID branch first asks the
 * activity whether that PID may be used and changes nothing if not.
 */
package unnamed;

import com.minenia.ui.DashboardActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import kotlin.Unit;

// Grid action handler.
public final class DashboardActionHandler implements ValueConsumer {
    /**
     * Selects the branch in accept; three constructors fix it at 0, 2 or 3, the five-argument one
     * takes any value, and anything outside 0 to 3 runs the default branch.
     */
    public final int kind;
    public final WidgetGridView store;
    public final int index;
    /**
     * Snapshot taken at construction; every branch builds its new spec from this, not from
     * whatever the grid holds at that index when accept runs.
     */
    public final WidgetSpec settings;
    public final DashboardActivity activity;

    /**
     * Builds a kind-0 handler, which parses threshold text into zones.
     */
    public DashboardActionHandler(WidgetGridView gridStore, int widgetIndex, WidgetSpec currentSettings, DashboardActivity hostActivity) {
        this.kind = 0;
        this.store = gridStore;
        this.index = widgetIndex;
        this.settings = currentSettings;
        this.activity = hostActivity;
    }

    /**
     * Takes the kind directly: 1 replaces the primary PID, and a value outside 0 to 3 sets the
     * value source.
     */
    public DashboardActionHandler(DashboardActivity hostActivity, WidgetGridView gridStore, int widgetIndex, WidgetSpec currentSettings, int handlerKind) {
        this.kind = handlerKind;
        this.activity = hostActivity;
        this.store = gridStore;
        this.index = widgetIndex;
        this.settings = currentSettings;
    }

    /**
     * Applies the picked value to the widget at index; each branch casts value to the type it
     * expects and always returns the shared Unit.
     */
    @Override
    public final Object accept(Object value) {
        // Returned by every branch, including those where the PID check fails and nothing is
        // written.
        Unit done = Unit.INSTANCE;
        int widgetIndex = this.index;
        DashboardActivity hostActivity = this.activity;
        WidgetGridView gridStore = this.store;
        // kind selects which picked value is applied to the widget
        switch (this.kind) {
            case 0:
                String thresholdText = (String) value;
                AppHelper.checkNotNullParameter(thresholdText, "t");
                // Decimal commas become periods before splitting, so "70,5 90" yields the chunks
                // "70.5" and "90".
                String separatorText = StringSearch.replace(thresholdText, ',', '.');
                Pattern whitespace = Pattern.compile("\\s+");
                AppHelper.checkNotNullExpressionValue(whitespace, "compile(...)");
                TextUtils2.requireNonNegativeLimit(0);
                Matcher matcher = whitespace.matcher(separatorText);
                Iterable chunks;
                // Without whitespace the whole text is one chunk, so "70,90" becomes the single
                // chunk "70.90", giving fewer than two numbers and no zones.
                if (!matcher.find()) {
                    chunks = SupportUtils.singletonList(separatorText.toString());
                } else {
                    // split the text on whitespace runs
                    ArrayList<String> parts = new ArrayList<>(10);
                    int start = 0;
                    do {
                        parts.add(separatorText.subSequence(start, matcher.start()).toString());
                        start = matcher.end();
                    } while (matcher.find());
                    // The tail after the last match is always added, so leading or trailing
                    // whitespace leaves an empty chunk at that end.
                    parts.add(separatorText.subSequence(start, separatorText.length()).toString());
                    chunks = parts;
                }
                ArrayList arrayList = new ArrayList();
                for (String next : (Iterable<String>) chunks) {
                    Double parsedThreshold = NumberParser.toDoubleOrNull(next);
                    // Chunks that do not parse are dropped; only the first two numbers are used
                    // below.
                    if (parsedThreshold != null) {
                        arrayList.add(parsedThreshold);
                    }
                }
                WidgetSpec spec = this.settings;
                // With fewer than two numbers this empty list is what goes into the copy.
                List zones = EmptyList.INSTANCE;
                if (arrayList.size() >= 2) {
                    double warnThreshold = ((Number) arrayList.get(0)).doubleValue();
                    double dangerThreshold = ((Number) arrayList.get(1)).doubleValue();
                    hostActivity.getClass();
                    ArrayList baseline = DashboardStore.loadVehicleData(hostActivity).getPids();
                    ReleaseInfo extensions = DashboardStore.loadImportedPids(hostActivity);
                    List importedPids = extensions != null ? extensions.pids : null;
                    if (importedPids == null) {
                        importedPids = EmptyList.INSTANCE;
                    }
                    // Baseline PIDs come before imported ones and user sensors, and the search
                    // stops at the first id match, so an earlier entry hides a later one with the
                    // same id.
                    List visiblePids = CollectionUtils2.plus(CollectionUtils2.plus(baseline, importedPids), DashboardStore.loadUserSensors(hostActivity));
                    PidDef match = null;
                    Iterator it = visiblePids.iterator();
                    while (true) {
                        if (it.hasNext()) {
                            Object next2 = it.next();
                            if (AppHelper.areEqual(((PidDef) next2).id, spec.pid)) {
                                match = (PidDef) next2;
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                    PidDef baselineLayer = match;
                    // Each range end comes from the widget first, then from the matched PID, and
                    // falls back to 0 for the minimum and 100 for the maximum.
                    Double rangeMin = spec.min != null ? spec.min : baselineLayer != null ? baselineLayer.min : null;
                    if (rangeMin == null) {
                        rangeMin = 0.0d;
                    }
                    Double rangeMax = spec.max != null ? spec.max : baselineLayer != null ? baselineLayer.max : null;
                    if (rangeMax == null) {
                        rangeMax = 100.0d;
                    }
                    // With warn 70 and danger 90 the zones are warn 70 to 90 and danger 90 to the
                    // maximum; with warn 30 and danger 10 they are danger from the minimum to 10
                    // and warn 10 to 30.
                    zones = warnThreshold <= dangerThreshold ? ArrayUtils.toList(new Zone[]{new Zone(warnThreshold, dangerThreshold, "warn"), new Zone(dangerThreshold, rangeMax, "danger")}) : ArrayUtils.toList(new Zone[]{new Zone(rangeMin, dangerThreshold, "danger"), new Zone(dangerThreshold, warnThreshold, "warn")});
                }
                gridStore.replaceWidget(widgetIndex, WidgetSpec.copy(spec, null, null, 0, 0, 0, 0, null, null, null, null, null, zones, null, null, null, null, null, null, null, false, false, null, null, null, null, null, null, null, null, -2049, 511));
                return done;
            case 1:
                PidDef picked = (PidDef) value;
                AppHelper.checkNotNullParameter(picked, "p");
                // Unlike kind 3 and the default branch, the PID check here runs against the
                // dashboard with this widget removed.
                Dashboard remaining = gridStore.withoutWidget(widgetIndex);
                String pickedId = picked.id;
                if (hostActivity.canUsePid(remaining, pickedId)) {
                    // The label comes from the translated short name. Empty lists go into the slot
                    // case 0 fills with zones and the slot case 2 fills with alternates. A sweep
                    // gauge keeps its value PID and any other type gets null there.
                    gridStore.replaceWidget(widgetIndex, WidgetSpec.copy(this.settings, null, pickedId, 0, 0, 0, 0, Strings.translate(picked.shortName), null, null, null, null, EmptyList.INSTANCE, null, null, null, null, null, null, null, false, false, null, null, this.settings.type == GaugeType.SWEEP ? this.settings.valuePid : null, EmptyList.INSTANCE, null, EmptyMap.INSTANCE, null, null, -990826435, 3));
                }
                return done;
            case 2:
                PidDef alternate = (PidDef) value;
                AppHelper.checkNotNullParameter(alternate, "p");
                WidgetSpec current = this.settings;
                String alternateId = alternate.id;
                // Picking the current primary or an existing alternate does nothing, so alternates
                // hold no duplicates and never repeat the primary.
                if (!AppHelper.areEqual(alternateId, current.pid) && !current.alternates.contains(alternateId) && hostActivity.canUsePid(gridStore.withoutWidget(widgetIndex), alternateId)) {
                    gridStore.replaceWidget(widgetIndex, WidgetSpec.copy(current, null, null, 0, 0, 0, 0, null, null, null, null, null, null, null, null, null, null, null, null, null, false, false, null, null, null, CollectionUtils2.plusElement(current.alternates, alternateId), null, null, null, null, -134217729, 511));
                }
                return done;
            case 3:
                PidDef stateSource = (PidDef) value;
                AppHelper.checkNotNullParameter(stateSource, "p");
                Dashboard dashboard = gridStore.getDashboard();
                String statePid = stateSource.id;
                if (hostActivity.canUsePid(dashboard, statePid)) {
                    WidgetSpec base = this.settings;
                    // The new state carries the picked PID and the widget's current icon.
                    IconState newState = new IconState(26, statePid, base.icon);
                    List states = CollectionUtils2.plusElement(base.states, newState);
                    IconState lastState = (IconState) CollectionUtils2.lastOrNull(base.states);
                    // The primary PID becomes the pid of the last state before this pick, or the
                    // picked PID if there was none: states [A] plus pick B gives [A, B] with
                    // primary A, while empty states plus pick A gives [A] with primary A.
                    String lastPid = lastState != null ? lastState.pid : null;
                    if (lastPid != null) {
                        statePid = lastPid;
                    }
                    WidgetSpec updated = WidgetSpec.copy(base, null, statePid, 0, 0, 0, 0, null, null, null, null, null, null, null, null, null, null, null, null, states, false, false, null, null, null, null, null, null, null, null, -1048579, 511);
                    gridStore.replaceWidget(widgetIndex, updated);
                    // Called only after the grid holds the updated spec, with its states passed as
                    // a list.
                    hostActivity.onWidgetChanged(gridStore, widgetIndex, updated, CollectionUtils2.toList(updated.states));
                }
                return done;
            default:
                PidDef valueSource = (PidDef) value;
                AppHelper.checkNotNullParameter(valueSource, "p");
                if (hostActivity.canUsePid(gridStore.getDashboard(), valueSource.id)) {
                    WidgetSpec target = this.settings;
                    String iconName = target.secondaryIcon;
                    // A secondary icon already set is kept; otherwise the widget's icon is used,
                    // with "headlight" mapped to "low_beam".
                    if (iconName == null) {
                        iconName = target.icon;
                        if (AppHelper.areEqual(iconName, "headlight")) {
                            iconName = "low_beam";
                        }
                    }
                    // The picked id and the chosen icon name go into the copy; the primary PID
                    // slot is left null.
                    gridStore.replaceWidget(widgetIndex, WidgetSpec.copy(target, null, null, 0, 0, 0, 0, null, null, null, null, null, null, null, null, null, valueSource.id, iconName, null, null, false, false, null, null, null, null, null, null, null, null, -393217, 511));
                }
                return done;
        }
    }

    public DashboardActionHandler(WidgetSpec currentSettings, DashboardActivity hostActivity, WidgetGridView gridStore, int widgetIndex) {
        this.kind = 2;
        this.settings = currentSettings;
        this.activity = hostActivity;
        this.store = gridStore;
        this.index = widgetIndex;
    }

    public DashboardActionHandler(DashboardActivity hostActivity, WidgetGridView gridStore, WidgetSpec currentSettings, int widgetIndex) {
        this.kind = 3;
        this.activity = hostActivity;
        this.store = gridStore;
        this.settings = currentSettings;
        this.index = widgetIndex;
    }
}
