/*
 * Static helpers for vehicle fault codes and adapter settings sit beside coroutine plumbing and
 * general utilities. clearFaultCodes checks access, connection state and the live speed reading,
 * then either asks for confirmation or calls setSpeedNote, which stores a note and callback on the
 * session. The adapter dialog builds parallel value and label lists so spinner positions map back
 * to saved protocol ids. awaitFuture gets a dispatcher-wrapped continuation from intercepted, and
 * resumeWith either dispatches such a continuation or runs it inline on the thread's event loop.
 * Instances carry only a state code, and the value 19 changes toString and hashCode.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class Measurement2 {
    public static LinkedEntry sharedEntry;
    public static final RawQuery UNDEFINED_TYPE;
    public static final RawQuery REUSABLE_CLAIMED;
    public static final LinkedEntry EMPTY_ENTRY;
    public static final IntHolder DEFAULT_OUT_OFFSET;
    /**
     * Set once by the constructor; only the value 19 alters toString and hashCode.
     */
    public final int state;

    static {
        UNDEFINED_TYPE = new RawQuery(1, "UNDEFINED");
        REUSABLE_CLAIMED = new RawQuery(1, "REUSABLE_CLAIMED");
        EMPTY_ENTRY = new LinkedEntry(null, null);
        DEFAULT_OUT_OFFSET = new IntHolder(2);
    }

    /* Returns the value at once when the future is done, otherwise suspends until it completes. */
    public static final Object awaitFuture(ListenerFuture future, SuspendContinuation continuation) {
        try {
            try {
                // A finished future is read at once; a failed one arrives here as an
                // ExecutionException.
                if (future.isDone()) {
                    return FutureValues.getDone(future);
                }
            } catch (ExecutionException e) {
                // The original cause is rethrown unchanged; only an ExecutionException without a
                // cause becomes a NullValueException.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                NullValueException missing = new NullValueException();
                AppHelper.sanitizeStackTrace(missing, AppHelper.class.getName());
                throw missing;
            }
            // Completion is reported through the listener, and the cancel handler links
            // cancellation of the waiter back to the future.
            ReleasableTask waiter = new ReleasableTask(1, intercepted(continuation));
            future.addListener(new FutureCompletion(future, waiter, 1), InlineExecutor.INSTANCE);
            waiter.onCancel(new CancelFutureHandler(1, future));
            return waiter.awaitResult();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Accepts only 0 <= i <= i2 <= i3. A negative start or an end past the size is an index error,
     * while start > end is an argument error: (2, 5, 5) passes, (2, 6, 5) throws
     * IndexOutOfBoundsException and (4, 3, 5) throws IllegalArgumentException.
     */
    public static void checkRange(int i, int i2, int i3) {
        if (i < 0 || i2 > i3) {
            throw new IndexOutOfBoundsException("fromIndex: " + i + ", toIndex: " + i2 + ", size: " + i3);
        } else if (i > i2) {
            throw new IllegalArgumentException(CommonUtils.joinNumbers(i, i2, "fromIndex: ", " > toIndex: "));
        }
    }

    /**
     * With d = 42.6, list [P0133] and z false, the stored note reads "; velocidade 43 km/h;
     * códigos P0133; alerta de movimento não exibido (parado)". A null speed prints "?" and an
     * empty list is replaced by a single placeholder entry.
     */
    public static void setSpeedNote(SessionHolder connection, Double d, List list, boolean z, ValueConsumer messages, Action wa) {
        String str;
        // The message is shown first, then the note and a ResultHandler are stored on the
        // connection.
        messages.accept(Strings.translate("Apagando…"));
        if (d != null) {
            str = String.format("%.0f km/h", Arrays.copyOf(new Object[]{Double.valueOf(d.doubleValue())}, 1));
        } else {
            str = "?";
        }
        List arrayList = list.isEmpty() ? SupportUtils.singletonList("nenhum lido") : list;
        String joined = CollectionUtils.joinToString(arrayList, " ", null, null, null, 62);
        String str2 = z ? "aceito" : "não exibido (parado)";
        String note = CommonUtils.builderOf("; velocidade ", str, "; códigos ", joined, "; alerta de movimento ").append(str2).toString();
        ResultHandler callback = new ResultHandler(messages, 3, wa);
        AppHelper.requireNonNullParam(note, "note");
        connection.note = note;
        connection.noteAction = callback;
    }

    /**
     * Bits 7-6 of i pick a letter from PCBU, bits 5-4 give one digit 0-3, and the low nibble gives
     * one uppercase hex digit; i2 adds two hex digits. For i = 0x01 and i2 = 0x33 the parts are P,
     * 0, 1 and 33, giving P0133, while i = 0x42 starts with C02. Outside 0-255, i makes charAt
     * throw; an i2 above 0xFF prints more than two digits.
     */
    public static String formatDtcCode(int i, int i2) {
        StringBuilder sb = new StringBuilder();
        sb.append("PCBU".charAt(i >> 6));
        sb.append((i >> 4) & 3);
        String hexString = Integer.toHexString(i & 15);
        AppHelper.requireNonNullValue(hexString, "toHexString(...)");
        String upperCase = hexString.toUpperCase(Locale.ROOT);
        AppHelper.requireNonNullValue(upperCase, "toUpperCase(...)");
        sb.append(upperCase);
        sb.append(String.format("%02X", Arrays.copyOf(new Object[]{Integer.valueOf(i2)}, 1)));
        return sb.toString();
    }

    /**
     * Anything that is not a directory is passed to delete and gives true. For a directory, a null
     * listing gives false; otherwise the result is true only if every child returned true.
     */
    public static boolean deleteRecursively(File file) {
        if (!file.isDirectory()) {
            file.delete();
            return true;
        }
        File[] listFiles = file.listFiles();
        if (listFiles == null) {
            return false;
        }
        boolean z = true;
        for (File file2 : listFiles) {
            // The recursive call comes first in the condition, so each child is still processed
            // after an earlier failure while z stays false.
            if (!deleteRecursively(file2) || !z) {
                z = false;
            } else {
                z = true;
            }
        }
        return z;
    }

    /**
     * Returns true when any fresh numeric reading under CalcDefaults.KEYS is above zero, and false
     * when fresh numeric readings exist but none is positive. With none, it returns true only
     * while l - l2 is at most 5000. Example: l = 20000 drops a reading stamped 14000 (age 6000);
     * if nothing remains and l2 = 16000, the gap 4000 gives true.
     */
    public static boolean isVehicleStopped(LinkedHashMap latest, long l, long l2) {
        AppHelper.requireNonNullParam(latest, "latest");
        Iterable keys = CalcDefaults.KEYS;
        ArrayList arrayList = new ArrayList();
        for (String str : (Iterable<String>) keys) {
            Reading reading = (Reading) latest.get(str);
            if (reading != null) {
                arrayList.add(reading);
            }
        }
        ArrayList arrayList2 = new ArrayList();
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            Reading reading = (Reading) next;
            // The age test is inclusive, so a reading exactly 5000 older than l is kept.
            if (l - reading.timestamp <= 5000) {
                arrayList2.add(next);
            }
        }
        ArrayList arrayList3 = new ArrayList();
        Iterator it2 = arrayList2.iterator();
        while (it2.hasNext()) {
            Double d = null;
            Object next2 = it2.next();
            Value value = ((Reading) next2).value;
            // Non-numeric values, and numeric values holding null, are skipped.
            if (!(value instanceof NumberValue)) {
                value = null;
            }
            NumberValue numeric = (NumberValue) value;
            if (numeric != null) {
                d = numeric.value;
            }
            if (d != null) {
                arrayList3.add(d);
            }
        }
        if (!arrayList3.isEmpty()) {
            Iterator it3 = arrayList3.iterator();
            while (it3.hasNext()) {
                if (((Number) it3.next()).doubleValue() > 0.0d) {
                    return true;
                }
            }
            return false;
        } else if (l - l2 > 5000) {
            return false;
        }
        return true;
    }

    /**
     * Primitive classes map to their wrapper by name, void included; reference classes and any
     * unmatched name come back unchanged. The cast means a TypeClass that is not an Adapter throws
     * ClassCastException.
     */
    public static final Class toBoxedClass(TypeClass typeClass) {
        AppHelper.requireNonNullParam(typeClass, "<this>");
        Class javaClass = ((Adapter) typeClass).getKlass();
        if (!javaClass.isPrimitive()) {
            return javaClass;
        }
        switch (javaClass.getName()) {
            case "double":
                return Double.class;
            case "int":
                return Integer.class;
            case "byte":
                return Byte.class;
            case "char":
                return Character.class;
            case "long":
                return Long.class;
            case "void":
                return Void.class;
            case "boolean":
                return Boolean.class;
            case "float":
                return Float.class;
            case "short":
                return Short.class;
            default:
                break;
        }
        return javaClass;
    }

    /**
     * A handler found in the context takes the exception and nothing more happens. If the handler
     * throws a different throwable, that one is wrapped in a RuntimeException with th added as
     * suppressed, and the wrapper goes to the uncaught path; if it rethrows th, th goes there
     * unchanged. With no handler, th goes straight to the uncaught path.
     */
    public static final void handleCoroutineException(Resolver2 context, Throwable th) {
        try {
            ExceptionHandler handler = (ExceptionHandler) context.lookup(ContextKeys.EXCEPTION_HANDLER);
            if (handler != null) {
                handler.handleException(th);
                return;
            }
        } catch (Throwable th2) {
            if (th != th2) {
                RuntimeException runtimeException = new RuntimeException("Exception while trying to handle coroutine exception", th2);
                CoroutineHelpers.addSuppressed(runtimeException, th);
                th = runtimeException;
            }
            CoroutineHelpers.handleUncaughtException(context, th);
            return;
        }
        CoroutineHelpers.handleUncaughtException(context, th);
    }

    /**
     * Combines, with multiplier 31, the summary hash, the array hash of typeParams, a hash of
     * element summaries and a hash of element states. The index is size minus the count still
     * remaining, so elements are visited in order 0 to size - 1. Null summaries or states add 0;
     * for size 2, namesHash = (31 + h0) * 31 + h1.
     */
    public static final int computeTypeHash(Reader2 descriptor, Reader2[] typeParams) {
        AppHelper.requireNonNullParam(descriptor, "<this>");
        AppHelper.requireNonNullParam(typeParams, "typeParams");
        int hashCode = descriptor.getSummary().hashCode() * 31 + Arrays.hashCode(typeParams);

        int l = descriptor.size();
        int namesHash = 1;
        while (l > 0) {
            Reader2 element = descriptor.withIndex(descriptor.size() - l);
            l--;
            String name = element.getSummary();
            namesHash = namesHash * 31 + (name != null ? name.hashCode() : 0);
        }

        int l2 = descriptor.size();
        int kindsHash = 1;
        while (l2 > 0) {
            ObdHelper kind = descriptor.withIndex(descriptor.size() - l2).getState();
            l2--;
            kindsHash = kindsHash * 31 + (kind != null ? kind.hashCode() : 0);
        }
        return (hashCode * 31 + namesHash) * 31 + kindsHash;
    }

    /**
     * Spaces are removed first, so "0A 1F" and "0A1F" both give {0x0A, 0x1F}. An odd digit count
     * throws IllegalArgumentException naming the original input, and a non-hex pair makes parseInt
     * throw NumberFormatException. Pairs above 7F wrap through the byte cast, so FF becomes -1.
     */
    public static final byte[] hexToBytes(String str) {
        String compact = StringSearch.replace(str, " ", "");
        if (compact.length() % 2 == 0) {
            byte[] bArr = new byte[compact.length() / 2];
            int length = bArr.length;
            for (int i = 0; i < length; i++) {
                int i2 = i * 2;
                String substring = compact.substring(i2, i2 + 2);
                AppHelper.requireNonNullValue(substring, "substring(...)");
                CoreUtils.checkRadix(16);
                bArr[i] = (byte) Integer.parseInt(substring, 16);
            }
            return bArr;
        }
        throw new IllegalArgumentException(("Hex com número ímpar de dígitos: " + str).toString());
    }

    /* Wraps the continuation with the context's dispatcher once and caches the result. */
    public static Sink intercepted(Sink continuation) {
        AppHelper.requireNonNullParam(continuation, "<this>");
        ChildHandleNode base;
        // Only ChildHandleNode instances are wrapped; any other continuation is returned as it is.
        if (continuation instanceof ChildHandleNode) {
            base = (ChildHandleNode) continuation;
        } else {
            base = null;
        }
        if (base != null) {
            // The cache lives in parentJob, so the lookup and wrapping happen only on the first
            // call and later calls return the same object. Without an interceptor, the node itself
            // is cached.
            continuation = base.parentJob;
            if (continuation == null) {
                ExtendedTarget interceptor = (ExtendedTarget) base.getContext().lookup(CarProfileManager.secondary);
                Sink result;
                if (interceptor != null) {
                    CoroutineDispatcher dispatcher = (CoroutineDispatcher) interceptor;
                    result = new QueuedContinuation(dispatcher, base);
                } else {
                    result = base;
                }
                base.parentJob = result;
                return result;
            }
        }
        return continuation;
    }

    /**
     * The upper bounds are exclusive: ':' follows '9', 'G' follows 'F' and 'g' follows 'f', so
     * exactly 0-9, A-F and a-f pass.
     */
    public static final boolean isHexDigit(char c) {
        return ('0' <= c && c < ':') || ('A' <= c && c < 'G') || ('a' <= c && c < 'g');
    }

    public static void throwOnLastItem(List list, Object subject, Object source, Object target) {
        if (list != null) {
            int i = list.size() - 1;
            if (i >= 0) {
                list.get(i).getClass();
                throw null;
            }
        }
    }

    public static boolean or(boolean z, boolean z1) {
        return z || z1;
    }

    /**
     * A continuation that is not queued is resumed directly. For a QueuedContinuation, a failure
     * result is turned into CompletedExceptionally before anything else, so any saved state
     * carries the error. If the dispatcher wants to dispatch, the state and mode 1 are saved and
     * the dispatcher takes over; otherwise the continuation runs on the current thread's event
     * loop.
     */
    public static final void resumeWith(Sink q, Object obj) {
        Object state;
        if (q instanceof QueuedContinuation) {
            QueuedContinuation queued = (QueuedContinuation) q;
            Throwable error = ResultValues.exceptionOrNull(obj);
            if (error == null) {
                state = obj;
            } else {
                state = new CompletedExceptionally(error, false);
            }
            ChildHandleNode continuation = queued.continuation;
            Resolver2 context = continuation.getContext();
            CoroutineDispatcher dispatcher = queued.dispatcher;
            if (dispatcher.isDispatchNeeded(context)) {
                queued.state = state;
                queued.resumeMode = 1;
                dispatcher.dispatch(continuation.getContext(), queued);
                return;
            }
            ThreadScope loop = ThreadScopes.current();
            // Once the loop's use count reaches this threshold, the resume is queued on the loop
            // rather than run inline.
            if (loop.useCount >= 4294967296L) {
                queued.state = state;
                queued.resumeMode = 1;
                loop.dispatchLater(queued);
                return;
            }
            // The count is raised before running and lowered on both the normal and the failing
            // path below.
            loop.incrementUseCount(true);
            try {
                AbstractJob job = (AbstractJob) continuation.getContext().lookup(ContextKeys.JOB);
                // An inactive job means cancellation: the state goes to cancelResult, and the
                // continuation receives a failure with the job's CancellationException instead of
                // obj.
                if (job == null || job.isActive()) {
                    Resolver2 context2 = continuation.getContext();
                    Object threadState = CoroutineHelpers.updateThreadContext(context2, queued.contextElement);
                    // NO_THREAD_ELEMENTS means nothing was installed, so no completion tracker is
                    // made. The context is restored afterwards unless the tracker's
                    // removeThreadLocal returns false.
                    ThreadLocalContinuation completion = threadState != CoroutineHelpers.NO_THREAD_ELEMENTS ? CoroutineHelpers.updateUndispatched(continuation, context2, threadState) : null;
                    try {
                        continuation.accept(obj);
                    } finally {
                        if (completion == null || completion.removeThreadLocal()) {
                            CoroutineHelpers.restoreThreadContext(context2, threadState);
                        }
                    }
                } else {
                    CancellationException cancellation = job.cancellationException();
                    queued.cancelResult(state, cancellation);
                    queued.accept(CoreUtils.createFailure(cancellation));
                }
                // Events queued during the inline run are drained before the count is lowered.
                do {
                } while (loop.processNextEvent());
            } catch (Throwable th) {
                // Any throwable from the run or the drain goes to handleFatal; if that throws too,
                // the count is lowered before rethrowing.
                try {
                    queued.handleFatal(th, null);
                } catch (Throwable th2) {
                    loop.decrementUseCount();
                    throw th2;
                }
            }
            loop.decrementUseCount();
        } else {
            q.accept(obj);
        }
    }

    public static void showConnectionDialog(Activity activity) {
        AppHelper.requireNonNullParam(activity, "a");
        // Sizes are in dp scaled by density: at density 2.0 the side padding is 40 px and the top
        // padding 16 px.
        float f = activity.getResources().getDisplayMetrics().density;
        LinearLayout linearLayout = new LinearLayout(activity);
        linearLayout.setOrientation(1);
        int i = (int) (20 * f);
        linearLayout.setPadding(i, (int) (8 * f), i, 0);
        TextView textView = new TextView(activity);
        textView.setText(Strings.translate("⚠ Use só se o suporte indicar. Uma configuração errada impede a conexão."));
        textView.setTextColor(DashUtils.adjustColorForTheme(Color.rgb(251, 191, 36)));
        linearLayout.addView(textView);
        TextView textView2 = new TextView(activity);
        textView2.setText(Strings.translate("Protocolo"));
        textView2.setPadding(0, (int) (10 * f), 0, 0);
        linearLayout.addView(textView2);

        // Values and spinner labels are built in the same order: index 0 is the automatic choice,
        // stored as null, and index n + 1 is the n-th protocol, so a spinner position maps
        // straight into values.
        List idsHead = SupportUtils.singletonList(null);
        Iterable protocols = ElmProtocol.PROTOCOLS;
        ArrayList ids = new ArrayList<>(CollectionSizes.collectionSizeOrDefault(protocols, 10));
        for (Pair protocol : (Iterable<Pair>) protocols) {
            ids.add((String) protocol.first);
        }
        final ArrayList values = CollectionUtils.plus(idsHead, ids);

        Spinner spinner = new Spinner(activity);
        List labelsHead = SupportUtils.singletonList(Strings.translate("Automático (padrão)"));
        Iterable protocols2 = ElmProtocol.PROTOCOLS;
        ArrayList labels = new ArrayList<>(CollectionSizes.collectionSizeOrDefault(protocols2, 10));
        for (Pair protocol : (Iterable<Pair>) protocols2) {
            labels.add(protocol.first + " · " + protocol.second);
        }
        ArrayList options = CollectionUtils.plus(labelsHead, labels);
        spinner.setAdapter(new ArrayAdapter(activity, android.R.layout.simple_spinner_dropdown_item, options));

        // A saved null protocol matches index 0; an id not in the list gives -1 and also falls
        // back to 0.
        int indexOf = values.indexOf(AdapterSettings.getProtocol(activity));
        spinner.setSelection(indexOf >= 0 ? indexOf : 0);
        linearLayout.addView(spinner);
        TextView textView3 = new TextView(activity);
        textView3.setText(Strings.translate("Comandos de inicialização (só AT, separados por \";\")"));
        textView3.setPadding(0, (int) (10 * f), 0, 0);
        linearLayout.addView(textView3);

        final EditText editText = new EditText(activity);
        editText.setText(AdapterSettings.getInitCommands(activity));
        editText.setHint("ATIB96;ATSP4");
        editText.setSingleLine(false);
        linearLayout.addView(editText);
        final Iterable presets = AdapterSettings.PRESETS;
        TextView textView4 = new TextView(activity);
        textView4.setText(Strings.translate("Predefinições"));
        textView4.setPadding(0, (int) (f * 10), 0, 0);
        linearLayout.addView(textView4);
        // Each preset's button listener receives the same edit text, spinner and values list that
        // the save button uses.
        for (final ToyotaPradoDieselPreset preset : (Iterable<ToyotaPradoDieselPreset>) presets) {
            Button button = new Button(activity);
            button.setText(Strings.translate("Toyota Prado diesel (2003–2009)"));
            button.setAllCaps(false);
            button.setOnClickListener(new PresetClickListener(editText, preset, spinner, values));
            linearLayout.addView(button);
        }
        AlertDialog.Builder title = new AlertDialog.Builder(activity).setTitle(Strings.translate("Conexão do adaptador"));
        ScrollView scrollView = new ScrollView(activity);
        scrollView.addView(linearLayout);
        // Save receives the edit text, the values list and the spinner, so the chosen position is
        // read against the same ordering; Restore default receives only the activity.
        CommonUtils.showWithNegativeButton("Cancelar", title.setView(scrollView).setPositiveButton(Strings.translate("Salvar"), new DialogClickListener3(editText, activity, values, spinner, 0)).setNeutralButton(Strings.translate("Restaurar padrão"), new DialogActionHandler(activity, 1)), null, "setNegativeButton(...)");
        return;
    }

    /**
     * Unwraps ContextWrapper layers until an Activity or a non-wrapper context is reached. A
     * finishing or destroyed Activity yields null without showing, while a context that is not an
     * Activity is shown anyway. A throwable from show() is captured as a failure result and
     * becomes null, so only a dialog that was actually shown is registered.
     */
    public static final AlertDialog showDialogSafely(AlertDialog.Builder builder) {
        Context context = builder.getContext();
        while (true) {
            if (context instanceof ContextWrapper) {
                if (context instanceof Activity) {
                    break;
                }
                context = ((ContextWrapper) context).getBaseContext();
            } else {
                break;
            }
        }

        Activity activity;
        if (context instanceof Activity) {
            activity = (Activity) context;
        } else {
            activity = null;
        }
        if (activity != null && (activity.isFinishing() || activity.isDestroyed())) {
            return null;
        }
        Object result;
        try {
            result = builder.show();
        } catch (Throwable e) {
            result = CoreUtils.createFailure(e);
        }
        AlertDialog alertDialog = (AlertDialog) (result instanceof ResultFailure ? null : result);
        if (alertDialog != null) {
            DialogRegistry.register(alertDialog);
        }
        return alertDialog;
    }

    /**
     * The checks run in order: access, then a LIVE connection, then the current speed. Only the
     * first reading whose pid id is sae.speed counts. A positive numeric speed asks for
     * confirmation before continuing; a missing, non-numeric, zero or negative speed goes straight
     * to setSpeedNote with the movement flag false.
     */
    public static void clearFaultCodes(Activity activity, List codes, ValueConsumer messages, Action wa) {
        AppHelper.requireNonNullParam(codes, "codes");
        if (!AppHelper.hasAccess(activity)) {
            CarProfileManager.showProDialog(activity, Strings.translate("Apagar falhas"), new ObjectFactory(3));
            return;
        }
        SessionHolder connection = DashboardStore.INSTANCE.getConnection(activity);
        if (connection.state.state != ConnectionState.LIVE) {
            messages.accept(Strings.translate("Conecte o adaptador com a ignição ligada para apagar."));
            return;
        }

        Iterator it = connection.state.readings.iterator();
        Object found;
        while (true) {
            if (!it.hasNext()) {
                found = null;
                break;
            }
            found = it.next();
            if (AppHelper.areEqual(((Reading) found).pid.id, "sae.speed")) {
                break;
            }
        }
        Reading speedReading = (Reading) found;
        Value value = null;
        if (speedReading != null) {
            value = speedReading.value;
        }
        NumberValue numeric = null;
        if (value instanceof NumberValue) {
            numeric = (NumberValue) value;
        }
        Double d = null;
        if (numeric != null) {
            d = numeric.value;
        }
        if (d != null && d > 0.0) {
            CommonUtils.showWithNegativeButton("Cancelar", new AlertDialog.Builder(activity).setIcon(android.R.drawable.ic_dialog_alert).setTitle(Strings.translate("⚠ Carro em movimento")).setMessage(Strings.translate("Apagar com o carro em movimento reseta a central do motor e pode causar falha momentânea.\n\nO mais seguro é parar o carro antes.")).setPositiveButton(Strings.translate("Prosseguir"), new ProceedClearListener(connection, d, codes, messages, wa)), null, "setNegativeButton(...)");
            return;
        }
        setSpeedNote(connection, d, codes, false, messages, wa);
    }

    /**
     * Returns j when the property is absent or reading it is denied. A present value must parse as
     * a decimal long within j2..j3 inclusive, otherwise IllegalStateException: with range 1..100,
     * "50" gives 50, "0" throws the range error and "abc" the unrecognized-value error.
     */
    public static final long getSystemLong(String str, long j, long j2, long j3) {
        String str2;
        // Forces StringSearch to be initialized first
        int marker = StringSearch.INIT_MARKER;
        try {
            str2 = System.getProperty(str);
        } catch (SecurityException unused) {
            str2 = null;
        }
        if (str2 == null) {
            return j;
        }
        Long parsed = NumberParsing.parseLongDecimal(str2);
        if (parsed == null) {
            throw new IllegalStateException(("System property '" + str + "' has unrecognized value '" + str2 + "'").toString());
        } else if (j2 <= parsed && parsed <= j3) {
            return parsed.longValue();
        } else {
            throw new IllegalStateException(("System property '" + str + "' should be in range " + j2 + ".." + j3 + ", but is '" + parsed + "'").toString());
        }
    }

    /**
     * Bit 8 of i2 widens the upper bound to Integer.MAX_VALUE; otherwise it is 2_097_150. The
     * lower bound is 1 and i is the default, so i2 = 0 rejects 3000000 while i2 = 8 accepts it.
     */
    public static int getSystemInt(int i, int i2, String str) {
        long systemLong;
        if ((i2 & 8) != 0) {
            i2 = Integer.MAX_VALUE;
        } else {
            i2 = 2_097_150;
        }
        systemLong = getSystemLong(str, i, 1, i2);
        return (int) systemLong;
    }

    public static final Pair newPair(Object obj, Object obj2) {
        return new Pair(obj, obj2);
    }

    @Override
    public String toString() {
        // For state 19 the text is the runtime class's simple name; any other state uses Object's
        // default text.
        if (this.state != 19) {
            return super.toString();
        }
        String name = Reflection.classOf(getClass()).simpleName();
        AppHelper.requireNonNull(name);
        return name;
    }

    @Override
    public int hashCode() {
        // For state 19 the hash follows toString, so equal simple names give equal hashes;
        // otherwise it is the identity hash.
        if (this.state != 19) {
            return super.hashCode();
        }
        return toString().hashCode();
    }

    public Measurement2(int i) {
        this.state = i;
    }

    /**
     * Each argument is first turned into text in place, overwriting the caller's array: null
     * becomes "null", and a toString failure is logged and replaced by a marker naming the class,
     * identity hash and exception class. Each %s then takes the next argument in order; extra
     * arguments are appended in brackets and unused %s stay literal. ("x=%s", 1, 2, 3) gives "x=1
     * [2, 3]" and ("%s and %s", 1) gives "1 and %s".
     */
    public static String lenientFormat(String str, Object... objArr) {
        int i = 0;
        for (int i2 = 0; i2 < objArr.length; i2++) {
            Object obj = objArr[i2];
            String text;
            if (obj == null) {
                text = "null";
            } else {
                try {
                    text = obj.toString();
                } catch (Exception e) {
                    String identity = CommonUtils.concat3(obj.getClass().getName(), "@", Integer.toHexString(System.identityHashCode(obj)));
                    Logger.getLogger("com.google.common.base.Strings")
                            .logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString",
                            "Exception during lenientFormat for ".concat(identity), e);
                    text = CommonUtils.concat5("<", identity, " threw ", e.getClass().getName(), ">");
                }
            }
            objArr[i2] = text;
        }
        // The capacity allows about 16 characters per argument; the builder grows if that is too
        // small.
        StringBuilder sb = new StringBuilder(str.length() + (objArr.length * 16));
        int i3;
        int i4 = 0;
        while (i < objArr.length && (i3 = str.indexOf("%s", i4)) != -1) {
            sb.append(str, i4, i3);
            sb.append(objArr[i]);
            i++;
            i4 = i3 + 2;
        }
        sb.append(str, i4, str.length());
        if (i < objArr.length) {
            sb.append(" [");
            sb.append(objArr[i]);
            for (i++; i < objArr.length; i++) {
                sb.append(", ");
                sb.append(objArr[i]);
            }
            sb.append(']');
        }
        return sb.toString();
    }

    // Rethrows any throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
