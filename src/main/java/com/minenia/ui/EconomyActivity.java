/*
 * Builds a fuel-consumption screen in code and keeps it current from a shared session. onCreate
 * lays out the header, a ring gauge, an optional live fuel gauge, a history chart, four cards and
 * action buttons, then fills the calibration line. onStart adds dataListener to the lazily created
 * SessionHolder and draws its last state at once; onStop removes the listener and saves pending
 * totals. Fill-up results from the refuel screen pass through onActivityResult into recordFillUp,
 * which updates the stored tank figures and the history, refreshes the view through
 * updateCalibState and reports the outcome with describe.
 */
package com.minenia.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

import kotlin.Unit;

import unnamed.Action;
import unnamed.ActionClickListener;
import unnamed.ActionLambda;
import unnamed.ActivityAction;
import unnamed.AnimationView;
import unnamed.AppComponentBuilder;
import unnamed.AppHelper;
import unnamed.Builder;
import unnamed.CarProfileManager;
import unnamed.ChartElement;
import unnamed.ChartView;
import unnamed.CommonUtils;
import unnamed.CoreUtils;
import unnamed.DashUtils;
import unnamed.Dashboard;
import unnamed.DashboardStore;
import unnamed.DialogClickListener;
import unnamed.DispatchRunnable;
import unnamed.EconomyDialogListener;
import unnamed.EconomyNavigationTask;
import unnamed.FuelEconomy;
import unnamed.FuelEstimateResult;
import unnamed.FuelEstimateSkipped;
import unnamed.FuelLevelSelector;
import unnamed.FuelUi;
import unnamed.GaugeStyle;
import unnamed.LevelBar;
import unnamed.ObdHelper;
import unnamed.PartialTotal;
import unnamed.ReadingItem;
import unnamed.ReadingState;
import unnamed.RefuelProblem;
import unnamed.RefuelRejected;
import unnamed.RingGauge;
import unnamed.Screen;
import unnamed.SessionHolder;
import unnamed.Strings;
import unnamed.SynchronizedLazy;
import unnamed.Tracker;
import unnamed.WidgetSpec;

/**
 * Consumo: the current consumption on a ring, its recent history, the trip, tank and range cards,
 * and the fill-ups that correct the estimated consumption. Built in code, like the other screens.
 */
public final class EconomyActivity extends Activity {
    /** Request code of the full refuel screen (RefuelActivity), started for licensed users. */
    public static final int REQUEST_CODE = 41;

    // Views that DispatchRunnable (task 24) fills on every reading.
    public TextView headerNote;
    public RingGauge ring;
    public TextView chip;
    public ChartView chart;
    public TextView avgValue;
    public LevelBar avgBar;
    public TextView avgNote;
    public TextView rangeValue;
    public LevelBar rangeBar;
    public TextView rangeNote;
    public TextView tripValue;
    public TextView tripNote;
    public TextView tankValue;
    public TextView tankNote;
    /** Live fuel-level gauge, copied from the active dashboard; null when it has none. */
    public AnimationView gauge;
    /**
     * Set only by buildFuelGauge, and only when it returns a gauge, so it stays null when the
     * dashboard has no drawable fuel widget.
     */
    public WidgetSpec selectedWidget;
    /** Consumption factor and how many fill-ups corrected it. */
    public TextView calibText;

    /**
     * Every use casts getValue() to SessionHolder, so onStart, onStop and updateCalibState all
     * work on the single value this lazy holds.
     */
    public final SynchronizedLazy connection = new SynchronizedLazy(new EconomyNavigationTask(this, 0));
    /**
     * The same instance is added in onStart and removed in onStop; removal needs this very object
     * to match the registered listener.
     */
    public final ActionLambda dataListener = new ActionLambda(8, this);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme and locale first, so colors and labels built below use them.
        DashUtils.applyTheme(this);
        DashboardStore.applyLocale(this);

        // Vertical column holding, in order, header, note, ring row, cards, calibration line and
        // actions; it is later wrapped in a ScrollView.
        LinearLayout body = new LinearLayout(this);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setPadding(dp(16), dp(10), dp(16), dp(10));

        LinearLayout header = new LinearLayout(this);
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        header.addView(text("⛽  " + Strings.translate("Consumo") + "   ", 20f, accentColor(), true));
        // Width 0 with weight 1 (-2 is WRAP_CONTENT) lets the vehicle label take the spare width,
        // which pushes the two buttons to the right edge.
        header.addView(text(DashboardStore.getVehicle(this).label(), 14f, mutedColor(), false),
                new LinearLayout.LayoutParams(0, -2, 1));
        header.addView(button(Strings.translate("Meu veículo"), () -> {
            showVehicle();
            return Unit.INSTANCE;
        }));
        header.addView(button(Strings.translate("Fechar"), () -> {
            finish();
            return Unit.INSTANCE;
        }));
        body.addView(header);

        // Starts empty; the per-reading update fills it.
        headerNote = text("", 13f, mutedColor(), false);
        headerNote.setPadding(0, dp(2), 0, dp(8));
        body.addView(headerNote);

        // Ring on the left; the source chip, the fuel gauge and the history chart on the right.
        boolean portrait = CarProfileManager.isPortrait(this);
        LinearLayout top = new LinearLayout(this);
        // Portrait stacks the side column under the ring; landscape puts it to the ring's right.
        top.setOrientation(portrait ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        ring = new RingGauge(this);
        // In portrait the ring spans the full width (-1 is MATCH_PARENT) at 200dp tall; in
        // landscape it is a 200dp square.
        top.addView(ring, portrait ? new LinearLayout.LayoutParams(-1, dp(200))
                : new LinearLayout.LayoutParams(dp(200), dp(200)));
        LinearLayout side = new LinearLayout(this);
        side.setOrientation(LinearLayout.VERTICAL);
        // The left gap is needed only in landscape, where the side column sits next to the ring.
        side.setPadding(portrait ? 0 : dp(12), 0, 0, 0);
        chip = text("", 12f, mutedColor(), true);
        chip.setPadding(dp(10), dp(3), dp(10), dp(3));
        LinearLayout.LayoutParams chipParams = new LinearLayout.LayoutParams(-2, -2);
        chipParams.bottomMargin = dp(6);
        side.addView(chip, chipParams);
        // When buildFuelGauge returns null, nothing is added and the chip sits directly above the
        // chart title.
        gauge = buildFuelGauge();
        if (gauge != null) {
            // Hidden until a finite fuel level arrives.
            gauge.setVisibility(View.GONE);
            side.addView(gauge, new LinearLayout.LayoutParams(-1, dp(90)));
        }
        side.addView(text(Strings.translate("Últimos 10 minutos"), 12f, mutedColor(), false));
        chart = new ChartView(this);
        side.addView(chart, new LinearLayout.LayoutParams(-1, dp(120)));
        // In landscape the side column takes whatever width the 200dp ring leaves.
        top.addView(side, portrait ? new LinearLayout.LayoutParams(-1, -2) : new LinearLayout.LayoutParams(0, -2, 1));
        body.addView(top);

        LinearLayout cards = new LinearLayout(this);
        cards.setOrientation(LinearLayout.VERTICAL);
        // Two rows of two cards; card() gives only the second card in a row a start margin.
        LinearLayout firstRow = row();
        LinearLayout avgCard = card(firstRow, Strings.translate("Média"));
        avgValue = text("—", 24f, primaryColor(), true);
        avgCard.addView(avgValue);
        avgBar = new LevelBar(this, accentColor());
        avgCard.addView(avgBar, barParams());
        avgNote = text("", 12f, mutedColor(), false);
        avgCard.addView(avgNote);
        LinearLayout rangeCard = card(firstRow, Strings.translate("Autonomia"));
        rangeValue = text("—", 24f, primaryColor(), true);
        rangeCard.addView(rangeValue);
        // The range bar gets its own color, while the average bar uses the accent color.
        rangeBar = new LevelBar(this, DashUtils.adjustColorForTheme(Color.rgb(250, 204, 21)));
        rangeCard.addView(rangeBar, barParams());
        rangeNote = text("", 12f, mutedColor(), false);
        rangeCard.addView(rangeNote);
        cards.addView(firstRow);
        LinearLayout secondRow = row();
        LinearLayout tripCard = card(secondRow, Strings.translate("Viagem"));
        tripValue = text("—", 24f, primaryColor(), true);
        tripCard.addView(tripValue);
        tripNote = text("", 12f, mutedColor(), false);
        tripCard.addView(tripNote);
        LinearLayout tankCard = card(secondRow, Strings.translate("Neste tanque"));
        tankValue = text("—", 24f, primaryColor(), true);
        tankCard.addView(tankValue);
        tankNote = text("", 12f, mutedColor(), false);
        tankCard.addView(tankNote);
        cards.addView(secondRow);
        body.addView(cards);

        // Empty here; updateCalibState at the end of onCreate gives it text.
        calibText = text("", 13f, mutedColor(), false);
        calibText.setPadding(0, dp(8), 0, dp(8));
        body.addView(calibText);

        LinearLayout actions = new LinearLayout(this);
        actions.setOrientation(LinearLayout.HORIZONTAL);
        // No action is passed, so button() installs no listener, and the DialogClickListener set
        // on the next line is the only one.
        TextView refuel = button(Strings.translate("Abasteci"), null);
        refuel.setOnClickListener(new DialogClickListener(this, 1));
        actions.addView(refuel, actionParams());
        actions.addView(button(Strings.translate("Histórico"), new ActivityAction(0, this, EconomyActivity.class,
                "openHistory", "openHistory()V", 0, 5)), actionParams());
        actions.addView(button(Strings.translate("Nova viagem"), new ActivityAction(0, this, EconomyActivity.class,
                "newTrip", "newTrip()V", 0, 6)), actionParams());
        // Clearing goes through a confirmation dialog rather than acting at once.
        actions.addView(button(Strings.translate("Zerar dados"), () -> {
            confirmClear();
            return Unit.INSTANCE;
        }), actionParams());
        body.addView(actions);

        // The theme-adjusted background is set on the scroll view so it also covers the area below
        // short content.
        ScrollView scroll = new ScrollView(this);
        scroll.setBackgroundColor(DashUtils.adjustColorForTheme(Color.rgb(7, 9, 12)));
        scroll.addView(body);
        FrameLayout root = new FrameLayout(this);
        root.addView(scroll);
        setContentView(root);
        CoreUtils.preserveInsetPadding(scroll);
        // The navigation bar receives both the root and the scroll view, so it is added after
        // setContentView has attached them.
        CarProfileManager.addNavigationBar(this, root, scroll, Screen.ECONOMY, null, 0, Strings.translate("Consumo"), 48);
        // Runs last because it needs calibText and chart to exist; with either one still null, its
        // guards would skip work.
        updateCalibState();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The locale is applied again on every start, not only in onCreate.
        DashboardStore.applyLocale(this);
        // The first getValue() call may create the session; later calls reuse the same value.
        SessionHolder session = (SessionHolder) this.connection.getValue();
        session.addListener(this.dataListener);
        // Shows the last known state at once instead of dashes until the next reading.
        ReadingState current = session.state;
        if (current != null) {
            // onStart runs on the UI thread, so runOnUiThread runs the update immediately instead
            // of posting it.
            runOnUiThread(new DispatchRunnable(this, 24, current));
        }
    }

    @Override
    public final void onStop() {
        ((SessionHolder) this.connection.getValue()).removeListener(this.dataListener);
        // Pending distance and fuel are written out, so leaving the screen loses nothing.
        FuelEconomy.INSTANCE.saveAt(this, System.currentTimeMillis());
        super.onStop();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is RESULT_OK; RefuelActivity marks an empty or unparsable amount or price with -1.
        if (requestCode != REQUEST_CODE || resultCode != -1 || data == null) {
            return;
        }
        // Missing extras default to -1, which fails the checks below just like the refuel screen's
        // own -1 markers.
        double liters = data.getDoubleExtra("litros", -1.0);
        double paid = data.getDoubleExtra("valor", -1.0);
        // Litres are kept only inside 1 to 300 (45.0 passes, 0.5 or 350 become null); a missing
        // "cheio" counts as a full tank; a paid value of zero or below becomes null; station and
        // fuel are trimmed, with blanks turned into null.
        recordFillUp(liters >= 1.0 && liters <= 300.0 ? Double.valueOf(liters) : null,
                data.getBooleanExtra("cheio", true),
                paid > 0.0 ? Double.valueOf(paid) : null,
                blankToNull(data.getStringExtra("posto")),
                blankToNull(data.getStringExtra("combustivel")));
    }

    /** True when volumes are shown in US gallons. */
    public final boolean isGallons() {
        // Compares the volume unit code of the current unit settings with "gal".
        return DashboardStore.getUnits(this).volume.equals("gal");
    }

    /**
     * A fill-up: the tank counters close on a full tank, the consumption factor is corrected when
     * the tank before was full too, and the fill goes into the history. liters is null when the
     * amount was missing or out of range; the fill is still recorded.
     */
    public final void recordFillUp(Double liters, boolean full, Double paid, String station, String fuel) {
        FuelEconomy economy = FuelEconomy.INSTANCE;
        ObdHelper result;
        double distance;
        // Every read and write of the stored tank values below happens while holding the
        // FuelEconomy.INSTANCE monitor, so other code that also locks it sees the whole update as
        // one step.
        synchronized (economy) {
            // Pending distance and fuel are written first, so the tank figures are complete.
            FuelEconomy.totals.commit(new AppComponentBuilder(this));
            // Each stored float defaults to 0 when absent; distance is declared outside the block
            // because describe needs it after the lock is released.
            distance = FuelEconomy.getFloat(this, "tankkm", 0.0F);
            double estimated = FuelEconomy.getFloat(this, "estl", 0.0F);
            double partial = FuelEconomy.getFloat(this, "parcial", 0.0F);
            // The runtime type of the result decides everything below: PartialTotal,
            // FuelEstimateResult, FuelEstimateSkipped or RefuelRejected.
            result = DashUtils.estimateFuel(liters, full, FuelEconomy.hasBrand(this), distance, estimated,
                    partial, FuelEconomy.getFactor(this));
            if (result instanceof PartialTotal) {
                // A partial fill keeps the tank open and carries its litres to the next full one.
                FuelEconomy.putFloat(this, "parcial", (float) ((PartialTotal) result).totalPartial);
            } else if (full) {
                // Only a calibrating result writes the new factor, the measured km/l and the
                // incremented counter.
                if (result instanceof FuelEstimateResult) {
                    FuelEstimateResult estimate = (FuelEstimateResult) result;
                    FuelEconomy.putFloat(this, "fator", (float) estimate.newFactor);
                    FuelEconomy.putFloat(this, "real", (float) estimate.kmPerLiter);
                    // The counter is kept per car in the "minenia" preferences under "eco_calib_"
                    // plus the car key; for example a count of 2 becomes 3. apply() writes
                    // asynchronously.
                    String calibKey = "eco_calib_" + CarProfileManager.primary.getCurrentCarKey(this);
                    getSharedPreferences("minenia", 0).edit()
                            .putInt(calibKey, FuelEconomy.getCalibration(this) + 1).apply();
                }
                // Any full tank starts a new measured tank, even when it could not calibrate.
                economy.markSaved(this);
                FuelEconomy.markBrand(this);
            }
        }

        // The history average is set only when this fill calibrated; every other outcome stores
        // null.
        Double average = result instanceof FuelEstimateResult ? ((FuelEstimateResult) result).kmPerLiter : null;
        // A history entry is written only when the litres passed the range check.
        if (liters != null) {
            long now = System.currentTimeMillis();
            // The same timestamp fills both time fields of the entry.
            ReadingItem item = new ReadingItem(now, now, liters.doubleValue(), full,
                    DashUtils.estimatedOdometer(this), average, paid, station, fuel);
            FuelUi store = FuelUi.INSTANCE;
            // The loaded records are copied into a new list, the fill is appended, and the whole
            // list is saved back.
            ArrayList records = new ArrayList(store.loadRecords(this));
            records.add(item);
            store.saveRecords(this, records);
        }
        // Refreshes the calibration line and the cards before the dialog opens, so they already
        // show the new factor and the tank reset.
        updateCalibState();
        // The message uses the tank distance read before the fill closed the tank.
        new AlertDialog.Builder(this).setTitle(Strings.translate("Abasteci"))
                .setMessage(describe(result, distance)).setPositiveButton("OK", null).show();
    }

    /** The outcome of a fill-up in words; distance is the tank's km that the fill closed. */
    public final String describe(ObdHelper result, double distance) {
        // The checks use instanceof, so a null result matches none of them and gets the generic
        // message at the end.
        if (result instanceof PartialTotal) {
            return Strings.format("Parciais desde o último tanque cheio: %s (somam no próximo).",
                    formatValue(((PartialTotal) result).totalPartial, "L", "%.1f"));
        }
        if (result instanceof FuelEstimateResult) {
            FuelEstimateResult r = (FuelEstimateResult) result;
            // The real-to-estimated ratio is printed with two decimals in the device locale, next
            // to the measured km/l converted to the display unit.
            return Strings.format("%s neste tanque. Real ÷ estimado: %s. A estimativa foi ajustada pela metade da diferença.",
                    formatValue(r.kmPerLiter, "km/l", "%.1f"), String.format(Locale.getDefault(), "%.2f", r.ratio));
        }
        if (result instanceof FuelEstimateSkipped) {
            return Strings.translate("O \"Neste tanque\" começou do zero. A calibração vem no próximo tanque cheio.");
        }
        if (result instanceof RefuelRejected) {
            RefuelRejected rejected = (RefuelRejected) result;
            RefuelProblem problem = rejected.problem;
            if (problem == RefuelProblem.INVALID_LITERS) {
                // The gallon text gives the same bounds as the 1 to 300 litre check in
                // onActivityResult, rounded.
                return Strings.translate(isGallons() ? "Galões vazios ou inválidos (use de 0,3 a 79)."
                        : "Litros vazios ou inválidos (use de 1 a 300).");
            }
            if (problem == RefuelProblem.LOW_KM) {
                // Both the tank distance and the 20 km minimum pass through formatValue, so they
                // appear in the display distance unit.
                return Strings.format("Só %s neste tanque; são precisos pelo menos %s para calibrar.",
                        formatValue(distance, "km", "%.0f"), formatValue(20.0, "km", "%.0f"));
            }
            if (problem == RefuelProblem.NO_ESTIMATE) {
                return Strings.translate("O app estimou menos de 1 litro neste tanque; não há base para comparar.");
            }
            // Any other problem falls through here and shows the rejection ratio with one decimal.
            return Strings.format("Os litros informados são %s× o estimado; confira o valor digitado.",
                    String.format(Locale.getDefault(), "%.1f", rejected.ratio));
        }
        return Strings.translate("Abastecimento registrado.");
    }

    /** Shows how many fill-ups have calibrated the consumption, or how to start calibrating. */
    public final void updateCalibState() {
        TextView view = this.calibText;
        // Returns early until onCreate has created the view.
        if (view == null) {
            return;
        }
        int count = FuelEconomy.getCalibration(this);
        // A count above zero shows the number of calibrating fills; otherwise the text depends on
        // hasBrand, which markBrand sets after a full tank.
        view.setText(count > 0 ? Strings.format("Calibrado com %d abastecimento(s). Informe todo abastecimento.", count)
                : Strings.translate(FuelEconomy.hasBrand(this) ? "Contando desde o tanque cheio. No próximo cheio, informe os litros para calibrar."
                : "A cada abastecimento, toque em \"Abasteci\" e informe os litros. Comece por um tanque cheio."));
        // The cards also change (tank reset, cleared averages), so they are redrawn from the
        // current state.
        if (this.chart != null) {
            // chart being non-null shows that onCreate has built the card views that the update
            // fills.
            ReadingState current = ((SessionHolder) this.connection.getValue()).state;
            if (current != null) {
                // run() executes directly on the calling thread, unlike onStart, which goes
                // through runOnUiThread.
                new DispatchRunnable(this, 24, current).run();
            }
        }
    }

    /**
     * The value converted from unit into the chosen display unit (for example km/l into mpg);
     * unchanged when no conversion applies.
     */
    public final double applyCalibration(double value, String unit) {
        // Looks the unit up in the current display units; a missing entry or converter returns the
        // value as it is.
        Tracker tracker = DashboardStore.getUnits(this).find(unit);
        if (tracker == null || tracker.converter == null) {
            return value;
        }
        // The converter result is read as a Number and widened to double.
        return ((Number) tracker.converter.accept(value)).doubleValue();
    }

    /**
     * The value in the display unit, formatted with format and followed by the unit label, e.g.
     * "12.5 km/l"; null when the converted value is not finite.
     */
    public final String formatValue(double value, String unit, String format) {
        // Example: 12.5 with "km/l" and "%.1f" and no conversion gives "12.5 km/l", or "12,5 km/l"
        // in a locale that uses decimal commas.
        double shown = applyCalibration(value, unit);
        // Returns null on NaN or infinity, for example after converting a zero value into a unit
        // that divides by it.
        if (Double.isInfinite(shown) || Double.isNaN(shown)) {
            return null;
        }
        Tracker tracker = DashboardStore.getUnits(this).find(unit);
        // Uses the tracker's label when there is one, otherwise the raw unit string.
        String label = tracker != null && tracker.label != null ? tracker.label : unit;
        return String.format(Locale.getDefault(), format, shown) + " " + label;
    }

    public final void showVehicle() {
        // Tank, factor or car changes made there show here once the dialog is done.
        FuelUi.showVehicleInfo(this, () -> {
            updateCalibState();
            return Unit.INSTANCE;
        });
    }

    /** Asks before clearing the factor, calibration, averages and tank counters of this car. */
    public final void confirmClear() {
        // Zerar hands off to EconomyDialogListener; the helper adds Cancelar with no listener.
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(Strings.translate("Zerar dados de consumo?"))
                .setMessage(Strings.translate("Apaga a calibração, as médias e os contadores do tanque deste carro. O histórico de abastecimentos continua."))
                .setPositiveButton(Strings.translate("Zerar"), new EconomyDialogListener(this, 0));
        CommonUtils.setNegativeButtonChecked("Cancelar", builder, null, "setNegativeButton(...)");
    }

    /**
     * The fuel-level widget of the active dashboard drawn live, as on the dashboard; null when the
     * dashboard has none.
     */
    public final AnimationView buildFuelGauge() {
        // Reads the shared current dashboard; none means there is no gauge to show.
        Dashboard dashboard = DashboardStore.currentDashboard;
        if (dashboard == null) {
            return null;
        }
        // A dashboard without a fuel-level item yields no gauge.
        WidgetSpec widget = FuelLevelSelector.findFuelItem(dashboard);
        if (widget == null) {
            return null;
        }
        // The element uses the dashboard's theme, the screen density and the current units, so it
        // is drawn the same way as on the dashboard.
        ChartElement element = Builder.createElement(widget, null,
                new GaugeStyle(DashboardStore.getTheme(this, dashboard), getResources().getDisplayMetrics().density),
                DashboardStore.getUnits(this));
        if (element == null) {
            return null;
        }
        // Set only after an element was built, so it always matches the returned gauge.
        this.selectedWidget = widget;
        return new AnimationView(this, element);
    }

    public final int dp(int value) {
        // The cast truncates: at density 2.625, dp(16) is 42 and dp(10) is 26 (from 26.25).
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    public static int accentColor() {
        // The theme adjustment runs on every call, so colors follow the theme active when each
        // view is built.
        return DashUtils.adjustColorForTheme(Color.rgb(34, 211, 238));
    }

    public static int mutedColor() {
        return DashUtils.adjustColorForTheme(Color.rgb(138, 149, 166));
    }

    public static int primaryColor() {
        return DashUtils.adjustColorForTheme(Color.rgb(230, 235, 242));
    }

    public static String blankToNull(String s) {
        // Returns the trimmed text, or null for null or whitespace-only input; for example " a "
        // becomes "a" and "  " becomes null.
        return s == null || s.trim().isEmpty() ? null : s.trim();
    }

    public final TextView text(String value, float size, int color, boolean bold) {
        TextView view = new TextView(this);
        view.setText(value);
        view.setTextSize(size);
        view.setTextColor(color);
        if (bold) {
            // Keeps the current typeface family and only adds the bold style.
            view.setTypeface(view.getTypeface(), Typeface.BOLD);
        }
        return view;
    }

    /** A rounded text button; onClick may be null when the caller sets its own listener. */
    public final TextView button(String label, Action onClick) {
        // Buttons are bold 15sp text with centered gravity, not Button widgets.
        TextView view = text(label, 15f, primaryColor(), true);
        view.setGravity(Gravity.CENTER);
        view.setPadding(dp(14), dp(8), dp(14), dp(8));
        view.setBackground(background(DashUtils.adjustColorForTheme(Color.rgb(21, 26, 36))));
        if (onClick != null) {
            // A listener is installed only for a non-null action.
            view.setOnClickListener(new ActionClickListener(onClick, 7));
        }
        return view;
    }

    public final GradientDrawable background(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        // A fill with 12dp corners and a 1dp themed border, shared by buttons and cards.
        drawable.setCornerRadius(dp(12));
        drawable.setStroke(dp(1), DashUtils.adjustColorForTheme(Color.rgb(37, 45, 60)));
        return drawable;
    }

    public final LinearLayout row() {
        LinearLayout row = new LinearLayout(this);
        row.setOrientation(LinearLayout.HORIZONTAL);
        // The 10dp top padding puts space between the header or the previous row and this one.
        row.setPadding(0, dp(10), 0, 0);
        return row;
    }

    /** A card with an upper-case title, added to row with equal weight. */
    public final LinearLayout card(LinearLayout row, String title) {
        LinearLayout card = new LinearLayout(this);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setPadding(dp(12), dp(10), dp(12), dp(10));
        card.setBackground(background(DashUtils.adjustColorForTheme(Color.rgb(21, 26, 36))));
        // Locale.ROOT keeps upper-casing free of locale rules such as the Turkish dotted i.
        card.addView(text(title.toUpperCase(Locale.ROOT), 12f, mutedColor(), false));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, -2, 1);
        // Only cards after the first get the 10dp start gap, so the row starts flush with the body
        // padding.
        if (row.getChildCount() > 0) {
            params.setMarginStart(dp(10));
        }
        row.addView(card, params);
        return card;
    }

    public final LinearLayout.LayoutParams barParams() {
        // Full width, 6dp tall, with 6dp above and below.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, dp(6));
        params.topMargin = dp(6);
        params.bottomMargin = dp(6);
        return params;
    }

    public final LinearLayout.LayoutParams actionParams() {
        // Equal weights give the buttons equal widths; each one, the last included, keeps an 8dp
        // end margin.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, -2, 1);
        params.setMarginEnd(dp(8));
        return params;
    }
}
