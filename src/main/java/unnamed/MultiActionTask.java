/*
 * Single action object whose id selects one of thirteen numbered tasks, or a default, across the
 * custom PID, dashboard, diagnostics, learn and serialization code. Target and arg are cast to
 * whatever each case expects, so callers must pair them with the right id. Most cases return Unit,
 * while cases 6, 9 and 10 return a stream, a schema or an alias map. Any throwable from a case,
 * checked or not, leaves through sneakyThrow unwrapped.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.minenia.ui.CustomPidsActivity;
import com.minenia.ui.DashboardActivity;
import com.minenia.ui.DiagnosticsActivity;
import com.minenia.ui.LearnActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import kotlin.Unit;

public final class MultiActionTask implements Action {
    /**
     * Selects the branch of invoke; any id not matched by 0 to 12 opens a screen.
     */
    public final int id;
    public final Object target;
    /**
     * Payload for the chosen branch; its type varies by id.
     */
    public final Object arg;

    public MultiActionTask(Object obj, int i, Object obj2) {
        this.id = i;
        this.target = obj;
        this.arg = obj2;
    }

    @Override
    public final Object invoke() {
        try {
            switch (this.id) {
                case 0:
                    {
                        // Shares the PIDs as CSV text through the system chooser; a failure to
                        // build or launch the intent is caught here, so the task still returns
                        // Unit.
                        List pids = (List) this.arg;
                        Context customPidsActivity = (CustomPidsActivity) this.target;
                        try {
                            Intent intent = new Intent("android.intent.action.SEND").setType("text/plain");
                            customPidsActivity.startActivity(Intent.createChooser(intent.putExtra("android.intent.extra.SUBJECT",
                                    "MineNia \u00b7 ".concat(Strings.translate("PIDs personalizados")))
                                    .putExtra("android.intent.extra.TEXT", PidCsvParser.toCsv(pids)), Strings.translate("Exportar .csv")));
                        } catch (Throwable th) {
                            CoreUtils.createFailure(th);
                        }
                        return Unit.INSTANCE;
                    }
                case 1:
                    {
                        // Persists the theme id through DashboardStore, then applies the theme to
                        // the activity and logs its name.
                        Theme th = (Theme) this.arg;
                        DashboardActivity dArg = (DashboardActivity) this.target;
                        DashboardStore.setTheme(dArg, th.id);
                        dArg.applyTheme(th);
                        dArg.getLogger().log("Tema: " + th.name);
                        return Unit.INSTANCE;
                    }
                case 2:
                    {
                        Handler handler = ((DashboardActivity) this.target).handler;
                        AlertDialog create = (AlertDialog) this.arg;
                        // Schedules DelayedRunnable mode 4 with the dialog on the activity's
                        // handler, 2500 ms later.
                        handler.postDelayed(new DelayedRunnable(4, create), 2500);
                        return Unit.INSTANCE;
                    }
                case 3:
                    {
                        ConfigHolder spVal = (ConfigHolder) this.arg;
                        // The view held by the ConfigHolder is removed from the frame; if it was
                        // never set, throwUninitialized reports the missing "splash" and the task
                        // does not return.
                        Object obj = spVal.value;
                        if (obj != null) {
                            ((FrameLayout) this.target).removeView((View) obj);
                            return Unit.INSTANCE;
                        } else {
                            AppHelper.throwUninitialized("splash");
                            throw null;
                        }
                    }
                case 4:
                    {
                        // Deletes the dashboard named by arg, then resets the page index to 0
                        // before refresh, so refresh does not reuse an index that belonged to the
                        // deleted dashboard.
                        DashboardStore.deleteDashboard((DashboardActivity) this.target, (String) this.arg);
                        ((DashboardActivity) this.target).currentIndex = 0;
                        ((DashboardActivity) this.target).refresh("ajuste");
                        return Unit.INSTANCE;
                    }
                case 5:
                    {
                        File file2 = (File) this.arg;
                        Context activity = (DashboardActivity) this.target;
                        try {
                            // As in case 0, a failure to build or launch the share intent for the
                            // CSV file is caught and the task returns Unit.
                            activity.startActivity(SupportUtils.createShareIntent(activity, file2, "text/csv"));
                        } catch (Throwable th2) {
                            CoreUtils.createFailure(th2);
                        }
                        return Unit.INSTANCE;
                    }
                case 6:
                    {
                        Uri uri = (Uri) this.arg;
                        // Returns the opened stream to the caller, who must close it; a
                        // FileNotFoundException from the resolver leaves through sneakyThrow.
                        return ((DashboardActivity) this.target).getContentResolver().openInputStream(uri);
                    }
                case 7:
                    {
                        AlertDialog alertDialog = (AlertDialog) this.arg;
                        DiagnosticsActivity diagnosticsActivity = (DiagnosticsActivity) this.target;
                        // The dialog is dismissed first; then the recordings under
                        // filesDir/gravacoes are listed through DashboardFileFilter(4) and sorted
                        // with FieldComparator(6).
                        diagnosticsActivity.dismissSafely(alertDialog);
                        File filesDir = diagnosticsActivity.getFilesDir();
                        File[] listFiles = new File(filesDir, "gravacoes").listFiles(new DashboardFileFilter(4));
                        Iterable entries = null;
                        // listFiles returns null when the directory is missing or unreadable, and
                        // that becomes an empty list so the rest still runs.
                        if (listFiles != null) {
                            entries = Lists.sortedWith(listFiles, new FieldComparator(6));
                        }
                        if (entries == null) {
                            entries = EmptyList.INSTANCE;
                        }
                        // group the recordings by whether they come from a full UDS sweep
                        Map groups = new LinkedHashMap();
                        // The group keys are only true and false, kept in first-seen order, so
                        // there are at most two groups.
                        for (Object entry : entries) {
                            String name = ((File) entry).getName();
                            Boolean groupByIsSweep = StringSearch.startsWith(name, "varredura-uds", false);
                            List group = (List) groups.get(groupByIsSweep);
                            if (group == null) {
                                group = new ArrayList();
                                groups.put(groupByIsSweep, group);
                            }
                            group.add(entry);
                        }
                        Iterable it = groups.values();
                        ArrayList picked = new ArrayList();
                        Iterator it2 = it.iterator();
                        while (it2.hasNext()) {
                            // Only the first file of each group is sent: for sorted files a,
                            // varredura-uds-1, b the groups are false [a, b] and true
                            // [varredura-uds-1], so a and varredura-uds-1 are picked.
                            File fArg = (File) CollectionUtils2.firstOrNull((List) it2.next());
                            if (fArg != null) {
                                picked.add(fArg);
                            }
                        }
                        DashboardStore instance = DashboardStore.INSTANCE;
                        // The discovered-blocks file is appended last, and the zip and share work
                        // runs on a new thread rather than inside invoke.
                        ArrayList th5 = CollectionUtils2.plusElement(picked, DashboardStore.discoveredBlocksFile(diagnosticsActivity));
                        instance.getLogger(diagnosticsActivity).log("Contribuir (varredura): enviando\u2026");
                        new Thread(new ZipShareTask(diagnosticsActivity, "varredura", "Varredura completa: relat\u00f3rio e blocos descobertos.", th5, 0)).start();
                        return Unit.INSTANCE;
                    }
                case 8:
                    {
                        EditText in2 = (EditText) this.target;
                        DiagnosticsActivity diagnosticsActivity2 = (DiagnosticsActivity) this.arg;
                        // Trimmed text is uppercased with Locale.ROOT, so the request text does
                        // not depend on the device language's case rules.
                        String upperCase = TextUtils2.trim(in2.getText().toString()).toString().toUpperCase(Locale.ROOT);
                        if (upperCase.length() > 0) {
                            // While the connection is IDLE nothing is sent and a hint is logged;
                            // the field is cleared either way once it held text, and blank input
                            // leaves it untouched.
                            if (diagnosticsActivity2.getModel().state.state == ConnectionState.IDLE) {
                                diagnosticsActivity2.getLogger().log("Conecte primeiro.");
                            } else {
                                diagnosticsActivity2.getModel().sendRequests(upperCase);
                            }
                            in2.setText("");
                        }
                        return Unit.INSTANCE;
                    }
                case 9:
                    {
                        EnumCodec codec = (EnumCodec) this.target;
                        ElementSchema elementSchema = codec.schema;
                        // A schema the codec already holds is returned as is; otherwise a new
                        // EnumSchema named by arg gets one element per constant, in declaration
                        // order, and is returned without being stored on the codec.
                        if (elementSchema != null) {
                            return elementSchema;
                        }
                        Enum[] values = codec.values;
                        int length = values.length;
                        String names = (String) this.arg;
                        EnumSchema createWriter = new EnumSchema(length, names);
                        for (Enum enumVar : values) {
                            createWriter.addElement(enumVar.name(), false);
                        }
                        return createWriter;
                    }
                case 10:
                    {
                        // Builds a map from every alias name to the index of the element that
                        // declares it.
                        Map linkedHashMap = new LinkedHashMap();
                        JsonFormat format = (JsonFormat) this.arg;
                        JsonSettings settings = format.settings;
                        Reader2 descriptor = (Reader2) this.target;
                        JsonFormat.checkDescriptorKind(format, descriptor);
                        // Walks every element index of the descriptor once checkDescriptorKind has
                        // run for this format.
                        int index5 = descriptor.size();
                        for (int i7 = 0; i7 < index5; i7++) {
                            Iterable entries2 = descriptor.getItems(i7);
                            ArrayList tag = new ArrayList();
                            for (Object item : entries2) {
                                if (item instanceof NameAliases) {
                                    tag.add(item);
                                }
                            }
                            // Only an element with exactly one NameAliases among its items counts;
                            // an element with none or several is left out.
                            NameAliases aliases = (NameAliases) (tag.size() == 1 ? tag.get(0) : null);
                            if (aliases != null) {
                                String[] aliasNames = aliases.names();
                                if (aliasNames != null) {
                                    for (String alias : aliasNames) {
                                        // The error wording says enum value when the descriptor's
                                        // state equals Category.ALTERNATE, and property otherwise.
                                        String kind = (AppHelper.areEqual(descriptor.getState(), Category.ALTERNATE)) ? "enum value" : "property";
                                        // A repeated alias is fatal: if element 0 and element 2
                                        // both list "id", the second sighting throws
                                        // InvalidFieldIndexException naming both element labels
                                        // and the descriptor.
                                        if (linkedHashMap.containsKey(alias)) {
                                            String message = new StringBuilder("The suggested name '").append(alias).append("' for ").append(kind).append(' ').append(descriptor.getLabel(i7)).append(" is already one of the names for ").append(kind).append(' ').append(descriptor.getLabel(((Number) AppHelper.getValueOrThrow(linkedHashMap, alias)).intValue())).append(" in ").append(descriptor).toString();
                                            AppHelper.checkNotNullParameter(message, "message");
                                            throw new InvalidFieldIndexException(message);
                                        }
                                        linkedHashMap.put(alias, Integer.valueOf(i7));
                                    }
                                }
                            }
                        }
                        // With no aliases at all, the shared EmptyMap is returned instead of the
                        // new map.
                        if (linkedHashMap.isEmpty()) {
                            return EmptyMap.INSTANCE;
                        }
                        return linkedHashMap;
                    }
                case 11:
                    {
                        LearnActivity learnActivity = (LearnActivity) this.target;
                        EditText editText = new EditText(learnActivity);
                        editText.setHint(Strings.translate("ex.: Farol de milha"));
                        editText.setSingleLine(true);
                        // The positive button hands the entered name and the candidate from arg to
                        // DialogClickHandler mode 9; the cancel button has no listener.
                        new AlertDialog.Builder(learnActivity).setTitle(Strings.translate("Nome do sensor")).setView(editText).setPositiveButton(Strings.translate("Salvar"), new DialogClickHandler(editText, (LearnCandidate) this.arg, learnActivity, 9)).setNegativeButton(Strings.translate("Cancelar"), null).show();
                        return Unit.INSTANCE;
                    }
                case 12:
                    {
                        // The report includes the user-given name when one is set, then one line
                        // per candidate using its toString.
                        StringBuilder stringBuilder = new StringBuilder("Descobrir um sensor (liga/desliga)\n");
                        LearnActivity appContext2 = (LearnActivity) this.target;
                        String str = appContext2.moduleFilter;
                        if (str != null) {
                            stringBuilder.append("Nome dado pelo usuário: " + str);
                            stringBuilder.append('\n');
                        }
                        stringBuilder.append("Candidatos (central bloco byte bit: nota):\n");
                        List sb = (List) this.arg;
                        Iterator it3 = sb.iterator();
                        while (it3.hasNext()) {
                            stringBuilder.append("  " + ((LearnCandidate) it3.next()));
                            stringBuilder.append('\n');
                        }
                        String report = stringBuilder.toString();
                        ArrayList action = new ArrayList();
                        File logFile = appContext2.logFile;
                        // A summary CSV is attached only when the log file is set and exists;
                        // otherwise the file list stays empty and only the report text is shared.
                        if (logFile != null) {
                            if (!logFile.exists()) {
                                logFile = null;
                            }
                            if (logFile != null) {
                                ArrayList r1 = new ArrayList(CollectionSizes.collectionSizeOrDefault(sb, 10));
                                Iterator it2 = sb.iterator();
                                while (it2.hasNext()) {
                                    StringBuilder stringBuilder2 = new StringBuilder();
                                    LearnCandidate hd = (LearnCandidate) it2.next();
                                    // Each candidate becomes a key "module;command;", deduplicated
                                    // by toSet, so a candidate with module M and command C matches
                                    // log lines containing ";raw;M;C;".
                                    stringBuilder2.append(hd.module);
                                    stringBuilder2.append(';');
                                    stringBuilder2.append(hd.command);
                                    stringBuilder2.append(';');
                                    r1.add(stringBuilder2.toString());
                                }
                                Set entries3 = CollectionUtils2.toSet(r1);
                                File file2 = new File(appContext2.getCacheDir(), "gravacao-resumida.csv");
                                ArrayList destination = new ArrayList();
                                int i = 0;
                                // keep the header, the event lines and the raw lines of the candidate blocks
                                for (Object element : FileUtils.readLines(logFile)) {
                                    int next = i + 1;
                                    // This check guards against the line counter wrapping negative
                                    // past Integer.MAX_VALUE lines.
                                    if (i < 0) {
                                        ArrayUtils.throwIndexOverflow();
                                        throw null;
                                    }
                                    String line = (String) element;
                                    boolean keep = i == 0 || TextUtils2.contains(line, ";evento;", false);
                                    if (!keep && !entries3.isEmpty()) {
                                        Iterator it4 = entries3.iterator();
                                        while (it4.hasNext()) {
                                            if (TextUtils2.contains(line, ";raw;" + ((String) it4.next()), false)) {
                                                keep = true;
                                                break;
                                            }
                                        }
                                    }
                                    if (keep) {
                                        destination.add(element);
                                    }
                                    i = next;
                                }
                                // The kept lines are joined with newlines into
                                // gravacao-resumida.csv in the cache directory, which is then
                                // attached.
                                FileUtils.writeText(file2, CollectionUtils2.joinToString(destination, "\n", null, null, null, 62));
                                action.add(file2);
                            }
                        }
                        DashboardStore.INSTANCE.getLogger(appContext2).log("Contribuir (sensor): enviando\u2026");
                        // As in case 7, zipping and sharing run on a new thread, here with the
                        // report text in place of case 7's fixed description.
                        new Thread(new ZipShareTask(appContext2, "sensor", report, action, 0)).start();
                        return Unit.INSTANCE;
                    }
                default:
                    // Every id outside 0 to 12 lands here and opens the Screen in arg from the
                    // Activity in target.
                    CarProfileManager.openScreen((Activity) this.target, (Screen) this.arg);
                    return Unit.INSTANCE;
            }
        } catch (Throwable undeclared) {
            // sneakyThrow always throws, so the outer throw only ends this path; the original
            // throwable reaches the caller unwrapped.
            throw sneakyThrow(undeclared);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
