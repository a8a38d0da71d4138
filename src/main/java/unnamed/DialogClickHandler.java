/*
 * One DialogInterface.OnClickListener serves many dialogs: caseId chooses the branch, and owner,
 * data and extra carry whatever that branch needs, so their types change per case and each branch
 * casts them itself. Branches mostly read the clicked index or an input field and write to the
 * "minenia" preferences or to DashboardStore. They then refresh, log or open a follow-up dialog on
 * the owning activity. Case 10 may reopen its own dialog with a new handler of the same case when
 * the input is rejected.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.minenia.ui.DashboardActivity;
import com.minenia.ui.DiagnosticsActivity;
import com.minenia.ui.EconomyActivity;
import com.minenia.ui.LearnActivity;
import com.minenia.ui.ServiceLogActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class DialogClickHandler implements DialogInterface.OnClickListener {
    /**
     * Selects the branch in onClick. Any value outside 0 to 11 falls to the vehicle-choice
     * default.
     */
    public final int caseId;
    public final Object data;
    public final Object extra;
    /**
     * Usually the activity, but case 6 keeps the list here and the activity in data. Cases 8 to 10
     * hold other objects here, so argument order matters per case.
     */
    public final Object owner;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.caseId) {
            case 0: {
                // Theme picker: which indexes themes. The chosen theme is saved, kept as
                // currentTheme and reapplied to the dashboard on the page the grid currently
                // shows.
                ArrayList themes = (ArrayList) this.data;
                String id = ((Theme) themes.get(which)).id;
                DashboardActivity context = (DashboardActivity) this.owner;
                DashboardStore.setTheme(context, id);
                context.currentTheme = (Theme) themes.get(which);
                DashboardView dashboardView = context.view;
                // A view not yet set aborts through throwUninitialized before anything is redrawn,
                // although the theme id has already been saved.
                if (dashboardView == null) {
                    AppHelper.throwUninitialized("view");
                    throw null;
                }
                WidgetGridView pageGrid = (WidgetGridView) this.extra;
                Dashboard dashboard = pageGrid.getDashboard();
                int pageIndex = pageGrid.getPage();
                dashboardView.applyDashboard(
                        dashboard, pageIndex, (Theme) themes.get(which), context.displayOptions());
                DashboardView dashboardView2 = context.view;
                if (dashboardView2 == null) {
                    AppHelper.throwUninitialized("view");
                    throw null;
                }
                // The background takes the track color that a GaugeStyle derives from the theme at
                // the screen density.
                dashboardView2.setBackgroundColor(
                        new GaugeStyle((Theme) themes.get(which), context.getResources().getDisplayMetrics().density).trackColor);
                return;
            }
            case 1: {
                DashboardStore dashDataStore = DashboardStore.INSTANCE;
                // Option picker: the clicked string is stored under the preference key held in
                // data, then the dialog closes and the dashboard is notified and refreshed.
                String value = (String) ((List) this.extra).get(which);
                DashboardActivity context = (DashboardActivity) this.owner;
                AppHelper.checkNotNullParameter(context, "context");
                String key = (String) this.data;
                AppHelper.checkNotNullParameter(value, "value");
                context.getSharedPreferences("minenia", 0)
                        .edit()
                        .putString(key, value)
                        .apply();
                dialog.dismiss();
                context.notifyChanged("ajuste");
                context.refreshDashboard();
                return;
            }
            case 2: {
                PidDef entry = (PidDef) this.data;
                String pidId = entry.id;
                EditText edit = (EditText) this.extra;
                // Commas become dots, so "12,5" parses as 12.5. Text that does not parse yields a
                // null limit, which is passed on as is.
                Double limit = NumberParser.toDoubleOrNull(StringSearch.replace(edit.getText().toString(), ',', '.'));
                DashboardActivity context = (DashboardActivity) this.owner;
                DashboardStore.setAlertLimit(context, pidId, limit);
                context.reloadAlerts();
                context.redraw();
                return;
            }
            case 3: {
                CarProfileManager carProfileManager = CarProfileManager.primary;
                DashboardActivity context = (DashboardActivity) this.owner;
                String signature = (String) this.data;
                CarModel permanentCar = (CarModel) this.extra;
                AppHelper.checkNotNullParameter(context, "c");
                AppHelper.checkNotNullParameter(signature, "signature");
                // The car id is built from the signature's hash in hex. For example, a hashCode of
                // 255 gives "sig:ff".
                String builderCarId = CommonUtils.concatTwoBuilder("sig:", Integer.toHexString(signature.hashCode()));
                // Both directions of the mapping are written in one apply: signature to car id,
                // and car id to signature.
                context
                        .getSharedPreferences("minenia", 0)
                        .edit()
                        .putString("carsig@" + signature, builderCarId)
                        .putString("sig@car:" + builderCarId, signature)
                        .apply();
                // The cached coordinates are cleared before switching. The log line and change
                // notice happen only when switchCar reports a switch.
                CarProfileManager.cachedCoords = null;
                boolean switched = carProfileManager.switchCar(context, builderCarId, permanentCar);
                if (switched) {
                    context.getLog().log("Carro novo (sem VIN): ".concat(CarProfileManager.getCarLabel(context, carProfileManager.getCurrentCarId(context))));
                    context.notifyChanged("ajuste");
                    return;
                }
                return;
            }
            case 4: {
                DashboardActivity context = (DashboardActivity) this.owner;
                Detection detection = (Detection) this.data;
                String key = (String) this.extra;
                // Declining a suggestion clears it from the session and records the detection id
                // under "vin_declined|" plus key.
                context.getVehicleSession().pendingSuggestion = null;
                context.getLog().log("Sugestão de perfil recusada: " + detection.vehicle.name());
                String id2 = detection.detectionId;
                AppHelper.checkNotNullParameter(key, "key");
                AppHelper.checkNotNullParameter(id2, "id");
                context.getSharedPreferences("minenia", 0).edit().putString("vin_declined|" + key, id2).apply();
                return;
            }
            case 5: {
                DiagnosticsActivity context = (DiagnosticsActivity) this.owner;
                String carId = (String) this.data;
                Set enabled = (Set) this.extra;
                // All disabled sensors for the car are re-enabled by storing an empty set. The
                // logged count is the size of the set passed in extra.
                DashboardStore.setSensorsOff(context, carId, EmptySet.INSTANCE);
                context.getLogger().log("Sensores desativados reativados (" + enabled.size() + ")");
                context.getModel().pidsReloadNeeded = true;
                context.markRescan();
                return;
            }
            case 6: {
                // Here owner holds the list and data the activity. checked is read at the same
                // position as each list item.
                List allPids = (List) this.owner;
                DiagnosticsActivity context = (DiagnosticsActivity) this.data;
                boolean[] checked = (boolean[]) this.extra;
                ArrayList selected = new ArrayList();
                int position = 0;
                for (Object item : allPids) {
                    int index = position++;
                    // Guards against the position counter overflowing into negatives.
                    if (index < 0) {
                        ArrayUtils.throwIndexOverflow();
                        throw null;
                    }
                    String code = (String) item;
                    if (checked[index]) {
                        selected.add(item);
                    }
                }
                Set included = CollectionUtils2.toSet(selected);
                // An empty selection is stored as null rather than as an empty set, before
                // recording is toggled.
                DashboardStore.includedCodes = included.isEmpty() ? null : included;
                context.toggleRecording();
                return;
            }
            case 7: {
                String first = (String) this.data;
                String second = (String) this.extra;
                DiagnosticsActivity context = (DiagnosticsActivity) this.owner;
                context.sendSupportLog(null, first, second);
                return;
            }
            case 8: {
                EditText edit = (EditText) this.owner;
                String input = edit.getText().toString();
                Double parsed = NumberParser.toDoubleOrNull(StringSearch.replace(TextUtils2.trim(input).toString(), ',', '.'));
                EconomyActivity context = (EconomyActivity) this.data;
                // When the activity uses gallons and the input parses, the value is converted to
                // liters, so 10 becomes 37.85411784. Otherwise the raw text is parsed again below.
                String text = (context.isGallons() && parsed != null)
                        ? String.valueOf(parsed.doubleValue() * 3.785411784)
                        : edit.getText().toString();
                AppHelper.checkNotNullParameter(text, "text");
                // For example, 80 gallons becomes about 302.8 liters and fails the range check, so
                // recordFillUp receives null. The negated comparisons also turn NaN into null.
                Double liters = NumberParser.toDoubleOrNull(StringSearch.replace(TextUtils2.trim(text).toString(), ',', '.'));
                // Only volumes between 1 and 300 are accepted
                if (liters == null || !(liters.doubleValue() >= 1.0) || !(liters.doubleValue() <= 300.0)) {
                    liters = null;
                }
                // The checkbox state goes along with the volume. The last three arguments are
                // always null here.
                context.recordFillUp(
                        liters,
                        ((CheckBox) this.extra).isChecked(),
                        null,
                        null,
                        null);
                return;
            }
            case 9: {
                EditText edit = (EditText) this.owner;
                String input = edit.getText().toString();
                String trimmed = TextUtils2.trim(input).toString();
                LearnCandidate tick = (LearnCandidate) this.data;
                String mode = tick.module;
                String unit = tick.command;
                // An empty name falls back to module and command separated by spaces, followed by
                // the label and suffix with no space between them.
                if (trimmed.length() == 0) {
                    trimmed = mode + ' ' + unit + ' ' + tick.label() + tick.suffix;
                }
                long currentTimeMillis = System.currentTimeMillis();
                CoreUtils.checkRadix(36);
                // The id is the current time in base 36 after "user.", so two saves in the same
                // millisecond get the same id.
                String stamp = Long.toString(currentTimeMillis, 36);
                AppHelper.checkNotNullExpressionValue(stamp, "toString(...)");
                String id = "user.".concat(stamp);
                // The short name is at most the first 14 characters of the name.
                String shortName = TextUtils2.take(14, trimmed);
                String formula = tick.formula();
                PidStatus pidStatus = PidStatus.UNVERIFIED;
                String description = "Descoberto no modo aprendizado (nota " + tick.score + "/100).";
                PidDef pidDef = new PidDef(
                        id,
                        trimmed,
                        shortName,
                        tick.module,
                        tick.command,
                        formula,
                        null,
                        0.0,
                        1.0,
                        0,
                        500L,
                        "Meus sensores",
                        pidStatus,
                        description,
                        "Aprendizado",
                        98880);
                DashboardStore dashDataStore = DashboardStore.INSTANCE;
                LearnActivity context = (LearnActivity) this.extra;
                // The whole user sensor list is reloaded, extended by the new sensor and rewritten
                // to sensores-usuario.json in the current car's folder.
                List current = DashboardStore.loadUserSensors(context);
                ArrayList updated = CollectionUtils2.plusElement(current, pidDef);
                File file = new File(CarProfileManager.getCurrentCarDir(context), "sensores-usuario.json");
                ReleaseInfo release = new ReleaseInfo(
                        "user.sensors",
                        "Meus sensores",
                        null,
                        null,
                        updated,
                        15865);
                KSerializer serializer = ReleaseInfo.Companion.serializer();
                FileUtils.writeText(file, ReleaseInfo.format.encodeToString(serializer, release));
                dashDataStore.getLogger(context).log("Sensor do usuário salvo: " + trimmed + " = " + mode + ' ' + unit + ' ' + tick.formula());
                context.lastSavedName = trimmed;
                // Duration 1 is Toast.LENGTH_LONG.
                Toast.makeText(context, Strings.translate("Sensor salvo. Use-o no editor de painel (Ícone liga/desliga)."), 1).show();
                return;
            }
            case 10: {
                String oldName = (String) this.owner;
                Activity activity = (Activity) this.data;
                EditText edit = (EditText) this.extra;
                // Read before the rename because dashboardOverride is rewritten below. It decides
                // whether the renamed screen or the screen picker opens afterwards.
                boolean wasOverride = AppHelper.areEqual(DashboardStore.dashboardOverride, oldName);
                String input = edit.getText().toString();
                AppHelper.checkNotNullParameter(oldName, "old");
                AppHelper.checkNotNullParameter(input, "new");
                ArrayList currentNames = DashboardStore.getTelas(activity);
                // Pipes are stripped because the names are stored joined by "|" in the telas
                // preference.
                String cleaned = StringSearch.replace(
                        TextUtils2.trim(input).toString(),
                        "|",
                        "");
                RenameResult result;
                // Checks run in this order: missing old name, then empty new name, then a
                // case-insensitive clash with any other name. The old name itself is skipped, so
                // "Main" may become "MAIN".
                if (!currentNames.contains(oldName)) {
                    result = RenameError.NOT_FOUND;
                } else if (cleaned.length() == 0) {
                    result = RenameError.EMPTY;
                } else {
                    Iterator it = currentNames.iterator();
                    boolean duplicate = false;
                    while (true) {
                        if (!it.hasNext()) break;
                        String s = (String) it.next();
                        if (!AppHelper.areEqual(s, oldName) && StringSearch.equalsIgnoreCase(s, cleaned)) {
                            duplicate = true;
                            break;
                        }
                    }
                    if (duplicate) {
                        result = RenameError.DUPLICATE;
                    } else {
                        // The renamed list keeps every position and replaces only entries equal to
                        // the old name.
                        ArrayList renamedNames = new ArrayList(CollectionSizes.collectionSizeOrDefault(currentNames, 10));
                        for (Object name : currentNames) {
                            String s = (String) name;
                            renamedNames.add(AppHelper.areEqual(s, oldName) ? cleaned : s);
                        }
                        result = new OkResult(cleaned, renamedNames);
                    }
                }
                boolean isSuccess = result instanceof OkResult;
                if (isSuccess) {
                    String oldId = DashboardStore.toTelaId(oldName);
                    OkResult ok = (OkResult) result;
                    String newId = DashboardStore.toTelaId(ok.name);
                    Dashboard d = DashboardStore.loadDashboardFile(activity, oldId);
                    // The dashboard is saved under the new id first, and the old file is deleted
                    // only when the ids differ. With equal ids, the delete would remove what was
                    // just saved.
                    if (d != null) {
                        String newName = ok.name;
                        Dashboard renamed = Dashboard.copy(d, newName, newName, null, 8155);
                        DashboardStore.saveDashboard(activity, newId, renamed);
                        if (!oldId.equals(newId)) {
                            DashboardStore.deleteDashboard(activity, oldId);
                        }
                    }
                    ArrayList names = ok.names;
                    activity.getSharedPreferences("minenia", 0)
                            .edit()
                            .putString("telas", CollectionUtils2.joinToString(names, "|", null, null, null, 62))
                            .apply();
                    String override = DashboardStore.dashboardOverride;
                    String newName = ok.name;
                    // The override follows the rename only if it pointed at the old name.
                    DashboardStore.dashboardOverride = AppHelper.areEqual(override, oldName) ? newName : override;
                }
                if (isSuccess) {
                    if (wasOverride) {
                        CarProfileManager.openDashboardScreen(activity, ((OkResult) result).name, false);
                    } else {
                        CarProfileManager.showScreenPicker(activity);
                    }
                } else {
                    // Empty and duplicate names show a toast and build a new rename dialog
                    // prefilled with the rejected text. Its Save button is another case-10 handler
                    // for the same old name.
                    if (result.equals(RenameError.EMPTY)) {
                        String previous = edit.getText().toString();
                        Toast.makeText(activity, Strings.translate("Dê um nome à tela."), 0).show();
                        EditText et = new EditText(activity);
                        et.setText(previous);
                        et.setSingleLine();
                        et.selectAll();
                        AlertDialog.Builder message =
                                new AlertDialog.Builder(activity)
                                        .setTitle(Strings.translate("Renomear tela"))
                                        .setView(et)
                                        .setPositiveButton(Strings.translate("Salvar"), new DialogClickHandler(oldName, activity, et, 10));
                        CommonUtils.setNegativeButtonChecked("Cancelar", message, null, "setNegativeButton(...)");
                        return;
                    }
                    if (result.equals(RenameError.DUPLICATE)) {
                        String previous = edit.getText().toString();
                        Toast.makeText(activity, Strings.translate("Já existe uma tela com esse nome."), 0).show();
                        EditText retryField = new EditText(activity);
                        retryField.setText(previous);
                        retryField.setSingleLine();
                        retryField.selectAll();
                        AlertDialog.Builder retryMessage =
                                new AlertDialog.Builder(activity)
                                        .setTitle(Strings.translate("Renomear tela"))
                                        .setView(retryField)
                                        .setPositiveButton(Strings.translate("Salvar"), new DialogClickHandler(oldName, activity, retryField, 10));
                        CommonUtils.setNegativeButtonChecked("Cancelar", retryMessage, null, "setNegativeButton(...)");
                        return;
                    }
                    // Any result other than the three known errors is treated as impossible and
                    // throws.
                    if (!result.equals(RenameError.NOT_FOUND)) {
                        throw new IllegalStateException();
                    }
                    CarProfileManager.showScreenPicker(activity);
                }
                return;
            }
            case 11: {
                List options = (List) this.data;
                // The chosen km interval is saved, then a second dialog asks for a day interval.
                int choice = ((Number) options.get(which)).intValue();
                ServiceLogActivity context = (ServiceLogActivity) this.owner;
                AppHelper.checkNotNullParameter(context, "c");
                context.getSharedPreferences("minenia", 0).edit().putInt("svc_repeat_km", choice).apply();
                dialog.dismiss();
                List daysOptions = ServiceIntervals.DAY_OPTIONS;
                AlertDialog.Builder title = new AlertDialog.Builder(context)
                        .setTitle(Strings.translate("ou a cada (dias)"));
                ArrayList labels = new ArrayList(CollectionSizes.collectionSizeOrDefault(daysOptions, 10));
                for (Object item : daysOptions) {
                    Object[] formatArgs = new Object[1];
                    int i = ((Number) item).intValue();
                    formatArgs[0] = String.valueOf(i);
                    labels.add(Strings.format("%s dias", formatArgs));
                }
                // The preselected item is the index of the current repeatDays among DAY_OPTIONS.
                // An absent value gives -1, and nothing is preselected.
                AlertDialog.Builder singleChoiceItems =
                        title.setSingleChoiceItems(
                                (CharSequence[]) labels.toArray(new String[0]),
                                daysOptions.indexOf(Integer.valueOf(((RepeatSettings) this.extra).repeatDays)),
                                new SelectListener(context, 14, daysOptions));
                AppHelper.checkNotNullExpressionValue(singleChoiceItems, "setSingleChoiceItems(...)");
                Measurement2.showDialogSafely(singleChoiceItems);
                return;
            }
            default: {
                DashboardStore dashDataStore = DashboardStore.INSTANCE;
                Activity activity = (Activity) this.owner;
                EventLogger aLog = dashDataStore.getLogger(activity);
                List list = (List) this.data;
                // Vehicle choice: the clicked model is logged, stored as the vehicle and then
                // handed to the consumer in extra.
                aLog.log("Veículo escolhido pelo usuário: " + ((CarModel) list.get(which)).name());
                dashDataStore.setVehicle(activity, (CarModel) list.get(which));
                Object chosen = list.get(which);
                ((ValueConsumer) this.extra).accept(chosen);
                return;
            }
        }
    }

    /**
     * Arguments go owner, data, extra, caseId, which is not the field order.
     */
    public DialogClickHandler(Object owner, Object data, Object extra, int caseId) {
        this.caseId = caseId;
        this.owner = owner;
        this.data = data;
        this.extra = extra;
    }
}
