/*
 * A single ValueConsumer type whose kind, fixed at construction, picks one of thirty conversions
 * inside accept. Each case casts obj to the type it expects, so input of the wrong type throws
 * ClassCastException. Most cases build display strings, such as hex bytes, error summaries or ECU
 * and request labels; others return Unit after configuring a JSON settings object, a Boolean for
 * filtering text, or a Double for unit conversion. The constructor taking a DiagnosticsActivity
 * selects kind 26 and does not keep the activity.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;
import android.os.ParcelUuid;

import com.minenia.ui.DiagnosticsActivity;

import java.util.Arrays;
import java.util.Locale;
import java.util.Map;
import kotlin.Unit;

public final class ValueFormatter implements ValueConsumer {

    /**
     * Selects the branch in accept; values 0 to 28 have their own case and any other value uses
     * the default conversion.
     */
    public final int kind;

    public ValueFormatter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object accept(Object obj) {
        Unit unit = Unit.INSTANCE;
        boolean keep = true;
        switch (this.kind) {
            case 0: {
                // The UUID's standard hyphenated text form.
                String string = ((ParcelUuid) obj).getUuid().toString();
                AppHelper.checkNotNullExpressionValue(string, "toString(...)");
                return string;
            }
            case 1: {
                Throwable error = (Throwable) obj;
                AppHelper.checkNotNullParameter(error, "it");
                // Returns the cause, which can be null when the error has none.
                return error.getCause();
            }
            case 2: {
                Throwable error = (Throwable) obj;
                AppHelper.checkNotNullParameter(error, "it");
                // Produces text such as IOException: timeout from the class's simple name and its
                // message.
                return CommonUtils.concatThree(error.getClass().getSimpleName(), ": ", error.getMessage());
            }
            case 3: {
                // Masking with 255 gives 0 to 255, and OR-ing 256 forces three hex digits so
                // dropping the first leaves exactly two with any leading zero: byte 10 becomes
                // 266, hex 10a, then 0a, then 0A; byte -1 becomes 511, hex 1ff, then FF.
                String hexString = Integer.toHexString((((Number) ((Byte) obj)).byteValue() & 255) | 256);
                AppHelper.checkNotNullExpressionValue(hexString, "toHexString(...)");
                String twoDigits = hexString.substring(1);
                AppHelper.checkNotNullExpressionValue(twoDigits, "substring(...)");
                Locale locale = Locale.ROOT;
                AppHelper.checkNotNullExpressionValue(locale, "ROOT");
                String upperCase = twoDigits.toUpperCase(locale);
                AppHelper.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
                return upperCase;
            }
            case 4: {
                Object value = Byte.valueOf(((Byte) obj).byteValue());
                // %02X on a Byte gives the same two digits as kind 3, because Formatter adds 256
                // to a negative byte: -1 gives FF.
                return String.format("%02X", Arrays.copyOf(new Object[]{value}, 1));
            }
            case 5: {
                Map.Entry entry = (Map.Entry) obj;
                AppHelper.checkNotNullParameter(entry, "it");
                Object key = entry.getKey();
                Object value = entry.getValue();
                StringBuilder sb = new StringBuilder();
                sb.append(key);
                sb.append(" ");
                sb.append(value);
                // Key and value joined by one space.
                return sb.toString();
            }
            case 6: {
                Object value = Integer.valueOf(((Integer) obj).intValue());
                // On an Integer, %02X pads only to two digits: 300 gives 12C, and a negative value
                // prints as eight digits, -1 giving FFFFFFFF. Kind 7 behaves the same.
                return String.format("%02X", Arrays.copyOf(new Object[]{value}, 1));
            }
            case 7: {
                Object value = Integer.valueOf(((Integer) obj).intValue());
                return String.format("%02X", Arrays.copyOf(new Object[]{value}, 1));
            }
            case 8: {
                EcuDefinition ecuDefinition = (EcuDefinition) obj;
                AppHelper.checkNotNullParameter(ecuDefinition, "it");
                // Output is the header, an arrow, the joined receive IDs, two spaces and then the
                // reply ID.
                String rxList = CollectionUtils2.joinToString(ecuDefinition.rxIds, null, null, null, null, 63);
                String header = ecuDefinition.header;
                StringBuilder sb = new StringBuilder();
                sb.append(header);
                sb.append(" → ");
                sb.append(rxList);
                sb.append("  ");
                sb.append(ecuDefinition.replyId);
                return sb.toString();
            }
            case 9: {
                HttpRequestKey httpRequestKey = (HttpRequestKey) obj;
                AppHelper.checkNotNullParameter(httpRequestKey, "it");
                // Prints the body's length in bytes rather than its contents; kind 12 builds the
                // same text.
                int length = httpRequestKey.body.length;
                String header = httpRequestKey.header;
                String request = httpRequestKey.request;
                String target = httpRequestKey.target;
                StringBuilder sb = new StringBuilder();
                sb.append(header);
                sb.append(" ");
                sb.append(request);
                sb.append(" ");
                sb.append(length);
                sb.append(" ");
                sb.append(target);
                return sb.toString();
            }
            case 10: {
                EcuDefinition ecuDefinition = (EcuDefinition) obj;
                AppHelper.checkNotNullParameter(ecuDefinition, "it");
                // Kinds 10, 11 and 16 all return just the header.
                return ecuDefinition.header;
            }
            case 11: {
                EcuDefinition ecuDefinition = (EcuDefinition) obj;
                AppHelper.checkNotNullParameter(ecuDefinition, "it");
                return ecuDefinition.header;
            }
            case 12: {
                HttpRequestKey httpRequestKey = (HttpRequestKey) obj;
                AppHelper.checkNotNullParameter(httpRequestKey, "it");
                int length = httpRequestKey.body.length;
                String header = httpRequestKey.header;
                String request = httpRequestKey.request;
                String target = httpRequestKey.target;
                StringBuilder sb = new StringBuilder();
                sb.append(header);
                sb.append(" ");
                sb.append(request);
                sb.append(" ");
                sb.append(length);
                sb.append(" ");
                sb.append(target);
                return sb.toString();
            }
            case 13: {
                RawResponse rawResponse = (RawResponse) obj;
                AppHelper.checkNotNullParameter(rawResponse, "it");
                return rawResponse.toString();
            }
            case 14: {
                Dtc dtc = (Dtc) obj;
                AppHelper.checkNotNullParameter(dtc, "it");
                String kindLabel = dtc.kind.label;
                StringBuilder sb = new StringBuilder();
                // The code and the kind's label, separated by one space.
                sb.append(dtc.code);
                sb.append(" ");
                sb.append(kindLabel);
                return sb.toString();
            }
            case 15: {
                RawResponse rawResponse = (RawResponse) obj;
                AppHelper.checkNotNullParameter(rawResponse, "it");
                return rawResponse.toString();
            }
            case 16: {
                EcuDefinition ecuDefinition = (EcuDefinition) obj;
                AppHelper.checkNotNullParameter(ecuDefinition, "it");
                return ecuDefinition.header;
            }
            case 17: {
                String text = (String) obj;
                AppHelper.checkNotNullParameter(text, "it");
                // Prefixes a bullet without translating; kind 21 translates the text first.
                return "• ".concat(text);
            }
            case 18: {
                JsonSettings jsonBuilder = (JsonSettings) obj;
                AppHelper.checkNotNullParameter(jsonBuilder, "$this$Json");
                // Changes the given settings in place and returns Unit; its effect is the side
                // effect on the settings object.
                jsonBuilder.isLenient = true;
                jsonBuilder.ignoreUnknownKeys = true;
                return unit;
            }
            case 19: {
                PidDef pidDef = (PidDef) obj;
                AppHelper.checkNotNullParameter(pidDef, "it");
                return pidDef.category;
            }
            case 20: {
                PidDef pidDef = (PidDef) obj;
                AppHelper.checkNotNullParameter(pidDef, "it");
                return pidDef.shortName;
            }
            case 21: {
                String text = (String) obj;
                AppHelper.checkNotNullParameter(text, "it");
                return "• ".concat(Strings.INSTANCE.translate(text));
            }
            case 22: {
                RegexMatch matchResult = (RegexMatch) obj;
                AppHelper.checkNotNullParameter(matchResult, "it");
                // Index 1 is the first capture group of the match.
                return ((MatchGroups) matchResult.getGroupValues()).get(1);
            }
            case 23: {
                String text = (String) obj;
                AppHelper.checkNotNullParameter(text, "it");
                // Acts as a filter: false for blank text or text equal to the single em dash, true
                // for everything else.
                if (TextUtils2.isBlank(text) || text.equals("—")) {
                    keep = false;
                }
                return Boolean.valueOf(keep);
            }
            case 24: {
                Reading reading = (Reading) obj;
                AppHelper.checkNotNullParameter(reading, "it");
                String pidId = reading.pid.id;
                // Builds text such as ID=value, using the PID's id and FuelUi's formatting of the
                // reading.
                return CommonUtils.concatThree(pidId, "=", FuelUi.formatValue(reading));
            }
            case 25: {
                Pair entry = (Pair) obj;
                AppHelper.checkNotNullParameter(entry, "it");
                // entry.first must be a BluetoothDevice; output is "second address".
                String address = ((BluetoothDevice) entry.first).getAddress();
                StringBuilder sb = new StringBuilder();
                sb.append(entry.second);
                sb.append(" ");
                sb.append(address);
                return sb.toString();
            }
            case 26: {
                String text = (String) obj;
                AppHelper.checkNotNullParameter(text, "t");
                // Only checks for null and returns Unit; this is the kind the DiagnosticsActivity
                // constructor sets.
                return unit;
            }
            case 27: {
                MediaState mediaState = (MediaState) obj;
                AppHelper.checkNotNullParameter(mediaState, "it");
                // Like kind 26, only checks for null and returns Unit.
                return unit;
            }
            // 16.09344 km gives 10.0 miles.
            case 28:
                // Kilometres to miles.
                return Double.valueOf(((Double) obj).doubleValue() / 1.609344d);
            default:
                // Any kind outside 0 to 28 passes the double to FuelCalculator.convertToMetric
                // with the unit strings mph and gal.
                return Double.valueOf(FuelCalculator.convertToMetric(((Double) obj).doubleValue(), "mph", "gal"));
        }
    }

    public ValueFormatter(DiagnosticsActivity activity) {
        kind = 26;
    }
}
