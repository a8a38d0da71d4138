/*
 * One callback class that serves three jobs, chosen by kind, with its three slots holding
 * different objects for each. Kind 0 publishes a single numeric reading into the session state.
 * Kind 1 sends a mode 01 request for a PID and returns the matching response data. Any other kind
 * fills an open dialog with fault codes from the engine modules and enables a button. Callers must
 * put objects of the types each branch expects into the slots.
 */
package unnamed;

import android.app.AlertDialog;
import android.widget.Button;


import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import kotlin.Unit;

public final class FaultLogHandler implements ValueConsumer {
    // selects which of the callback bodies below runs
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Stores the session in second and the adapter session in first, in the opposite order to the
     * parameters, to match the layout the kind 1 branch reads.
     */
    public FaultLogHandler(SessionHolder session, AdapterSession adapterSession, String header) {
        this.kind = 1;
        this.second = session;
        this.first = adapterSession;
        this.third = header;
    }

    public FaultLogHandler(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final Object accept(Object obj) {
        switch (this.kind) {
            // The reading is stamped with the current time and replaces the state's reading list;
            // nothing happens if no PID is set, and the state is not replaced once the worker has
            // stopped running.
            case 0: {
                PidDef pidDef = (PidDef) this.first;
                SessionHolder connection = (SessionHolder) this.second;
                WorkerState workerState = (WorkerState) this.third;
                double doubleValue = ((Double) obj).doubleValue();
                if (pidDef != null) {
                    ReadingState e1 = ReadingState.copy(connection.state, null, null, null, SupportUtils.singletonList(new Reading(pidDef, new NumberValue(doubleValue), null, System.currentTimeMillis(), false)), 239);
                    if (workerState.running) {
                        connection.setState(e1);
                    }
                }
                break;
            }
            case 1: {
                AdapterSession adapterSession = (AdapterSession) this.first;
                String str = (String) this.third;
                // The PID is written as two upper-case hex digits after "01": PID 12 gives "010C".
                String format = String.format("%02X", Arrays.copyOf(new Object[]{(Integer) obj}, 1));
                String concat = "01".concat(format);
                Object responses;
                try {
                    // A thrown error is turned into a failure result and then into null, so a
                    // failed query makes this branch return null.
                    responses = AdapterSession.queryEcu$default(adapterSession, str, concat, null, 12000L, 20);
                } catch (Throwable th) {
                    responses = CoreUtils.createFailure(th);
                }
                if (responses instanceof ResultFailure) {
                    responses = null;
                }
                List<RawResponse> list = (List) responses;
                ArrayList responsesByByte = null;
                if (list != null) {
                    List<RawResponse> responses2 = new ArrayList();
                    for (RawResponse rawResponse : list) {
                        if (!rawResponse.isNegative()) {
                            byte[] payload = rawResponse.data;
                            // Responses that are negative or shorter than 3 bytes are dropped
                            // before the header bytes are checked.
                            if (payload.length >= 3) {
                                byte b = payload[0];
                                ((SessionHolder) this.second).getClass();
                                // 0x41 answers a mode 01 request; the second byte echoes the PID
                                if ((b & 255) == 65 && (payload[1] & 255) == ((Integer) obj).intValue()) {
                                    responses2.add(rawResponse);
                                }
                            }
                        }
                    }
                    // Each kept response contributes its data from offset 2 onward; if nothing
                    // matches the result is an empty list, not null.
                    responsesByByte = new ArrayList(CollectionSizes.collectionSizeOrDefault(responses2, 10));
                    Iterator parts = responses2.iterator();
                    while (parts.hasNext()) {
                        responsesByByte.add(((RawResponse) parts.next()).payloadFrom(2));
                    }
                }
                // This branch returns its list here instead of falling through to the shared
                // return below.
                return responsesByByte;
            }
            // Does nothing unless the dialog is still showing; only modules with header "7E0" or
            // "7DF" count.
            default: {
                List<ModuleResult> results = (List) obj;
                AppHelper.checkNotNullParameter(results, "results");
                AlertDialog alertDialog = (AlertDialog) this.first;
                if (alertDialog.isShowing()) {
                    List<ModuleResult> results2 = new ArrayList();
                    for (ModuleResult moduleResult : results) {
                        if (AppHelper.areEqual(moduleResult.header, "7E0") || AppHelper.areEqual(moduleResult.header, "7DF")) {
                            results2.add(moduleResult);
                        }
                    }
                    ArrayList errors = new ArrayList();
                    Iterator modules = results2.iterator();
                    while (modules.hasNext()) {
                        Iterable iterable = (Iterable) ((ModuleResult) modules.next()).dtcs;
                        ArrayList codes = new ArrayList(CollectionSizes.collectionSizeOrDefault(iterable, 10));
                        Iterator faultCodes = iterable.iterator();
                        while (faultCodes.hasNext()) {
                            codes.add(((Dtc) faultCodes.next()).code);
                        }
                        CollectionUtilsKt.addAllFrom(errors, codes);
                    }
                    ((ConfigHolder) this.second).value = errors;
                    ArrayList codeLines = new ArrayList();
                    Iterator<ModuleResult> modules2 = results2.iterator();
                    while (modules2.hasNext()) {
                        Iterable iterable2 = (Iterable) modules2.next().dtcs;
                        ArrayList lines = new ArrayList(CollectionSizes.collectionSizeOrDefault(iterable2, 10));
                        Iterator faultCodes2 = iterable2.iterator();
                        while (faultCodes2.hasNext()) {
                            Dtc codeDetail = (Dtc) faultCodes2.next();
                            // Each line is the code, two spaces, then its description, for example
                            // "P0301  " followed by the description text.
                            lines.add(codeDetail.code + "  " + codeDetail.describe());
                        }
                        CollectionUtilsKt.addAllFrom(codeLines, lines);
                    }
                    String message;
                    // With no codes the dialog shows a translated placeholder message; otherwise
                    // it shows one line per code.
                    if (codeLines.isEmpty()) {
                        message = Strings.translate("Nenhuma falha registrada.");
                    } else {
                        message = CollectionUtils2.joinToString(codeLines, "\n", null, null, null, 62);
                    }
                    alertDialog.setMessage(message);
                    ((Button) this.third).setEnabled(true);
                }
                break;
            }
        }
        // Every kind returns Unit, including kind 0 and a dismissed dialog.
        return Unit.INSTANCE;
    }
}
