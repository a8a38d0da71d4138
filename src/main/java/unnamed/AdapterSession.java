/*
 * Drives an ELM327-style adapter over a Transport2 byte channel: each command is written as ASCII
 * ending in a carriage return, and the reply is read up to the '>' prompt and returned as trimmed
 * lines. initAdapter, or initWithFallback around it, must run first: it resets and configures the
 * adapter and sets protocolId and kLineProtocol, which the later calls depend on. queryEcu then
 * sends header, receive filter, flow control and K-line timeout commands only when they differ
 * from the values cached in lastHeader, lastResponseAddress, flowControlHeader and lastStValue.
 * After that it sends the service request, checks the reply lines for adapter errors and parses
 * them into RawResponse objects. Commands the adapter answers with "?" are recorded by normalized
 * name and skipped afterwards.
 */
package unnamed;

import kotlin.text.Charsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public final class AdapterSession {
    /**
     * Commands whose argument may begin with a letter, used by normalizeCommand to cut such
     * arguments off. The first entry, in list order, that is a proper prefix of the letters wins.
     */
    public static final List knownCommands = ArrayUtils.listOf(new String[]{"ATSH", "ATCRA", "ATCF", "ATCM", "ATFCSH", "ATFCSD", "ATFCSM", "ATTP", "ATSP", "ATST", "ATAT", "ATIB", "ATIIA", "ATWM", "ATSW"});
    /**
     * Normalized names of commands answered with "?". sendOk never sends them again, and
     * sendExpectOk skips them unless the command is required. The insertion order shows in the log
     * line printed by markRejected.
     */
    public final LinkedHashSet rejectedCommands;
    public final LogSink logger;
    public ActionCallback listener;
    /**
     * Per-header ATST value in adapter units. A header without an entry means 50, and the log
     * messages multiply by 4 for milliseconds, so 50 is reported as 200 ms.
     */
    public final HashMap kLineTimeouts;
    /**
     * Per-header count of successful K-line queries since the last timeout increase. After 10 of
     * them, the timeout returns to 50.
     */
    public final HashMap kLineGoodCount;
    /**
     * When set, read timeouts are doubled, each command waits 60 ms before being written, ATZ
     * waits longer, and initAdapter repeats some settings and sends ATST96.
     */
    public boolean compatMode;
    /**
     * Holds the DashUtils.isUnexpectedResponse result for the first ATI line. When false, the
     * adapter name is replaced and initWithFallback switches to compatMode.
     */
    public boolean genuineAdapter;
    /**
     * True when ATRV gave no line, gave "?", or gave a number once a trailing V is removed and a
     * comma becomes a dot.
     */
    public boolean voltageOk;
    /**
     * Last ATST value the adapter accepted. Null forces queryEcu to send ATST again.
     */
    public Integer lastStValue;
    /**
     * Null means flow control is not configured. A header means it is set up for that header. "?"
     * means it must be set up again, and because "?" is still non-null, queryEcu can still send
     * ATFCSM0.
     */
    public String flowControlHeader;
    /**
     * Set only by the first flow-control setup attempt. FALSE stops all later attempts.
     */
    public Boolean flowControlSupported;
    public boolean bufferFullReduced;
    public boolean limitedWarned;
    /**
     * Set inside sendCommand when an echo or banner shows the adapter reset itself, and cleared in
     * the same call before reconfiguring.
     */
    public boolean elmDetected;
    /**
     * True while sendCommand resends setup commands after a detected reset. Reset detection is
     * skipped while it is set.
     */
    public boolean reinitializing;
    public boolean verbose;
    /**
     * Protocol restored after a detected reset and by testEcuAccess. It defaults to "A6" until
     * initAdapter or setProtocol replaces it.
     */
    public String protocolId;
    public volatile boolean kLineProtocol;
    public String lastHeader;
    public String lastResponseAddress;
    public Boolean craSupported;
    public Boolean filterSupported;
    public volatile boolean sessionActive;
    /**
     * Set when a command timed out before the prompt. The next sendCommand first spends up to 1.5
     * s reading and discarding that late reply, so it is not taken as its own answer.
     */
    public boolean staleResponsePending;
    /**
     * Wall-clock milliseconds of the last reply that had a line matching canHeaderPattern.
     */
    public volatile long lastDataTime;
    /**
     * Matches a whole line, with spaces removed, that starts with 7E8 to 7EF and has at least two
     * more hex digits. For example "7E8 03 41 0D 32" becomes "7E803410D32" and matches.
     */
    public static final RegexPattern canHeaderPattern = new RegexPattern(Pattern.compile("^7E[89A-F][0-9A-F]{2,}$", Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE));
    /**
     * checkResponses throws DeviceException when an upper-cased line contains any of these, except
     * for a "BUS INIT ... OK" line.
     */
    public static final List errorMarkers = ArrayUtils.listOf(new String[]{"UNABLE TO CONNECT", "CAN ERROR", "BUS INIT", "BUS ERROR", "FB ERROR", "DATA ERROR", "LV RESET"});
    public final Transport2 transport;

    // Bit 4 of the mask derives the response address from the header, bit 8 uses a 2000 ms timeout
    public static ArrayList queryEcu$default(AdapterSession session, String header, String service, String modelYearDefault, long timeoutMs, int defaultsMask) throws NoDataException {
        // testEcuAccess passes mask 24, which sets bit 8 but not bit 4. The null address therefore
        // stays null and becomes "7xx" in queryEcu, and the timeout becomes 2000 ms.
        // useFlowControl is always false on this path.
        if ((defaultsMask & 4) != 0) {
            modelYearDefault = DashUtils.responseHeaderFor(header);
        }
        if ((defaultsMask & 8) != 0) {
            timeoutMs = 2000;
        }
        return session.queryEcu(header, service, modelYearDefault, timeoutMs, false);
    }

    /**
     * genuineAdapter and voltageOk start true and can only be made false by initAdapter. The
     * K-line maps and rejectedCommands start empty.
     */
    public AdapterSession(Transport2 transport, LogSink logger, boolean compatMode) {
        this.transport = transport;
        this.logger = logger;
        this.compatMode = compatMode;
        this.genuineAdapter = true;
        this.voltageOk = true;
        this.kLineTimeouts = new HashMap();
        this.kLineGoodCount = new HashMap();
        this.rejectedCommands = new LinkedHashSet();
        this.protocolId = "A6";
    }

    /**
     * Reduces a command to the name used in rejectedCommands. For example "ATST32" keeps only its
     * letters "ATST", while "ATSTFF" keeps "ATSTFF" and is then cut to the list entry "ATST".
     * Likewise "ATSHDA10F1" becomes "ATSH", and "ATE0" becomes "ATE".
     */
    public static final String normalizeCommand(String cmd) {
        String upper = cmd.toUpperCase(Locale.ROOT);
        int length = upper.length();
        // Truncates at the first non-letter character, so a numeric argument such as the 7E0 in
        // "ATSH7E0" is removed here.
        for (int i = 0; i < length; i++) {
            if (!Character.isLetter(upper.charAt(i))) {
                upper = upper.substring(0, i);
                break;
            }
        }
        Object obj;
        Iterator it = knownCommands.iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            String other = (String) obj;
            // A name that equals a list entry exactly, such as "ATSH", finds no match and is
            // returned unchanged.
            if (StringSearch.startsWith(upper, other, false) && !upper.equals(other)) {
                break;
            }
        }
        String str = (String) obj;
        if (str != null) {
            if (!(upper.length() > str.length())) {
                str = null;
            }
            return str != null ? str : upper;
        }
        return upper;
    }

    /**
     * Splits a byte stream into lines: NUL bytes are dropped, and CR or LF ends a line, which is
     * trimmed and passed to the consumer unless empty. The caller owns sb, which carries a partial
     * line from one call to the next. At '>' the pending line is emitted, sb is cleared and true
     * is returned, and bytes after the prompt in that array are not looked at. For example, the
     * bytes of "41 0D 32\r>" emit "41 0D 32" and return true.
     */
    public static final boolean feedBytes(StringBuilder sb, ValueConsumer valueConsumer, byte[] bArr) {
        for (byte b : bArr) {
            // Masking with 255 maps each byte to a char from 0 to 255 instead of a negative value.
            char c = (char) (b & 255);
            if (c != 0) {
                if (c != '\n') {
                    if (c != '\r') {
                        if (c != '>') {
                            sb.append(c);
                        } else {
                            String string = sb.toString();
                            CharSequence charSequenceTrim = TextUtils2.trim(string);
                            String str = null;
                            if (!charSequenceTrim.toString().isEmpty()) {
                                str = charSequenceTrim.toString();
                            }
                            if (str != null) {
                                valueConsumer.accept(str);
                            }
                            sb.setLength(0);
                            return true;
                        }
                    } else {
                        String string2 = sb.toString();
                        CharSequence charSequenceTrim2 = TextUtils2.trim(string2);
                        String str = null;
                        if (!charSequenceTrim2.toString().isEmpty()) {
                            str = charSequenceTrim2.toString();
                        }
                        if (str != null) {
                            valueConsumer.accept(str);
                        }
                        sb.setLength(0);
                    }
                } else {
                    String string3 = sb.toString();
                    CharSequence charSequenceTrim3 = TextUtils2.trim(string3);
                    String str = null;
                    if (!charSequenceTrim3.toString().isEmpty()) {
                        str = charSequenceTrim3.toString();
                    }
                    if (str != null) {
                        valueConsumer.accept(str);
                    }
                    sb.setLength(0);
                }
            }
        }
        return false;
    }

    /**
     * Used for timestamps in verbose log lines. A new formatter per call means no SimpleDateFormat
     * instance is shared between threads, and it formats in the default time zone.
     */
    public static String formatTime(long time) {
        return new SimpleDateFormat("HH:mm:ss.SSS", Locale.ROOT).format(new Date(time));
    }

    /**
     * Writes a bare carriage return, ignoring any write failure. It then reads in 300 ms windows
     * until one returns nothing or about one second has passed, so whatever the adapter says in
     * reply is consumed.
     */
    public final void flushInput() {
        Transport2 transport = this.transport;
        try {
            transport.write("\r".getBytes(Charsets.US_ASCII));
        } catch (Throwable th) {
            CoreUtils.createFailure(th);
        }
        long j = 1000000000;
        long jNanoTime = System.nanoTime() + j;
        while (System.nanoTime() < jNanoTime) {
            if (transport.read(300L).length == 0) {
                return;
            }
        }
    }

    /**
     * Sends one command and returns its reply lines, without the echo, blank lines and "Tip:"
     * lines. On timeout it throws AdapterException carrying the partial text and sets
     * staleResponsePending. It may also reconfigure the adapter in place when it sees it has reset
     * itself. Checked exceptions, such as InterruptedException from the pause, pass through
     * sneakyThrow unwrapped.
     */
    public final ArrayList sendCommand(String command, long timeoutMs) {
        try {
            String stringByteArrayToString;
            String string2;
            if (this.staleResponsePending) {
                long jNanoTime = System.nanoTime() + 1500000000;
                StringBuilder sb = new StringBuilder();
                while (System.nanoTime() < jNanoTime) {
                    // Remaining milliseconds before the 1.5 s limit, raised to at least 1 so the
                    // last partial millisecond still gets a read with a positive timeout.
                    long jCoerceAtLeast = (jNanoTime - System.nanoTime()) / 1000000;
                    if (jCoerceAtLeast < 1L) {
                        jCoerceAtLeast = 1L;
                    }
                    sb.append(new String(this.transport.read(jCoerceAtLeast), Charsets.US_ASCII));
                    if (sb.indexOf(">") >= 0) {
                        break;
                    }
                }
                if (!TextUtils2.isBlank(sb)) {
                    String string3 = sb.toString();
                    stringByteArrayToString = CommonUtils.concatTwoBuilder("Descartado (resposta atrasada): ", TextUtils2.trim(StringSearch.replace(string3, "\r", " | ")).toString());
                    this.logger.log(stringByteArrayToString);
                }
                this.staleResponsePending = false;
            }
            int i = 0;
            // Discards anything already waiting before writing. The cap of 64 reads ends the loop
            // even if data keeps arriving.
            while (i < 64 && this.transport.read(0L).length != 0) {
                i++;
            }
            if (this.compatMode) {
                Thread.sleep(60L);
            }
            long jCurrentTimeMillis = System.currentTimeMillis();
            if (this.verbose) {
                this.logger.log(formatTime(jCurrentTimeMillis) + " → " + command);
            }
            this.transport.write(command.concat("\r").getBytes(Charsets.US_ASCII));
            StringBuilder sb2 = new StringBuilder();
            // In compatMode a 2000 ms request waits 4000 ms.
            long j = this.compatMode ? timeoutMs * 2 : timeoutMs;
            long jNanoTime2 = System.nanoTime();
            // Hard limit: reading never goes past this point, even while data keeps arriving
            long jLong = (((j * 3) + 7500) * 1000000) + jNanoTime2;
            // The first deadline is j ms from now. With j = 2000, the hard limit computed above
            // falls at 3 × 2000 + 7500 = 13500 ms after the start.
            long j2 = (j * 1000000) + System.nanoTime();
            while (true) {
                // Remaining time in milliseconds. At zero or below, the command is given up and
                // the reply is marked stale.
                long jNanoTime3 = (j2 - System.nanoTime()) / 1000000;
                if (jNanoTime3 <= 0) {
                    this.staleResponsePending = true;
                    if (this.verbose) {
                        LogSink logSink = this.logger;
                        String strFormatTime = formatTime(System.currentTimeMillis());
                        String string4 = sb2.toString();
                        logSink.log(strFormatTime + " ← " + command + ": sem '>' (parcial: " + StringSearch.replace(TextUtils2.trim(string4).toString(), "\r", " | ") + ")");
                    }
                    String string5 = sb2.toString();
                    String partial = TextUtils2.trim(string5).toString();
                    throw new AdapterException("Sem resposta para " + command + " (parcial: " + (partial.length() == 0 ? "nada" : partial) + ")");
                }
                byte[] bArrRead = this.transport.read(jNanoTime3);
                for (byte b : bArrRead) {
                    char c = (char) (b & 255);
                    if (c != 0) {
                        sb2.append(c);
                    }
                }
                // With j = 2000, each chunk moves the deadline to 2 s after it, or to 7.5 s while
                // "SEARCHING" appears anywhere in the text so far. The deadline never moves
                // earlier and never passes the hard limit.
                if (bArrRead.length != 0) {
                    // Incoming data extends the deadline, longer while the adapter is still searching
                    j2 = Math.min(jLong, Math.max(j2, (TextUtils2.contains(sb2, "SEARCHING", true) ? Math.max(j, 7500L) : j) * 1000000 + System.nanoTime()));
                }
                // Everything from the first '>' onward is cut off before the text is split into
                // lines.
                int promptIndex = sb2.indexOf(">");
                if (promptIndex >= 0) {
                    sb2.setLength(promptIndex);
                    // The command without spaces, used to recognise echo lines: "01 0D" and an
                    // echoed "010D" compare equal, ignoring case.
                    String strReplace = StringSearch.replace(command, " ", "");
                    Iterable listSplit = TextUtils2.split(sb2, new char[]{'\r', '\n'});
                    ArrayList arrayList = new ArrayList(CollectionSizes.collectionSizeOrDefault(listSplit, 10));
                    Iterator it = listSplit.iterator();
                    while (it.hasNext()) {
                        arrayList.add(TextUtils2.trim((String) it.next()).toString());
                    }
                    // An echo of a data command or an ELM327 banner means the adapter reset itself
                    if (!(StringSearch.startsWith(command, "AT", true) || StringSearch.startsWith(command, "ST", true) || StringSearch.startsWith(command, "VT", true) || this.reinitializing)) {
                        // This check runs only for commands that do not start with AT, ST or VT,
                        // ignoring case, and only while reinitializing is not set.
                        if (!arrayList.isEmpty()) {
                            Iterator it2 = arrayList.iterator();
                            while (it2.hasNext()) {
                                if (StringSearch.replace((String) it2.next(), " ", "").equalsIgnoreCase(strReplace)) {
                                    this.elmDetected = true;
                                    break;
                                }
                            }
                        }
                        if (!arrayList.isEmpty()) {
                            Iterator it3 = arrayList.iterator();
                            while (true) {
                                if (!it3.hasNext()) {
                                    break;
                                }
                                if (StringSearch.startsWith((String) it3.next(), "ELM327", true)) {
                                    this.elmDetected = true;
                                    break;
                                }
                            }
                        }
                    }
                    Iterable iterable = arrayList;
                    ArrayList arrayList2 = new ArrayList(CollectionSizes.collectionSizeOrDefault(iterable, 10));
                    Iterator it4 = iterable.iterator();
                    while (it4.hasNext()) {
                        arrayList2.add(TextUtils2.trim((String) it4.next()).toString());
                    }
                    // Drops empty pieces, such as the one between CR and LF, and any line that is
                    // the command's echo.
                    ArrayList arrayList3 = new ArrayList();
                    for (Object obj2 : arrayList2) {
                        if (((String) obj2).length() > 0 && !StringSearch.replace((String) obj2, " ", "").equalsIgnoreCase(strReplace)) {
                            arrayList3.add(obj2);
                        }
                    }
                    ArrayList arrayList4 = new ArrayList();
                    Iterator it5 = arrayList3.iterator();
                    while (it5.hasNext()) {
                        Object next = it5.next();
                        if (!StringSearch.startsWith((String) next, "Tip:", true)) {
                            arrayList4.add(next);
                        }
                    }
                    if (!arrayList4.isEmpty()) {
                        Iterator it6 = arrayList4.iterator();
                        while (it6.hasNext()) {
                            // Only a line that looks like a 7E8 to 7EF response updates
                            // lastDataTime. Other replies leave it unchanged.
                            if (this.canHeaderPattern.matches(StringSearch.replace((String) it6.next(), " ", ""))) {
                                this.lastDataTime = System.currentTimeMillis();
                                break;
                            }
                        }
                    }
                    if (this.verbose) {
                        LogSink logSink2 = this.logger;
                        String strFormatTime2 = formatTime(System.currentTimeMillis());
                        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
                        string2 = CollectionUtils.joinToString(arrayList4, " | ", null, null, null, 62);
                        if (string2.length() == 0) {
                            string2 = "—";
                        }
                        logSink2.log(strFormatTime2 + " ← " + command + " (" + jCurrentTimeMillis2 + " ms): " + string2);
                    }
                    if (this.elmDetected) {
                        this.elmDetected = false;
                        this.reinitializing = true;
                        try {
                            this.logger.log("Adaptador reiniciou sozinho (eco/saudação de volta em " + command + "): reconfigurando ATE0/ATS0/ATH1 sem derrubar a sessão");
                            // Clears the rest of the banner before the setup commands are sent.
                            drainInput();
                            // Each setup command has its own try, so one failure or timeout does
                            // not stop the rest. ATH1 is sent as required, but its
                            // SessionException is caught like the others.
                            for (String str2 : (List<String>) ArrayUtils.listOf(new String[]{"ATE0", "ATL0", "ATS0"})) {
                                try {
                                    sendExpectOk(str2, false);
                                } catch (Throwable th2) {
                                    CoreUtils.createFailure(th2);
                                }
                            }
                            try {
                                sendExpectOk("ATH1", true);
                            } catch (Throwable th3) {
                                CoreUtils.createFailure(th3);
                            }
                            try {
                                // Matches setSession and initAdapter: ATAT0 while a session is
                                // active, ATAT1 otherwise.
                                sendOk(this.sessionActive ? "ATAT0" : "ATAT1");
                            } catch (Throwable th4) {
                                CoreUtils.createFailure(th4);
                            }
                            try {
                                sendOk("ATM0");
                            } catch (Throwable th5) {
                                CoreUtils.createFailure(th5);
                            }
                            try {
                                // ATTP is tried first, and ATSP only when ATTP is not answered
                                // with OK.
                                if (!sendOk("ATTP" + this.protocolId)) {
                                    sendOk("ATSP" + this.protocolId);
                                }
                            } catch (Throwable th6) {
                                CoreUtils.createFailure(th6);
                            }
                            // The reset dropped the adapter's header, filter, flow-control and
                            // timeout settings, so these caches are cleared and the next queryEcu
                            // sends them again. The lines already read are still returned as this
                            // command's answer.
                            this.flowControlHeader = null;
                            this.lastHeader = null;
                            this.lastResponseAddress = null;
                            this.lastStValue = null;
                        } finally {
                            this.reinitializing = false;
                        }
                    }
                    return arrayList4;
                }
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * The flag marks the command as required. A command that is not required and already rejected
     * is not sent at all. A "?" reply records the command as rejected, and any line containing OK
     * means success. A non-empty reply without "?" gets one retry after draining the input. If
     * that still fails, an optional command is only logged, while a required one throws
     * SessionException. An empty reply gets no retry.
     */
    public final void sendExpectOk(String command, boolean z) {
        try {
            String strNormalizeCommand = normalizeCommand(command);
            // Required commands are sent even after an earlier "?".
            if (z || !this.rejectedCommands.contains(strNormalizeCommand)) {
                ArrayList arrayListSendCommand = sendCommand(command, 2000L);
                if (!arrayListSendCommand.isEmpty()) {
                    Iterator it = arrayListSendCommand.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        // Only a line that is exactly "?" counts as a rejection.
                        if (AppHelper.areEqual((String) it.next(), "?")) {
                            markRejected(strNormalizeCommand);
                            break;
                        }
                    }
                }
                if (!arrayListSendCommand.isEmpty()) {
                    Iterator it2 = arrayListSendCommand.iterator();
                    while (true) {
                        if (!it2.hasNext()) {
                            break;
                        }
                        if (TextUtils2.contains((String) it2.next(), "OK")) {
                            return;
                        }
                    }
                }
                if (!arrayListSendCommand.isEmpty()) {
                    // A "?" answer is final; anything else gets one more try after draining
                    boolean unknownCommand = false;
                    Iterator it3 = arrayListSendCommand.iterator();
                    while (it3.hasNext()) {
                        if (AppHelper.areEqual((String) it3.next(), "?")) {
                            unknownCommand = true;
                            break;
                        }
                    }
                    if (!unknownCommand) {
                        drainInput();
                        arrayListSendCommand = sendCommand(command, 2000L);
                        if (!arrayListSendCommand.isEmpty()) {
                            Iterator it4 = arrayListSendCommand.iterator();
                            while (it4.hasNext()) {
                                if (TextUtils2.contains((String) it4.next(), "OK")) {
                                    return;
                                }
                            }
                        }
                    }
                }
                // Optional command failed: the reply is logged and the caller goes on.
                if (!z) {
                    this.logger.log(CommonUtils.concatThree(command, " não suportado: ", CollectionUtils.joinToString(arrayListSendCommand, " | ", null, null, null, 62)));
                    return;
                }
                String joinToString = CollectionUtils.joinToString(arrayListSendCommand, " | ", null, null, null, 62);
                // Required command failed: the reply text, or "nada" when there is none, goes into
                // the exception.
                throw new SessionException(command + " respondeu " + (joinToString.length() == 0 ? "nada" : joinToString));
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public final boolean isCompatMode() {
        return this.compatMode;
    }

    public final long getLastDataTime() {
        return this.lastDataTime;
    }

    /**
     * True only when both kinds of receive filter were tried and failed. A null value, meaning not
     * yet tried, counts as not failed.
     */
    public final boolean isNoFilter() {
        return AppHelper.areEqual(this.craSupported, Boolean.FALSE) && AppHelper.areEqual(this.filterSupported, Boolean.FALSE);
    }

    /**
     * Resets and configures the adapter in a fixed order: flush, ATZ, drain, echo, linefeeds and
     * spaces off, headers on, then ATAT1. It then reads the identity and voltage, sets ATM0 and
     * the protocol, runs the extra commands, and finally fixes kLineProtocol and clears the
     * caches. It returns the identity read along the way.
     */
    public final AdapterInfo initAdapter(String protocol, List extra) throws InterruptedException {
        flushInput();
        if (this.compatMode) {
            this.logger.log("Modo compatível: ATZ com espera maior, pausas de 60 ms, ATST maior");
        }
        try {
            sendCommand("ATZ", this.compatMode ? 5000L : 2500L);
        } catch (Exception e) {
            // Only a timeout without prompt, an AdapterException, gets a second ATZ with 5000 ms.
            // Other exceptions propagate.
            if (!(e instanceof AdapterException)) {
                throw e;
            }
            flushInput();
            sendCommand("ATZ", 5000L);
        }
        if (this.compatMode) {
            drainInput();
            Thread.sleep(1000L);
        }
        drainInput();
        Iterator it2 = ArrayUtils.listOf(new String[]{"ATE0", "ATL0", "ATS0"}).iterator();
        while (it2.hasNext()) {
            sendExpectOk((String) it2.next(), false);
        }
        // Headers are required because queryEcu takes each response's header and address from the
        // start of the line.
        sendExpectOk("ATH1", true);
        sendExpectOk("ATAT1", false);
        if (this.compatMode) {
            Iterator it3 = ArrayUtils.listOf(new String[]{"ATE0", "ATS0"}).iterator();
            while (it3.hasNext()) {
                sendExpectOk((String) it3.next(), false);
            }
            sendExpectOk("ATH1", true);
            sendExpectOk("ATST96", false);
        }
        // First ATI line, or "" when there is none.
        String str3 = (String) CollectionUtils.firstOrNull(sendCommand("ATI", 2000L));
        if (str3 == null) {
            str3 = "";
        }
        this.genuineAdapter = DashUtils.isUnexpectedResponse(str3);
        String str4 = (String) CollectionUtils.firstOrNull(sendCommand("ATRV", 2000L));
        // "12.4V" and "12,4V" both parse as 12.4, so the voltage is accepted. A line such as "7E8
        // 03 41 0D 32" is not a number and makes voltageOk false.
        this.voltageOk = str4 == null || str4.equals("?") || NumberParser.toDoubleOrNull(StringSearch.replace(TextUtils2.trim(TextUtils2.removeSuffix(str4, "V")).toString(), ',', '.')) != null;
        if (!this.genuineAdapter) {
            str3 = "ELM327 genérico";
        }
        String strQueryFirstValue = queryFirstValue("STI");
        String strQueryFirstValue2 = queryFirstValue("VTI");
        Double dParseOrNull = null;
        // Same parsing as for voltageOk. It is null when there is no line or the line is not
        // numeric.
        if (str4 != null) {
            String strTrim2 = TextUtils2.trim(TextUtils2.removeSuffix(str4, "V")).toString();
            if (strTrim2 != null) {
                dParseOrNull = NumberParser.toDoubleOrNull(StringSearch.replace(strTrim2, ',', '.'));
            }
        }
        AdapterInfo adapterInfo = new AdapterInfo(str3, strQueryFirstValue, strQueryFirstValue2, dParseOrNull);
        sendExpectOk("ATM0", false);
        // ATTP is sent through sendOk first. Only if it is not OK is ATSP sent as required, and
        // that throws SessionException if it fails too.
        if (!sendOk("ATTP" + protocol)) {
            sendExpectOk("ATSP" + protocol, true);
        }
        // Set before the extra commands, so an extra ATSP or ATTP can replace it.
        this.protocolId = protocol;
        for (String str : (List<String>) extra) {
            Object arrayListSendCommand;
            try {
                // Extra ATSP or ATTP commands get 5000 ms and the others 2000 ms. A failure is
                // caught, so extra commands never stop initialisation.
                arrayListSendCommand = sendCommand(str, (StringSearch.startsWith(str, "ATSP", false) || StringSearch.startsWith(str, "ATTP", false)) ? 5000L : 2000L);
            } catch (Throwable th) {
                arrayListSendCommand = CoreUtils.createFailure(th);
            }
            List singletonList = SupportUtils.singletonList("sem resposta");
            if (arrayListSendCommand instanceof ResultFailure) {
                // A failed extra command is logged as "sem resposta".
                arrayListSendCommand = singletonList;
            }
            List listOf = (List) arrayListSendCommand;
            LogSink logSink = this.logger;
            String str2 = CollectionUtils.joinToString(listOf, " ", null, null, null, 62);
            if (str2.length() == 0) {
                str2 = "—";
            }
            logSink.log("Inicialização personalizada: " + str + " → " + str2);
            // For example "ATSP6" sets protocolId to "6". A bare "ATSP" has nothing after its four
            // letters and leaves protocolId unchanged.
            if (StringSearch.startsWith(str, "ATSP", false) || StringSearch.startsWith(str, "ATTP", false)) {
                String strSubstring = str.substring(4);
                if (strSubstring.length() <= 0) {
                    strSubstring = null;
                }
                if (strSubstring != null) {
                    this.protocolId = strSubstring;
                }
            }
        }
        // kLineProtocol decides, in queryEcu, between format-byte parsing with per-header K-line
        // timeouts and CAN frame reassembly with receive filters.
        this.kLineProtocol = ElmProtocol.usesIsoProtocol(this.protocolId);
        // The reset and the protocol change drop earlier header, filter and flow-control settings,
        // so queryEcu must send them again.
        this.flowControlHeader = null;
        this.lastHeader = null;
        this.lastResponseAddress = null;
        this.logger.log("Adaptador: " + adapterInfo.describe() + " (" + adapterInfo.detectAdapterType() + ")");
        return adapterInfo;
    }

    /**
     * Runs initAdapter with verbose logging. If identity or voltage looked wrong and compatMode
     * was off, it switches to compatMode, calls the listener if one is set, and runs initAdapter a
     * second time. Afterwards verbose stays on only in compatMode.
     */
    public final AdapterInfo initWithFallback(String protocol, List extra) throws InterruptedException {
        this.verbose = true;
        try {
            AdapterInfo adapterInfoInitAdapter = initAdapter(protocol, extra);
            if (!this.compatMode && (!this.genuineAdapter || !this.voltageOk)) {
                this.logger.log("Respostas fora de ordem na identificação do adaptador (ATI/ATRV com cara de quadro do barramento): entrando no modo compatível");
                if (!this.compatMode) {
                    this.compatMode = true;
                    this.verbose = true;
                    ActionCallback actionCallback = this.listener;
                    if (actionCallback != null) {
                        actionCallback.invoke();
                    }
                }
                adapterInfoInitAdapter = initAdapter(protocol, extra);
            }
            return adapterInfoInitAdapter;
        } finally {
            this.verbose = this.compatMode;
        }
    }

    /**
     * Makes the next queryEcu resend the header, filter and ATST value. flowControlHeader becomes
     * "?" rather than null, so flow control is either set up again or switched off with ATFCSM0.
     */
    public final void resetState() {
        this.lastHeader = null;
        this.lastResponseAddress = null;
        this.lastStValue = null;
        if (this.flowControlHeader != null) {
            this.flowControlHeader = "?";
        }
    }

    /**
     * Called on a K-line timeout or NO DATA. It resets the success count and doubles the header's
     * timeout, capped at 255, the largest two-hex-digit ATST value: 50 → 100 → 200 → 255. The log
     * shows milliseconds, so 50 → 100 is logged as 200 → 400 ms. At 255 nothing more is logged.
     */
    public final void adjustKLineTimeout(String header) {
        this.kLineGoodCount.put(header, 0);
        int iCoerceAtMost = getKLineTimeout(header) * 2;
        if (iCoerceAtMost > 255) {
            iCoerceAtMost = 255;
        }
        if (iCoerceAtMost != getKLineTimeout(header)) {
            this.logger.log("Linha K " + header + ": sem resposta; prazo " + (getKLineTimeout(header) * 4) + " → " + (iCoerceAtMost * 4) + " ms");
        }
        this.kLineTimeouts.put(header, Integer.valueOf(iCoerceAtMost));
    }

    public final int getKLineTimeout(String header) {
        Integer numValueOf = (Integer) this.kLineTimeouts.get(header);
        if (numValueOf != null) {
            return numValueOf;
        }
        return 50;
    }

    /**
     * add returns false for a name already present, so each rejection is logged once.
     */
    public final void markRejected(String command) {
        LinkedHashSet linkedHashSet = this.rejectedCommands;
        if (linkedHashSet.add(command)) {
            this.logger.log(CommonUtils.concatFive("Adaptador não aceita ", command, ": deixa de ser enviado (", CollectionUtils.joinToString(linkedHashSet, null, null, null, null, 63), ")"));
        }
    }

    /**
     * Exceptions from sendCommand, such as a timeout, propagate to the caller. A "?" reply here
     * does not mark the command as rejected.
     */
    public final String queryFirstValue(String command) {
        String str = (String) CollectionUtils.firstOrNull(sendCommand(command, 2000L));
        if (str != null) {
            // Null for no line, "?", blank, or a line DashUtils.isUnexpectedResponse does not accept.
            if (str.equals("?") || TextUtils2.isBlank(str)) {
                str = null;
            }
            if (str != null && DashUtils.isUnexpectedResponse(str)) {
                return str;
            }
        }
        return null;
    }

    /**
     * First ATDPN line trimmed, or "" when there is none.
     */
    public final String describeProtocol() {
        String str = (String) CollectionUtils.firstOrNull(sendCommand("ATDPN", 2000L));
        if (str == null) {
            str = "";
        }
        String string = TextUtils2.trim(str).toString();
        return string;
    }

    /**
     * For example "12,6V" gives 12.6. It returns null when there is no line or the text is not a
     * number.
     */
    public final Double readVoltage() {
        String str = (String) CollectionUtils.firstOrNull(sendCommand("ATRV", 2000L));
        if (str != null) {
            String strTrim = TextUtils2.trim(TextUtils2.removeSuffix(str, "V")).toString();
            if (strTrim != null) {
                return NumberParser.toDoubleOrNull(StringSearch.replace(strTrim, ',', '.'));
            }
        }
        return null;
    }

    /**
     * Sends header, receive filter, flow control and K-line timeout commands only when needed,
     * then the service request, then checks the reply. Replies are parsed as K-line messages when
     * kLineProtocol is set and as CAN frames otherwise. Each returned RawResponse carries the
     * sender's header or address and its payload. Adapter errors arrive as NoDataException,
     * DeviceException, ConnectionException, SessionException or AdapterException.
     */
    public final ArrayList queryEcu(String header, String service, String address, long timeoutMs, boolean useFlowControl) throws NoDataException {
        try {
            Boolean bool;
            // The header is sent as required. If that fails, lastHeader keeps its old value and
            // the next call tries again.
            if (!header.equals(this.lastHeader)) {
                sendExpectOk("ATSH".concat(header), true);
                this.lastHeader = header;
            }
            if (address == null) {
                // "7xx" stands for any 7xx response: filter 700 with mask 700 lets every ID from
                // 700 to 7FF through.
                address = "7xx";
            }
            // Receive filtering is set up only when kLineProtocol is false and the wanted address
            // changed. craSupported and filterSupported are tri-state: null is untried, FALSE is
            // never tried again.
            if (!this.kLineProtocol && !address.equals(this.lastResponseAddress)) {
                if (address.equals("7xx")) {
                    // A bare ATCRA is tried, then ATAR if it is not OK. In this branch
                    // craSupported is only read, never changed.
                    if (!AppHelper.areEqual(this.craSupported, Boolean.FALSE) && !sendOk("ATCRA")) {
                        sendOk("ATAR");
                    }
                    if (!AppHelper.areEqual(this.filterSupported, Boolean.FALSE)) {
                        this.filterSupported = Boolean.valueOf(sendOk("ATCF700") && sendOk("ATCM700"));
                    }
                } else {
                    filterSetup:
                    {
                        if (!AppHelper.areEqual(this.craSupported, Boolean.FALSE)) {
                            // For example ATCRA7E8 accepts only replies from 7E8. Success skips
                            // the filter and mask commands.
                            Boolean boolValueOf2 = Boolean.valueOf(sendOk("ATCRA".concat(address)));
                            this.craSupported = boolValueOf2;
                            if (boolValueOf2.equals(Boolean.TRUE)) {
                                break filterSetup;
                            }
                            this.logger.log("Adaptador sem ATCRA: tentando filtro/máscara (ATCF/ATCM)");
                        }
                        if (!AppHelper.areEqual(this.filterSupported, Boolean.FALSE)) {
                            // Mask 7FF with the address as filter accepts only that exact ID.
                            Boolean boolValueOf3 = Boolean.valueOf(sendOk("ATCF".concat(address)) && sendOk("ATCM7FF"));
                            this.filterSupported = boolValueOf3;
                            if (boolValueOf3.equals(Boolean.TRUE)) {
                                break filterSetup;
                            }
                        }
                        // With neither CRA nor filter working, ATAR is sent and the warning is
                        // logged once per session object.
                        sendOk("ATAR");
                        if (!this.limitedWarned) {
                            this.limitedWarned = true;
                            this.logger.log("Adaptador limitado: sem filtro de resposta; centrais fora de 7E8–7EF (tração, painel) podem não responder");
                        }
                    }
                }
                // Recorded even when filtering failed, so the same address does not trigger the
                // setup again.
                this.lastResponseAddress = address;
            }
            if (useFlowControl && !AppHelper.areEqual(this.flowControlSupported, Boolean.FALSE)) {
                if (!AppHelper.areEqual(this.flowControlHeader, header)) {
                    // The commands run in order and stop at the first one that is not OK. Any
                    // failure makes the whole setup FALSE.
                    if (!sendOk("ATFCSH".concat(header)) || !sendOk("ATFCSD300000") || !sendOk("ATFCSM1")) {
                        bool = Boolean.FALSE;
                    } else {
                        bool = Boolean.TRUE;
                    }
                    if (this.flowControlSupported == null) {
                        this.flowControlSupported = bool;
                    }
                    // On failure "?" is stored, so the next call with flow control tries again,
                    // unless flowControlSupported was set FALSE by that first attempt.
                    this.flowControlHeader = bool.booleanValue() ? header : "?";
                }
            } else if (this.flowControlHeader != null && AppHelper.areEqual(this.flowControlSupported, Boolean.TRUE)) {
                sendOk("ATFCSM0");
                this.flowControlHeader = null;
            }
            // ATST follows the per-header timeout only while kLineProtocol and sessionActive hold.
            // It is sent only when it differs from the last value accepted, as two hex digits: 50
            // → ATST32, 100 → ATST64, 255 → ATSTFF.
            if (this.kLineProtocol && this.sessionActive) {
                int kLineTimeout = getKLineTimeout(header);
                Integer num = this.lastStValue;
                if (num == null || kLineTimeout != num.intValue()) {
                    Object boolValueOf;
                    try {
                        boolValueOf = Boolean.valueOf(sendOk(String.format("ATST%02X", Arrays.copyOf(new Object[]{Integer.valueOf(kLineTimeout)}, 1))));
                    } catch (Throwable th) {
                        boolValueOf = CoreUtils.createFailure(th);
                    }
                    // A failed or non-OK ATST leaves lastStValue unchanged, so the next query
                    // sends it again.
                    if ((Boolean) (boolValueOf instanceof ResultFailure ? Boolean.FALSE : boolValueOf)) {
                        this.lastStValue = kLineTimeout;
                    }
                }
            }
            ArrayList arrayListSendCommand;
            try {
                arrayListSendCommand = sendCommand(service, timeoutMs);
            } catch (Exception e2) {
                // A timeout on a K-line during a session doubles that header's timeout before the
                // exception is rethrown.
                if (e2 instanceof AdapterException && this.kLineProtocol && this.sessionActive) {
                    adjustKLineTimeout(header);
                }
                throw e2;
            }
            try {
                checkResponses(service, arrayListSendCommand);
            } catch (Exception e) {
                // Of the errors checkResponses can raise, only NO DATA widens the K-line timeout.
                if (e instanceof NoDataException && this.kLineProtocol && this.sessionActive) {
                    adjustKLineTimeout(header);
                }
                throw e;
            }
            // For example, after a header reached 100, ten successful queries in a row set it back
            // to 50. While it is already 50, the count keeps rising without a reset.
            if (this.kLineProtocol && this.sessionActive) {
                HashMap map = this.kLineGoodCount;
                Integer num2 = (Integer) map.get(header);
                int iIntValue = (num2 != null ? num2.intValue() : 0) + 1;
                map.put(header, Integer.valueOf(iIntValue));
                if (iIntValue >= 10 && getKLineTimeout(header) != 50) {
                    this.kLineTimeouts.put(header, 50);
                    map.put(header, 0);
                    this.logger.log("Linha K " + header + ": 10 respostas boas; prazo volta a 200 ms");
                }
            }
            // K-line lines must have an even number of characters, at least 10 (five bytes), all
            // hex. The source address is byte 2. Format byte 0x48 or 0x68: payload starts at byte
            // 3 and excludes the last byte. For example "48 6B 10 41 0D 32 AB" gives address "10"
            // and payload 41 0D 32.
            if (this.kLineProtocol) {
                ArrayList arrayList = new ArrayList();
                Iterator it2 = arrayListSendCommand.iterator();
                while (it2.hasNext()) {
                    String strReplace = StringSearch.replace((String) it2.next(), " ", "");
                    RawResponse rawResponse = null;
                    if (strReplace.length() >= 10 && strReplace.length() % 2 == 0) {
                        int i2 = 0;
                        while (true) {
                            if (i2 < strReplace.length()) {
                                if (!Measurement2.isHexDigit(strReplace.charAt(i2))) {
                                    break;
                                }
                                i2++;
                            } else {
                                byte[] bytes = Measurement2.hexToBytes(strReplace);
                                byte b = bytes[0];
                                int i3 = b & 255;
                                int i4 = b & 63;
                                // Payload offset and length, taken from the format byte where it carries them
                                Pair pair2;
                                // Other format bytes with address bits (0xC0) set take the length
                                // from the low six bits. For example 0x83 gives three payload
                                // bytes from byte 3. With a length of zero the length comes from
                                // byte 3 and the payload starts at byte 4.
                                if (i3 != 72 && i3 != 104) {
                                    int i5 = b & 192;
                                    if (i5 != 0 && i4 > 0) {
                                        pair2 = new Pair(Integer.valueOf(3), Integer.valueOf(i4));
                                    } else if (i5 != 0 && bytes.length > 4) {
                                        pair2 = new Pair(Integer.valueOf(4), Integer.valueOf(bytes[3] & 255));
                                    } else {
                                        pair2 = new Pair(Integer.valueOf(3), Integer.valueOf(bytes.length - 4));
                                    }
                                } else {
                                    pair2 = new Pair(Integer.valueOf(3), Integer.valueOf(bytes.length - 4));
                                }
                                int iIntValue2 = ((Number) pair2.first).intValue();
                                int iIntValue3 = ((Number) pair2.second).intValue();
                                // A line whose declared length is zero or runs past its end yields
                                // no response.
                                if (iIntValue3 > 0 && iIntValue2 + iIntValue3 <= bytes.length) {
                                    rawResponse = new RawResponse(String.format("%02X", Arrays.copyOf(new Object[]{Integer.valueOf(bytes[2] & 255)}, 1)), Lists.copyOfRange(bytes, iIntValue2, iIntValue2 + iIntValue3));
                                }
                                break;
                            }
                        }
                    }
                    if (rawResponse != null) {
                        arrayList.add(rawResponse);
                    }
                }
                return arrayList;
            }
            // CAN lines: an odd digit count means a three-digit 11-bit header, an even count an
            // eight-digit 29-bit header. For example "7E8 03 41 0D 32" becomes header "7E8" and
            // bytes 03 41 0D 32, a single frame of length 3 with payload 41 0D 32. Lines with
            // non-hex characters are skipped.
            ArrayList arrayList2 = new ArrayList();
            HashMap map2 = new HashMap();
            for (Object line : arrayListSendCommand) {
                String strReplace2 = StringSearch.replace((String) line, " ", "");
                if (strReplace2.length() != 0) {
                    int length = strReplace2.length();
                    int i5 = 0;
                    while (true) {
                        if (i5 < length) {
                            if (!Measurement2.isHexDigit(strReplace2.charAt(i5))) {
                                break;
                            }
                            i5++;
                        } else {
                            // 11-bit headers have 3 hex digits, 29-bit headers 8
                            int i6 = strReplace2.length() % 2 == 1 ? 3 : 8;
                            // Requires the header plus at least one data byte.
                            if (strReplace2.length() >= i6 + 2) {
                                String strSubstring = strReplace2.substring(0, i6);
                                String strSubstring2 = strReplace2.substring(i6);
                                byte[] bytes2 = Measurement2.hexToBytes(strSubstring2);
                                // Frame type: 0 single, 1 first, 2 consecutive
                                int i7 = (bytes2[0] & 255) >> 4;
                                if (i7 != 0) {
                                    if (i7 == 1) {
                                        if (bytes2.length >= 2) {
                                            // First frame: a 12-bit total length from the low
                                            // nibble of byte 0 and byte 1. For example "10 14 ..."
                                            // means 20 bytes, and the six bytes after the length
                                            // start the buffer. Entries are keyed by header, so
                                            // replies from different ECUs are reassembled
                                            // separately.
                                            MultiFrame multiFrame = new MultiFrame(((bytes2[0] & 15) << 8) | (bytes2[1] & 255));
                                            multiFrame.buffer.write(bytes2, 2, bytes2.length - 2);
                                            map2.put(strSubstring, multiFrame);
                                        }
                                    } else if (i7 == 2) {
                                        // A consecutive frame without an earlier first frame for
                                        // its header is ignored. For the 20-byte example, 6 + 7 +
                                        // 7 bytes complete it, and the copy is cut to the expected
                                        // length to drop padding.
                                        MultiFrame multiFrame = (MultiFrame) map2.get(strSubstring);
                                        if (multiFrame != null) {
                                            multiFrame.buffer.write(bytes2, 1, bytes2.length - 1);
                                            if (multiFrame.buffer.size() >= multiFrame.expected) {
                                                byte[] byteArray = multiFrame.buffer.toByteArray();
                                                byte[] bArrCopyOf = Arrays.copyOf(byteArray, multiFrame.expected);
                                                arrayList2.add(new RawResponse(strSubstring, bArrCopyOf));
                                                map2.remove(strSubstring);
                                            }
                                        }
                                    }
                                } else {
                                    int i8 = bytes2[0] & 15;
                                    // Single frame: the length in the low nibble must be from 1 to
                                    // the number of bytes after it. Frames of other types and
                                    // messages still incomplete at the end are not returned.
                                    if (1 <= i8 && i8 < bytes2.length) {
                                        arrayList2.add(new RawResponse(strSubstring, Lists.copyOfRange(bytes2, 1, i8 + 1)));
                                    }
                                }
                            }
                            break;
                        }
                    }
                }
            }
            return arrayList2;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Starting a session clears all K-line timeout state and sends ATAT0, ignoring its failure.
     * Ending one only clears the flag: the maps are kept but unused, since every use requires
     * sessionActive.
     */
    public final void setSession(boolean active) {
        this.sessionActive = active;
        if (active) {
            this.kLineTimeouts.clear();
            this.kLineGoodCount.clear();
            this.lastStValue = null;
            try {
                sendOk("ATAT0");
            } catch (Throwable th) {
                CoreUtils.createFailure(th);
            }
        }
    }

    public final void setListener(ActionCallback listener) {
        this.listener = listener;
    }

    /**
     * resetState runs first, so the next queryEcu resends every setting. ATSP is sent only when
     * ATTP is not OK.
     */
    public final boolean setProtocol(String protocol) {
        resetState();
        boolean z = sendOk("ATTP" + protocol) || sendOk("ATSP" + protocol);
        // Protocol "7" is never stored, so testEcuAccess can switch back to protocolId afterwards;
        // kLineProtocol stays unchanged as well.
        if (z && !protocol.equals("7")) {
            this.protocolId = protocol;
            this.kLineProtocol = ElmProtocol.usesIsoProtocol(protocol);
        }
        return z;
    }

    /**
     * Reads in 300 ms windows until one returns nothing, for at most about 1.5 s.
     */
    public final void drainInput() {
        long jNanoTime = System.nanoTime() + 1500000000;
        while (System.nanoTime() < jNanoTime) {
            if (this.transport.read(300L).length == 0) {
                return;
            }
        }
    }

    /**
     * Lines are checked in order and the first bad one decides. Exactly "NO DATA" throws
     * NoDataException, and exactly "?" throws ConnectionException. A line containing an error
     * marker throws DeviceException, unless it is a "BUS INIT ... OK" status line. A line
     * containing BUFFER FULL, or equal to STOPPED, throws SessionException. Case is ignored
     * throughout.
     */
    public final void checkResponses(String command, ArrayList responses) {
        try {
            Iterator it = responses.iterator();
            while (it.hasNext()) {
                String current = (String) it.next();
                String strToUpperCase = current.toUpperCase(Locale.ROOT);
                if (strToUpperCase.equals("NO DATA")) {
                    throw new NoDataException(command);
                }
                if (strToUpperCase.equals("?")) {
                    throw new ConnectionException("Comando não reconhecido: " + command);
                }
                // A successful bus initialisation status line precedes the data and is not an error.
                if (strToUpperCase.startsWith("BUS INIT") && strToUpperCase.endsWith("OK")) {
                    continue;
                }
                List list = errorMarkers;
                if (list != null && !list.isEmpty()) {
                    Iterator it2 = list.iterator();
                    while (it2.hasNext()) {
                        if (TextUtils2.contains(strToUpperCase, (String) it2.next(), false)) {
                            throw new DeviceException(current + " (" + command + ")");
                        }
                    }
                }
                if (!TextUtils2.contains(strToUpperCase, "BUFFER FULL", false) && !strToUpperCase.equals("STOPPED")) {
                    continue;
                }
                // Only the first BUFFER FULL in this object's lifetime sends ATST32. Its failure
                // is ignored, and the exception is thrown either way.
                if (TextUtils2.contains(strToUpperCase, "BUFFER FULL", false) && !this.bufferFullReduced) {
                    this.bufferFullReduced = true;
                    this.logger.log(CommonUtils.concatThreeBuilder("BUFFER FULL em ", command, ": ATST reduzido"));
                    try {
                        sendOk("ATST32");
                    } catch (Throwable th) {
                        CoreUtils.createFailure(th);
                    }
                }
                throw new SessionException(current + " (" + command + ")");
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Returns false without sending when the command was rejected before. There is no retry, and a
     * timeout still propagates as an exception.
     */
    public final boolean sendOk(String command) {
        String strNormalizeCommand = normalizeCommand(command);
        if (this.rejectedCommands.contains(strNormalizeCommand)) {
            return false;
        }
        ArrayList arrayListSendCommand = sendCommand(command, 2000L);
        if (!arrayListSendCommand.isEmpty()) {
            Iterator it = arrayListSendCommand.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                if (AppHelper.areEqual((String) it.next(), "?")) {
                    markRejected(strNormalizeCommand);
                    break;
                }
            }
        }
        if (!arrayListSendCommand.isEmpty()) {
            Iterator it2 = arrayListSendCommand.iterator();
            while (it2.hasNext()) {
                if (TextUtils2.contains((String) it2.next(), "OK")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Switches to protocol "7" and sends a header, receive address and 3E00, ignoring their
     * errors. It then goes back to protocolId, or to protocolId without a leading "A" (for example
     * "A6" becomes "6"), and returns false if neither works. After that it queries the given
     * header and service and returns true when any response is not negative. Failures in the query
     * give false, but exceptions from the setProtocol calls propagate.
     */
    public final boolean testEcuAccess(String header, String service) {
        Object objResult;
        if (!setProtocol("7")) {
            return false;
        }
        try {
            sendOk("ATSHDA10F1");
            sendOk("ATCRA18DAF110");
            sendCommand("3E00", 2000L);
        } catch (Throwable th) {
            CoreUtils.createFailure(th);
        }
        if (!setProtocol(this.protocolId)) {
            String str = this.protocolId;
            if (!setProtocol(TextUtils2.removePrefix(str, "A"))) {
                return false;
            }
        }
        try {
            // setProtocol already cleared the cached header and address, so queryEcu sends ATSH
            // and the 7xx filter again.
            ArrayList arrayListQueryEcu$default = queryEcu$default(this, header, service, null, 0L, 24);
            boolean found = false;
            if (!arrayListQueryEcu$default.isEmpty()) {
                Iterator it = arrayListQueryEcu$default.iterator();
                while (it.hasNext()) {
                    if (!((RawResponse) it.next()).isNegative()) {
                        found = true;
                        break;
                    }
                }
            }
            objResult = Boolean.valueOf(found);
        } catch (Throwable th4) {
            objResult = CoreUtils.createFailure(th4);
        }
        return (Boolean) (objResult instanceof ResultFailure ? Boolean.FALSE : objResult);
    }

    // Rethrows any throwable without declaring checked exceptions
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked, so the original throwable is thrown as it is. The
        // RuntimeException return type lets callers write throw sneakyThrow(th) so the compiler
        // sees that path end.
        throw (T) thrown;
    }

}
