/*
 * Runs one of many small jobs picked by an integer code: UI refreshes, listener callbacks, work
 * cancellations, file reads and dialogs. Each instance holds a target, a code and a payload, and
 * run() casts both objects to the types that code expects, so a wrong pairing fails with
 * ClassCastException. Some codes chain: code 18 reads a picked file and posts a new instance with
 * code 17 to the UI thread, while code 21 and the default code do blocking work first and then
 * post a follow-up task. Code 28 calls updateSpeedReadout, which keeps timing state in
 * PerformanceActivity fields between calls, so speed readings must arrive in order.
 */
package unnamed;

import kotlin.text.Charsets;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.job.JobParameters;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.work.impl.WorkDatabase;

import com.minenia.ui.ClimaActivity;
import com.minenia.ui.CustomPidsActivity;
import com.minenia.ui.DashboardActivity;
import com.minenia.ui.DiagnosticsActivity;
import com.minenia.ui.EconomyActivity;
import com.minenia.ui.LearnActivity;
import com.minenia.ui.PerformanceActivity;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Pattern;
import kotlin.Unit;

/**
 * Runs one of several small tasks, selected by {@code taskId}, on a target with a payload.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run(). Codes 0 to 28 have their own case, and any other value goes to
     * the default branch, which treats target as an Activity.
     */
    public final int taskId;
    /**
     * Receiver of the job. Its runtime type depends on taskId: a socket, an activity, a list of
     * listeners, a byte array, a result object, or null in code 14.
     */
    public final Object target;
    /**
     * Second argument of the job. Some codes use it as the value to deliver and others as the
     * context; code 14, for example, passes the adapter in target and the connection in payload.
     */
    public final Object payload;

    /**
     * Argument order is target, code, payload, which differs from the field order. Callers such as
     * code 18 depend on this order when they build a follow-up instance.
     */
    public DispatchRunnable(Object target, int taskId, Object payload) {
        this.taskId = taskId;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Turns one ReadingState into performance readouts on a PerformanceActivity. It smooths
     * acceleration into g, times 0–100 and, for licensed users, 60–100 runs, then updates the
     * status, g and boost texts. If the message has no numeric "sae.speed", nothing changes.
     * bestTime holds the previous speed, lastUpdateMillis the time of the last speed change,
     * peakSpeed the smoothed g, minSpeed the highest smoothed g, and maxSpeed the tracked boost
     * extreme.
     */
    private final void updateSpeedReadout() {
        int zero = PerformanceActivity.ZERO;
        PerformanceActivity activity = (PerformanceActivity) this.target;
        ReadingState message = (ReadingState) this.payload;
        Double speedObj = PerformanceActivity.findNumericValue(message, "sae.speed");
        if (speedObj != null) {
            double speed = speedObj;
            long currentTimeMillis = System.currentTimeMillis();
            Double previousSpeed = activity.bestTime;
            // Acceleration is computed only when the speed has changed since the previous reading.
            // Repeated equal speeds leave lastUpdateMillis untouched, so the next change measures
            // its time from the last change.
            if (previousSpeed != null && speed != previousSpeed.doubleValue()) {
                double elapsedSec = (currentTimeMillis - activity.lastUpdateMillis) / 1000.0;
                // Gaps shorter than 0.05 s or longer than 2 s skip the acceleration update, but
                // the timestamp is still refreshed. This stops a stale gap from producing a huge
                // or tiny g value.
                if (0.05 <= elapsedSec && elapsedSec <= 2.0) {
                    // km/h delta -> m/s^2 -> g, smoothed against the previous value
                    double accel = (speed - previousSpeed) / 3.6 / elapsedSec / 9.81 * 0.4 + activity.peakSpeed * 0.6;
                    // Worked example: going from 18 to 36 km/h in 0.5 s gives 18/3.6 = 5 m/s,
                    // 5/0.5 = 10 m/s², 10/9.81 ≈ 1.02 g. Times 0.4 that is ≈ 0.41 g, plus 0.6 ×
                    // the previous value, so the result is ≈ 0.41 g when the previous value was 0.
                    activity.peakSpeed = accel;
                    if (accel > activity.minSpeed) {
                        activity.minSpeed = accel;
                    }
                }
                activity.lastUpdateMillis = currentTimeMillis;
            } else if (previousSpeed == null) {
                activity.lastUpdateMillis = currentTimeMillis;
            }
            // startMillis works as a three-state timer. -1 means armed (the car is below 1 km/h),
            // a positive value is the run's start time, and 0 means a run finished and cannot
            // restart until the speed drops below 1 km/h again.
            if (speed < 1.0) {
                activity.startMillis = -1L;
            } else {
                long startMillis = activity.startMillis;
                // Example: 0.5 km/h sets -1. The next reading at 5 km/h stores the current time.
                // Reaching 100 km/h records the elapsed seconds under "0100" and sets 0.
                if (startMillis == -1L && speed >= 1.0) {
                    activity.startMillis = currentTimeMillis;
                } else if (startMillis > 0L && speed >= 100.0) {
                    activity.recordResult((currentTimeMillis - startMillis) / 1000.0, "0100");
                    activity.startMillis = 0L;
                }
            }
            // The 60–100 timer starts only when the speed crosses 60 km/h between two readings
            // with a licence present. Reaching 100 km/h records the time under "60100".
            if (AppHelper.isProLicensed(activity) && previousSpeed != null && previousSpeed < 60.0 && speed >= 60.0) {
                activity.elapsedMillis = currentTimeMillis;
            }
            long elapsed = activity.elapsedMillis;
            if (elapsed > 0L && speed >= 100.0) {
                activity.recordResult((currentTimeMillis - elapsed) / 1000.0, "60100");
                activity.elapsedMillis = 0L;
            }
            // Falling below 55 km/h cancels a running 60–100 timing. The 5 km/h gap below the 60
            // trigger keeps small speed jitter near 60 from restarting the timer on every reading.
            if (speed < 55.0) {
                activity.elapsedMillis = 0L;
            }
            // Stores the current speed as the previous speed for the next call. This must happen
            // after the 60 km/h crossing test above, which compares against the old value.
            activity.bestTime = speedObj;
            long startMillis = activity.startMillis;
            // The status text is highlighted while either timer is running, that is while
            // startMillis or elapsedMillis is positive.
            int active = startMillis <= 0L && activity.elapsedMillis <= 0L ? 0 : 1;
            TextView statusView = activity.statusView;
            if (statusView == null) {
                // The status view must be set up before readings arrive. Otherwise this helper is
                // called, and the throw after it ends the method.
                AppHelper.throwUninitialized("status");
                throw null;
            }
            String statusText;
            // Status priority: a running 0–100 timer, then a running 60–100 timer, then the armed
            // prompt when startMillis is -1, and otherwise the plain speed.
            if (startMillis > 0L) {
                statusText = Strings.format("Cronometrando 0\u2013100\u2026 %s s",
                        String.format("%.1f",
                        Arrays.copyOf(new Object[]{Double.valueOf((currentTimeMillis - startMillis) / 1000.0)}, 1)));
            } else {
                long sixtyStart = activity.elapsedMillis;
                if (sixtyStart > 0L) {
                    statusText = Strings.format("Cronometrando 60\u2013100\u2026 %s s",
                            String.format("%.1f",
                            Arrays.copyOf(new Object[]{Double.valueOf((currentTimeMillis - sixtyStart) / 1000.0)}, 1)));
                } else if (startMillis == -1L) {
                    statusText = Strings.translate("Pronto: acelere a partir do zero.");
                } else {
                    // The plain speed is converted through the user's unit entry for km/h when one
                    // exists. Otherwise it is shown as whole km/h.
                    Tracker tracker = DashboardStore.getUnits(activity).find("km/h");
                    if (tracker != null) {
                        statusText = String.format("%.0f %s", Arrays.copyOf(new Object[]{tracker.converter.accept(speedObj), tracker.label}, 2));
                    } else {
                        statusText = Strings.format("%s km/h", String.format("%.0f", Arrays.copyOf(new Object[]{speedObj}, 1)));
                    }
                }
            }
            statusView.setText(statusText);
            TextView statusColorView = activity.statusView;
            if (statusColorView == null) {
                AppHelper.throwUninitialized("status");
                throw null;
            }
            int blue;
            int red;
            int green;
            // The status colour is chosen by whether a timer is running and then passed through
            // adjustColorForTheme.
            if (active != 0) {
                blue = 21;
                red = 250;
                green = 204;
            } else {
                blue = 170;
                red = 150;
                green = 160;
            }
            statusColorView.setTextColor(DashUtils.adjustColorForTheme(Color.rgb(red, green, blue)));
            TextView gNowView = activity.accelerationValue;
            if (gNowView == null) {
                AppHelper.throwUninitialized("gNow");
                throw null;
            }
            double gNow = activity.peakSpeed;
            // Negative smoothed g, such as during braking, is shown as 0.00 g. The stored value is
            // not clamped.
            gNowView.setText(String.format("%.2f g", Arrays.copyOf(new Object[]{Double.valueOf(gNow < 0.0 ? 0.0 : gNow)}, 1)));
            TextView gPeakView = activity.accelerationRecord;
            if (gPeakView == null) {
                AppHelper.throwUninitialized("gPeak");
                throw null;
            }
            String gPeakText;
            if (AppHelper.isProLicensed(activity)) {
                gPeakText = Strings.format("pico %s g", String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(activity.minSpeed)}, 1)));
            } else {
                gPeakText = "\ud83d\udd12 ".concat(Strings.translate("pico no Pro"));
            }
            gPeakView.setText(gPeakText);
            // Without a licence the boost views are never touched, so they keep whatever they last
            // showed.
            if (AppHelper.isProLicensed(activity)) {
                Double boostValue = PerformanceActivity.findNumericValue(message, "calc.boost");
                // With turbo active the lowest-recorded value is replaced by higher boost
                // readings. Otherwise maxSpeed follows lower readings, so it holds a minimum
                // (vacuum) value.
                if (boostValue != null && (!DashboardStore.isTurboActive(activity) ? boostValue.doubleValue() < activity.maxSpeed : boostValue.doubleValue() > activity.maxSpeed)) {
                    activity.maxSpeed = boostValue;
                }
                TextView boostNowView = activity.turboValue;
                if (boostNowView == null) {
                    AppHelper.throwUninitialized("boostNow");
                    throw null;
                }
                // Boost arrives in hundredths of a bar. For example, 150 shows as "+1.50 bar". A
                // zero reading is shown as "0.00 bar" without the plus sign, and a missing reading
                // shows a dash.
                boostNowView.setText(boostValue != null
                        ? StringSearch.replace(String.format("%+.2f bar",
                        Arrays.copyOf(new Object[]{Double.valueOf(boostValue.doubleValue() / 100.0)}, 1)), "+0.00", "0.00")
                        : "\u2014");
                TextView boostPeakView = activity.turboRecord;
                if (boostPeakView == null) {
                    AppHelper.throwUninitialized("boostPeak");
                    throw null;
                }
                String boostPeakText;
                // Without turbo the extreme is labelled as a minimum with two decimals. With turbo
                // it is labelled as a peak with one decimal.
                if (!DashboardStore.isTurboActive(activity)) {
                    boostPeakText = Strings.format("m\u00ednimo %s bar",
                            String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(activity.maxSpeed / 100.0)}, 1)));
                } else {
                    boostPeakText = Strings.format("pico %s bar",
                            String.format("%.1f", Arrays.copyOf(new Object[]{Double.valueOf(activity.maxSpeed / 100.0)}, 1)));
                }
                boostPeakView.setText(boostPeakText);
                return;
            }
        }
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0:
                {
                    // Connects the socket on the calling thread, which can block. Any failure is
                    // stored in the payload's error field for the caller to check instead of being
                    // thrown.
                    BluetoothSocket socket = (BluetoothSocket) this.target;
                    try {
                        socket.connect();
                    } catch (Throwable error) {
                        ((BrowserRef) this.payload).error = error;
                    }
                    return;
                }
            case 1:
                {
                    // The work engine's cancelWorkById takes the id as a string, so the UUID is
                    // converted first.
                    String id = ((UUID) this.payload).toString();
                    AppHelper.checkNotNullExpressionValue(id, "id.toString()");
                    ((WorkEngine) this.target).cancelWorkById(id);
                    return;
                }
            case 2:
                {
                    // Cancels every unfinished work item tagged "teste_pro"
                    WorkSpecDao workSpecDao = ((WorkDatabase) this.target).workSpecDao();
                    // The ids are read inside try/finally so that the cursor is closed and the
                    // query released even when reading fails.
                    workSpecDao.getClass();
                    SqlQuery query = SqlQuery.acquire(1,
                            "SELECT id FROM workspec WHERE state NOT IN (2, 3, 5) AND id IN (SELECT work_spec_id FROM worktag WHERE tag=?)");
                    query.bindString(1, "teste_pro");
                    WorkDatabase database = workSpecDao.database;
                    // The query must not run on the main thread. The database checks this and
                    // refuses otherwise.
                    database.assertNotMainThread();
                    Cursor cursor = database.query(query);
                    ArrayList list;
                    try {
                        int count = cursor.getCount();
                        list = new ArrayList<>(count);
                        while (cursor.moveToNext()) {
                            list.add(cursor.getString(0));
                        }
                    } finally {
                        cursor.close();
                        query.release();
                    }
                    // Cancellation starts only after the cursor is closed, so cancelling never
                    // overlaps the open query.
                    int size = list.size();
                    int i = 0;
                    while (i < size) {
                        Object item = list.get(i);
                        i++;
                        String id = (String) item;
                        ((WorkEngine) this.payload).cancelWorkById(id);
                    }
                    return;
                }
            case 3:
                {
                    View mediaView = ((ClimaActivity) this.target).mediaView;
                    if (mediaView == null) {
                        AppHelper.throwUninitialized("media");
                        throw null;
                    }
                    RectF bounds = (RectF) this.payload;
                    // The float bounds are truncated to whole pixels. For example, a width of
                    // 120.7 becomes 120 and a left of 10.9 becomes a margin of 10.
                    int width = (int) bounds.width();
                    int height = (int) bounds.height();
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
                    params.leftMargin = (int) bounds.left;
                    params.topMargin = (int) bounds.top;
                    // Replacing the layout params moves and resizes the media view to the given
                    // rectangle inside its FrameLayout.
                    mediaView.setLayoutParams(params);
                    return;
                }
            case 4:
                {
                    SessionHolder connection = (SessionHolder) this.target;
                    CarModel vehicle = (CarModel) this.payload;
                    // A null listener means nobody is waiting for the confirmation, and the car
                    // model is dropped.
                    ValueConsumer listener = connection.confirmListener;
                    if (listener != null) {
                        listener.accept(vehicle);
                    }
                    return;
                }
            case 5:
                {
                    SessionHolder connection = (SessionHolder) this.target;
                    ScanResult2 result = (ScanResult2) this.payload;
                    // With no result handler registered, the scan result is silently discarded.
                    ResultHandler handler = connection.resultHandler;
                    if (handler != null) {
                        handler.accept(result);
                    }
                    return;
                }
            case 6:
                {
                    // Hands the same reading to every listener in list order. A listener that
                    // throws stops delivery to the ones after it.
                    Iterator iterator = ((List) this.target).iterator();
                    while (iterator.hasNext()) {
                        ((ValueConsumer) iterator.next()).accept((ReadingState) this.payload);
                    }
                    return;
                }
            case 7:
                {
                    SessionHolder connection = (SessionHolder) this.target;
                    Object fault = this.payload;
                    // Any payload object is passed to the fault listener unchanged.
                    ValueConsumer listener = connection.faultListener;
                    if (listener != null) {
                        listener.accept(fault);
                    }
                    return;
                }
            case 8:
                {
                    ((ValueConsumer) this.target).accept((String) this.payload);
                    return;
                }
            case 9:
                {
                    // Reads the file as UTF-8 through an 8192-character buffer and scans it into
                    // blocks. When it finds two or more blocks, it writes a report next to the
                    // file and logs a summary. Every failure ends up as a failure result that is
                    // logged below instead of thrown.
                    SessionHolder connection = (SessionHolder) this.target;
                    File file = (File) this.payload;
                    Object result;
                    finish: {
                        Throwable error;
                        fail: {
                            Closeable closeable;
                            try {
                                Charset charset = Charsets.UTF_8;
                                FileInputStream stream = new FileInputStream(file);
                                InputStreamReader reader = new InputStreamReader(stream, charset);
                                closeable = new BufferedReader(reader, 8192);
                            } catch (Throwable openError) {
                                error = openError;
                                // Failing to open the reader skips scanning and goes straight to
                                // building the failure result.
                                break fail;
                            }
                            ScanBlocks blocks;
                            try {
                                BlockScanner scanner = new BlockScanner(1, closeable);
                                blocks = Streams.collectBlocks(new BlockSource(scanner));
                            } catch (Throwable thrown) {
                                Throwable cause = thrown;
                                try {
                                    throw cause;
                                } catch (Throwable rethrown) {
                                    try {
                                        // On a scan error the reader is closed with the original
                                        // error as the cause before the error is rethrown. The
                                        // rethrow is caught just below and turned into the failure
                                        // result.
                                        DashUtils.closeFinally(closeable, cause);
                                        throw rethrown;
                                    } catch (Throwable finalError) {
                                        error = finalError;
                                        break fail;
                                    }
                                }
                            }
                            List marks = blocks.marks;
                            try {
                                closeable.close();
                                // A file with fewer than two blocks is closed and treated as
                                // success without writing a report.
                                if (blocks.blocks.size() >= 2) {
                                    String report = Streams.buildReport(blocks);
                                    File parentFile = file.getParentFile();
                                    // The report is named "analise-" plus a hash of the source
                                    // file, so analysing the same file again writes to the same
                                    // report name.
                                    String reportName = "analise-" + FileTools.fileHash(file) + ".txt";
                                    FileUtils.writeText(new File(parentFile, reportName), report);
                                    connection.logger.log("An\u00e1lise das marcas: " + marks.size() + " bytes acompanharam as marcas");
                                    // Only the first five marks are logged, each with its index,
                                    // code, bit count and bytes separated by commas.
                                    for (MarkedByte marker : (List<MarkedByte>) CollectionUtils.take(marks, 5)) {
                                        connection.logger.log("  " + marker.index + " " + marker.code + " byte " + marker.bitCount() + " bits "
                                                + CollectionUtils.joinToString(marker.bytes, ",", null, null, null, 62));
                                    }
                                }
                                result = Unit.INSTANCE;
                                break finish;
                            } catch (Throwable closeError) {
                                error = closeError;
                            }
                        }
                        // This line is reached when opening, scanning or closing failed, with
                        // error holding the cause.
                        result = CoreUtils.createFailure(error);
                    }
                    Throwable error = ResultValues.exceptionOrNull(result);
                    if (error != null) {
                        connection.logger.log("An\u00e1lise das marcas falhou: " + error.getMessage());
                    }
                    return;
                }
            case 10:
                {
                    // Delivers the clear result to the handler without any checks.
                    ClearResult clearResult = (ClearResult) this.payload;
                    ((ResultHandler) this.target).accept(clearResult);
                    return;
                }
            case 11:
                {
                    ArrayList list = (ArrayList) this.payload;
                    ((ValueConsumer) this.target).accept(list);
                    return;
                }
            case 12:
                {
                    ((ValueConsumer) this.target).accept((BarTemps) this.payload);
                    return;
                }
            case 13:
                {
                    ClimateState state = (ClimateState) this.payload;
                    ((ClimaActivityCallback) this.target).accept(state);
                    return;
                }
            case 14:
                {
                    EnumBase adapter = (EnumBase) this.target;
                    SessionHolder connection = (SessionHolder) this.payload;
                    // A null adapter means the Wi-Fi adapter refused the connection. The
                    // connection is then taken out of the connecting state and shown as idle with
                    // a message asking the user to pick the adapter again. Otherwise the adapter
                    // is saved before connecting so that the choice is kept.
                    if (adapter != null) {
                        DashboardStore.saveAdapter(connection.context, adapter);
                        connection.connect(adapter);
                    } else {
                        connection.setConnecting(false);
                        ConnectionState idle = ConnectionState.IDLE;
                        String text = Strings.translate("O adaptador Wi-Fi recusou a conex\u00e3o; escolha o adaptador de novo");
                        connection.setState(new ReadingState(idle, text, null, null, 252));
                    }
                    return;
                }
            case 15:
                {
                    // Sends the current value of the observed state to every emitter in list
                    // order.
                    Iterator iterator = ((List) this.target).iterator();
                    while (iterator.hasNext()) {
                        ((StateEmitter) iterator.next()).emit(((ObservableState) this.payload).value);
                    }
                    return;
                }
            case 16:
                {
                    Serializable result = (Serializable) this.target;
                    // target holds either a success value, which is the submission's text, or a
                    // failure. The two checks below are exclusive, so the activity shows either a
                    // thank-you dialog or an error dialog.
                    boolean failed = result instanceof ResultFailure;
                    Activity activity = (Activity) this.payload;
                    if (!failed) {
                        Object[] args = new Object[1];
                        String text = (String) result;
                        args[0] = text;
                        DashboardStore.INSTANCE.getLogger(activity).log("Contribui\u00e7\u00e3o enviada: ".concat(text));
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setTitle(Strings.translate("Obrigado!"))
                                .setMessage(Strings.format("Contribui\u00e7\u00e3o enviada (%s). Ela ajuda a melhorar o MineNia para o seu carro.",
                                args)).setPositiveButton(Strings.translate("OK"), null).show();
                    }
                    Throwable error = ResultValues.exceptionOrNull(result);
                    if (error != null) {
                        DashboardStore.INSTANCE.getLogger(activity).log("Contribui\u00e7\u00e3o falhou: " + error.getMessage());
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        AlertDialog.Builder titled = builder.setTitle(Strings.translate("N\u00e3o foi poss\u00edvel enviar"));
                        String text = Strings.translate("Confira a internet e tente de novo.");
                        // A failure without a message still shows the generic advice. The message
                        // part is left empty.
                        String message = error.getMessage();
                        titled.setMessage(text + "\n\n" + (message == null ? "" : message))
                                .setPositiveButton(Strings.translate("OK"), null).show();
                    }
                    return;
                }
            case 17:
                {
                    CustomPidsActivity activity = (CustomPidsActivity) this.payload;
                    byte[] bytes = (byte[]) this.target;
                    // Null bytes mean the file could not be read in code 18, and one error line
                    // with zero imports is reported.
                    if (bytes == null) {
                        activity.showImportResult(0, SupportUtils.singletonList(Strings.translate("n\u00e3o foi poss\u00edvel ler o arquivo")));
                    } else {
                        Charset charset = Charsets.UTF_8;
                        String text = new String(bytes, charset);
                        // In multiline mode this matches any line that begins with "obd_pid", one
                        // or more digits and "=". One such line anywhere chooses the properties
                        // parser over CSV.
                        Pattern pattern = Pattern.compile("(?m)^obd_pid\\d+=");
                        AppHelper.checkNotNullExpressionValue(pattern, "compile(...)");
                        ProcessResult processResult;
                        // Files with obd_pid entries are decoded again with another charset
                        if (pattern.matcher(text).find()) {
                            Object protocols = PidCsvParser.PROTOCOLS;
                            Charset propertiesCharset = Charsets.ISO_8859_1;
                            // The properties path decodes the original bytes again with ISO_8859_1. The
                            // text decoded with UTF_8 is used only for detection and for the CSV
                            // path.
                            processResult = PidCsvParser.parsePidProperties(new String(bytes, propertiesCharset));
                        } else {
                            processResult = PidCsvParser.parseCsv(text);
                        }
                        // Both parsers return PID entries plus warnings, and the activity handles
                        // the rest on this UI thread.
                        activity.processImportedPids((List) processResult.pids, processResult.warnings);
                    }
                    return;
                }
            case 18:
                {
                    // Reads the picked file, then hands the bytes to the UI thread
                    CustomPidsActivity activity = (CustomPidsActivity) this.target;
                    Uri uri = (Uri) this.payload;
                    Object result;
                    finish: {
                        Throwable error;
                        fail: {
                            InputStream stream;
                            try {
                                // openInputStream may return null. That case leaves result null,
                                // which later becomes null bytes and the read error message in
                                // code 17.
                                stream = activity.getContentResolver().openInputStream(uri);
                                if (stream == null) {
                                    result = null;
                                    break finish;
                                }
                            } catch (Throwable openError) {
                                error = openError;
                                break fail;
                            }
                            try {
                                result = FileUtils.readBytes(stream);
                            } catch (Throwable thrown) {
                                Throwable cause = thrown;
                                try {
                                    throw cause;
                                } catch (Throwable rethrown) {
                                    try {
                                        // A read failure closes the stream with the original cause
                                        // before rethrowing. The error is then caught and becomes
                                        // the failure result.
                                        DashUtils.closeFinally(stream, cause);
                                        throw rethrown;
                                    } catch (Throwable finalError) {
                                        error = finalError;
                                        break fail;
                                    }
                                }
                            }
                            try {
                                stream.close();
                                break finish;
                            } catch (Throwable closeError) {
                                error = closeError;
                            }
                        }
                        result = CoreUtils.createFailure(error);
                    }
                    // Failures and a null stream both become null bytes. Code 17 then runs on the
                    // UI thread with the bytes as target and the activity as payload.
                    byte[] bytes = (byte[]) (result instanceof ResultFailure ? null : result);
                    activity.runOnUiThread(new DispatchRunnable(bytes, 17, activity));
                    return;
                }
            case 19:
                {
                    DashboardActivity activity = (DashboardActivity) this.target;
                    // The pending action is cleared before the finishing check, so it is used up
                    // even when the activity is closing and no dialog is shown.
                    activity.pendingAction = null;
                    if (!activity.isFinishing()) {
                        CarProfileManager.showProDialog(activity, ((WidgetSpec) this.payload).label, new DashboardActionTask(activity, 12));
                    }
                    return;
                }
            case 20:
                {
                    ((DashboardActivity) this.target).applyLicense((FormattedText) this.payload);
                    return;
                }
            case 21:
                {
                    DashboardActivity activity = (DashboardActivity) this.target;
                    Action factory = (Action) this.payload;
                    Object result;
                    try {
                        Context applicationContext = activity.getApplicationContext();
                        AppHelper.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                        // The factory's stream is opened and saved here on the calling thread. Any
                        // exception, from the factory or from the save, becomes a failure.
                        result = DashboardStore.saveBackground(applicationContext, (InputStream) factory.invoke());
                    } catch (Throwable e) {
                        result = CoreUtils.createFailure(e);
                    }
                    Boolean fallback = Boolean.FALSE;
                    // A failure is treated as not saved. The result is then passed on to the UI
                    // thread.
                    boolean saved = (Boolean) (result instanceof ResultFailure ? fallback : result);
                    activity.runOnUiThread(new ThemeToggleTask(saved, activity));
                    return;
                }
            case 22:
                {
                    // Sends the same string to every listener in list order.
                    Iterator iterator = ((List) this.target).iterator();
                    while (iterator.hasNext()) {
                        ((ValueConsumer) iterator.next()).accept((String) this.payload);
                    }
                    return;
                }
            case 23:
                {
                    Serializable result = (Serializable) this.target;
                    boolean failed = result instanceof ResultFailure;
                    // On success target is the prepared diagnostic file. Its size is logged in
                    // whole kilobytes by integer division, so a 1536-byte file is logged as 1 KB.
                    DiagnosticsActivity activity = (DiagnosticsActivity) this.payload;
                    if (!failed) {
                        File file = (File) result;
                        activity.getLogger().log("Diagn\u00f3stico pronto: " + file.getName() + " (" + file.length() / 1024 + " KB)");
                        // The file is shared through a content URI whose authority is the package
                        // name plus ".compartilhar". The file must be reachable under that
                        // authority for the receiving app to open it.
                        Uri uri = Uri.parse("content://" + activity.getPackageName() + ".compartilhar/" + file.getName());
                        Intent intent = new Intent("android.intent.action.SEND").setType("application/zip")
                                .putExtra("android.intent.extra.STREAM", uri)
                                .putExtra("android.intent.extra.SUBJECT", "MineNia \u00b7 diagn\u00f3stico")
                                .putExtra("android.intent.extra.TEXT",
                                CommonUtils.concatFive("Log de diagn\u00f3stico do MineNia (", Build.MANUFACTURER, " ", Build.MODEL,
                                ").")).addFlags(1);
                        AppHelper.checkNotNullExpressionValue(intent, "addFlags(...)");
                        // Flag value 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION. It is set on both
                        // the share intent and the chooser so that the chosen app can read the
                        // shared URI.
                        Intent chooser = Intent.createChooser(intent, "Enviar diagn\u00f3stico").addFlags(1);
                        AppHelper.checkNotNullExpressionValue(chooser, "addFlags(...)");
                        activity.startActivity(chooser);
                    }
                    Throwable error = ResultValues.exceptionOrNull(result);
                    if (error != null) {
                        activity.getLogger().log("Falha ao preparar o diagn\u00f3stico: " + error.getMessage());
                    }
                    return;
                }
            case 24:
                {
                    // Refreshes every panel of the economy screen from the FuelEconomy singleton
                    // and the incoming message. The panels are the source note, the instant ring,
                    // the chip, the history chart, the average, the range, the trip and the tank
                    // since the last fill-up. Each view must already be set up, or the method
                    // stops at the first missing one.
                    EconomyActivity activity = (EconomyActivity) this.target;
                    ReadingState message = (ReadingState) this.payload;
                    FuelEconomy economy = FuelEconomy.INSTANCE;
                    Double instantFuel = FuelEconomy.instantFuel;
                    Double speed = FuelEconomy.speed;
                    int calibrated;
                    // Counts as calibrated when the car reports its fuel rate or a positive
                    // calibration is stored. This flag decides the chip label and colour.
                    if (!FuelEconomy.hasFuelRate && FuelEconomy.getCalibration(activity) <= 0) {
                        calibrated = 0;
                    } else {
                        calibrated = 1;
                    }
                    TextView headerNote = activity.headerNote;
                    if (headerNote == null) {
                        AppHelper.throwUninitialized("source");
                        throw null;
                    }
                    String sourceText;
                    // The source note names where the instant figure comes from: the car's own
                    // rate, an estimate from engine speed and load or from air flow, or no data.
                    if (FuelEconomy.hasFuelRate) {
                        sourceText = Strings.translate("pelo carro (PID 5E)");
                    } else if (instantFuel != null) {
                        sourceText = CommonUtils.concatThree(Strings.translate(FuelEconomy.estimatedFromLoad ? "pela rotação e carga" : "pelo fluxo de ar"), " \u00b7 ", Strings.translate(calibrated != 0 ? "calibrado" : "estimado"));
                    } else {
                        sourceText = Strings.translate("sem dados: conecte o adaptador");
                    }
                    headerNote.setText(sourceText);
                    InstantRate rate = FuelCalculator.computeAverage(speed, instantFuel);
                    int chipMode;
                    // The instant figure comes in one of two kinds. When moving it is a
                    // distance-per-fuel rate; when not, it is fuel per hour with a "stopped"
                    // label. With no figure at all the ring is cleared.
                    if (rate == null) {
                        RingGauge ring = activity.ring;
                        if (ring == null) {
                            AppHelper.throwUninitialized("ring");
                            throw null;
                        }
                        ring.setValue(null, "", "", 0.0F);
                        chipMode = calibrated;
                    } else if (!rate.perHour) {
                        RingGauge ring = activity.ring;
                        if (ring == null) {
                            AppHelper.throwUninitialized("ring");
                            throw null;
                        }
                        double fuelRate = activity.applyCalibration(rate.value, "km/l");
                        Double rateValue = fuelRate;
                        // An infinite or NaN km/l value is shown as empty, while the ring's fill
                        // still uses the raw rate.
                        if (Double.isInfinite(fuelRate) || Double.isNaN(fuelRate)) {
                            rateValue = null;
                        }
                        String unit = "km/l";
                        Tracker unitTracker = DashboardStore.getUnits(activity).find("km/l");
                        if (unitTracker != null) {
                            String label = unitTracker.label;
                            if (label != null) {
                                unit = label;
                            }
                        }
                        // Ring fill is the rate divided by 20 and clamped to 0..1. For example, 10
                        // km/l fills half the ring and 25 km/l fills it completely.
                        ring.setValue(rateValue, unit, Strings.translate("agora"), (float) AppHelper.coerceInRangeDouble(rate.value / 20.0, 0.0, 1.0));
                        chipMode = calibrated;
                    } else {
                        RingGauge ring = activity.ring;
                        if (ring == null) {
                            AppHelper.throwUninitialized("ring");
                            throw null;
                        }
                        Double hourRate = activity.applyCalibration(rate.value, "L/h");
                        String unit = "L/h";
                        Tracker unitTracker = DashboardStore.getUnits(activity).find("L/h");
                        if (unitTracker != null) {
                            String label = unitTracker.label;
                            if (label != null) {
                                unit = label;
                            }
                        }
                        String parado = Strings.translate("parado");
                        chipMode = calibrated;
                        // When stopped the ring fills inversely with consumption. For example, 2
                        // L/h gives 1 − 0.2 = 0.8 and 10 L/h or more gives 0.
                        ring.setValue(hourRate, unit, parado, (float) AppHelper.coerceInRangeDouble(1 - rate.value / 10.0, 0.0, 1.0));
                    }
                    TextView chipText = activity.chip;
                    if (chipText == null) {
                        AppHelper.throwUninitialized("chip");
                        throw null;
                    }
                    chipText.setText(Strings.translate(FuelEconomy.hasFuelRate ? "MEDIDO PELO CARRO" : chipMode != 0 ? "CALIBRADO" : "ESTIMADO"));
                    TextView chipColorView = activity.chip;
                    if (chipColorView == null) {
                        AppHelper.throwUninitialized("chip");
                        throw null;
                    }
                    chipColorView.setTextColor(DashUtils.adjustColorForTheme(Color.rgb(7, 9, 12)));
                    View chipView = activity.chip;
                    if (chipView == null) {
                        AppHelper.throwUninitialized("chip");
                        throw null;
                    }
                    GradientDrawable drawable = new GradientDrawable();
                    int red;
                    int green;
                    int blue;
                    // The chip background colour depends on chipMode, which mirrors the calibrated
                    // flag, and passes through adjustColorForTheme.
                    if (chipMode != 0) {
                        red = 128;
                        green = 74;
                        blue = 222;
                    } else {
                        red = 21;
                        green = 250;
                        blue = 204;
                    }
                    drawable.setColor(DashUtils.adjustColorForTheme(Color.rgb(green, blue, red)));
                    drawable.setCornerRadius(activity.dp(10));
                    chipView.setBackground(drawable);
                    ChartView chartView = activity.chart;
                    if (chartView == null) {
                        AppHelper.throwUninitialized("chart");
                        throw null;
                    }
                    List list;
                    // The history is copied while holding the FuelEconomy lock, so the chart gets
                    // a fixed snapshot even if another thread adds entries during the copy.
                    synchronized (economy) {
                        list = CollectionUtils.toList(FuelEconomy.history);
                    }
                    Tracker chartUnit = DashboardStore.getUnits(activity).find("km/l");
                    ArrayDeque2 series = (ArrayDeque2) chartView.historyOrActivity;
                    // The chart series is replaced completely on each refresh instead of appended
                    // to, so points are never duplicated.
                    series.clear();
                    series.addAll(list);
                    chartView.scaleOrTicker = chartUnit;
                    chartView.invalidate();
                    Double averageFuel = FuelEconomy.computeAverageFuel();
                    TextView avgValueView = activity.avgValue;
                    if (avgValueView == null) {
                        AppHelper.throwUninitialized("avgValue");
                        throw null;
                    }
                    String avgText;
                    if (averageFuel == null || (avgText = activity.formatValue(averageFuel.doubleValue(), "km/l", "%.1f")) == null) {
                        avgText = "\u2014";
                    }
                    avgValueView.setText(avgText);
                    double realDistance = FuelEconomy.getFloat(activity, "real", 0.0F);
                    Number realNumber = realDistance;
                    double zero = 0.0;
                    // A stored real figure of zero or less is treated as missing and left out of
                    // the note.
                    if (!(realDistance > 0.0)) {
                        realNumber = null;
                    }
                    LevelBar avgBar = activity.avgBar;
                    if (avgBar == null) {
                        AppHelper.throwUninitialized("avgBar");
                        throw null;
                    }
                    // The average bar uses the same 20 km/l full scale as the ring, and shows
                    // empty when there is no average.
                    avgBar.fraction = AppHelper.coerceInRangeDouble((averageFuel != null ? averageFuel.doubleValue() : 0.0) / 20.0, 0.0, 1.0);
                    avgBar.invalidate();
                    TextView avgNoteView = activity.avgNote;
                    if (avgNoteView == null) {
                        AppHelper.throwUninitialized("avgNote");
                        throw null;
                    }
                    double previousTank = FuelEconomy.getFloat(activity, "tank_ant", 0.0F);
                    Number previousTankNumber = previousTank;
                    if (!(previousTank > 0.0)) {
                        previousTankNumber = null;
                    }
                    // The note joins only the parts that exist with " · ", so it is empty when
                    // neither the previous tank nor the real figure is stored.
                    avgNoteView.setText(CollectionUtils.joinToString(Lists.listOfNotNull(new String[]{previousTankNumber != null
                            ? Strings.format("tanque anterior: %s", TextUtils2.trim(activity.formatValue(previousTankNumber.doubleValue(), "km/l", "%.1f"), ' ')) : null,
                            realNumber != null ? Strings.format("real: %s", activity.formatValue(realNumber.doubleValue(), "km/l", "%.1f")) : null}),
                            " \u00b7 ", null, null, null, 62));
                    AnimationView animationView = activity.gauge;
                    if (animationView != null) {
                        Iterator iterator = message.readings.iterator();
                        Object match;
                        String pid;
                        WidgetSpec widget;
                        // Finds the first reading whose PID id equals the selected widget's PID.
                        // If no widget is selected, it compares against null and finds nothing.
                        do {
                            if (!iterator.hasNext()) {
                                match = null;
                                break;
                            }
                            match = iterator.next();
                            pid = ((Reading) match).pid.id;
                            widget = activity.selectedWidget;
                        } while (!AppHelper.areEqual(pid, widget != null ? widget.pid : null));
                        Reading matchedReading = (Reading) match;
                        Set fuelKeys = FuelCalculator.fuelKeys;
                        WidgetSpec widgetNow = activity.selectedWidget;
                        Value value;
                        if (matchedReading != null) {
                            value = matchedReading.value;
                        } else {
                            value = null;
                        }
                        NumberValue measurement;
                        if (value instanceof NumberValue) {
                            measurement = (NumberValue) value;
                        } else {
                            measurement = null;
                        }
                        Double measuredValue;
                        if (measurement != null) {
                            measuredValue = measurement.value;
                        } else {
                            measuredValue = null;
                        }
                        int visible;
                        double doubleValue;
                        // The gauge is shown only for a selected widget with a finite,
                        // non-negative number. Otherwise it is set to GONE (8) and not animated.
                        if (widgetNow != null && measuredValue != null && !Double.isInfinite(doubleValue = measuredValue.doubleValue())
                                && !Double.isNaN(doubleValue) && measuredValue >= 0.0) {
                            visible = 1;
                        } else {
                            visible = 0;
                        }
                        animationView.setVisibility(visible != 0 ? 0 : 8);
                        if (visible != 0) {
                            animationView.animation.updateFromData(matchedReading, SystemClock.uptimeMillis());
                            animationView.invalidate();
                        }
                    }
                    Iterator iterator = message.readings.iterator();
                    Object match;
                    // Looks for the vehicle's fuel-level reading in litres by its PID id. Without
                    // it, the tank level, range bar and note fall back to unavailable.
                    do {
                        if (!iterator.hasNext()) {
                            match = null;
                            break;
                        }
                        match = iterator.next();
                    } while (!AppHelper.areEqual(((Reading) match).pid.id, "pajero.fuel_level_l"));
                    Reading fuelReading = (Reading) match;
                    Value fuelValue;
                    if (fuelReading != null) {
                        fuelValue = fuelReading.value;
                    } else {
                        fuelValue = null;
                    }
                    NumberValue fuelMeasurement;
                    if (fuelValue instanceof NumberValue) {
                        fuelMeasurement = (NumberValue) fuelValue;
                    } else {
                        fuelMeasurement = null;
                    }
                    Double fuelLevel;
                    if (fuelMeasurement != null) {
                        fuelLevel = fuelMeasurement.value;
                    } else {
                        fuelLevel = null;
                    }
                    DashboardStore store3 = DashboardStore.INSTANCE;
                    Double tankCapacity = CarProfileManager.INSTANCE.getTankCapacity(activity);
                    double capacity;
                    if (tankCapacity != null) {
                        capacity = tankCapacity;
                    } else {
                        // With no tank capacity in the car profile, 88 litres is assumed for the
                        // tank bar and note.
                        capacity = 88.0;
                    }
                    TextView rangeValueView = activity.rangeValue;
                    if (rangeValueView == null) {
                        AppHelper.throwUninitialized("rangeValue");
                        throw null;
                    }
                    Number rangeNumber = FuelEconomy.estimateCost(activity, fuelLevel);
                    String rangeText;
                    if (rangeNumber == null || (rangeText = activity.formatValue(rangeNumber.doubleValue(), "km", "%.0f")) == null) {
                        rangeText = "\u2014";
                    }
                    rangeValueView.setText(rangeText);
                    LevelBar rangeBar = activity.rangeBar;
                    if (rangeBar == null) {
                        AppHelper.throwUninitialized("tankBar");
                        throw null;
                    }
                    // Example: 44 L with the 88 L default gives a half-full bar. Readings above
                    // capacity are clamped to full.
                    rangeBar.fraction = fuelLevel != null ? AppHelper.coerceInRangeDouble(fuelLevel.doubleValue() / capacity, 0.0, 1.0) : zero;
                    rangeBar.invalidate();
                    TextView rangeNoteView = activity.rangeNote;
                    if (rangeNoteView == null) {
                        AppHelper.throwUninitialized("tankNote");
                        throw null;
                    }
                    String rangeNote;
                    if (fuelLevel != null) {
                        Object[] args = new Object[2];
                        Object[] innerArgs = new Object[1];
                        double fuelLiters = fuelLevel.doubleValue();
                        innerArgs[0] = activity.applyCalibration(fuelLiters, "L");
                        args[0] = String.format("%.0f", Arrays.copyOf(innerArgs, 1));
                        args[1] = activity.formatValue(capacity, "L", "%.0f");
                        rangeNote = Strings.format("Tanque: %s de %s", args);
                    } else {
                        rangeNote = Strings.translate("N\u00edvel do tanque indispon\u00edvel neste carro");
                    }
                    rangeNoteView.setText(rangeNote);
                    TextView tripValueView = activity.tripValue;
                    if (tripValueView == null) {
                        AppHelper.throwUninitialized("tripValue");
                        throw null;
                    }
                    TripCounter trip = FuelEconomy.totals;
                    trip.getClass();
                    // The trip distance is the stored distance plus the distance not yet saved.
                    tripValueView.setText(activity.formatValue(FuelEconomy.getFloat(activity, "avgkm", 0.0F) + trip.pendingDistance, "km", "%.1f"));
                    TextView tripNoteView = activity.tripNote;
                    if (tripNoteView == null) {
                        AppHelper.throwUninitialized("tripNote");
                        throw null;
                    }
                    String tripNote;
                    if (averageFuel != null) {
                        Object[] args = new Object[1];
                        double avgFuelValue = averageFuel.doubleValue();
                        args[0] = activity.formatValue(avgFuelValue, "km/l", "%.1f");
                        tripNote = Strings.format("m\u00e9dia %s", args);
                    } else {
                        tripNote = Strings.translate("desde \"Nova viagem\"");
                    }
                    tripNoteView.setText(tripNote);
                    TextView tankValueView = activity.tankValue;
                    if (tankValueView == null) {
                        AppHelper.throwUninitialized("tankKmValue");
                        throw null;
                    }
                    tankValueView.setText(activity.formatValue(FuelEconomy.getTankKm(activity), "km", "%.1f"));
                    TextView tankNoteView = activity.tankNote;
                    if (tankNoteView == null) {
                        AppHelper.throwUninitialized("tankKmNote");
                        throw null;
                    }
                    trip.getClass();
                    Set tankFuelKeys = FuelCalculator.fuelKeys;
                    // Both the tank distance and the fuel include unsaved pending amounts. An
                    // average is shown only from 0.1 km and more than 0.01 L, which avoids
                    // dividing by a near-zero amount. For example, 300 km over 25 L gives 12 km/l.
                    double tankKm = FuelEconomy.getFloat(activity, "tankkm", 0.0F) + trip.pendingDistance;
                    double tankFuel = FuelEconomy.getFloat(activity, "estl", 0.0F) + trip.pendingFuel;
                    Number tankAverage;
                    if (tankKm >= 0.1 && tankFuel > 0.01) {
                        tankAverage = tankKm / tankFuel;
                    } else {
                        tankAverage = null;
                    }
                    String tankNote;
                    if (tankAverage != null) {
                        Object[] args = new Object[1];
                        double tankAvgValue = tankAverage.doubleValue();
                        args[0] = activity.formatValue(tankAvgValue, "km/l", "%.1f");
                        tankNote = Strings.format("m\u00e9dia %s", args);
                    } else {
                        tankNote = Strings.translate("desde o \u00faltimo tanque cheio");
                    }
                    tankNoteView.setText(tankNote);
                    return;
                }
            case 25:
                {
                    String text = Strings.format("Conex\u00e3o ajustada para %s", ((CarModel) this.payload).label());
                    // Duration 0 is Toast.LENGTH_SHORT.
                    Toast.makeText((Context) this.target, text, 0).show();
                    return;
                }
            case 26:
                {
                    ((JobInfoSchedulerService) this.target).jobFinished((JobParameters) this.payload, false);
                    return;
                }
            case 27:
                // The live-value refresh is delegated to LearnActivity with the list payload
                // unchanged.
                LearnActivity.refreshLiveValues((LearnActivity) this.target, (List) this.payload);
                return;
            case 28:
                updateSpeedReadout();
                return;
            default:
                {
                    // Requests a licence on the calling thread, so this code belongs on a
                    // background thread. The result is then passed with the activity and the
                    // factory to a follow-up task on the UI thread.
                    Activity activity = (Activity) this.target;
                    Context applicationContext = activity.getApplicationContext();
                    AppHelper.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                    FormattedText license = AppHelper.requestLicense(applicationContext, "/teste", null, Sink.DEFAULT);
                    Action factory = (Action) this.payload;
                    activity.runOnUiThread(new DispatchTask2(license, activity, factory, 7));
                    return;
                }
        }
    }
}
