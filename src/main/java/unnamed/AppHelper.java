package unnamed;

import java.io.IOException;
import java.io.Reader;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;
import kotlin.UninitializedPropertyAccessException;

/**
 * Shared runtime helpers behind the compiled Kotlin code: null checks, comparisons, clamping,
 * ranges and map builders. Several names are kept for the same check because callers were written
 * against different spellings; the aliases delegate so each behaviour lives in one place.
 */
public final class AppHelper {
    private AppHelper() {
    }

    // ---- null checks ----

    public static void checkNotNull(Object value) {
        if (value == null) {
            throw sanitizeStackTrace(new NullPointerException(), AppHelper.class.getName());
        }
    }

    public static void requireNonNull(Object value) {
        checkNotNull(value);
    }

    public static void checkNotNullParameter(Object value, String name) {
        if (value == null) {
            NullPointerException e = new NullPointerException(nullParameterMessage(name));
            throw sanitizeStackTrace(e, AppHelper.class.getName());
        }
    }

    public static void checkParameterNotNull(Object value, String name) {
        checkNotNullParameter(value, name);
    }

    public static void requireNonNullParam(Object value, String name) {
        checkNotNullParameter(value, name);
    }

    /**
     * For values returned by Java platform calls, which Kotlin trusted as non-null; expression is
     * the call text, e.g. "toUpperCase(...)".
     */
    public static void checkNotNullExpressionValue(Object value, String expression) {
        if (value == null) {
            NullPointerException e = new NullPointerException(expression + " must not be null");
            throw sanitizeStackTrace(e, AppHelper.class.getName());
        }
    }

    public static void checkNotNullValue(Object value, String expression) {
        checkNotNullExpressionValue(value, expression);
    }

    public static void checkValueNotNull(Object value, String expression) {
        checkNotNullExpressionValue(value, expression);
    }

    public static void requireNonNullValue(Object value, String expression) {
        checkNotNullExpressionValue(value, expression);
    }

    /**
     * Always throws. It is declared void, so callers follow it with {@code throw null;} to tell
     * javac the branch ends there.
     */
    public static void throwUninitialized(String propertyName) {
        // Kotlin's own type, so code that catches a lateinit failure still matches it.
        UninitializedPropertyAccessException e = new UninitializedPropertyAccessException(
                "lateinit property " + propertyName + " has not been initialized");
        throw sanitizeStackTrace(e, AppHelper.class.getName());
    }

    /**
     * Names the method that received the null, i.e. the first frame outside this class, so the
     * message points at the caller rather than at the check.
     */
    public static String nullParameterMessage(String name) {
        StackTraceElement[] frames = Thread.currentThread().getStackTrace();
        String helper = AppHelper.class.getName();
        String where = "<unknown>";
        for (StackTraceElement frame : frames) {
            String cls = frame.getClassName();
            if (!cls.equals(helper) && !cls.equals(Thread.class.getName()) && !cls.startsWith("dalvik.system.")) {
                where = cls + "." + frame.getMethodName();
                break;
            }
        }
        return "Parameter specified as non-null is null: method " + where + ", parameter " + name;
    }

    /**
     * Drops every frame up to the last one of className, so the trace starts at the code that
     * passed the bad value instead of inside the helper that noticed it.
     */
    public static <T extends Throwable> T sanitizeStackTrace(T throwable, String className) {
        StackTraceElement[] trace = throwable.getStackTrace();
        int last = -1;
        for (int i = 0; i < trace.length; i++) {
            if (className.equals(trace[i].getClassName())) {
                last = i;
            }
        }
        throwable.setStackTrace(Arrays.copyOfRange(trace, last + 1, trace.length));
        return throwable;
    }

    public static <T extends Throwable> T trimStackTrace(T throwable, String className) {
        return sanitizeStackTrace(throwable, className);
    }

    // ---- comparison ----

    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    /**
     * Null sorts before any value, so sorting with it never throws on missing keys.
     */
    public static int compareNullable(Comparable a, Comparable b) {
        if (a == b) {
            return 0;
        }
        if (a == null) {
            return -1;
        }
        if (b == null) {
            return 1;
        }
        return a.compareTo(b);
    }

    public static int compareInts(int a, int b) {
        return Integer.compare(a, b);
    }

    /**
     * Selectors are tried in order; a later one only breaks ties of the earlier ones.
     */
    public static Comparator compareBy(ValueConsumer... selectors) {
        if (selectors.length == 0) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        return new SelectorComparator(selectors);
    }

    // ---- PID formulas ----

    /**
     * Parses a whole formula into a WorkBuilder that decodes responses and lists the PIDs it
     * references (third). Syntax errors throw AppException undeclared, as ExpressionParser.fail
     * does, so callers catch it by name or as Throwable.
     */
    public static WorkBuilder parseFormula(String formula) {
        checkNotNullParameter(formula, "formula");
        ExpressionParser parser = new ExpressionParser(formula);
        Expression expression = parser.parseBitwiseOr();
        parser.skipWhitespace();
        // Text left over after a complete expression (like "A B") is a typo, not something to drop.
        if (parser.position < formula.length()) {
            parser.fail(Strings.translate("texto inesperado no fim"));
        }
        return new WorkBuilder(formula, expression);
    }

    // ---- clamping ----
    // An empty range (max below min) is a caller bug, so it throws instead of picking a bound.

    public static int coerceIn(int value, int min, int max) {
        if (min > max) {
            throw emptyRange(min, max);
        }
        return value < min ? min : (value > max ? max : value);
    }

    public static long coerceIn(long value, long min, long max) {
        if (min > max) {
            throw emptyRange(min, max);
        }
        return value < min ? min : (value > max ? max : value);
    }

    public static int coerceInRangeInt(int value, int min, int max) {
        return coerceIn(value, min, max);
    }

    public static int coerceInRange(int value, int min, int max) {
        return coerceIn(value, min, max);
    }

    public static long coerceInRangeLong(long value, long min, long max) {
        return coerceIn(value, min, max);
    }

    /**
     * NaN fails both comparisons and comes back unchanged.
     */
    public static float coerceInRangeFloat(float value, float min, float max) {
        if (min > max) {
            throw emptyRange(min, max);
        }
        return value < min ? min : (value > max ? max : value);
    }

    /**
     * NaN fails both comparisons and comes back unchanged.
     */
    public static double coerceInRangeDouble(double value, double min, double max) {
        if (min > max) {
            throw emptyRange(min, max);
        }
        return value < min ? min : (value > max ? max : value);
    }

    private static IllegalArgumentException emptyRange(Object min, Object max) {
        return new IllegalArgumentException(
                "Cannot coerce value to an empty range: maximum " + max + " is less than minimum " + min + ".");
    }

    // ---- ranges ----

    /**
     * start inclusive, end exclusive. end at Integer.MIN_VALUE cannot be decremented without
     * wrapping, so it gives the empty range.
     */
    public static IntRange intRangeUntil(int start, int end) {
        if (end <= Integer.MIN_VALUE) {
            return IntRange.EMPTY;
        }
        return new IntRange(start, end - 1, 1);
    }

    public static IntRange until(int start, int end) {
        return intRangeUntil(start, end);
    }

    // ---- maps ----

    /**
     * Hash capacity that holds expectedSize entries without rehashing at the 0.75 load factor.
     */
    public static int mapCapacity(int expectedSize) {
        if (expectedSize < 0) {
            return expectedSize;
        }
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        if (expectedSize < (1 << 30)) {
            return (int) (expectedSize / 0.75F + 1.0F);
        }
        return Integer.MAX_VALUE;
    }

    /**
     * Insertion-ordered. A repeated key keeps its first position but the last pair's value.
     */
    public static Map mapOfPairs(Pair... pairs) {
        if (pairs.length == 0) {
            return Collections.emptyMap();
        }
        return linkedMapOf(pairs);
    }

    public static Map mapOf(Pair pair) {
        return singletonPairMap(pair);
    }

    public static Map mapOf(Pair... pairs) {
        return mapOfPairs(pairs);
    }

    public static Map singletonPairMap(Pair pair) {
        return Collections.singletonMap(pair.first, pair.second);
    }

    /**
     * Always a fresh mutable LinkedHashMap, for callers that keep adding to it.
     */
    public static LinkedHashMap linkedMapOf(Pair... pairs) {
        LinkedHashMap map = new LinkedHashMap(mapCapacity(pairs.length));
        for (Pair pair : pairs) {
            map.put(pair.first, pair.second);
        }
        return map;
    }

    /**
     * Same ordering and repeated-key rule as mapOfPairs.
     */
    public static Map toMap(Iterable pairs) {
        if (pairs instanceof Collection) {
            Collection collection = (Collection) pairs;
            if (collection.isEmpty()) {
                return Collections.emptyMap();
            }
            if (collection.size() == 1) {
                return singletonPairMap((Pair) collection.iterator().next());
            }
        }
        LinkedHashMap map = new LinkedHashMap(pairs instanceof Collection ? mapCapacity(((Collection) pairs).size()) : 16);
        for (Iterator it = pairs.iterator(); it.hasNext(); ) {
            Pair pair = (Pair) it.next();
            map.put(pair.first, pair.second);
        }
        return map;
    }

    public static Map toMapFromPairs(Iterable pairs) {
        return toMap(pairs);
    }

    /**
     * A copy; the receiver is left untouched. The pair's value replaces an existing one.
     */
    public static Map plusPair(Map map, Pair pair) {
        if (map.isEmpty()) {
            return singletonPairMap(pair);
        }
        LinkedHashMap result = new LinkedHashMap(map);
        result.put(pair.first, pair.second);
        return result;
    }

    /**
     * A copy; on a shared key the second map wins.
     */
    public static Map mergeMaps(Map map, Map other) {
        LinkedHashMap result = new LinkedHashMap(map);
        result.putAll(other);
        return result;
    }

    /**
     * A key mapped to null counts as present and returns null; only an absent key throws.
     */
    public static Object getValueOrThrow(Map map, Object key) {
        Object value = map.get(key);
        if (value == null && !map.containsKey(key)) {
            throw new NoSuchElementException("Key " + key + " is missing in the map.");
        }
        return value;
    }

    // ---- text ----

    /**
     * Reads to the end without closing the reader; closing stays with whoever opened it. Like the
     * Kotlin code it serves, it declares no checked exception: an IOException still propagates
     * unchanged to the caller's catch.
     */
    public static String readText(Reader reader) {
        StringWriter out = new StringWriter();
        char[] buffer = new char[8192];
        try {
            int n;
            while ((n = reader.read(buffer)) >= 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            throw AppHelper.<RuntimeException>rethrow(e);
        }
        return out.toString();
    }

    public static String readAll(Reader reader) {
        return readText(reader);
    }

    // The unchecked cast is erased, so the original exception is thrown without wrapping.
    private static <E extends Throwable> E rethrow(Throwable e) throws E {
        throw (E) e;
    }

    // ---- licence ----

    /**
     * Licence server. "/teste" asks for the 7-day trial and "/ativar" trades an activation code for
     * a key; both answer {"chave": "GD1…"}, and a 409 means the trial was already used here.
     */
    public static final String LICENSE_SERVER = "https://api.example";

    // Keys are "GD1." + base64url(JSON payload) + "." + base64url(ECDSA P-256 signature of it).
    public static final String KEY_PREFIX = "GD1.";

    // The vendor's public key ships with the signed release; without it no key verifies.
    public static final String LICENSE_PUBLIC_KEY_ASSET = "licenca/publica.der";

    /**
     * Licence worked out last, null until the first check. DashboardStore.saveAdapter and the daily
     * server revalidation (DashboardTask) set it again.
     */
    public static volatile FormattedText licenseStatus;

    public static FormattedText getLicense(android.content.Context context) {
        checkNotNullParameter(context, "context");
        FormattedText current = licenseStatus;
        // A Pro licence past its expiry is worked out again, so the trial ends on time while the app
        // keeps running.
        if (current == null || current instanceof ProBadgeItem
                && ((ProBadgeItem) current).product.isExpired(System.currentTimeMillis())) {
            current = checkLicense(context);
            licenseStatus = current;
        }
        return current;
    }

    // Same order as DashboardStore.saveAdapter: a debuggable build, an attached debugger or a
    // missing signature never reach the key.
    private static FormattedText checkLicense(android.content.Context context) {
        boolean debuggable = (context.getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        if (debuggable || android.os.Debug.isDebuggerConnected() || getSignature(context) == null) {
            return LicenseError.MODIFIED;
        }
        String key = context.getSharedPreferences("licenca", 0).getString("chave", null);
        return key == null ? LicenseError.UNLICENSED : validateLicense(context, key);
    }

    public static boolean isProLicensed(android.content.Context context) {
        return getLicense(context) instanceof ProBadgeItem;
    }

    // Gate of the Pro actions (clearing fault codes). The 7-day trial is a key the licence server
    // grants (ProTrialListener, "/teste"), so it is a Pro licence until it expires and counts like
    // a bought one.
    public static boolean hasAccess(android.app.Activity activity) {
        return isProLicensed(activity);
    }

    /** Expiry of the active licence in Unix seconds; null for a lifetime licence or without Pro. */
    public static Long licenseExpiry(android.content.Context context) {
        FormattedText license = getLicense(context);
        return license instanceof ProBadgeItem ? ((ProBadgeItem) license).product.expiresAt : null;
    }

    /**
     * SHA-256 (hex) of the certificate the installed app is signed with; null when it cannot be
     * read or there is not exactly one signer, as with an unsigned copy (a re-signed copy gives
     * another hash).
     */
    public static String getSignature(android.content.Context context) {
        try {
            android.content.pm.PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), android.content.pm.PackageManager.GET_SIGNATURES);
            android.content.pm.Signature[] signatures = info.signatures;
            if (signatures == null || signatures.length != 1) {
                return null;
            }
            return toHex(java.security.MessageDigest.getInstance("SHA-256").digest(signatures[0].toByteArray()));
        } catch (Throwable e) {
            return null;
        }
    }

    /** Code that names this device in keys and requests: the first 12 hex digits of SHA-256(ANDROID_ID). */
    public static String deviceCode(android.content.Context context) {
        String androidId = android.provider.Settings.Secure.getString(context.getContentResolver(), "android_id");
        try {
            byte[] digest = java.security.MessageDigest.getInstance("SHA-256")
                    .digest(String.valueOf(androidId).getBytes(kotlin.text.Charsets.UTF_8));
            return toHex(digest).substring(0, 12).toUpperCase(java.util.Locale.ROOT);
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 15, 16)).append(Character.forDigit(b & 15, 16));
        }
        return sb.toString();
    }

    /**
     * Checks a key: the vendor's signature, the product id, the binding ("aparelho": device code, or
     * "adaptador": the saved adapter), the content key "k" that opens the Pro assets and the expiry
     * "expira" (Unix seconds). Reasons are the ones the licence screen shows.
     */
    public static FormattedText validateLicense(android.content.Context context, String key) {
        checkNotNullParameter(context, "context");
        checkNotNullParameter(key, "key");
        String title = "Chave inválida: %s";
        String trimmed = key.trim();
        if (!trimmed.startsWith(KEY_PREFIX)) {
            return new LicenseError("formato de chave desconhecido", title);
        }
        String[] parts = trimmed.substring(KEY_PREFIX.length()).split("\\.", -1);
        byte[] payload;
        byte[] signature;
        org.json.JSONObject json;
        try {
            int flags = android.util.Base64.URL_SAFE | android.util.Base64.NO_WRAP | android.util.Base64.NO_PADDING;
            if (parts.length != 2) {
                throw new IllegalArgumentException("parts");
            }
            payload = android.util.Base64.decode(parts[0], flags);
            signature = android.util.Base64.decode(parts[1], flags);
            json = new org.json.JSONObject(new String(payload, kotlin.text.Charsets.UTF_8));
        } catch (Throwable e) {
            return new LicenseError("chave ilegível", title);
        }
        if (!verifyKeySignature(context, payload, signature)) {
            return new LicenseError("assinatura não confere", title);
        }
        String id = json.optString("id", "");
        if (id.length() == 0) {
            return new LicenseError("chave sem id", title);
        }
        String device = json.optString("aparelho", "");
        String adapter = json.optString("adaptador", "");
        boolean deviceOk = device.length() > 0 && device.equalsIgnoreCase(deviceCode(context));
        boolean adapterOk = adapter.length() > 0
                && adapter.equals(context.getSharedPreferences("minenia", 0).getString("adapter", null));
        if (!deviceOk && !adapterOk) {
            return new LicenseError("é de outro aparelho/adaptador", title);
        }
        byte[] contentKey;
        try {
            contentKey = android.util.Base64.decode(json.optString("k", ""), android.util.Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            contentKey = new byte[0];
        }
        if (contentKey.length == 0) {
            return new LicenseError("licença sem chave de conteúdo", title);
        }
        Long expiresAt = json.has("expira") ? Long.valueOf(json.optLong("expira")) : null;
        ProductInfo product = new ProductInfo(id, json.optString("produto", ""), expiresAt);
        if (product.isExpired(System.currentTimeMillis())) {
            return new ExpiredLicense(product);
        }
        return new ProBadgeItem(product, contentKey);
    }

    private static boolean verifyKeySignature(android.content.Context context, byte[] payload, byte[] signature) {
        try {
            java.io.InputStream in = context.getAssets().open(LICENSE_PUBLIC_KEY_ASSET);
            byte[] der;
            try {
                der = FileUtils.readBytes(in);
            } finally {
                in.close();
            }
            java.security.PublicKey publicKey = java.security.KeyFactory.getInstance("EC")
                    .generatePublic(new java.security.spec.X509EncodedKeySpec(der));
            java.security.Signature verifier = java.security.Signature.getInstance("SHA256withECDSA");
            verifier.initVerify(publicKey);
            verifier.update(payload);
            return verifier.verify(signature);
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * Activation from the licence screen: a pasted key or a key file is checked here; anything else
     * is an activation code for the server. Only a valid key is kept.
     */
    public static FormattedText activateLicense(android.content.Context context, String text) {
        checkNotNullParameter(context, "context");
        String input = text == null ? "" : text.trim();
        if (input.length() == 0) {
            return new LicenseError("chave ilegível", "Chave inválida: %s");
        }
        if (!input.startsWith("GD1")) {
            return requestLicense(context, "/ativar", input, Sink.DEFAULT);
        }
        FormattedText license = validateLicense(context, input);
        if (license instanceof ProBadgeItem) {
            keepKey(context, input, license);
        }
        return license;
    }

    private static void keepKey(android.content.Context context, String key, FormattedText license) {
        context.getSharedPreferences("licenca", 0).edit().putString("chave", key).apply();
        licenseStatus = license;
        DashboardStore.licenseState = null;
        DashboardStore.changeCount++;
    }

    /**
     * Asks the licence server for a key (path "/teste" for the trial, "/ativar" with a code). The
     * answer is checked like a pasted key before it is kept, so the server alone never grants Pro.
     * Blocking: callers run it off the UI thread; the continuation is not resumed.
     */
    public static FormattedText requestLicense(android.content.Context context, String path, String code, Sink continuation) {
        checkNotNullParameter(context, "context");
        checkNotNullParameter(path, "path");
        String title = "Não foi possível ativar: %s";
        String reply;
        try {
            java.net.HttpURLConnection conn = (java.net.HttpURLConnection) new java.net.URL(LICENSE_SERVER + path).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestProperty("Content-Type", "application/json");
            org.json.JSONObject body = new org.json.JSONObject().put("aparelho", deviceCode(context));
            if (code != null) {
                body.put("codigo", code);
            }
            java.io.OutputStream out = conn.getOutputStream();
            try {
                out.write(body.toString().getBytes(kotlin.text.Charsets.UTF_8));
            } finally {
                out.close();
            }
            int status = conn.getResponseCode();
            if (status == 409) {
                return new LicenseError("o teste grátis já foi usado neste aparelho", title);
            }
            if (status != 200) {
                return new LicenseError("sem internet ou servidor fora do ar", title);
            }
            java.io.InputStream in = conn.getInputStream();
            try {
                reply = new String(FileUtils.readBytes(in), kotlin.text.Charsets.UTF_8);
            } finally {
                in.close();
            }
        } catch (Throwable e) {
            return new LicenseError("sem internet ou servidor fora do ar", title);
        }
        String key;
        try {
            key = new org.json.JSONObject(reply).optString("chave", "");
        } catch (org.json.JSONException e) {
            key = "";
        }
        if (key.length() == 0) {
            return new LicenseError("resposta sem chave", title);
        }
        FormattedText license = validateLicense(context, key);
        if (license instanceof ProBadgeItem) {
            keepKey(context, key, license);
        }
        return license;
    }

    // ---- app ----

    // Built-in alerts. Without Pro DashboardStore keeps only the first (the engine temperature).
    private static AlertRule[] builtInAlerts() {
        return new AlertRule[]{
                new AlertRule("sae.coolant", "sae.coolant", Severity.WARNING, "Motor quente", 105.0, true, 3.0, 5000L, false),
                new AlertRule("sae.coolant.perigo", "sae.coolant", Severity.DANGER, "Motor superaquecendo", 112.0, true, 3.0, 3000L, false),
                new AlertRule("pajero.tc_temp", "pajero.tc_temp", Severity.WARNING, "Conversor quente", 120.0, true, 4.0, 5000L, false),
                new AlertRule("pajero.tc_temp.perigo", "pajero.tc_temp", Severity.DANGER, "Conversor superaquecendo", 130.0, true, 4.0, 3000L, false),
                new AlertRule("pajero.atf_temp", "pajero.atf_temp", Severity.WARNING, "Câmbio quente", 110.0, true, 4.0, 5000L, false),
                // Below 12.8 V with the engine running the alternator is not charging.
                new AlertRule("sae.ecu_voltage", "sae.ecu_voltage", Severity.WARNING, "Bateria baixa (alternador?)", 12.8, false, 0.3, 30000L, true)};
    }

    /**
     * The alerts for a car whose PIDs are ids. A user limit (by PID id) moves that PID's first
     * threshold to it and its other thresholds by the same amount, so the danger step stays above
     * the warning.
     */
    public static java.util.ArrayList filterAlerts(java.util.Set ids, Map limits) {
        checkNotNullParameter(ids, "ids");
        checkNotNullParameter(limits, "limits");
        java.util.ArrayList result = new java.util.ArrayList();
        Map baseThreshold = new java.util.HashMap();
        for (AlertRule rule : builtInAlerts()) {
            if (!ids.contains(rule.code)) {
                continue;
            }
            if (!baseThreshold.containsKey(rule.code)) {
                baseThreshold.put(rule.code, rule.threshold);
            }
            Object limit = limits.get(rule.code);
            if (limit instanceof Number) {
                double shift = ((Number) limit).doubleValue() - (Double) baseThreshold.get(rule.code);
                result.add(rule.withThreshold(rule.threshold + shift));
            } else {
                result.add(rule);
            }
        }
        return result;
    }

    // The manual is the web page; sections are its anchors ("9-caderno-de-revisoes").
    public static final String MANUAL_URL = "https://info.example/manual";

    public static void openManual(android.app.Activity activity, String section) {
        checkNotNullParameter(activity, "activity");
        String url = section == null ? MANUAL_URL : MANUAL_URL + "#" + section;
        try {
            activity.startActivity(new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(url)));
        } catch (android.content.ActivityNotFoundException e) {
            android.widget.Toast.makeText(activity, Strings.format("Abra no navegador: %s", url), android.widget.Toast.LENGTH_LONG).show();
        }
    }

    public static void showManual(android.app.Activity activity, String section) {
        openManual(activity, section);
    }

    /** The round "?" button of a screen header, opening the manual at that screen's section. */
    public static android.view.View createHelpButton(android.app.Activity activity, String section) {
        checkNotNullParameter(activity, "activity");
        android.widget.Button button = new android.widget.Button(activity);
        button.setText("?");
        button.setAllCaps(false);
        button.setContentDescription(Strings.translate("Ajuda"));
        int size = (int) (40 * activity.getResources().getDisplayMetrics().density);
        button.setLayoutParams(new android.widget.LinearLayout.LayoutParams(size, size));
        button.setMinWidth(0);
        button.setMinHeight(0);
        button.setOnClickListener(new ClickHandler2(activity, section, 5));
        return button;
    }

    // A dialog over a finishing or destroyed activity fails with a bad window token.
    public static boolean isOverlaysBlocked(android.app.Activity activity) {
        return activity.isFinishing() || activity.isDestroyed();
    }

    // Start-up profile install results nobody listens to.
    public static final ValueConsumer defaultUi = new ValueConsumer() {
        @Override
        public Object accept(Object result) {
            return kotlin.Unit.INSTANCE;
        }
    };

    // Result codes of the start-up profile install, as the profile installer numbers them.
    public static final int PROFILE_INSTALLED = 1;
    public static final int PROFILE_NOT_WRITABLE = 4;
    public static final int PROFILE_NOT_FOUND = 6;

    /**
     * Copies the app's baseline profile (asset dexopt/baseline.prof) to where ART picks it up, so
     * the first starts run compiled code. The result goes to diagnostics on the executor.
     */
    public static void installProfile(android.content.Context context, java.util.concurrent.Executor executor,
            final ValueConsumer diagnostics, boolean force) {
        checkNotNullParameter(context, "context");
        int result;
        java.io.File target = new java.io.File("/data/misc/profiles/cur/0/" + context.getPackageName() + "/primary.prof");
        try {
            java.io.InputStream in = context.getAssets().open("dexopt/baseline.prof");
            try {
                if (!force && target.exists() && target.length() > 0) {
                    result = PROFILE_INSTALLED;
                } else if (target.getParentFile() == null || !target.getParentFile().canWrite()) {
                    result = PROFILE_NOT_WRITABLE;
                } else {
                    java.io.FileOutputStream out = new java.io.FileOutputStream(target);
                    try {
                        out.write(FileUtils.readBytes(in));
                    } finally {
                        out.close();
                    }
                    result = PROFILE_INSTALLED;
                }
            } finally {
                in.close();
            }
        } catch (java.io.FileNotFoundException e) {
            result = PROFILE_NOT_FOUND;
        } catch (java.io.IOException e) {
            result = PROFILE_NOT_WRITABLE;
        }
        final Integer code = result;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                diagnostics.accept(code);
            }
        });
    }

    /**
     * The service log as a PDF in the shared folder (cache/compartilhar, which LogShareProvider
     * serves): the vehicle, pending and up-to-date services, the recorded services and the last
     * fault reading.
     */
    public static java.io.File generateVehicleReport(android.app.Activity activity) throws java.io.IOException {
        checkNotNullParameter(activity, "activity");
        java.text.SimpleDateFormat dates = new java.text.SimpleDateFormat("dd/MM/yyyy", java.util.Locale.getDefault());
        java.text.SimpleDateFormat stamps = new java.text.SimpleDateFormat("dd/MM/yyyy HH:mm", java.util.Locale.getDefault());
        long now = System.currentTimeMillis();
        Integer odometer = DashUtils.estimatedOdometer(activity);
        double hours = HourMeterTracker.INSTANCE.getTotalHours(activity);
        java.util.ArrayList lines = new java.util.ArrayList();
        // Headings are kept as their index, to be drawn bold.
        java.util.HashSet headings = new java.util.HashSet();
        headings.add(lines.size());
        lines.add(Strings.translate("Relatório do veículo"));
        lines.add(Strings.format("Gerado em %s", stamps.format(new java.util.Date(now))));
        lines.add("");
        headings.add(lines.size());
        lines.add(Strings.translate("Veículo"));
        lines.add(Strings.translate("Modelo: ") + DashboardStore.getVehicle(activity).getDisplayName());
        lines.add(Strings.translate("Hodômetro: ") + (odometer == null ? Strings.translate("desconhecido") : odometer + " km"));
        lines.add(Strings.format("Horímetro: %s h (parcial %s h)", String.format(java.util.Locale.getDefault(), "%.1f", hours),
                String.format(java.util.Locale.getDefault(), "%.1f", HourMeterTracker.INSTANCE.getPartialHours(activity))));
        java.util.ArrayList pending = new java.util.ArrayList();
        java.util.ArrayList upToDate = new java.util.ArrayList();
        for (Object element : DashUtils.loadItems(activity)) {
            MaintenanceItem item = (MaintenanceItem) element;
            TripStatus status = MaintenanceSchedule.status(item, odometer, now, hours);
            if (status.level == DueStatus.OK) {
                upToDate.add(item.name + " · " + Strings.format("última: %s km em %s", String.valueOf(item.lastKm), dates.format(new java.util.Date(item.lastDate))));
                continue;
            }
            StringBuilder left = new StringBuilder(item.name);
            if (status.remainingKm != null) {
                int km = status.remainingKm.intValue();
                left.append(" · ").append(km < 0 ? Strings.format("venceu há %s km", String.valueOf(-km)) : Strings.format("faltam %s km", String.valueOf(km)));
            }
            if (status.daysLeft != null) {
                long days = status.daysLeft.longValue();
                left.append(" · ").append(days < 0 ? Strings.format("venceu há %s dias", String.valueOf(-days)) : Strings.format("faltam %s dias", String.valueOf(days)));
            }
            pending.add(left.toString());
        }
        java.util.ArrayList done = new java.util.ArrayList();
        for (Object element : DashUtils.loadHistory(activity)) {
            DatedEntry entry = (DatedEntry) element;
            done.add(dates.format(new java.util.Date(entry.timestamp)) + " · " + entry.version + " km · " + entry.name);
        }
        Object[][] sections = {{"Revisões pendentes", pending}, {"Revisões em dia", upToDate}, {"Trocas registradas", done}};
        for (Object[] section : sections) {
            lines.add("");
            headings.add(lines.size());
            lines.add(Strings.translate((String) section[0]));
            java.util.List entries = (java.util.List) section[1];
            if (entries.isEmpty()) {
                lines.add(Strings.translate("Nenhuma."));
            } else {
                lines.addAll(entries);
            }
        }
        lines.add("");
        headings.add(lines.size());
        lines.add(Strings.translate("Falhas"));
        // The faults screen keeps its last reading in the settings.
        android.content.SharedPreferences prefs = activity.getSharedPreferences("minenia", 0);
        String saved = prefs.getString("falhas_ultimas", null);
        if (saved == null) {
            lines.add(Strings.translate("Falhas ainda não lidas neste aparelho (≡ → Falhas do carro)."));
        } else {
            lines.add(Strings.format("Última leitura: %s", stamps.format(new java.util.Date(prefs.getLong("falhas_quando", 0L)))));
            try {
                org.json.JSONArray faults = new org.json.JSONArray(saved);
                if (faults.length() == 0) {
                    lines.add(Strings.translate("Nenhuma."));
                }
                for (int i = 0; i < faults.length(); i++) {
                    lines.add(faults.getString(i));
                }
            } catch (org.json.JSONException e) {
                lines.add(Strings.translate("Nenhuma."));
            }
        }
        lines.add("");
        lines.add(Strings.translate("Dados lidos pelo MineNia e guardados só neste aparelho. Intervalos de revisão: confira no manual do veículo."));

        // A4 in points, 11 pt text; long lines wrap at the page width.
        android.graphics.pdf.PdfDocument document = new android.graphics.pdf.PdfDocument();
        android.graphics.Paint paint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(11f);
        int pageWidth = 595;
        int pageHeight = 842;
        int margin = 48;
        int pageNumber = 1;
        android.graphics.pdf.PdfDocument.Page page = document.startPage(new android.graphics.pdf.PdfDocument.PageInfo.Builder(pageWidth, pageHeight, pageNumber).create());
        float y = margin;
        for (int index = 0; index < lines.size(); index++) {
            String line = (String) lines.get(index);
            paint.setFakeBoldText(headings.contains(index));
            do {
                int fit = line.length() == 0 ? 0 : paint.breakText(line, true, pageWidth - 2 * margin, null);
                if (y + 16 > pageHeight - margin) {
                    document.finishPage(page);
                    pageNumber++;
                    page = document.startPage(new android.graphics.pdf.PdfDocument.PageInfo.Builder(pageWidth, pageHeight, pageNumber).create());
                    y = margin;
                }
                page.getCanvas().drawText(line.substring(0, fit), margin, y, paint);
                y += 16;
                line = line.substring(fit);
            } while (line.length() > 0);
        }
        document.finishPage(page);
        java.io.File folder = new java.io.File(activity.getCacheDir(), "compartilhar");
        folder.mkdirs();
        java.io.File file = new java.io.File(folder, "minenia-relatorio-" + now / 1000 + ".pdf");
        java.io.FileOutputStream out = new java.io.FileOutputStream(file);
        try {
            document.writeTo(out);
        } finally {
            out.close();
            document.close();
        }
        return file;
    }

    // ---- serializers ----

    /**
     * A serializer whose descriptor already accepts null is returned as is, so wrapping never
     * nests.
     */
    public static KSerializer getNullable(KSerializer serializer) {
        if (serializer.getDescriptor().isReady()) {
            return serializer;
        }
        return new NullableSerializer(serializer);
    }

    public static KSerializer nullable(KSerializer serializer) {
        return getNullable(serializer);
    }

    public static KSerializer unwrapOrWrap(KSerializer serializer) {
        return getNullable(serializer);
    }
}
