package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/** File helpers for the recording analysis. */
public final class FileTools {
    private FileTools() {
    }

    /**
     * First 12 hex digits of the SHA-256 of the file's content: the same recording always gives
     * the same report name, so analysing it again overwrites the old report.
     */
    public static String fileHash(File file) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        InputStream in = new FileInputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                digest.update(buffer, 0, read);
            }
        } finally {
            in.close();
        }
        StringBuilder sb = new StringBuilder();
        byte[] hash = digest.digest();
        for (int i = 0; i < 6; i++) {
            sb.append(String.format("%02x", hash[i] & 255));
        }
        return sb.toString();
    }
}
