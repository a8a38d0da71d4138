/*
 * Builds a refuel history screen entirely in code: onCreate ends the activity without a Pro
 * license and otherwise wraps the shared `body` layout in a ScrollView. Each onResume calls
 * renderContent, which clears `body` and rebuilds it from the records returned by
 * `FuelUi.KIND_8.loadRecords`. The rebuilt screen has a header with CSV and close buttons, three
 * summary tiles (recent average, cost per km, this month's spend) and a weighted table with one
 * tappable row per record. renderContent needs onCreate to have created `body` first. The static
 * helpers createTextView, createSummaryCard and createBackground, together with dp, give every
 * view the same theme-adjusted styling.
 */
package com.minenia.ui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Currency;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import unnamed.ReadingItem;
import unnamed.ListUtils;
import unnamed.DialogClickListener;
import unnamed.DashboardStore;
import unnamed.FieldComparator;
import unnamed.Pair;
import unnamed.FuelUi;
import unnamed.CollectionUtils2;
import unnamed.ArrayUtils;
import unnamed.Strings;
import unnamed.CollectionSerializer;
import unnamed.Lists;
import unnamed.ClickHandler2;
import unnamed.DashUtils;
import unnamed.CoreUtils;
import unnamed.AppHelper;

// Consumo -> Histórico: refuel history with summary tiles and a tappable list of records.
public final class RefuelHistoryActivity extends Activity {

    /**
     * Passed as the color argument to createTextView. Every call that passes it also sets flag bit
     * 4, so this value is replaced before it reaches setTextColor.
     */
    public static final int NONE = 0;
    /**
     * Grey used for labels and secondary text, passed through the theme adjustment on every call
     * rather than cached.
     */
    public static int mutedColor() {
        return DashUtils.adjustColorForTheme(Color.rgb(138, 149, 166));
    }
    /** Formats an amount with the device locale's currency symbol ("R$" in Brazil, "$" as fallback). */
    public static String formatCurrency(double amount) {
        String symbol;
        // Currency.getInstance throws when the default locale has no supported country, for
        // example a language-only locale, so any failure falls back to "$".
        try {
            symbol = Currency.getInstance(Locale.getDefault()).getSymbol();
        } catch (Throwable ignored) {
            symbol = "$";
        }
        // Brazil forces "R$" even when the lookup above succeeded.
        if ("BR".equals(Locale.getDefault().getCountry())) symbol = "R$";
        // Grouping and decimal marks follow the default locale: 1234.5 gives "$ 1,234.50" in a US
        // locale and "R$ 1.234,50" in a Brazilian one.
        return symbol + " " + String.format(Locale.getDefault(), "%,.2f", amount);
    }

    /**
     * Root of the scrolling content. It stays null when onCreate finishes early for lack of a
     * license, and renderContent rebuilds it on every call.
     */
    public LinearLayout body;

    /** Summary tile for the history header (upper-case label over a large value). */
    public static final LinearLayout createSummaryCard(RefuelHistoryActivity $this, String label, String value) {
        // Label is muted and regular weight (flag 8); value is 24sp, bold and light (flag 4).
        // Locale.ROOT keeps upper-casing independent of the user's language rules.
        LinearLayout card = new LinearLayout($this);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setBackground($this.createBackground(DashUtils.adjustColorForTheme(Color.rgb(21, 26, 36))));
        card.setPadding($this.dp(12), $this.dp(10), $this.dp(12), $this.dp(10));
        String upperLabel = label.toUpperCase(Locale.ROOT);
        AppHelper.checkNotNullExpressionValue(upperLabel, "toUpperCase(...)");
        card.addView(createTextView($this, upperLabel, 12f, mutedColor(), 8));
        card.addView(createTextView($this, value, 24f, NONE, 4));
        return card;
    }

    public final void renderContent() {
        // Clearing first keeps repeated onResume calls from stacking duplicate headers, tiles and
        // rows.
        body.removeAllViews();
        // One load feeds the CSV button, all three tiles and the table, so they always describe
        // the same set of records.
        final List<ReadingItem> records = FuelUi.KIND_8.loadRecords(this);

        LinearLayout header = new LinearLayout(this);
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        Strings strings = Strings.INSTANCE;
        TextView title = createTextView(this, strings.translate("Consumo") + " › " + strings.translate("Histórico") + "   ", 20f, NONE, 4);
        header.addView(title);
        // Zero width with weight 1 makes the vehicle name take the leftover space, pushing the CSV
        // and close buttons to the right edge.
        header.addView(createTextView(this, DashboardStore.INSTANCE.getVehicle(this).getDisplayName(), 14f, mutedColor(), 8),
                new LinearLayout.LayoutParams(0, -2, 1));
        TextView csv = createTextView(this, "⤓ CSV", 16f, NONE, 4);
        csv.setPadding(dp(14), dp(8), dp(14), dp(8));
        csv.setBackground(createBackground(DashUtils.adjustColorForTheme(Color.rgb(21, 26, 36))));
        // The CSV button receives the whole record list; rows below use the same handler class
        // with their single record and 11 instead of 10.
        csv.setOnClickListener(new ClickHandler2(this, records, 10));
        header.addView(csv);
        TextView close = createTextView(this, strings.translate("Fechar"), 16f, NONE, 12);
        close.setPadding(dp(14), dp(8), dp(14), dp(8));
        close.setOnClickListener(new DialogClickListener(this, 5));
        header.addView(close);
        body.addView(header);

        // Summary: average of the last 3 tank averages, cost per km over the
        // recorded odometer span, and this month's spend.
        LinearLayout summary = new LinearLayout(this);
        summary.setOrientation(LinearLayout.HORIZONTAL);
        CollectionSerializer collectionSerializer = ListUtils.listSerializer;
        Iterable sortedWith = CollectionUtils2.sortedWith(records, new FieldComparator(13));
        ArrayList arrayList = new ArrayList();
        for (ReadingItem readingItem : (Iterable<ReadingItem>) sortedWith) {
            Double d = readingItem.average;
            if (d != null) {
                arrayList.add(d);
            }
        }
        // Newest first, so the three most recent non-null averages; with none recorded the tile
        // shows "—" instead of averaging an empty list.
        List takeLast = CollectionUtils2.take(arrayList, 3);
        // An empty list becomes null so no average is computed and the tile falls back to "—".
        List list = takeLast.isEmpty() ? null : takeLast;
        java.lang.Number average = list != null ? CollectionUtils2.average(list) : null;
        String translate = Strings.INSTANCE.translate("Média (3 tanques)");
        String average2 = "—";
        if (average != null) {
            Object[] objArr = new Object[1];
            objArr[0] = average.doubleValue();
            // Example: averages 12.0, 13.0 and 14.5 average to 13.17 and show as "13.2 km/l".
            average2 = String.format(Locale.getDefault(), "%.1f km/l", Arrays.copyOf(objArr, 1));
        }
        LinearLayout summaryCard = createSummaryCard(this, translate, average2);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, -2, 1);
        lp.setMarginEnd(dp(10));
        summary.addView(summaryCard, lp);

        String translate2 = Strings.INSTANCE.translate("Custo");
        CollectionSerializer collectionSerializer2 = ListUtils.listSerializer;
        ArrayList arrayList2 = new ArrayList();
        // Only records with an odometer reading take part, so the first and last entries below are
        // guaranteed a non-null odometer.
        for (Object obj : records) {
            if (((ReadingItem) obj).odometer != null) {
                arrayList2.add(obj);
            }
        }
        List sortedWith2 = CollectionUtils2.sortedWith(arrayList2, new FieldComparator(14));
        java.lang.Number number;
        // Fewer than two odometer readings give no distance span, so the tile shows "—".
        if (sortedWith2.size() < 2) {
            number = null;
        } else {
            Integer num = ((ReadingItem) CollectionUtils2.first(sortedWith2)).odometer;
            AppHelper.checkNotNull(num);
            // Oldest first: the span is the last odometer minus the first; zero or negative spans
            // show "—".
            int intValue = ((ReadingItem) CollectionUtils2.last(sortedWith2)).odometer.intValue() - num.intValue();
            // The first entry's cost is left out and only the costs of the remaining fills are
            // summed over the span. Example: odometers 10,000 and 10,500 with 250.00 on the second
            // give 250 / 500 = 0.50 per km.
            Iterable drop = CollectionUtils2.drop(sortedWith2, 1);
            ArrayList arrayList3 = new ArrayList();
            Iterator it2 = drop.iterator();
            while (it2.hasNext()) {
                Double d2 = ((ReadingItem) it2.next()).cost;
                if (d2 != null) {
                    arrayList3.add(d2);
                }
            }
            // Every record after the first must carry a cost. Example: three readings with a cost
            // only on the second give 1 cost against 2 required, so the tile shows "—" instead of
            // an understated rate.
            if (intValue > 0 && !arrayList3.isEmpty() && arrayList3.size() >= sortedWith2.size() - 1) {
                double costSum = 0.0d;
                int costCount = arrayList3.size();
                for (int j = 0; j < costCount; j++) {
                    costSum += ((java.lang.Number) arrayList3.get(j)).doubleValue();
                }
                // The int span widens to double, so the division keeps its fraction.
                number = Double.valueOf(costSum / intValue);
            } else {
                number = null;
            }
        }
        String formatCurrency = null;
        if (number != null) {
            formatCurrency = formatCurrency(number.doubleValue());
            if (formatCurrency != null) {
                formatCurrency = formatCurrency.concat("/km");
            }
        }
        if (formatCurrency == null) {
            formatCurrency = "—";
        }
        LinearLayout summaryCard2 = createSummaryCard(this, translate2, formatCurrency);
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(0, -2, 1);
        lp2.setMarginEnd(dp(10));
        summary.addView(summaryCard2, lp2);

        // Month name in the device language, inserted into the translated "Gasto em %s" title.
        String charSequence = DateFormat.format("MMMM", System.currentTimeMillis()).toString();
        Strings strings2 = Strings.INSTANCE;
        String format = strings2.format("Gasto em %s", new Object[]{charSequence});
        CollectionSerializer collectionSerializer3 = ListUtils.listSerializer;
        long currentTimeMillis = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(currentTimeMillis);
        // Calendar field 1 is YEAR and 2 is MONTH, so a record matches only when both agree in the
        // default time zone; the same month of the previous year is excluded.
        int i = calendar.get(1);
        int i2 = calendar.get(2);
        ArrayList arrayList4 = new ArrayList();
        for (Object obj2 : records) {
            ReadingItem readingItem2 = (ReadingItem) obj2;
            Calendar calendar2 = Calendar.getInstance();
            calendar2.setTimeInMillis(readingItem2.timestamp);
            if (calendar2.get(1) == i && calendar2.get(2) == i2) {
                arrayList4.add(obj2);
            }
        }
        double d3 = 0.0d;
        int size = arrayList4.size();
        for (int i3 = 0; i3 < size; i3++) {
            Double d4 = ((ReadingItem) arrayList4.get(i3)).cost;
            // A missing cost counts as zero, and a month with no records shows a formatted 0.00
            // rather than "—".
            d3 += d4 != null ? d4.doubleValue() : 0.0d;
        }

        // This card shows the TOTAL spend for the current local month.
        summary.addView(createSummaryCard(this, format, formatCurrency(d3)),
                new LinearLayout.LayoutParams(0, -2, 1));
        LinearLayout.LayoutParams summaryParams = new LinearLayout.LayoutParams(-1, -2);
        summaryParams.topMargin = dp(10);
        summaryParams.bottomMargin = dp(10);
        body.addView(summary, summaryParams);

        // With no records the summary tiles are still shown, but a message replaces the table, and
        // the return also skips the edit hint.
        if (records.isEmpty()) {
            body.addView(createTextView(this, strings2.translate("Nenhum abastecimento registrado. Use \"Abasteci\" na tela Consumo."), 16f, mutedColor(), 8));
            return;
        }

        // List UI Logic Starts Here
        LinearLayout listContainer = new LinearLayout(this);
        listContainer.setOrientation(LinearLayout.VERTICAL);
        listContainer.setBackground(createBackground(DashUtils.adjustColorForTheme(Color.rgb(21, 26, 36))));

        LinearLayout headerRow = new LinearLayout(this);
        headerRow.setOrientation(LinearLayout.HORIZONTAL);
        headerRow.setPadding(dp(12), dp(8), dp(12), dp(8));
        Strings strings3 = Strings.INSTANCE;
        // These weights must match the ones on each data row below, or columns misalign. They sum
        // to 7.5, so for example "Resultado" gets 2.6 / 7.5, about 35% of the width.
        Pair[] pairArr = {
                new Pair(strings3.translate("Data"), Float.valueOf(1.3f)),
                new Pair(strings3.translate("Litros"), Float.valueOf(0.9f)),
                new Pair(strings3.translate("Tipo"), Float.valueOf(0.8f)),
                new Pair("km", Float.valueOf(0.9f)),
                new Pair(strings3.translate("Resultado"), Float.valueOf(2.6f)),
                new Pair(strings3.translate("Valor"), Float.valueOf(1.0f))
        };
        Iterator it3 = ArrayUtils.toList(pairArr).iterator();
        while (true) {
            if (!it3.hasNext()) {
                break;
            }
            Pair pair = (Pair) it3.next();
            String str = (String) pair.first;
            Float f = (Float) pair.second;
            String upperCase = str.toUpperCase(Locale.ROOT);
            AppHelper.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
            headerRow.addView(createTextView(this, upperCase, 12f, mutedColor(), 8),
                    new LinearLayout.LayoutParams(0, -2, f.floatValue()));
        }
        listContainer.addView(headerRow);
        View divider = new View(this);
        divider.setBackgroundColor(DashUtils.adjustColorForTheme(Color.rgb(37, 45, 60)));
        // One-dp full-width rule separating the column titles from the rows.
        listContainer.addView(divider, new LinearLayout.LayoutParams(-1, dp(1)));

        // The table uses its own comparator, separate from the two sorts used for the summary
        // tiles.
        for (final ReadingItem readingItem3 : (List<ReadingItem>) CollectionUtils2.sortedWith(records, new FieldComparator(12))) {
            LinearLayout detailRow = new LinearLayout(this);
            detailRow.setOrientation(LinearLayout.HORIZONTAL);
            detailRow.setPadding(dp(12), dp(10), dp(12), dp(10));
            // Tapping a row passes that row's record to the handler.
            detailRow.setOnClickListener(new ClickHandler2(this, readingItem3, 11));

            // Timestamp is in milliseconds, shown as two-digit year with a 24-hour clock.
            String obj3 = DateFormat.format("dd/MM/yy HH:mm", readingItem3.timestamp).toString();
            detailRow.addView(createTextView(this, obj3, 15f, NONE, 12),
                    new LinearLayout.LayoutParams(0, -2, 1.3f));
            Locale locale = Locale.getDefault();
            double d5 = readingItem3.liters;
            // The same liters value is reused below as the divisor for price per liter.
            detailRow.addView(createTextView(this, String.format(locale, "%.1f L", Arrays.copyOf(new Object[]{d5}, 1)), 15f, NONE, 4),
                    new LinearLayout.LayoutParams(0, -2, 0.9f));
            // Full tanks are shown in amber, partial fills in the muted color.
            boolean isFull = readingItem3.full;
            Strings strings4 = Strings.INSTANCE;
            String translate3 = strings4.translate(isFull ? "cheio" : "parcial");
            int adjustColorForTheme = isFull
                    ? DashUtils.adjustColorForTheme(Color.rgb(245, 158, 11))
                    : mutedColor();
            detailRow.addView(createTextView(this, translate3, 13f, adjustColorForTheme, 8),
                    new LinearLayout.LayoutParams(0, -2, 0.8f));
            java.lang.Number number2 = readingItem3.odometer;
            String str2 = "—";
            if (number2 != null) {
                Locale locale2 = Locale.getDefault();
                Object[] objArr2 = new Object[1];
                objArr2[0] = Integer.valueOf(number2.intValue());
                str2 = String.format(locale2, "%,d", Arrays.copyOf(objArr2, 1));
            }
            detailRow.addView(createTextView(this, str2, 15f, NONE, 12),
                    new LinearLayout.LayoutParams(0, -2, 0.9f));

            // Result column: Km/L (when known), cost per liter, station and note.
            java.lang.Number average3 = readingItem3.average;
            String format2 = average3 != null ? String.format(Locale.getDefault(), "%.1f km/l", Arrays.copyOf(new Object[]{average3.doubleValue()}, 1)) : null;
            java.lang.Number number3 = readingItem3.cost;
            java.lang.Number number4 = null;
            if (number3 != null) {
                // Cost per liter is computed only when liters is positive, avoiding division by
                // zero. Example: 250.00 over 40 L gives 6.25, shown as "$ 6.25/L".
                java.lang.Number valueOf2 = d5 > 0.0d ? number3 : null;
                if (valueOf2 != null) {
                    number4 = Double.valueOf(valueOf2.doubleValue() / d5);
                }
            }
            String formatCurrency2 = number4 != null ? formatCurrency(number4.doubleValue()) : null;
            // Missing parts are dropped before joining with " · ". The fourth part comes from the
            // record's fuel field, not a note.
            String joinToString = CollectionUtils2.joinToString(
                    Lists.listOfNotNull(new String[]{format2, formatCurrency2 != null ? formatCurrency2.concat("/L") : null, readingItem3.station, readingItem3.fuel}),
                    " · ",
                    null, null, null, 62);
            detailRow.addView(createTextView(this, joinToString, 14f, mutedColor(), 8),
                    new LinearLayout.LayoutParams(0, -2, 2.6f));

            // The Value column shows the record's total cost, or "—" without one, always followed
            // by " ›" as the tap cue.
            String formatCurrency3 = number3 != null ? formatCurrency(number3.doubleValue()) : null;
            if (formatCurrency3 == null) {
                formatCurrency3 = "—";
            }
            detailRow.addView(createTextView(this, formatCurrency3.concat(" ›"), 15f, NONE, 12),
                    new LinearLayout.LayoutParams(0, -2, 1.0f));

            listContainer.addView(detailRow);
        }
        body.addView(listContainer);
        // This hint appears only when the table was built.
        TextView hint = createTextView(this, strings2.translate("Toque numa linha para editar ou apagar."), 13f, mutedColor(), 8);
        hint.setPadding(dp(4), dp(8), 0, 0);
        body.addView(hint);
    }

    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The license check runs before the theme or any view is set up, so an unlicensed launch
        // closes with `body` still null.
        if (!AppHelper.isProLicensed(this)) { finish(); return; }
        DashUtils.applyTheme(this);
        // Theme and locale are applied before the content view is set and before the first
        // renderContent in onResume.
        DashboardStore.INSTANCE.applyLocale(this);

        body = new LinearLayout(this);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setPadding(dp(16), dp(10), dp(16), dp(10));
        ScrollView scroll = new ScrollView(this);
        scroll.setBackgroundColor(DashUtils.adjustColorForTheme(Color.rgb(11, 14, 20)));
        // The scrollbar stays visible instead of fading out.
        scroll.setScrollbarFadingEnabled(false);
        scroll.setVerticalScrollBarEnabled(true);
        scroll.addView(body);
        setContentView(scroll);
        CoreUtils.preserveInsetPadding(scroll);
    }

    @Override public final void onResume() {
        super.onResume();
        // Closed in onCreate without Pro: there is no body to fill.
        if (body == null) return;
        renderContent();
    }

    /**
     * Numeric mode accepts decimals but has no signed flag, so a minus sign cannot be typed.
     */
    public static final EditText createEditText(RefuelHistoryActivity $this, String hint, String preset, boolean numeric) {
        EditText field = new EditText($this);
        field.setHint(hint);
        field.setText(preset);
        field.setInputType(numeric
                ? InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL
                : InputType.TYPE_CLASS_TEXT);
        return field;
    }

    /**
     * Flag bit 4 replaces the given color with the light theme text color, and bit 8 turns bold
     * off. So 4 gives light bold, 12 gives light regular and 8 keeps the caller's color in regular
     * weight. Size is in sp.
     */
    public static TextView createTextView(RefuelHistoryActivity $this, String text, float size, int color, int flags) {
        if ((flags & 4) != 0) {
            color = DashUtils.adjustColorForTheme(Color.rgb(230, 235, 242));
        }
        boolean bold = (flags & 8) == 0;
        TextView tv = new TextView($this);
        tv.setText(text);
        tv.setTextSize(size);
        tv.setTextColor(color);
        if (bold) {
            tv.setTypeface(tv.getTypeface(), Typeface.BOLD);
        }
        return tv;
    }

    /**
     * Rounded 12dp card with a 1dp border in the same color as the table divider.
     */
    public final GradientDrawable createBackground(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(dp(12));
        drawable.setStroke(dp(1), DashUtils.adjustColorForTheme(Color.rgb(37, 45, 60)));
        return drawable;
    }

    /**
     * The cast truncates: 10dp at density 2.75 gives 27 pixels, not 27.5.
     */
    public final int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
