package unnamed;

/**
 * JSON lexer token class of each char below '~' (see CoreUtils.charToTokenClass and
 * tokenDescription): 0 other, 1 quote, 2 escape, 3 whitespace, 4 comma, 5 colon, 6/7 object
 * start/end, 8/9 array start/end, 127 invalid (control chars).
 */
public final class TokenClassTable {
    public static final byte[] classes = new byte[126];

    static {
        for (int c = 0; c <= 0x20; c++) {
            classes[c] = 127;
        }
        classes['\t'] = 3;
        classes['\n'] = 3;
        classes['\r'] = 3;
        classes[' '] = 3;
        classes['"'] = 1;
        classes['\\'] = 2;
        classes[','] = 4;
        classes[':'] = 5;
        classes['{'] = 6;
        classes['}'] = 7;
        classes['['] = 8;
        classes[']'] = 9;
    }

    private TokenClassTable() {
    }
}
