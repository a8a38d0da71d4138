/*
 * Orders versions by major, then by minor; label and tag play no part. For 2.5 against 2.3 the
 * majors tie, so the result is 5 - 3 = 2.
 */
package unnamed;

public final class Version2 implements Comparable {
    public final String label;
    public final int major;
    public final int minor;
    public final String tag;

    public Version2(int major, int minor, String label, String tag) {
        this.major = major;
        this.minor = minor;
        this.label = label;
        this.tag = tag;
    }

    @Override // java.lang.Comparable
    public final int compareTo(Object obj) {
        Version2 other = (Version2) obj;
        AppHelper.checkNotNullParameter(other, "other");
        int i = this.major - other.major;
        return i == 0 ? this.minor - other.minor : i;
    }
}
