package unnamed;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileAlreadyExistsException;
import java.nio.file.FileSystemException;
import java.nio.file.NoSuchFileException;
import java.util.ArrayList;
import java.util.List;

/**
 * Whole-file reads and writes as Kotlin's kotlin.io file functions do them. Like those, they throw
 * IOException without declaring it: callers wrap them in catch (Throwable) or let it propagate.
 */
public final class FileUtils {
    private static final int BUFFER_SIZE = 8192;

    private FileUtils() {
    }

    public static String readText(File file, Charset charset) {
        AppHelper.checkNotNullParameter(file, "<this>");
        AppHelper.checkNotNullParameter(charset, "charset");
        return new String(readBytes(file), charset);
    }

    /** UTF-8, replacing any existing content. */
    public static void writeText(File file, String text) {
        AppHelper.checkNotNullParameter(file, "<this>");
        AppHelper.checkNotNullParameter(text, "text");
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                out.write(text.getBytes(StandardCharsets.UTF_8));
            } finally {
                out.close();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /** UTF-8 lines without their terminators; "\n", "\r" and "\r\n" all end a line. */
    public static ArrayList readLines(File file) {
        AppHelper.checkNotNullParameter(file, "<this>");
        ArrayList lines = new ArrayList();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8), BUFFER_SIZE);
            try {
                String line;
                while ((line = reader.readLine()) != null) {
                    lines.add(line);
                }
            } finally {
                reader.close();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
        return lines;
    }

    /**
     * Reads to end of file rather than trusting length(): files under /proc report length 0 but
     * still have content.
     */
    public static byte[] readBytes(File file) {
        AppHelper.checkNotNullParameter(file, "<this>");
        long length = file.length();
        if (length > Integer.MAX_VALUE) {
            throw new OutOfMemoryError("File " + file + " is too big (" + length + " bytes) to fit in memory.");
        }
        try {
            FileInputStream in = new FileInputStream(file);
            try {
                return readFully(in, (int) Math.max(length, BUFFER_SIZE));
            } finally {
                in.close();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /** Reads the rest of the stream; the stream stays open, closing it is the caller's job. */
    public static byte[] readBytes(InputStream in) {
        AppHelper.checkNotNullParameter(in, "<this>");
        try {
            return readFully(in, Math.max(BUFFER_SIZE, in.available()));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Copies the rest of in to out and returns the byte count (Kotlin's InputStream.copyTo). Neither
     * stream is closed.
     */
    public static long copy(InputStream in, OutputStream out) {
        AppHelper.checkNotNullParameter(in, "<this>");
        AppHelper.checkNotNullParameter(out, "out");
        try {
            byte[] buffer = new byte[BUFFER_SIZE];
            long copied = 0;
            int n;
            while ((n = in.read(buffer)) >= 0) {
                out.write(buffer, 0, n);
                copied += n;
            }
            return copied;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Kotlin's copyTo$default default-arguments mask: bit value 2 set means overwrite was left at
     * its default false (mask 6). When that bit is clear (mask 4) the caller passed overwrite
     * explicitly, which the calls here only do to ask for true. Parent folders of target are
     * created. Returns target.
     */
    public static File copyFile(File source, File target, int mask) {
        AppHelper.checkNotNullParameter(source, "<this>");
        AppHelper.checkNotNullParameter(target, "target");
        boolean overwrite = (mask & 2) == 0;
        try {
            if (!source.exists()) {
                throw new NoSuchFileException(source.toString(), null, "The source file doesn't exist.");
            }
            if (target.exists()) {
                if (!overwrite) {
                    throw new FileAlreadyExistsException(source.toString(), target.toString(), "The destination file already exists.");
                }
                if (!target.delete()) {
                    throw new FileAlreadyExistsException(source.toString(), target.toString(), "Tried to overwrite the destination, but failed to delete it.");
                }
            }
            if (source.isDirectory()) {
                // Only the folder itself is created; its contents are not copied.
                if (!target.mkdirs()) {
                    throw new FileSystemException(source.toString(), target.toString(), "Failed to create target directory.");
                }
            } else {
                File parent = target.getParentFile();
                if (parent != null) {
                    parent.mkdirs();
                }
                FileInputStream in = new FileInputStream(source);
                try {
                    OutputStream out = new FileOutputStream(target);
                    try {
                        byte[] buffer = new byte[BUFFER_SIZE];
                        int n;
                        while ((n = in.read(buffer)) >= 0) {
                            out.write(buffer, 0, n);
                        }
                    } finally {
                        out.close();
                    }
                } finally {
                    in.close();
                }
            }
            return target;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static byte[] readFully(InputStream in, int initialSize) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream(initialSize);
        byte[] buffer = new byte[BUFFER_SIZE];
        int n;
        while ((n = in.read(buffer)) >= 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
