/*
 * Starts initializer discovery when Android creates this provider: onCreate reads this provider's
 * own manifest entry with its meta-data and hands the bundle to WorkBuilder.discoverInitializers,
 * failing hard if either the context or the entry is missing. Each data method throws
 * IllegalStateException, so any query or write through it fails.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;

/**
 * Runs the app's start-up initializers: Android creates providers before Application.onCreate,
 * and this one reads its own meta-data entries whose value is R.string.androidx_startup and
 * initializes each named class (WorkBuilder.discoverInitializers). It serves no data.
 */
public final class InitializationProvider extends ContentProvider {
    @Override
    public boolean onCreate() {
        Context context = getContext();
        // Without a context there is no package manager to read the meta-data from.
        if (context == null) {
            throw new IllegalStateException("Context cannot be null");
        }
        try {
            // GET_META_DATA is needed for info.metaData to be filled; the ComponentName names this
            // class so that its own entries are read.
            ProviderInfo info = context.getPackageManager().getProviderInfo(new ComponentName(context, InitializationProvider.class), PackageManager.GET_META_DATA);
            new WorkBuilder(context).discoverInitializers(info.metaData);
        } catch (PackageManager.NameNotFoundException e) {
            // A missing entry stops start-up instead of silently skipping every initializer.
            throw new IllegalStateException(e);
        }
        // true tells the system the provider loaded.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        throw new IllegalStateException("Not allowed.");
    }

    @Override
    public String getType(Uri uri) {
        throw new IllegalStateException("Not allowed.");
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new IllegalStateException("Not allowed.");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new IllegalStateException("Not allowed.");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new IllegalStateException("Not allowed.");
    }
}
