package unnamed;

import android.os.Parcel;

import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Small runtime helpers behind the compiled Kotlin code. Not final: CollectionUtils extends it,
 * so its set builders and these single-element collections sit in one hierarchy. It extends
 * CollectionUtils2 so that the chain also reaches the collection functions, as the parts of a
 * Kotlin facade class inherit one another.
 */
public abstract class SupportUtils extends CollectionUtils2 {
    /** How many trailing lines tailLines keeps. */
    public static final int TAIL_LINE_LIMIT = 2000;

    /** Marks an atomic operation whose outcome no thread has agreed on yet (ConsensusNode). */
    public static final RawQuery noDecision = new RawQuery(1, "NO_DECISION");

    /** Two nulls are equal; otherwise the first argument's equals decides. */
    public static boolean nullSafeEquals(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    /** Immutable one-element set; the element may be null. */
    public static Set singletonSet(Object element) {
        return Collections.singleton(element);
    }

    /** Immutable one-element list; the element may be null. */
    public static List singletonList(Object element) {
        return Collections.singletonList(element);
    }

    /** Identity hash in hex, for toString texts of the form Name@1a2b3c. */
    public static String identityHex(Object obj) {
        return Integer.toHexString(System.identityHashCode(obj));
    }

    /**
     * Keeps only the last TAIL_LINE_LIMIT lines of the text so a report stays a bounded size;
     * shorter texts come back unchanged.
     */
    public static String tailLines(String text) {
        AppHelper.checkNotNullParameter(text, "text");
        // A final line break ends the last line rather than starting an empty one.
        int breaks = TAIL_LINE_LIMIT + (text.endsWith("\n") ? 1 : 0);
        int index = text.length();
        int lines = 0;
        // Walks back over line breaks; the cut falls just after the break that precedes the
        // kept lines.
        while (index > 0) {
            index = text.lastIndexOf('\n', index - 1);
            if (index < 0) {
                return text;
            }
            if (++lines == breaks) {
                return text.substring(index + 1);
            }
        }
        return text;
    }

    /**
     * Finishes a set built element by element: read-only from here on, and an empty one is the
     * shared empty set.
     */
    public static Set activeOrEmpty(Set set) {
        AppHelper.checkNotNullParameter(set, "builder");
        return set.isEmpty() ? Collections.emptySet() : Collections.unmodifiableSet(set);
    }

    /** Shared by every empty result of toArrayOrEmpty, so empty descriptors allocate nothing. */
    public static final Reader2[] EMPTY_DESCRIPTORS = new Reader2[0];

    /** Null and empty lists share one empty array. */
    public static Reader2[] toArrayOrEmpty(List list) {
        if (list == null || list.isEmpty()) {
            return EMPTY_DESCRIPTORS;
        }
        return (Reader2[]) list.toArray(new Reader2[0]);
    }

    /**
     * Starts a safe-parcel block: the id tagged 0xFFFF0000 and a length to patch later. Returns
     * where the block's data begins, for writeHeaderEnd.
     */
    public static int writeHeaderStart(Parcel parcel, int id) {
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    /** Patches the length of the block begun at start. */
    public static void writeHeaderEnd(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    /** Field header: id in the low half and size in the high half, or a long form past 0xFFFF. */
    public static void writeIntPair(Parcel parcel, int id, int size) {
        if (size >= 0xFFFF) {
            parcel.writeInt(0xFFFF0000 | id);
            parcel.writeInt(size);
        } else {
            parcel.writeInt((size << 16) | id);
        }
    }

    /** A string field; null writes nothing, so the reader keeps its default. */
    public static void writeString(Parcel parcel, int id, String value) {
        if (value == null) {
            return;
        }
        int start = writeHeaderStart(parcel, id);
        parcel.writeString(value);
        writeHeaderEnd(parcel, start);
    }

    // ---- app ----

    /** Where CrashFileHandler leaves the last crash and CrashReportActivity reads it. */
    public static java.io.File getCrashLogFile(android.content.Context context) {
        return new java.io.File(context.getFilesDir(), "falha.txt");
    }

    /**
     * A share sheet for a file, through LogShareProvider ("<package>.compartilhar"), which serves
     * only cache/compartilhar; a file elsewhere is copied there first.
     */
    public static android.content.Intent createShareIntent(android.content.Context context, java.io.File file, String mimeType) {
        AppHelper.checkNotNullParameter(file, "file");
        java.io.File folder = new java.io.File(context.getCacheDir(), "compartilhar");
        java.io.File shared = file;
        if (!folder.equals(file.getParentFile())) {
            folder.mkdirs();
            shared = new java.io.File(folder, file.getName());
            FileUtils.copyFile(file, shared, 4);
        }
        android.net.Uri uri = android.net.Uri.parse("content://" + context.getPackageName() + ".compartilhar/" + shared.getName());
        android.content.Intent send = new android.content.Intent(android.content.Intent.ACTION_SEND)
                .setType(mimeType)
                .putExtra(android.content.Intent.EXTRA_STREAM, uri)
                .addFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return android.content.Intent.createChooser(send, Strings.translate("Compartilhar"));
    }

    /**
     * Opens the dashboard from the background (boot, service). Android 10 and later allow that only
     * to apps that may draw over others; without it the line goes to the log instead.
     */
    public static void openDashboardIfAllowed(android.content.Context context) {
        if (android.os.Build.VERSION.SDK_INT >= 29 && !android.provider.Settings.canDrawOverlays(context)) {
            DashboardStore.INSTANCE.getLogger(context).log("Painel não aberto: o Android só deixa com a permissão de sobrepor outros apps");
            return;
        }
        context.startActivity(new android.content.Intent(context, com.minenia.ui.DashboardActivity.class)
                .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Reads back an EnumBase key ("tcp|host|port", "classic|address|name", "ble|address|name"). */
    public static EnumBase parseConnectionSpec(String spec) {
        if (spec == null) {
            return null;
        }
        // The device name comes last and may itself hold '|'.
        String[] parts = spec.split("\\|", 3);
        if (parts.length != 3) {
            return null;
        }
        switch (parts[0]) {
            case "tcp":
                try {
                    return new TcpEndpoint(Integer.parseInt(parts[2]), parts[1]);
                } catch (NumberFormatException e) {
                    return null;
                }
            case "classic":
                return new BluetoothClassicDevice(parts[1], parts[2]);
            case "ble":
                return new BleDevice(parts[1], parts[2]);
            default:
                return null;
        }
    }

    /**
     * Decrypts a Pro asset: a 12-byte nonce, then AES-GCM ciphertext and tag; the asset name is
     * the associated data, so one asset cannot stand in for another.
     */
    public static byte[] aesGcmDecrypt(byte[] key, byte[] data, String name) throws java.security.GeneralSecurityException {
        if (data.length < 12 + 16) {
            throw new java.security.GeneralSecurityException("conteúdo curto demais");
        }
        javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(javax.crypto.Cipher.DECRYPT_MODE, new javax.crypto.spec.SecretKeySpec(key, "AES"),
                new javax.crypto.spec.GCMParameterSpec(128, data, 0, 12));
        cipher.updateAAD(name.getBytes(kotlin.text.Charsets.UTF_8));
        return cipher.doFinal(data, 12, data.length - 12);
    }

    /** The info.txt of support uploads: app, Android, device, vehicle, adapter and licence state. */
    public static String buildDiagnosticsInfo(android.app.Activity activity) {
        StringBuilder sb = new StringBuilder();
        String version;
        try {
            android.content.pm.PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            version = info.versionName + " (" + info.versionCode + ")";
        } catch (Throwable e) {
            version = "?";
        }
        sb.append("MineNia ").append(version).append('\n');
        sb.append("Android ").append(android.os.Build.VERSION.RELEASE).append(" (API ").append(android.os.Build.VERSION.SDK_INT).append(")\n");
        sb.append("Aparelho: ").append(android.os.Build.MANUFACTURER).append(' ').append(android.os.Build.MODEL).append('\n');
        sb.append("Veículo: ").append(DashboardStore.getVehicle(activity).getDisplayName()).append('\n');
        EnumBase adapter = DashboardStore.getAdapter(activity);
        sb.append("Adaptador: ").append(adapter != null ? adapter.getDisplayName() : "nenhum").append('\n');
        sb.append("Conexão: ").append(AdapterSettings.currentConnectionKey(activity)).append('\n');
        // The state only, never the key.
        sb.append("Licença: ").append(AppHelper.getLicense(activity).format()).append('\n');
        sb.append("Idioma: ").append(DashboardStore.getLanguage2(activity)).append('\n');
        sb.append("Data: ").append(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.ROOT).format(new java.util.Date())).append('\n');
        return sb.toString();
    }

    /**
     * The support server's address (uploads, connection summaries); the system property
     * minenia.suporte points it elsewhere, such as the stand-in on this machine.
     */
    public static String supportAddress() {
        return System.getProperty("minenia.suporte", "https://service.example");
    }

    /**
     * Sends a support zip with the contact, name and vehicle the user typed (each may be null); the
     * server answers {"codigo": "..."}. With progress (percent), the diagnostics screen gets
     * Triple(code, size in KB, the reply's so_novo); without, the contribution path gets the code
     * alone. Blocking: run off the UI thread.
     */
    public static Object uploadLog(android.content.Context context, java.io.File zip, String contact, String name,
            String vehicle, ValueConsumer progress) throws java.io.IOException, org.json.JSONException {
        AppHelper.checkNotNullParameter(zip, "zip");
        byte[] body = FileUtils.readBytes(zip);
        java.net.HttpURLConnection conn = (java.net.HttpURLConnection) new java.net.URL(supportAddress() + "/suporte/enviar").openConnection();
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(60000);
        conn.setFixedLengthStreamingMode(body.length);
        conn.setRequestProperty("Content-Type", "application/zip");
        conn.setRequestProperty("X-Aparelho", AppHelper.deviceCode(context));
        // Header values must be ASCII, so the free text goes URL-encoded.
        if (contact != null) {
            conn.setRequestProperty("X-Contato", java.net.URLEncoder.encode(contact, "UTF-8"));
        }
        if (name != null) {
            conn.setRequestProperty("X-Nome", java.net.URLEncoder.encode(name, "UTF-8"));
        }
        if (vehicle != null) {
            conn.setRequestProperty("X-Veiculo", java.net.URLEncoder.encode(vehicle, "UTF-8"));
        }
        java.io.OutputStream out = conn.getOutputStream();
        try {
            int chunk = 16 * 1024;
            for (int off = 0; off < body.length; off += chunk) {
                out.write(body, off, Math.min(chunk, body.length - off));
                if (progress != null) {
                    progress.accept(Integer.valueOf((int) ((off + Math.min(chunk, body.length - off)) * 100L / body.length)));
                }
            }
        } finally {
            out.close();
        }
        int status = conn.getResponseCode();
        if (status != 200) {
            java.io.InputStream err = conn.getErrorStream();
            if (err != null) {
                err.close();
            }
            conn.disconnect();
            throw new java.io.IOException("servidor respondeu " + status);
        }
        java.io.InputStream in = conn.getInputStream();
        org.json.JSONObject reply;
        try {
            reply = new org.json.JSONObject(new String(FileUtils.readBytes(in), kotlin.text.Charsets.UTF_8));
        } finally {
            try {
                in.close();
            } finally {
                conn.disconnect();
            }
        }
        String code = reply.getString("codigo");
        if (progress == null) {
            return code;
        }
        return new Triple(code, Long.valueOf(body.length / 1024), Boolean.valueOf(reply.optBoolean("so_novo")));
    }
}
