/*
 * Writes a semicolon-separated log file into the given directory, named from the creation time and
 * starting with a header row. Each writeRow prefixes the wall-clock time and the milliseconds
 * since the recorder was created. logRawEntries writes one row per raw response, and logValues
 * writes one row joining the values with "|". Writing and flushing are synchronized on the
 * recorder, and the buffer is flushed every 50 rows or on an explicit flush.
 */
package unnamed;

import kotlin.text.Charsets;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public final class CsvRecorder {
    // Static marker that the row formatters of this recorder read first (see ValueFormatter 24).
    public static final int DEFAULT_FLAGS = 0;
    public final BufferedWriter writer;
    public final File file;
    public final long startTimeMillis = System.currentTimeMillis();
    public final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss.SSS", Locale.US);
    public int writeCount;

    public CsvRecorder(File file) {
        try {
            // mkdirs also creates missing parent directories; its result is ignored, so a failure
            // surfaces when the file stream is opened.
            file.mkdirs();
            this.file = new File(file,
                    CommonUtils.concatThreeBuilder("gravacao-", new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US).format(new Date()), ".csv"));
            Charset charset = Charsets.UTF_8;
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(new FileOutputStream(this.file), charset);
            this.writer = new BufferedWriter(outputStreamWriter, 8192);
            this.writer.write("hora;ms;tipo;header;pedido;rx;dados\n");
        } catch (Throwable th) {
            // Any failure while creating the file or writing the header leaves the constructor as
            // the original throwable.
            throw sneakyThrow(th);
        }
    }

    public final synchronized void flush() {
        try {
            this.writer.flush();
        } catch (Throwable th) {
            CoreUtils.createFailure(th);
        }
    }

    public final synchronized void writeRow(String str, String str2, String str3, String str4, String str5) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        try {
            this.writer.write(this.timeFormat.format(new Date(jCurrentTimeMillis)) + ';' + (jCurrentTimeMillis - this.startTimeMillis) + ';' + str + ';' + str2 + ';' + str3 + ';' + str4 + ';' + str5 + '\n');
            int i = this.writeCount + 1;
            this.writeCount = i;
            // writeCount counts rows, so the 50th, 100th and so on trigger a flush, and at most 49
            // rows wait only in the buffer between these flushes.
            if (i % 50 == 0) {
                this.writer.flush();
            }
        } catch (Throwable th) {
            // Write errors are handed to CoreUtils.createFailure and are not rethrown to the
            // caller.
            CoreUtils.createFailure(th);
        }
    }

    public final void logRawEntries(String header, String request, ArrayList rawResponses) {
        AppHelper.checkNotNullParameter(header, "header");
        AppHelper.checkNotNullParameter(request, "request");
        int size = rawResponses.size();
        int i = 0;
        while (i < size) {
            RawResponse rawResponse = (RawResponse) rawResponses.get(i);
            i++;
            writeRow("raw", header, request, rawResponse.address, Lists.joinToString(rawResponse.data, "", new ValueFormatter(3)));
        }
    }

    public final void logValues(ArrayList values) {
        writeRow("valores", "", "", "", CollectionUtils2.joinToString(values, "|", null, null, new ValueFormatter(24), 30));
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
