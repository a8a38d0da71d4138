/*
 * Probes vehicle control units over a diagnostic transport: it finds which headers answer, then
 * reads blocks with service 21 and data identifiers with service 22, logging progress through the
 * status consumer. Every request goes through sendRequest, which sends a 3E00 keep-alive to an
 * open session, records the request in lastRequest and keeps only the frames that
 * CarProfileManager accepts. When a plain scan finds nothing, the scanner opens an alternative
 * session from its target pairs, scans again, and sends the paired restore request after each
 * session it opened. scanEcus drives scanWithFallback for each unit and writes resume data into a
 * DiscoveryState when a scan throws, so a later call can continue after the failing block. The
 * cancel action is polled inside the loops and ends them early.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class DiagnosticScanner {
    /**
     * Headers treated as brake units. Outside diagnosticMode, scanWithFallback tries no extra
     * sessions for them, and readDiagnostics returns nothing for them once the first probe fails.
     */
    public static final Set brakeHeaders = CollectionUtils.setOf(new String[]{"790", "792", "794"});
    /**
     * Identifier ranges for service 22, inclusive at both ends: 0x0000-0x01FF, 0x1000-0x10FF,
     * 0x2000-0x20FF, 0x3000-0x30FF, 0xF100-0xF1FF and 0xF400-0xF4FF. scanBlocks22 reads only start
     * and end, and steps by one.
     */
    public static final List blockRanges = ArrayUtils.listOf(new IntRange[]{
            new IntRange(0, 511, 1),
            new IntRange(4096, 4351, 1),
            new IntRange(8192, 8447, 1),
            new IntRange(12288, 12543, 1),
            new IntRange(61696, 61951, 1),
            new IntRange(62464, 62719, 1)});
    public final RecordSource transport;
    public final ValueConsumer log;
    public final Action cancelSignal;
    public final boolean diagnosticMode;
    public final BinaryFunction sessionOpener;
    /**
     * Service 21 hits gathered across the first scan and every session retry, without duplicates.
     * scanWithFallback clears it, and scanEcus hands it to the state when a scan throws or is
     * cancelled.
     */
    public final ArrayList results = new ArrayList();
    /**
     * Session and restore pairs that scanWithFallback tries when service 21 finds nothing:
     * 1092/1081, with 10C0/1081 before it in diagnosticMode.
     */
    public final ArrayList primaryTargets;
    /**
     * Pairs that readDiagnostics tries when the first probe fails: 1003/1001, then 1092/1081, with
     * 10C0/1081 first in diagnosticMode.
     */
    public final ArrayList fallbackTargets;
    /**
     * Header of the session opened by openSession. While it is non-null, sendRequest sends
     * keep-alives to it; restoreSession clears it.
     */
    public String activeHeader;
    /**
     * Epoch milliseconds of the last session open or keep-alive. Plain requests do not update it.
     */
    public long lastActivity;
    /**
     * Set by scanBlocks21 when startBlock is refused with code 0x11. Every scanBlocks21 call
     * resets it first.
     */
    public boolean skipService21;
    /**
     * Header and request of the latest sendRequest, set before the transport is queried. After a
     * throw it therefore names the request that failed.
     */
    public volatile Pair lastRequest;

    /**
     * sessionOpener is called by scanBlocks21 with the header and block request, and a true result
     * skips that block.
     */
    public DiagnosticScanner(RecordSource transport, ValueConsumer callbackStatus, Action cancelSignal, boolean diagnosticMode, BinaryFunction sessionOpener) {
        this.transport = transport;
        this.log = callbackStatus;
        this.cancelSignal = cancelSignal;
        this.diagnosticMode = diagnosticMode;
        this.sessionOpener = sessionOpener;
        // The 10C0/1081 pair is added only in diagnosticMode, and in both lists it comes first.
        List sessionFirst = diagnosticMode ? SupportUtils.singletonList(new Pair("10C0", "1081")) : EmptyList.INSTANCE;
        this.primaryTargets = CollectionUtils2.plus(sessionFirst, SupportUtils.singletonList(new Pair("1092", "1081")));
        List standard = ArrayUtils.listOf(new Pair[]{new Pair("1003", "1001"), new Pair("1092", "1081")});
        this.fallbackTargets = CollectionUtils2.plus(diagnosticMode ? SupportUtils.singletonList(new Pair("10C0", "1081")) : EmptyList.INSTANCE, standard);
    }

    /**
     * Builds the 11-bit headers 0x700-0x7F7 and hands them to findCentrals. With 0x7DF and
     * 0x7E8-0x7EF left out, the 248 values become 239 headers.
     */
    public static ArrayList discoverCentrals(DiagnosticScanner scanner) {
        ArrayList candidates = new ArrayList();
        for (int value = 1792; value <= 2039; value++) {
            // 0x7DF and 0x7E8-0x7EF are not probed
            if (value != 2015 && (2024 > value || value >= 2032)) {
                candidates.add(value);
            }
        }
        ArrayList headers = new ArrayList(candidates.size());
        int size = candidates.size();
        int position = 0;
        while (position < size) {
            Object candidate = candidates.get(position);
            position++;
            // OR-ing with 0x1000 forces four hex digits, so dropping the first digit leaves three
            // zero-padded ones. 1792 gives 1700, then 700; 2010 gives 17da, then 7da, then 7DA.
            String hex = Integer.toHexString(((Number) candidate).intValue() | 0x1000);
            String digits = hex.substring(1);
            String upper = digits.toUpperCase(Locale.ROOT);
            headers.add(upper);
        }
        return scanner.findCentrals(headers);
    }

    /**
     * Scans service 21 from startBlock. If that finds nothing, it retries under each
     * primaryTargets session until a retry finds blocks. Retries are skipped for brake headers
     * outside diagnosticMode, on cancel, and outside diagnosticMode when the first scan set
     * skipService21. It returns the first non-empty list, or else the first scan's empty list.
     */
    public static ArrayList scanWithFallback(DiagnosticScanner scanner, String header, int startBlock) {
        // Cleared on each call so that results holds only this header's hits, which scanEcus
        // reports if the scan throws.
        scanner.results.clear();
        ArrayList found = scanner.scanBlocks21(startBlock, header);
        boolean isBrake = brakeHeaders.contains(header);
        boolean diagnosticMode = scanner.diagnosticMode;
        if ((!isBrake || diagnosticMode) && found.isEmpty()) {
            Action cancelSignal = scanner.cancelSignal;
            if (!(Boolean) cancelSignal.invoke() && (!scanner.skipService21 || diagnosticMode)) {
                ArrayList targets = scanner.primaryTargets;
                int size = targets.size();
                int position = 0;
                while (position < size) {
                    Pair target = (Pair) targets.get(position);
                    position++;
                    // The first string opens the session; the second restores normal mode after
                    // the retry.
                    String sessionRequest = (String) target.first;
                    String restoreRequest = (String) target.second;
                    if ((Boolean) cancelSignal.invoke()) {
                        return found;
                    }
                    // Every retry scan rewrites skipService21. Once a retry is refused with 0x11,
                    // only 10C0 sessions are still tried.
                    if (scanner.skipService21 && !AppHelper.areEqual(sessionRequest, "10C0")) {
                        continue;
                    }
                    // openSession returns null when no frame starts with 0x50, and no restore is
                    // sent for a session that did not open.
                    if (scanner.openSession(header, sessionRequest) == null) {
                        scanner.log.accept("Central " + header + " n\u00e3o abriu sess\u00e3o "
                                + CollectionUtils2.joinToString(TextUtils2.chunked(2, sessionRequest), " ", null, null, null, 62));
                        continue;
                    }
                    ArrayList retried;
                    try {
                        retried = scanner.scanBlocks21(startBlock, header);
                    } finally {
                        // restoreSession goes through sendRequest and overwrites lastRequest.
                        // Putting the earlier value back lets scanEcus see the request that threw,
                        // not the restore.
                        Pair inFlight = scanner.lastRequest;
                        scanner.restoreSession(header, restoreRequest);
                        scanner.lastRequest = inFlight;
                    }
                    if (!retried.isEmpty()) {
                        return retried;
                    }
                }
            }
        }
        return found;
    }

    /**
     * Reads service 22 identifiers over blockRanges. Probe ordinal 0 scans at once. Ordinals 1 and
     * 2 try each fallbackTargets session, probe again inside it, and scan only when that probe
     * returns SUPPORTED. Any other ordinal throws IllegalStateException.
     */
    public static List readDiagnostics(DiagnosticScanner app, String header) {
        List ranges = DiagnosticScanner.blockRanges;
        int ordinal = app.probeSupport(header).ordinal();
        if (ordinal != 0) {
            EmptyList empty = EmptyList.INSTANCE;
            if (ordinal != 1 && ordinal != 2) {
                throw new IllegalStateException();
            }

            boolean condition = brakeHeaders.contains(header);
            ValueConsumer log = app.log;

            // Brake headers get no session attempts unless diagnosticMode is on.
            if (condition && !app.diagnosticMode) {
                log.accept("Central " + header + " (freio): sem sess\u00e3o de diagn\u00f3stico");
                return empty;
            }

            ArrayList targets = app.fallbackTargets;
            int size = targets.size();
            int position = 0;
            while (position < size) {
                Pair target = (Pair) targets.get(position);
                position++;
                String sessionRequest = (String) target.first;
                String restoreRequest = (String) target.second;

                if ((Boolean) app.cancelSignal.invoke()) {
                    return empty;
                }

                if (app.openSession(header, sessionRequest) == null) {
                    continue;
                }

                // The finally block also runs on continue and when scanBlocks22 throws, so each
                // opened session is restored before the next pair is tried or the result is
                // returned.
                try {
                    if (app.probeSupport(header) != SupportLevel.SUPPORTED) {
                        continue;
                    }
                    return app.scanBlocks22(header, ranges);
                } finally {
                    app.restoreSession(header, restoreRequest);
                }
            }
            // Reached when every pair either failed to open or probed as something other than
            // SUPPORTED.
            log.accept("Central " + header + " n\u00e3o aceita o servi\u00e7o 22");
            return empty;
        }
        return app.scanBlocks22(header, ranges);
    }

    /**
     * Returns the frames CarProfileManager accepts for this header and request. It returns null
     * when none are accepted, on NoDataException, or on a SessionException that is not a
     * DeviceException. DeviceException and any other exception propagate, and an empty list is
     * never returned.
     */
    public final ArrayList sendRequest(String header, String request) {
        ArrayList result = null;
        try {
            String activeHeader = this.activeHeader;

            if (activeHeader != null) {
                long currentMillis = System.currentTimeMillis();

                // keep the open session alive
                if (currentMillis - this.lastActivity >= 3000L) {
                    this.lastActivity = currentMillis;
                    try {
                        transport.query(activeHeader, "3E00", 1000L);
                    } catch (Throwable throwable) {
                        CoreUtils.createFailure(throwable);
                    }
                }
            }

            // Recorded before the query, so it still holds this request if the query throws.
            lastRequest = new Pair(header, request);

            ArrayList responses = this.transport.query(header, request, 1000L);
            ArrayList validFrames = new ArrayList();

            int size = responses.size();
            int position = 0;
            while (position < size) {
                Object frame = responses.get(position);
                position++;
                if (CarProfileManager.isValidResponse(header, request, (RawResponse) frame)) {
                    validFrames.add(frame);
                }
            }

            // When every frame fails validation, they are logged as a reply from another unit and
            // the method returns null.
            if (validFrames.isEmpty() && !responses.isEmpty()) {
                String joined = CollectionUtils2.joinToString(responses, " | ", null, null, null, 62);
                this.log.accept("  " + header + " " + request + ": ignorada resposta de outra central (" + joined + ")");
            }

            if (!validFrames.isEmpty()) {
                result = validFrames;
            }
        } catch (NoDataException noData) {
        } catch (SessionException e) {
            if (e instanceof DeviceException) {
                throw e;
            }
        }
        return result;
    }

    /**
     * Clears activeHeader first, so the restore request triggers no keep-alive and later requests
     * stop sending them. The reply is not checked, and the message is logged whatever it is.
     */
    public final void restoreSession(String header, String request) {
        this.activeHeader = null;
        this.sendRequest(header, request);
        String message = "Central " + header + ": sess\u00e3o normal restaurada (" + CollectionUtils2.joinToString(TextUtils2.chunked(2, request), " ", null, null, null, 62) + ")";
        this.log.accept(message);
    }

    /**
     * Sends 3E00 to each header in order. Each header that gets at least one accepted frame
     * becomes an EcuDefinition with the joined frames and the set of replying addresses, so
     * duplicate addresses count once. Cancellation stops the walk and returns what was found so
     * far.
     */
    public final ArrayList findCentrals(ArrayList headers) {
        ArrayList foundCentrals = new ArrayList();

        Iterator headerIterator = headers.iterator();

        int index = 0;
        while (headerIterator.hasNext()) {
            String header = (String) headerIterator.next();
            int next = index + 1;

            if ((Boolean) this.cancelSignal.invoke()) {
                break;
            }

            // Progress is logged at positions 0, 16, 32 and so on, shown 1-based; with
            // discoverCentrals' list, the seventeenth header prints 17/239.
            if (index % 16 == 0) {
                ValueConsumer log = this.log;
                String message = "Procurando centrais: " + header + " (" + next + "/" + headers.size() + "), " + foundCentrals.size() + " encontradas";
                log.accept(message);
            }

            ArrayList responses = this.sendRequest(header, "3E00");
            if (responses != null && !responses.isEmpty()) {
                ArrayList addresses = new ArrayList(responses.size());

                for (Object response : responses) {
                    String address = ((RawResponse) response).address;
                    addresses.add(address);
                }

                Set addressSet = CollectionUtils2.toSet(addresses);
                String joined = CollectionUtils2.joinToString(responses, " | ", null, null, null, 62);
                foundCentrals.add(new EcuDefinition(header, joined, addressSet));
                String message = "Central em " + header + ": " + joined;
                this.log.accept(message);
            }

            index = next;
        }

        return foundCentrals;
    }

    /**
     * Sends the session request and succeeds on the first non-negative frame whose first data byte
     * is 0x50. On success it sets activeHeader and lastActivity, which starts keep-alives in
     * sendRequest; scanWithFallback and readDiagnostics pair each success with restoreSession. It
     * returns null when nothing answered or no frame matched.
     */
    public final RawResponse openSession(String header, String request) {
        ArrayList sendRequest = this.sendRequest(header, request);

        if (sendRequest != null) {
            Iterator iterator = sendRequest.iterator();

            RawResponse candidate;
            while (true) {
                if (!iterator.hasNext()) {
                    candidate = null;
                    break;
                }
                candidate = (RawResponse) iterator.next();
                if (!candidate.isNegative()) {
                    Byte firstByte = Lists.firstOrNull(candidate.data);

                    if (firstByte != null && firstByte == 80) {
                        break;
                    }
                }
            }

            RawResponse openedSession = candidate;
            if (openedSession == null) {
                return null;
            }

            this.activeHeader = header;
            lastActivity = System.currentTimeMillis();
            String message = "Central " + header + ": sess\u00e3o " + CollectionUtils2.joinToString(TextUtils2.chunked(2, request), " ", null, null, null, 62) + " aberta (" + openedSession.address + ")";
            this.log.accept(message);

            return openedSession;
        }

        return null;
    }

    /**
     * Tries four identifiers in a fixed order. It returns SUPPORTED on the first reply with a
     * non-negative frame starting 0x62, or with a negative frame whose last byte is 0x31, 0x33 or
     * 0x22. A request with no accepted frames is skipped, and any other reply marks the header as
     * refused. After all four, the result is UNSUPPORTED if any reply refused, else SILENT.
     */
    public final SupportLevel probeSupport(String header) {
        boolean refused = false;
        for (String request : (List<String>) ArrayUtils.listOf(new String[]{"22F190", "22F18C", "22F187", "220100"})) {
            ArrayList responses = sendRequest(header, request);

            if (responses == null) {
                continue;
            }

            RawResponse positive = null;
            int size = responses.size();
            int position = 0;
            while (position < size) {
                RawResponse frame = (RawResponse) responses.get(position);
                position++;
                if (frame.isNegative()) {
                    continue;
                }
                Byte firstByte = Lists.firstOrNull(frame.data);
                if (firstByte != null && firstByte == 98) {
                    positive = frame;
                    break;
                }
            }

            SupportLevel supported = SupportLevel.SUPPORTED;
            if (positive != null) {
                return supported;
            }

            RawResponse negative = null;
            position = 0;
            while (position < size) {
                RawResponse frame = (RawResponse) responses.get(position);
                position++;
                if (frame.isNegative()) {
                    negative = frame;
                    break;
                }
            }

            Integer code = null;
            if (negative != null) {
                // The last byte of the negative frame is read as its response code and widened to
                // the range 0-255.
                Byte codeByte = Lists.lastOrNull(negative.data);
                if (codeByte != null) {
                    code = codeByte & 0xff;
                }
            }

            String joined = CollectionUtils2.joinToString(responses, " | ", null, null, null, 62);
            String statusCode = code == null ? "" : " (" + CarProfileManager.negativeResponseText(code.intValue()) + ")";
            this.log.accept("Central " + header + ": " + request + " \u2192 " + joined + statusCode);

            // these negative response codes still count as supported
            if ((code == null || code.intValue() != 49) && (code == null || code.intValue() != 51)
                    && (code == null || code.intValue() != 34)) {
                refused = true;
                continue;
            }
            return supported;
        }
        return refused ? SupportLevel.UNSUPPORTED : SupportLevel.SILENT;
    }

    /**
     * Scans each unit in state.requests that is not yet in state.seenItems, and resumes from
     * state.phase only when state.lastName names that unit. A unit that finishes without
     * cancellation joins seenItems and clears lastName, so later calls skip it. On a throw, the
     * partial results and resume data go into the state and the exception is rethrown.
     */
    public final void scanEcus(DiscoveryState state) {
        for (EcuDefinition requests : (List<EcuDefinition>) state.requests) {

            if (state.seenItems.contains(requests.header)) continue;

            if ((Boolean) cancelSignal.invoke()) break;

            Integer index = state.phase;
            boolean sameEcu = AppHelper.areEqual(state.lastName, requests.header);
            Integer failedBlock = null;

            // A stored phase belongs to state.lastName, so any other unit starts from block 1.
            if (!sameEcu)
                index = null;

            int startBlock = index != null ? index : 1;

            if (startBlock != 1) {
                this.log.accept("Central " + requests.header + ": retomando do bloco 21" + CarProfileManager.formatHex2(startBlock));
            }

            ArrayList valueArray;
            try {
                valueArray = scanWithFallback(this, requests.header, startBlock);
            } catch (Exception e) {
                // The interrupted scan returns nothing, so results is the only place its hits
                // survive.
                state.addFound(this.results);
                // An AppException is rethrown without resume data. Other exceptions record the
                // request that was in flight.
                if (!(e instanceof AppException)) {
                    Pair lastRequest = this.lastRequest;
                    if (lastRequest != null) {
                        String failedHeader = (String) lastRequest.first;
                        String failedRequest = (String) lastRequest.second;
                        String ecu = requests.header;
                        state.lastMessage = failedHeader + " " + failedRequest;
                        Map failureCounts = state.itemsByKey;
                        String key = failedHeader + " " + failedRequest;
                        // Failures are counted in itemsByKey under the header and request text.
                        // Map.merge stores 1 for a new key and otherwise combines it with
                        // MergeCounter(4).
                        failureCounts.merge(key, 1, new MergeCounter(4));
                        state.startedAt = System.currentTimeMillis();
                        String previousEcu = state.lastName;
                        state.lastName = ecu;
                        // resume after the block that failed, when it was a block of this ECU
                        if (!failedHeader.equals(ecu) || failedRequest.length() != 4 || !failedRequest.startsWith("21")) {
                            failedRequest = null;
                        }
                        if (failedRequest != null) {
                            String blockHex = failedRequest.substring(2);
                            failedBlock = NumberParsing.parseIntRadix(16, blockHex);
                        }
                        // Without a block, phase returns to 1 for a unit that is new to lastName.
                        // If the same unit failed before, phase is kept, so the unit resumes from
                        // that earlier point.
                        if (failedBlock == null) {
                            if (!AppHelper.areEqual(previousEcu, ecu)) {
                                state.phase = 1;
                            }
                        } else {
                            state.phase = failedBlock.intValue() + 1;
                        }
                    }
                }
                throw e;
            }

            // On cancel the unit stays out of seenItems and lastName is left as it was, so a later
            // call scans it again. results is handed over instead of the returned list.
            if ((Boolean) this.cancelSignal.invoke()) {
                state.addFound(this.results);

                return;
            }

            state.addFound(valueArray);
            state.seenItems.add(requests.header);
            state.lastName = null;
            state.startedAt = System.currentTimeMillis();
        }
    }

    /**
     * Requests blocks 21xx from startBlock up to 0xFF. Each non-negative frame of at least two
     * bytes that starts with 0x61 becomes an entry holding the bytes after those two. The scan
     * stops early on cancel, when startBlock itself is refused with 0x11, or after 40 silent
     * blocks in a row while nothing has been found. A startBlock above 255 sends nothing.
     */
    public final ArrayList scanBlocks21(int startBlock, String header) {
        ArrayList found = new ArrayList();
        HashMap refusals = new HashMap();
        // Reset on each call, so the flag describes the latest scan.
        this.skipService21 = false;
        ValueConsumer log = this.log;

        if (startBlock <= 255) {
            int block = startBlock;
            int silentCount = 0;
            while (!(Boolean) this.cancelSignal.invoke()) {
                String request = "21".concat(CarProfileManager.formatHex2(block));
                // A true result skips the block without sending it and leaves silentCount
                // unchanged.
                if ((Boolean) sessionOpener.combine(header, request)) {
                    log.accept("Central " + header + ": bloco " + request + " pulado (derruba o adaptador)");
                } else {
                    if (block % 32 == 0) {
                        log.accept("Central " + header + ": bloco " + request + ", " + found.size() + " encontrados");
                    }
                    ArrayList responses = sendRequest(header, request);
                    if (responses != null) {
                        RawResponse positive = null;
                        int size = responses.size();
                        int position = 0;
                        while (position < size) {
                            RawResponse frame = (RawResponse) responses.get(position);
                            position++;
                            if (frame.isNegative()) {
                                continue;
                            }
                            byte[] payload = frame.data;
                            if (payload.length >= 2 && payload[0] == 97) {
                                positive = frame;
                                break;
                            }
                        }

                        if (positive == null) {
                            RawResponse negative = null;
                            position = 0;
                            while (position < size) {
                                RawResponse frame = (RawResponse) responses.get(position);
                                position++;
                                if (frame.isNegative()) {
                                    negative = frame;
                                    break;
                                }
                            }
                            Byte codeByte;
                            Integer code;
                            if (negative != null && (codeByte = Lists.lastOrNull(negative.data)) != null) {
                                code = codeByte & 0xff;
                            } else {
                                code = null;
                            }
                            if (code != null) {
                                // Codes are tallied per code in refusals with MergeCounter(2) and
                                // summarized once, after the loop.
                                refusals.merge(code.intValue(), 1, new MergeCounter(2));
                            }
                            // Only startBlock can trigger this. If startBlock was skipped or gave
                            // no code, a later 0x11 is only tallied.
                            if (found.isEmpty() && block == startBlock && code != null && code.intValue() == 17) {
                                log.accept("Central " + header + " recusa o servi\u00e7o 21 (" + CarProfileManager.negativeResponseText(17) + "); pulando para o 22");
                                this.skipService21 = true;
                                break;
                            }
                        } else {
                            byte[] data = positive.payloadFrom(2);
                            String address = positive.address;
                            HttpRequestKey entry = new HttpRequestKey(header, request, address, data);
                            found.add(entry);
                            ArrayList results = this.results;
                            // results may already hold this entry from the first scan or an
                            // earlier retry. The duplicate is left out there but kept in found.
                            if (!results.contains(entry)) {
                                results.add(entry);
                            }
                            log.accept("  " + entry);
                        }
                        // Any accepted reply, positive or not, resets the silent streak.
                        silentCount = 0;
                    } else if (++silentCount >= 40 && found.isEmpty()) {
                        log.accept("Central " + header + " n\u00e3o responde ao servi\u00e7o 21; pulando");
                        break;
                    }
                }

                // Checked before the increment so that block never passes 0xFF.
                if (block == 255) {
                    break;
                }

                block += 1;
            }
        }

        if (!refusals.isEmpty()) {
            Set entries = refusals.entrySet();
            log.accept("Central " + header + ", recusas do 21: " + CollectionUtils2.joinToString(entries, null, null, null, new ConversionFunction(9), 31));
        }

        return found;
    }

    /**
     * Walks each range one identifier at a time with 22xxxx requests. Each non-negative frame of
     * at least three bytes that starts with 0x62 becomes an entry holding the bytes after those
     * three. Outside the 0xF1 page, 64 misses jump to the next 0x100 page. Forty silent
     * identifiers in a row end a range, and 32 silences before any reply end the whole scan.
     * Refusal codes are summarized at the end, except when the scan is cancelled.
     */
    public final ArrayList scanBlocks22(String header, List ranges) {
        ArrayList found = new ArrayList();
        HashMap refusals = new HashMap();
        Iterator rangeIterator = ranges.iterator();
        // Becomes true at the first reply and stays true across ranges, which turns off the
        // 32-silence exit.
        boolean answered = false;
        int silentAtStart = 0;

        while (rangeIterator.hasNext()) {
            IntRange range = (IntRange) rangeIterator.next();
            int lastDid = range.start;

            // 0xF100-0xF1FF is probed in full, other pages are left after 64 misses
            boolean denseRange = 61696 <= lastDid && lastDid < 61952;
            // silentCount counts null replies in a row within this range. missCount counts
            // identifiers, silent or not positive, since the last hit or page jump.
            int silentCount = 0;
            int missCount = 0;

            while (lastDid <= range.end) {
                if ((Boolean) this.cancelSignal.invoke()) {
                    return found;
                }

                String request = "22".concat(CarProfileManager.formatHex4(lastDid));
                if (lastDid % 64 == 0) {
                    this.log.accept("Central " + header + ": DID " + CarProfileManager.formatHex4(lastDid) + ", " + found.size() + " encontrados");
                }

                ArrayList requestResponses = this.sendRequest(header, request);

                if (requestResponses == null) {
                    // silentAtStart is shared by all ranges, so a unit silent on the first 32
                    // identifiers of 0x0000 ends the scan.
                    if (!answered && ++silentAtStart >= 32) {
                        this.log.accept("Central " + header + " calada no 22; pulando");
                        return found;
                    }

                    if (++silentCount >= 40) {
                        this.log.accept("Central " + header + " calada na faixa " + CarProfileManager.formatHex4(range.start) + "; pr\u00f3xima");
                        break;
                    }

                    if (!denseRange) {
                        missCount++;
                        if (missCount >= 64) {
                            // Page jump: from 0x0040 this gives (0 + 1) * 256 = 0x0100. From
                            // 0x0140 it gives 0x0200, past the 0x01FF end, so the range is done.
                            lastDid = (lastDid / 256 + 1) * 256;
                            missCount = 0;
                            continue;
                        }
                    }
                    lastDid += 1;
                    continue;
                }

                RawResponse positive = null;
                int size = requestResponses.size();
                int position = 0;
                while (position < size) {
                    RawResponse frame = (RawResponse) requestResponses.get(position);
                    position++;
                    if (frame.isNegative()) {
                        continue;
                    }
                    byte[] payload = frame.data;
                    if (payload.length >= 3 && payload[0] == 98) {
                        positive = frame;
                        break;
                    }
                }

                silentCount = 0;

                // The 64th miss is tallied here with MergeCounter(0) before the jump, so the tally
                // further down never sees it.
                if (positive == null && !denseRange) {
                    missCount++;
                    if (missCount >= 64) {
                        RawResponse negative = findNegative(requestResponses);
                        Byte codeByte;
                        if (negative != null && (codeByte = Lists.lastOrNull(negative.data)) != null) {
                            Integer code = codeByte & 0xff;
                            refusals.merge(code, 1, new MergeCounter(0));
                        }
                        lastDid = (lastDid / 256 + 1) * 256;
                        missCount = 0;
                        answered = true;
                        continue;
                    }
                }

                // Earlier misses are tallied here. A hit clears missCount but keeps walking the
                // same page.
                if (positive == null) {
                    RawResponse negative = findNegative(requestResponses);
                    if (negative != null) {
                        Byte codeByte = Lists.lastOrNull(negative.data);
                        if (codeByte != null) {
                            Integer code = codeByte & 0xff;
                            refusals.merge(code, 1, new MergeCounter(1));
                        }
                    }
                } else {
                    // Offset 3 skips the first three bytes, the 0x62 and the two after it.
                    byte[] data = positive.payloadFrom(3);
                    String address = positive.address;
                    HttpRequestKey entry = new HttpRequestKey(header, request, address, data);
                    // Unlike service 21 hits, these go only to found and not to results.
                    found.add(entry);
                    this.log.accept("  " + entry);
                    missCount = 0;
                }

                lastDid += 1;
                answered = true;
            }
        }

        if (!refusals.isEmpty()) {
            Set entries = refusals.entrySet();
            this.log.accept("Central " + header + ", recusas do 22: " + CollectionUtils2.joinToString(entries, null, null, null, new ConversionFunction(8), 31));
        }

        return found;
    }

    /**
     * Returns the first frame that isNegative reports, or null; scanBlocks22 uses it for refusal
     * codes.
     */
    private static RawResponse findNegative(ArrayList responses) {
        int size = responses.size();
        int position = 0;
        while (position < size) {
            RawResponse frame = (RawResponse) responses.get(position);
            position++;
            if (frame.isNegative()) {
                return frame;
            }
        }
        return null;
    }
}
