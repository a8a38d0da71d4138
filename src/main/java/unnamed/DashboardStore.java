/*
 * Holds the app-wide dashboard state and the settings around it, mostly as static members.
 * Volatile static fields carry state shared across threads: the session, the chosen dashboards and
 * the learn-screen flags. getConnection and getLogger create the SessionHolder and EventLogger
 * lazily under one lock. Most getters read one SharedPreferences file, parse the stored string and
 * fall back to a default when it is missing or unparsable; files in the app's files directory and
 * the current car's directory hold saved dashboards, images, discovered blocks and imported PID
 * lists. loadDashboard picks a layout through resolveDashboard, overlays an override or a saved
 * edit, then runs it through applyAvailability, which uses isAllowed, the profile from
 * loadVehicleData and the session's blocked modules to swap, relabel or drop widgets.
 */
package unnamed;

import kotlin.NoWhenBranchMatchedException;
import kotlin.text.Charsets;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Debug;
import android.os.Handler;
import android.os.Looper;

import com.minenia.ui.DashboardActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Singleton whose members are mostly static; INSTANCE is used where instance methods such as
 * isAllowed, getConnection and getLogger are needed from static code.
 */
public final class DashboardStore {

    public static final DashboardStore INSTANCE = new DashboardStore();

    /**
     * Created lazily by getConnection and null until its first call; isAggressive and
     * hasConnection read it without a lock, which is why it is volatile.
     */
    public static volatile SessionHolder connection;

    /**
     * Key of the layout last chosen by loadDashboard: a tela id when an override was used,
     * otherwise the key from resolveDashboard.
     */
    public static volatile String defaultDashboard = "generico-modern";

    /**
     * Built-in layout after applyAvailability without logging; set only on loadDashboard's
     * non-override path.
     */
    public static volatile Dashboard currentDashboard;

    /**
     * Layout chosen before availability changes and Pro-block collapsing: the merged override, the
     * kept saved edit, or the built-in.
     */
    public static volatile Dashboard resolvedDashboard;

    /**
     * Screen name picked by the user; loadDashboard turns it into a tela id and clears it when no
     * valid saved file exists for that id.
     */
    public static volatile String dashboardOverride;

    public static volatile Set excludedCodes;

    /**
     * Per the note on isAggressive, when set it narrows aggressive polling to the modules of these
     * codes.
     */
    public static volatile Set includedCodes;

    public static volatile Object loadState = EmptyList.INSTANCE;

    public static volatile boolean loaded;

    /**
     * Any non-null value makes isAggressive true.
     */
    public static volatile String pendingKey;

    public static volatile Set hiddenCodes;

    public static final Set emptyCodes = CollectionUtils.setOf(new String[]{"2104", "", ""});

    /**
     * Bumped by setAlertLimit after each save of the limits string.
     */
    public static volatile int changeCount;

    /**
     * Created lazily by getLogger; getConnection hands the same instance to the session it builds.
     */
    public static volatile EventLogger logger;

    // Set, it sends "Editar painel…" to the Pro dialog (DashboardActionTask 2). Nothing sets it: free
    // users edit within the free limits (CoreUtils.isAllowedEdit), so it stays null.
    public static volatile FormattedText licenseState;

    // Learn screen state shared with the polling loop: the blocks chosen for the next scan, the
    // request that opened the screen.
    public static volatile Set pendingBlocks;

    public static volatile String learnRequest;

    /**
     * Polling is aggressive while the learn screen works or a diagnostic recording runs: it reads
     * raw discovered blocks (of includedCodes' modules, when chosen) instead of narrowing to what
     * the dashboard shows.
     */
    public static boolean isAggressive() {
        // Copied into a local once, so the null check and the recorder read use the same session
        // even if connection is replaced in between.
        SessionHolder session = connection;
        return pendingKey != null || pendingBlocks != null || learnRequest != null || session != null && session.recorder != null;
    }

    /**
     * Double-checked lazy creation. The unsynchronized volatile read is the fast path; inside the
     * lock connection is read again, so two racing callers build only one SessionHolder. The
     * session gets the application context, so an Activity passed here is not kept.
     */
    public final SessionHolder getConnection(Context ctx) {
        AppHelper.checkNotNullParameter(ctx, "context");
        SessionHolder current = connection;
        if (current == null) {
            SessionHolder created;
            synchronized (this) {
                Context ctx2 = ctx.getApplicationContext();
                created = connection;
                if (created == null) {
                    AppHelper.checkNotNull(ctx2);
                    // getLogger locks the same object; Java monitors are reentrant, so this nested
                    // call does not block while the lock is already held.
                    EventLogger eventLogger = INSTANCE.getLogger(ctx2);
                    ConfigurableTask task = new ConfigurableTask(3, ctx2);
                    created = new SessionHolder(ctx2, eventLogger, task);
                    connection = created;
                }
            }
            return created;
        }
        return current;
    }

    /**
     * Returns "auto" when no choice was stored; applyLocale treats "en" and "pt" as explicit
     * choices and anything else like "auto".
     */
    public static String getLanguage2(Context ctx) {
        AppHelper.checkNotNullParameter(ctx, "context");
        // Mode 0 is Context.MODE_PRIVATE; every preferences read and write in this class uses the
        // same file with that mode.
        String string = ctx.getSharedPreferences("minenia", 0).getString("language", "auto");
        AppHelper.checkNotNull(string);
        return string;
    }

    public static void applyLocale(Context ctx) {
        AppHelper.checkNotNullParameter(ctx, "context");
        String code = getLanguage2(ctx);
        // "auto" reads the device's language from the system configuration: Locale.getDefault()
        // is the one set here by an earlier choice.
        Strings.enabled = code.equals("en") || !code.equals("pt") && !AppHelper.areEqual(Resources.getSystem().getConfiguration().getLocales().get(0).getLanguage(), "pt");
        // Strings.enabled is true for "en" and false for "pt"; any other stored value follows the
        // system language, so a pt system gives false and pt-BR, and any other language gives true
        // and Locale.US.
        Locale.setDefault(Strings.enabled ? Locale.US : new Locale("pt", "BR"));
    }

    /**
     * Same double-checked pattern as getConnection, on the same monitor; the logger keeps only the
     * application context.
     */
    public final EventLogger getLogger(Context ctx) {
        AppHelper.checkNotNullParameter(ctx, "context");
        EventLogger current = logger;
        if (current == null) {
            EventLogger created;
            synchronized (this) {
                created = logger;
                if (created == null) {
                    Context ctx2 = ctx.getApplicationContext();
                    AppHelper.checkNotNullExpressionValue(ctx2, "getApplicationContext(...)");
                    created = new EventLogger(ctx2);
                    logger = created;
                }
            }
            return created;
        }
        return current;
    }

    /**
     * Encodes with the Dashboard serializer and writes paineis/<key>.json, replacing any earlier
     * file; the key is used as the file name unchanged.
     */
    public static void saveDashboard(Context ctx, String key, Dashboard painel) {
        AppHelper.checkNotNullParameter(ctx, "context");
        AppHelper.checkNotNullParameter(key, "key");
        AppHelper.checkNotNullParameter(painel, "");
        File file = dashboardFile(ctx, key);
        KSerializer serializer = Dashboard.Companion.serializer();
        FileUtils.writeText(file, ((JsonFormat) Dashboard.serializerLazy.getValue()).encodeToString(serializer, painel));
    }

    /**
     * Null when the file is missing, unreadable, unparsable or reports validation errors. Read and
     * parse errors are caught and turned into a failure value rather than thrown, so a corrupt
     * file behaves like an absent one.
     */
    public static Dashboard loadDashboardFile(Context ctx, String key) {
        AppHelper.checkNotNullParameter(ctx, "context");
        AppHelper.checkNotNullParameter(key, "key");
        File file = dashboardFile(ctx, key);
        Dashboard painel = null;
        if (!file.exists()) {
            file = null;
        }
        if (file != null) {
            Object result;
            try {
                result = Dashboard.Companion.parseDashboard(FileUtils.readText(file, Charsets.UTF_8));
            } catch (Throwable th) {
                result = CoreUtils.createFailure(th);
            }
            // A ResultFailure stands in for the caught exception, and the cast turns it into null.
            Dashboard parsed = (Dashboard) (result instanceof ResultFailure ? null : result);
            // Only dashboards without validation errors are used
            if (parsed != null && parsed.validate().isEmpty()) {
                painel = parsed;
            }
        }
        return painel;
    }

    /**
     * The delete result is ignored, so a missing file is not an error; dashboardFile also creates
     * the directory as a side effect.
     */
    public static void deleteDashboard(Context ctx, String key) {
        AppHelper.checkNotNullParameter(ctx, "context");
        AppHelper.checkNotNullParameter(key, "key");
        dashboardFile(ctx, key).delete();
    }

    /**
     * Collects the ids of the current profile's PIDs, then asks AppHelper.filterAlerts for the
     * alert rules that fit those ids. The user's saved limits are passed only with a licence,
     * otherwise an empty map.
     */
    public static ArrayList getVisibleParams(Context context) {
        ArrayList pids = loadVehicleData(context).getPids();
        ArrayList ids = new ArrayList<>(CollectionSizes.collectionSizeOrDefault(pids, 10));
        int size = pids.size();
        int index = 0;
        while (index < size) {
            Object item = pids.get(index);
            index++;
            // Repeated ids collapse when the list becomes a set below.
            ids.add(((PidDef) item).id);
        }
        Set idSet = CollectionUtils2.toSet(ids);
        boolean pro = AppHelper.isProLicensed(context);
        ArrayList all = AppHelper.filterAlerts(idSet, pro ? getAlertLimits(context) : EmptyMap.INSTANCE);
        ArrayList visible = new ArrayList<>();
        int allSize = all.size();
        int position = 0;
        while (position < allSize) {
            Object element = all.get(position);
            position++;
            AlertRule alert = (AlertRule) element;
            // Without a licence only the coolant alert is offered
            if (!pro && !alert.id.equals("sae.coolant")) {
                continue;
            }
            visible.add(element);
        }
        return visible;
    }

    /**
     * Never null: a missing or unparsable import file gives an empty list, and so does a parsed
     * file whose pids field is null.
     */
    public static List getImportedPids(Context context) {
        AppHelper.checkNotNullParameter(context, "context");
        ReleaseInfo release = loadImportedPids(context);
        List list;
        if (release != null) {
            list = release.pids;
        } else {
            list = null;
        }
        return list == null ? EmptyList.INSTANCE : list;
    }

    /**
     * Reads sensores-usuario.json from the current car's directory and keeps only its pids; a
     * missing file, a read or parse error, or null pids each give an empty list.
     */
    public static List loadUserSensors(Context context) {
        AppHelper.checkNotNullParameter(context, "context");
        File file = new File(CarProfileManager.getCurrentCarDir(context), "sensores-usuario.json");
        List list = null;
        if (!file.exists()) {
            file = null;
        }
        if (file != null) {
            Object result;
            try {
                result = ReleaseInfo.Companion.parse(FileUtils.readText(file, Charsets.UTF_8)).pids;
            } catch (Throwable th) {
                result = CoreUtils.createFailure(th);
            }
            list = (List) (result instanceof ResultFailure ? null : result);
        }
        if (list == null) {
            list = EmptyList.INSTANCE;
        }
        return list;
    }

    /**
     * Copies the picked image stream to a cache file, decodes it downsampled so its longer side
     * stays at or above 1920 px, and rewrites it as JPEG quality 88 into files/fundo.jpg. A null
     * stream deletes the saved background and returns true. An undecodable image returns false and
     * leaves the old background untouched. I/O errors close the input and are rethrown unchecked.
     */
    public static boolean saveBackground(Context ctx, InputStream input) {
        try {
            AppHelper.checkNotNullParameter(ctx, "context");
            File target = new File(ctx.getFilesDir(), "fundo.jpg");
            if (input == null) {
                target.delete();
                return true;
            }
            // The stream goes to a file first because decodeScaled takes a path and decodes it
            // twice, once for bounds and once for pixels.
            File source = new File(ctx.getCacheDir(), "fundo-entrada");
            Throwable failure;
            // A failure while opening, copying or closing leaves this block with failure set; the
            // code after the block then closes the input and rethrows.
            copy:
            {
                FileOutputStream output;
                try {
                    output = new FileOutputStream(source);
                } catch (Throwable th) {
                    failure = th;
                    break copy;
                }
                try {
                    FileUtils.copy(input, output);
                } catch (Throwable th) {
                    try {
                        DashUtils.closeFinally(output, th);
                    } catch (Throwable closeError) {
                        failure = closeError;
                        break copy;
                    }
                    failure = th;
                    break copy;
                }
                try {
                    output.close();
                } catch (Throwable th) {
                    failure = th;
                    break copy;
                }
                // The input is closed here only after a successful copy; on the failure path the
                // closeFinally call after the block closes it instead.
                input.close();
                String path = source.getPath();
                AppHelper.checkNotNullExpressionValue(path, "getPath(...)");
                Bitmap bitmap = decodeScaled(1920, path);
                if (bitmap == null) {
                    source.delete();
                    return false;
                }
                // Opened only after decoding succeeded, so a bad image never truncates the
                // existing background file.
                FileOutputStream output2 = new FileOutputStream(target);
                try {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 88, output2);
                } catch (Throwable th) {
                    try {
                        throw th;
                    } finally {
                        DashUtils.closeFinally(output2, th);
                    }
                }
                output2.close();
                // The spool file is removed on the success and decode-failure paths; an exception
                // thrown before these points leaves it in the cache directory.
                source.delete();
                return true;
            }
            try {
                // Reached only when the copy block was left by a break: the input is closed
                // through closeFinally and the copy error is rethrown.
                throw failure;
            } finally {
                DashUtils.closeFinally(input, failure);
            }
        } catch (Throwable thrown) {
            // rethrowUnchecked lets checked exceptions such as IOException escape without a throws
            // clause; it throws itself, so this throw statement is never reached.
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Shrinks the image so its longer side is at most 160 px and writes it as lossless PNG to
     * files/emblema.png; a null file deletes the emblem. Every failure is caught and dropped, so
     * callers get no signal of it.
     */
    public static void saveEmblem(Context ctx, File imagem) {
        AppHelper.checkNotNullParameter(ctx, "context");
        File target = new File(ctx.getFilesDir(), "emblema.png");
        if (imagem == null) {
            target.delete();
            return;
        }
        Bitmap bitmap;
        FileOutputStream output;
        try {
            String path = imagem.getPath();
            AppHelper.checkNotNullExpressionValue(path, "getPath(...)");
            // decodeScaled only subsamples by powers of two and keeps the longer side at or above
            // 160, so an exact resize follows.
            Bitmap src = decodeScaled(160, path);
            if (src == null) {
                return;
            }
            // Example: a 1000x600 source decodes at sample 4 to 250x150; scale is 160/250 = 0.64,
            // giving 160x96. An image already at most 160 px keeps scale 1 and is never enlarged.
            float scale = Math.min(1.0F, 160.0F / Math.max(src.getWidth(), src.getHeight()));
            int width = (int) (src.getWidth() * scale);
            // Each side is clamped to at least 1 px because createScaledBitmap rejects zero sizes,
            // which a very thin image would otherwise truncate to.
            int scaledWidth = width < 1 ? 1 : width;
            int height = (int) (src.getHeight() * scale);
            bitmap = Bitmap.createScaledBitmap(src, scaledWidth, height < 1 ? 1 : height, true);
            AppHelper.checkNotNullExpressionValue(bitmap, "createScaledBitmap(...)");
            output = new FileOutputStream(target);
        } catch (Throwable th) {
            // Any error up to opening the output returns with the stored emblem file left as it
            // was.
            CoreUtils.createFailure(th);
            return;
        }
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        } catch (Throwable th) {
            try {
                DashUtils.closeFinally(output, th);
            } catch (Throwable closeError) {
                CoreUtils.createFailure(closeError);
                return;
            }
            CoreUtils.createFailure(th);
            return;
        }
        try {
            output.close();
        } catch (Throwable th) {
            CoreUtils.createFailure(th);
        }
    }

    /**
     * A missing entry gives the default model's name. A stored name that is not a CarModel
     * constant is caught and mapped to that same default, so renamed or removed constants do not
     * crash callers.
     */
    public static CarModel getVehicle(Context context) {
        AppHelper.checkNotNullParameter(context, "context");
        Object result;
        try {
            String string = context.getSharedPreferences("minenia", 0).getString("vehicle", "PAJERO");
            AppHelper.checkNotNull(string);
            result = CarModel.valueOf(string);
        } catch (Throwable th) {
            result = CoreUtils.createFailure(th);
        }
        CarModel fallback = CarModel.PAJERO;
        return (CarModel) (result instanceof ResultFailure ? fallback : result);
    }

    /**
     * Stores the model for the current car and as the global choice, binds it to the saved adapter
     * when there is one, resets the adapter connection when the model changes, and notifies the UI
     * thread when the connection key changed. Finally it reconciles the session's pending vehicle.
     */
    public final void setVehicle(Context context, CarModel vehicle) {
        AppHelper.checkNotNullParameter(context, "context");
        AppHelper.checkNotNullParameter(vehicle, "");
        String carId = CarProfileManager.INSTANCE.getCurrentCarId(context);
        // Per-car entry keyed from the current car id; the global "vehicle" entry is written
        // separately below.
        context.getSharedPreferences("minenia", 0).edit().putString("".concat(carId), vehicle.name()).apply();
        // Connection key before any change, compared with the key after the edits to detect a
        // switch.
        String old = AdapterSettings.currentConnectionKey(context);
        // getVehicle still reads the old global entry here, because it is rewritten only in the
        // edit below, so this compares the new model with the previous one.
        if (vehicle != getVehicle(context)) {
            AdapterSettings.resetConnection(context);
        }
        SharedPreferences.Editor editor = context.getSharedPreferences("minenia", 0).edit()
                .putString("vehicle", vehicle.name());
        // With a saved adapter the model is remembered under that adapter's vehicleKey and the
        // unbound flag cleared; without one, vehicle_unbound tells saveAdapter to bind the model
        // to the next adapter saved.
        EnumBase adapter = getAdapter(context);
        if (adapter != null) {
            editor.putString(vehicleKey(adapter), vehicle.name()).remove("vehicle_unbound");
        } else {
            editor.putBoolean("vehicle_unbound", true);
        }
        editor.apply();
        // apply() updates the in-memory preferences at once, so this read already sees the edits
        // just made.
        String str = AdapterSettings.currentConnectionKey(context);
        if (!AppHelper.areEqual(str, old)) {
            getLogger(context).log("Ve\u00edculo trocado: conex\u00e3o do adaptador agora " + str);
            // Posted to the main looper so the dispatch runs on the UI thread whatever thread
            // called setVehicle.
            new Handler(Looper.getMainLooper()).post(new DispatchRunnable(context, 25, vehicle));
        }
        SessionHolder session = getConnection(context);
        // With a pending model in the session: if its family matches the now-stored model's
        // family, the session override is cleared; otherwise the pending model is applied with its
        // recorded source.
        PendingVehicle pending = session.pendingVehicle;
        if (pending != null) {
            CarModel pendingModel = pending.vehicle;
            if (pendingModel != null) {
                if (pendingModel.getFamily() == getVehicle(session.context).getFamily()) {
                    session.vehicleOverride = null;
                    return;
                }
                session.applyVehicle(pendingModel, pending.source);
            }
        }
    }

    /**
     * A theme id saved in preferences wins over the dashboard's own theme; if fromId throws for
     * the chosen id, the "neon-black" theme is used instead.
     */
    public static Theme getTheme(Context ctx, Dashboard painel) {
        AppHelper.checkNotNullParameter(ctx, "context");
        AppHelper.checkNotNullParameter(painel, "dashboard");
        Object result;
        try {
            SerializerHolder themes = Theme.Companion;
            String string = ctx.getSharedPreferences("minenia", 0).getString("theme", null);
            result = themes.fromId(string == null ? painel.theme : string);
        } catch (Throwable th) {
            result = CoreUtils.createFailure(th);
        }
        // exceptionOrNull is non-null only when the lookup above threw.
        return (Theme) (ResultValues.exceptionOrNull(result) != null ? Theme.Companion.fromId("neon-black") : result);
    }

    /**
     * Stored as given; getTheme validates it when reading and falls back if it is unknown.
     */
    public static void setTheme(Context ctx, String t) {
        AppHelper.checkNotNullParameter(ctx, "context");
        AppHelper.checkNotNullParameter(t, "");
        ctx.getSharedPreferences("minenia", 0).edit().putString("theme", t).apply();
    }

    /**
     * Each unit uses its default when unset. Economy has no stored default: when missing, the
     * default is chosen by whether the device country, upper-cased, is in
     * FuelCalculator.countries.
     */
    public static DisplayUnits getUnits(Context ctx) {
        AppHelper.checkNotNullParameter(ctx, "context");
        String string = ctx.getSharedPreferences("minenia", 0).getString("unit_speed", "");
        AppHelper.checkNotNull(string);
        String string2 = ctx.getSharedPreferences("minenia", 0).getString("unit_temp", "");
        AppHelper.checkNotNull(string2);
        String string3 = ctx.getSharedPreferences("minenia", 0).getString("unit_pressure", "bar");
        AppHelper.checkNotNull(string3);
        String string4 = ctx.getSharedPreferences("minenia", 0).getString("unit_volume", "");
        AppHelper.checkNotNull(string4);
        SharedPreferences prefs = ctx.getSharedPreferences("minenia", 0);
        String byCountry = null;
        String orDefault = prefs.getString("unit_economy", null);
        if (orDefault == null) {
            String country = Locale.getDefault().getCountry();
            AppHelper.checkNotNullExpressionValue(country, "getCountry(...)");
            // Locale.ROOT keeps the upper-casing independent of the locale set by applyLocale.
            String upperCase = country.toUpperCase(Locale.ROOT);
            AppHelper.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
            if (FuelCalculator.countries.contains(upperCase)) {
                byCountry = "";
            }
            if (byCountry == null) {
                orDefault = "";
            } else {
                orDefault = byCountry;
            }
        }
        return new DisplayUnits(string, string2, string3, string4, orDefault);
    }

    /**
     * Comma-joined ids per car under "sens_off|<carId>"; an empty set stores an empty string,
     * which getSensorsOff reads back as an empty set.
     */
    public static void setSensorsOff(Context context, String carId, Set ids) {
        context.getSharedPreferences("minenia", 0).edit()
                .putString("sens_off|".concat(carId), CollectionUtils2.joinToString(CollectionUtils2.toList(ids), ",", null, null, null, 62)).apply();
    }

    /**
     * A null carId or a missing entry gives an empty set; blank pieces from stray commas are
     * dropped.
     */
    public static Set getSensorsOff(Context context, String carId) {
        Set set = null;
        if (carId != null) {
            String string = context.getSharedPreferences("minenia", 0).getString("sens_off|".concat(carId), null);
            if (string != null) {
                Iterable parts = TextUtils2.split(string, new char[]{','});
                ArrayList list = new ArrayList<>();
                for (Object part : parts) {
                    if (!TextUtils2.isBlank((String) part)) {
                        list.add(part);
                    }
                }
                set = CollectionUtils2.toSet(list);
            }
        }
        if (set == null) {
            return EmptySet.INSTANCE;
        }
        return set;
    }

    /**
     * Decides whether a PID id can be read on the current car. Ids the user switched off are
     * refused. Without a saved supported-services set every other id passes. With the set, boost
     * ids need both 11 and 51, and ids matching the startsWith check (except on GRAND_VITARA) pass
     * only when the number in their request is in the set.
     */
    public final boolean isAllowed(Activity context, String id) {
        AppHelper.checkNotNullParameter(id, "");
        boolean off = getSensorsOff(context, CarProfileManager.INSTANCE.getCurrentCarKey(context)).contains(id);
        int index = 0;
        if (!off) {
            // Null means no support list was saved for this car, so nothing is filtered on it.
            Set set = getSupportedSaeCurrent(this, context);
            if (set != null) {
                if (!id.equals("calc.boost") && !id.equals("calc.boost_psi")) {
                    // Only ids that pass this test are looked up; any other id falls through to
                    // the final true.
                    if (StringSearch.startsWith(id, "", false) && getVehicle(context) != CarModel.GRAND_VITARA) {
                        Object found = null;
                        // The catalog is rebuilt on every call and scanned linearly for the id; an
                        // id not in it is allowed.
                        ArrayList commands = ObdCatalog.buildCommands("", null);
                        int size = commands.size();
                        while (index < size) {
                            Object command = commands.get(index);
                            index++;
                            if (AppHelper.areEqual(((PidDef) command).id, id)) {
                                found = command;
                                break;
                            }
                        }
                        PidDef pid = (PidDef) found;
                        if (pid != null) {
                            String request = pid.request;
                            if (request != null) {
                                // Example: request "010C" leaves "0C", parsed as 12, so the id is
                                // allowed only if 12 was saved as supported. A tail that is not
                                // hex parses to null and the id is allowed.
                                String strSubstring = request.substring(2);
                                AppHelper.checkNotNullExpressionValue(strSubstring, "substring(...)");
                                Integer service = NumberParsing.parseIntRadix(16, strSubstring);
                                if (service != null) {
                                    return set.contains(service);
                                }
                                return true;
                            }
                        }
                        return true;
                    }
                } else if (!set.contains(11) || !set.contains(51)) {
                    // Boost needs both MAP (0x0B) and barometric pressure (0x33)
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    public static boolean areAlertsOn(Context context) {
        return context.getSharedPreferences("minenia", 0).getBoolean("alerts_on", true);
    }

    public static boolean isAlertSoundOn(Context context) {
        return context.getSharedPreferences("minenia", 0).getBoolean("alerts_sound", true);
    }

    /**
     * Parses "id=value;id=value". Pieces without exactly one '=' or with a non-numeric value are
     * skipped. Example: "a=95;b;c=x;d=1.5" yields a=95.0 and d=1.5.
     */
    public static Map getAlertLimits(Context context) {
        AppHelper.checkNotNullParameter(context, "context");
        String string = context.getSharedPreferences("minenia", 0).getString("alert_limits", "");
        AppHelper.checkNotNull(string);
        Iterable entries = TextUtils2.split(string, new char[]{';'});
        ArrayList pairs = new ArrayList<>();
        for (String entry : (Iterable<String>) entries) {
            List parts = TextUtils2.split(entry, new char[]{'='});
            int size = parts.size();
            Pair parsed = null;
            if (size != 2) {
                parts = null;
            }
            if (parts != null) {
                String id = (String) parts.get(0);
                Number value = NumberParser.toDoubleOrNull((String) parts.get(1));
                if (value != null) {
                    Double limit = value.doubleValue();
                    parsed = new Pair(id, limit);
                }
            }
            if (parsed != null) {
                pairs.add(parsed);
            }
        }
        return AppHelper.toMap(pairs);
    }

    /**
     * Read-modify-write of the whole limits string: a null value removes the id, any other value
     * sets it, then all entries are joined with ';' and stored.
     */
    public static void setAlertLimit(Context context, String codigo, Double valor) {
        AppHelper.checkNotNullParameter(context, "context");
        Map limits = getAlertLimits(context);
        // A LinkedHashMap copy keeps the order of the parsed map, with a new id added at the end.
        LinkedHashMap copy = new LinkedHashMap<>(limits);
        if (valor == null) {
            copy.remove(codigo);
        } else {
            copy.put(codigo, valor);
        }
        context.getSharedPreferences("minenia", 0).edit()
                .putString("alert_limits", CollectionUtils2.joinToString(copy.entrySet(), ";", null, null, new ConversionFunction(11), 30)).apply();
        changeCount++;
    }

    /**
     * Unlicensed users get OBD. Licensed users get the stored source, and OBD again when the
     * stored name is not a LocationSource constant.
     */
    public static LocationSource getSpeedSource(Context ctx) {
        AppHelper.checkNotNullParameter(ctx, "context");
        boolean pro = AppHelper.isProLicensed(ctx);
        LocationSource fallback = LocationSource.OBD;
        if (!pro) {
            return fallback;
        }
        Object result;
        try {
            String string = ctx.getSharedPreferences("minenia", 0).getString("speed_source", "");
            AppHelper.checkNotNull(string);
            result = LocationSource.valueOf(string);
        } catch (Throwable th) {
            result = CoreUtils.createFailure(th);
        }
        return (LocationSource) (!(result instanceof ResultFailure) ? result : fallback);
    }

    /**
     * On by default, but only ever true with a licence.
     */
    public static boolean isTripLogEnabled(Context ctx) {
        AppHelper.checkNotNullParameter(ctx, "context");
        return ctx.getSharedPreferences("minenia", 0).getBoolean("trip_log", true) && AppHelper.isProLicensed(ctx);
    }

    /**
     * Defaults to AUTO, which is also used when the stored name is not a YesNoAuto constant.
     */
    public static YesNoAuto getTurboMode(Context ctx) {
        AppHelper.checkNotNullParameter(ctx, "context");
        Object result;
        try {
            String string = ctx.getSharedPreferences("minenia", 0).getString("turbo_mode", "AUTO");
            AppHelper.checkNotNull(string);
            result = YesNoAuto.valueOf(string);
        } catch (Throwable th) {
            result = CoreUtils.createFailure(th);
        }
        YesNoAuto fallback = YesNoAuto.AUTO;
        return (YesNoAuto) (result instanceof ResultFailure ? fallback : result);
    }

    /**
     * Ordinal 1 returns true and ordinal 2 false. For ordinal 0 the profile's turbo flag wins,
     * then the V6 model counts as having no turbo, then the value saved by setTurboDetected; with
     * none of these it assumes a turbo.
     */
    public static boolean isTurboActive(Activity context) {
        int ordinal = getTurboMode(context).ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    throw new NoWhenBranchMatchedException();
                }
                return false;
            }
        } else {
            Boolean override = loadVehicleData(context).turbo;
            if (override != null) {
                return override;
            }
            Boolean byModel;
            if (getVehicle(context) == CarModel.V6) {
                byModel = Boolean.FALSE;
            } else {
                byModel = null;
            }
            if (byModel != null) {
                return byModel;
            }
            Boolean detected = readTurboDetected(context);
            if (detected != null) {
                return detected;
            }
        }
        return true;
    }

    /**
     * TRUE stores "sim"; FALSE and null each take the value written in their own branch. The throw
     * is unreachable, since a non-null Boolean equals either TRUE or FALSE.
     */
    public static void setTurboDetected(Context context, Boolean detetado) {
        AppHelper.checkNotNullParameter(context, "context");
        SharedPreferences.Editor editor = context.getSharedPreferences("minenia", 0).edit();
        String value;
        if (AppHelper.areEqual(detetado, Boolean.TRUE)) {
            value = "sim";
        } else if (AppHelper.areEqual(detetado, Boolean.FALSE)) {
            value = "";
        } else {
            if (detetado != null) {
                throw new NoWhenBranchMatchedException();
            }
            value = "";
        }
        editor.putString("turbo_detected", value).apply();
    }

    /**
     * Checks the hash first and then equals, so a value is recognised only when both match. "sim"
     * gives TRUE; anything unrecognised, including a missing entry, gives null, which
     * isTurboActive treats as unknown.
     */
    public static Boolean readTurboDetected(Activity context) {
        String string = context.getSharedPreferences("minenia", 0).getString("turbo_detected", "");
        if (string != null) {
            int hashCode = string.hashCode();
            if (hashCode != 108828) {
                if (hashCode == 113879 && string.equals("sim")) {
                    return Boolean.TRUE;
                }
            } else if (string.equals("")) {
                return Boolean.FALSE;
            }
        }
        return null;
    }

    /**
     * Defaults to OFF, which is also used when the stored name is not a StartupMode constant.
     */
    public static StartupMode getBootMode(Context ctx) {
        AppHelper.checkNotNullParameter(ctx, "context");
        Object result;
        try {
            String string = ctx.getSharedPreferences("minenia", 0).getString("boot_mode", "OFF");
            AppHelper.checkNotNull(string);
            result = StartupMode.valueOf(string);
        } catch (Throwable th) {
            result = CoreUtils.createFailure(th);
        }
        StartupMode fallback = StartupMode.OFF;
        return (StartupMode) (result instanceof ResultFailure ? fallback : result);
    }

    /**
     * Decodes files/fundo.jpg with the same 1920 px downsampling used when saving it. Null when
     * the file is absent, is not a regular file, or does not decode.
     */
    public static Bitmap loadBackground(DashboardActivity activity) {
        File file = new File(activity.getFilesDir(), "fundo.jpg");
        if (!file.isFile()) {
            file = null;
        }
        if (file != null) {
            String path = file.getPath();
            AppHelper.checkNotNullExpressionValue(path, "getPath(...)");
            return decodeScaled(1920, path);
        }
        return null;
    }

    /**
     * Color.parseColor accepts "#RRGGBB", "#AARRGGBB" or a known color name; an unset or
     * unparsable value gives null, since parse errors are caught.
     */
    public static Integer getBackgroundColor(DashboardActivity context) {
        SharedPreferences prefs = context.getSharedPreferences("minenia", 0);
        Integer color = null;
        String string = prefs.getString("fundo_cor", null);
        if (string != null) {
            Object result;
            try {
                result = Color.parseColor(string);
            } catch (Throwable th) {
                result = CoreUtils.createFailure(th);
            }
            color = (Integer) (result instanceof ResultFailure ? null : result);
        }
        return color;
    }

    /**
     * Clamped to 1..5, so a stored 0 reads as 1 and a stored 9 as 5; the default is 5.
     */
    public static int getBarraTempMin(Context context) {
        AppHelper.checkNotNullParameter(context, "context");
        return AppHelper.coerceIn(context.getSharedPreferences("minenia", 0).getInt("barra_temp_min2", 5), 1, 5);
    }

    /**
     * Unlicensed users get MODERN whatever is stored; resolveDashboard builds its modern or padrao
     * keys from this.
     */
    public static PanelStyle getDashStyle(Context context) {
        AppHelper.checkNotNullParameter(context, "context");
        boolean pro = AppHelper.isProLicensed(context);
        PanelStyle fallback = PanelStyle.MODERN;
        if (!pro) {
            return fallback;
        }
        Object result;
        try {
            String string = context.getSharedPreferences("minenia", 0).getString("dash_style", "MODERN");
            AppHelper.checkNotNull(string);
            result = PanelStyle.valueOf(string);
        } catch (Throwable th) {
            result = CoreUtils.createFailure(th);
        }
        return (PanelStyle) (!(result instanceof ResultFailure) ? result : fallback);
    }

    /**
     * Checks a user-defined PID and returns a Portuguese error message, or null when valid. The
     * request must be whole hex bytes and name a read service from PidCopier.readServices, with
     * the length that service needs. On K-line protocols a non-empty header must be one the
     * profile already uses.
     */
    public static String validateRequest(Context context, PidDef saidaPid) {
        AppHelper.checkNotNullParameter(context, "context");
        AppHelper.checkNotNullParameter(saidaPid, "");
        // Protocols "3", "4" and "5" count as K-line here.
        boolean kLine = CollectionUtils.setOf(new String[]{"3", "4", "5"}).contains(loadVehicleData(context).protocol);
        ReleaseInfo profile = loadVehicleData(context);
        ArrayList pids = profile.getPids();
        ArrayList headers = new ArrayList<>(CollectionSizes.collectionSizeOrDefault(pids, 10));
        Iterator iterator = pids.iterator();
        String header;
        // Collects each PID's header, using the profile's obdHeader when a PID leaves its own
        // empty. On exit header holds obdHeader, which is then appended too, so the profile header
        // is known even with no PIDs.
        while (true) {
            boolean hasNext = iterator.hasNext();
            header = profile.obdHeader;
            if (!hasNext) {
                break;
            }
            String pidHeader = ((PidDef) iterator.next()).header;
            if (pidHeader.length() != 0) {
                header = pidHeader;
            }
            headers.add(header);
        }
        ArrayList knownModules = CollectionUtils2.plusElement(headers, header);
        // Empty entries are dropped before the known headers become a set.
        ArrayList nonEmpty = new ArrayList<>();
        int size = knownModules.size();
        int index = 0;
        while (index < size) {
            Object module = knownModules.get(index);
            index++;
            if (((String) module).length() > 0) {
                nonEmpty.add(module);
            }
        }
        Iterable known = CollectionUtils2.toSet(nonEmpty);
        Locale locale = Locale.ROOT;
        String request = saidaPid.request.toUpperCase(locale);
        AppHelper.checkNotNullExpressionValue(request, "toUpperCase(...)");
        // Only an even number of hex digits matches: "010C" passes, "10C" and "01 0C" fail.
        // Lowercase input is already upper-cased.
        Pattern pattern = Pattern.compile("^([0-9A-F]{2})+$");
        AppHelper.checkNotNullExpressionValue(pattern, "compile(...)");
        if (!pattern.matcher(request).matches()) {
            return "pedido inv\u00e1lido";
        }
        // The first byte is the service; for example "2101" gives 0x21 = 33.
        String serviceHex = TextUtils2.take(2, request);
        CoreUtils.checkRadix(16);
        int service = Integer.parseInt(serviceHex, 16);
        Integer serviceCode = service;
        if (!PidCopier.readServices.contains(serviceCode)) {
            return CommonUtils.concatThree("servi\u00e7o ", TextUtils2.take(2, request), " n\u00e3o \u00e9 de leitura");
        }
        // Services 1, 2, 5, 6 and 9 allow at most 7 bytes (14 hex digits). Service 0x21 (33) needs
        // exactly 4 digits and 0x22 (34) exactly 6. Other read services have no length rule here.
        if (service != 1 && service != 2 && service != 5 && service != 6 && service != 9) {
            if (service != 33) {
                if (service == 34 && request.length() != 6) {
                    return "servi\u00e7o 22 leva 2 bytes de DID (ex.: 22F190)";
                }
            } else if (request.length() != 4) {
                return "servi\u00e7o 21 leva 1 byte de bloco (ex.: 2101)";
            }
        } else if (request.length() > 14) {
            return "pedido longo demais";
        }
        if (kLine) {
            // Only a non-empty header is checked. Both sides are upper-cased with Locale.ROOT, so
            // "7e0" matches a known "7E0".
            String upper = saidaPid.header.toUpperCase(locale);
            AppHelper.checkNotNullExpressionValue(upper, "toUpperCase(...)");
            if (upper.length() > 0) {
                ArrayList knownUpper = new ArrayList<>(CollectionSizes.collectionSizeOrDefault(known, 10));
                for (String module : (Iterable<String>) known) {
                    String moduleUpper = module.toUpperCase(Locale.ROOT);
                    AppHelper.checkNotNullExpressionValue(moduleUpper, "toUpperCase(...)");
                    knownUpper.add(moduleUpper);
                }
                if (!knownUpper.contains(upper)) {
                    return CommonUtils.concatThree("linha K: cabe\u00e7alho ", upper, "");
                }
            }
        }
        return null;
    }

    /**
     * Each line reads "header request length [reply]", split on single spaces. Lines with fewer
     * than three fields are skipped. Example: "7E0 2101 40 6101AB" gives header 7E0, request 2101,
     * size 40 and reply 6101AB. A missing file reads as no blocks.
     */
    public static ArrayList loadDiscoveredBlocks(Context context) {
        AppHelper.checkNotNullParameter(context, "context");
        File file = discoveredBlocksFile(context);
        if (!file.exists()) {
            file = null;
        }
        Iterable lines;
        if (file != null) {
            lines = FileUtils.readLines(file);
        } else {
            lines = null;
        }
        Iterable source = lines == null ? EmptyList.INSTANCE : lines;
        ArrayList blocks = new ArrayList<>();
        for (String line : (Iterable<String>) source) {
            List parts = TextUtils2.split(line, new char[]{' '});
            if (parts.size() < 3) {
                parts = null;
            }
            DiscoveredMessage block;
            if (parts != null) {
                String header = (String) parts.get(0);
                String request = (String) parts.get(1);
                Integer lenText = NumberParsing.parseIntDecimal((String) parts.get(2));
                // A non-numeric length becomes 0 instead of dropping the line.
                int len = lenText != null ? lenText.intValue() : 0;
                // getOrNull returns null for three-field lines, leaving the reply null.
                String reply = (String) CollectionUtils2.getOrNull(3, parts);
                block = new DiscoveredMessage(len, header, request, reply);
            } else {
                block = null;
            }
            if (block != null) {
                blocks.add(block);
            }
        }
        return blocks;
    }

    /**
     * Kept in the current car's directory, so each car profile has its own list.
     */
    public static File discoveredBlocksFile(Context ctx) {
        AppHelper.checkNotNullParameter(ctx, "context");
        return new File(CarProfileManager.getCurrentCarDir(ctx), "blocos-descobertos.txt");
    }

    /**
     * Turns a discovered block into an UNVERIFIED PID with formula "A" in the "Descobertos" group.
     * Example: header 7E0 and request 2101 give id "raw.7e0.2101" and short name "7E0 2101". The
     * id is lower-cased with Locale.ROOT; the names keep the original case.
     */
    public static final PidDef toPidDef(DiscoveredMessage block, long index) {
        String header = block.header;
        Locale locale = Locale.ROOT;
        String lowerHeader = header.toLowerCase(locale);
        AppHelper.checkNotNullExpressionValue(lowerHeader, "toLowerCase(...)");
        String request = block.request;
        String lowerRequest = request.toLowerCase(locale);
        AppHelper.checkNotNullExpressionValue(lowerRequest, "toLowerCase(...)");
        String id = "raw." + lowerHeader + "." + lowerRequest;
        String blockHeader = block.header;
        String name = "Bloco " + blockHeader + " " + request + " (bruto, " + block.size + " bytes)";
        String shortName = CommonUtils.concatThree(blockHeader, " ", request);
        PidStatus verification = PidStatus.UNVERIFIED;
        return new PidDef(id, name, shortName, block.header, block.request, "A", null, 0.0, 0.0, 0, index, "Descobertos", verification,
                "Lido para a grava\u00e7\u00e3o de diagn\u00f3stico; o valor mostrado \u00e9 s\u00f3 o byte A.",
                "Varredura", 99264);
    }

    /**
     * With an override, its valid saved file, merged through LabelMerger.mergeAwdLabels with the
     * built-in layout, is used without a licence check. A missing or invalid file drops the
     * override for good. Otherwise the built-in layout for vehicle, style and orientation is
     * taken, and a saved edit under the same key replaces it when licensed or when
     * CoreUtils.isAllowedEdit accepts it. The result passes through applyAvailability.
     */
    public final Dashboard loadDashboard(Activity context) {
        String override = dashboardOverride;
        if (override != null) {
            String telaId = toTelaId(override);
            Dashboard fromFile = loadDashboardFile(context, telaId);
            if (fromFile != null) {
                // resolveDashboard is still called to get the built-in layout for the merge; its
                // key is ignored on this path.
                Dashboard painel = LabelMerger.mergeAwdLabels(fromFile, (Dashboard) resolveDashboard(context).second);
                defaultDashboard = telaId;
                resolvedDashboard = painel;
                return INSTANCE.applyAvailability(context, painel, true);
            }
            // Cleared so later calls stop looking for the missing screen and fall back to the
            // resolved layout.
            dashboardOverride = null;
        }
        Pair resolved = resolveDashboard(context);
        String key = (String) resolved.first;
        Dashboard builtIn = (Dashboard) resolved.second;
        defaultDashboard = key;
        // Built-in version with availability applied but not logged, so the notes are logged once,
        // from the call below.
        currentDashboard = applyAvailability(context, builtIn, false);
        boolean pro = AppHelper.isProLicensed(context);
        Dashboard saved = loadDashboardFile(context, key);
        Dashboard chosen;
        if (saved != null) {
            chosen = LabelMerger.mergeAwdLabels(saved, builtIn);
            // Without a licence only edits compatible with the built-in dashboard are kept
            if (!pro && !CoreUtils.isAllowedEdit(builtIn, chosen)) {
                chosen = null;
            }
        } else {
            chosen = null;
        }
        Dashboard applied = applyAvailability(context, chosen == null ? builtIn : chosen, true);
        // Stored before availability changes and before locked widgets are hidden.
        resolvedDashboard = chosen != null ? chosen : builtIn;
        // Unlicensed users who collapsed the Pro blocks get each section without its LOCKED
        // widgets.
        if (!pro && isProBlocksCollapsed(context)) {
            Iterable pages = applied.pages;
            ArrayList sections = new ArrayList<>(CollectionSizes.collectionSizeOrDefault(pages, 10));
            for (Section secao : (Iterable<Section>) pages) {
                Iterable items = secao.widgets;
                ArrayList visible = new ArrayList<>();
                for (Object item : items) {
                    if (((WidgetSpec) item).type != GaugeType.LOCKED) {
                        visible.add(item);
                    }
                }
                sections.add(Section.copy(secao, visible));
            }
            return Dashboard.copy(applied, null, null, sections, 7167);
        }
        return applied;
    }

    /**
     * Rewrites each widget for the current car. A disallowed PID is swapped for its first allowed
     * alternate, or the widget is dropped. A PID from an absent central becomes either the
     * calc.low_range widget or a "not available" label. A PID from a blocked module switches to
     * its unreachablePid, or DIGITAL and TILE widgets get a note. Otherwise tank widgets take the
     * car's capacity, and without a turbo boost shows vacuum while others move to noTurboPid.
     * Notes are logged only when log is true.
     */
    public final Dashboard applyAvailability(Activity context, Dashboard painel, boolean log) {
        ArrayList notes = new ArrayList<>();
        Double tank = CarProfileManager.INSTANCE.getTankCapacity(context);
        boolean turboActive = isTurboActive(context);
        // getConnection creates the session if needed; its blocked module codes decide the
        // unreachable handling below.
        Set blocked = getConnection(context).blockedCodes;
        Map absentHeaders = EmptyMap.INSTANCE;
        // Maps PID id to module header, built only when some module is blocked; otherwise it stays
        // empty and lookups return null.
        Map header;
        if (blocked.isEmpty()) {
            header = absentHeaders;
        } else {
            ArrayList pids = loadVehicleData(context).getPids();
            int capacity = AppHelper.mapCapacity(CollectionSizes.collectionSizeOrDefault(pids, 10));
            header = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
            int size = pids.size();
            int index = 0;
            while (index < size) {
                Object item = pids.get(index);
                index++;
                PidDef pid = (PidDef) item;
                header.put(pid.id, pid.header);
            }
        }
        // Translated once per call and reused for every widget whose module is not reached.
        String unreachable = Strings.translate("adaptador n\u00e3o alcan\u00e7a \u2014 use Vgate");
        Set absentCentrals = AbsentCentralStore.loadAbsentCentrals(context);
        if (!absentCentrals.isEmpty()) {
            ArrayList pids = loadVehicleData(context).getPids();
            int capacity = AppHelper.mapCapacity(CollectionSizes.collectionSizeOrDefault(pids, 10));
            absentHeaders = new LinkedHashMap<>(capacity >= 16 ? capacity : 16);
            int size = pids.size();
            int index = 0;
            while (index < size) {
                Object item = pids.get(index);
                index++;
                PidDef pid = (PidDef) item;
                absentHeaders.put(pid.id, pid.header);
            }
        }
        Iterable pages = painel.pages;
        ArrayList sections = new ArrayList<>(CollectionSizes.collectionSizeOrDefault(pages, 10));
        Iterator pageIterator = pages.iterator();
        EmptyList noStops = EmptyList.INSTANCE;
        while (pageIterator.hasNext()) {
            Section secao = (Section) pageIterator.next();
            Iterable items = secao.widgets;
            ArrayList available = new ArrayList<>();
            Iterator itemIterator = items.iterator();
            while (itemIterator.hasNext()) {
                WidgetSpec w = (WidgetSpec) itemIterator.next();
                Iterable alternates = w.alternates;
                WidgetSpec kept;
                // An empty pid means the widget reads no PID; it goes to the else branch, where
                // only its alternates are filtered.
                if (w.pid.length() != 0 && !INSTANCE.isAllowed(context, w.pid)) {
                    // Replace a disallowed PID by its first allowed alternate
                    String seleccionado = null;
                    for (Object alternate : alternates) {
                        if (INSTANCE.isAllowed(context, (String) alternate)) {
                            seleccionado = (String) alternate;
                            break;
                        }
                    }
                    if (seleccionado == null) {
                        kept = null;
                    } else {
                        ArrayList others = new ArrayList<>();
                        for (Object alternate : alternates) {
                            String altId = (String) alternate;
                            // The remaining alternates, minus the chosen one and any that are not
                            // allowed, stay as alternates.
                            if (!AppHelper.areEqual(altId, seleccionado) && INSTANCE.isAllowed(context, altId)) {
                                others.add(alternate);
                            }
                        }
                        kept = WidgetSpec.copy(w, null, seleccionado, 0, 0, 0, 0, null, null, null, null, null, noStops, null, null, null, null,
                                null, null, null, false, false, null, null, null, others, null, null, null, null,
                                -150998979, 511);
                    }
                } else {
                    // Allowed widgets are kept but lose alternates this car cannot read.
                    ArrayList allowed = new ArrayList<>();
                    for (Object alternate : alternates) {
                        if (INSTANCE.isAllowed(context, (String) alternate)) {
                            allowed.add(alternate);
                        }
                    }
                    kept = WidgetSpec.copy(w, null, null, 0, 0, 0, 0, null, null, null, null, null, null, null, null, null, null,
                            null, null, null, false, false, null, null, null, allowed, null, null, null, null, -134217729,
                            511);
                }
                if (kept != null) {
                    available.add(kept);
                }
            }
            ArrayList updated = new ArrayList<>(CollectionSizes.collectionSizeOrDefault(available, 10));
            int size = available.size();
            int index = 0;
            while (index < size) {
                Object item = available.get(index);
                index++;
                WidgetSpec itemDash = (WidgetSpec) item;
                // The absent-central checks come first, so such a widget never also gets the
                // blocked-module or turbo changes below.
                if (itemDash.pid.length() > 0 && absentCentrals.contains(absentHeaders.get(itemDash.pid))
                        && AppHelper.areEqual(itemDash.icon, "")) {
                    String label = itemDash.label;
                    if (label == null) {
                        label = "";
                    }
                    notes.add(label + " trocada pela reduzida calculada (central " + absentHeaders.get(itemDash.pid) + " ausente)");
                    String lowRangeLabel = Strings.translate("Reduzida (calc.)");
                    String probable = Strings.translate("4L (prov\u00e1vel)");
                    itemDash = WidgetSpec.copy(itemDash, null, "calc.low_range", 0, 0, 0, 0, lowRangeLabel, null, null, null, null, null, null, null,
                            null, null, null, null, null, false, false, null, null, null, noStops, null,
                            AppHelper.mapOf(new Pair(probable, "")), null,
                            Strings.translate("tra\u00e7\u00e3o n\u00e3o dispon\u00edvel neste carro"), -671088707, 127);
                } else if (itemDash.pid.length() > 0 && absentCentrals.contains(absentHeaders.get(itemDash.pid))) {
                    String label = itemDash.label;
                    if (label == null) {
                        label = itemDash.pid;
                    }
                    notes.add(label + " n\u00e3o dispon\u00edvel (central " + absentHeaders.get(itemDash.pid) + " ausente)");
                    GaugeType labelType = GaugeType.LABEL;
                    itemDash = WidgetSpec.copy(itemDash, labelType, "", 0, 0, 0, 0, null, null, null, null, null, null, null, null, null, null,
                            null, null, null, false, false, Strings.translate("n\u00e3o dispon\u00edvel neste carro"), null, null,
                            noStops, null, null, null, null, -142606340, 509);
                } else {
                    String pid = itemDash.pid;
                    replaced:
                    {
                        // A widget with a reserve PID switches to it, keeps its label and shows
                        // the unreachable note.
                        if (pid.length() > 0 && CollectionUtils2.contains(blocked, header.get(pid)) && itemDash.unreachablePid != null) {
                            String label = itemDash.label;
                            if (label == null) {
                                label = itemDash.pid;
                            }
                            notes.add(label + " trocada pela reserva (central " + header.get(itemDash.pid)
                                    + " n\u00e3o alcan\u00e7ada)");
                            String fallback = itemDash.unreachablePid;
                            AppHelper.checkNotNull(fallback);
                            itemDash = WidgetSpec.copy(itemDash, null, fallback, 0, 0, 0, 0, itemDash.label, null, null, null, null, null, null, null, null,
                                    null, null, null, null, false, false, null, null, null, null, null, null, null, unreachable,
                                    -67, 255);
                        } else {
                            String currentPid = itemDash.pid;
                            // Without a reserve, only DIGITAL and TILE widgets get the note; the
                            // break skips the tank and turbo changes for them.
                            if (currentPid.length() > 0 && CollectionUtils2.contains(blocked, header.get(currentPid))) {
                                GaugeType type = itemDash.type;
                                if (type == GaugeType.DIGITAL || type == GaugeType.TILE) {
                                    itemDash = WidgetSpec.copy(itemDash, null, null, 0, 0, 0, 0, null, null, null, null, null, null, null,
                                            null, null, null, null, null, null, false, false, null, null, null, null,
                                            null, null, null, unreachable, -1, 255);
                                    break replaced;
                                }
                            }
                            // Tank gauges take the car's capacity only when one is set; a tank
                            // widget never gets the turbo changes.
                            if (itemDash.tank && tank != null) {
                                itemDash = WidgetSpec.copy(itemDash, null, null, 0, 0, 0, 0, null, null, null, tank, null, null, null, null,
                                        null, null, null, null, null, false, false, null, null, null, null, null, null,
                                        null, null, -513, 511);
                            } else if (!turboActive && (AppHelper.areEqual(itemDash.pid, "calc.boost") || AppHelper.areEqual(itemDash.pid, "calc.boost_psi"))) {
                                // Without a turbo the boost gauge shows vacuum
                                itemDash = WidgetSpec.copy(itemDash, null, null, 0, 0, 0, 0, Strings.translate("V\u00e1cuo"), null,
                                        AppHelper.areEqual(itemDash.pid, "calc.boost") ? -100.0 : -14.5,
                                        AppHelper.areEqual(itemDash.pid, "calc.boost") ? 20.0 : 3.0, null, noStops, null, null, null, null, null,
                                        null, null, false, false, null, null, null, null, null, null, null, null, -2881,
                                        495);
                            } else if (!turboActive) {
                                // Other widgets with a noTurboPid move to it with its label and a
                                // 0..noTurboMax range; widgets without one stay as they are.
                                String noTurboPid = itemDash.noTurboPid;
                                if (noTurboPid != null) {
                                    itemDash = WidgetSpec.copy(itemDash, null, noTurboPid, 0, 0, 0, 0, itemDash.noTurboLabel, null, 0.0, itemDash.noTurboMax, null, noStops, null, null,
                                            null, null, null, null, null, false, false, null, null, null, null, null,
                                            null, null, null, -16781251, 495);
                                }
                            }
                        }
                    }
                }
                updated.add(itemDash);
            }
            sections.add(Section.copy(secao, updated));
        }
        Dashboard goodDashboard = Dashboard.copy(painel, null, null, sections, 7167);
        if (log) {
            // Logged after every page is processed, one line per note, prefixed "Painel: ".
            for (String note : (List<String>) CollectionUtils2.toList(notes)) {
                INSTANCE.getLogger(context).log("Painel: " + note);
            }
        }
        return goodDashboard;
    }

    /**
     * Picks the bundled layout and the key under which saved edits are stored. For a model with a
     * usable profile it tries the family's portrait layout (portrait only), the family's layout,
     * then the fallback family's portrait and plain layouts. Otherwise it loads a generic layout,
     * trying the portrait variant first.
     */
    public static Pair resolveDashboard(Activity activity) {
        boolean modern = getDashStyle(activity) == PanelStyle.MODERN;
        // Portrait layouts are used only in the modern style; orientation 1 is
        // Configuration.ORIENTATION_PORTRAIT.
        boolean portrait = modern && activity.getResources().getConfiguration().orientation == 1;
        Dashboard bundled;
        // getEffectiveVehicle is GENERIC when the profile asset does not load, which skips the
        // family layouts.
        if (getEffectiveVehicle(activity).hasProfile()) {
            // Family ordinals 1 and 2 select their own prefixes; every other family uses the
            // fallback prefix.
            int ordinal = getVehicle(activity).getFamily().ordinal();
            String family;
            if (ordinal != 1) {
                if (ordinal != 2) {
                    family = "pajero";
                } else {
                    family = "";
                }
            } else {
                family = "dakar";
            }
            String variant;
            if (modern) {
                variant = family.concat("-modern");
            } else {
                variant = family.concat("-padrao");
            }
            String pajeroVariant;
            if (modern) {
                pajeroVariant = "pajero-modern";
            } else {
                pajeroVariant = "pajero-padrao";
            }
            // Try the family's own layout first, then the Pajero one; portrait before landscape
            if (portrait) {
                bundled = loadBundledDashboard(activity, variant + "-portrait");
            } else {
                bundled = null;
            }
            if (bundled == null) {
                bundled = loadBundledDashboard(activity, variant);
                if (bundled == null) {
                    if (portrait) {
                        bundled = loadBundledDashboard(activity, pajeroVariant.concat("-portrait"));
                    } else {
                        bundled = null;
                    }
                    if (bundled == null) {
                        bundled = loadBundledDashboard(activity, pajeroVariant);
                    }
                }
            }
        } else {
            bundled = null;
        }
        String generic;
        // A model with a profile but no bundled layout gets the teaser name; this tests
        // getVehicle, not the effective model.
        if (getVehicle(activity).hasProfile() && bundled == null) {
            generic = "pajero-teaser";
        } else if (modern) {
            generic = "generico-modern";
        } else {
            generic = "generico";
        }
        String key;
        // The key comes from the model's family, style and orientation, not from the file that
        // loaded: a family whose layouts came from the fallback, or from the landscape file while
        // in portrait, still gets its own family key with "-portrait".
        if (bundled != null && getEffectiveVehicle(activity).hasProfile()) {
            int ordinal = getVehicle(activity).getFamily().ordinal();
            key = CommonUtils.concatThree(ordinal != 1 ? ordinal != 2 ? "pajero" : "" : "dakar", modern ? "-modern" : "-padrao",
                    portrait && modern ? "-portrait" : "");
        } else {
            key = generic.concat(portrait && modern ? "-portrait" : "");
        }
        // A failing portrait generic load is caught and the plain generic one used; a failing
        // plain generic load is not caught and propagates.
        if (bundled == null) {
            Dashboard portraitDashboard = null;
            if (portrait) {
                String portraitName = generic.concat("-portrait");
                Object result;
                try {
                    result = Dashboard.Companion.loadDashboard(portraitName);
                } catch (Throwable th) {
                    result = CoreUtils.createFailure(th);
                }
                if (!(result instanceof ResultFailure)) {
                    portraitDashboard = (Dashboard) result;
                }
            }
            if (portraitDashboard == null) {
                bundled = Dashboard.Companion.loadDashboard(generic);
            } else {
                bundled = portraitDashboard;
            }
        }
        return new Pair(key, bundled);
    }

    /**
     * Reads dashboards/<name>.json through Assets2.readDecryptedAsset; a null read gives null, and
     * parse errors propagate to the caller.
     */
    public static final Dashboard loadBundledDashboard(Activity activity, String name) {
        AppHelper.checkNotNullParameter(name, "name");
        String json = Assets2.INSTANCE.readDecryptedAsset(activity, "dashboards/" + name + ".json");
        if (json != null) {
            return Dashboard.Companion.parseDashboard(json);
        }
        return null;
    }

    /**
     * A non-blank saved title is used only with a licence. Otherwise the dashboard's title is
     * used, or a fixed prefix plus the model's display name when that is blank; the model name is
     * then substituted by ordinal and the result translated.
     */
    public static String getHeaderTitle(Context context, Dashboard painel) {
        AppHelper.checkNotNullParameter(context, "context");
        AppHelper.checkNotNullParameter(painel, "dashboard");
        SharedPreferences prefs = context.getSharedPreferences("minenia", 0);
        String saved = null;
        String savedTitle = prefs.getString("header_title", null);
        if (savedTitle != null) {
            // A custom title is only honoured with a licence
            if (!TextUtils2.isBlank(savedTitle) && AppHelper.isProLicensed(context)) {
                saved = savedTitle;
            }
            if (saved != null) {
                return saved;
            }
        }
        String t2 = painel.title;
        if (TextUtils2.isBlank(t2)) {
            t2 = "MineNia \u00b7 ".concat(getVehicle(context).getDisplayName());
        }
        // Titles are written for one model; ordinals 1 to 3 rewrite that name to the selected
        // model's.
        int ordinal = getVehicle(context).ordinal();
        if (ordinal == 1) {
            t2 = StringSearch.replace(t2, "Pajero Full 3.2", "Pajero Dakar 3.2");
        } else if (ordinal == 2) {
            t2 = StringSearch.replace(t2, "Pajero Full 3.2", "Pajero Full 3.8 V6");
        } else if (ordinal == 3) {
            t2 = StringSearch.replace(t2, "Pajero Full 3.2", "L200 Triton 3.2");
        }
        // Translated last, so Strings.translate sees the text after the model substitution.
        return Strings.translate(t2);
    }

    /**
     * Tries Assets2.loadProfile, then the plain asset "public/<name>.json". If neither yields a
     * profile, it builds a generic OBD-II profile from the catalog plus boost metrics, using the
     * header from the last ATSH init command or 7DF, the OBD-II functional broadcast address.
     */
    public static ReleaseInfo loadVehicleData(Context context) {
        AppHelper.checkNotNullParameter(context, "context");
        String assetName = getAssetName(context);
        if (assetName != null) {
            ReleaseInfo loaded2 = Assets2.INSTANCE.loadProfile(context, assetName);
            if (loaded2 != null) {
                return loaded2;
            }
        }
        // A null asset name skips both asset reads and goes straight to the generic profile.
        String assetName2 = getAssetName(context);
        String cabecalho = null;
        ReleaseInfo profile;
        if (assetName2 != null) {
            Object result;
            read:
            {
                Throwable failure;
                parse:
                {
                    ReleaseInfoParser parser;
                    BufferedReader reader;
                    // Any failure opening, reading, closing or parsing becomes a failure value, so
                    // the generic profile is built instead of an exception reaching the caller.
                    try {
                        parser = ReleaseInfo.Companion;
                        InputStream it = context.getAssets().open("public/" + assetName2 + ".json");
                        AppHelper.checkNotNullExpressionValue(it, "open(...)");
                        Charset charset = Charsets.UTF_8;
                        InputStreamReader streamReader = new InputStreamReader(it, charset);
                        reader = new BufferedReader(streamReader, 8192);
                    } catch (Throwable th) {
                        failure = th;
                        break parse;
                    }
                    String text;
                    try {
                        text = AppHelper.readAll(reader);
                    } catch (Throwable th) {
                        try {
                            DashUtils.closeFinally(reader, th);
                        } catch (Throwable closeError) {
                            failure = closeError;
                            break parse;
                        }
                        failure = th;
                        break parse;
                    }
                    try {
                        reader.close();
                        result = parser.parse(text);
                        break read;
                    } catch (Throwable th) {
                        failure = th;
                    }
                }
                result = CoreUtils.createFailure(failure);
            }
            profile = (ReleaseInfo) (result instanceof ResultFailure ? null : result);
        } else {
            profile = null;
        }
        if (profile == null) {
            List respostas = ElmProtocol.splitResponses(AdapterSettings.initCommandsOrEmpty(context)).accepted;
            ListIterator iterator = respostas.listIterator(respostas.size());
            Object found;
            // Last ATSH command sent gives the header in use
            do {
                if (!iterator.hasPrevious()) {
                    found = null;
                    break;
                }
                found = iterator.previous();
            } while (!StringSearch.startsWith((String) found, "ATSH", false));
            String atsh = (String) found;
            if (atsh != null) {
                // Example: "ATSH7E0" leaves "7E0"; a bare "ATSH" leaves an empty value and 7DF is
                // used.
                String value = atsh.substring(4);
                AppHelper.checkNotNullExpressionValue(value, "substring(...)");
                if (value.length() != 0) {
                    cabecalho = value;
                }
            }
            String header = cabecalho == null ? "7DF" : cabecalho;
            String name = CarModel.GENERIC.getDisplayName();
            String connectionLabel = AdapterSettings.protocolOr(context, "0");
            // The generic profile is rebuilt on every call. The catalog builder gets the
            // supported-services set saved for the current car, which may be null.
            ArrayList pids = CollectionUtils2.plus(ObdCatalog.buildCommands(header, getSupportedSaeCurrent(INSTANCE, context)), ObdCatalog.boostMetrics());
            // Id "generic.obd2"; the connection label is the stored protocol, "0" by default.
            return new ReleaseInfo("generic.obd2", name, connectionLabel, header, pids, 15817);
        }
        return profile;
    }

    /**
     * Maps the model's family to its bundled profile asset. Families 3, 4 and 6 have none and
     * return null. The model checked first gets a separate name when hasPajeroNs is set for the
     * current car. An ordinal past 6 throws, so a new family needs a case here.
     */
    public static String getAssetName(Context ctx) {
        AppHelper.checkNotNullParameter(ctx, "context");
        CarModel vehicle = getVehicle(ctx);
        if (vehicle == CarModel.PAJERO && hasPajeroNs(ctx)) {
            return "";
        }
        switch (vehicle.getFamily().ordinal()) {
            case 0:
                return "pajero-full-32did";
            case 1:
                return "pajero-dakar-32did";
            case 2:
                return "pajero-full-v6";
            case 3:
            case 4:
            case 6:
                return null;
            case 5:
                return "";
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * GENERIC unless the model has a profile and that profile asset actually loads through
     * Assets2.loadProfile.
     */
    public static CarModel getEffectiveVehicle(Context context) {
        AppHelper.checkNotNullParameter(context, "context");
        CarModel vehicle = getVehicle(context);
        if (vehicle.hasProfile()) {
            String assetName = getAssetName(context);
            if ((assetName != null ? Assets2.INSTANCE.loadProfile(context, assetName) : null) == null) {
                vehicle = null;
            }
        } else {
            vehicle = null;
        }
        if (vehicle == null) {
            return CarModel.GENERIC;
        }
        return vehicle;
    }

    /**
     * False both before the session exists and when it has no active connection.
     */
    public static boolean hasConnection() {
        SessionHolder current = connection;
        return (current != null ? current.activeConnection : null) != null;
    }

    public static EnumBase getLastBtAdapter(Context context) {
        return SupportUtils.parseConnectionSpec(context.getSharedPreferences("minenia", 0).getString("last_bt_adapter", null));
    }

    /**
     * Per-adapter vehicle entry: setVehicle and saveAdapter write it, and saveAdapter reads it to
     * restore the model bound to an adapter.
     */
    public static String vehicleKey(EnumBase adapter) {
        return "vehicle@".concat(CollectionUtils2.joinToString(CollectionUtils2.take(TextUtils2.split(adapter.getKey(), new char[]{}), 2), "|", null, null, null, 62));
    }

    /**
     * Stores the adapter; for anything but a TcpEndpoint it is also remembered as the last
     * Bluetooth adapter. A model chosen while no adapter was bound is tied to this adapter;
     * otherwise a model remembered for this adapter becomes current. Then the licence status is
     * recomputed and the car profile tied to the adapter is switched to or recorded.
     */
    public static void saveAdapter(Context context, EnumBase target) {
        AppHelper.checkNotNullParameter(target, "target");
        SharedPreferences prefs = context.getSharedPreferences("minenia", 0);
        SharedPreferences.Editor it = prefs.edit().putString("adapter", target.getKey());
        if (!(target instanceof TcpEndpoint)) {
            it.putString("last_bt_adapter", target.getKey());
        }
        // vehicle_unbound is set by setVehicle when it found no saved adapter.
        if (prefs.getBoolean("vehicle_unbound", false)) {
            it.putString(vehicleKey(target), getVehicle(context).name()).remove("vehicle_unbound");
        } else {
            String vehicle = prefs.getString(vehicleKey(target), null);
            if (vehicle != null) {
                it.putString("vehicle", vehicle);
            }
        }
        it.apply();
        // 2 is ApplicationInfo.FLAG_DEBUGGABLE
        int debuggable = context.getApplicationInfo().flags & 2;
        FormattedText status = LicenseError.MODIFIED;
        // Status stays MODIFIED for a debuggable build, an attached debugger or a null signature;
        // only otherwise is the stored key validated, with UNLICENSED when there is no key.
        if (debuggable == 0 && !Debug.isDebuggerConnected() && AppHelper.getSignature(context) != null) {
            status = null;
        }
        if (status == null) {
            String key = context.getSharedPreferences("licenca", 0).getString("chave", null);
            if (key == null) {
                status = LicenseError.UNLICENSED;
            } else {
                status = AppHelper.validateLicense(context, key);
            }
        }
        AppHelper.licenseStatus = status;
        CarProfileManager profiles = CarProfileManager.INSTANCE;
        String adapterCar = CarProfileManager.getVehicleKey(context);
        // Without a vehicle key for the adapter no car profile is switched or recorded.
        if (adapterCar == null) {
            return;
        }
        String carId = context.getSharedPreferences("minenia", 0).getString("".concat(adapterCar), null);
        // A car already tied to this adapter is switched to; otherwise the current car id is
        // recorded for the adapter.
        if (carId != null) {
            profiles.switchCar(context, carId, null);
            return;
        }
        context.getSharedPreferences("minenia", 0).edit().putString("".concat(adapterCar), profiles.getCurrentCarId(context)).apply();
    }

    public static EnumBase getAdapter(Context context) {
        AppHelper.checkNotNullParameter(context, "context");
        return SupportUtils.parseConnectionSpec(context.getSharedPreferences("minenia", 0).getString("adapter", null));
    }

    /**
     * Blank entries are skipped, so an unset list gives an empty result.
     */
    public static ArrayList getTelas(Context context) {
        AppHelper.checkNotNullParameter(context, "context");
        String string = context.getSharedPreferences("minenia", 0).getString("telas", "");
        AppHelper.checkNotNull(string);
        // The screen list is written "|"-joined (ItemClickHandler, rename, delete).
        Iterable parts = TextUtils2.split(string, new char[]{'|'});
        ArrayList telas = new ArrayList<>();
        for (Object part : parts) {
            if (!TextUtils2.isBlank((String) part)) {
                telas.add(part);
            }
        }
        return telas;
    }

    /**
     * Lower-cases the name with Locale.ROOT before the pattern replacement and prefixes "tela-";
     * loadDashboard uses the result as the saved-file key for an override.
     */
    public static String toTelaId(String nome) {
        String lowerCase = nome.toLowerCase(Locale.ROOT);
        AppHelper.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        Pattern compile = Pattern.compile("");
        AppHelper.checkNotNullExpressionValue(compile, "compile(...)");
        String strReplaceAll = compile.matcher(lowerCase).replaceAll("-");
        AppHelper.checkNotNullExpressionValue(strReplaceAll, "replaceAll(...)");
        return "tela-".concat(strReplaceAll);
    }

    /**
     * mkdirs runs on every call and its result is ignored; the key maps to <key>.json inside
     * files/paineis.
     */
    public static File dashboardFile(Context ctx, String key) {
        File dir = new File(ctx.getFilesDir(), "paineis");
        dir.mkdirs();
        String name = key + ".json";
        return new File(dir, name);
    }

    /**
     * Decodes in two passes: bounds only, then the real decode with the chosen inSampleSize. Null
     * when the file is not a decodable image.
     */
    public static Bitmap decodeScaled(int maxSize, String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        int sampleSize = 1;
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth > 0 && bounds.outHeight > 0) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            int outWidth = bounds.outWidth;
            int outHeight = bounds.outHeight;
            // A maxSize of zero or less leaves the sample size at 1.
            if (outWidth > 0 && outHeight > 0 && maxSize > 0) {
                // Largest power-of-two sample size that keeps the longer side at or above maxSize
                int max = Math.max(outWidth, outHeight);
                // Example: 4000x3000 with maxSize 1920: 4000/2 = 2000 keeps 2, 4000/4 = 1000
                // stops, so sample 2 decodes about 2000x1500.
                while (true) {
                    int next = sampleSize * 2;
                    if (max / next < maxSize) {
                        break;
                    }
                    sampleSize = next;
                }
            }
            options.inSampleSize = sampleSize;
            return BitmapFactory.decodeFile(path, options);
        }
        return null;
    }

    public static void setIncludeDiscovered(Context context, boolean incluir) {
        context.getSharedPreferences("minenia", 0).edit().putBoolean("include_discovered", incluir).apply();
    }

    /**
     * Effective only in dev mode; otherwise the stored flag is ignored, though
     * setIncludeDiscovered still writes it.
     */
    public static boolean isIncludeDiscovered(Context context) {
        return isDevMode(context) && context.getSharedPreferences("minenia", 0).getBoolean("include_discovered", false);
    }

    public static boolean isDevMode(Context context) {
        AppHelper.checkNotNullParameter(context, "context");
        return context.getSharedPreferences("minenia", 0).getBoolean("dev_mode", false);
    }

    public static boolean isProBlocksCollapsed(Context context) {
        AppHelper.checkNotNullParameter(context, "context");
        return context.getSharedPreferences("minenia", 0).getBoolean("pro_blocks_collapsed", false);
    }

    public static String getPrefString(Context context, String key) {
        return context.getSharedPreferences("minenia", 0).getString("".concat(key), null);
    }

    /**
     * Per-car flag keyed by the current car key; getAssetName uses it to choose a separate profile
     * asset.
     */
    public static boolean hasPajeroNs(Context ctx) {
        AppHelper.checkNotNullParameter(ctx, "context");
        return ctx.getSharedPreferences("minenia", 0).getBoolean("pajero_ns@" + CarProfileManager.INSTANCE.getCurrentCarKey(ctx), false);
    }

    /**
     * Comma-separated decimal codes under "sae_supported3|<carKey>". Unparsable pieces are
     * dropped, for example " 11, 51,x" gives {11, 51}. An empty result is returned as null, so
     * callers see null for missing and empty data alike.
     */
    public static Set getSupportedSae(Context context, String carKey) {
        AppHelper.checkNotNullParameter(context, "context");
        if (carKey != null) {
            String string = context.getSharedPreferences("minenia", 0).getString("sae_supported3|".concat(carKey), null);
            if (string != null) {
                Iterable parts = TextUtils2.split(string, new char[]{','});
                ArrayList services = new ArrayList<>();
                for (String part : (Iterable<String>) parts) {
                    Integer service = NumberParsing.parseIntDecimal(TextUtils2.trim(part).toString());
                    if (service != null) {
                        services.add(service);
                    }
                }
                Set set = CollectionUtils2.toSet(services);
                if (!set.isEmpty()) {
                    return set;
                }
            }
        }
        return null;
    }

    /**
     * Resolves the current car key and delegates to getSupportedSae.
     */
    public static Set getSupportedSaeCurrent(DashboardStore store, Context context) {
        String carKey = CarProfileManager.INSTANCE.getCurrentCarKey(context);
        return getSupportedSae(context, carKey);
    }

    /**
     * Parses the imported PID file in the current car's directory; null when it is absent or
     * cannot be read or parsed.
     */
    public static ReleaseInfo loadImportedPids(Context context) {
        AppHelper.checkNotNullParameter(context, "context");
        File file = new File(CarProfileManager.getCurrentCarDir(context), "pids-importados-torque.json");
        ReleaseInfo imported = null;
        if (!file.exists()) {
            file = null;
        }
        if (file != null) {
            Object result;
            try {
                result = ReleaseInfo.Companion.parse(FileUtils.readText(file, Charsets.UTF_8));
            } catch (Throwable th) {
                result = CoreUtils.createFailure(th);
            }
            imported = (ReleaseInfo) (result instanceof ResultFailure ? null : result);
        }
        return imported;
    }

    /**
     * Generic throw: at the call site T is inferred as RuntimeException, so any Throwable, checked
     * or not, is thrown unwrapped and no return value is ever produced.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
