/*
 * Sends one diagnostic request to an ECU header and updates session state from the reply. query
 * counts each attempt and looks up the response header to expect, then queries through the adapter
 * and logs the raw replies to the CSV recorder when one is active. It then feeds shared holders:
 * the last engine-response time, the responding flag for one specific request, and per-ECU state
 * for headers in the default-codes map. A NoDataException takes the same reporting path with a
 * negative result and is then rethrown to the caller.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class TelemetryReader implements RecordSource {
    public final AdapterSession adapter;
    public final ConfigHolder configHolder;
    public final IntBox counter;
    public final SessionHolder session;
    public final LongBox timer;
    public final ConfigHolder store;

    public TelemetryReader(IntBox counter, ConfigHolder store, AdapterSession adapter, SessionHolder session, ConfigHolder configHolder, LongBox timer) {
        this.counter = counter;
        this.store = store;
        this.adapter = adapter;
        this.session = session;
        this.configHolder = configHolder;
        this.timer = timer;
    }

    @Override
    public final ArrayList query(String h, String s, long timeout) throws NoDataException {
        boolean responded;
        AppHelper.checkNotNullParameter(h, "h");
        AppHelper.checkNotNullParameter(s, "s");
        // The counter is increased before the query, so failed attempts are counted too.
        this.counter.value++;
        ConfigHolder pidStore = this.store;
        try {
            // A response header configured in the current PidSet takes priority. Otherwise one is
            // derived from the request header.
            String responseId = (String) ((PidSet) pidStore.value).responseIds.get(h);
            if (responseId == null) {
                List commands = AdapterSession.knownCommands;
                responseId = DashUtils.responseHeaderFor(h);
            }
            ArrayList responses = AdapterSession.queryEcu$default(this.adapter, h, s, responseId, timeout, 16);
            CsvRecorder csvRecorder = this.session.recorder;
            if (csvRecorder != null) {
                csvRecorder.logRawEntries(h, s, responses);
            }
            // Remember when the engine ECU last gave a usable answer.
            if (h.equals("7E0") && !responses.isEmpty()) {
                Iterator it = responses.iterator();
                while (it.hasNext()) {
                    if (!((RawResponse) it.next()).isNegative()) {
                        this.timer.value = System.currentTimeMillis();
                        break;
                    }
                }
            }
            // Only the exact pair of header 79E and request 21AD drives setModuleResponding. It is
            // true when at least one reply is not negative.
            if (h.equals("79E") && s.equals("21AD")) {
                SessionHolder sessionHolder = this.session;
                responded = false;
                Iterator it2 = responses.iterator();
                while (it2.hasNext()) {
                    if (!((RawResponse) it2.next()).isNegative()) {
                        responded = true;
                        break;
                    }
                }
                sessionHolder.setModuleResponding(responded);
            }
            // The stopped check receives the current time and the last engine-response time.
            // Because the timer is refreshed above, a positive 7E0 answer in this same call is
            // already included.
            if (AbsentCentralStore.defaultCodes.containsKey(h)) {
                SessionHolder sessionHolder2 = this.session;
                responded = false;
                Iterator it3 = responses.iterator();
                while (it3.hasNext()) {
                    if (!((RawResponse) it3.next()).isNegative()) {
                        responded = true;
                        break;
                    }
                }
                List defaults = ObdCatalog.pids;
                sessionHolder2.reportEcuState(h, responded, Measurement2.isVehicleStopped(((ObdPidPoller) this.configHolder.value).latestReadings, System.currentTimeMillis(), this.timer.value));
            }
            return responses;
        } catch (NoDataException e) {
            CsvRecorder csvRecorder2 = this.session.recorder;
            if (csvRecorder2 != null) {
                csvRecorder2.writeRow("nodata", h, s, "", "");
            }
            if (h.equals("79E") && s.equals("21AD")) {
                this.session.setModuleResponding(false);
            }
            if (AbsentCentralStore.defaultCodes.containsKey(h)) {
                SessionHolder sessionHolder3 = this.session;
                List defaults2 = ObdCatalog.pids;
                sessionHolder3.reportEcuState(h, false, Measurement2.isVehicleStopped(((ObdPidPoller) this.configHolder.value).latestReadings, System.currentTimeMillis(), this.timer.value));
            }
            throw e;
        }
    }
}
