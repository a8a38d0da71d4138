package unnamed;

import android.content.Context;
import android.os.Build;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * Packs the diagnostic report into one zip in cache/compartilhar, the folder LogShareProvider
 * serves: device and app facts, the event log, the recording given, the blocks found by the
 * module scans, the custom PIDs and the last crash report.
 */
public final class ReportExporter {
    private ReportExporter() {
    }

    /**
     * Returns Pair(whether anything but the facts went in, the zip). onlyNew keeps just the part of
     * the event log written after the last line that a successful upload carried (markSent), all of
     * it when none did or that line has left the log. progress, when given, receives each file
     * name as it is packed.
     */
    public static Pair export(Context context, File recording, boolean onlyNew, ValueConsumer progress) throws Exception {
        AppHelper.checkNotNullParameter(context, "context");
        File dir = new File(context.getCacheDir(), "compartilhar");
        dir.mkdirs();
        // Older reports are dropped so the share folder holds only the newest one.
        File[] previous = dir.listFiles();
        if (previous != null) {
            for (File file : previous) {
                if (file.getName().startsWith("minenia-diagnostico-")) {
                    file.delete();
                }
            }
        }
        File zip = new File(dir, "minenia-diagnostico-" + (System.currentTimeMillis() / 1000) + ".zip");
        ArrayList files = new ArrayList();
        File log = DashboardStore.INSTANCE.getLogger(context).file;
        if (recording != null) {
            files.add(recording);
        }
        File blocks = DashboardStore.discoveredBlocksFile(context);
        files.add(blocks);
        // The car's custom PIDs, which the support notice names.
        files.add(new File(CarProfileManager.getCurrentCarDir(context), "pids-importados-torque.json"));
        // The last crash report, kept when the crash screen could not send it, until a support log
        // carried it (markSent).
        files.add(new File(context.getFilesDir(), "falha-anterior.txt"));
        boolean any = false;
        ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(zip), 8192));
        try {
            StringBuilder info = new StringBuilder();
            info.append("Aparelho: ").append(Build.MANUFACTURER).append(' ').append(Build.MODEL).append('\n');
            info.append("Android: ").append(Build.VERSION.RELEASE).append(" (API ").append(Build.VERSION.SDK_INT).append(")\n");
            info.append("Carro: ").append(DashboardStore.getVehicle(context).name()).append('\n');
            EnumBase adapter = DashboardStore.getAdapter(context);
            info.append("Adaptador: ").append(adapter != null ? adapter.getDisplayName() : "nenhum").append('\n');
            putEntry(out, "info.txt", info.toString().getBytes(kotlin.text.Charsets.UTF_8));
            if (log.exists()) {
                if (progress != null) {
                    progress.accept(log.getName());
                }
                byte[] bytes;
                if (onlyNew) {
                    ArrayList lines = FileUtils.readLines(log);
                    int from = lines.lastIndexOf(context.getSharedPreferences("minenia", 0).getString("log_enviado", null)) + 1;
                    StringBuilder tail = new StringBuilder();
                    for (Object line : lines.subList(from, lines.size())) {
                        tail.append((String) line).append('\n');
                    }
                    bytes = tail.toString().getBytes(kotlin.text.Charsets.UTF_8);
                } else {
                    bytes = FileUtils.readBytes(log);
                }
                putEntry(out, log.getName(), bytes);
                any = true;
            }
            for (Object item : files) {
                File file = (File) item;
                // Missing files are skipped rather than failing the whole report.
                if (!file.exists()) {
                    continue;
                }
                if (progress != null) {
                    progress.accept(file.getName());
                }
                putEntry(out, file.getName(), FileUtils.readBytes(file));
                any = true;
            }
        } catch (Throwable th) {
            DashUtils.closeFinally(out, th);
            throw th;
        }
        // Closing writes the zip's central directory, so it comes before anyone reads the file.
        out.close();
        return new Pair(Boolean.valueOf(any), zip);
    }

    /**
     * After zip reached the support server: its event log's last line marks where the next
     * "Enviar só o novo" starts, and the crash report it carried is not sent again.
     */
    public static void markSent(Context context, File zip) throws Exception {
        try (ZipFile packed = new ZipFile(zip)) {
            ZipEntry log = packed.getEntry(DashboardStore.INSTANCE.getLogger(context).file.getName());
            if (log != null) {
                String last = null;
                BufferedReader reader = new BufferedReader(new InputStreamReader(packed.getInputStream(log), kotlin.text.Charsets.UTF_8));
                for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                    last = line;
                }
                if (last != null) {
                    context.getSharedPreferences("minenia", 0).edit().putString("log_enviado", last).apply();
                }
            }
            if (packed.getEntry("falha-anterior.txt") != null) {
                new File(context.getFilesDir(), "falha-anterior.txt").delete();
            }
        }
    }

    private static void putEntry(ZipOutputStream out, String name, byte[] bytes) throws Exception {
        out.putNextEntry(new ZipEntry(name));
        out.write(bytes);
        out.closeEntry();
    }
}
