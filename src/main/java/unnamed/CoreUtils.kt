/*
 * Gathers top-level helpers used across the program: index and argument checks that build their
 * messages through outOfBoundsMessage, rounding and formatting of numbers, JSON token and
 * serialization helpers, coroutine resumption and exception delivery, and the dashboard layout
 * rules. The layout rules chain together: isAllowedEdit compares locked widgets from
 * lockedWidgetsByLabel, then limits new keys through countAddedKeys, which diffs two
 * referencedKeys sets. createFailure wraps a Throwable in ResultFailure for both resume and
 * showTrialReminder, and throwOnFailure unwraps it again. showTrialReminder reads preferences,
 * picks a title and text by trial day, then posts and logs one notification.
 */
@file:JvmName("CoreUtils")

package unnamed

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Matrix
import android.graphics.SweepGradient
import android.os.Build
import android.view.ViewGroup
import android.view.WindowInsets
import com.minenia.ui.DashboardActivity
import java.io.IOException
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.functions.Function3

val conditionFalse = RawQuery(1, "CONDITION_FALSE")

/**
 * Shared zero-length arrays, so callers can return an empty result without allocating a new array
 * each time.
 */
val EMPTY_INTS = IntArray(0)

val EMPTY_OBJECTS = arrayOfNulls<Any>(0)

fun Resolver2.handleUncaughtException(exception: Throwable) {
    // Every registered handler is tried in turn; a handler that throws does not stop the loop,
    // because its failure goes to the current thread's uncaught handler.
    for (handler in ExceptionHandlers.handlers) {
        try {
            handler.handleException(exception)
        } catch (t: Throwable) {
            // A handler that rethrows the same exception is reported as is; any other throwable is
            // wrapped, with the original exception attached as suppressed.
            val reported = if (exception === t) {
                exception
            } else {
                RuntimeException("Exception while trying to handle coroutine exception", t)
                    .also { it.addSuppressed(exception) }
            }
            val thread = Thread.currentThread()
            thread.uncaughtExceptionHandler.uncaughtException(thread, reported)
        }
    }
    // Attaching the context marker can itself fail, so that failure is swallowed and the original
    // exception is still delivered below.
    try {
        exception.addSuppressed(ContextThrowable(this))
    } catch (ignored: Throwable) {
    }
    val currentThread = Thread.currentThread()
    currentThread.uncaughtExceptionHandler.uncaughtException(currentThread, exception)
}

val DIGITS_1 = byteArrayOf(0x30, 0x31, 0x35, 0)
val DIGITS_2 = byteArrayOf(0x30, 0x31, 0x30, 0)
val DIGITS_3 = byteArrayOf(0x30, 0x30, 0x39, 0)
val DIGITS_4 = byteArrayOf(0x30, 0x30, 0x35, 0)
val DIGITS_5 = byteArrayOf(0x30, 0x30, 0x31, 0)
val DIGITS_6 = byteArrayOf(0x30, 0x30, 0x31, 0)
val DIGITS_7 = byteArrayOf(0x30, 0x30, 0x32, 0)

fun createDescriptor(
    serialName: String, kind: ObdHelper, elements: Array<out Reader2>): BuiltSerialDescriptor {
    // Blank names and the CounterKind.FIRST kind are rejected before any builder state is created.
    if (serialName.isBlank()) throw IllegalArgumentException("Blank serial names are prohibited")
    if (kind == CounterKind.FIRST) throw IllegalArgumentException(
        "For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead")
    val builder = DescriptorBuilder()
    builder.names = ArrayList<Any?>()
    HashSet<String>()
    builder.descriptors = ArrayList<Any?>()
    builder.annotations = ArrayList<Any?>()
    builder.optionals = ArrayList<Any?>()
    return BuiltSerialDescriptor(
        serialName, kind, builder.names.size, elements.toList(), builder)
}

fun checkRadix(radix: Int) {
    // Accepts bases 2 through 36 inclusive, for example 16 passes and 37 throws
    // IllegalArgumentException.
    require(radix in 2..36) {
        "radix $radix was not in valid range ${IntRange(2, 36)}"
    }
}

fun checkPositionIndex(index: Int, size: Int) {
    // A position may equal size, one past the last element, so index 3 with size 3 passes while 4
    // throws.
    if (index < 0 || index > size) {
        throw IndexOutOfBoundsException(outOfBoundsMessage(index, size, "index"))
    }
}

/**
 * Keeps the padding already set on this ViewGroup and adds the system bar, display cutout and
 * IME insets on top of it.
 */
fun ViewGroup.preserveInsetPadding() {
    // The starting padding is captured once, outside the listener, so repeated inset passes add
    // insets to the same base instead of stacking them.
    val initialLeft = paddingLeft
    val initialTop = paddingTop
    val initialRight = paddingRight
    val initialBottom = paddingBottom
    setOnApplyWindowInsetsListener { v, insets ->
        val sysBars = insets.getInsets(
            WindowInsets.Type.systemBars()
                    or WindowInsets.Type.displayCutout()
                    or WindowInsets.Type.ime())
        v.setPadding(
            initialLeft + sysBars.left,
            initialTop + sysBars.top,
            initialRight + sysBars.right,
            initialBottom + sysBars.bottom,
        )
        // Returning CONSUMED stops these insets from reaching child views, so they are not applied
        // twice.
        WindowInsets.CONSUMED
    }
    // Requests a first inset pass so the padding is set without waiting for a later layout change.
    requestApplyInsets()
}

fun encodeWithSerializer(
    json: JsonFormat, parser: ExpressionParser, serializer: KSerializer, value: Any?) {
    val mode = WriteMode.OBJ
    // Holds one encoder slot per WriteMode entry for the encoder to reuse.
    val modeReuseCache = arrayOfNulls<Encoder>(WriteMode.entries.size)
    val composer: Lexer = with(json) {
        // The prettyPrint setting picks the indenting PrettyLexer, otherwise the compact Lexer.
        if (settings.prettyPrint) {
            PrettyLexer(parser, json)
        } else {
            Lexer(parser)
        }
    }
    StreamingJsonEncoder(composer, json, mode, modeReuseCache).encodeSerializableValue(serializer, value)
}

fun throwMissingField(seen: Int, mask: Int, descriptor: Reader2) {
    val missingFields = arrayListOf<String>()
    for (i in 0..31) {
        // A field is missing when its bit is set in mask but clear in seen; for mask 0b101 and
        // seen 0b001 only bit 2 matches, so label 2 is reported.
        if (mask and seen.inv() and (1 shl i) != 0) {
            missingFields += descriptor.getLabel(i)
        }
    }
    throw MissingFieldsException(descriptor.getSummary(), missingFields)
}

/**
 * The head color fades to the tail color across the first sweepDeg degrees and stays at the tail
 * color after that; sweepDeg 90 puts the middle stop at 0.25.
 */
fun createSweepGradient(
    cx: Float, cy: Float, rotationDeg: Float, sweepDeg: Float, colorHead: Int, colorTail: Int,
): SweepGradient = SweepGradient(
    cx, cy,
    intArrayOf(colorHead, colorTail, colorTail),
    floatArrayOf(0f, sweepDeg / 360f, 1f),
).apply {
    // Gira o início do gradiente em rotationDeg graus em torno do centro.
    setLocalMatrix(Matrix().apply { setRotate(rotationDeg, cx, cy) })
}

fun charsEqual(c1: Char, c2: Char, ignoreCase: Boolean): Boolean {
    if (c1 == c2) return true
    if (!ignoreCase) return false
    val upper1 = Character.toUpperCase(c1)
    val upper2 = Character.toUpperCase(c2)
    // Comparing the lowercase forms of the uppercased chars also catches letters whose uppercase
    // forms differ but whose lowercase forms agree.
    return upper1 == upper2 || Character.toLowerCase(upper1) == Character.toLowerCase(upper2)
}

/**
 * Searches only the first size entries, which must be sorted ascending; with [1, 3, 5] and key 4
 * the loop ends with low 2 and returns -3, that is -(insertion point) - 1.
 */
fun binarySearchIndex(array: IntArray, size: Int, key: Int): Int {
    var low = 0
    var high = size - 1

    while (low <= high) {
        // Unsigned shift halves the sum without turning it negative when low + high overflows Int.
        val mid = (low + high) ushr 1
        val midVal = array[mid]

        when {
            midVal < key -> low = mid + 1 // Key is in the upper half
            midVal > key -> high = mid - 1 // Key is in the lower half
            else -> return mid // Found
        }
    }
    return low.inv() // Not found, return negative insertion point
}

fun formatNumber(value: Double): String {
    // Rounds to two decimals first; 2.004 becomes 2.0 and prints as "2", while 3.456 becomes 3.46
    // and prints with one decimal as "3.5", using the default locale's separator.
    val rounded = Math.rint(value * 100.0) / 100.0
    if (Math.abs(rounded - Math.rint(rounded)) < 1e-06) {
        return Math.rint(rounded).toLong().toString()
    }
    return String.format("%.1f", rounded)
}

/** Keys read by the widgets of [layout]; locked, label and media widgets read none. */
fun referencedKeys(layout: Dashboard): Set<String> =
    (layout.pages as List<Section>).flatMap { page ->
        (page.widgets as List<WidgetSpec>).flatMap { widget ->
            if (widget.type != GaugeType.LOCKED && widget.type != GaugeType.LABEL &&
                widget.type != GaugeType.MEDIA
            ) {
                // An empty primary pid is dropped, and null secondary or value pids are dropped by
                // listOfNotNull; toSet then removes keys shared between widgets.
                val key = if (widget.pid.isEmpty()) null else widget.pid
                listOfNotNull(key, widget.secondaryPid, widget.valuePid) + (widget.alternates as List<String>) +
                    (widget.pids as List<String>)
            } else {
                emptyList()
            }
        }
    }.toSet()

fun throwOnFailure(result: Any?) {
    if (result is ResultFailure) {
        throw result.exception
    }
}

/**
 * Maps token codes to the text used in parse error messages; any code not listed is described as a
 * valid token.
 */
fun tokenDescription(token: Byte): String = when (token.toInt()) {
    1 -> "quotation mark '\"'"
    2 -> "string escape sequence '\\'"
    4 -> "comma ','"
    5 -> "colon ':'"
    6 -> "start of the object '{'"
    7 -> "end of the object '}'"
    8 -> "start of the array '['"
    9 -> "end of the array ']'"
    10 -> "end of the input"
    127 -> "invalid token"
    else -> "valid token"
}

/**
 * Counts only keys that edited adds; keys it removes are ignored, so base {a, b} and edited {b, c,
 * d} give 2.
 */
fun countAddedKeys(base: Dashboard, edited: Dashboard): Int =
    (referencedKeys(edited) - referencedKeys(base)).size

fun checkElementIndex(index: Int, size: Int) {
    // A valid index is 0 through size - 1; a negative size is reported only when the index is not
    // negative.
    if (index >= 0 && index < size) {
        return
    }
    val message = if (index >= 0) {
        if (size < 0) {
            throw IllegalArgumentException("negative size: $size")
        }
        Measurement2.lenientFormat("%s (%s) must be less than size (%s)", "index", index, size)
    } else {
        Measurement2.lenientFormat("%s (%s) must not be negative", "index", index)
    }
    throw IndexOutOfBoundsException(message)
}

fun checkPositionIndexes(start: Int, end: Int, size: Int) {
    // The message blames the start bound first, then the end bound, and otherwise reports end
    // before start; start 2, end 1 and size 5 give the third message.
    if (start < 0 || end < start || end > size) {
        throw IndexOutOfBoundsException(
            if (start < 0 || start > size) {
                outOfBoundsMessage(start, size, "start index")
            } else if (end < 0 || end > size) {
                outOfBoundsMessage(end, size, "end index")
            } else {
                Measurement2.lenientFormat("end index (%s) must not be less than start index (%s)", end, start)
            })
    }
}

fun outOfBoundsMessage(index: Int, size: Int, desc: String): String {
    // A negative index is reported before size is checked, so a negative size only throws when
    // index is at least 0.
    if (index < 0) {
        return Measurement2.lenientFormat("%s (%s) must not be negative", desc, index)
    }
    if (size < 0) {
        throw IllegalArgumentException("negative size: $size")
    }
    return Measurement2.lenientFormat("%s (%s) must not be greater than size (%s)", desc, index, size)
}

fun createWorkerExecutor(daemon: Boolean): ExecutorService {
    val factory = NamedThreadFactory(daemon)
    // The thread count is processors minus one, clamped to 2..4: 8 processors give 4, and 2
    // processors give 1, which is raised to 2.
    return Executors.newFixedThreadPool(
        Math.max(2, Math.min(Runtime.getRuntime().availableProcessors() - 1, 4)),
        factory
    )
}

/**
 * Accepts an edit when every locked widget of [base] is still there, none of them grew, and at
 * most three new keys were added.
 */
fun isAllowedEdit(base: Dashboard, edited: Dashboard): Boolean {
    val baseLocked = lockedWidgetsByLabel(base)
    val editedLocked = (edited.pages as List<Section>).flatMap { it.widgets as List<WidgetSpec> }.filter { it.type == GaugeType.LOCKED }
    // Sizes are compared against the map of distinct labels, so an edited layout that repeats a
    // label fails either this check or the set check below. A null label counts as the label "".
    if (editedLocked.size != baseLocked.size) {
        return false
    }
    if (editedLocked.map { it.label ?: "" }.toSet() != baseLocked.keys) {
        return false
    }
    // Every label here is known to be in baseLocked because the label sets matched above, so the
    // non-null assertion holds.
    val withinOriginalSize = editedLocked.all { widget ->
        val original = baseLocked[widget.label ?: ""]!!
        widget.width <= original.width && widget.height <= original.height
    }
    if (!withinOriginalSize) {
        return false
    }
    // At most three keys absent from base may be added; removed keys do not count against the
    // limit.
    return countAddedKeys(base, edited) <= 3
}

@Throws(IOException::class)
fun appendElement(builder: StringBuilder, element: Any?, transform: ((Any?) -> CharSequence)?) {
    when {
        // A transform takes precedence over every type check; otherwise chars and char sequences,
        // including null, are appended directly and anything else through toString.
        transform != null -> builder.append(transform(element))
        element == null || element is CharSequence -> builder.append(element as CharSequence?)
        element is Char -> builder.append(element)
        else -> builder.append(element.toString())
    }
}

fun checkFunctionArity(arity: Int, obj: Any?) {
    // Null passes without a check.
    if (obj == null) {
        return
    }
    if (obj is Function<*>) {
        // Function types not listed here resolve to -1, so they pass only if -1 was requested.
        val actualArity = when (obj) {
            is FunctionBase<*> -> obj.arity
            is Function0<*> -> 0
            is Function1<*, *> -> 1
            is Function2<*, *, *> -> 2
            is Function3<*, *, *, *> -> 3
            is Function4<*, *, *, *, *> -> 4
            is Function6<*, *, *, *, *, *, *> -> 6
            else -> -1
        }
        if (actualArity == arity) {
            return
        }
    }
    val e = ClassCastException(
        "${obj.javaClass.name} cannot be cast to kotlin.jvm.functions.Function$arity")
    AppHelper.sanitizeStackTrace(e, "unnamed.CoreUtils")
    throw e
}

fun charToTokenClass(c: Char): Byte {
    // Only chars below '~' are looked up in the class table; '~' and every higher char get class
    // 0.
    if (c < '~') {
        return TokenClassTable.classes[c.code]
    }
    return 0
}

fun checkToIndex(toIndex: Int, size: Int) {
    // Checks only the upper bound; a negative toIndex passes.
    if (toIndex > size) {
        throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
    }
}

fun createFailure(exception: Throwable): ResultFailure = ResultFailure(exception)

fun showTrialReminder(context: Context, day: Int) {
    // The "lembretes_teste" preference, true when unset, switches all of these reminders off.
    if (!context.getSharedPreferences("minenia", Context.MODE_PRIVATE).getBoolean("lembretes_teste", true)) {
        return
    }
    val inTrial = AppHelper.licenseExpiry(context) != null
    val proUnlocked = AppHelper.isProLicensed(context)
    val (title, text) = when (day) {
        1 -> {
            // Day 1 is sent only during a trial and only while the usage store records no days.
            if (!inTrial ||
                context.getSharedPreferences("minenia_uso", Context.MODE_PRIVATE).getInt("dias", 0) > 0
            ) {
                return
            }
            Strings.translate("Conecte no carro") to
                Strings.translate("Conecte o MineNia no carro e veja o c\u00e2mbio e a tra\u00e7\u00e3o 4x4 ao vivo.")
        }
        4 -> {
            if (!inTrial) {
                return
            }
            val heading = Strings.translate("J\u00e1 testou?")
            val minutesUsed =
                context.getSharedPreferences("minenia_uso", Context.MODE_PRIVATE).getLong("ms", 0L) / 60000
            heading to if (minutesUsed < 30L) {
                Strings.translate("Com o Pro voc\u00ea v\u00ea a temperatura do c\u00e2mbio e a tra\u00e7\u00e3o 4x4 no painel. Conecte no carro e confira.")
            } else {
                Strings.translate("O Pro tamb\u00e9m l\u00ea e apaga falhas com o freeze frame (o retrato do motor na hora do defeito). Veja em \u2261 \u2192 Falhas do carro.")
            }
        }
        6 -> {
            if (!inTrial) {
                return
            }
            Strings.translate("Seu teste do Pro termina amanh\u00e3") to
                Strings.translate("Libere o Pro vital\u00edcio. Pagamento \u00fanico, sem assinatura.")
        }
        7 -> {
            // Day 7 is skipped once the Pro license is active; any day other than 1, 4, 6 or 7
            // sends nothing.
            if (proUnlocked) {
                return
            }
            Strings.translate("O MineNia voltou ao gr\u00e1tis") to
                Strings.translate("Nada foi cobrado. Toque para liberar o Pro de novo.")
        }
        else -> return
    }
    val manager = context.getSystemService(NotificationManager::class.java) ?: return
    val sdk = Build.VERSION.SDK_INT
    // Notification channels exist only from API 26, so the channel is created and used by the
    // builder only there.
    if (sdk >= 26) {
        manager.createNotificationChannel(NotificationHelper.createTestChannel(Strings.translate("Teste do Pro")))
    }
    // Request code 7 with FLAG_UPDATE_CURRENT reuses one PendingIntent whose day extra is replaced
    // on each reminder.
    val contentIntent = PendingIntent.getActivity(
        context, 7,
        Intent(context, DashboardActivity::class.java)
            .putExtra("lembrete_teste", day)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
    )
    val builder = if (sdk >= 26) {
        NotificationHelper.createNotificationBuilder(context, "teste_pro")
    } else {
        Notification.Builder(context)
    }
    builder.setSmallIcon(android.R.drawable.stat_notify_more)
        .setContentTitle(title)
        .setContentText(text)
        .setStyle(Notification.BigTextStyle().bigText(text))
        .setContentIntent(contentIntent)
        .setAutoCancel(true)
    // Posting uses id 7 for every day, so a later reminder replaces an earlier one; any failure is
    // captured and shown in the log line instead of propagating.
    val outcome: Any = try {
        manager.notify(7, builder.build())
        Unit
    } catch (e: Throwable) {
        createFailure(e)
    }
    val failure = ResultValues.exceptionOrNull(outcome)
    val suffix = if (failure != null) " \u2014 falhou: ${failure.message}" else ""
    DashboardStore.INSTANCE.getLogger(context).log("Lembrete do teste D$day: $title$suffix")
}

fun asDispatcher(executor: Executor): ExecutorDispatcher = ExecutorDispatcher(executor)

fun getFuture(resolver: MapperTwo): WeakCancelFuture {
    // The tag defaults to the resolver's class and is replaced only when apply returns a non-null
    // tag.
    val completer = FutureCompleter(null)
    completer.cancellationFuture = ValueCompletion()
    val future = completer.safeFuture
    completer.future = future.delegate
    completer.tag = resolver.javaClass
    try {
        val tag = resolver.apply(completer)
        if (tag != null) {
            completer.tag = tag
            return future
        }
    } catch (e: Exception) {
        // An exception from apply completes the future with that failure; both paths return the
        // same future.
        future.delegate.setFailure(e)
    }
    return future
}

/**
 * Also counts Unicode space characters such as the no-break space, which Character.isWhitespace
 * rejects.
 */
fun isWhitespaceChar(c: Char): Boolean = Character.isWhitespace(c) || Character.isSpaceChar(c)

fun launchFuture(context: Resolver2, block: (Any?, Any?) -> Any?): WeakCancelFuture =
    getFuture(CoroutineFutureResolver(context, 1, block))

/**
 * Keys are labels with null mapped to "", insertion order is kept, and a repeated label keeps the
 * last widget.
 */
fun lockedWidgetsByLabel(layout: Dashboard): LinkedHashMap<String, WidgetSpec> =
    (layout.pages as List<Section>).flatMap { it.widgets as List<WidgetSpec> }
        .filter { it.type == GaugeType.LOCKED }
        .associateByTo(LinkedHashMap()) { it.label ?: "" }

/**
 * Counts every locked widget, including those that share a label and so collapse in
 * lockedWidgetsByLabel.
 */
fun countLockedWidgets(layout: Dashboard): Int =
    (layout.pages as List<Section>).sumOf { page -> (page.widgets as List<WidgetSpec>).count { it.type == GaugeType.LOCKED } }

/** Picks a round axis step (1, 2, 2.5, 5 or 10 times a power of ten) for [range]. */
fun niceStep(range: Double): Double {
    // For range 100, range / 6 is about 16.7, giving magnitude 10; 10 yields 10 steps, too many,
    // so 20 is chosen. A zero range makes every candidate 0, no candidate passes, and first throws
    // NoSuchElementException.
    val magnitude = Math.pow(10.0, Math.floor(Math.log10(range / 6)))
    return listOf(1.0, 2.0, 2.5, 5.0, 10.0)
        .map { it * magnitude }
        .first { range / it <= 9.0 }
}

fun resume(task: DispatchedTask, delegate: Sink, undispatched: Boolean) {
    val state = DispatchedTask.STATE.get(task)
    val exception = task.getExceptionalResult(state)
    // A failed task is wrapped by createFailure, so the continuation receives either that wrapper
    // or the plain value.
    val result: Any? = if (exception != null) {
        createFailure(exception)
    } else {
        task.getSuccessfulResult(state)
    }
    if (undispatched) {
        val dispatched = delegate as QueuedContinuation
        val continuation = dispatched.continuation
        val context = continuation.context
        // When running undispatched, the continuation's thread context elements are installed
        // before it runs and restored in finally, even if it throws.
        val oldValue = CoroutineHelpers.updateThreadContext(context, dispatched.contextElement)
        val completion = if (oldValue !== CoroutineHelpers.NO_THREAD_ELEMENTS) {
            CoroutineHelpers.updateUndispatched(continuation, context, oldValue)
        } else {
            null
        }
        try {
            continuation.accept(result)
        } finally {
            // The context is restored unless the undispatched completion reports that it still
            // owns the thread-local state.
            if (completion == null || completion.removeThreadLocal()) {
                CoroutineHelpers.restoreThreadContext(context, oldValue)
            }
        }
        return
    }
    delegate.accept(result)
}

fun roundToInt(value: Double): Int {
    if (value.isNaN()) {
        throw IllegalArgumentException("Cannot round NaN value.")
    }
    // Values outside Int range saturate instead of wrapping, for example 3e9 returns
    // Int.MAX_VALUE.
    if (value > Int.MAX_VALUE) {
        return Int.MAX_VALUE
    }
    if (value < Int.MIN_VALUE) {
        return Int.MIN_VALUE
    }
    // Math.round rounds halves upward, so 2.5 gives 3 and -2.5 gives -2.
    return Math.round(value).toInt()
}

fun roundToLong(value: Double): Long {
    if (value.isNaN()) {
        throw IllegalArgumentException("Cannot round NaN value.")
    }
    // Math.round already saturates at the Long bounds, so only NaN needs a check.
    return Math.round(value)
}
