package unnamed;


import java.io.File;
import java.io.FileInputStream;
import java.util.List;

/**
 * Each invoke call opens a new FileInputStream on the file at index in files, and the caller must
 * close it.
 */
public final class FileStreamSupplier implements Action {
    public final List files;
    public final int index;

    public FileStreamSupplier(int i, List list) {
        this.files = list;
        this.index = i;
    }

    @Override
    public final Object invoke() {
        try {
            Object obj = this.files.get(this.index);
            AppHelper.checkNotNullExpressionValue(obj, "get(...)");
            return new FileInputStream((File) obj);
        } catch (Throwable thrown) {
            // A FileNotFoundException or an out-of-range index reaches the caller unchanged, not
            // wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
