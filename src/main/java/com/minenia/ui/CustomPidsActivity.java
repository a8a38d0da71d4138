/*
 * Shows, edits, imports and exports the user's own OBD PID definitions, built entirely in code
 * with no layout resources. onCreate creates a scrolling root and stores it in body.
 * refreshPidList then clears body and rebuilds it from the stored PIDs and the connection's live
 * readings, and onResume runs it on every return to the screen. Imports go through the document
 * picker or a storage search on a worker thread. processImportedPids validates the PIDs and merges
 * them by id, and saveImportedPids writes the result, flags the connection to reload and redraws.
 * Adding and editing share one dialog, whose show listener receives every field.
 */
package com.minenia.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import unnamed.Action;
import unnamed.ActionClickListener;
import unnamed.AppHelper;
import unnamed.CarProfileManager;
import unnamed.ArrayUtils;
import unnamed.ClickHandler2;
import unnamed.CollectionSizes;
import unnamed.CollectionUtils2;
import unnamed.CommonUtils;
import unnamed.CoreUtils;
import unnamed.DashUtils;
import unnamed.DashboardStore;
import unnamed.DelayedRunnable;
import unnamed.DialogClickListener;
import unnamed.DialogClickListener5;
import unnamed.DialogShowListener;
import unnamed.DispatchRunnable;
import unnamed.FileUtils;
import unnamed.ForegroundTask;
import unnamed.FuelUi;
import unnamed.KSerializer;
import unnamed.Lists;
import unnamed.MultiActionTask;
import unnamed.Measurement2;
import unnamed.PidCopier;
import unnamed.PidDef;
import unnamed.PidsMenuAction;
import unnamed.Reading;
import unnamed.ReleaseInfo;
import unnamed.ResultValues;
import unnamed.StatusCardView;
import unnamed.ValueFormatter;
import unnamed.Strings;
import kotlin.Unit;

public final class CustomPidsActivity extends Activity {
    /**
     * Request code for the document picker; onActivityResult only handles results carrying this
     * code.
     */
    private static final int REQUEST_IMPORT_FILE = 71;
    /**
     * Request code for the storage permission prompt; onRequestPermissionsResult retries the
     * search only for this code.
     */
    private static final int REQUEST_SEARCH_STORAGE = 72;
    /**
     * Root vertical container built in onCreate. Every layout method appends to it, so it must be
     * assigned before the first refreshPidList call from onResume.
     */
    public LinearLayout body;

    /**
     * Static so the dialog code can share it. Every field is forced to a single line whatever
     * input type the caller passes.
     */
    public static final EditText createEditText(CustomPidsActivity activity, String hint, String text, int inputType) {
        EditText field = new EditText(activity);
        field.setHint(hint);
        field.setText(text);
        field.setInputType(inputType);
        field.setSingleLine(true);
        return field;
    }

    /**
     * Grey used for hints and secondary lines, passed through the theme adjustment so it follows
     * the user's theme like the other colours.
     */
    public static int secondaryTextColor() {
        return DashUtils.adjustColorForTheme(Color.rgb(138, 149, 166));
    }

    // Bit 4 of defaults selects the standard text colour, bit 8 turns bold off.
    public static TextView createTextView(CustomPidsActivity activity, String text, float size, int color, int defaults) {
        // Worked cases: defaults 12 (4 and 8) gives the standard colour in normal weight, as for
        // "Fechar". Defaults 4 gives the standard colour in bold. Defaults 8 keeps the caller's
        // colour in normal weight. Defaults 0 keeps the caller's colour in bold.
        if ((defaults & 4) != 0) {
            color = DashUtils.adjustColorForTheme(Color.rgb(230, 235, 242));
        }
        boolean bold = (defaults & 8) == 0;
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextSize(size);
        view.setTextColor(color);
        if (bold) {
            // Style 1 is Typeface.BOLD, applied on top of the view's current typeface family.
            view.setTypeface(view.getTypeface(), 1);
        }
        return view;
    }

    /**
     * Rounded, outlined button made from a TextView. Defaults 4 ignores the colour argument of 0
     * and uses the standard bold text, and the click is wrapped in an ActionListener around the
     * given action.
     */
    public final TextView createActionButton(String label, Action onClick) {
        TextView button = createTextView(this, label, 16.0f, 0, 4);
        button.setPadding(dpToPx(14), dpToPx(8), dpToPx(14), dpToPx(8));
        GradientDrawable backgroundDrawable = new GradientDrawable();
        backgroundDrawable.setColor(DashUtils.adjustColorForTheme(Color.rgb(21, 26, 36)));
        backgroundDrawable.setCornerRadius((float) dpToPx(12));
        backgroundDrawable.setStroke(dpToPx(1), DashUtils.adjustColorForTheme(Color.rgb(37, 45, 60)));
        button.setBackground(backgroundDrawable);
        button.setOnClickListener(new ActionClickListener(onClick, 1));
        return button;
    }

    /**
     * Truncates rather than rounds. For example, 14 dp at density 2.625 gives 36.75, stored as 36
     * px.
     */
    public final int dpToPx(int dp) {
        return (int) (((float) dp) * getResources().getDisplayMetrics().density);
    }

    /**
     * A null existing means "add" and changes only the title and the prefilled text. Null string
     * fields on an existing PID prefill as empty rather than the text "null".
     */
    public final void showPidDialog(PidDef existing) {
        EditText nameField = createEditText(this, Strings.INSTANCE.translate("Nome (ex.: Temperatura do óleo do câmbio)"), existing != null && existing.name != null ? existing.name : "", 1);
        EditText shortField = createEditText(this, Strings.INSTANCE.translate("Nome curto (ex.: ATF)"), existing != null && existing.shortName != null ? existing.shortName : "", 1);
        EditText requestField = createEditText(this, Strings.INSTANCE.translate("Modo e PID (ex.: 2102 ou 0105)"), existing != null && existing.request != null ? existing.request : "", 528385);
        EditText formulaField = createEditText(this, Strings.INSTANCE.translate("Fórmula (ex.: F-50, (A*256+B)/4, {A:7})"), existing != null && existing.formula != null ? existing.formula : "", 528385);
        // Limits print without a decimal when they are whole numbers. For example, 50.0 becomes
        // "50" and 0.5 stays "0.5", so editing an integer limit does not show "50.0".
        Number num = existing != null ? existing.min : null;
        String minText = "";
        if (num != null) {
            double value = num.doubleValue();
            minText = value == Math.floor(value) ? String.valueOf((long) value) : String.valueOf(value);
        }
        EditText minField = createEditText(this, Strings.INSTANCE.translate("Mínimo"), minText, 12290);
        Number num2 = existing != null ? existing.max : null;
        String maxText = "";
        if (num2 != null) {
            double value = num2.doubleValue();
            maxText = value == Math.floor(value) ? String.valueOf((long) value) : String.valueOf(value);
        }
        EditText maxField = createEditText(this, Strings.INSTANCE.translate("Máximo"), maxText, 12290);
        EditText unitField = createEditText(this, Strings.INSTANCE.translate("Unidade (ex.: °C, kPa, rpm)"), existing != null && existing.unit != null ? existing.unit : "", 1);
        EditText headerField = createEditText(this, Strings.INSTANCE.translate("Cabeçalho (vazio = padrão; ex.: 7E0, 7E1)"), existing != null && existing.header != null ? existing.header : "", 528385);
        // The sample bytes start empty even when editing, because they are not part of the PID.
        // They only feed the formula test.
        EditText sampleBytesField = createEditText(this, Strings.INSTANCE.translate("Testar fórmula com bytes (ex.: 00 05 A5 00 00 50)"), "", 528385);
        TextView sampleResult = createTextView(this, "", 14.0f, DashUtils.adjustColorForTheme(Color.rgb(245, 158, 11)), 8);
        // The test action receives the sample field, the result label and the formula and unit
        // fields together, so it works on the dialog's own inputs.
        TextView testButton = createActionButton(Strings.INSTANCE.translate("Testar fórmula"), new ForegroundTask(sampleBytesField, sampleResult, this, formulaField, unitField));
        TextView hintField = createTextView(this, Strings.INSTANCE.translate("Fórmula: A, B, C… são os bytes depois do eco do pedido (em 2102 → 61 02 A B C…). Operadores + - * / % & | << >>, parênteses, bit {A:7}, SIGNED(A), MIN, MAX, ABS, INT, ROUND, LOOKUP(A::0='desligado':1='ligado')."), 12.0f, secondaryTextColor(), 8);
        LinearLayout container = new LinearLayout(this);
        container.setOrientation(1);
        container.setPadding(dpToPx(20), 0, dpToPx(20), 0);
        // This list sets the on-screen order. The hint sits just above the sample bytes, and the
        // test result sits last.
        for (Object it : ArrayUtils.listOf(new TextView[]{nameField, shortField, requestField, formulaField, minField, maxField, unitField, headerField, hintField, sampleBytesField, testButton, sampleResult})) {
            container.addView((TextView) it);
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(container);
        // Save is created with a null listener, so clicking it does nothing here. The show
        // listener below receives the dialog, the PID being edited and every input field.
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle(Strings.INSTANCE.translate(existing == null ? "Adicionar PID" : "Editar PID")).setView(scroll).setPositiveButton(Strings.INSTANCE.translate("Salvar"), null).setNegativeButton(Strings.INSTANCE.translate("Cancelar"), null).create();
        dialog.setOnShowListener(new DialogShowListener(existing, dialog, nameField, shortField, requestField, formulaField, minField, maxField, unitField, headerField, sampleResult, this));
        // Showing a dialog on a finishing activity is skipped. Any exception from show is turned
        // into a failure value and dropped, so the screen stays up.
        if (isFinishing()) {
            return;
        }
        try {
            dialog.show();
        } catch (Throwable th) {
            CoreUtils.createFailure(th);
        }
    }

    /**
     * Each PID that validateRequest rejects is dropped, with a warning "name: ignorado (reason)".
     * Copies of the accepted PIDs replace stored PIDs with the same id, and new ids are added
     * after them. Example: stored A, B, C plus imported B', D gives kept A, C and merged A, C, B',
     * D.
     */
    public final void processImportedPids(List pids, List warnings) {
        // Copied so the extra warnings are added without touching the caller's list.
        ArrayList allWarnings = CollectionUtils2.toMutableList(warnings);
        ArrayList ok = new ArrayList();
        for (Object element : pids) {
            PidDef pid = (PidDef) element;
            String cannotSendReason = DashboardStore.INSTANCE.validateRequest(this, pid);
            if (cannotSendReason != null) {
                String stringTranslate = Strings.INSTANCE.translate("ignorado");
                allWarnings.add(pid.name + ": " + stringTranslate + " (" + cannotSendReason + ")");
            }
            if (cannotSendReason == null) {
                ok.add(element);
            }
        }
        // The accepted count sizes the copy list; the copies are what get stored, not the parsed
        // objects.
        ArrayList copies = new ArrayList(CollectionSizes.collectionSizeOrDefault(ok, 10));
        for (Object item : ok) {
            copies.add(PidCopier.copy((PidDef) item));
        }
        Iterable imported = DashboardStore.getImportedPids(this);
        ArrayList kept = new ArrayList();
        for (Object element : imported) {
            PidDef it = (PidDef) element;
            boolean keep = true;
            // Linear scan of the copies for each stored PID, so the cost grows with stored times
            // imported; the first id match drops the stored entry.
            if (!copies.isEmpty()) {
                Iterator copyIterator = copies.iterator();
                while (true) {
                    if (copyIterator.hasNext()) {
                        if (AppHelper.areEqual(((PidDef) copyIterator.next()).id, it.id)) {
                            keep = false;
                            break;
                        }
                    } else {
                        break;
                    }
                }
            }
            if (keep) {
                kept.add(element);
            }
        }
        ArrayList merged = CollectionUtils2.plus(kept, copies);
        // When nothing is accepted, the file is not rewritten and no redraw happens through
        // saveImportedPids, but the result dialog still appears.
        if (!copies.isEmpty()) {
            saveImportedPids(merged);
        }
        // The log records how many were accepted and how many warnings there were, including those
        // passed in by the caller.
        DashboardStore.INSTANCE.getLogger(this).log("PIDs personalizados importados: " + copies.size() + ", avisos: " + allWarnings.size());
        showImportResult(copies.size(), allWarnings);
    }

    /**
     * Opens the document picker for any type, with CSV, text, binary and Excel MIME types as the
     * suggested ones. If no app can handle the intent, startActivityForResult throws and the
     * failure shows a "no file picker" dialog instead.
     */
    public final void openFilePicker() {
        Intent pick = new Intent("android.intent.action.OPEN_DOCUMENT").addCategory("android.intent.category.OPENABLE").setType("*/*").putExtra("android.intent.extra.MIME_TYPES", new String[]{"text/csv", "text/comma-separated-values", "text/plain", "application/octet-stream", "application/vnd.ms-excel"});
        AppHelper.checkNotNullExpressionValue(pick, "putExtra(...)");
        Object outcome;
        try {
            startActivityForResult(pick, REQUEST_IMPORT_FILE);
            outcome = Unit.INSTANCE;
        } catch (Throwable th) {
            outcome = CoreUtils.createFailure(th);
        }
        if (ResultValues.exceptionOrNull(outcome) != null) {
            Measurement2.showDialogSafely(new AlertDialog.Builder(this).setMessage(Strings.INSTANCE.translate("Este aparelho não tem seletor de arquivos.")).setPositiveButton(Strings.INSTANCE.translate("OK"), null));
        }
    }

    /**
     * Rebuilds the screen from scratch in this order: header, action buttons, read-only note,
     * optional free-version note, then either the empty message or the list and tap hint. Being
     * idempotent, it can run after every change.
     */
    public final void refreshPidList() {
        LinearLayout linearLayout = this.body;
        if (linearLayout == null) {
            AppHelper.throwUninitialized("body");
            linearLayout = null;
        }
        linearLayout.removeAllViews();
        List custom = DashboardStore.INSTANCE.getImportedPids(this);
        LinearLayout header = new LinearLayout(this);
        header.setOrientation(0);
        header.setGravity(16);
        header.addView(createTextView(this, Strings.INSTANCE.translate("PIDs personalizados"), 20.0f, 0, 4), new LinearLayout.LayoutParams(0, -2, 1.0f));
        TextView fechar = createTextView(this, Strings.INSTANCE.translate("Fechar"), 16.0f, 0, 12);
        fechar.setPadding(dpToPx(14), dpToPx(8), dpToPx(14), dpToPx(8));
        fechar.setOnClickListener(new DialogClickListener(this, 0));
        header.addView(fechar);
        LinearLayout linearLayout2 = this.body;
        if (linearLayout2 == null) {
            AppHelper.throwUninitialized("body");
            linearLayout2 = null;
        }
        linearLayout2.addView(header);
        LinearLayout buttons = new LinearLayout(this);
        buttons.setOrientation(0);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
        layoutParams.setMarginEnd(dpToPx(10));
        // The add and import buttons both use PidsMenuAction, told apart only by the index 0 or 1.
        buttons.addView(createActionButton("＋ " + Strings.INSTANCE.translate("Adicionar manualmente"), new PidsMenuAction(this, 0)), layoutParams);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-2, -2);
        layoutParams2.setMarginEnd(dpToPx(10));
        buttons.addView(createActionButton("⤒ " + Strings.INSTANCE.translate("Importar PIDs"), new PidsMenuAction(this, 1)), layoutParams2);
        // Export appears only when there is at least one stored PID, and the current list is
        // handed to its action.
        if (!custom.isEmpty()) {
            LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(-2, -2);
            layoutParams3.setMarginEnd(dpToPx(10));
            buttons.addView(createActionButton("⤓ " + Strings.INSTANCE.translate("Exportar .csv"), new MultiActionTask(this, 0, custom)), layoutParams3);
        }
        LinearLayout linearLayout3 = this.body;
        if (linearLayout3 == null) {
            AppHelper.throwUninitialized("body");
            linearLayout3 = null;
        }
        HorizontalScrollView horizontalScrollView = new HorizontalScrollView(this);
        horizontalScrollView.addView(buttons);
        LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(-1, -2);
        layoutParams4.topMargin = dpToPx(10);
        layoutParams4.bottomMargin = dpToPx(10);
        linearLayout3.addView(horizontalScrollView, layoutParams4);
        LinearLayout linearLayout4 = this.body;
        if (linearLayout4 == null) {
            AppHelper.throwUninitialized("body");
            linearLayout4 = null;
        }
        linearLayout4.addView(createTextView(this, Strings.INSTANCE.translate("Só pedidos de leitura (modos 01, 02, 03, 05, 06, 07, 09, 21 e 22). Pedidos de apagar falhas, gravar ou acionar peças são recusados."), 13.0f, secondaryTextColor(), 8));
        // The free-tier note appears only without a Pro licence, with the limit 3 written into the
        // text.
        if (!AppHelper.isProLicensed(this)) {
            LinearLayout linearLayout5 = this.body;
            if (linearLayout5 == null) {
                AppHelper.throwUninitialized("body");
                linearLayout5 = null;
            }
            Strings strings = Strings.INSTANCE;
            TextView txtFree = createTextView(this, strings.format("Versão grátis: crie, importe e teste à vontade; até %d no painel. Pro: sem limite.", 3), 13.0f, DashUtils.adjustColorForTheme(Color.rgb(245, 158, 11)), 8);
            txtFree.setPadding(0, dpToPx(4), 0, 0);
            linearLayout5.addView(txtFree);
        }
        // With no stored PIDs the method ends here, so the readings lookup, list card and tap hint
        // are never built.
        if (custom.isEmpty()) {
            LinearLayout linearLayout6 = this.body;
            if (linearLayout6 == null) {
                AppHelper.throwUninitialized("body");
                linearLayout6 = null;
            }
            Strings strings2 = Strings.INSTANCE;
            TextView txtEmpty = createTextView(this, strings2.translate("Nenhum PID personalizado. Adicione um ou importe um arquivo .csv."), 16.0f, secondaryTextColor(), 8);
            txtEmpty.setPadding(0, dpToPx(16), 0, 0);
            linearLayout6.addView(txtEmpty);
            return;
        }
        // The live readings are indexed by their definition id so each row can find its value.
        // Duplicate ids keep the last reading, and the map's capacity never goes below 16.
        Iterable readingList = DashboardStore.INSTANCE.getConnection(this).state.readings;
        int capacity = AppHelper.mapCapacity(CollectionSizes.collectionSizeOrDefault(readingList, 10));
        LinkedHashMap readings = new LinkedHashMap(capacity < 16 ? 16 : capacity);
        for (Object element : readingList) {
            readings.put(((Reading) element).pid.id, element);
        }
        LinearLayout customList = new LinearLayout(this);
        customList.setOrientation(1);
        GradientDrawable backgroundDrawable = new GradientDrawable();
        backgroundDrawable.setColor(DashUtils.adjustColorForTheme(Color.rgb(21, 26, 36)));
        backgroundDrawable.setCornerRadius((float) dpToPx(12));
        backgroundDrawable.setStroke(dpToPx(1), DashUtils.adjustColorForTheme(Color.rgb(37, 45, 60)));
        customList.setBackground(backgroundDrawable);
        for (PidDef pid : (List<PidDef>) custom) {
            LinearLayout row = new LinearLayout(this);
            row.setOrientation(0);
            row.setPadding(dpToPx(12), dpToPx(10), dpToPx(12), dpToPx(10));
            // Tapping anywhere on the row goes to ClickHandler2 with this PID and mode 2.
            row.setOnClickListener(new ClickHandler2(this, pid, 2));
            // Validation runs again on every redraw, so a stored PID that can no longer be sent
            // shows its reason in red instead of being hidden.
            String cannotSendReason = DashboardStore.INSTANCE.validateRequest(this, pid);
            LinearLayout textCol = new LinearLayout(this);
            textCol.setOrientation(1);
            textCol.addView(createTextView(this, pid.name, 16.0f, 0, 4));
            // An empty header shows the translated word for "default"; the header is read
            // directly, so it is expected to be non-null here.
            String hdr = pid.header.length() == 0 ? Strings.INSTANCE.translate("padrão") : pid.header;
            textCol.addView(createTextView(this, hdr + " " + pid.request + " · " + pid.formula + (cannotSendReason != null ? " · ⚠ " + cannotSendReason : ""), 13.0f, cannotSendReason != null ? DashUtils.adjustColorForTheme(Color.rgb(220, 80, 80)) : secondaryTextColor(), 8));
            row.addView(textCol, new LinearLayout.LayoutParams(0, -2, 1.0f));
            // When no reading has this PID's id, or the formatted text comes back null, the row
            // shows an em dash.
            Reading reading = (Reading) readings.get(pid.id);
            String valueText;
            if (reading != null) {
                valueText = CommonUtils.concatThree(FuelUi.formatValue(reading), " ", pid.unit);
                if (valueText == null) {
                    valueText = "—";
                }
            } else {
                valueText = "—";
            }
            // The value column always ends with a chevron to mark the row as tappable.
            row.addView(createTextView(this, valueText.concat(" ›"), 16.0f, 0, 12));
            customList.addView(row);
            View separator = new View(this);
            separator.setBackgroundColor(DashUtils.adjustColorForTheme(Color.rgb(37, 45, 60)));
            customList.addView(separator, new LinearLayout.LayoutParams(-1, dpToPx(1)));
        }
        LinearLayout linearLayout7 = this.body;
        if (linearLayout7 == null) {
            AppHelper.throwUninitialized("body");
            linearLayout7 = null;
        }
        LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(-1, -2);
        layoutParams5.topMargin = dpToPx(10);
        linearLayout7.addView(customList, layoutParams5);
        LinearLayout linearLayout8 = this.body;
        if (linearLayout8 == null) {
            AppHelper.throwUninitialized("body");
            linearLayout8 = null;
        }
        Strings strings3 = Strings.INSTANCE;
        TextView txtHint = createTextView(this, strings3.translate("Toque num PID para testar, editar, pôr no painel ou apagar."), 13.0f, secondaryTextColor(), 8);
        txtHint.setPadding(dpToPx(4), dpToPx(8), 0, 0);
        linearLayout8.addView(txtHint);
    }

    /**
     * At most 15 warnings are listed, and an ellipsis line marks any beyond that. For example, 20
     * warnings show the count 20, then 15 lines, then "…".
     */
    public final void showImportResult(int added, List warnings) {
        String summary = Strings.INSTANCE.format("%d PIDs importados.", added);
        String tail = "";
        if (!warnings.isEmpty()) {
            String warningsTitle = Strings.INSTANCE.format("%d avisos:", warnings.size());
            String warningLines = CollectionUtils2.joinToString(CollectionUtils2.take(warnings, 15), "\n", null, null, new ValueFormatter(17), 30);
            if (warnings.size() > 15) {
                tail = "\n…";
            }
            // The "\n…" set just above is folded in as the last part, so it only appears when
            // there were more than 15 warnings.
            tail = CommonUtils.concatFive("\n\n", warningsTitle, "\n", warningLines, tail);
        }
        String message = CommonUtils.concatTwo(summary, tail);
        Measurement2.showDialogSafely(new AlertDialog.Builder(this).setTitle(Strings.INSTANCE.translate("Importar PIDs")).setMessage(message).setPositiveButton(Strings.INSTANCE.translate("OK"), null));
    }

    /**
     * An empty list deletes the file instead of writing an empty profile. Otherwise the whole list
     * is wrapped in one profile object and written to the app data directory as JSON.
     */
    public final void saveImportedPids(ArrayList pids) {
        File imported = new File(CarProfileManager.getCurrentCarDir(this), "pids-importados-torque.json");
        if (pids.isEmpty()) {
            imported.delete();
        } else {
            ReleaseInfo profileJson = new ReleaseInfo("user.torque", "PIDs personalizados", null, null, pids, 15865);
            KSerializer serializer = ReleaseInfo.Companion.serializer();
            FileUtils.writeText(imported, ReleaseInfo.json.encodeToString(serializer, profileJson));
        }
        // Set on both branches, so the connection is told to reload after a delete as well as
        // after a write.
        DashboardStore.INSTANCE.getConnection(this).pidsReloadNeeded = true;
        refreshPidList();
    }

    /**
     * On API 30 and above, the automatic search is replaced by a dialog that sends the user to the
     * file import. Below that, it first asks for read permission and only starts the worker thread
     * once permission is granted.
     */
    public final void searchForPids() {
        if (Build.VERSION.SDK_INT >= 30) {
            CommonUtils.setNegativeButtonChecked("Cancelar", new AlertDialog.Builder(this).setTitle(Strings.INSTANCE.translate("Procurar neste aparelho")).setMessage(Strings.INSTANCE.translate("Neste Android a procura automática não é permitida. Use \"Importar arquivo (.csv)\" e escolha o arquivo.")).setPositiveButton(Strings.INSTANCE.translate("Importar arquivo (.csv)"), new DialogClickListener5(0, this)), null, "setNegativeButton(...)");
        } else if (checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != 0) {
            requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, REQUEST_SEARCH_STORAGE);
        } else {
            new Thread(new DelayedRunnable(3, this)).start();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. A cancelled pick or a missing URI is silently ignored, and
        // reading the file happens on a new thread instead of the UI thread.
        if (requestCode == REQUEST_IMPORT_FILE && resultCode == -1 && data != null) {
            Uri uri = data.getData();
            if (uri != null) {
                new Thread(new DispatchRunnable(this, 18, uri)).start();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme and locale are applied before any view is built, so every colour adjustment and
        // translation below uses the current settings.
        DashUtils.applyTheme(this);
        DashboardStore.applyLocale(this);
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(1);
        linearLayout.setPadding(dpToPx(16), dpToPx(10), dpToPx(16), dpToPx(10));
        this.body = linearLayout;
        ScrollView scroll = new ScrollView(this);
        scroll.setBackgroundColor(DashUtils.adjustColorForTheme(Color.rgb(11, 14, 20)));
        // The scrollbar stays visible so that long PID lists are obviously scrollable.
        scroll.setScrollbarFadingEnabled(false);
        LinearLayout linearLayout2 = this.body;
        if (linearLayout2 == null) {
            AppHelper.throwUninitialized("body");
            linearLayout2 = null;
        }
        scroll.addView(linearLayout2);
        setContentView(scroll);
        // The scroll view keeps its inset padding so content is not drawn under the system bars.
        CoreUtils.preserveInsetPadding(scroll);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        AppHelper.checkNotNullParameter(permissions, "permissions");
        AppHelper.checkNotNullParameter(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked, and 0 is PERMISSION_GRANTED. After a grant,
        // searchForPids runs again and now takes the thread branch; a denial does nothing.
        if (requestCode == REQUEST_SEARCH_STORAGE) {
            Integer orNull = Lists.firstOrNull(grantResults);
            if (orNull != null && orNull.intValue() == 0) {
                searchForPids();
            }
        }
    }

    @Override
    public final void onResume() {
        // Redrawing here makes changes from other screens, and the latest readings, appear
        // whenever the user returns.
        super.onResume();
        refreshPidList();
    }
}
