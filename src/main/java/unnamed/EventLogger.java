package unnamed;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's event log: one timestamped line per event in files/log.txt, which the diagnostics and
 * support screens send. log, write and append are the spellings callers use for the same thing.
 */
public final class EventLogger implements LogSink {
    // Past this size the older half is dropped, so the log never grows without bound.
    public static final long MAX_BYTES = 512 * 1024;

    public final File file;
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("dd/MM HH:mm:ss.SSS", Locale.ROOT);

    // Screens showing the log live (the diagnostics screen); each gets every line after it is
    // written, on the logging thread.
    public final CopyOnWriteArrayList<ValueConsumer> listeners = new CopyOnWriteArrayList<>();

    public EventLogger(Context context) {
        AppHelper.checkNotNullParameter(context, "context");
        this.file = new File(context.getFilesDir(), "log.txt");
    }

    @Override
    public final synchronized void log(String message) {
        AppHelper.checkNotNullParameter(message, "message");
        String line = this.timeFormat.format(new Date()) + "  " + message + "\n";
        Log.i("MineNia", message);
        try {
            if (this.file.length() > MAX_BYTES) {
                String text = FileUtils.readText(this.file, kotlin.text.Charsets.UTF_8);
                int cut = text.indexOf('\n', text.length() / 2);
                FileUtils.writeText(this.file, cut < 0 ? "" : text.substring(cut + 1));
            }
            // Opened per line so a crash right after still leaves the line on disk.
            FileOutputStream out = new FileOutputStream(this.file, true);
            try {
                out.write(line.getBytes(kotlin.text.Charsets.UTF_8));
            } finally {
                out.close();
            }
        } catch (Throwable e) {
            // Logging must never break the caller; logcat still has the line.
            Log.w("MineNia", "log.txt: " + e);
        }
        for (ValueConsumer listener : this.listeners) {
            listener.accept(line.substring(0, line.length() - 1));
        }
    }

    public final void addListener(ValueConsumer listener) {
        this.listeners.addIfAbsent(listener);
    }

    public final void removeListener(ValueConsumer listener) {
        this.listeners.remove(listener);
    }

    public final void write(String message) {
        log(message);
    }

    public final void append(String message) {
        log(message);
    }
}
