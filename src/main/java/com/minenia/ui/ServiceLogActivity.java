/*
 * Android screen for a vehicle service log: it shows maintenance items as colour-coded cards with
 * the km, days and engine hours left, and it offers dialogs to set the odometer, register or edit
 * items and delete them. onCreate builds the whole view tree in code and keeps the header text,
 * tools row and card list in fields. onStart registers the session listener and calls refresh,
 * which seeds two default items once, then rebuilds the tool buttons and every card from stored
 * items. onStop undoes what onStart registered. When a picked document returns to
 * onActivityResult, the stored history is written there as a semicolon-separated UTF-8 CSV.
 */
package com.minenia.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.OutputStream;
import java.nio.charset.Charset;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import unnamed.StringSearch;
import unnamed.ActionCallback;
import unnamed.FieldComparator;
import unnamed.CarProfileManager;
import unnamed.AppHelper;
import unnamed.CollectionSizes;
import unnamed.CollectionUtils;
import unnamed.Pair;
import unnamed.SessionHolder;
import unnamed.CoreUtils;
import unnamed.DashUtils;
import unnamed.DashboardStore;
import unnamed.DatedEntry;
import unnamed.CommonUtils;
import unnamed.Measurement2;
import unnamed.ScreenUpdater;
import unnamed.DueStatus;
import kotlin.text.Charsets;
import unnamed.ResultFailure;
import unnamed.FunctionClickListener;
import unnamed.HourMeterTracker;
import unnamed.ItemCardClickListener;
import unnamed.ItemClickListener;
import unnamed.ItemDeleteListener;
import unnamed.ItemLongClickListener;
import unnamed.CollectionUtils2;
import unnamed.ListUtils;
import unnamed.ArrayUtils;
import unnamed.Lists;
import unnamed.Strings;
import unnamed.MaintenanceAction;
import unnamed.MaintenanceItem;
import unnamed.MaintenanceSchedule;
import java.util.ArrayList;
import unnamed.Screen;
import unnamed.Action;
import unnamed.RepeatSettings;
import unnamed.ResultValues;
import unnamed.SaveHoursClickListener;
import unnamed.ServiceLogButtonListener;
import unnamed.ServiceLogCallback;
import unnamed.ServiceLogClickListener;
import unnamed.ServiceLogSaveListener;
import unnamed.SynchronizedLazy;
import unnamed.TripStatus;
import kotlin.Unit;

import static unnamed.AppHelper.isProLicensed;
import static unnamed.DashUtils.adjustColorForTheme;
import static unnamed.DashUtils.applyTheme;
import static unnamed.DashUtils.estimatedOdometer;
import static unnamed.DashUtils.getServiceSettings;
import static unnamed.DashUtils.loadHistory;
import static unnamed.DashUtils.loadItems;
import static unnamed.DashUtils.saveItems;
import static unnamed.DashUtils.prefKey;

public final class ServiceLogActivity extends Activity {
    /**
     * Vertical container for the item cards. It is assigned in onCreate and cleared and refilled
     * by every refresh, so refresh must not run before onCreate.
     */
    public LinearLayout list;
    /**
     * Clickable odometer line under the header. It is created in onCreate, and refresh sets its
     * text from the estimated odometer.
     */
    public TextView odometerView;
    /**
     * Horizontal row of tool buttons inside a HorizontalScrollView. refresh empties it and adds
     * the buttons again each time.
     */
    public LinearLayout tools;
    /**
     * Lazily built session object. Its initializer is MaintenanceAction(this, 0), and onStart and
     * onStop cast its value to SessionHolder.
     */
    public final SynchronizedLazy viewModelLazy;
    /**
     * One listener instance, created with the activity, so that the same object is added in
     * onStart and removed in onStop.
     */
    public final ServiceLogCallback sensorListener;

    /**
     * Formats epoch milliseconds with the default locale's SHORT date style, so the order and
     * separators follow the device locale.
     */
    public static String formatDate(long mills) {
        Date date = new Date(mills);
        DateFormat df = DateFormat.getDateInstance(DateFormat.SHORT);
        return df.format(date);
    }

    /**
     * One decimal place in the default locale, so 12.345 hours becomes "12.3" (or "12,3" where the
     * comma is the decimal mark).
     */
    public static String formatHours(double hours) {
        return String.format("%.1f", new Object[]{hours});
    }

    /**
     * Adds locale grouping separators, so 12345 becomes "12,345" in an English locale.
     */
    public static String formatCount(int count) {
        return String.format("%,d", new Object[]{count});
    }

    public ServiceLogActivity() {
        MaintenanceAction initializer = new MaintenanceAction(this, 0);
        viewModelLazy = new SynchronizedLazy(initializer);
        sensorListener = new ServiceLogCallback(this, 0);
    }

    /**
     * Multiplies by the display density and truncates toward zero. At density 2.75, 12 dp gives 33
     * px.
     */
    public final int dpToPx(int dp) {
        return (int) (((float) dp) * this.getResources().getDisplayMetrics().density);
    }

    // Lock marker appended to labels of Pro-only features
    public final String proSuffix() {
        // Licensed users see no marker, so the label stays unchanged.
        if (isProLicensed(this)) {
            return "";
        } else {
            return " \ud83d\udd12";
        }
    }

    /**
     * Builds a rounded, themed, wrap-content pill with an 8 dp right margin that keeps adjacent
     * buttons apart in the tools row. A tap is forwarded to the given action through
     * FunctionClickListener.
     */
    public final TextView createToolButton(String label, Action action) {
        TextView b = new TextView(this);
        b.setText(label);
        b.setTextSize(13.0F);
        b.setTextColor(adjustColorForTheme(Color.rgb(200, 210, 220)));
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(adjustColorForTheme(Color.rgb(20, 26, 34)));
        gd.setCornerRadius((float) this.dpToPx(16));
        b.setBackground(gd);
        int px = this.dpToPx(12);
        int px2 = this.dpToPx(7);
        b.setPadding(px, px2, px, px2);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-2, -2);
        lp.rightMargin = this.dpToPx(8);
        b.setLayoutParams(lp);
        View.OnClickListener listener = new FunctionClickListener(action, 8);
        b.setOnClickListener(listener);
        return b;
    }

    /**
     * The initial text is set before the input type. A hint stays visible only while the field is
     * empty, which is why showItemEditor repeats each hint as a separate label.
     */
    public final EditText createEditText(int inputType, String hint, String initialValue) {
        EditText e = new EditText(this);
        e.setHint(hint);
        e.setText(initialValue);
        e.setInputType(inputType);
        return e;
    }

    /**
     * Pads the field 16 dp on both sides and 8 dp at the top, but not at the bottom, so it lines
     * up inside an AlertDialog's custom view area.
     */
    public final FrameLayout wrapInFrame(EditText edit) {
        FrameLayout frame = new FrameLayout(this);
        int px16h = this.dpToPx(16);
        int px8v = this.dpToPx(8);
        frame.setPadding(px16h, px8v, px16h, 0);
        frame.addView(edit);
        return frame;
    }

    /**
     * Rebuilds the screen in three stages: seed the defaults, rebuild the header and tools row,
     * then rebuild every card. The views are removed and created again instead of being updated in
     * place, so each call fully reflects the current stored items, licence and odometer.
     */
    public final void refresh() {
        // Seeding happens only when the odometer is known, because the default items take the
        // current reading as their last service km. For example, with an estimate of 85,000 the
        // oil item starts at 85,000 km with the current time as its last date.
        Integer odo = estimatedOdometer(this);
        if (odo != null) {
            int odoKm = ((Number) odo).intValue();
            List items = loadItems(this);
            long now = System.currentTimeMillis();
            Iterable defaults = ArrayUtils.listOf(new MaintenanceItem[]{new MaintenanceItem("oil",
                    "\u00d3leo e filtro do motor", odoKm, now, 10000, 6, 0, 0.0, 960),
                    new MaintenanceItem("diesel_filter", "Filtro de diesel", odoKm, now,
                            20000, 12, 0, 0.0, 960)});
            // Free default items that are not saved yet
            ArrayList missing = new ArrayList();
            // Compares by id only, so a stored item with the same id counts as present even if its
            // other fields differ.
            for (Object element : defaults) {
                MaintenanceItem df = (MaintenanceItem) element;
                boolean hasItem = false;
                if (!items.isEmpty()) {
                    Iterator iterator = items.iterator();
                    while (iterator.hasNext()) {
                        MaintenanceItem it = (MaintenanceItem) iterator.next();
                        if (AppHelper.areEqual(it.id, df.id)) {
                            hasItem = true;
                            break;
                        }
                    }
                }
                if (!hasItem) {
                    missing.add(element);
                }
            }
            // The "seeded" preference flag makes this save happen at most once per prefKey. After
            // that, a default item the user deletes is not added back on later refreshes.
            if (!missing.isEmpty() && !this.getSharedPreferences("minenia", 0).getBoolean(prefKey(this, "seeded"), false)) {
                // Stored items are kept and the missing defaults are added alongside them, so
                // nothing already saved is overwritten.
                saveItems(this, CollectionUtils.plus(missing, items));
                this.getSharedPreferences("minenia", 0).edit().putBoolean(prefKey(this, "seeded"), true).apply();
            }
        }
        // The odometer is read again after seeding. This value, which may be null, drives the
        // header text, the status math and the hint at the end.
        Integer odoNow = estimatedOdometer(this);
        RepeatSettings repeat = getServiceSettings(this);
        // The add button is found by the "add" tag set in onCreate. Its label is set here so that
        // it follows the current licence and locale.
        Button addButton = (Button) this.getWindow().getDecorView().findViewWithTag("add");
        if (addButton != null) {
            addButton.setText(Strings.INSTANCE.translate("+ Item") + this.proSuffix());
        }
        String text;
        if (odoNow == null) {
            text = Strings.INSTANCE.translate("Hodômetro desconhecido: conecte ao carro ou toque para digitar");
        } else {
            // The "odo_car" preference picks the wording: a reading taken from the car, or a typed
            // value plus distance driven that the user can correct by tapping.
            boolean fromCar = this.getSharedPreferences("minenia", 0).getBoolean(prefKey(this, "odo_car"), false);
            text = fromCar
                    ? Strings.format("Hodômetro do carro: %s km",
                            this.formatCount(((Number) odoNow).intValue()))
                    : Strings.format("Hodômetro: %s km (digitado + distância rodada; toque para corrigir)",
                            this.formatCount(((Number) odoNow).intValue()));
        }
        this.odometerView.setText(text);
        this.tools.removeAllViews();
        // The first tool button shows total and partial engine hours, each with one decimal.
        HourMeterTracker hm = HourMeterTracker.INSTANCE;
        String text2 = Strings.format("Horímetro: %s h · parcial %s h",
                this.formatHours(hm.getTotalHours(this)),
                this.formatHours(hm.getPartialHours(this)));
        this.tools.addView(this.createToolButton(text2, new MaintenanceAction(this, 5)));
        this.tools.addView(this.createToolButton(Strings.INSTANCE.translate("Relatório do veículo (PDF)"),
                new MaintenanceAction(this, 7)));
        // Shows the repeat interval from the service settings in km and in days.
        String text3 = Strings.format("Avisar a cada %s km ou %s dias",
                new Object[] { String.valueOf(repeat.repeatKm), String.valueOf(repeat.repeatDays) });
        this.tools.addView(this.createToolButton(text3, new MaintenanceAction(this, 8)));
        // The Pajero models button is added only when the stored vehicle reports isPajero.
        if (DashboardStore.getVehicle(this).isPajero()) {
            this.tools.addView(this.createToolButton(
                    Strings.INSTANCE.translate("Modelos Pajero") + this.proSuffix(), new MaintenanceAction(this, 9)));
        }
        this.tools.addView(this.createToolButton(
                Strings.INSTANCE.translate("Histórico") + this.proSuffix(), new MaintenanceAction(this, 10)));
        this.tools.addView(this.createToolButton(
                Strings.INSTANCE.translate("Exportar CSV") + this.proSuffix(), new MaintenanceAction(this, 11)));
        this.list.removeAllViews();
        long nowMs = System.currentTimeMillis();
        // Items are sorted by two comparison keys given to compareBy, and the first key wins. The
        // second key's comparator is given the same odometer value and timestamp as the status
        // computation below.
        List<MaintenanceItem> sorted = (List<MaintenanceItem>) CollectionUtils.sortedWith(loadItems(this),
                AppHelper.compareBy(new ServiceLogCallback(this, 2), new ScreenUpdater(odoNow, nowMs, this)));
        for (MaintenanceItem item : sorted) {
            LinearLayout container = this.list;
            // Without Pro only the free built-in items are usable
            boolean locked = !isProLicensed(this) && !MaintenanceSchedule.BUILT_IN_IDS.contains(item.id);
            // The status is computed from the item, the possibly null odometer, one shared
            // timestamp and the total engine hours. Any of its remaining values can be null, and
            // each null part is left out of the card.
            TripStatus st = MaintenanceSchedule.status(item, odoNow, nowMs, HourMeterTracker.INSTANCE.getTotalHours(this));
            // The locked grey colour overrides the status. Otherwise DUE is red, SOON is yellow
            // and any other level is green. The chosen colour is used for the border, the status
            // line and the progress tint.
            int color = locked ? adjustColorForTheme(Color.rgb(90, 98, 108))
                    : (st.level == DueStatus.DUE ? adjustColorForTheme(Color.rgb(239, 68, 68))
                    : (st.level == DueStatus.SOON ? adjustColorForTheme(Color.rgb(250, 204, 21))
                    : adjustColorForTheme(Color.rgb(74, 222, 128))));
            LinearLayout card = new LinearLayout(this);
            card.setOrientation(1);
            GradientDrawable gd = new GradientDrawable();
            gd.setColor(adjustColorForTheme(Color.rgb(15, 19, 25)));
            gd.setCornerRadius((float) this.dpToPx(12));
            gd.setStroke(this.dpToPx(2), color);
            card.setBackground(gd);
            int pad = this.dpToPx(12);
            card.setPadding(pad, this.dpToPx(10), pad, this.dpToPx(10));
            // Both the click and long-click listeners receive the locked flag, so they can behave
            // differently for locked items.
            View.OnClickListener listener = new ItemCardClickListener(locked, this, item);
            card.setOnClickListener(listener);
            android.view.View.OnLongClickListener onLongClickListener = new ItemLongClickListener(locked, this, item);
            card.setOnLongClickListener(onLongClickListener);
            TextView title = new TextView(this);
            title.setText(Strings.INSTANCE.translate(item.name) + (locked ? " \ud83d\udd12" : ""));
            title.setTextSize(17.0F);
            title.setTextColor(adjustColorForTheme(locked ? Color.GRAY : Color.WHITE));
            title.setTypeface(Typeface.DEFAULT_BOLD);
            card.addView(title);
            ArrayList parts = new ArrayList(10);
            // Zero or less counts as overdue and the value is negated for display: -1500 is shown
            // as "venceu há 1,500 km", and exactly 0 as "venceu há 0 km".
            if (st.remainingKm != null) {
                int remaining = ((Number) st.remainingKm).intValue();
                String str = remaining <= 0
                        ? Strings.format("venceu há %s km", this.formatCount(-remaining))
                        : Strings.format("faltam %s km", this.formatCount(remaining));
                parts.add(str);
            }
            // Days follow the same rule as km: zero or fewer days left is shown as overdue, with
            // the sign removed.
            if (st.daysLeft != null) {
                long remainingDays = ((Number) st.daysLeft).longValue();
                String str2 = remainingDays <= 0L
                        ? Strings.format("venceu há %s dias", String.valueOf(-remainingDays))
                        : Strings.format("faltam %s dias", String.valueOf(remainingDays));
                parts.add(str2);
            }
            // Hours use the one-decimal format, so -2.46 is shown as "venceu há 2.5 h".
            if (st.remainingHours != null) {
                double remainingHrInner = ((Number) st.remainingHours).doubleValue();
                String str3 = remainingHrInner <= 0.0
                        ? Strings.format("venceu há %s h", this.formatHours(-remainingHrInner))
                        : Strings.format("faltam %s h", this.formatHours(remainingHrInner));
                parts.add(str3);
            }
            // The parts present are joined with " · ". If the status has no km, days or hours, the
            // line is empty.
            String summary = CollectionUtils.joinToString(CollectionUtils2.build(parts), " · ", null, null, null, 62);
            TextView lineStatus = new TextView(this);
            lineStatus.setText(summary);
            lineStatus.setTextSize(15.0F);
            lineStatus.setTextColor(color);
            card.addView(lineStatus);
            ProgressBar bar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
            bar.setMax(100);
            // A null fraction shows an empty bar. The percentage is clamped, so 0.73 gives 73, 1.4
            // gives 100 and -0.2 gives 0.
            double fraction = (st.usedFraction != null) ? ((Number) st.usedFraction).doubleValue() : 0.0;
            int pct = AppHelper.coerceInRange((int) (fraction * 100.0), 0, 100);
            bar.setProgress(pct);
            bar.setProgressTintList(ColorStateList.valueOf(color));
            card.addView(bar);
            TextView detail = new TextView(this);
            String lastKmStr = this.formatCount(item.lastKm);
            String lastDateStr = this.formatDate(item.lastDate);
            int everyKm = item.everyKm;
            // An interval is shown only when it is positive. For example, 10000 km, 6 months and 0
            // hours give "10,000 km ou 6 meses" after the translated " ou " joiner. If all three
            // are zero, the text after "a cada" is empty.
            Object klastItem = (everyKm > 0) ? (this.formatCount(everyKm) + " km") : null;
            int everyMonths = item.everyMonths;
            Object kmMeses = (everyMonths > 0) ? (Strings.format("%s meses", String.valueOf(everyMonths))) : null;
            int everyHours = item.everyHours;
            Object kHoras = (everyHours > 0) ? (everyHours + " h") : null;
            String intervalPart = CollectionUtils.joinToString(Lists.listOfNotNull(
                    new String[] { (String) klastItem, (String) kmMeses, (String) kHoras }), Strings.INSTANCE.translate(" ou "), null, null, null, 62);
            String firstLine = Strings.format(
                    "Última: %s km em %s · a cada %s", lastKmStr, lastDateStr, intervalPart);
            detail.setText(firstLine);
            detail.setTextSize(12.0F);
            detail.setTextColor(adjustColorForTheme(Color.rgb(140, 150, 160)));
            card.addView(detail);
            // The frame adds 6 dp above and below each card to space the cards apart in the list.
            FrameLayout wrap = new FrameLayout(this);
            wrap.setPadding(0, this.dpToPx(6), 0, this.dpToPx(6));
            wrap.addView(card);
            container.addView(wrap);
        }
        // Without an odometer reading the defaults cannot have been seeded, so a hint explains why
        // they are missing.
        if (odoNow == null) {
            LinearLayout container = this.list;
            TextView hint = new TextView(this);
            hint.setText(Strings.INSTANCE.translate(
                    "Os itens grátis (óleo e filtro de diesel) aparecem quando o hodômetro for conhecido."));
            hint.setTextSize(14.0F);
            hint.setTextColor(adjustColorForTheme(Color.rgb(150, 160, 170)));
            hint.setPadding(0, this.dpToPx(12), 0, 0);
            container.addView(hint);
        }
        // Unlicensed users get a clickable note at the bottom of the list listing the locked
        // features.
        if (!isProLicensed(this)) {
            LinearLayout container = this.list;
            TextView lockNote = new TextView(this);
            lockNote.setText("\ud83d\udd12 "
                    + Strings.INSTANCE.translate(
                            "Outros itens, modelos Pajero, histórico e CSV: MineNia Pro"));
            lockNote.setTextSize(14.0F);
            lockNote.setTextColor(adjustColorForTheme(Color.rgb(250, 204, 21)));
            lockNote.setPadding(0, this.dpToPx(12), 0, this.dpToPx(12));
            lockNote.setOnClickListener(new ServiceLogButtonListener(this, 0));
            container.addView(lockNote);
        }
    }

    /**
     * Pre-fills the numeric field with the current estimate, or leaves it empty when the odometer
     * is unknown. The Save listener reads the same EditText instance.
     */
    public final void showOdometerDialog() {
        String odometerHint = Strings.INSTANCE.translate("Hodômetro (km)");
        Integer odoCurrent = estimatedOdometer(this);
        String hintStr;
        if (odoCurrent != null) {
            hintStr = ((Number) odoCurrent).toString();
        } else {
            hintStr = null;
        }
        final EditText et = this.createEditText(0x2, odometerHint, hintStr != null ? hintStr : "");
        CommonUtils.setNegativeButtonChecked("Cancelar",
                new AlertDialog.Builder(this)
                        .setTitle(Strings.INSTANCE.translate("Hodômetro"))
                        .setView(this.wrapInFrame(et))
                        .setPositiveButton(Strings.INSTANCE.translate("Salvar"), new SaveHoursClickListener(et, this, 0)),
                null, "setNegativeButton(...)");
    }

    /**
     * The odometer is read once here, when the menu opens, and that value is handed to the
     * register-today action.
     */
    public final void showItemMenu(final MaintenanceItem item) {
        Integer odoNow = estimatedOdometer(this);

        // Item 1: "Registrar troca de hoje"
        Pair registerItem = new Pair(
            Strings.INSTANCE.translate("Registrar troca de hoje"),
            new ActionCallback(this, item, odoNow, 2)
        );

        // Item 2: "Editar"
        Pair editItem = new Pair(
            Strings.INSTANCE.translate("Editar"),
            new ServiceLogClickListener(this, item, 0)
        );

        // The order of entries in this list defines the menu order: register, edit, then delete.
        ArrayList<Pair> pro = ArrayUtils.arrayListOf(new Pair[] { registerItem, editItem });

        // Item 3: "🗑 Excluir"
        Pair deleteItem = new Pair(
            "\ud83d\uddd1  " + Strings.INSTANCE.translate("Excluir"),
            new ServiceLogClickListener(this, item, 1)
        );
        pro.add(deleteItem);

        AlertDialog.Builder builder = new AlertDialog.Builder(this)
            .setTitle(Strings.INSTANCE.translate(item.name));

        // Dialog entries show the labels of the options
        ArrayList<String> itemLabels = new ArrayList<>(CollectionSizes.collectionSizeOrDefault(pro, 10));
        // The labels are built in the same order as the list, so the index the dialog reports
        // selects the matching entry in the list passed to ItemClickListener.
        for (int i = 0; i < pro.size(); i++) {
            itemLabels.add((String) pro.get(i).first);
        }

        ItemClickListener dialogListener = new ItemClickListener(pro, 9);

        CommonUtils.setNegativeButtonChecked("Cancelar",
            builder.setItems(itemLabels.toArray(new String[0]), dialogListener),
            null, "setNegativeButton(...)");
    }

    /**
     * A null item opens the editor for a new item. A non-null item pre-fills every field from it
     * and also gets a delete button.
     */
    public final void showItemEditor(final MaintenanceItem item) {
        // nameEdit (TYPE_CLASS_TEXT)
        String nameHint = Strings.INSTANCE.translate("Item (ex.: filtro de ar)");
        String nameValue = (item != null && item.name != null) ? Strings.INSTANCE.translate(item.name) : null;
        final EditText nameEdit = this.createEditText(0x1, nameHint, nameValue == null ? "" : nameValue);

        // lastKmEdit (TYPE_CLASS_NUMBER), defaults to the current odometer for new items
        String lastKmHint = Strings.INSTANCE.translate("Km da última troca");
        // A new item defaults to the current odometer, or 0 when it is unknown. Its other defaults
        // are the current date, 10000 km, 6 months and 0 hours.
        int lastKm;
        if (item != null) {
            lastKm = item.lastKm;
        } else {
            Integer odoDefault = estimatedOdometer(this);
            lastKm = odoDefault != null ? odoDefault.intValue() : 0;
        }
        final EditText lastKmEdit = this.createEditText(0x2, lastKmHint, String.valueOf(lastKm));

        // lastDateEdit (TYPE_CLASS_DATETIME | TYPE_DATETIME_VARIATION_DATE = 0x14)
        final EditText lastDateEdit = this.createEditText(0x14,
            Strings.INSTANCE.translate("Data da última troca"),
            formatDate(item != null ? item.lastDate : System.currentTimeMillis())
        );

        // everyKmEdit (TYPE_CLASS_NUMBER)
        EditText everyKmEdit = this.createEditText(0x2,
            Strings.INSTANCE.translate("Intervalo em km (0 = só tempo)"),
            String.valueOf(item != null ? item.everyKm : 10000)
        );

        // everyMonthsEdit (TYPE_CLASS_NUMBER)
        EditText everyMonthsEdit = this.createEditText(0x2,
            Strings.INSTANCE.translate("Intervalo em meses (0 = só km)"),
            String.valueOf(item != null ? item.everyMonths : 6)
        );

        // everyHoursEdit (TYPE_CLASS_NUMBER)
        EditText everyHoursEdit = this.createEditText(0x2,
            Strings.INSTANCE.translate("Intervalo em horas de motor (0 = não usa)"),
            String.valueOf(item != null ? item.everyHours : 0)
        );

        // Built-in items keep their name, because renaming them is blocked; their numbers stay
        // editable.
        if (item != null && MaintenanceSchedule.BUILT_IN_IDS.contains(item.id)) {
            nameEdit.setEnabled(false);
        }

        LinearLayout box = new LinearLayout(this);
        box.setOrientation(1);
        int px16 = this.dpToPx(16);
        int px8 = this.dpToPx(8);
        box.setPadding(px16, px8, px16, 0);

        EditText[] editTexts = new EditText[] {
            nameEdit,
            lastKmEdit,
            lastDateEdit,
            everyKmEdit,
            everyMonthsEdit,
            everyHoursEdit
        };

        Iterable fields = ArrayUtils.listOf(editTexts);
        // Each field gets a small label above it copied from its hint, so the meaning stays
        // visible after the field has text.
        for (EditText e : (Iterable<EditText>) fields) {
            TextView hint = new TextView(this);
            hint.setText(e.getHint());
            hint.setTextSize(12.0F);
            hint.setTextColor(adjustColorForTheme(Color.rgb(150, 160, 170)));
            box.addView(hint);
            box.addView(e);
        }

        String titleStr = (item == null) ? Strings.INSTANCE.translate("Novo item") : Strings.INSTANCE.translate("Editar");
        ScrollView scroll = new ScrollView(this);
        scroll.addView(box);
        String saveLabel = Strings.INSTANCE.translate("Salvar");
        String cancelStr = Strings.INSTANCE.translate("Cancelar");

        // The save listener receives the item (null for a new one) and all six fields, and reads
        // their text when Save is tapped.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this)
            .setTitle(titleStr)
            .setView(scroll)
            .setPositiveButton(saveLabel, new ServiceLogSaveListener(this, item, nameEdit, lastKmEdit, everyKmEdit, everyMonthsEdit, everyHoursEdit, lastDateEdit))
            .setNegativeButton(cancelStr, null);

        // The neutral delete button exists only for an existing item.
        if (item != null) {
            dialogBuilder.setNeutralButton(Strings.INSTANCE.translate("Excluir"), new ItemDeleteListener(this, item, 0));
        }

        Measurement2.showDialogSafely(dialogBuilder);
    }

    public final void confirmDelete(final MaintenanceItem item) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        String titleStr = Strings.INSTANCE.translate("Excluir item");

        Object[] fmtArgs = new Object[] { Strings.INSTANCE.translate(item.name) };
        // The item name is translated before formatting, so the confirmation shows the same name
        // as its card.
        String messageStr = Strings.format("Excluir \"%s\" do caderno? O histórico de trocas continua guardado.", fmtArgs);

        String deleteStr = Strings.INSTANCE.translate("Excluir");

        CommonUtils.setNegativeButtonChecked("Cancelar",
            builder.setTitle(titleStr)
                .setMessage(messageStr)
                .setPositiveButton(deleteStr, new ItemDeleteListener(this, item, 1)),
            null, "setNegativeButton(...)");
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri uri;
        if (data == null || (uri = data.getData()) == null) {
            return;
        }

        if (requestCode == 41 && resultCode == -1) {
            List hist = loadHistory(this);
            // Copies each history entry with its name translated and its id, version and timestamp
            // unchanged, so the CSV shows the same names as the screen.
            List translated = new ArrayList(CollectionSizes.collectionSizeOrDefault(hist, 10));
            for (DatedEntry entry : (Iterable<DatedEntry>) hist) {
                String translatedName = Strings.INSTANCE.translate(entry.name);
                String itemId = entry.id;
                translated.add(new DatedEntry(itemId, translatedName, entry.version, entry.timestamp));
            }
            Iterable rows = translated;
            List header = ArrayUtils.listOf(new String[] {
                Strings.INSTANCE.translate("Data"),
                Strings.INSTANCE.translate("Item"),
                "Km"
            });
            // The header is "Data;Item;Km" after translation, with CRLF line endings like every
            // row.
            String joinedHeader = CollectionUtils.joinToString(header, ";", null, null, null, 62);
            StringBuilder sb = new StringBuilder().append(joinedHeader).append("\r\n");
            // Rows are sorted with FieldComparator(18) before writing, and the third column of
            // each row is the entry's version field, under the "Km" header.
            List sortedRows = CollectionUtils.sortedWith(rows, new FieldComparator(18));
            for (DatedEntry h : (Iterable<DatedEntry>) sortedRows) {
                String dateColumn = this.formatDate(h.timestamp);
                // Keep the separator and quotes out of the name column
                String itemName = StringSearch.replace(h.name, ';', ',');
                // After both replacements a name such as a;"b" is written as a,'b', so a row
                // always has exactly three semicolon-separated columns, like "<date>;Filtro de
                // diesel;85000".
                String safeItemName = StringSearch.replace(itemName, '"', '\'');
                sb.append(dateColumn).append(';')
                  .append(safeItemName).append(';')
                  .append(h.version).append("\r\n");
            }
            String csvBody = sb.toString();

            Object result;
            try {
                OutputStream stream = this.getContentResolver().openOutputStream(uri);
                try {
                    // BOM so spreadsheet apps detect the encoding
                    String fullCsv = '\ufeff' + csvBody;
                    Charset charset = Charsets.UTF_8;
                    // The text, including the BOM, is encoded as UTF-8 and written as one byte
                    // array.
                    byte[] bytes = fullCsv.getBytes(charset);
                    stream.write(bytes);
                } catch (Throwable primary) {
                    // On a write failure the stream is closed with the original exception kept as
                    // primary, then rethrown to the outer catch.
                    DashUtils.closeFinally(stream, primary);
                    throw primary;
                }
                stream.close();
                result = Unit.INSTANCE;
            } catch (Throwable outerThrowable) {
                // Any failure while opening, writing or closing becomes a failure result instead
                // of propagating, so the activity shows a toast rather than crashing.
                result = CoreUtils.createFailure(outerThrowable);
            }

            Throwable fail = ResultValues.exceptionOrNull(result);
            // A short toast reports success, and a long toast is shown whenever an exception was
            // captured.
            if (!(result instanceof ResultFailure)) {
                Toast.makeText(this, Strings.INSTANCE.translate("CSV salvo."), 0).show();
            }
            if (fail != null) {
                Toast t2 = Toast.makeText(this, Strings.INSTANCE.translate("Não foi possível salvar o CSV."), 1);
                t2.show();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The theme is applied right after super.onCreate, before any themed colour is computed
        // for the views built below.
        super.onCreate(savedInstanceState);
        applyTheme(this);

        FrameLayout root = new FrameLayout(this);
        int bgColor = adjustColorForTheme(Color.rgb(7, 9, 12));
        root.setBackgroundColor(bgColor);

        LinearLayout content = new LinearLayout(this);
        content.setOrientation(1);
        int px12h = this.dpToPx(12);
        int px14v = this.dpToPx(14);
        int pxBottom = this.dpToPx(12);
        content.setPadding(px12h, px14v, px12h, pxBottom);

        // Header row: the title takes the remaining width through weight 1, followed by the help
        // button and the add button.
        LinearLayout top = new LinearLayout(this);
        top.setOrientation(0);
        top.setGravity(16);

        TextView title = new TextView(this);
        String titleEmoji = "";
        // The title text stays empty unless the screen is in portrait.
        if (CarProfileManager.isPortrait(this)) {
            titleEmoji = "\ud83d\udd27  " + Strings.INSTANCE.translate("Revis\u00f5es");
        }
        title.setText(titleEmoji);
        title.setTextSize(20.0F);
        int titleTextColor = adjustColorForTheme(Color.rgb(34, 211, 238));
        title.setTextColor(titleTextColor);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(0, -2, 1.0F);
        top.addView(title, titleParams);

        top.addView(AppHelper.createHelpButton(this, "9-caderno-de-revisoes"));

        // The button text is left empty here and set by refresh. The "add" tag is how refresh
        // finds this button again.
        Button addBtn = new Button(this);
        addBtn.setAllCaps(false);
        addBtn.setOnClickListener(new ServiceLogButtonListener(this, 1));
        addBtn.setTag("add");
        top.addView(addBtn);
        content.addView(top);

        TextView odo = new TextView(this);
        odo.setTextSize(13.0F);
        int odoTextColor = adjustColorForTheme(Color.rgb(150, 160, 170));
        odo.setTextColor(odoTextColor);
        int pxOdoPad = this.dpToPx(4);
        odo.setPadding(0, pxOdoPad, 0, pxOdoPad);
        // A tap on the odometer line opens editing through ServiceLogButtonListener(this, 2).
        odo.setOnClickListener(new ServiceLogButtonListener(this, 2));
        this.odometerView = odo;
        content.addView(odo);

        LinearLayout toolsRow = new LinearLayout(this);
        toolsRow.setOrientation(0);
        this.tools = toolsRow;
        HorizontalScrollView scrollView = new HorizontalScrollView(this);
        scrollView.setHorizontalScrollBarEnabled(false);
        scrollView.addView(this.tools);
        content.addView(scrollView);

        LinearLayout listLayout = new LinearLayout(this);
        listLayout.setOrientation(1);
        this.list = listLayout;
        content.addView(listLayout);

        // The whole content column scrolls vertically, and the tools row inside it scrolls
        // horizontally on its own.
        ScrollView rootScroll = new ScrollView(this);
        rootScroll.addView(content);
        root.addView(rootScroll);
        this.setContentView(root);

        // The navigation bar is attached to the root and its scroll view and marked with the
        // SERVICE screen.
        CarProfileManager.addNavigationBar(this,
                root,
                rootScroll,
                Screen.SERVICE,
                null, 0,
                Strings.INSTANCE.translate("Revis\u00f5es"),
                48);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The locale is applied before refresh runs, because refresh builds all its translated
        // text.
        DashboardStore.applyLocale(this);
        // These two codes are hidden only while this screen is started; onStop sets hiddenCodes
        // back to null.
        DashboardStore.hiddenCodes = CollectionUtils.setOf(new String[] { "pajero.odometer", "sae.speed" });
        ((SessionHolder) this.viewModelLazy.getValue()).pidsReloadNeeded = true;
        ((SessionHolder) this.viewModelLazy.getValue()).addListener(this.sensorListener);
        this.getWindow().getDecorView().setSystemUiVisibility(4102);
        // Refreshing in onStart rebuilds the screen each time it becomes visible again, so changes
        // made on other screens show up here.
        this.refresh();
    }

    @Override
    public final void onStop() {
        ((SessionHolder) this.viewModelLazy.getValue()).removeListener(this.sensorListener);
        // The listener is removed before hiddenCodes is cleared, which reverses the registration
        // order used in onStart.
        DashboardStore.hiddenCodes = null;
        super.onStop();
    }
}
