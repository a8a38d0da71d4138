/*
 * Builds, entirely in code, a screen for logging a refuel: two large read-only values (amount and
 * paid) driven by an on-screen keypad, a full/partial fill selector, collapsible station and fuel
 * text fields with chips from past records, and a save button. onCreate assembles the view tree,
 * stores the key views in fields and finishes with updateDisplay. updateDisplay is the single
 * routine that turns the shared state (litersText, paidText, paidActive, fullTank) into text and
 * amber highlights. Listener objects built with this activity and an index are the way keypad
 * taps, box taps and the fill-type buttons reach that state. The layout is two columns in
 * landscape and stacked in portrait.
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
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.Currency;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import unnamed.ActionClickListener;
import unnamed.Action;
import unnamed.ArrayUtils;
import unnamed.AppHelper;
import unnamed.CarProfileManager;
import unnamed.ClickHandler2;
import unnamed.CollectionUtils2;
import unnamed.CommonUtils;
import unnamed.CoreUtils;
import unnamed.DashUtils;
import unnamed.DashboardStore;
import unnamed.DialogClickListener;
import unnamed.FocusHighlightListener;
import unnamed.FuelEconomy;
import unnamed.FuelUi;
import unnamed.ListUtils;
import unnamed.NumberParser;
import unnamed.NumberValue;
import unnamed.ReadingItem;
import unnamed.Reading;
import unnamed.RefuelKeypadListener;
import unnamed.RefuelToggleAction;
import unnamed.RefuelToggleListener;
import unnamed.RefuelToggleState;
import unnamed.StringSearch;
import unnamed.Strings;
import unnamed.TextUtils2;
import unnamed.Value;
import unnamed.ValueMapper;

/**
 * Refuel entry screen: liters and paid amount typed on an on-screen keypad,
 * the fill type (full or partial) and an optional station and fuel.
 */
public final class RefuelActivity extends Activity {
    // Static field the listener lambdas read first, so the class is initialized before they run.

    public boolean paidActive;
    /**
     * Assigned in onCreate to the scroll view wrapping the field column; no method shown here
     * reads it afterwards.
     */
    public ScrollView scrollView;
    public LinearLayout litersBox, paidBox;
    public TextView litersView, paidView, priceView, fullBtn, partialBtn;
    public EditText station, fuel;

    /**
     * Raw keypad text for the two values, kept as typed with a comma allowed as the decimal mark.
     * Empty means nothing entered, which updateDisplay shows as a dash and which leaves the price
     * line blank.
     */
    public String litersText = "";
    public String paidText = "";
    /**
     * Starts as a full fill, so on first display the full button carries the amber border and the
     * partial button the plain one.
     */
    public boolean fullTank = true;

    /**
     * Rounded card background. Bit 2 of {@code defaults} drops the stroke color,
     * bit 4 uses the default corner radius of 12dp.
     */
    public static GradientDrawable buildBackground(RefuelActivity activity, int color, Integer stroke,
                                                   int radius, int defaults) {
        // Bit 2 takes precedence over any stroke passed in. For example, defaults 6 (bits 2 and 4)
        // with stroke amber still gives a 1dp themed gray border at radius 12.
        if ((defaults & 2) != 0) {
            stroke = null;
        }
        // Bit 4 replaces the radius argument entirely, which is why callers passing 4 or 6 pass 0
        // as radius.
        int cornerRadius = (defaults & 4) != 0 ? 12 : radius;
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(activity.dp(cornerRadius));
        // A non-null stroke gets a 3dp border, so a highlighted card stands out against the 1dp
        // default border every other card gets.
        if (stroke != null) {
            drawable.setStroke(activity.dp(3), stroke.intValue());
            return drawable;
        }
        drawable.setStroke(activity.dp(1), DashUtils.adjustColorForTheme(Color.rgb(37, 45, 60)));
        return drawable;
    }

    public static int amberColor() {
        return DashUtils.adjustColorForTheme(Color.rgb(245, 158, 11));
    }

    public static int darkBackgroundColor() {
        return DashUtils.adjustColorForTheme(Color.rgb(21, 26, 36));
    }

    public static int mutedTextColor() {
        return DashUtils.adjustColorForTheme(Color.rgb(138, 149, 166));
    }

    public static int primaryTextColor() {
        return DashUtils.adjustColorForTheme(Color.rgb(230, 235, 242));
    }

    /** Comma-aware number parsing (the display and keypad allow "12,34"). */
    public static Double parseNumber(String text) {
        // Only the first comma-to-dot swap matters for keypad input. "12,34" becomes "12.34" and
        // parses to 12.34; what an unparsable string yields is left to NumberParser, and callers
        // treat null as "no value".
        return NumberParser.toDoubleOrNull(StringSearch.replace(text, ',', '.'));
    }

    // The "Posto e combustível" disclosure, rolled down by default when the last
    // saved fill carries a station or fuel.
    public static final void updateToggle(LinearLayout box, RefuelToggleState expanded,
                                          TextView toggle) {
        // The flag only drives visibility and the arrow glyph; the click listener that flips it
        // calls back into this method to repaint.
        box.setVisibility(expanded.expanded ? View.VISIBLE : View.GONE);
        String arrow = expanded.expanded ? "▾  " : "▸  ";
        toggle.setText(arrow + Strings.translate("Posto e combustível (opcional)"));
    }

    public final TextView createActionButton(String text, Action onClick) {
        TextView button = new TextView(this);
        button.setText(text);
        button.setTextSize(18);
        button.setGravity(Gravity.CENTER);
        button.setTypeface(button.getTypeface(), Typeface.BOLD);
        button.setTextColor(primaryTextColor());
        // Taps are routed through a shared listener class keyed by index 6, which runs the
        // supplied Action.
        button.setOnClickListener(new ActionClickListener(onClick, 6));
        return button;
    }

    public final int dp(int value) {
        // Truncates rather than rounds: at density 1.5, dp(3) is 4.5 and becomes 4, and dp(14)
        // becomes 21.
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    /**
     * No background is set here; updateDisplay assigns it on every refresh so the amber border can
     * follow the active field.
     */
    public final LinearLayout createInputBox(String label, TextView value, Action onClick) {
        LinearLayout box = new LinearLayout(this);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setPadding(dp(14), dp(6), dp(14), dp(6));
        box.addView(createLabel(label));
        box.addView(value);
        box.setOnClickListener(new ActionClickListener(onClick, 7));
        return box;
    }

    public final boolean usesGallons() {
        // Only the exact unit string "gal" switches the labels and suffixes to gallons; any other
        // volume unit displays as liters.
        return DashboardStore.getUnits(this).volume.equals("gal");
    }

    public final TextView createLabel(String text) {
        TextView label = new TextView(this);
        // Locale.ROOT keeps uppercasing independent of the user's language, so letters such as i
        // map the same everywhere.
        String upper = text.toUpperCase(Locale.ROOT);
        AppHelper.checkNotNullExpressionValue(upper, "toUpperCase(...)");
        label.setText(upper);
        label.setTextSize(12);
        label.setLetterSpacing(0.08f);
        label.setTextColor(mutedTextColor());
        return label;
    }

    public final HorizontalScrollView createSuggestionRow(List<String> suggestions, EditText target) {
        LinearLayout row = new LinearLayout(this);
        row.setOrientation(LinearLayout.HORIZONTAL);
        // One chip per suggestion; each chip's listener receives the target field and the chip
        // text under index 9.
        for (String suggestion : suggestions) {
            TextView chip = new TextView(this);
            chip.setText(suggestion);
            chip.setTextSize(14);
            chip.setTextColor(primaryTextColor());
            chip.setPadding(dp(12), dp(6), dp(12), dp(6));
            // Defaults 2 drops the stroke argument, so each chip gets the 1dp themed border at
            // radius 16.
            chip.setBackground(buildBackground(this, DashUtils.adjustColorForTheme(Color.rgb(30, 37, 51)),
                    null, 16, 2));
            chip.setOnClickListener(new ClickHandler2(target, suggestion, 9));
            // -2 is WRAP_CONTENT, so chips size to their text and the row scrolls sideways when
            // they overflow.
            LinearLayout.LayoutParams chipLp = new LinearLayout.LayoutParams(-2, -2);
            chipLp.setMargins(0, dp(4), dp(8), dp(6));
            row.addView(chip, chipLp);
        }
        HorizontalScrollView scroll = new HorizontalScrollView(this);
        scroll.addView(row);
        // An empty list hides the whole row, so a field with no history shows no empty gap.
        scroll.setVisibility(suggestions.isEmpty() ? View.GONE : View.VISIBLE);
        return scroll;
    }

    public final void updateDisplay() {
        String symbol = "$";
        try {
            // Currency.getInstance throws for a locale without a supported country, such as a bare
            // language locale. The catch keeps the "$" default in that case.
            symbol = Currency.getInstance(Locale.getDefault()).getSymbol();
        } catch (Throwable ignored) {
        }
        String symbol2 = symbol;
        // Brazil is forced to "R$" whatever getSymbol returned for that locale.
        if (AppHelper.areEqual(Locale.getDefault().getCountry(), "BR")) {
            symbol2 = "R$";
        }
        AppHelper.checkNotNullExpressionValue(symbol2, "let(...)");

        // Example: litersText "40,5" with liter units shows "40,5 L"; an empty string shows "— L".
        litersView.setText((litersText.length() == 0 ? "—" : litersText)
                + (usesGallons() ? " gal" : " L"));
        paidView.setText(paidText.length() == 0 ? "—" : CommonUtils.concatThree(symbol2, " ", paidText));

        // the amber border marks the active field
        litersBox.setBackground(buildBackground(this, darkBackgroundColor(),
                paidActive ? null : amberColor(), 0, 4));
        paidBox.setBackground(buildBackground(this, darkBackgroundColor(),
                paidActive ? amberColor() : null, 0, 4));

        // live price-per-unit line
        Double priceLiters = parseNumber(litersText);
        Double priceMoney = parseNumber(paidText);
        String priceText = "";
        // The positive-amount check prevents division by zero. With liters "40" and paid "250",
        // the price is 250 / 40 = 6.25, formatted with two decimals in the default locale's
        // decimal mark.
        if (priceLiters != null && priceLiters > 0 && priceMoney != null) {
            priceText = Strings.format("= %s por %s",
                    CommonUtils.concatThree(symbol2, " ",
                            String.format(Locale.getDefault(), "%.2f", priceMoney / priceLiters)),
                    usesGallons() ? "gal" : "L");
        }
        priceView.setText(priceText);

        // Same exclusive highlight as the input boxes, driven by fullTank.
        fullBtn.setBackground(buildBackground(this, darkBackgroundColor(),
                fullTank ? amberColor() : null, 0, 4));
        partialBtn.setBackground(buildBackground(this, darkBackgroundColor(),
                fullTank ? null : amberColor(), 0, 4));
    }

    public final LinearLayout createFieldBox(String label, EditText field) {
        LinearLayout box = new LinearLayout(this);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setPadding(dp(14), dp(8), dp(14), dp(6));
        // Defaults 6 ignores both the stroke and the 0 radius: a 1dp border at radius 12.
        box.setBackground(buildBackground(this, darkBackgroundColor(), null, 0, 6));
        box.addView(createLabel(label));
        box.addView(field, new LinearLayout.LayoutParams(-1, -2));
        // Tapping anywhere on the box is handled by listener index 3 with the field, and the
        // field's focus changes are handed to FocusHighlightListener along with the box.
        box.setOnClickListener(new DialogClickListener(field, 3));
        field.setOnFocusChangeListener(new FocusHighlightListener(box, this));
        return box;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DashUtils.applyTheme(this);
        DashboardStore.applyLocale(this);

        // Orientation is decided once from the current pixel size, so rotating only changes the
        // layout when the activity is recreated.
        boolean landscape = getResources().getDisplayMetrics().widthPixels
                > getResources().getDisplayMetrics().heightPixels;

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(landscape ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        root.setBackgroundColor(DashUtils.adjustColorForTheme(Color.rgb(11, 14, 20)));
        root.setPadding(dp(16), dp(10), dp(16), dp(10));

        // ---- left/top column: editable fields ----
        LinearLayout left = new LinearLayout(this);
        left.setOrientation(LinearLayout.VERTICAL);

        TextView header = new TextView(this);
        // The header joins the translated title with the current vehicle's label from
        // DashboardStore.
        header.setText(Strings.translate("Abasteci") + "  ·  " + DashboardStore.getVehicle(this).label());
        header.setTextSize(18);
        header.setTypeface(header.getTypeface(), Typeface.BOLD);
        header.setTextColor(primaryTextColor());
        header.setPadding(0, 0, 0, dp(8));
        left.addView(header);

        // two equal input boxes: liters and paid
        LinearLayout inputRow = new LinearLayout(this);
        inputRow.setOrientation(LinearLayout.HORIZONTAL);
        TextView litersValue = new TextView(this);
        litersValue.setTextSize(34);
        litersValue.setTypeface(litersValue.getTypeface(), Typeface.BOLD);
        litersValue.setTextColor(primaryTextColor());
        litersValue.setMaxLines(1);
        // The value views are stored in fields before the boxes are built because updateDisplay
        // writes to them through these fields.
        litersView = litersValue;
        TextView paidValue = new TextView(this);
        paidValue.setTextSize(34);
        paidValue.setTypeface(paidValue.getTypeface(), Typeface.BOLD);
        paidValue.setTextColor(primaryTextColor());
        paidValue.setMaxLines(1);
        paidView = paidValue;
        litersBox = createInputBox(
                Strings.translate(usesGallons() ? "Galões" : "Litros"),
                litersView, new RefuelToggleAction(this, 0));
        paidBox = createInputBox(
                Strings.translate("Valor pago (opcional)"),
                paidView, new RefuelToggleAction(this, 1));
        // Width 0 with weight 1 on both boxes splits the row evenly; only the first gets an end
        // margin, giving one 10dp gap.
        LinearLayout.LayoutParams half = new LinearLayout.LayoutParams(0, -2, 1);
        half.setMarginEnd(dp(10));
        inputRow.addView(litersBox, half);
        inputRow.addView(paidBox, new LinearLayout.LayoutParams(0, -2, 1));
        left.addView(inputRow);

        priceView = new TextView(this);
        priceView.setTextSize(14);
        priceView.setTextColor(mutedTextColor());
        priceView.setPadding(dp(4), dp(6), 0, 0);
        left.addView(priceView);

        // the timestamp/odometer strip is plain text: "when/where this fill happened"
        TextView meta = new TextView(this);
        Number odo = DashUtils.estimatedOdometer(this);
        // The timestamp is the moment the screen opened, not when Save is pressed.
        CharSequence when = DateFormat.format("dd/MM HH:mm", System.currentTimeMillis());
        // The odometer part is dropped when no estimate is available. In a US locale, 123456
        // renders as "123,456 km".
        String odoText = odo != null ? ("   ·   📍 " + String.format(Locale.getDefault(), "%,d km", odo.intValue()))
                : "";
        String tankKm = Strings.format(
                "Neste tanque: %s",
                String.format(Locale.getDefault(), "%.0f km", FuelEconomy.getTankKm(this)));
        meta.setText("📅 " + when + odoText + "   ·   " + tankKm);
        meta.setTextSize(14);
        meta.setTextColor(mutedTextColor());
        meta.setPadding(dp(4), dp(2), 0, dp(6));
        left.addView(meta);

        // Tanque cheio / Parcial — the fill type
        LinearLayout typeRow = new LinearLayout(this);
        typeRow.setOrientation(LinearLayout.HORIZONTAL);
        fullBtn = createActionButton("⛽  " + Strings.translate("Tanque cheio"),
                new RefuelToggleAction(this, 2));
        partialBtn = createActionButton(Strings.translate("Parcial"),
                new RefuelToggleAction(this, 3));
        // Both fill-type buttons share the row equally at a fixed 46dp height.
        LinearLayout.LayoutParams typeLp = new LinearLayout.LayoutParams(0, dp(46), 1);
        typeLp.setMarginEnd(dp(10));
        typeRow.addView(fullBtn, typeLp);
        typeRow.addView(partialBtn, new LinearLayout.LayoutParams(0, dp(46), 1));
        left.addView(typeRow);

        // station/fuel fields with history chips as one-tap autocomplete
        List<ReadingItem> history = FuelUi.INSTANCE.loadRecords(this);
        LinearLayout stationFields = new LinearLayout(this);
        stationFields.setOrientation(LinearLayout.VERTICAL);
        // Both free-text fields come from the same factory, and each is wrapped in a field box
        // followed by a chip row built from the history.
        station = createNumberField();
        fuel = createNumberField();
        LinearLayout stationField = createFieldBox(
                Strings.translate("Posto"), station);
        LinearLayout.LayoutParams topMargin = new LinearLayout.LayoutParams(-1, -2);
        topMargin.topMargin = dp(10);
        stationFields.addView(stationField, topMargin);
        stationFields.addView(createSuggestionRow(
                ListUtils.distinctIgnoreCase(history, new ValueMapper(0)), station));
        LinearLayout fuelField = createFieldBox(
                Strings.translate("Combustível"), fuel);
        LinearLayout.LayoutParams fuelMargin = new LinearLayout.LayoutParams(-1, -2);
        fuelMargin.topMargin = dp(6);
        stationFields.addView(fuelField, fuelMargin);
        stationFields.addView(createSuggestionRow(
                ListUtils.distinctIgnoreCase(history, new ValueMapper(1)), fuel));
        // prefill the fuel field from the history
        String usualFuel = (String) CollectionUtils2.firstOrNull(
                ListUtils.distinctIgnoreCase(history, new ValueMapper(2)));
        if (usualFuel != null) {
            fuel.setText(usualFuel);
        }

        // the station/fuel section starts open when the latest record has a station or fuel
        ReadingItem lastFill = null;
        // Linear scan for the record with the greatest timestamp. The comparison is strict, so
        // among equal timestamps the first one met in list order is kept; an empty history leaves
        // lastFill null.
        Iterator<ReadingItem> records = history.iterator();
        if (records.hasNext()) {
            lastFill = records.next();
            long latest = lastFill.timestamp;
            while (records.hasNext()) {
                ReadingItem candidate = records.next();
                if (latest < candidate.timestamp) {
                    latest = candidate.timestamp;
                    lastFill = candidate;
                }
            }
        }
        final RefuelToggleState fillsOpen = new RefuelToggleState(0);
        // The null checks come before isBlank, so a missing station with a non-blank fuel still
        // opens the section.
        fillsOpen.expanded = lastFill != null
                && ((lastFill.station != null && !TextUtils2.isBlank(lastFill.station))
                || (lastFill.fuel != null && !TextUtils2.isBlank(lastFill.fuel)));
        final TextView fillsToggle = new TextView(this);
        fillsToggle.setTextSize(16);
        fillsToggle.setTextColor(mutedTextColor());
        fillsToggle.setPadding(dp(14), dp(9), dp(14), dp(9));
        fillsToggle.setBackground(buildBackground(this, darkBackgroundColor(), null, 0, 6));
        fillsToggle.setOnClickListener(new RefuelToggleListener(fillsOpen, this, stationFields, fillsToggle));
        // Called once here so the initial arrow and visibility match fillsOpen before any tap.
        updateToggle(stationFields, fillsOpen, fillsToggle);
        LinearLayout.LayoutParams fillsToggleMargin = new LinearLayout.LayoutParams(-1, -2);
        fillsToggleMargin.topMargin = dp(10);
        left.addView(fillsToggle, fillsToggleMargin);
        left.addView(stationFields);

        TextView continueBtn = new TextView(this);
        continueBtn.setText(Strings.translate("Salvar"));
        continueBtn.setTextSize(22);
        continueBtn.setGravity(Gravity.CENTER);
        continueBtn.setTypeface(continueBtn.getTypeface(), Typeface.BOLD);
        continueBtn.setTextColor(Color.rgb(28, 25, 23));
        // Defaults 2 would give a 1dp gray border; setStroke(0, 0) then removes it, leaving a flat
        // amber button.
        GradientDrawable saveBg = buildBackground(this, amberColor(), null, 12, 2);
        saveBg.setStroke(0, 0);
        continueBtn.setBackground(saveBg);
        // Save taps are handled by listener index 4, which receives this activity.
        continueBtn.setOnClickListener(new DialogClickListener(this, 4));

        ScrollView scroll = new ScrollView(this);
        scroll.addView(left);
        scroll.setScrollbarFadingEnabled(false);
        scrollView = scroll;

        // the save button stays reachable no matter how tall the fields grow
        LinearLayout leftColumn = new LinearLayout(this);
        leftColumn.setOrientation(LinearLayout.VERTICAL);
        // Height 0 with weight 1 gives the scroll view all space left after the fixed 54dp save
        // button, so the button never scrolls out of view.
        leftColumn.addView(scroll, new LinearLayout.LayoutParams(-1, 0, 1));
        LinearLayout.LayoutParams saveLp = new LinearLayout.LayoutParams(-1, dp(54));
        saveLp.topMargin = dp(8);
        leftColumn.addView(continueBtn, saveLp);

        // ---- right/bottom column: numpad ----
        LinearLayout pad = new LinearLayout(this);
        pad.setOrientation(LinearLayout.VERTICAL);
        pad.setBackground(buildBackground(this, darkBackgroundColor(), null, 14, 2));
        pad.setPadding(dp(10), dp(10), dp(10), dp(10));

        // The four rows of three give twelve keys, with the comma as the decimal key and a
        // backspace glyph. Each key's text is handed to its listener under index 0.
        for (List<String> row : ArrayUtils.listOf(ArrayUtils.listOf("1", "2", "3"),
                ArrayUtils.listOf("4", "5", "6"),
                ArrayUtils.listOf("7", "8", "9"),
                ArrayUtils.listOf(",", "0", "⌫"))) {
            LinearLayout keyRow = new LinearLayout(this);
            keyRow.setOrientation(LinearLayout.HORIZONTAL);
            for (String key : row) {
                TextView cell = new TextView(this);
                cell.setText(key);
                cell.setTextSize(26);
                cell.setGravity(Gravity.CENTER);
                cell.setTextColor(primaryTextColor());
                cell.setBackground(buildBackground(this, DashUtils.adjustColorForTheme(Color.rgb(30, 37, 51)),
                        null, 10, 2));
                cell.setOnClickListener(new RefuelKeypadListener(this, key, 0));
                // Zero width and weight 1 split a row into three equal cells; -1 height fills the
                // row, and each row takes an equal weighted share of the pad's height.
                LinearLayout.LayoutParams cellLp = new LinearLayout.LayoutParams(0, -1, 1);
                cellLp.setMargins(dp(4), dp(4), dp(4), dp(4));
                keyRow.addView(cell, cellLp);
            }
            pad.addView(keyRow, new LinearLayout.LayoutParams(-1, 0, 1));
        }

        // When the tank capacity and the live fuel level are known, offer the
        // missing liters as a one-tap suggestion.
        DashboardStore store = DashboardStore.INSTANCE;
        // The suggestion needs both a known tank capacity and a live number reading from the
        // connection's state; any missing piece leaves suggestedLiters null and no hint is added.
        Double capacityL = CarProfileManager.quinary.getTankCapacity(this);
        final String suggestedLiters;
        if (capacityL != null) {
            Iterator<Reading> live = store.getConnection(this).state.readings.iterator();
            Reading fuelReading = null;
            while (live.hasNext()) {
                Reading reading = live.next();
                // Takes the first live reading whose pid id equals this identifier; later matches
                // are ignored.
                if (AppHelper.areEqual(reading.pid.id, "pajero.fuel_level_l")) {
                    fuelReading = reading;
                    break;
                }
            }
            Value fuelValue = fuelReading != null ? fuelReading.value : null;
            // Only a NumberValue is used; any other value kind counts as absent.
            NumberValue fuelNumber = fuelValue instanceof NumberValue ? (NumberValue) fuelValue : null;
            if (fuelNumber != null) {
                double litersLeft = capacityL - fuelNumber.value;
                // Example: capacity 60 and reading 42.4 give 17.6, shown as "18 L". Anything under
                // one liter, including a negative result, shows no hint.
                suggestedLiters = litersLeft >= 1
                        ? String.format(Locale.getDefault(), "%.0f L", litersLeft) : null;
            } else {
                suggestedLiters = null;
            }
        } else {
            suggestedLiters = null;
        }
        if (suggestedLiters != null) {
            TextView hint = new TextView(this);
            hint.setText(Strings.format(
                    "Sugestão pela boia: %s (tocar para usar)", suggestedLiters));
            hint.setTextSize(13);
            hint.setTextColor(mutedTextColor());
            hint.setPadding(dp(6), dp(8), 0, 0);
            // The formatted text, unit suffix included, is passed to the keypad listener under
            // index 1 rather than the key index 0.
            hint.setOnClickListener(new RefuelKeypadListener(this, suggestedLiters, 1));
            pad.addView(hint);
        }

        if (landscape) {
            // Weights 1.6 to 1 give the fields about 62% of the width in landscape; in portrait,
            // 1.2 to 1 gives them about 55% of the height.
            root.addView(leftColumn, new LinearLayout.LayoutParams(0, -1, 1.6f));
            LinearLayout.LayoutParams padLp = new LinearLayout.LayoutParams(0, -1, 1);
            padLp.setMarginStart(dp(14));
            root.addView(pad, padLp);
        } else {
            root.addView(leftColumn, new LinearLayout.LayoutParams(-1, 0, 1.2f));
            LinearLayout.LayoutParams padLp = new LinearLayout.LayoutParams(-1, 0, 1);
            padLp.topMargin = dp(10);
            root.addView(pad, padLp);
        }

        // Making the root focusable and focusing it keeps either text field from taking initial
        // focus when the screen opens.
        root.setFocusableInTouchMode(true);
        root.requestFocus();
        setContentView(root);
        CoreUtils.preserveInsetPadding(root);

        // Focus is requested again after the view tree is set and the inset handling is applied.
        root.requestFocus();
        // Must run last: it writes to the value views, the input boxes and the fill buttons, which
        // are null until the steps above assign them.
        updateDisplay();
    }

    public final EditText createNumberField() {
        EditText field = new EditText(this);
        field.setTextSize(20);
        field.setTextColor(primaryTextColor());
        field.setHintTextColor(mutedTextColor());
        field.setSingleLine(true);
        field.setBackground(null);
        field.setPadding(0, dp(2), 0, 0);
        field.setHint("—");
        // Despite the factory's name, fields are plain single-line text with sentence
        // capitalization, suited to station and fuel names.
        field.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        return field;
    }
}
