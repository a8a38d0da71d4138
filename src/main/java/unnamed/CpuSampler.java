package unnamed;

import kotlin.text.Charsets;
import android.os.SystemClock;

import java.io.File;
import java.util.List;

/**
 * Amostra de uso de CPU do processo: ticks acumulados, instante da
 * leitura e número de núcleos.
 */
public final class CpuSampler {
    public final int cpuCount = Runtime.getRuntime().availableProcessors();
    /**
     * These field initializers record the baseline ticks and time when the object is constructed.
     */
    public long cpuTicks = readCpuTicks();
    public long uptimeMillis = SystemClock.elapsedRealtime();

    /** utime + stime de /proc/self/stat; 0 se a leitura falhar. */
    public static long readCpuTicks() {
        Object result;
        try {
            String stat = FileUtils.readText(new File("/proc/self/stat"), Charsets.UTF_8);
            // Fields start two characters past the last ')', since the process name may contain
            // spaces or parentheses. Here index 11 and 12 are utime and stime, stat fields 14 and
            // 15.
            String fields = stat.substring(TextUtils2.lastIndexOf(stat, ')') + 2);
            List parts = TextUtils2.split(fields, new char[]{' '});
            result = Long.parseLong((String) parts.get(11)) + Long.parseLong((String) parts.get(12));
        } catch (Throwable e) {
            result = CoreUtils.createFailure(e);
        }
        Long zero = 0L;
        return ((Number) (result instanceof ResultFailure ? zero : result)).longValue();
    }
}
