/*
 * Times 0–100 and 60–100 km/h runs on a screen of four tiles, and for Pro-licensed users keeps
 * per-car results in SharedPreferences. onCreate builds the view tree and ends with updateLabels.
 * recordResult shows a new time and, for Pro, stores the best time, a top-three list and a rolling
 * history. updateLabels reads those stores back into the tile record texts and the history view.
 * onStart registers dataListener on the session object from dataSource and sets
 * DashboardStore.hiddenCodes; onStop undoes both, so each start must be paired with a stop.
 */
package com.minenia.ui;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import unnamed.CollectionUtils;
import unnamed.SupportUtils;
import unnamed.DashboardStore;
import unnamed.CommonUtils;
import unnamed.ActionLambda;
import unnamed.Pair;
import unnamed.Screen;
import unnamed.CarProfileManager;
import unnamed.PerformanceClickListener;
import unnamed.CollectionUtils2;
import unnamed.ShareAction;
import unnamed.ArrayUtils;
import unnamed.CollectionSizes;
import unnamed.TextUtils2;
import unnamed.AppHelper;
import unnamed.Strings;
import unnamed.Reading;
import unnamed.NumberParser;
import unnamed.ReadingState;
import unnamed.NumberValue;
import unnamed.EmptyList;
import unnamed.SessionHolder;
import unnamed.Value;
import unnamed.ConversionFunction;
import unnamed.ClickHandler2;
import unnamed.DashUtils;
import unnamed.SynchronizedLazy;

public final class PerformanceActivity extends Activity {
    // Zero constant that handlers read as a default argument.
    public static final int ZERO = 0;

    // Controles / indicadores
    public TextView zeroToHundredValue;
    /**
     * Each record view is the second half of a createTile Pair; updateLabels writes the record or
     * hint text into it, and non-Pro 60–100 and turbo tiles show the upsell text there.
     */
    public TextView zeroToHundredRecord;
    public TextView sixtyToHundredValue;
    public TextView sixtyToHundredRecord;
    public TextView accelerationValue;
    public TextView accelerationRecord;
    public TextView turboValue;
    public TextView turboRecord;
    public TextView statusView;
    public TextView historyView;

    public Double bestTime;
    public long startMillis;
    public double peakSpeed;
    public double minSpeed;
    public double maxSpeed;
    public long lastUpdateMillis;
    public long elapsedMillis;
    /**
     * Set only by recordResult for the "0100" type; updateLabels checks it for null only, to
     * choose the non-Pro hint text.
     */
    public Double lastResult;

    /**
     * The object from dataSource is cast to SessionHolder in onStart and onStop, and the one from
     * preferences to SharedPreferences in prefs(); both are built on first getValue() and reused
     * afterwards.
     */
    public final SynchronizedLazy dataSource = new SynchronizedLazy(new ShareAction(this, 0));
    public final SynchronizedLazy preferences = new SynchronizedLazy(new ShareAction(this, 1));

    /**
     * The same instance is added in onStart and removed in onStop, so removal matches what was
     * registered.
     */
    public final ActionLambda dataListener = new ActionLambda(14, this);

    /**
     * Builds FrameLayout root → ScrollView → vertical column, holding an optional portrait header,
     * the status line, the tile grid, warning and help texts, the action row and the history view.
     * It ends with updateLabels, which needs the tile views and historyView already assigned, or
     * it throws.
     */
    @Override
    public final void onCreate(Bundle bundle) {

        super.onCreate(bundle);
        DashUtils.applyTheme(this);
        boolean portrait = CarProfileManager.isPortrait(this);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(DashUtils.adjustColorForTheme(Color.rgb(7, 9, 12)));

        LinearLayout column = new LinearLayout(this);
        column.setOrientation(1);
        column.setPadding(this.dpToPx(12), this.dpToPx(10), this.dpToPx(12), this.dpToPx(10));

        if (portrait) {
            TextView portraitHeader = new TextView(this);

            portraitHeader.setText("".concat(Strings.translate("Desempenho")));
            portraitHeader.setTextSize(20.0F);
            portraitHeader.setTextColor(DashUtils.adjustColorForTheme(Color.rgb(34, 211, 238)));
            portraitHeader.setTypeface(Typeface.DEFAULT_BOLD);
            column.addView(portraitHeader);
        } // Fim de portrait

        this.statusView = new TextView(this);
        this.statusView.setTextSize(13.0F);
        this.statusView.setTextColor(DashUtils.adjustColorForTheme(Color.rgb(150, 160, 170)));
        this.statusView.setPadding(0, this.dpToPx(2), 0, this.dpToPx(6));

        column.addView(this.statusView);

        GridLayout gridLayout = new GridLayout(this);
        // Two columns in portrait lay the four tiles out as 2×2; four columns in landscape put
        // them in one row.
        gridLayout.setColumnCount(portrait ? 2 : 4);

        // 0–100 = ciano, 60–100 = verde, Acel = amarelo, Turbo/Vácuo = roxo.
        final Pair accelerationTile = createTile(this, gridLayout, portrait, "0–100", DashUtils.adjustColorForTheme(Color.rgb(34, 211, 238)), false);

        // createTile returns the large value view as first and the small record view as second.
        this.zeroToHundredValue = (TextView) accelerationTile.first;
        this.zeroToHundredRecord = (TextView) accelerationTile.second;

        final Pair sixtyTile = createTile(this, gridLayout, portrait, "60–100", DashUtils.adjustColorForTheme(Color.rgb(74, 222, 128)), true);

        this.sixtyToHundredValue = (TextView) sixtyTile.first;
        this.sixtyToHundredRecord = (TextView) sixtyTile.second;

        final Pair accelerationMeterTile = createTile(this, gridLayout, portrait, "Aceleração", DashUtils.adjustColorForTheme(Color.rgb(250, 204, 21)), false);

        this.accelerationValue = (TextView) accelerationMeterTile.first;
        this.accelerationRecord = (TextView) accelerationMeterTile.second;

        // The fourth tile's label depends on DashboardStore.isTurboActive at creation time and is
        // not refreshed later.
        final Pair turboTile = createTile(this, gridLayout, portrait, DashboardStore.isTurboActive(this) ? "Turbo" : "Vácuo", DashUtils.adjustColorForTheme(Color.rgb(192, 132, 252)), true);

        this.turboValue = (TextView) turboTile.first;
        this.turboRecord = (TextView) turboTile.second;
        column.addView(gridLayout);

        TextView warningText = new TextView(this);
        warningText.setText("".concat(Strings.translate("Use só em local seguro e fechado.")));
        warningText.setTextSize(14.0F);
        warningText.setTextColor(DashUtils.adjustColorForTheme(Color.rgb(250, 204, 21)));
        warningText.setTypeface(Typeface.DEFAULT_BOLD);
        warningText.setPadding(this.dpToPx(4), this.dpToPx(8), 0, this.dpToPx(2));
        column.addView(warningText);

        TextView helpText = new TextView(this);
        helpText.setText(Strings.translate("O 0–100 começa sozinho ao sair do zero; o 60–100, ao passar de 60 km/h."));
        helpText.setTextSize(12.0F);
        helpText.setTextColor(DashUtils.adjustColorForTheme(Color.rgb(120, 130, 140)));
        helpText.setPadding(this.dpToPx(4), 0, 0, this.dpToPx(6));
        column.addView(helpText);

        LinearLayout actionsRow = new LinearLayout(this);

        actionsRow.setOrientation(0);

        Button shareButton = new Button(this);

        // Without a Pro license the label gets a symbol and a space prefix; the click listener is
        // the same either way.
        shareButton.setText((AppHelper.isProLicensed(this) ? "" : "\ud83d\udd12 ").concat(Strings.translate("Compartilhar resultado")));

        shareButton.setAllCaps(false);
        shareButton.setOnClickListener(new PerformanceClickListener(this, 0));

        actionsRow.addView(shareButton);

        // The clear button is added only for Pro-licensed users.
        if (AppHelper.isProLicensed(this)) {
            Button clearButton = new Button(this);
            clearButton.setText(Strings.translate("Limpar dados"));
            clearButton.setAllCaps(false);
            clearButton.setOnClickListener(new PerformanceClickListener(this, 1));
            actionsRow.addView(clearButton);
        }

        column.addView(actionsRow);

        this.historyView = new TextView(this);

        this.historyView.setTextSize(13.0F);
        this.historyView.setTextColor(DashUtils.adjustColorForTheme(Color.rgb(170, 180, 190)));
        this.historyView.setPadding(this.dpToPx(4), this.dpToPx(8), 0, 0);
        this.historyView.setTypeface(Typeface.MONOSPACE);

        // historyView is always created, because updateLabels writes into it, but it only joins
        // the layout for Pro users.
        if (AppHelper.isProLicensed(this)) {
            TextView historyTextRef = this.historyView;
            if (historyTextRef == null) {
                AppHelper.throwUninitialized("historyView");
                throw null;
            }
            column.addView(historyTextRef);
        }

        ScrollView scrollView = new ScrollView(this);

        scrollView.addView(column);
        root.addView(scrollView);
        this.setContentView(root);

        // Barra de navegação da tela.
        CarProfileManager.addNavigationBar(this, root, scrollView, Screen.PERFORMANCE, null, 0, Strings.translate("Desempenho"), 48);
        // Runs after setContentView so record texts and history are filled from stored preferences
        // before the first frame.
        this.updateLabels();
    }

    /**
     * The session's pids are flagged for reload before dataListener is added, and the hidden-code
     * set stays active until onStop clears it.
     */
    @Override
    public final void onStart() {

        super.onStart();
        DashboardStore.applyLocale(this);
        DashboardStore.hiddenCodes = CollectionUtils.setOf(new String[]{"sae.speed", "calc.boost", "sae.map", "sae.baro", ""});
        ((SessionHolder) this.dataSource.getValue()).pidsReloadNeeded = true;
        ((SessionHolder) this.dataSource.getValue()).addListener(this.dataListener);

        this.getWindow().getDecorView().setSystemUiVisibility(4102);
    }

    /**
     * Removes the listener before clearing hiddenCodes, the reverse of the onStart order.
     */
    @Override
    public final void onStop() {

        ((SessionHolder) this.dataSource.getValue()).removeListener(this.dataListener);
        DashboardStore.hiddenCodes = null;

        super.onStop();
    }

    /**
     * Truncates toward zero rather than rounding: at density 2.75, 14 dp gives 38.5 and returns
     * 38.
     */
    public final int dpToPx(int value) {

        return (int) (value * this.getResources().getDisplayMetrics().density);
    }

    /**
     * Scans readings in order for the first whose pid id equals s and returns its number. It
     * returns null when there is no match, or when the match holds a value that is not a
     * NumberValue.
     */
    public static final Double findNumericValue(ReadingState readingState, String s) {

        Iterator iterator = readingState.readings.iterator();
        Object element;

        do {
            if (!iterator.hasNext()) {
                element = null;
                break;
            }

            element = iterator.next();
        } while (!AppHelper.areEqual(((Reading) element).pid.id, s));

        Reading reading = (Reading) element;
        NumberValue numberValue = null;
        Value value;

        if (reading != null) {
            value = reading.value;
        } else {
            value = null;
        }

        if (value instanceof NumberValue) {
            numberValue = (NumberValue) value;
        }

        return numberValue != null ? numberValue.value : null;
    }

    /**
     * Builds a rounded card with an uppercased translated label, a 40sp value text and a small
     * record text, adds it to the grid, and returns Pair(value view, record view). When proOnly is
     * set and there is no Pro license, the record text shows the Pro upsell and the whole card
     * gets a click handler.
     */
    public static final Pair createTile(PerformanceActivity activity, GridLayout gridLayout, boolean portrait, String label, int color, boolean proOnly) {

        LinearLayout linearLayout = new LinearLayout(activity);

        linearLayout.setOrientation(1);
        linearLayout.setGravity(17);

        GradientDrawable backgroundDrawable = new GradientDrawable();

        backgroundDrawable.setColor(DashUtils.adjustColorForTheme(Color.rgb(15, 19, 25)));
        backgroundDrawable.setCornerRadius((float) activity.dpToPx(14));
        backgroundDrawable.setStroke(activity.dpToPx(1), DashUtils.adjustColorForTheme(Color.rgb(32, 38, 48)));

        linearLayout.setBackground(backgroundDrawable);
        linearLayout.setPadding(activity.dpToPx(8), activity.dpToPx(10), activity.dpToPx(8), activity.dpToPx(10));

        TextView labelView = new TextView(activity);
        String upperLabel = Strings.translate(label).toUpperCase(Locale.ROOT);

        AppHelper.checkNotNullExpressionValue(upperLabel, "toUpperCase(...)");
        labelView.setText(upperLabel);
        labelView.setTextSize(12.0F);
        labelView.setTextColor(color);
        labelView.setLetterSpacing(0.08F);
        labelView.setGravity(17);
        linearLayout.addView(labelView);

        TextView valueView = new TextView(activity);

        valueView.setText("");
        valueView.setTextSize(40.0F);
        valueView.setTextColor(DashUtils.adjustColorForTheme(-1));
        valueView.setTypeface(Typeface.DEFAULT_BOLD);

        TextView recordView = new TextView(activity);

        recordView.setTextSize(12.0F);
        recordView.setTextColor(DashUtils.adjustColorForTheme(Color.rgb(140, 150, 160)));
        linearLayout.addView(valueView);
        linearLayout.addView(recordView);

        if (proOnly && !AppHelper.isProLicensed(activity)) {
            // Indicadores bloqueados exibem o upsell em vez do valor.
            valueView.setText("");
            recordView.setText(Strings.translate("MineNia Pro"));
            linearLayout.setOnClickListener(new ClickHandler2(activity, label, 6));
        }

        GridLayout.LayoutParams gridParams = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED,
                1.0F), GridLayout.spec(GridLayout.UNDEFINED, 1.0F));

        // A width of 0 with a column weight of 1 lets the grid share its width equally between
        // columns.
        gridParams.width = 0;
        // Tiles are 170 dp tall in portrait and 200 dp in landscape.
        gridParams.height = activity.dpToPx(portrait ? 170 : 200);
        gridParams.setMargins(activity.dpToPx(5), activity.dpToPx(5), activity.dpToPx(5), activity.dpToPx(5));

        gridLayout.addView(linearLayout, gridParams);

        return new Pair(valueView, recordView);
    }

    public final SharedPreferences prefs() {

        return (SharedPreferences) this.preferences.getValue();
    }

    /**
     * Reads the float under a key built from "perf_", the type and the current car key, defaulting
     * to 0. Any value of zero or less counts as no record and returns null.
     */
    public final Float loadRecord(String type) {
        Float record = this.prefs().getFloat(CommonUtils.concatFour("perf_", type, "_", CarProfileManager.primary.getCurrentCarKey(this)), 0.0F);
        return record > 0.0f ? record : null;
    }

    /**
     * Shows the time with one decimal in the default locale, so the separator may be a comma. A
     * "0100" type updates the 0–100 tile and lastResult; every other type goes to the 60–100 tile.
     * Without a Pro license nothing is stored and only the labels refresh.
     */
    public final void recordResult(double value, String type) {

        if (type.equals("0100")) {
            TextView textRef = this.zeroToHundredValue;
            if (textRef == null) {
                AppHelper.throwUninitialized("");
                throw null;
            }
            textRef.setText(String.format("%.1f s", value));
            lastResult = value;
        } else {
            if (sixtyToHundredValue == null) {
                AppHelper.throwUninitialized("");
                throw null;
            }
            sixtyToHundredValue.setText(String.format("%.1f s", value));
        }

        if (AppHelper.isProLicensed(this)) {
            // Top 3 de todos os tempos por corrida (persistidos a cada tentativa).
            List top3 = this.loadTopResults(type);
            Float oldRecord = this.loadRecord(type);
            CarProfileManager carProfileManager = CarProfileManager.primary;
            // Lower times are better; an equal time does not rewrite the record.
            if (oldRecord == null || value < oldRecord) {
                this.prefs().edit().putFloat(CommonUtils.concatFour("perf_", type, "_", carProfileManager.getCurrentCarKey(this)), (float) value).apply();
            }

            // Appends, sorts ascending and keeps the first three: [5.2, 6.0, 7.1] plus 5.8 gives
            // [5.2, 5.8, 6.0].
            List allResults = CollectionUtils2.take(CollectionUtils2.sorted(CollectionUtils2.plusElement(top3, value)), 3);
            // The ';' separator must match the split in loadTopResults, which parses each part
            // back to a double.
            this.prefs().edit().putString(CommonUtils.concatFour("perf_top_", type, "_", carProfileManager.getCurrentCarKey(this)), CollectionUtils2.joinToString(allResults, ";", null, null, new ConversionFunction(26), 30)).apply();

            // Histórico dos últimos testes de todos os tipos
            String dateStr = new SimpleDateFormat("dd/MM HH:mm", Locale.getDefault()).format(new Date());

            // Each entry looks like "dd/MM HH:mm  0–100  5.8 s", so none contains the '|'
            // separator used for storage.
            String entry = dateStr + "  " + (type.equals("0100") ? "0–100" : "60–100") + "  " + String.format("%.1f s", value);
            String stored = this.prefs().getString("perf_hist_" + carProfileManager.getCurrentCarKey(this), "");
            List<String> previous = new ArrayList<>();
            // Blank parts are dropped, so an empty stored history becomes an empty list instead of
            // one blank entry.
            for (Object part : TextUtils2.split(stored, new char[]{'|'})) {
                if (!TextUtils2.isBlank((String) part)) {
                    previous.add((String) part);
                }
            }
            // Keeps only the newest 30 entries for all types combined; the oldest fall off the
            // front.
            List history = CollectionUtils2.takeLast(30, CollectionUtils2.plusElement(previous, entry));
            this.prefs().edit().putString(CommonUtils.concatTwoBuilder("perf_hist_", carProfileManager.getCurrentCarKey(this)), CollectionUtils2.joinToString(history, "|", null, null, null, 62)).apply();
        }
        this.updateLabels();
    }

    /**
     * Without a Pro license, only the 0–100 record line changes to a hint and the method returns
     * early. With one, it fills both record lines from loadRecord and builds the history text from
     * the top lists and the stored history.
     */
    public final void updateLabels() {
        if (!AppHelper.isProLicensed(this)) {
            TextView textRef = this.zeroToHundredRecord;
            if (textRef == null) {
                AppHelper.throwUninitialized("");
                throw null;
            }
            textRef.setText(Strings.translate(this.lastResult != null ? "último resultado" : "acelere a partir do zero"));
            return;
        }

        TextView textRef1 = this.zeroToHundredRecord;
        if (textRef1 == null) {
            AppHelper.throwUninitialized("");
            throw null;
        }
        // The single best time, not the top list, drives the tile's record text; the "60100" key
        // below is the one recordResult uses for non-"0100" runs.
        Float rec = this.loadRecord("0100");
        textRef1.setText(rec != null ? Strings.format("recorde %s s", String.format("%.1f", rec.floatValue())) : Strings.translate("sem recorde"));

        TextView textRef2 = this.sixtyToHundredRecord;
        if (textRef2 == null) {
            AppHelper.throwUninitialized("");
            throw null;
        }
        Float sixtyRec = this.loadRecord("60100");
        textRef2.setText(sixtyRec != null ? Strings.format("recorde %s s", String.format("%.1f", sixtyRec.floatValue())) : Strings.translate("sem recorde"));

        String stored = this.prefs().getString("perf_hist_" + CarProfileManager.primary.getCurrentCarKey(this), "");
        List<String> hist = new ArrayList<>();
        for (Object part : TextUtils2.split(stored, new char[]{'|'})) {
            if (!TextUtils2.isBlank((String) part)) {
                hist.add((String) part);
            }
        }
        List<Pair> types = ArrayUtils.listOf(new Pair[]{new Pair("0100", "0–100"), new Pair("60100", "60–100")});

        List<String> lines = new ArrayList<>();
        for (Pair p : types) {
            String type = (String) p.first;
            String label = (String) p.second;
            List top = this.loadTopResults(type);

            String line = null;

            if (!top.isEmpty()) {
                // The top list gives the initial capacity, with 10 as the default for
                // non-collections.
                List<String> formatted = new ArrayList<>(CollectionSizes.collectionSizeOrDefault(top, 10));
                int index = 0;
                for (Object n : top) {
                    int position = index + 1;
                    // Positions are 1-based, giving lines such as "1º 5.2 s  2º 5.8 s".
                    formatted.add(String.format(position + "º %.1f s", ((Number) n).doubleValue()));
                    index = position;
                }

                line = Strings.format("Recordes %s: %s", label, CollectionUtils2.joinToString(formatted, "  ", null, null, null, 62));
            }


            // A type with an empty top list adds no line.
            if (line != null) {
                lines.add(line);
            }
        }

        TextView historyTextRef = this.historyView;
        if (historyTextRef == null) {
            AppHelper.throwUninitialized("historyView");
            throw null;
        }

        boolean isEmpty = hist.isEmpty();

        // The view is cleared only when there are no history entries and no record lines.
        if (!isEmpty || !lines.isEmpty()) {
            // A blank line and the "Últimos 10" heading follow the record lines.
            List finalLines = CollectionUtils2.plus(lines, ArrayUtils.listOf(new String[]{"", Strings.translate("Últimos 10")}));

            List<String> sortedHist;
            // History is appended oldest-first, so it is reversed to put the newest first before
            // taking 10.
            if (hist.size() <= 1) {
                sortedHist = CollectionUtils2.toList(hist);
            } else {
                sortedHist = CollectionUtils2.toMutableList(hist);
                Collections.reverse(sortedHist);
            }

            historyTextRef.setText(CollectionUtils2.joinToString(CollectionUtils2.plus(finalLines, CollectionUtils2.take(sortedHist, 10)), "\n", null, null, null, 62));
        } else {
            historyTextRef.setText("");
        }
    }

    /**
     * A stored "perf_top_" string is split on ';' and each part parsed, with unparsable parts
     * skipped: "5.2;5.8;x" gives [5.2, 5.8]. Without that string it returns the single record as a
     * one-element list, or an empty list.
     */
    public final List loadTopResults(String type) {
        String topStr = prefs().getString(CommonUtils.concatFour("perf_top_", type, "_", CarProfileManager.primary.getCurrentCarKey(this)), null);
        if (topStr != null) {
            // Reads the top results
            Iterable<String> parts = TextUtils2.split(topStr, new char[]{';'});
            List<Double> results = new ArrayList<>();
            for (String part : parts) {
                Double d = NumberParser.toDoubleOrNull(part);
                if (d != null) {
                    results.add(d);
                }
            }
            return results;

        }

        // Sem lista salva: usa o recorde único, se houver
        Float oldSingleRecord = this.loadRecord(type);
        Double recordVal = null;
        if (oldSingleRecord != null) {
            recordVal = (double) oldSingleRecord;
        }

        if (recordVal != null) {
            return SupportUtils.singletonList(recordVal);
        }

        return EmptyList.INSTANCE;
    }
}
