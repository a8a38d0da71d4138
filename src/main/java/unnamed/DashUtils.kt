/*
 * Keeps app-wide helpers in a companion object. The helpers cover per-car odometer, maintenance
 * and history data in the "minenia" shared preferences, refuel evaluation, upload of a connection
 * summary, theme colours, the Bluetooth prompt, OBD reply checks and reading length-prefixed
 * Parcel fields, plus helpers for WorkManager, network requests and lifecycle. Per-car keys come
 * from prefKey, so the odometer, items and history are scoped to the car that
 * CarProfileManager.primary reports. saveOdometer writes the odometer value together with the
 * distance total at that moment, and estimatedOdometer later subtracts that total. The Parcel
 * readers share one layout: readSize decodes the header, each reader then jumps to the end of the
 * declared body, validateObjectHeader returns an end position and ensureAtEnd checks it.
 */
package unnamed

import android.app.Activity
import android.app.AlertDialog
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.NetworkRequest
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import android.provider.Settings
import android.util.Log
import android.util.SparseArray
import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.SavedStateHandleAttacher
import androidx.work.impl.WorkDatabase
import com.minenia.app.R
import java.io.Closeable
import java.io.File
import java.lang.ref.WeakReference
import java.lang.reflect.Method
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale
import java.util.regex.Pattern
import kotlin.math.min
import org.json.JSONArray
import org.json.JSONObject

abstract class DashUtils {

    /**
     * These abstract hooks have no body in this class, and nothing in the companion calls them;
     * each compare method answers a Boolean from its expect and update arguments.
     */
    abstract fun onTransition(waiter: Waiter, next: Waiter?)

    abstract fun onThreadEvent(waiter: Waiter, thread: Thread?)

    abstract fun compareEntries(future: Flags, expect: Listener?, update: Listener?): Boolean

    abstract fun compareObjects(future: Flags, expect: Any?, update: Any?): Boolean

    abstract fun compareItems(future: Flags, expect: Waiter?, update: Waiter?): Boolean

    companion object {
        /**
         * Holds the wall-clock millis of the last Bluetooth dialog. The starting 0 means the first
         * check always falls outside the 5-minute window.
         */
        @JvmField
        var lastBluetoothPrompt: Long = 0L

        /** Resumo guardado até o utilizador responder se quer enviá-lo. */
        @JvmField
        @Volatile
        var pendingSummary: JSONObject? = null

        @JvmField
        var sharedFlag: Boolean = false

        @JvmField
        var reflectedMethod: Method? = null

        @JvmField
        @Volatile
        var sharedTimestamp: Long = 0L

        /**
         * applyTheme writes this and adjustColorForTheme reads it; it is volatile so a value set
         * on one thread is seen on others.
         */
        @JvmField
        @Volatile
        var lightTheme: Boolean = false

        /**
         * Four sentinel RawQuery objects that share the same number and differ only by name; each
         * one is a separate instance.
         */
        @JvmField
        val REMOVED_TASK = RawQuery(1, "REMOVED_TASK")

        @JvmField
        val CLOSED_EMPTY = RawQuery(1, "CLOSED_EMPTY")

        @JvmField
        val NULL = RawQuery(1, "NULL")

        @JvmField
        val UNINITIALIZED = RawQuery(1, "UNINITIALIZED")

        @JvmField
        val defaultContextKey = FuelUi(25, false)

        /**
         * Two independent managers. prefKey gets its car key through CarProfileManager.primary,
         * not through either field.
         */
        @JvmField
        val primaryProfiles = CarProfileManager()

        @JvmField
        val secondaryProfiles = CarProfileManager()

        /** Odómetro guardado mais a distância percorrida desde que foi guardado. */
        @JvmStatic
        fun estimatedOdometer(c: Context): Int? {
            // A stored -1 means no odometer has been saved, and any negative value yields null.
            val stored = c.getSharedPreferences("minenia", 0).getInt(prefKey(c, "odo"), -1)
            val odometer: Int? = if (stored < 0) null else stored
            if (odometer != null) {
                val trip = FuelEconomy.totals
                // Distance since the save is the current total (stored "dist" plus the trip's
                // pendingDistance) minus the baseline that saveOdometer wrote to odo_dist.
                // Example: odo 100000 saved at total 500.0, current total 620.4, gives 100120.
                val travelled = FuelEconomy.getFloat(c, "dist", 0.0f) + trip.pendingDistance -
                    c.getSharedPreferences("minenia", 0).getFloat(prefKey(c, "odo_dist"), 0.0f)
                // A negative difference is clamped to 0 so the estimate never falls below the
                // saved value; toInt drops the fraction.
                return odometer + (if (travelled < 0.0) 0.0 else travelled).toInt()
            }
            return null
        }

        /** Devolve true se o resumo ficou à espera da resposta do utilizador. */
        @JvmStatic
        fun queueOrSendSummary(context: Context, summary: JSONObject, sink: LogSink): Boolean {
            // Until "resumo_perguntado" is set, the summary replaces any earlier pendingSummary
            // and nothing is sent; the caller gets true and must ask the user.
            if (!context.getSharedPreferences("minenia", 0).getBoolean("resumo_perguntado", false)) {
                pendingSummary = summary
                return true
            }
            // Once the user has been asked, "resumo_envio" (default true) decides; sendSummary
            // checks the same flag again itself.
            if (context.getSharedPreferences("minenia", 0).getBoolean("resumo_envio", true)) {
                sendSummary(context, summary, sink)
            }
            return false
        }

        @JvmStatic
        fun odometerFromReadings(context: Context, readings: Collection<Reading>): Int? {
            // Only the first reading whose pid id is "pajero.odometer" counts, and it must be a
            // NumberValue above 0 after truncation to Int.
            val reading = readings.firstOrNull { it.pid.id == "pajero.odometer" }
            val numeric = reading?.value as? NumberValue
            if (numeric != null) {
                val km = numeric.value.toInt()
                if (km > 0) {
                    // If the saved odometer came from the car and the new value equals the current
                    // estimate, the method returns null without saving, so the odo_dist baseline
                    // is not reset for a repeated reading.
                    if (context.getSharedPreferences("minenia", 0).getBoolean(prefKey(context, "odo_car"), false)) {
                        val current = estimatedOdometer(context)
                        if (current != null && km == current) {
                            return null
                        }
                    }
                    // Any other positive value is stored as car-sourced, which also moves the
                    // distance baseline to the current total.
                    saveOdometer(context, km, true)
                    return km
                }
            }
            return null
        }

        /** Cabeçalho de resposta (pedido + 8) para os cabeçalhos de pedido 7E0..7E7. */
        @JvmStatic
        fun responseHeaderFor(header: String): String? {
            // toIntOrNull returns null for text that isn't hex, which gives null.
            val value = header.toIntOrNull(16)
            if (value != null) {
                // The length check rejects padded forms such as "07E0". Example: "7E3" parses to
                // 2019, adding 8 gives 2027, which is returned as "7EB"; "7E8" parses to 2024,
                // falls outside the range and gives null.
                if (header.length == 3 && 2016 <= value && value < 2024) {
                    return Integer.toHexString(value + 8).uppercase(Locale.ROOT)
                }
            }
            return null
        }

        /**
         * Consumes the header's size, which must be exactly 4, then one int; any nonzero value is
         * true.
         */
        @JvmStatic
        fun readBoolean(parcel: Parcel, header: Int): Boolean {
            ensureSize(parcel, header, 4)
            return parcel.readInt() != 0
        }

        @JvmStatic
        fun readInt(parcel: Parcel, header: Int): Int {
            ensureSize(parcel, header, 4)
            return parcel.readInt()
        }

        /** Tamanho vem nos 16 bits altos do cabeçalho, ou no int seguinte quando estes são 0xFFFF. */
        @JvmStatic
        fun readSize(parcel: Parcel, header: Int): Int {
            // If the upper 16 bits are not all ones they hold the size, so header 0x00080003 gives
            // 8. Otherwise the size is the next int, and reading it advances the position by 4
            // before callers record their start.
            if ((header and 0xFFFF.inv()) != -65536) {
                return header ushr 16
            }
            return parcel.readInt()
        }

        @JvmStatic
        fun saveItems(c: Context, items: List<MaintenanceItem>) {
            // The whole list replaces the per-car "items" array; the short keys match what
            // loadItems reads.
            val editor = c.getSharedPreferences("minenia", 0).edit()
            val key = prefKey(c, "items")
            val array = items.map { item ->
                val json = JSONObject().put("id", item.id).put("n", item.name).put("km", item.lastKm).put("d", item.lastDate)
                    .put("ek", item.everyKm).put("em", item.everyMonths)
                // Null alert fields and non-positive hour fields are left out; loadItems maps a
                // missing ak or ad to null and a missing eh or lh to 0.
                val alertKm = item.alertKm
                if (alertKm != null) {
                    json.put("ak", alertKm.toInt())
                }
                val alertDate = item.alertDate
                if (alertDate != null) {
                    json.put("ad", alertDate.toLong())
                }
                val intervalHours = item.everyHours
                if (intervalHours > 0) {
                    json.put("eh", intervalHours)
                }
                val lastHours = item.lastHours
                if (lastHours > 0.0) {
                    json.put("lh", lastHours)
                }
                json
            }
            // apply() commits in memory at once and writes to disk asynchronously.
            editor.putString(key, JSONArray(array).toString()).apply()
        }

        @JvmStatic
        fun sendSummary(c: Context, summary: JSONObject, sink: LogSink) {
            // The whole method does nothing unless "resumo_envio" (default true) is set.
            if (c.getSharedPreferences("minenia", 0).getBoolean("resumo_envio", true)) {
                val body = summary.toString()
                // O instante de envio não conta para saber se o resumo mudou.
                val withoutTime = Pattern.compile("\"quando\":\\d+,?").matcher(body).replaceAll("")
                // The dedupe key is String.hashCode of the body without "quando", so summaries
                // that differ only in that field count as the same.
                val hash = withoutTime.hashCode().toString()
                // The stored value has the form "hash|millis", and anything else fails the
                // two-part check below.
                val lastSent = c.getSharedPreferences("minenia", 0).getString("resumo_ultimo", "")!!
                val parts = lastSent.split('|')
                if (parts.size == 2 && parts[0] == hash) {
                    val now = System.currentTimeMillis()
                    val sentAt = parts[1].toLongOrNull()
                    // The same hash sent less than 604800000 ms (7 days) ago is skipped; an
                    // unparsable time counts as 0, so that summary is sent again.
                    if (now - (sentAt ?: 0L) < 604800000L) {
                        sink.log("Resumo da conex\u00e3o: igual ao \u00faltimo enviado, n\u00e3o reenviado")
                        return
                    }
                }
                // The connection and upload block the calling thread. runCatching turns any
                // exception from the URL, the connection or the write into a log line instead of a
                // throw.
                val result = runCatching {
                    val connection = URL(SupportUtils.supportAddress() + "/suporte/resumo").openConnection() as HttpURLConnection
                    connection.requestMethod = "POST"
                    connection.doOutput = true
                    connection.connectTimeout = 10000
                    connection.readTimeout = 15000
                    connection.setRequestProperty("Content-Type", "application/json")
                    // The device header carries a digest of a fixed prefix plus ANDROID_ID, or
                    // "sem-id" when the id is null, so the raw id is not in the request.
                    val androidId = Settings.Secure.getString(c.contentResolver, "android_id")
                    connection.setRequestProperty(
                        "X-Aparelho",
                        TextHash.digest("minenia-aparelho|" + (androidId ?: "sem-id")),
                    )
                    connection.setRequestProperty("X-Versao", "1.1.6")
                    // use() closes the output stream after the write; reading responseCode then
                    // waits for the server reply.
                    connection.outputStream.use { it.write(body.toByteArray(Charsets.UTF_8)) }
                    val responseCode = connection.responseCode
                    connection.disconnect()
                    // Only a 2xx reply records the hash and time, so a failed send is tried again
                    // on the next call; the result line is logged for every code.
                    if (200 <= responseCode && responseCode < 300) {
                        c.getSharedPreferences("minenia", 0).edit()
                            .putString("resumo_ultimo", hash + "|" + System.currentTimeMillis()).apply()
                    }
                    sink.log("Resumo da conex\u00e3o enviado (" + body.length + " bytes): HTTP " + responseCode)
                }
                val error = result.exceptionOrNull()
                if (error != null) {
                    sink.log("Resumo da conex\u00e3o n\u00e3o enviado: " + error.message)
                }
            }
        }

        @JvmStatic
        fun saveOdometer(c: Context, km: Int, fromCar: Boolean) {
            // The km value, the current distance total as the new baseline and the source flag go
            // in one editor and one apply, so estimatedOdometer always sees a matching set.
            val editor = c.getSharedPreferences("minenia", 0).edit().putInt(prefKey(c, "odo"), km)
            val distanceKey = prefKey(c, "odo_dist")
            val trip = FuelEconomy.totals
            editor.putFloat(distanceKey, (FuelEconomy.getFloat(c, "dist", 0.0f) + trip.pendingDistance).toFloat())
                .putBoolean(prefKey(c, "odo_car"), fromCar).apply()
        }

        /**
         * Falls back to 500 and 7 when the keys are unset.
         */
        @JvmStatic
        fun getServiceSettings(activity: Activity): RepeatSettings =
            RepeatSettings(
                activity.getSharedPreferences("minenia", 0).getInt("svc_repeat_km", 500),
                activity.getSharedPreferences("minenia", 0).getInt("svc_repeat_days", 7),
            )

        @JvmStatic
        fun skipUnknownField(parcel: Parcel, header: Int) {
            // Moves the position past the field body without reading it; in the extended form
            // readSize has already consumed the length int.
            val size = readSize(parcel, header)
            parcel.setDataPosition(parcel.dataPosition() + size)
        }

        @JvmStatic
        fun isUnexpectedResponse(s: String): Boolean {
            // An empty reply, an ERROR match, replies starting with 7F, NO DATA, SEARCHING, "?"
            // and "OK" all count as expected and give false.
            val trimmed = s.trim()
            val upper = trimmed.uppercase(Locale.ROOT)
            // Spaces are removed after uppercasing, so "41 0c 1a f8" becomes "410C1AF8": all hex,
            // so it gives false.
            val compact = upper.replace(" ", "")
            if (trimmed.length != 0 && !ResponseMatcher.ERROR.matches(compact) && !compact.startsWith("7F") &&
                !compact.contains("NODATA") && !compact.contains("SEARCHING") && compact != "?" && compact != "OK"
            ) {
                // After compaction, anything shorter than 4 characters (such as "41") is
                // unexpected. Longer replies are unexpected only if they hold a non-hex character,
                // such as "UNABLETOCONNECT".
                if (compact.length >= 4) {
                    for (ch in compact) {
                        if (!"0123456789ABCDEF".contains(ch)) {
                            return true
                        }
                    }
                    return false
                }
                return true
            }
            return false
        }

        @JvmStatic
        fun validateObjectHeader(parcel: Parcel): Int {
            // start is taken after readSize, so in the extended form it points past the length
            // int.
            val header = parcel.readInt()
            val size = readSize(parcel, header)
            val start = parcel.dataPosition()
            if ((header and 0xFFFF) != 0x4F45) {
                throw ParcelException("Expected object header. Got 0x" + Integer.toHexString(header), parcel)
            }
            val end = size + start
            // end < start catches a size that overflows the addition; an end past dataSize is also
            // rejected. The returned end is meant for ensureAtEnd.
            if (end < start || end > parcel.dataSize()) {
                throw ParcelException("Size read is invalid start=$start end=$end", parcel)
            }
            return end
        }

        /**
         * Each Long product is cut back to Int, so the result equals 32-bit wrapping
         * multiplication before and after the 15-bit left rotation.
         */
        @JvmStatic
        fun smear(hashCode: Int): Int =
            (Integer.rotateLeft((hashCode * -862048943L).toInt(), 15) * 461845907L).toInt()

        @JvmStatic
        fun ensureSize(parcel: Parcel, header: Int, expected: Int) {
            // Consumes the header size; for example, a header declaring 8 given to readInt throws
            // "Expected size 4 got 8 (0x8)".
            val size = readSize(parcel, header)
            if (size != expected) {
                val hex = Integer.toHexString(size)
                throw ParcelException("Expected size $expected got $size (0x$hex)", parcel)
            }
        }

        /**
         * EmptyJob is added only when the context has no JOB entry, so an existing job stays the
         * scope's parent.
         */
        @JvmStatic
        fun scopeOf(context: Resolver2): SimpleScope =
            SimpleScope(if (context.lookup(ContextKeys.JOB) == null) context.combine(EmptyJob()) else context)

        @JvmStatic
        fun applyTheme(activity: Activity) {
            // Any value other than "claro", including none, selects the default theme and resets
            // lightTheme. setTheme only takes effect if it runs before the activity inflates its
            // views.
            lightTheme = activity.getSharedPreferences("minenia", 0).getString("theme", null) == "claro"
            if (lightTheme) {
                activity.setTheme(R.style.MineNia_Claro)
            }
        }

        /** No tema claro, cores pouco saturadas ou escuras são invertidas em brilho. */
        @JvmStatic
        fun adjustColorForTheme(color: Int): Int {
            if (!lightTheme) {
                return color
            }
            // Alpha is kept apart and restored unchanged, because the HSV round trip only covers
            // hue, saturation and value.
            val alpha = Color.alpha(color)
            val hsv = FloatArray(3)
            Color.colorToHSV(color, hsv)
            val saturation = hsv[1]
            // A colour counts as muted when its saturation is under 0.25 or its value is under
            // 0.35; muted colours then get saturation capped at 0.08.
            val muted = saturation < 0.25f || hsv[2] < 0.35f
            if (muted) {
                hsv[1] = min(saturation, 0.08f)
            }
            // Muted colours have their value inverted as 0.96 - 0.86v, clamped to 0.1..0.96, so v
            // 0.1 becomes 0.874 and a grey at v 0.9 becomes 0.186. Saturated colours keep hue and
            // saturation with value capped at 0.6.
            hsv[2] = if (muted) (0.96f - hsv[2] * 0.86f).coerceIn(0.1f, 0.96f) else min(hsv[2], 0.6f)
            return Color.HSVToColor(alpha, hsv)
        }

        /** Cancela o trabalho e, iterativamente, todos os que dependem dele. */
        @JvmStatic
        fun cancelWork(workManager: WorkEngine, workSpecId: String) {
            val workDatabase: WorkDatabase = workManager.database
            val workSpecDao = workDatabase.workSpecDao()
            val dependencyDao = workDatabase.dependencyDao()
            // pending works as a stack: removeLast takes the newest id, so dependents are walked
            // depth-first.
            val pending = mutableListOf(workSpecId)
            while (pending.isNotEmpty()) {
                val id = pending.removeLast()
                val state = workSpecDao.getState(id)
                // Work already FAILED or BLOCKED keeps its state; every other id is set to
                // CANCELLED.
                if (state != WorkSpec.FAILED && state != WorkSpec.BLOCKED) {
                    val database = workSpecDao.database
                    database.assertNotMainThread()
                    val statementHolder = workSpecDao.setState
                    // The pooled statement is bound with the state and then the id, and runs
                    // inside a transaction. The outer finally returns it to the holder even if the
                    // update throws.
                    val statement = statementHolder.acquire()
                    statement.setLong(1, WorkSpec.CANCELLED.toLong()); statement.setString(2, id)
                    try {
                        database.beginTransaction()
                        try {
                            statement.runUpdateDelete()
                            database.setTransactionSuccessful()
                        } finally {
                            database.endTransaction()
                        }
                    } finally {
                        statementHolder.release(statement)
                    }
                }
                // Dependents are queued whether or not this id was updated, so the walk goes on
                // past work that keeps its state.
                pending.addAll(dependencyDao.getDependentWorkIds(id) as List<String>)
            }
            val processor = workManager.processor
            // The lock covers only marking the id cancelled and removing its record; the removed
            // wrapper is then interrupted outside the lock.
            val wrapper = synchronized(processor.lock) {
                Logger2.get().debug(Processor.TAG, "Processor cancelling $workSpecId")
                processor.cancelledIds.add(workSpecId)
                processor.removeRecord(workSpecId)
            }
            Processor.interrupt(workSpecId, wrapper, 1)
            // Only the root id goes to the processor and to each scheduler; dependents are changed
            // only in the database.
            for (scheduler in workManager.schedulers as List<ItemSink>) {
                scheduler.log(workSpecId)
            }
        }

        /** Devolve true se o Bluetooth está ligado; senão, no máximo a cada 5 minutos, pede para ligá-lo. */
        @JvmStatic
        fun ensureBluetoothEnabled(activity: Activity, force: Boolean): Boolean {
            // Any exception from the adapter lookup, like a missing adapter, counts as disabled.
            val enabled = runCatching {
                val defaultAdapter = BluetoothAdapter.getDefaultAdapter()
                defaultAdapter != null && defaultAdapter.isEnabled
            }.getOrDefault(false)
            if (enabled) {
                return true
            }
            val now = System.currentTimeMillis()
            // force skips the 5-minute wait. The timestamp is updated even when the activity is
            // finishing and no dialog appears, so that call still uses up the window.
            if (force || now - lastBluetoothPrompt >= 300000L) {
                lastBluetoothPrompt = now
                if (!activity.isFinishing) {
                    AlertDialog.Builder(activity)
                        .setTitle(Strings.translate("O Bluetooth do Android est\u00e1 desligado"))
                        .setMessage(Strings.translate("Ligue o Bluetooth nas configura\u00e7\u00f5es do Android para o app falar com o adaptador OBD."))
                        .setPositiveButton(Strings.translate("Abrir configura\u00e7\u00f5es")) { _, _ ->
                            activity.startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))
                        }
                        .setNegativeButton("Cancelar", null)
                        .show()
                    // Both paths return false, so the caller must check again after the user
                    // returns from settings.
                    return false
                }
            }
            return false
        }

        @JvmStatic
        fun checkOnHandlerThread(handler: Handler) {
            // The check compares looper identity; on a thread without a looper the message says
            // "null current looper".
            val looper = Looper.myLooper()
            if (looper !== handler.looper) {
                val current = if (looper != null) looper.thread.name else "null current looper"
                throw IllegalStateException(
                    "Must be called on " + handler.looper.thread.name + " thread, but got " + current + ".",
                )
            }
        }

        @JvmStatic
        fun checkNotNull(value: Any?) {
            if (value == null) {
                throw NullPointerException("null reference")
            }
        }

        @JvmStatic
        fun checkNotNull(value: Any?, message: String) {
            if (value == null) {
                throw NullPointerException(message)
            }
        }

        @JvmStatic
        fun closeFinally(closeable: Closeable?, cause: Throwable?) {
            // A null closeable does nothing. Without a cause, a close failure propagates. With a
            // cause, the close failure is attached as suppressed and the caller must still rethrow
            // the cause.
            if (closeable != null) {
                if (cause == null) {
                    closeable.close()
                    return
                }
                try {
                    closeable.close()
                } catch (closeError: Throwable) {
                    cause.addSuppressed(closeError)
                }
            }
        }

        @JvmStatic
        fun buildNetworkRequest(capabilities: IntArray, transports: IntArray): NetworkRequestCompat {
            val builder = NetworkRequest.Builder()
            for (capability in capabilities) {
                // Capabilities the platform rejects with IllegalArgumentException are skipped and
                // logged only when the logger level is at most 5 (Log.WARN); transport errors are
                // not caught.
                try {
                    builder.addCapability(capability)
                } catch (e: IllegalArgumentException) {
                    val logger = Logger2.get()
                    val tag = NetworkRequestCompat.tag
                    val message = "Ignoring adding capability '$capability'"
                    if (logger.level <= 5) {
                        Log.w(tag, message, e)
                    }
                }
            }
            for (transport in transports) {
                builder.addTransportType(transport)
            }
            val request = builder.build()
            return NetworkRequestCompat(request)
        }

        @JvmStatic
        fun readParcelable(parcel: Parcel, header: Int, creator: Parcelable.Creator<*>): Parcelable? {
            // A size of 0 means null and nothing else is read.
            val size = readSize(parcel, header)
            val start = parcel.dataPosition()
            if (size == 0) {
                return null
            }
            val parcelable = creator.createFromParcel(parcel) as Parcelable
            // Whatever the creator consumed, the position is forced to start + size, so bytes it
            // did not read are skipped.
            parcel.setDataPosition(start + size)
            return parcelable
        }

        @JvmStatic
        fun readString(parcel: Parcel, header: Int): String? {
            // Same pattern as readParcelable: 0 means null, and the position ends at start + size.
            val size = readSize(parcel, header)
            val start = parcel.dataPosition()
            if (size == 0) {
                return null
            }
            val value = parcel.readString()
            parcel.setDataPosition(start + size)
            return value
        }

        @JvmStatic
        fun <T> readTypedArray(parcel: Parcel, header: Int, creator: Parcelable.Creator<T>): Array<T>? {
            // Same pattern again, using createTypedArray for the body.
            val size = readSize(parcel, header)
            val start = parcel.dataPosition()
            if (size == 0) {
                return null
            }
            val values = parcel.createTypedArray(creator)
            parcel.setDataPosition(start + size)
            return values
        }

        /** Compara valores por omissão, aceitando o atual envolvido num único par de parênteses. */
        @JvmStatic
        fun defaultValueEquals(current: String, other: String?): Boolean {
            // Exact equality, including both sides empty, is checked first; after that an empty
            // current gives false.
            if (current == other) {
                return true
            }
            if (current.length != 0) {
                var depth = 0
                for (index in current.indices) {
                    val ch = current[index]
                    // current must start with '('.
                    if (index == 0 && ch != '(') {
                        return false
                    }
                    if (ch == '(') {
                        depth++
                    } else if (ch == ')') {
                        depth--
                        if (depth == 0 && index != current.length - 1) {
                            return false
                        }
                    }
                }
                // A balanced value loses one outer pair and is trimmed: "( 5 )" matches "5", and
                // "((5))" becomes "(5)", which doesn't match "5". Unbalanced "((5)" ends at depth
                // 1 and fails.
                if (depth == 0) {
                    return current.substring(1, current.length - 1).trim() == other
                }
                return false
            }
            return false
        }

        @JvmStatic
        fun dispatchUnhandledKeyEvent(view: View, event: KeyEvent): Boolean {
            // On API 28 and above this returns false at once.
            if (Build.VERSION.SDK_INT < 28) {
                // The manager lives in a view tag and is created empty on first use.
                val manager = (view.getTag(R.id.tag_unhandled_key_event_manager) as UnhandledKeyDispatcher?)
                    ?: UnhandledKeyDispatcher().also {
                        it.viewListeners = null
                        it.keyedTags = null
                        it.rootRef = null
                        view.setTag(R.id.tag_unhandled_key_event_manager, it)
                    }
                var reference: WeakReference<View>? = null
                val lastEvent = manager.rootRef
                // An event already seen through rootRef is not handled again and gives false.
                if (lastEvent == null || lastEvent.get() !== event) {
                    manager.rootRef = WeakReference(event)
                    var capturedKeys = manager.keyedTags
                    if (capturedKeys == null) {
                        capturedKeys = SparseArray()
                        manager.keyedTags = capturedKeys
                    }
                    // On ACTION_UP the key's entry is removed, so a capture ends when the key is
                    // released.
                    if (event.action == KeyEvent.ACTION_UP) {
                        val index = capturedKeys.indexOfKey(event.keyCode)
                        if (index >= 0) {
                            reference = capturedKeys.valueAt(index)
                            capturedKeys.removeAt(index)
                        }
                    }
                    if (reference == null) {
                        reference = capturedKeys.get(event.keyCode)
                    }
                    if (reference != null) {
                        val target = reference.get()
                        if (target != null && target.isAttachedToWindow) {
                            val listeners = target.getTag(R.id.tag_unhandled_key_listeners) as ArrayList<*>?
                            if (listeners != null) {
                                val last = listeners.size - 1
                                if (last >= 0) {
                                    listeners[last]!!
                                    throw ClassCastException()
                                }
                            }
                        }
                        // Returns true whenever a captured reference was found, even if its view
                        // is gone or detached.
                        return true
                    }
                }
            }
            return false
        }

        @JvmStatic
        fun enableSavedStateHandles(owner: SavedStateOwner) {
            val state = owner.lifecycle().currentState
            // require throws IllegalArgumentException unless the lifecycle is INITIALIZED or
            // CREATED.
            require(state == LifecycleState.INITIALIZED || state == LifecycleState.CREATED)
            val registry = owner.savedStateRegistry()
            val iterator = registry.components.iterator()
            var existing: BundleProvider? = null
            while (iterator.hasNext()) {
                val entry = iterator.next()
                // If a provider is already registered under this key, nothing else runs, so
                // repeated calls register only once.
                if (entry.key == "androidx.lifecycle.internal.SavedStateHandlesProvider") {
                    existing = entry.value
                    break
                }
            }
            if (existing == null) {
                val provider = SavedStateProviderImpl(owner.savedStateRegistry(), owner as StoreOwner)
                owner.savedStateRegistry().registerProvider("androidx.lifecycle.internal.SavedStateHandlesProvider", provider)
                // The attacher observer receives the same provider that was just registered.
                owner.lifecycle().addObserver(SavedStateHandleAttacher(provider))
            }
        }

        @JvmStatic
        fun ensureAtEnd(parcel: Parcel, end: Int) {
            // Any difference, short of end or past it, throws.
            if (parcel.dataPosition() != end) {
                throw ParcelException("Overread allowed size end=$end", parcel)
            }
        }

        /** Avalia um abastecimento e calcula o novo fator de correção do consumo estimado. */
        @JvmStatic
        fun estimateFuel(
            liters: Double?,
            tankFull: Boolean,
            previousFull: Boolean,
            distanceKm: Double,
            estimatedLiters: Double,
            pendingLiters: Double,
            currentFactor: Double,
        ): ObdHelper {
            // Missing liters are rejected with neither a total nor a ratio.
            if (liters == null) {
                return RefuelRejected(RefuelProblem.INVALID_LITERS, null, null)
            }
            if (!tankFull) {
                // A partial fill only adds to pendingLiters; the caller carries the sum until a
                // full tank.
                return PartialTotal(liters + pendingLiters)
            }
            // If the previous fill was not full, the starting level is unknown, so no estimate is
            // made.
            if (!previousFull) {
                return FuelEstimateSkipped.INSTANCE
            }
            val total = liters + pendingLiters
            // Less than 20 km, or an estimate under 1 L, is rejected but keeps the accumulated
            // total.
            if (distanceKm < 20.0) {
                return RefuelRejected(RefuelProblem.LOW_KM, total, null)
            }
            if (estimatedLiters < 1.0) {
                return RefuelRejected(RefuelProblem.NO_ESTIMATE, total, null)
            }
            val ratio = total / estimatedLiters
            // A ratio outside 0.4..2.5 is rejected and reports the ratio.
            if (ratio < 0.4 || ratio > 2.5) {
                return RefuelRejected(RefuelProblem.ABSURD_RATIO, total, ratio)
            }
            // Half the deviation, capped at ±0.2, scales the current factor, which is then clamped
            // to 0.2..5.0. Example: 55 L against 50 L estimated gives ratio 1.1, so factor 1.0
            // becomes 1.05; ratio 2.0 is capped, giving 1.2.
            val factor = ((1 + ((ratio - 1) * 0.5).coerceIn(-0.2, 0.2)) * currentFactor).coerceIn(0.2, 5.0)
            // The second value is km per litre, so 600 km on 55 L gives about 10.9.
            return FuelEstimateResult(total, distanceKm / total, ratio, factor)
        }

        /**
         * For example, ("Foo", "INSERT") gives `room_table_modification_trigger_Foo_INSERT` with
         * the backticks included.
         */
        @JvmStatic
        fun triggerName(tableName: String, triggerType: String): String =
            "`room_table_modification_trigger_" + tableName + "_" + triggerType + "`"

        @JvmStatic
        fun loadHistory(c: Context): List<DatedEntry> = runCatching {
            // Missing data reads as "[]". Any parse error or missing field makes the whole result
            // empty, not partial.
            val stored = c.getSharedPreferences("minenia", 0).getString(prefKey(c, "hist"), "[]")
            val array = JSONArray(stored)
            (0 until array.length()).map { index ->
                val json = array.getJSONObject(index)
                val id = json.getString("id")
                val name = json.getString("n")
                val km = json.getInt("km")
                val date = json.getLong("d")
                DatedEntry(id, name, km, date)
            }
        }.getOrDefault(emptyList())

        @JvmStatic
        fun loadItems(c: Context): List<MaintenanceItem> = runCatching {
            // As with loadHistory, one malformed entry empties the whole list.
            val array = JSONArray(c.getSharedPreferences("minenia", 0).getString(prefKey(c, "items"), "[]"))
            (0 until array.length()).map { index ->
                val json = array.getJSONObject(index)
                val id = json.getString("id")
                val name = json.getString("n")
                val km = json.getInt("km")
                val date = json.getLong("d")
                val intervalKm = json.getInt("ek")
                val intervalMonths = json.getInt("em")
                // A missing or negative ak or ad becomes null, and a missing eh or lh becomes 0,
                // matching what saveItems leaves out.
                val rawAlertKm = json.optInt("ak", -1)
                val alertKm: Int? = if (rawAlertKm < 0) null else rawAlertKm
                val rawAlertDate = json.optLong("ad", -1L)
                val alertDate: Long? = if (rawAlertDate >= 0L) rawAlertDate else null
                val intervalHours = json.optInt("eh", 0)
                val lastHours = json.optDouble("lh", 0.0)
                MaintenanceItem(id, name, km, date, intervalKm, intervalMonths, alertKm, alertDate, intervalHours, lastHours)
            }
        }.getOrDefault(emptyList())

        /** Chave de preferência própria do perfil ativo. */
        @JvmStatic
        fun prefKey(context: Context, key: String): String =
            "svc_" + key + "_" + CarProfileManager.primary.getCurrentCarKey(context)

        @JvmStatic
        fun migrateWorkDatabase(context: Context) {
            val databasePath = context.getDatabasePath("androidx.work.workdb")
            // Nothing happens unless the old database file exists.
            if (databasePath.exists()) {
                Logger2.get().debug(DatabasePathHelper.TAG, "Migrating WorkDatabase to the no-backup directory")
                val source = context.getDatabasePath("androidx.work.workdb")
                val noBackupFilesDir = context.noBackupFilesDir
                val target = File(noBackupFilesDir, "androidx.work.workdb")
                val extraFiles: Array<String> = DatabasePathHelper.SUFFIXES
                // Each suffix file and the main file are paired with a file of the same name in
                // noBackupFilesDir.
                val paths = extraFiles.associate { suffix ->
                    File(source.path + suffix) to File(target.path + suffix)
                } + (source to target)
                for ((from, to) in paths) {
                    // Missing source files are skipped; an existing target only produces a warning
                    // before the rename is tried.
                    if (from.exists()) {
                        if (to.exists()) {
                            Logger2.get().warn(DatabasePathHelper.TAG, "Over-writing contents of $to")
                        }
                        // renameTo's result is only logged, and a failed move does not throw.
                        val message = if (from.renameTo(to)) "Migrated " + from + "to " + to
                        else "Renaming " + from + " to " + to + " failed"
                        Logger2.get().debug(DatabasePathHelper.TAG, message)
                    }
                }
            }
        }
    }
}
