/*
 * An Action whose invoke does one of two unrelated jobs, chosen by the constructor used. Mode 0
 * previews a custom PID formula: it takes the hex digits typed in the data field, turns them into
 * bytes and decodes them with the formula. It then writes either the result with its unit or an
 * error message into the result view. Mode 1 moves a WorkManager job to the foreground and starts
 * the foreground service for it, then sends a notify intent to SystemForegroundService. The four
 * Object fields are shared by both modes, each holding a different type per mode.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.EditText;
import android.widget.TextView;

import androidx.work.impl.foreground.SystemForegroundService;

import com.minenia.ui.CustomPidsActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Pattern;
import kotlin.Unit;

public final class ForegroundTask implements Action {
    public final int mode;
    /**
     * Mode 0 stores the data field, result view, formula field and unit field in primary, output,
     * key and payload; mode 1 stores the updater, context, UUID and ForegroundInfo.
     */
    public final Object primary;
    public final Object output;
    public final Object key;
    public final Object payload;

    public ForegroundTask(EditText dataField, TextView resultView, CustomPidsActivity customPidsActivity, EditText formulaField, EditText unitField) {
        this.mode = 0;
        this.primary = dataField;
        this.output = resultView;
        this.key = formulaField;
        this.payload = unitField;
    }

    public ForegroundTask(WorkForegroundUpdater foregroundUpdater, UUID uuid, ForegroundInfo foregroundInfo, Context context) {
        this.mode = 1;
        this.primary = foregroundUpdater;
        this.key = uuid;
        this.payload = foregroundInfo;
        this.output = context;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                EditText formulaField = (EditText) this.key;
                EditText dataField = (EditText) this.primary;
                String input = dataField.getText().toString();
                Pattern pattern = Pattern.compile("[^0-9A-Fa-f]");
                pattern.getClass();
                AppHelper.checkNotNullParameter(input, "input");
                // Everything but hex digits is removed, so "7E 0A-ff" becomes "7E0Aff".
                String hexDigits = pattern.matcher(input).replaceAll("");
                hexDigits.getClass();
                // The string is split into pieces of two, and a trailing single digit fails the
                // length check and is dropped, so "7E0Af" yields only 7E and 0A.
                ArrayList chunks = TextUtils2.chunked(2, hexDigits);
                ArrayList pairs = new ArrayList();
                Iterator it = chunks.iterator();
                while (it.hasNext()) {
                    Object next = it.next();
                    if (((String) next).length() == 2) {
                        pairs.add(next);
                    }
                }
                ArrayList byteValues = new ArrayList(CollectionSizes.collectionSizeOrDefault(pairs, 10));
                Iterator it2 = pairs.iterator();
                while (it2.hasNext()) {
                    String pair = (String) it2.next();
                    CoreUtils.checkRadix(16);
                    // Each pair is parsed in base 16 and narrowed to a signed byte, so ff, which
                    // is 255, is stored as -1.
                    byteValues.add(Byte.valueOf((byte) Integer.parseInt(pair, 16)));
                }
                // Copies the boxed values into a byte array; input with no complete pair gives an
                // empty array.
                byte[] bytes = new byte[byteValues.size()];
                Iterator it3 = byteValues.iterator();
                int index = 0;
                while (it3.hasNext()) {
                    bytes[index] = ((Number) it3.next()).byteValue();
                    index++;
                }
                Object evaluation;
                try {
                    // Any throw from parsing or decoding the formula becomes a failure value
                    // instead of propagating.
                    evaluation = AppHelper.parseFormula(formulaField.getText().toString()).decode(bytes, ConstantConsumer.STRING_CONSUMER);
                } catch (Throwable e) {
                    evaluation = CoreUtils.createFailure(e);
                }
                Throwable error = ResultValues.exceptionOrNull(evaluation);
                String text;
                if (error == null) {
                    Value result = (Value) evaluation;
                    // A NumberValue is shown with two decimals in the default locale, and any
                    // other result is cast to TextElement. The unit text follows after a space, so
                    // 12.5 with unit V shows "= 12.50 V" in an English locale.
                    text = "= " + (result instanceof NumberValue
                            ? String.format(Locale.getDefault(), "%.2f",
                            Arrays.copyOf(new Object[]{Double.valueOf(((NumberValue) result).value)}, 1)) : ((TextElement) result).text) + " "
                            + ((EditText) this.payload).getText();
                } else {
                    // On failure the view shows the translated formula-error text, a colon and the
                    // exception message.
                    text = CommonUtils.concatThree(Strings.translate("erro na f\u00f3rmula"), ": ", error.getMessage());
                }
                ((TextView) this.output).setText(text);
                return Unit.INSTANCE;
            default:
                WorkForegroundUpdater foregroundUpdater = (WorkForegroundUpdater) this.primary;
                UUID uuid = (UUID) this.key;
                ForegroundInfo foregroundInfo = (ForegroundInfo) this.payload;
                Context context = (Context) this.output;
                String workSpecId = uuid.toString();
                WorkSpec workSpec = foregroundUpdater.workSpecDao.getWorkSpec(workSpecId);
                // A job that is missing or already finished can no longer be moved to the
                // foreground, so this throws instead of starting anything.
                if (workSpec == null || WorkSpec.isFinished(workSpec.state)) {
                    throw new IllegalStateException("Calls to setForegroundAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.");
                }
                Processor processor = foregroundUpdater.processor;
                // Move the enqueued worker to the foreground set and start the foreground service for it
                synchronized (processor.lock) {
                    Logger2.get().debug(Processor.TAG, "Moving WorkSpec (" + workSpecId + ") to the foreground");
                    // Only a worker still in the enqueued map is moved and started. Without one,
                    // no service is started here, but the notify intent below is still sent.
                    WorkerWrapper wrapper = (WorkerWrapper) processor.enqueuedWorkMap.remove(workSpecId);
                    if (wrapper != null) {
                        // The wake lock is created and acquired only when foregroundLock is still
                        // null, and it is then kept in that field.
                        if (processor.foregroundLock == null) {
                            (processor.foregroundLock = WakeLocks.newWakeLock(processor.appContext, "ProcessorForegroundLck")).acquire();
                        }
                        processor.foregroundWorkMap.put(workSpecId, wrapper);
                        Intent startIntent = SystemForegroundDispatcher.createStartForegroundIntent(processor.appContext, WorkSpec.generationalId(wrapper.workSpec), foregroundInfo);
                        Context appContext = processor.appContext;
                        // From API 26 a service start must go through startForegroundService;
                        // older versions use plain startService.
                        if (Build.VERSION.SDK_INT >= 26) {
                            ContextCompatApi26.startForegroundService(appContext, startIntent);
                        } else {
                            appContext.startService(startIntent);
                        }
                    }
                }
                WorkGenerationalId generationalIdOf = WorkSpec.generationalId(workSpec);
                String tag = SystemForegroundDispatcher.TAG;
                // The notify intent carries the notification id, the service type, the
                // notification and both parts of the job's generational id.
                Intent intent = new Intent(context, SystemForegroundService.class);
                intent.setAction("ACTION_NOTIFY");
                intent.putExtra("KEY_NOTIFICATION_ID", foregroundInfo.notificationId);
                intent.putExtra("KEY_FOREGROUND_SERVICE_TYPE", foregroundInfo.foregroundServiceType);
                intent.putExtra("KEY_NOTIFICATION", foregroundInfo.notification);
                intent.putExtra("KEY_WORKSPEC_ID", generationalIdOf.workSpecId);
                intent.putExtra("KEY_GENERATION", generationalIdOf.generation);
                context.startService(intent);
                // Mode 1 returns null, while mode 0 returns Unit.
                return null;
        }
    }
}
