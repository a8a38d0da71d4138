/*
 * Talks to vehicle control units over an OBD connection and turns raw diagnostic answers into
 * fault codes, freeze-frame values, monitor readiness and a clear-codes result. Every query goes
 * through request, which turns no-data and most session errors into null after logging them, so
 * each reader treats null as no answer and moves on or returns an empty or null result. Readers
 * pick an answer by its first byte, which for a positive answer is the request's service number
 * plus 0x40. Code byte pairs go to Measurement2.formatDtcCode, and isCompatibleYear filters
 * answers by their answering address.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public final class ObdScanner {
    public final RecordSource connection;
    public final LogSink logger;
    /**
     * PID numbers whose freeze-frame values readEcuSensorData reads; catalog entries with any
     * other PID are skipped.
     */
    public static final Set<Integer> emissionPids = CollectionUtils.setOf(new Integer[]{4, 5, 11, 12, 13, 15, 16, 17, 35, 66});
    /**
     * Maps a request header to its display name in insertion order; headers not listed are shown
     * by the header text itself.
     */
    public static final LinkedHashMap<String, String> ECU_NAMES = AppHelper.linkedMapOf(new Pair("7E0", "Motor"), new Pair("7E1", "Câmbio automático"), new Pair("786", "Tração 4x4"), new Pair("790", "ABS / ASC"), new Pair("792", "Módulo 792"), new Pair("794", "Módulo 794"), new Pair("78C", "Módulo 78C"), new Pair("79E", "Painel de instrumentos"));

    public ObdScanner(RecordSource connection, EventLogger logSink) {
        this.connection = connection;
        this.logger = logSink;
    }

    // A physical request to 7E0..7E7 must be answered by the header plus 8
    public static boolean isCompatibleYear(String header, RawResponse response) {
        Integer hexValue = NumberParsing.parseIntRadix(16, header);
        if (hexValue != null) {
            int hexInt = hexValue.intValue();
            // Example: header "7E0" parses to 2016, and 2016 + 8 = 2024 is "7e8", so only an
            // answer from address 7E8 (any case) passes. A header that is not three hex characters
            // in 2016..2023, or an answer address that is not three characters long, is accepted
            // as is.
            if (header.length() == 3 && 2016 <= hexInt && hexInt < 2024 && response.address.length() == 3) {
                String hexRspId = Integer.toHexString(hexInt + 8);
                return response.address.equalsIgnoreCase(hexRspId);
            }
        }
        return true;
    }

    public static FreezeFrame readEcuSensorData(ObdScanner obdScanner) {
        // Asks header 7E0 for service 02, PID 02, frame 00; two bytes from that answer become the
        // frame's code.
        List<RawResponse> list = obdScanner.request("7E0", "020200");
        if (list == null) {
            return null;
        }
        Iterator<RawResponse> it = list.iterator();
        RawResponse obj;
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            RawResponse rawResponse = obj;
            // 66 is 0x02 + 0x40, the positive answer to service 02; at least five bytes are
            // required before payloadFrom(3) is read.
            if (!rawResponse.isNegative() && rawResponse.data.length >= 5 && (rawResponse.data[0] & 255) == 66) {
                break;
            }
        }
        RawResponse rawResponse2 = obj;
        if (rawResponse2 == null) {
            return null;
        }
        byte[] a2 = rawResponse2.payloadFrom(3);
        // Fewer than two bytes, or a code of 00 00, returns null without reading any values.
        if (a2.length < 2 || ((a2[0] & 255) == 0 && (a2[1] & 255) == 0)) {
            return null;
        }
        ArrayList arrayList = new ArrayList();
        List<PidDef> list3 = ObdCatalog.buildCommands("7E0", null);
        ArrayList<PidDef> arrayList2 = new ArrayList<>();
        for (PidDef obj3 : list3) {
            // The text after the request's first two characters is read as a hex PID; for example,
            // "0105" gives 5, which is in the set.
            String substring = obj3.request.substring(2);
            CoreUtils.checkRadix(16);
            Integer numberValueOf = Integer.valueOf(Integer.parseInt(substring, 16));
            if (emissionPids.contains(numberValueOf)) {
                arrayList2.add(obj3);
            }
        }
        for (PidDef pid : arrayList2) {
            String substring2 = pid.request.substring(2);
            // Freeze frame 00 of the PID
            List<RawResponse> list4 = obdScanner.request("7E0", "02" + substring2 + "00");
            if (list4 != null) {
                Iterator<RawResponse> it2 = list4.iterator();
                RawResponse obj2;
                while (true) {
                    if (!it2.hasNext()) {
                        obj2 = null;
                        break;
                    }
                    RawResponse next = it2.next();
                    RawResponse rawResponse3 = next;
                    if (!rawResponse3.isNegative()) {
                        // Takes the first non-negative answer for this PID whose first byte is 66
                        // (0x42).
                        Byte first = Lists.firstOrNull(rawResponse3.data);
                        if (first != null && (first & 255) == 66) {
                            obj2 = next;
                            break;
                        }
                    }
                }
                RawResponse rawResponse4 = obj2;
                if (rawResponse4 != null) {
                    Object objF;
                    try {
                        // Any exception from parsing or decoding becomes a failure value and then
                        // null, and non-numeric results are dropped too, so a bad PID only leaves
                        // that PID out.
                        objF = AppHelper.parseFormula(pid.formula).decode(rawResponse4.payloadFrom(3), ConstantConsumer.STRING_CONSUMER);
                    } catch (Throwable th) {
                        objF = CoreUtils.createFailure(th);
                    }
                    if (objF instanceof ResultFailure) {
                        objF = null;
                    }
                    NumberValue liveValue = objF instanceof NumberValue ? (NumberValue) objF : null;
                    if (liveValue != null) {
                        // Formats with the PID's decimals and unit in the default locale, then
                        // trims. For example, decimals 1, value 87.25 and unit "km/h" give "87.3
                        // km/h" in a dot-decimal locale, and an empty unit leaves no trailing
                        // space.
                        String text = TextUtils2.trim(String.format(Locale.getDefault(), "%." + pid.decimals + "f %s", Arrays.copyOf(new Object[]{Double.valueOf(liveValue.value), pid.unit}, 2))).toString();
                        arrayList.add(new Pair(pid, text));
                    }
                }
            }
        }
        // The frame is still returned with its code when no PID value decoded, carrying an empty
        // list.
        return new FreezeFrame(Measurement2.formatDtcCode(a2[0] & 255, a2[1] & 255), arrayList);
    }

    public static Readiness readMonitorStatus(ObdScanner obdScanner) {
        List<RawResponse> list = obdScanner.request("7E0", "0101");
        if (list == null) {
            return null;
        }
        boolean z = false;
        Iterator<RawResponse> it = list.iterator();
        RawResponse obj;
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            RawResponse rawResponse = obj;
            // 65 is 0x01 + 0x40, the positive answer to service 01 PID 01; at least six bytes are
            // required.
            if (!rawResponse.isNegative() && rawResponse.data.length >= 6 && (rawResponse.data[0] & 255) == 65) {
                break;
            }
        }
        RawResponse rawResponse2 = obj;
        if (rawResponse2 == null) {
            return null;
        }
        // The first four bytes of payloadFrom(2) are read as A, B, C and D. A holds a top flag and
        // a count, B the three common monitors, and C and D the rest.
        byte[] a3 = rawResponse2.payloadFrom(2);
        int i = a3[0] & 255;
        int i2 = a3[1] & 255;
        int i3 = a3[2] & 255;
        int i4 = a3[3] & 255;
        // Bit 3 of byte B: compression ignition (diesel) monitors
        boolean z2 = ((i2 >> 3) & 1) == 1;
        ArrayList arrayList = new ArrayList();
        String[] strArr = {"Falha de combustão", "Sistema de combustível", "Componentes"};
        int iM = 0;
        for (Object item : ArrayUtils.listOf(strArr)) {
            int i5 = iM + 1;
            if (iM < 0) {
                ArrayUtils.throwIndexOverflow();
                throw null;
            }
            String str = (String) item;
            // For common monitor n (0..2), bit n of B marks it present, and bit n+4 set gives
            // false. Example: B = 0x13 lists "Falha de combustão" as false and "Sistema de
            // combustível" as true, and omits "Componentes".
            if (((i2 >> iM) & 1) == 1) {
                arrayList.add(new Pair(str, Boolean.valueOf(((i2 >> (iM + 4)) & 1) == 0)));
            }
            iM = i5;
        }
        // Bit 3 of B picks the diesel list or the other list; null entries are never reported,
        // whatever their bits.
        List listI = ArrayUtils.listOf(z2 ? new String[]{"Catalisador NMHC", "NOx/SCR", null, "Pressão do turbo", null, "Sensor de gases de escape", "Filtro de partículas (DPF)", "EGR/VVT"} : new String[]{"Catalisador", "Catalisador aquecido", "Evaporativo", "Ar secundário", "Gás do A/C", "Sonda lambda", "Aquecedor da sonda", "EGR/VVT"});
        int iM2 = 0;
        for (Object item2 : listI) {
            int i6 = iM2 + 1;
            if (iM2 < 0) {
                ArrayUtils.throwIndexOverflow();
                throw null;
            }
            String str2 = (String) item2;
            // Bit n of C marks monitor n present, and the Boolean is true when bit n of D is
            // clear.
            if (str2 != null && ((i3 >> iM2) & 1) == 1) {
                arrayList.add(new Pair(str2, Boolean.valueOf(((i4 >> iM2) & 1) == 0)));
            }
            iM2 = i6;
        }
        // The first flag is bit 7 of A and the count is its low seven bits; for example, A = 0x83
        // gives true and 3.
        if ((i >> 7) == 1) {
            z = true;
        }
        return new Readiness(z, i & 127, z2, arrayList);
    }

    /**
     * Sends one request to a header with a fixed third argument of 2000 and returns the raw
     * answers. It returns null on no data or on a session error that is not a DeviceException;
     * DeviceException is rethrown so it reaches the caller instead of reading as silence.
     */
    public final List<RawResponse> request(String module, String mode) {
        try {
            return this.connection.query(module, mode, 2000L);
        } catch (NoDataException e) {
            return null;
        } catch (SessionException e) {
            if (e instanceof DeviceException) {
                throw e;
            }
            LogSink logSink = this.logger;
            StringBuilder sb = new StringBuilder();
            sb.append(module);
            sb.append(" ");
            sb.append(mode);
            sb.append(": ");
            sb.append(e.getMessage());
            logSink.log(sb.toString());
            return null;
        }
    }

    /**
     * Sends service 04 to 7E0, then to 7DF, stopping at the first header with a positive answer.
     * Otherwise it reports failure with the code from the last negative answer that had data, or
     * null if none did.
     */
    public final ClearResult clearDtcs() {
        // Last negative response code, kept across headers
        Integer lastNrc = null;
        for (Object header : CollectionUtils2.toList(ArrayUtils.listOf(new String[]{"7E0", "7DF"}))) {
            String str = (String) header;
            List<RawResponse> list = request(str, "04");
            if (list != null) {
                boolean z = false;
                if (!list.isEmpty()) {
                    Iterator<RawResponse> it = list.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        RawResponse rawResponse = it.next();
                        if (!rawResponse.isNegative()) {
                            Byte first = Lists.firstOrNull(rawResponse.data);
                            // 68 is 0x04 + 0x40, the positive answer to service 04; negative
                            // answers are skipped while scanning.
                            if (first == null || (first & 255) != 68) {
                                z = false;
                            } else {
                                z = true;
                                break;
                            }
                        }
                    }
                    if (z) {
                        return new ClearResult(true, null);
                    }
                }
                Iterator<RawResponse> it2 = list.iterator();
                RawResponse obj;
                while (true) {
                    if (!it2.hasNext()) {
                        obj = null;
                        break;
                    }
                    obj = it2.next();
                    if (obj.isNegative()) {
                        break;
                    }
                }
                RawResponse rawResponse2 = obj;
                if (rawResponse2 != null) {
                    // The NRC is the last byte of the first negative answer. If that answer is
                    // empty, lastNrc keeps any value from the earlier header, and the log shows
                    // that value or 00.
                    Byte first2 = Lists.lastOrNull(rawResponse2.data);
                    if (first2 != null) {
                        lastNrc = Integer.valueOf(first2 & 255);
                    }
                    LogSink logSink = this.logger;
                    StringBuilder sb = new StringBuilder();
                    sb.append(str);
                    sb.append(" 04 recusado: NRC ");
                    int iIntValue = lastNrc != null ? lastNrc.intValue() : 0;
                    sb.append(String.format("%02X", Arrays.copyOf(new Object[]{Integer.valueOf(iIntValue)}, 1)));
                    logSink.log(sb.toString());
                }
            }
        }
        return new ClearResult(false, lastNrc);
    }

    /**
     * Reads a module's codes with two forms of service 18, then with service 19, returning on the
     * first positive answer. If none comes, it returns an empty list with a message built from the
     * remembered negative-response text, or "sem resposta".
     */
    public final ModuleResult readEcuDtcs(String str) {
        String str2 = ECU_NAMES.get(str);
        if (str2 == null) {
            str2 = str;
        }
        // Negative response text of the last request that was answered
        String nrcText = null;
        Iterator it = ArrayUtils.listOf(new String[]{"1802FF00", "1800FF00"}).iterator();
        while (it.hasNext()) {
            List<RawResponse> list2 = request(str, (String) it.next());
            if (list2 == null) {
                continue;
            }
            Iterator<RawResponse> it2 = list2.iterator();
            RawResponse obj;
            while (true) {
                if (!it2.hasNext()) {
                    obj = null;
                    break;
                }
                obj = it2.next();
                RawResponse rawResponse = obj;
                // 88 is 0x18 + 0x40; answers from an address other than the one isCompatibleYear
                // expects are skipped.
                if (isCompatibleYear(str, rawResponse) && !rawResponse.isNegative()) {
                    Byte first = Lists.firstOrNull(rawResponse.data);
                    if (first != null && (first & 255) == 88) {
                        break;
                    }
                }
            }
            RawResponse rawResponse2 = obj;
            if (rawResponse2 != null) {
                byte[] a = rawResponse2.payloadFrom(2);
                // Records are three bytes: two code bytes and a status byte. For example, 7
                // payload bytes give 2 records and the last byte is dropped; a 00 00 code is
                // skipped.
                IndexRange range = AppHelper.until(0, a.length / 3);
                List dtcs = new ArrayList();
                Iterator it4 = range.iterator();
                while (((IndexIterator) it4).hasMore) {
                    int iA = ((IndexIterator) it4).nextInt() * 3;
                    int b2 = a[iA] & 255;
                    int i = a[iA + 1] & 255;
                    int i2 = a[iA + 2] & 255;
                    Dtc dtc = (b2 == 0 && i == 0) ? null : new Dtc(Measurement2.formatDtcCode(b2, i), DtcKind.MODULE, str, Integer.valueOf(i2));
                    if (dtc != null) {
                        dtcs.add(dtc);
                    }
                }
                return new ModuleResult(str, str2, null, dtcs);
            }
            Iterator<RawResponse> it3 = list2.iterator();
            RawResponse obj3;
            while (true) {
                if (!it3.hasNext()) {
                    obj3 = null;
                    break;
                }
                obj3 = it3.next();
                if (obj3.isNegative()) {
                    break;
                }
            }
            RawResponse negative = obj3;
            // An answer with no negative, or a negative with no data, clears the text, while a
            // request with no answer at all leaves it unchanged.
            if (negative == null) {
                nrcText = null;
                continue;
            }
            Byte nrc = Lists.lastOrNull(negative.data);
            if (nrc == null) {
                nrcText = null;
                continue;
            }
            nrcText = CarProfileManager.negativeResponseText(nrc & 255);
        }
        // Tried only after both service 18 forms gave no positive answer; the 89 below is 0x19 +
        // 0x40.
        List<RawResponse> list3 = request(str, "1902FF");
        if (list3 != null) {
            Iterator<RawResponse> it5 = list3.iterator();
            RawResponse obj2;
            while (true) {
                if (!it5.hasNext()) {
                    obj2 = null;
                    break;
                }
                obj2 = it5.next();
                RawResponse rawResponse3 = obj2;
                if (!rawResponse3.isNegative()) {
                    Byte first2 = Lists.firstOrNull(rawResponse3.data);
                    if (first2 != null && (first2 & 255) == 89) {
                        break;
                    }
                }
            }
            RawResponse rawResponse4 = obj2;
            if (rawResponse4 != null) {
                byte[] a2 = rawResponse4.payloadFrom(3);
                // Records here are four bytes: two code bytes, a third byte that is not read, then
                // the status byte. For example, 9 payload bytes give 2 records.
                IndexRange range2 = AppHelper.until(0, a2.length / 4);
                List dtcs2 = new ArrayList();
                Iterator it7 = range2.iterator();
                while (((IndexIterator) it7).hasMore) {
                    int iA2 = ((IndexIterator) it7).nextInt() * 4;
                    int b3 = a2[iA2] & 255;
                    int i3 = a2[iA2 + 1] & 255;
                    int i4 = a2[iA2 + 3] & 255;
                    Dtc dtc2 = (b3 == 0 && i3 == 0) ? null : new Dtc(Measurement2.formatDtcCode(b3, i3), DtcKind.MODULE, str, Integer.valueOf(i4));
                    if (dtc2 != null) {
                        dtcs2.add(dtc2);
                    }
                }
                return new ModuleResult(str, str2, null, dtcs2);
            }
            Iterator<RawResponse> it8 = list3.iterator();
            RawResponse obj3;
            while (true) {
                if (!it8.hasNext()) {
                    obj3 = null;
                    break;
                }
                obj3 = it8.next();
                if (obj3.isNegative()) {
                    break;
                }
            }
            RawResponse rawResponse5 = obj3;
            if (rawResponse5 != null) {
                Byte first3 = Lists.lastOrNull(rawResponse5.data);
                if (first3 != null) {
                    String strNegativeResponseText = CarProfileManager.negativeResponseText(first3 & 255);
                    // A negative here replaces the earlier text only when its code maps to text,
                    // so a reason from service 18 survives an unmapped service 19 code.
                    if (strNegativeResponseText != null) {
                        nrcText = strNegativeResponseText;
                    }
                }
            }
        }
        String message;
        if (nrcText != null) {
            message = Strings.format("não informa falhas (%s)", Strings.translate(nrcText));
        } else {
            message = "sem resposta";
        }
        return new ModuleResult(str, str2, message, EmptyList.INSTANCE);
    }

    /**
     * Collects codes from services 03, 07 and 0A, tagging each with its kind, and reports "sem
     * resposta" only when no service gave a matching answer.
     */
    public final ModuleResult readStoredDtcs(String str) {
        String str2;
        ArrayList<Dtc> arrayList = new ArrayList();
        Iterator it = ArrayUtils.listOf(new Pair[]{new Pair("03", DtcKind.STORED), new Pair("07", DtcKind.PENDING), new Pair("0A", DtcKind.PERMANENT)}).iterator();
        boolean z = false;
        while (it.hasNext()) {
            Pair pair = (Pair) it.next();
            String str3 = (String) pair.first;
            DtcKind kind = (DtcKind) pair.second;
            List<RawResponse> listRequest = request(str, str3);
            if (listRequest != null) {
                ArrayList arrayList2 = new ArrayList();
                for (Object obj : listRequest) {
                    RawResponse rawResponse = (RawResponse) obj;
                    // Keeps non-empty, non-negative answers that pass isCompatibleYear and whose
                    // first byte matches; for example, "0A" is 10, so 74 is required.
                    if (isCompatibleYear(str, rawResponse) && !rawResponse.isNegative() && rawResponse.data.length != 0) {
                        int i = rawResponse.data[0] & 255;
                        CoreUtils.checkRadix(16);
                        // Positive response id is the request mode plus 0x40
                        if (i == Integer.parseInt(str3, 16) + 64) {
                            arrayList2.add(obj);
                        }
                    }
                }
                int size = arrayList2.size();
                int i2 = 0;
                while (i2 < size) {
                    RawResponse rawResponse2 = (RawResponse) arrayList2.get(i2);
                    i2++;
                    byte[] a = rawResponse2.payloadFrom(1);
                    // An odd length carries a leading DTC count byte
                    if (a.length % 2 == 1) {
                        a = Lists.copyOfRange(a, 1, a.length);
                    }
                    // Example: a 5-byte payload drops its count byte to leave 4, giving two codes;
                    // a 00 00 pair is skipped.
                    int length = a.length / 2;
                    for (int i3 = 0; i3 < length; i3++) {
                        int i4 = a[i3 * 2] & 255;
                        int i5 = a[(i3 * 2) + 1] & 255;
                        Dtc dtc = (i4 == 0 && i5 == 0) ? null : new Dtc(Measurement2.formatDtcCode(i4, i5), kind, str, null);
                        if (dtc != null) {
                            arrayList.add(dtc);
                        }
                    }
                    // Set for each matching answer even if it held no codes, so a module that
                    // answered with no codes gets a null message.
                    z = true;
                }
            }
        }
        String str4 = ECU_NAMES.get(str);
        if (str4 == null) {
            str4 = str;
        }
        // Removes repeats of the same code and kind, keeping first-seen order; the same code
        // reported as both stored and pending appears twice.
        HashSet hashSet = new HashSet();
        ArrayList arrayList4 = new ArrayList();
        for (Object obj2 : arrayList) {
            if (hashSet.add(new Pair(((Dtc) obj2).code, ((Dtc) obj2).kind))) {
                arrayList4.add(obj2);
            }
        }
        if (z) {
            str2 = null;
        } else {
            str2 = "sem resposta";
        }
        return new ModuleResult(str, str4, str2, arrayList4);
    }
}
