package unnamed;

/**
 * Lexer for prettyPrint: every element on its own line, indented by the settings'
 * prettyPrintIndent once per open structure, and a space after each colon.
 */
public final class PrettyLexer extends Lexer {
    public final JsonFormat json;
    private int level;

    public PrettyLexer(ExpressionParser writer, JsonFormat json) {
        super(writer);
        AppHelper.checkNotNullParameter(json, "json");
        this.json = json;
    }

    @Override
    public void indent() {
        this.writingFirst = true;
        this.level++;
    }

    @Override
    public void unIndent() {
        this.level--;
    }

    @Override
    public void nextItem() {
        this.writingFirst = false;
        print('\n');
        for (int i = 0; i < this.level; i++) {
            print(this.json.settings.prettyPrintIndent);
        }
    }

    /** An empty structure stays on one line, as in {} and []. */
    @Override
    public void nextItemIfNotFirst() {
        if (this.writingFirst) {
            this.writingFirst = false;
        } else {
            nextItem();
        }
    }

    @Override
    public void space() {
        print(' ');
    }
}
