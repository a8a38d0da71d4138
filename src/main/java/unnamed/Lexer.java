package unnamed;

/**
 * Writes JSON punctuation, literals and quoted strings to the text buffer. This compact form puts
 * no whitespace between tokens; {@link PrettyLexer} adds line breaks and indentation.
 */
public class Lexer {
    public final ExpressionParser writer;
    /** True until the first element of the current structure is written. */
    public boolean writingFirst;

    public Lexer(ExpressionParser writer) {
        AppHelper.checkNotNullParameter(writer, "writer");
        this.writer = writer;
        this.writingFirst = true;
    }

    public void indent() {
        this.writingFirst = true;
    }

    public void unIndent() {
    }

    public void nextItem() {
        this.writingFirst = false;
    }

    public void nextItemIfNotFirst() {
        this.writingFirst = false;
    }

    public void space() {
    }

    public final void print(char c) {
        this.writer.append2(String.valueOf(c));
    }

    public final void print(String text) {
        this.writer.append2(text);
    }

    /**
     * Quotes and escapes as JSON requires: quote, backslash and control characters. Everything
     * else, non-ASCII included, is written as it is.
     */
    public final void printQuoted(String text) {
        StringBuilder out = new StringBuilder(text.length() + 2);
        out.append('"');
        for (int i = 0, n = text.length(); i < n; i++) {
            char c = text.charAt(i);
            switch (c) {
                case '"':
                    out.append("\\\"");
                    break;
                case '\\':
                    out.append("\\\\");
                    break;
                case '\n':
                    out.append("\\n");
                    break;
                case '\r':
                    out.append("\\r");
                    break;
                case '\t':
                    out.append("\\t");
                    break;
                case '\b':
                    out.append("\\b");
                    break;
                case '\f':
                    out.append("\\f");
                    break;
                default:
                    if (c < 0x20) {
                        out.append(String.format("\\u%04x", (int) c));
                    } else {
                        out.append(c);
                    }
            }
        }
        out.append('"');
        this.writer.append2(out.toString());
    }
}
