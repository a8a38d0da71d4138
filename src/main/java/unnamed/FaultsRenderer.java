/*
 * Handles values delivered to the faults screen. Kind 0 takes a list of per-module scan results
 * and redraws the whole screen; any other kind takes a status string. For a scan it counts all
 * trouble codes, stores the engine modules' codes on the activity, and saves a text summary with a
 * timestamp to shared preferences. It then rebuilds the list view with one block per module. A
 * licence check decides whether non-engine modules with errors are shown, and whether freeze-frame
 * and readiness sections or three locked rows close the list. All view work goes through the
 * activity's status and list fields, which must be initialized before accept runs.
 */
package unnamed;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import com.minenia.ui.FaultsActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import kotlin.Unit;

public final class FaultsRenderer implements ValueConsumer {
    /**
     * Selects the branch in accept: 0 renders a module result list, and any other value sets the
     * status text.
     */
    public final int kind;
    public final FaultsActivity activity;

    public FaultsRenderer(FaultsActivity faultsActivity, int kind) {
        this.kind = kind;
        this.activity = faultsActivity;
    }

    /**
     * Both branches return Unit; obj must match kind, a List of ModuleResult for 0 and a non-null
     * String otherwise.
     */
    @Override
    public final Object accept(Object obj) {
        switch (this.kind) {
            case 0:
                List list = (List) obj;
                AppHelper.checkNotNullParameter(list, "it");
                FaultsActivity faultsActivity = this.activity;
                faultsActivity.getClass();
                // Read once, so the whole render uses a single licence state.
                boolean isProLicensed = AppHelper.isProLicensed(faultsActivity);
                // Counts codes over every module, including modules that reported an error; e.g.
                // modules with 2 and 0 codes give 2.
                int faultCount = 0;
                for (Iterator it = list.iterator(); it.hasNext(); ) {
                    faultCount += ((List) ((ModuleResult) it.next()).dtcs).size();
                }
                // Engine modules are those with header 7E0 or 7DF; their codes alone become the
                // activity's faults list, even when such a module also carries an error.
                ArrayList engineModules = new ArrayList();
                for (Object module : list) {
                    if (AppHelper.areEqual(((ModuleResult) module).header, "7E0") || AppHelper.areEqual(((ModuleResult) module).header, "7DF")) {
                        engineModules.add(module);
                    }
                }
                ArrayList engineCodes = new ArrayList();
                Iterator it2 = engineModules.iterator();
                while (it2.hasNext()) {
                    Iterable<Dtc> dtcs = (Iterable<Dtc>) ((ModuleResult) it2.next()).dtcs;
                    ArrayList codes = new ArrayList(CollectionSizes.collectionSizeOrDefault(dtcs, 10));
                    for (Dtc dtc : dtcs) {
                        codes.add(dtc.code);
                    }
                    CollectionUtilsKt.addAllFrom(engineCodes, codes);
                }
                // Replaces any earlier list, so faults reflects only this scan.
                faultsActivity.faults = engineCodes;
                // Only modules without an error feed the saved summary, unlike the count and the
                // faults list above.
                ArrayList reachableModules = new ArrayList();
                for (Object module : list) {
                    if (((ModuleResult) module).error == null) {
                        reachableModules.add(module);
                    }
                }
                // one "code · description · module" line per fault, kept in the preferences
                ArrayList savedLines = new ArrayList();
                Iterator it3 = reachableModules.iterator();
                while (it3.hasNext()) {
                    ModuleResult moduleResult = (ModuleResult) it3.next();
                    Iterable<Dtc> dtcs = (Iterable<Dtc>) moduleResult.dtcs;
                    ArrayList lines = new ArrayList(CollectionSizes.collectionSizeOrDefault(dtcs, 10));
                    for (Dtc dtc : dtcs) {
                        String code = dtc.code;
                        String description = dtc.describe();
                        // A module with two codes adds two lines, each ending with that module's
                        // translated name.
                        lines.add(code + " · " + description + " · " + Strings.translate(moduleResult.name));
                    }
                    CollectionUtilsKt.addAllFrom(savedLines, lines);
                }
                // Saves the lines as a JSON array string together with the current time; an empty
                // scan saves an empty array, and apply writes in the background without blocking
                // the caller.
                faultsActivity.getSharedPreferences("minenia", 0).edit().putString("falhas_ultimas", new JSONArray(savedLines).toString()).putLong("falhas_quando", System.currentTimeMillis()).apply();
                TextView statusView = faultsActivity.status;
                // A null status field is reported through throwUninitialized before anything is
                // drawn, and this branch goes no further.
                if (statusView == null) {
                    AppHelper.throwUninitialized("status");
                    throw null;
                }
                // Zero codes show the no-faults message; otherwise the count is formatted into the
                // message, e.g. 3 gives the plural text with 3.
                statusView.setText(faultCount == 0 ? Strings.translate("Nenhuma falha registrada.") : Strings.format("%d falha(s) encontrada(s).", Integer.valueOf(faultCount)));
                ViewGroup listView = faultsActivity.list;
                // The list field gets the same check here and again before each addView below,
                // since each block reads the field anew.
                if (listView == null) {
                    AppHelper.throwUninitialized("list");
                    throw null;
                }
                // Clears the previous render first, so repeated results do not stack rows.
                listView.removeAllViews();
                // Iterates the original list, not the filtered ones, so modules appear on screen
                // in scan order.
                for (ModuleResult module : (List<ModuleResult>) list) {
                    // without a licence, non-engine modules that returned an error are hidden
                    if (isProLicensed || module.error == null || AppHelper.areEqual(module.header, "7E0") || AppHelper.areEqual(module.header, "7DF")) {
                        ViewGroup moduleParent = faultsActivity.list;
                        if (moduleParent == null) {
                            AppHelper.throwUninitialized("list");
                            throw null;
                        }
                        // The module heading joins the translated name and the header, with 12 dp
                        // of padding above and 2 dp below through dpToPx.
                        TextView moduleHeader = faultsActivity.createTextView(CommonUtils.concatThree(Strings.translate(module.name), "  ·  ", module.header), 17.0f, DashUtils.adjustColorForTheme(-1), true);
                        moduleHeader.setPadding(0, faultsActivity.dpToPx(12), 0, faultsActivity.dpToPx(2));
                        moduleParent.addView(moduleHeader);
                        String error = module.error;
                        // Exactly one of three bodies follows each heading: the translated error,
                        // a single no-faults line when dtcs is empty, or one line per code with
                        // its description and translated kind label.
                        if (error != null) {
                            ViewGroup errorParent = faultsActivity.list;
                            if (errorParent == null) {
                                AppHelper.throwUninitialized("list");
                                throw null;
                            }
                            errorParent.addView(faultsActivity.createTextView("— ".concat(Strings.translate(error)), 14.0f, DashUtils.adjustColorForTheme(Color.rgb(138, 148, 161)), false));
                        } else if (((List) module.dtcs).isEmpty()) {
                            ViewGroup emptyParent = faultsActivity.list;
                            if (emptyParent == null) {
                                AppHelper.throwUninitialized("list");
                                throw null;
                            }
                            emptyParent.addView(faultsActivity.createTextView(Strings.translate("✓ sem falhas"), 15.0f, DashUtils.adjustColorForTheme(Color.rgb(52, 211, 153)), false));
                        } else {
                            Iterator<Dtc> dtcIterator = ((Iterable<Dtc>) module.dtcs).iterator();
                            while (dtcIterator.hasNext()) {
                                Dtc dtc = dtcIterator.next();
                                ViewGroup dtcParent = faultsActivity.list;
                                if (dtcParent == null) {
                                    AppHelper.throwUninitialized("list");
                                    throw null;
                                }
                                String code = dtc.code;
                                String description = dtc.describe();
                                dtcParent.addView(faultsActivity.createTextView(code + "  " + description + "  (" + Strings.translate(dtc.kind.label) + ")", 16.0f, DashUtils.adjustColorForTheme(Color.rgb(251, 191, 36)), false));
                            }
                        }
                    }
                }
                // Without a licence the extra sections become three locked rows; with one,
                // freeze-frame and readiness data from the session state are drawn when present.
                if (!isProLicensed) {
                    faultsActivity.addLockedRow(Strings.translate("Falhas de ABS, câmbio e tração 4x4"));
                    faultsActivity.addLockedRow(Strings.translate("Freeze frame (sensores no momento da falha)"));
                    faultsActivity.addLockedRow(Strings.translate("Prontidão (monitores de emissão)"));
                } else {
                    // A null freeze frame skips its whole section, heading included.
                    FreezeFrame freezeFrame = ((SessionHolder) faultsActivity.stateLazy.getValue()).freezeFrame;
                    if (freezeFrame != null) {
                        ViewGroup frameParent = faultsActivity.list;
                        if (frameParent == null) {
                            AppHelper.throwUninitialized("list");
                            throw null;
                        }
                        TextView frameHeader = faultsActivity.createTextView(CommonUtils.concatThree(Strings.translate("Freeze frame"), "  ·  ", freezeFrame.title), 17.0f, DashUtils.adjustColorForTheme(-1), true);
                        frameHeader.setPadding(0, faultsActivity.dpToPx(16), 0, faultsActivity.dpToPx(2));
                        frameParent.addView(frameHeader);
                        // Each reading is a Pair of a PidDef and an already formatted value
                        // string, shown as short name: value.
                        Iterator readingIterator = freezeFrame.readings.iterator();
                        while (readingIterator.hasNext()) {
                            Pair reading = (Pair) readingIterator.next();
                            PidDef pidDef = (PidDef) reading.first;
                            String value = (String) reading.second;
                            ViewGroup readingParent = faultsActivity.list;
                            if (readingParent == null) {
                                AppHelper.throwUninitialized("list");
                                throw null;
                            }
                            readingParent.addView(faultsActivity.createTextView(CommonUtils.concatThree(Strings.translate(pidDef.shortName), ": ", value), 15.0f, DashUtils.adjustColorForTheme(Color.rgb(223, 229, 236)), false));
                        }
                    }
                    Readiness readiness = ((SessionHolder) faultsActivity.stateLazy.getValue()).readiness;
                    if (readiness != null) {
                        ViewGroup readinessParent = faultsActivity.list;
                        if (readinessParent == null) {
                            AppHelper.throwUninitialized("list");
                            throw null;
                        }
                        // The readiness heading places the translated text chosen by milOn next to
                        // the translated title.
                        TextView readinessHeader = faultsActivity.createTextView(CommonUtils.concatThree(Strings.translate("Prontidão"), "  ·  ", Strings.translate(readiness.milOn ? "luz de injeção ACESA" : "luz de injeção apagada")), 17.0f, DashUtils.adjustColorForTheme(-1), true);
                        readinessHeader.setPadding(0, faultsActivity.dpToPx(16), 0, faultsActivity.dpToPx(2));
                        readinessParent.addView(readinessHeader);
                        Iterator monitorIterator = readiness.monitors.iterator();
                        while (monitorIterator.hasNext()) {
                            Pair monitor = (Pair) monitorIterator.next();
                            String monitorName = (String) monitor.first;
                            boolean complete = (Boolean) monitor.second;
                            ViewGroup monitorParent = faultsActivity.list;
                            if (monitorParent == null) {
                                AppHelper.throwUninitialized("list");
                                throw null;
                            }
                            // A complete monitor gets a check prefix and no suffix; an incomplete
                            // one gets an ellipsis prefix, the translated incomplete suffix and a
                            // different theme-adjusted color.
                            String prefix = complete ? "✓ " : "… ";
                            monitorParent.addView(faultsActivity.createTextView(CommonUtils.concatThree(prefix, Strings.translate(monitorName), complete ? "" : CommonUtils.concatThreeBuilder("  (", Strings.translate("incompleto"), ")")), 15.0f, complete ? DashUtils.adjustColorForTheme(Color.rgb(52, 211, 153)) : DashUtils.adjustColorForTheme(Color.rgb(251, 191, 36)), false));
                        }
                    }
                }
                return Unit.INSTANCE;
            default:
                // Any kind other than 0 treats obj as a non-null status string and writes it to
                // the status view, going through throwUninitialized if that view is unset.
                String statusText = (String) obj;
                AppHelper.checkNotNullParameter(statusText, "it");
                TextView textView = this.activity.status;
                if (textView != null) {
                    textView.setText(statusText);
                    return Unit.INSTANCE;
                }
                AppHelper.throwUninitialized("status");
                throw null;
        }
    }
}
