/*
 * Exposes files from the "compartilhar" folder in the app cache through content URIs so that other
 * apps can read them. findShareFile is the single gate that every read goes through. It takes the
 * last path segment of the URI, rejects it if it contains '/' or lacks a .zip, .csv, .json or .pdf
 * ending, and only returns files that exist. openFile and query both return null when that gate
 * fails. getType decides the MIME type from the ending alone, and the provider offers no write
 * operations.
 */
package com.minenia.dev;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collection;

import unnamed.AppHelper;
import unnamed.StringSearch;
import unnamed.TextUtils2;

// Serve por content:// (com nome e tamanho do arquivo) os arquivos .zip, .csv, .json e .pdf
// da pasta "compartilhar" do cache, para poderem ser compartilhados com outros apps.

public final class LogShareProvider extends ContentProvider {

    public final File findShareFile(Uri uri) {
        String name = uri.getLastPathSegment();
        // Only a bare file name directly inside the share folder is accepted; a segment with '/'
        // gives null.
        if (name == null || TextUtils2.contains(name, '/')) return null;
        // The endings are checked case-insensitively (the false argument), so "LOG.ZIP" passes;
        // "log.txt" gives null.
        if (!StringSearch.endsWith(name, ".zip", false) && !StringSearch.endsWith(name, ".csv", false) && !StringSearch.endsWith(name, ".json", false) && !StringSearch.endsWith(name, ".pdf", false)) return null;
        File file = new File(new File(getContext().getCacheDir(), "compartilhar"), name);
        // Returning null for a missing file lets callers report "not found" in a single check.
        return file.exists() ? file : null;
    }

    @Override public boolean onCreate() { return true; }

    @Override
    public String getType(Uri uri) {
        String p = uri.getLastPathSegment();
        if (p != null && StringSearch.endsWith(p, ".csv", false)) return "text/csv";
        if (p != null && StringSearch.endsWith(p, ".json", false)) return "application/json";
        if (p != null && StringSearch.endsWith(p, ".pdf", false)) return "application/pdf";
        // getType does not check that the file exists, and any name not ending in .csv, .json or
        // .pdf, including a null segment, is reported as application/zip.
        return "application/zip";
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File file = findShareFile(uri);
        // The requested mode is ignored and the file is always opened read-only.
        return file != null ? ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY) : null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        File file = findShareFile(uri);
        if (file == null) return null;
        // With no projection, the two columns a receiving app uses for display are returned: the
        // name and the size.
        String[] cols = projection != null ? projection : new String[]{ OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE };
        MatrixCursor cursor = new MatrixCursor(cols);
        Collection<Object> row = new ArrayList<>(cols.length);
        for (String col : cols) {
            // Each requested column is filled by name. SIZE gets the length as a Long,
            // DISPLAY_NAME gets the file name, and any other column gets null. For projection
            // {SIZE, "x"} on a 1200-byte file, the row is {1200L, null}.
            row.add(AppHelper.areEqual(col, OpenableColumns.SIZE) ? (Long)file.length() : AppHelper.areEqual(col, OpenableColumns.DISPLAY_NAME) ? file.getName() : null);
        }
        cursor.addRow(row);
        return cursor;
    }

    /**
     * Writes through the provider are refused: update and delete report 0 rows and insert returns
     * null.
     */
    @Override public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
    @Override public int delete(Uri uri, String selection, String[] selectionArgs) { return 0; }
    @Override public Uri insert(Uri uri, ContentValues values) { return null; }
}
