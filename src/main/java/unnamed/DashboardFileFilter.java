/*
 * A FileFilter whose rule is picked once by an int code given at construction. Codes 0, 6 and any
 * unknown code match names ending in .csv. Codes 1 and 2 match image files, 3 matches .json names,
 * 4 matches files whose names start with varredura, and 5 matches .lic files. Only codes 1, 2, 4
 * and 5 first reject anything that is not a regular file, so directories can pass the other rules
 * by name alone.
 */
package unnamed;


import java.io.File;
import java.io.FileFilter;
import java.util.Locale;
import java.util.regex.Pattern;

public final class DashboardFileFilter implements FileFilter {
    public final int filterType;

    public DashboardFileFilter(int i) {
        this.filterType = i;
    }

    @Override
    public final boolean accept(File file) {
        switch (this.filterType) {
            case 0:
                String n = file.getName();
                AppHelper.checkNotNullExpressionValue(n, "getName(...)");
                // This is the only call that passes true as the flag, where code 6 and the default
                // pass false.
                return StringSearch.endsWith(n, ".csv", true);
            case 1:
                if (!file.isFile()) {
                    return false;
                }
                String n3 = file.getName();
                AppHelper.checkNotNullExpressionValue(n3, "getName(...)");
                // Lowercasing with Locale.ROOT keeps the match independent of the device language.
                // For example, Photo.JPEG becomes photo.jpeg and then matches the jpe?g branch.
                String lowerCase = n3.toLowerCase(Locale.ROOT);
                AppHelper.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
                // The pattern is compiled again on every call. It needs a dot followed by exactly
                // png, jpg, jpeg or webp at the end, so a.gif and a.png.bak are rejected.
                return Pattern.compile(".*\\.(png|jpe?g|webp)$").matcher(lowerCase).matches();
            case 2:
                if (!file.isFile()) {
                    return false;
                }
                String n4 = file.getName();
                AppHelper.checkNotNullExpressionValue(n4, "getName(...)");
                String lowerCase2 = n4.toLowerCase(Locale.ROOT);
                AppHelper.checkNotNullExpressionValue(lowerCase2, "toLowerCase(...)");
                return Pattern.compile(".*\\.(png|jpe?g|webp)$").matcher(lowerCase2).matches();
            case 3:
                String n5 = file.getName();
                AppHelper.checkNotNullExpressionValue(n5, "getName(...)");
                // The name is lowercased before the check, so an upper-case extension such as
                // DATA.JSON still matches.
                String lowerCase3 = n5.toLowerCase(Locale.ROOT);
                AppHelper.checkNotNullExpressionValue(lowerCase3, "toLowerCase(...)");
                return StringSearch.endsWith(lowerCase3, ".json", false);
            case 4:
                if (!file.isFile()) {
                    return false;
                }
                String n6 = file.getName();
                AppHelper.checkNotNullExpressionValue(n6, "getName(...)");
                // The prefix test runs on the raw name, with no lowercasing.
                if (!StringSearch.startsWith(n6, "varredura", false)) {
                    return false;
                }
                return true;
            case 5:
                if (!file.isFile()) {
                    return false;
                }
                String n7 = file.getName();
                AppHelper.checkNotNullExpressionValue(n7, "getName(...)");
                String lowerCase4 = n7.toLowerCase(Locale.ROOT);
                AppHelper.checkNotNullExpressionValue(lowerCase4, "toLowerCase(...)");
                if (!StringSearch.endsWith(lowerCase4, ".lic", false)) {
                    return false;
                }
                return true;
            case 6:
                String n9 = file.getName();
                AppHelper.checkNotNullExpressionValue(n9, "getName(...)");
                return StringSearch.endsWith(n9, ".csv", false);
            default:
                String n8 = file.getName();
                AppHelper.checkNotNullExpressionValue(n8, "getName(...)");
                return StringSearch.endsWith(n8, ".csv", false);
        }
    }
}
