/*
 * Maps each numeric action code to one dashboard command and runs it against the activity it was
 * built with. invoke() switches on actionId and returns Unit.INSTANCE. Most branches toggle a
 * preference, open a chooser or picker dialog, or hand a new DashboardActionTask with another code
 * to the activity as a follow-up. That follow-up runs later, for example only after a Pro gate is
 * passed or a menu row is tapped. The chains are 1→19, 2→20/21/22/23, 3→17, 4→18, 13→27, 14→25 and
 * 23→26. Dialog lists are built from the same list that is passed to their click listener, so a
 * tapped row index refers to the matching entry.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;

import com.minenia.ui.DashboardActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.Unit;

/**
 * A command object keyed by an integer code; the same class is reused for every step, and
 * follow-up steps are just new instances with a different code.
 */
public final class DashboardActionTask implements Action {

    /**
     * Activity that every branch reads from or acts on; follow-up tasks are built with this same
     * activity.
     */
    public final DashboardActivity activity;
    /**
     * Selects the switch branch in invoke(); codes 0–28 have their own branches, and any other
     * value falls to the default rebuild.
     */
    public final int actionId;

    public DashboardActionTask(DashboardActivity activity, int id) {
        this.actionId = id;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Holds the sorted file list for the Download-folder branches (9, 18, 26); it stays null
        // until a directory listing succeeds.
        List list1 = null;
        switch (this.actionId) {
            case 0: {
                DashboardActivity activity = this.activity;
                // Reads the current flag with a default of true, so a fresh install counts as on
                // and the first call turns it off.
                boolean boolean1 = activity.getSharedPreferences("minenia", 0).getBoolean("lembretes_teste", true);
                // Stores the negated value, so each call flips the flag; the cancel below runs
                // only when the old value was true.
                activity.getSharedPreferences("minenia", 0).edit().putBoolean("lembretes_teste", !boolean1).apply();
                if (boolean1) {
                    // Test reminders were on: cancel the scheduled work tagged for them
                    WorkEngine w = WorkEngine.getInstance(activity);
                    String s = "CancelWorkByTag_" + "teste_pro";
                    TaskExecutor hkVar = w.taskExecutor;
                    // The cancel work is queued on the engine's task thread rather than run here
                    // on the calling thread.
                    hkVar.executeOnTaskThread(new DispatchRunnable(w.database, 2, w));
                }
                // Refreshes the reminder UI after the flag change; this runs on both paths,
                // whether or not work was cancelled.
                activity.updateReminders();
                return Unit.INSTANCE;
            }
            case 1:
                // Gated behind Pro; once allowed, code 19 opens the panel style chooser.
                this.activity.requirePro("Estilo Classic", new DashboardActionTask(this.activity, 19));
                return Unit.INSTANCE;
            case 2: {
                DashboardActivity activity2 = this.activity;
                // The custom-screens Pro dialog is shown only when overlays are not blocked and
                // licenseState is non-null; in every other case the edit menu below is built.
                if (!AppHelper.isOverlaysBlocked(activity2)) {
                    if (DashboardStore.licenseState != null) {
                        CarProfileManager.showProDialog(activity2, "Telas personalizadas", new DashboardActionTask(activity2, 20));
                        return Unit.INSTANCE;
                    }
                }
                // The active dashboard id is read once, so the restore check and the restore
                // action use the same id.
                String dashboardId = DashboardStore.defaultDashboard;
                String s3 = Strings.translate("Editar este painel");
                DashboardActionTask dashboardActionTask2 = new DashboardActionTask(activity2, 21);
                // Menu order is edit, restore (only when a saved dashboard exists for the active
                // id), export, import. The listener gets this same list, so a tapped row index
                // maps to the Pair at that position; labels must be built from this list to stay
                // aligned.
                ArrayList obj3 = ArrayUtils.arrayListOf(new Pair[]{new Pair(s3, dashboardActionTask2)});
                if (DashboardStore.loadDashboardFile(activity2, dashboardId) != null) {
                    String s4 = Strings.translate("Restaurar o painel padr\u00e3o");
                    // Code 4 of MultiActionTask with the dashboard id restores the default for
                    // that id.
                    MultiActionTask dashboardActionTask3 = new MultiActionTask(activity2, 4, dashboardId);
                    obj3.add(new Pair(s4, dashboardActionTask3));
                }
                String s5 = Strings.translate("Exportar painel (JSON)");
                DashboardActionTask c = new DashboardActionTask(activity2, 22);
                obj3.add(new Pair(s5, c));
                // The Pro badge is appended only to the label; the import action itself is gated
                // later by code 23.
                String s9 = Strings.translate("Importar painel (pasta Download)").concat(activity2.proBadge());
                DashboardActionTask b = new DashboardActionTask(activity2, 23);
                obj3.add(new Pair(s9, b));
                AlertDialog.Builder builder2 = new AlertDialog.Builder(activity2).setTitle(Strings.translate("Editar painel"));
                // Labels are taken from the pairs in list order; with a saved file the menu has 4
                // rows, otherwise 3.
                ArrayList collection = new ArrayList(CollectionSizes.collectionSizeOrDefault(obj3, 10));
                Iterator iterator = obj3.iterator();
                while (iterator.hasNext()) {
                    collection.add((String) ((Pair) iterator.next()).first);
                }
                // ItemClickListener receives obj3 itself, so it can look up the action of the
                // tapped row by position.
                AlertDialog.Builder builder3 = builder2.setItems((CharSequence[]) collection.toArray(new String[0]),
                        new ItemClickListener(obj3, 5));
                // All dialogs here go through showDialogSafely instead of builder.show().
                Measurement2.showDialogSafely(builder3);
                return Unit.INSTANCE;
            }
            case 3:
                this.activity.requirePro("T\u00edtulo personalizado", new DashboardActionTask(this.activity, 17));
                return Unit.INSTANCE;
            case 4:
                this.activity.requirePro("Emblema", new DashboardActionTask(this.activity, 18));
                return Unit.INSTANCE;
            case 5: {
                DashboardActivity activity3 = this.activity;
                // Flips the collapsed state of the Pro blocks.
                boolean z = !DashboardStore.isProBlocksCollapsed(activity3);
                activity3.getSharedPreferences("minenia", 0).edit().putBoolean("pro_blocks_collapsed", z).apply();
                // Resets to the first screen before rebuilding, so the index cannot point past a
                // list whose length may have changed.
                activity3.currentIndex = 0;
                activity3.rebuildScreens("ajuste");
                return Unit.INSTANCE;
            }
            case 6:
                Measurement2.showConnectionDialog(this.activity);
                return Unit.INSTANCE;
            case 7: {
                // Three theme options; DialogClickHandler2 code 6 gets the tapped index, so this
                // order is what the index means.
                String[] options = {Strings.translate("Escuro"), Strings.translate("Claro"),
                        Strings.translate("Autom\u00e1tico (pelo p\u00f4r e nascer do sol)")};
                AlertDialog.Builder builder8 = new AlertDialog.Builder(this.activity).setTitle(Strings.translate("Tema"))
                        .setItems((CharSequence[]) options, new DialogClickHandler2(this.activity, 6));
                Measurement2.showDialogSafely(builder8);
                return Unit.INSTANCE;
            }
            case 8: {
                Iterable list2 = ArrayUtils.listOf(new String[]{"Cor do tema", "Preto", "Grafite", "Azul-marinho",
                        "Verde-escuro", "Vinho", "Cinza-claro", "Branco"});
                // Colour values line up with the labels above by position; index 0 ("theme
                // colour") is null, which stands for no fixed colour.
                List list3 = ArrayUtils.listOf(new String[]{null, "#000000", "#1F2937", "#0B1B33", "#0B2A1E", "#2A0B12",
                        "#E5E7EB", "#FFFFFF"});
                AlertDialog.Builder builder7 = new AlertDialog.Builder(this.activity);
                AlertDialog.Builder builder10 = builder7.setTitle(Strings.translate("Cor do fundo"));
                ArrayList destination5 = new ArrayList(CollectionSizes.collectionSizeOrDefault(list2, 10));
                for (Object next10 : list2) {
                    destination5.add(Strings.translate((String) next10));
                }
                AlertDialog.Builder builder12 = builder10.setItems((CharSequence[]) destination5.toArray(new String[0]),
                        new DashboardClickListener(this.activity, list3, 7));
                Measurement2.showDialogSafely(builder12);
                return Unit.INSTANCE;
            }
            case 9: {
                Unit unit = Unit.INSTANCE;
                DashboardActivity activity5 = this.activity;
                // GET_CONTENT with OPENABLE asks for an image that can be opened as a stream.
                Intent obj10 = new Intent("android.intent.action.GET_CONTENT").setType("image/*")
                        .addCategory("android.intent.category.OPENABLE");
                Object object7;
                try {
                    // The result returns to the activity under request code 4711, which its result
                    // handling must match.
                    activity5.startActivityForResult(Intent.createChooser(obj10, Strings.translate("Imagem de fundo")), 4711);
                    object7 = unit;
                } catch (Throwable throwable) {
                    // Any throwable from starting the chooser, such as no app handling the intent,
                    // is turned into a failure value instead of crashing.
                    object7 = CoreUtils.createFailure(throwable);
                }
                // No picker available: fall back to the images in the Download folder
                if (object7 instanceof ResultFailure) {
                    // listFiles returns null when the folder cannot be listed; that case is
                    // replaced by EmptyList.INSTANCE so the emptiness check and iteration never see null.
                    File[] listFiles = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                            .listFiles(new DashboardFileFilter(1));
                    if (listFiles != null) {
                        // Sorted with FieldComparator(4), so the dialog rows and list1 share one
                        // order.
                        list1 = Lists.sortedWith(listFiles, new FieldComparator(4));
                    }
                    if (list1 == null) {
                        list1 = EmptyList.INSTANCE;
                    }
                    if (list1.isEmpty()) {
                        activity5.toast(Strings.translate("Nenhuma imagem na pasta Download"));
                    } else {
                        AlertDialog.Builder builder3 = new AlertDialog.Builder(activity5);
                        AlertDialog.Builder builder4 = builder3.setTitle(Strings.translate("Imagem de fundo (Download)"));
                        ArrayList destination2 = new ArrayList(CollectionSizes.collectionSizeOrDefault(list1, 10));
                        Iterator iterator2 = list1.iterator();
                        while (iterator2.hasNext()) {
                            destination2.add(((File) iterator2.next()).getName());
                        }
                        // list1 goes to the listener with code 4, so row i refers to file i of
                        // list1.
                        AlertDialog.Builder builder5 = builder4.setItems((CharSequence[]) destination2.toArray(new String[0]),
                                new DashboardClickListener(activity5, list1, 4));
                        Measurement2.showDialogSafely(builder5);
                    }
                }
                return unit;
            }
            case 10: {
                // Dimming factors; each label is the factor times 100 cast to int, so 0.3F shows
                // as "30%".
                List list6 = ArrayUtils.listOf(new Float[]{0.3F, 0.45F, 0.55F, 0.7F, 0.85F});
                AlertDialog.Builder builder8 = new AlertDialog.Builder(this.activity);
                AlertDialog.Builder builder9 = builder8.setTitle(Strings.translate("Escurecer a imagem"));
                ArrayList destination7 = new ArrayList(CollectionSizes.collectionSizeOrDefault(list6, 10));
                Iterator iterator7 = list6.iterator();
                while (iterator7.hasNext()) {
                    // The int cast truncates toward zero instead of rounding.
                    destination7.add((int) (((Number) iterator7.next()).floatValue() * 100) + "%");
                }
                AlertDialog.Builder obj32 = builder9.setItems((CharSequence[]) destination7.toArray(new String[0]),
                        new DashboardClickListener(this.activity, list6, 6));
                Measurement2.showDialogSafely(obj32);
                return Unit.INSTANCE;
            }
            case 11: {
                DashboardActivity activity6 = this.activity;
                // Passing null clears the stored background image.
                DashboardStore.saveBackground(activity6, null);
                // A theme override set on the activity wins; otherwise the stored theme for the
                // current dashboard is used.
                Theme theme = activity6.themeOverride;
                if (theme == null) {
                    theme = DashboardStore.getTheme(activity6, activity6.dashboard);
                }
                // Applies the theme, then reloads it, so the view picks up the cleared background.
                activity6.applyTheme(theme);
                activity6.reloadTheme();
                return Unit.INSTANCE;
            }
            case 12:
                this.activity.rebuildScreens("ajuste");
                return Unit.INSTANCE;
            case 13:
                this.activity.requirePro("Velocidade pelo GPS", new DashboardActionTask(this.activity, 27));
                return Unit.INSTANCE;
            case 14:
                // Shows vehicle info; its follow-up is code 25, which opens the screen editor.
                FuelUi.showVehicleInfo(this.activity, new DashboardActionTask(this.activity, 25));
                return Unit.INSTANCE;
            case 15: {
                YesNoAuto[] values = YesNoAuto.values();
                AlertDialog.Builder builder10 = new AlertDialog.Builder(this.activity);
                AlertDialog.Builder builder11 = builder10.setTitle(Strings.translate("O motor tem turbo?"));
                ArrayList destination9 = new ArrayList(values.length);
                for (YesNoAuto value : values) {
                    destination9.add(Strings.translate(value.label));
                }
                CharSequence[] array6 = (CharSequence[]) destination9.toArray(new String[0]);
                // The stored turbo mode decides which row starts checked.
                YesNoAuto currentTurbo = DashboardStore.getTurboMode(this.activity);
                // The checked row is the position of the stored value in values(), so the enum
                // order must match the label order built above.
                AlertDialog.Builder builder13 = builder11.setSingleChoiceItems(array6, Lists.indexOf(values, currentTurbo),
                        new SelectListener(this.activity, 3, values));
                Measurement2.showDialogSafely(builder13);
                return Unit.INSTANCE;
            }
            case 16: {
                DashboardActivity obj18 = this.activity;
                // Opens only when the session is LIVE; in any other state the call does nothing
                // and returns.
                if (obj18.session().state.state == ConnectionState.LIVE) {
                    // Shared holder for the codes read: it starts as EmptyList.INSTANCE and is the same instance
                    // given to both the read callback and the clear button, so both see the same
                    // result.
                    ConfigHolder obj19 = new ConfigHolder(false);
                    obj19.value = EmptyList.INSTANCE;
                    AlertDialog.Builder builder11 = new AlertDialog.Builder(obj18);
                    AlertDialog.Builder builder15 = builder11.setTitle(Strings.translate("Falhas do motor"))
                            .setMessage(Strings.translate("Lendo os m\u00f3dulos\u2026 (alguns segundos)"))
                            .setPositiveButton(Strings.translate("Apagar"), null)
                            .setNegativeButton(Strings.translate("Fechar"), null);
                    // showDialogSafely can return null; then no button or listener is wired up.
                    AlertDialog dialog2 = Measurement2.showDialogSafely(builder15);
                    if (dialog2 != null) {
                        // The clear button stays disabled until the fault codes have been read
                        View button = dialog2.getButton(-1);
                        // Button -1 is DialogInterface.BUTTON_POSITIVE, the clear button.
                        button.setEnabled(false);
                        SessionHolder y = obj18.session();
                        // Stored as the session's fault listener, so fault results that reach the
                        // session are handed to this dialog, holder and button.
                        FaultLogHandler handler = new FaultLogHandler(dialog2, obj19, button, 2);
                        y.faultListener = handler;
                        // Setting the listener on the button itself replaces the builder's null
                        // handler, so a tap no longer dismisses the dialog on its own.
                        button.setOnClickListener(new ButtonClickHandler(obj18, obj19, dialog2));
                    }
                }
                return Unit.INSTANCE;
            }
            case 17: {
                DashboardActivity activity9 = this.activity;
                EditText editText = new EditText(activity9);
                // Prefilled with the stored title of the current dashboard, so saving without
                // edits keeps it.
                editText.setText(DashboardStore.getHeaderTitle(activity9, activity9.dashboard));
                editText.setHint("MineNia \u00b7 Meu carro \u00b7 Vers\u00e3o");
                AlertDialog.Builder builder8 = new AlertDialog.Builder(activity9);
                // DashboardClickListener2 code 2 reads editText when Save is tapped.
                CommonUtils.setNegativeButtonChecked("Cancelar",
                        builder8.setTitle(Strings.translate("T\u00edtulo do painel"))
                                .setMessage(Strings.translate("Separe as partes com \" \u00b7 \". A primeira fica em destaque."))
                                .setView(editText)
                                .setPositiveButton(Strings.translate("Salvar"), new DashboardClickListener2(activity9, editText, 2)),
                        null, "setNegativeButton(...)");
                return Unit.INSTANCE;
            }
            case 18: {
                File[] listFiles2 = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                        .listFiles(new DashboardFileFilter(2));
                if (listFiles2 != null) {
                    list1 = Lists.sortedWith(listFiles2, new FieldComparator(2));
                }
                if (list1 == null) {
                    list1 = EmptyList.INSTANCE;
                }
                // A "none" row is put first, so the labels have one more entry than list1 and row
                // i>0 lines up with list1 entry i-1.
                List list6 = ArrayUtils.listOf(Strings.translate("Nenhum"));
                ArrayList collection3 = new ArrayList(CollectionSizes.collectionSizeOrDefault(list1, 10));
                Iterator iterator3 = list1.iterator();
                while (iterator3.hasNext()) {
                    collection3.add(((File) iterator3.next()).getName());
                }
                // There is no emptiness check here, so an empty folder still shows a dialog with
                // only "none".
                ArrayList items = CollectionUtils2.plus(list6, collection3);
                AlertDialog.Builder builder5 = new AlertDialog.Builder(this.activity);
                AlertDialog.Builder builder8 = builder5.setTitle(Strings.translate("Emblema (imagens em Download)"))
                        .setItems((CharSequence[]) items.toArray(new String[0]),
                                new DashboardClickListener(this.activity, list1, 5));
                Measurement2.showDialogSafely(builder8);
                return Unit.INSTANCE;
            }
            case 19: {
                // Same single-choice pattern as code 15, with the stored panel style preselected.
                PanelStyle[] pool = PanelStyle.values();
                AlertDialog.Builder builder9 = new AlertDialog.Builder(this.activity);
                AlertDialog.Builder builder10 = builder9.setTitle(Strings.translate("Estilo do painel"));
                ArrayList destination8 = new ArrayList(pool.length);
                for (PanelStyle panelStyle : pool) {
                    destination8.add(Strings.translate(panelStyle.label));
                }
                CharSequence[] array5 = (CharSequence[]) destination8.toArray(new String[0]);
                PanelStyle style = DashboardStore.getDashStyle(this.activity);
                AlertDialog.Builder builder12 = builder10.setSingleChoiceItems(array5, Lists.indexOf(pool, style),
                        new SelectListener(this.activity, 4, pool));
                Measurement2.showDialogSafely(builder12);
                return Unit.INSTANCE;
            }
            case 20:
                // Codes 20, 25 and 28 all open the screen editor.
                DashboardActivity.openScreenEditor(this.activity);
                return Unit.INSTANCE;
            case 21:
                // Edit row of the menu built in case 2.
                this.activity.editCurrentDashboard();
                return Unit.INSTANCE;
            case 22: {
                DashboardActivity activity7 = this.activity;
                File obj73 = activity7.getCacheDir();
                // File name is "MineNia-<active id>.json" in the cache dir, so exporting the same
                // dashboard again reuses the same path.
                File file2 = new File(obj73, CommonUtils.concatThree("MineNia-", DashboardStore.defaultDashboard, ".json"));
                KSerializer serializer = Dashboard.Companion.serializer();
                // The current dashboard is encoded as JSON and written to the cache file; an
                // earlier export of the same id is overwritten.
                FileUtils.writeText(file2, ((JsonFormat) Dashboard.serializerLazy.getValue()).encodeToString(serializer, activity7.dashboard));
                try {
                    // The file is shared as application/json through a share intent built for it.
                    activity7.startActivity(SupportUtils.createShareIntent(activity7, file2, "application/json"));
                } catch (Throwable throwable2) {
                    // A failure to start the share is caught, and the failure value is dropped, so
                    // the user gets no message.
                    CoreUtils.createFailure(throwable2);
                }
                return Unit.INSTANCE;
            }
            case 23:
                this.activity.requirePro("Importar painel", new DashboardActionTask(this.activity, 26));
                return Unit.INSTANCE;
            case 24: {
                DashboardActivity activity8 = this.activity;
                // Flips the trip-log flag, then updateTripLog applies the new value.
                boolean z2 = !DashboardStore.isTripLogEnabled(activity8);
                activity8.getSharedPreferences("minenia", 0).edit().putBoolean("trip_log", z2).apply();
                activity8.updateTripLog();
                return Unit.INSTANCE;
            }
            case 25:
                DashboardActivity.openScreenEditor(this.activity);
                return Unit.INSTANCE;
            case 26: {
                File[] listFiles3 = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                        .listFiles(new DashboardFileFilter(3));
                if (listFiles3 != null) {
                    // Files are filtered with DashboardFileFilter(3) and sorted before display, so
                    // row order and list1 order match.
                    list1 = Lists.sortedWith(listFiles3, new FieldComparator(3));
                } else {
                    list1 = null;
                }
                if (list1 == null) {
                    list1 = EmptyList.INSTANCE;
                }
                // An empty folder gets a message dialog with OK instead of an empty list.
                if (list1.isEmpty()) {
                    AlertDialog.Builder builder8 = new AlertDialog.Builder(this.activity);
                    AlertDialog.Builder obj16 = builder8.setMessage(Strings.translate("Nenhum painel .json na pasta Download."))
                            .setPositiveButton("OK", null);
                    Measurement2.showDialogSafely(obj16);
                } else {
                    AlertDialog.Builder builder9 = new AlertDialog.Builder(this.activity);
                    AlertDialog.Builder obj29 = builder9.setTitle(Strings.translate("Importar painel"));
                    ArrayList collection2 = new ArrayList(CollectionSizes.collectionSizeOrDefault(list1, 10));
                    Iterator iterator2 = list1.iterator();
                    while (iterator2.hasNext()) {
                        collection2.add(((File) iterator2.next()).getName());
                    }
                    // Listener code 8 gets list1, so the tapped row picks the file to import.
                    AlertDialog.Builder builder = obj29.setItems((CharSequence[]) collection2.toArray(new String[0]),
                            new DashboardClickListener(this.activity, list1, 8));
                    Measurement2.showDialogSafely(builder);
                }
                return Unit.INSTANCE;
            }
            case 27: {
                LocationSource[] sources = LocationSource.values();
                AlertDialog.Builder builder3 = new AlertDialog.Builder(this.activity);
                AlertDialog.Builder builder4 = builder3.setTitle(Strings.translate("Velocidade: o GPS corrige o erro do pneu"));
                ArrayList destination4 = new ArrayList(sources.length);
                for (LocationSource source : sources) {
                    destination4.add(Strings.translate(source.label));
                }
                CharSequence[] array3 = (CharSequence[]) destination4.toArray(new String[0]);
                LocationSource curSpeedSource = DashboardStore.getSpeedSource(this.activity);
                // The stored speed source is preselected; the order of values() defines both the
                // labels and the indexes passed to SelectListener.
                AlertDialog.Builder builder6 = builder4.setSingleChoiceItems(array3, Lists.indexOf(sources, curSpeedSource),
                        new SelectListener(this.activity, 5, sources));
                Measurement2.showDialogSafely(builder6);
                return Unit.INSTANCE;
            }
            case 28:
                DashboardActivity.openScreenEditor(this.activity);
                return Unit.INSTANCE;
            // Any unmatched code rebuilds the screens, with a reason text saying the car's modules
            // or sensors changed.
            default:
                this.activity.rebuildScreens("centrais ou sensores do carro mudaram");
                return Unit.INSTANCE;
        }
    }
}
