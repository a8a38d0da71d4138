/*
 * Pairs a required tag with a message that may be null.
 */
package unnamed;

public final class TagMessage {
    public final String message;
    public final String tag;

    public TagMessage(String tag, String message) {
        AppHelper.checkNotNullParameter(tag, "tag");
        this.tag = tag;
        this.message = message;
    }
}
