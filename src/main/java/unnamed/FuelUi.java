/*
 * Groups the app's fuel and vehicle screens with several unrelated services, and each instance
 * picks its role through kind. The dialog methods read per-car values from CarProfileManager and
 * the "minenia" preferences, then build AlertDialog builders whose row listeners receive onChange,
 * so a saved edit can refresh the caller. showAndNotify flags a PID reload, runs onChange and
 * reopens the vehicle menu. computeSuggestions and findTogglingFrames analyse logged frames byte
 * by byte, and loadRecords and saveRecords keep a JSON list per car. trackUsage gathers active
 * time in static fields before flushing it to "minenia_uso".
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class FuelUi implements unnamed.ContextKey, unnamed.ProfileInstallerLogger, unnamed.AppProvider, unnamed.Provider, unnamed.Clock {
    /**
     * Preset instances that differ only in kind; the boolean constructor argument is discarded.
     */
    public static final unnamed.FuelUi KIND_1 = new unnamed.FuelUi(1, false);
    public static final java.lang.Object lock = new java.lang.Object();
    public static final unnamed.FuelUi KIND_3 = new unnamed.FuelUi(3, false);
    public static final unnamed.FuelUi KIND_4 = new unnamed.FuelUi(4, false);
    public static final unnamed.FuelUi KIND_7 = new unnamed.FuelUi(7, false);
    public static final unnamed.FuelUi KIND_8 = new unnamed.FuelUi(8, false);
    // The refuel-history store; its load and save lock on this one object.
    public static final unnamed.FuelUi INSTANCE = KIND_8;
    public static final unnamed.FuelUi KIND_9 = new unnamed.FuelUi(9, false);
    public static final unnamed.FuelUi KIND_10 = new unnamed.FuelUi(10, false);
    public static final unnamed.FuelUi KIND_11 = new unnamed.FuelUi(11, false);
    public static final unnamed.FuelUi KIND_12 = new unnamed.FuelUi(12, false);
    public static final unnamed.FuelUi KIND_13 = new unnamed.FuelUi(13, false);
    /**
     * Read by get(): kind 19 yields an executor, and any other value yields a scheduler
     * configuration.
     */
    public final int kind;

    public FuelUi(int kind0, boolean b) {
        this.kind = kind0;
    }

    // Statics
    public static unnamed.FuelUi instance;
    public static volatile unnamed.FuelUi sharedInstance;
    /**
     * Activity time that trackUsage has gathered since its last flush; it is cleared to 0 after
     * every write.
     */
    public static long sessionMillis;
    /**
     * Time passed to the previous trackUsage call. It starts at 0, so on the first call the gap
     * equals now and is counted only if now is under 60000.
     */
    public static volatile long lastUsageTime;

    /**
     * Expands a 16-bit Bluetooth short id into a full UUID on the Bluetooth base, so "180d" gives
     * 0000180d-0000-1000-8000-00805f9b34fb. shortId should be four hex digits, and UUID.fromString
     * throws IllegalArgumentException on text it cannot parse. provider is not read.
     */
    public static final java.util.UUID bluetoothUuid(unnamed.FuelUi provider, String shortId) {
        return java.util.UUID.fromString("0000" + shortId + "-0000-1000-8000-00805f9b34fb");
    }

    /**
     * Order matters: the reload flag is set on the connection before onChange runs, so the
     * callback already sees it. The vehicle menu is rebuilt afterwards, so its rows show the
     * updated values.
     */
    public static void showAndNotify(android.app.Activity a, Action onChange) {
        unnamed.DashboardStore.INSTANCE.getConnection(a).pidsReloadNeeded = true;
        onChange.invoke();
        unnamed.FuelUi.showVehicleInfo(a, onChange);
    }

    public static void showTankDialog(android.app.Activity a, unnamed.Version profile, Action onChange) {
        java.lang.Number suggested;
        // The suggestion comes from the passed profile's capacity, or from the stored vehicle data
        // when no profile is given. Either may be null, in which case the message shows the
        // translated "não informado" instead of a number.
        if (profile != null) {
            suggested = profile.capacity;
        } else {
            suggested = unnamed.DashboardStore.loadVehicleData(a).tankLiters;
        }
        // The user's saved capacity pre-fills the field rounded to whole liters, so 45.6 becomes
        // "46". With no saved capacity the field starts empty.
        java.lang.Number current = unnamed.CarProfileManager.quinary.getTankCapacity(a);
        java.lang.String currentStr = (current != null) ? String.format("%.0f", java.util.Arrays.copyOf(new java.lang.Object[]{java.lang.Double.valueOf(current.doubleValue())}, 1)) : null;

        android.widget.EditText edit = new android.widget.EditText(a);
        edit.setInputType(8194); // number class with decimal flag
        edit.setText((currentStr != null) ? currentStr : "");
        // Save hands the field to InputDialogListener, and the neutral button applies the
        // suggested value through ActivityDialogListener mode 1. Both receive onChange so the
        // caller can refresh.
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(a)
                .setTitle(unnamed.Strings.translate("Capacidade do tanque (litros)"))
                .setMessage(unnamed.Strings.format(
                        "Entra no cálculo dos litros. Sugerido para este carro: %s.",
                        (suggested != null)
                                ? String.format("%.0f L", java.util.Arrays.copyOf(new java.lang.Object[]{java.lang.Double.valueOf(suggested.doubleValue())}, 1))
                                : unnamed.Strings.translate("não informado")))
                .setView(edit)
                .setPositiveButton(unnamed.Strings.translate("Salvar"), new unnamed.InputDialogListener(a, edit, onChange))
                .setNeutralButton(unnamed.Strings.translate("Usar o sugerido"),
                        new unnamed.ActivityDialogListener(a, onChange, 1));
        // Adds Cancel with no listener, as the last step on the fully assembled builder.
        unnamed.CommonUtils.setNegativeButtonChecked("Cancelar", builder, null, "setNegativeButton(...)");
    }

    /**
     * Opens a numeric prompt prefilled with number; when Save is pressed, InputDialogListener2
     * passes the entry to onValue.
     */
    public static void showNumberDialog(final android.app.Activity activity, final java.lang.String title,
                                        final java.lang.Double number, final boolean offerSigned,
                                        final unnamed.ValueConsumer onValue) {
        // The signed case uses 12290, which is 8194 with the 4096 bit added.
        int flags = offerSigned ? 12290 : 8194;
        java.lang.String value;
        if (number != null) {
            // Whole values show no decimals and others show two, both in the default locale: 40.0
            // shows "40" and 12.5 shows "12.50". -3.0 % 1.0 is -0.0, which also compares equal to
            // 0.0.
            double wholeCheck = number % 1.0;
            if (wholeCheck == 0.0) {
                value = String.format("%.0f", java.util.Arrays.copyOf(new java.lang.Object[]{number}, 1));
            } else {
                value = String.format("%.2f", java.util.Arrays.copyOf(new java.lang.Object[]{number}, 1));
            }
        } else {
            value = null;
        }

        android.widget.EditText edit = new android.widget.EditText(activity);
        edit.setInputType(flags);
        edit.setText((value != null) ? value : "");
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(edit)
                .setPositiveButton(unnamed.Strings.translate("Salvar"),
                        new unnamed.InputDialogListener2(onValue, edit, 1));
        unnamed.CommonUtils.setNegativeButtonChecked("Cancelar", builder, null, "setNegativeButton(...)");
    }

    /**
     * Turns a reading into display text. Non-finite numbers give "—", text values pass through
     * unchanged, and numbers use the pid's decimal count.
     */
    public static java.lang.String formatValue(unnamed.Reading r) {
        unnamed.AppHelper.checkNotNullParameter(r, "r");
        // sealed hierarchy Value: TextElement(String text), NumberValue(double value)
        unnamed.Value value = r.value;
        // A reading with no value shows the dash placeholder rather than an empty string.
        if (value == null) return "—";
        if (value instanceof unnamed.TextElement text) {
            return text.text;
        }
        if (value instanceof unnamed.NumberValue num) {
            double d = num.value;
            if (java.lang.Double.isNaN(d) || Double.isInfinite(d)) return "—";
            // The pattern is built from pid.decimals with the "%." and "f" pieces. It is formatted
            // in the default locale, so the decimal separator follows the device setting.
            java.lang.String fmt = unnamed.CommonUtils.concatIntStrings(r.pid.decimals, "%.", "f");
            return String.format(java.util.Locale.getDefault(), fmt, java.util.Arrays.copyOf(new java.lang.Object[]{d}, 1));
        }
        // Reached only if a Value arrives that is neither of the two subtypes handled above.
        throw new java.lang.IllegalStateException();
    }

    /**
     * Ranks bit positions whose state tracks which windows are active. Rows are assigned to
     * windows and every bit of every byte is counted per window. Bits seen in at least one active
     * and one inactive window are scored in both polarities, and scores of 50 or more become
     * LearnCandidate entries.
     */
    public static java.util.List computeSuggestions(
            java.util.ArrayList<unnamed.Window> windows, java.util.List<unnamed.LogRow> rows) {
        // There is nothing to contrast without at least one active window and one inactive window,
        // so each such case returns the empty list.
        if (windows.isEmpty()) return unnamed.EmptyList.INSTANCE;
        boolean anyTank = false;
        for (unnamed.Window w : windows) if (w.active) { anyTank = true; break; }
        if (!anyTank) return unnamed.EmptyList.INSTANCE;

        // mutableWindows = every window that is not active
        java.util.ArrayList<unnamed.Window> mutableWindows = new java.util.ArrayList<>();
        for (unnamed.Window w : windows) if (!w.active) mutableWindows.add(w);
        if (mutableWindows.isEmpty()) return unnamed.EmptyList.INSTANCE;

        // The key "header request position bit" maps to one pair per window: [0] counts rows seen
        // and [1] counts rows with the bit set.
        java.util.HashMap<java.lang.String, int[][]> stats = new java.util.HashMap<>();

        for (unnamed.LogRow r : rows) {
            int windowIdx = -1;
            for (int i = 0; i < windows.size(); i++) {
                unnamed.Window w = windows.get(i);
                // The first 1500 ms of each window are skipped and end is exclusive. A row inside
                // overlapping windows counts only for the lowest index, and rows outside every
                // window are dropped.
                if (r.timestampMs >= w.start + 1500 && r.timestampMs < w.end) { windowIdx = i; break; }
            }
            if (windowIdx < 0) continue;
            byte[] data = r.data;
            int index = 0;
            for (byte b : data) {
                int pos = index++;
                for (int bit = 0; bit < 8; bit++) {
                    // The key is later split on spaces, so header and request must not contain
                    // spaces, or the parsed parts shift.
                    java.lang.String key = r.header + " " + r.request + " " + pos + " " + bit;
                    int[][] arr = stats.get(key);
                    if (arr == null) {
                        // Sized for every window, not only the one hit, so later lookups by any
                        // window index stay in range.
                        arr = new int[windows.size()][2];
                        stats.put(key, arr);
                    }
                    arr[windowIdx][0]++;
                    // Bit 0 is the least significant bit. b is sign-extended, but the mask keeps
                    // only the tested bit.
                    if (((b >> bit) & 0b1) == 1) arr[windowIdx][1]++;
                }
            }
        }

        java.util.ArrayList<unnamed.LearnCandidate> suggestions = new java.util.ArrayList<>();
        for (java.util.Map.Entry<java.lang.String, int[][]> entry : stats.entrySet()) {
            java.lang.String k = entry.getKey();
            int[][] arr = entry.getValue();
            java.util.ArrayList<java.lang.Integer> covering = new java.util.ArrayList<>();
            // covering holds the windows that saw this bit at least once, which also keeps
            // counts[0] non-zero for the division below.
            java.util.Iterator indices = unnamed.ArrayUtils.indices(windows).iterator();
            while (indices.hasNext()) {
                int idx = ((java.lang.Number) indices.next()).intValue();
                if (arr[idx][0] > 0) covering.add(idx);
            }
            if (covering.isEmpty()) continue;

            // A bit is compared only if its covering windows include both an active and an
            // inactive one.
            boolean hasMutable = false;
            for (int idx : covering) if (windows.get(idx).active) { hasMutable = true; break; }
            if (!hasMutable) continue;
            boolean hasImmutable = false;
            for (int idx : covering) if (!windows.get(idx).active) { hasImmutable = true; break; }
            if (!hasImmutable) continue;

            // inverted false scores bits that are set in active windows and clear in inactive
            // ones; true scores the opposite pattern.
            for (boolean inverted : (java.util.List<java.lang.Boolean>) unnamed.Lists.asList(new java.lang.Boolean[]{false, true})) {
                java.util.ArrayList<java.lang.Double> freqs = new java.util.ArrayList<>(
                        unnamed.CollectionSizes.collectionSizeOrDefault(covering, 10));
                for (int idx : covering) {
                    int[] counts = arr[idx];
                    // Share of ones in the window, replaced by the share of zeros when the
                    // window's active flag equals inverted.
                    double freq = (double) counts[1] / counts[0];
                    if (windows.get(idx).active == inverted) freq = 1 - freq;
                    freqs.add(freq);
                }
                // Confidence blends the mean share with the worst window's share, so one poor
                // window pulls it down. Example: an active window with 9 of 10 ones gives 0.9 and
                // an inactive one with 2 of 10 gives a flipped 0.8, so avg 0.85, min 0.8 and 100 ×
                // (0.425 + 0.4) = 82.5 truncates to 82. Inverted, the same bit gives 0.15 and 0.1,
                // which scores 12 and is skipped.
                double avg = unnamed.CollectionUtils.average(freqs);
                java.util.Iterator<java.lang.Double> freqIterator = freqs.iterator();
                // freqs holds one value per covering window, and covering is non-empty here, so
                // this throw is not reached.
                if (!freqIterator.hasNext()) {
                    throw new java.util.NoSuchElementException();
                }
                double minVal = freqIterator.next();
                while (freqIterator.hasNext()) {
                    minVal = Math.min(minVal, freqIterator.next());
                }
                int confidence = (int) (100 * (0.5 * avg + 0.5 * minVal));
                if (confidence < 50) continue;
                // The parts are header, request, byte position and bit, in the order the key was
                // built.
                java.util.List<java.lang.String> parts = unnamed.TextUtils2.split(k, new char[]{' '});
                suggestions.add(new unnamed.LearnCandidate(
                        Integer.parseInt(parts.get(2)), Integer.parseInt(parts.get(3)),
                        confidence, parts.get(0), parts.get(1), inverted));
            }
        }

        // Candidates are sorted by a chain of six comparators, FieldComparator 7 followed by
        // ThenComparator steps 1 to 5. The sorted list then goes through take with a limit of 5.
        unnamed.FieldComparator firstOrder = new unnamed.FieldComparator(7);
        unnamed.ThenComparator secondOrder = new unnamed.ThenComparator(firstOrder, 1);
        unnamed.ThenComparator thirdOrder = new unnamed.ThenComparator(secondOrder, 2);
        unnamed.ThenComparator fourthOrder = new unnamed.ThenComparator(thirdOrder, 3);
        unnamed.ThenComparator fifthOrder = new unnamed.ThenComparator(fourthOrder, 4);
        return unnamed.CollectionUtils.take(
                unnamed.CollectionUtils.sortedWith(suggestions, new unnamed.ThenComparator(fifthOrder, 5)), 5);
    }

    /**
     * Builds the vehicle menu from the current car's stored settings. Each row pairs a label with
     * the action that edits it, and every action receives onChange.
     */
    public static void showVehicleInfo(final android.app.Activity a, final Action onChange) {
        unnamed.AppHelper.checkNotNullParameter(a, "a");
        unnamed.AppHelper.checkNotNullParameter(onChange, "onChange");

        unnamed.CarProfileManager profiles = unnamed.CarProfileManager.quinary;
        unnamed.Version effective = unnamed.CarProfileManager.detectPajeroSpec(a);
        java.lang.Number tank = profiles.getTankCapacity(a);
        double factor = unnamed.FuelEconomy.getFactor(a);

        java.lang.String carId = unnamed.CarProfileManager.primary.getCurrentCarId(a);
        // Only ids with the "vin:" prefix count as a VIN; any other id makes the row say the car
        // did not report one.
        if (!unnamed.StringSearch.startsWith(carId, "vin:", false)) {
            carId = null;
        }
        java.lang.String vin = (carId != null) ? unnamed.TextUtils2.removePrefix(carId, "vin:") : null;
        unnamed.DialogOption vinRow = new unnamed.DialogOption(
                unnamed.Strings.format("VIN: %s",
                        vin != null ? vin : unnamed.Strings.translate("não informado pelo carro")),
                new unnamed.CarSettingsAction(a, onChange, 0));

        unnamed.DialogOption versionRow;
        // The version row exists only when a spec is detected. It gets a check mark once the saved
        // "versao" preference equals that spec's id, and otherwise a prompt to confirm.
        if (effective != null) {
            java.lang.String savedVersion = a.getSharedPreferences("minenia", 0)
                    .getString(unnamed.CarProfileManager.buildPrefKey(a, "versao"), null);
            boolean confirmed = unnamed.AppHelper.areEqual(savedVersion, effective.id);
            java.lang.String label = unnamed.CommonUtils.concatTwo(
                    unnamed.Strings.format("Versão pelo VIN: %s", effective.id),
                    confirmed ? " ✓" : " · ".concat(unnamed.Strings.translate("toque para confirmar")));
            versionRow = new unnamed.DialogOption(label, new unnamed.ClickHandler(a, effective, onChange, 0));
        } else {
            versionRow = null;
        }

        java.lang.String savedNickname = a.getSharedPreferences("minenia", 0)
                .getString(unnamed.CarProfileManager.buildPrefKey(a, "apelido"), null);
        unnamed.DialogOption nicknameRow = new unnamed.DialogOption(
                unnamed.Strings.format("Apelido: %s",
                        savedNickname != null ? savedNickname : unnamed.Strings.translate("não informado")),
                new unnamed.CarSettingsAction(a, onChange, 1));

        // Tapping the tank row goes through ClickHandler mode 1 with the detected spec, which may
        // be null here.
        unnamed.DialogOption tankRow = new unnamed.DialogOption(
                unnamed.Strings.format("Tanque: %s",
                        (tank != null)
                                ? String.format("%.0f L", java.util.Arrays.copyOf(new java.lang.Object[]{java.lang.Double.valueOf(tank.doubleValue())}, 1))
                                : unnamed.Strings.translate("não informado")),
                new unnamed.ClickHandler(a, effective, onChange, 1));

        java.lang.String savedTire = a.getSharedPreferences("minenia", 0)
                .getString(unnamed.CarProfileManager.buildPrefKey(a, "pneu"), null);
        // With no saved tire, the row shows the original tire from CarProfileManager.
        unnamed.DialogOption tireRow = new unnamed.DialogOption(
                unnamed.Strings.format("Pneu: %s",
                        (savedTire != null) ? savedTire
                                : unnamed.Strings.format("original (%s)",
                                unnamed.CarProfileManager.getOriginalTire(a))),
                new unnamed.CarSettingsAction(a, onChange, 2));

        java.lang.String weightText;
        java.lang.Number kg = unnamed.CarProfileManager.getOptionalFloat(a, "peso");
        weightText = (kg != null)
                ? String.format("%.0f kg", java.util.Arrays.copyOf(new java.lang.Object[]{java.lang.Double.valueOf(kg.doubleValue())}, 1))
                : unnamed.Strings.translate("não informado");
        unnamed.DialogOption weightRow = new unnamed.DialogOption(
                unnamed.Strings.format("Peso: %s", weightText),
                new unnamed.CarSettingsAction(a, onChange, 3));

        // The factor is shown with two decimals, and FuelFactorAction receives the current value.
        unnamed.DialogOption factorRow = new unnamed.DialogOption(
                unnamed.Strings.format("Fator de consumo: %s",
                        String.format("%.2f", java.util.Arrays.copyOf(new java.lang.Object[]{factor}, 1))),
                new unnamed.FuelFactorAction(a, factor, onChange));

        double off = unnamed.CarProfileManager.getOdometerOffset(a);
        // The sign is always printed: 120 shows "+120 km" and -35 shows "-35 km".
        unnamed.DialogOption odometerRow = new unnamed.DialogOption(
                unnamed.Strings.format("Ajuste do hodômetro: %s",
                        String.format("%+.0f km", java.util.Arrays.copyOf(new java.lang.Object[]{off}, 1))),
                new unnamed.CarSettingsAction(a, onChange, 4));

        // listOfNotNull drops an absent version row, so every later row moves up one position when
        // no spec is detected.
        java.util.List all = unnamed.Lists.listOfNotNull(new unnamed.DialogOption[]{vinRow, versionRow, nicknameRow, tankRow, tireRow, weightRow, factorRow, odometerRow});

        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(a);
        // The title reads the "apelido" preference again, matching the nickname row, and falls
        // back to the plain translated title.
        java.lang.String nickname = a.getSharedPreferences("minenia", 0).getString(unnamed.CarProfileManager.buildPrefKey(a, "apelido"), null);
        if (nickname != null) {
            java.lang.String title = unnamed.Strings.format("Meu veículo: %s", nickname);
            builder.setTitle(title);
        } else {
            java.lang.String title2 = unnamed.Strings.translate("Meu veículo");
            builder.setTitle(title2);
        }

        // labels are built from all in the same order, and SelectionClickListener receives all.
        // The clicked index therefore selects the matching option only as long as both come from
        // this one list.
        java.util.ArrayList<java.lang.String> labelsArr = new java.util.ArrayList<>(
                unnamed.CollectionSizes.collectionSizeOrDefault(all, 10));
        for (java.lang.Object entry : all) {
            labelsArr.add(((unnamed.DialogOption) entry).label);
        }
        java.lang.String[] labels = labelsArr.toArray(new java.lang.String[0]);
        android.content.DialogInterface.OnClickListener listener = new unnamed.SelectionClickListener(6, all);
        android.app.AlertDialog.Builder withItems = builder.setItems(labels, listener);
        unnamed.CommonUtils.setNegativeButtonChecked("Fechar", withItems, null, "setNegativeButton(...)");
    }

    // Pairs (source, frameId) that have a byte position taking two or three distinct values.
    public static Set findTogglingFrames(List rows) {
        // For each (header, request, byte position), collects the distinct byte values seen across
        // all rows.
        HashMap map = new HashMap<>();
        for (unnamed.LogRow row : (List<unnamed.LogRow>) rows) {
            byte[] data = row.data;
            int index = 0;
            for (byte b : data) {
                int next = index + 1;
                Integer position = index;
                String frameId = row.request;
                String source = row.header;
                unnamed.Triple key = new unnamed.Triple(source, frameId, position);
                Object values = map.get(key);
                if (values == null) {
                    values = new LinkedHashSet<>();
                    map.put(key, values);
                }
                ((Collection) values).add(b);
                index = next;
            }
        }
        LinkedHashMap varying = new LinkedHashMap<>();
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            int size = ((Set) entry.getValue()).size();
            // Two or three distinct values count as toggling. A constant byte, with one value, or
            // a byte taking four or more values is left out.
            if (2 <= size && size <= 3) {
                varying.put(entry.getKey(), entry.getValue());
            }
        }
        Iterable keys = varying.keySet();
        ArrayList pairs = new ArrayList<>(unnamed.CollectionSizes.collectionSizeOrDefault(keys, 10));
        // Byte positions are dropped here, so a frame with several toggling positions appears once
        // in the returned set.
        for (unnamed.Triple trio : (Iterable<unnamed.Triple>) keys) {
            Object first = trio.first;
            Object second = trio.second;
            pairs.add(new unnamed.Pair(first, second));
        }
        return unnamed.CollectionUtils.toSet(pairs);
    }

    /**
     * Reads abastecimentos.json from the current car's directory. A missing or unreadable file,
     * blank text and JSON that fails to decode all yield the empty list rather than an exception.
     */
    public synchronized java.util.List<unnamed.ReadingItem> loadRecords(android.content.Context c) {
        unnamed.AppHelper.checkNotNullParameter(c, "c");
        java.lang.Object text;
        try {
            text = unnamed.FileUtils.readText(
                    new java.io.File(unnamed.CarProfileManager.getCurrentCarDir(c), "abastecimentos.json"),
                    kotlin.text.Charsets.UTF_8);
        } catch (Throwable t) {
            text = unnamed.CoreUtils.createFailure(t);
        }
        // Failures are wrapped in a ResultFailure by createFailure and turned into null here.
        java.lang.Object raw = (text instanceof unnamed.ResultFailure) ? null : text;
        java.lang.String str = (java.lang.String) raw;
        if (str == null) return (java.util.List) unnamed.EmptyList.INSTANCE;
        java.lang.String str2 = (unnamed.TextUtils2.isBlank(str) ? null : str);
        if (str2 == null) return (java.util.List) unnamed.EmptyList.INSTANCE;
        java.lang.Object res;
        try {
            res = (java.util.List) unnamed.ListUtils.lazyDescriptor.decode(unnamed.ListUtils.listSerializer, str2);
        } catch (Throwable t2) {
            res = unnamed.CoreUtils.createFailure(t2);
        }
        java.lang.Object r = (res instanceof unnamed.ResultFailure) ? null : res;
        return (java.util.List) ((r != null) ? r : unnamed.EmptyList.INSTANCE);
    }

    /**
     * Writes the records, sorted with FieldComparator 16, to the file loadRecords reads, creating
     * the car directory first if needed. Exceptions are caught and not rethrown. Locking on the
     * same instance keeps a save from interleaving with a load on that instance.
     */
    public synchronized void saveRecords(android.content.Context c, java.util.ArrayList<unnamed.ReadingItem> records) {
        unnamed.AppHelper.checkNotNullParameter(c, "c");
        try {
            java.io.File parent = new java.io.File(
                    unnamed.CarProfileManager.getCurrentCarDir(c), "abastecimentos.json").getParentFile();
            if (parent != null) parent.mkdirs();
            unnamed.FileUtils.writeText(
                    new java.io.File(unnamed.CarProfileManager.getCurrentCarDir(c), "abastecimentos.json"),
                    unnamed.ListUtils.lazyDescriptor.encodeToString(unnamed.ListUtils.listSerializer,
                            unnamed.CollectionUtils.sortedWith(records, new unnamed.FieldComparator(16))));
        } catch (Throwable t) {
            unnamed.CoreUtils.createFailure(t);
        }
    }

    /**
     * Adds the time since the previous call to sessionMillis, then flushes it to the "minenia_uso"
     * preferences together with a day counter.
     */
    public synchronized void trackUsage(android.content.Context context, long now) {
        long deltaMs = now - lastUsageTime;
        lastUsageTime = now;
        // Gaps of 60 s or more, as well as zero or negative gaps, are treated as breaks and not
        // counted.
        if (1L <= deltaMs && deltaMs < 60000L) sessionMillis += deltaMs;

        android.content.SharedPreferences sp = context.getSharedPreferences("minenia_uso", 0);
        // day is now divided by one day's milliseconds; a value that differs from the stored
        // "ultimo_dia" marks a new day.
        long day = now / 86400000;
        boolean newDay = sp.getLong("ultimo_dia", -1L) != day;
        // Writes are batched, so same-day calls return until 15 s are pending. Example: 12000 ms
        // pending plus a 5000 ms gap gives 17000, which is written and then reset.
        if (!newDay && sessionMillis < 15000L) return;

        android.content.SharedPreferences.Editor ed = sp.edit()
                .putLong("ms", sp.getLong("ms", 0L) + sessionMillis);
        if (newDay) {
            // With no stored day, the -1 default differs from any non-negative day, so the first
            // flush sets "dias" to 1.
            ed.putLong("ultimo_dia", day).putInt("dias", sp.getInt("dias", 0) + 1);
        }
        // apply updates the in-memory preferences at once and writes to disk in the background.
        ed.apply();
        sessionMillis = 0;
    }

    // Binds a service unless its package is stopped; on API 29+ with an executor uses the executor-based bind.
    public boolean bindServiceSafely(android.content.Context context, java.lang.String serviceName,
                                     android.content.Intent intent, unnamed.BoundConnection conn,
                                     java.util.concurrent.Executor executor) {
        // Only an explicit component is checked; an intent without one goes straight to binding.
        android.content.ComponentName cn = intent.getComponent();
        if (cn != null) {
            java.lang.String pkg = cn.getPackageName();
            "com.google.android.gms".equals(pkg);
            try {
                android.content.pm.PackageManager pm = unnamed.StorageHolder.getStorage(context).context.getPackageManager();
                android.content.pm.ApplicationInfo info = pm.getApplicationInfo(pkg, 0);
                // If the package is not found, the exception is ignored and binding is still
                // attempted.
                if ((info.flags & 0x200000) != 0) {
                    android.util.Log.w("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.");
                    return false;
                }
            } catch (android.content.pm.PackageManager.NameNotFoundException ignored) {
            }
        }
        java.util.concurrent.Executor target = (executor != null) ? executor : null;
        // The executor overload runs only on API 29 or newer with an executor given; otherwise the
        // classic bindService with flags 4225 is used.
        return (android.os.Build.VERSION.SDK_INT >= 29 && target != null)
                ? unnamed.BindCompat.bindService(context, intent, target, conn)
                : context.bindService(intent, conn, 4225);
    }

    // Unbinds, ignoring failures.
    public void unbindQuietly(android.content.Context context, unnamed.BoundConnection conn) {
        try {
            context.unbindService(conn);
        } catch (IllegalArgumentException | IllegalStateException | java.util.NoSuchElementException ignored) {
        }
    }

    @Override
    public void logResult(int kind, java.io.Serializable payload) {
    }

    @Override
    public long now() {
        // Time since boot, including deep sleep, and unaffected by wall-clock changes.
        return android.os.SystemClock.elapsedRealtime();
    }

    @Override
    public void logCompressedProfile() {
    }

    @Override
    public java.lang.Object get() {
        // Each call builds a new object, and nothing is cached.
        switch (this.kind) {
            case 19: {
                // Kind 19 wraps a fresh single-thread executor.
                return new unnamed.DispatchingExecutor(
                        0, java.util.concurrent.Executors.newSingleThreadExecutor());
            }
            // Every other kind builds a scheduler config: DEFAULT and HIGHEST entries with empty
            // flags, and VERY_LOW with the DEVICE_IDLE constraint.
            default: {
                unnamed.CarProfileManager clock = new unnamed.CarProfileManager();
                java.util.HashMap<unnamed.Priority, unnamed.SchedulerConfigValue> map = new java.util.HashMap<>();

                Set emptyFlags = Collections.EMPTY_SET;
                if (emptyFlags == null) {
                    throw new NullPointerException("Null flags");
                }
                map.put(unnamed.Priority.DEFAULT, new unnamed.SchedulerConfigValue(
                        30000L, 86400000L, emptyFlags));

                if (emptyFlags == null) {
                    throw new NullPointerException("Null flags");
                }
                map.put(unnamed.Priority.HIGHEST, new unnamed.SchedulerConfigValue(
                        1000L, 86400000L, emptyFlags));

                if (emptyFlags == null) {
                    throw new NullPointerException("Null flags");
                }
                Object set = Collections.unmodifiableSet(
                        new java.util.HashSet<>(java.util.Arrays.asList(unnamed.WorkConstraint.DEVICE_IDLE)));
                if (set == null) {
                    throw new NullPointerException("Null flags");
                }
                map.put(unnamed.Priority.VERY_LOW, new unnamed.SchedulerConfigValue(
                        86400000L, 86400000L, (java.util.Set<unnamed.WorkConstraint>) set));

                // The map must hold a value for every Priority constant, so any constant without
                // an entry above makes get() throw IllegalStateException.
                if (map.keySet().size() < unnamed.Priority.values().length) {
                    throw new IllegalStateException("Not all priorities have been configured");
                } else {
                    new java.util.HashMap<>();
                    return new unnamed.SchedulerConfig(clock, map);
                }
            }
        }
    }

    /**
     * Keeps only kind; neither branch stores anything else.
     */
    public FuelUi(int kind0) {
        this.kind = kind0;
        switch (kind0) {
            case 29: {
                List list = Collections.EMPTY_LIST;
                return;
            }
            default:
                new java.util.concurrent.ConcurrentHashMap<>();
                return;
        }
    }
}
