/*
 * Runs one of two background jobs chosen by kind. Kind 0 packs a contribution into a fresh zip in
 * the cache folder and uploads it with uploadLog. The result or failure is then handed to
 * DispatchRunnable kind 16 on the UI thread. Any other kind logs the work id to each sink and then
 * schedules the work through Schedulers with the given configuration and database.
 */
package unnamed;

import kotlin.text.Charsets;
import android.app.Activity;
import android.content.Context;

import androidx.work.impl.WorkDatabase;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class ZipShareTask implements Runnable {
    /**
     * Selects the branch; the four Object fields are cast per branch, so callers must pass the
     * matching types.
     */
    public final int kind;
    public final Object context;
    public final Object title;
    public final Object message;
    public final Object files;

    public ZipShareTask(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.kind = i;
        this.context = obj;
        this.title = obj2;
        this.message = obj3;
        this.files = obj4;
    }

    /**
     * The vehicle the contribution was recorded on, so reviewers can tell which profile the
     * readings belong to; info.txt carries the rest of the device state.
     */
    private static String describeVehicle(Context context) {
        CarModel vehicle = DashboardStore.getVehicle(context);
        return "Veículo: " + vehicle.getDisplayName() + " (" + vehicle.name() + ")";
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                Activity activity = (Activity) this.context;
                String str = (String) this.title;
                String str2 = (String) this.message;
                ArrayList fileList = (ArrayList) this.files;
                Object result;
                try {
                    // The result of mkdirs is not checked; if the folder cannot be made, opening
                    // the zip fails and is reported as a failure.
                    File file = new File(activity.getCacheDir(), "contribuir");
                    file.mkdirs();
                    // Earlier files in the folder are deleted first, and failed deletions are
                    // ignored.
                    File[] listFiles = file.listFiles();
                    if (listFiles != null) {
                        for (File file2 : listFiles) {
                            file2.delete();
                        }
                    }
                    // The name carries the type and whole Unix seconds. For example, type "x" at
                    // 5999 ms gives minenia-contribuicao-x-5.zip.
                    File file3 = new File(file, "minenia-contribuicao-" + str + "-" + (System.currentTimeMillis() / 1000) + ".zip");
                    ZipOutputStream zipOutputStream2 = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(file3), 8192));
                    try {
                        // contribuicao.txt holds the type line, the vehicle line and a blank line
                        // before the message.
                        byte[] bytes = SupportUtils.tailLines("Tipo: " + str + "\n" + describeVehicle(activity) + "\n\n" + str2).getBytes(Charsets.UTF_8);
                        AppHelper.checkNotNullExpressionValue(bytes, "getBytes(...)");
                        zipOutputStream2.putNextEntry(new ZipEntry("contribuicao.txt"));
                        zipOutputStream2.write(bytes);
                        zipOutputStream2.closeEntry();
                        byte[] bytes2 = SupportUtils.tailLines(SupportUtils.buildDiagnosticsInfo(activity)).getBytes(Charsets.UTF_8);
                        AppHelper.checkNotNullExpressionValue(bytes2, "getBytes(...)");
                        zipOutputStream2.putNextEntry(new ZipEntry("info.txt"));
                        zipOutputStream2.write(bytes2);
                        zipOutputStream2.closeEntry();
                        ArrayList existingFiles = new ArrayList();
                        // Listed files that no longer exist are skipped rather than failing the
                        // zip.
                        for (Object obj : fileList) {
                            if (((File) obj).exists()) {
                                existingFiles.add(obj);
                            }
                        }
                        for (Object obj : existingFiles) {
                            File file4 = (File) obj;
                            String name = file4.getName();
                            AppHelper.checkNotNullExpressionValue(name, "getName(...)");
                            byte[] readBytes = FileUtils.readBytes(file4);
                            // Entries use bare file names, so two listed files with the same name
                            // make putNextEntry throw a duplicate-entry ZipException, which ends
                            // as a failure result.
                            zipOutputStream2.putNextEntry(new ZipEntry(name));
                            zipOutputStream2.write(readBytes);
                            zipOutputStream2.closeEntry();
                        }
                    } catch (Throwable th) {
                        // On error the stream is closed with the original exception kept, then the
                        // exception is rethrown to the outer catch, so the upload is skipped.
                        DashUtils.closeFinally(zipOutputStream2, th);
                        throw th;
                    }
                    zipOutputStream2.close();
                    Context applicationContext = activity.getApplicationContext();
                    AppHelper.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                    // uploadLog runs only after the zip is fully closed.
                    result = SupportUtils.uploadLog(applicationContext, file3, null, null, null, null);
                } catch (Throwable th2) {
                    // Any failure, from folder setup to upload, becomes a failure result instead
                    // of propagating.
                    result = CoreUtils.createFailure(th2);
                }
                activity.runOnUiThread(new DispatchRunnable(result, 16, activity));
                return;
            default:
                List<ItemSink> list = (List) this.context;
                for (ItemSink itemSink : list) {
                    // Every sink logs the same workSpecId before scheduling happens.
                    itemSink.log(((WorkGenerationalId) this.title).workSpecId);
                }
                Schedulers.schedule((Configuration2) this.message, (WorkDatabase) this.files, list);
                return;
        }
    }
}
