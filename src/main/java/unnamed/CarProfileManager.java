/*
 * Keeps per-car settings for a vehicle diagnostics app in the single SharedPreferences file
 * "minenia", along with helpers for diagnostic replies, tire and tank calibration, screen
 * navigation, colours and dialogs. Car identity comes from getCurrentCarId. It first runs
 * migrateLegacyCars, which does its work once, and falls back to a "padrao" car when none is
 * current. buildPrefKey then puts that id after "meu_" keys, so getOptionalFloat, setStoredValue
 * and the tire and odometer readers read and write the active car's values. switchCar, addCar and
 * renameCar edit the car list and car_current, and getCarDir gives each car a folder under
 * files/carros. The synchronized instance methods guard this state, and the static helpers reach
 * them through primary.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.work.WorkerParameters;

import com.minenia.ui.ClimaActivity;
import com.minenia.ui.DashboardActivity;
import com.minenia.ui.DiagnosticsActivity;
import com.minenia.ui.EconomyActivity;
import com.minenia.ui.PerformanceActivity;
import com.minenia.ui.ServiceLogActivity;

import java.io.File;
import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implements five interfaces. create, now, logResult, logCompressedProfile, getMessageInfo and
 * supportsMessageType serve them and do not touch the car settings.
 */
public final class CarProfileManager implements ContextKey, ProfileInstallerLogger, ContentFactory, MessageInfoProvider, Clock {
    public static CarProfileManager shared;
    /**
     * Volatile, so a reset made on one thread is seen at once on others; the shown code only ever
     * sets it to null.
     */
    public static volatile Pair cachedCoords;
    /**
     * Ten separate instances are built at class load. primary is the one the static helpers call
     * for the synchronized car-state methods, so their lock is primary's monitor.
     */
    public static final CarProfileManager primary;
    public static final CarProfileManager secondary;
    public static final CarProfileManager tertiary;
    public static final CarProfileManager quaternary;
    public static final CarProfileManager quinary;
    public static final CarProfileManager senary;
    public static final CarProfileManager septenary;
    public static final CarProfileManager octonary;
    public static final CarProfileManager nonary;
    public static final CarProfileManager denary;
    /** The car-profile object callers reach as a Kotlin object; the same instance as primary. */
    public static final CarProfileManager INSTANCE;

    static {
        primary = new CarProfileManager();
        secondary = new CarProfileManager();
        tertiary = new CarProfileManager();
        quaternary = new CarProfileManager();
        quinary = new CarProfileManager();
        senary = new CarProfileManager();
        septenary = new CarProfileManager();
        octonary = new CarProfileManager();
        nonary = new CarProfileManager();
        denary = new CarProfileManager();
        INSTANCE = primary;
    }

    /**
     * Joins a base name and an optional suffix with a space. The base is the saved nickname, else
     * the CarModel label, else the translated word for car. One id kind takes a suffix from the
     * id's last six characters and the other a translated no-VIN note; any other id gets none,
     * because listOfNotNull drops the null. The nickname is read with carId directly, not through
     * buildPrefKey, so this works for any car and not only the current one. Example: nickname
     * "Azul" and an id ending "9K4521" give "Azul 9K4521".
     */
    public static String getCarLabel(Context c, String carId) {
        AppHelper.checkNotNullParameter(c, "");
        AppHelper.checkNotNullParameter(carId, "");
        SharedPreferences prefs = c.getSharedPreferences("minenia", 0);
        // The nickname ("Apelido do carro"), stored by SettingsSaver under "meu_apelido@" + car key.
        String custom = prefs.getString("meu_apelido@".concat(carId), null);
        CarModel vt = getVehicleType(c, carId);
        String vtName = vt != null ? vt.label() : null;
        String suffix = null;
        // A car known by its VIN ("vin:" ids) shows the VIN's end; one known by its modules'
        // signature ("sig:" ids, DialogClickHandler 3: "Carro novo (sem VIN)") says it has none.
        if (StringSearch.startsWith(carId, "vin:", false))
            suffix = "".concat(TextUtils2.takeLast(6, carId));
        else if (StringSearch.startsWith(carId, "sig:", false)) {
            suffix = Strings.translate("sem VIN");
        }
        String base = custom == null ? (vtName == null ? Strings.translate("Carro") : vtName) : custom;
        return CollectionUtils.joinToString(Lists.listOfNotNull(new String[]{base, suffix}), " ", null, null, null, 62);
    }

    /**
     * Returns one five-value row scaled by alpha/255: the 0.3, 0.59 and 0.11 weights negated, a
     * zero, and alpha itself as the last term. For alpha 255 the row is -0.3, -0.59, -0.11, 0,
     * 255; for alpha 0 every value is zero.
     */
    public static final float[] grayscaleMatrix(int alpha) {
        float opacity = ((float) alpha) / 255.0F;
        return new float[]{-0.3F * opacity, -0.59F * opacity, -0.11F * opacity, 0.0F, (float) alpha};
    }

    /**
     * Accepts a reply only when the request parses to at least one hex byte, the reply carries
     * data, the echo test does not fail and the reply address fits the header. Every other case
     * returns false.
     */
    public static boolean isValidResponse(String header, String request, RawResponse response) {
        AppHelper.checkNotNullParameter(header, "header");
        AppHelper.checkNotNullParameter(request, "request");
        AppHelper.checkNotNullParameter(response, "");
        // The request text is cut into two-character pieces. A piece that does not parse as hex is
        // dropped instead of causing a failure, so expected can be shorter than the text suggests.
        ArrayList chunks = TextUtils2.chunked(2, request);
        ArrayList expected = new ArrayList<>();
        int size = chunks.size();
        int index = 0;
        while (index < size) {
            Object chunk = chunks.get(index);
            index++;
            Integer value = NumberParsing.parseIntRadix(16, (String) chunk);
            if (value != null) {
                expected.add(value);
            }
        }
        if (!expected.isEmpty()) {
            byte[] bytes = response.data;
            // An empty reply is rejected even when the request parsed fine.
            if (bytes.length != 0) {
                ArrayList received = new ArrayList<>(bytes.length);
                for (byte raw : bytes) {
                    // Masking with 0xff turns Java's signed bytes into 0..255 so they compare
                    // correctly with the parsed request values.
                    received.add(Integer.valueOf(raw & 0xff));
                }
                // A positive reply must echo the request bytes after the service id
                echoCheck: {
                    // The echo test runs only for a non-negative reply whose first byte equals the
                    // request's first byte plus 64, and not when that request byte is 62. A reply
                    // that misses these conditions skips the test instead of failing it. Example:
                    // request 22 F1 90 needs a first reply byte of 34+64 = 98, then F1 and 90 at
                    // positions 1 and 2.
                    if (!response.isNegative() && ((Number) received.get(0)).intValue() == ((Number) expected.get(0)).intValue() + 64
                            && ((Number) expected.get(0)).intValue() != 62) {
                        // Positions 1 to expected.size()-1 are compared. A one-byte request gives
                        // an empty range, so the test passes.
                        IndexRange range = AppHelper.intRangeUntil(1, expected.size());
                        if (!(range instanceof Collection) || !((Collection) range).isEmpty()) {
                            Iterator iterator = range.iterator();
                            Integer got;
                            int want;
                            do {
                                if (!((IndexIterator) iterator).hasMore) {
                                    break echoCheck;
                                }
                                int position = ((IndexIterator) iterator).nextInt();
                                got = (Integer) CollectionUtils.getOrNull(position, received);
                                want = ((Number) expected.get(position)).intValue();
                            } while (got != null && got.intValue() == want);
                            return false;
                        }
                    }
                }
                // The address test covers only a three-digit reply address from hex 7E8 to 7EF
                // (2024 to 2031). Any other address, one that is not hex, or a header that is not
                // hex is accepted.
                String text = response.address;
                Integer address = NumberParsing.parseIntRadix(16, text);
                if (address != null) {
                    int replyAddress = address;
                    if (text.length() == 3 && 2024 <= replyAddress && replyAddress < 2032) {
                        Integer headerValue = NumberParsing.parseIntRadix(16, header);
                        if (headerValue != null) {
                            int headerAddress = headerValue;
                            // A header of hex 7DF (2015) accepts any reply in that band. Any other
                            // header must equal the reply address minus 8. Example: header 7E0
                            // (2016) with reply 7E8 (2024) passes, since 2024-8 = 2016; header 7E1
                            // with the same reply fails.
                            if (headerAddress != 2015) {
                                replyAddress -= 8;
                                if (headerAddress != replyAddress) {
                                    return false;
                                }
                            }
                        }
                    }
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Maps a negative-response code to Portuguese text that ends in the code in hex (16 is hex 10,
     * 120 is hex 78). Any other code comes back as only its two-digit hex from formatHex2; for
     * example, 53 gives "35".
     */
    public static String negativeResponseText(int nrc) {
        switch (nrc) {
            case 16:
                return "recusa geral 10";
            case 17:
                return "serviço não suportado 11";
            case 18:
                return "subfunção não suportada 12";
            case 19:
                return "tamanho inválido 13";
            case 34:
                return "condições não atendidas 22";
            case 49:
                return "fora da faixa 31";
            case 51:
                return "acesso bloqueado 33";
            case 120:
                return "aguarde 78";
            case 126:
                return "subfunção fora da sessão 7E";
            case 127:
                return "serviço fora da sessão 7F";
            default:
                return "".concat(formatHex2(nrc));
        }
    }

    /**
     * NaN is the missing marker, so an absent key and a stored NaN both give null. Going through
     * buildPrefKey means the current car is resolved first, which may run the one-time migration
     * before the read.
     */
    public static Double getOptionalFloat(Context context, String raw) {
        float value = context.getSharedPreferences("minenia", 0).getFloat(buildPrefKey(context, raw), Float.NaN);
        Float boxed = value;
        if (Float.isNaN(value)) {
            boxed = null;
        }
        if (boxed != null) {
            return (double) boxed;
        }
        return null;
    }

    /**
     * A missing adjustment counts as zero, and applyCalibration then leaves the odometer formula
     * unchanged.
     */
    public static double getOdometerOffset(Context c) {
        AppHelper.checkNotNullParameter(c, "");
        Double offset = getOptionalFloat(c, "odo_ajuste");
        if (offset != null) {
            return offset;
        }
        return 0.0;
    }

    /**
     * Picks the activity by the enum's ordinal, so the order of the Screen constants must match
     * these cases. Ordinal 6 leaves cls null and the call does nothing; any higher ordinal throws
     * IllegalStateException.
     */
    public static void openScreen(Activity activity, Screen s) {
        Class cls;
        switch (s.ordinal()) {
            case 0:
                cls = DashboardActivity.class;
                break;
            case 1:
                cls = EconomyActivity.class;
                break;
            case 2:
                cls = ClimaActivity.class;
                break;
            case 3:
                cls = PerformanceActivity.class;
                break;
            case 4:
                cls = DiagnosticsActivity.class;
                break;
            case 5:
                cls = ServiceLogActivity.class;
                break;
            case 6:
                cls = null;
                break;
            default:
                throw new IllegalStateException();
        }
        if (cls != null) {
            // Without a pro license, the CLIMA screen opens the upsell dialog and starts nothing.
            // The navigation request is passed on as the dialog's onDone task.
            if (s == Screen.CLIMA && !AppHelper.isProLicensed(activity)) {
                showProDialog(activity, "Clima", new MultiActionTask(activity, 13, s));
                return;
            }
            // Clearing dashboardOverride drops any screen name left behind by openDashboardScreen.
            if (s == Screen.DASH) {
                DashboardStore.dashboardOverride = null;
            }
            // Flag 131072 is FLAG_ACTIVITY_REORDER_TO_FRONT, which brings an existing instance
            // forward instead of stacking a new one. The zero transitions suppress the animation.
            activity.startActivity(new Intent(activity, cls).addFlags(131072).putExtra("tela", ""));
            activity.overridePendingTransition(0, 0);
            // Every caller except the dashboard finishes, so moving between the other screens does
            // not pile them up, while a dashboard caller stays alive underneath.
            if (!(activity instanceof DashboardActivity)) {
                activity.finish();
            }
        }
    }

    /**
     * Sets the shared override before starting the dashboard and passes the screen name and the
     * edit flag as the "tela" and "editar" extras. The same reorder flag, lack of animation and
     * finish rule as in openScreen apply.
     */
    public static void openDashboardScreen(Activity activity, String name, boolean startEditing) {
        DashboardStore.dashboardOverride = name;
        activity.startActivity(new Intent(activity, DashboardActivity.class).addFlags(131072).putExtra("tela", name)
                .putExtra("editar", startEditing));
        activity.overridePendingTransition(0, 0);
        if (!(activity instanceof DashboardActivity)) {
            activity.finish();
        }
    }

    /**
     * Orientation value 1 is Configuration.ORIENTATION_PORTRAIT; square or undefined orientations
     * count as not portrait.
     */
    public static boolean isPortrait(Activity activity) {
        return activity.getResources().getConfiguration().orientation == 1;
    }

    /**
     * Writes v with the editor method for its runtime type. Values of any other type, such as a
     * string set or a Double, are silently dropped, so callers that copy keys through this method
     * lose them.
     */
    public static void putTypedPreference(SharedPreferences.Editor editor, String key, Object v) {
        if (v instanceof String) {
            editor.putString(key, (String) v);
        } else if (v instanceof Float) {
            editor.putFloat(key, ((Number) v).floatValue());
        } else if (v instanceof Integer) {
            editor.putInt(key, ((Number) v).intValue());
        } else if (v instanceof Long) {
            editor.putLong(key, ((Number) v).longValue());
        } else if (v instanceof Boolean) {
            editor.putBoolean(key, (Boolean) v);
        }
    }

    /**
     * Saves a trimmed string for the current car. Null or blank input removes the key instead, so
     * an empty field clears the setting rather than storing spaces.
     */
    public static void setStoredValue(Context context, String raw, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("minenia", 0).edit();
        if (value != null && !TextUtils2.isBlank(value)) {
            editor.putString(buildPrefKey(context, raw), TextUtils2.trim(value).toString());
        } else {
            editor.remove(buildPrefKey(context, raw));
        }
        editor.apply();
    }

    /**
     * Re-points oldId to newId in three steps: per-car keys, then values that refer to the car,
     * then the files in the car's folder. It then makes newId the current car.
     */
    public static void renameCar(Context c, String oldId, String newId) {
        SharedPreferences prefs = c.getSharedPreferences("minenia", 0);
        SharedPreferences.Editor editor = prefs.edit();
        String oPfx = "".concat(oldId);
        Map all = prefs.getAll();
        AppHelper.checkNotNullExpressionValue(all, "getAll(...)");
        // Each key ending in oldId is copied to the same key with newId in place of that ending,
        // and the old key is removed. Pending editor changes are not visible through getAll, so
        // the second pass below still sees the original keys and values.
        for (Map.Entry entry : (Set<Map.Entry>) all.entrySet()) {
            String k = (String) entry.getKey();
            Object v = entry.getValue();
            AppHelper.checkNotNull(k);
            if (StringSearch.endsWith(k, oPfx, false)) {
                AppHelper.checkNotNull(editor);
                putTypedPreference(editor, TextUtils2.removeSuffix(k, oPfx) + "" + newId, v);
                editor.remove(k);
            }
        }
        all = prefs.getAll();
        AppHelper.checkNotNullExpressionValue(all, "getAll(...)");
        for (Map.Entry entry : (Set<Map.Entry>) all.entrySet()) {
            String k = (String) entry.getKey();
            Object v = entry.getValue();
            AppHelper.checkNotNull(k);
            // Keys that pass the prefix test, including carsig@ signature keys, and whose value is
            // oldId are rewritten to point at newId.
            if (!StringSearch.startsWith(k, "", false) && !StringSearch.startsWith(k, "carsig@", false)
                    || !AppHelper.areEqual(v, oldId)) {
                continue;
            }
            editor.putString(k, newId);
        }
        // getCarList still reads the stored list, which the uncommitted editor has not changed.
        // The rebuilt list therefore keeps its order, with newId in oldId's slot.
        ArrayList cars = getCarList(c);
        ArrayList renamed = new ArrayList<>(CollectionSizes.collectionSizeOrDefault(cars, 10));
        int size = cars.size();
        int index = 0;
        while (index < size) {
            Object item = cars.get(index);
            index++;
            String it = (String) item;
            if (AppHelper.areEqual(it, oldId)) {
                it = newId;
            }
            renamed.add(it);
        }
        editor.putString("", CollectionUtils.joinToString(CollectionUtils.toList(renamed), "\n", null, null, null, 62));
        // car_current becomes newId even when oldId was not the current car.
        editor.putString("car_current", newId);
        // commit writes synchronously, so the preferences are updated before the files move.
        editor.commit();
        File oldDir = getCarDir(c, oldId);
        File newDir = getCarDir(c, newId);
        // listFiles returns null when the folder cannot be listed. Each file is copied into the
        // new folder and then deleted, and the old folder is deleted last; File.delete removes a
        // folder only once it is empty.
        File[] files = oldDir.listFiles();
        if (files != null) {
            for (File it : files) {
                AppHelper.checkNotNull(it);
                FileUtils.copyFile(it, new File(newDir, it.getName()), 4);
                it.delete();
            }
        }
        oldDir.delete();
    }

    /**
     * Builds a Markdown-style report with a header list, a block list and, only when skipped is
     * non-empty, a section of skipped blocks showing how many times each one brought the adapter
     * down. Each header line shows the header, its rx ids joined with commas and its reply id;
     * block lines use the block's toString.
     */
    public static String buildScanReport(List<EcuDefinition> headers, List<HttpRequestKey> blocks, Map<String, Integer> skipped) {
        AppHelper.checkNotNullParameter(skipped, "skipped");
        StringBuilder sb = new StringBuilder("# Varredura MineNia\n");
        sb.append("## Centrais (" + headers.size() + ")");
        sb.append('\n');
        for (EcuDefinition it : headers) {
            sb.append(it.header + " → " + CollectionUtils.joinToString(it.rxIds, null, null, null, null, 63) + "  " + it.replyId);
            sb.append('\n');
        }
        sb.append("## Blocos (" + blocks.size() + ")");
        sb.append('\n');
        for (HttpRequestKey block : blocks) {
            sb.append(block.toString());
            sb.append('\n');
        }
        if (!skipped.isEmpty()) {
            sb.append("## Blocos pulados (" + skipped.size() + ")");
            sb.append('\n');
            for (Map.Entry<String, Integer> entry : skipped.entrySet()) {
                sb.append(entry.getKey() + " — derruba o adaptador (" + ((Number) entry.getValue()).intValue() + "x)");
                sb.append('\n');
            }
        }
        String report = sb.toString();
        AppHelper.checkNotNullExpressionValue(report, "toString(...)");
        return report;
    }

    /**
     * Builds the upsell message: a feature-specific opening when feature is given, otherwise a
     * general one, followed by the benefit lines, the device limit and the trial terms. Each piece
     * goes through Strings.translate. onDone is handed to the trial and buy listeners but not to
     * the key listener. showDialogSafely shows the dialog from the builder.
     */
    public static void showProDialog(Activity activity, String feature, Action onDone) {
        AppHelper.checkNotNullParameter(activity, "activity");
        StringBuilder msg = new StringBuilder();
        if (feature == null) {
            msg.append(Strings.translate("Desbloqueie tudo com o MineNia Pro.").concat("\n\n"));
        } else {
            msg.append(Strings.translate(feature) + " " + Strings.translate("faz parte do MineNia Pro.") + "\n\n");
        }
        msg.append(Strings.translate("Com o Pro:").concat("\n"));
        for (String line : (List<String>) ArrayUtils.listOf(new String[]{"• Sensores do fabricante: câmbio, conversor, tração 4x4, marcha, luzes e portas",
                "• Apagar a luz da injeção, freeze frame e falhas de ABS, câmbio e 4x4",
                "• Todos os alertas, com limites ajustáveis",
                "• Estilo Classic, seu título e emblema, velocidade pelo GPS e log de viagem",
                "• Histórico de abastecimentos com custo por km e exportação CSV"})) {
            msg.append(Strings.translate(line).concat("\n"));
        }
        String message = msg.append("\n".concat(Strings.translate("Compra única, para até 3 aparelhos.")))
                .append("\n\n".concat(Strings.translate("Teste grátis de 7 dias: sem cartão, sem cadastro e sem cobrança. No fim, o app volta sozinho para a versão grátis.")))
                .toString();
        AppHelper.checkNotNullExpressionValue(message, "toString(...)");
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle("MineNia Pro").setMessage(message)
                .setPositiveButton(Strings.translate("Testar 7 dias grátis"), new ProTrialListener(activity, onDone, 2))
                .setNeutralButton(Strings.translate("Comprar"), new ButtonClickListener(activity, onDone))
                .setNegativeButton(Strings.translate("Já tenho uma chave"), new ButtonClickListener(activity, 4));
        AppHelper.checkNotNullExpressionValue(builder, "setNegativeButton(...)");
        Measurement2.showDialogSafely(builder);
    }

    @Override
    public DatabaseConnection create(DatabaseConfig config) {
        return new FrameworkOpenHelper(config.context, config.name, config.callback, config.allowDataLoss,
                config.multiInstance);
    }

    @Override
    public long now() {
        return System.currentTimeMillis();
    }

    /**
     * Returns the current car's saved original tire text, or an empty string when none is saved,
     * never null.
     */
    public static String getOriginalTire(Context c) {
        AppHelper.checkNotNullParameter(c, "");
        String stored = c.getSharedPreferences("minenia", 0).getString(buildPrefKey(c, "pneu_original"), null);
        return stored == null ? "" : stored;
    }

    /**
     * Derives a tank capacity and label from the current car id when, after the prefix test and
     * strip, it is a 17-character VIN. Characters 5 to 8 form a code that is tried against three
     * patterns in order, and the first match decides the result. Ids that fail the prefix test,
     * have another length or match no pattern give null.
     */
    public static Version detectPajeroSpec(Context c) {
        AppHelper.checkNotNullParameter(c, "");
        String v = primary.getCurrentCarId(c);
        Integer year = null;
        if (!StringSearch.startsWith(v, "", false)) {
            v = null;
        }
        if (v != null) {
            String vin = TextUtils2.removePrefix(v, "");
            if (vin.length() == 17) {
                String code = vin.substring(5, 9);
                AppHelper.checkNotNullExpressionValue(code, "substring(...)");
                Pattern fullThreeDoors = Pattern.compile("");
                AppHelper.checkNotNullExpressionValue(fullThreeDoors, "compile(...)");
                if (fullThreeDoors.matcher(code).matches()) {
                    return new Version(69.0, CommonUtils.concatThreeBuilder("Pajero Full 3 portas (", code, ")"));
                }
                Pattern fullFiveDoors = Pattern.compile("");
                AppHelper.checkNotNullExpressionValue(fullFiveDoors, "compile(...)");
                if (fullFiveDoors.matcher(code).matches()) {
                    return new Version(88.0, CommonUtils.concatThreeBuilder("Pajero Full 5 portas (", code, ")"));
                }
                Pattern dakar = Pattern.compile("");
                AppHelper.checkNotNullExpressionValue(dakar, "compile(...)");
                if (dakar.matcher(code).matches()) {
                    // The tenth VIN character encodes the model year
                    char yearChar = vin.charAt(9);
                    // A letter's place in this 21-letter list, which leaves out I, O, Q, U and Z,
                    // is added to 2010, so 'A' is 2010 and 'E' is 2014. A digit from 1 to 9 is
                    // added to 2030, giving 2031 to 2039. The digit 0 and any other character give
                    // no year.
                    int letterIndex = TextUtils2.indexOf("ABCDEFGHJKLMNPRSTVWXY", yearChar, 0, 6);
                    Number letter = letterIndex;
                    if (letterIndex < 0) {
                        letter = null;
                    }
                    if (letter != null) {
                        year = letter.intValue() + 2010;
                    } else {
                        int digit = Character.digit((int) yearChar, 10);
                        Number digitValue = digit;
                        if (digit < 0) {
                            digitValue = null;
                        }
                        if (digitValue != null) {
                            int yearDigit = digitValue.intValue();
                            if (1 > yearDigit || yearDigit >= 10) {
                                digitValue = null;
                            }
                            if (digitValue != null) {
                                year = digitValue.intValue() + 2030;
                            }
                        }
                    }
                    // Years after 2013 get 90 and earlier years 75, and with no year the capacity
                    // stays 75. Example: 'E' gives 2014 and 90, while 'D' gives 2013 and 75.
                    double capacity = 75.0;
                    if (year != null) {
                        int modelYear = year;
                        return new Version(modelYear > 2013 ? 90.0 : capacity, "Pajero Dakar " + modelYear + " (" + code + ")");
                    }
                    return new Version(75.0, CommonUtils.concatThreeBuilder("Pajero Dakar (", code, ")"));
                }
            }
        }
        return null;
    }

    /**
     * Reads the stored CarModel name for carId. A missing value gives null. A name that is not a
     * CarModel constant makes valueOf throw; the try turns that into a failure marker, which also
     * gives null. Unlike the buildPrefKey readers, this works for any car.
     */
    public static CarModel getVehicleType(Context c, String carId) {
        AppHelper.checkNotNullParameter(c, "");
        AppHelper.checkNotNullParameter(carId, "");
        String stored = c.getSharedPreferences("minenia", 0).getString("".concat(carId), null);
        CarModel result = null;
        if (stored != null) {
            Object parsed;
            try {
                parsed = CarModel.valueOf(stored);
            } catch (Throwable e) {
                parsed = CoreUtils.createFailure(e);
            }
            if (!(parsed instanceof ResultFailure)) {
                result = (CarModel) parsed;
            }
        }
        return result;
    }

    /**
     * Decides whether it is day now. From the newest last-known position it estimates today's
     * sunrise and sunset. Without any position, or when the sun does not rise or set that day, it
     * falls back to treating 18:00 to 05:59 on the device clock as night.
     */
    public static boolean isDaytime(Context context) {
        long currentTime = System.currentTimeMillis();
        AppHelper.checkNotNullParameter(context, "");
        Calendar nowCal = Calendar.getInstance();
        nowCal.setTimeInMillis(currentTime);
        Object service = context.getSystemService("location");
        LocationManager lm = service instanceof LocationManager ? (LocationManager) service : null;
        Pair sun = null;
        Object newest;
        try {
            // Takes the fix with the largest time among the three providers. Any throw, such as a
            // SecurityException when location permission is missing, is caught and treated as
            // having no location.
            ArrayList known = new ArrayList<>();
            for (String provider : (Iterable<String>) ArrayUtils.listOf(new String[]{"gps", "network", "passive"})) {
                Location last = lm != null ? lm.getLastKnownLocation(provider) : null;
                if (last != null) {
                    known.add(last);
                }
            }
            Iterator iterator = known.iterator();
            Object best;
            if (!iterator.hasNext()) {
                best = null;
            } else {
                best = iterator.next();
                if (iterator.hasNext()) {
                    long bestTime = ((Location) best).getTime();
                    do {
                        Object candidate = iterator.next();
                        long time = ((Location) candidate).getTime();
                        if (bestTime < time) {
                            best = candidate;
                            bestTime = time;
                        }
                    } while (iterator.hasNext());
                }
            }
            newest = best;
        } catch (Throwable e) {
            newest = CoreUtils.createFailure(e);
        }
        Location loc = (Location) (newest instanceof ResultFailure ? null : newest);
        boolean night = false;
        SharedPreferences prefs = context.getSharedPreferences("minenia", 0);
        Pair coords;
        if (loc != null) {
            // A fresh position is saved as auto_lat and auto_lon, so later calls without a fix can
            // reuse the last known place.
            prefs.edit().putFloat("auto_lat", (float) loc.getLatitude())
                    .putFloat("auto_lon", (float) loc.getLongitude()).apply();
            Double lat = loc.getLatitude();
            Double lon = loc.getLongitude();
            coords = new Pair(lat, lon);
        } else if (!prefs.contains("auto_lat")) {
            coords = null;
        } else {
            Double lat = (double) prefs.getFloat("auto_lat", 0.0F);
            Double lon = (double) prefs.getFloat("auto_lon", 0.0F);
            coords = new Pair(lat, lon);
        }
        if (coords == null) {
            // Calendar field 11 is HOUR_OF_DAY in the device's time zone.
            int hour = nowCal.get(11);
            if (hour >= 18 || hour < 6) {
                night = true;
            }
        } else {
            double lat = ((Number) coords.first).doubleValue();
            double lon = ((Number) coords.second).doubleValue();
            // Approximate sunrise and sunset from the day of year and the coordinates
            Calendar lcl = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            // Shifting now by longitude/15 hours (one hour per 15 degrees) and reading the result
            // in UTC approximates the local solar date. Field 6 is DAY_OF_YEAR, and 0.0172142 is
            // 2π/365, so gDeg is the fractional-year angle in radians.
            lcl.setTimeInMillis(currentTime + (long) (lon / 15 * 3600000));
            double gDeg = (lcl.get(6) - 1) * 0.01721420632103996;
            // decl is the sun's declination in radians and eq the equation of time in minutes,
            // both given by Fourier series in that angle; 229.18 (1440/2π) converts eq's radian
            // series to minutes.
            double decl = 0.006918 - Math.cos(gDeg) * 0.399912 + Math.sin(gDeg) * 0.070257
                    - Math.cos(2 * gDeg) * 0.006758 + Math.sin(2 * gDeg) * 0.000907
                    - Math.cos(3 * gDeg) * 0.002697 + Math.sin(3 * gDeg) * 0.00148;
            double eq = (Math.cos(gDeg) * 0.001868 + 7.5e-05 - Math.sin(gDeg) * 0.032077 - Math.cos(2 * gDeg) * 0.014615
                    - Math.sin(2 * gDeg) * 0.040849) * 229.18;
            double latRad = Math.toRadians(lat);
            // cosHa is the cosine of the hour angle at which the sun's centre is 90.833 degrees
            // from the zenith, which allows for refraction and the solar disc. Outside -1..1 the
            // sun stays up or down all day, and sun stays null.
            double cosHa = (Math.cos(Math.toRadians(90.833)) - Math.sin(decl) * Math.sin(latRad))
                    / (Math.cos(decl) * Math.cos(latRad));
            if (!(cosHa > 1.0) && !(cosHa < -1.0)) {
                double ha = Math.toDegrees(Math.acos(cosHa));
                // Solar noon in UTC minutes is 720 minus 4 minutes per degree of longitude minus
                // eq, and the daylight spans 4*ha minutes on each side. Example: at longitude -45
                // with eq near 0, noon is 900 minutes (15:00 UTC). With ha of 90 degrees, sunrise
                // is at 540 minutes (09:00 UTC) and sunset at 1260 (21:00 UTC).
                double noonMin = 720 - lon * 4 - eq;
                lcl.set(11, 0);
                lcl.set(12, 0);
                lcl.set(13, 0);
                lcl.set(14, 0);
                // midnight is 00:00 UTC of the shifted date, which turns the minute offsets above
                // into epoch milliseconds that compare with currentTime.
                long midnight = lcl.getTimeInMillis();
                double halfDay = 4 * ha;
                Long sunrise = (long) ((noonMin - halfDay) * 60000) + midnight;
                Long sunset = midnight + (long) ((noonMin + halfDay) * 60000);
                sun = new Pair(sunrise, sunset);
            }
            if (sun == null) {
                int hour = nowCal.get(11);
                if (hour >= 18 || hour < 6) {
                    night = true;
                }
            } else {
                long sunriseMillis = ((Number) sun.first).longValue();
                long sunsetMillis = ((Number) sun.second).longValue();
                // Night runs from sunset, inclusive, to sunrise, exclusive, on the computed day.
                if (currentTime < sunriseMillis || currentTime >= sunsetMillis) {
                    night = true;
                }
            }
        }
        return !night;
    }

    /**
     * Keeps the colour's RGB and sets alpha from a 0..1 fraction, truncated and clamped to 0..255;
     * 0.5 gives 127 and 1.2 gives 255.
     */
    public static int colorWithAlpha(int color, float alpha) {
        return Color.argb(AppHelper.coerceInRangeInt((int) (alpha * 255), 0, 255), Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * Appends carId only when it is not already listed and saves with apply. A getCarList call
     * right after still sees the new list, because SharedPreferences updates its in-memory copy at
     * once.
     */
    public static void addCar(Context context, String carId) {
        ArrayList cars = getCarList(context);
        if (!cars.contains(carId)) {
            context.getSharedPreferences("minenia", 0).edit()
                    .putString("", CollectionUtils.joinToString(CollectionUtils2.plusElement(cars, carId), "\n", null, null, null, 62)).apply();
        }
    }

    /**
     * The list is stored as one newline-separated string. Blank lines are dropped, a missing value
     * gives an empty list, and duplicates are kept as stored.
     */
    public static ArrayList getCarList(Context c) {
        AppHelper.checkNotNullParameter(c, "");
        String stored = c.getSharedPreferences("minenia", 0).getString("", "");
        AppHelper.checkNotNull(stored);
        Iterable parts = TextUtils2.split(stored, new char[]{'\n'});
        ArrayList cars = new ArrayList<>();
        for (Object part : parts) {
            if (!TextUtils2.isBlank((String) part)) {
                cars.add(part);
            }
        }
        return cars;
    }

    /**
     * Lays the screen tabs over content: a horizontal bar at the bottom in portrait, or a vertical
     * column on the start side in landscape, which can also get a header strip. The mask bits
     * 0x10, 0x20 and 0x40 replace myTitle, topInsetDp and headerText with null, 0 and null, in the
     * way of defaulted arguments.
     */
    public static void addNavigationBar(Activity activity, FrameLayout content, View child, Screen active, String myTitle,
            int topInsetDp, String headerText, int mask) {
        String title = (mask & 0x10) != 0 ? null : myTitle;
        int topInset = (mask & 0x20) != 0 ? 0 : topInsetDp;
        String header = (mask & 0x40) != 0 ? null : headerText;
        AppHelper.checkNotNullParameter(child, "content");
        float scale = activity.getResources().getDisplayMetrics().density;
        boolean portrait = isPortrait(activity);
        int navThickness = (int) (56 * scale);
        // Children are gathered first and removed afterwards, because removing them while walking
        // indices would shift the remaining views. Views tagged minenia.screenbar from an earlier
        // call are dropped, so repeated calls don't stack bars.
        IndexRange range = AppHelper.intRangeUntil(0, content.getChildCount());
        ArrayList children = new ArrayList<>(CollectionSizes.collectionSizeOrDefault(range, 10));
        Iterator childIndexes = range.iterator();
        while (((IndexIterator) childIndexes).hasMore) {
            children.add(content.getChildAt(((IndexIterator) childIndexes).nextInt()));
        }
        ArrayList oldBars = new ArrayList<>();
        int childCount = children.size();
        int index = 0;
        while (index < childCount) {
            Object view = children.get(index);
            index++;
            if (AppHelper.areEqual(((View) view).getTag(), "minenia.screenbar")) {
                oldBars.add(view);
            }
        }
        int oldCount = oldBars.size();
        index = 0;
        while (index < oldCount) {
            Object view = oldBars.get(index);
            index++;
            content.removeView((View) view);
        }
        // The header appears only in landscape with header text, at 44 dp. In landscape without it
        // the top offset is topInset dp, and portrait has none. Example: density 2 gives an 88 px
        // header and a 112 px nav bar.
        boolean withLabel = !portrait && header != null;
        int titleBarHeight;
        if (portrait) {
            titleBarHeight = 0;
        } else {
            titleBarHeight = (int) ((withLabel ? 44 : topInset) * scale);
        }
        ViewGroup.LayoutParams childParams = child.getLayoutParams();
        FrameLayout.LayoutParams p = childParams instanceof FrameLayout.LayoutParams ? (FrameLayout.LayoutParams) childParams : null;
        // The content view is moved clear of the bar by margins. This only happens when it already
        // has FrameLayout parameters; any other kind is left as it is.
        if (p != null) {
            if (portrait) {
                p.bottomMargin = navThickness;
            } else if (withLabel) {
                p.leftMargin = navThickness;
                p.topMargin = titleBarHeight;
            } else {
                p.leftMargin = titleBarHeight == 0 ? navThickness : 0;
                p.topMargin = 0;
            }
            child.setLayoutParams(p);
        }
        if (withLabel) {
            AppHelper.checkNotNull(header);
            View headerView = new ChartView(activity, header);
            headerView.setTag("minenia.screenbar");
            // Gravity 48 is TOP, 80 is BOTTOM, 17 is CENTER and 8388611 is START; -1 is
            // MATCH_PARENT.
            content.addView(headerView, new FrameLayout.LayoutParams(-1, titleBarHeight, 48));
        }
        LinearLayout nav = new LinearLayout(activity);
        nav.setTag("minenia.screenbar");
        nav.setOrientation(portrait ? 0 : 1);
        nav.setGravity(17);
        nav.setBackgroundColor(DashUtils.adjustColorForTheme(Color.rgb(10, 13, 18)));
        ArrayList screens = new ArrayList<>();
        Iterator entries = Screen.entries.iterator();
        while (entries.hasNext()) {
            Object screen = entries.next();
            // The climate screen only exists for vehicles with a supported panel
            if ((Screen) screen == Screen.CLIMA) {
                Set allowed = CollectionUtils.setOf(new CarModel[]{CarModel.PAJERO, CarModel.V6});
                if (!allowed.contains(DashboardStore.getVehicle(activity))) {
                    continue;
                }
            }
            screens.add(screen);
        }
        int screenCount = screens.size();
        index = 0;
        while (index < screenCount) {
            Object item = screens.get(index);
            index++;
            Screen scr = (Screen) item;
            boolean selected = scr == active;
            // Only the CLIMA tab can be drawn locked, and only without a pro license. The MINE
            // tab's accessibility text uses title when one is given; every other tab uses its
            // description.
            boolean locked = scr == Screen.CLIMA && !AppHelper.isProLicensed(activity);
            LockOverlayView ltv = new LockOverlayView(activity, scr.label, selected, locked);
            ltv.setContentDescription(Strings.translate(scr == Screen.MINE && title != null ? title : scr.description));
            if (selected) {
                GradientDrawable highlight = new GradientDrawable();
                highlight.setColor(DashUtils.adjustColorForTheme(Color.argb(60, 34, 211, 238)));
                highlight.setCornerRadius((int) (10 * scale));
                highlight.setStroke((int) (2 * scale), DashUtils.adjustColorForTheme(Color.rgb(34, 211, 238)));
                ltv.setBackground(highlight);
            }
            ltv.setOnClickListener(new ScreenClickListener(scr, activity, selected));
            ltv.setOnLongClickListener(new TileLongClickListener(activity, ltv));
            ViewGroup.MarginLayoutParams tp;
            if (portrait) {
                // Each tab gets weight 1 along the bar and zero size on that axis, so the tabs
                // share the bar evenly however many there are.
                tp = new LinearLayout.LayoutParams(0, -1, 1.0F);
                int horizontal = (int) (3 * scale);
                int vertical = (int) (4 * scale);
                tp.setMargins(horizontal, vertical, horizontal, vertical);
            } else {
                tp = new LinearLayout.LayoutParams(-1, 0, 1.0F);
                int horizontal = (int) (4 * scale);
                int vertical = (int) (3 * scale);
                tp.setMargins(horizontal, vertical, horizontal, vertical);
            }
            nav.addView(ltv, tp);
        }
        // A 1 dp divider separates the bar from the content. In portrait it sits above the bottom
        // bar; in landscape it sits right of the side bar, below any header.
        View divider = new View(activity);
        divider.setBackgroundColor(DashUtils.adjustColorForTheme(Color.rgb(30, 38, 48)));
        divider.setTag("minenia.screenbar");
        if (portrait) {
            // Portrait returns here so the landscape bar below is not added as well.
            content.addView(nav, new FrameLayout.LayoutParams(-1, navThickness, 80));
            FrameLayout.LayoutParams dividerParams = new FrameLayout.LayoutParams(-1, (int) (1 * scale), 80);
            dividerParams.bottomMargin = navThickness;
            content.addView(divider, dividerParams);
            return;
        }
        FrameLayout.LayoutParams navParams = new FrameLayout.LayoutParams(navThickness, -1, 8388611);
        navParams.topMargin = titleBarHeight;
        content.addView(nav, navParams);
        FrameLayout.LayoutParams dividerParams = new FrameLayout.LayoutParams((int) (1 * scale), -1, 8388611);
        dividerParams.leftMargin = navThickness;
        dividerParams.topMargin = titleBarHeight;
        content.addView(divider, dividerParams);
    }

    /**
     * Interpolates each ARGB channel linearly, with ratio clamped to 0..1 and the result truncated
     * to an int. Example: halfway from 0xFF000000 to 0xFFFFFFFF gives alpha 255 and 127 for each
     * colour.
     */
    public static int blendColors(int colorFrom, int colorTo, float ratio) {
        float t = AppHelper.coerceInRangeFloat(ratio, 0.0F, 1.0F);
        int a = (int) ((float) Color.alpha(colorFrom) + t * (float) (Color.alpha(colorTo) - Color.alpha(colorFrom)));
        int r = (int) ((float) Color.red(colorFrom) + t * (float) (Color.red(colorTo) - Color.red(colorFrom)));
        int g = (int) ((float) Color.green(colorFrom) + t * (float) (Color.green(colorTo) - Color.green(colorFrom)));
        int b = (int) ((float) Color.blue(colorFrom) + t * (float) (Color.blue(colorTo) - Color.blue(colorFrom)));
        return Color.argb(a, r, g, b);
    }

    /**
     * Lists the saved screen names plus a last entry for a new blank screen, and shows the rename
     * hint only when at least one name exists. The listeners receive the original names list, so
     * the extra last row has no entry there. dismissed is created before the dialog exists and
     * filled in after showDialogSafely returns, which gives the listeners a way to reach the
     * dialog.
     */
    public static void showScreenPicker(Activity activity) {
        ArrayList names = DashboardStore.getTelas(activity);
        ArrayList labels = new ArrayList<>(CollectionSizes.collectionSizeOrDefault(names, 10));
        int size = names.size();
        int index = 0;
        while (index < size) {
            Object name = names.get(index);
            index++;
            labels.add("" + (String) name);
        }
        ArrayList all = CollectionUtils2.plusElement(labels, "".concat(Strings.translate("Nova tela em branco")));
        float dp = activity.getResources().getDisplayMetrics().density;
        BrowserRef dismissed = new BrowserRef();
        ListView list = new ListView(activity);
        list.setAdapter(new ArrayAdapter(activity, android.R.layout.simple_list_item_1, all));
        list.setOnItemClickListener(new ItemClickHandler(dismissed, activity, names));
        list.setOnItemLongClickListener(new ScreenItemLongClickListener(dismissed, activity, names));
        LinearLayout wrap = new LinearLayout(activity);
        wrap.setOrientation(1);
        if (!names.isEmpty()) {
            TextView hint = new TextView(activity);
            hint.setText(Strings.translate("Toque e segure uma tela para renomear ou apagar."));
            hint.setTextSize(13.0F);
            hint.setTextColor(DashUtils.adjustColorForTheme(Color.rgb(150, 160, 170)));
            int horizontal = (int) (20 * dp);
            hint.setPadding(horizontal, (int) (8 * dp), horizontal, (int) (4 * dp));
            wrap.addView(hint);
        }
        wrap.addView(list);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(Strings.translate("Minhas telas")).setView(wrap);
        AppHelper.checkNotNullExpressionValue(builder, "setView(...)");
        dismissed.items = Measurement2.showDialogSafely(builder);
    }

    /**
     * Uppercases the text, takes the first match of the size pattern, and computes in millimetres
     * the second group as a percentage of twice the first group, plus the third group times 25.4.
     * Example: groups 265, 70 and 16 give 70*530/100 + 406.4 = 777.4. No match gives null.
     */
    public static Double tireCircumference(String tire) {
        AppHelper.checkNotNullParameter(tire, "tire");
        Pattern pattern = Pattern.compile("");
        AppHelper.checkNotNullExpressionValue(pattern, "compile(...)");
        String upper = tire.toUpperCase(Locale.ROOT);
        AppHelper.checkNotNullExpressionValue(upper, "toUpperCase(...)");
        Matcher matcher = pattern.matcher(upper);
        AppHelper.checkNotNullExpressionValue(matcher, "matcher(...)");
        RegexMatch match = RegexMatch.findNext(matcher, 0, upper);
        if (match == null) {
            return null;
        }
        String sw = ((MatchGroups) match.getGroupValues()).get(1);
        String pr = ((MatchGroups) match.getGroupValues()).get(2);
        double r = Double.parseDouble(((MatchGroups) match.getGroupValues()).get(3)) * 25.4;
        double side = Double.parseDouble(sw) * 2;
        return Double.parseDouble(pr) * side / 100 + r;
    }

    /**
     * Returns files/carros/<id>, with each character the pattern matches replaced by "_" so the id
     * can serve as a folder name. mkdirs runs on every call, so asking for a folder creates it.
     */
    public static File getCarDir(Context c, String carId) {
        AppHelper.checkNotNullParameter(c, "");
        AppHelper.checkNotNullParameter(carId, "");
        File root = new File(c.getFilesDir(), "carros");
        Pattern unsafe = Pattern.compile("");
        AppHelper.checkNotNullExpressionValue(unsafe, "compile(...)");
        String safe = unsafe.matcher(carId).replaceAll("_");
        AppHelper.checkNotNullExpressionValue(safe, "replaceAll(...)");
        File d = new File(root, safe);
        d.mkdirs();
        return d;
    }

    /**
     * Resolves the current car first, which may run the migration or create the padrao car.
     */
    public static File getCurrentCarDir(Context context) {
        return getCarDir(context, primary.getCurrentCarId(context));
    }

    /**
     * Locale.US keeps the output independent of the device language. Trailing zeros are stripped
     * first and then a trailing point, so "1.0500" becomes "1.05" and "2.000" becomes "2".
     */
    public static String formatDecimal(double v) {
        return TextUtils2.trimEnd(TextUtils2.trimEnd(String.format(Locale.US, "", Arrays.copyOf(new Object[]{Double.valueOf(v)}, 1)), '0'),
                '.');
    }

    /**
     * Setting bit 0x100 forces a third digit that is then dropped, so 0..255 always yields exactly
     * two uppercase digits with a leading zero: 5 gives "105" and then "05", and 171 gives "AB".
     * Larger or negative values give more digits.
     */
    public static String formatHex2(int value) {
        String hex = Integer.toHexString(value | 0x100);
        AppHelper.checkNotNullExpressionValue(hex, "toHexString(...)");
        String digits = hex.substring(1);
        AppHelper.checkNotNullExpressionValue(digits, "substring(...)");
        Locale locale = Locale.ROOT;
        AppHelper.checkNotNullExpressionValue(locale, "ROOT");
        String upper = digits.toUpperCase(locale);
        AppHelper.checkNotNullExpressionValue(upper, "toUpperCase(...)");
        return upper;
    }

    /**
     * True only for a 17-character string whose first three characters, uppercased, are in the
     * fixed list of accepted prefixes. Null and any other length give false, and the other
     * characters are not checked.
     */
    public static boolean isValidVin(String v) {
        if (v != null) {
            String vin = v.length() == 17 ? v : null;
            if (vin != null) {
                String wmi = TextUtils2.take(3, vin).toUpperCase(Locale.ROOT);
                AppHelper.checkNotNullExpressionValue(wmi, "toUpperCase(...)");
                return ArrayUtils.listOf(new String[]{"", "", "", "", "", "", "", "", "", "", "",
                        "", "", "", "", "", ""}).contains(wmi);
            }
        }
        return false;
    }

    /**
     * Each call resolves the current car through primary, so the key follows car switches, and it
     * may run the one-time migration if that has not completed.
     */
    public static String buildPrefKey(Context context, String raw) {
        // SettingsSaver writes these keys as "meu_peso@", "meu_odo_ajuste@", "meu_apelido@" + car key.
        return CommonUtils.concatFour("meu_", raw, "@", primary.getCurrentCarKey(context));
    }

    /**
     * Turns a profile-installer result code into its name. Codes 6, 7 and 8 go to the error log
     * with data as the Throwable and all other codes to the debug log; an unlisted code, 9 among
     * them, logs an empty message.
     */
    @Override
    public void logResult(int resultCode, Serializable data) {
        String message;
        switch (resultCode) {
            case 1:
                message = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                message = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                message = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                message = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                message = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                message = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                message = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                message = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                message = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                message = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            default:
                message = "";
                break;
        }
        if (resultCode != 6 && resultCode != 7 && resultCode != 8) {
            Log.d("ProfileInstaller", message);
            return;
        }
        Log.e("ProfileInstaller", message, (Throwable) data);
    }

    @Override
    public RawMessageInfo getMessageInfo(Class messageType) {
        if (!GeneratedMessage.class.isAssignableFrom(messageType)) {
            throw new IllegalArgumentException("Unsupported message type: ".concat(messageType.getName()));
        }
        try {
            return (RawMessageInfo) GeneratedMessage.defaultInstanceOf(messageType.asSubclass(GeneratedMessage.class)).dynamicMethod(3);
        } catch (Exception e) {
            throw new RuntimeException("Unable to get message info for ".concat(messageType.getName()), e);
        }
    }

    @Override
    public void logCompressedProfile() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public boolean supportsMessageType(Class messageType) {
        return GeneratedMessage.class.isAssignableFrom(messageType);
    }

    /**
     * Returns a new list in which the fuel-level, speed and odometer definitions may be rewritten
     * for the current car; every other entry passes through as given. Speed is scaled by the ratio
     * of the current to the original tire size, the odometer is shifted by the saved adjustment,
     * and fuel level is turned from percent into litres using the tank capacity.
     */
    public ArrayList applyCalibration(Context context, ArrayList pids) {
        Double tank = getTankCapacity(context);
        String saved = context.getSharedPreferences("minenia", 0).getString(buildPrefKey(context, ""), null);
        double speedFactor;
        if (saved != null) {
            Double current = tireCircumference(saved);
            if (current != null) {
                double currentSize = current;
                Double original = tireCircumference(getOriginalTire(context));
                if (original != null) {
                    // Example: 777.4 mm against an original 742.1 mm gives about 1.048. A missing
                    // or unmatched tire on either side leaves the factor at 1.0.
                    double ratio = currentSize / original;
                    // Ratios outside this band are treated as bad input
                    if (0.8 <= ratio && ratio <= 1.25) {
                        speedFactor = ratio;
                    } else {
                        speedFactor = 1.0;
                    }
                } else {
                    speedFactor = 1.0;
                }
            } else {
                speedFactor = 1.0;
            }
        } else {
            speedFactor = 1.0;
        }
        double odoOffset = getOdometerOffset(context);
        ArrayList result = new ArrayList<>(CollectionSizes.collectionSizeOrDefault(pids, 10));
        int size = pids.size();
        int index = 0;
        while (index < size) {
            Object item = pids.get(index);
            index++;
            PidDef p0 = (PidDef) item;
            boolean isFuelLevel = AppHelper.areEqual(p0.id, "pajero.fuel_level_l");
            String formula = p0.formula;
            String id = p0.id;
            if (isFuelLevel) {
                // A rewrite happens only with a positive tank capacity and a formula that, with
                // spaces removed, matches the percent pattern. The new formula is built from
                // tank/100 with trailing zeros and point trimmed, and the tank value goes into the
                // copy. Example: an 80-litre tank gives 0.8.
                if (AppHelper.areEqual(id, "pajero.fuel_level_l") && tank != null && !(tank <= 0.0)) {
                    String compact = StringSearch.replace(formula, " ", "");
                    if (FuelFormulas.percentPattern.matches(compact)) {
                        double liters = tank;
                        Object[] args = new Object[1];
                        args[0] = liters / 100;
                        p0 = PidDef.copy(p0, null, null, null, null,
                                CommonUtils.concatTwo("",
                                        TextUtils2.trimEnd(TextUtils2.trimEnd(String.format(Locale.US, "", Arrays.copyOf(args, 1)), '0'), '.')),
                                tank, 0L, null, null, 130783);
                    }
                }
            } else if (AppHelper.areEqual(id, "sae.speed") && speedFactor != 1.0) {
                // The speed formula is wrapped in parentheses and multiplied by formatDecimal of
                // the factor, for example (f)*1.05. A factor of exactly 1.0 leaves it untouched.
                p0 = PidDef.copy(p0, null, null, null, null, CommonUtils.concatFour("(", formula, ")*", formatDecimal(speedFactor)), 0.0, 0L,
                        null, null, 131039);
            } else if (AppHelper.areEqual(id, "pajero.odometer") && odoOffset != 0.0) {
                // The sign is written separately from the absolute value, so an adjustment of -3
                // gives "(f)-3" and 12.5 gives "(f)+12.5", never "+-".
                p0 = PidDef.copy(p0, null, null, null, null,
                        CommonUtils.concatFive("(", formula, ")", odoOffset < 0.0 ? "-" : "+", formatDecimal(Math.abs(odoOffset))), 0.0, 0L,
                        null, null, 131039);
            }
            result.add(p0);
        }
        return result;
    }

    /**
     * Loads the named class, which must extend BaseWorker, and calls its (Context,
     * WorkerParameters) constructor by reflection. Each failure is logged under the worker tag and
     * rethrown unchanged. A worker whose used flag is already set is rejected with
     * IllegalStateException, so an instance that has run before is never returned.
     */
    public BaseWorker createWorker2(Context appContext, String workerClassName, WorkerParameters workerParameters)
            throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException,
            InvocationTargetException {
        AppHelper.checkNotNullParameter(appContext, "appContext");
        AppHelper.checkNotNullParameter(workerClassName, "workerClassName");
        AppHelper.checkNotNullParameter(workerParameters, "workerParameters");
        Class workerClass;
        try {
            workerClass = Class.forName(workerClassName).asSubclass(BaseWorker.class);
            AppHelper.checkNotNullExpressionValue(workerClass, "{\n                Class.…class.java)\n            }");
        } catch (Throwable e) {
            Logger2.get().error(WorkerLogTag.tag, "Invalid class: ".concat(workerClassName), e);
            throw e;
        }
        BaseWorker worker;
        try {
            Object created = workerClass.getDeclaredConstructor(Context.class, WorkerParameters.class)
                    .newInstance(appContext, workerParameters);
            AppHelper.checkNotNullExpressionValue(created, "{\n                val co…Parameters)\n            }");
            worker = (BaseWorker) created;
        } catch (Throwable e) {
            Logger2.get().error(WorkerLogTag.tag, "Could not instantiate ".concat(workerClassName), e);
            throw e;
        }
        if (worker.used) {
            String message = "WorkerFactory (" + getClass().getName() + ") returned an instance of a ListenableWorker ("
                    + workerClassName
                    + ") which has already been invoked. createWorker() must always return a new instance of a ListenableWorker.";
            throw new IllegalStateException(message);
        }
        return worker;
    }

    /**
     * Synchronized on this instance, it runs the migration first so the id is read only after
     * legacy keys are converted. With no current car it adds padrao to the list and saves it as
     * current, so callers always get a non-null id.
     */
    public synchronized String getCurrentCarId(Context c) {
        AppHelper.checkNotNullParameter(c, "");
        migrateLegacyCars(c);
        String current = c.getSharedPreferences("minenia", 0).getString("car_current", null);
        if (current == null) {
            current = "padrao";
            addCar(c, "padrao");
            c.getSharedPreferences("minenia", 0).edit().putString("car_current", "padrao").apply();
        }
        return current;
    }

    /**
     * Built from getCurrentCarId, so it has the same migration and default behaviour.
     */
    public String getCurrentCarKey(Context c) {
        AppHelper.checkNotNullParameter(c, "");
        return "".concat(getCurrentCarId(c));
    }

    /**
     * Turns settings stored per adapter and per vehicle type into per-car settings, once; the
     * cars_migrated flag makes later calls return early. Each adapter found in old keys, plus the
     * connected one, becomes a car whose id comes from an existing mapping or a hash of the
     * adapter. Its type, suffixed settings and supported-PID list are copied to per-car keys. The
     * connected adapter's car, or else a new padrao car, becomes current, and two global files are
     * copied into its folder.
     */
    public synchronized void migrateLegacyCars(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("minenia", 0);
        if (prefs.getBoolean("cars_migrated", false)) {
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        Map all = prefs.getAll();
        String regAdaptador = getVehicleKey(context);
        ArrayList legacyAdapters = new ArrayList<>();
        // Adapter names come from vehicle@ keys and from '@'-containing keys of the other prefix.
        // all is a snapshot, and the editor's writes below stay invisible to it.
        for (String key : (Iterable<String>) all.keySet()) {
            AppHelper.checkNotNull(key);
            String adapterKey;
            if (StringSearch.startsWith(key, "vehicle@", false) && !StringSearch.startsWith(key, "", false)) {
                adapterKey = TextUtils2.removePrefix(key, "vehicle@");
            } else if (StringSearch.startsWith(key, "", false) && TextUtils2.contains(key, '@') && !StringSearch.endsWith(key, "", false)) {
                adapterKey = TextUtils2.substringAfter(key, '@', key);
            } else {
                adapterKey = null;
            }
            if (adapterKey != null) {
                legacyAdapters.add(adapterKey);
            }
        }
        // The LinkedHashSet removes duplicate adapters while keeping the order they were found;
        // the connected adapter comes last unless it was already present.
        LinkedHashSet adapters = new LinkedHashSet<>(legacyAdapters);
        if (regAdaptador != null) {
            adapters.add(regAdaptador);
        }
        ArrayList carIds = new ArrayList<>();
        Iterator iterator = adapters.iterator();
        String bestId = null;
        while (iterator.hasNext()) {
            String adapter = (String) iterator.next();
            Iterator entries = all.entrySet().iterator();
            Object found;
            String key;
            // Finds the first key whose part after the prefix, split and cut to two pieces joined
            // by '|', equals the adapter. This is the same reduction getVehicleKey applies to a
            // live adapter.
            do {
                if (!entries.hasNext()) {
                    found = null;
                    break;
                }
                found = entries.next();
                key = (String) ((Map.Entry) found).getKey();
                AppHelper.checkNotNull(key);
            } while (!StringSearch.startsWith(key, "", false) || !CollectionUtils.joinToString(CollectionUtils.take(TextUtils2.split(TextUtils2.removePrefix(key, ""), new char[]{}), 2), "|",
                    null, null, null, 62).equals(adapter));
            Map.Entry entry = (Map.Entry) found;
            Object value = entry != null ? entry.getValue() : null;
            String storedId = value instanceof String ? (String) value : null;
            String carId;
            // A stored string value is reused as the car id. Otherwise the id is built from the
            // adapter's String.hashCode in hex, which is the same on every run for the same text.
            if (storedId != null) {
                carId = "" + storedId;
            } else {
                carId = "" + Integer.toHexString(adapter.hashCode());
            }
            // Two adapters that map to the same id make one car; the second one is skipped
            // entirely, including its settings.
            if (!carIds.contains(carId)) {
                carIds.add(carId);
                Object storedType = all.get("vehicle@" + adapter);
                String vt = storedType instanceof String ? (String) storedType : null;
                // Without a stored type, the connected adapter takes the vehicle from
                // DashboardStore, and any other adapter gets a fixed default model name.
                if (vt == null) {
                    if (AppHelper.areEqual(adapter, regAdaptador)) {
                        vt = DashboardStore.getVehicle(context).name();
                    } else {
                        vt = "PAJERO";
                    }
                }
                editor.putString("" + carId, vt);
                editor.putString("" + adapter, carId);
                // Copies to keys that end in the car id three kinds of setting: those ending in
                // '@' plus the adapter, those with the three listed prefixes ending in '_' plus
                // the type, and the adapter's sae_supported2 entry. The old keys are left in
                // place.
                for (Map.Entry e : (Set<Map.Entry>) all.entrySet()) {
                    String k = (String) e.getKey();
                    Object v = e.getValue();
                    AppHelper.checkNotNull(k);
                    if (StringSearch.startsWith(k, "", false) && StringSearch.endsWith(k, "@" + adapter, false)) {
                        putTypedPreference(editor, TextUtils2.substringBefore(k, '@') + "" + carId, v);
                    }
                    for (String p : (List<String>) ArrayUtils.listOf(new String[]{"", "", ""})) {
                        if (StringSearch.startsWith(k, p, false) && StringSearch.endsWith(k, "_" + vt, false)) {
                            putTypedPreference(editor, TextUtils2.removeSuffix(k, vt) + "" + carId, v);
                        }
                    }
                    if (StringSearch.startsWith(k, "sae_supported2|", false) && CollectionUtils.joinToString(CollectionUtils.take(TextUtils2.split(TextUtils2.removePrefix(k, "sae_supported2|"),
                            new char[]{}), 2), "|", null, null, null, 62).equals(adapter)) {
                        putTypedPreference(editor, "sae_supported2|car:" + carId, v);
                    }
                }
                if (AppHelper.areEqual(adapter, regAdaptador)) {
                    bestId = carId;
                }
            }
        }
        // Runs when no car came from the connected adapter, either because none is connected or
        // because its id duplicated an earlier one. A padrao car is then created with the current
        // vehicle, and the type-suffixed settings are copied to its keys.
        if (bestId == null) {
            bestId = "padrao";
            carIds.add("padrao");
            String regVt = DashboardStore.getVehicle(context).name();
            editor.putString("", regVt);
            for (Map.Entry e : (Set<Map.Entry>) all.entrySet()) {
                String k = (String) e.getKey();
                Object v = e.getValue();
                for (String pfx : (List<String>) ArrayUtils.listOf(new String[]{"", "", ""})) {
                    AppHelper.checkNotNull(k);
                    if (StringSearch.startsWith(k, pfx, false) && StringSearch.endsWith(k, "_" + regVt, false)) {
                        putTypedPreference(editor, TextUtils2.removeSuffix(k, regVt) + "car:padrao", v);
                    }
                }
            }
        }
        // commit is synchronous, so the list, the current car and the flag are stored before the
        // method returns, and later calls skip the work.
        editor.putString("", CollectionUtils.joinToString(carIds, "\n", null, null, null, 62)).putString("car_current", bestId)
                .putBoolean("cars_migrated", true);
        editor.commit();
        File root = new File(context.getFilesDir(), "carros");
        // The folder is named the way getCarDir names it, so getCurrentCarDir finds these files
        // later.
        Pattern unsafe = Pattern.compile("");
        AppHelper.checkNotNullExpressionValue(unsafe, "compile(...)");
        String safe = unsafe.matcher(bestId).replaceAll("_");
        AppHelper.checkNotNullExpressionValue(safe, "replaceAll(...)");
        File carDir = new File(root, safe);
        carDir.mkdirs();
        // Move the files that used to be global into the active car's folder
        for (String arq : (List<String>) ArrayUtils.listOf(new String[]{"blocos-descobertos.txt", "pids-importados-torque.json"})) {
            File legacy = new File(context.getFilesDir(), arq);
            // A file is copied only when the car's folder lacks it, so a car's own copy is never
            // overwritten. The global original is not deleted here.
            if (legacy.exists() && !new File(carDir, arq).exists()) {
                FileUtils.copyFile(legacy, new File(carDir, arq), 6);
            }
        }
    }

    /**
     * Maps carsig@ plus the signature to the current car, replacing any earlier car for that
     * signature. sig@car: is stored for the car only when none exists yet, so the car keeps the
     * first signature it was given.
     */
    public void saveCarSignature(Context c, String signature) {
        AppHelper.checkNotNullParameter(c, "");
        AppHelper.checkNotNullParameter(signature, "signature");
        String carId = getCurrentCarId(c);
        SharedPreferences.Editor editor = c.getSharedPreferences("minenia", 0).edit()
                .putString("carsig@".concat(signature), carId);
        if (c.getSharedPreferences("minenia", 0).getString("sig@car:".concat(carId), null) == null) {
            editor.putString("sig@car:".concat(carId), signature);
        }
        editor.apply();
        cachedCoords = null;
    }

    /**
     * Returns false without changes when carId is already current. Otherwise fuel economy is saved
     * while car_current still names the old car, and an unknown car is added with type, or GENERIC
     * when type is null. car_current, the connected adapter's mapping and the global vehicle key
     * are then updated in one commit.
     */
    public synchronized boolean switchCar(Context c, String carId, CarModel type) {
        AppHelper.checkNotNullParameter(c, "");
        AppHelper.checkNotNullParameter(carId, "");
        if (carId.equals(getCurrentCarId(c))) {
            return false;
        }
        FuelEconomy.INSTANCE.saveAt(c, System.currentTimeMillis());
        SharedPreferences.Editor editor = c.getSharedPreferences("minenia", 0).edit();
        if (!getCarList(c).contains(carId)) {
            addCar(c, carId);
            editor.putString("".concat(carId), (type == null ? CarModel.GENERIC : type).name());
        }
        editor.putString("car_current", carId);
        String adapter = getVehicleKey(c);
        if (adapter != null) {
            editor.putString("".concat(adapter), carId);
        }
        // This read does not see the uncommitted editor. For a newly added car stored is null, so
        // vehicle gets the same type or GENERIC written just above.
        String stored = c.getSharedPreferences("minenia", 0).getString("".concat(carId), null);
        editor.putString("vehicle", stored == null ? (type == null ? CarModel.GENERIC : type).name() : stored);
        editor.commit();
        return true;
    }

    /**
     * Moves the old global tank_liters value into the current car's tanque setting. A zero,
     * negative or absent value does nothing. With no adapter it returns before touching anything,
     * so the value waits for a later call. An existing per-car value wins, and the global key is
     * removed in either case.
     */
    public synchronized void migrateTankLevel(Context c) {
        AppHelper.checkNotNullParameter(c, "");
        float legacy = c.getSharedPreferences("minenia", 0).getFloat("tank_liters", 0.0F);
        Float boxed = legacy;
        Double liters = null;
        if (!(legacy > 0.0F)) {
            boxed = null;
        }
        if (boxed != null) {
            liters = (double) boxed;
        }
        if (liters != null) {
            if (DashboardStore.getAdapter(c) == null) {
                return;
            }
            if (getOptionalFloat(c, "tanque") == null) {
                SharedPreferences.Editor editor = c.getSharedPreferences("minenia", 0).edit();
                editor.putFloat(buildPrefKey(c, "tanque"), (float) liters.doubleValue());
                editor.apply();
            }
            c.getSharedPreferences("minenia", 0).edit().remove("tank_liters").apply();
        }
    }

    /**
     * Prefers the per-car saved capacity, then the one derived from the VIN, then DashboardStore's
     * vehicle data. The migration runs first, so an old global value counts as the saved one.
     */
    public Double getTankCapacity(Context c) {
        AppHelper.checkNotNullParameter(c, "");
        migrateTankLevel(c);
        Double capacity = getOptionalFloat(c, "tanque");
        if (capacity == null) {
            Version spec = detectPajeroSpec(c);
            if (spec != null) {
                capacity = spec.capacity;
            } else {
                capacity = null;
            }
            if (capacity == null) {
                return DashboardStore.loadVehicleData(c).tankLiters;
            }
        }
        return capacity;
    }

    /**
     * Returns false for null info or null signatures. For the two listed package names, a copy
     * installed as a system or updated system app (flags 0x81, FLAG_SYSTEM |
     * FLAG_UPDATED_SYSTEM_APP) is checked against every known certificate, and any other copy only
     * against the first. Every other package is checked against every known certificate.
     */
    public static final boolean isTrustedPackage(PackageInfo info) {
        boolean checkAll;
        if (info != null
                && ("com.android.vending".equals(info.packageName) || "com.google.android.gms".equals(info.packageName))) {
            ApplicationInfo applicationInfo = info.applicationInfo;
            checkAll = applicationInfo != null && (applicationInfo.flags & 0x81) != 0;
        } else {
            checkAll = true;
        }
        return info != null && info.signatures != null
                && (checkAll ? findMatchingSignature(info, GoogleSignatures.KNOWN_SIGNATURES)
                        : findMatchingSignature(info, GoogleSignatures.KNOWN_SIGNATURES[0])) != null;
    }

    /**
     * Requires exactly one signing certificate; any other count logs a warning and gives null, as
     * does a null array. The certificate bytes are wrapped in FixedBytes and compared with each
     * candidate in order, and the first equal one is returned.
     */
    public static final GoogleCertificateBinder findMatchingSignature(PackageInfo info, GoogleCertificateBinder... candidates) {
        Signature[] signatures = info.signatures;
        if (signatures != null) {
            if (signatures.length != 1) {
                Log.w("GoogleSignatureVerifier", "Package has more than one signature.");
                return null;
            }
            FixedBytes certificate = new FixedBytes(info.signatures[0].toByteArray());
            for (int i = 0; i < candidates.length; i++) {
                if (candidates[i].equals(certificate)) {
                    return candidates[i];
                }
            }
        }
        return null;
    }

    /**
     * A fixed dark base colour passed through the theme adjustment, so it follows the current
     * theme.
     */
    public static final int getBackgroundColor() {
        return DashUtils.adjustColorForTheme(Color.rgb(11, 21, 36));
    }

    /**
     * Uses the formatHex2 method with bit 0x10000: 0..65535 gives four uppercase digits, so 2016
     * gives "107e0" and then "07E0".
     */
    public static final String formatHex4(int value) {
        Set brakeHeaders = DiagnosticScanner.brakeHeaders;
        String hex = Integer.toHexString(value | 0x10000);
        AppHelper.checkNotNullExpressionValue(hex, "toHexString(...)");
        String digits = hex.substring(1);
        AppHelper.checkNotNullExpressionValue(digits, "substring(...)");
        Locale locale = Locale.ROOT;
        AppHelper.checkNotNullExpressionValue(locale, "ROOT");
        String upper = digits.toUpperCase(locale);
        AppHelper.checkNotNullExpressionValue(upper, "toUpperCase(...)");
        return upper;
    }

    /**
     * Color.parseColor throws on an unknown or malformed string, and the catch returns the fixed
     * colour -65281 in its place.
     */
    public static final int parseColorOrRed(String value) {
        Typeface typeface = GaugeStyle.condensedBold;
        Object parsed;
        try {
            parsed = Color.parseColor(value);
        } catch (Throwable e) {
            parsed = CoreUtils.createFailure(e);
        }
        Integer fallback = -65281;
        return ((Number) (parsed instanceof ResultFailure ? fallback : parsed)).intValue();
    }

    /**
     * Reduces the connected adapter's key to its first two pieces joined by '|', the form
     * migrateLegacyCars and switchCar use to name an adapter. Returns null when no adapter is
     * known or it has no key.
     */
    public static String getVehicleKey(Context c) {
        AppHelper.checkNotNullParameter(c, "");
        EnumBase adapter = DashboardStore.getAdapter(c);
        if (adapter != null) {
            String key = adapter.getKey();
            if (key != null) {
                return CollectionUtils.joinToString(CollectionUtils.take(TextUtils2.split(key, new char[]{}), 2), "|", null, null, null, 62);
            }
        }
        return null;
    }
}
