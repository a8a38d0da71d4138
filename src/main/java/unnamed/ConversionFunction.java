/*
 * Maps one input object to a converted value, and the variant fixed at construction chooses the
 * operation. Variants 0 to 7 rescale doubles. Variants 8, 9, 11 and 12 turn map entries into text,
 * and 10 adds one to an integer. Variants 13 to 15 build ATSH command strings, and 16 and 17 parse
 * semicolon-separated log lines. The rest format numbers, mask Bluetooth device names in log
 * lines, or read fields of GroupSummary and ResponseGroup objects. Each case casts the input to
 * its own expected type, so an input of the wrong type throws ClassCastException, and any variant
 * outside 0 to 28 falls to the default branch.
 */
package unnamed;

import com.minenia.conn.GiroService;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ConversionFunction implements ValueConsumer {
    /**
     * Selects the branch that accept takes, and it does not change after construction.
     */
    public final int variant;

    public ConversionFunction(int i) {
        this.variant = i;
    }

    @Override
    public final Object accept(Object obj) {
        Matcher matcher;
        int i = 0;
        switch (this.variant) {
            case 0:
                // Divides by 3.785411784, so 37.85411784 becomes 10.0.
                return Double.valueOf(((Double) obj).doubleValue() / 3.785411784d);
            case 1:
                // Divides by 1.609344, so 160.9344 becomes 100.0.
                return Double.valueOf(((Double) obj).doubleValue() / 1.609344d);
            case 2:
                // Computes x * 9 / 5 + 32 in double arithmetic: 100 gives 212, and -40 gives -40.
                return Double.valueOf((((Double) obj).doubleValue() * 9) / 5 + 32);
            case 3:
                // Multiplies by 0.1450377377. Variant 5 divides by the same factor and so is the
                // inverse, and variant 6 also divides that result by 100.
                return Double.valueOf(((Double) obj).doubleValue() * 0.1450377377d);
            case 4:
                // Scales down by 100, so 250 becomes 2.5.
                return Double.valueOf(((Double) obj).doubleValue() / 100);
            case 5:
                return Double.valueOf(((Double) obj).doubleValue() / 0.1450377377d);
            case 6:
                return Double.valueOf((((Double) obj).doubleValue() / 0.1450377377d) / 100);
            case 7:
                double doubleValue = ((Double) obj).doubleValue();
                Set set = FuelCalculator.fuelKeys;
                // Returns 100 / x only for finite values above 0.01, so 8 gives 12.5. Zero,
                // negatives, NaN and infinities all give NaN rather than an infinite or negative
                // result.
                if (!Double.isInfinite(doubleValue) && !Double.isNaN(doubleValue) && doubleValue > 0.01d) {
                    return Double.valueOf(100 / doubleValue);
                }
                return Double.valueOf(Double.NaN);
            case 8:
                // Variants 8 and 9 are identical. The entry key must be a non-null Number; its int
                // value is passed to negativeResponseText, and the entry value follows it
                // directly.
                Map.Entry entry = (Map.Entry) obj;
                AppHelper.checkNotNullParameter(entry, "");
                Set set2 = DiagnosticScanner.brakeHeaders;
                Object num = entry.getKey();
                AppHelper.checkNotNullExpressionValue(num, "<get-key>(...)");
                return CarProfileManager.negativeResponseText(((Number) num).intValue()) + "" + entry.getValue();
            case 9:
                Map.Entry entry2 = (Map.Entry) obj;
                AppHelper.checkNotNullParameter(entry2, "");
                Set set3 = DiagnosticScanner.brakeHeaders;
                Object num2 = entry2.getKey();
                AppHelper.checkNotNullExpressionValue(num2, "<get-key>(...)");
                return CarProfileManager.negativeResponseText(((Number) num2).intValue()) + "" + entry2.getValue();
            case 10:
                // Adds one to the integer, and Integer.MAX_VALUE wraps to Integer.MIN_VALUE.
                return Integer.valueOf(((Integer) obj).intValue() + 1);
            case 11:
                // Renders an entry as key=value, so key 5 and value abc give 5=abc. A null key or
                // value prints as null.
                Map.Entry entry3 = (Map.Entry) obj;
                AppHelper.checkNotNullParameter(entry3, "");
                Object key = entry3.getKey();
                Object value = entry3.getValue();
                return key + "=" + value;
            case 12:
                Map.Entry entry4 = (Map.Entry) obj;
                int i2 = GiroService.DEFAULT_ID;
                AppHelper.checkNotNullParameter(entry4, "");
                // Same as variant 11, but key and value are separated by a space.
                Object key2 = entry4.getKey();
                Object value2 = entry4.getValue();
                return key2 + " " + value2;
            case 13:
                String str = (String) obj;
                AppHelper.checkNotNullParameter(str, "");
                // Variants 13 and 14 prefix the text with ATSH and each append a different fixed
                // suffix, so 7E0 becomes ATSH7E0;10C0 here.
                return "ATSH" + str + ";10C0";
            case 14:
                String str2 = (String) obj;
                AppHelper.checkNotNullParameter(str2, "");
                return "ATSH" + str2 + ";1081";
            case 15:
                String str3 = (String) obj;
                AppHelper.checkNotNullParameter(str3, "");
                return "ATSH" + str3 + "";
            case 16:
                String str4 = (String) obj;
                AppHelper.checkNotNullParameter(str4, "");
                // Accepts only lines with at least seven fields whose third field is raw. Field 1
                // must parse as a decimal number, field 3 is passed through, field 4 is the
                // request and field 6 is the hex response.
                List parts = TextUtils2.split(str4, new char[]{';'});
                if (parts.size() >= 7 && AppHelper.areEqual(parts.get(2), "raw")) {
                    String str5 = (String) parts.get(4);
                    if (StringSearch.startsWith(str5, "21", false) || StringSearch.startsWith(str5, "22", false)) {
                        Long parseLongDecimal = NumberParsing.parseLongDecimal((String) parts.get(1));
                        if (parseLongDecimal != null) {
                            long longValue = parseLongDecimal.longValue();
                            // Decode the hex payload two characters per byte
                            Object parsed;
                            try {
                                // An odd-length payload loses its last character because the count
                                // is floored. A non-hex pair makes parseInt throw, and the catch
                                // turns that into a failure value.
                                int count = ((String) parts.get(6)).length() / 2;
                                byte[] bytes = new byte[count];
                                parsed = bytes;
                                for (int j = 0; j < count; j++) {
                                    String hex = (String) parts.get(6);
                                    int offset = j * 2;
                                    String pair = hex.substring(offset, offset + 2);
                                    AppHelper.checkNotNullExpressionValue(pair, "substring(...)");
                                    CoreUtils.checkRadix(16);
                                    bytes[j] = (byte) Integer.parseInt(pair, 16);
                                }
                            } catch (Throwable th) {
                                parsed = CoreUtils.createFailure(th);
                            }
                            // A failure result maps to null, so a bad payload ends in the null
                            // return below.
                            byte[] bArr = (byte[]) (parsed instanceof ResultFailure ? null : parsed);
                            if (bArr != null) {
                                int length = str5.length() / 2;
                                // The response must be longer than the request and its first byte
                                // must not be 127. The LogRow keeps only the bytes after the
                                // request's length, so request 2101 (2 bytes) with payload
                                // 61010A0B keeps 0A 0B.
                                if (bArr.length > length && (bArr[0] & 255) != 127) {
                                    return new LogRow(longValue, (String) parts.get(3), str5, Lists.copyOfRange(bArr, length, bArr.length));
                                }
                            }
                        }
                    }
                }
                return null;
            case 17:
                String str6 = (String) obj;
                AppHelper.checkNotNullParameter(str6, "");
                List parts2 = TextUtils2.split(str6, new char[]{';'});
                // Event lines need at least seven fields, evento as the third field and a decimal
                // number in field 1. The result pairs that number with field 6; otherwise the
                // result is null.
                if (parts2.size() >= 7 && AppHelper.areEqual(parts2.get(2), "evento")) {
                    Long parseLongDecimal2 = NumberParsing.parseLongDecimal((String) parts2.get(1));
                    if (parseLongDecimal2 != null) {
                        return new Pair(Long.valueOf(parseLongDecimal2.longValue()), parts2.get(6));
                    }
                }
                return null;
            case 18:
                String str7 = (String) obj;
                AppHelper.checkNotNullParameter(str7, "");
                // Splits the whole text at each equals sign.
                return TextUtils2.split(str7, '=');
            case 19:
                Byte b = (Byte) obj;
                Object[] objArr = new Object[1];
                objArr[0] = b;
                b.byteValue();
                String format = String.format("", Arrays.copyOf(objArr, 1));
                return format;
            case 20:
                String str8 = (String) obj;
                AppHelper.checkNotNullParameter(str8, "line");
                // Captures the shortest text between "Bluetooth: " and " classe=" as the device
                // name. The pattern is compiled again on every call.
                Pattern compile = Pattern.compile("Bluetooth: (.+?) classe=");
                AppHelper.checkNotNullExpressionValue(compile, "compile(...)");
                Matcher matcher2 = compile.matcher(str8);
                AppHelper.checkNotNullExpressionValue(matcher2, "matcher(...)");
                RegexMatch match = RegexMatch.findNext(matcher2, 0, str8);
                if (match != null) {
                    String str9 = ((MatchGroups) match.getGroupValues()).get(1);
                    List list = KnownDevices.keywords;
                    // Device names containing a known keyword are kept, all others are masked
                    boolean z = false;
                    // The line is returned unchanged if the lower-cased name contains any keyword
                    // from the list. Otherwise the name is replaced by (aparelho) in the line.
                    if (list == null || !list.isEmpty()) {
                        Iterator it = list.iterator();
                        while (it.hasNext()) {
                            String str10 = (String) it.next();
                            String lowerCase = str9.toLowerCase(Locale.ROOT);
                            AppHelper.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
                            if (TextUtils2.contains(lowerCase, str10, false)) {
                                z = true;
                                break;
                            }
                        }
                    }
                    return z ? str8 : StringSearch.replace(str8, str9, "(aparelho)");
                }
                Pattern compile2 = Pattern.compile("");
                AppHelper.checkNotNullExpressionValue(compile2, "compile(...)");
                Matcher matcher3 = compile2.matcher(str8);
                AppHelper.checkNotNullExpressionValue(matcher3, "matcher(...)");
                RegexMatch match2 = RegexMatch.findNext(matcher3, 0, str8);
                if (match2 != null) {
                    int length2 = str8.length();
                    StringBuilder sb = new StringBuilder(length2);
                    do {
                        matcher = match2.matcher;
                        sb.append((CharSequence) str8, i, AppHelper.intRangeUntil(matcher.start(), matcher.end()).start);
                        String group = matcher.group();
                        AppHelper.checkNotNullExpressionValue(group, "group(...)");
                        sb.append((CharSequence) (group.equals("") ? matcher.group() : ""));
                        i = AppHelper.intRangeUntil(matcher.start(), matcher.end()).end + 1;
                        match2 = match2.next();
                    } while (i < length2 && match2 != null);
                    if (i < length2) {
                        sb.append((CharSequence) str8, i, length2);
                    }
                    String sb2 = sb.toString();
                    AppHelper.checkNotNullExpressionValue(sb2, "toString(...)");
                    return sb2;
                }
                return str8.toString();
            case 21:
                GroupSummary summary = (GroupSummary) obj;
                AppHelper.checkNotNullParameter(summary, "");
                // Variants 21 to 24 read a GroupSummary: its member count, then its primary,
                // secondary and tertiary fields.
                return Integer.valueOf(summary.members.size());
            case 22:
                GroupSummary summary2 = (GroupSummary) obj;
                AppHelper.checkNotNullParameter(summary2, "");
                return summary2.primary;
            case 23:
                GroupSummary summary3 = (GroupSummary) obj;
                AppHelper.checkNotNullParameter(summary3, "");
                return summary3.secondary;
            case 24:
                GroupSummary summary4 = (GroupSummary) obj;
                AppHelper.checkNotNullParameter(summary4, "");
                return summary4.tertiary;
            case 25:
                Integer num3 = (Integer) obj;
                if (num3 != null) {
                    Object[] objArr2 = new Object[2];
                    objArr2[0] = num3;
                    int intValue = num3.intValue();
                    // Setting bit 8 before toBinaryString and then dropping the first digit gives
                    // an eight-digit zero-padded form for values 0 to 255, so 5 becomes 100000101
                    // and then 00000101. A null input skips the formatting entirely.
                    String binaryString = Integer.toBinaryString(intValue | 256);
                    AppHelper.checkNotNullExpressionValue(binaryString, "toBinaryString(...)");
                    String substring = binaryString.substring(1);
                    AppHelper.checkNotNullExpressionValue(substring, "substring(...)");
                    objArr2[1] = substring;
                    String format2 = String.format("", Arrays.copyOf(objArr2, 2));
                    return format2;
                }
                return "";
            case 26:
                Double d = (Double) obj;
                Object[] objArr3 = new Object[1];
                objArr3[0] = d;
                d.doubleValue();
                Locale locale = Locale.US;
                // Formats with two decimals under Locale.US, so the separator is a dot whatever
                // the device locale, and 3.14159 becomes 3.14.
                String format3 = String.format(locale, "%.2f", Arrays.copyOf(objArr3, 1));
                return format3;
            case 27:
                ResponseGroup group1 = (ResponseGroup) obj;
                AppHelper.checkNotNullParameter(group1, "");
                // Variants 27, 28 and the default read a ResponseGroup: its header, its request,
                // and its request without the first two characters. A request shorter than two
                // characters makes substring throw.
                return group1.header;
            case 28:
                ResponseGroup group2 = (ResponseGroup) obj;
                AppHelper.checkNotNullParameter(group2, "");
                return group2.request;
            default:
                ResponseGroup group3 = (ResponseGroup) obj;
                AppHelper.checkNotNullParameter(group3, "");
                String substring2 = group3.request.substring(2);
                AppHelper.checkNotNullExpressionValue(substring2, "substring(...)");
                return substring2;
        }
    }
}
