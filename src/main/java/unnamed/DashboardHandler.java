/*
 * Routes each value handed to `accept` to one dashboard action chosen by `mode`. Modes 0 and 2
 * return a display string and every other mode returns `Unit`. Any mode outside 0–10 treats the
 * input as a `ReadingState` update. That branch refreshes the header fault, status and colour,
 * closes the trip log and may show dialogs when the session goes idle, and shows one-time adapter
 * warnings. It then enriches the raw readings with derived values (GPS speed, fuel economy,
 * converter lockup, low-range guess, engine hours), runs turbo detection and pushes the merged map
 * to alerts, recording, publishing and the view. Shared state lives in activity fields and in
 * static fields of `ReadingUtils` and `CalcDefaults`, which are updated while holding a lock on
 * those objects. The activity's `dashboardView` and `dashboard` must already be initialized, or
 * those modes throw.
 */
package unnamed;

import kotlin.text.Charsets;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.widget.Toast;

import com.minenia.ui.DashboardActivity;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;

// Callbacks do painel; `mode` escolhe qual ação é executada.
public final class DashboardHandler implements ValueConsumer {
    /**
     * Selects the branch in `accept`: 0 to 10 map to specific actions, and any other value,
     * including negatives, goes to the `ReadingState` handler.
     */
    public final int mode;
    /**
     * Every action acts on this activity, which also serves as the `Context` for assets,
     * preferences, toasts and dialogs.
     */
    public final DashboardActivity activity;

    public DashboardHandler(DashboardActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    /**
     * Builds a zone label as "from–to colour". The two known colour keys are first swapped for
     * their Portuguese words and then translated. Any other key is passed to `translate`
     * unchanged, so a zone with colour "ok" yields "<from>–<to> " followed by the translation of
     * "ok".
     */
    private final Object formatRangeLabel(Object input) {
        Zone z = (Zone) input;
        AppHelper.checkNotNullParameter(z, "z");
        DashboardActivity activity = this.activity;
        // Dereferences the activity so a null one fails here, even though `formatValue` is called
        // statically.
        activity.getClass();
        String from = DashboardActivity.formatValue(z.from);
        String to = DashboardActivity.formatValue(z.to);
        String color = z.color;
        if (AppHelper.areEqual(color, "danger")) {
            color = "perigo";
        } else if (AppHelper.areEqual(color, "warn")) {
            color = "aviso";
        }
        return from + "–" + to + " " + Strings.translate(color);
    }

    /**
     * Input is a `Pair` of (label, asset path). The asset is read as UTF-8 and trimmed. Any
     * `Throwable` while opening or reading is turned into a failure value, which then becomes null
     * and is shown as a dash, so the caller never sees an exception.
     */
    private final Object readAssetText(Object input) {
        Context context = this.activity;
        Pair labelAsset = (Pair) input;
        AppHelper.checkNotNullParameter(labelAsset, "<destruct>");
        String label = (String) labelAsset.first, asset = (String) labelAsset.second;
        Object objectFailure;
        try {
            InputStream inputStreamOpen = context.getAssets().open(asset);
            AppHelper.checkNotNullExpressionValue(inputStreamOpen, "open(...)");
            Charset charset = Charsets.UTF_8;
            InputStreamReader inputStreamReader = new InputStreamReader(inputStreamOpen, charset);
            // Buffers the reader with 8192 chars before the whole text is read in one call.
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader, 8192);
            String text;
            try {
                text = AppHelper.readAll(bufferedReader);
            } catch (Throwable th) {
                // fecha o leitor mantendo a exceção original
                DashUtils.closeFinally(bufferedReader, th);
                // Rethrows to the outer catch, which turns the error into a failure result instead
                // of letting it escape.
                throw th;
            }
            // Closes the reader only on the success path; on failure the reader was already closed
            // by `closeFinally` above.
            bufferedReader.close();
            objectFailure = TextUtils2.trim(text).toString();
        } catch (Throwable th) {
            objectFailure = CoreUtils.createFailure(th);
        }
        // A failure result collapses to null, so a missing or unreadable asset falls back to the
        // dash below.
        if (objectFailure instanceof ResultFailure) {
            objectFailure = null;
        }
        String str = (String) objectFailure;
        // For example, Pair("Ajuda", "x.txt") with no such asset yields "■ Ajuda", a blank line
        // and "—".
        return CommonUtils.concatFour("■ ", label, "\n\n", str == null ? "—" : str);
    }

    /**
     * The vehicle argument is only null-checked; the rebuild works from the activity's own state.
     */
    private final Object refreshDashboard(Object input) {
        CarModel vehicle = (CarModel) input;
        AppHelper.checkNotNullParameter(vehicle, "it");
        DashboardActivity.rebuildDashboard(this.activity);
        return Unit.INSTANCE;
    }

    private final Object onItemSelected(Object input) {
        DashboardItem barTemps = (DashboardItem) input;
        AppHelper.checkNotNullParameter(barTemps, "it");
        this.activity.selectItem(barTemps);
        return Unit.INSTANCE;
    }

    /**
     * Shows a short toast, since 0 is the `Toast.LENGTH_SHORT` duration. The "%s reconhecida ✓"
     * pattern itself is not passed through `translate`, only the car label is filled in.
     */
    private final Object showRecognized(Object input) {
        Object[] objArr = new Object[1];
        CarModel vehicle = (CarModel) input;
        AppHelper.checkNotNullParameter(vehicle, "v");
        objArr[0] = vehicle.label();
        String label = Strings.format("%s reconhecida ✓", objArr);
        DashboardActivity activity = this.activity;
        Toast.makeText(activity, label, 0).show();
        return Unit.INSTANCE;
    }

    /**
     * Forwards media state to the view. A null view makes `throwUninitialized` throw, and the
     * following `throw null` is never reached; it only ends the method for the compiler.
     */
    private final Object applyMedia(Object input) {
        MediaState media = (MediaState) input;
        AppHelper.checkNotNullParameter(media, "it");
        DashboardView dashboardView = this.activity.dashboardView;
        if (dashboardView != null) {
            dashboardView.setMedia(media);
            return Unit.INSTANCE;
        }
        AppHelper.throwUninitialized("view");
        throw null;
    }

    /**
     * Same logging path as mode 4 and `logNotice`; each writes the string to the activity's event
     * log unchanged.
     */
    private final Object logStatus(Object input) {
        String s = (String) input;
        AppHelper.checkNotNullParameter(s, "it");
        this.activity.getEventLog().log(s);
        return Unit.INSTANCE;
    }

    private final Object logNotice(Object input) {
        String s = (String) input;
        AppHelper.checkNotNullParameter(s, "it");
        this.activity.getEventLog().log(s);
        return Unit.INSTANCE;
    }

    @Override
    public final Object accept(Object input) {
        Object data;
        switch (this.mode) {
            case 0:
                data = formatRangeLabel(input);
                return data;
            case 1: {
                // The input is a relative page offset, and a null input fails when unboxed. For
                // example, `currentIndex` 2 with input -1 calls `selectPage(1)`; no bounds are
                // checked here.
                int tabIndex = (Integer) input;
                DashboardActivity dashboardActivity = this.activity;
                dashboardActivity.selectPage(dashboardActivity.currentIndex + tabIndex);
                return Unit.INSTANCE;
            }
            case 2:
                return readAssetText(input);
            case 3: {
                CarModel vehicle = (CarModel) input;
                AppHelper.checkNotNullParameter(vehicle, "it");
                // A model change rebuilds the screen bar too, whose tiles follow the car (Clima), as
                // the first-run pick does.
                this.activity.rebuild("modelo");
                return Unit.INSTANCE;
            }
            case 4: {
                String lvl1 = (String) input;
                AppHelper.checkNotNullParameter(lvl1, "it");
                this.activity.getEventLog().log(lvl1);
                return Unit.INSTANCE;
            }
            case 5:
                return refreshDashboard(input);
            case 6:
                return onItemSelected(input);
            case 7:
                return showRecognized(input);
            case 8:
                return applyMedia(input);
            case 9:
                return logStatus(input);
            case 10:
                return logNotice(input);
            // Handles a connection/readings update. Header and dialogs are handled first, then the
            // readings pipeline, then the session-live follow-ups, always in this order.
            default: {
                DashboardActivity activity = this.activity;
                ReadingState s = (ReadingState) input;
                AppHelper.checkNotNullParameter(s, "s");
                // When the session is retrying and its detail mentions the translated "Bluetooth
                // desligado" text, the activity asks to switch Bluetooth on. The detail text must
                // therefore be produced with the same translation.
                if (s.state == ConnectionState.RETRYING) {
                    String text = s.detail;
                    if (TextUtils2.contains(text, Strings.translate("Bluetooth desligado"), false)) {
                        DashUtils.ensureBluetoothEnabled(activity, false);
                    }
                }
                DashboardView dashboardView = activity.dashboardView;
                if (dashboardView == null) {
                    AppHelper.throwUninitialized("view");
                    throw null;
                }
                // Fault text appears only while LIVE and when `engineFault` is exactly
                // `Boolean.TRUE`. A null or false flag yields null, which clears the header fault.
                String str = (s.state == ConnectionState.LIVE && AppHelper.areEqual(activity.getEngineState().engineFault, Boolean.TRUE)) ? "⚠ Falha no motor" : null;
                if (str != null) {
                    str = Strings.translate(str);
                }
                dashboardView.setHeaderFault(str);
                DashboardView dashboardView2 = activity.dashboardView;
                if (dashboardView2 == null) {
                    AppHelper.throwUninitialized("view");
                    throw null;
                }
                String label2 = s.state.label;
                dashboardView2.setHeaderStatus(Strings.translate(label2));
                DashboardView dashboardView3 = activity.dashboardView;
                if (dashboardView3 == null) {
                    AppHelper.throwUninitialized("view");
                    throw null;
                }
                // Default colour for states not listed below. The `switch` uses the enum ordinal,
                // so ordinals 3 and 5 share one colour and 4 gets another; reordering
                // `ConnectionState` constants changes which state gets which colour.
                int color = Color.rgb(148, 163, 184);
                switch (s.state.ordinal()) {
                    case 3:
                    case 5:
                        color = Color.rgb(251, 191, 36);
                        break;
                    case 4:
                        color = Color.rgb(52, 211, 153);
                        break;
                }
                dashboardView3.setHeaderStatusColor(color);
                // On IDLE the trip log closes on every update, not just the first; the
                // adapter-not-found dialog is considered only when the detail exactly equals the
                // translated message.
                if (s.state == ConnectionState.IDLE) {
                    // The session ended, and the trip with it: the next row starts a new file.
                    activity.tripLog().close();
                    String text = s.detail;
                    boolean zEquals = AppHelper.areEqual(text, Strings.translate("Adaptador não encontrado — toque para tentar de novo"));
                    if (zEquals && !activity.isFinishing()) {
                        Dialog dialog = activity.pendingDialog;
                        // Skips building a new dialog while a previous one is still showing, so
                        // repeated idle updates do not stack dialogs.
                        if (dialog == null || !dialog.isShowing()) {
                            AlertDialog.Builder builderTitle = new AlertDialog.Builder(activity).setTitle(Strings.translate("Adaptador não encontrado"));
                            // The positive button's click handler is built with the activity and
                            // mode 10. The negative button has no listener, so it only dismisses.
                            AlertDialog.Builder builderNegativeButton = builderTitle.setMessage(Strings.translate("Não conectou ao adaptador: pode estar em uso por outro app/aparelho ou sem energia (ignição ligada?)")).setPositiveButton(Strings.translate("Tentar de novo"), new DialogClickHandler2(activity, 10)).setNegativeButton(Strings.translate("Agora não"), null);
                            AppHelper.checkNotNullExpressionValue(builderNegativeButton, "setNegativeButton(...)");
                            // Keeps the shown dialog so the check above can see it on the next
                            // idle update.
                            activity.pendingDialog = Measurement2.showDialogSafely(builderNegativeButton);
                        }
                    }
                }
                // Two guards apply. The activity flag stops repeats within this activity instance,
                // and the preference key, one per adapter key, stops repeats across launches. With
                // no adapter, or a null key, the key is the bare prefix "aviso_adaptador_".
                if (s.limited && !activity.limitedWarned) {
                    activity.limitedWarned = true;
                    EnumBase nnActive = DashboardStore.getAdapter(activity);
                    // Reuses `str` as scratch space; its fault text was already handed to
                    // `setHeaderFault` above.
                    String prefKey = "aviso_adaptador_" + ((nnActive == null || (str = nnActive.getKey()) == null) ? "" : str);
                    SharedPreferences sharedPreferences = activity.getSharedPreferences("minenia", 0);
                    if (!sharedPreferences.getBoolean(prefKey, false)) {
                        // Stores the shown flag before building the dialog, so the warning counts
                        // as shown even if the dialog cannot be displayed.
                        sharedPreferences.edit().putBoolean(prefKey, true).apply();
                        activity.getEventLog().log("Aviso mostrado: adaptador limitado");
                        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity).setTitle(Strings.translate("Adaptador OBD limitado"));
                        AlertDialog.Builder builderTitle = dialogBuilder.setMessage(Strings.translate("Este adaptador é um ELM327 genérico que só alcança a central do motor.\n\nOs sensores padrão (RPM, velocidade, água, turbo, carga) funcionam. Câmbio, tração 4x4, portas e luzes ficam sem leitura (\"—\").\n\nPara ver tudo, use um adaptador compatível, como o Vgate iCar Pro (Bluetooth ou BLE).")).setPositiveButton(Strings.translate("Entendi"), null);
                        AppHelper.checkNotNullExpressionValue(builderTitle, "setPositiveButton(...)");
                        Measurement2.showDialogSafely(builderTitle);
                    }
                }
                // Same once-per-instance and once-per-adapter-key scheme as the limited-adapter
                // warning, under its own preference prefix.
                if (s.bleClone && !activity.bleCloneWarned) {
                    activity.bleCloneWarned = true;
                    EnumBase nnActive2 = DashboardStore.getAdapter(activity);
                    String prefKey2 = "aviso_ble_clone_" + ((nnActive2 == null || (str = nnActive2.getKey()) == null) ? "" : str);
                    SharedPreferences sharedPreferences2 = activity.getSharedPreferences("minenia", 0);
                    if (!sharedPreferences2.getBoolean(prefKey2, false)) {
                        sharedPreferences2.edit().putBoolean(prefKey2, true).apply();
                        activity.getEventLog().log("Aviso mostrado: clone por BLE");
                        AlertDialog.Builder dialogBuilder2 = new AlertDialog.Builder(activity).setTitle(Strings.translate("Adaptador clone por BLE"));
                        AlertDialog.Builder builderTitle = dialogBuilder2.setMessage(Strings.translate("Este adaptador é um ELM327 genérico ligado por BLE, que costuma perder a comunicação com o carro (\"CAN ERROR\").\n\nSe ele também aparecer no Bluetooth comum do Android, pareie por lá (senha 1234 ou 0000) e escolha-o em ≡ → Conexão e adaptador: fica mais estável.")).setPositiveButton(Strings.translate("Entendi"), null);
                        AppHelper.checkNotNullExpressionValue(builderTitle, "setPositiveButton(...)");
                        Measurement2.showDialogSafely(builderTitle);
                    }
                }
                // With no readings the whole enrichment pipeline is skipped, and only
                // `lastMessage` and the LIVE follow-ups below run.
                if (!s.readings.isEmpty()) {
                    Iterable readingList = s.readings;
                    int byParamSize = AppHelper.mapCapacity(CollectionSizes.collectionSizeOrDefault(readingList, 10));
                    int byParamCapacity = byParamSize < 16 ? 16 : byParamSize;
                    LinkedHashMap byParamMap = new LinkedHashMap(byParamCapacity);
                    Map byParam = byParamMap;
                    // Indexes readings by id. A later reading with a duplicate id replaces the
                    // earlier value, while the key keeps its first position in the
                    // `LinkedHashMap`.
                    for (Object reading : readingList) {
                        byParam.put(((Reading) reading).pid.id, reading);
                    }
                    Reading rSpeed = (Reading) byParamMap.get("sae.speed");
                    if (rSpeed != null) {
                        NumberValue m = rSpeed.value instanceof NumberValue ? (NumberValue) rSpeed.value : null;
                        if (m != null) {
                            SpeedSource speedSource = activity.getSpeedSource();
                            double obdK = m.value;
                            Double gpsK = speedSource.lastSpeed;
                            if (gpsK != null) {
                                double gpsKmh = gpsK.doubleValue();
                                // Collects a GPS/OBD speed ratio only with a recent fix and both
                                // speeds at least 40. For example, OBD 100 and GPS 104 add 1.04 to
                                // `lastAccuracy` and 1 to `fixCount`, so their quotient is the
                                // mean ratio.
                                if (speedSource.hasRecentFix() && !(obdK < 40.0) && !(gpsKmh < 40.0)) {
                                    speedSource.lastAccuracy += gpsKmh / obdK;
                                    speedSource.fixCount++;
                                }
                            }
                        }
                        // Speed source by ordinal: 0 keeps the OBD speed, 1 always uses GPS, and 2
                        // uses GPS only when there is a recent fix. Any added ordinal throws until
                        // it is handled here.
                        int iOrdinal2 = DashboardStore.getSpeedSource(activity).ordinal();
                        boolean z2;
                        if (iOrdinal2 == 0) {
                            z2 = false;
                        } else if (iOrdinal2 == 1) {
                            z2 = true;
                        } else if (iOrdinal2 == 2) {
                            z2 = activity.getSpeedSource().hasRecentFix();
                        } else {
                            throw new NoWhenBranchMatchedException();
                        }
                        if (z2) {
                            NumberValue mGps;
                            Double gpsSpeed;
                            // With ordinal 1 and no usable fix, the speed value becomes null and
                            // carries the translated "sem sinal de GPS" note instead of falling
                            // back to OBD.
                            if (activity.getSpeedSource().hasRecentFix() && (gpsSpeed = activity.getSpeedSource().lastSpeed) != null) {
                                mGps = new NumberValue(gpsSpeed.doubleValue());
                            } else {
                                mGps = null;
                            }
                            String gpsNote = mGps != null ? null : Strings.translate("sem sinal de GPS");
                            rSpeed = Reading.copyWith(rSpeed, mGps, gpsNote, 25);
                            // Replaces the speed entry in `byParam` only; `byParamMap` and
                            // `s.readings` still hold the OBD speed, and the lockup and low-range
                            // maps below are rebuilt from the raw readings.
                            byParam = AppHelper.plusPair(byParam, new Pair("sae.speed", rSpeed));
                        }
                    }
                    FuelEconomy fuelEconomy = FuelEconomy.INSTANCE;
                    // Takes the first reading with the fuel-level id, whereas the map above keeps
                    // the last one for a duplicate id.
                    Iterator it = s.readings.iterator();
                    Object fuelNext;
                    while (true) {
                        if (it.hasNext()) {
                            Object next = it.next();
                            if (AppHelper.areEqual(((Reading) next).pid.id, "pajero.fuel_level_l")) {
                                fuelNext = next;
                                break;
                            }
                        } else {
                            fuelNext = null;
                            break;
                        }
                    }
                    Reading rFuel = (Reading) fuelNext;
                    Value fuelValue = rFuel != null ? rFuel.value : null;
                    NumberValue mFuel = fuelValue instanceof NumberValue ? (NumberValue) fuelValue : null;
                    Double fuelL = mFuel != null ? Double.valueOf(mFuel.value) : null;
                    long timeStamp = System.currentTimeMillis();
                    // Indexes the fuel metric definitions by id so each derived reading can fetch
                    // its definition. `getValueOrThrow` fails if an expected id is missing from
                    // `FuelEconomy.metrics`.
                    Iterable idList = FuelEconomy.metrics;
                    int idSize = AppHelper.mapCapacity(CollectionSizes.collectionSizeOrDefault(idList, 10));
                    int idName = idSize < 16 ? 16 : idSize;
                    LinkedHashMap itemMap = new LinkedHashMap(idName);
                    Iterator idList2 = idList.iterator();
                    while (idList2.hasNext()) {
                        Object idMap = idList2.next();
                        Object id = ((PidDef) idMap).id;
                        itemMap.put(id, idMap);
                    }
                    Set idSet = FuelCalculator.fuelKeys;
                    InstantRate avgRate = FuelCalculator.computeAverage(FuelEconomy.speed, FuelEconomy.instantFuel);
                    String avgUnit = DashboardStore.getUnits(activity).volume;
                    // A per-hour rate is rendered as text in L/h, or in gal/h after dividing
                    // litres by litres-per-gallon when the unit is "gal". For example, 3.2 L/h
                    // shows as "0.8 gal/h" with the locale's decimal mark. Any other rate, or
                    // none, goes through `createReading` as a number or null.
                    Reading rIf = (avgRate == null || !avgRate.perHour) ? FuelEconomy.createReading((PidDef) AppHelper.getValueOrThrow(itemMap, "calc.fuel_inst"), avgRate != null ? Double.valueOf(avgRate.value) : null, timeStamp) : new Reading((PidDef) AppHelper.getValueOrThrow(itemMap, "calc.fuel_inst"), new TextElement(String.format(Locale.getDefault(), "%.1f %s", Arrays.copyOf(new Object[]{Double.valueOf(avgUnit.equals("gal") ? avgRate.value / 3.785411784 : avgRate.value), avgUnit.equals("gal") ? "gal/h" : "L/h"}, 2))), null, timeStamp, false);
                    Pair fuelInst = new Pair("calc.fuel_inst", rIf);
                    Reading rAvgFuel = FuelEconomy.createReading(FuelEconomy.fuelAverageMetric, FuelEconomy.computeAverageFuel(), timeStamp);
                    Pair fuelAvg = new Pair("calc.fuel_avg", rAvgFuel);
                    PidDef tankAvgParam = (PidDef) AppHelper.getValueOrThrow(itemMap, "calc.fuel_tank_avg");
                    TripCounter totals = FuelEconomy.totals;
                    // média do tanque: km e litros salvos somados aos da viagem atual
                    double tankKm = FuelEconomy.getFloat(activity, "tankkm", 0.0F) + totals.pendingDistance;
                    double tankLiters = FuelEconomy.getFloat(activity, "estl", 0.0F) + totals.pendingFuel;
                    // Needs at least 0.1 km and more than 0.01 L to avoid a meaningless or
                    // near-zero division. For example, 420 km over 35 L gives 12.0, and otherwise
                    // the value is null.
                    Double tankAvg = tankKm >= 0.1 && tankLiters > 0.01 ? Double.valueOf(tankKm / tankLiters) : null;
                    Reading rTank = FuelEconomy.createReading(tankAvgParam, tankAvg, timeStamp);
                    Pair fuelTankAvg = new Pair("calc.fuel_tank_avg", rTank);
                    // Range comes from `estimateCost` with the tank litres found above, which may
                    // be null when no fuel-level reading arrived.
                    Reading rRange = FuelEconomy.createReading((PidDef) AppHelper.getValueOrThrow(itemMap, "calc.range"), FuelEconomy.estimateCost(activity, fuelL), timeStamp);
                    Pair fuelRange = new Pair("calc.range", rRange);
                    PidDef tripParam = (PidDef) AppHelper.getValueOrThrow(itemMap, "calc.trip_km");
                    // Trip distance is the saved "avgkm" figure plus the distance not yet saved.
                    Reading rTrip = FuelEconomy.createReading(tripParam, FuelEconomy.getFloat(activity, "avgkm", 0.0F) + totals.pendingDistance, timeStamp);
                    Pair fuelTrip = new Pair("calc.trip_km", rTrip);
                    Reading rTank2 = FuelEconomy.createReading((PidDef) AppHelper.getValueOrThrow(itemMap, "calc.tank_km"), FuelEconomy.getTankKm(activity), timeStamp);
                    Pair fuelTank = new Pair("calc.tank_km", rTank2);
                    // Combines the per-id readings with the six derived fuel entries, keyed by
                    // their own ids.
                    Map merged = AppHelper.mergeMaps(byParam, AppHelper.mapOfPairs(new Pair[]{fuelInst, fuelAvg, fuelTankAvg, fuelRange, fuelTrip, fuelTank}));
                    ReadingUtils idRef = ReadingUtils.INSTANCE;
                    // Rebuilt from the raw readings, so the lockup logic always sees the OBD
                    // speed, never the GPS replacement.
                    Iterable lockupList = s.readings;
                    int lockupSize = AppHelper.mapCapacity(CollectionSizes.collectionSizeOrDefault(lockupList, 10));
                    int valueCategory = lockupSize < 16 ? 16 : lockupSize;
                    Map lockupMap = new LinkedHashMap(valueCategory);
                    Iterator lockupList2 = lockupList.iterator();
                    while (lockupList2.hasNext()) {
                        Object lockupMap2 = lockupList2.next();
                        Object lockupName = ((Reading) lockupMap2).pid.id;
                        lockupMap.put(lockupName, lockupMap2);
                    }
                    long lockupTime = System.currentTimeMillis();
                    // The DAKAR family shows the turbine-to-engine ratio as a percentage; other
                    // families show slip in rpm.
                    boolean lockupEnabled = DashboardStore.getVehicle(activity).getFamily() == CarModel.DAKAR;
                    Reading lockupReading;
                    // deslizamento do conversor de torque: diferença entre rotação do motor e da turbina em D
                    synchronized (idRef) {
                        Reading rGear = (Reading) lockupMap.get("pajero.lever");
                        Value gearValue = rGear != null ? rGear.value : null;
                        TextElement mGear = gearValue instanceof TextElement ? (TextElement) gearValue : null;
                        String leverPos = mGear != null ? mGear.text : null;
                        Double dSpeed = ReadingUtils.getDoubleReading(lockupMap, "sae.speed");
                        Double dEngine = ReadingUtils.getDoubleReading(lockupMap, "sae.rpm");
                        // Falls back to the transmission's engine-rpm reading when the standard
                        // rpm is absent.
                        if (dEngine == null) {
                            dEngine = ReadingUtils.getDoubleReading(lockupMap, "pajero.tcm_rpm");
                        }
                        Double dEngineRaw = dEngine;
                        Double dTurbine = ReadingUtils.getDoubleReading(lockupMap, "pajero.turbine_rpm");
                        Reading rTurbine = (Reading) lockupMap.get("pajero.turbine_rpm");
                        long lockupStamp = rTurbine != null ? rTurbine.timestamp : 0L;
                        // Active only with the lever in "D", speed at least 15, and both rpm
                        // values present; anything else clears the cache and shows a dash.
                        boolean baseActive = AppHelper.areEqual(leverPos, "D") && dSpeed != null && !(dSpeed.doubleValue() < 15.0) && dEngineRaw != null && dTurbine != null;
                        if (baseActive) {
                            // Recomputes only when the turbine reading carries a new timestamp, so
                            // repeated frames reuse the cached values. For example, engine 2000
                            // and turbine 1900 give slip 100 and ratio 95.
                            if (lockupStamp != ReadingUtils.lastTimestamp) {
                                ReadingUtils.lastTimestamp = lockupStamp;
                                ReadingUtils.lastDoubleValue = dEngineRaw.doubleValue() - dTurbine.doubleValue();
                                ReadingUtils.secondDoubleValue = dEngineRaw.doubleValue() > 0.0 ? Double.valueOf(100 * (dTurbine.doubleValue() / dEngineRaw.doubleValue())) : null;
                            }
                            if (!lockupEnabled) {
                                Double d = ReadingUtils.lastDoubleValue;
                                if (d != null) {
                                    double dv = d.doubleValue();
                                    // A slip of 50 or more reads "SLIP 100 rpm", -50 or less reads
                                    // "SLIP −60 rpm" with a Unicode minus, and anything in between
                                    // reads "LOCK UP".
                                    lockupReading = new Reading(ReadingUtils.lockupCalculator, new TextElement(dv >= 50.0 ? "SLIP " + Math.round(dv) + " rpm" : dv <= -50.0 ? "SLIP \u2212" + Math.round(-dv) + " rpm" : "LOCK UP"), null, lockupTime);
                                } else {
                                    lockupReading = new Reading(ReadingUtils.lockupCalculator, new TextElement("—"), null, lockupTime);
                                }
                            } else {
                                Double d2 = ReadingUtils.secondDoubleValue;
                                if (d2 != null) {
                                    double lockupKey = d2.doubleValue();
                                    Number lockupValue = ReadingUtils.lastDoubleValue;
                                    // Shows "LOCK UP" when the cached slip is under 50 in
                                    // magnitude; otherwise, or when the slip is null, it shows the
                                    // rounded ratio, for example "95%".
                                    String lockupText = (lockupValue == null || !(Math.abs(lockupValue.doubleValue()) < 50.0)) ? Math.round(lockupKey) + "%" : "LOCK UP";
                                    lockupReading = new Reading(ReadingUtils.lockupCalculator, new TextElement(lockupText), null, lockupTime);
                                } else {
                                    lockupReading = new Reading(ReadingUtils.lockupCalculator, new TextElement("—"), null, lockupTime);
                                }
                            }
                        } else {
                            // Clears the cached values but keeps `lastTimestamp`, so on re-entry
                            // values appear only once a turbine reading with a new timestamp
                            // arrives; until then a dash is shown.
                            ReadingUtils.lastDoubleValue = (Double) null;
                            ReadingUtils.secondDoubleValue = (Double) null;
                            lockupReading = new Reading(ReadingUtils.lockupCalculator, new TextElement("—"), null, lockupTime);
                        }
                    }
                    Map mergedLockup = AppHelper.plusPair(merged, new Pair("calc.lockup", lockupReading));
                    CalcDefaults calcDefaults = CalcDefaults.instance;
                    // Another map from the raw readings, again without the GPS speed replacement.
                    Iterable lowRangeSource = s.readings;
                    int lowRangeSize = AppHelper.mapCapacity(CollectionSizes.collectionSizeOrDefault(lowRangeSource, 10));
                    int outputRpm = lowRangeSize < 16 ? 16 : lowRangeSize;
                    Map lowRangeMap = new LinkedHashMap(outputRpm);
                    Iterator lowRangeSource2 = lowRangeSource.iterator();
                    while (lowRangeSource2.hasNext()) {
                        Object lowRangeReading = lowRangeSource2.next();
                        Object lowRangeName = ((Reading) lowRangeReading).pid.id;
                        lowRangeMap.put(lowRangeName, lowRangeReading);
                    }
                    long now = System.currentTimeMillis();
                    Reading rLowRange;
                    // detecta a reduzida (4L) pela relação rotação de saída / velocidade comparada à base aprendida
                    synchronized (calcDefaults) {
                        // The baseline is kept per car key. When the key changes, state resets and
                        // the saved baseline loads. A loaded baseline starts with count 100, so it
                        // is trusted at once and later samples move it only slightly.
                        String key = "reduzida_base|" + CarProfileManager.primary.getCurrentCarKey(activity);
                        if (!AppHelper.areEqual(key, CalcDefaults.lastKey)) {
                            CalcDefaults.lastKey = key;
                            CalcDefaults.enabled = false;
                            CalcDefaults.updatedAt = 0L;
                            CalcDefaults.lastValue = activity.getSharedPreferences("minenia", 0).getFloat(key, Float.NaN);
                            CalcDefaults.count = Double.isNaN(CalcDefaults.lastValue) ? 0 : 100;
                        }
                        Reading rlowSpeed = (Reading) lowRangeMap.get("sae.speed");
                        Value mlowSpeed = rlowSpeed != null ? rlowSpeed.value : null;
                        NumberValue lowSpeedMeasurement = mlowSpeed instanceof NumberValue ? (NumberValue) mlowSpeed : null;
                        Double lowSpeed = lowSpeedMeasurement != null ? Double.valueOf(lowSpeedMeasurement.value) : null;
                        Reading rOutputRpm = (Reading) lowRangeMap.get("pajero.output_rpm");
                        Value outputValue = rOutputRpm != null ? rOutputRpm.value : null;
                        NumberValue mOutputRpm = outputValue instanceof NumberValue ? (NumberValue) outputValue : null;
                        Double outputRpm2 = mOutputRpm != null ? Double.valueOf(mOutputRpm.value) : null;
                        // Requires speed of at least 5 (which also avoids dividing by zero) and an
                        // output-rpm value before computing the ratio.
                        if (lowSpeed != null && outputRpm2 != null && !(lowSpeed.doubleValue() < 5.0)) {
                            double rLowRangeV = outputRpm2.doubleValue() / lowSpeed.doubleValue();
                            if (lowSpeed.doubleValue() >= 40.0) {
                                // Learns only at speed 40 or more, and only from samples within
                                // 0.8–1.25× the baseline, or from any sample when there is none
                                // yet. This keeps low-range ratios out of the baseline.
                                if (Double.isNaN(CalcDefaults.lastValue) || (rLowRangeV <= CalcDefaults.lastValue * 1.25 && 0.8 * CalcDefaults.lastValue <= rLowRangeV)) {
                                    CalcDefaults.count++;
                                    // A running mean with a window capped at 200. For example,
                                    // baseline 30, count 100 and sample 33 give count 101 and 30 +
                                    // 3/101, about 30.03.
                                    double counts = Double.isNaN(CalcDefaults.lastValue) ? rLowRangeV : (rLowRangeV - CalcDefaults.lastValue) / Math.min(CalcDefaults.count, 200) + CalcDefaults.lastValue;
                                    CalcDefaults.lastValue = counts;
                                    // Saves the baseline every 20 accepted samples rather than on
                                    // each update.
                                    if (CalcDefaults.count % 20 == 0) {
                                        activity.getSharedPreferences("minenia", 0).edit().putFloat(key, (float) CalcDefaults.lastValue).apply();
                                    }
                                }
                            }
                            // At least 30 samples are needed before the state is judged; before
                            // that a dash is shown.
                            if (!Double.isNaN(CalcDefaults.lastValue) && CalcDefaults.count >= 30) {
                                double relative = rLowRangeV / CalcDefaults.lastValue;
                                boolean wasLow = CalcDefaults.enabled;
                                // Hysteresis: the state switches to low above 1.6× the baseline
                                // and back to high only at 1.3× or below. For example, baseline 30
                                // and ratio 50 give 1.67, a low-range candidate.
                                boolean lowRangeLast = wasLow ? relative > 1.3 : relative > 1.6;
                                if (lowRangeLast != wasLow) {
                                    // Debounce: a change takes effect only after it has been seen
                                    // continuously for 3000 ms; agreeing again with the current
                                    // state resets the timer.
                                    if (CalcDefaults.updatedAt == 0L) {
                                        CalcDefaults.updatedAt = now;
                                    }
                                    if (now - CalcDefaults.updatedAt >= 3000L) {
                                        CalcDefaults.enabled = lowRangeLast;
                                        CalcDefaults.updatedAt = 0L;
                                    }
                                } else {
                                    CalcDefaults.updatedAt = 0L;
                                }
                                String label = CalcDefaults.enabled ? "4L (provável)" : "Alta";
                                rLowRange = CalcDefaults.newReading(label, now);
                            } else {
                                rLowRange = CalcDefaults.newReading("—", now);
                            }
                        } else {
                            // When speed is below 5 or data is missing, the last decided state is
                            // kept, or a dash is shown when no baseline exists.
                            String label2b = CalcDefaults.enabled ? "4L (provável)" : "Alta";
                            rLowRange = CalcDefaults.newReading(Double.isNaN(CalcDefaults.lastValue) ? "—" : label2b, now);
                        }
                    }
                    Map lowRanged = AppHelper.plusPair(mergedLockup, new Pair("calc.low_range", rLowRange));
                    HourMeterTracker hourMeter = HourMeterTracker.INSTANCE;
                    long hoursTime = System.currentTimeMillis();
                    List hourParams = HourMeterTracker.METERS;
                    // Index 0 of `METERS` is the total-hours definition and index 1 the partial
                    // one.
                    Reading totalHours = new Reading((PidDef) hourParams.get(0), new NumberValue(hourMeter.getTotalHours(activity)), null, hoursTime);
                    Pair engineHoursTotal = new Pair("minenia.engine_hours", totalHours);
                    Reading partialHours = new Reading((PidDef) hourParams.get(1), new NumberValue(hourMeter.getPartialHours(activity)), null, hoursTime);
                    Pair engineHoursPartial = new Pair("minenia.engine_hours_partial", partialHours);
                    Map hours = AppHelper.mergeMaps(lowRanged, AppHelper.mapOfPairs(new Pair[]{engineHoursTotal, engineHoursPartial}));
                    // While detection is needed, a boost above 20 marks the engine turbo.
                    // Otherwise, rpm above 2500 with a peak boost below 15 counts a sample, and 30
                    // such samples, not necessarily consecutive, mark it naturally aspirated.
                    if (activity.needsTurboDetection()) {
                        Reading rBoost = (Reading) hours.get("calc.boost");
                        Value boostValue = rBoost != null ? rBoost.value : null;
                        NumberValue mBoost = boostValue instanceof NumberValue ? (NumberValue) boostValue : null;
                        if (mBoost != null) {
                            Reading rRpm2 = (Reading) hours.get("sae.rpm");
                            Value rpmValue = rRpm2 != null ? rRpm2.value : null;
                            NumberValue mRpm = rpmValue instanceof NumberValue ? (NumberValue) rpmValue : null;
                            if (mRpm != null) {
                                double boost = mBoost.value;
                                // `maxValue` keeps the highest boost seen on this activity, so one
                                // earlier spike blocks the aspirated verdict.
                                double maxBoost = activity.maxValue = Math.max(activity.maxValue, boost);
                                Boolean boolFlag;
                                if (boost > 20.0) {
                                    boolFlag = Boolean.TRUE;
                                } else if (mRpm.value > 2500.0 && maxBoost < 15.0 && ++activity.lowRpmSamples >= 30) {
                                    boolFlag = Boolean.FALSE;
                                } else {
                                    boolFlag = null;
                                }
                                if (boolFlag != null) {
                                    boolean zIsTurbo = boolFlag.booleanValue();
                                    // Stores the verdict, logs it and rebuilds the dashboard so
                                    // its layout can follow the detected engine type.
                                    DashboardStore.setTurboDetected(activity, boolFlag);
                                    activity.getEventLog().log("Turbo detectado automaticamente: ".concat(zIsTurbo ? "sim" : "não (motor aspirado)"));
                                    DashboardActivity.rebuildDashboard(activity);
                                }
                            }
                        }
                    }
                    // The final map goes first to alerts, then to recording, then to publishing,
                    // then to the gauges, all with the same contents.
                    activity.checkAlerts(hours);
                    activity.recordReadings(hours.values());
                    activity.publishReadings(hours);
                    DashboardView dashboardView4 = activity.dashboardView;
                    if (dashboardView4 == null) {
                        AppHelper.throwUninitialized("view");
                        throw null;
                    }
                    dashboardView4.setReadings(hours);
                    DashboardView dashboardView5 = activity.dashboardView;
                    if (dashboardView5 == null) {
                        AppHelper.throwUninitialized("view");
                        throw null;
                    }
                    Dashboard dashboard = activity.dashboard;
                    if (dashboard == null) {
                        AppHelper.throwUninitialized("dashboard");
                        throw null;
                    }
                    // Keeps only badges whose reading currently has a value, so badges without
                    // data are hidden.
                    Iterable badgeVisible = dashboard.badges;
                    ArrayList arrayList = new ArrayList();
                    for (Object badgeReading : badgeVisible) {
                        String key2 = ((Badge) badgeReading).pid;
                        if (DashboardActivity.hasValue((Reading) hours.get(key2))) {
                            arrayList.add(badgeReading);
                        }
                    }
                    ArrayList<Pair> collection = new ArrayList<>(CollectionSizes.collectionSizeOrDefault(arrayList, 10));
                    for (Object badgeReading2 : arrayList) {
                        Badge badge = (Badge) badgeReading2;
                        String badgeLabel = Strings.translate(badge.text);
                        // Uses the activity's gauge theme or the "neon-black" theme.
                        // `resolveColor` receives -256 along with the badge's own colour.
                        GaugeStyle gaugeStyle = new GaugeStyle(activity.gaugeTheme != null ? activity.gaugeTheme : Theme.Companion.fromId("neon-black"), 1.0f);
                        Integer badgeColor = gaugeStyle.resolveColor(-256, badge.color);
                        collection.add(new Pair(badgeLabel, badgeColor));
                    }
                    dashboardView5.setBadges(collection);
                }
                // Kept even when the readings were empty, so the activity always holds the latest
                // state.
                activity.lastMessage = s;
                // What the session recognised of the car at connection, and its connection summary,
                // are asked about once it is live.
                if (s.state == ConnectionState.LIVE) {
                    activity.askDetectedCar();
                    activity.offerConnectionSummary();
                }
                Object next2 = activity.randomSource.getValue();
                if (next2 != null) {
                    throw new ClassCastException();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
