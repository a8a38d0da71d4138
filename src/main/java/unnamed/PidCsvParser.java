/*
 * Turns imported custom PID definitions into PidDef objects and writes them back out as CSV.
 * parseCsv splits CSV text into rows, honouring quoted fields, then finds its columns by
 * lowercased header name. parsePidProperties reads key=value lines and gathers the obd_pidN
 * indices. Both send each row or index to createEntry, which validates the request, formula and
 * header, builds an id and normalises the unit. createEntry returns null and appends a message to
 * a warnings list the caller shares across all rows. makeNamesUnique then suffixes repeated ids,
 * and toCsv writes definitions in the same column layout parseCsv reads.
 */
package unnamed;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class PidCsvParser {
    /**
     * Maps header keywords to request ids, with AUTO mapping to the empty string, which means the
     * default header. createEntry trims and uppercases a header before the lookup, so "ecm" or "
     * Ecm " also resolve to 7E0.
     */
    public static final Object PROTOCOLS = AppHelper.mapOf(new Pair("AUTO", ""), new Pair("TCM", "7E1"), new Pair("ECM", "7E0"), new Pair("PCM", "7E0"));

    /**
     * Returns null, after appending a warning, when the request is malformed, the formula is blank
     * or the formula fails to parse. Every other problem only adds a warning and still yields a
     * definition. The index is used only to build a fallback label when the name is blank.
     */
    public static PidDef createEntry(int index, String name, String shortName, String request, String formula, Double minValue, Double maxValue, String unit, String header, long refreshDelay, ArrayList warnings) {
        String label = TextUtils2.isBlank(name) ? CommonUtils.concatIntString(index, "PID ") : name;
        // The request must be whole uppercase hex byte pairs, at least four characters long,
        // meaning a mode byte plus at least one PID byte. "010C" passes, while "10C" (odd length),
        // "01" (too short) and "010c" (lowercase) fail; both callers uppercase the request first.
        Pattern requestPattern = Pattern.compile("^([0-9A-F]{2})+$");
        AppHelper.checkNotNullExpressionValue(requestPattern, "compile(...)");
        AppHelper.checkNotNullParameter(request, "input");
        if (!requestPattern.matcher(request).matches() || request.length() < 4) {
            warnings.add(label + ": pedido inválido '" + request + "'");
            return null;
        }
        if (TextUtils2.isBlank(formula)) {
            warnings.add(label + ": sem fórmula");
            return null;
        }
        Object parsed;
        try {
            // The formula is parsed only to check that it is valid. The parsed result is thrown
            // away, and the definition stores the trimmed source text.
            parsed = AppHelper.parseFormula(formula);
        } catch (Throwable error) {
            // A parse error becomes a failure value instead of propagating, so one bad formula
            // only drops its own row.
            parsed = CoreUtils.createFailure(error);
        }
        Throwable exceptionOrNull = ResultValues.exceptionOrNull(parsed);
        if (exceptionOrNull != null) {
            warnings.add(label + ": fórmula não reconhecida (" + exceptionOrNull.getMessage() + ")");
            return null;
        }
        String trimmedHeader = TextUtils2.trim(header).toString();
        Locale locale = Locale.ROOT;
        AppHelper.checkNotNullExpressionValue(locale, "ROOT");
        // Uppercasing with Locale.ROOT keeps keyword matching independent of the device locale.
        String headerKey = trimmedHeader.toUpperCase(locale);
        AppHelper.checkNotNullExpressionValue(headerKey, "toUpperCase(...)");
        String resolvedHeader = (String) ((Map) PROTOCOLS).get(headerKey);
        if (resolvedHeader == null) {
            // When the header is not a keyword, only the text before the first comma is kept, and
            // it must be 3, 6 or 8 hex digits. For example "7E0,7E8" becomes "7E0", while "XYZ"
            // gets a warning and falls back to the default header.
            resolvedHeader = TextUtils2.substringBefore(headerKey, ',');
            if (resolvedHeader.length() != 0) {
                checkHeader:
                {
                    Pattern shortIdPattern = Pattern.compile("^[0-9A-F]{3}$");
                    AppHelper.checkNotNullExpressionValue(shortIdPattern, "compile(...)");
                    if (!shortIdPattern.matcher(resolvedHeader).matches()) {
                        Pattern midIdPattern = Pattern.compile("^[0-9A-F]{6}$");
                        AppHelper.checkNotNullExpressionValue(midIdPattern, "compile(...)");
                        if (!midIdPattern.matcher(resolvedHeader).matches()) {
                            Pattern longIdPattern = Pattern.compile("^[0-9A-F]{8}$");
                            AppHelper.checkNotNullExpressionValue(longIdPattern, "compile(...)");
                            if (!longIdPattern.matcher(resolvedHeader).matches()) {
                                warnings.add(label + ": header '" + header + "' não reconhecido, usando o padrão");
                                resolvedHeader = "";
                                break checkHeader;
                            }
                        }
                    }
                    // A warning is added only when something was cut off. Plain "7e0" uppercases
                    // to "7E0", which equals headerKey, so no warning is added.
                    if (!resolvedHeader.equals(headerKey)) {
                        warnings.add(label + ": header '" + header + "' simplificado para " + resolvedHeader);
                    }
                }
            } else {
                // A blank header silently means the default, with no warning.
                resolvedHeader = "";
            }
        }
        // A missing or unparsable minimum defaults to 0 and a missing maximum to 100. The two
        // values are reordered further down, so swapped input is still accepted.
        double low = minValue != null ? minValue.doubleValue() : 0.0d;
        double high = maxValue != null ? maxValue.doubleValue() : 100.0d;
        // Builds an ASCII slug for the id. The label is lowercased, NFD splits accented letters
        // into a base letter plus combining marks, \p{M} removes those marks, and each run of
        // other characters becomes one underscore. For example "Temp. Água" becomes "temp_agua".
        String lowerLabel = label.toLowerCase(locale);
        AppHelper.checkNotNullExpressionValue(lowerLabel, "toLowerCase(...)");
        String normalized = Normalizer.normalize(lowerLabel, Normalizer.Form.NFD);
        AppHelper.checkNotNullExpressionValue(normalized, "normalize(...)");
        Pattern marksPattern = Pattern.compile("\\p{M}");
        AppHelper.checkNotNullExpressionValue(marksPattern, "compile(...)");
        String withoutMarks = marksPattern.matcher(normalized).replaceAll("");
        AppHelper.checkNotNullExpressionValue(withoutMarks, "replaceAll(...)");
        Pattern nonAlnumPattern = Pattern.compile("[^a-z0-9]+");
        AppHelper.checkNotNullExpressionValue(nonAlnumPattern, "compile(...)");
        String slug = nonAlnumPattern.matcher(withoutMarks).replaceAll("_");
        AppHelper.checkNotNullExpressionValue(slug, "replaceAll(...)");
        // Trim leading and trailing underscores from the slug.
        int start = 0;
        int end = slug.length() - 1;
        boolean startFound = false;
        // The scan first moves start forward past underscores, then moves end backward past
        // underscores. With "_rpm_" it stops at start 1 and end 3, giving "rpm". When the slug is
        // all underscores, start passes end and the slug becomes empty.
        while (start <= end) {
            boolean isUnderscore = slug.charAt(startFound ? end : start) == '_';
            if (!startFound) {
                if (!isUnderscore) {
                    startFound = true;
                } else {
                    start++;
                }
            } else {
                if (!isUnderscore) {
                    break;
                }
                end--;
            }
        }
        // The slug is capped at 40 characters. An empty header is shown as "obd" in the id, so
        // label "Engine RPM", header "7E0" and request "010C" give "custom.engine_rpm.7e0.010c".
        // Rows that share label, header and request therefore get the same id until
        // makeNamesUnique runs.
        String slugPart = TextUtils2.take(40, slug.subSequence(start, end + 1).toString());
        String headerPart = resolvedHeader.length() == 0 ? "obd" : resolvedHeader;
        Locale locale2 = Locale.ROOT;
        AppHelper.checkNotNullExpressionValue(locale2, "ROOT");
        String headerLower = headerPart.toLowerCase(locale2);
        AppHelper.checkNotNullExpressionValue(headerLower, "toLowerCase(...)");
        String requestLower = request.toLowerCase(locale2);
        AppHelper.checkNotNullExpressionValue(requestLower, "toLowerCase(...)");
        String id = "custom." + slugPart + "." + headerLower + "." + requestLower;
        String trimmedName = TextUtils2.trim(label).toString();
        // The short name falls back to the label when it is blank; the XOR with true simply
        // negates isBlank.
        String trimmedShortName = TextUtils2.trim(TextUtils2.isBlank(shortName) ^ true ? shortName : label).toString();
        String trimmedFormula = TextUtils2.trim(formula).toString();
        String trimmedUnit = TextUtils2.trim(unit).toString();
        String unitKey = trimmedUnit.toLowerCase(locale2);
        AppHelper.checkNotNullExpressionValue(unitKey, "toLowerCase(...)");
        String normalizedUnit = trimmedUnit;
        // Matches the lowercased unit against known spellings and swaps in a canonical symbol.
        // Examples are "kph" to "km/h", "litros" to "L", "c" to "°C", and "on/off" or "off/on" to
        // an empty unit. Some entries map a unit to itself with only its case fixed, such as "kpa"
        // to "kPa". A unit that is not listed keeps its trimmed original text and case.
        switch (unitKey.hashCode()) {
            case -1237894356:
                if (unitKey.equals("gradca")) {
                    normalizedUnit = "°";
                    break;
                }
                break;
            case -1102492817:
                if (unitKey.equals("liters")) {
                    normalizedUnit = "L";
                    break;
                }
                break;
            case -1102480417:
                if (unitKey.equals("litros")) {
                    normalizedUnit = "L";
                    break;
                }
                break;
            case -1019844993:
                if (unitKey.equals("off/on")) {
                    normalizedUnit = "";
                    break;
                }
                break;
            case -1014034113:
                if (unitKey.equals("on/off")) {
                    normalizedUnit = "";
                    break;
                }
                break;
            case 99:
                if (unitKey.equals("c")) {
                    normalizedUnit = "°C";
                    break;
                }
                break;
            case 102:
                if (unitKey.equals("f")) {
                    normalizedUnit = "°F";
                    break;
                }
                break;
            case 108:
                if (unitKey.equals("l")) {
                    normalizedUnit = "L";
                    break;
                }
                break;
            case 118:
                if (unitKey.equals("v")) {
                    normalizedUnit = "V";
                    break;
                }
                break;
            case 1089:
                if (unitKey.equals("\u0441")) {
                    normalizedUnit = "°C";
                    break;
                }
                break;
            case 5555:
                if (unitKey.equals("\u00b0c")) {
                    normalizedUnit = "°C";
                    break;
                }
                break;
            case 5558:
                if (unitKey.equals("\u00b0f")) {
                    normalizedUnit = "°F";
                    break;
                }
                break;
            case 5865:
                if (unitKey.equals("\u00bac")) {
                    normalizedUnit = "°C";
                    break;
                }
                break;
            case 5868:
                if (unitKey.equals("\u00baf")) {
                    normalizedUnit = "°F";
                    break;
                }
                break;
            case 97299:
                if (unitKey.equals("bar")) {
                    normalizedUnit = "bar";
                    break;
                }
                break;
            case 99334:
                if (unitKey.equals("deg")) {
                    normalizedUnit = "°";
                    break;
                }
                break;
            case 100555:
                if (unitKey.equals("g/s")) {
                    normalizedUnit = "g/s";
                    break;
                }
                break;
            case 106310:
                if (unitKey.equals("kmh")) {
                    normalizedUnit = "km/h";
                    break;
                }
                break;
            case 106396:
                if (unitKey.equals("kpa")) {
                    normalizedUnit = "kPa";
                    break;
                }
                break;
            case 106403:
                if (unitKey.equals("kph")) {
                    normalizedUnit = "km/h";
                    break;
                }
                break;
            case 107499:
                if (unitKey.equals("lts")) {
                    normalizedUnit = "L";
                    break;
                }
                break;
            case 111302:
                if (unitKey.equals("psi")) {
                    normalizedUnit = "psi";
                    break;
                }
                break;
            case 113135:
                if (unitKey.equals("rpm")) {
                    normalizedUnit = "rpm";
                    break;
                }
                break;
            case 3079453:
                if (unitKey.equals("degc")) {
                    normalizedUnit = "°C";
                    break;
                }
                break;
            case 3181134:
                if (unitKey.equals("grad")) {
                    normalizedUnit = "°";
                    break;
                }
                break;
            case 3293947:
                if (unitKey.equals("km/h")) {
                    normalizedUnit = "km/h";
                    break;
                }
                break;
            case 3625473:
                if (unitKey.equals("volt")) {
                    normalizedUnit = "V";
                    break;
                }
                break;
            case 33277147:
                if (unitKey.equals("\u043a\u043c/h")) {
                    normalizedUnit = "km/h";
                    break;
                }
                break;
            case 95461065:
                if (unitKey.equals("deg c")) {
                    normalizedUnit = "°C";
                    break;
                }
                break;
            case 98615796:
                if (unitKey.equals("graus")) {
                    normalizedUnit = "°";
                    break;
                }
                break;
            case 112389778:
                if (unitKey.equals("volts")) {
                    normalizedUnit = "V";
                    break;
                }
                break;
            default:
                normalizedUnit = trimmedUnit;
                break;
        }
        // Ensures min <= max, so input of min 100 and max 0 is stored as the range 0..100.
        double min = Math.min(low, high);
        double max = Math.max(low, high);
        PidStatus pidStatus = PidStatus.UNVERIFIED;
        // Imported definitions always start as UNVERIFIED, and the request is stored exactly as
        // validated.
        return new PidDef(id, trimmedName, trimmedShortName, resolvedHeader, request, trimmedFormula, normalizedUnit, min, max, 0, refreshDelay, null, pidStatus, null, "Torque (importado)", 109056);
    }

    /**
     * Returns an empty list with a single warning when no row has content or when the Name,
     * ModeAndPID or Equation column is missing. Otherwise it returns every row that createEntry
     * accepted, plus all the warnings collected along the way.
     */
    public static ProcessResult parseCsv(String text) {
        ArrayList rows = new ArrayList();
        ArrayList currentRow = new ArrayList();
        StringBuilder sb = new StringBuilder();
        boolean inQuotes = false;
        int i = 0;
        while (i < text.length()) {
            char charAt = text.charAt(i);
            // A doubled quote inside a quoted field is a literal quote.
            if (inQuotes && charAt == '\"') {
                int next = i + 1;
                Character charAtOrNull = TextUtils2.getOrNull(text, next);
                if (charAtOrNull != null && charAtOrNull.charValue() == '\"') {
                    sb.append('\"');
                    i = next;
                    i++;
                    continue;
                }
            }
            // Any quote that is not part of a doubled pair toggles quoted mode and is itself
            // dropped, including a quote in the middle of a field.
            if (charAt == '\"') {
                inQuotes = !inQuotes;
            } else if (!inQuotes && charAt == ',') {
                currentRow.add(sb.toString());
                sb.setLength(0);
            } else if (inQuotes || (charAt != '\n' && charAt != '\r')) {
                sb.append(charAt);
            } else {
                // CRLF is consumed as a single row break by stepping over the LF. A lone CR or a
                // lone LF also ends the row.
                if (charAt == '\r') {
                    int next = i + 1;
                    Character nextChar = TextUtils2.getOrNull(text, next);
                    if (nextChar != null && nextChar.charValue() == '\n') {
                        i = next;
                    }
                }
                currentRow.add(sb.toString());
                sb.setLength(0);
                rows.add(currentRow);
                currentRow = new ArrayList();
            }
            i++;
        }
        // Flushes a last row that has no trailing newline. After a trailing newline both the
        // buffer and the row are empty, so no extra row is added.
        if (sb.length() > 0 || !currentRow.isEmpty()) {
            currentRow.add(sb.toString());
            rows.add(currentRow);
        }
        EmptyList emptyList = EmptyList.INSTANCE;
        ArrayList nonEmptyRows = new ArrayList();
        // Drops rows in which every cell is blank, so blank lines never become data rows or the
        // header row.
        for (Object row : rows) {
            List cells = (List) row;
            if (!(cells != null && cells.isEmpty())) {
                Iterator cellIterator = cells.iterator();
                while (cellIterator.hasNext()) {
                    if (!TextUtils2.isBlank((String) cellIterator.next())) {
                        nonEmptyRows.add(row);
                        break;
                    }
                }
            }
        }
        if (nonEmptyRows.isEmpty()) {
            return new ProcessResult(emptyList, SupportUtils.singletonList("CSV vazio"));
        }
        // The first non-blank row is the header row. Its cells are trimmed and lowercased, so "Min
        // Value" matches "min value". An optional column that is absent gets index -1.
        Iterable headerRow = (Iterable) CollectionUtils2.first(nonEmptyRows);
        ArrayList headers = new ArrayList(CollectionSizes.collectionSizeOrDefault(headerRow, 10));
        Iterator headerIterator = headerRow.iterator();
        while (headerIterator.hasNext()) {
            String trimmed = TextUtils2.trim((String) headerIterator.next()).toString();
            Locale locale = Locale.ROOT;
            AppHelper.checkNotNullExpressionValue(locale, "ROOT");
            String lowerCase = trimmed.toLowerCase(locale);
            AppHelper.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
            headers.add(lowerCase);
        }
        int nameIndex = headers.indexOf("name");
        int shortNameIndex = headers.indexOf("shortname");
        int requestIndex = headers.indexOf("modeandpid");
        int equationIndex = headers.indexOf("equation");
        int minIndex = headers.indexOf("min value");
        int maxIndex = headers.indexOf("max value");
        int unitsIndex = headers.indexOf("units");
        int headerIndex = headers.indexOf("header");
        int refreshIndex = headers.indexOf("minimumrefreshdelaymillis");
        if (nameIndex >= 0 && requestIndex >= 0 && equationIndex >= 0) {
            ArrayList warnings = new ArrayList();
            ArrayList entries = new ArrayList();
            int rowIndex = 0;
            // rowIndex counts data rows from 0 and is passed to createEntry only for the fallback
            // label.
            for (Object row : CollectionUtils2.drop(nonEmptyRows, 1)) {
                int nextRowIndex = rowIndex + 1;
                if (rowIndex < 0) {
                    ArrayUtils.throwIndexOverflow();
                    throw null;
                }
                List cells = (List) row;
                String name = getCell(nameIndex, cells);
                String shortName = getCell(shortNameIndex, cells);
                String request = getCell(requestIndex, cells);
                Locale locale2 = Locale.ROOT;
                AppHelper.checkNotNullExpressionValue(locale2, "ROOT");
                // The request is uppercased here so that lowercase hex in the file still passes
                // createEntry's uppercase-only pattern.
                String upperCase = request.toUpperCase(locale2);
                AppHelper.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
                String equation = getCell(equationIndex, cells);
                Double minValue = NumberParser.toDoubleOrNull(getCell(minIndex, cells));
                Double maxValue = NumberParser.toDoubleOrNull(getCell(maxIndex, cells));
                String units = getCell(unitsIndex, cells);
                String header = getCell(headerIndex, cells);
                // A missing or non-numeric refresh delay is passed on as 0.
                Long refreshDelay = NumberParsing.parseLongDecimal(getCell(refreshIndex, cells));
                PidDef entry = createEntry(rowIndex, name, shortName, upperCase, equation, minValue, maxValue, units, header, refreshDelay != null ? refreshDelay.longValue() : 0L, warnings);
                if (entry != null) {
                    entries.add(entry);
                }
                rowIndex = nextRowIndex;
            }
            // Ids are de-duplicated only after all rows are read, so the suffixes follow file
            // order.
            return new ProcessResult(makeNamesUnique(entries), warnings);
        }
        return new ProcessResult(emptyList, SupportUtils.singletonList("CSV sem as colunas Name/ModeAndPID/Equation"));
    }

    public static final String getCell(int index, List cells) {
        // A row that is shorter than the header, or a column index of -1, reads as an empty string
        // whenever getOrNull yields null. Present values are trimmed.
        String value = (String) CollectionUtils2.getOrNull(index, cells);
        String trimmed = value != null ? TextUtils2.trim(value).toString() : null;
        return trimmed == null ? "" : trimmed;
    }

    /**
     * Reads Java-properties-style text. Blank lines and lines starting with # or ! are skipped,
     * and lines without '=' are ignored. Only the first '=' splits a line: the key is trimmed and
     * unescaped, while the value is unescaped but not trimmed. A repeated key overwrites the
     * earlier value but keeps its original position in the map.
     */
    public static ProcessResult parsePidProperties(String text) {
        LinkedHashMap properties = new LinkedHashMap();
        Iterator lineIterator = LinesKt.toList(TextUtils2.lineSequence(text)).iterator();
        while (lineIterator.hasNext()) {
            String line = (String) lineIterator.next();
            if (!TextUtils2.isBlank(line) && !StringSearch.startsWith(line, "#", false) && !StringSearch.startsWith(line, "!", false)) {
                Integer valueOf = Integer.valueOf(TextUtils2.indexOf(line, '=', 0, 6));
                Integer separator = valueOf.intValue() >= 0 ? valueOf : null;
                if (separator != null) {
                    int intValue = separator.intValue();
                    String substring = line.substring(0, intValue);
                    AppHelper.checkNotNullExpressionValue(substring, "substring(...)");
                    properties.put(unescapeProperty(TextUtils2.trim(substring).toString()), unescapeProperty(line.substring(intValue + 1)));
                }
            }
        }
        ArrayList pidNumbers = new ArrayList();
        // Collects N from every key of the form obd_pidN, in the order the keys first appear. For
        // example "obd_pid3" gives 3, while "obd_pid" or "obd_pidX" give nothing.
        for (String key : (Iterable<String>) properties.keySet()) {
            Pattern keyPattern = Pattern.compile("^obd_pid(\\d+)$");
            AppHelper.checkNotNullExpressionValue(keyPattern, "compile(...)");
            AppHelper.checkNotNullParameter(key, "input");
            Matcher matcher = keyPattern.matcher(key);
            AppHelper.checkNotNullExpressionValue(matcher, "matcher(...)");
            RegexMatch matchAt = RegexMatch.findNext(matcher, 0, key);
            String digits;
            Integer pidNumber;
            if (matchAt != null && (digits = ((MatchGroups) matchAt.getGroupValues()).get(1)) != null) {
                pidNumber = Integer.parseInt(digits);
            } else {
                pidNumber = null;
            }
            if (pidNumber != null) {
                pidNumbers.add(pidNumber);
            }
        }
        ArrayList entries = new ArrayList();
        ArrayList warnings = new ArrayList();
        for (Number number : (Iterable<Number>) CollectionUtils2.toIterable(pidNumbers)) {
            int pid = number.intValue();
            // obd_pidN holds the request as a decimal number. It is turned into uppercase hex,
            // padded to an even length and then to at least four characters. For example 268 gives
            // "10C", then "010C", and 12 gives "C", then "0C", then "000C". When the value is
            // missing or not a number, the entry is skipped with a warning.
            Long pidValue = NumberParsing.parseLongDecimal(getPidProperty(properties, pid, "pid"));
            PidDef entry;
            if (pidValue == null) {
                warnings.add("PID " + pid + " sem número");
                entry = null;
            } else {
                String hexString = Long.toHexString(pidValue.longValue());
                AppHelper.checkNotNullExpressionValue(hexString, "toHexString(...)");
                Locale locale = Locale.ROOT;
                AppHelper.checkNotNullExpressionValue(locale, "ROOT");
                String request = hexString.toUpperCase(locale);
                AppHelper.checkNotNullExpressionValue(request, "toUpperCase(...)");
                if (request.length() % 2 == 1) {
                    request = "0".concat(request);
                }
                if (request.length() < 4) {
                    AppHelper.checkNotNullParameter(request, "<this>");
                    // Left-pad the request with zeros to four characters.
                    CharSequence padded;
                    if (4 <= request.length()) {
                        padded = request.subSequence(0, request.length());
                    } else {
                        StringBuilder builder = new StringBuilder(4);
                        int padding = 4 - request.length();
                        for (int k = 0; k < padding; k++) {
                            builder.append('0');
                        }
                        builder.append((CharSequence) request);
                        padded = builder;
                    }
                    request = padded.toString();
                }
                String fullName = getPidProperty(properties, pid, "fullName");
                String shortName = getPidProperty(properties, pid, "shortName");
                String equation = getPidProperty(properties, pid, "equation");
                Double minValue = NumberParser.toDoubleOrNull(getPidProperty(properties, pid, "min"));
                Double maxValue = NumberParser.toDoubleOrNull(getPidProperty(properties, pid, "max"));
                String unit = getPidProperty(properties, pid, "unit");
                String header = getPidProperty(properties, pid, "header");
                Long refreshRate = NumberParsing.parseLongDecimal(getPidProperty(properties, pid, "minimumRefreshRate"));
                // N, not the position in the list, is passed as the index for the fallback label.
                entry = createEntry(pid, fullName, shortName, request, equation, minValue, maxValue, unit, header, refreshRate != null ? refreshRate.longValue() : 0L, warnings);
            }
            if (entry != null) {
                entries.add(entry);
            }
        }
        return new ProcessResult(makeNamesUnique(entries), warnings);
    }

    /**
     * Builds keys such as "obd_fullName3" for field "fullName" and pid 3; lookups are
     * case-sensitive. A missing key reads as an empty string, which createEntry then treats as
     * blank.
     */
    public static final String getPidProperty(LinkedHashMap properties, int pid, String field) {
        String value = (String) properties.get("obd_" + field + pid);
        return value == null ? "" : value;
    }

    public static String quoteCsvField(String value) {
        // Wraps the value in quotes and doubles each inner quote, so a"b becomes "a""b". parseCsv
        // reads that back as a"b.
        return CommonUtils.concatThreeBuilder("\"", StringSearch.replace(value, "\"", "\"\""), "\"");
    }

    /**
     * Writes a header row with eight columns and skips definitions whose request is empty. Min and
     * max are written as Java double text, for example 100.0. The refresh delay is not written, so
     * a parseCsv round trip reads it back as 0.
     */
    public static String toCsv(List definitions) {
        StringBuilder builder = new StringBuilder("\"Name\",\"ShortName\",\"ModeAndPID\",\"Equation\",\"Min Value\",\"Max Value\",\"Units\",\"Header\"\n");
        ArrayList requested = new ArrayList();
        for (Object item : definitions) {
            if (!((PidDef) item).isRequestEmpty()) {
                requested.add(item);
            }
        }
        Iterator iterator = requested.iterator();
        while (iterator.hasNext()) {
            PidDef pidDef = (PidDef) iterator.next();
            // The first four columns go through ValueMapper before joining, while unit and header
            // are quoted directly with quoteCsvField.
            String joined = CollectionUtils2.joinToString(ArrayUtils.listOf(new String[]{pidDef.name, pidDef.shortName, pidDef.request, pidDef.formula}), ",", null, null, new ValueMapper(5), 30);
            builder.append(joined + "," + pidDef.min + "," + pidDef.max + "," + quoteCsvField(pidDef.unit) + "," + quoteCsvField(pidDef.header));
            builder.append('\n');
        }
        String result = builder.toString();
        AppHelper.checkNotNullExpressionValue(result, "toString(...)");
        return result;
    }

    public static String unescapeProperty(String value) {
        StringBuilder builder = new StringBuilder();
        int i = 0;
        while (i < value.length()) {
            char charAt = value.charAt(i);
            if (charAt == '\\') {
                int next = i + 1;
                if (next < value.length()) {
                    char escaped = value.charAt(next);
                    Integer codeUnit = (escaped != 'u' || i + 5 >= value.length()) ? null : NumberParsing.parseIntRadix(16, value.substring(i + 2, i + 6));
                    if (codeUnit != null) {
                        builder.append((char) codeUnit.intValue());
                        i += 6;
                    } else {
                        if (escaped == 'n') {
                            escaped = '\n';
                        } else if (escaped != 'r') {
                            if (escaped == 't') {
                                escaped = '\t';
                            }
                        } else {
                            escaped = '\r';
                        }
                        builder.append(escaped);
                        i += 2;
                    }
                    continue;
                }
            }
            // Ordinary characters are copied as they are, and so is a backslash at the very end of
            // the string, since nothing follows it to escape.
            builder.append(charAt);
            i++;
        }
        String result = builder.toString();
        AppHelper.checkNotNullExpressionValue(result, "toString(...)");
        return result;
    }

    /**
     * Keeps the first definition with a given id unchanged. Later ones get the count returned by
     * merge appended, so the second "custom.rpm.obd.010c" becomes "custom.rpm.obd.010c.2". The
     * input order is preserved in the result.
     */
    public static ArrayList makeNamesUnique(ArrayList definitions) {
        LinkedHashMap counts = new LinkedHashMap();
        ArrayList result = new ArrayList(CollectionSizes.collectionSizeOrDefault(definitions, 10));
        for (Object item : definitions) {
            PidDef pidDef = (PidDef) item;
            PlusOperator plus = PlusOperator.PLUS;
            Object merge = counts.merge(pidDef.id, 1, new MergeCounter(5));
            AppHelper.checkNotNull(merge);
            int intValue = ((Number) merge).intValue();
            if (intValue != 1) {
                pidDef = PidDef.copy(pidDef, pidDef.id + "." + intValue, null, null, null, null, 0.0d, 0L, null, null, 131070);
            }
            result.add(pidDef);
        }
        return result;
    }
}
