/*
 * Lets a crash leave its stack trace behind in a file without changing what happens next: once the
 * text is written, the throwable still reaches the handler given to the constructor.
 */
package unnamed;

import android.util.Log;

import java.io.File;

/* Writes the stack trace of an uncaught exception to a file, then hands it to the previous handler. */
public final class CrashFileHandler implements Thread.UncaughtExceptionHandler {
    public final File crashFile;
    public final Thread.UncaughtExceptionHandler defaultHandler;

    public CrashFileHandler(File file, Thread.UncaughtExceptionHandler defaultHandler) {
        this.crashFile = file;
        this.defaultHandler = defaultHandler;
    }

    @Override // java.lang.Thread.UncaughtExceptionHandler
    public final void uncaughtException(Thread thread, Throwable error) {
        AppHelper.checkNotNullParameter(thread, "t");
        AppHelper.checkNotNullParameter(error, "e");
        // Any failure while writing the file is caught and passed to createFailure, so the crash
        // still reaches the chained handler.
        try {
            File file = this.crashFile;
            String stackTraceString = Log.getStackTraceString(error);
            AppHelper.checkNotNullExpressionValue(stackTraceString, "getStackTraceString(...)");
            FileUtils.writeText(file, stackTraceString);
        } catch (Throwable writeError) {
            CoreUtils.createFailure(writeError);
        }
        // When no handler was supplied, nothing is chained and the method simply returns after
        // writing the file.
        Thread.UncaughtExceptionHandler handler = this.defaultHandler;
        if (handler != null) {
            handler.uncaughtException(thread, error);
        }
    }
}
