/*
 * Polls a vehicle ECU through a TelemetryReader for a configured list of PIDs and keeps the latest
 * decoded reading for each PID id. The constructor parses each PID's formula, sets aside PIDs with
 * no request, and merges the rest into ResponseGroups keyed by header and request. Each poll picks
 * the due groups and packs compatible mode 01 groups into combined requests while combinedEnabled
 * allows it. It feeds each answer through applyResponse, which decodes it, filters coolant jumps
 * and holds unknown codes. Retry counters, the combined-mode flag and the last-value maps carry
 * state between polls, and collectFailingHeaders and the reset methods adjust that state.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class ObdPidPoller {
    /**
     * Returns the current time in milliseconds as a Number; poll reads it once per round, so every
     * due check, retry time and reading in a round shares one timestamp.
     */
    public final Action clock;
    /**
     * Newest Reading per PID id, in first-inserted order; written by applyResponse, the
     * unsupported branch and immediate entries, and read by getNumber.
     */
    public final LinkedHashMap latestReadings;
    /**
     * Pairs of a PidDef and the message from its failed formula parse; those PIDs are never
     * polled.
     */
    public final ArrayList errors;

    /**
     * Tri-state: null means combined requests are untested, TRUE that one was split cleanly, FALSE
     * that every group is sent alone until resetCombinedMode.
     */
    public Boolean combinedEnabled;
    /**
     * Header, request and message of the latest NoDataException seen in poll.
     */
    public String lastError;
    /**
     * Set when a single-group request succeeds while pendingSplit is still set from an adapter
     * failure on a combined request.
     */
    public boolean singleFallback;
    /**
     * Counts answers obtained by the repeated query in requestWithFallback.
     */
    public int fallbackCount;
    /**
     * Header of the latest request that returned an answer.
     */
    public String lastHeader;
    /**
     * Per coolant PID id: Pair of the last accepted Celsius value and its time in ms, the baseline
     * for the jump filter.
     */
    public final HashMap lastValues;
    /**
     * Per coolant PID id: a rejected jump value that waits for the next reading to confirm it.
     */
    public final HashMap pendingJumps;
    /**
     * Per PID id: the last value accepted as known, shown in place of unknown codes when
     * holdUnknown is set.
     */
    public final HashMap lastResponses;
    public final String defaultHeader;
    /**
     * Bindings with an empty request; they are decoded from an empty array near the end of each
     * poll that has something due.
     */
    public final ArrayList immediateEntries;
    /**
     * How many slow groups (interval over 100 ms) one poll may send; fixed at 1.
     */
    public final int batchLimit;
    public final ValueConsumer logger;
    /**
     * One ResponseGroup per distinct header and upper-cased request, in first-seen order.
     */
    public final ArrayList groupedEntries;
    /**
     * Set by an adapter failure on a combined request, reset by an adapter failure on a single one
     * or by a later successful single-group request.
     */
    public boolean pendingSplit;

    /**
     * Parses every PID formula and splits the failures into errors, the rest into immediate
     * entries and request groups; lastValues, pendingJumps and lastResponses start empty.
     */
    public ObdPidPoller(List pids, String defaultHeader, ValueConsumer logger) {

        Clocks system = Clocks.SYSTEM;
        AppHelper.checkNotNullParameter(pids, "pids");
        AppHelper.checkNotNullParameter(defaultHeader, "defaultHeader");

        this.batchLimit = 1;
        this.defaultHeader = defaultHeader;
        this.clock = system;
        this.logger = logger;
        this.latestReadings = new LinkedHashMap();

        ArrayList create = new ArrayList();
        ArrayList create2 = new ArrayList();

        for (final PidDef pidDef : (List<PidDef>) pids) {
            PidBinding b;
            try {
                // parseFormula may throw AppException without declaring it
                if (false) {
                    throw (AppException) null;
                }
                b = new PidBinding(pidDef, AppHelper.parseFormula(pidDef.formula));
            } catch (AppException ae) {
                final String message = ae.getMessage();
                // A null exception message falls back to a fixed text, so every error entry
                // carries one.
                create.add(new Pair(pidDef, message != null ? message : "fórmula inválida"));
                b = null;
            }

            if (b != null) {
                create2.add(b);
            }
        }

        ArrayList immediateEntries = new ArrayList();
        final Iterator immediateIterator = create2.iterator();
        while (immediateIterator.hasNext()) {
            final PidBinding pidBinding = (PidBinding) immediateIterator.next();
            // An empty request means the value is computed without asking the ECU.
            if (pidBinding.pid.isRequestEmpty()) {
                immediateEntries.add(pidBinding);
            }
        }
        this.immediateEntries = immediateEntries;

        ArrayList create5 = new ArrayList();
        Iterator iterator2 = create2.iterator();
        while (iterator2.hasNext()) {
            final PidBinding pidBinding = (PidBinding) iterator2.next();
            if (!pidBinding.pid.isRequestEmpty()) {
                create5.add(pidBinding);
            }
        }

        // one request per (header, request) pair
        LinkedHashMap groups = new LinkedHashMap();
        for (final PidBinding pidBinding : (List<PidBinding>) create5) {
            String header = pidBinding.pid.header;
            // An empty header takes defaultHeader before keying, so a blank header and an explicit
            // default header share one group.
            if (header.length() == 0) {
                header = this.defaultHeader;
            }

            final Locale locale = Locale.ROOT;
            final PidDef pid = pidBinding.pid;
            // Upper-casing with Locale.ROOT makes requests that differ only in case, such as 010c
            // and 010C, share one request.
            Object key = new Pair(header, pid.request.toUpperCase(locale));
            Object group = groups.get(key);
            if (group == null) {
                final Object createList = new ArrayList();
                groups.put(key, createList);
                group = createList;
            }
            ((List) group).add(pidBinding);
        }
        this.groupedEntries = new ArrayList(groups.size());

        final Iterator groupIterator = groups.entrySet().iterator();
        while (groupIterator.hasNext()) {
            final Map.Entry entry = (Map.Entry) groupIterator.next();
            final Pair key = (Pair) entry.getKey();
            final List bindings = (List) entry.getValue();
            // The Pair's first part is the header and its second the request.
            this.groupedEntries.add(new ResponseGroup((String) key.first, (String) key.second, bindings));
        }
        this.errors = create;
        this.lastValues = new HashMap();
        this.pendingJumps = new HashMap();
        this.lastResponses = new HashMap();
    }

    public final List requestWithFallback(TelemetryReader reader, List group, String header, long timeoutMs) throws NoDataException {
        Object first = group.get(0);
        String requestHeader = ((ResponseGroup) first).header;

        List response;
        try {
            response = reader.query(requestHeader, header, timeoutMs);
        } catch (NoDataException ex) {
            if (group.isEmpty()) {
                throw ex;
            }

            boolean hasValidEntry = false;
            for (ResponseGroup groupEntry : (List<ResponseGroup>) group) {
                if (groupEntry.isValid) {
                    hasValidEntry = true;
                    break;
                }
            }

            if (hasValidEntry) {
                List fallbackResponse = reader.query(requestHeader, header, timeoutMs);
                this.fallbackCount++;
                this.lastHeader = requestHeader;
                return fallbackResponse;
            }
            throw ex;
        }

        this.lastHeader = requestHeader;
        return response;
    }


    /**
     * Sends one request per batch of due groups, each given timeoutMs to answer (the poller reads
     * the time from its clock), and returns the readings produced in this round.
     * Throws NoDataException when nothing answered, and lets AdapterException abort the whole
     * round.
     */
    public final List poll(TelemetryReader reader, long timeoutMs) throws NoDataException, AdapterException {
        // This one timestamp serves the whole round: due checks, retry scheduling and the time of
        // every reading.
        long nowMillis = ((Number) clock.invoke()).longValue();

        ArrayList dueGroups = new ArrayList();
        for (final ResponseGroup group : (List<ResponseGroup>) groupedEntries) {
            // Groups marked complete (unsupported, or under a disabled header) are never due
            // again.
            if (!group.isComplete && nowMillis >= group.nextPollTimestamp) {
                dueGroups.add(group);
            }
        }

        ArrayList highPriority = new ArrayList();
        ArrayList lowPriority = new ArrayList();
        for (final ResponseGroup group : (List<ResponseGroup>) dueGroups) {
            // Intervals of 100 ms or less count as fast and are always sent; slower groups compete
            // for the batchLimit slots.
            if (group.minTimestamp <= 100L) {
                highPriority.add(group);
            } else {
                lowPriority.add(group);
            }
        }

        // every fast group plus at most batchLimit of the slow ones
        List sortedGroups = CollectionUtils2.sortedWith(
                CollectionUtils2.plus(highPriority,
                        CollectionUtils2.take(CollectionUtils2.sortedWith(lowPriority, new FieldComparator(11)), batchLimit)),
                AppHelper.compareBy(new PredicateAdapter(this, 0), new ConversionFunction(27), new ConversionFunction(28)));

        // With nothing due the round returns at once, so immediate entries are not refreshed and
        // no NoDataException is thrown.
        if (sortedGroups.isEmpty()) {
            return EmptyList.INSTANCE;
        }

        ArrayList updatedReadings = new ArrayList();
        ArrayList batches;
        // Only an explicit FALSE sends every group alone; null and TRUE both try combining.
        if (AppHelper.areEqual(this.combinedEnabled, Boolean.FALSE)) {
            batches = new ArrayList(CollectionSizes.collectionSizeOrDefault(sortedGroups, 10));
            final Iterator sortedIterator = sortedGroups.iterator();
            while (sortedIterator.hasNext()) {
                batches.add(SupportUtils.singletonList((ResponseGroup) sortedIterator.next()));
            }
        } else {
            batches = new ArrayList();
            ArrayList currentBatch = new ArrayList();

            for (final ResponseGroup responseGroup : (List<ResponseGroup>) sortedGroups) {
                boolean isDataBatchingPid;
                // A group can join a combined request only if its parsed PID is in ObdCatalog,
                // because splitting the answer needs each PID's byte length.
                if (responseGroup.parsedValue != null) {
                    PidDefinition pidDef = ObdCatalog.pidsByKey.get(responseGroup.parsedValue);
                    isDataBatchingPid = (pidDef != null ? Integer.valueOf(pidDef.byteLength) : null) != null;
                } else {
                    isDataBatchingPid = false;
                }

                // Consecutive batchable groups that share the first group's header accumulate.
                // Example: sorted A(7E0), B(7E0), C(not batchable), D(7E1) gives [A,B], then [C]
                // alone, then [D] from the final flush.
                if (isDataBatchingPid && (currentBatch.isEmpty()
                        || AppHelper.areEqual(((ResponseGroup) currentBatch.get(0)).header, responseGroup.header))) {
                    currentBatch.add(responseGroup);
                    continue;
                }
                // splitIntoBatches copies, so clearing currentBatch afterwards leaves the batches
                // already added intact.
                batches.addAll(splitIntoBatches(currentBatch));
                currentBatch.clear();
                if (isDataBatchingPid) {
                    currentBatch.add(responseGroup);
                    continue;
                }
                batches.add(SupportUtils.singletonList(responseGroup));
            }

            batches.addAll(splitIntoBatches(currentBatch));
            currentBatch.clear();
        }

        // requestCount sums the groups sent and successCount the groups answered;
        // retryOnlyFailedGroupLoop counts failed batches that held a group which had answered
        // before.
        int requestCount = 0;
        int headerCount = 0;
        int successCount = 0;
        int retryOnlyFailedGroupLoop = 0;
        final Map readingsMap = this.latestReadings;

        // headerCount is the index of the next batch to send.
        while (headerCount < batches.size()) {
            final List batch = (List) batches.get(headerCount++);
            requestCount += batch.size();

            // A lone group sends its own request; several send 01 followed by each group's
            // converted part, joined with no separator.
            String appendedRequest = batch.size() == 1
                    ? ((ResponseGroup) batch.get(0)).request
                    : "01".concat(CollectionUtils2.joinToString(batch, "", null, null, new ConversionFunction(29), 30));

            List rawResponses;
            try {
                // the reader may throw AdapterException without declaring it
                if (false) {
                    throw (AdapterException) null;
                }
                rawResponses = requestWithFallback(reader, batch, appendedRequest, timeoutMs);
                // pendingSplit comes from an adapter failure on a combined request in an earlier
                // round.
                if (pendingSplit && batch.size() == 1) {
                    pendingSplit = false;
                    singleFallback = true;
                }
            } catch (AdapterException e) {
                // Rethrowing ends the round with no readings returned, although earlier batches
                // have already updated latestReadings and group state.
                this.pendingSplit = batch.size() > 1;
                if (batch.size() > 1) {
                    disableCombined("o adaptador não respondeu ao pedido combinado " + appendedRequest);
                }
                throw e;
            } catch (NoDataException noDataException) {
                // Only the first group's header is named, since all groups in a combined batch
                // share it.
                lastError = ((ResponseGroup) batch.get(0)).header + " " + appendedRequest + ": " + noDataException.getMessage();

                boolean anyValid = false;
                for (ResponseGroup group : (List<ResponseGroup>) batch) {
                    if (group.isValid) {
                        anyValid = true;
                        break;
                    }
                }

                boolean singleAttemptSuccess = false;
                // Probe the first group alone only when the batch held a group that answered
                // before; a NoDataException from the probe just leaves singleAttemptSuccess false.
                if (batch.size() > 1 && anyValid) {
                    ResponseGroup easyBatchGroup = (ResponseGroup) batch.get(0);
                    try {
                        singleAttemptSuccess = !reader.query(easyBatchGroup.header, easyBatchGroup.request, timeoutMs).isEmpty();
                    } catch (NoDataException retryException) {
                        // the single PID does not answer either
                    }
                }
                // When the probe succeeds no failures are recorded, so the groups stay due and are
                // sent one by one next round now that combining is off.
                if (singleAttemptSuccess) {
                    disableCombined("NO DATA para " + appendedRequest + ", mas o PID sozinho responde");
                } else {
                    Iterator failedGroupIterator = batch.iterator();
                    while (failedGroupIterator.hasNext()) {
                        recordFailure((ResponseGroup) failedGroupIterator.next(), nowMillis);
                    }
                }

                // Counting this makes the end of the round throw when nothing else answered, even
                // if other groups are valid.
                if (anyValid) {
                    retryOnlyFailedGroupLoop++;
                }
                continue;
            }

            // Number of groups in this batch that count as answered.
            int successValue = 0;
            responseParsing:
            {
                if (batch.size() == 1) {
                    final ResponseGroup responseGroup2 = (ResponseGroup) batch.get(0);
                    RawResponse rawResponse = (RawResponse) CollectionUtils2.firstOrNull(rawResponses);
                    // An empty response list counts as a miss.
                    if (rawResponse == null) {
                        recordFailure(responseGroup2, nowMillis);
                    } else if (rawResponse.isNegative()) {
                        // An ECU refusal marks the group complete, so it is never polled again,
                        // and each of its PIDs gets a reading with no value.
                        responseGroup2.isComplete = true;
                        logger.accept("Pedido " + responseGroup2.header + " " + responseGroup2.request + " não suportado pela ECU (" + rawResponse + ")");
                        for (PidBinding binding : (List<PidBinding>) responseGroup2.items) {
                            PidDef pid = binding.pid;
                            Reading reading = new Reading(pid, null, "não suportado", nowMillis, false);
                            readingsMap.put(pid.id, reading);
                            updatedReadings.add(reading);
                        }
                        successValue = 1;
                    } else {
                        applyResponse(responseGroup2, rawResponse.extract(responseGroup2.byteCount), nowMillis, updatedReadings);
                        successValue = 1;
                    }

                } else {
                    RawResponse batchedResponse = (RawResponse) CollectionUtils2.firstOrNull(rawResponses);
                    byte[] bytes;
                    // positive mode 01 answer: 0x41 followed by PID / data pairs
                    if (batchedResponse != null && !batchedResponse.isNegative() && (bytes = batchedResponse.data).length != 0 && bytes[0] == 0x41) {

                        // The map is sized from the batch size but never below 16.
                        int pidValueToResponseCapacity = AppHelper.mapCapacity(CollectionSizes.collectionSizeOrDefault(batch, 10));
                        if (pidValueToResponseCapacity < 16) {
                            pidValueToResponseCapacity = 16;
                        }

                        Map pidValueToResponseGroup = new LinkedHashMap(pidValueToResponseCapacity);
                        Iterator pidValueDestinationIterator = batch.iterator();
                        while (pidValueDestinationIterator.hasNext()) {
                            final ResponseGroup group = (ResponseGroup) pidValueDestinationIterator.next();
                            final Integer parsedValue = group.parsedValue;
                            // Every group in a combined batch has a parsedValue, because only such
                            // groups pass the batching test.
                            AppHelper.checkNotNull(parsedValue);
                            pidValueToResponseGroup.put(parsedValue, group);
                        }

                        Set offset = new LinkedHashSet();
                        int pidValueBytesOffset = 1;
                        // Walks PID/data pairs using catalog byte lengths. Example: if the catalog
                        // gives 0x0C two bytes and 0x0D one, 41 0C 1A F8 0D 32 hands 1A F8 to 0x0C
                        // (offset 1 to 4) and 32 to 0x0D (offset 4 to 6), then stops.
                        while (pidValueBytesOffset < bytes.length) {
                            int pidValue = bytes[pidValueBytesOffset] & 255;
                            PidDefinition pidDefinition = ObdCatalog.pidsByKey.get(pidValue);

                            Integer expectedPidDefinitionByteLength = pidDefinition != null ? Integer.valueOf(pidDefinition.byteLength) : null;
                            if (expectedPidDefinitionByteLength != null) {
                                int dataStart = pidValueBytesOffset + 1;
                                if (expectedPidDefinitionByteLength.intValue() + dataStart <= bytes.length) {
                                    // A PID in the answer that no group asked for is skipped, but
                                    // its bytes still advance the offset.
                                    ResponseGroup matchedPidValueResponseGroup = (ResponseGroup) pidValueToResponseGroup.get(pidValue);
                                    if (matchedPidValueResponseGroup != null) {
                                        applyResponse(matchedPidValueResponseGroup,
                                                Lists.copyOfRange(bytes, dataStart, expectedPidDefinitionByteLength.intValue() + dataStart),
                                                nowMillis, updatedReadings);
                                        offset.add(pidValue);
                                        successValue++;
                                    }
                                    pidValueBytesOffset = expectedPidDefinitionByteLength.intValue() + 1 + pidValueBytesOffset;
                                    continue;
                                }
                            }
                            // An unknown PID byte or truncated data stops parsing: groups already
                            // applied still count, and the rest get neither a reading nor a
                            // recorded failure.
                            disableCombined("não consegui separar a resposta " + batchedResponse);
                            break responseParsing;
                        }

                        // The first cleanly split answer confirms combining; later ones leave the
                        // flag unchanged.
                        if (combinedEnabled == null) {
                            combinedEnabled = Boolean.TRUE;
                            logger.accept("ECU aceita vários PIDs por pedido (" + batch.size() + " de uma vez)");
                        }

                        ArrayList combinedFallbackGroups = new ArrayList();
                        Iterator combinedFallbackGroupIterator = batch.iterator();
                        while (combinedFallbackGroupIterator.hasNext()) {
                            ResponseGroup combinedGroupResponse = (ResponseGroup) combinedFallbackGroupIterator.next();
                            // Groups that the ECU left out of the answer count as misses.
                            if (!offset.contains(combinedGroupResponse.parsedValue)) {
                                combinedFallbackGroups.add(combinedGroupResponse);
                            }
                        }

                        int combinedFallbackGroupResponseIndex = 0;
                        while (combinedFallbackGroupResponseIndex < combinedFallbackGroups.size()) {
                            recordFailure((ResponseGroup) combinedFallbackGroups.get(combinedFallbackGroupResponseIndex++), nowMillis);
                        }

                    } else {
                        disableCombined("resposta inesperada: " + String.valueOf(batchedResponse == null ? "nenhuma" : (Object) batchedResponse));
                        // A non-null but unexpected answer counts once, so the round need not
                        // throw, though its groups get no reading or failure and stay due.
                        successValue = batchedResponse == null ? 0 : 1;
                    }
                }
            }
            successCount += successValue;
        }

        // Each failing decode skips its binding silently and leaves that PID's previous reading in
        // place.
        for (final PidBinding pidBinding3 : (List<PidBinding>) immediateEntries) {
            Value value4;
            try {
                value4 = pidBinding3.codec.decode(new byte[0], new PredicateAdapter(this, 1));
            } catch (Exception ignored) {
                continue;
            }
            final PidDef pid = pidBinding3.pid;
            final Reading reading5 = new Reading(pid, value4, null, nowMillis, false);
            readingsMap.put(pid.id, reading5);
            updatedReadings.add(reading5);
        }

        // Throws when groups were sent and none answered, provided a batch with a previously valid
        // group hit NO DATA or no group has ever answered; otherwise returns, possibly with only
        // immediate readings.
        if (successCount == 0 && requestCount > 0) {
            if (retryOnlyFailedGroupLoop <= 0) {
                boolean noneValid = true;
                for (final ResponseGroup group : (List<ResponseGroup>) groupedEntries) {
                    if (group.isValid) {
                        noneValid = false;
                        break;
                    }
                }
                if (!noneValid) {
                    return updatedReadings;
                }
            }
            throw new NoDataException("nenhuma ECU respondeu");
        }
        return updatedReadings;
    }

    /**
     * Marks the group answered and schedules its next poll, then builds one reading per binding
     * and runs it through the coolant jump filter and the unknown-code hold before storing it in
     * latestReadings and out.
     */
    public final void applyResponse(final ResponseGroup group, final byte[] data, final long nowMs, final ArrayList out) {
        group.retryCount = 0;
        group.isValid = true;
        // Example: with minTimestamp 500 and nowMs 10000, the group is due again at 10500.
        group.nextPollTimestamp = nowMs + group.minTimestamp;

        for (final PidBinding binding : (List<PidBinding>) group.items) {
            Reading reading;
            try {
                // Decoding errors become a reading with no value that carries the exception
                // message.
                reading = new Reading(binding.pid, binding.codec.decode(data, new PredicateAdapter(this, 2)), null, nowMs, false);
            } catch (DecodeException e) {
                reading = new Reading(binding.pid, null, e.getMessage(), nowMs, false);
            } catch (ValueException e) {
                reading = new Reading(binding.pid, null, e.getMessage(), nowMs, false);
            } catch (AppException e) {
                reading = new Reading(binding.pid, null, e.getMessage(), nowMs, false);
            }

            final String pidId = binding.pid.id;

            // a coolant reading that jumps more than 30 degrees within 5 s is dropped
            // unless the next reading confirms it
            jumpFilter:
            {
                // Only numeric readings of PIDs whose id is in coolantHeaders are filtered; error
                // readings skip the filter.
                if (coolantHeaders.contains(pidId) && reading.value instanceof NumberValue) {
                    NumberValue numberValue = (NumberValue) reading.value;
                    double candidateCelsius = numberValue.value;

                    Pair previous = (Pair) lastValues.get(pidId);
                    // Jumps are judged only against a value accepted under 5000 ms ago; dropped
                    // readings do not refresh that time, so a jump that persists past 5 s is
                    // accepted.
                    if (previous != null && nowMs - ((Number) previous.second).longValue() < 5000L) {
                        Number previousCelsius = (Number) previous.first;
                        if (Math.abs(candidateCelsius - previousCelsius.doubleValue()) > 30.0) {
                            Double pendingLockedCelsius = (Double) pendingJumps.get(pidId);
                            // A jump is accepted once it lands within 3 degrees of the pending
                            // one. Example: after 90 is accepted, a reading of 130 is shown as 90
                            // and held pending; a following 131 is accepted as the new baseline,
                            // while a following 40 would replace the pending value and still show
                            // 90.
                            if (pendingLockedCelsius == null || Math.abs(pendingLockedCelsius.doubleValue() - candidateCelsius) > 3.0) {
                                pendingJumps.put(pidId, candidateCelsius);
                                reading = Reading.copyWith(reading, new NumberValue(previousCelsius.doubleValue()), "leitura descartada (salto)", 25);
                                break jumpFilter;
                            }
                        }
                    }
                    // Reached only for accepted readings: clears any pending jump and records the
                    // new baseline.
                    pendingJumps.remove(pidId);
                    lastValues.put(pidId, new Pair(candidateCelsius, nowMs));
                }
            }

            // keep showing the last known value when the ECU reports an unknown code
            holdUnknownValue:
            {
                if (binding.pid.holdUnknown) {
                    Value readingValue = reading.value;
                    if (readingValue != null) {

                        // A range-lookup codec's numeric results always count as unknown; its text
                        // results count as known only when the known list is empty.
                        boolean isValueRangeNode = binding.codec.second instanceof RangeLookupNode;

                        if (!isValueRangeNode || readingValue instanceof TextElement) {
                            List knownVals = binding.pid.known;
                            // An empty known list accepts any value; otherwise only a number
                            // listed in it is kept and remembered.
                            if (knownVals.isEmpty()
                                    || readingValue instanceof NumberValue && knownVals.contains(((NumberValue) readingValue).value)) {
                                lastResponses.put(pidId, readingValue);
                                break holdUnknownValue;
                            }
                        }

                        // An unknown value is replaced by the last known one when there is one.
                        Value lastReading = (Value) lastResponses.get(pidId);
                        if (lastReading == null) {
                            if (isValueRangeNode) {
                                // Without a previous known value, a range codec shows a dash and
                                // other codecs an error naming the raw code.
                                reading = Reading.copyWith(reading, new TextElement("—"), null, 13);
                            } else {
                                String unknownText;
                                if (readingValue instanceof NumberValue) {
                                    // A number is cut to its integer part, so 7.9 appears as code
                                    // 7.
                                    unknownText = String.valueOf((long) ((NumberValue) readingValue).value);
                                } else {
                                    if (!(readingValue instanceof TextElement)) {
                                        throw new ParcelException();
                                    }
                                    unknownText = ((TextElement) readingValue).text;
                                }
                                reading = Reading.copyWith(reading, null, "código desconhecido " + unknownText, 9);
                            }
                        } else {
                            reading = Reading.copyWith(reading, lastReading, null, 13);
                        }
                    }
                }
            }
            latestReadings.put(reading.pid.id, reading);
            out.add(reading);
        }
    }

    /**
     * Cuts a run of mode 01 groups into requests of at most 6 PIDs, the most one SAE J1979
     * request may carry. Copies, so the caller may clear its list afterwards.
     */
    public static List splitIntoBatches(List groups) {
        ArrayList batches = new ArrayList();
        // Example: 14 groups yield batches of 6, 6 and 2; an empty list yields no batches.
        for (int start = 0; start < groups.size(); start += 6) {
            batches.add(new ArrayList(groups.subList(start, Math.min(start + 6, groups.size()))));
        }
        return batches;
    }

    /**
     * Compared against PID ids in applyResponse to pick the readings that go through the coolant
     * jump filter.
     */
    public static final Set coolantHeaders =
            SupportUtils.singletonSet("sae.coolant");

    /**
     * Marks every group under the given headers complete so that poll skips them; nothing in this
     * class clears isComplete again.
     */
    public final void markDisabledHeaders(Set headers) {
        for (final ResponseGroup group : (List<ResponseGroup>) groupedEntries) {
            if (headers.contains(group.header)) {
                group.isComplete = true;
            }
        }
    }

    public final void disableCombined(String reason) {
        // Logs only on the change to FALSE, so repeated calls stay quiet.
        if (!AppHelper.areEqual(combinedEnabled, Boolean.FALSE)) {
            logger.accept("Pedido combinado de PIDs desativado: " + reason);
        }
        combinedEnabled = Boolean.FALSE;
    }

    /**
     * Returns the headers, other than keep, whose groups have never answered and together missed
     * at least 4 times, and stops polling them.
     */
    public final Set collectFailingHeaders(String keep) {
        final List<ResponseGroup> allGroups = groupedEntries;

        // Groups bucketed by header in first-seen order.
        Map remainingHeadersMap = new LinkedHashMap();

        for (final ResponseGroup group : allGroups) {
            final String header = group.header;

            List existingGroups = (List) remainingHeadersMap.get(header);
            if (existingGroups == null) {
                existingGroups = new ArrayList();
                remainingHeadersMap.put(header, existingGroups);
            }

            existingGroups.add(group);
        }

        Map failingGroupsMap = new LinkedHashMap();

        for (Map.Entry entry : (Set<Map.Entry>) remainingHeadersMap.entrySet()) {
            String header = (String) entry.getKey();
            List groupsForHeader = (List) entry.getValue();

            // The keep header is never disabled.
            if (AppHelper.areEqual(header, keep)) {
                continue;
            }

            boolean hasValidGroup = false;

            if (groupsForHeader == null || !groupsForHeader.isEmpty()) {
                for (Object groupObject : groupsForHeader) {
                    if (((ResponseGroup) groupObject).isValid) {
                        hasValidGroup = true;
                        break;
                    }
                }
            }

            // Any group that has ever answered protects its whole header.
            if (hasValidGroup) {
                continue;
            }
            Iterator groupIterator = groupsForHeader.iterator();
            int totalFailures = 0;

            while (groupIterator.hasNext()) {
                totalFailures += ((ResponseGroup) groupIterator.next()).retryCount;
            }
            // Example: two groups with 2 misses each reach 4 and disable the header, while a
            // single group with 3 misses does not.
            if (totalFailures >= 4) {
                failingGroupsMap.put(entry.getKey(), entry.getValue());
            }
        }
        // The returned set is the key view of failingGroupsMap, in header order.
        Set failingHeaders = failingGroupsMap.keySet();
        markDisabledHeaders(failingHeaders);
        return failingHeaders;
    }

    public final String getLastError() {
        return this.lastError;
    }

    public final int getFallbackCount() {
        return this.fallbackCount;
    }

    /**
     * Counts a miss and schedules the retry: after the group's own interval for the first two
     * misses, after 10 s from the third on.
     */
    public final void recordFailure(final ResponseGroup responseGroup, final long nowMillis) {
        final int i = responseGroup.retryCount + 1;
        responseGroup.retryCount = i;

        // after three misses only retry every 10 s
        responseGroup.nextPollTimestamp = nowMillis + (i >= 3 ? 10000L : responseGroup.minTimestamp);

        // Logging only at exactly 3 reports each run of misses once; applyResponse or resetPids
        // sets the count back to zero.
        if (i == 3) {
            final StringBuilder sb = new StringBuilder("Sem resposta para ");
            sb.append(responseGroup.header);
            sb.append(" ");
            sb.append(responseGroup.request);
            sb.append("; nova tentativa a cada 10 s");

            logger.accept(sb.toString());
        }
    }

    /**
     * Numeric value of the latest reading for a PID id, or null when there is none or it holds no
     * number, as with error readings.
     */
    public final Double getNumber(String str) {
        Reading reading = (Reading) this.latestReadings.get(str);
        Value value = null;
        if (reading != null) {
            value = reading.value;
        }
        NumberValue numberValue = null;
        if (value instanceof NumberValue) {
            numberValue = (NumberValue) value;
        }
        if (numberValue != null) {
            return Double.valueOf(numberValue.value);
        }
        return null;
    }

    /**
     * Clears the miss counts and makes every group due on the next poll; isComplete and isValid
     * are left as they are.
     */
    public final void resetPids() {
        Iterator groupIterator = groupedEntries.iterator();
        while (groupIterator.hasNext()) {
            ResponseGroup responseGroup = (ResponseGroup) groupIterator.next();
            responseGroup.retryCount = 0;
            responseGroup.nextPollTimestamp = 0L;
        }
    }

    public final void resetCombinedMode() {
        // Back to untested: the next poll tries combined requests again, and a cleanly split
        // answer logs and sets TRUE.
        this.combinedEnabled = null;
    }
}
