/*
 * Removes the indentation shared by all non-blank lines of a string. The text is split into lines
 * and each non-blank line's leading whitespace is counted. The smallest count is dropped from the
 * start of every line, a blank first or last line is removed, and the rest are joined with "\n".
 * For "\n    a\n      b\n" the counts are 4 and 6, so the result is "a\n  b".
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class StringIndents {
    public static String stripCommonIndent(String s) {
        AppHelper.checkNotNullParameter(s, "<this>");
        List lines = LinesKt.toList(TextUtils2.lineSequence(s));
        ArrayList nonBlankLines = new ArrayList();
        Iterator it = lines.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            if (!TextUtils2.isBlank((String) next)) {
                nonBlankLines.add(next);
            }
        }
        ArrayList indents = new ArrayList(CollectionSizes.collectionSizeOrDefault(nonBlankLines, 10));
        int i = 0;
        for (Object obj : nonBlankLines) {
            String str = (String) obj;
            int i2 = 0;
            // Counts leading whitespace characters; -1 marks a line made only of whitespace, which
            // then counts as its full length.
            while (true) {
                if (i2 >= str.length()) {
                    i2 = -1;
                    break;
                } else if (!CoreUtils.isWhitespaceChar(str.charAt(i2))) {
                    break;
                } else {
                    i2++;
                }
            }
            if (i2 == -1) {
                i2 = str.length();
            }
            indents.add(Integer.valueOf(i2));
        }
        Iterator it2 = indents.iterator();
        Object minIndent;
        // With no non-blank line there is no minimum and the indent falls back to 0, so all-blank
        // input only loses its blank first and last lines.
        if (!it2.hasNext()) {
            minIndent = null;
        } else {
            minIndent = it2.next();
            while (it2.hasNext()) {
                Object candidate = it2.next();
                if (((Comparable) minIndent).compareTo((Comparable) candidate) > 0) {
                    minIndent = candidate;
                }
            }
        }
        Integer num = (Integer) minIndent;
        int n = num != null ? num.intValue() : 0;
        // Capacity hint equal to the input length; the joined result is never longer, since it
        // only drops characters and replaces each line break with one "\n".
        int length = (s.length() + (lines.size() * 0)) - 0;
        int lastIndex = ArrayUtils.lastIndex(lines);
        ArrayList result = new ArrayList();
        for (Object line : lines) {
            int i3 = i + 1;
            // i counts line positions and is checked for int overflow before use.
            if (i < 0) {
                ArrayUtils.throwIndexOverflow();
                throw null;
            }
            String str2 = (String) line;
            // Blank first and last lines are dropped; the rest lose the common indent.
            Object drop = (i == 0 || i == lastIndex) && TextUtils2.isBlank(str2) ? null : TextUtils2.drop(n, str2);
            if (drop != null) {
                result.add(drop);
            }
            i = i3;
        }
        StringBuilder sb = new StringBuilder(length);
        String str3 = "";
        // Joins the kept lines with "\n" and no prefix or suffix.
        CollectionUtils2.joinTo(result, sb, "\n", str3, str3, "...", null);
        String joined = sb.toString();
        AppHelper.checkNotNullExpressionValue(joined, "toString(...)");
        return joined;
    }
}
